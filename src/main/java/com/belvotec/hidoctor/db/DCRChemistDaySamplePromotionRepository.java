/*
 * Keeps a local SQLite record of samples and promotional products handed out during chemist
 * visits, with per-batch quantities in a shared batch table under the entity type 'Field_Chemist',
 * and moves that data between the server, the local tables and the stock counts of the product
 * masters. Rows arrive either from the server (a full replace or a per-DCR refresh) or from
 * callers through insertChemistSampleList. That method first gives the visit's old quantities back
 * to stock, rewrites the rows, then takes the new quantities out of stock. The query and write
 * methods open the shared connection field themselves and close it when done, so no method can
 * count on it staying open across a call to another one. Results go back through three listener
 * interfaces that callers must set before the methods that use them, and the network calls answer
 * on Retrofit's callback.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.belvotec.hidoctor.API.service.ChemistDayService;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRChemistDaySamplePromotion;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DCRChemistDaySamplePromotionRepository {
    /**
     * Batch table shared with other entity types; every write and delete here stamps or filters
     * Entity_Type = 'Field_Chemist', and every read is called with that type, so rows of other
     * entity types are left alone.
     */
    public static final String TABLE_DCR_SAMPLE_BATCH_DETAILS = "tran_DCR_Sample_Batch_Details";
    public static final String DCR_SAMPLE_BATCH_ID = "Batch_Id";
    public static final String DCR_ID = "DCR_Id";
    public static final String VISIT_ID = "Visit_Id";
    public static final String DCR_VISIT_CODE = "DCR_Visit_Code";
    public static final String DCR_CODE = "DCR_Code";
    public static final String PRODUCT_CODE = "Product_Code";
    public static final String QUANTITY_PROVIDED = "Quantity_Provided";
    public static final String DCR_SAMPLE_BATCH_ENTITY_TYPE = "Entity_Type";
    public static final String DCR_SAMPLE_BATCH_NAME = "Batch_Number";
    public static final String PRODUCT_TYPE_CODE = "Prd_type_code";
    public static final String PRODUCT_TYPE_NAME = "Prd_type_name";
    private static final LogTracer LOG_TRACER = LogTracer
            .instance(DCRChemistDaySamplePromotionRepository.class);

    /**
     * Set only in UpdateDCRSamplesDataFromAPI, where it maps each server DCR code to a local DCR
     * id.
     */
    DCRChemistDayVisitRepository dcrChemistDayVisitRepository;

    /**
     * Listener for sample lists read as DCRChemistDaySamplePromotion objects; the server fetch and
     * GetDCRChemistSampleProductsBasedOnDCRIdAndVisitId call it, so set it with
     * setGetDCRChemistSamplePromotion before calling either.
     */
    public interface GetDCRChemistDaySamplePromotion {
        void GetDCRChemistDaySamplePromotionSuccess(
                List<DCRChemistDaySamplePromotion> DCRChemistDaySampleList);

        void GetDCRChemistDaySamplePromotionFailure(String failureRsn);
    }

    /**
     * Listener for insertChemistSampleList; success receives the number of list items written, or
     * 0 when the list was empty and the visit's samples were only cleared.
     */
    public interface InsertDCRChemistDaySamplePromotion {
        void InsertDCRChemistDaySamplePromotionSuccess(int rowCount);

        void InsertDCRChemistSamplePromotionFailure(String failureRsn);
    }

    GetDCRChemistDaySamplePromotion mGetDCRChemistDaySamplePromotion;
    InsertDCRChemistDaySamplePromotion mInsertDCRChemistDaySamplePromotion;
    /**
     * Shared listener for DCRSampleProducts lists. deleteChemistSamples replaces it with its own
     * when asked to restore stock, so a caller that relies on it must set it again afterwards.
     */
    GetDCRChemistDaySampleDetails sampleDetails;
    /**
     * Used to build the database helper, to read the user, region and company codes from
     * preferences, and to check the network.
     */
    Context mContext;

    /**
     * Only builds the helper; no database is opened until a method calls DBConnectionOpen.
     */
    public DCRChemistDaySamplePromotionRepository(Context context) {
        this.mContext = context;
        mDatabaseHandler = new DatabaseHandler(mContext);
    }

    private DatabaseHandler mDatabaseHandler = null;
    /**
     * Single connection shared by all methods and reassigned on every open; helpers open and close
     * it themselves, which is why readers close their cursor before calling other helpers.
     */
    private SQLiteDatabase mSQLiteDatabase = null;

    /**
     * Gets the writable database from the helper and stores it in the shared field; each method
     * below pairs it with DBConnectionClose.
     */
    public void DBConnectionOpen() {
        mSQLiteDatabase = mDatabaseHandler.getWritableDatabase();
    }

    /**
     * Precondition: DBConnectionOpen must have run at least once, since the field starts null;
     * closing a handle that is already closed is skipped by the isOpen check.
     */
    public void DBConnectionClose() {
        if (mSQLiteDatabase.isOpen()) mSQLiteDatabase.close();
    }

    private static final String PRODUCT_NAME = "Product_Name";
    private static final String CV_USER_CODE = "Chemist_User_Code";
    private static final String CV_REGION_CODE = "Chemist_Region_Code";
    private static final String CV_VISIT_ID = "Chemist_Visit_Id";
    private static final String CV_CODE = "Chemist_Visit_Code";
    /**
     * Main table of chemist visit samples, one row per product per visit; per-visit reads and
     * deletes key on DCR_Id plus Chemist_Visit_Id.
     */
    private static final String TABLE_CHEMIST_SAMPLE_PROMOTION = "tran_dcr_Chemist_Sample_Promotion";

    /**
     * Returns the CREATE statement; IF NOT EXISTS lets it run again on an existing database
     * without error and without dropping rows.
     */
    public static String Create_Chemist_Sample_Promotion() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_CHEMIST_SAMPLE_PROMOTION + "("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + DCR_ID + " INT,"
                + CV_VISIT_ID + " INT,"
                + PRODUCT_CODE + " TEXT,"
                + PRODUCT_NAME + " TEXT,"
                + QUANTITY_PROVIDED + " INT,"
                + CV_CODE + " TEXT,"
                + CV_USER_CODE + " TEXT,"
                + CV_REGION_CODE + " TEXT,"
                + DCR_CODE + " TEXT);";
    }

    /**
     * Replaces the entire chemist sample table, not only the DCRs in the list. All Field_Chemist
     * rows of the batch table are cleared as well.
     */
    public void chemistDaySamplePromotionBulkInsert(
            List<DCRChemistDaySamplePromotion> dcrChemistDaysAmlePromotionList) {
        // Clears the main table in its own open/close cycle, before this method opens the
        // connection again for the inserts.
        DeleteAllChemistSamplesList();
        DBConnectionOpen();
        try {
            // Only Field_Chemist batch rows are removed; batch rows of other entity types stay.
            mSQLiteDatabase.delete(
                    TABLE_DCR_SAMPLE_BATCH_DETAILS,
                    DCR_SAMPLE_BATCH_ENTITY_TYPE + "='Field_Chemist'",
                    null);
            // One ContentValues is reused and cleared for each item, while each batch row gets a
            // fresh one.
            ContentValues sampleContentValues = new ContentValues();
            for (DCRChemistDaySamplePromotion item : dcrChemistDaysAmlePromotionList) {
                sampleContentValues.clear();
                sampleContentValues.put(DCR_ID, item.getDCR_Id());
                sampleContentValues.put(CV_VISIT_ID, item.getCV_Visit_Id());
                sampleContentValues.put(PRODUCT_CODE, item.getProduct_Code());
                sampleContentValues.put(PRODUCT_NAME, item.getProduct_Name());
                sampleContentValues.put(QUANTITY_PROVIDED, item.getQuantity_Provided());
                sampleContentValues.put(CV_USER_CODE, item.getCV_User_Code());
                sampleContentValues.put(CV_REGION_CODE, item.getCV_Region_Code());
                // Chemist_Visit_Code receives the same visit id as Chemist_Visit_Id.
                sampleContentValues.put(CV_CODE, item.getCV_Visit_Id());
                sampleContentValues.put(DCR_CODE, item.getDCR_Code());
                sampleContentValues.put(PRODUCT_TYPE_CODE, item.getProduct_Type_Code());
                sampleContentValues.put(PRODUCT_TYPE_NAME, item.getProduct_Type_Name());

                // Batch rows carry the item's DCR and visit keys, with the visit id stored in both
                // Visit_Id and DCR_Visit_Code, and take their quantity from the batch's current
                // stock value rather than from a provided quantity.
                if (item.getLstuserproductbatch() != null && item.getLstuserproductbatch().size() > 0) {
                    for(DCRChemistDaySamplePromotion dcrSamplePromotion : item.getLstuserproductbatch()) {
                        ContentValues batchContentValues = new ContentValues();
                        batchContentValues.put(DCR_ID, item.getDCR_Id());
                        batchContentValues.put(VISIT_ID, item.getCV_Visit_Id());
                        batchContentValues.put(DCR_VISIT_CODE, item.getCV_Visit_Id());
                        batchContentValues.put(DCR_CODE, item.getDCR_Code());
                        batchContentValues.put(PRODUCT_CODE, item.getProduct_Code());
                        batchContentValues.put(QUANTITY_PROVIDED, dcrSamplePromotion.getBatch_Current_Stock());
                        batchContentValues.put(DCR_SAMPLE_BATCH_NAME, dcrSamplePromotion.getBatch_Number());
                        batchContentValues.put(DCR_SAMPLE_BATCH_ENTITY_TYPE, "Field_Chemist");
                        mSQLiteDatabase.insert(
                                TABLE_DCR_SAMPLE_BATCH_DETAILS,
                                null,
                                batchContentValues);
                    }
                }

                // The returned row id is not checked; a failed insert returns -1 and the loop goes
                // on to the next item.
                long results = mSQLiteDatabase.insert(
                        TABLE_CHEMIST_SAMPLE_PROMOTION,
                        null,
                        sampleContentValues);

            }
        } catch (Exception ex) {
            // An exception ends the loop, so items after the failing one are not written, while
            // rows already inserted stay because no transaction wraps the method.
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Removes every row of the main table; batch rows are untouched.
     */
    public void DeleteAllChemistSamplesList() {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete(TABLE_CHEMIST_SAMPLE_PROMOTION, null, null);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Replaces the samples of one visit (DCR_Id plus visit id) with the given list and keeps
     * product and batch stock in step. Example for one product with stock 20, old quantity 4 and
     * new quantity 6: the first pass adds 4 (24), the old rows are deleted, the new row is
     * written, and the second pass subtracts 6 (18), a net change of -2. The entity type
     * NO_VALIDATION, in any letter case, skips both stock passes; a null or empty entity type does
     * not.
     */
    public void insertChemistSampleList(List<DCRSampleProducts> samplePromotions, int DCR_Id, int DCR_Visit_ID, String entityType) {

        // Counts list items written; the count is reported to the insert listener.
        int counter = 0;
        // A null list takes the else branch just as an empty one does.
        if (samplePromotions != null && samplePromotions.size() > 0) {

            List<DCRSampleProducts> productOfTotalQty = new ArrayList<>();
            List<DCRSampleProducts> batchProductOfTotalQty = new ArrayList<>();

            // Before deleting, adds the visit's old quantities back to product and batch stock so
            // they can be taken out afresh below. These calls sit outside the try, so their
            // exceptions reach the caller and the listener hears nothing.
            if (TextUtils.isEmpty(entityType) || !entityType.equalsIgnoreCase("NO_VALIDATION")) {
                productOfTotalQty = GetDCRSampleProductsBasedOnDCRIdAndVisitIdForQtyUpdate(DCR_Id, DCR_Visit_ID);
                batchProductOfTotalQty=getDCRBatchDetailsWith(DCR_Id,DCR_Visit_ID,"Field_Chemist");
                UpdateCurrentStockInSamples("+", productOfTotalQty);
                UpdateCurrentStockInSamplesBatch("+", batchProductOfTotalQty);
            }
            // false because stock was already given back above; true would add the same quantities
            // back a second time.
            deleteChemistSamples( DCR_Id,DCR_Visit_ID,false);

            try {
                DBConnectionOpen();

                ContentValues sampleContentValues = new ContentValues();
                // Each product row is written after its batch rows; batch rows here store the
                // provided quantity per batch, unlike the server loads, which store the batch's
                // current stock.
                for (DCRSampleProducts item : samplePromotions) {
                    sampleContentValues.clear();
                    sampleContentValues.put(DCR_ID, DCR_Id);
                    sampleContentValues.put(PRODUCT_CODE, item.getProduct_Code());
                    sampleContentValues.put(PRODUCT_NAME, item.getProduct_Name());
                    sampleContentValues.put(QUANTITY_PROVIDED, item.getQuantity_Provided());
                    sampleContentValues.put(CV_USER_CODE, item.getCV_User_Code());
                    sampleContentValues.put(CV_REGION_CODE, item.getCV_Region_Code());
                    sampleContentValues.put(CV_VISIT_ID, DCR_Visit_ID);
                    sampleContentValues.put(DCR_CODE, item.getDCR_Code());
                    sampleContentValues.put(PRODUCT_TYPE_NAME, item.getProduct_Type_Name());
                    sampleContentValues.put(PRODUCT_TYPE_CODE, item.getProduct_Type_Code());
                    if (item.getProducbatchlist() != null && item.getProducbatchlist().size() > 0) {
                        for (DCRSampleProducts dcrSampleProducts : item.getProducbatchlist()) {
                            ContentValues batchContentValues = new ContentValues();
                            batchContentValues.put(DCR_ID, DCR_Id);
                            batchContentValues.put(VISIT_ID, DCR_Visit_ID);
                            batchContentValues.put(DCR_VISIT_CODE, item.getDCR_Visit_Code());
                            batchContentValues.put(DCR_CODE, item.getDCR_Code());
                            batchContentValues.put(PRODUCT_CODE, item.getProduct_Code());
                            batchContentValues.put(QUANTITY_PROVIDED, dcrSampleProducts.getQuantity_Provided());
                            batchContentValues.put(DCR_SAMPLE_BATCH_ENTITY_TYPE, "Field_Chemist");
                            batchContentValues.put(DCR_SAMPLE_BATCH_NAME, dcrSampleProducts.getBatch_Number());
                            mSQLiteDatabase.insert(
                                    TABLE_DCR_SAMPLE_BATCH_DETAILS,
                                    null,
                                    batchContentValues);
                        }
                    }

                    mSQLiteDatabase.insert(
                            TABLE_CHEMIST_SAMPLE_PROMOTION,
                            null,
                            sampleContentValues);
                    counter = counter + 1;
                }
                // Closed before the second stock pass because those helpers open and close the
                // connection themselves.
                DBConnectionClose();

                // Reads the rows just written back through the join with mst_User_Products, so
                // products missing from that master table are not subtracted, then takes the new
                // quantities out of product and batch stock.
                if (TextUtils.isEmpty(entityType) || !entityType.equalsIgnoreCase("NO_VALIDATION")) {
                    productOfTotalQty = GetDCRSampleProductsBasedOnDCRIdAndVisitIdForQtyUpdate(DCR_Id,DCR_Visit_ID);
                    batchProductOfTotalQty=getDCRBatchDetailsWith(DCR_Id,DCR_Visit_ID,"Field_Chemist");
                    UpdateCurrentStockInSamples("-", productOfTotalQty);
                    UpdateCurrentStockInSamplesBatch("-", batchProductOfTotalQty);
                }
                // Reached only if every step above ran without throwing; counter counts loop
                // passes, not checked inserts.
                mInsertDCRChemistDaySamplePromotion.InsertDCRChemistDaySamplePromotionSuccess(counter);
            } catch (Exception e) {
                // mInsertDCRChemistDaySamplePromotion must already be set, on this path as on the
                // success path.
                mInsertDCRChemistDaySamplePromotion.InsertDCRChemistSamplePromotionFailure(e.getMessage());
            } finally {
                // The close above may already have run, so only a still-open handle is closed
                // here.
                if (mSQLiteDatabase.isOpen()) DBConnectionClose();
            }

        } else
            try{
                // Null or empty list: the visit's old quantities go back to stock whatever the
                // entity type, then its rows are removed and success with 0 is reported.
                List<DCRSampleProducts> productOfTotalQty = GetDCRSampleProductsBasedOnDCRIdAndVisitIdForQtyUpdate(DCR_Id,DCR_Visit_ID);
                List<DCRSampleProducts> batchProductOfTotalQty=getDCRBatchDetailsWith(DCR_Id,DCR_Visit_ID,"Field_Chemist");
                UpdateCurrentStockInSamples("+", productOfTotalQty);
                UpdateCurrentStockInSamplesBatch("+", batchProductOfTotalQty);
                deleteChemistSamples( DCR_Id,DCR_Visit_ID,false);
                mInsertDCRChemistDaySamplePromotion.InsertDCRChemistDaySamplePromotionSuccess(0);
            } catch (Throwable e) {
                // failures while clearing the samples are ignored
            }
    }


    /**
     * Totals Quantity_Provided per product across every DCR and visit in the main table. For
     * example, rows of product P with 2 and 3 give one entry P with 5, and an empty table gives an
     * empty list.
     */
    public List<DCRSampleProducts> GetTotalQtyProvidedBasedOnProducts() {
        String sqlQuery = "";
        List<DCRSampleProducts> returnlist = new ArrayList<>();
        try {
            DBConnectionOpen();
            sqlQuery = "SELECT Product_Code, SUM(Quantity_Provided) AS Total_QtyProvided FROM " + TABLE_CHEMIST_SAMPLE_PROMOTION + " GROUP BY Product_Code";
            Cursor spCursor = mSQLiteDatabase.rawQuery(sqlQuery, null);
            returnlist = getTotalQtyProvidedCursor(spCursor);
            spCursor.close();
        } finally {
            DBConnectionClose();
        }
        return returnlist;
    }

    /**
     * Reads the Product_Code and Total_QtyProvided columns by name, so the query must alias its
     * sum as Total_QtyProvided; a null or empty cursor yields an empty list. The cursor is left
     * for the caller to close.
     */
    public List<DCRSampleProducts> getTotalQtyProvidedCursor(Cursor cursor) {
        List<DCRSampleProducts> list = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex_Product_Code = cursor.getColumnIndex(PRODUCT_CODE);
            int columnIndex_QtyProvided = cursor.getColumnIndex("Total_QtyProvided");
            do {
                String Product_Code = cursor.getString(columnIndex_Product_Code);
                int Total_QtyProvided = cursor.getInt(columnIndex_QtyProvided);
                DCRSampleProducts samplepromotion = new DCRSampleProducts();
                samplepromotion.setProduct_Code(Product_Code);
                samplepromotion.setQuantity_Provided(Total_QtyProvided);
                list.add(samplepromotion);
            } while (cursor.moveToNext());
        }
        return list;
    }

    /**
     * Lists one visit's rows joined with mst_User_Products; the stock passes of
     * insertChemistSampleList use it, so only products present in that master table are adjusted.
     * The ids are quoted as text in the WHERE clause and match the INT columns through SQLite's
     * type affinity.
     */
    public List<DCRSampleProducts> GetDCRSampleProductsBasedOnDCRIdAndVisitIdForQtyUpdate(int dcrId, int visitid) {
        String sqlQuery = "";
        String sqlSubQuery = "";
        List<DCRSampleProducts> samplePromotions = new ArrayList<>();
        sqlSubQuery = "select _id, " +
                "" + TABLE_CHEMIST_SAMPLE_PROMOTION + "." + DCR_ID + "," +
                "" + TABLE_CHEMIST_SAMPLE_PROMOTION + "." + PRODUCT_CODE + "," +
                "" + TABLE_CHEMIST_SAMPLE_PROMOTION + "." + PRODUCT_NAME + ", " +
                "" + TABLE_CHEMIST_SAMPLE_PROMOTION + "." + QUANTITY_PROVIDED + " " +
                ",Chemist_User_Code, " +
                "Chemist_Region_Code, " +
                "" + TABLE_CHEMIST_SAMPLE_PROMOTION + "." + DCR_CODE + " ," +
                "mst_User_Products.Current_Stock, " +
                "" + TABLE_CHEMIST_SAMPLE_PROMOTION + "." + PRODUCT_TYPE_NAME + "," +
                "" + TABLE_CHEMIST_SAMPLE_PROMOTION + "." + PRODUCT_TYPE_CODE + " " +
                "from " + TABLE_CHEMIST_SAMPLE_PROMOTION + " " +
                "INNER JOIN mst_User_Products " +
                "ON mst_User_Products.Product_Code = " + TABLE_CHEMIST_SAMPLE_PROMOTION + ".Product_Code where DCR_Id=" + "'" + dcrId + "' AND Chemist_Visit_Id=" +
                "'" + visitid + "' ";
        sqlQuery = sqlSubQuery;
        try {
            DBConnectionOpen();
            Cursor spCursor = mSQLiteDatabase.rawQuery(sqlQuery, null);
            samplePromotions = getChemistSampleListCursor(spCursor);
            spCursor.close();
        } finally {
            DBConnectionClose();
        }
        return samplePromotions;
    }


    /**
     * Same join as the overload above, but over every visit of the DCR.
     */
    public List<DCRSampleProducts> GetDCRSampleProductsBasedOnDCRIdAndVisitIdForQtyUpdate(int dcrId) {
        String sqlQuery = "";
        String sqlSubQuery = "";
        List<DCRSampleProducts> samplePromotions = new ArrayList<>();
        sqlSubQuery = "select _id, " +
                "" + TABLE_CHEMIST_SAMPLE_PROMOTION + "." + DCR_ID + "," +
                "" + TABLE_CHEMIST_SAMPLE_PROMOTION + "." + PRODUCT_CODE + "," +
                "" + TABLE_CHEMIST_SAMPLE_PROMOTION + "." + PRODUCT_NAME + ", " +
                "" + TABLE_CHEMIST_SAMPLE_PROMOTION + "." + QUANTITY_PROVIDED + " " +
                ",Chemist_User_Code, " +
                "Chemist_Region_Code, " +
                "" + TABLE_CHEMIST_SAMPLE_PROMOTION + "." + DCR_CODE + " ," +
                "mst_User_Products.Current_Stock, " +
                "" + TABLE_CHEMIST_SAMPLE_PROMOTION + "." + PRODUCT_TYPE_NAME + "," +
                "" + TABLE_CHEMIST_SAMPLE_PROMOTION + "." + PRODUCT_TYPE_CODE + " " +
                "from " + TABLE_CHEMIST_SAMPLE_PROMOTION + " " +
                "INNER JOIN mst_User_Products " +
                "ON mst_User_Products.Product_Code = " + TABLE_CHEMIST_SAMPLE_PROMOTION + ".Product_Code where DCR_Id=" + "'" + dcrId + "'";
        sqlQuery = sqlSubQuery;
        try {
            DBConnectionOpen();
            Cursor spCursor = mSQLiteDatabase.rawQuery(sqlQuery, null);
            samplePromotions = getChemistSampleListCursor(spCursor);
            spCursor.close();
        } finally {
            DBConnectionClose();
        }
        return samplePromotions;
    }


    /**
     * Adds or subtracts each batch row's quantity from the row of mst_User_Products_Batch with the
     * same product code and batch number. OperationType is pasted into the SQL as the operator, so
     * it must be + or -; the quantity goes in as a literal number, while the keys are bound
     * arguments. After the loop any negative stock in the whole table, not only in the rows
     * touched, is set to 0: stock 2 minus 5 ends at 0, not -3.
     */
    public void UpdateCurrentStockInSamplesBatch(final String OperationType, List<DCRSampleProducts> SampleProducts) {
        try {
            DBConnectionOpen();
            for (DCRSampleProducts product : SampleProducts) {
                String SampleMaster_QueryStr = "UPDATE mst_User_Products_Batch " +
                        "SET Current_Stock=Current_Stock " + OperationType + product.getQuantity_Provided() + " Where " + PRODUCT_CODE + " = ? And "+DCR_SAMPLE_BATCH_NAME+"=?";
                mSQLiteDatabase.execSQL(SampleMaster_QueryStr, new Object[]{product.getProduct_Code(), product.getBatch_Number()});
            }
            String resetNegativeToZero = "UPDATE mst_User_Products_Batch " +
                    "SET Current_Stock = 0 " +
                    "WHERE Current_Stock < 0";
            mSQLiteDatabase.execSQL(resetNegativeToZero);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Product-level counterpart: stock 10 with + 3 gives 13, and with - 3 gives 7. It matches on
     * product code only, so several list entries for one product each apply their quantity in
     * turn. The final reset to 0 covers every product, not only those in the list.
     */
    public void UpdateCurrentStockInSamples(final String OperationType, List<DCRSampleProducts> SampleProducts) {
        try {
            DBConnectionOpen();
            for (DCRSampleProducts product : SampleProducts) {
                //Adjust the Current Stock
                String SampleMaster_QueryStr = "UPDATE mst_User_Products " +
                        "SET Current_Stock=Current_Stock " + OperationType + product.getQuantity_Provided() + " Where " + PRODUCT_CODE + " = ?";
                mSQLiteDatabase.execSQL(SampleMaster_QueryStr, new Object[]{product.getProduct_Code()});
            }

            //Reset Current_Stock to 0 upon negative
            String resetNegativeToZero = "UPDATE mst_User_Products " +
                    "SET Current_Stock = 0 " +
                    "WHERE Current_Stock < 0";
            mSQLiteDatabase.execSQL(resetNegativeToZero);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Deletes one visit's main and batch rows. With is_Sample_Batch_Present true it first gives
     * their stock back: it installs its own sampleDetails listener, replacing any set by a caller,
     * and reads the visit's rows. That read calls the listener synchronously, which adds product
     * quantities back through DCRSampleProductsRepository and batch quantities through this class.
     * Errors at any step are only logged, so an error before the deletes leaves the rows in place.
     */
    public void deleteChemistSamples(int dcrId, int DCR_Visit_Id, boolean is_Sample_Batch_Present) {
        try {
            if (is_Sample_Batch_Present) {
                setGetDCRChemistSampleDetails(new GetDCRChemistDaySampleDetails() {
                    @Override
                    public void GetDCRChemistDaySampleDetailsSuccess(List<DCRSampleProducts> DCRSamplePromotionList) {
                        // A failed or empty read leaves stock unchanged, and the deletes below
                        // still run.
                        if (DCRSamplePromotionList != null && DCRSamplePromotionList.size() > 0) {
                            DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(mContext);
                            dcrSampleProductsRepository.UpdateCurrentStockInSamples("+", DCRSamplePromotionList);
                            List<DCRSampleProducts> batchDetailsWith= getDCRBatchDetailsWith(dcrId, DCR_Visit_Id, "Field_Chemist");
                            if(batchDetailsWith != null && batchDetailsWith.size() > 0){
                                UpdateCurrentStockInSamplesBatch("+", batchDetailsWith);
                            }
                        }
                    }

                    @Override
                    public void GetDCRChemistDaySampleDetailsFailure(String failureRsn) {

                    }
                });
                getSamplePromotionListDCRIdANDVisitIdFromDB(dcrId, DCR_Visit_Id);
            }
            // Reopened here because the read above closes the connection in its finally.
            DBConnectionOpen();
            String queryStr = "DELETE FROM " + TABLE_CHEMIST_SAMPLE_PROMOTION + " WHERE " + DCR_ID + "=" + dcrId + " AND " + CV_VISIT_ID + "=" + DCR_Visit_Id;
            // Only this visit's Field_Chemist batch rows are removed.
            String queryStrBatch = "DELETE FROM " + TABLE_DCR_SAMPLE_BATCH_DETAILS + " WHERE " + DCR_ID + "=" + dcrId
                    + " AND " + VISIT_ID + "= " + DCR_Visit_Id + " AND " + DCR_SAMPLE_BATCH_ENTITY_TYPE + " = 'Field_Chemist'";
            // Two separate statements with no transaction, so an error after the first leaves the
            // batch rows in place.
            mSQLiteDatabase.execSQL(queryStr);
            mSQLiteDatabase.execSQL(queryStrBatch);
        } catch (Throwable e) {
            Log.d("Delete Accomp Error", "" + e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Reads one visit's rows joined with mst_User_Products, including Min_Count, Max_Count and the
     * master's type name, attaches each product's Field_Chemist batch rows, and hands the list to
     * sampleDetails; errors are logged and sent to the failure callback. sampleDetails must be set
     * first.
     */
    public void getSamplePromotionListDCRIdANDVisitIdFromDB(int DCR_Id, int DCR_Visit_Id) {
        try {
            List<DCRSampleProducts> eDetailingSamplePromotions = new ArrayList<>();
            DBConnectionOpen();
            String sqlQueryForgetList = "select DSP._id, " +
                    "MUP.Product_type_Name," +
                    "MUP.Min_Count,"+
                    "MUP.Max_Count,"+
                    "DSP." + PRODUCT_CODE + "," +
                    "DSP." + PRODUCT_NAME + "," +
                    "DSP." + DCR_ID + "," +
                    "DSP." + CV_VISIT_ID + "," +
                    "DSP." + QUANTITY_PROVIDED + " " +
                    ",DSP." + CV_USER_CODE + ", " +
                    " DSP." + CV_REGION_CODE + ", " +
                    "DSP." + DCR_CODE + "," +
                    "MUP.Current_Stock" + "," +
                    "DSP." + PRODUCT_TYPE_CODE + "," +
                    "DSP." + PRODUCT_TYPE_NAME + " " +
                    "from " + TABLE_CHEMIST_SAMPLE_PROMOTION + " DSP " +
                    " inner join  mst_User_Products MUP on MUP.Product_Code = DSP.Product_Code " +
                    " where DSP." + DCR_ID + "=" + "'" + DCR_Id + "' AND DSP." + CV_VISIT_ID + "=" +
                    "'" + DCR_Visit_Id + "' ";

            Cursor spCursor = mSQLiteDatabase.rawQuery(sqlQueryForgetList, null);
            eDetailingSamplePromotions = getChemistSampleListCursor(spCursor);
            // Closed before the loop because each batch lookup reopens and closes the shared
            // connection.
            spCursor.close();
            for (DCRSampleProducts dcrSampleProducts : eDetailingSamplePromotions) {
                dcrSampleProducts.setProducbatchlist(getDCRBatchDetailsWith(DCR_Id, DCR_Visit_Id, dcrSampleProducts.getProduct_Code(), "Field_Chemist"));
            }
            // Called synchronously, so a listener that uses this repository runs before this
            // method's finally.
            sampleDetails.GetDCRChemistDaySampleDetailsSuccess(eDetailingSamplePromotions);
        } catch (Exception e) {
            LOG_TRACER.e(e);
            sampleDetails.GetDCRChemistDaySampleDetailsFailure(e.toString());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Same read as getSamplePromotionListDCRIdANDVisitIdFromDB without Min_Count and Max_Count,
     * returned directly. On an exception it logs and returns null if the query itself failed, or
     * the list read so far if a batch lookup failed, so callers must handle null.
     */
    public List<DCRSampleProducts> getSamplePromotionListDCRIdANDVisitIdFromDBWithOutInterface(int DCR_Id, int DCR_Visit_Id) {
        List<DCRSampleProducts> eDetailingSamplePromotions = null;
        try {
            DBConnectionOpen();
            String sqlQueryForgetList = "select DSP._id, MUP.Product_type_Name," +
                    "DSP."+PRODUCT_CODE+"," +
                    "DSP."+PRODUCT_NAME + "," +
                    "DSP."+DCR_ID+ "," +
                    "DSP."+CV_VISIT_ID+ "," +
                    "DSP."+QUANTITY_PROVIDED + " " +
                    ",DSP."+CV_USER_CODE+ ", " +
                    " DSP."+CV_REGION_CODE+ ", " +
                    "DSP."+DCR_CODE+ "," +
                    "MUP.Current_Stock"+ "," +
                    "DSP."+PRODUCT_TYPE_CODE+ "," +
                    "DSP."+PRODUCT_TYPE_NAME+" "+
                    "from "+TABLE_CHEMIST_SAMPLE_PROMOTION+" DSP " +
                    " inner join  mst_User_Products MUP on MUP.Product_Code = DSP.Product_Code " +
                    " where DSP."+DCR_ID+"="+"'"+DCR_Id+"' AND DSP."+CV_VISIT_ID+""+
                    "="+"'"+DCR_Visit_Id+"' ";

            Cursor spCursor=mSQLiteDatabase.rawQuery(sqlQueryForgetList, null);
            eDetailingSamplePromotions=getChemistSampleListCursor(spCursor);
            spCursor.close();
            for (DCRSampleProducts dcrSampleProducts : eDetailingSamplePromotions) {
                dcrSampleProducts.setProducbatchlist(getDCRBatchDetailsWith(DCR_Id,DCR_Visit_Id,dcrSampleProducts.getProduct_Code(),"Field_Chemist"));
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {

            DBConnectionClose();
        }
        return eDetailingSamplePromotions;
    }

    /**
     * Reads one visit's batch rows for the given entity type; the ids go into the SQL as numbers
     * and the entity type is bound.
     */
    private List<DCRSampleProducts> getDCRBatchDetailsWith(int DCR_Id, int DCR_Visit_Id, String entityType) {
        List<DCRSampleProducts> dcrSampleBatchDetailsList = new ArrayList<>();
        String sqlQueryForgetList = " SELECT * from " + TABLE_DCR_SAMPLE_BATCH_DETAILS +
                "  WHERE " + DCR_ID + " = " + DCR_Id +
                " AND " + VISIT_ID + "=" + DCR_Visit_Id +
                " AND " + DCR_SAMPLE_BATCH_ENTITY_TYPE + " = ?";
        try {
            DBConnectionOpen();
            Cursor cursor = mSQLiteDatabase.rawQuery(sqlQueryForgetList, new String[]{entityType});
            dcrSampleBatchDetailsList = GetDCRBatchSampleProductsCursor(cursor);
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return dcrSampleBatchDetailsList;
    }

    /**
     * Same as above, narrowed to one product code, which is bound as the second argument.
     */
    private List<DCRSampleProducts> getDCRBatchDetailsWith(int DCR_Id, int DCR_Visit_Id, String productCode, String entityType) {
        List<DCRSampleProducts> dcrSampleBatchDetailsList = new ArrayList<>();
        String sqlQueryForgetList = " SELECT * from " + TABLE_DCR_SAMPLE_BATCH_DETAILS +
                "  WHERE " + DCR_ID + " = " + DCR_Id +
                " AND " + VISIT_ID + "=" + DCR_Visit_Id +
                " AND " + DCR_SAMPLE_BATCH_ENTITY_TYPE + " = ?" +
                " And " + PRODUCT_CODE + "=?";
        try {
            DBConnectionOpen();
            Cursor cursor = mSQLiteDatabase.rawQuery(sqlQueryForgetList, new String[]{entityType, productCode});
            dcrSampleBatchDetailsList = GetDCRBatchSampleProductsCursor(cursor);
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return dcrSampleBatchDetailsList;
    }

    /**
     * Maps every batch column that SELECT * supplies, looking up the column indexes again for each
     * row; a null or empty cursor gives an empty list.
     */
    private List<DCRSampleProducts> GetDCRBatchSampleProductsCursor(Cursor cursor) {
        List<DCRSampleProducts> list = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                DCRSampleProducts dcrSampleProducts = new DCRSampleProducts();
                dcrSampleProducts.setBatch_Id(cursor.getInt(cursor.getColumnIndex(DCR_SAMPLE_BATCH_ID)));
                dcrSampleProducts.setDCR_Id(cursor.getInt(cursor.getColumnIndex(DCR_ID)));
                dcrSampleProducts.setVisit_Id(cursor.getInt(cursor.getColumnIndex(VISIT_ID)));
                dcrSampleProducts.setProduct_Code(cursor.getString(cursor.getColumnIndex(PRODUCT_CODE)));
                dcrSampleProducts.setBatch_Number(cursor.getString(cursor.getColumnIndex(DCR_SAMPLE_BATCH_NAME)));
                dcrSampleProducts.setQuantity_Provided(cursor.getInt(cursor.getColumnIndex(QUANTITY_PROVIDED)));
                dcrSampleProducts.setEntity_Type(cursor.getString(cursor.getColumnIndex(DCR_SAMPLE_BATCH_ENTITY_TYPE)));
                dcrSampleProducts.setDCR_Visit_Code(cursor.getString(cursor.getColumnIndex(DCR_VISIT_CODE)));
                dcrSampleProducts.setDCR_Code(cursor.getString(cursor.getColumnIndex(DCR_CODE)));
                list.add(dcrSampleProducts);

            } while (cursor.moveToNext());
        }
        return list;
    }

    /**
     * Maps main-table rows and tolerates columns a query leaves out: stock, visit id, the master
     * type name and the min/max counts are set only when present. User and region codes come from
     * the preferences, not from the stored row.
     */
    private ArrayList<DCRSampleProducts> getChemistSampleListCursor(Cursor cursor) {
        ArrayList<DCRSampleProducts> list = new ArrayList<>();

        if(cursor!=null){
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        // Indexes are looked up for each row; getColumnIndex returns -1 for a
                        // column the query did not select, and the checks below rely on that.
                        int colDCR_Sample_Id = cursor.getColumnIndex("_id");
                        int colProduct_Code = cursor.getColumnIndex(PRODUCT_CODE);
                        int colProduct_Name = cursor.getColumnIndex(PRODUCT_NAME);
                        int colQuantity_Provided = cursor.getColumnIndex(QUANTITY_PROVIDED);
                        int colCV_User_Code = cursor.getColumnIndex(CV_USER_CODE);
                        int colCV_Region_Code = cursor.getColumnIndex(CV_REGION_CODE);
                        int colDCR_Code = cursor.getColumnIndex(DCR_CODE);
                        int colCV_Visit_Id = cursor.getColumnIndex(CV_VISIT_ID);
                        int colDCR_Id = cursor.getColumnIndex(DCR_ID);
                        int colCurrent_Stock = cursor.getColumnIndex("Current_Stock");
                        int colProduct_Type_Name = cursor.getColumnIndex("Product_type_Name");
                        int colProduct_Type_Code = cursor.getColumnIndex(PRODUCT_TYPE_CODE);
                        int colPrd_Type_Name = cursor.getColumnIndex(PRODUCT_TYPE_NAME);
                        int colMin_Count=cursor.getColumnIndex("Min_Count");
                        int colMax_Count=cursor.getColumnIndex("Max_Count");
                        DCRSampleProducts temporaryDCRSampleProducts = new DCRSampleProducts();
                        temporaryDCRSampleProducts.setDCR_Sample_Id(cursor.getInt(colDCR_Sample_Id));
                        temporaryDCRSampleProducts.setProduct_Code(cursor.getString(colProduct_Code));
                        temporaryDCRSampleProducts.setProduct_Name(cursor.getString(colProduct_Name));
                        temporaryDCRSampleProducts.setQuantity_Provided(
                                cursor.getInt(colQuantity_Provided));
                        temporaryDCRSampleProducts.setCV_User_Code(PreferenceUtils.getUserCode(mContext));
                        temporaryDCRSampleProducts.setCV_Region_Code(PreferenceUtils.getRegionCode(mContext));
                        temporaryDCRSampleProducts.setDCR_Code(cursor.getString(colDCR_Code));
                        temporaryDCRSampleProducts.setDCR_Id(cursor.getInt(colDCR_Id));
                        if (colCurrent_Stock != -1)
                            temporaryDCRSampleProducts.setCurrent_Stock(cursor.getInt(colCurrent_Stock));
                        if (colCV_Visit_Id != -1)
                            temporaryDCRSampleProducts.setCV_Visit_Id(cursor.getInt(colCV_Visit_Id));
                        // the product master type name wins over the stored type code and name
                        if (colProduct_Type_Name != -1) {
                            temporaryDCRSampleProducts.setProduct_Type_Name(cursor.getString(colProduct_Type_Name));
                            temporaryDCRSampleProducts.setProduct_Type_Code("");
                        } else {
                            temporaryDCRSampleProducts.setProduct_Type_Code(cursor.getString(colProduct_Type_Code));
                            temporaryDCRSampleProducts.setProduct_Type_Name(cursor.getString(colPrd_Type_Name));
                        }
                        if(colMin_Count !=-1)
                            temporaryDCRSampleProducts.setMin_Count(cursor.getInt(colMin_Count));
                        if(colMax_Count !=-1)
                            temporaryDCRSampleProducts.setMax_Count(cursor.getInt(colMax_Count));
                        // Stamped with the moment of reading, so two reads of the same row differ
                        // in these fields.
                        temporaryDCRSampleProducts.setUTC_DateTime(DateHelper.getTimeZone("UTC"));
                        temporaryDCRSampleProducts.setEntered_TimeZone(DateHelper.getTimeZone("GMT"));
                        temporaryDCRSampleProducts.setEntered_OffSet(DateHelper.getOffSet());
                        temporaryDCRSampleProducts.setCreated_DateTime(DateHelper.getCurrentDateAndTime24Hrs());

                        list.add(temporaryDCRSampleProducts);
                    } while (cursor.moveToNext());
                }
            } catch (Exception ex) {
                // An error partway through is logged and the rows mapped so far are returned.
                LOG_TRACER.e(ex);
            }
        }
        return list;
    }

    /**
     * Fetches chemist samples from the server when the network is up; the result or failure
     * reaches mGetDCRChemistDaySamplePromotion on Retrofit's callback, and nothing is stored here.
     * Status 1 means success; any other status, a null body and a transport failure are all
     * reported as failures with a message.
     */
    public void getChemistSamplePromotionListService(DCRParameterV59 dcrParameterV59) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            RetrofitAPIBuilder.getInstance()
                    .create(ChemistDayService.class)
                    .getChemistDaySamplePromotion(dcrParameterV59)
                    .enqueue(new retrofit2.Callback<APIResponse<DCRChemistDaySamplePromotion>>() {
                        @Override
                        public void onResponse(Call<APIResponse<DCRChemistDaySamplePromotion>> call, Response<APIResponse<DCRChemistDaySamplePromotion>> response) {
                            ArrayList<DCRChemistDaySamplePromotion> chemistDaySamplePromotion = new ArrayList<>();
                            APIResponse<DCRChemistDaySamplePromotion> apiResponse = response.body();
                            if (apiResponse != null) {
                                if (apiResponse.getStatus() == 1) {
                                    chemistDaySamplePromotion = (ArrayList<DCRChemistDaySamplePromotion>) apiResponse.getResult();
                                    mGetDCRChemistDaySamplePromotion.GetDCRChemistDaySamplePromotionSuccess(chemistDaySamplePromotion);
                                } else {
                                    mGetDCRChemistDaySamplePromotion.GetDCRChemistDaySamplePromotionFailure("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                                }
                            } else {
                                mGetDCRChemistDaySamplePromotion.GetDCRChemistDaySamplePromotionFailure("response null - No Records");
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<DCRChemistDaySamplePromotion>> call, Throwable t) {
                            mGetDCRChemistDaySamplePromotion.GetDCRChemistDaySamplePromotionFailure("onFailure :" + t.getMessage());
                        }
                    });
        } else {
            // Without a network the failure is reported synchronously, before this method returns.
            mGetDCRChemistDaySamplePromotion.GetDCRChemistDaySamplePromotionFailure("No Network");
        }

    }

    /**
     * Refreshes the samples of DCRs that the server sent and that exist locally, found with
     * GetDCRIdForUnapproveDCRInsert(code, 1); codes that give a negative id are skipped. All
     * deletes run before any insert. If they were interleaved, a second item with the same DCR
     * code would delete the rows the first had just written. Example: for two items of code D1,
     * D1's old rows are cleared in the first loop and both new rows are written in the second.
     */
    public void UpdateDCRSamplesDataFromAPI(List<DCRChemistDaySamplePromotion> ChemistDaySampleProductsList) {
        try {
            dcrChemistDayVisitRepository = new DCRChemistDayVisitRepository(mContext);
            DBConnectionOpen();

            for (DCRChemistDaySamplePromotion item : ChemistDaySampleProductsList) {
                // Deletes match DCR_Code, so every visit of that DCR loses its rows, not only the
                // visits the server sent.
                if (dcrChemistDayVisitRepository.GetDCRIdForUnapproveDCRInsert(item.getDCR_Code(), 1) > -1) {
                    mSQLiteDatabase.delete(
                            TABLE_CHEMIST_SAMPLE_PROMOTION,
                            "DCR_Code = ?",
                            new String[]{item.getDCR_Code()});

                    mSQLiteDatabase.delete(
                            TABLE_DCR_SAMPLE_BATCH_DETAILS,
                            "DCR_Code = ? And "+DCR_SAMPLE_BATCH_ENTITY_TYPE+"='Field_Chemist'",
                            new String[]{item.getDCR_Code()});
                }
            }

            for (DCRChemistDaySamplePromotion item : ChemistDaySampleProductsList) {
                String DCR_Code = item.getDCR_Code();
                int DCR_Id = dcrChemistDayVisitRepository
                        .GetDCRIdForUnapproveDCRInsert(DCR_Code, 1);

                // A fresh ContentValues for each item, so the clear below has nothing to remove.
                ContentValues sampleContentValues = new ContentValues();
                if(DCR_Id > -1) {
                    sampleContentValues.clear();
                    sampleContentValues.put(DCR_ID, DCR_Id);
                    sampleContentValues.put(CV_VISIT_ID, item.getCV_Visit_Id());
                    sampleContentValues.put(PRODUCT_CODE, item.getProduct_Code());
                    sampleContentValues.put(PRODUCT_NAME, item.getProduct_Name());
                    sampleContentValues.put(QUANTITY_PROVIDED, item.getQuantity_Provided());
                    sampleContentValues.put(CV_CODE, item.getCV_Visit_Id());
                    sampleContentValues.put(CV_USER_CODE, item.getCV_User_Code());
                    sampleContentValues.put(CV_REGION_CODE, item.getCV_Region_Code());
                    sampleContentValues.put(DCR_CODE, item.getDCR_Code());
                    sampleContentValues.put(PRODUCT_TYPE_CODE, item.getProduct_Type_Code());
                    sampleContentValues.put(PRODUCT_TYPE_NAME, item.getProduct_Type_Name());

                    // Batch quantities come from the server's current batch stock, and the visit
                    // id fills both Visit_Id and DCR_Visit_Code.
                    if (item.getLstuserproductbatch() != null && item.getLstuserproductbatch().size() > 0) {
                            for(DCRChemistDaySamplePromotion dcrSamplePromotion : item.getLstuserproductbatch()) {
                                ContentValues batchContentValues = new ContentValues();
                                batchContentValues.put(DCR_ID, DCR_Id);
                                batchContentValues.put(VISIT_ID, item.getCV_Visit_Id());
                                batchContentValues.put(DCR_VISIT_CODE, item.getCV_Visit_Id());
                                batchContentValues.put(DCR_CODE, item.getDCR_Code());
                                batchContentValues.put(PRODUCT_CODE, item.getProduct_Code());
                                batchContentValues.put(QUANTITY_PROVIDED, dcrSamplePromotion.getBatch_Current_Stock());
                                batchContentValues.put(DCR_SAMPLE_BATCH_NAME, dcrSamplePromotion.getBatch_Number());
                                batchContentValues.put(DCR_SAMPLE_BATCH_ENTITY_TYPE, "Field_Chemist");
                                mSQLiteDatabase.insert(
                                        TABLE_DCR_SAMPLE_BATCH_DETAILS,
                                        null,
                                        batchContentValues);
                            }
                    }

                    mSQLiteDatabase.insert(
                            TABLE_CHEMIST_SAMPLE_PROMOTION,
                            null,
                            sampleContentValues);
                }
            }
        } finally {
            // No catch: an exception reaches the caller after the connection is closed, and the
            // deletes and inserts done before it are kept.
            DBConnectionClose();
        }
    }

    /**
     * Builds the upload list for one DCR: only rows whose visit exists in
     * tran_dcr_Chemist_Day_visit and whose DCR has Dcr_Status 1 or 2 are read. Each product then
     * gets its Field_Chemist batch rows. When it has any, its quantity becomes the sum of the
     * positive batch quantities, e.g. batches of 3, 0 and 2 give 5; without batch rows the stored
     * quantity stays.
     */
    public List<DCRSampleProducts> getDCRChemistDDaySampleForDCRUpload(int DCR_Id) {
        String sqlQuery = "";
        List<DCRSampleProducts> listToUpload = new ArrayList<>();
        String sqlSubQuery = "";
        sqlSubQuery = "select CS._id, " +
                "CS." + PRODUCT_CODE + ',' +
                "CS." + PRODUCT_NAME + ", " +
                "CS." + QUANTITY_PROVIDED + " " +
                ",CS." + CV_USER_CODE + ", " +
                "CS." + CV_REGION_CODE + ", " +
                "CS." + DCR_CODE + " ," +
                "CS." + DCR_ID + "," +
                "CS." + CV_VISIT_ID + "," +
                "CS." + PRODUCT_TYPE_NAME + "," +
                "CS." + PRODUCT_TYPE_CODE + " " +

                "from " + TABLE_CHEMIST_SAMPLE_PROMOTION + " CS " +
                "INNER JOIN tran_dcr_Chemist_Day_visit cv on " +
                "cv._id = CS." + CV_VISIT_ID + "" +
                "   INNER JOIN tran_DCR_Master " +
                "DM ON CS." + DCR_ID + " = DM." + DCR_ID + " " +
                "WHERE DM.Dcr_Status IN (1,2) " +
                "AND DM." + DCR_ID + "=" + "'" + DCR_Id + "'";
        sqlQuery = sqlSubQuery;

        try {
            DBConnectionOpen();
            Cursor spCursor = mSQLiteDatabase.rawQuery(sqlQuery, null);
            listToUpload = getChemistSampleListCursor(spCursor);
            for (DCRSampleProducts dcrSampleProducts : listToUpload) {
                dcrSampleProducts.setProducbatchlist(getDCRBatchDetailsWith(DCR_Id, dcrSampleProducts.getCV_Visit_Id(), dcrSampleProducts.getProduct_Code(), "Field_Chemist"));
            }
            // The batch rows are read again into a copy, and the copy replaces the list attached
            // in the loop above.
            for (DCRSampleProducts dcrSampleProducts : listToUpload) {
                List<DCRSampleProducts> dcrSampleProductsList = new ArrayList<>(getDCRBatchDetailsWith(DCR_Id, dcrSampleProducts.getCV_Visit_Id(), dcrSampleProducts.getProduct_Code(), "Field_Chemist"));
                if(dcrSampleProductsList.size()>0) {
                    int batchwisequantity = 0;
                    for(DCRSampleProducts dcrSampleProducts_qty :  dcrSampleProductsList) {
                        if (dcrSampleProducts_qty.getQuantity_Provided() > 0) {
                            batchwisequantity = batchwisequantity + dcrSampleProducts_qty.getQuantity_Provided();

                        }
                    }
                    // Zero and negative batch quantities are left out of this sum.
                    dcrSampleProducts.setQuantity_Provided(batchwisequantity);
                    dcrSampleProducts.setProducbatchlist(dcrSampleProductsList);
                }
            }
            // Closed only after the loops; the cursor was already fully read into listToUpload.
            spCursor.close();
        } finally {
            DBConnectionClose();
        }
        return listToUpload;
    }


    /**
     * reportmode 0 reads one visit's rows locally and passes them to sampleDetails before the
     * connection closes; any other value asks the server for the given user and user-per-day id,
     * with the stored company code. The local branch has no catch, so query errors reach the
     * caller and the failure callback is not used.
     */
    public void  GetDCRChemistSampleProductsForReport(int DCR_Id, int DCR_Visit_Id, String user,int userpowerdayid,int reportmode) {
        if(reportmode == 0) {
            List<DCRSampleProducts> samplePromotions = new ArrayList<>();
            String queryStr = "select _id, " +
                    "DCR_Id, Chemist_Visit_Id, " + TABLE_CHEMIST_SAMPLE_PROMOTION + "." + PRODUCT_CODE + "," +
                    "" + TABLE_CHEMIST_SAMPLE_PROMOTION + "." + PRODUCT_NAME + ", " +
                    "" + TABLE_CHEMIST_SAMPLE_PROMOTION + "." + QUANTITY_PROVIDED + " " +
                    ",Chemist_User_Code, " +
                    "Chemist_Region_Code, " +
                    "" +  TABLE_CHEMIST_SAMPLE_PROMOTION + "." + DCR_CODE + " ," +
                    "mst_User_Products.Current_Stock, " +
                    "" + TABLE_CHEMIST_SAMPLE_PROMOTION + "." + PRODUCT_TYPE_NAME + "," +
                    "" + TABLE_CHEMIST_SAMPLE_PROMOTION + "." + PRODUCT_TYPE_CODE + " " +

                    "from " + TABLE_CHEMIST_SAMPLE_PROMOTION + " " +
                    "INNER JOIN mst_User_Products " +
                    "ON mst_User_Products.Product_Code = " + TABLE_CHEMIST_SAMPLE_PROMOTION + ".Product_Code where DCR_Id=" + "'" + DCR_Id + "' AND Chemist_Visit_Id=" +
                    "'" + DCR_Visit_Id + "' ";
            try {
                DBConnectionOpen();
                Cursor spCursor = mSQLiteDatabase.rawQuery(queryStr, null);
                samplePromotions = getChemistSampleListCursor(spCursor);
                spCursor.close();
                sampleDetails.GetDCRChemistDaySampleDetailsSuccess(samplePromotions);
            } finally {
                DBConnectionClose();
            }
        }else{
            getSampleDetailsForChemistVisit(PreferenceUtils.getCompanyCode(mContext),user,userpowerdayid);
        }

    }

    /**
     * Answers on Retrofit's callback: status 1 gives the server's list to sampleDetails, anything
     * else, including a null body, reports No Records Found, and transport errors report the
     * exception message.
     */
    private void getSampleDetailsForChemistVisit(String companyCode,String userCode,int userPerDayId) {
        RetrofitAPIBuilder.getInstance().create(ChemistDayService.class)
                .getUserPerDayChemistSamplePromotion(companyCode,userCode,userPerDayId)
                .enqueue(new Callback<APIResponse<DCRSampleProducts>>() {
                    @Override
                    public void onResponse(Call<APIResponse<DCRSampleProducts>> call, Response<APIResponse<DCRSampleProducts>> response) {
                        APIResponse<DCRSampleProducts> apiResponse = response.body();
                        Log.d("DCRSample APIResponse",""+(apiResponse != null ? apiResponse.getStatus() : null));
                        if (apiResponse!=null && apiResponse.getStatus() == 1) {
                            List<DCRSampleProducts> dcrChemistSamplePromotions = apiResponse.getResult();
                            sampleDetails.GetDCRChemistDaySampleDetailsSuccess(dcrChemistSamplePromotions);
                        }else{
                            sampleDetails.GetDCRChemistDaySampleDetailsFailure("No Records Found");
                        }
                    }

                    @Override
                    public void onFailure(Call<APIResponse<DCRSampleProducts>> call, Throwable t) {
                        sampleDetails.GetDCRChemistDaySampleDetailsFailure(t.getMessage());
                    }
                });
    }

    /**
     * Reads one visit's product code, name and quantity and passes them to
     * mGetDCRChemistDaySamplePromotion synchronously; the inner join drops products absent from
     * mst_User_Products, and errors propagate to the caller.
     */
    public void GetDCRChemistSampleProductsBasedOnDCRIdAndVisitId(int DCR_Id, int DCR_Visit_Id) {
        List<DCRChemistDaySamplePromotion> samplePromotions;
        String queryStr = "select _id, " +
                "DCR_Id, Chemist_Visit_Id, " + TABLE_CHEMIST_SAMPLE_PROMOTION + "." + PRODUCT_CODE + ", " +
                "" + TABLE_CHEMIST_SAMPLE_PROMOTION + "." + QUANTITY_PROVIDED + ", " +
                "" + TABLE_CHEMIST_SAMPLE_PROMOTION + "." + PRODUCT_NAME + " " +
                "from " + TABLE_CHEMIST_SAMPLE_PROMOTION + " " +
                "INNER JOIN mst_User_Products " +
                "ON mst_User_Products.Product_Code = " + TABLE_CHEMIST_SAMPLE_PROMOTION + ".Product_Code where DCR_Id = '" + DCR_Id + "' AND Chemist_Visit_Id = '" + DCR_Visit_Id + "'";
        try {
            DBConnectionOpen();
            Cursor spCursor = mSQLiteDatabase.rawQuery(queryStr, null);
            samplePromotions = GetDCRChemistDaySampleProductsCursor(spCursor);
            spCursor.close();
            mGetDCRChemistDaySamplePromotion.GetDCRChemistDaySamplePromotionSuccess(samplePromotions);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Column indexes are resolved once, from the first row, so the query must select all six
     * columns under these names.
     */
    public List<DCRChemistDaySamplePromotion> GetDCRChemistDaySampleProductsCursor(Cursor cursor) {

        List<DCRChemistDaySamplePromotion> list = new ArrayList<>();

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int column_id = cursor.getColumnIndex("_id"); // primary key
            int column_DCR_VisitId = cursor.getColumnIndex(CV_VISIT_ID);
            int column_DCR_Id = cursor.getColumnIndex(DCR_ID);
            int column_ProductId = cursor.getColumnIndex(PRODUCT_CODE);
            int column_QtyProvided = cursor.getColumnIndex(QUANTITY_PROVIDED);
            int column_Product_Name = cursor.getColumnIndex(PRODUCT_NAME);

            do {
                DCRChemistDaySamplePromotion samplepromotion = new DCRChemistDaySamplePromotion();
                samplepromotion.setSample_Promotion_id(cursor.getInt(column_id));
                samplepromotion.setCV_Visit_Id(cursor.getInt(column_DCR_VisitId));
                samplepromotion.setDCR_Id(cursor.getInt(column_DCR_Id));
                samplepromotion.setProduct_Code(cursor.getString(column_ProductId));
                samplepromotion.setQuantity_Provided(cursor.getInt(column_QtyProvided));
                samplepromotion.setProduct_Name(cursor.getString(column_Product_Name));
                list.add(samplepromotion);

            } while (cursor.moveToNext());
        }
        return list;
    }

    /**
     * Must be called before insertChemistSampleList, which calls this listener on both its empty
     * and non-empty paths.
     */
    public void setInsertDCRChemistDaySamplePromotion(InsertDCRChemistDaySamplePromotion insertDCRChemistDaySamplePromotion) {
        this.mInsertDCRChemistDaySamplePromotion = insertDCRChemistDaySamplePromotion;
    }

    /**
     * Needed before getChemistSamplePromotionListService or
     * GetDCRChemistSampleProductsBasedOnDCRIdAndVisitId.
     */
    public void setGetDCRChemistSamplePromotion(GetDCRChemistDaySamplePromotion GetDCRChemistDaySamplePromotion) {
        this.mGetDCRChemistDaySamplePromotion = GetDCRChemistDaySamplePromotion;
    }

    /**
     * Needed before the report read and getSamplePromotionListDCRIdANDVisitIdFromDB;
     * deleteChemistSamples with stock restore overwrites it.
     */
    public void setGetDCRChemistSampleDetails(GetDCRChemistDaySampleDetails sampleDetails){
        this.sampleDetails=sampleDetails;
    }

    /**
     * Listener for DCRSampleProducts lists from the local per-visit reads or from the user-per-day
     * server call.
     */
    public interface GetDCRChemistDaySampleDetails {
        void GetDCRChemistDaySampleDetailsSuccess(List<DCRSampleProducts> DCRSamplePromotionList);
        void GetDCRChemistDaySampleDetailsFailure(String failureRsn);
    }
}
