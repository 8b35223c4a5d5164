/*
 * Stores the sample lines given out on hospital visits in local SQLite: product rows in
 * tran_dcr_hospital_Sample_Details and per-batch rows in tran_DCR_Sample_Batch_Details tagged with
 * entity type "Field_Hospital". It also keeps the stock columns of mst_User_Products and
 * mst_User_Products_Batch in step with those rows. Saving a visit's samples first gives back the
 * stock of the rows already saved, then replaces the rows, then deducts the stock of the new rows.
 * Deleting can give stock back in the same way. Each database method opens the shared connection
 * itself and closes it in a finally block, so helpers called partway through a method close and
 * reopen that connection. Results come back as return values or through listener interfaces set by
 * the setters, and the listeners must be set before the methods that call them.
 */
package com.belvotec.hidoctor.HospitalVisits;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.belvotec.hidoctor.db.DCRChemistDayVisitRepository;
import com.belvotec.hidoctor.db.DCRSampleProductsRepository;
import com.belvotec.hidoctor.db.DatabaseHandler;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRChemistDaySamplePromotion;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DCRHospitalSampleRepository {
    private DatabaseHandler mDatabaseHandler = null;
    /**
     * This connection is shared by every query. It stays null until DBConnectionOpen is first
     * called, so DBConnectionClose and GetDCRIdForUnapproveDCRInsert both need an earlier open.
     */
    private SQLiteDatabase mSQLiteDatabase = null;
    Context mContext;

   /**
    * These column names are shared by the hospital sample table and the batch table. VISIT_ID and
    * DCR_VISIT_CODE are used only on the batch table, whose visit column is Visit_Id; the sample
    * table stores the visit in Hos_Visit_Id instead.
    */
   public static final String DCR_ID = "DCR_Id";
    public static final String VISIT_ID = "Visit_Id";
    public static final String DCR_VISIT_CODE = "DCR_Visit_Code";
    public static final String DCR_CODE = "DCR_Code";
    public static final String PRODUCT_CODE = "Product_Code";
    public static final String QUANTITY_PROVIDED = "Quantity_Provided";
    public static final String PRODUCT_TYPE_CODE = "Prd_type_code";
    public static final String PRODUCT_TYPE_NAME = "Prd_type_name";

    /**
     * Every insert, delete and read of this table here uses Entity_Type "Field_Hospital", so only
     * rows with that tag are touched.
     */
    public static final String TABLE_DCR_SAMPLE_BATCH_DETAILS = "tran_DCR_Sample_Batch_Details";
    public static final String DCR_SAMPLE_BATCH_ID = "Batch_Id";
    public static final String DCR_SAMPLE_BATCH_NAME = "Batch_Number";
    public static final String DCR_SAMPLE_BATCH_ENTITY_TYPE ="Entity_Type" ;

    DCRChemistDayVisitRepository dcrChemistDayVisitRepository;
    /**
     * This is the listener for insertChemistSampleList, set by
     * setInsertDCRChemistDaySamplePromotion. insertChemistSampleList calls it without checking for
     * null, so it must be set first.
     */
    InsertDCRChemistDaySamplePromotion mInsertDCRChemistDaySamplePromotion;
    GetDCRChemistDaySamplePromotion mGetDCRChemistDaySamplePromotion;
    /**
     * This listener receives results from both getSamplePromotionListDCRIdANDVisitIdFromDB
     * overloads and from getHospitalSamplePromotionListService. When deleteChemistSamples is asked
     * to update stock, it overwrites this field with its own callback, so a caller's listener is
     * replaced after such a delete.
     */
    GetDCRChemistDaySampleDetails sampleDetails;

    /**
     * The constructor only creates the handler; no connection opens until some method calls
     * DBConnectionOpen.
     */
    public DCRHospitalSampleRepository(Context mContext) {
        this.mContext = mContext;
        mDatabaseHandler = new DatabaseHandler(mContext);
    }

    /**
     * Every method calls this before its first query, including when an earlier method has already
     * closed the connection. Each call replaces mSQLiteDatabase with the value returned by
     * getWritableDatabase.
     */
    public void DBConnectionOpen() {
        mSQLiteDatabase = mDatabaseHandler.getWritableDatabase();
    }

    public void DBConnectionClose() {
        // The isOpen check makes a second close harmless. This matters because helpers called
        // inside other methods close the same connection before the outer finally block closes it
        // again.
        if (mSQLiteDatabase.isOpen()) {
            mSQLiteDatabase.close();
        }
    }


    /**
     * Empties the hospital sample table for every DCR and visit, then writes the given rows. For
     * each product, its staged batches go into the batch table first, and the product row follows.
     * The batch table is not cleared, and stock columns are left unchanged.
     */
    public void bulkInsertSamplePromotionBulkInsert(List<DCRSampleProducts> products) {
        long rowId;
        DBConnectionOpen();
        // Delete All rows from tran_dcr_hospital_Sample_Details
        mSQLiteDatabase.delete("tran_dcr_hospital_Sample_Details", null, null);

        try {
            ContentValues values = new ContentValues();
            for (DCRSampleProducts productList : products) {
                // A single ContentValues is reused for every product, so clear drops the previous
                // product's values before this product's are put.
                values.clear();
                values.put( DCR_ID, productList.getDCR_Id());
                values.put( PRODUCT_CODE,productList.getProduct_Code());
                values.put( "Product_Name", productList.getProduct_Name());
                values.put( QUANTITY_PROVIDED, productList.getQuantity_Provided());
                values.put( "Hos_Visit_Id", productList.getVisit_Id());
                values.put( DCR_CODE, productList.getDCR_Code());
                values.put( "Hospital_Visit_Code",productList.getHV_Visit_Id());
                values.put( PRODUCT_TYPE_CODE,productList.getProduct_Type_Code());
                values.put( PRODUCT_TYPE_NAME,productList.getProduct_Type_Name());
                // Batch rows carry Visit_Id and DCR_Visit_Code, which the product row does not.
                // The quantity column of each batch row gets that batch's Batch_Current_Stock
                // value.
                if(productList.getLstHospitalSampleStaging()!=null && productList.getLstHospitalSampleStaging().size()>0) {
                    for(DCRSampleProducts productBatchDetailsList:productList.getLstHospitalSampleStaging()){
                        ContentValues values1 = new ContentValues();
                        values1.put( DCR_ID, productList.getDCR_Id());
                        values1.put(VISIT_ID,productList.getVisit_Id());
                        values1.put(DCR_VISIT_CODE,productList.getDCR_Visit_Code());
                        values1.put(DCR_CODE,productList.getDCR_Code());
                        values1.put( PRODUCT_CODE,productList.getProduct_Code());
                        values1.put( QUANTITY_PROVIDED, productBatchDetailsList.getBatch_Current_Stock());
                        values1.put(DCR_SAMPLE_BATCH_ENTITY_TYPE,"Field_Hospital");
                        values1.put(DCR_SAMPLE_BATCH_NAME,productBatchDetailsList.getBatch_Number());
                        mSQLiteDatabase.insert(TABLE_DCR_SAMPLE_BATCH_DETAILS, null, values1);
                    }
                }
                // The product row is inserted after its batches. It stores the visit in
                // Hos_Visit_Id and stores the HV_Visit_Id value in Hospital_Visit_Code.
                rowId = mSQLiteDatabase.insert("tran_dcr_hospital_Sample_Details", null, values);
            }
        } catch (Exception e) {

        }finally {
            // The connection closes even when an insert throws. Rows written before the failure
            // stay, because no transaction wraps the loop.
            DBConnectionClose();
        }
    }
    /**
     * GetTotalQtyProvidedBasedOnProducts() used for get the quantity provided by product wise
     */

    public List<DCRSampleProducts> GetTotalQtyProvidedBasedOnProducts(){
        List<DCRSampleProducts> totalQtySamplesProduct = new ArrayList<>();
        try {
            DBConnectionOpen();
            // Sums Quantity_Provided per product over every row in the table, whatever DCR or
            // visit the row belongs to. For example, rows A:2, A:3 and B:1 give A=5 and B=1.
            String strTotalQtyProvidedQry = "SELECT "+ PRODUCT_CODE+", SUM("+QUANTITY_PROVIDED+") AS Total_QtyProvided FROM tran_dcr_hospital_Sample_Details GROUP BY "+PRODUCT_CODE;
            Cursor cursor = mSQLiteDatabase.rawQuery(strTotalQtyProvidedQry, null);
            totalQtySamplesProduct = getTotalQtyProvidedCursor(cursor);
            cursor.close();

        }
        finally {
            DBConnectionClose();
        }
        return totalQtySamplesProduct;
    }
    /**
     * Turns each grouped row into a product holding only Product_Code and the summed quantity. A
     * null or empty cursor gives an empty list.
     */
    public List<DCRSampleProducts> getTotalQtyProvidedCursor(Cursor cursor) {
        List<DCRSampleProducts> totalQtyProvided = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int _PRODUCT_CODE_idx = cursor.getColumnIndex(PRODUCT_CODE);
            int total_QtyProvided_idx = cursor.getColumnIndex("Total_QtyProvided");
            do {
                String product_Code = cursor.getString(_PRODUCT_CODE_idx);
                int total_QtyProvidedid = cursor.getInt(total_QtyProvided_idx);
                DCRSampleProducts sampleProduct = new DCRSampleProducts();
                sampleProduct.setProduct_Code(product_Code);
                sampleProduct.setQuantity_Provided(total_QtyProvidedid);
                totalQtyProvided.add(sampleProduct);
            }
            while (cursor.moveToNext());

        }
        return totalQtyProvided;
    }

    /**
     * insertChemistSampleList() : Insert Chemist Sample Promotion based on DCR_Id
     */
    public void insertChemistSampleList(List<DCRSampleProducts> sampleList, int dcrId, int dcrChemistVisitId, String returnType) {

        // A non-empty list replaces the visit's saved samples. A null or empty list only clears
        // them, giving their stock back first.
        if (sampleList != null && sampleList.size() > 0) {

            // The count reported to the listener on success is the number of submitted products,
            // not the number of batch rows written.
            int totForVisits = sampleList.size();
            List<DCRSampleProducts> mProductQuantity = new ArrayList<>();
            List<DCRSampleProducts> batch_Selected_Products = new ArrayList<>();
            if(TextUtils.isEmpty(returnType)  || !returnType.equalsIgnoreCase("NO_VALIDATION")) // if return type emty or return type not equal  NO_VALIDATION
            {
                // Stock is given back before the old rows are deleted, because the amounts to
                // return can only be read from those rows. With "NO_VALIDATION", stock is left
                // unchanged both here and after the insert.
                mProductQuantity = GetDCRSampleProductsBasedOnDCRIdAndVisitIdForQtyUpdate(dcrId, dcrChemistVisitId);
                batch_Selected_Products = getDCRBatchDetailsWith(dcrId,dcrChemistVisitId,"Field_Hospital");
                UpdateCurrentStockInSamples("+", mProductQuantity); // Giving back the stock of the samples already saved
                UpdateCurrentStockInSamplesBatch("+", batch_Selected_Products);
            }

            // Passing false keeps the delete from returning stock a second time. The stock was
            // already returned above, or it stays unchanged under "NO_VALIDATION".
            deleteChemistSamples(dcrId, dcrChemistVisitId, false); // Deleteing the samples while add the chemist visit
            try {
                DBConnectionOpen();

                ContentValues values = new ContentValues();
                for (DCRSampleProducts sampleProduct : sampleList) {
                    values.clear();
                    values.put( DCR_ID, dcrId);
                    values.put( PRODUCT_CODE, sampleProduct.getProduct_Code());
                    values.put( "Product_Name", sampleProduct.getProduct_Name());
                    values.put( QUANTITY_PROVIDED, sampleProduct.getQuantity_Provided());
                    values.put( "Hos_Visit_Id", dcrChemistVisitId);
                    values.put( DCR_CODE, sampleProduct.getDCR_Code());
                    values.put( PRODUCT_TYPE_CODE,sampleProduct.getProduct_Type_Code());
                    values.put( PRODUCT_TYPE_NAME,sampleProduct.getProduct_Type_Name());
                    // Batch rows here come from Producbatchlist, not from the staging list that
                    // the bulk inserts use. Each row stores the quantity given out for that batch,
                    // keyed by Batch_Number.
                    if (sampleProduct.getProducbatchlist() != null && sampleProduct.getProducbatchlist().size() > 0) {
                        for (DCRSampleProducts productBatchDetailsList : sampleProduct.getProducbatchlist()) {
                            ContentValues values1 = new ContentValues();
                            values1.put( DCR_ID, dcrId);
                            values1.put(VISIT_ID, dcrChemistVisitId);
                            values1.put(DCR_VISIT_CODE, sampleProduct.getDCR_Visit_Code());
                            values1.put(DCR_CODE, sampleProduct.getDCR_Code());
                            values1.put( PRODUCT_CODE, sampleProduct.getProduct_Code());
                            values1.put( QUANTITY_PROVIDED, productBatchDetailsList.getQuantity_Provided());
                            values1.put(DCR_SAMPLE_BATCH_ENTITY_TYPE, "Field_Hospital");
                            values1.put(DCR_SAMPLE_BATCH_NAME, productBatchDetailsList.getBatch_Number());
                            mSQLiteDatabase.insert(DCRHospitalSampleRepository.TABLE_DCR_SAMPLE_BATCH_DETAILS, null, values1);
                        }
                    }
                    mSQLiteDatabase.insert("tran_dcr_hospital_Sample_Details", null, values);
                }
                // Closed before the stock pass, because each read and update in that pass opens
                // and closes the connection itself.
                DBConnectionClose();
                if(TextUtils.isEmpty(returnType) || (!returnType.equalsIgnoreCase("NO_VALIDATION"))) { // if return type emty or return type not equal  NO_VALIDATION
                    // Re-reads the rows just inserted and deducts their stock. Example: product A
                    // was saved with 4, is now 6, and has stock 10. The earlier "+" gives 14 and
                    // this "-" gives 8, a net change equal to the difference. The product read
                    // joins mst_User_Products, so a sample whose product has no master row is not
                    // adjusted.
                    mProductQuantity = GetDCRSampleProductsBasedOnDCRIdAndVisitIdForQtyUpdate(dcrId, dcrChemistVisitId);
                    batch_Selected_Products = getDCRBatchDetailsWith(dcrId, dcrChemistVisitId, "Field_Hospital");
                    UpdateCurrentStockInSamples("-", mProductQuantity);
                    UpdateCurrentStockInSamplesBatch("-", batch_Selected_Products);
                }
                // Success

                mInsertDCRChemistDaySamplePromotion.InsertDCRChemistDaySamplePromotionSuccess(totForVisits);
            } catch (Exception e) {
                // An exception in the insert or in the stock deduction goes to the failure
                // callback as its message. Rows already inserted stay in place.
                mInsertDCRChemistDaySamplePromotion.InsertDCRChemistSamplePromotionFailure(e.getMessage());
            } finally {
                if (mSQLiteDatabase.isOpen()) {
                    DBConnectionClose();
                }
            }
        } else {
            // In the empty-list branch, success is reported with a count of 0. Any throwable here
            // is swallowed, so the caller gets no failure callback.
            try {
                // give back the stock of the saved samples before clearing them
                List<DCRSampleProducts> mProductQuantity = GetDCRSampleProductsBasedOnDCRIdAndVisitIdForQtyUpdate(dcrId, dcrChemistVisitId);
                List<DCRSampleProducts> batch_Selected_Products = getDCRBatchDetailsWith(dcrId, dcrChemistVisitId, "Field_Hospital");
                UpdateCurrentStockInSamples("+", mProductQuantity);
                UpdateCurrentStockInSamplesBatch("+", batch_Selected_Products);
                deleteChemistSamples(dcrId, dcrChemistVisitId, false); // Deleteing the samples while add the chemist visit
                mInsertDCRChemistDaySamplePromotion.InsertDCRChemistDaySamplePromotionSuccess(0);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * deleteChemistSamples() : delete Chemist Sample Promotion while delete the Chemist DCR Visit
     *
     * @param dcrId
     * @param dcrChemistVisitId
     */
    public void deleteChemistSamples(final int dcrId, final int dcrChemistVisitId, boolean isUpdateStock) {
        try {
            // A visit id of 0 removes the samples and hospital batch rows of every visit in the
            // DCR. Any other value limits both deletes to that one visit.
            if (dcrChemistVisitId == 0) {
                // Give back the current stock of the samples being deleted.
                if (isUpdateStock) // if the update stock true
                {
                    // Replaces sampleDetails with a callback that adds the saved quantities back
                    // to product stock through DCRSampleProductsRepository and to batch stock
                    // through this class. The read below calls this callback synchronously, so
                    // stock is returned before the rows are deleted.
                    setGetDCRChemistSampleDetails(new GetDCRChemistDaySampleDetails() {
                        @Override
                        public void GetDCRChemistDaySampleDetailsSuccess(List<DCRSampleProducts> productsList) {
                            if (productsList != null && productsList.size() > 0) {
                                DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(mContext);
                                dcrSampleProductsRepository.UpdateCurrentStockInSamples("+", productsList); //Updating the current stock
                                // In the all-visits case, batches are read for the whole DCR
                                // rather than per product. A failed read leaves stock unchanged,
                                // because the failure callback does nothing.
                                List<DCRSampleProducts> mProductBatchDetailsList = getDCRBatchDetailsWith(dcrId, "Field_Hospital"); //Adding the current stock in product batch stock
                                if (mProductBatchDetailsList != null && mProductBatchDetailsList.size() > 0) {
                                    UpdateCurrentStockInSamplesBatch("+", mProductBatchDetailsList); //Updating Product batch detail current stock
                                }
                            }
                        }

                        @Override
                        public void GetDCRChemistDaySampleDetailsFailure(String ErrorMsg) {

                        }
                    });

                    // Loads the DCR's sample rows with their batches and fires the callback above
                    // before returning.
                    getSamplePromotionListDCRIdANDVisitIdFromDB(dcrId);
                }
                // Opened after the read, because the read and the stock updates close the
                // connection when they finish.
                DBConnectionOpen();
                String strQry = "DELETE FROM tran_dcr_hospital_Sample_Details WHERE " + DCR_ID + "=" + dcrId;
                String strQry1 = "DELETE FROM " + TABLE_DCR_SAMPLE_BATCH_DETAILS + " WHERE " + DCR_ID + "=" + dcrId + "  AND "+DCR_SAMPLE_BATCH_ENTITY_TYPE+" = 'Field_Hospital'";
                mSQLiteDatabase.execSQL(strQry);
                mSQLiteDatabase.execSQL(strQry1);
            } else {
                // Give back the current stock of the samples being deleted.
                if (isUpdateStock) {
                    setGetDCRChemistSampleDetails(new GetDCRChemistDaySampleDetails() {
                        @Override
                        public void GetDCRChemistDaySampleDetailsSuccess(List<DCRSampleProducts> productsList) {
                            if (productsList != null && productsList.size() > 0) {
                                DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(mContext);
                                dcrSampleProductsRepository.UpdateCurrentStockInSamples("+", productsList);
                                // The visit's batches are read again here instead of being taken
                                // from the Producbatchlist of each entry in productsList.
                                List<DCRSampleProducts> mProductBatchDetailsList = getDCRBatchDetailsWith(dcrId, dcrChemistVisitId, "Field_Hospital");
                                if (mProductBatchDetailsList != null && mProductBatchDetailsList.size() > 0) {
                                    UpdateCurrentStockInSamplesBatch("+", mProductBatchDetailsList);
                                }
                            }
                        }

                        @Override
                        public void GetDCRChemistDaySampleDetailsFailure(String ErrorMsg) {

                        }
                    });

                    getSamplePromotionListDCRIdANDVisitIdFromDB(dcrId, dcrChemistVisitId);
                }
                DBConnectionOpen();
                String strQry = "DELETE FROM tran_dcr_hospital_Sample_Details WHERE " + DCR_ID + "=" + dcrId + " AND Hos_Visit_Id=" + dcrChemistVisitId;
                String strQry1 = "DELETE FROM " + TABLE_DCR_SAMPLE_BATCH_DETAILS + " WHERE " + DCR_ID + "=" + dcrId + " AND " + VISIT_ID + "= " + dcrChemistVisitId + " AND "+DCR_SAMPLE_BATCH_ENTITY_TYPE+" = 'Field_Hospital'";
                mSQLiteDatabase.execSQL(strQry);
                mSQLiteDatabase.execSQL(strQry1);
            }
        }
        catch (Throwable e) {
            // Any error is only logged under this tag and is not rethrown, so callers cannot tell
            // a failed delete from a successful one.
            Log.d("Delete Accomp Error", e.getMessage() + "");
        }
        finally {
            DBConnectionClose();
        }
    }



    /**
     * Callback for insertChemistSampleList. Success carries the number of submitted products, or 0
     * when the visit's samples were only cleared. Failure carries the exception message.
     */
    public interface InsertDCRChemistDaySamplePromotion {
        void InsertDCRChemistDaySamplePromotionSuccess(int TotCount);

        void InsertDCRChemistSamplePromotionFailure(String ErrorMsg);
    }
    /**
     * getSamplePromotionListDCRIdANDVisitIdFromDB() : Get Chemist Sample Promotion List from DB based on DCR_Id and DCR_Visit_Id
     *
     * @param dcr_Id,
     * @param dcr_Visit_Id
     */
    public void getSamplePromotionListDCRIdANDVisitIdFromDB(final int dcr_Id,
                                                            final int dcr_Visit_Id) {
        Cursor cursor;
        String strQry;
        List<DCRSampleProducts> sampleList = new ArrayList<>();
        try {
            DBConnectionOpen();

            // The inner join with mst_User_Products drops sample rows whose product has no master
            // row. It adds Product_type_Name, Min_Count, Max_Count and Current_Stock from the
            // master table. Because Product_type_Name is present, the cursor reader takes the type
            // name from the master table and clears the type code.
            strQry = "select DSP._id,"
                    + " MUP.Product_type_Name,MUP.Min_Count,MUP.Max_Count,"
                    + "DSP.Product_Code,"
                    + "DSP.Product_Name,"
                    + "DSP.DCR_Id,"
                    + "DSP.Hos_Visit_Id,"
                    + "DSP.Quantity_Provided , "
                    + "DSP.DCR_Code," +
                    "MUP.Current_Stock,DSP.Prd_type_name,DSP.Prd_type_code "
                    + "from tran_dcr_hospital_Sample_Details DSP "
                    + " inner join "
                    + " mst_User_Products MUP"
                    + " on MUP.Product_Code = DSP.Product_Code "
                    +" where DSP.DCR_Id='" + dcr_Id
                    + "' AND DSP.Hos_Visit_Id='" + dcr_Visit_Id + "' ";

            cursor = mSQLiteDatabase.rawQuery(strQry, null);
            sampleList = getChemistSampleListCursor(cursor);
            cursor.close();

            // Attaches to each product its hospital batch rows for the same DCR, visit and
            // product. Each lookup opens and closes the connection, which is why the cursor is
            // closed first.
            for (DCRSampleProducts productEachList : sampleList) {
                List<DCRSampleProducts> productBatchDetailsLists = getDCRBatchDetailsWith(dcr_Id, dcr_Visit_Id, productEachList.getProduct_Code(), "Field_Hospital");
                productEachList.setProducbatchlist(productBatchDetailsLists);
            }

            // Results are delivered on the calling thread before this method returns, so
            // sampleDetails must be set before calling.
            sampleDetails.GetDCRChemistDaySampleDetailsSuccess(sampleList);

        } catch (Exception e) {
            // The failure text is the exception's toString, meaning its class name followed by its
            // message.
            sampleDetails.GetDCRChemistDaySampleDetailsFailure(e.toString());

        } finally {
            DBConnectionClose();
        }

    }

    /**
     * getSamplePromotionListDCRIdANDVisitIdFromDBWithoutInterface() : Get Chemist Sample Promotion List from DB based on DCR_Id and DCR_Visit_Id
     *
     * @param dcr_Id,
     * @param dcr_Visit_Id
     */
    public List<DCRSampleProducts> getSamplePromotionListDCRIdANDVisitIdFromDBWithoutInterface(final int dcr_Id,
                                                                                                final int dcr_Visit_Id) {
        Cursor cursor;
        String strQry;
        // The list stays null if the query throws before the reader returns. Callers therefore get
        // null on a failed query but an empty list when nothing matches.
        List<DCRSampleProducts> sampleList = null;
        try {
            DBConnectionOpen();

            strQry = "select DSP._id,"
                    + " MUP.Product_type_Name,MUP.Min_Count,MUP.Max_Count,"
                    + "DSP.Product_Code,"
                    + "DSP.Product_Name,"
                    + "DSP.DCR_Id,"
                    + "DSP.Hos_Visit_Id,"
                    + "DSP.Quantity_Provided , "
                    + "DSP.DCR_Code," +
                    "MUP.Current_Stock,DSP.Prd_type_name,DSP.Prd_type_code "
                    + "from tran_dcr_hospital_Sample_Details DSP "
                    + " inner join "
                    + " mst_User_Products MUP"
                    + " on MUP.Product_Code = DSP.Product_Code "
                    +" where DSP.DCR_Id='" + dcr_Id
                    + "' AND DSP.Hos_Visit_Id='" + dcr_Visit_Id + "' ";

            cursor = mSQLiteDatabase.rawQuery(strQry, null);
            sampleList = getChemistSampleListCursor(cursor);
            cursor.close();

            // Attaches batches per product the same way as the listener-based overload. If a
            // lookup throws, the list comes back with only some products carrying batches.
            for (DCRSampleProducts productEachList : sampleList) {
                List<DCRSampleProducts> productBatchDetailsLists = getDCRBatchDetailsWith(dcr_Id,  dcr_Visit_Id,productEachList.getProduct_Code(), "Field_Hospital");
                productEachList.setProducbatchlist(productBatchDetailsLists);
            }

        }
        catch (Exception e) {
        }
        finally {
            DBConnectionClose();
        }

        return sampleList;

    }

    /**
     * This listener is shared by the database reads and the service call. The service passes the
     * server's result list, while the database reads pass joined rows with batch lists attached.
     */
    public interface GetDCRChemistDaySampleDetails {
        void GetDCRChemistDaySampleDetailsSuccess(List<DCRSampleProducts> sampleProductsList);

        void GetDCRChemistDaySampleDetailsFailure(String ErrorMsg);
    }

    /**
     * getSamplePromotionListDCRIdANDVisitIdFromDB() : Get Chemist Sample Promotion List from DB based on DCR_Id
     *
     * @param dcr_Id
     */
    public void getSamplePromotionListDCRIdANDVisitIdFromDB(int dcr_Id) {
        Cursor cursor;
        String strQry;
        List<DCRSampleProducts> sampleList = new ArrayList<>();
        try {

            DBConnectionOpen();

            // Runs the same joined read as the per-visit overload, but over every visit of the
            // DCR. A product given on two visits therefore appears as two entries.
            strQry = "select DSP._id, MUP.Product_type_Name,MUP.Min_Count,MUP.Max_Count, DSP.Product_Code, DSP.Product_Name, DSP.DCR_Id, DSP.Hos_Visit_Id, DSP.Quantity_Provided , DSP.DCR_Code," +
                    " MUP.Current_Stock,DSP.Prd_type_name,DSP.Prd_type_code " +
                    " from tran_dcr_hospital_Sample_Details DSP  inner join  mst_User_Products MUP on MUP.Product_Code = DSP.Product_Code " +
                    " where DSP.DCR_Id='" + dcr_Id + "'";

            cursor = mSQLiteDatabase.rawQuery(strQry, null);
            sampleList = getChemistSampleListCursor(cursor);
            cursor.close();

            for (DCRSampleProducts productEachList : sampleList) {
                // Batches are matched by DCR and product only. A product used on two visits gets
                // the batches of both visits attached to each of its entries.
                List<DCRSampleProducts> productBatchDetailsLists = getDCRBatchDetailsWith(dcr_Id, productEachList.getProduct_Code(), "Field_Hospital");
                productEachList.setProducbatchlist(productBatchDetailsLists);
            }

            sampleDetails.GetDCRChemistDaySampleDetailsSuccess(sampleList);

        } catch (Exception e) {
            sampleDetails.GetDCRChemistDaySampleDetailsFailure(e.toString());
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * UpdateCurrentStockInSamples() : Update Current stock in Mst_UserProducts based on quantity provided
     *
     * @param type          +- Symbol
     * @param productsList for Update the list
     */
    public void UpdateCurrentStockInSamples(String type, List<DCRSampleProducts> productsList) {
        try {
            String strQry = "";
            DBConnectionOpen();
            for (DCRSampleProducts sampleProducts : productsList) {
                // The type string is pasted into the SQL as the operator, so it must be "+" or
                // "-". For example, "-" with quantity 5 builds "Current_Stock -5", which lowers
                // that product's stock by 5.
                strQry = "UPDATE mst_User_Products SET Current_Stock=Current_Stock " + type
                        + sampleProducts.getQuantity_Provided() + " Where Product_Code = ?";
                mSQLiteDatabase.execSQL(strQry, new Object[]{sampleProducts.getProduct_Code()});
            }
            // The clamp runs over the whole table, not just the updated products, and it runs even
            // when the list is empty. Stock of 3 reduced by 5 ends at 0, so a later "+5" gives 5
            // rather than 3.
            mSQLiteDatabase.execSQL("UPDATE mst_User_Products SET Current_Stock = 0 WHERE Current_Stock < 0");


        } finally {
            DBConnectionClose();
        }

    }
    /**
     * Description: To Update product samples as added while creating new visit.
     * type=+ - will add on deleting visit
     * type= - will deduct samples while creating a visit.
     */
    public void UpdateCurrentStockInSamplesBatch(String type, List<DCRSampleProducts> productsList) {
        try {
            String strQry = "";
            DBConnectionOpen();
            for (DCRSampleProducts product : productsList) {
                // Uses the same operator rule as the product update, applied to the one batch that
                // matches both product code and batch number. A batch with no matching row changes
                // nothing.
                strQry = "UPDATE mst_User_Products_Batch SET Current_Stock=Current_Stock " + type
                        + product.getQuantity_Provided() + " Where Product_Code = ?"
                        + " And Batch_Number=?";
                mSQLiteDatabase.execSQL(strQry, new Object[]{product.getProduct_Code(), product.getBatch_Number()});
            }
            // Clamps negative batch stock to 0 across all batches, so an overdrawn amount is
            // likewise lost on a later give-back.
            strQry = "UPDATE mst_User_Products_Batch SET Current_Stock = 0 WHERE Current_Stock < 0";
            mSQLiteDatabase.execSQL(strQry);

        } finally {
            DBConnectionClose();
        }
    }
    /**
     * Returns the batch rows of one DCR and visit for the given entity type, across all products.
     * It is used to give back or deduct batch stock for a whole visit.
     */
    private List<DCRSampleProducts> getDCRBatchDetailsWith(int dcr_Id,int VisitId, String Entity_Tye) {
        List<DCRSampleProducts> BatchSampleList = new ArrayList<DCRSampleProducts>();
        String strQry = " SELECT * from tran_DCR_Sample_Batch_Details "
                + " WHERE " + DCR_ID + " = " + dcr_Id
                + " AND Visit_Id="+VisitId
                + " AND " + DCR_SAMPLE_BATCH_ENTITY_TYPE + " = '" + Entity_Tye + "'";

        try {
            DBConnectionOpen();
            Cursor c = mSQLiteDatabase.rawQuery(strQry, null);
            BatchSampleList = GetDCRBatchSampleProductsCursor(c);
            c.close();

        }
        finally {
            DBConnectionClose();
        }

        return BatchSampleList;
    }

    /**
     * Returns every batch row of the DCR for the given entity type, across all visits and
     * products. It is used when every visit's samples are deleted.
     */
    private List<DCRSampleProducts> getDCRBatchDetailsWith(int dcr_Id, String Entity_Tye) {
        List<DCRSampleProducts> BatchSampleList = new ArrayList<DCRSampleProducts>();
        String strQry = " SELECT * from tran_DCR_Sample_Batch_Details "
                + " WHERE " + DCR_ID + " = " + dcr_Id
                + " AND "+ DCR_SAMPLE_BATCH_ENTITY_TYPE + " = '" + Entity_Tye + "'";

        try {
            DBConnectionOpen();
            Cursor c = mSQLiteDatabase.rawQuery(strQry, null);
            BatchSampleList = GetDCRBatchSampleProductsCursor(c);
            c.close();

        }
        finally {
            DBConnectionClose();

        }

        return BatchSampleList;
    }



    /**
     * This is the narrowest lookup: one DCR, one visit and one product. The entity type and
     * product code are bound as arguments, while the ids are concatenated into the SQL.
     */
    private List<DCRSampleProducts> getDCRBatchDetailsWith(int dcr_Id, int VisitId, String productCode, String Entity_Tye) {
        List<DCRSampleProducts> BatchSampleList = new ArrayList<DCRSampleProducts>();
        String strQry = " SELECT * from tran_DCR_Sample_Batch_Details "
                + " WHERE " + DCR_ID + " = " + dcr_Id
                + " AND Visit_Id="+VisitId
                + " AND " + DCR_SAMPLE_BATCH_ENTITY_TYPE + " = ?"
                + " And " + PRODUCT_CODE + "=?";

        try {
            DBConnectionOpen();
            Cursor c = mSQLiteDatabase.rawQuery(strQry, new String[]{Entity_Tye, productCode});
            BatchSampleList = GetDCRBatchSampleProductsCursor(c);
            c.close();
        }
        finally {
            DBConnectionClose();
        }

        return BatchSampleList;
    }
    /**
     * Works like the four-argument lookup without the visit filter, so it returns the product's
     * batches from every visit of the DCR. Its (int, String, String) signature differs from the
     * visit overload's (int, int, String) only in the second parameter, so passing a product code
     * instead of a visit id selects this query.
     */
    private List<DCRSampleProducts> getDCRBatchDetailsWith(int dcr_Id, String productCode, String Entity_Tye) {
        List<DCRSampleProducts> BatchSampleList = new ArrayList<DCRSampleProducts>();
        String strQry = " SELECT * from tran_DCR_Sample_Batch_Details "
                + " WHERE " + DCR_ID + " = " + dcr_Id
                + " AND " + DCR_SAMPLE_BATCH_ENTITY_TYPE + " = ?"
                + " And " + PRODUCT_CODE + "=?";

        try {
            DBConnectionOpen();
            Cursor c = mSQLiteDatabase.rawQuery(strQry, new String[]{Entity_Tye, productCode});
            BatchSampleList = GetDCRBatchSampleProductsCursor(c);
            c.close();
        }
        finally {
            DBConnectionClose();
        }

        return BatchSampleList;
    }



    /**
     * Maps SELECT * rows of the batch table to products carrying batch id, batch number, quantity,
     * entity type and visit codes. The reader expects every listed column to be present in the
     * table.
     */
    private List<DCRSampleProducts> GetDCRBatchSampleProductsCursor(Cursor c) {
        List<DCRSampleProducts> BatchSampleList = new ArrayList<DCRSampleProducts>();

        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            do {
                DCRSampleProducts dcrSampleProducts = new DCRSampleProducts();
                dcrSampleProducts.setBatch_Id(c.getInt(c
                        .getColumnIndex(DCR_SAMPLE_BATCH_ID)));
                dcrSampleProducts.setDCR_Id(c.getInt(c
                        .getColumnIndex(DCR_ID)));
                dcrSampleProducts.setVisit_Id(c.getInt(c
                        .getColumnIndex(VISIT_ID)));
                dcrSampleProducts.setProduct_Code(c.getString(c
                        .getColumnIndex(PRODUCT_CODE)));
                dcrSampleProducts.setBatch_Number(c.getString(c
                        .getColumnIndex(DCR_SAMPLE_BATCH_NAME)));
                dcrSampleProducts.setQuantity_Provided(c.getInt(c
                        .getColumnIndex(QUANTITY_PROVIDED)));
                dcrSampleProducts.setEntity_Type(c.getString(c
                        .getColumnIndex(DCR_SAMPLE_BATCH_ENTITY_TYPE)));
                dcrSampleProducts.setDCR_Visit_Code(c.getString(c
                        .getColumnIndex(DCR_VISIT_CODE)));
                dcrSampleProducts.setDCR_Code(c.getString(c
                        .getColumnIndex(DCR_CODE)));
                BatchSampleList.add(dcrSampleProducts);
            } while (c.moveToNext());
        }
        return BatchSampleList;
    }

    /**
     * GetDCRSampleProductsBasedOnDCRIdAndVisitIdForQtyUpdate() : Get DCRSampleProducts List from DB based on DCR_Id and DCR_Visit_Id
     * Used to update the sample quantity on update and delete
     *
     * @param dcr_Id,
     * @param visitId
     */
    public List<DCRSampleProducts> GetDCRSampleProductsBasedOnDCRIdAndVisitIdForQtyUpdate(final int dcr_Id, int visitId){

        List<DCRSampleProducts> SampleList = new ArrayList<DCRSampleProducts>();
        // Selects the sample table's own Prd_type_code and Prd_type_name rather than the master's
        // Product_type_Name. The cursor reader therefore takes the type code and name from the
        // sample row, and Min_Count and Max_Count are left unset.
        String strQry = "select tran_dcr_hospital_Sample_Details._id,"
                + " tran_dcr_hospital_Sample_Details.DCR_Id,"
                + "tran_dcr_hospital_Sample_Details.Product_Code,"
                + "tran_dcr_hospital_Sample_Details.Product_Name,"
                + " tran_dcr_hospital_Sample_Details.Quantity_Provided ,"
                + "tran_dcr_hospital_Sample_Details.Hos_Visit_Id"
                + ", tran_dcr_hospital_Sample_Details.DCR_Code "
                + ",tran_dcr_hospital_Sample_Details.Prd_type_code "
                + ",tran_dcr_hospital_Sample_Details.Prd_type_name "
                + ",mst_User_Products.Current_Stock"
                + " from tran_dcr_hospital_Sample_Details INNER JOIN mst_User_Products ON "
                + "mst_User_Products.Product_Code = tran_dcr_hospital_Sample_Details.Product_Code "
                + "where DCR_Id='" + dcr_Id
                + "' AND Hos_Visit_Id='" + visitId + "' ";

        try {
            DBConnectionOpen();
            Cursor cursor = mSQLiteDatabase.rawQuery(strQry, null);
            SampleList = getChemistSampleListCursor(cursor);

            cursor.close();
        } finally{
            DBConnectionClose();
        }
        return SampleList;
    }


    /**
     * Shared reader for the joined sample queries, looking up columns by name. Visit, stock, min
     * count and max count are filled only when their column is present, so one reader serves
     * queries with different column sets. An exception while reading is caught, and the rows read
     * so far are returned.
     */
    private ArrayList<DCRSampleProducts> getChemistSampleListCursor(Cursor cursor) {
        ArrayList<DCRSampleProducts> productsList = new ArrayList<>();
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {

                    cursor.moveToFirst();
                    int _id_idx = -1;
                    int _PRODUCT_CODE_idx = -1;
                    int _PRODUCT_NAME_idx = -1;
                    int _QUANTITY_PROVIDED_idx = -1;
                    int _DCR_CODE_idx = -1;
                    int _VISIT_ID_idx = -1;
                    int _DCRID_idx = -1;
                    int _current_Stock_idx = -1;
                    int _product_Type_idx = -1;
                    int _max_Count_idx = -1;
                    int _min_Count_idx = -1;
                    int _product_TypeCode_idx = -1;
                    _id_idx = cursor.getColumnIndex("_id");
                    _PRODUCT_CODE_idx = cursor.getColumnIndex("Product_Code");
                    _PRODUCT_NAME_idx = cursor.getColumnIndex("Product_Name");
                    _QUANTITY_PROVIDED_idx = cursor.getColumnIndex("Quantity_Provided");
                    _DCR_CODE_idx = cursor.getColumnIndex("DCR_Code");
                    _VISIT_ID_idx = cursor.getColumnIndex("Hos_Visit_Id");
                    _DCRID_idx = cursor.getColumnIndex("DCR_Id");
                    _current_Stock_idx = cursor.getColumnIndex("Current_Stock");
                    _product_Type_idx = cursor.getColumnIndex("Product_type_Name");
                    _min_Count_idx = cursor.getColumnIndex("Min_Count");
                    _max_Count_idx = cursor.getColumnIndex("Max_Count");
                    _product_TypeCode_idx = cursor.getColumnIndex("Prd_type_code");
                    int _Product_type_Name_idx = cursor.getColumnIndex("Prd_type_name");


                    do {
                        DCRSampleProducts sampleProducts = new DCRSampleProducts();
                        sampleProducts.setDCR_Sample_Id(cursor.getInt(_id_idx));
                        sampleProducts.setProduct_Code(cursor.getString(_PRODUCT_CODE_idx));
                        sampleProducts.setProduct_Name(cursor.getString(_PRODUCT_NAME_idx));
                        sampleProducts.setQuantity_Provided(cursor.getInt(_QUANTITY_PROVIDED_idx));
                        sampleProducts.setDCR_Code(cursor.getString(_DCR_CODE_idx));
                        sampleProducts.setDCR_Id(cursor.getInt(_DCRID_idx));
                        if (_current_Stock_idx != -1)
                            sampleProducts.setCurrent_Stock(cursor.getInt(_current_Stock_idx));
                        if (_VISIT_ID_idx != -1)
                            sampleProducts.setVisit_Id(cursor.getInt(_VISIT_ID_idx));
                        // Chooses where the product type comes from, based on which column the
                        // query selected. If the master Product_type_Name is present, the name
                        // comes from it and the code is cleared. Otherwise both come from the
                        // sample row's Prd_type_code and Prd_type_name.
                        if (_product_Type_idx != -1) {
                            sampleProducts.setProduct_Type_Name(cursor.getString(_product_Type_idx));
                            sampleProducts.setProduct_Type_Code("");
                        } else {
                            sampleProducts.setProduct_Type_Code(cursor.getString(_product_TypeCode_idx));
                            sampleProducts.setProduct_Type_Name(cursor.getString(_Product_type_Name_idx));
                        }
                        if (_min_Count_idx != -1)
                            sampleProducts.setMin_Count(cursor.getInt(_min_Count_idx));
                        if (_max_Count_idx != -1)
                            sampleProducts.setMax_Count(cursor.getInt(_max_Count_idx));
                        productsList.add(sampleProducts);
                    } while (cursor.moveToNext());
                }
            }


        } catch (Exception e) {

        }
        return productsList;
    }

    /**
     * @param dcrId
     *              this function used to get the all st samples and and batch samples combine
     */
    public List<DCRSampleProducts> getDCRChemistDDaySampleForDCRUpload(int dcrId) {
        List<DCRSampleProducts> productQuantity = new ArrayList<DCRSampleProducts>();
        Cursor cursor;
        try {
            DBConnectionOpen();
            // Reads every sample row of the DCR across all visits, joined to the master table like
            // the other reads.
            String strQry = "select DSP._id,"
                    + " MUP.Product_type_Name,MUP.Min_Count,MUP.Max_Count,"
                    + "DSP.Product_Code,"
                    + "DSP.Product_Name,"
                    + "DSP.DCR_Id,"
                    + "DSP.Hos_Visit_Id,"
                    + "DSP.Quantity_Provided , "
                    + "DSP.DCR_Code," +
                    "MUP.Current_Stock,DSP.Prd_type_name,DSP.Prd_type_code "
                    + "from tran_dcr_hospital_Sample_Details DSP "
                    + " inner join "
                    + " mst_User_Products MUP"
                    + " on MUP.Product_Code = DSP.Product_Code "
                    +" where DSP.DCR_Id='" + dcrId + "'";
            cursor = mSQLiteDatabase.rawQuery(strQry, null);
            productQuantity = getChemistSampleListCursor(cursor);

            // Each product row's batch lookup uses that row's own Hos_Visit_Id, so batches from
            // other visits are not mixed in.
            for (DCRSampleProducts productEachList : productQuantity) {
                List<DCRSampleProducts> productBatchDetailsLists = getDCRBatchDetailsWith(dcrId, productEachList.getVisit_Id(), productEachList.getProduct_Code(), "Field_Hospital");
                productEachList.setProducbatchlist(productBatchDetailsLists);
            }

            for (DCRSampleProducts listProduct : productQuantity) {
                // Repeats the lookup. When any batch exists, Quantity_Provided is overwritten with
                // the sum of the batches' positive quantities, and the batches are also stored on
                // LstHospitalSampleProductBatch. For example, batches of 2, 3 and 0 give 5, while
                // a product without batches keeps its own quantity.
                List<DCRSampleProducts> listSample = new ArrayList<>(getDCRBatchDetailsWith(dcrId, listProduct.getVisit_Id(), listProduct.getProduct_Code(), "Field_Hospital"));
                if (listSample.size() > 0) {
                    int qunaity = 0;
                    for (DCRSampleProducts sample : listSample) {
                        if (sample.getQuantity_Provided() > 0) {
                            qunaity += sample.getQuantity_Provided();
                        }
                    }
                    listProduct.setQuantity_Provided(qunaity);
                    listProduct.setLstHospitalSampleProductBatch(listSample);
                }
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return productQuantity;
    }
    /**
     * To Update entered samples while unapproving DCR in Hospital Visit.
     * @param productQuantity
     */
    public void UpdateDCRSamplesDataFromAPI(List<DCRSampleProducts> productQuantity) {
        try {
            // Re-inserts rows received from the server after an unapprove. Each row's DCR_Code is
            // mapped to a local DCR_Id with Flag 1, and rows whose code has no match are skipped.
            // Unlike bulkInsertSamplePromotionBulkInsert, nothing is deleted first and stock stays
            // unchanged.
            DBConnectionOpen();
            for (DCRSampleProducts samples : productQuantity) {
                // Called while this method holds the connection open.
                // GetDCRIdForUnapproveDCRInsert needs that, because it does not open a connection
                // itself.
                int DCR_id = GetDCRIdForUnapproveDCRInsert(samples.getDCR_Code(), 1);
                ContentValues values = new ContentValues();
                if (DCR_id > -1) {
                    values.clear();
                    values.clear();
                    values.put(DCR_ID, DCR_id);
                    values.put(PRODUCT_CODE, samples.getProduct_Code());
                    values.put("Product_Name", samples.getProduct_Name());
                    values.put(QUANTITY_PROVIDED, samples.getQuantity_Provided());
                    values.put("Hos_Visit_Id", samples.getVisit_Id());
                    values.put(DCR_CODE, samples.getDCR_Code());
                    values.put("Hospital_Visit_Code", samples.getHV_Visit_Id());
                    values.put(PRODUCT_TYPE_CODE, samples.getProduct_Type_Code());
                    values.put(PRODUCT_TYPE_NAME, samples.getProduct_Type_Name());
                    if (samples.getLstHospitalSampleStaging() != null && samples.getLstHospitalSampleStaging().size() > 0) {
                        for (DCRSampleProducts productBatchDetailsList : samples.getLstHospitalSampleStaging()) {
                            ContentValues values1 = new ContentValues();
                            values1.put(DCR_ID, DCR_id);
                            values1.put(VISIT_ID, samples.getVisit_Id());
                            values1.put(DCR_VISIT_CODE, samples.getDCR_Visit_Code());
                            values1.put(DCR_CODE, samples.getDCR_Code());
                            values1.put(PRODUCT_CODE, samples.getProduct_Code());
                            // As in the bulk insert, the batch quantity stored is the staging
                            // entry's Batch_Current_Stock.
                            values1.put(QUANTITY_PROVIDED, productBatchDetailsList.getBatch_Current_Stock());
                            values1.put(DCR_SAMPLE_BATCH_ENTITY_TYPE, "Field_Hospital");
                            values1.put(DCR_SAMPLE_BATCH_NAME, productBatchDetailsList.getBatch_Number());
                            mSQLiteDatabase.insert(TABLE_DCR_SAMPLE_BATCH_DETAILS, null, values1);
                        }
                    }
                    mSQLiteDatabase.insert("tran_dcr_hospital_Sample_Details", null, values);
                }
            }
        } finally {
            DBConnectionClose();
        }
    }
    /**
     * To find new DCR ID while updating and unapproving DCR.
     * @param DcrCode
     */
    public int GetDCRIdForUnapproveDCRInsert(String DcrCode, int Flag) {

        // Finds the DCR in tran_DCR_Master with this code and flag whose status is 0 or 3. When
        // several rows match, the first one returned wins, and -1 means none matched.
        String currentStatusQry = "SELECT " + DCR_ID + " FROM tran_DCR_Master WHERE DCR_Code=?"
                + " AND " + "Flag = " + Flag + " AND DCR_Status IN(0,3)";
        int dcrId = -1;
        try {
            Cursor c = mSQLiteDatabase.rawQuery(currentStatusQry, new String[]{DcrCode});
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                dcrId = c.getInt(c.getColumnIndex(DCR_ID));
                c.close();
            }
            c.close();
        } catch (Throwable throwable) {

        }
        return dcrId;
    }

    /**
     * Fetches hospital samples for the given parameters from the server asynchronously and passes
     * them to sampleDetails without storing them. Without a network, the failure callback fires at
     * once on the calling thread.
     */
    public void getHospitalSamplePromotionListService(DCRParameterV59 dcrParameter) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            HospitalDayService mHospitalSampleProductService = RetrofitAPIBuilder.getInstance().create(HospitalDayService.class);
            Call<APIResponse<DCRSampleProducts>> call = mHospitalSampleProductService.getHospitalSampleDetails(dcrParameter);
            call.enqueue(new Callback<APIResponse<DCRSampleProducts>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRSampleProducts>> call, Response<APIResponse<DCRSampleProducts>> response) {
                    APIResponse<DCRSampleProducts> hospitalSampleProductsAPIResponse = response.body();

                    if (hospitalSampleProductsAPIResponse != null) {

                        // Only status 1 counts as success. Any other status reports the status and
                        // the server message. The result is cast to ArrayList, so getResult must
                        // hold one.
                        if (hospitalSampleProductsAPIResponse.getStatus() == 1) {
                            ArrayList<DCRSampleProducts> productlist = (ArrayList<DCRSampleProducts>) hospitalSampleProductsAPIResponse.getResult();
                            sampleDetails.GetDCRChemistDaySampleDetailsSuccess(productlist);
                        } else {
                            sampleDetails.GetDCRChemistDaySampleDetailsFailure("status - " + hospitalSampleProductsAPIResponse.getStatus() + ", Message : " + hospitalSampleProductsAPIResponse.getMessage());
                        }
                    } else {
                        // Retrofit returns a null body for unsuccessful HTTP responses, and that
                        // case is reported here as no records.
                        sampleDetails.GetDCRChemistDaySampleDetailsFailure("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DCRSampleProducts>> call, Throwable t) {
                    // Network errors and errors while building the request or reading the response
                    // arrive here, reported with their message.
                    sampleDetails.GetDCRChemistDaySampleDetailsFailure("onFailure :" + t.getMessage());
                }
            });
        } else {
            sampleDetails.GetDCRChemistDaySampleDetailsFailure("No Network");
        }
    }


    /**
     * Must be called before insertChemistSampleList, which reports through this listener.
     */
    public void setInsertDCRChemistDaySamplePromotion(InsertDCRChemistDaySamplePromotion insertDCRChemistDaySamplePromotion) {
        this.mInsertDCRChemistDaySamplePromotion = insertDCRChemistDaySamplePromotion;
    }

    public interface GetDCRChemistDaySamplePromotion {
        void GetDCRChemistDaySamplePromotionSuccess(List<DCRChemistDaySamplePromotion> sampleList);

        void GetDCRChemistDaySamplePromotionFailure(String ErrorMsg);
    }

    public void setGetDCRChemistSamplePromotion(GetDCRChemistDaySamplePromotion getDCRChemistDaySamplePromotion) {
        this.mGetDCRChemistDaySamplePromotion = getDCRChemistDaySamplePromotion;
    }

    /**
     * Must be set before the reads and the service call that report through it.
     * deleteChemistSamples replaces it when asked to update stock.
     */
    public void setGetDCRChemistSampleDetails(GetDCRChemistDaySampleDetails getDCRChemistSampleDetails) {
        this.sampleDetails = getDCRChemistSampleDetails;
    }
}
