/*
 * Keeps a local SQLite copy of detailed product rows and fetches fresh product lists from the REST
 * API. Server lists are written by DetailProductBulkInsert, and the query methods then filter them
 * by region, product type and effective date. Results mostly reach the caller through the
 * GetDetailProductsCBListner callbacks rather than return values, so the listener must be set
 * first. Every database method opens the shared writable connection, works on it and closes it in
 * a finally block, so no connection is held between calls.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvotec.hidoctor.API.service.ProductsService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DetailedProducts;
import com.belvotec.hidoctor.models.LstAccompanist;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DetailedProductsRepository {

    /**
     * Table name shared by Create(), the bulk insert and every query below; the column constants
     * are likewise reused in the schema, the inserts and the selects.
     */
    public static final String TABLE_DETAILED_PRODUCTS = "mst_Detail_Products";

    public static final String DETAILED_PRODUCT_ID = "Detail_Product_Id";
    public static final String PRODUCT_NAME = "Product_Name";
    public static final String PRODUCT_CODE = "Product_Code";
    public static final String SPECIALITY_CODE = "Speciality_Code";
    public static final String UNIT_RATE = "Unit_Rate";
    public static final String REGION_CODE = "Region_Code";
    public static final String PRICE_GROUP_CODE = "Price_Group_Code";
    public static final String DIVISION_NAME = "Division_Name";
    public static final String PRODUCT_TYPE_NAME = "Product_Type_Name";
    public static final String EFFECTIVE_FROM = "Effective_From";
    public static final String EFFECTIVE_TO = "Effective_To";
    public static final String PRODUCT_GROUP_CODE = "Product_Group_Code";
    public static final String PRODUCT_GROUP_NAME = "Product_Group_Name";


    private Context mContext;
    /**
     * Source of the writable connection that DBConnectionOpen stores in database.
     */
    private DatabaseHandler dbHandler = null;
    /**
     * Every callback-style method reports through this listener, so setGetDetailProductsCBListner
     * has to run before any of them.
     */
    private GetDetailProductsCBListner getDetailProductsCBListner;
    /**
     * Null until DBConnectionOpen runs; each call replaces it with a fresh connection that the
     * same method closes in its finally block.
     */
    private SQLiteDatabase database = null;
    private Retrofit retrofit;
    private int USER_ROLE = 0;

    /**
     * Keeps the context for the network checks and preference reads that the API methods make
     * later.
     */
    public DetailedProductsRepository(Context context) {
        dbHandler = new DatabaseHandler(context);
        USER_ROLE = PreferenceUtils.getRole(context);
        mContext = context;
    }

    /**
     * Must come before any query or DBConnectionClose, since database starts out null.
     */
    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * Guarded by isOpen so a second close on an already closed connection does nothing.
     */
    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * IF NOT EXISTS lets this DDL run again on a database that already has the table without
     * failing.
     */
    public static String Create() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_DETAILED_PRODUCTS +
                "(" +
                DETAILED_PRODUCT_ID + " INTEGER PRIMARY KEY," +
                PRODUCT_NAME + " TEXT,"
                + PRODUCT_CODE + " TEXT,"
                + SPECIALITY_CODE + " TEXT,"
                + DIVISION_NAME + " TEXT"
                + ");";
    }

    /**
     * Writes one row per product, either replacing the whole table (isRefresh) or appending after
     * the current highest id.
     */
    public void DetailProductBulkInsert(List<DetailedProducts> detailedProductsList, boolean isRefresh) {
        DBConnectionOpen();
        try {
            int PREVIOUS_MAX_ID = 0;

            // A full refresh empties the table first, so the server's own ids can be stored
            // without clashing with old rows.
            if (isRefresh) {
                database.delete(TABLE_DETAILED_PRODUCTS, null, null);
            } else {
                // When appending, reads the highest existing id so new rows can be numbered after
                // it.
                String selectQuery = "SELECT MAX(" + DETAILED_PRODUCT_ID + ") AS COUNT FROM " + TABLE_DETAILED_PRODUCTS;
                Cursor mCursor = database.rawQuery(selectQuery, null);
                if (mCursor != null && mCursor.getCount() > 0) {
                    mCursor.moveToFirst();
                    PREVIOUS_MAX_ID = mCursor.getInt(mCursor.getColumnIndex("COUNT"));
                }
                if (mCursor != null) {
                    mCursor.close();
                }
            }

            // One ContentValues object is reused across rows and cleared at the top of each loop
            // pass, so no values leak from the previous product.
            ContentValues values = new ContentValues();

            for (DetailedProducts detailedProducts : detailedProductsList) {
                values.clear();

                // Continue numbering after the existing rows; otherwise keep the id from the server
                if (PREVIOUS_MAX_ID != 0) {
                    // Example: if the highest id is 5 and three products arrive, they get ids 6, 7
                    // and 8; if it is 0 (refresh or nothing read), each row keeps its server id.
                    PREVIOUS_MAX_ID = PREVIOUS_MAX_ID + 1;
                }
                values.put(DETAILED_PRODUCT_ID, PREVIOUS_MAX_ID != 0 ? String.valueOf(PREVIOUS_MAX_ID) : detailedProducts.getDetail_Product_Id());
                values.put(PRODUCT_NAME, detailedProducts.getProduct_Name());
                values.put(PRODUCT_CODE, detailedProducts.getProduct_Code());
                values.put(UNIT_RATE, detailedProducts.getUnit_Rate());
                values.put(REGION_CODE, detailedProducts.getRegion_Code());
                values.put(PRICE_GROUP_CODE, detailedProducts.getPrice_Group_Code());
                values.put(PRODUCT_TYPE_NAME, detailedProducts.getProduct_Type_Name());
                values.put(EFFECTIVE_FROM, detailedProducts.getEffective_From());
                values.put(EFFECTIVE_TO, detailedProducts.getEffective_To());
                values.put(PRODUCT_GROUP_CODE, detailedProducts.getProduct_Group_Code());
                values.put(PRODUCT_GROUP_NAME, detailedProducts.getProduct_Group_Name());
                // SQLiteDatabase.insert returns -1 instead of throwing on a constraint failure, so
                // a row whose id already exists is skipped and the loop goes on.
                database.insert(TABLE_DETAILED_PRODUCTS, null, values);
            }
        } finally {
            // Runs even when an insert throws, so the connection is never left open.
            DBConnectionClose();
        }
    }

    /**
     * Empties the table; any exception is swallowed, so callers get no sign of failure.
     */
    public void deleteAllProducts() {
        DBConnectionOpen();
        try {
            database.delete(TABLE_DETAILED_PRODUCTS, null, null);
        } catch (Exception fail) {
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Loads products for one region and product type that are in effect on the given date, then
     * hands them to the success callback.
     */
    public void GetDetailedProductsData(String region_code,String type,String date) {

        try {
            DBConnectionOpen();
            // DATE() yields YYYY-MM-DD text and the comparison is textual, so date must use that
            // format. GROUP BY keeps one row per product code even when several rows share it.
            String SelectQuery = "SELECT " + PRODUCT_NAME + "," + PRODUCT_CODE + "," + UNIT_RATE + "  FROM " + TABLE_DETAILED_PRODUCTS +
                    " WHERE "+REGION_CODE+"=?" +
                    " And "+PRODUCT_TYPE_NAME+"=? And DATE ("+EFFECTIVE_FROM+") <=? And DATE("+EFFECTIVE_TO+") >=?   GROUP BY "+PRODUCT_CODE;
            Cursor mCursor = database.rawQuery(SelectQuery, new String[]{region_code, type, date, date});
            List<DetailedProducts> detailedProductsList = getDetailedProductsFromCursor(mCursor);
            mCursor.close();
            // An empty list is passed when nothing matches; it is not treated as a failure.
            getDetailProductsCBListner.getDetailProductsSuccessCB(detailedProductsList);
        } catch (Throwable th) {
            // Any Throwable, SQL errors included, goes to the failure callback with its message
            // instead of propagating.
            getDetailProductsCBListner.getDetailProductsFailureCB(th.getMessage());
        } finally {
            DBConnectionClose();
        }
    }
    /**
     * Reads from mst_User_Products, not the detail table, keeping rows whose type is in the given
     * list and that are in effect on date.
     */
    public void GetDetailedProductsDataForPIMapping(String region_code,List<String> product_type_name,String date) {
        try {
            DBConnectionOpen();
            String SelectQuery = "SELECT " + PRODUCT_NAME + "," + PRODUCT_CODE + "  FROM mst_User_Products" +
                    " WHERE "+PRODUCT_TYPE_NAME+" IN ("+dbHandler.makePlaceholders(product_type_name,true)+") And DATE ("+EFFECTIVE_FROM+") <=? And DATE("+EFFECTIVE_TO+") >=?   GROUP BY "+PRODUCT_CODE;
            Cursor mCursor = database.rawQuery(SelectQuery, new String[]{date, date});
            // Uses the mapper that skips Unit_Rate, because this query does not select that
            // column.
            List<DetailedProducts> detailedProductsList = getUserProductsFromCursor(mCursor);
            mCursor.close();
            getDetailProductsCBListner.getDetailProductsSuccessCB(detailedProductsList);
        } catch (Throwable th) {
            getDetailProductsCBListner.getDetailProductsFailureCB(th.getMessage());
        } finally {
            DBConnectionClose();
        }
    }
    /**
     * Finds ACTIVITY products tied to a marketing campaign through the division the given entity
     * belongs to, in effect today.
     */
    public void GetMarketingCampaignProduct(String entity_code,String campaign_code) {
        String product_type = "ACTIVITY";
        try {
            DBConnectionOpen();

            // The self-join lists every entity sharing a division with entity_code. Product rows
            // are matched where the entity code equals the product code, and campaign rows where
            // it equals Ref_Code. The WHERE tests on product columns drop rows for which the left
            // join found no product.
            String SelectQuery = "SELECT  " + TABLE_DETAILED_PRODUCTS + "." + PRODUCT_CODE + "," + TABLE_DETAILED_PRODUCTS + "." + PRODUCT_NAME + "," + TABLE_DETAILED_PRODUCTS + "." + UNIT_RATE + " FROM mst_Division_Mapping_Details JOIN mst_Division_Mapping_Details " +
                    " em ON mst_Division_Mapping_Details.Division_Code=em.Division_Code LEFT JOIN mst_Detail_Products ON em.Entity_Code="+TABLE_DETAILED_PRODUCTS+"."+PRODUCT_CODE+" JOIN mst_MC_All_Details MCD on em.Entity_Code=MCD.Ref_Code " +
                    "WHERE mst_Division_Mapping_Details.Entity_Code=?  And MCD.Campaign_Code = ?"
                    +" And "+TABLE_DETAILED_PRODUCTS+"."+ PRODUCT_TYPE_NAME + "=?"
                    +" And "+TABLE_DETAILED_PRODUCTS+"."+PRODUCT_CODE+" <> '' And "+TABLE_DETAILED_PRODUCTS+"."+PRODUCT_NAME+" <> '' And DATE (Effective_From) <=? And DATE(Effective_To) >=? "
                    + " GROUP BY "+TABLE_DETAILED_PRODUCTS+"."+PRODUCT_CODE;


            // Both date parameters use today's date, so only products valid right now qualify.
            String currentDate = DateHelper.getCurrentDate();
            Cursor mCursor = database.rawQuery(SelectQuery, new String[]{entity_code, campaign_code, product_type, currentDate, currentDate});
            List<DetailedProducts> detailedProductsList = getDetailedProductsFromCursor(mCursor);
            mCursor.close();
            getDetailProductsCBListner.getDetailProductsSuccessCB(detailedProductsList);
        } catch (Throwable th) {
            getDetailProductsCBListner.getDetailProductsFailureCB(th.getMessage());
        } finally {
            DBConnectionClose();
        }
    }
    /**
     * Synchronous version: returns ACTIVITY products for the region that are in effect on date and
     * whose codes are not in product_code, without using the listener.
     */
    public List<DetailedProducts> getDetailedProductsDataWithFilter(String region_code,List<String> product_code,String date) {
        String product_type = "ACTIVITY";
        List<DetailedProducts> detailedProductsList = new ArrayList<>();
        try {
            DBConnectionOpen();
            String SelectQuery = "SELECT "+PRODUCT_NAME+","+PRODUCT_CODE+","+UNIT_RATE+" from "+TABLE_DETAILED_PRODUCTS+" WHERE "+REGION_CODE+" =?"
                    +" And "+PRODUCT_TYPE_NAME+"=? AND "+PRODUCT_CODE+" NOT IN (" +
                    dbHandler.makePlaceholders(product_code,true)+") And DATE ("+EFFECTIVE_FROM+") <=? And DATE("+EFFECTIVE_TO+") >=? GROUP BY "+PRODUCT_CODE;
            Cursor mCursor = database.rawQuery(SelectQuery, new String[]{region_code, product_type, date, date});
            detailedProductsList = getDetailedProductsFromCursorWithFilter(mCursor);
            mCursor.close();
        } catch (Throwable th) {
            // Failures are only logged; the caller then gets the empty list created above.
            Log.d("Parm",th.getMessage());
        } finally {
            DBConnectionClose();
        }
        return detailedProductsList;
    }


    /**
     * Maps rows to products; only the first item carries a header label, which marks where this
     * group starts in a list.
     */
    private List<DetailedProducts> getDetailedProductsFromCursorWithFilter(Cursor mCursor) {
        List<DetailedProducts> detailedProductsArrayList = new ArrayList<>();
        if (mCursor != null && mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            boolean isHeaderAdded = false;
            DetailedProducts detailedProducts = null;
            int PRODUCT_CODE_INDEX = mCursor.getColumnIndex(PRODUCT_CODE);
            int PRODUCT_NAME_INDEX = mCursor.getColumnIndex(PRODUCT_NAME);
            int UNIT_RATE_INDEX = mCursor.getColumnIndex(UNIT_RATE);

            do {
                detailedProducts = new DetailedProducts();
                if (!isHeaderAdded){
                    // Example: 3 rows label the first item "Other Product's"; a single row labels
                    // it "Other Products".
                    if (mCursor.getCount() > 1){
                        detailedProducts.setHeaderLabel("Other Product's");
                    }else {
                        detailedProducts.setHeaderLabel("Other Products");
                    }
                    isHeaderAdded = true;
                }
                detailedProducts.setProduct_Name(mCursor.getString(PRODUCT_NAME_INDEX));
                detailedProducts.setProduct_Code(mCursor.getString(PRODUCT_CODE_INDEX));
                // Unit_Rate is read as a double, so a NULL rate comes back as 0.0 from the SQLite
                // cursor.
                detailedProducts.setUnit_Rate(mCursor.getDouble(UNIT_RATE_INDEX));
                detailedProductsArrayList.add(detailedProducts);
            } while (mCursor.moveToNext());
        }
        return detailedProductsArrayList;
    }


    /**
     * Lists SALES products for the region that are in effect on date, leaving out rows whose price
     * group is 'NA'.
     */
    public void GetDetailedProductsDataForOTC(String userProfileID, String divisionCode, String regionCode, String date) {
        String product_type = "SALES";

        try {
            DBConnectionOpen();

            String SelectQuery = "SELECT " + PRODUCT_NAME + "," + PRODUCT_CODE + "," + UNIT_RATE + " from " + TABLE_DETAILED_PRODUCTS + " WHERE " + REGION_CODE + " =?"
                    + " And " + PRODUCT_TYPE_NAME + "=? " + " AND " + PRICE_GROUP_CODE + " <> 'NA' And DATE (" + EFFECTIVE_FROM + ") <=? And DATE(" + EFFECTIVE_TO + ") >=? GROUP BY " + PRODUCT_CODE;

            Cursor mCursor = database.rawQuery(SelectQuery, new String[]{regionCode, product_type, date, date});
            List<DetailedProducts> detailedProductsList = getDetailedProductsFromCursor(mCursor);
            mCursor.close();
            getDetailProductsCBListner.getDetailProductsSuccessCB(detailedProductsList);
        } catch (Throwable th) {
            getDetailProductsCBListner.getDetailProductsFailureCB(th.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Like the filtered mapper, but the first item is always labelled "Non Mapping Product's",
     * whatever the row count.
     */
    private List<DetailedProducts> getDetailedProductsFromCursor(Cursor mCursor) {
        List<DetailedProducts> detailedProductsArrayList = new ArrayList<>();
        if (mCursor != null && mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            boolean isHeaderAdded = false;
            DetailedProducts detailedProducts = null;
            int PRODUCT_CODE_INDEX = mCursor.getColumnIndex(PRODUCT_CODE);
            int PRODUCT_NAME_INDEX = mCursor.getColumnIndex(PRODUCT_NAME);
            int UNIT_RATE_INDEX = mCursor.getColumnIndex(UNIT_RATE);

            do {
                detailedProducts = new DetailedProducts();
                if (!isHeaderAdded){
                    detailedProducts.setHeaderLabel("Non Mapping Product's");
                    isHeaderAdded = true;
                }
                detailedProducts.setProduct_Name(mCursor.getString(PRODUCT_NAME_INDEX));
                detailedProducts.setProduct_Code(mCursor.getString(PRODUCT_CODE_INDEX));
                detailedProducts.setUnit_Rate(mCursor.getDouble(UNIT_RATE_INDEX));
                detailedProductsArrayList.add(detailedProducts);
            } while (mCursor.moveToNext());
        }
        return detailedProductsArrayList;
    }

    /**
     * Same as getDetailedProductsFromCursor but reads only name and code, for queries that do not
     * select Unit_Rate.
     */
    private List<DetailedProducts> getUserProductsFromCursor(Cursor mCursor) {
        List<DetailedProducts> detailedProductsArrayList = new ArrayList<>();
        if (mCursor != null && mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            boolean isHeaderAdded = false;
            DetailedProducts detailedProducts = null;
            int PRODUCT_CODE_INDEX = mCursor.getColumnIndex(PRODUCT_CODE);
            int PRODUCT_NAME_INDEX = mCursor.getColumnIndex(PRODUCT_NAME);

            do {
                detailedProducts = new DetailedProducts();
                if (!isHeaderAdded){
                    detailedProducts.setHeaderLabel("Non Mapping Product's");
                    isHeaderAdded = true;
                }
                detailedProducts.setProduct_Name(mCursor.getString(PRODUCT_NAME_INDEX));
                detailedProducts.setProduct_Code(mCursor.getString(PRODUCT_CODE_INDEX));
                detailedProductsArrayList.add(detailedProducts);
            } while (mCursor.moveToNext());
        }
        return detailedProductsArrayList;
    }

    /**
     * Asks the server for the product list of a user, division and region; the result goes to the
     * listener and is not stored here.
     */
    public void GetDetailedProductsDataFromAPI(String userProfileID, String divisionCode, String regionCode) {
        // When offline, the failure callback fires right away and no request is sent.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            RetrofitAPIBuilder.getInstance().create(ProductsService.class).GetDetailedProductData(userProfileID, divisionCode, regionCode).enqueue(new Callback<APIResponse<DetailedProducts>>() {
                @Override
                public void onResponse(Call<APIResponse<DetailedProducts>> call, Response<APIResponse<DetailedProducts>> response) {
                    APIResponse<DetailedProducts> detailedProductsAPIResponse = response.body();
                    if (detailedProductsAPIResponse != null) {

                        // Status 1 is the only value treated as success; any other status is
                        // reported with the server's message.
                        if (detailedProductsAPIResponse != null && detailedProductsAPIResponse.getStatus() == 1) {
                            List<DetailedProducts> detailedProductsList = detailedProductsAPIResponse.getResult();
                            getDetailProductsCBListner.getDetailProductsSuccessCB(detailedProductsList);
                        } else {
                            getDetailProductsCBListner.getDetailProductsFailureCB("status - " + detailedProductsAPIResponse.getStatus() + ", Message : " + detailedProductsAPIResponse.getMessage());
                        }
                    } else {
                        // Retrofit gives a null body when the HTTP response is unsuccessful or
                        // empty, and that case is reported as no records.
                        getDetailProductsCBListner.getDetailProductsFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DetailedProducts>> call, Throwable t) {
                    // Covers transport errors such as timeouts or lost connections, where no HTTP
                    // response arrived.
                    getDetailProductsCBListner.getDetailProductsFailureCB("onFailure :" + t.getMessage());
                }
            });

        } else {
            getDetailProductsCBListner.getDetailProductsFailureCB("No network");
        }
    }
    /**
     * Same flow as GetDetailedProductsDataFromAPI, but the request body carries the accompanist.
     */
    public void GetDetailedProductDataAcc(LstAccompanist lstAccompanist) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // Company, user and region codes come from stored preferences, not from parameters.
            RetrofitAPIBuilder.getInstance().create(ProductsService.class).GetDetailedProductDataAcc(PreferenceUtils.getCompanyCode(mContext),PreferenceUtils.getUserCode(mContext),PreferenceUtils.getRegionCode(mContext),lstAccompanist).enqueue(new Callback<APIResponse<DetailedProducts>>() {
                @Override
                public void onResponse(Call<APIResponse<DetailedProducts>> call, Response<APIResponse<DetailedProducts>> response) {
                    APIResponse<DetailedProducts> detailedProductsAPIResponse = response.body();
                    if (detailedProductsAPIResponse != null) {
                        if (detailedProductsAPIResponse.getStatus() == 1) {
                            List<DetailedProducts> detailedProductsList = detailedProductsAPIResponse.getResult();
                            getDetailProductsCBListner.getDetailProductsSuccessCB(detailedProductsList);
                        } else {
                            getDetailProductsCBListner.getDetailProductsFailureCB("status - " + detailedProductsAPIResponse.getStatus() + ", Message : " + detailedProductsAPIResponse.getMessage());
                        }
                    } else {
                        getDetailProductsCBListner.getDetailProductsFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DetailedProducts>> call, Throwable t) {
                    getDetailProductsCBListner.getDetailProductsFailureCB("onFailure :" + t.getMessage());
                }
            });

        } else {
            getDetailProductsCBListner.getDetailProductsFailureCB("No network");
        }
    }

    public void setGetDetailProductsCBListner(GetDetailProductsCBListner getDetailProductsCBListner) {
        this.getDetailProductsCBListner = getDetailProductsCBListner;
    }

    /**
     * Receives query and API results; the success side may get an empty list.
     */
    public interface GetDetailProductsCBListner {
        void getDetailProductsFailureCB(String failureMessage);
        void getDetailProductsSuccessCB(List<DetailedProducts> detailedProductsList);
    }

}
