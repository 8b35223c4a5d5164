/*
 * Stores per-visit location and device snapshots in a local SQLite table, reads them back or
 * deletes them by DCR date, and uploads a batch to the server through Retrofit. Each database
 * method opens a writable connection into the shared `database` field, works on it, and closes it
 * in a `finally` block, so the connection is live only during a call. Read-back goes through
 * `getDeviceDataFromDate`, which turns cursor rows into `GeoLocationModel` objects via
 * `getGeoLocationDetailsFromCursor`. The upload reports its outcome only through the
 * `GeoLocationDetailsCB` listener, which must be registered first. `CreateGeoLocationDetailsInfo`
 * supplies the matching CREATE TABLE statement.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.API.model.lstLocationDeviceInfo;
import com.belvotec.hidoctor.API.service.GeoLocationService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GeoLocationRepository
{
    /**
     * Used for the network check before uploading and for reading the company code from
     * preferences when rows are rebuilt.
     */
    private Context mContext;
    /**
     * Receives the upload result; the Retrofit callbacks call it without a null check, so
     * `setGeoLocationDetailsCB` has to run before `sendGeoLocationDeviceDetails`.
     */
    private GeoLocationDetailsCB geoLocationDetailsCB;

    /**
     * Table and column names shared by the insert, the SELECT, the DELETE and the schema string,
     * so a renamed column must change in all of them at once.
     */
    public static final String TABLE_DCR_LOCATION_DEVICE_INFO ="tran_DCR_Location_And_Device_Info";

    public static final String ID = "Id";
    public static final String USER_CODE = "User_Code";
    public static final String REGION_CODE = "Region_Code";
    public static final String DCR_ACTUAL_DATE = "DCR_Actual_Date";
    public static final String CUSTOMER_CODE = "Customer_Code";
    public static final String CUSTOMER_REGION_CODE = "Customer_Region_Code";
    public static final String CUSTOMER_NAME = "Customer_Name";
    public static final String CUSTOMER_SPECIALITY = "Customer_Specialty";
    public static final String CUSTOMER_ENTITY_TYPE = "Customer_Entity_Type";
    public static final String DEVICE_MODEL = "Device_Model";
    public static final String DEVICE_NAME = "Device_Name";
    public static final String DEVICE_OS_VERSION = "Device_OS_Version";
    public static final String DEVICE_RELEASE_VERSION = "Device_Release_Version";
    public static final String DEVICE_SIM_PROVIDER = "Device_Sim_Provider";
    public static final String DEVICE_DATE_AND_TIME = "Device_Date_And_Time";
    public static final String DEVICE_INTERNET_AVAILABILITY = "Device_Internet_Availability";
    public static final String DEVICE_WIFI_AVAILABILITY = "Device_Wifi_Availability";
    public static final String DEVICE_LOCATION_ENABLED = "Device_Location_Enabled";
    public static final String DEVICE_NETWORK_SPEED = "Device_Network_Speed";
    public static final String DEVICE_WIFI_SPEED = "Device_Wifi_Speed";
    public static final String LATITUDE = "Latitude";
    public static final String LONGITUDE = "Longitude";
    public static final String SCREEN_TYPE = "Screen_Type";

    private DatabaseHandler dbHandler = null;
    /**
     * Reassigned by every `DBConnectionOpen` and closed after each operation, so it only refers to
     * a usable connection while a method here is running.
     */
    private SQLiteDatabase database = null;

    public interface GeoLocationDetailsCB
    {
        void geoLocationDetailsSuccessCB(APIResponse apiResponse);

        void geoLocationDetailsFailureCB(String Message);
    }

    public void setGeoLocationDetailsCB(GeoLocationDetailsCB geoLocationDetailsCB)
    {
        this.geoLocationDetailsCB = geoLocationDetailsCB;
    }

    public GeoLocationRepository(Context context)
    {
        this.dbHandler = new DatabaseHandler(context);
        mContext = context;
    }

    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * Requires at least one earlier `DBConnectionOpen`, since `database` starts as null; a
     * connection that is already closed is left alone.
     */
    public void DBConnectionClose()
    {
        if(database.isOpen()){
            database.close();
        }
    }

    /**
     * Maps each model field to its column and inserts one row; `Id` is left out so the
     * AUTOINCREMENT primary key assigns it.
     */
    public void addLocationDataInsert(GeoLocationModel geoLocationModel)
    {
        DBConnectionOpen();
        try
        {
            ContentValues values = new ContentValues();
            values.clear();
            values.put(USER_CODE, geoLocationModel.getUserCode());
            values.put(REGION_CODE, geoLocationModel.getRegionCode());
            values.put(DCR_ACTUAL_DATE, geoLocationModel.getDcrActualDate());
            values.put(CUSTOMER_CODE, geoLocationModel.getCustomerCode());
            values.put(CUSTOMER_REGION_CODE, geoLocationModel.getCustomerRegionCode());
            values.put(CUSTOMER_NAME, geoLocationModel.getCustomerName());
            values.put(CUSTOMER_SPECIALITY, geoLocationModel.getCustomerSpeciality());
            values.put(CUSTOMER_ENTITY_TYPE, geoLocationModel.getCustomerEntityType());
            values.put(DEVICE_MODEL, geoLocationModel.getDeviceModel());
            values.put(DEVICE_NAME, geoLocationModel.getDeviceName());
            values.put(DEVICE_OS_VERSION, geoLocationModel.getDeviceOSVersion());
            values.put(DEVICE_RELEASE_VERSION, geoLocationModel.getDeviceReleaseVersion());
            values.put(DEVICE_SIM_PROVIDER, geoLocationModel.getDeviceSimProvider());
            values.put(DEVICE_DATE_AND_TIME, geoLocationModel.getDeviceDateTime());
            values.put(DEVICE_INTERNET_AVAILABILITY, geoLocationModel.getDeviceInternetAvailability());
            values.put(DEVICE_WIFI_AVAILABILITY, geoLocationModel.getDeviceWIFIAvailability());
            values.put(DEVICE_LOCATION_ENABLED, geoLocationModel.getDeviceLocationEnable());
            values.put(DEVICE_NETWORK_SPEED, geoLocationModel.getDeviceNetworkSpeed());
            values.put(DEVICE_WIFI_SPEED, geoLocationModel.getDeviceWIFISpeed());
            values.put(LATITUDE, geoLocationModel.getLatitude());
            values.put(LONGITUDE, geoLocationModel.getLongitude());
            values.put(SCREEN_TYPE, geoLocationModel.getScreenType());

            // `SQLiteDatabase.insert` reports a failed insert by returning -1 rather than
            // throwing, and that value is discarded here, so callers get no signal that nothing
            // was stored.
            database.insert(TABLE_DCR_LOCATION_DEVICE_INFO,null,values);
        }finally {
            // Runs even if a getter or the insert throws, so the connection is never left open by
            // this method.
            DBConnectionClose();
        }
    }



    /**
     * Returns every stored row whose DCR date equals the argument exactly, or an empty list when
     * nothing matches or the query fails.
     */
    public List<GeoLocationModel> getDeviceDataFromDate(String dcrDate)
    {
        List<GeoLocationModel> geoLocationDetails = new ArrayList<>();

        // The date is bound through the `?` placeholder instead of being concatenated, so its
        // characters need no quoting.
        String  DeviceDetailsQuery = "SELECT "+ ID +" , "+ USER_CODE +" , "+ REGION_CODE +" , "+ DCR_ACTUAL_DATE +
                " , "+ CUSTOMER_CODE +" , "+ CUSTOMER_REGION_CODE +" , "+ CUSTOMER_NAME +" , "+ CUSTOMER_SPECIALITY +" , "+ CUSTOMER_ENTITY_TYPE +" , "+
                DEVICE_MODEL +" , "+ DEVICE_NAME +" , "+ DEVICE_OS_VERSION +" , "+ DEVICE_RELEASE_VERSION +" , "+ DEVICE_SIM_PROVIDER +" , "+
                DEVICE_DATE_AND_TIME +" , "+ DEVICE_INTERNET_AVAILABILITY +" , "+ DEVICE_WIFI_AVAILABILITY +" , "+ DEVICE_LOCATION_ENABLED +" , "+
                DEVICE_NETWORK_SPEED +" , "+ DEVICE_WIFI_SPEED +" , "+ LATITUDE +" , "+ LONGITUDE +" , "+ SCREEN_TYPE
                +" FROM "+ TABLE_DCR_LOCATION_DEVICE_INFO +" WHERE "+ DCR_ACTUAL_DATE+"= ?";


        Cursor cursor = null;
        try
        {
            DBConnectionOpen();

            Log.d("DateQuery",DeviceDetailsQuery);

            // `String.valueOf` turns a null date into the text "null", so a null argument matches
            // only rows holding that literal text, not SQL NULLs.
            cursor = database.rawQuery(DeviceDetailsQuery, new String[]{String.valueOf(dcrDate)});

            geoLocationDetails = getGeoLocationDetailsFromCursor(cursor);
            // The `finally` block closes the cursor again for the exception path; closing an
            // already closed Cursor has no effect.
            cursor.close();

        } catch (SQLiteException se) {
            Log.e("DateQuery", se.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // If the very first open threw, `database` is still null and `DBConnectionClose` would
            // dereference it, so the close is skipped.
            if (database != null) {
                DBConnectionClose();
            }
        }

        return geoLocationDetails;
    }

    /**
     * Removes all rows whose DCR date matches the argument exactly; the same null-to-"null"
     * conversion as in the read applies.
     */
    public void deleteDeviceDetailsWithDate(String dcrDate)
    {
        String query2 = "delete from "+TABLE_DCR_LOCATION_DEVICE_INFO +" where "+DCR_ACTUAL_DATE+" = ?";

        try
        {
            DBConnectionOpen();
            database.execSQL(query2, new Object[]{String.valueOf(dcrDate)});
        }
        catch (Exception e)
        {
            Log.d("Get DeviceDetails Error", e.getMessage());
        }
        finally
        {
            DBConnectionClose();
        }
    }


    /**
     * Builds one model per cursor row; a null or empty cursor gives an empty list without moving
     * the cursor.
     */
    private List<GeoLocationModel> getGeoLocationDetailsFromCursor(Cursor cursor) {
        List<GeoLocationModel> geoLocationDetails = new ArrayList<>();

        if (cursor != null && cursor.getCount() > 0) {
            // The do-while reads the current row before advancing, so the cursor must be placed on
            // the first row; with three rows the body runs three times and the third `moveToNext`
            // returns false.
            cursor.moveToFirst();

            // Column positions are looked up once, outside the loop, because every column is
            // present in the SELECT and keeps the same position for all rows.
            int idIndex = cursor.getColumnIndex(ID);
            int userCodeIndex = cursor.getColumnIndex(USER_CODE);
            int regionCodeIndex = cursor.getColumnIndex(REGION_CODE);
            int dcrActualDateIndex = cursor.getColumnIndex(DCR_ACTUAL_DATE);
            int customerCodeIndex = cursor.getColumnIndex(CUSTOMER_CODE);
            int customerRegionCodeIndex = cursor.getColumnIndex(CUSTOMER_REGION_CODE);
            int customerNameIndex = cursor.getColumnIndex(CUSTOMER_NAME);
            int customerSpecialityIndex = cursor.getColumnIndex(CUSTOMER_SPECIALITY);
            int customerEntityTypeIndex = cursor.getColumnIndex(CUSTOMER_ENTITY_TYPE);
            int deviceModelIndex = cursor.getColumnIndex(DEVICE_MODEL);
            int deviceNameIndex = cursor.getColumnIndex(DEVICE_NAME);
            int deviceOsVersionIndex = cursor.getColumnIndex(DEVICE_OS_VERSION);
            int deviceReleaseVersionIndex = cursor.getColumnIndex(DEVICE_RELEASE_VERSION);
            int sampleSimOrderIndex = cursor.getColumnIndex(DEVICE_SIM_PROVIDER);
            int dateAndTimeIndex = cursor.getColumnIndex(DEVICE_DATE_AND_TIME);
            int deviceInternetAvailabilityIndex = cursor.getColumnIndex(DEVICE_INTERNET_AVAILABILITY);
            int deviceWifiAvailabilityIndex = cursor.getColumnIndex(DEVICE_WIFI_AVAILABILITY);
            int deviceLocationIndex = cursor.getColumnIndex(DEVICE_LOCATION_ENABLED);
            int deviceNetworkSpeedIndex = cursor.getColumnIndex(DEVICE_NETWORK_SPEED);
            int deviceWifiSpeedIndex = cursor.getColumnIndex(DEVICE_WIFI_SPEED);
            int latitudeIndex = cursor.getColumnIndex(LATITUDE);
            int longitudeIndex = cursor.getColumnIndex(LONGITUDE);
            int screenTypeIndex = cursor.getColumnIndex(SCREEN_TYPE);


            do {
                GeoLocationModel geoLocationDetailsData = new GeoLocationModel();
                // The table has no company column, so each model gets the company code currently
                // held in preferences, not the one in effect when the row was written.
                geoLocationDetailsData.setCompany_code(PreferenceUtils.getCompanyCode(mContext));
                geoLocationDetailsData.setUserCode(cursor.getString(userCodeIndex));
                geoLocationDetailsData.setRegionCode(cursor.getString(regionCodeIndex));
                geoLocationDetailsData.setDcrActualDate(cursor.getString(dcrActualDateIndex));
                geoLocationDetailsData.setCustomerCode(cursor.getString(customerCodeIndex));
                geoLocationDetailsData.setCustomerRegionCode(cursor.getString(customerRegionCodeIndex));
                geoLocationDetailsData.setCustomerName(cursor.getString(customerNameIndex));
                geoLocationDetailsData.setCustomerSpeciality(cursor.getString(customerSpecialityIndex));
                geoLocationDetailsData.setCustomerEntityType(cursor.getString(customerEntityTypeIndex));
                geoLocationDetailsData.setDeviceModel(cursor.getString(deviceModelIndex));
                geoLocationDetailsData.setDeviceName(cursor.getString(deviceNameIndex));
                // The OS version and the three availability flags are read as ints, and latitude
                // and longitude as doubles, although the schema declares several of them TEXT;
                // SQLite converts the stored value to the requested type.
                geoLocationDetailsData.setDeviceOSVersion(cursor.getInt(deviceOsVersionIndex));
                geoLocationDetailsData.setDeviceReleaseVersion(cursor.getString(deviceReleaseVersionIndex));
                geoLocationDetailsData.setDeviceSimProvider(cursor.getString(sampleSimOrderIndex));
                geoLocationDetailsData.setDeviceDateTime(cursor.getString(dateAndTimeIndex));
                geoLocationDetailsData.setDeviceInternetAvailability(cursor.getInt(deviceInternetAvailabilityIndex));
                geoLocationDetailsData.setDeviceWIFIAvailability(cursor.getInt(deviceWifiAvailabilityIndex));
                geoLocationDetailsData.setDeviceLocationEnable(cursor.getInt(deviceLocationIndex));
                geoLocationDetailsData.setDeviceNetworkSpeed(cursor.getString(deviceNetworkSpeedIndex));
                geoLocationDetailsData.setDeviceWIFISpeed(cursor.getString(deviceWifiSpeedIndex));
                geoLocationDetailsData.setLongitude(cursor.getDouble(longitudeIndex));
                geoLocationDetailsData.setLatitude(cursor.getDouble(latitudeIndex));
                geoLocationDetailsData.setScreenType(cursor.getString(screenTypeIndex));

                geoLocationDetails.add(geoLocationDetailsData);
            } while (cursor.moveToNext());
        }

        return geoLocationDetails;

    }


    /**
     * Uploads a batch of location and device records; when `NetworkUtils` reports no network the
     * method returns without calling either listener method.
     */
    public void sendGeoLocationDeviceDetails(lstLocationDeviceInfo lstLocationDeviceInfo) {

        if(NetworkUtils.isNetworkAvailable(mContext)){
            GeoLocationService geoLocationService = RetrofitAPIBuilder.getInstance().create(GeoLocationService.class);

            geoLocationService.getGeoLocationDetails(lstLocationDeviceInfo).enqueue(new Callback<APIResponse>() {
                @Override
                public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                    APIResponse apiResponse = response.body();
                    // Success requires both a parsed body and status 1; an HTTP error response has
                    // a null body, so it also ends in the failure callback.
                    if(apiResponse != null && apiResponse.getStatus() == 1){
                        geoLocationDetailsCB.geoLocationDetailsSuccessCB(apiResponse);
                    } else {
                        geoLocationDetailsCB.geoLocationDetailsFailureCB("Error");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse> call, Throwable t) {
                    // Transport errors such as a timeout or no route to the host arrive here and
                    // produce the same "Error" message as a rejected response.
                    geoLocationDetailsCB.geoLocationDetailsFailureCB("Error");
                }
            });
        }



    }

    /**
     * IF NOT EXISTS makes the statement a no-op on a database that already has the table, so
     * rerunning it keeps stored rows but adds no new columns.
     */
    static String CreateGeoLocationDetailsInfo(){
        return "CREATE TABLE IF NOT EXISTS " + TABLE_DCR_LOCATION_DEVICE_INFO +
                "(" +
                ID +" INTEGER PRIMARY KEY AUTOINCREMENT"+
                ","+USER_CODE+ " TEXT"+
                ","+REGION_CODE+ " TEXT"+
                ","+DCR_ACTUAL_DATE+ " TEXT"+
                ","+CUSTOMER_CODE+ " TEXT"+
                ","+CUSTOMER_REGION_CODE+ " TEXT"+
                ","+CUSTOMER_NAME+ " TEXT"+
                ","+CUSTOMER_SPECIALITY+ " TEXT"+
                ","+CUSTOMER_ENTITY_TYPE+ " TEXT"+
                ", "+DEVICE_MODEL + " TEXT"+
                ", "+DEVICE_NAME + " TEXT"+
                ", "+DEVICE_OS_VERSION + " TEXT"+
                ", "+DEVICE_RELEASE_VERSION + " TEXT"+
                ", "+DEVICE_SIM_PROVIDER + " TEXT"+
                ", "+DEVICE_DATE_AND_TIME + " TEXT"+
                ","+DEVICE_INTERNET_AVAILABILITY+ " INTEGER"+
                ","+DEVICE_WIFI_AVAILABILITY+ " INTEGER"+
                ","+DEVICE_LOCATION_ENABLED+ " INTEGER"+
                ","+DEVICE_NETWORK_SPEED+ " TEXT"+
                ","+DEVICE_WIFI_SPEED+ " TEXT"+
                ","+LATITUDE+ " TEXT"+
                ","+LONGITUDE+ " TEXT"+
                ","+SCREEN_TYPE+ " TEXT"+
                ")";
    }

}
