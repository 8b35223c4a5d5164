/*
 * Keeps a DCR's sample products, remainder samples and their per-batch quantities in local SQLite
 * tables, and keeps product and batch stock in mst_User_Products and mst_User_Products_Batch in
 * step with what is saved. Each database method calls DBConnectionOpen and closes the connection
 * in a finally block. All of them share the one `database` field, so a method that calls another
 * one finds the connection closed when that call returns, and the next open fetches it again.
 * Saving a visit runs in a fixed order: read the saved rows, give their stock back, delete them
 * with their batch rows, insert the new rows, then read them back and take their stock. Bulk
 * inserts from the server replace whole tables without touching stock, and the Retrofit methods
 * fetch lists asynchronously and hand them, like the local reads that return nothing, to the
 * GetSampleProductsCB listener, which must be set before those calls.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.belvotec.hidoctor.API.service.DCRDoctorVisitService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.models.SampleProducts;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The single `database` field is opened and closed by each method, so calls on one instance run
 * one after another; a second call started while one is running would replace or close the handle
 * the first is using.
 */
public class DCRSampleProductsRepository {

    //DB
    private DatabaseHandler dbHandler = null;
    /**
     * Starts null and is set only by DBConnectionOpen; canDownloadThisData and
     * GetDCRIdForUnapproveDCRInsert read it without opening it, so they need a caller that has
     * already opened the connection, as UpdateDCRSamplesDataFromAPI does.
     */
    private SQLiteDatabase database = null;
    /**
     * Source of the DCR date, company code and role read through PreferenceUtils, and of the
     * network check in the V59 downloads.
     */
    private Context context;

    //CALLBACKS
    private GetSampleProductsCB getSampleProductsCB;
    /**
     * Told the number of product rows stored by InsertDCRSampleProducts; it is called without a
     * null check, so SetInsertOrUpdateSampleCB must run before that method. The listener for reads
     * and downloads, getSampleProductsCB, has the same need for SetSampleProductsCB.
     */
    private InsertORUpdateSampleCB insertORUpdateSampleCB;
    /**
     * Told the count from InsertDCRRemainderSampleProducts; set it through
     * SetInsertOrUpdateRemainderSampleCB before that call.
     */
    private InsertORUpdateRemainderSampleCB insertORUpdateRemainderSampleCB;


    //RETROFIT
    private Retrofit retrofit;

    //TABLE
    public static final String TABLE_DCR_SAMPLE_PRODUCTS = "tran_DCR_Sample_Details";
    /**
     * Same columns as the regular sample table; rows written by the bulk and API loaders store the
     * reminder id as text in DCR_Visit_Code instead of a visit code.
     */
    public static final String TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS = "tran_DCR_remainder_Sample_Details";
    /**
     * Batch rows here hold no product name or stock of their own; readers that need stock join
     * mst_User_Products_Batch on product code and batch number.
     */
    public static final String TABLE_DCR_SAMPLE_BATCH_DETAILS = "tran_DCR_Sample_Batch_Details";

    //COLUMNS
    public static final String DCR_ID = "DCR_Id";
    /**
     * Autoincrement key of both sample tables; DCRSampleProductsBulkInsert writes the server's
     * value into it, while the other inserts leave SQLite to assign it.
     */
    public static final String DCR_SAMPLE_ID = "DCR_Sample_Id";
    public static final String VISIT_ID = "Visit_Id";
    public static final String PRODUCT_ID = "Product_Id";
    public static final String PRODUCT_CODE = "Product_Code";
    /**
     * Written only by InsertDCRSampleProducts and InsertDCRRemainderSampleProducts; rows from the
     * bulk and API inserts leave it null.
     */
    public static final String PRODUCT_NAME = "Product_Name";
    public static final String QUANTITY_PROVIDED = "Quantity_Provided";
    public static final String SPECIALITY_CODE = "Speciality_Code";
    /**
     * Not a column of the tables created here: queries read it from mst_User_Products or
     * mst_User_Products_Batch, or produce it as an alias.
     */
    public static final String CURRENT_STOCK = "Current_Stock";
    /**
     * Alias of the SUM column in the total-quantity queries, read back by
     * getTotalQtyProvidedCursor and getTotalQtyProvidedBatchCursor.
     */
    public static final String TOTAL_QTYPROVIDED = "Total_QtyProvided";
    public static final String DCR_CODE = "DCR_Code";
    public static final String DCR_VISIT_CODE = "DCR_Visit_Code";
    /**
     * Type code and name stored on each sample row; GetDCRSampleProductsCursor uses them only when
     * the query has no Product_type_Name column from mst_User_Products.
     */
    public static final String PRODUCT_TYPE_CODE = "Prd_type_code";
    public static final String PRODUCT_TYPE_NAME = "Prd_type_name";
    /**
     * Column of tran_DCR_Master, not of the sample tables; canDownloadThisData accepts status 0
     * and GetDCRIdForUnapproveDCRInsert accepts 0 or 3.
     */
    public static final String DCR_STATUS = "DCR_Status";
    /**
     * Autoincrement key of the batch table, read back into Batch_Id of each mapped item.
     */
    public static final String DCR_SAMPLE_BATCH_ID = "Batch_Id";
    /**
     * Together with Product_Code this is the key that the batch stock updates and the join in
     * getDCRBatchDetailsWithAsSample use to find the batch in mst_User_Products_Batch.
     */
    public static final String DCR_SAMPLE_BATCH_NAME = "Batch_Number";
    /**
     * Every insert in this class writes the literal Field_Customer here, and the per-visit reads
     * and deletes filter on it.
     */
    public static final String DCR_SAMPLE_BATCH_ENTITY_TYPE = "Entity_Type";

    /**
     * Read from preferences once in the constructor, so a role change later is not seen by this
     * instance.
     */
    private int USER_ROLE = 0;

    /**
     * Creates the helper but opens nothing; the first database method called opens the connection.
     */
    public DCRSampleProductsRepository(Context context) {
        this.context = context;
        dbHandler = new DatabaseHandler(context);
        USER_ROLE = PreferenceUtils.getRole(context);
    }

    /**
     * Replaces the shared field with the helper's writable database; SQLiteOpenHelper hands back
     * the open instance if there is one and reopens it after a close.
     */
    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * Closes only an open handle, so a second close in a row is skipped; the field is null until
     * the first open, so this must follow a DBConnectionOpen.
     */
    public void DBConnectionClose() {
        if (database.isOpen())
            database.close();
    }

    //INSERT OR UPDATE
    public void DCRSampleProductsBulkInsert(List<DCRSampleProducts> sampleproductList) {

        // Replaces the whole local sample table and the whole batch table with the server list;
        // stock in mst_User_Products and mst_User_Products_Batch is not changed.
        DBConnectionOpen();
        try {

            // One ContentValues is reused for every product row and cleared at the top of each
            // pass, so no value from the previous product carries over.
            ContentValues contentValues = new ContentValues();
            database.delete(TABLE_DCR_SAMPLE_PRODUCTS, null, null);
            // Both deletes have no WHERE clause; the batch table also holds remainder batch rows,
            // so if DCRRemainderSampleProductsBulkInsert ran first, its batch rows would be
            // removed here.
            database.delete(TABLE_DCR_SAMPLE_BATCH_DETAILS, null, null);

            for (DCRSampleProducts listItem : sampleproductList) {
                contentValues.clear();
                contentValues.put(DCR_ID, listItem.getDCR_Id());
                // Keeps the server's sample id as the row key; a duplicate id in the list makes
                // that insert fail, and SQLiteDatabase.insert reports that by returning -1 rather
                // than throwing, so the loop goes on.
                contentValues.put(DCR_SAMPLE_ID, listItem.getDCR_Sample_Id());
                contentValues.put(VISIT_ID, listItem.getVisit_Id());
                contentValues.put(PRODUCT_ID, listItem.getProduct_Id());
                contentValues.put(PRODUCT_CODE, listItem.getProduct_Code());
                contentValues.put(QUANTITY_PROVIDED, listItem.getQuantity_Provided());
                contentValues.put(SPECIALITY_CODE, listItem.getSpeciality_Code());
                contentValues.put(DCR_CODE, listItem.getDCR_Code());
                contentValues.put(DCR_VISIT_CODE, listItem.getDCR_Visit_Code());
                contentValues.put(PRODUCT_TYPE_CODE, listItem.getProduct_Type_Code());
                contentValues.put(PRODUCT_TYPE_NAME, listItem.getProduct_Type_Name());

                // A product with a null or empty batch list gets only its product row.
                if (listItem.getProducbatchlist() != null && listItem.getProducbatchlist().size() > 0) {
                    for (DCRSampleProducts batchitem : listItem.getProducbatchlist()) {
                        ContentValues batchcontent = new ContentValues();
                        batchcontent.put(DCR_ID, listItem.getDCR_Id());
                        batchcontent.put(VISIT_ID, listItem.getVisit_Id());
                        batchcontent.put(DCR_VISIT_CODE, listItem.getDCR_Visit_Code());
                        batchcontent.put(DCR_CODE, listItem.getDCR_Code());
                        batchcontent.put(PRODUCT_CODE, listItem.getProduct_Code());
                        // The batch row's quantity comes from the batch item's
                        // Batch_Current_Stock, whereas InsertDCRSampleProducts stores the batch
                        // item's Quantity_Provided in the same column.
                        batchcontent.put(QUANTITY_PROVIDED, batchitem.getBatch_Current_Stock());
                        batchcontent.put(DCR_SAMPLE_BATCH_NAME, batchitem.getBatch_Number());
                        batchcontent.put(DCR_SAMPLE_BATCH_ENTITY_TYPE, "Field_Customer");
                        database.insert(TABLE_DCR_SAMPLE_BATCH_DETAILS, null, batchcontent);
                    }
                }
                // Product and batch rows are tied together only by DCR_Id, Visit_Id and
                // Product_Code; no key links them.
                database.insert(TABLE_DCR_SAMPLE_PRODUCTS, null, contentValues);


            }

        } finally {
            // Runs after an exception too; a failed delete or insert leaves whatever rows were
            // already written, since nothing here runs in a transaction.
            DBConnectionClose();
        }
    }

    public void DCRRemainderSampleProductsBulkInsert(List<DCRSampleProducts> sampleproductList) {

        // Replaces the remainder table with the server list, stores each item's reminder id as its
        // DCR_Visit_Code and appends the remainder batch rows to the shared batch table; stock is
        // untouched.
        DBConnectionOpen();
        try {

            ContentValues contentValues = new ContentValues();
            // Only the remainder table is cleared: the batch table is not, so each call adds its
            // batch rows on top of those left by the previous call, unless
            // DCRSampleProductsBulkInsert has emptied it in between.
            database.delete(TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS, null, null);
            for (DCRSampleProducts listItem : sampleproductList) {
                contentValues.clear();
                // No DCR_Sample_Id is written here, unlike the regular bulk insert, so SQLite
                // assigns new keys.
                contentValues.put(DCR_ID, listItem.getDCR_Id());
                contentValues.put(VISIT_ID, listItem.getVisit_Id());
                contentValues.put(PRODUCT_ID, listItem.getProduct_Id());
                contentValues.put(PRODUCT_CODE, listItem.getProduct_Code());
                contentValues.put(QUANTITY_PROVIDED, listItem.getQuantity_Provided());
                contentValues.put(SPECIALITY_CODE, listItem.getSpeciality_Code());
                contentValues.put(DCR_CODE, listItem.getDCR_Code());
                // The reminder id, turned to text with String.valueOf, fills DCR_Visit_Code on the
                // product row and on each of its batch rows.
                contentValues.put(DCR_VISIT_CODE, String.valueOf(listItem.getReminder_Id()));
                contentValues.put(PRODUCT_TYPE_CODE, listItem.getProduct_Type_Code());
                contentValues.put(PRODUCT_TYPE_NAME, listItem.getProduct_Type_Name());

                // Remainder batches come from getLstReminderCallSamplesbatch, not from
                // getProducbatchlist as for regular samples.
                if (listItem.getLstReminderCallSamplesbatch() != null && listItem.getLstReminderCallSamplesbatch().size() > 0) {
                    for (DCRSampleProducts batchitem : listItem.getLstReminderCallSamplesbatch()) {
                        ContentValues batchcontent = new ContentValues();
                        batchcontent.put(DCR_ID, listItem.getDCR_Id());
                        batchcontent.put(VISIT_ID, listItem.getVisit_Id());
                        batchcontent.put(DCR_VISIT_CODE, String.valueOf(listItem.getReminder_Id()));
                        batchcontent.put(DCR_CODE, listItem.getDCR_Code());
                        batchcontent.put(PRODUCT_CODE, listItem.getProduct_Code());
                        // As in the regular bulk insert, the batch quantity is taken from the
                        // batch item's Batch_Current_Stock.
                        batchcontent.put(QUANTITY_PROVIDED, batchitem.getBatch_Current_Stock());
                        batchcontent.put(DCR_SAMPLE_BATCH_NAME, batchitem.getBatch_Number());
                        batchcontent.put(DCR_SAMPLE_BATCH_ENTITY_TYPE, "Field_Customer");
                        database.insert(TABLE_DCR_SAMPLE_BATCH_DETAILS, null, batchcontent);
                    }
                }
                database.insert(TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS, null, contentValues);
            }

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Replaces one visit's sample rows with the given list and moves stock to match: with
     * validation on, the saved rows' quantities are added back to product and batch stock before
     * the delete, and the rows read back after the insert are subtracted. The net change per
     * product is therefore old quantity minus new quantity. The count of product rows stored goes
     * to insertORUpdateSampleCB.
     */
    public void InsertDCRSampleProducts(List<DCRSampleProducts> dcrSampleProduct, int DCRId, int VisitId, String callType) {
        ContentValues contentValues;
        // Counts product rows only: two products with three batches each give 2.
        int Count = 0;
        try {
            List<DCRSampleProducts> NewSampleProduct = new ArrayList<DCRSampleProducts>();
            List<DCRSampleProducts> DCRProductBatch = new ArrayList<DCRSampleProducts>();
            // Stock moves unless callType equals NO_VALIDATION ignoring case; a null or empty
            // callType keeps stock moving. With NO_VALIDATION the rows are still deleted and
            // replaced, but stock is left as it is.
            if (TextUtils.isEmpty(callType) || !callType.equalsIgnoreCase("NO_VALIDATION")) {
                // Read before the delete, because once the rows are gone nothing records how much
                // they had taken from stock.
                NewSampleProduct = GetDCRSampleProductsBasedOnDCRIdAndVisitIdForQtyUpdate(DCRId, VisitId);
                DCRProductBatch = getDCRBatchDetailsWith(DCRId, VisitId, "Field_Customer");
                // Example: product P saved with 5 and master stock 20; this step makes it 25, and
                // a new quantity of 3 taken at the end leaves 22, the same as 20 + 5 − 3.
                UpdateCurrentStockInSamples("+", NewSampleProduct);// give back the stock of the saved entries
                // The batch rows come only from products still in the sample table for this visit,
                // so remainder batches with the same ids keep their stock.
                UpdateCurrentStockInSamplesBatch("+", DCRProductBatch);// give back the stock of the saved entries

            }
            // Runs even when the new list is null or empty. An empty list therefore clears the
            // visit's sample rows and their Field_Customer batch rows, and the callback reports a
            // count of 0.
            DeleteSampleProductsBasedOnVisitId(DCRId, VisitId);
            if (dcrSampleProduct != null && dcrSampleProduct.size() > 0) {
                contentValues = new ContentValues();
                // Opened after the delete, which opened and closed the connection itself.
                DBConnectionOpen();
                for (DCRSampleProducts listItem : dcrSampleProduct) {
                    contentValues.clear();
                    // DCRId and VisitId come from the arguments for every row, whatever ids the
                    // items carry; DCR_Code and DCR_Visit_Code are not written on product rows
                    // here.
                    contentValues.put(DCR_ID, DCRId);
                    contentValues.put(VISIT_ID, VisitId);
                    contentValues.put(PRODUCT_ID, listItem.getProduct_Id());
                    contentValues.put(PRODUCT_NAME, listItem.getProduct_Name());
                    contentValues.put(PRODUCT_CODE, listItem.getProduct_Code());
                    contentValues.put(QUANTITY_PROVIDED, listItem.getQuantity_Provided());
                    contentValues.put(SPECIALITY_CODE, listItem.getSpeciality_Code());
                    contentValues.put(PRODUCT_TYPE_NAME, listItem.getProduct_Type_Name());
                    contentValues.put(PRODUCT_TYPE_CODE, listItem.getProduct_Type_Code());
                    if (listItem.getProducbatchlist() != null && listItem.getProducbatchlist().size() > 0) {
                        for (DCRSampleProducts batchitem : listItem.getProducbatchlist()) {
                            ContentValues batchcontent = new ContentValues();
                            batchcontent.put(DCR_ID, DCRId);
                            batchcontent.put(VISIT_ID, VisitId);
                            // Batch rows, unlike their product row, take DCR_Visit_Code and
                            // DCR_Code from the item.
                            batchcontent.put(DCR_VISIT_CODE, listItem.getDCR_Visit_Code());
                            batchcontent.put(DCR_CODE, listItem.getDCR_Code());
                            batchcontent.put(PRODUCT_CODE, listItem.getProduct_Code());
                            // Either branch stores the batch item's Quantity_Provided; a batch
                            // with quantity 0 still gets a row, and its stock step later adds or
                            // subtracts 0.
                            if(batchitem.getQuantity_Provided()!=0){
                                batchcontent.put(QUANTITY_PROVIDED, batchitem.getQuantity_Provided());
                            }
                            else{
                                batchcontent.put(QUANTITY_PROVIDED, 0);
                            }

                            batchcontent.put(DCR_SAMPLE_BATCH_ENTITY_TYPE, "Field_Customer");
                            batchcontent.put(DCR_SAMPLE_BATCH_NAME, batchitem.getBatch_Number());
                            database.insert(TABLE_DCR_SAMPLE_BATCH_DETAILS, null, batchcontent);
                        }
                    }
                    // The product row is inserted after its batch rows; the -1 that insert returns
                    // on failure is not checked, and Count still grows.
                    database.insert(TABLE_DCR_SAMPLE_PRODUCTS, null, contentValues);
                    Count = Count + 1;
                }
                // Closed before the read-back, because the read and stock methods open and close
                // the connection on their own.
                DBConnectionClose();
                if (TextUtils.isEmpty(callType) || !callType.equalsIgnoreCase("NO_VALIDATION")) {
                    // Read back from the table rather than taken from the list; the query joins
                    // mst_User_Products, so a product missing from that table is stored but
                    // neither takes nor gives back stock.
                    NewSampleProduct = GetDCRSampleProductsBasedOnDCRIdAndVisitIdForQtyUpdate(DCRId, VisitId);
                    DCRProductBatch = getDCRBatchDetailsWith(DCRId, VisitId, "Field_Customer");
                    // Subtracts the new quantities; a product whose stock would fall below 0 is
                    // set to 0 by the clamp in UpdateCurrentStockInSamples.
                    UpdateCurrentStockInSamples("-", NewSampleProduct);// take the stock of the new entries
                    UpdateCurrentStockInSamplesBatch("-", DCRProductBatch);// take the stock of the new entries

                }
            }
            // Reached for a null or empty list too, with a count of 0; an exception skips this
            // call and leaves through the finally block, so the listener's failure method is not
            // called from here.
            insertORUpdateSampleCB.insertSampleProductSuccessCB(Count);
        } finally {
            // Every path has opened the field by now, through the reads or the delete, so it is
            // not null here; the check skips a second close when the last step already closed it.
            if (database.isOpen()) {
                DBConnectionClose();
            }
        }
    }

    /**
     * Does the same replace-and-restock as InsertDCRSampleProducts for the remainder table, except
     * that callType is never read: stock is given back and taken on every call. Batch rows are
     * found and deleted through the visit's remainder products, so regular sample batches of the
     * visit stay.
     */
    public void InsertDCRRemainderSampleProducts(List<DCRSampleProducts> dcrSampleProduct, int DCRId, int VisitId, String callType) {
        ContentValues contentValues;
        // Counts remainder product rows stored, not batch rows.
        int Count = 0;
        try {
            List<DCRSampleProducts> NewSampleProduct = GetDCRRemainderSampleProductsBasedOnDCRIdAndVisitIdForQtyUpdate(DCRId, VisitId);
            // getDCRRemainderBatchDetailsWith reads only the batch rows whose product is among the
            // visit's remainder rows, so batch rows of regular samples with the same DCR and visit
            // ids are left alone.
            List<DCRSampleProducts> DCRProductBatch = getDCRRemainderBatchDetailsWith(DCRId, VisitId, "Field_Customer");
            // Uses the same product-stock update as regular samples, so remainder quantities come
            // out of the same mst_User_Products stock.
            UpdateCurrentStockInSamples("+", NewSampleProduct);// give back the stock of the saved entries
            UpdateCurrentStockInSamplesBatch("+", DCRProductBatch);// give back the stock of the saved entries
            // Also deletes the visit's Field_Customer batch rows that belong to its remainder
            // products from the shared batch table.
            DeleteRemainderSampleProductsBasedOnVisitId(DCRId, VisitId);
            if (dcrSampleProduct != null && dcrSampleProduct.size() > 0) {
                contentValues = new ContentValues();
                // Opened after the delete, which closed the connection when done.
                DBConnectionOpen();
                for (DCRSampleProducts listItem : dcrSampleProduct) {
                    contentValues.clear();
                    // As for regular samples, the ids come from the arguments and no
                    // DCR_Visit_Code is written on the product row, so rows saved here carry no
                    // reminder id.
                    contentValues.put(DCR_ID, DCRId);
                    contentValues.put(VISIT_ID, VisitId);
                    contentValues.put(PRODUCT_ID, listItem.getProduct_Id());
                    contentValues.put(PRODUCT_NAME, listItem.getProduct_Name());
                    contentValues.put(PRODUCT_CODE, listItem.getProduct_Code());
                    contentValues.put(QUANTITY_PROVIDED, listItem.getQuantity_Provided());
                    contentValues.put(SPECIALITY_CODE, listItem.getSpeciality_Code());
                    contentValues.put(PRODUCT_TYPE_CODE, listItem.getProduct_Type_Code());
                    contentValues.put(PRODUCT_TYPE_NAME, listItem.getProduct_Type_Name());
                    // Batches come from getProducbatchlist here, while the bulk and API loaders of
                    // remainder rows read getLstReminderCallSamplesbatch.
                    if (listItem.getProducbatchlist() != null && listItem.getProducbatchlist().size() > 0) {
                        for (DCRSampleProducts batchlistItem : listItem.getProducbatchlist()) {
                            ContentValues batchcontent = new ContentValues();
                            batchcontent.put(DCR_ID, DCRId);
                            batchcontent.put(VISIT_ID, VisitId);
                            batchcontent.put(DCR_VISIT_CODE, listItem.getDCR_Visit_Code());
                            batchcontent.put(DCR_CODE, listItem.getDCR_Code());
                            batchcontent.put(PRODUCT_CODE, listItem.getProduct_Code());
                            // The batch item's Quantity_Provided is stored as it is, 0 included.
                            batchcontent.put(QUANTITY_PROVIDED, batchlistItem.getQuantity_Provided());
                            batchcontent.put(DCR_SAMPLE_BATCH_ENTITY_TYPE, "Field_Customer");
                            batchcontent.put(DCR_SAMPLE_BATCH_NAME, batchlistItem.getBatch_Number());
                            database.insert(TABLE_DCR_SAMPLE_BATCH_DETAILS, null, batchcontent);
                        }
                    }
                    database.insert(TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS, null, contentValues);
                    Count = Count + 1;
                }
                // Closed before the read-back, which opens and closes the connection on its own.
                DBConnectionClose();
                // Read back from the table so that only rows that were stored, and whose product
                // exists in mst_User_Products, take stock.
                NewSampleProduct = GetDCRRemainderSampleProductsBasedOnDCRIdAndVisitIdForQtyUpdate(DCRId, VisitId);
                DCRProductBatch = getDCRRemainderBatchDetailsWith(DCRId, VisitId, "Field_Customer");
                UpdateCurrentStockInSamples("-", NewSampleProduct);// take the stock of the new entries
                // A batch whose stock would fall below 0 is set to 0 by the clamp in
                // UpdateCurrentStockInSamplesBatch.
                UpdateCurrentStockInSamplesBatch("-", DCRProductBatch);// take the stock of the new entries

            }
            // Called without a null check, for an empty list as well, with the count of remainder
            // rows stored.
            insertORUpdateRemainderSampleCB.insertRemainderSampleProductSuccessCB(Count);
        } finally {
            // The reads and deletes before this have set the field, so the check only skips
            // closing an already closed handle.
            if (database.isOpen()) {
                DBConnectionClose();
            }
        }
    }

    /**
     * Returns the visit's batch rows of the given entity type whose product is among the visit's
     * regular sample rows; batch rows of remainder products are left out.
     */
    public List<DCRSampleProducts> getDCRBatchDetailsWith(int dcrId, int visitId, String type) {
        List<DCRSampleProducts> DCRSampleBatchProducts = new ArrayList<>();
        // Ids are ints placed straight into the SQL; the entity type goes through
        // DatabaseUtils.sqlEscapeString, and a null type becomes the text null through
        // String.valueOf.
        String query = " SELECT * " +
                "from " + TABLE_DCR_SAMPLE_BATCH_DETAILS + "  " +
                " WHERE " + DCR_ID + " = " + dcrId + " AND " + VISIT_ID + "=" + visitId + " AND " + DCR_SAMPLE_BATCH_ENTITY_TYPE + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(type)) +
                batchRowsOfTheVisitsProductsIn(TABLE_DCR_SAMPLE_PRODUCTS);
        try {
            DBConnectionOpen();
            Cursor products = database.rawQuery(query, null);
            // The mapper fills both Quantity_Provided and Batch_Current_Stock from the saved
            // quantity, which the batch stock updates then use.
            DCRSampleBatchProducts = GetDCRBatchSampleProductsCursor(products);
            products.close();
        } finally {
            DBConnectionClose();
        }
        return DCRSampleBatchProducts;
    }

    /**
     * Reads the same shared table as getDCRBatchDetailsWith(int, int, String), but only the rows
     * whose product is among the visit's remainder rows.
     */
    public List<DCRSampleProducts> getDCRRemainderBatchDetailsWith(int dcrId, int visitId, String type) {
        // Used by InsertDCRRemainderSampleProducts before and after its insert, so its stock steps
        // see only the batches of remainder products.
        List<DCRSampleProducts> DCRSampleBatchProducts = new ArrayList<>();
        String query = " SELECT * " +
                "from " + TABLE_DCR_SAMPLE_BATCH_DETAILS + "  " +
                " WHERE " + DCR_ID + " = " + dcrId + " AND " + VISIT_ID + "=" + visitId + " AND " + DCR_SAMPLE_BATCH_ENTITY_TYPE + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(type)) +
                batchRowsOfTheVisitsProductsIn(TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS);
        try {
            DBConnectionOpen();
            Cursor products = database.rawQuery(query, null);
            DCRSampleBatchProducts = GetDCRBatchSampleProductsCursor(products);
            products.close();
        } finally {
            DBConnectionClose();
        }
        return DCRSampleBatchProducts;
    }

    /**
     * Reads a DCR's batch rows of one entity type across all its visits, with no product filter,
     * so regular and remainder batch rows both come back.
     */
    public List<DCRSampleProducts> getDCRBatchDetailsWith(int dcrId, String type) {
        List<DCRSampleProducts> DCRSampleBatchProducts = new ArrayList<>();
        String query = " SELECT * " +
                "from " + TABLE_DCR_SAMPLE_BATCH_DETAILS + "  " +
                " WHERE " + DCR_ID + " = " + dcrId + "  AND " + DCR_SAMPLE_BATCH_ENTITY_TYPE + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(type));
        try {
            DBConnectionOpen();
            Cursor products = database.rawQuery(query, null);
            DCRSampleBatchProducts = GetDCRBatchSampleProductsCursor(products);
            products.close();
        } finally {
            DBConnectionClose();
        }
        return DCRSampleBatchProducts;
    }

    /**
     * Builds the batch choices for one product of a visit: first the batches already saved, joined
     * with mst_User_Products_Batch for name and current stock, then the master batches valid on
     * the DCR date that are not yet among them. Example: saved B1, master B1, B2 and B3 with B3
     * expired before the DCR date gives B1 with its saved quantity, then B2 with no quantity set.
     */
    public List<SampleProducts> getDCRBatchDetailsWithAsSample(int dcrId, int visitId, String productCode, String type) {
        List<SampleProducts> DCRSampleBatchProducts = new ArrayList<>();
        // The INNER JOIN drops a saved batch row whose product code and batch number are no longer
        // in mst_User_Products_Batch.
        String query = " SELECT * " +
                "from " + TABLE_DCR_SAMPLE_BATCH_DETAILS + " DCRSB INNER JOIN mst_User_Products_Batch UPB ON UPB.Batch_Number = DCRSB.Batch_Number And UPB.Product_Code = DCRSB.Product_Code" +
                " WHERE " + DCR_ID + " = " + dcrId + " AND " + VISIT_ID + "=" + visitId + " AND " + DCR_SAMPLE_BATCH_ENTITY_TYPE + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(type)) + " And DCRSB.Product_Code=" + DatabaseUtils.sqlEscapeString(String.valueOf(productCode));
        Log.v("printing_batch_here", query);
        try {
            DBConnectionOpen();
            // Both reads run inside one transaction so they see the same table state; only reads
            // run in it.
            database.beginTransaction();
            Cursor products = database.rawQuery(query, null);
            DCRSampleBatchProducts = GetDCRBatchSampleProductsCursorAsSample(products);
            products.close();
            // The numbers of the saved batches feed the NOT IN list of the second query, so a
            // batch is not offered twice.
            List<String> entityBatchlist = new ArrayList<String>();
            for (SampleProducts batchNumbers : DCRSampleBatchProducts) {
                entityBatchlist.add(batchNumbers.getBatch_Number());

            }
            // batches of the product valid on the DCR date that are not already in the entry
            String batch_query = "Select * from mst_user_products_Batch where product_code=" + DatabaseUtils.sqlEscapeString(String.valueOf(productCode)) + " AND batch_Number NOT IN (" +
                    dbHandler.makePlaceholders(entityBatchlist, true) + ") AND " +
                    " DATE(Effective_From)" +
                    "<= DATE('" + DateHelper.getDBFormat(PreferenceUtils.getDCRDate(context), "dd-MMM-yyyy") + "' ) " +
                    "AND " + " DATE(Effective_To)>= " +
                    "DATE('" + DateHelper.getDBFormat(PreferenceUtils.getDCRDate(context), "dd-MMM-yyyy") + "') AND DATE(Batch_Expire_Date)>= DATE(" +
                    "'" + DateHelper.getDBFormat(PreferenceUtils.getDCRDate(context), "dd-MMM-yyyy") + "') ";
            // The DCR date from preferences, in dd-MMM-yyyy, is converted by
            // DateHelper.getDBFormat and compared through SQLite DATE(); a batch qualifies when
            // Effective_From ≤ date ≤ Effective_To and its expiry date is on or after the DCR
            // date, so a batch expiring that very day is still offered.
            Cursor batchdata = database.rawQuery(batch_query, null);
            // New master batches are added after the saved ones, carrying this visit's ids and the
            // entity type but no quantity.
            if (batchdata != null && batchdata.getCount() > 0) {
                DCRSampleBatchProducts.addAll(
                        GetDCRBatchCursorAsSample(batchdata, dcrId, visitId, productCode, type)
                );
            }
            if (batchdata != null)
                batchdata.close();
            // Marks the transaction successful; since it only read, the commit changes no data.
            database.setTransactionSuccessful();

        } catch (Exception e) {
            // On an error the transaction is ended and the connection closed here; the finally
            // block then sees a closed handle and skips its own endTransaction. The list returned
            // holds whatever rows were read before the error, or is empty.
            Log.e("ErrorReadBatch", String.valueOf(e.getMessage()), e);
            database.endTransaction();
            DBConnectionClose();
        } finally {
            // Only on the normal path is the handle still open, so the transaction is ended once.
            if (database.isOpen()) {
                database.endTransaction();
            }
            DBConnectionClose();
        }
        return DCRSampleBatchProducts;
    }

    /**
     * Maps rows of mst_User_Products_Batch, which carry no DCR or visit ids, so those ids and the
     * entity type come from the arguments; Quantity_Provided is left at its default.
     */
    private List<SampleProducts> GetDCRBatchCursorAsSample(Cursor cursor, int dcrid, int visitid, String product_code, String type) {
        List<SampleProducts> batchproductdetails = new ArrayList<SampleProducts>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                SampleProducts listItem = new SampleProducts();
                listItem.setBatch_Id(cursor.getInt(cursor.getColumnIndex(DCR_SAMPLE_BATCH_ID)));
                listItem.setDCR_Id(dcrid);
                listItem.setVisit_Id(visitid);
                listItem.setProduct_Name(cursor.getString(cursor.getColumnIndex(PRODUCT_NAME)));
                listItem.setProduct_Code(cursor.getString(cursor.getColumnIndex(PRODUCT_CODE)));
                listItem.setBatch_Number(cursor.getString(cursor.getColumnIndex(DCR_SAMPLE_BATCH_NAME)));
                listItem.setBatch_Current_Stock(cursor.getInt(cursor.getColumnIndex(CURRENT_STOCK)));
                listItem.setEntity_Type(type);
                batchproductdetails.add(listItem);
            }

            while (cursor.moveToNext());
        }
        return batchproductdetails;
    }

    /**
     * Maps the joined rows of saved and master batches: Quantity_Provided is what was saved for
     * the visit and Batch_Current_Stock is the master batch stock.
     */
    private List<SampleProducts> GetDCRBatchSampleProductsCursorAsSample(Cursor cursor) {
        List<SampleProducts> DCRSampleBatchProducts = new ArrayList<SampleProducts>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                SampleProducts listItem = new SampleProducts();
                listItem.setBatch_Id(cursor.getInt(cursor.getColumnIndex(DCR_SAMPLE_BATCH_ID)));
                listItem.setDCR_Id(cursor.getInt(cursor.getColumnIndex(DCR_ID)));
                listItem.setVisit_Id(cursor.getInt(cursor.getColumnIndex(VISIT_ID)));
                listItem.setProduct_Name(cursor.getString(cursor.getColumnIndex(PRODUCT_NAME)));
                listItem.setProduct_Code(cursor.getString(cursor.getColumnIndex(PRODUCT_CODE)));
                listItem.setBatch_Number(cursor.getString(cursor.getColumnIndex(DCR_SAMPLE_BATCH_NAME)));
                listItem.setQuantity_Provided(cursor.getInt(cursor.getColumnIndex(QUANTITY_PROVIDED)));
                listItem.setBatch_Current_Stock(cursor.getInt(cursor.getColumnIndex(CURRENT_STOCK)));
                listItem.setEntity_Type(cursor.getString(cursor.getColumnIndex(DCR_SAMPLE_BATCH_ENTITY_TYPE)));
                listItem.setDCR_Visit_Code(cursor.getString(cursor.getColumnIndex(DCR_VISIT_CODE)));
                listItem.setDCR_Code(cursor.getString(cursor.getColumnIndex(DCR_CODE)));
                DCRSampleBatchProducts.add(listItem);
            }

            while (cursor.moveToNext());
        }
        return DCRSampleBatchProducts;
    }

    /**
     * Reads the saved batch rows of one product in a visit; with no filter on the sample tables, a
     * product that is both a regular and a remainder sample of the visit returns both sets of
     * batch rows.
     */
    public List<DCRSampleProducts> getDCRBatchDetailsWith(int dcrId, int visitId, String productCode, String type) {
        List<DCRSampleProducts> DCRSampleBatchProducts = new ArrayList<>();
        String query = " SELECT * " +
                "from " + TABLE_DCR_SAMPLE_BATCH_DETAILS + "  " +
                " WHERE " + DCR_ID + " = " + dcrId + " AND " + VISIT_ID + "=" + visitId + " AND " + DCR_SAMPLE_BATCH_ENTITY_TYPE + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(type)) + " And " + PRODUCT_CODE + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(productCode));
        try {
            DBConnectionOpen();
            Cursor products = database.rawQuery(query, null);
            // A null cursor gives an empty list from the mapper, and the check then skips the
            // close.
            DCRSampleBatchProducts = GetDCRBatchSampleProductsCursor(products);
            if (products != null) {
                products.close();
            }

        } finally {
            DBConnectionClose();
        }
        return DCRSampleBatchProducts;
    }

    /**
     * Maps batch-table rows; the table has no stock column, so Batch_Current_Stock receives the
     * saved quantity too, and no product name is set.
     */
    private List<DCRSampleProducts> GetDCRBatchSampleProductsCursor(Cursor cursor) {
        List<DCRSampleProducts> DCRSampleBatchProducts = new ArrayList<DCRSampleProducts>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                DCRSampleProducts listItem = new DCRSampleProducts();
                listItem.setBatch_Id(cursor.getInt(cursor.getColumnIndex(DCR_SAMPLE_BATCH_ID)));
                listItem.setDCR_Id(cursor.getInt(cursor.getColumnIndex(DCR_ID)));
                listItem.setVisit_Id(cursor.getInt(cursor.getColumnIndex(VISIT_ID)));
                listItem.setProduct_Code(cursor.getString(cursor.getColumnIndex(PRODUCT_CODE)));
                listItem.setBatch_Number(cursor.getString(cursor.getColumnIndex(DCR_SAMPLE_BATCH_NAME)));
                listItem.setQuantity_Provided(cursor.getInt(cursor.getColumnIndex(QUANTITY_PROVIDED)));
                listItem.setBatch_Current_Stock(cursor.getInt(cursor.getColumnIndex(QUANTITY_PROVIDED)));
                listItem.setEntity_Type(cursor.getString(cursor.getColumnIndex(DCR_SAMPLE_BATCH_ENTITY_TYPE)));
                listItem.setDCR_Visit_Code(cursor.getString(cursor.getColumnIndex(DCR_VISIT_CODE)));
                listItem.setDCR_Code(cursor.getString(cursor.getColumnIndex(DCR_CODE)));
                DCRSampleBatchProducts.add(listItem);
            }

            while (cursor.moveToNext());
        }
        return DCRSampleBatchProducts;
    }

    /**
     * Adds or subtracts each item's Quantity_Provided on the batch with the same product code and
     * batch number; the operator is placed straight into the SQL, so it must be + or -. It runs
     * the same statements as UpdateCurrentStockInSamplesBatch and
     * UpdateCurrentStockInMstUserProductsBatch.
     */
    public void UpdateCurrentStockInSamplesBatchBoth(String operator, List<DCRSampleProducts> dcrList) {
        try {
            DBConnectionOpen();
            for (DCRSampleProducts f : dcrList) {
                // Example: operator - and quantity 4 on a batch with stock 10 gives
                // Current_Stock=Current_Stock -4, leaving 6. An item with no matching batch
                // changes nothing.
                String qry = "UPDATE mst_User_Products_Batch SET Current_Stock=Current_Stock " + operator + f.getQuantity_Provided() + " Where Product_Code = " + DatabaseUtils.sqlEscapeString(String.valueOf(f.getProduct_Code())) + " And Batch_Number=" + DatabaseUtils.sqlEscapeString(String.valueOf(f.getBatch_Number()));
                database.execSQL(qry);
            }
            // Clamps every negative batch stock in the table to 0, not only the rows just updated.
            // The shortfall is not kept: stock 2 minus 5 gives 0, and giving the 5 back later
            // gives 5, not 2.
            String qry = "UPDATE mst_User_Products_Batch SET Current_Stock = 0 WHERE Current_Stock < 0";
            database.execSQL(qry);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * The batch stock step used by the two insert methods; each statement runs on its own, with no
     * transaction, so an error part-way leaves the earlier items applied.
     */
    public void UpdateCurrentStockInSamplesBatch(String operator, List<DCRSampleProducts> dcrList) {
        try {
            DBConnectionOpen();
            for (DCRSampleProducts f : dcrList) {
                String qry = "UPDATE mst_User_Products_Batch SET Current_Stock=Current_Stock " + operator + f.getQuantity_Provided() + " Where Product_Code = " + DatabaseUtils.sqlEscapeString(String.valueOf(f.getProduct_Code())) + " And Batch_Number=" + DatabaseUtils.sqlEscapeString(String.valueOf(f.getBatch_Number()));

                database.execSQL(qry);
            }
            // Same clamp as in the other batch updates: any negative stock in the whole table
            // becomes 0.
            String qry = "UPDATE mst_User_Products_Batch SET Current_Stock = 0 WHERE Current_Stock < 0";
            database.execSQL(qry);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Same statements as UpdateCurrentStockInSamplesBatch under another name.
     */
    public void UpdateCurrentStockInMstUserProductsBatch(String operator, List<DCRSampleProducts> dcrList) {
        try {
            DBConnectionOpen();
            for (DCRSampleProducts f : dcrList) {
                String qry = "UPDATE mst_User_Products_Batch SET Current_Stock=Current_Stock " + operator + f.getQuantity_Provided() + " Where Product_Code = " + DatabaseUtils.sqlEscapeString(String.valueOf(f.getProduct_Code())) + " And Batch_Number=" + DatabaseUtils.sqlEscapeString(String.valueOf(f.getBatch_Number()));

                database.execSQL(qry);
            }
            String qry = "UPDATE mst_User_Products_Batch SET Current_Stock = 0 WHERE Current_Stock < 0";
            database.execSQL(qry);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Product-level stock step: each item's Quantity_Provided is added or subtracted on the
     * mst_User_Products row with the same product code, so two items of one product change its
     * stock twice.
     */
    public void UpdateCurrentStockInSamples(String operator, List<DCRSampleProducts> dcrList) {
        try {
            DBConnectionOpen();
            for (DCRSampleProducts f : dcrList) {
                // Example: operator + and quantity 5 on stock 20 gives 25; the product code goes
                // through sqlEscapeString.
                String qry = "UPDATE mst_User_Products SET Current_Stock=Current_Stock " + operator + f.getQuantity_Provided() + " Where Product_Code = " + DatabaseUtils.sqlEscapeString(String.valueOf(f.getProduct_Code()));

                database.execSQL(qry);
            }

            // Negative product stock anywhere in the table becomes 0; as with batches, 3 − 5 gives
            // 0 and a later + 5 gives 5.
            String qry = "UPDATE mst_User_Products SET Current_Stock = 0 WHERE Current_Stock < 0";
            database.execSQL(qry);

        } finally {

            DBConnectionClose();

        }

    }

    /**
     * Asks the server for the samples of a DCR date and hands the list to getSampleProductsCB;
     * nothing is stored here. Unlike the V59 variants it does not check the network first, so an
     * offline call ends in onFailure.
     */
    public void DCRProdcutDetailsFromAPI(String CompanyCode, String UserCode, String DCRDate) {
        DCRDoctorVisitService requestService = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);
        Call<APIResponse<DCRSampleProducts>> call = requestService.GetDCRSampleProducts(CompanyCode, UserCode, DCRDate);
        call.enqueue(new Callback<APIResponse<DCRSampleProducts>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRSampleProducts>> call, Response<APIResponse<DCRSampleProducts>> response) {
                APIResponse<DCRSampleProducts> apiResponse = response.body();
                Log.d("DCRSample APIResponse", String.valueOf(apiResponse != null ? apiResponse.getStatus() : null));
                // Only status 1 counts as success; a null body, which Retrofit gives for a non-2xx
                // response, and any other status are both reported as No Records Found.
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    List<DCRSampleProducts> productList = apiResponse.getResult();
                    // The result list is passed on as the server sent it; an empty list still
                    // counts as success.
                    getSampleProductsCB.getSampleProductsSuccessCB(productList);
                } else {
                    getSampleProductsCB.getSampleProductsFailureCB("No Records Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRSampleProducts>> call, Throwable t) {
                // Network and parsing errors arrive here, and their message goes to the same
                // failure method.
                getSampleProductsCB.getSampleProductsFailureCB(t.getMessage());
            }
        });

    }

    /**
     * Same as DCRProdcutDetailsFromAPI for remainder samples, and it reports to the same listener,
     * so a caller running both at once cannot tell the lists apart by the callback alone.
     */
    public void DCRRemainderProdcutDetailsFromAPI(String CompanyCode, String UserCode, String DCRDate) {
        DCRDoctorVisitService requestService = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);
        Call<APIResponse<DCRSampleProducts>> call = requestService.GetDCRRemainderSampleProducts(CompanyCode, UserCode, DCRDate);
        call.enqueue(new Callback<APIResponse<DCRSampleProducts>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRSampleProducts>> call, Response<APIResponse<DCRSampleProducts>> response) {
                APIResponse<DCRSampleProducts> apiResponse = response.body();
                Log.d("DCRSample APIResponse", String.valueOf(apiResponse != null ? apiResponse.getStatus() : null));
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    List<DCRSampleProducts> productList = apiResponse.getResult();
                    getSampleProductsCB.getSampleProductsSuccessCB(productList);
                } else {
                    getSampleProductsCB.getSampleProductsFailureCB("No Records Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRSampleProducts>> call, Throwable t) {
                getSampleProductsCB.getSampleProductsFailureCB(t.getMessage());
            }
        });

    }

    /**
     * Checks the network before building the call; the failure messages carry the server's status
     * and message, or say that the body was null or that the call failed.
     */
    public void DCRProdcutDetailsFromAPIV59(DCRParameterV59 dcrParameterV59) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            DCRDoctorVisitService requestService = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);
            Call<APIResponse<DCRSampleProducts>> call = requestService.GetDCRSampleProductsV59(dcrParameterV59);
            call.enqueue(new Callback<APIResponse<DCRSampleProducts>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRSampleProducts>> call, Response<APIResponse<DCRSampleProducts>> response) {
                    APIResponse<DCRSampleProducts> apiResponse = response.body();
                    Log.d("DCRSample APIResponse", String.valueOf(apiResponse != null ? apiResponse.getStatus() : null));
                    if (apiResponse != null) {
                        if (apiResponse.getStatus() == 1) {
                            List<DCRSampleProducts> productList = apiResponse.getResult();
                            getSampleProductsCB.getSampleProductsSuccessCB(productList);
                        } else {
                            // Example: status 0 with message X is reported as status - 0, Message
                            // : X.
                            getSampleProductsCB.getSampleProductsFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }
                    } else {
                        getSampleProductsCB.getSampleProductsFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DCRSampleProducts>> call, Throwable t) {
                    getSampleProductsCB.getSampleProductsFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {
            // Without a network the failure method runs at once, on the calling thread, before
            // this method returns.
            getSampleProductsCB.getSampleProductsFailureCB("No Network");
        }
    }

    /**
     * Remainder counterpart of DCRProdcutDetailsFromAPIV59, with the same network check, messages
     * and listener.
     */
    public void DCRRemainderProdcutDetailsFromAPIV59(DCRParameterV59 dcrParameterV59) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            DCRDoctorVisitService requestService = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);
            Call<APIResponse<DCRSampleProducts>> call = requestService.GetDCRRemainderSampleDetails(dcrParameterV59);
            call.enqueue(new Callback<APIResponse<DCRSampleProducts>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRSampleProducts>> call, Response<APIResponse<DCRSampleProducts>> response) {
                    APIResponse<DCRSampleProducts> apiResponse = response.body();
                    Log.d("DCRSample APIResponse", String.valueOf(apiResponse != null ? apiResponse.getStatus() : null));
                    if (apiResponse != null) {
                        if (apiResponse.getStatus() == 1) {
                            List<DCRSampleProducts> productList = apiResponse.getResult();
                            getSampleProductsCB.getSampleProductsSuccessCB(productList);
                        } else {
                            getSampleProductsCB.getSampleProductsFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }
                    } else {
                        getSampleProductsCB.getSampleProductsFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DCRSampleProducts>> call, Throwable t) {
                    getSampleProductsCB.getSampleProductsFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {
            getSampleProductsCB.getSampleProductsFailureCB("No Network");
        }
    }

    //GET
    public void GetDCRSampleProducts(String dcrId) {

        // Selects the raw rows of one DCR across all visits, with no join, so products missing
        // from mst_User_Products are included. The id is quoted by sqlEscapeString; DCR_Id is
        // declared INT, so SQLite's integer affinity turns the quoted text into a number before
        // comparing.
        String query = " SELECT DCR_Id," +
                "DCR_Sample_Id," +
                "Visit_Id," +
                "Product_Id," +
                "Product_Code," +
                "Quantity_Provided," +
                "Speciality_Code," +
                "DCR_Code," +
                "DCR_Visit_Code " +
                "FROM " + TABLE_DCR_SAMPLE_PRODUCTS + " " +
                "WHERE " + DCR_ID + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(dcrId));

        try {

            DBConnectionOpen();
            Cursor dcrSampleProductsCursor = database.rawQuery(query, null);
            // The mapper reads only the columns selected here, so product name, type and stock
            // stay unset.
            List<DCRSampleProducts> dcrSampleProductsList = GetDCRSampleProductsBasedOnDCRIdCursor(dcrSampleProductsCursor);
            dcrSampleProductsCursor.close();
            // The listener runs before the finally block, while the connection is still open.
            getSampleProductsCB.getSampleProductsSuccessCB(dcrSampleProductsList);

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Remainder counterpart of GetDCRSampleProducts, with the same columns and listener.
     */
    public void GetDCRSRemainderampleProducts(String dcrId) {

        String query = " SELECT DCR_Id," +
                "DCR_Sample_Id," +
                "Visit_Id," +
                "Product_Id," +
                "Product_Code," +
                "Quantity_Provided," +
                "Speciality_Code," +
                "DCR_Code," +
                "DCR_Visit_Code " +
                "FROM " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + " " +
                "WHERE " + DCR_ID + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(dcrId));

        try {

            DBConnectionOpen();
            Cursor dcrSampleProductsCursor = database.rawQuery(query, null);
            List<DCRSampleProducts> dcrSampleProductsList = GetDCRSampleProductsBasedOnDCRIdCursor(dcrSampleProductsCursor);
            dcrSampleProductsCursor.close();
            getSampleProductsCB.getSampleProductsSuccessCB(dcrSampleProductsList);

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Column positions are looked up once before the loop; both queries that use this mapper
     * select all seven columns it reads.
     */
    public List<DCRSampleProducts> GetDCRSampleProductsBasedOnDCRIdCursor(Cursor dcrSampleProductsCursor) {

        List<DCRSampleProducts> dcrSampleProductsList = new ArrayList<DCRSampleProducts>();

        if (dcrSampleProductsCursor != null && dcrSampleProductsCursor.getCount() > 0) {

            dcrSampleProductsCursor.moveToFirst();

            int colDCR_Sample_Id = dcrSampleProductsCursor.getColumnIndex(DCR_SAMPLE_ID);
            int colVisit_Id = dcrSampleProductsCursor.getColumnIndex(VISIT_ID);
            int colDCR_Id = dcrSampleProductsCursor.getColumnIndex(DCR_ID);
            int colProduct_Id = dcrSampleProductsCursor.getColumnIndex(PRODUCT_ID);
            int colProduct_Code = dcrSampleProductsCursor.getColumnIndex(PRODUCT_CODE);
            int colQuantity_Provided = dcrSampleProductsCursor.getColumnIndex(QUANTITY_PROVIDED);
            int colSpeciality_Code = dcrSampleProductsCursor.getColumnIndex(SPECIALITY_CODE);

            do {

                DCRSampleProducts listItem = new DCRSampleProducts();

                listItem.setDCR_Sample_Id(dcrSampleProductsCursor.getInt(colDCR_Sample_Id));
                listItem.setVisit_Id(dcrSampleProductsCursor.getInt(colVisit_Id));
                listItem.setDCR_Id(dcrSampleProductsCursor.getInt(colDCR_Id));
                listItem.setProduct_Id(dcrSampleProductsCursor.getInt(colProduct_Id));
                listItem.setProduct_Code(dcrSampleProductsCursor.getString(colProduct_Code));
                listItem.setQuantity_Provided(dcrSampleProductsCursor.getInt(colQuantity_Provided));
                listItem.setSpeciality_Code(dcrSampleProductsCursor.getString(colSpeciality_Code));


                dcrSampleProductsList.add(listItem);

            } while (dcrSampleProductsCursor.moveToNext());

        }


        return dcrSampleProductsList;

    }


    /**
     * Lists every sample row of a DCR, across visits, with Min_Count and Max_Count from
     * mst_User_Products. Example for the stock column: product stock 50 with a batch of 10 expired
     * before the DCR date gives 40; a batch expiring on the DCR date itself is not subtracted,
     * since the test is strictly before, and IFNULL makes a product with no expired batch lose 0.
     * No batch lists are attached.
     */
    public void GetDCRSampleProductsBasedOnDCRId(int dcrId) {

        Cursor dcrSampleProductsCursor = null;
        // stock of expired batches is left out of the current stock
        String query = " SELECT DCR_Id," +
                " DCR_Sample_Id," +
                " Visit_Id," +
                " mst_User_Products.Product_type_Name,mst_User_Products.Min_Count,mst_User_Products.Max_Count," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_ID + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_CODE + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + QUANTITY_PROVIDED + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + SPECIALITY_CODE + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_TYPE_CODE + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_TYPE_NAME + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_NAME + "," +
                " Current_Stock-(select IFNULL(sum(BB.Current_Stock),0) from mst_User_Products_Batch BB where BB.Product_Code=mst_User_Products.Product_Code and DATE(BB.Batch_Expire_Date)<DATE('" + DateHelper.getDBFormat(PreferenceUtils.getDCRDate(context), "dd-MMM-yyyy") + "' )) as "+CURRENT_STOCK+" " +
                " FROM "+TABLE_DCR_SAMPLE_PRODUCTS+"" +
                " INNER JOIN mst_User_Products ON mst_User_Products.Product_Code = "+TABLE_DCR_SAMPLE_PRODUCTS+"."+PRODUCT_CODE+"" +
                " WHERE "+DCR_ID+" = "+dcrId;

        try {
            DBConnectionOpen();
            Log.v("select_qu_id", query);
            dcrSampleProductsCursor = database.rawQuery(query, null);
            List<DCRSampleProducts> dcrSampleProductsList = GetDCRSampleProductsCursor(dcrSampleProductsCursor);
            dcrSampleProductsCursor.close();
            // Passed to the listener with Product_type_Name taken from mst_User_Products and an
            // empty type code, because the mapper prefers that column when it is present.
            getSampleProductsCB.getSampleProductsSuccessCB(dcrSampleProductsList);

        } finally {
            // Closes the cursor again if an exception came before the close in the try block.
            if (dcrSampleProductsCursor != null)
                dcrSampleProductsCursor.close();
            DBConnectionClose();
        }
    }

    /**
     * Per-visit form of GetDCRSampleProductsBasedOnDCRId, with the same expiry-adjusted stock,
     * that also attaches each product's saved batch rows before calling the listener.
     */
    public void GetDCRSampleProductsBasedOnDCRIdAndVisitId(int dcrId, int VisitId) {

        Cursor dcrSampleProductsCursor = null;
        String query = " SELECT DCR_Id," +
                " DCR_Sample_Id," +
                " Visit_Id," +
                " mst_User_Products.Product_type_Name,mst_User_Products.Min_Count,mst_User_Products.Max_Count," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_ID + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_CODE + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + QUANTITY_PROVIDED + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + SPECIALITY_CODE + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_TYPE_CODE + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_TYPE_NAME + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_NAME + "," +
                " Current_Stock-(select IFNULL(sum(BB.Current_Stock),0) from mst_User_Products_Batch BB where BB.Product_Code=mst_User_Products.Product_Code and DATE(BB.Batch_Expire_Date)<DATE('" + DateHelper.getDBFormat(PreferenceUtils.getDCRDate(context), "dd-MMM-yyyy") + "' )) as "+CURRENT_STOCK+" " +
                " FROM "+TABLE_DCR_SAMPLE_PRODUCTS+"" +
                " INNER JOIN mst_User_Products ON mst_User_Products.Product_Code = "+TABLE_DCR_SAMPLE_PRODUCTS+"."+PRODUCT_CODE+"" +
                " WHERE "+DCR_ID+" = "+dcrId+" AND "+VISIT_ID+"="+VisitId;

        try {
            DBConnectionOpen();
            Log.v("select_qu_id", query);
            dcrSampleProductsCursor = database.rawQuery(query, null);
            List<DCRSampleProducts> dcrSampleProductsList = GetDCRSampleProductsCursor(dcrSampleProductsCursor);
            dcrSampleProductsCursor.close();
            DCRSampleProducts batchsample = null;
            // One batch query per product; each opens and closes the connection, so the listener
            // below runs with the connection already closed. The batch query has no filter by
            // sample table, so a product also saved as a remainder sample in this visit gets those
            // batch rows too.
            for (DCRSampleProducts batchList : dcrSampleProductsList) {
                batchsample = batchList;
                batchsample.setProducbatchlist(getDCRBatchDetailsWith(dcrId, VisitId, batchList.getProduct_Code(), "Field_Customer"));
            }
            getSampleProductsCB.getSampleProductsSuccessCB(dcrSampleProductsList);

        } finally {
            if (dcrSampleProductsCursor != null)
                dcrSampleProductsCursor.close();
            DBConnectionClose();
        }
    }

    /**
     * Keeps rows whose stored Prd_type_name is exactly Sample; the filter is on the sample table's
     * own column, not on mst_User_Products.
     */
    public void GetDCROnlySampleProductsBasedOnDCRIdAndVisitId(int dcrId, int VisitId) {

        Cursor dcrSampleProductsCursor = null;
        String query = " SELECT DCR_Id," +
                " DCR_Sample_Id," +
                " Visit_Id," +
                " mst_User_Products.Product_type_Name,mst_User_Products.Min_Count,mst_User_Products.Max_Count," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_ID + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_CODE + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + QUANTITY_PROVIDED + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + SPECIALITY_CODE + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_TYPE_CODE + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_TYPE_NAME + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_NAME + "," +
                " Current_Stock-(select IFNULL(sum(BB.Current_Stock),0) from mst_User_Products_Batch BB where BB.Product_Code=mst_User_Products.Product_Code and DATE(BB.Batch_Expire_Date)<DATE('" + DateHelper.getDBFormat(PreferenceUtils.getDCRDate(context), "dd-MMM-yyyy") + "' )) as "+CURRENT_STOCK+" " +
                " FROM "+TABLE_DCR_SAMPLE_PRODUCTS+"" +
                " INNER JOIN mst_User_Products ON mst_User_Products.Product_Code = "+TABLE_DCR_SAMPLE_PRODUCTS+"."+PRODUCT_CODE+"" +
                " WHERE "+DCR_ID+" = "+dcrId+" AND "+VISIT_ID+"="+VisitId+" AND "+ TABLE_DCR_SAMPLE_PRODUCTS+"."+PRODUCT_TYPE_NAME+"= 'Sample'";

        try {
            DBConnectionOpen();
            Log.v("select_qu_id", query);
            dcrSampleProductsCursor = database.rawQuery(query, null);
            List<DCRSampleProducts> dcrSampleProductsList = GetDCRSampleProductsCursor(dcrSampleProductsCursor);
            dcrSampleProductsCursor.close();
            DCRSampleProducts batchsample = null;
            for (DCRSampleProducts batchList : dcrSampleProductsList) {
                batchsample = batchList;
                batchsample.setProducbatchlist(getDCRBatchDetailsWith(dcrId, VisitId, batchList.getProduct_Code(), "Field_Customer"));
            }
            getSampleProductsCB.getSampleProductsSuccessCB(dcrSampleProductsList);

        } finally {
            if (dcrSampleProductsCursor != null)
                dcrSampleProductsCursor.close();
            DBConnectionClose();
        }
    }

    /**
     * Keeps rows whose stored type name is not Sample. A row with a null type name is in neither
     * this list nor the Sample-only one, because a comparison with null is not true in SQL.
     */
    public void GetDCRNonSampleProductsBasedOnDCRIdAndVisitId(int dcrId, int VisitId) {

        Cursor dcrSampleProductsCursor = null;
        String query = " SELECT DCR_Id," +
                " DCR_Sample_Id," +
                " Visit_Id," +
                " mst_User_Products.Product_type_Name,mst_User_Products.Min_Count,mst_User_Products.Max_Count," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_ID + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_CODE + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + QUANTITY_PROVIDED + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + SPECIALITY_CODE + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_TYPE_CODE + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_TYPE_NAME + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_NAME + "," +
                " Current_Stock-(select IFNULL(sum(BB.Current_Stock),0) from mst_User_Products_Batch BB where BB.Product_Code=mst_User_Products.Product_Code and DATE(BB.Batch_Expire_Date)<DATE('" + DateHelper.getDBFormat(PreferenceUtils.getDCRDate(context), "dd-MMM-yyyy") + "' )) as "+CURRENT_STOCK+" " +
                " FROM " + TABLE_DCR_SAMPLE_PRODUCTS + "" +
                " INNER JOIN mst_User_Products ON mst_User_Products.Product_Code = " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_CODE + "" +
                " WHERE " + DCR_ID + " = " + dcrId + " AND " + VISIT_ID + "=" + VisitId + " AND " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_TYPE_NAME + "<> 'Sample'";

        try {
            DBConnectionOpen();
            Log.v("select_qu_id", query);
            dcrSampleProductsCursor = database.rawQuery(query, null);
            List<DCRSampleProducts> dcrSampleProductsList = GetDCRSampleProductsCursor(dcrSampleProductsCursor);
            dcrSampleProductsCursor.close();
            DCRSampleProducts batchsample = null;
            for (DCRSampleProducts batchList : dcrSampleProductsList) {
                batchsample = batchList;
                batchsample.setProducbatchlist(getDCRBatchDetailsWith(dcrId, VisitId, batchList.getProduct_Code(), "Field_Customer"));
            }
            getSampleProductsCB.getSampleProductsSuccessCB(dcrSampleProductsList);

        } finally {
            if (dcrSampleProductsCursor != null)
                dcrSampleProductsCursor.close();
            DBConnectionClose();
        }
    }


    /**
     * Lists a visit's remainder rows with their batch rows attached; Current_Stock is the plain
     * mst_User_Products value, without the expired-batch deduction used for regular samples.
     */
    public void GetDCRRemainderSampleProductsBasedOnDCRIdAndVisitId(int dcrId, int VisitId) {

        Cursor dcrSampleProductsCursor = null;
        String query = " SELECT DCR_Id," +
                " DCR_Sample_Id," +
                " Visit_Id," +
                " mst_User_Products.Product_type_Name,mst_User_Products.Min_Count,mst_User_Products.Max_Count," +
                " " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "." + PRODUCT_ID + "," +
                " " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "." + PRODUCT_CODE + "," +
                " " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "." + QUANTITY_PROVIDED + "," +
                " " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "." + SPECIALITY_CODE + "," +
                " " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "." + PRODUCT_TYPE_CODE + "," +
                " " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "." + PRODUCT_TYPE_NAME + "," +
                " " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "." + PRODUCT_NAME + "," +
                " Current_Stock FROM " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "" +
                " INNER JOIN mst_User_Products ON mst_User_Products.Product_Code = " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "." + PRODUCT_CODE + "" +
                " WHERE " + DCR_ID + " = " + dcrId + " AND " + VISIT_ID + "=" + VisitId;

        try {
            DBConnectionOpen();
            dcrSampleProductsCursor = database.rawQuery(query, null);
            List<DCRSampleProducts> dcrSampleProductsList = GetDCRSampleProductsCursor(dcrSampleProductsCursor);
            dcrSampleProductsCursor.close();
            DCRSampleProducts batchsample = null;
            // Batch rows are read by product code alone, so a product that is also a regular
            // sample of the visit gets those batch rows in its list as well.
            for (DCRSampleProducts batchList : dcrSampleProductsList) {
                batchsample = batchList;
                batchsample.setProducbatchlist(getDCRBatchDetailsWith(dcrId, VisitId, batchList.getProduct_Code(), "Field_Customer"));
            }
            getSampleProductsCB.getSampleProductsSuccessCB(dcrSampleProductsList);

        } finally {
            if (dcrSampleProductsCursor != null)
                dcrSampleProductsCursor.close();
            DBConnectionClose();
        }
    }


    /**
     * Returns the visit's sample rows with batch lists instead of calling the listener;
     * Current_Stock here is the plain master value, unlike the listener form.
     */
    public List<DCRSampleProducts> GetDCRSampleProductsBasedOnDCRIdAndVisitIdWithoutInterface(int dcrId, int VisitId) {

        Cursor dcrSampleProductsCursor = null;
        List<DCRSampleProducts> dcrSampleProductsList = new ArrayList<>();

        String query = " SELECT DCR_Id," +
                " DCR_Sample_Id," +
                " Visit_Id," +
                " mst_User_Products.Product_type_Name,mst_User_Products.Min_Count,mst_User_Products.Max_Count," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_ID + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_CODE + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + QUANTITY_PROVIDED + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + SPECIALITY_CODE + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_TYPE_CODE + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_TYPE_NAME + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_NAME + "," +
                " Current_Stock FROM "+TABLE_DCR_SAMPLE_PRODUCTS+"" +
                " INNER JOIN mst_User_Products ON mst_User_Products.Product_Code = "+TABLE_DCR_SAMPLE_PRODUCTS+"."+PRODUCT_CODE+"" +
                " WHERE "+DCR_ID+" = "+dcrId+" AND "+VISIT_ID+"="+VisitId;

        try {
            DBConnectionOpen();
            dcrSampleProductsCursor = database.rawQuery(query, null);
            dcrSampleProductsList = GetDCRSampleProductsCursor(dcrSampleProductsCursor);
            dcrSampleProductsCursor.close();
            DCRSampleProducts batchsample = null;
            for (DCRSampleProducts batchList : dcrSampleProductsList) {
                batchsample = batchList;
                batchsample.setProducbatchlist(getDCRBatchDetailsWith(dcrId, VisitId, batchList.getProduct_Code(), "Field_Customer"));
            }

        } finally {
            if (dcrSampleProductsCursor != null)
                dcrSampleProductsCursor.close();
            DBConnectionClose();
        }
        return dcrSampleProductsList;
    }

    /**
     * Sample-only form that returns its list; the type filter is on the stored Prd_type_name.
     */
    public List<DCRSampleProducts> GetDCROnlySampleProductsBasedOnDCRIdAndVisitIdWithoutInterface(int dcrId, int VisitId) {

        Cursor dcrSampleProductsCursor = null;
        List<DCRSampleProducts> dcrSampleProductsList = new ArrayList<>();
        String query = " SELECT DCR_Id," +
                " DCR_Sample_Id," +
                " Visit_Id," +
                " mst_User_Products.Product_type_Name,mst_User_Products.Min_Count,mst_User_Products.Max_Count," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_ID + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_CODE + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + QUANTITY_PROVIDED + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + SPECIALITY_CODE + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_TYPE_CODE + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_TYPE_NAME + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_NAME + "," +
                " Current_Stock FROM " + TABLE_DCR_SAMPLE_PRODUCTS + "" +
                " INNER JOIN mst_User_Products ON mst_User_Products.Product_Code = " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_CODE + "" +
                " WHERE " + DCR_ID + " = " + dcrId + " AND " + VISIT_ID + "=" + VisitId + " AND " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_TYPE_NAME + "= 'Sample'";

        try {
            DBConnectionOpen();
            dcrSampleProductsCursor = database.rawQuery(query, null);
            dcrSampleProductsList = GetDCRSampleProductsCursor(dcrSampleProductsCursor);
            dcrSampleProductsCursor.close();
            DCRSampleProducts batchsample = null;
            for (DCRSampleProducts batchList : dcrSampleProductsList) {
                batchsample = batchList;
                batchsample.setProducbatchlist(getDCRBatchDetailsWith(dcrId, VisitId, batchList.getProduct_Code(), "Field_Customer"));
            }
        } finally {
            if (dcrSampleProductsCursor != null)
                dcrSampleProductsCursor.close();
            DBConnectionClose();
        }
        return dcrSampleProductsList;
    }

    /**
     * Returns rows whose stored type is not Sample; rows with a null type name are left out, as in
     * GetDCRNonSampleProductsBasedOnDCRIdAndVisitId.
     */
    public List<DCRSampleProducts> GetDCRNonSampleProductsBasedOnDCRIdAndVisitIdWithoutInterface(int dcrId, int VisitId) {
        Cursor dcrSampleProductsCursor = null;
        List<DCRSampleProducts> dcrSampleProductsList = new ArrayList<>();

        String query = " SELECT DCR_Id," +
                " DCR_Sample_Id," +
                " Visit_Id," +
                " mst_User_Products.Product_type_Name,mst_User_Products.Min_Count,mst_User_Products.Max_Count," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_ID + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_CODE + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + QUANTITY_PROVIDED + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + SPECIALITY_CODE + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_TYPE_CODE + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_TYPE_NAME + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_NAME + "," +
                " Current_Stock FROM " + TABLE_DCR_SAMPLE_PRODUCTS + "" +
                " INNER JOIN mst_User_Products ON mst_User_Products.Product_Code = " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_CODE + "" +
                " WHERE " + DCR_ID + " = " + dcrId + " AND " + VISIT_ID + "=" + VisitId + " AND " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_TYPE_NAME + "<> 'Sample'";

        try {
            DBConnectionOpen();
            dcrSampleProductsCursor = database.rawQuery(query, null);
            dcrSampleProductsList = GetDCRSampleProductsCursor(dcrSampleProductsCursor);
            dcrSampleProductsCursor.close();
            DCRSampleProducts batchsample = null;
            for (DCRSampleProducts batchList : dcrSampleProductsList) {
                batchsample = batchList;
                batchsample.setProducbatchlist(getDCRBatchDetailsWith(dcrId, VisitId, batchList.getProduct_Code(), "Field_Customer"));
            }
        } finally {
            if (dcrSampleProductsCursor != null)
                dcrSampleProductsCursor.close();
            DBConnectionClose();
        }
        return dcrSampleProductsList;
    }

    /**
     * Returning form of the remainder read, with batch rows attached by product code as in
     * GetDCRRemainderSampleProductsBasedOnDCRIdAndVisitId.
     */
    public List<DCRSampleProducts> GetDCRRemainderSampleProductsBasedOnDCRIdAndVisitIdWithoutInterface(int dcrId, int VisitId) {

        Cursor dcrSampleProductsCursor = null;
        List<DCRSampleProducts> dcrSampleProductsList = new ArrayList<>();

        String query = " SELECT DCR_Id," +
                " DCR_Sample_Id," +
                " Visit_Id," +
                " mst_User_Products.Product_type_Name,mst_User_Products.Min_Count,mst_User_Products.Max_Count," +
                " " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "." + PRODUCT_ID + "," +
                " " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "." + PRODUCT_CODE + "," +
                " " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "." + QUANTITY_PROVIDED + "," +
                " " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "." + SPECIALITY_CODE + "," +
                " " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "." + PRODUCT_TYPE_CODE + "," +
                " " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "." + PRODUCT_TYPE_NAME + "," +
                " " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "." + PRODUCT_NAME + "," +
                " Current_Stock FROM " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "" +
                " INNER JOIN mst_User_Products ON mst_User_Products.Product_Code = " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "." + PRODUCT_CODE + "" +
                " WHERE " + DCR_ID + " = " + dcrId + " AND " + VISIT_ID + "=" + VisitId;

        try {
            DBConnectionOpen();
            dcrSampleProductsCursor = database.rawQuery(query, null);
            dcrSampleProductsList = GetDCRSampleProductsCursor(dcrSampleProductsCursor);
            dcrSampleProductsCursor.close();
            DCRSampleProducts batchsample = null;
            for (DCRSampleProducts batchList : dcrSampleProductsList) {
                batchsample = batchList;
                batchsample.setProducbatchlist(getDCRBatchDetailsWith(dcrId, VisitId, batchList.getProduct_Code(), "Field_Customer"));
            }

        } finally {
            if (dcrSampleProductsCursor != null)
                dcrSampleProductsCursor.close();
            DBConnectionClose();
        }
        return dcrSampleProductsList;
    }

    /**
     * Tells whether the visit has at least one sample row whose product exists in
     * mst_User_Products; rows for products missing from that table do not count, because of the
     * INNER JOIN.
     */
    public boolean GetDCRSampleProductsCountBasedOnDCRIdAndVisitId(int dcrId, int VisitId) {

        Cursor dcrSampleProductsCursor = null;
        int resultCount = 0;

        String query = " SELECT DCR_Id," +
                " DCR_Sample_Id," +
                " Visit_Id," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_ID + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_CODE + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + QUANTITY_PROVIDED + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + SPECIALITY_CODE + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_NAME + "," +
                " Current_Stock FROM "+TABLE_DCR_SAMPLE_PRODUCTS+"" +
                " INNER JOIN mst_User_Products ON mst_User_Products.Product_Code = "+TABLE_DCR_SAMPLE_PRODUCTS+"."+PRODUCT_CODE+"" +
                " WHERE "+DCR_ID+" = "+dcrId+" AND "+VISIT_ID+"="+VisitId;

        try {
            DBConnectionOpen();
            dcrSampleProductsCursor = database.rawQuery(query, null);
            // Only the count is used; the selected columns are never read.
            resultCount = dcrSampleProductsCursor.getCount();


        } finally {
            if (dcrSampleProductsCursor != null)
                dcrSampleProductsCursor.close();
            DBConnectionClose();
        }

        if (resultCount > 0) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * In the service case dcrId and VisitId are unused and the list arrives later on the listener;
     * offline, the listener runs before this method returns, with batch lists attached.
     */
    public void GetDCRSampleProductsForReport(int dcrId, int VisitId, String DoctorCode, String userCode, int flag) {

        // Flag 0 - Offline, otherwise service call
        if (flag == 0) {

            Cursor dcrSampleProductsCursor = null;

            String query = " SELECT DCR_Id," +
                    " DCR_Sample_Id," +
                    " Visit_Id," +
                    " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_ID + "," +
                    " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_CODE + "," +
                    " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + QUANTITY_PROVIDED + "," +
                    " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + SPECIALITY_CODE + "," +
                    " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_TYPE_CODE + "," +
                    " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_TYPE_NAME + "," +
                    " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_NAME + "," +
                    " Current_Stock FROM " + TABLE_DCR_SAMPLE_PRODUCTS + "" +
                    " INNER JOIN mst_User_Products ON mst_User_Products.Product_Code = " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_CODE + "" +
                    " WHERE " + DCR_ID + " = " + dcrId + " AND " + VISIT_ID + "=" + VisitId;

            try {
                DBConnectionOpen();
                dcrSampleProductsCursor = database.rawQuery(query, null);
                // Uses the plain master Current_Stock, without the expired-batch deduction.
                List<DCRSampleProducts> dcrSampleProductsList = GetDCRSampleProductsCursor(dcrSampleProductsCursor);
                dcrSampleProductsCursor.close();
                DCRSampleProducts batchsample = null;
                for (DCRSampleProducts batchList : dcrSampleProductsList) {
                    batchsample = batchList;
                    batchsample.setProducbatchlist(getDCRBatchDetailsWith(dcrId, VisitId, batchList.getProduct_Code(), "Field_Customer"));
                }
                getSampleProductsCB.getSampleProductsSuccessCB(dcrSampleProductsList);

            } finally {
                DBConnectionClose();
            }
        } else {
            // The company code comes from preferences, not from the arguments.
            getSampleDetailsForDoctorVisit(PreferenceUtils.getCompanyCode(context), DoctorCode, userCode);
        }
    }

    /**
     * Remainder counterpart of GetDCRSampleProductsForReport, with the same flag rule and
     * listener.
     */
    public void GetDCRRemainderSampleProductsForReport(int dcrId, int VisitId, String DoctorCode, String userCode, int flag) {
        // Flag 0 - Offline, otherwise service call
        if (flag == 0) {
            Cursor dcrSampleProductsCursor = null;

            String query = " SELECT DCR_Id," +
                    " DCR_Sample_Id," +
                    " Visit_Id," +
                    " " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "." + PRODUCT_ID + "," +
                    " " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "." + PRODUCT_CODE + "," +
                    " " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "." + QUANTITY_PROVIDED + "," +
                    " " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "." + SPECIALITY_CODE + "," +
                    " " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "." + PRODUCT_TYPE_CODE + "," +
                    " " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "." + PRODUCT_TYPE_NAME + "," +
                    " " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "." + PRODUCT_NAME + "," +
                    " Current_Stock FROM " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "" +
                    " INNER JOIN mst_User_Products ON mst_User_Products.Product_Code = " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "." + PRODUCT_CODE + "" +
                    " WHERE " + DCR_ID + " = " + dcrId + " AND " + VISIT_ID + "=" + VisitId;

            try {
                DBConnectionOpen();
                dcrSampleProductsCursor = database.rawQuery(query, null);
                List<DCRSampleProducts> dcrSampleProductsList = GetDCRSampleProductsCursor(dcrSampleProductsCursor);
                dcrSampleProductsCursor.close();
                DCRSampleProducts batchsample = null;
                for (DCRSampleProducts batchList : dcrSampleProductsList) {
                    batchsample = batchList;
                    batchsample.setProducbatchlist(getDCRBatchDetailsWith(dcrId, VisitId, batchList.getProduct_Code(), "Field_Customer"));
                }
                getSampleProductsCB.getSampleProductsSuccessCB(dcrSampleProductsList);
            } finally {
                DBConnectionClose();
            }
        } else {
            getRemainderSampleDetailsForDoctorVisit(PreferenceUtils.getCompanyCode(context), DoctorCode, userCode);
        }

    }

    /**
     * Fetches the remainder samples for a doctor and user, reporting status 1 as success and
     * everything else, a null body included, as No Records Found.
     */
    private void getRemainderSampleDetailsForDoctorVisit(String CompanyCode, String DoctorCode, String USER_CODE) {
        DCRDoctorVisitService requestService = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);
        Call<APIResponse<DCRSampleProducts>> call = requestService.GetRemainderSampleDetailsUserPerDayReport(CompanyCode, DoctorCode, USER_CODE);
        call.enqueue(new Callback<APIResponse<DCRSampleProducts>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRSampleProducts>> call, Response<APIResponse<DCRSampleProducts>> response) {
                APIResponse<DCRSampleProducts> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    List<DCRSampleProducts> productList = apiResponse.getResult();
                    getSampleProductsCB.getSampleProductsSuccessCB(productList);
                } else {
                    getSampleProductsCB.getSampleProductsFailureCB("No Records Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRSampleProducts>> call, Throwable t) {
                getSampleProductsCB.getSampleProductsFailureCB(t.getMessage());
            }
        });
    }

    /**
     * Fetches the sample details for a doctor and user on the report path, with the same success
     * and failure rule as the remainder form.
     */
    private void getSampleDetailsForDoctorVisit(String CompanyCode, String DoctorCode, String USER_CODE) {
        DCRDoctorVisitService requestService = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);
        Call<APIResponse<DCRSampleProducts>> call = requestService.GetSampleDetailsUserPerDayReport(CompanyCode, DoctorCode, USER_CODE);
        call.enqueue(new Callback<APIResponse<DCRSampleProducts>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRSampleProducts>> call, Response<APIResponse<DCRSampleProducts>> response) {
                APIResponse<DCRSampleProducts> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    List<DCRSampleProducts> productList = apiResponse.getResult();
                    getSampleProductsCB.getSampleProductsSuccessCB(productList);
                } else {
                    getSampleProductsCB.getSampleProductsFailureCB("No Records Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRSampleProducts>> call, Throwable t) {
                getSampleProductsCB.getSampleProductsFailureCB(t.getMessage());
            }
        });
    }

    /**
     * Sends the product codes and activity date to the server's batch check and passes the
     * returned list to the same listener used by the sample reads.
     */
    public void getBatchDetailsForSelectedProductFromAPI(String CompanyCode, String UserCode, String activityDate, List<String> productcode) {
        DCRDoctorVisitService requestService = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);
        Call<APIResponse<DCRSampleProducts>> call = requestService.CheckProductBatch(CompanyCode, UserCode, activityDate, productcode);
        call.enqueue(new Callback<APIResponse<DCRSampleProducts>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRSampleProducts>> call, Response<APIResponse<DCRSampleProducts>> response) {
                APIResponse<DCRSampleProducts> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    List<DCRSampleProducts> productList = apiResponse.getResult();
                    getSampleProductsCB.getSampleProductsSuccessCB(productList);
                } else {
                    getSampleProductsCB.getSampleProductsFailureCB("No Records Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRSampleProducts>> call, Throwable t) {
                getSampleProductsCB.getSampleProductsFailureCB(t.getMessage());
            }
        });
    }

    /**
     * Light read used by InsertDCRSampleProducts for its stock steps: no batch lists, plain master
     * Current_Stock, and only products present in mst_User_Products.
     */
    public List<DCRSampleProducts> GetDCRSampleProductsBasedOnDCRIdAndVisitIdForQtyUpdate(int dcrId, int VisitId) {

        Cursor dcrSampleProductsCursor = null;
        List<DCRSampleProducts> dcrSampleProductsList = new ArrayList<>();
        String query = " SELECT DCR_Id," +
                " DCR_Sample_Id," +
                " Visit_Id," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_ID + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_CODE + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + QUANTITY_PROVIDED + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + SPECIALITY_CODE + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_TYPE_CODE + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_TYPE_NAME + "," +
                " " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_NAME + "," +
                " Current_Stock FROM " + TABLE_DCR_SAMPLE_PRODUCTS + "" +
                " INNER JOIN mst_User_Products ON mst_User_Products.Product_Code = " + TABLE_DCR_SAMPLE_PRODUCTS + "." + PRODUCT_CODE + "" +
                " WHERE " + DCR_ID + " = " + dcrId + " AND " + VISIT_ID + "=" + VisitId;

        try {
            DBConnectionOpen();
            Log.v("printing_saple_c", query);
            dcrSampleProductsCursor = database.rawQuery(query, null);
            dcrSampleProductsList = GetDCRSampleProductsCursor(dcrSampleProductsCursor);
            dcrSampleProductsCursor.close();
        } finally {
            DBConnectionClose();
        }
        return dcrSampleProductsList;
    }


    /**
     * Remainder counterpart used by InsertDCRRemainderSampleProducts; products missing from
     * mst_User_Products are left out, so they never move stock.
     */
    public List<DCRSampleProducts> GetDCRRemainderSampleProductsBasedOnDCRIdAndVisitIdForQtyUpdate(int dcrId, int VisitId) {

        Cursor dcrSampleProductsCursor = null;
        List<DCRSampleProducts> dcrSampleProductsList = new ArrayList<>();
        String query = " SELECT DCR_Id," +
                " DCR_Sample_Id," +
                " Visit_Id," +
                " " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "." + PRODUCT_ID + "," +
                " " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "." + PRODUCT_CODE + "," +
                " " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "." + QUANTITY_PROVIDED + "," +
                " " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "." + SPECIALITY_CODE + "," +
                " " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "." + PRODUCT_TYPE_CODE + "," +
                " " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "." + PRODUCT_TYPE_NAME + "," +
                " " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "." + PRODUCT_NAME + "," +
                " Current_Stock FROM " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "" +
                " INNER JOIN mst_User_Products ON mst_User_Products.Product_Code = " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "." + PRODUCT_CODE + "" +
                " WHERE " + DCR_ID + " = " + dcrId + " AND " + VISIT_ID + "=" + VisitId;

        try {

            DBConnectionOpen();
            dcrSampleProductsCursor = database.rawQuery(query, null);
            dcrSampleProductsList = GetDCRSampleProductsCursor(dcrSampleProductsCursor);
            dcrSampleProductsCursor.close();

        } finally {

            DBConnectionClose();

        }

        return dcrSampleProductsList;

    }


    //Total Qty Provided for All Doctors
    public List<DCRSampleProducts> GetTotalQtyProvidedBasedOnProducts() {

        List<DCRSampleProducts> dcrSampleProductsList = new ArrayList<DCRSampleProducts>();

        try {

            DBConnectionOpen();
            // Sums the quantity per product over every DCR and visit in the table. Example: rows P
            // 3, P 2 and Q 4 give P 5 and Q 4.
            Cursor dcrSampleProductsCursor = database.rawQuery("SELECT " + PRODUCT_CODE + ", SUM(" + QUANTITY_PROVIDED + ") AS " + TOTAL_QTYPROVIDED + " " +
                    "FROM " + TABLE_DCR_SAMPLE_PRODUCTS + "  " +
                    "GROUP BY " + PRODUCT_CODE, null);
            dcrSampleProductsList = getTotalQtyProvidedCursor(dcrSampleProductsCursor);
            dcrSampleProductsCursor.close();

        } finally {

            DBConnectionClose();
        }
        return dcrSampleProductsList;
    }

    public List<DCRSampleProducts> GetTotalQtyProvidedBasedOnRemainderProducts() {

        List<DCRSampleProducts> dcrSampleProductsList = new ArrayList<DCRSampleProducts>();

        try {

            DBConnectionOpen();
            // Same totals for remainder rows, which the regular totals do not include; the two
            // lists are separate.
            Cursor dcrSampleProductsCursor = database.rawQuery("SELECT " + PRODUCT_CODE + ", SUM(" + QUANTITY_PROVIDED + ") AS " + TOTAL_QTYPROVIDED + " " +
                    "FROM " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "  " +
                    "GROUP BY " + PRODUCT_CODE, null);
            dcrSampleProductsList = getTotalQtyProvidedCursor(dcrSampleProductsCursor);
            dcrSampleProductsCursor.close();

        } finally {

            DBConnectionClose();
        }
        return dcrSampleProductsList;
    }

    public List<DCRSampleProducts> GetTotalQtyProvidedBasedOnProductsBatch() {

        List<DCRSampleProducts> dcrSampleProductsList = new ArrayList<DCRSampleProducts>();

        try {
            DBConnectionOpen();
            // Sums per product and batch number over every row with quantity above 0; the batch
            // table is shared, so regular and remainder batches are added together. Example: P/B1
            // 3 and P/B1 2 from two visits give P/B1 5.
            Cursor dcrSampleProductsCursor = database.rawQuery("select " + PRODUCT_CODE + "," + DCR_SAMPLE_BATCH_NAME + ", SUM(" + QUANTITY_PROVIDED + ") AS " + TOTAL_QTYPROVIDED + " " +
                    "FROM " + TABLE_DCR_SAMPLE_BATCH_DETAILS + " where " + QUANTITY_PROVIDED + " > 0 " +
                    "GROUP BY " + PRODUCT_CODE + "," + DCR_SAMPLE_BATCH_NAME, null);
            dcrSampleProductsList = getTotalQtyProvidedBatchCursor(dcrSampleProductsCursor);
            dcrSampleProductsCursor.close();

        } finally {

            DBConnectionClose();
        }
        return dcrSampleProductsList;
    }

    /**
     * Maps product code, batch number and the summed quantity, which goes into Quantity_Provided.
     */
    public List<DCRSampleProducts> getTotalQtyProvidedBatchCursor(Cursor dcrSampleProductsCursor) {
        List<DCRSampleProducts> dcrSampleProductsList = new ArrayList<DCRSampleProducts>();
        if (dcrSampleProductsCursor != null && dcrSampleProductsCursor.getCount() > 0) {

            dcrSampleProductsCursor.moveToFirst();

            int BatchNameIndex = dcrSampleProductsCursor.getColumnIndex(DCRSampleProductsRepository.DCR_SAMPLE_BATCH_NAME);
            int TotalQtyProvidedIndex = dcrSampleProductsCursor.getColumnIndex(DCRSampleProductsRepository.TOTAL_QTYPROVIDED);
            int ProductCodeIndex = dcrSampleProductsCursor.getColumnIndex(DCRSampleProductsRepository.PRODUCT_CODE);
            do {

                String BatchName = dcrSampleProductsCursor.getString( BatchNameIndex);
                int TotalQtyProvided = dcrSampleProductsCursor.getInt( TotalQtyProvidedIndex);
                String ProductCode = dcrSampleProductsCursor.getString( ProductCodeIndex);
                DCRSampleProducts listItem = new DCRSampleProducts();
                listItem.setBatch_Number(BatchName);
                listItem.setQuantity_Provided(TotalQtyProvided);
                listItem.setProduct_Code(ProductCode);
                dcrSampleProductsList.add(listItem);

            } while (dcrSampleProductsCursor.moveToNext());

        }


        return dcrSampleProductsList;
    }

    //Total Qty given in attendance doctor samples
    public List<DCRSampleProducts> GetTotalAttendanceQtyProvidedBasedOnProducts() {

        List<DCRSampleProducts> dcrSampleProductsList = new ArrayList<DCRSampleProducts>();

        try {

            DBConnectionOpen();
            // Reads another table, tran_DCR_Attendance_Doctor_Sample, whose quantity column is
            // named Quantity; the alias lets the shared mapper read it.
            Cursor dcrSampleProductsCursor = database.rawQuery("SELECT " + PRODUCT_CODE + ", SUM(Quantity) AS " + TOTAL_QTYPROVIDED + " " +
                    "FROM tran_DCR_Attendance_Doctor_Sample " +
                    "GROUP BY " + PRODUCT_CODE, null);
            dcrSampleProductsList = getTotalQtyProvidedCursor(dcrSampleProductsCursor);
            dcrSampleProductsCursor.close();

        } finally {

            DBConnectionClose();
        }
        return dcrSampleProductsList;
    }


    //  Unapproved DCR Total Qty Provided
    public List<DCRSampleProducts> GetUnapproveDCRTotalQtyProvidedBasedOnProducts() {

        List<DCRSampleProducts> dcrSampleProductsList = new ArrayList<DCRSampleProducts>();

        try {

            DBConnectionOpen();
            // Limits the totals to sample rows of DCRs whose tran_DCR_Master status is 0; DCR_Id
            // is table-qualified in the join because both tables have it.
            Cursor dcrSampleProductsCursor = database.rawQuery("SELECT " + PRODUCT_CODE + ", SUM(" + QUANTITY_PROVIDED + ") AS " + TOTAL_QTYPROVIDED + " " +
                    "FROM " + TABLE_DCR_SAMPLE_PRODUCTS + "   INNER JOIN tran_DCR_Master ON tran_DCR_Master." + DCR_ID + "  = " + TABLE_DCR_SAMPLE_PRODUCTS + "." + DCR_ID + "  WHERE " + DCR_STATUS + "=0  " +
                    "GROUP BY " + PRODUCT_CODE + " ", null);
            dcrSampleProductsList = getTotalQtyProvidedCursor(dcrSampleProductsCursor);
            dcrSampleProductsCursor.close();

        } finally {

            DBConnectionClose();
        }
        return dcrSampleProductsList;
    }


    /**
     * Maps product code and the summed total into Quantity_Provided; the four product-total
     * queries all use it.
     */
    public List<DCRSampleProducts> getTotalQtyProvidedCursor(Cursor dcrSampleProductsCursor) {
        List<DCRSampleProducts> dcrSampleProductsList = new ArrayList<DCRSampleProducts>();
        if (dcrSampleProductsCursor != null && dcrSampleProductsCursor.getCount() > 0) {

            dcrSampleProductsCursor.moveToFirst();

            int ProductCodeIndex = dcrSampleProductsCursor.getColumnIndex(PRODUCT_CODE);
            int TotalQtyIndex = dcrSampleProductsCursor.getColumnIndex(DCRSampleProductsRepository.TOTAL_QTYPROVIDED);

            do {

                String ProductCode = dcrSampleProductsCursor.getString(ProductCodeIndex);
                int TotalQty = dcrSampleProductsCursor.getInt(TotalQtyIndex);

                DCRSampleProducts listItem = new DCRSampleProducts();
                listItem.setProduct_Code(ProductCode);
                listItem.setQuantity_Provided(TotalQty);
                dcrSampleProductsList.add(listItem);

            } while (dcrSampleProductsCursor.moveToNext());

        }


        return dcrSampleProductsList;
    }


    //DELETE
    public void DeleteSampleProducts() {

        try {
            DBConnectionOpen();
            // Removes every row of the sample table for all DCRs; batch rows, remainder rows and
            // stock are left as they are.
            String Query = " DELETE FROM " + TABLE_DCR_SAMPLE_PRODUCTS + "";

            database.execSQL(Query);


        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Deletes the visit's sample rows and the Field_Customer batch rows of its sample products
     * from the shared batch table; batch rows of remainder products stay. Stock is not touched,
     * so callers give it back first.
     */
    public void DeleteSampleProductsBasedOnVisitId(int dcrId, int VisitId) {

        String Query = "DELETE FROM " + TABLE_DCR_SAMPLE_PRODUCTS + " WHERE " + DCR_ID + "=" + dcrId + " AND " + VISIT_ID + "= " + VisitId;
        String Batch_Query = "DELETE FROM " + TABLE_DCR_SAMPLE_BATCH_DETAILS + " WHERE " + DCR_ID + "=" + dcrId + " AND " + VISIT_ID + "= " + VisitId + " AND " + DCR_SAMPLE_BATCH_ENTITY_TYPE + " = 'Field_Customer'" +
                batchRowsOfTheVisitsProductsIn(TABLE_DCR_SAMPLE_PRODUCTS);
        Log.d("Delete Query", Query);
        try {
            DBConnectionOpen();
            // The batch rows go first, while the sample rows that pick them out still stand.
            database.execSQL(Batch_Query);
            database.execSQL(Query);

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Deletes the remainder rows and the Field_Customer batch rows of the visit's remainder
     * products; batch rows of regular samples with the same ids stay.
     */
    public void DeleteRemainderSampleProductsBasedOnVisitId(int dcrId, int VisitId) {
        // Stock is not given back here; InsertDCRRemainderSampleProducts does that before calling
        // this.
        String Remainder_Query = "DELETE FROM " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + " WHERE " + DCR_ID + "=" + dcrId + " AND " + VISIT_ID + "= " + VisitId;
        String Batch_Query = "DELETE FROM " + TABLE_DCR_SAMPLE_BATCH_DETAILS + " WHERE " + DCR_ID + "=" + dcrId + " AND " + VISIT_ID + "= " + VisitId + " AND " + DCR_SAMPLE_BATCH_ENTITY_TYPE + " = 'Field_Customer'" +
                batchRowsOfTheVisitsProductsIn(TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS);
        Log.d("Delete Query", Remainder_Query);
        try {
            DBConnectionOpen();
            // The batch rows go first, while the remainder rows that pick them out still stand.
            database.execSQL(Batch_Query);

            database.execSQL(Remainder_Query);

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Maps the joined sample queries; it copes with queries that do or do not select
     * Product_type_Name, Min_Count and Max_Count from mst_User_Products by checking for -1 column
     * indexes.
     */
    public List<DCRSampleProducts> GetDCRSampleProductsCursor(Cursor dcrSampleProductsCursor) {

        List<DCRSampleProducts> dcrSampleProductsList = new ArrayList<DCRSampleProducts>();

        if (dcrSampleProductsCursor != null && dcrSampleProductsCursor.getCount() > 0) {

            dcrSampleProductsCursor.moveToFirst();

            int colDCR_Sample_Id = dcrSampleProductsCursor.getColumnIndex(DCR_SAMPLE_ID);
            int colVisit_Id = dcrSampleProductsCursor.getColumnIndex(VISIT_ID);
            int colDCR_Id = dcrSampleProductsCursor.getColumnIndex(DCR_ID);
            int colProduct_Id = dcrSampleProductsCursor.getColumnIndex(PRODUCT_ID);
            int colProduct_Code = dcrSampleProductsCursor.getColumnIndex(PRODUCT_CODE);
            int colQuantity_Provided = dcrSampleProductsCursor.getColumnIndex(QUANTITY_PROVIDED);
            int colSpeciality_Code = dcrSampleProductsCursor.getColumnIndex(SPECIALITY_CODE);
            int colProductName = dcrSampleProductsCursor.getColumnIndex(PRODUCT_NAME);
            // Every query that uses this mapper selects Current_Stock, either from
            // mst_User_Products or as the expiry-adjusted alias.
            int colCurrentStock = dcrSampleProductsCursor.getColumnIndex(CURRENT_STOCK);
            int colPrcTypName = dcrSampleProductsCursor.getColumnIndex("Product_type_Name");
            int colMinCount = dcrSampleProductsCursor.getColumnIndex("Min_Count");
            int colMaxCount = dcrSampleProductsCursor.getColumnIndex("Max_Count");
            int colPrcTypCode = dcrSampleProductsCursor.getColumnIndex(PRODUCT_TYPE_CODE);
            int colPrcTypName_1 = dcrSampleProductsCursor.getColumnIndex(PRODUCT_TYPE_NAME);

            do {

                DCRSampleProducts listItem = new DCRSampleProducts();

                listItem.setDCR_Sample_Id(dcrSampleProductsCursor.getInt(colDCR_Sample_Id));
                listItem.setVisit_Id(dcrSampleProductsCursor.getInt(colVisit_Id));
                listItem.setDCR_Id(dcrSampleProductsCursor.getInt(colDCR_Id));
                listItem.setProduct_Id(dcrSampleProductsCursor.getInt(colProduct_Id));
                listItem.setProduct_Code(dcrSampleProductsCursor.getString(colProduct_Code));
                listItem.setQuantity_Provided(dcrSampleProductsCursor.getInt(colQuantity_Provided));
                listItem.setSpeciality_Code(dcrSampleProductsCursor.getString(colSpeciality_Code));
                listItem.setProduct_Name(dcrSampleProductsCursor.getString(colProductName));
                listItem.setCurrent_Stock(dcrSampleProductsCursor.getInt(colCurrentStock));
                // When the master Product_type_Name is selected it wins and the type code is set
                // empty; otherwise both come from the stored Prd_type_name and Prd_type_code.
                // Example: the ForQtyUpdate queries select no master type, so their items keep the
                // stored type code.
                if(colPrcTypName!=-1){
                    listItem.setProduct_Type_Name(dcrSampleProductsCursor.getString(colPrcTypName));
                    listItem.setProduct_Type_Code("");
                }
                else{
                    listItem.setProduct_Type_Name(dcrSampleProductsCursor.getString(colPrcTypName_1));
                    listItem.setProduct_Type_Code(dcrSampleProductsCursor.getString(colPrcTypCode));
                }

                // Min and max counts are set only when selected, so the ForQtyUpdate and report
                // queries leave them at the model's default.
                if(colMinCount!=-1)
                listItem.setMin_Count(dcrSampleProductsCursor.getInt(colMinCount));

                if(colMaxCount!=-1)
                listItem.setMax_Count(dcrSampleProductsCursor.getInt(colMaxCount));


                dcrSampleProductsList.add(listItem);

            } while (dcrSampleProductsCursor.moveToNext());

        }


        return dcrSampleProductsList;

    }


    /**
     * Returns the DCR_Id of the first tran_DCR_Master row with this code and flag when its status
     * is 0, and -1 when there is no row, the status is anything else, or the read throws. A null
     * status becomes -1 through IFNULL, so it also gives -1. The connection must already be open,
     * since this reads the field without opening it.
     */
    public int canDownloadThisData(String DCRCode, int flag) {

        String query = "SELECT IFNULL(" + DCR_STATUS + ",-1) AS " + DCR_STATUS + "," +
                " " + DCR_ID + " " +
                "FROM tran_DCR_Master " +
                "WHERE " + DCR_CODE + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(DCRCode)) + " AND Flag=" + flag;

        try {
            Cursor dcrSampleProductsCursor = database.rawQuery(query, null);
            if (dcrSampleProductsCursor != null && dcrSampleProductsCursor.getCount() > 0) {
                dcrSampleProductsCursor.moveToFirst();
                int dcrStatus = dcrSampleProductsCursor.getInt(dcrSampleProductsCursor.getColumnIndex(DCR_STATUS));
                int dcrId = dcrSampleProductsCursor.getInt(dcrSampleProductsCursor.getColumnIndex(DCR_ID));
                dcrSampleProductsCursor.close();
                if (dcrStatus == 0) {
                    return dcrId;
                } else {
                    return -1;
                }
            } else {
                if (dcrSampleProductsCursor != null)
                    dcrSampleProductsCursor.close();
                return -1;
            }
        } catch (Exception e) {
            Log.d("ErrorReadSample", e.getMessage());
            return -1;
        }

    }

    /**
     * Like canDownloadThisData, but the status filter sits in the query and accepts 0 or 3; it
     * returns the first match's DCR_Id, or -1 when none matches or anything throws, and needs an
     * open connection.
     */
    public int GetDCRIdForUnapproveDCRInsert(String DCRCode, int flag) {

        int dcrId = -1;
        String query = "SELECT " + DCR_ID + " " +
                "FROM tran_DCR_Master " +
                "WHERE " + DCR_CODE + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(DCRCode)) + " AND Flag = " + flag + " AND" + " " + DCR_STATUS + " IN(0,3)";
        try {
            Cursor dcrSampleProductsCursor = database.rawQuery(query, null);
            if (dcrSampleProductsCursor != null && dcrSampleProductsCursor.getCount() > 0) {
                dcrSampleProductsCursor.moveToFirst();
                dcrId = dcrSampleProductsCursor.getInt(dcrSampleProductsCursor.getColumnIndex(DCR_ID));
                dcrSampleProductsCursor.close();
            }
            dcrSampleProductsCursor.close();
        } catch (Throwable e) {
        }
        return dcrId;

    }

    /**
     * Adds the server's sample rows and their batch rows to DCRs that exist locally with flag 1
     * and status 0 or 3; items for any other DCR are skipped. Nothing is deleted first, so calling
     * it twice stores each row twice, and stock is not changed.
     */
    public void UpdateDCRSamplesDataFromAPI(List<DCRSampleProducts> dcrSampleProductsList) {

        try {

            // Opened before the loop because GetDCRIdForUnapproveDCRInsert reads the field without
            // opening it.
            DBConnectionOpen();
            ContentValues contentValues;


            for (DCRSampleProducts listItem : dcrSampleProductsList) {

                // The local DCR_Id found here replaces the server's one, so the rows join the
                // matching local DCR.
                int dcrId = GetDCRIdForUnapproveDCRInsert(listItem.getDCR_Code(), 1);
                contentValues = new ContentValues();

                if (dcrId > -1) {

                    //Insert
                    contentValues.clear();
                    contentValues.put(DCR_ID, dcrId);
                    contentValues.put(VISIT_ID, listItem.getVisit_Id());
                    contentValues.put(PRODUCT_ID, listItem.getProduct_Id());
                    contentValues.put(PRODUCT_CODE, listItem.getProduct_Code());
                    contentValues.put(QUANTITY_PROVIDED, listItem.getQuantity_Provided());
                    contentValues.put(SPECIALITY_CODE, listItem.getSpeciality_Code());
                    contentValues.put(DCR_CODE, listItem.getDCR_Code());
                    contentValues.put(DCR_VISIT_CODE, listItem.getDCR_Visit_Code());
                    contentValues.put(PRODUCT_TYPE_CODE, listItem.getProduct_Type_Code());
                    contentValues.put(PRODUCT_TYPE_NAME, listItem.getProduct_Type_Name());

                    if (listItem.getProducbatchlist() != null && listItem.getProducbatchlist().size() > 0) {
                        for (DCRSampleProducts batchitem : listItem.getProducbatchlist()) {
                            ContentValues batchcontent = new ContentValues();
                            batchcontent.put(DCR_ID, dcrId);
                            batchcontent.put(VISIT_ID, listItem.getVisit_Id());
                            batchcontent.put(DCR_VISIT_CODE, listItem.getDCR_Visit_Code());
                            batchcontent.put(DCR_CODE, listItem.getDCR_Code());
                            batchcontent.put(PRODUCT_CODE, listItem.getProduct_Code());
                            // The batch quantity is the item's Batch_Current_Stock, as in
                            // DCRSampleProductsBulkInsert.
                            batchcontent.put(QUANTITY_PROVIDED, batchitem.getBatch_Current_Stock());
                            batchcontent.put(DCR_SAMPLE_BATCH_ENTITY_TYPE, "Field_Customer");
                            batchcontent.put(DCR_SAMPLE_BATCH_NAME, batchitem.getBatch_Number());
                            database.insert(TABLE_DCR_SAMPLE_BATCH_DETAILS, null, batchcontent);
                        }
                    }

                    // No DCR_Sample_Id is written, so SQLite assigns the key.
                    database.insert(TABLE_DCR_SAMPLE_PRODUCTS, null, contentValues);
                }
            }


        } finally {

            DBConnectionClose();
        }


    }

    /**
     * Remainder counterpart of UpdateDCRSamplesDataFromAPI: same DCR lookup and skip rule, with
     * the reminder id stored as DCR_Visit_Code and batches read from
     * getLstReminderCallSamplesbatch.
     */
    public void UpdateDCRRemainderSamplesDataFromAPI(List<DCRSampleProducts> dcrSampleProductsList) {

        try {

            DBConnectionOpen();
            ContentValues contentValues;


            for (DCRSampleProducts listItem : dcrSampleProductsList) {

                int dcrId = GetDCRIdForUnapproveDCRInsert(listItem.getDCR_Code(), 1);
                contentValues = new ContentValues();
                if (dcrId > -1) {

                    //Insert
                    contentValues.clear();
                    contentValues.put(DCR_ID, dcrId);
                    contentValues.put(VISIT_ID, listItem.getVisit_Id());
                    contentValues.put(PRODUCT_ID, listItem.getProduct_Id());
                    contentValues.put(PRODUCT_CODE, listItem.getProduct_Code());
                    contentValues.put(QUANTITY_PROVIDED, listItem.getQuantity_Provided());
                    contentValues.put(SPECIALITY_CODE, listItem.getSpeciality_Code());
                    contentValues.put(DCR_CODE, listItem.getDCR_Code());
                    contentValues.put(DCR_VISIT_CODE, String.valueOf(listItem.getReminder_Id()));
                    contentValues.put(PRODUCT_TYPE_CODE, listItem.getProduct_Type_Code());
                    contentValues.put(PRODUCT_TYPE_NAME, listItem.getProduct_Type_Name());

                    if (listItem.getLstReminderCallSamplesbatch() != null && listItem.getLstReminderCallSamplesbatch().size() > 0) {
                        for (DCRSampleProducts batchItem : listItem.getLstReminderCallSamplesbatch()) {
                            ContentValues batchcontent = new ContentValues();
                            batchcontent.put(DCR_ID, dcrId);
                            batchcontent.put(VISIT_ID, listItem.getVisit_Id());
                            batchcontent.put(DCR_VISIT_CODE, String.valueOf(listItem.getReminder_Id()));
                            batchcontent.put(DCR_CODE, listItem.getDCR_Code());
                            batchcontent.put(PRODUCT_CODE, listItem.getProduct_Code());
                            batchcontent.put(QUANTITY_PROVIDED, batchItem.getBatch_Current_Stock());
                            batchcontent.put(DCR_SAMPLE_BATCH_ENTITY_TYPE, "Field_Customer");
                            batchcontent.put(DCR_SAMPLE_BATCH_NAME, batchItem.getBatch_Number());
                            database.insert(TABLE_DCR_SAMPLE_BATCH_DETAILS, null, batchcontent);
                        }
                    }

                    database.insert(TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS, null, contentValues);
                }
            }


        } finally {

            DBConnectionClose();
        }


    }

    //CALLBACK
    public void SetSampleProductsCB(GetSampleProductsCB getSampleProductsCB) {
        // Replaces any earlier listener; every read, download and report method of this class that
        // reports through a listener uses this one.
        this.getSampleProductsCB = getSampleProductsCB;
    }

    /**
     * Success receives the list as read or downloaded, possibly empty; failure receives a message
     * string whose wording differs between the download methods.
     */
    public interface GetSampleProductsCB {

        void getSampleProductsSuccessCB(List<DCRSampleProducts> getProductList);

        void getSampleProductsFailureCB(String errorMsg);
    }

    public void SetInsertOrUpdateSampleCB(InsertORUpdateSampleCB updateSampleCB) {
        this.insertORUpdateSampleCB = updateSampleCB;
    }

    public void SetInsertOrUpdateRemainderSampleCB(InsertORUpdateRemainderSampleCB updateSampleCB) {
        this.insertORUpdateRemainderSampleCB = updateSampleCB;
    }

    public interface InsertORUpdateSampleCB {

        /**
         * importCount is the number of product rows inserted, not counting batch rows.
         */
        void insertSampleProductSuccessCB(int importCount);

        void insertSampleProductFailureCB(String errorMsg);
    }

    public interface InsertORUpdateRemainderSampleCB {

        void insertRemainderSampleProductSuccessCB(int importCount);

        void insertRemainderSampleProductFailureCB(String errorMsg);
    }


    //CREATION
    public static String Create() {
        // Nothing in the schema stops the same product appearing twice in one visit; the stock
        // steps then move its stock once per row.
        return " CREATE TABLE IF NOT EXISTS " + TABLE_DCR_SAMPLE_PRODUCTS + "(" +
                DCR_ID + " INT ," +
                DCR_SAMPLE_ID + " INTEGER  PRIMARY KEY AUTOINCREMENT," +
                VISIT_ID + " INT, " +
                PRODUCT_ID + " INTEGER, " +
                PRODUCT_CODE + " TEXT, " +
                PRODUCT_NAME + " TEXT, " +
                QUANTITY_PROVIDED + " INT," +
                SPECIALITY_CODE + " TEXT," +
                DCR_CODE + " TEXT," +
                DCR_VISIT_CODE + " TEXT)";
    }

    public static String CreateRemainderSample() {
        // Same layout as the regular sample table, kept as a separate table so the remainder reads
        // and deletes never touch regular rows.
        return " CREATE TABLE IF NOT EXISTS " + TABLE_DCR_REMAINDER_SAMPLE_PRODUCTS + "(" +
                DCR_ID + " INT ," +
                DCR_SAMPLE_ID + " INTEGER  PRIMARY KEY AUTOINCREMENT," +
                VISIT_ID + " INT, " +
                PRODUCT_ID + " INTEGER, " +
                PRODUCT_CODE + " TEXT, " +
                PRODUCT_NAME + " TEXT, " +
                QUANTITY_PROVIDED + " INT," +
                SPECIALITY_CODE + " TEXT," +
                DCR_CODE + " TEXT," +
                DCR_VISIT_CODE + " TEXT)";
    }

    /**
     * The condition that keeps a visit's batch rows to those whose product is among the same DCR
     * and visit's rows in the given sample table.
     */
    private static String batchRowsOfTheVisitsProductsIn(String sampleTable) {
        // Correlated subquery: it names the batch table itself, not an alias, so the outer query
        // must use TABLE_DCR_SAMPLE_BATCH_DETAILS unaliased, as every caller here does. Example:
        // batch row DCR 7, visit 3, product P is kept when the given table has a row with DCR 7,
        // visit 3 and product P.
        return " AND " + PRODUCT_CODE + " IN (SELECT " + PRODUCT_CODE + " FROM " + sampleTable + " s WHERE s." + DCR_ID + " = " + TABLE_DCR_SAMPLE_BATCH_DETAILS + "." + DCR_ID + " AND s." + VISIT_ID + " = " + TABLE_DCR_SAMPLE_BATCH_DETAILS + "." + VISIT_ID + ")";
    }

    /**
     * The batch table is shared by regular and remainder samples. Rows carry DCR_Id, Visit_Id and
     * Entity_Type, and every writer in this class uses "Field_Customer", so the per-visit readers
     * and deletes tell the two apart by the Product_Code of the visit's rows in each sample table.
     */
    public static String Create_Batch_Sample() {
        return " CREATE TABLE IF NOT EXISTS " + TABLE_DCR_SAMPLE_BATCH_DETAILS + "(" +
                DCR_ID + " INT ," +
                DCR_SAMPLE_BATCH_ID + " INTEGER  PRIMARY KEY AUTOINCREMENT," +
                VISIT_ID + " INT, " +
                PRODUCT_CODE + " TEXT, " +
                DCR_SAMPLE_BATCH_NAME + " TEXT, " +
                QUANTITY_PROVIDED + " INT," +
                DCR_SAMPLE_BATCH_ENTITY_TYPE + " TEXT," +
                DCR_CODE + " TEXT," +
                DCR_VISIT_CODE + " TEXT)";
    }
}
