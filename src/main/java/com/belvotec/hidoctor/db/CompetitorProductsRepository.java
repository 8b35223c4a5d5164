/*
 * Stores competitor reference data in three local SQLite tables and fetches competitor,
 * speciality, brand, category and unit-of-measure lists from the server. Bulk-insert methods
 * replace a whole table's contents. Query methods read rows back through private cursor mappers
 * into CompetitorProducts objects. No method returns its result: local reads and remote calls pass
 * lists to a listener registered through a setter, so that listener must be set before the call
 * that uses it. Each method that touches the database opens the shared connection field at its
 * start and closes it before returning. Most remote methods enqueue a Retrofit request and turn
 * status 1 into a success callback and anything else into a failure callback.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvotec.hidoctor.API.service.DCRDoctorVisitService;
import com.belvotec.hidoctor.API.service.ProductsService;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Brand;
import com.belvotec.hidoctor.models.Category;
import com.belvotec.hidoctor.models.CompetitorProducts;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.Speciality;
import com.belvotec.hidoctor.models.UOM;
import com.belvotec.hidoctor.models.UOMType;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CompetitorProductsRepository {
    /**
     * Used only by getCompetitorProductsBasedOnProductCode, to log the result count or the
     * exception message.
     */
    private static final LogTracer LOG_TRACER = LogTracer.instance(CompetitorProductsRepository.class);
    /**
     * Source of the connection handle. A new handle is obtained on every DBConnectionOpen call.
     */
    private DatabaseHandler dbHandler;
    /**
     * Null until DBConnectionOpen runs. It is overwritten on each open, so two overlapping
     * database calls on one instance share and close the same handle.
     */
    private SQLiteDatabase database = null;


    /**
     * Table and column names shared by Create(), CompetitorProductsBulkInsert, the two
     * product-code queries and getCompetitorProductsFromCursor. Renaming one changes all of them
     * together.
     */
    public static final String TABLE_COMPETITOR_PRODUCTS = "mst_Competitor_Products";
    public static final String COMPETITOR_PRODUCT_ID = "Competitor_Product_Id";
    public static final String OWN_PRODUCT_CODE = "Own_Product_code";
    public static final String COMPETITOR_PRODUCT_CODE = "Competitor_Product_Code";
    public static final String COMPETITOR_PRODUCT_NAME = "Competitor_Product_Name";
    /**
     * Not a column of the table built by Create(). Queries supply it either from
     * tran_DCR_RCPA_Details or as a literal alias, and getCompetitorProductsFromCursor reads it by
     * this name.
     */
    public static final String QUANTITYGIVEN = "Qty_given";
    /**
     * One listener serves the local competitor reads and the competitor API calls. If two such
     * calls overlap, results reach the same listener, and nothing marks which call they came from.
     */
    private GetCompetitorProductsListnerCB getCompetitorProductsListnerCB;

    /**
     * Reassigned from RetrofitAPIBuilder.getInstance() at the start of each remote call. It is
     * only read inside that call.
     */
    private Retrofit retrofit;
    private Context mContext;
    private GetAPIResponse getAPIResponse;
    private GetSpecialityCB getSpecialityCB;
    private GetCategoryCD getCategoryCD;
    private GetBrandCB getBrandCB;
    private GetUOMCB getUOMCB;
    private GetUOMType getUOMType;
    /**
     * Read once in the constructor. A role changed later in preferences is not seen by this
     * instance. The value 0 makes GetCompetitorProducts do nothing.
     */
    private int USER_ROLE = 0;

    /**
     * The context is kept for network checks and preference lookups (company code, region code,
     * user name) in the remote methods.
     */
    public CompetitorProductsRepository(Context mContext) {
        dbHandler = new DatabaseHandler(mContext);
        USER_ROLE = PreferenceUtils.getRole(mContext);
        this.mContext = mContext;
    }

    /**
     * Must run before any query or insert, because every database method reads the database field
     * that this sets.
     */
    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * Precondition: DBConnectionOpen has run, or the database field is null. The isOpen check
     * makes a second call harmless. The read methods rely on this, because on their error path
     * they close once inside the catch and again after it.
     */
    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * Returns SQL only; the caller executes it. _id is assigned by SQLite, so inserts supply just
     * name, code and status.
     */
    public static String Create_Mst_Competitor_Master() {
        String Create_mst_Competitor_Master = "CREATE TABLE IF NOT EXISTS " + "mst_Competitor_Master"
                + "("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "Competitor_Name" + " TEXT,"
                + "Competitor_Code" + " INT,"
                + "Competitor_Status" + " INT"
                + ");";

        return Create_mst_Competitor_Master;
    }

    /**
     * Replaces the whole mst_Competitor_Master table with the given list. An empty list leaves the
     * table empty, because the delete runs before the loop.
     */
    public void CompetitorMaterBulkInsert(List<CompetitorProducts> mCompetitorProductses) {
        try {
            DBConnectionOpen();
            ContentValues initialValues = new ContentValues();
            // A null where-clause deletes every row. This is what makes the method a full replace
            // rather than an append.
            database.delete("mst_Competitor_Master", null, null);
            for (CompetitorProducts mCompetitorProducts : mCompetitorProductses) {
                // One ContentValues object is reused for every row. Clearing it stops a value from
                // the previous item from carrying over.
                initialValues.clear();
                initialValues.put("Competitor_Name", mCompetitorProducts.getCompetitor_Name());
                initialValues.put("Competitor_Code", mCompetitorProducts.getCompetitor_Code());
                initialValues.put("Competitor_Status", mCompetitorProducts.getCompetitor_Status());
                database.insert("mst_Competitor_Master", null, initialValues);
            }

        } finally {
            // Runs even if delete or insert throws. The exception still reaches the caller after
            // the connection is closed.
            DBConnectionClose();
        }
    }

    /**
     * Reads every row of mst_Competitor_Master and passes the list to the success callback. The
     * list is empty when the table is empty. Any error goes to the failure callback with the
     * exception message.
     */
    public void getCompetitorMater() {
        String query = " SELECT * from " + "mst_Competitor_Master" + " ";
        Log.d("CompetitorQuery", query);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, null);
            List<CompetitorProducts> mCompetitorProductList = getCompetitorMasterFromCursor(cursor);
            // The cursor is closed before the callback runs, so the listener receives a list that
            // is already fully built.
            cursor.close();
            getCompetitorProductsListnerCB.GetCompetitorProductsSuccessCB(mCompetitorProductList);
        } catch (Throwable throwable) {
            try {
                getCompetitorProductsListnerCB.GetCompetitorProductsFailureCB(throwable.getMessage());
            } finally {
                DBConnectionClose();
            }
        }
        // On success this closes the connection. On the error path the connection was already
        // closed in the finally above, and the isOpen check turns this call into a no-op.
        DBConnectionClose();
    }

    /**
     * Returns SQL only. Product_Code is TEXT and Competitor_Code is INT, which matches the
     * getString and getInt reads in getCompetitorProductMasterFromCursor.
     */
    public static String Create_Mst_Competitor__Product_Master() {
        String Create_Competitor__Product_Master = "CREATE TABLE IF NOT EXISTS " + "mst_Competitor_Product_Master"
                + "("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "Product_Code" + " TEXT,"
                + "Product_Name" + " TEXT,"
                + "Competitor_Code" + " INT"
                + ");";

        return Create_Competitor__Product_Master;
    }

    /**
     * Same full-replace pattern as CompetitorMaterBulkInsert: delete all rows, then insert each
     * item with a cleared ContentValues.
     */
    public void CompetitorProductMaterBulkInsert(List<CompetitorProducts> mCompetitorProductses) {
        try {
            DBConnectionOpen();
            ContentValues initialValues = new ContentValues();
            database.delete("mst_Competitor_Product_Master", null, null);
            for (CompetitorProducts mCompetitorProducts : mCompetitorProductses) {
                initialValues.clear();
                initialValues.put("Product_Code", mCompetitorProducts.getProduct_Code());
                initialValues.put("Product_Name", mCompetitorProducts.getProduct_Name());
                initialValues.put("Competitor_Code", mCompetitorProducts.getCompetitor_Code());
                database.insert("mst_Competitor_Product_Master", null, initialValues);
            }

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * The int code is concatenated straight into the SQL. For example, 7 gives "where
     * Competitor_Code =7". No match yields an empty list through the success callback, not a
     * failure.
     */
    public void getCompetitorProductMater(int Competitor_Code) {
        String query = " SELECT * from " + "mst_Competitor_Product_Master" + " where " + "Competitor_Code" + " =" + Competitor_Code;
        Log.d("CompetitorQuery", query);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, null);
            List<CompetitorProducts> mCompetitorProductList = getCompetitorProductMasterFromCursor(cursor);
            cursor.close();
            getCompetitorProductsListnerCB.GetCompetitorProductsSuccessCB(mCompetitorProductList);
        } catch (Throwable throwable) {
            try {
                // The failure message is this fixed text, not the exception message, even though
                // the error comes from the local database.
                getCompetitorProductsListnerCB.GetCompetitorProductsFailureCB("Network error, try again.");
            } finally {
                DBConnectionClose();
            }
        }
        DBConnectionClose();
    }

    /**
     * Full replace of mst_Competitor_Products. Competitor_Product_Id is not supplied, so SQLite
     * assigns it. The effective dates written here are the columns
     * getCompetitorProductsUsingProductCode filters on.
     */
    public void CompetitorProductsBulkInsert(List<CompetitorProducts> mCompetitorProductses) {
        try {
            DBConnectionOpen();
            ContentValues initialValues = new ContentValues();
            database.delete(TABLE_COMPETITOR_PRODUCTS, null, null);
            for (CompetitorProducts mCompetitorProducts : mCompetitorProductses) {
                initialValues.clear();
                initialValues.put(COMPETITOR_PRODUCT_NAME, mCompetitorProducts.getCompetitor_Product_Name());
                initialValues.put(COMPETITOR_PRODUCT_CODE, mCompetitorProducts.getCompetitor_Product_Code());
                initialValues.put(OWN_PRODUCT_CODE, mCompetitorProducts.getOwn_Product_Code());
                initialValues.put("Effective_From", mCompetitorProducts.getEffective_From());
                initialValues.put("Effective_To", mCompetitorProducts.getEffective_To());
                database.insert(TABLE_COMPETITOR_PRODUCTS, null, initialValues);
            }

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Reads competitor entries already saved in tran_DCR_RCPA_Details for one product within one
     * header, visit and customer. Rows whose name is null or empty are dropped by the ifNull test.
     * Only the product code is bound. The three ints are concatenated, so ids 12, 3 and 45 give
     * "DCR_Id=12 ... Visit_Id=3 AND DCR_Chemists_Id=45".
     */
    public void getCompetitorProductsBasedOnProductCode(String Product_Code, int DCR_Actual_Hdr_Id, int activityId, int customerId) {
        String query = "SELECT tran_DCR_RCPA_Details.Competitor_Product_Name, " +
                "tran_DCR_RCPA_Details.Competitor_Product_Id, " +
                "tran_DCR_RCPA_Details.Competitor_Product_Code, " +
                "tran_DCR_RCPA_Details.Qty_given " +
                "FROM tran_DCR_RCPA_Details " +
                "WHERE DCR_Id=" + DCR_Actual_Hdr_Id + " AND Product_Code= ? AND Visit_Id=" + activityId + " AND DCR_Chemists_Id=" + customerId + " AND ifNull(Competitor_Product_Name,'')<> '' ";

        Log.d("CompetitorQuery", query);
        try {
            DBConnectionOpen();
            // String.valueOf on a null code yields the text "null", which is bound as a literal
            // string. It matches no real code, so the result is an empty list.
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(Product_Code)});
            List<CompetitorProducts> mCompetitorProductList = getCompetitorProductsFromCursor(cursor);
            cursor.close();
            getCompetitorProductsListnerCB.GetCompetitorProductsSuccessCB(mCompetitorProductList);
            // Logs the count after the success callback has returned. If the callback throws, this
            // line is skipped and the catch logs the message instead.
            LOG_TRACER.d("parm exception getCompetitorProductsBasedOnProductCode >>>  "+mCompetitorProductList.size());
        } catch (Throwable throwable) {
            try {
                getCompetitorProductsListnerCB.GetCompetitorProductsFailureCB(throwable.getMessage());
                LOG_TRACER.d("parm exception getCompetitorProductsBasedOnProductCode >>>  "+throwable.getMessage());

            } finally {
                DBConnectionClose();
            }
        }
        DBConnectionClose();
    }

    /**
     * Lists competitors of one own product that are effective on dcr_date, with quantity forced to
     * 0. The '0' AS Qty_given alias lets getCompetitorProductsFromCursor map these rows the same
     * way as saved ones.
     */
    public void getCompetitorProductsUsingProductCode(String Product_Code, String dcr_date) {
        // Both bounds are inclusive, so a row whose Effective_From or Effective_To equals dcr_date
        // is included. DATE() yields text in YYYY-MM-DD form, and SQLite compares it with the
        // bound value as text. dcr_date therefore has to use that same form for the ordering to
        // hold. DATE() of an unparseable or null value is NULL, and such rows fail the test.
        String query = " SELECT Competitor_Product_Name, Competitor_Product_Id, Competitor_Product_Code, '0' AS Qty_given FROM " + TABLE_COMPETITOR_PRODUCTS + "  WHERE Own_Product_code= ? AND ifNull(Competitor_Product_Name,'')<> '' AND " +
                "DATE(Effective_From) <= ?" +
                " AND DATE(Effective_To) >= ?";

        Log.d("CompetitorQuery", query);
        try {
            DBConnectionOpen();
            // dcr_date is bound twice, once for each of the two date placeholders.
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(Product_Code), String.valueOf(dcr_date), String.valueOf(dcr_date)});
            List<CompetitorProducts> mCompetitorProductList = getCompetitorProductsFromCursor(cursor);
            cursor.close();

            getCompetitorProductsListnerCB.GetCompetitorProductsSuccessCB(mCompetitorProductList);
        } catch (Throwable throwable) {
            try {
                getCompetitorProductsListnerCB.GetCompetitorProductsFailureCB(throwable.getMessage());
            } finally {
                DBConnectionClose();
            }
        }
        DBConnectionClose();
    }

    /**
     * Maps rows to objects holding name, code and competitor code. A null cursor or one with no
     * rows gives an empty list, never null.
     */
    private List<CompetitorProducts> getCompetitorProductMasterFromCursor(Cursor mCursor) {
        List<CompetitorProducts> mCompetitorProductsList = new ArrayList<>();
        if (mCursor != null) {
            // The count check ensures that moveToFirst and the do-while never read from an empty
            // cursor.
            if (mCursor.getCount() > 0) {
                mCursor.moveToFirst();
                // Column indexes are looked up once by name before the loop, so the mapper does
                // not depend on column order in the query.
                int Product_Name = mCursor.getColumnIndex("Product_Name");
                int Competitor_Code = mCursor.getColumnIndex("Competitor_Code");
                int Product_Code = mCursor.getColumnIndex("Product_Code");
                do {
                    CompetitorProducts mCompetitorProducts = new CompetitorProducts();
                    mCompetitorProducts.setProduct_Name(mCursor.getString(Product_Name));
                    mCompetitorProducts.setProduct_Code(mCursor.getString(Product_Code));
                    mCompetitorProducts.setCompetitor_Code(mCursor.getInt(Competitor_Code));
                    mCompetitorProductsList.add(mCompetitorProducts);
                } while (mCursor.moveToNext());
            }
        }
        return mCompetitorProductsList;
    }

    /**
     * Maps mst_Competitor_Master rows. Code and status are read as ints, and _id is not copied.
     */
    private List<CompetitorProducts> getCompetitorMasterFromCursor(Cursor mCursor) {
        List<CompetitorProducts> mCompetitorProductsList = new ArrayList<>();
        if (mCursor != null) {
            if (mCursor.getCount() > 0) {
                mCursor.moveToFirst();
                int Competitor_Name = mCursor.getColumnIndex("Competitor_Name");
                int Competitor_Code = mCursor.getColumnIndex("Competitor_Code");
                int Competitor_Status = mCursor.getColumnIndex("Competitor_Status");
                do {
                    CompetitorProducts mCompetitorProducts = new CompetitorProducts();
                    mCompetitorProducts.setCompetitor_Name(mCursor.getString(Competitor_Name));
                    mCompetitorProducts.setCompetitor_Code(mCursor.getInt(Competitor_Code));
                    mCompetitorProducts.setCompetitor_Status(mCursor.getInt(Competitor_Status));
                    mCompetitorProductsList.add(mCompetitorProducts);
                } while (mCursor.moveToNext());
            }
        }
        return mCompetitorProductsList;
    }

    /**
     * Used by both product-code queries. It works for either source because both select the same
     * four column names, one of them through an alias.
     */
    private List<CompetitorProducts> getCompetitorProductsFromCursor(Cursor mCursor) {
        List<CompetitorProducts> mCompetitorProductsList = new ArrayList<>();
        if (mCursor != null) {
            if (mCursor.getCount() > 0) {
                mCursor.moveToFirst();
                int Competitor_Product_Name = mCursor.getColumnIndex(COMPETITOR_PRODUCT_NAME);
                int Competitor_Product_Code = mCursor.getColumnIndex(COMPETITOR_PRODUCT_CODE);
                int Competitor_Product_Id = mCursor.getColumnIndex(COMPETITOR_PRODUCT_ID);
                // This local variable has the same name as the class constant, so the constant is
                // reached through the class name here.
                int QUANTITYGIVEN = mCursor.getColumnIndex(CompetitorProductsRepository.QUANTITYGIVEN);
                do {
                    CompetitorProducts mCompetitorProducts = new CompetitorProducts();
                    mCompetitorProducts.setCompetitor_Product_Name(mCursor.getString(Competitor_Product_Name));
                    mCompetitorProducts.setCompetitor_Product_Code(mCursor.getString(Competitor_Product_Code));
                    mCompetitorProducts.setCompetitor_Product_Id(mCursor.getInt(Competitor_Product_Id));
                    // getInt converts the text '0' from the alias query to 0. For saved rows it
                    // returns the stored quantity.
                    mCompetitorProducts.setQuantityGiven(mCursor.getInt(QUANTITYGIVEN));
                    mCompetitorProductsList.add(mCompetitorProducts);
                } while (mCursor.moveToNext());
            }
        }
        return mCompetitorProductsList;
    }

    /**
     * Role 0 means nothing happens: no request is sent and no callback fires, so a caller waiting
     * on the listener gets no reply.
     */
    public void GetCompetitorProducts(String OwnProductCode) {
        if (USER_ROLE != 0) {
            GetCompetitorProductsFromAPI(OwnProductCode);
        }
    }

    /**
     * Sends the own product code with the region code from preferences. When offline, the failure
     * callback receives "no network" straight away.
     */
    public void GetCompetitorProductsFromAPI(String OwnProductCode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            retrofit = RetrofitAPIBuilder.getInstance();
            ProductsService getproductsapi = retrofit.create(ProductsService.class);
            Call<APIResponse<CompetitorProducts>> call = getproductsapi.GetCompetitorProducts(OwnProductCode, PreferenceUtils.getRegionCode(mContext));

            call.enqueue(new Callback<APIResponse<CompetitorProducts>>() {
                @Override
                public void onResponse(Call<APIResponse<CompetitorProducts>> call, Response<APIResponse<CompetitorProducts>> response) {

                    // Retrofit's body() is null for a non-2xx HTTP response or an empty body. Both
                    // cases fall into the "response null" branch below.
                    APIResponse<CompetitorProducts> mAPIResponse = response.body();
                    if (mAPIResponse != null) {
                        // Only status 1 counts as success. Any other value reports both the status
                        // and the server message.
                        if (mAPIResponse.getStatus() == 1) {
                            List<CompetitorProducts> lstCompetitorProducts = mAPIResponse.getResult();
                            getCompetitorProductsListnerCB.GetCompetitorProductsSuccessCB(lstCompetitorProducts);
                        } else {
                            getCompetitorProductsListnerCB.GetCompetitorProductsFailureCB("status - " + mAPIResponse.getStatus() + ", Message : " + mAPIResponse.getMessage());
                        }
                    } else {
                        getCompetitorProductsListnerCB.GetCompetitorProductsFailureCB("response null - No Records");
                    }

                }

                @Override
                public void onFailure(Call<APIResponse<CompetitorProducts>> call, Throwable t) {
                    // Logs the cause of the throwable. The failure callback below receives only
                    // its message.
                    Log.d("Caompe Error", t.getCause() + "");
                    getCompetitorProductsListnerCB.GetCompetitorProductsFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {
            getCompetitorProductsListnerCB.GetCompetitorProductsFailureCB("no network");
        }

    }

    /**
     * Same flow as GetCompetitorProductsFromAPI, but keyed by company code. The offline message
     * here is "No network".
     */
    public void GetCompetitorMaster() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            retrofit = RetrofitAPIBuilder.getInstance();
            ProductsService getproductsapi = retrofit.create(ProductsService.class);
            Call<APIResponse<CompetitorProducts>> call = getproductsapi.GetCompetitorMaster(PreferenceUtils.getCompanyCode(mContext));

            call.enqueue(new Callback<APIResponse<CompetitorProducts>>() {
                @Override
                public void onResponse(Call<APIResponse<CompetitorProducts>> call, Response<APIResponse<CompetitorProducts>> response) {

                    APIResponse<CompetitorProducts> mAPIResponse = response.body();
                    if (mAPIResponse != null) {
                        if (mAPIResponse.getStatus() == 1) {
                            List<CompetitorProducts> lstCompetitorProducts = mAPIResponse.getResult();
                            getCompetitorProductsListnerCB.GetCompetitorProductsSuccessCB(lstCompetitorProducts);
                        } else {
                            getCompetitorProductsListnerCB.GetCompetitorProductsFailureCB("status - " + mAPIResponse.getStatus() + ", Message : " + mAPIResponse.getMessage());
                        }
                    } else {
                        getCompetitorProductsListnerCB.GetCompetitorProductsFailureCB("response null - No Records");
                    }

                }

                @Override
                public void onFailure(Call<APIResponse<CompetitorProducts>> call, Throwable t) {
                    getCompetitorProductsListnerCB.GetCompetitorProductsFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {
            getCompetitorProductsListnerCB.GetCompetitorProductsFailureCB("No network");
        }

    }

    /**
     * Same flow as GetCompetitorMaster, except that when offline this method does nothing and no
     * callback fires.
     */
    public void GetCompUserProducts() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            retrofit = RetrofitAPIBuilder.getInstance();
            ProductsService getproductsapi = retrofit.create(ProductsService.class);
            Call<APIResponse<CompetitorProducts>> call = getproductsapi.GetCompUserProducts(PreferenceUtils.getCompanyCode(mContext));

            call.enqueue(new Callback<APIResponse<CompetitorProducts>>() {
                @Override
                public void onResponse(Call<APIResponse<CompetitorProducts>> call, Response<APIResponse<CompetitorProducts>> response) {

                    APIResponse<CompetitorProducts> mAPIResponse = response.body();
                    if (mAPIResponse != null) {
                        if (mAPIResponse.getStatus() == 1) {
                            List<CompetitorProducts> lstCompetitorProducts = mAPIResponse.getResult();
                            getCompetitorProductsListnerCB.GetCompetitorProductsSuccessCB(lstCompetitorProducts);
                        } else {
                            getCompetitorProductsListnerCB.GetCompetitorProductsFailureCB("status - " + mAPIResponse.getStatus() + ", Message : " + mAPIResponse.getMessage());
                        }
                    } else {
                        getCompetitorProductsListnerCB.GetCompetitorProductsFailureCB("response null - No Records");
                    }

                }

                @Override
                public void onFailure(Call<APIResponse<CompetitorProducts>> call, Throwable t) {
                    getCompetitorProductsListnerCB.GetCompetitorProductsFailureCB("onFailure :" + t.getMessage());
                }
            });
        }

    }

    /**
     * Uses the speciality listener, not the shared competitor listener. Every failure path,
     * including a non-1 status, reports the same fixed text. When offline, no callback fires.
     */
    public void GetCompSpeciality() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            retrofit = RetrofitAPIBuilder.getInstance();
            ProductsService masterservice = retrofit.create(ProductsService.class);
            Call<APIResponse<Speciality>> call = masterservice.GetCompSpeciality(PreferenceUtils.getCompanyCode(mContext));
            call.enqueue(new Callback<APIResponse<Speciality>>() {
                @Override
                public void onResponse(Call<APIResponse<Speciality>> call, Response<APIResponse<Speciality>> response) {
                    APIResponse<Speciality> mAPIResponse = response.body();
                    if (mAPIResponse != null) {
                        if (mAPIResponse.getStatus() == 1) {
                            List<Speciality> mSpecialityList = mAPIResponse.getResult();
                            // The result list goes to the listener as returned by the server. It
                            // may be null if the payload carries no result.
                            getSpecialityCB.getSpecialityListSuccess(mSpecialityList);

                        } else {
                            getSpecialityCB.getSpecialityListFailure("Network error, try again.");
                        }
                    } else {
                        getSpecialityCB.getSpecialityListFailure("Network error, try again.");
                    }


                }

                @Override
                public void onFailure(Call<APIResponse<Speciality>> call, Throwable t) {
                    getSpecialityCB.getSpecialityListFailure("Network error, try again.");
                }
            });
        }
    }

    /**
     * Same pattern as GetCompSpeciality, but it uses the brand listener registered through
     * setGetBrandCDCB.
     */
    public void GetCompBrand() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            retrofit = RetrofitAPIBuilder.getInstance();
            ProductsService masterservice = retrofit.create(ProductsService.class);
            Call<APIResponse<Brand>> call = masterservice.GetCompBrand(PreferenceUtils.getCompanyCode(mContext));
            call.enqueue(new Callback<APIResponse<Brand>>() {
                @Override
                public void onResponse(Call<APIResponse<Brand>> call, Response<APIResponse<Brand>> response) {
                    APIResponse<Brand> mAPIResponse = response.body();
                    if (mAPIResponse != null) {
                        if (mAPIResponse.getStatus() == 1) {
                            List<Brand> mBrandList = mAPIResponse.getResult();
                            getBrandCB.getBrandListSuccess(mBrandList);

                        } else {
                            getBrandCB.getBrandListFailure("Network error, try again.");
                        }
                    } else {
                        getBrandCB.getBrandListFailure("Network error, try again.");
                    }


                }

                @Override
                public void onFailure(Call<APIResponse<Brand>> call, Throwable t) {
                    getBrandCB.getBrandListFailure("Network error, try again.");
                }
            });
        }
    }

    /**
     * Same pattern as GetCompSpeciality, but it reports to the category listener.
     */
    public void GetCompCategory() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            retrofit = RetrofitAPIBuilder.getInstance();
            ProductsService masterservice = retrofit.create(ProductsService.class);
            Call<APIResponse<Category>> call = masterservice.GetCompCategory(PreferenceUtils.getCompanyCode(mContext));
            call.enqueue(new Callback<APIResponse<Category>>() {
                @Override
                public void onResponse(Call<APIResponse<Category>> call, Response<APIResponse<Category>> response) {
                    APIResponse<Category> mAPIResponse = response.body();
                    if (mAPIResponse != null) {
                        if (mAPIResponse.getStatus() == 1) {
                            List<Category> mCategoryList = mAPIResponse.getResult();
                            getCategoryCD.getCategoryListSuccess(mCategoryList);

                        } else {
                            getCategoryCD.getCategoryListFailure("Network error, try again.");
                        }
                    } else {
                        getCategoryCD.getCategoryListFailure("Network error, try again.");
                    }


                }

                @Override
                public void onFailure(Call<APIResponse<Category>> call, Throwable t) {
                    getCategoryCD.getCategoryListFailure("Network error, try again.");
                }
            });
        }
    }

    /**
     * Same pattern as GetCompSpeciality, but it reports to the unit-of-measure listener.
     */
    public void GetCompUOM() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            retrofit = RetrofitAPIBuilder.getInstance();
            ProductsService masterservice = retrofit.create(ProductsService.class);
            Call<APIResponse<UOM>> call = masterservice.GetCompUOM(PreferenceUtils.getCompanyCode(mContext));
            call.enqueue(new Callback<APIResponse<UOM>>() {
                @Override
                public void onResponse(Call<APIResponse<UOM>> call, Response<APIResponse<UOM>> response) {
                    APIResponse<UOM> mAPIResponse = response.body();
                    if (mAPIResponse != null) {
                        if (mAPIResponse.getStatus() == 1) {
                            List<UOM> mUOMList = mAPIResponse.getResult();
                            getUOMCB.getUOMListSuccess(mUOMList);

                        } else {
                            getUOMCB.getUOMListFailure("Network error, try again.");
                        }
                    } else {
                        getUOMCB.getUOMListFailure("Network error, try again.");
                    }


                }

                @Override
                public void onFailure(Call<APIResponse<UOM>> call, Throwable t) {
                    getUOMCB.getUOMListFailure("Network error, try again.");
                }
            });
        }
    }

    /**
     * Same pattern as GetCompSpeciality, but it reports to the listener of type GetUOMType
     * registered through setGetUOMCDCB.
     */
    public void GetCompUOMType() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            retrofit = RetrofitAPIBuilder.getInstance();
            ProductsService masterservice = retrofit.create(ProductsService.class);
            Call<APIResponse<UOMType>> call = masterservice.GetCompUOMType(PreferenceUtils.getCompanyCode(mContext));
            call.enqueue(new Callback<APIResponse<UOMType>>() {
                @Override
                public void onResponse(Call<APIResponse<UOMType>> call, Response<APIResponse<UOMType>> response) {
                    APIResponse<UOMType> mAPIResponse = response.body();
                    if (mAPIResponse != null) {
                        if (mAPIResponse.getStatus() == 1) {
                            List<UOMType> mUOMList = mAPIResponse.getResult();
                            getUOMType.getUOMTypeListSuccess(mUOMList);

                        } else {
                            getUOMType.getUOMTypeListFailure("Network error, try again.");
                        }
                    } else {
                        getUOMType.getUOMTypeListFailure("Network error, try again.");
                    }


                }

                @Override
                public void onFailure(Call<APIResponse<UOMType>> call, Throwable t) {
                    getUOMType.getUOMTypeListFailure("Network error, try again.");
                }
            });
        }
    }

    /**
     * Posts the given object with the company code and user name. Unlike the fetch methods, it
     * checks neither the status nor a null body. The listener receives the raw body and must
     * inspect both itself. When offline, no callback fires.
     */
    public void insertNewCompetitorMaster(CompetitorProducts competitorProducts) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            retrofit = RetrofitAPIBuilder.getInstance();
            ProductsService masterservice = retrofit.create(ProductsService.class);
            Call<APIResponse> call = masterservice.InsertNewCompetitorMaster(PreferenceUtils.getCompanyCode(mContext), PreferenceUtils.getUserName(mContext), competitorProducts);
            call.enqueue(new Callback<APIResponse>() {
                @Override
                public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                    APIResponse mAPIResponse = response.body();
                    getAPIResponse.getAPIResponseSuccess(mAPIResponse);
                }

                @Override
                public void onFailure(Call<APIResponse> call, Throwable t) {
                    getAPIResponse.getAPIResponseFailure("Network error, try again.");
                }
            });
        }
    }

    /**
     * Fetches competitor details through the visit service using the given parameter object.
     * Results, status handling and the "No Network" message follow the same rules as
     * GetCompetitorProductsFromAPI, on the shared listener.
     */
    public void GetDCRCompetitorProductsFromAPI(DCRParameterV59 mDCRParameterV59) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            retrofit = RetrofitAPIBuilder.getInstance();
            DCRDoctorVisitService getproductsapi = retrofit.create(DCRDoctorVisitService.class);
            Call<APIResponse<CompetitorProducts>> call = getproductsapi.GetDCRCompetitorDetailsProductsDetails(mDCRParameterV59);

            call.enqueue(new Callback<APIResponse<CompetitorProducts>>() {
                @Override
                public void onResponse(Call<APIResponse<CompetitorProducts>> call, Response<APIResponse<CompetitorProducts>> response) {

                    APIResponse<CompetitorProducts> mAPIResponse = response.body();
                    if (mAPIResponse != null) {
                        if (mAPIResponse.getStatus() == 1) {
                            List<CompetitorProducts> lstCompetitorProducts = mAPIResponse.getResult();
                            getCompetitorProductsListnerCB.GetCompetitorProductsSuccessCB(lstCompetitorProducts);
                        } else {
                            getCompetitorProductsListnerCB.GetCompetitorProductsFailureCB("status - " + mAPIResponse.getStatus() + ", Message : " + mAPIResponse.getMessage());
                        }
                    } else {
                        getCompetitorProductsListnerCB.GetCompetitorProductsFailureCB("response null - No Records");
                    }

                }

                @Override
                public void onFailure(Call<APIResponse<CompetitorProducts>> call, Throwable t) {
                    getCompetitorProductsListnerCB.GetCompetitorProductsFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {
            getCompetitorProductsListnerCB.GetCompetitorProductsFailureCB("No Network");
        }
    }


    /**
     * Returns SQL for mst_Competitor_Products, built from the shared constants.
     * Competitor_Product_Id is the autoincrement key, so the bulk insert leaves it out.
     */
    public static String Create() {
        String Create_Mst_Competitor_Products = "CREATE TABLE IF NOT EXISTS " + TABLE_COMPETITOR_PRODUCTS + "(" +
                COMPETITOR_PRODUCT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                COMPETITOR_PRODUCT_CODE + " TEXT," +
                COMPETITOR_PRODUCT_NAME + " TEXT," +
                OWN_PRODUCT_CODE + " TEXT" +
                ")";
        return Create_Mst_Competitor_Products;
    }

    /**
     * Receives results from the local competitor queries and most competitor API calls. Failure
     * receives a text message, never the exception.
     */
    public interface GetCompetitorProductsListnerCB {
        void GetCompetitorProductsSuccessCB(List<CompetitorProducts> mCompetitorProducts);

        void GetCompetitorProductsFailureCB(String msg);
    }

    /**
     * Must be called before any method that reports to this listener.
     */
    public void SetCompetitorProductsCB(GetCompetitorProductsListnerCB getCompetitorProductsListnerCB) {
        this.getCompetitorProductsListnerCB = getCompetitorProductsListnerCB;
    }

    /**
     * Receives the raw response of insertNewCompetitorMaster. Success can receive a null body or
     * one with a non-1 status.
     */
    public interface GetAPIResponse {
        void getAPIResponseSuccess(APIResponse response);

        void getAPIResponseFailure(String msg);
    }

    /**
     * Registers the GetAPIResponse listener, which only insertNewCompetitorMaster uses.
     */
    public void setGetCompetitorProductsCBListener(GetAPIResponse getAPIResponse) {
        this.getAPIResponse = getAPIResponse;
    }

    /**
     * Callbacks for GetCompSpeciality. Failure always receives the same fixed message.
     */
    public interface GetSpecialityCB {
        void getSpecialityListSuccess(List<Speciality> specialityList);

        void getSpecialityListFailure(String msg);
    }

    /**
     * Must be set before GetCompSpeciality is called.
     */
    public void setGetSpecialityCB(GetSpecialityCB getSpecialityCB) {
        this.getSpecialityCB = getSpecialityCB;
    }

    /**
     * Callbacks for GetCompCategory.
     */
    public interface GetCategoryCD {
        void getCategoryListSuccess(List<Category> categoryList);

        void getCategoryListFailure(String msg);
    }

    /**
     * Must be set before GetCompCategory is called.
     */
    public void setGetCategoryCDCB(GetCategoryCD getCategoryCD) {
        this.getCategoryCD = getCategoryCD;
    }

    /**
     * Callbacks for GetCompBrand.
     */
    public interface GetBrandCB {
        void getBrandListSuccess(List<Brand> brandList);

        void getBrandListFailure(String msg);
    }

    /**
     * Registers the brand listener that GetCompBrand reports to.
     */
    public void setGetBrandCDCB(GetBrandCB getBrandCB) {
        this.getBrandCB = getBrandCB;
    }

    /**
     * Callbacks for GetCompUOM.
     */
    public interface GetUOMCB {
        void getUOMListSuccess(List<UOM> uomList);

        void getUOMListFailure(String msg);
    }

    /**
     * Must be set before GetCompUOM is called.
     */
    public void setGetUOMCB(GetUOMCB getUOMCB) {
        this.getUOMCB = getUOMCB;
    }

    /**
     * Callbacks for GetCompUOMType.
     */
    public interface GetUOMType {
        void getUOMTypeListSuccess(List<UOMType> uomTypeList);

        void getUOMTypeListFailure(String msg);
    }

    /**
     * Registers the listener that GetCompUOMType reports to.
     */
    public void setGetUOMCDCB(GetUOMType getUOMType) {
        this.getUOMType = getUOMType;
    }
}
