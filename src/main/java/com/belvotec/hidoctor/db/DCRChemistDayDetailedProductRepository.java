/*
 * Stores and reads the products detailed during a chemist visit in a local SQLite table, and
 * fetches such product lists from a remote service through Retrofit. Each database method opens a
 * writable connection with DBConnectionOpen and closes it in a finally block, so the methods share
 * the single mSQLiteDatabase field and must not run at the same time on one instance. Most reads
 * and the network calls hand their results to the GetDCRChemistDayDetailedProduct listener, and
 * insertChemistDetailedProductList reports to InsertDCRChemistDayDetailedProduct. Both listeners
 * are called without a null check, so they must be set through their setters first.
 * getDetailedProductListForDCRUpload returns its list directly instead.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvotec.hidoctor.API.service.ChemistDayService;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRChemistDayDetailedProduct;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DCRChemistDayDetailedProductRepository {

    private static final LogTracer LOG_TRACER = LogTracer.instance(DCRChemistDayDetailedProductRepository.class);
    Context mContext;
    GetDCRChemistDayDetailedProduct mGetDCRChemistDayDetailedProduct;
    InsertDCRChemistDayDetailedProduct mInsertDCRChemistDayDetailedProduct;
    /**
     * Created in the constructor and reused for every connection this instance opens.
     */
    private DatabaseHandler mDatabaseHandler = null;
    /**
     * Null until DBConnectionOpen runs. After that it is replaced on each open and closed by
     * DBConnectionClose.
     */
    private SQLiteDatabase mSQLiteDatabase = null;

    public DCRChemistDayDetailedProductRepository(Context context) {
        mContext = context;
        mDatabaseHandler = new DatabaseHandler(context);
    }

    public void DBConnectionOpen() {
        mSQLiteDatabase = mDatabaseHandler.getWritableDatabase();
    }

    /**
     * Needs an earlier DBConnectionOpen. If none has run, mSQLiteDatabase is still null and isOpen
     * throws a NullPointerException.
     */
    public void DBConnectionClose() {
        if (mSQLiteDatabase.isOpen()) {
            mSQLiteDatabase.close();
        }
    }

    /**
     * Returns the DDL for the detailed-product table. IF NOT EXISTS lets it run again without
     * error on an existing database. DCR_Id and Chemist_Visit_Id are INT columns that tie each row
     * to a DCR and a visit, and _id is assigned by SQLite.
     */
    public static String Create_Chemist_Detailed_Product() {
        return "CREATE TABLE IF NOT EXISTS "
                + "tran_dcr_Chemist_Detailed_Product" + "("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "DCR_Id" + " INT,"
                + "Chemist_Visit_Id" + " INT,"
                + "Product_Code" + " TEXT,"
                + "Product_Name" + " TEXT,"
                + "Chemist_Visit_Code" + " TEXT,"
                + "Chemist_User_Code" + " TEXT,"
                + "Chemist_Region_Code" + " TEXT,"
                + "DCR_Code" + " TEXT"
                + ");";
    }

    /**
     * When clearOldData is true, every row in the table is removed first, in its own open and
     * close, before the new connection opens. There is no transaction, so if one insert throws,
     * the rows inserted before it stay, and the exception is only logged.
     */
    public void chemistDayDetailedProductBulkInsert(List<DCRChemistDayDetailedProduct> list, boolean clearOldData) {
        if (clearOldData) {
            DeleteAllChemistDetailedProductList();
        }
        DBConnectionOpen();
        try {
            int returnCount = 0;
            ContentValues values = new ContentValues();
            for (DCRChemistDayDetailedProduct chemistDayDetailedProduct : list) {
                // One ContentValues object is reused for every row. Clearing it keeps each insert
                // limited to the current item's values.
                values.clear();
                values.put("DCR_Id", chemistDayDetailedProduct.getDCR_Id());
                values.put("Chemist_Visit_Id", chemistDayDetailedProduct.getCV_Visit_Id());
                values.put("Product_Code", chemistDayDetailedProduct.getSales_Product_Code());
                values.put("Product_Name", chemistDayDetailedProduct.getSales_Product_Name());
                // Chemist_Visit_Code is filled from getCV_Visit_Id, the same value written to
                // Chemist_Visit_Id two lines above.
                values.put("Chemist_Visit_Code", chemistDayDetailedProduct.getCV_Visit_Id());
                values.put("Chemist_User_Code", chemistDayDetailedProduct.getCV_User_Code());
                values.put("Chemist_Region_Code", chemistDayDetailedProduct.getCV_Region_Code());
                values.put("DCR_Code", chemistDayDetailedProduct.getDCR_Code());
                // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
                long returnValue = mSQLiteDatabase.insert("tran_dcr_Chemist_Detailed_Product", null, values);
                if (returnValue < -1) {
                    returnCount = -1;
                } else if (returnValue == -1) {
                    returnCount = 0;
                } else {
                    returnCount = 1;
                }
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * A null where clause deletes every row in the table, for all DCRs and visits.
     */
    public void DeleteAllChemistDetailedProductList() {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete("tran_dcr_Chemist_Detailed_Product", null, null);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Replaces the products of one visit: the existing rows for this dcrId and chemistVisitId are
     * deleted first, and then each item is inserted. The item is stamped with the passed dcrId and
     * chemistVisitId, not with the ids it carries. An empty list removes the old rows and reports
     * success with 0.
     */
    public void insertChemistDetailedProductList(List<DCRChemistDayDetailedProduct> list, int dcrId, int chemistVisitId) {
        deleteChemistDetailedList(dcrId, chemistVisitId);
        try {
            DBConnectionOpen();
            int count = 0;
            ContentValues values = new ContentValues();
            for (DCRChemistDayDetailedProduct chemistDayDetailedProduct : list) {
                values.clear();
                values.put("DCR_Id", dcrId);
                values.put("Product_Code", chemistDayDetailedProduct.getSales_Product_Code());
                values.put("Product_Name", chemistDayDetailedProduct.getSales_Product_Name());
                values.put("Chemist_Visit_Code", chemistDayDetailedProduct.getChemist_Visit_Code());
                values.put("Chemist_User_Code", chemistDayDetailedProduct.getCV_User_Code());
                values.put("Chemist_Region_Code", chemistDayDetailedProduct.getCV_Region_Code());
                values.put("Chemist_Visit_Id", chemistVisitId);
                values.put("DCR_Code", chemistDayDetailedProduct.getDCR_Code());
                // count goes up once per item before the insert, and the insert result is not
                // checked. A 3-item list therefore reports 3 even if one insert returned -1.
                count++;
                mSQLiteDatabase.insert("tran_dcr_Chemist_Detailed_Product", null, values);
            }
            mInsertDCRChemistDayDetailedProduct.InsertDCRChemistDayDetaileProductSuccess(count);
        } catch (Exception e) {
            mInsertDCRChemistDayDetailedProduct.InsertDCRChemistDetailedProductFailure(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    public void deleteChemistDetailedList(int dcrId, int chemistVisitId) {
        try {
            DBConnectionOpen();
            // Both ids are ints, so concatenating them into the SQL needs no quoting.
            String sqlQuery = "DELETE FROM tran_dcr_Chemist_Detailed_Product WHERE DCR_Id=" + dcrId + " AND Chemist_Visit_Id=" + chemistVisitId;
            mSQLiteDatabase.execSQL(sqlQuery);
        } catch (Throwable th) {
            Log.d("Delete Accomp Error", "" + th.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns how many rows in this visit have the given product code, and 0 when none match or
     * the query throws. The code is bound as a parameter. String.valueOf turns a null code into
     * the text "null".
     */
    public int checkProductCodeExitsOrNot(int dcrId, int chemistVisitId, String code) {
        String countQuery = " SELECT DCR_Id FROM tran_dcr_Chemist_Detailed_Product WHERE DCR_Id"
                + " = " + dcrId
                + " AND Chemist_Visit_Id" + "=" + chemistVisitId
                + " AND Product_Code" + "= ?";

        int count;
        try {
            DBConnectionOpen();
            Cursor c = mSQLiteDatabase.rawQuery(countQuery, new String[]{String.valueOf(code)});
            count = c.getCount();
            c.close();
        } catch (Throwable th) {
            count = 0;
        } finally {
            DBConnectionClose();
        }
        return count;
    }

    /**
     * Reads one visit's products and delivers them through the get listener, or reports the
     * exception message to it. The ids are quoted as text, and SQLite compares them with the INT
     * columns by converting them to numbers.
     */
    public void getDetailedProductListDCRIdANDVisitIdFromDB(int dcrId, int chemistVisitId) {
        try {
            DBConnectionOpen();
            String selectQuery = "select _id, Product_Code,Product_Name,DCR_Id,Chemist_Visit_Id"
                    + ", "
                    + "Chemist_Visit_Code ,"
                    + "Chemist_User_Code, "
                    + "Chemist_Region_Code, "
                    + "DCR_Code"
                    + " from "
                    + "tran_dcr_Chemist_Detailed_Product"
                    + " where "
                    + "DCR_Id='" + dcrId + "'"
                    + " AND "
                    + "Chemist_Visit_Id='" + chemistVisitId + "' ";
            Cursor cursor = mSQLiteDatabase.rawQuery(selectQuery, null);
            // User code and region code in each result come from preferences, not from the stored
            // columns (see the mapper below).
            ArrayList<DCRChemistDayDetailedProduct> list = getChemistDetailedProductListCursor(cursor);
            cursor.close();
            mGetDCRChemistDayDetailedProduct.GetDCRChemistDayDetailedProductSuccess(list);
        } catch (Exception e) {
            LOG_TRACER.e(e);
            mGetDCRChemistDayDetailedProduct.GetDCRChemistDayDetailedProductFailure(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * The first join keeps only products whose visit row still exists in
     * tran_dcr_Chemist_Day_visit. The second join keeps only products whose DCR in tran_DCR_Master
     * has status 1 or 2. The method returns an empty list when nothing matches, and null when the
     * query throws.
     */
    public List<DCRChemistDayDetailedProduct> getDetailedProductListForDCRUpload(int dcrId) {
        ArrayList<DCRChemistDayDetailedProduct> list = null;
        try {
            DBConnectionOpen();
            String selectQuery = "select DA._id, DA.Product_Code,DA.Product_Name,DA.Chemist_Visit_Id,DA.DCR_Id"
                    + ", DA."
                    + "Chemist_Visit_Code ,DA."
                    + "Chemist_User_Code, DA."
                    + "Chemist_Region_Code, DA."
                    + "DCR_Code"
                    + " from "
                    + "tran_dcr_Chemist_Detailed_Product"
                    + " DA "
                    + " INNER JOIN "
                    + "tran_dcr_Chemist_Day_visit"
                    + "  cv on cv._id = DA.Chemist_Visit_Id  "
                    + " INNER JOIN "
                    + "tran_DCR_Master"
                    + " DM"
                    + " ON DA."
                    + "DCR_Id = DM.DCR_Id"
                    + " WHERE DM."
                    + "Dcr_Status IN (1,2) " + "AND DM.DCR_Id='" + dcrId + "'";

            Cursor cursor = mSQLiteDatabase.rawQuery(selectQuery, null);
            list = getChemistDetailedProductListCursor(cursor);
            cursor.close();
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return list;
    }

    /**
     * Maps every cursor row to a product object. User and region codes are taken from the current
     * preferences, and the UTC, time zone, offset and created timestamps are the time of this
     * call, not stored values. If an exception occurs partway, the rows mapped so far are
     * returned. The cursor must contain all nine columns read here.
     */
    private ArrayList<DCRChemistDayDetailedProduct> getChemistDetailedProductListCursor(Cursor cursor) {
        ArrayList<DCRChemistDayDetailedProduct> chemistDayDetailedProducts = new ArrayList<>();
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    int idIndex = cursor.getColumnIndex("_id");
                    int pCodeIndex = cursor.getColumnIndex("Product_Code");
                    int pNameIndex = cursor.getColumnIndex("Product_Name");
                    int CVisitCodeIndex = cursor.getColumnIndex("Chemist_Visit_Code");
                    int CVisitUserCodeIndex = cursor.getColumnIndex("Chemist_User_Code");
                    int CVisitRegionCodeIndex = cursor.getColumnIndex("Chemist_Region_Code");
                    int DCRCodeIndex = cursor.getColumnIndex("DCR_Code");
                    int DCRIdIndex = cursor.getColumnIndex("DCR_Id");
                    int CVisitIdIndex = cursor.getColumnIndex("Chemist_Visit_Id");
                    do {
                        DCRChemistDayDetailedProduct chemistDayDetailedProduct = new DCRChemistDayDetailedProduct();
                        chemistDayDetailedProduct.setDetailed_Product_id(cursor.getInt(idIndex));
                        chemistDayDetailedProduct.setSales_Product_Code(cursor.getString(pCodeIndex));
                        chemistDayDetailedProduct.setSales_Product_Name(cursor.getString(pNameIndex));
                        chemistDayDetailedProduct.setChemist_Visit_Code(cursor.getString(CVisitCodeIndex));
                        chemistDayDetailedProduct.setCV_User_Code(PreferenceUtils.getUserCode(mContext));
                        chemistDayDetailedProduct.setCV_Region_Code(PreferenceUtils.getRegionCode(mContext));
                        chemistDayDetailedProduct.setDCR_Code(cursor.getString(DCRCodeIndex));
                        chemistDayDetailedProduct.setDCR_Id(cursor.getInt(DCRIdIndex));
                        chemistDayDetailedProduct.setCV_Visit_Id(cursor.getInt(CVisitIdIndex));
                        chemistDayDetailedProduct.setUTC_DateTime(DateHelper.getTimeZone("UTC"));
                        chemistDayDetailedProduct.setEntered_TimeZone(DateHelper.getTimeZone("GMT"));
                        chemistDayDetailedProduct.setEntered_OffSet(DateHelper.getOffSet());
                        chemistDayDetailedProduct.setCreated_DateTime(DateHelper.getCurrentDateAndTime24Hrs());
                        chemistDayDetailedProducts.add(chemistDayDetailedProduct);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        }
        return chemistDayDetailedProducts;
    }

    /**
     * Works in two passes. The first deletes all rows of each DCR code that resolves to a local
     * DCR id (a result above -1), and the second inserts the items. With one combined loop, two
     * items sharing code "A" would clash: the second item's delete would remove the first item's
     * new row. DCR_Id is stored as the local id looked up here, and items whose code resolves to
     * -1 are skipped. Exceptions are not caught, but the connection still closes.
     */
    public void UpdateDCRDetailedProdsDataFromAPI(List<DCRChemistDayDetailedProduct> list) {
        try {
            DCRChemistDayVisitRepository dcrChemistDayVisitRepository = new DCRChemistDayVisitRepository(mContext);
            DBConnectionOpen();
            for (DCRChemistDayDetailedProduct chemistDayDetailedProduct : list) {
                if (dcrChemistDayVisitRepository.GetDCRIdForUnapproveDCRInsert(chemistDayDetailedProduct.getDCR_Code(), 1) > -1) {
                    mSQLiteDatabase.delete("tran_dcr_Chemist_Detailed_Product", "DCR_Code = ?", new String[]{String.valueOf(chemistDayDetailedProduct.getDCR_Code())});
                }
            }

            for (DCRChemistDayDetailedProduct chemistDayDetailedProduct : list) {
                int dcrID = dcrChemistDayVisitRepository.GetDCRIdForUnapproveDCRInsert(chemistDayDetailedProduct.getDCR_Code(), 1);
                ContentValues values = new ContentValues();
                if (dcrID > -1) {
                    values.clear();
                    values.put("DCR_Id", dcrID);
                    values.put("Chemist_Visit_Id", chemistDayDetailedProduct.getCV_Visit_Id());
                    values.put("Product_Code", chemistDayDetailedProduct.getSales_Product_Code());
                    values.put("Product_Name", chemistDayDetailedProduct.getSales_Product_Name());
                    values.put("Chemist_User_Code", chemistDayDetailedProduct.getCV_User_Code());
                    values.put("Chemist_Region_Code", chemistDayDetailedProduct.getCV_Region_Code());
                    // As in the bulk insert, Chemist_Visit_Code receives the visit id.
                    values.put("Chemist_Visit_Code", chemistDayDetailedProduct.getCV_Visit_Id());
                    values.put("DCR_Code", chemistDayDetailedProduct.getDCR_Code());
                    mSQLiteDatabase.insert("tran_dcr_Chemist_Detailed_Product", null, values);
                }
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Fetches the products from the server when a network is available, and reports "No Network"
     * otherwise. The result is passed only to the listener and is not written to the table here.
     * Retrofit's enqueue returns at once, and the callbacks run later.
     */
    public void getChemistDetailedProductListService(DCRParameterV59 mChemistDayDetailedDCRParameter) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            ChemistDayService chemistDayService = RetrofitAPIBuilder.getInstance().create(ChemistDayService.class);
            Call<APIResponse<DCRChemistDayDetailedProduct>> call = chemistDayService.getChemistDayDetailedProducts(mChemistDayDetailedDCRParameter);
            call.enqueue(new Callback<APIResponse<DCRChemistDayDetailedProduct>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRChemistDayDetailedProduct>> call, Response<APIResponse<DCRChemistDayDetailedProduct>> response) {
                    ArrayList<DCRChemistDayDetailedProduct> mDCRChemistDayDetailedProductList = null;
                    APIResponse<DCRChemistDayDetailedProduct> mAPIResponse = response.body();
                    if (mAPIResponse != null) {
                        // Only status 1 counts as success. Any other status is reported to the
                        // listener together with the server's message.
                        if (mAPIResponse.getStatus() == 1) {
                            // Casts the result to ArrayList, so the list returned by getResult
                            // must actually be an ArrayList.
                            mDCRChemistDayDetailedProductList = (ArrayList<DCRChemistDayDetailedProduct>) mAPIResponse.getResult();
                            mGetDCRChemistDayDetailedProduct.GetDCRChemistDayDetailedProductSuccess(mDCRChemistDayDetailedProductList);
                        } else {
                            mGetDCRChemistDayDetailedProduct.GetDCRChemistDayDetailedProductFailure("status - " + mAPIResponse.getStatus() + ", Message : " + mAPIResponse.getMessage());
                        }
                    } else {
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

    /**
     * A viewType of 0 reads the visit's products from the local table. Any other value asks the
     * server using the company code from preferences, the chemist user code and the reporting user
     * code, and dcrId and chemistVisitId are then ignored.
     */
    public void GetDCRChemistDetailedProductsForReport(int dcrId, int chemistVisitId, String chemistUserCode,
                                                       int reportingUserCode, int viewType) {
        if (viewType == 0) {
            try {
                DBConnectionOpen();
                String selectQuery = "select _id, DCR_Id, Chemist_Visit_Id, Product_Code,Product_Name, Chemist_Visit_Code ,Chemist_User_Code, Chemist_Region_Code, DCR_Code"
                        + " from "
                        + "tran_dcr_Chemist_Detailed_Product"
                        + " where "
                        + "DCR_Id='" + dcrId + "'"
                        + " AND "
                        + "Chemist_Visit_Id='" + chemistVisitId + "' ";
                Cursor cursor = mSQLiteDatabase.rawQuery(selectQuery, null);
                ArrayList<DCRChemistDayDetailedProduct> list = getChemistDetailedProductListCursor(cursor);
                cursor.close();
                mGetDCRChemistDayDetailedProduct.GetDCRChemistDayDetailedProductSuccess(list);
            } catch (Exception e) {
                LOG_TRACER.e(e);
                mGetDCRChemistDayDetailedProduct.GetDCRChemistDayDetailedProductFailure(e.getMessage());
            } finally {
                DBConnectionClose();
            }
        } else {
            String companyCode = PreferenceUtils.getCompanyCode(mContext);
            getChemistVisitDetailedProductsUserPerDayReport(companyCode, chemistUserCode, reportingUserCode);
        }
    }

    /**
     * Makes the call without checking for a network first. A null body and a status other than 1
     * both report "No Records Found", and a transport failure reports the throwable's message.
     */
    private void getChemistVisitDetailedProductsUserPerDayReport(String companyCode, String chemistCode, int reportingUserCode) {
        ChemistDayService chemistDayService = RetrofitAPIBuilder.getInstance().create(ChemistDayService.class);
        Call<APIResponse<DCRChemistDayDetailedProduct>> call = chemistDayService.getUserPerDayDetailedProducts(companyCode, chemistCode, reportingUserCode);
        call.enqueue(new Callback<APIResponse<DCRChemistDayDetailedProduct>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRChemistDayDetailedProduct>> call, Response<APIResponse<DCRChemistDayDetailedProduct>> response) {
                APIResponse<DCRChemistDayDetailedProduct> apiResponse = response.body();
                Log.d("DCRDetailed APIResponse", "" + (apiResponse != null ? apiResponse.getStatus() : null));
                if (apiResponse != null) {
                    if (apiResponse.getStatus() == 1) {
                        List<DCRChemistDayDetailedProduct> dcrChemistDayDetailedProductList = apiResponse.getResult();
                        mGetDCRChemistDayDetailedProduct.GetDCRChemistDayDetailedProductSuccess(dcrChemistDayDetailedProductList);
                    } else {
                        mGetDCRChemistDayDetailedProduct.GetDCRChemistDayDetailedProductFailure("No Records Found");
                    }
                } else {
                    mGetDCRChemistDayDetailedProduct.GetDCRChemistDayDetailedProductFailure("No Records Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRChemistDayDetailedProduct>> call, Throwable t) {
                mGetDCRChemistDayDetailedProduct.GetDCRChemistDayDetailedProductFailure("" + t.getMessage());
            }
        });
    }

    /**
     * Selects only five columns, so it uses the lighter mapper below rather than
     * getChemistDetailedProductListCursor, which reads nine. Any Throwable is reported to the
     * listener as failure.
     */
    public void GetDCRChemistDayDetailedProductsBasedOnDCRIdAndVisitId(int dcrId, int dcrChemistVisitId) {
        try {
            DBConnectionOpen();
            String query = "select _id, DCR_Id, Chemist_Visit_Id, Product_Code, Product_Name from tran_dcr_Chemist_Detailed_Product where DCR_Id='" + dcrId + "'"
                    + " AND "
                    + "Chemist_Visit_Id='" + dcrChemistVisitId + "' ";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, null);
            List<DCRChemistDayDetailedProduct> mDCRChemistDayDetailedProductList = GetDCRDetailedProductsCursor(cursor);
            cursor.close();
            mGetDCRChemistDayDetailedProduct.GetDCRChemistDayDetailedProductSuccess(mDCRChemistDayDetailedProductList);
        } catch (Throwable th) {
            mGetDCRChemistDayDetailedProduct.GetDCRChemistDayDetailedProductFailure(th.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Maps _id, visit id, DCR id, product code and product name, and leaves every other field
     * unset. A null or empty cursor gives an empty list. The cursor is not closed here, so the
     * caller must close it.
     */
    public List<DCRChemistDayDetailedProduct> GetDCRDetailedProductsCursor(Cursor c) {
        List<DCRChemistDayDetailedProduct> dcrDetailedProductsList = new ArrayList<>();
        if (c != null) {
            if (c.getCount() > 0) {
                c.moveToFirst();
                int idIndex = c.getColumnIndex("_id");
                int CVIdIndex = c.getColumnIndex("Chemist_Visit_Id");
                int DCRIdIndex = c.getColumnIndex("DCR_Id");
                int productCodeIndex = c.getColumnIndex("Product_Code");
                int productNameIndex = c.getColumnIndex("Product_Name");
                do {
                    DCRChemistDayDetailedProduct dcrDetailedProduct = new DCRChemistDayDetailedProduct();
                    dcrDetailedProduct.setDetailed_Product_id(c.getInt(idIndex));
                    dcrDetailedProduct.setCV_Visit_Id(c.getInt(CVIdIndex));
                    dcrDetailedProduct.setDCR_Id(c.getInt(DCRIdIndex));
                    dcrDetailedProduct.setSales_Product_Code(c.getString(productCodeIndex));
                    dcrDetailedProduct.setSales_Product_Name(c.getString(productNameIndex));
                    dcrDetailedProductsList.add(dcrDetailedProduct);
                } while (c.moveToNext());
            }
        }
        return dcrDetailedProductsList;
    }

    /**
     * Must be called before any method that reports through the get listener.
     */
    public void setGetDCRChemistDetailedProduct(GetDCRChemistDayDetailedProduct mGetDCRChemistDayDetailedProduct) {
        this.mGetDCRChemistDayDetailedProduct = mGetDCRChemistDayDetailedProduct;
    }

    /**
     * Must be called before insertChemistDetailedProductList.
     */
    public void setInsertDCRChemistDayDetailedProduct(InsertDCRChemistDayDetailedProduct insertDCRChemistDayDetailedProduct) {
        this.mInsertDCRChemistDayDetailedProduct = insertDCRChemistDayDetailedProduct;
    }

    /**
     * Receives product lists from both the local reads and the server calls, or a failure message.
     */
    public interface GetDCRChemistDayDetailedProduct {
        void GetDCRChemistDayDetailedProductSuccess(List<DCRChemistDayDetailedProduct> mDCRChemistDayDetailedProductList);

        void GetDCRChemistDayDetailedProductFailure(String message);
    }

    /**
     * Receives the number of items insertChemistDetailedProductList attempted, or the exception
     * message when an insert throws.
     */
    public interface InsertDCRChemistDayDetailedProduct {
        void InsertDCRChemistDayDetaileProductSuccess(int count);
        void InsertDCRChemistDetailedProductFailure(String message);
    }
}
