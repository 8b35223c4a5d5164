/*
 * Keeps a local SQLite table of customer GPS locations and moves it to and from a server through
 * Retrofit. Every public database method opens the shared writable handle in the database field,
 * does its work and closes it in a finally block, so calls must not nest unless the inner one
 * leaves the handle alone, as GetSelectedCustomerGPSData does. The server_updated column is set to
 * 1 for rows written from a server list and for rows marked by updateServerUpdatedFromCustomerGPS,
 * while rows at 0 are the ones getCustomerCount counts and getDoctorList returns. Results reach
 * callers through two listener interfaces held in fields, which must be set before the methods
 * that call them.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;
import com.belvotec.hidoctor.API.service.MarkMyDoctorLocationService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.CustomerGPSData;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MarkDoctorLocationRepository {
    /**
     * Receives row lists from local reads and server calls; the failure text is empty when there
     * is no network.
     */
    public interface GetCustomerGPSCB {
        void getCustomerGPSSuccessCB(List<CustomerGPSData> customerGPSDataList);

        void getCustomerGPSFailureCB(String message);
    }
    /**
     * Used only for the network check before the two server calls.
     */
    private Context mContext;
    /**
     * Created once in the constructor; each DBConnectionOpen asks it for the writable database.
     */
    private DatabaseHandler dbHandler = null;
    /**
     * Shared handle, null until the first DBConnectionOpen; every method that runs SQL relies on
     * it being open at that moment.
     */
    private SQLiteDatabase database = null;
    private GetCustomerGPSCB getCustomerGPSCB;

    private Retrofit retrofit;

    /**
     * Table and column names are used both in the CREATE statement and in every query, so renaming
     * one changes the schema and all SQL together.
     */
    public static final String TBL_CUSTOMER_GPS_Data = "mst_customer_gps_data";
    public static final String CUSTOMER_ID = "customer_Id";
    public static final String REGION_CODE = "region_code";
    public static final String CUSTOMER_CODE = "customer_code";
    public static final String SERVER_UPDATED = "server_updated";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String ADDRESS = "address";
    public static final String PINCODE = "pincode";
    /**
     * Not a column of this table: it names the CUSTOMER_NAME column that getDoctorList selects
     * from mst_Customer, and getDoctorListFromCursor looks that column up by this name.
     */
    public static final String CUSTOMER_NAME = "CUSTOMER_NAME";
    public static final String REGION_NAME = "REGION_NAME";
    public static final String MDL_NUMBER = "MDL_NUMBER";


    public MarkDoctorLocationRepository(Context context) {
        dbHandler = new DatabaseHandler(context);
        mContext = context;
    }

    /**
     * Returns the DDL string; IF NOT EXISTS makes running it against an existing table do nothing.
     * customer_Id is assigned by SQLite on insert, and latitude and longitude are stored as TEXT
     * though the readers fetch them as doubles.
     */
    public static String createMarkDoctorLocation() {
        return
                "CREATE TABLE IF NOT EXISTS " + TBL_CUSTOMER_GPS_Data + "(" +
                        CUSTOMER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        REGION_CODE + " TEXT," +
                        CUSTOMER_CODE + " TEXT," +
                        ADDRESS + " TEXT," +
                        PINCODE + " TEXT," +
                        SERVER_UPDATED + " INTEGER," +
                        LATITUDE + " TEXT," +
                        LONGITUDE + " TEXT" + ")";

    }

    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * Closes only an open handle, so a second call right after the first does nothing.
     */
    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * Removes every row, synced or not, in one statement.
     */
    public void DeleteCustomerGPSData() {
        String query = "DELETE FROM " + TBL_CUSTOMER_GPS_Data;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * For each incoming row, the local rows for that customer code are replaced only when
     * GetSelectedCustomerGPSData returns 1, and a null list writes nothing. So a code whose single
     * local row is still at server_updated 0 keeps that capture and the server row is skipped,
     * while a code with no rows gets the server row inserted.
     */
    public void InsertCustomerGPSData(List<CustomerGPSData> customerGPSList) {

        try {
            DBConnectionOpen();
            if (customerGPSList != null) {
                // One ContentValues is reused and cleared per row, so no column carries over from
                // the previous customer.
                ContentValues values = new ContentValues();
                for (CustomerGPSData customerGPS : customerGPSList) {
                    values.clear();
                    values.put(REGION_CODE, customerGPS.getRegionCode());
                    values.put(CUSTOMER_CODE, customerGPS.getCustomerCode());
                    values.put(ADDRESS, customerGPS.getAddress());
                    values.put(PINCODE, customerGPS.getPinCode());
                    // Rows from this list are marked as already on the server.
                    values.put(SERVER_UPDATED, 1);
                    values.put(LATITUDE, customerGPS.getLatitude());
                    values.put(LONGITUDE, customerGPS.getLongitude());

                    // Called while the handle opened above is still open; it runs its queries on
                    // that handle without opening or closing it.
                    int taggedCount = GetSelectedCustomerGPSData(customerGPS.getCustomerCode());
                    if (taggedCount == 1) {
                        String sQuery = "DELETE FROM " + TBL_CUSTOMER_GPS_Data + " WHERE " + CUSTOMER_CODE + "=?";
                        // Deleting by code before inserting leaves one row per code, because
                        // customer_Id is generated and the insert alone would add a second row.
                        database.execSQL(sQuery, new Object[]{String.valueOf(customerGPS.getCustomerCode())});
                        database.insert(TBL_CUSTOMER_GPS_Data, null, values);
                    }
                }
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Expects the handle to be open already. With exactly one row for the code, the result is the
     * count of that row under server_updated NULL or 1, so 1 if it is synced and 0 if not; with no
     * rows or several rows the result is 1. Example: two rows skip the second query and give 1.
     */
    public int GetSelectedCustomerGPSData(String customerCode) {
        int taggedCount = 0;
        String strQuery = "SELECT Count(*) AS TaggedCount  FROM " + TBL_CUSTOMER_GPS_Data +
                " WHERE " + CUSTOMER_CODE + " = ?";
        Cursor customerGPSCursor = database.rawQuery(strQuery, new String[]{String.valueOf(customerCode)});
        // COUNT(*) yields one row, so the value read here is 0 when the code has no rows.
        if (customerGPSCursor != null && customerGPSCursor.getCount() > 0) {
            customerGPSCursor.moveToFirst();
            int nColIndex = customerGPSCursor.getColumnIndex("TaggedCount");
            taggedCount = customerGPSCursor.getInt(nColIndex);
        }
        customerGPSCursor.close();

        // A result of 0 from this second query is the only case that stops InsertCustomerGPSData
        // from overwriting.
        if (taggedCount == 1) {

            String sQuery_ServerUpdated = "SELECT Count(*)  AS TaggedCount" +
                    " FROM " + TBL_CUSTOMER_GPS_Data +
                    " WHERE " + CUSTOMER_CODE + " = ?" +
                    " AND (" + SERVER_UPDATED + " IS NULL OR " + SERVER_UPDATED + " = 1) ";
            Cursor cursorServerUpdatd = database.rawQuery(sQuery_ServerUpdated, new String[]{String.valueOf(customerCode)});
            if (cursorServerUpdatd != null && cursorServerUpdatd.getCount() > 0) {
                cursorServerUpdatd.moveToFirst();
                int nColIndex = cursorServerUpdatd.getColumnIndex("TaggedCount");
                taggedCount = cursorServerUpdatd.getInt(nColIndex);
            }
            cursorServerUpdatd.close();


        } else {
            /*Check for Not Mapped the customer, Return 1*/
            taggedCount = 1;
        }
        return taggedCount;
    }

    /**
     * Reports the outcome of InsertDoctorLocation and
     * DeleteCustomerGPSDataBasedOnCustomerAndRegionCode; the int is a new row id, an updated row
     * count or a fixed 1, depending on the caller.
     */
    public interface InsertOrUpdateDoctorLocationCB {
        void
        getDCRInsertOrUpDateDoctorLocationSuccessCB(int customerId);

        void getDCRInsertOrUpDateDoctorLocationFailureCB(String message);
    }

    /**
     * Set through SetInsertOrUpdateDoctorLocationCB; both methods that report through it call it
     * without a null check.
     */
    private MarkDoctorLocationRepository.InsertOrUpdateDoctorLocationCB insertOrUpdateDoctorLocationCB;

    /**
     * A customer id of -1 means a new capture: rows with the same customer code and region are
     * removed and a new row is inserted. Any other id updates that row in place, matched on
     * customer_Id. Every outcome, including any thrown Throwable, goes to
     * insertOrUpdateDoctorLocationCB.
     */
    public void
    InsertDoctorLocation(CustomerGPSData customerGPSData) {

        try {

            int customerId = customerGPSData.getCustomerID();
            // Runs before DBConnectionOpen because it opens and closes the handle itself; called
            // after the open, its close would drop the connection used below. It fires no
            // callback, so only the insert reports.
            if (customerId == -1) {
                deleteRowsForCustomerAndRegion(customerGPSData.getCustomerCode(), customerGPSData.getRegionCode());
            }
            DBConnectionOpen();
            if (customerId == -1) {
                ContentValues values = new ContentValues();
                values.put(CUSTOMER_CODE, customerGPSData.getCustomerCode());
                values.put(REGION_CODE, customerGPSData.getRegionCode());
                values.put(LATITUDE, customerGPSData.getLatitude());
                values.put(LONGITUDE, customerGPSData.getLongitude());
                values.put(ADDRESS, customerGPSData.getAddress());
                values.put(PINCODE, customerGPSData.getPinCode());
                values.put(SERVER_UPDATED, customerGPSData.getServer_Updated());
                // SQLiteDatabase.insert returns the new row id, or -1 on error, and that value is
                // passed on as the callback's customerId.
                long nRes = database.insert(TBL_CUSTOMER_GPS_Data, null, values);
                // Going through a string keeps the value for ids within int range; a larger id
                // makes parseInt throw, which the catch below reports as a failure.
                insertOrUpdateDoctorLocationCB.getDCRInsertOrUpDateDoctorLocationSuccessCB(Integer.parseInt(String.valueOf(nRes)));
            } else {

                ContentValues values = new ContentValues();
                values.put(CUSTOMER_CODE, customerGPSData.getCustomerCode());
                values.put(REGION_CODE, customerGPSData.getRegionCode());
                values.put(LATITUDE, customerGPSData.getLatitude());
                values.put(LONGITUDE, customerGPSData.getLongitude());
                values.put(ADDRESS, customerGPSData.getAddress());
                values.put(PINCODE, customerGPSData.getPinCode());
                values.put(SERVER_UPDATED, customerGPSData.getServer_Updated());
                // The WHERE clause is built from the int id; update returns the number of rows
                // changed, 0 when no row has that id, and that count is still reported through the
                // success callback.
                long nRes = database.update(TBL_CUSTOMER_GPS_Data, values, CUSTOMER_ID + "=" + customerId, null);
                insertOrUpdateDoctorLocationCB.getDCRInsertOrUpDateDoctorLocationSuccessCB(Integer.parseInt(String.valueOf(nRes)));
            }
        } catch (Throwable exp) {
            // Catching Throwable sends SQL and parse errors to the failure callback instead of the
            // caller, and the finally block still closes the handle.
            insertOrUpdateDoctorLocationCB.getDCRInsertOrUpDateDoctorLocationFailureCB(exp.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Reports a fixed 1 on success however many rows were deleted, including none.
     */
    public void DeleteCustomerGPSDataBasedOnCustomerAndRegionCode(String customerCode, String regionCode) {
        try {
            deleteRowsForCustomerAndRegion(customerCode, regionCode);
            insertOrUpdateDoctorLocationCB.getDCRInsertOrUpDateDoctorLocationSuccessCB(1);
        } catch (Throwable exp) {
            insertOrUpdateDoctorLocationCB.getDCRInsertOrUpDateDoctorLocationFailureCB(exp.getMessage());
        }
    }

    /**
     * Opens and closes the handle itself, so it must not run while another method holds the
     * connection open. String.valueOf turns a null code into the text "null", which matches no
     * stored NULL.
     */
    private void deleteRowsForCustomerAndRegion(String customerCode, String regionCode) {
        String query = " DELETE FROM  " + TBL_CUSTOMER_GPS_Data + " WHERE " + CUSTOMER_CODE + "=? AND " + REGION_CODE + "=?";
        try {
            DBConnectionOpen();
            database.execSQL(query, new Object[]{String.valueOf(customerCode), String.valueOf(regionCode)});
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Counts rows with both coordinates set and server_updated 0; rows whose server_updated is
     * NULL are not counted, because NULL = 0 is not true in SQL.
     */
    public int getCustomerCount() {
        int customerCount = 0;
        String query =
                " SELECT COUNT(*) AS CustomerCount" +
                        " FROM " + TBL_CUSTOMER_GPS_Data +
                        " WHERE " + LATITUDE + " IS NOT NULL AND " + LONGITUDE + " IS NOT NULL" +
                        " AND " + SERVER_UPDATED + "=0";
        try {
            DBConnectionOpen();
            Cursor eventCursor = database.rawQuery(query, null);
            if (eventCursor != null && eventCursor.getCount() > 0) {
                eventCursor.moveToFirst();
                int nColIndex = eventCursor.getColumnIndex("CustomerCount");
                customerCount = eventCursor.getInt(nColIndex);
            }
            eventCursor.close();
        } finally {
            DBConnectionClose();
        }
        return customerCount;
    }

    /**
     * Sets every row for the code to synced, so afterwards getCustomerCount and getDoctorList no
     * longer pick them up.
     */
    public void updateServerUpdatedFromCustomerGPS(String customerCode) {
        String strQuery = "UPDATE " + TBL_CUSTOMER_GPS_Data + " SET " + SERVER_UPDATED + "= " + 1 +
                " WHERE " + CUSTOMER_CODE + " = ?";
        try {
            DBConnectionOpen();
            database.execSQL(strQuery, new Object[]{String.valueOf(customerCode)});
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Reads every row of the table with no filter and hands the list to getCustomerGPSCB before
     * the handle closes; an empty table gives an empty list, not null.
     */
    public void getCustomerGPSDataBasedONCustomerID() {
        List<CustomerGPSData> customerGPSDataList;

        String strQuery = "SELECT " + CUSTOMER_ID + ", " + CUSTOMER_CODE + ", " + REGION_CODE + ", " + LATITUDE + ", " + LONGITUDE + ", " +
                SERVER_UPDATED + ", " + ADDRESS + ", " + PINCODE + " FROM " + TBL_CUSTOMER_GPS_Data;

        try {
            DBConnectionOpen();
            Cursor myGPSCursor = database.rawQuery(strQuery, null);
            customerGPSDataList = getDoctorDetailsFromCursor(myGPSCursor);
            myGPSCursor.close();


            getCustomerGPSCB.getCustomerGPSSuccessCB(customerGPSDataList);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Counts rows for one code with both coordinates set, whatever their server_updated value.
     * Errors are logged and give 0, the same result as no rows.
     */
    public int getCustomerGPSCount(String customerCode) {
        int customerGPSCount = 0;
        try {
            DBConnectionOpen();
            String sQuery = "SELECT COUNT(*) AS CustomerGPSCount" +
                    " FROM " + TBL_CUSTOMER_GPS_Data +
                    " WHERE " + LATITUDE + " IS NOT NULL AND " + LONGITUDE + " IS NOT NULL" +
                    " AND " + CUSTOMER_CODE + " = ?";


            Cursor customerGPSCursor = database.rawQuery(sQuery, new String[]{String.valueOf(customerCode)});
            if (customerGPSCursor != null && customerGPSCursor.getCount() > 0) {
                customerGPSCursor.moveToFirst();
                int nColIndex = customerGPSCursor.getColumnIndex("CustomerGPSCount");
                customerGPSCount = customerGPSCursor.getInt(nColIndex);
            }
            customerGPSCursor.close();
        } catch (Exception exp) {
            Logger.e("" + exp.getMessage());
        } finally {
            DBConnectionClose();
        }
        return customerGPSCount;
    }


    /**
     * Returns rows at server_updated 0 together with the customer name. The INNER JOIN drops any
     * row whose code has no match in mst_Customer, and no coordinate filter applies, so the list
     * size can differ from getCustomerCount.
     */
    public void getDoctorList() {

        List<CustomerGPSData> customerGPSDataList;
        String sQuery = " SELECT " + TBL_CUSTOMER_GPS_Data + "." + CUSTOMER_CODE;
        sQuery += ", " + TBL_CUSTOMER_GPS_Data + "." + REGION_CODE;
        sQuery += ", mst_Customer.CUSTOMER_NAME";
        sQuery += ", " + TBL_CUSTOMER_GPS_Data + "." + LATITUDE;
        sQuery += ", " + TBL_CUSTOMER_GPS_Data + "." + LONGITUDE;
        sQuery += ", " + TBL_CUSTOMER_GPS_Data + "." + ADDRESS;
        sQuery += ", " + TBL_CUSTOMER_GPS_Data + "." + PINCODE;
        sQuery += " FROM " + TBL_CUSTOMER_GPS_Data;
        sQuery += "  INNER JOIN mst_Customer";
        sQuery += " ON mst_Customer.customer_code = " + TBL_CUSTOMER_GPS_Data + "." + CUSTOMER_CODE;
        sQuery += " WHERE " + SERVER_UPDATED + " = 0 ";

        try {
            DBConnectionOpen();
            Cursor eventCursor = database.rawQuery(sQuery, null);
            customerGPSDataList = getDoctorListFromCursor(eventCursor);
            eventCursor.close();
            getCustomerGPSCB.getCustomerGPSSuccessCB(customerGPSDataList);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Column indexes are looked up once, then each row is copied into a new CustomerGPSData, and
     * an empty cursor gives an empty list. Latitude and longitude are TEXT columns read with
     * getDouble, so SQLite converts them to numbers.
     */
    private List<CustomerGPSData>
    getDoctorListFromCursor(Cursor cursor) {
        List<CustomerGPSData> customerGPSList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            int customerCodeIndex = cursor.getColumnIndex(CUSTOMER_CODE);
            int customerNameIndex = cursor.getColumnIndex(CUSTOMER_NAME);
            int regionCodeIndex = cursor.getColumnIndex(REGION_CODE);
            int latitudeIndex = cursor.getColumnIndex(LATITUDE);
            int longitudeIndex = cursor.getColumnIndex(LONGITUDE);
            int addressIndex = cursor.getColumnIndex(ADDRESS);
            int pinCodeIndex = cursor.getColumnIndex(PINCODE);

            do {
                CustomerGPSData customerGPSData = new CustomerGPSData();
                customerGPSData.setCustomerCode(cursor.getString(customerCodeIndex));
                customerGPSData.setCustomerName(cursor.getString(customerNameIndex));
                customerGPSData.setRegionCode(cursor.getString(regionCodeIndex));
                customerGPSData.setLatitude(cursor.getDouble(latitudeIndex));
                customerGPSData.setLongitude(cursor.getDouble(longitudeIndex));
                customerGPSData.setAddress(cursor.getString(addressIndex));
                customerGPSData.setPinCode(cursor.getString(pinCodeIndex));

                customerGPSList.add(customerGPSData);

            } while (cursor.moveToNext());
        }
        return customerGPSList;
    }

    /**
     * Same mapping as getDoctorListFromCursor, but it also fills customer ID and server_updated
     * and leaves the name unset.
     */
    private List<CustomerGPSData>
    getDoctorDetailsFromCursor(Cursor cursor) {
        List<CustomerGPSData> customerGPSList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            int customerIDIndex = cursor.getColumnIndex(CUSTOMER_ID);
            int customerCodeIndex = cursor.getColumnIndex(CUSTOMER_CODE);
            int latitudeIndex = cursor.getColumnIndex(LATITUDE);
            int longitudeIndex = cursor.getColumnIndex(LONGITUDE);
            int pinCodeIndex = cursor.getColumnIndex(PINCODE);
            int regionCodeIndex = cursor.getColumnIndex(REGION_CODE);
            int updatedIndex = cursor.getColumnIndex(SERVER_UPDATED);
            int addressIndex = cursor.getColumnIndex(ADDRESS);


            do {
                CustomerGPSData customerGPSData = new CustomerGPSData();
                customerGPSData.setCustomerID(cursor.getInt(customerIDIndex));
                customerGPSData.setCustomerCode(cursor.getString(customerCodeIndex));
                customerGPSData.setLatitude(cursor.getDouble(latitudeIndex));
                customerGPSData.setLongitude(cursor.getDouble(longitudeIndex));
                customerGPSData.setPinCode(cursor.getString(pinCodeIndex));
                customerGPSData.setRegionCode(cursor.getString(regionCodeIndex));
                customerGPSData.setServer_Updated(cursor.getInt(updatedIndex));
                customerGPSData.setAddress(cursor.getString(addressIndex));

                customerGPSList.add(customerGPSData);

            } while (cursor.moveToNext());
        }
        return customerGPSList;

    }

    /**
     * Uploads captured locations. Without a network connection, failure is reported with an empty
     * message. A body whose status is not 1 is reported as a failure.
     */
    public void insertCustomerGPSMaster(List<CustomerGPSData> customerGPSData, String companyCode, String userCode, String regionCode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            MarkMyDoctorLocationService customerService = RetrofitAPIBuilder.getInstance().create(MarkMyDoctorLocationService.class);
            // The JSON string is built only for the debug log; the service call receives the list
            // itself.
            String json = new Gson().toJson(customerGPSData);
            Log.d("CustomerGpsList", json);
            Call<APIResponse<CustomerGPSData>> call = customerService.insertCustomerMasterStaging(companyCode, userCode, regionCode, customerGPSData);
            // enqueue returns at once, and the callbacks below run later, after this method has
            // returned.
            call.enqueue(new Callback<APIResponse<CustomerGPSData>>() {
                @Override
                public void onResponse(Call<APIResponse<CustomerGPSData>> call, Response<APIResponse<CustomerGPSData>> response) {
                    APIResponse<CustomerGPSData> apiResponse = response.body();
                    if (apiResponse != null) {
                        if (apiResponse.getStatus() == 1) {
                            List<CustomerGPSData> customerGPSDataList = apiResponse.getResult();
                            getCustomerGPSCB.getCustomerGPSSuccessCB(customerGPSDataList);
                        } else {
                            getCustomerGPSCB.getCustomerGPSFailureCB("Upload failed, try again.");
                        }
                    } else {
                        getCustomerGPSCB.getCustomerGPSFailureCB("No Response");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<CustomerGPSData>> call, Throwable t) {
                    getCustomerGPSCB.getCustomerGPSFailureCB("Network error, try again.");
                }
            });
        } else {
            getCustomerGPSCB.getCustomerGPSFailureCB("");
        }
    }


    /**
     * Downloads locations for a region. Status is not checked, and a null body is reported as
     * a failure.
     */
    public void GetCustomerGPSDataFromAPI(String regionCode, String effectivefrom) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            MarkMyDoctorLocationService customerService = RetrofitAPIBuilder.getInstance().create(MarkMyDoctorLocationService.class);
            Call<APIResponse<CustomerGPSData>> call = customerService.GetCustomerGPSData(regionCode, effectivefrom);
            call.enqueue(new Callback<APIResponse<CustomerGPSData>>() {
                @Override
                public void onResponse(Call<APIResponse<CustomerGPSData>> call, Response<APIResponse<CustomerGPSData>> response) {
                    APIResponse<CustomerGPSData> apiResponse = response.body();
                    if (apiResponse != null) {
                        List<CustomerGPSData> CustomerGPSlist = apiResponse.getResult();
                        getCustomerGPSCB.getCustomerGPSSuccessCB(CustomerGPSlist);
                    } else {
                        getCustomerGPSCB.getCustomerGPSFailureCB("No Response");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<CustomerGPSData>> call, Throwable t) {
                    // Concatenating with "" turns a null message into the text "null".
                    getCustomerGPSCB.getCustomerGPSFailureCB("" + t.getMessage());

                }
            });
        } else {
            getCustomerGPSCB.getCustomerGPSFailureCB("");
        }
    }


    /**
     * Must be set before any local read or server call that reports through getCustomerGPSCB.
     */
    public void setGetCustomerGPSCB(GetCustomerGPSCB getCustomerGPSCB) {
        this.getCustomerGPSCB = getCustomerGPSCB;
    }

    /**
     * Must be set before InsertDoctorLocation or the delete by customer and region code runs.
     */
    public void SetInsertOrUpdateDoctorLocationCB(MarkDoctorLocationRepository.InsertOrUpdateDoctorLocationCB insertOrUpdateDoctorLocationCB1) {
        this.insertOrUpdateDoctorLocationCB = insertOrUpdateDoctorLocationCB1;
    }
}
