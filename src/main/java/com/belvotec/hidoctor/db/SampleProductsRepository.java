/*
 * Keeps a local SQLite copy of the user's products and their batches, and answers the product
 * lists that different screens ask for. GetSampleProductsFromAPI fetches the list from the server
 * and hands it to the listener. SampleProductsBulkInsert replaces both tables with a given list.
 * Each query method builds its SQL from its flags, opens the writable database, maps the cursor
 * rows into SampleProducts objects, and closes the connection in finally; list queries report
 * through the listener, while the batch and mapping checks return values directly. Available stock
 * is computed in SQL: the stored product stock minus the stock of batches that expired before the
 * given date.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.belvotec.hidoctor.API.service.ProductsService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.SampleProducts;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SampleProductsRepository {

    /**
     * The table and column name constants are shared by the DDL strings, the inserts, the SQL text
     * and the cursor mappers, which look columns up by name, so renaming one constant changes
     * every one of those uses together.
     */
    public static final String TABLE_SAMPLE_PRODUCTS = "mst_User_Products";
    public static final String PRODUCT_ID = "Product_Id";
    public static final String PRODUCT_NAME = "Product_Name";
    public static final String CURRENT_STOCK = "Current_Stock";
    public static final String PRODUCT_CODE = "Product_Code";
    public static final String PRODUCT_TYPE_NAME = "Product_type_Name";
    public static final String PRODUCT_TYPE_CODE = "Product_type_Code";
    public static final String DIVISION_NAME = "Division_Name";
    public static final String EFFECTIVE_FROM = "Effective_From";
    public static final String EFFECTIVE_TO = "Effective_To";
    public static final String MIN_COUNT = "Min_Count";
    public static final String MAX_COUNT = "Max_Count";
    public static final String FLAG = "Flag";

    public static final String TABLE_SAMPLE_BATCH_PRODUCTS = "mst_User_Products_Batch";
    public static final String BATCH_ID = "Batch_Id";
    public static final String BATCH_NUMBER = "Batch_Number";
    /**
     * BATCH_EFFECTIVE_FROM and BATCH_EFFECTIVE_TO hold the same text as EFFECTIVE_FROM and
     * EFFECTIVE_TO, so queries on the batch table can use either pair and still hit the same
     * columns, as getBatchDetailsBasedOn does.
     */
    public static final String BATCH_EFFECTIVE_FROM = "Effective_From";
    public static final String BATCH_EFFECTIVE_TO = "Effective_To";
    public static final String BATCH_EXPIRE_DATE = "Batch_Expire_Date";
    private Context mContext;

    private DatabaseHandler dbHandler = null;
    /**
     * Assigned by DBConnectionOpen and closed by DBConnectionClose around each operation; it stays
     * null until the first open, so DBConnectionClose must only run after DBConnectionOpen has run
     * at least once.
     */
    private SQLiteDatabase database = null;
    private Retrofit retrofit;
    /**
     * Receives the results of every list method and of the API call; it is used without a null
     * check, so setGetSampleProductsCBListner must be called before any of those methods runs.
     */
    private GetSampleProductsCBListner getSampleProductsCBListner;

    /**
     * Read from preferences once in the constructor, so a role change made later is only seen by a
     * new instance.
     */
    private int USER_ROLE = 0;

    /**
     * A query method reports through success with the mapped list, which is empty when no rows
     * match, or through failure with either the exception message or, for the API call, a composed
     * status text.
     */
    public interface GetSampleProductsCBListner {
        void getSampleProductsSuccessCB(List<SampleProducts> mSampleProducts);

        void getSampleProductsFailureCB(String logDesc);
    }

    /**
     * Only creates the helper and reads preferences; no database handle exists until a method
     * calls DBConnectionOpen.
     */
    public SampleProductsRepository(Context context) {
        dbHandler = new DatabaseHandler(context);
        USER_ROLE = PreferenceUtils.getRole(context);
        mContext = context;
    }

    public void DBConnectionOpen() {
        // getWritableDatabase is used even for pure reads, and each call replaces the handle held
        // in the shared field.
        database = dbHandler.getWritableDatabase();
    }

    public void DBConnectionClose() {
        // The isOpen check makes a second close on the same handle do nothing, but it still needs
        // database to have been assigned.
        if (database.isOpen()) database.close();
    }

    /**
     * Replaces the whole local catalogue. Both tables are emptied first, so rows missing from
     * productsList disappear, and an empty list leaves both tables empty. For each product, its
     * batch rows are written before the product row. Batch rows copy the parent's code and name,
     * which is how the stock subqueries and the batch lookups find them. Batch_Id is never put, so
     * SQLite assigns it. There is no catch: an exception still reaches the caller after finally
     * closes the connection.
     */
    public void SampleProductsBulkInsert(List<SampleProducts> productsList) {
        DBConnectionOpen();
        try {
            //Delete existing one and insert fresh
            database.delete(TABLE_SAMPLE_PRODUCTS, null, null);
            database.delete(TABLE_SAMPLE_BATCH_PRODUCTS, null, null);
            //Sample Product Object
            ContentValues contentValues = new ContentValues();
            for (SampleProducts mProducts : productsList) {
                contentValues.clear();
                contentValues.put(PRODUCT_ID, mProducts.getProduct_Id());
                contentValues.put(PRODUCT_CODE, mProducts.getProduct_Code());
                contentValues.put(PRODUCT_NAME, mProducts.getProduct_Name());
                // Rewrites the type name with an upper-case first letter and a lower-case rest, so
                // 'SAMPLE' and 'sample' are both stored as 'Sample'. The exact = 'Sample' tests in
                // GetSampleProducts depend on this. Locale.US keeps the casing independent of the
                // device language. A null or empty name puts nothing, so the column stays NULL,
                // and such rows match neither = 'Sample' nor <> 'Sample'.
                if (!TextUtils.isEmpty(mProducts.getProduct_Type_Name())) {
                    contentValues.put(PRODUCT_TYPE_NAME, mProducts.getProduct_Type_Name().substring(0, 1).toUpperCase(Locale.US) + mProducts.getProduct_Type_Name().substring(1, mProducts.getProduct_Type_Name().length()).toLowerCase(Locale.US));
                }
                contentValues.put(PRODUCT_TYPE_CODE, mProducts.getProduct_Type_Code());
                contentValues.put(DIVISION_NAME, mProducts.getDivision_Name());
                contentValues.put(CURRENT_STOCK, mProducts.getCurrent_Stock());
                contentValues.put(EFFECTIVE_FROM, mProducts.getEffective_From());
                contentValues.put(EFFECTIVE_TO, mProducts.getEffective_To());
                contentValues.put(MIN_COUNT, mProducts.getMin_Count());
                contentValues.put(MAX_COUNT, mProducts.getMax_Count());
                //Batch Insert
                List<SampleProducts> mSampleProductsBatchList = mProducts.getProductBatchList();
                // A null or empty batch list only skips the batch rows; the product row below is
                // still inserted.
                if (mSampleProductsBatchList != null && mSampleProductsBatchList.size() > 0) {
                    for (SampleProducts mBatchProducts : mSampleProductsBatchList) {
                        // A fresh ContentValues for each batch, so no value carries over from one
                        // batch row to the next.
                        ContentValues contentValuesBatch = new ContentValues();
                        contentValuesBatch.put(BATCH_NUMBER, mBatchProducts.getBatch_Number());
                        contentValuesBatch.put(PRODUCT_CODE, mProducts.getProduct_Code());
                        contentValuesBatch.put(PRODUCT_NAME, mProducts.getProduct_Name());
                        contentValuesBatch.put(BATCH_EFFECTIVE_FROM, mBatchProducts.getBatch_Effective_From());
                        contentValuesBatch.put(BATCH_EFFECTIVE_TO, mBatchProducts.getBatch_Effective_To());
                        contentValuesBatch.put(BATCH_EXPIRE_DATE, mBatchProducts.getExpiry_Date());
                        contentValuesBatch.put(CURRENT_STOCK, mBatchProducts.getBatch_Current_Stock());
                        database.insert(TABLE_SAMPLE_BATCH_PRODUCTS, null, contentValuesBatch);
                    }
                }

                // Written only after the product's batches, using the values collected above.
                database.insert(TABLE_SAMPLE_PRODUCTS, null, contentValues);
            }
        } finally {
            DBConnectionClose();
        }
    }

    public void GetCallObjectiveSampleProducts(final String mTodayDate, final boolean is_mcw_cc, String selectedCallObjectiveFlag) {

        String sampleSelectQuery = "";
        if (is_mcw_cc) {
            // Stock example: a product stored with Current_Stock 100 has two batches, 30 that
            // expired before mTodayDate and 20 still valid, so it reports 100 - 30 = 70. IFNULL
            // turns the empty sum into 0 when nothing has expired, so the product reports 100
            // instead of NULL. Zero-stock products are kept in this branch.
            sampleSelectQuery = "SELECT Product_Id," +
                    "AA.Product_Code," +
                    "AA.Product_Name," +
                    "AA.Current_Stock-(select IFNULL(sum(BB.Current_Stock),0) from " +
                    TABLE_SAMPLE_BATCH_PRODUCTS + " BB where BB.Product_Code=AA.Product_Code and DATE(BB." + BATCH_EXPIRE_DATE + ")<DATE(? ))" +
                    " as Current_Stock," +
                    "Product_type_Name," +
                    "Min_Count," +
                    "Max_Count," +
                    "Product_type_Name," +
                    "Product_type_Code from " + TABLE_SAMPLE_PRODUCTS +
                    " AA Where DATE(AA." + EFFECTIVE_FROM + ")<= DATE(? )" +
                    "AND DATE(AA." + EFFECTIVE_TO + ")>= DATE(?) AND  Product_type_Name = ? COLLATE NOCASE ORDER BY Product_type_Name ASC";
        } else {
            // AA.Current_Stock > 0 tests the stored value, not the adjusted one. A product with
            // stored stock 10 whose only batch of 10 has expired passes this filter and is
            // reported with stock 0.
            sampleSelectQuery = "SELECT Product_Id," +
                    "AA.Product_Code," +
                    "AA.Product_Name," +
                    "AA.Current_Stock-(select IFNULL(sum(BB.Current_Stock),0) from " +
                    TABLE_SAMPLE_BATCH_PRODUCTS + " BB where BB.Product_Code=AA.Product_Code and DATE(BB." + BATCH_EXPIRE_DATE + ")<DATE(? ))" +
                    " as Current_Stock," +
                    "Product_type_Name," +
                    "Min_Count," +
                    "Max_Count," +
                    "Product_type_Name," +
                    "Product_type_Code from " + TABLE_SAMPLE_PRODUCTS + " AA " +
                    "Where DATE(AA." + EFFECTIVE_FROM + ")<= DATE(? )" +
                    "AND DATE(AA." + EFFECTIVE_TO + ")>= DATE(?) " +
                    "AND AA.Current_Stock > 0 AND Product_type_Name = ? COLLATE NOCASE ORDER BY Product_type_Name ASC";
        }
        // The values follow the order of the ? markers: the expiry subquery, the Effective_From
        // bound, the Effective_To bound, then the type name, which COLLATE NOCASE matches
        // case-insensitively. String.valueOf turns a null date into the text 'null'; DATE() yields
        // NULL for it, so every date comparison fails and no rows return.
        String[] selectionArgs = new String[]{String.valueOf(mTodayDate), String.valueOf(mTodayDate),
                String.valueOf(mTodayDate), String.valueOf(selectedCallObjectiveFlag)};

        Log.d("sampleSelectQuery", sampleSelectQuery);
        try {
            // Because Throwable is caught, Errors as well as exceptions from the query or the
            // mapping go to the failure callback, and finally closes the connection on both paths.
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(sampleSelectQuery, selectionArgs);
            List<SampleProducts> productsList = getSampleProductsFromCursor(cursor);
            Log.d("sampleSelectQuery", productsList.size() + " jj");
            // The rows are already copied into SampleProducts objects, so the cursor is closed
            // before the listener runs and listeners never receive cursor-backed data.
            cursor.close();
            getSampleProductsCBListner.getSampleProductsSuccessCB(productsList);
        } catch (Throwable e) {
            getSampleProductsCBListner.getSampleProductsFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }


    // PI Mapping
    public void GetSampleProductsForPIMapping(final String mTodayDate, final boolean is_mcw_cc, final boolean productSubCategory1, final boolean productSubCategory2 , final List<String> mPrductTypes, final String customerCode, final String refType) {

        // Splits the caller's type names with a case-sensitive substring test. With
        // productSubCategory1, only names containing 'Sample' are kept; with productSubCategory2,
        // only names that do not contain it. Category 1 wins when both flags are set. With neither
        // flag, the list stays empty.
        List<String> selectedMPrductTypes = new ArrayList<>();
        if (productSubCategory1) {
            for (String mProductTypes : mPrductTypes) {
                if (mProductTypes.contains("Sample")) {
                    selectedMPrductTypes.add(mProductTypes);
                }
            }
        } else if (productSubCategory2) {
            for (String mProductTypes : mPrductTypes) {
                if (!mProductTypes.contains("Sample")) {
                    selectedMPrductTypes.add(mProductTypes);
                }
            }
        }

        String sampleSelectQuery = "";
        if (is_mcw_cc) {
            // The inner join keeps only products mapped to customerCode in
            // mst_Doctor_Product_Mapping under ref_type refType. A product with several mapping
            // rows for that pair appears once per row. The type restriction is an IN list built by
            // dbHandler.makePlaceholders from the filtered names, and zero-stock products stay in
            // this branch.
            sampleSelectQuery = "SELECT Product_Id," +
                    "AA.Product_Code," +
                    "AA.Product_Name," +
                    "AA.Current_Stock-(select IFNULL(sum(BB.Current_Stock),0) from " +
                    TABLE_SAMPLE_BATCH_PRODUCTS + " BB where BB.Product_Code=AA.Product_Code and DATE(BB." + BATCH_EXPIRE_DATE + ")<DATE(? ))" +
                    " as Current_Stock," +
                    "Product_type_Name," +
                    "Min_Count," +
                    "Max_Count," +
                    "Product_type_Name," +
                    "Product_type_Code from " + TABLE_SAMPLE_PRODUCTS +
                    " AA inner join mst_Doctor_Product_Mapping dpm on AA.Product_Code = dpm.Product_Code  and dpm.ref_type = ? " +
                    "Where  DATE(AA." + EFFECTIVE_FROM + ")<= DATE(? )" +
                    "AND DATE(AA." + EFFECTIVE_TO + ")>= DATE(?) AND " +
                    " Product_Type_Name IN (" + dbHandler.makePlaceholders(selectedMPrductTypes,true) + ") AND dpm.Customer_Code = ? ORDER BY Product_type_Name ASC";
        } else {
            // Same join and filters as the branch above, plus the stored-stock > 0 test, which
            // uses the stored stock rather than the adjusted value.
            sampleSelectQuery = "SELECT Product_Id," +
                    "AA.Product_Code," +
                    "AA.Product_Name," +
                    "AA.Current_Stock-(select IFNULL(sum(BB.Current_Stock),0) from " +
                    TABLE_SAMPLE_BATCH_PRODUCTS + " BB where BB.Product_Code=AA.Product_Code and DATE(BB." + BATCH_EXPIRE_DATE + ")<DATE(? ))" +
                    " as Current_Stock," +
                    "Product_type_Name," +
                    "Min_Count," +
                    "Max_Count," +
                    "Product_type_Name," +
                    "Product_type_Code from " + TABLE_SAMPLE_PRODUCTS + " AA  inner join mst_Doctor_Product_Mapping dpm on AA.Product_Code = dpm.Product_Code  and dpm.ref_type = ? " +
                    "Where DATE(AA." + EFFECTIVE_FROM + ")<= DATE(? )" +
                    "AND DATE(AA." + EFFECTIVE_TO + ")>= DATE(?) " +
                    "AND AA.Current_Stock > 0 AND " +
                    "Product_Type_Name IN (" + dbHandler.makePlaceholders(selectedMPrductTypes, true) + ") AND dpm.Customer_Code = ? ORDER BY Product_type_Name ASC";
        }
        // Five values in the order the ? markers appear in the text written here: the
        // expiry-subquery date, refType for the join, the two validity bounds, then customerCode
        // for the final condition.
        String[] selectionArgs = new String[]{String.valueOf(mTodayDate), String.valueOf(refType),
                String.valueOf(mTodayDate), String.valueOf(mTodayDate), String.valueOf(customerCode)};

        Log.d("sampleSelectQuery", sampleSelectQuery);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(sampleSelectQuery, selectionArgs);
            List<SampleProducts> productsList = getSampleProductsFromCursor(cursor);
            Log.d("sampleSelectQuery", productsList.size() + " jj");
            cursor.close();
            getSampleProductsCBListner.getSampleProductsSuccessCB(productsList);
        } catch (Throwable e) {
            getSampleProductsCBListner.getSampleProductsFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Picks one of four fixed queries. productSubCategory1 selects type 'Sample',
     * productSubCategory2 selects every other type, and is_mcw_cc decides whether zero-stock
     * products stay. The type test is an exact, case-sensitive match, unlike
     * GetCallObjectiveSampleProducts, so it relies on the capitalization done by
     * SampleProductsBulkInsert. If neither flag is set, the query stays empty.
     */
    public void GetSampleProducts(final String mTodayDate, final boolean is_mcw_cc, final boolean productSubCategory1, final boolean productSubCategory2) {

        String sampleSelectQuery = "";
        if (is_mcw_cc) {
            if (productSubCategory1) {
                sampleSelectQuery = "SELECT Product_Id," +
                        "AA.Product_Code," +
                        "AA.Product_Name," +
                        "AA.Current_Stock-(select IFNULL(sum(BB.Current_Stock),0) from " +
                        TABLE_SAMPLE_BATCH_PRODUCTS + " BB where BB.Product_Code=AA.Product_Code and DATE(BB." + BATCH_EXPIRE_DATE + ")<DATE(? ))" +
                        " as Current_Stock," +
                        "Product_type_Name," +
                        "Min_Count," +
                        "Max_Count," +
                        "Product_type_Name," +
                        "Product_type_Code from " + TABLE_SAMPLE_PRODUCTS + " AA Where DATE(AA." + EFFECTIVE_FROM + ")<= DATE(? )" +
                        "AND DATE(AA." + EFFECTIVE_TO + ")>= DATE(?) AND  Product_type_Name = 'Sample' ORDER BY Product_type_Name ASC";
            } else if (productSubCategory2) {
                sampleSelectQuery = "SELECT Product_Id," +
                        "AA.Product_Code," +
                        "AA.Product_Name," +
                        "AA.Current_Stock-(select IFNULL(sum(BB.Current_Stock),0) from " +
                        TABLE_SAMPLE_BATCH_PRODUCTS + " BB where BB.Product_Code=AA.Product_Code and DATE(BB." + BATCH_EXPIRE_DATE + ")<DATE(? ))" +
                        " as Current_Stock," +
                        "Product_type_Name," +
                        "Min_Count," +
                        "Max_Count," +
                        "Product_type_Name," +
                        "Product_type_Code from " + TABLE_SAMPLE_PRODUCTS + " AA Where DATE(AA." + EFFECTIVE_FROM + ")<= DATE(? )" +
                        "AND DATE(AA." + EFFECTIVE_TO + ")>= DATE(?) AND  Product_type_Name <> 'Sample' ORDER BY Product_type_Name ASC";
            }
        } else {

            if (productSubCategory1) {
                sampleSelectQuery = "SELECT Product_Id," +
                        "AA.Product_Code," +
                        "AA.Product_Name," +
                        "AA.Current_Stock-(select IFNULL(sum(BB.Current_Stock),0) from " +
                        TABLE_SAMPLE_BATCH_PRODUCTS + " BB where BB.Product_Code=AA.Product_Code and DATE(BB." + BATCH_EXPIRE_DATE + ")<DATE(? ))" +
                        " as Current_Stock," +
                        "Product_type_Name," +
                        "Min_Count," +
                        "Max_Count," +
                        "Product_type_Name," +
                        "Product_type_Code from " + TABLE_SAMPLE_PRODUCTS + " AA " +
                        "Where DATE(AA." + EFFECTIVE_FROM + ")<= DATE(? )" +
                        "AND DATE(AA." + EFFECTIVE_TO + ")>= DATE(?) " +
                        "AND AA.Current_Stock > 0 AND Product_type_Name = 'Sample' ORDER BY Product_type_Name ASC";
            } else if (productSubCategory2) {
                // Uses the PRODUCT_TYPE_NAME constant where the sibling branches spell the column
                // out; both forms produce the same column name, Product_type_Name.
                sampleSelectQuery = "SELECT Product_Id," +
                        "AA.Product_Code," +
                        "AA.Product_Name," +
                        "AA.Current_Stock-(select IFNULL(sum(BB.Current_Stock),0) from " +
                        TABLE_SAMPLE_BATCH_PRODUCTS + " BB where BB.Product_Code=AA.Product_Code and DATE(BB." + BATCH_EXPIRE_DATE + ")<DATE(? ))" +
                        " as Current_Stock," +
                        "Product_type_Name," +
                        "Min_Count," +
                        "Max_Count," +
                        "Product_type_Name," +
                        "Product_type_Code from " + TABLE_SAMPLE_PRODUCTS + " AA " +
                        "Where DATE(AA." + EFFECTIVE_FROM + ")<= DATE(? )" +
                        "AND DATE(AA." + EFFECTIVE_TO + ")>= DATE(?) " +
                        "AND AA.Current_Stock > 0 AND " + PRODUCT_TYPE_NAME + " <> 'Sample' ORDER BY Product_type_Name ASC";
            }
        }
        // Three dates fill the subquery and the two validity bounds. When no branch was chosen,
        // the query is empty and the arguments are null as well.
        String[] selectionArgs = TextUtils.isEmpty(sampleSelectQuery) ? null : new String[]{
                String.valueOf(mTodayDate), String.valueOf(mTodayDate), String.valueOf(mTodayDate)};

        Log.d("sampleSelectQuery", sampleSelectQuery);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(sampleSelectQuery, selectionArgs);
            List<SampleProducts> productsList = getSampleProductsFromCursor(cursor);
            Log.d("sampleSelectQuery", productsList.size() + " jj");
            cursor.close();
            getSampleProductsCBListner.getSampleProductsSuccessCB(productsList);
        } catch (Throwable e) {
            getSampleProductsCBListner.getSampleProductsFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Builds one list from two sets joined by UNION ALL. The first set holds products mapped to
     * customerCode under refType, tagged with that customer code. The second holds products with
     * no mapping under ref_type 'MARKETING_CAMPAIGN' for any customer, tagged with an empty code.
     * The type and stock rules follow GetSampleProducts, and the trailing ORDER BY sorts the
     * combined result by type name.
     */
    public void GetSampleProductsForMCDoctors(final String mTodayDate, final boolean is_mcw_cc, final boolean productSubCategory1, final boolean productSubCategory2, final String customerCode, final List<String> mProductTypes, final String refType) {
        //Multi Select
        String filterWhereCondition_MC = "";
        // With a type list, the filter is an IN over the names that pass the 'Sample' substring
        // test. Without one, it falls back to the fixed = 'Sample' or <> 'Sample' test. With
        // neither flag, the filter stays empty, but so does the query chosen below.
        if (mProductTypes != null && mProductTypes.size() > 0) {
            if (productSubCategory1) {
                List<String> selectedMPrductTypes = new ArrayList<>();
                for (String mProductTypes1 : mProductTypes) {
                    if (mProductTypes1.contains("Sample")) {
                        selectedMPrductTypes.add(mProductTypes1);
                    }
                }
                filterWhereCondition_MC = "Product_Type_Name IN (" + dbHandler.makePlaceholders(selectedMPrductTypes, true) + ")";
            } else if (productSubCategory2) {
                List<String> selectedMPrductTypes = new ArrayList<>();
                for (String mProductTypes1 : mProductTypes) {
                    if (!mProductTypes1.contains("Sample")) {
                        selectedMPrductTypes.add(mProductTypes1);
                    }
                }
                filterWhereCondition_MC = "Product_Type_Name IN (" + dbHandler.makePlaceholders(selectedMPrductTypes, true) + ")";
            }
        } else {
            if (productSubCategory1) {
                filterWhereCondition_MC = "Product_Type_Name = 'Sample' ";
            } else if (productSubCategory2) {
                filterWhereCondition_MC = "Product_Type_Name <> 'Sample' ";
            }
        }

        String sampleSelectQuery = "";
        if (is_mcw_cc) { //Sample or Non-Sample
            if (productSubCategory1) {
                // The same filter text is spliced into both halves, so both sets are limited to
                // the same types. The second half selects '' where the first selects
                // dpm.Customer_Code, which keeps the column counts equal, as UNION ALL requires.
                // If refType is not 'MARKETING_CAMPAIGN', a product mapped to this customer under
                // refType and unmapped under 'MARKETING_CAMPAIGN' meets both halves. It then
                // appears twice, because UNION ALL keeps duplicates.
                sampleSelectQuery = "SELECT Product_Id," +
                        "AA.Product_Code," +
                        "AA.Product_Name," +
                        "AA.Current_Stock-(select IFNULL(sum(BB.Current_Stock),0) from " +
                        TABLE_SAMPLE_BATCH_PRODUCTS + " BB where BB.Product_Code=AA.Product_Code and DATE(BB." + BATCH_EXPIRE_DATE + ")<DATE(? ))" +
                        " as Current_Stock," +
                        "Product_type_Name," +
                        "Min_Count," +
                        "Max_Count," +
                        "Product_type_Code,dpm.Customer_Code from " + TABLE_SAMPLE_PRODUCTS +
                        " AA inner join  mst_Doctor_Product_Mapping dpm on AA.Product_Code = dpm.Product_Code  and dpm.ref_type = ? Where  DATE(AA." + EFFECTIVE_FROM + ")<= DATE(? )" +
                        " AND DATE(AA." + EFFECTIVE_TO + ")>= DATE(?) AND  " + filterWhereCondition_MC + "  AND dpm.Customer_Code = ? " +
                        "UNION ALL  " +
                        "SELECT Product_Id," +
                        "AA.Product_Code," +
                        "AA.Product_Name," +
                        "AA.Current_Stock-(select IFNULL(sum(BB.Current_Stock),0) from " +
                        TABLE_SAMPLE_BATCH_PRODUCTS + " BB where BB.Product_Code=AA.Product_Code and DATE(BB." + BATCH_EXPIRE_DATE + ")<DATE(? ))" +
                        "  as Current_Stock," +
                        "Product_type_Name," +
                        "Min_Count," +
                        "Max_Count," +
                        "Product_type_Code,'' from " + TABLE_SAMPLE_PRODUCTS + " AA  Where  DATE(AA." + EFFECTIVE_FROM + ")<= DATE(? ) " +
                        " AND DATE(AA." + EFFECTIVE_TO + ")>= DATE(?) " +
                        " AND AA.Product_Code NOT IN (select Product_Code from mst_Doctor_Product_Mapping where  ref_type = 'MARKETING_CAMPAIGN') AND  " + filterWhereCondition_MC + " ORDER BY Product_type_Name ASC";

            } else if (productSubCategory2) {
                // Same two-part structure as the Sample branch above; only the splice of
                // filterWhereCondition_MC differs, so the category comes entirely from that filter
                // text.
                sampleSelectQuery = "SELECT Product_Id," +
                        "AA.Product_Code," +
                        "AA.Product_Name," +
                        "AA.Current_Stock-(select IFNULL(sum(BB.Current_Stock),0) from " +
                        TABLE_SAMPLE_BATCH_PRODUCTS + " BB where BB.Product_Code=AA.Product_Code and DATE(BB." + BATCH_EXPIRE_DATE + ")<DATE(? ))" +
                        " as Current_Stock," +
                        "Product_type_Name," +
                        "Min_Count," +
                        "Max_Count," +
                        "Product_type_Code,dpm.Customer_Code from " + TABLE_SAMPLE_PRODUCTS + " AA " +
                        "inner join  mst_Doctor_Product_Mapping dpm on AA.Product_Code = dpm.Product_Code  and dpm.ref_type = ? " +
                        "Where  DATE(AA." + EFFECTIVE_FROM + ")<= DATE(? ) " +
                        "AND DATE(AA." + EFFECTIVE_TO + ")>= DATE(?) " +
                        "AND  " + filterWhereCondition_MC + " AND dpm.Customer_Code = ? " +
                        "UNION ALL  " +
                        "SELECT Product_Id," +
                        "AA.Product_Code," +
                        "AA.Product_Name," +
                        "AA.Current_Stock-(select IFNULL(sum(BB.Current_Stock),0) from " +
                        TABLE_SAMPLE_BATCH_PRODUCTS + " BB where BB.Product_Code=AA.Product_Code and DATE(BB." + BATCH_EXPIRE_DATE + ")<DATE(? ))" +
                        "  as Current_Stock," +
                        "Product_type_Name," +
                        "Min_Count," +
                        "Max_Count," +
                        "Product_type_Code,'' from " + TABLE_SAMPLE_PRODUCTS + " AA  Where  DATE(AA." + EFFECTIVE_FROM + ")<= DATE(? ) " +
                        " AND DATE(AA." + EFFECTIVE_TO + ")>= DATE(?) " +
                        " AND AA.Product_Code NOT IN (select Product_Code from mst_Doctor_Product_Mapping where  ref_type = 'MARKETING_CAMPAIGN') AND  " + filterWhereCondition_MC + " ORDER BY Product_type_Name ASC";
            }
        } else {
            //Top Available or Zero Stock - is_mcw_cc== false
            if (productSubCategory1) { // Sample
                // Both halves test the stored stock > 0 here, so a product whose stored stock is
                // zero is dropped from both the mapped set and the unmapped set.
                sampleSelectQuery = "SELECT Product_Id," +
                        "AA.Product_Code," +
                        "AA.Product_Name," +
                        "AA.Current_Stock-(select IFNULL(sum(BB.Current_Stock),0) from " +
                        TABLE_SAMPLE_BATCH_PRODUCTS + " BB  where BB.Product_Code=AA.Product_Code and DATE(BB." + BATCH_EXPIRE_DATE + ")<DATE(? ))" +
                        " as Current_Stock," +
                        "Product_type_Name," +
                        "Min_Count," +
                        "Max_Count," +
                        "Product_type_Code,dpm.Customer_Code from " + TABLE_SAMPLE_PRODUCTS +
                        " AA inner join  mst_Doctor_Product_Mapping dpm on AA.Product_Code = dpm.Product_Code  and dpm.ref_type = ? " +
                        "Where  DATE(AA." + EFFECTIVE_FROM + ")<= DATE(? ) " +
                        "AND DATE(AA." + EFFECTIVE_TO + ")>= DATE(?)  " +
                        "AND AA.Current_Stock > 0 AND  " + filterWhereCondition_MC + " AND dpm.Customer_Code = ? " +
                        "UNION ALL  " +
                        "SELECT Product_Id," +
                        "AA.Product_Code," +
                        "AA.Product_Name," +
                        "AA.Current_Stock-(select IFNULL(sum(BB.Current_Stock),0) from " +
                        TABLE_SAMPLE_BATCH_PRODUCTS + " BB where BB.Product_Code=AA.Product_Code and DATE(BB." + BATCH_EXPIRE_DATE + ")<DATE(? ))" +
                        "  as Current_Stock," +
                        "Product_type_Name," +
                        "Min_Count," +
                        "Max_Count," +
                        "Product_type_Code,'' from " + TABLE_SAMPLE_PRODUCTS + " AA  Where  DATE(AA." + EFFECTIVE_FROM + ")<= DATE(? ) " +
                        " AND DATE(AA." + EFFECTIVE_TO + ")>= DATE(?) " +
                        " AND AA.Product_Code NOT IN (select Product_Code from mst_Doctor_Product_Mapping where  ref_type = 'MARKETING_CAMPAIGN') AND AA.Current_Stock > 0 AND  " + filterWhereCondition_MC + " ORDER BY Product_type_Name ASC";

            } else if (productSubCategory2) { // Non-Sample
                // Mirrors the Sample branch above with the stock test in both halves; again the
                // category comes only from filterWhereCondition_MC.
                sampleSelectQuery = "SELECT Product_Id," +
                        "AA.Product_Code," +
                        "AA.Product_Name," +
                        "AA.Current_Stock-(select IFNULL(sum(BB.Current_Stock),0) from " +
                        TABLE_SAMPLE_BATCH_PRODUCTS + " BB where BB.Product_Code=AA.Product_Code and DATE(BB." + BATCH_EXPIRE_DATE + ")<DATE(? ))" +
                        " as Current_Stock," +
                        "Product_type_Name," +
                        "Min_Count," +
                        "Max_Count," +
                        "Product_type_Code,dpm.Customer_Code from " + TABLE_SAMPLE_PRODUCTS + " AA " +
                        "inner join  mst_Doctor_Product_Mapping dpm on AA.Product_Code = dpm.Product_Code  and dpm.ref_type = ? " +
                        "Where  DATE(AA." + EFFECTIVE_FROM + ")<= DATE(? ) " +
                        "AND DATE(AA." + EFFECTIVE_TO + ")>= DATE(?)  " +
                        "AND AA.Current_Stock > 0 AND  " + filterWhereCondition_MC + " AND dpm.Customer_Code = ? " +
                        "UNION ALL  " +
                        "SELECT Product_Id," +
                        "AA.Product_Code," +
                        "AA.Product_Name," +
                        "AA.Current_Stock-(select IFNULL(sum(BB.Current_Stock),0) from " +
                        TABLE_SAMPLE_BATCH_PRODUCTS + " BB where BB.Product_Code=AA.Product_Code and DATE(BB." + BATCH_EXPIRE_DATE + ")<DATE(? ))" +
                        "  as Current_Stock," +
                        "Product_type_Name," +
                        "Min_Count," +
                        "Max_Count," +
                        "Product_type_Code,'' from " + TABLE_SAMPLE_PRODUCTS + " AA  Where  DATE(AA." + EFFECTIVE_FROM + ")<= DATE(? ) " +
                        " AND DATE(AA." + EFFECTIVE_TO + ")>= DATE(?) " +
                        " AND AA.Product_Code NOT IN (select Product_Code from mst_Doctor_Product_Mapping where  ref_type = 'MARKETING_CAMPAIGN') AND AA.Current_Stock > 0 AND  " + filterWhereCondition_MC + " ORDER BY Product_type_Name ASC";

            }
        }
        // Eight values matching the ? markers written in the query text, in order: the first-half
        // subquery date, refType, the two validity bounds, customerCode, then the second-half
        // subquery date and its two bounds.
        String[] selectionArgs = TextUtils.isEmpty(sampleSelectQuery) ? null : new String[]{
                String.valueOf(mTodayDate), String.valueOf(refType), String.valueOf(mTodayDate),
                String.valueOf(mTodayDate), String.valueOf(customerCode), String.valueOf(mTodayDate),
                String.valueOf(mTodayDate), String.valueOf(mTodayDate)};

        Log.d("sampleSelectQuery", sampleSelectQuery);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(sampleSelectQuery, selectionArgs);
            List<SampleProducts> productsList = getSampleProductsFromCursor(cursor);
            Log.d("sampleSelectQuery", productsList.size() + " jj");
            cursor.close();
            getSampleProductsCBListner.getSampleProductsSuccessCB(productsList);
        } catch (Throwable e) {
            getSampleProductsCBListner.getSampleProductsFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }


    // get respective batch details
    public List<SampleProducts> getBatchDetailsBasedOn(String productCode, String mTodayDate) {

        // Starts as an empty list, so when the query throws, the method returns this empty list
        // rather than null.
        List<SampleProducts> mProductsBatchList = new ArrayList<>();
        // Returns the batches of productCode whose effective window covers mTodayDate and whose
        // expiry is on or after it. This is the other side of the cut used by the stock
        // subqueries, which subtract only batches expiring strictly before the date.
        String sampleSelectQuery = "" +
                "SELECT * from " + TABLE_SAMPLE_BATCH_PRODUCTS +
                " Where " + PRODUCT_CODE + "=? AND DATE(" + EFFECTIVE_FROM + ")<= DATE(? )AND " +
                " DATE(" + EFFECTIVE_TO + ")>= DATE(?) AND  DATE(" + BATCH_EXPIRE_DATE + ")>= DATE(?)";
        String[] selectionArgs = new String[]{String.valueOf(productCode), String.valueOf(mTodayDate),
                String.valueOf(mTodayDate), String.valueOf(mTodayDate)};
        Log.d("sampleSelectQuery", sampleSelectQuery);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(sampleSelectQuery, selectionArgs);
            // Each row is mapped by getSampleProductsBatchDetailsFromCursor, which sets both the
            // product and the batch stock from the batch row.
            mProductsBatchList = getSampleProductsBatchDetailsFromCursor(cursor);
            cursor.close();
        } catch (Throwable e) {

        } finally {
            DBConnectionClose();
        }
        return mProductsBatchList;
    }

    // get respective product batch details
    public boolean getBatchDetailsBasedOnProductCode(String productCode, String mTodayDate) {

        // Same filter as getBatchDetailsBasedOn; the method returns true when at least one usable
        // batch of productCode exists on mTodayDate.
        String sampleSelectQuery = "" +
                "SELECT * from " + TABLE_SAMPLE_BATCH_PRODUCTS +
                " Where " + PRODUCT_CODE + "=? AND DATE(" + EFFECTIVE_FROM + ")<= DATE(? )AND " +
                " DATE(" + EFFECTIVE_TO + ")>= DATE(?) AND " +
                " DATE(" + BATCH_EXPIRE_DATE + ")>= DATE(?)";
        String[] selectionArgs = new String[]{String.valueOf(productCode), String.valueOf(mTodayDate),
                String.valueOf(mTodayDate), String.valueOf(mTodayDate)};
        Log.d("sampleSelectQuery", sampleSelectQuery);
        boolean isRecordsAvailable = false;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(sampleSelectQuery, selectionArgs);
            // Only the row count decides the result. Any failure, including one in opening the
            // database, leaves the result false.
            boolean hasRecords = cursor != null && cursor.getCount() > 0;
            getSampleProductsBatchDetailsFromCursor(cursor);
            cursor.close();
            isRecordsAvailable = hasRecords;
        } catch (Throwable e) {

        } finally {
            DBConnectionClose();
        }
        return isRecordsAvailable;
    }


    // Productwise mapping
    public boolean getIsMCMappedForCustomer(final String customerCode, final String refType , final String effectiveFrom ) {

        // Reads mst_MC_Doctor_Product_Mapping, not the mst_Doctor_Product_Mapping used by the
        // product queries. effectiveFrom fills both bounds, so true means some mapping for this
        // customer and refType is in force on that date.
        String qry = "select * from mst_MC_Doctor_Product_Mapping where Customer_Code = ? " +
                " AND ref_type = ? AND  DATE(Effective_From)<= DATE(? ) AND DATE(Effective_To)>= DATE(?)";
        String[] selectionArgs = new String[]{String.valueOf(customerCode), String.valueOf(refType),
                String.valueOf(effectiveFrom), String.valueOf(effectiveFrom)};


        boolean isMapped = false;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(qry, selectionArgs);
            if(cursor.getCount() > 0)
                isMapped = true;

            cursor.close();
        } catch (Exception e) {

        } finally {
            DBConnectionClose();
        }
        return isMapped;
    }


    /**
     * Looks up the product codes already saved in tran_tp_samples for one doctor and entry. It
     * passes them to the listener as SampleProducts objects with only Product_Code set.
     */
    public void getAlreadySampleProducts(int doctorId, int entryId) {

        // Both ints are written into the SQL text as quoted literals, so rawQuery below gets no
        // selection arguments.
        String getQuery = "select " + PRODUCT_CODE + " from tran_tp_samples wherE TP_Doctor_Id ='" + doctorId + "' " +
                "AND TP_Entry_Id='" + entryId + "'";

        Log.d("sampleSelectQuery", getQuery);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(getQuery, null);
            List<SampleProducts> mSampleProductsList = getAlreadySelectedProductsFromCursor(cursor);
            cursor.close();
            getSampleProductsCBListner.getSampleProductsSuccessCB(mSampleProductsList);
        } catch (Throwable e) {
            getSampleProductsCBListner.getSampleProductsFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Reads only the Product_Code column; every other field keeps whatever a new SampleProducts
     * holds.
     */
    private List<SampleProducts> getAlreadySelectedProductsFromCursor(Cursor cursor) {
        List<SampleProducts> mSampleProductsListMc = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            // moveToFirst runs only after getCount showed at least one row, so the do-while always
            // starts on a real row.
            cursor.moveToFirst();


            int product_CodeIndex = cursor.getColumnIndex(PRODUCT_CODE);
            do {
                SampleProducts mSampleProducts = new SampleProducts();

                mSampleProducts.setProduct_Code(cursor.getString(product_CodeIndex));

                mSampleProductsListMc.add(mSampleProducts);

            } while (cursor.moveToNext());
        }
        return mSampleProductsListMc;
    }


    //TP-Sample
    public void GetSampleProductsForTP(final String mTodayDate) {
        // Unlike the other list queries, this one ignores stock, type and batches. Every product
        // active on mTodayDate is returned with its stored Current_Stock, sorted by type name.
        String sampleSelectQuery = "SELECT Product_Id,Product_Code,Product_Name,Current_Stock,Product_type_Name from " + TABLE_SAMPLE_PRODUCTS + " Where DATE(" + EFFECTIVE_FROM + ")<= DATE(? )AND " +
                "DATE(" + EFFECTIVE_TO + ")>= DATE(?) order by Product_type_Name Asc";
        String[] selectionArgs = new String[]{String.valueOf(mTodayDate), String.valueOf(mTodayDate)};
        Log.d("sampleSelectQuery", sampleSelectQuery);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(sampleSelectQuery, selectionArgs);
            // Uses its own mapper because this query selects no type code or min/max columns,
            // which getSampleProductsFromCursor would try to read.
            List<SampleProducts> productsList = getSampleProductsFromCursorForTP(cursor);
            cursor.close();
            getSampleProductsCBListner.getSampleProductsSuccessCB(productsList);
        } catch (Throwable e) {
            getSampleProductsCBListner.getSampleProductsFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    private List<SampleProducts> getSampleProductsFromCursorForTP(Cursor cursor) {

        List<SampleProducts> mSampleProductsListDCR = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            // Column indexes are looked up by name once, before the loop, and then reused for
            // every row.
            int product_id_Index = cursor.getColumnIndex(PRODUCT_ID);
            int product_name_Index = cursor.getColumnIndex(PRODUCT_NAME);
            int product_code_Index = cursor.getColumnIndex(PRODUCT_CODE);
            int product_Stock_Index = cursor.getColumnIndex(CURRENT_STOCK);
            int product_type_name_Index = cursor.getColumnIndex(PRODUCT_TYPE_NAME);

            do {
                SampleProducts mSampleProducts = new SampleProducts();

                mSampleProducts.setProduct_Id(cursor.getInt(product_id_Index));
                mSampleProducts.setProduct_Name(cursor.getString(product_name_Index));
                mSampleProducts.setProduct_Code(cursor.getString(product_code_Index));
                mSampleProducts.setCurrent_Stock(cursor.getInt(product_Stock_Index));
                mSampleProducts.setProduct_Type_Name(cursor.getString(product_type_name_Index));
                // Every row starts with Flag false.
                mSampleProducts.setFlag(false);
                mSampleProductsListDCR.add(mSampleProducts);
            } while (cursor.moveToNext());
        }
        return mSampleProductsListDCR;
    }


    /**
     * Maps batch rows from a SELECT * on the batch table. Batch_Id fills the batch id, and the
     * same batch stock column fills both Current_Stock and Batch_Current_Stock, so callers can
     * read either.
     */
    private List<SampleProducts> getSampleProductsBatchDetailsFromCursor(Cursor cursor) {

        List<SampleProducts> mSampleProductsListDCR = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            int product_id_Index = cursor.getColumnIndex(BATCH_ID);
            int product_code_Index = cursor.getColumnIndex(PRODUCT_CODE);
            int product_name_Index = cursor.getColumnIndex(PRODUCT_NAME);
            int product_Stock_Index = cursor.getColumnIndex(CURRENT_STOCK);
            int product_batch_index = cursor.getColumnIndex(BATCH_NUMBER);

            do {
                SampleProducts mSampleProducts = new SampleProducts();
                mSampleProducts.setBatch_Id(cursor.getInt(product_id_Index));
                mSampleProducts.setProduct_Code(cursor.getString(product_code_Index));

                mSampleProducts.setCurrent_Stock(cursor.getInt(product_Stock_Index));
                mSampleProducts.setBatch_Current_Stock(cursor.getInt(product_Stock_Index));

                mSampleProducts.setBatch_Number(cursor.getString(product_batch_index));

                mSampleProducts.setProduct_Name(cursor.getString(product_name_Index));
                mSampleProductsListDCR.add(mSampleProducts);
            } while (cursor.moveToNext());
        }
        return mSampleProductsListDCR;
    }


    /**
     * Returns the DDL for the product table. Product_Id is INTEGER PRIMARY KEY, which makes it
     * SQLite's rowid, so an insert that repeats an existing id is rejected for that row. IF NOT
     * EXISTS lets the statement run again without error when the table is already there.
     */
    public static String Create() {
        String CREATE_TABLE_USER_PRODUCTS = "CREATE TABLE IF NOT EXISTS " + TABLE_SAMPLE_PRODUCTS +
                "(Product_Id INTEGER PRIMARY KEY," +
                PRODUCT_NAME + " TEXT," +
                CURRENT_STOCK + " INTEGER," +
                PRODUCT_CODE + " TEXT," +
                PRODUCT_TYPE_NAME + " TEXT," +
                PRODUCT_TYPE_CODE + " TEXT," +
                DIVISION_NAME + " TEXT" + ");";

        return CREATE_TABLE_USER_PRODUCTS;
    }

    /**
     * Batch_Id is INTEGER PRIMARY KEY, and SampleProductsBulkInsert never sets it, so SQLite picks
     * the id for each new batch row.
     */
    public static String CreateUserProductBatch() {
        String CREATE_TABLE_USER_PRODUCT_BATCH = "CREATE TABLE IF NOT EXISTS " + TABLE_SAMPLE_BATCH_PRODUCTS +
                "(Batch_Id INTEGER PRIMARY KEY," +
                BATCH_NUMBER + " TEXT," +
                CURRENT_STOCK + " INTEGER," +
                BATCH_EFFECTIVE_FROM + " TEXT," +
                PRODUCT_CODE + " TEXT," +
                PRODUCT_NAME + " TEXT," +
                BATCH_EFFECTIVE_TO + " TEXT," +
                BATCH_EXPIRE_DATE + " TEXT" +
                ");";
        return CREATE_TABLE_USER_PRODUCT_BATCH;
    }

    /**
     * A later call replaces the listener for all later results, including API responses still in
     * flight, because the Retrofit callback reads this field only when the response arrives.
     */
    public void setGetSampleProductsCBListner(GetSampleProductsCBListner mGetSampleProductsCBListner) {
        getSampleProductsCBListner = mGetSampleProductsCBListner;
    }



    /**
     * Fetches the product list from the server for activityName and mCustomerCode and hands it to
     * the listener without storing it. The request runs through Retrofit enqueue, so this method
     * returns before any callback. With no network, the failure callback runs at once on the
     * calling thread.
     */
    public void GetSampleProductsFromAPI(final String activityName, final String mCustomerCode) {

        if (NetworkUtils.isNetworkAvailable(mContext)) {

            ProductsService mProductsService = RetrofitAPIBuilder.getInstance().create(ProductsService.class);
            mProductsService.GetSampleProductsData(activityName, mCustomerCode)
                    .enqueue(new Callback<APIResponse<SampleProducts>>() {
                        @Override
                        public void onResponse(Call<APIResponse<SampleProducts>> call, Response<APIResponse<SampleProducts>> response) {
                            // Retrofit gives a null body for non-2xx responses, and those end in
                            // the 'response null' branch below.
                            APIResponse mAPIResponseSampleProducts = response.body();
                            if (mAPIResponseSampleProducts != null) {
                                // Status 1 is the only value treated as success; any other status
                                // is reported together with the server's message.
                                if (mAPIResponseSampleProducts.getStatus() == 1) {
                                    List<SampleProducts> mInternalProductsList = mAPIResponseSampleProducts.getResult();
                                    getSampleProductsCBListner.getSampleProductsSuccessCB(mInternalProductsList);
                                } else {
                                    getSampleProductsCBListner.getSampleProductsFailureCB("status - " + mAPIResponseSampleProducts.getStatus() + ", Message : " + mAPIResponseSampleProducts.getMessage());
                                }
                            } else {
                                getSampleProductsCBListner.getSampleProductsFailureCB("response null - No Records");
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<SampleProducts>> call, Throwable t) {
                            // Transport problems, such as timeouts or a response body that cannot
                            // be converted, arrive here instead of in onResponse.
                            getSampleProductsCBListner.getSampleProductsFailureCB("onFailure :" + t.getMessage());
                        }
                    });
        } else {
            getSampleProductsCBListner.getSampleProductsFailureCB("No network");
        }
    }


    /**
     * Shared by the list queries. Columns are found by name, so the computed 'as Current_Stock'
     * alias supplies the adjusted stock rather than the stored one. Flag is reset to false on each
     * row. A null or empty cursor gives an empty list, never null.
     */
    private List<SampleProducts> getSampleProductsFromCursor(Cursor cursor) {

        List<SampleProducts> mSampleProductsListDCR = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            int product_id_Index = cursor.getColumnIndex(PRODUCT_ID);
            int product_name_Index = cursor.getColumnIndex(PRODUCT_NAME);
            int product_code_Index = cursor.getColumnIndex(PRODUCT_CODE);
            int product_Stock_Index = cursor.getColumnIndex(CURRENT_STOCK);

            int product_type_name_Index = cursor.getColumnIndex(PRODUCT_TYPE_NAME);
            int product_type_code_Index = cursor.getColumnIndex(PRODUCT_TYPE_CODE);

            int product_min_count_Index = cursor.getColumnIndex(MIN_COUNT);
            int product_max_count_Index = cursor.getColumnIndex(MAX_COUNT);

            do {
                SampleProducts mSampleProducts = new SampleProducts();

                mSampleProducts.setProduct_Id(cursor.getInt(product_id_Index));
                mSampleProducts.setProduct_Name(cursor.getString(product_name_Index));
                mSampleProducts.setProduct_Code(cursor.getString(product_code_Index));
                mSampleProducts.setCurrent_Stock(cursor.getInt(product_Stock_Index));

                mSampleProducts.setProduct_Type_Name(cursor.getString(product_type_name_Index));
                mSampleProducts.setProduct_Type_Code(cursor.getString(product_type_code_Index));
                mSampleProducts.setMin_Count(cursor.getInt(product_min_count_Index));
                mSampleProducts.setMax_Count(cursor.getInt(product_max_count_Index));
                mSampleProducts.setFlag(false);
                mSampleProductsListDCR.add(mSampleProducts);
            } while (cursor.moveToNext());
        }
        return mSampleProductsListDCR;
    }

}
