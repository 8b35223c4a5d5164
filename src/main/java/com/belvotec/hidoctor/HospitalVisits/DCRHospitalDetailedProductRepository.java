/*
 * Stores hospital-visit detailed-product rows in the local SQLite table
 * tran_dcr_Hospital_Detailed_Details, reads them back, and can fetch the same kind of data from a
 * remote service. The insert, delete and query methods each open a writable connection with
 * DBConnectionOpen, work on the shared mSQLiteDatabase field, and close it again in a finally
 * block. GetDCRIdForUnapproveDCRInsert does not open a connection, so it only works inside a
 * method that already has one open. Results come back either as return values or through the two
 * listener interfaces, which must be set with their setters before the callback-driven methods
 * run. Every query maps its rows to DCRChemistDayDetailedProduct through one shared cursor helper.
 */
package com.belvotec.hidoctor.HospitalVisits;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.db.DCRChemistDayDetailedProductRepository;
import com.belvotec.hidoctor.db.DatabaseHandler;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRChemistDayDetailedProduct;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DCRHospitalDetailedProductRepository {

    /**
     * The tracer is created for DCRChemistDayDetailedProductRepository's class, so log entries
     * from this class carry that class's name.
     */
    private static final LogTracer LOG_TRACER = LogTracer.instance(DCRChemistDayDetailedProductRepository.class);
    private DatabaseHandler mDatabaseHandler = null;
    /**
     * Stays null until DBConnectionOpen first runs, and is replaced by a new handle on each later
     * open.
     */
    private SQLiteDatabase mSQLiteDatabase = null;
    Context mContext;
    /**
     * Receives query results; it stays null until setGetDCRChemistDetailedProduct is called.
     */
    GetDCRChemistDayDetailedProduct mGetDCRChemistDayDetailedProduct;
    /**
     * Receives insert results; it stays null until setInsertDCRChemistDayDetailedProduct is
     * called.
     */
    InsertDCRChemistDayDetailedProduct mInsertDCRChemistDayDetailedProduct;

    public DCRHospitalDetailedProductRepository(Context context) {
        mContext= context;
        // Only creates the helper; no database connection is opened until a method calls
        // DBConnectionOpen.
        mDatabaseHandler = new DatabaseHandler(mContext);
    }

    public void DBConnectionOpen() {
        mSQLiteDatabase = mDatabaseHandler.getWritableDatabase();
    }

    public void DBConnectionClose() {
        // The isOpen check makes a second close harmless, but the field must already have been set
        // by an earlier DBConnectionOpen.
        if (mSQLiteDatabase.isOpen()){
            mSQLiteDatabase.close();
        }
    }

    /**
     * Replaces the whole table: the delete with a null where clause removes every row, then each
     * item is inserted. An empty list just leaves the table empty. Any exception is swallowed
     * silently, and rows inserted before the failure remain.
     */
    public void bulkInsertDetailedProductList(List<DCRChemistDayDetailedProduct> DCRChemistDayDetailedProducts){
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete("tran_dcr_Hospital_Detailed_Details",null,null);
            ContentValues chemistDetailedProductCon = new ContentValues();

            for (DCRChemistDayDetailedProduct chemistDetailedProduct : DCRChemistDayDetailedProducts) {
                // One ContentValues object is reused, so clearing it keeps values from the
                // previous item out of this row.
                chemistDetailedProductCon.clear();
                chemistDetailedProductCon.put("DCR_Id", chemistDetailedProduct.getDCR_Id());
                chemistDetailedProductCon.put("Product_Code", chemistDetailedProduct.getProduct_Code());
                chemistDetailedProductCon.put("Product_Name", chemistDetailedProduct.getProduct_Name());
                // Two separate columns are filled: Hospital_Visit_Code comes from
                // getHospital_Visit_Id and Hos_Visit_Id comes from getVisit_Id.
                chemistDetailedProductCon.put("Hospital_Visit_Code", chemistDetailedProduct.getHospital_Visit_Id());
                chemistDetailedProductCon.put("Hos_Visit_Id", chemistDetailedProduct.getVisit_Id());
                chemistDetailedProductCon.put("DCR_Code", chemistDetailedProduct.getDCR_Code());
                mSQLiteDatabase.insert("tran_dcr_Hospital_Detailed_Details", null, chemistDetailedProductCon);
            }
        } catch (Exception e) {
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Replaces the rows for one DCR and visit pair. It deletes the old rows first, then inserts
     * the new ones. DCR_Id is taken from the dcrId parameter rather than from each item, and the
     * product code and name come from the Sales_ getters, unlike bulkInsertDetailedProductList.
     * The success callback gets the number of rows inserted, which is 0 for an empty list.
     */
    public void insertChemistDetailedProductList(List<DCRChemistDayDetailedProduct> DCRChemistDayDetailedProducts, int dcrId, int visitId){

        int count = 0;
        // deleteChemistDetailedList opens and closes its own connection, so it has to finish
        // before this method opens one.
        deleteChemistDetailedList(dcrId, visitId);
        try {
            DBConnectionOpen();
            ContentValues chemistDetailedProductCon = new ContentValues();

            for (DCRChemistDayDetailedProduct chemistDetailedProduct : DCRChemistDayDetailedProducts) {
                chemistDetailedProductCon.clear();
                chemistDetailedProductCon.put("DCR_Id", dcrId);
                chemistDetailedProductCon.put("Product_Code", chemistDetailedProduct.getSales_Product_Code());
                chemistDetailedProductCon.put("Product_Name", chemistDetailedProduct.getSales_Product_Name());
                chemistDetailedProductCon.put("Hospital_Visit_Code", chemistDetailedProduct.getHospital_Visit_Id());
                chemistDetailedProductCon.put("Hos_Visit_Id", chemistDetailedProduct.getVisit_Id());
                chemistDetailedProductCon.put("DCR_Code", chemistDetailedProduct.getDCR_Code());
                mSQLiteDatabase.insert("tran_dcr_Hospital_Detailed_Details", null, chemistDetailedProductCon);
                count++;
            }
            mInsertDCRChemistDayDetailedProduct.InsertDCRChemistDayDetaileProductSuccess(count);
        } catch (Exception e) {
            // Rows inserted before the exception are not rolled back; only the message reaches the
            // listener.
            mInsertDCRChemistDayDetailedProduct.InsertDCRChemistDetailedProductFailure(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    public void deleteChemistDetailedList(int dcrId, int visitId) {
        try{
            DBConnectionOpen();

            // Both ids are ints concatenated into the SQL text. For example, dcrId 5 and visitId 2
            // give WHERE DCR_Id=5 AND Hos_Visit_Id=2.
            String deleteQry = "DELETE FROM tran_dcr_Hospital_Detailed_Details WHERE DCR_Id=" + dcrId + "" +
                    " AND Hos_Visit_Id=" + visitId + "";
            mSQLiteDatabase.execSQL(deleteQry);
        } catch (Throwable e) {
            // Errors are only logged, so a failed delete does not stop the insert that follows it
            // in insertChemistDetailedProductList.
            Log.d("Delete Accomp Error", "" + e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Reads the rows for one DCR and visit pair and hands the list to the query listener. Any
     * exception goes to the failure callback instead. Hospital_Visit_Code is not selected, and the
     * mapper does not read it either.
     */
    public void getDetailedProductListDCRIdANDVisitIdFromDB(int dcrId,int visitId){
        try {
            DBConnectionOpen();
            Cursor cursor = null;
            cursor = mSQLiteDatabase.rawQuery("select" +
                    " _id," +
                    " Product_Code," +
                    "Product_Name," +
                    "DCR_Id," +
                    "Hos_Visit_Id," +
                    "DCR_Code" +
                    " from tran_dcr_Hospital_Detailed_Details" +
                    " where DCR_Id='" + dcrId + "'" +
                    " AND Hos_Visit_Id='" + visitId + "' ",
                    null
            );
            List<DCRChemistDayDetailedProduct> DCRChemistDayDetailedProductList = getChemistDetailedProductListCursor(cursor);
            cursor.close();
            mGetDCRChemistDayDetailedProduct.GetDCRChemistDayDetailedProductSuccess(DCRChemistDayDetailedProductList);
        } catch (Exception e) {
            LOG_TRACER.e(e);
            mGetDCRChemistDayDetailedProduct.GetDCRChemistDayDetailedProductFailure(e.getMessage());
        }
        finally {
            DBConnectionClose();
        }
    }

    /**
     * Runs the same query as the callback version but returns the list directly. The result is
     * null if an exception occurs, and an empty list if no row matches.
     */
    public List<DCRChemistDayDetailedProduct> getDetailedProductListDCRIdANDVisitIdFromDBWithOutInterface(int dcrId,int visitId){

        List<DCRChemistDayDetailedProduct> DCRChemistDayDetailedProductList = null;
        try {
            DBConnectionOpen();
            Cursor cursor = null;
            cursor = mSQLiteDatabase.rawQuery("select" +
                    " _id," +
                    " Product_Code," +
                    "Product_Name," +
                    "DCR_Id," +
                    "Hos_Visit_Id," +
                    "DCR_Code" +
                    " from tran_dcr_Hospital_Detailed_Details" +
                    " where DCR_Id='" + dcrId + "'" +
                    " AND Hos_Visit_Id='" + visitId + "' ",
                    null
            );
            DCRChemistDayDetailedProductList = getChemistDetailedProductListCursor(cursor);
            cursor.close();

        } catch (Exception e) {
            LOG_TRACER.e(e);
        }
        finally {
            DBConnectionClose();
        }
        return DCRChemistDayDetailedProductList;

    }



    /**
     * Overload that filters by DCR_Id only, so it returns the rows of every visit in that DCR, or
     * null on an exception.
     */
    public List<DCRChemistDayDetailedProduct> getDetailedProductListDCRIdANDVisitIdFromDBWithOutInterface(int dcrId){

        List<DCRChemistDayDetailedProduct> DCRChemistDayDetailedProductList = null;
        try {
            DBConnectionOpen();
            Cursor cursor = null;
            cursor = mSQLiteDatabase.rawQuery("select" +
                    " _id," +
                    " Product_Code," +
                    "Product_Name," +
                    "DCR_Id," +
                    "Hos_Visit_Id," +
                    "DCR_Code" +
                    " from tran_dcr_Hospital_Detailed_Details" +
                    " where DCR_Id='" + dcrId + "'",
                    null
            );
            DCRChemistDayDetailedProductList = getChemistDetailedProductListCursor(cursor);
            cursor.close();

        } catch (Exception e) {
            LOG_TRACER.e(e);
        }
        finally {
            DBConnectionClose();
        }
        return DCRChemistDayDetailedProductList;

    }

    /**
     * Builds one object per cursor row and returns an empty list for a null or empty cursor. If a
     * row fails part-way through, the rows mapped so far are still returned. The helper does not
     * close the cursor; each caller closes it.
     */
    private ArrayList<DCRChemistDayDetailedProduct> getChemistDetailedProductListCursor(Cursor cursor) {
        DCRChemistDayDetailedProduct DCRChemistDayDetailedProduct;
        ArrayList<DCRChemistDayDetailedProduct> DCRChemistDayDetailedProductList = new ArrayList<DCRChemistDayDetailedProduct>();

        try {

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {

                        int _id;
                        String Product_Code, Product_Name,DCR_Code;
                        int DCR_Id,Hos_Visit_Id;

                        // Columns are looked up by name, so any query whose result has these
                        // column names can use this mapper, including the SELECT * join in
                        // getDCRHospitalDetaileddProductBasedOnDate.
                        int _idCol = cursor.getColumnIndex("_id");
                        int Product_CodeCol = cursor.getColumnIndex("Product_Code");
                        int Product_NameCol = cursor.getColumnIndex("Product_Name");
                        int DCR_CodeCol = cursor.getColumnIndex("DCR_Code");
                        int DCR_IdCol = cursor.getColumnIndex("DCR_Id");
                        int Hos_Visit_IdCol = cursor.getColumnIndex("Hos_Visit_Id");

                        _id = cursor.getInt(_idCol);
                        Product_Code = cursor.getString(Product_CodeCol);
                        Product_Name = cursor.getString(Product_NameCol);
                        DCR_Code = cursor.getString(DCR_CodeCol);
                        DCR_Id = cursor.getInt(DCR_IdCol);
                        Hos_Visit_Id = cursor.getInt(Hos_Visit_IdCol);

                        DCRChemistDayDetailedProduct = new DCRChemistDayDetailedProduct();
                        DCRChemistDayDetailedProduct.setDetailed_Product_id(_id);

                        // Code and name are set on both the sales fields and the plain fields, so
                        // the object works with both insert methods:
                        // insertChemistDetailedProductList reads the sales getters, while
                        // bulkInsertDetailedProductList and the API update read the plain ones.
                        DCRChemistDayDetailedProduct.setSales_Product_Code(Product_Code);
                        DCRChemistDayDetailedProduct.setSales_Product_Name(Product_Name);

                        DCRChemistDayDetailedProduct.setProduct_Code(Product_Code);
                        DCRChemistDayDetailedProduct.setProduct_Name(Product_Name);

                        DCRChemistDayDetailedProduct.setDCR_Code(DCR_Code);
                        DCRChemistDayDetailedProduct.setDCR_Id(DCR_Id);
                        DCRChemistDayDetailedProduct.setVisit_Id(Hos_Visit_Id);


                        DCRChemistDayDetailedProductList.add(DCRChemistDayDetailedProduct);

                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        }

        return DCRChemistDayDetailedProductList;
    }

    /**
     * Appends rows from the API without deleting existing rows. Each item's DCR_Code is resolved
     * to a local DCR_Id, and items with no matching DCR are skipped. There is no catch block, so
     * an exception propagates to the caller after the finally block closes the connection.
     */
    public void UpdateDCRHospitalDetailedProductDataFromAPI(List<DCRChemistDayDetailedProduct> DCRHospitalDetailedProducts){
        try {
            DBConnectionOpen();

            int dcr_master_id = 0;
            for (DCRChemistDayDetailedProduct DCRHospitalDetailedProduct : DCRHospitalDetailedProducts) {
                // This call uses the connection already opened above, because
                // GetDCRIdForUnapproveDCRInsert does not open one. Flag 1 is the same flag value
                // that the date query joins on.
                dcr_master_id = GetDCRIdForUnapproveDCRInsert(DCRHospitalDetailedProduct.getDCR_Code(),1);
                ContentValues pob = new ContentValues();
                // Only -1 means not found, so a DCR_Id of 0 would still be inserted.
                if (dcr_master_id > -1) {
                    pob.clear();
                    pob.put("DCR_Id", dcr_master_id);
                    pob.put("Product_Code",DCRHospitalDetailedProduct.getProduct_Code());
                    pob.put("Product_Name",DCRHospitalDetailedProduct.getProduct_Name());
                    pob.put("Hospital_Visit_Code", DCRHospitalDetailedProduct.getHospital_Visit_Id());
                    pob.put("Hos_Visit_Id", DCRHospitalDetailedProduct.getVisit_Id());
                    pob.put("DCR_Code", DCRHospitalDetailedProduct.getDCR_Code());
                    mSQLiteDatabase.insert("tran_dcr_Hospital_Detailed_Details", null, pob);
                }
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns the DCR_Id of the first tran_DCR_Master row with the given code, flag and a
     * DCR_Status of 0 or 3. It returns -1 when no row matches or when any error is thrown. The
     * code is bound as a parameter, while the flag int is concatenated into the SQL text.
     */
    public int GetDCRIdForUnapproveDCRInsert(String dcr_Code,int flag){
        int dcr_id = -1;
        String query_dcr_master_id = "SELECT DCR_Id FROM tran_DCR_Master WHERE DCR_Code=? AND Flag = " + flag + " AND DCR_Status IN(0,3)";
        try {
            Cursor cursor = mSQLiteDatabase.rawQuery(query_dcr_master_id, new String[]{String.valueOf(dcr_Code)});
            if (cursor!=null) {
                if (cursor.getCount()>0) {
                    cursor.moveToFirst();
                    dcr_id = cursor.getInt(cursor.getColumnIndex("DCR_Id"));
                }
                cursor.close();
            }
            cursor.close();
        }catch (Throwable $e){}
        return dcr_id;
    }

    /**
     * A flag of 0 reads the local rows for the date by joining with tran_DCR_Master rows whose
     * Flag is 1. Any other flag asks the remote service. Both paths report only through the query
     * listener.
     */
    public void getDCRHospitalDetaileddProductBasedOnDate(String User_Code,
                                                             String Selected_Date,int flag
    ) {

        if(flag == 0) {
            String query = "SELECT * FROM tran_dcr_Hospital_Detailed_Details " +
                    " DHDP INNER JOIN tran_DCR_Master AS tran_DCR_Master" +
                    " ON tran_DCR_Master.DCR_Id = DHDP.DCR_Id" +
                    " WHERE tran_DCR_Master.DCR_Actual_Date = ?" +
                    " AND tran_DCR_Master.Flag = 1";
            try {
                DBConnectionOpen();
                Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(Selected_Date)});
                ArrayList<DCRChemistDayDetailedProduct> DCRChemistDayDetailedProductList = getChemistDetailedProductListCursor(cursor);
                cursor.close();
                mGetDCRChemistDayDetailedProduct.GetDCRChemistDayDetailedProductSuccess(DCRChemistDayDetailedProductList);
            } catch (Throwable t) {
                // Every local failure, whatever its cause, is reported with the same fixed
                // message.
                mGetDCRChemistDayDetailedProduct.GetDCRChemistDayDetailedProductFailure("No records found");
            }finally {
                DBConnectionClose();
            }
        }
        else {

            DCRParameterV59 DCRParameter = new DCRParameterV59();
            DCRParameter.setCompanyCode(PreferenceUtils.getCompanyCode(mContext));
            DCRParameter.setUserCode(User_Code);
            // The start and end dates are both set to the selected date, so the request covers
            // exactly one day.
            DCRParameter.setStartDate(Selected_Date);
            DCRParameter.setEndDate(Selected_Date);
            DCRParameter.setDCRStatus("ALL");
            DCRParameter.setFlag("F");
            getHospitalDetailedProductListService(DCRParameter);
        }
    }

    /**
     * Checks connectivity first and reports "No Network" without sending a request when offline.
     * Otherwise it enqueues the call, so this method returns before any listener callback runs.
     */
    public void getHospitalDetailedProductListService(DCRParameterV59 dcrParameter) {
        if(NetworkUtils.isNetworkAvailable(mContext)) {
            Call<APIResponse<DCRChemistDayDetailedProduct>> call = RetrofitAPIBuilder.getInstance().create(HospitalDayService.class).getHospitalDetailedProducts(dcrParameter);
            call.enqueue(new Callback<APIResponse<DCRChemistDayDetailedProduct>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRChemistDayDetailedProduct>> call, Response<APIResponse<DCRChemistDayDetailedProduct>> response) {
                    ArrayList<DCRChemistDayDetailedProduct> DCRChemistDayDetailedProductList;
                    APIResponse<DCRChemistDayDetailedProduct> apiResponse = response.body();
                    if (apiResponse!=null) {
                        // Only a status of 1 counts as success. Any other status is passed to the
                        // failure callback together with the server's message.
                        if (apiResponse.getStatus()==1) {
                            // The result is cast to ArrayList, so the listener receives the list
                            // object the response holds.
                            DCRChemistDayDetailedProductList = (ArrayList<DCRChemistDayDetailedProduct>) apiResponse.getResult();
                            mGetDCRChemistDayDetailedProduct.GetDCRChemistDayDetailedProductSuccess(DCRChemistDayDetailedProductList);
                        } else {
                            mGetDCRChemistDayDetailedProduct.GetDCRChemistDayDetailedProductFailure("status - "+apiResponse.getStatus()+", Message : " + apiResponse.getMessage());
                        }
                    } else {
                        // A null body, such as one from a non-success HTTP response, is reported
                        // as having no records.
                        mGetDCRChemistDayDetailedProduct.GetDCRChemistDayDetailedProductFailure("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DCRChemistDayDetailedProduct>> call, Throwable t) {
                    mGetDCRChemistDayDetailedProduct.GetDCRChemistDayDetailedProductFailure("onFailure :" + t.getMessage());
                }
            });
        } else {
            mGetDCRChemistDayDetailedProduct.GetDCRChemistDayDetailedProductFailure("No Network");
        }

    }

    public void setGetDCRChemistDetailedProduct(GetDCRChemistDayDetailedProduct getDCRChemistDayDetailedProduct){
        mGetDCRChemistDayDetailedProduct = getDCRChemistDayDetailedProduct;
    }
    /**
     * Listener for query results, used by both the local read paths and the remote read path.
     */
    public interface GetDCRChemistDayDetailedProduct{
        void GetDCRChemistDayDetailedProductSuccess(List<DCRChemistDayDetailedProduct> DCRChemistDayProductList);
        void GetDCRChemistDayDetailedProductFailure(String message);
    }
    public void setInsertDCRChemistDayDetailedProduct(InsertDCRChemistDayDetailedProduct insertDCRChemistDayDetailedProduct){
        mInsertDCRChemistDayDetailedProduct = insertDCRChemistDayDetailedProduct;
    }
    /**
     * Listener for insertChemistDetailedProductList. Success carries the number of inserted rows,
     * and failure carries the exception message.
     */
    public interface InsertDCRChemistDayDetailedProduct{
        void InsertDCRChemistDayDetaileProductSuccess(int count);
        void InsertDCRChemistDetailedProductFailure(String message);
    }
}
