/*
 * Keeps doctor address rows (mst_Customer_Address) and hospital rows (mst_doctor_hospital_info) in
 * the local SQLite database and moves them to and from a remote service over Retrofit. Downloaded
 * address lists arrive through customerLatLongDetailsCB, and the add methods write such lists with
 * Is_Sync set to "1". Local location marks set Is_Sync to "0", getCustomerAddressDataFromSyncCode
 * reads those rows back for upSyncCustomerAddressDetails, and updateCustomerAddressSyncCode sets
 * every row back to "1". Every database method first calls DBConnectionOpen on the one shared
 * handle. Every network method reports only through a listener field, so the matching setter has
 * to run before the call.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.belvotec.hidoctor.API.model.DoctorLocationAddressListDetailModel;
import com.belvotec.hidoctor.API.model.DoctorLocationAddressModel;
import com.belvotec.hidoctor.API.model.PageCountModel;
import com.belvotec.hidoctor.API.service.DoctorAddressLocationService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorAddressLocationRepository {

    /**
     * Both table names are used in raw SQL strings elsewhere in this class too, so renaming a
     * table means changing those literals as well as these constants.
     */
    public static final String TABLE_SFA_CUSTOMER_ADDRESS = "mst_Customer_Address";
    public static final String TABLE_SFA_CUSTOMER_HOSPITAL_INFO = "mst_doctor_hospital_info";
    public static final String PAGE_SOURCE = "Page_Source";
    public static final String ADDRESS_ID = "Address_Id";
    public static final String REGION_CODE = "Region_Code";
    public static final String CUSTOMER_CODE = "Customer_Code";
    public static final String CUSTOMER_ENTITY_TYPE = "Customer_Entity_Type";
    public static final String ADDRESS1 = "Address1";
    public static final String ADDRESS2 = "Address2";
    public static final String LOCAL_AREA = "Local_Area";
    public static final String CITY = "City";
    public static final String STATE = "State";
    public static final String PIN_CODE = "Pin_Code";
    public static final String PHONE_NUMBER = "Phone_Number";
    public static final String EMAIL_ID = "Email_Id";
    public static final String LATITUDE = "Latitude";
    public static final String LONGITUDE = "Longitude";
    public static final String QUALIFICATION = "Qualifications";
    public static final String UPDATED_BY = "Updated_By";
    public static final String UPDATED_DATETIME = "Updated_DateTime";
    /**
     * Text flag. "1" marks a row that matches what came from the server. "0" marks a local change
     * that waits for upload. The queries below compare it as a string.
     */
    public static final String IS_SYNC = "Is_Sync";
    /**
     * Text flag written from the isFromMarkDoctorLocation argument.
     * getCustomerAddressDataFromMarkDoctorLocation keeps only rows where it equals 1, and
     * updateCustomerAddressSyncCode resets it to "0" on every row.
     */
    public static final String IS_FROM_MARK_DOCTOR = "Is_From_Mark_Doctor_Location";

    /**
     * Captured from PreferenceUtils.getLocationMode at the moment a coordinate is written, and
     * read back by getCustomerAddressDetailsFromIsSync so the upload carries it with each row.
     */
    public static final String LOCATION_MODE = "Location_Mode";


    /**
     * The hospital columns belong to mst_doctor_hospital_info. Hospital_Name and
     * Hospital_Classification are also columns of the address table, as CreateCustomerAddressInfo
     * shows.
     */
    public static final String HOSPITAL_NAME = "Hospital_Name";
    public static final String HOSPITAL_CLASSIFICATION = "Hospital_Classification";
    public static final String HOSPITAL_ADDRESS_1 = "Hospital_Address1";
    public static final String HOSPITAL_ADDRESS_2 = "Hospital_Address2";
    public static final String HOSIPTAL_LOCAL_AREA = "Hospital_Local_Area";
    public static final String HOSPITAL_CITY = "Hospital_City";
    public static final String HOSPITAL_STATE = "Hospital_State";
    public static final String HOSPITAL_PIN_CODE = "Hospital_Pincode";
    public static final String HOSPITAL_LONGITUDE = "Hospital_Longitude";
    public static final String HOSPITAL_LATITUDE = "Hospital_Latitude";
    public static final String HOSPITAL_ACC_NO = "Hospital_Acc_No";

    /**
     * These listeners stay null until their setters run. The network and insert methods call them
     * directly, so each one must be set before the method that reports through it is used.
     */
    DoctorAddressLocationRepository.CustomerDetailInsertionInterface customerDetailInsertionInterface;
    DoctorAddressLocationRepository.CustomerLatLongDetailsCB customerLatLongDetailsCB;
    DoctorAddressLocationRepository.CustomerDetailsPageCountCB customerDetailsPageCountCB;
    DoctorAddressLocationRepository.CustomerDetailsUpSyncCB customerDetailsUpSyncCB;
    DoctorAddressLocationRepository.InsertGeoFencingLocationSkipCount insertGeoFencingLocationSkipCountCB;
    DoctorAddressLocationRepository.GetGeoFencingLocationSkipCount getGeoFencingLocationSkipCount;

    /**
     * A single handle is shared by every method of the instance. Each database method reassigns it
     * through DBConnectionOpen, and many close it at the end, so calls that overlap on one
     * instance act on the same connection.
     */
    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    /**
     * Used for the network availability check and for reading the location mode preference.
     */
    private Context mContext;
    DoctorHospitalInfoRepository doctorHospitalInfoRepository;

    /**
     * Only the helper objects are built here. No database is opened until a method calls
     * DBConnectionOpen.
     */
    public DoctorAddressLocationRepository(final Context context) {
        dbHandler = new DatabaseHandler(context);
        mContext = context;
        doctorHospitalInfoRepository = new DoctorHospitalInfoRepository(context);
    }

    /**
     * SQLiteOpenHelper.getWritableDatabase returns its cached open database, or opens a new one
     * after a close. Repeated calls are therefore cheap, and every caller gets the same object.
     */
    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * The isOpen check makes a second close harmless. The database field must already have been
     * set by DBConnectionOpen, because the check dereferences it.
     */
    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * Clears address and hospital rows together. A null list wipes both tables completely. A
     * non-null list removes only rows whose Region_Code is in the list. Every exception is
     * swallowed, and the connection is closed in all cases.
     */
    public void deleteCustomerAddress(List<String> list) {
        try {
            DBConnectionOpen();
            // Null stands for "all regions". Passing null deletes every row of both tables with no
            // filter.
            if (list == null) {
                database.delete(TABLE_SFA_CUSTOMER_ADDRESS, null, null);
                database.delete(TABLE_SFA_CUSTOMER_HOSPITAL_INFO, null, null);
            } else {
                // execSQL receives no bind arguments here, so whatever makePlaceholders returns is
                // placed into the statement as literal SQL text. The same IN list is rebuilt for
                // the hospital delete so that both tables lose the same regions.
                String deleteNameParm = "DELETE FROM " + TABLE_SFA_CUSTOMER_ADDRESS + " WHERE " + REGION_CODE + " IN (" + dbHandler.makePlaceholders(list, true) + ")";
                database.execSQL(deleteNameParm);
                String deleteHospitalParam = "DELETE FROM " + TABLE_SFA_CUSTOMER_HOSPITAL_INFO + " WHERE " + REGION_CODE + " IN (" + dbHandler.makePlaceholders(list, true) + ")";
                database.execSQL(deleteHospitalParam);
                Log.d("parm adde", deleteNameParm);
                Log.d("parm hos", deleteHospitalParam);
            }
        } catch (Exception r) {

        } finally {
            // Runs after either branch and after a swallowed exception, so the handle is closed
            // even when a delete fails.
            DBConnectionClose();
        }
    }

    /**
     * Writes each customer's address rows and hospital rows without a transaction. Each insert
     * commits on its own, so an exception partway through leaves the rows already written in
     * place. There is no catch, so the exception reaches the caller after the finally block closes
     * the connection.
     */
    public void addCustomerAddressDetails(List<DoctorLocationAddressModel> customerAddressList) {
        DBConnectionOpen();
        try {
            // One ContentValues object is reused for every address row. The customer-level keys
            // are set once per customer and then carried into each of that customer's address
            // rows. Example: a customer with 3 addresses yields 3 rows that share Customer_Code,
            // Region_Code, Customer_Entity_Type and Qualifications. The address keys are
            // overwritten on every pass, so no value leaks from one address into the next.
            ContentValues contentValues = new ContentValues();
            contentValues.clear();
            for (DoctorLocationAddressModel doctorLocationAddressModel : customerAddressList) {
                contentValues.put(CUSTOMER_CODE, doctorLocationAddressModel.getCustomerCode());
                contentValues.put(CUSTOMER_ENTITY_TYPE, doctorLocationAddressModel.getCustomerEntityType());
                contentValues.put(REGION_CODE, doctorLocationAddressModel.getRegionCode());
                contentValues.put(QUALIFICATION, doctorLocationAddressModel.getQualifications());

                // getLstAddressdetails must not be null. A null list throws here, and the
                // exception propagates as described above.
                for (int i = 0; i < doctorLocationAddressModel.getLstAddressdetails().size(); i++) {
                    contentValues.put(ADDRESS_ID, doctorLocationAddressModel.getLstAddressdetails().get(i).getAddress_Id());
                    contentValues.put(ADDRESS1, doctorLocationAddressModel.getLstAddressdetails().get(i).getAddress1());
                    contentValues.put(ADDRESS2, doctorLocationAddressModel.getLstAddressdetails().get(i).getAddress2());
                    contentValues.put(LOCAL_AREA, doctorLocationAddressModel.getLstAddressdetails().get(i).getLocal_Area());
                    contentValues.put(CITY, doctorLocationAddressModel.getLstAddressdetails().get(i).getCity());
                    contentValues.put(STATE, doctorLocationAddressModel.getLstAddressdetails().get(i).getState());
                    contentValues.put(PIN_CODE, doctorLocationAddressModel.getLstAddressdetails().get(i).getPin_Code());
                    contentValues.put(HOSPITAL_NAME, doctorLocationAddressModel.getLstAddressdetails().get(i).getHospital_Name());
                    contentValues.put(PHONE_NUMBER, doctorLocationAddressModel.getLstAddressdetails().get(i).getPhone_Number());
                    contentValues.put(EMAIL_ID, doctorLocationAddressModel.getLstAddressdetails().get(i).getEmail_Id());
                    contentValues.put(LATITUDE, doctorLocationAddressModel.getLstAddressdetails().get(i).getLatitude());
                    contentValues.put(LONGITUDE, doctorLocationAddressModel.getLstAddressdetails().get(i).getLongitude());
                    contentValues.put(UPDATED_BY, doctorLocationAddressModel.getLstAddressdetails().get(i).getUpdated_By());
                    contentValues.put(UPDATED_DATETIME, doctorLocationAddressModel.getLstAddressdetails().get(i).getUpdated_DateTime());
                    // Rows that come from the server are stored as already synced ("1") and as not
                    // marked from the doctor location screen ("0"), so the upload queries skip
                    // them.
                    contentValues.put(IS_SYNC, "1");
                    contentValues.put(IS_FROM_MARK_DOCTOR, "0");
                    database.insert(TABLE_SFA_CUSTOMER_ADDRESS, null, contentValues);
                }
                // A null or empty hospital list skips hospital inserts for this customer. Address
                // rows are still written.
                if (doctorLocationAddressModel.getLstHospitalInfo() != null && doctorLocationAddressModel.getLstHospitalInfo().size() > 0) {
                    for (DoctorLocationAddressListDetailModel doctorHospitalAddressModel : doctorLocationAddressModel.getLstHospitalInfo()) {
                        // A fresh ContentValues is created per hospital row, so no value carries
                        // over from one hospital to the next.
                        ContentValues hospitalContentValues = new ContentValues();
                        hospitalContentValues.put(CUSTOMER_CODE, doctorHospitalAddressModel.getCustomer_Code());
                        hospitalContentValues.put(REGION_CODE, doctorHospitalAddressModel.getRegion_Code());
                        hospitalContentValues.put(HOSPITAL_NAME, doctorHospitalAddressModel.getHospital_Name());
                        hospitalContentValues.put(HOSPITAL_CLASSIFICATION, doctorHospitalAddressModel.getHospital_Classification());
                        hospitalContentValues.put(HOSPITAL_ADDRESS_1, doctorHospitalAddressModel.getHospital_Address1());
                        hospitalContentValues.put(HOSPITAL_ADDRESS_2, doctorHospitalAddressModel.getHospital_Address2());
                        hospitalContentValues.put(HOSIPTAL_LOCAL_AREA, doctorHospitalAddressModel.getHospital_Local_Area());
                        hospitalContentValues.put(HOSPITAL_CITY, doctorHospitalAddressModel.getHospital_City());
                        hospitalContentValues.put(HOSPITAL_STATE, doctorHospitalAddressModel.getHospital_State());
                        hospitalContentValues.put(HOSPITAL_PIN_CODE, doctorHospitalAddressModel.getHospital_Pincode());
                        hospitalContentValues.put(HOSPITAL_LONGITUDE, doctorHospitalAddressModel.getHospital_Longitude());
                        hospitalContentValues.put(HOSPITAL_LATITUDE, doctorHospitalAddressModel.getHospital_Latitude());
                        hospitalContentValues.put(HOSPITAL_ACC_NO, doctorHospitalAddressModel.getHospital_Account_Number());
                        database.insert(TABLE_SFA_CUSTOMER_HOSPITAL_INFO, null, hospitalContentValues);
                    }
                }
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Writes the same address and hospital rows as addCustomerAddressDetails, but inside one
     * transaction, and then reports the outcome through customerDetailInsertionInterface. That
     * listener must be set first.
     */
    public void addCustomerAddressDetailsWithCallback(List<DoctorLocationAddressModel> customerAddressList) {
        DBConnectionOpen();
        // While the transaction is open, the inserts are not committed one by one. Either all of
        // them commit at endTransaction or none do.
        database.beginTransaction();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.clear();
            for (DoctorLocationAddressModel doctorLocationAddressModel : customerAddressList) {
                contentValues.put(CUSTOMER_CODE, doctorLocationAddressModel.getCustomerCode());
                contentValues.put(CUSTOMER_ENTITY_TYPE, doctorLocationAddressModel.getCustomerEntityType());
                contentValues.put(REGION_CODE, doctorLocationAddressModel.getRegionCode());
                contentValues.put(QUALIFICATION, doctorLocationAddressModel.getQualifications());

                for (int i = 0; i < doctorLocationAddressModel.getLstAddressdetails().size(); i++) {
                    contentValues.put(ADDRESS_ID, doctorLocationAddressModel.getLstAddressdetails().get(i).getAddress_Id());
                    contentValues.put(ADDRESS1, doctorLocationAddressModel.getLstAddressdetails().get(i).getAddress1());
                    contentValues.put(ADDRESS2, doctorLocationAddressModel.getLstAddressdetails().get(i).getAddress2());
                    contentValues.put(LOCAL_AREA, doctorLocationAddressModel.getLstAddressdetails().get(i).getLocal_Area());
                    contentValues.put(CITY, doctorLocationAddressModel.getLstAddressdetails().get(i).getCity());
                    contentValues.put(STATE, doctorLocationAddressModel.getLstAddressdetails().get(i).getState());
                    contentValues.put(PIN_CODE, doctorLocationAddressModel.getLstAddressdetails().get(i).getPin_Code());
                    contentValues.put(HOSPITAL_NAME, doctorLocationAddressModel.getLstAddressdetails().get(i).getHospital_Name());
                    contentValues.put(PHONE_NUMBER, doctorLocationAddressModel.getLstAddressdetails().get(i).getPhone_Number());
                    contentValues.put(EMAIL_ID, doctorLocationAddressModel.getLstAddressdetails().get(i).getEmail_Id());
                    contentValues.put(LATITUDE, doctorLocationAddressModel.getLstAddressdetails().get(i).getLatitude());
                    contentValues.put(LONGITUDE, doctorLocationAddressModel.getLstAddressdetails().get(i).getLongitude());
                    contentValues.put(UPDATED_BY, doctorLocationAddressModel.getLstAddressdetails().get(i).getUpdated_By());
                    contentValues.put(UPDATED_DATETIME, doctorLocationAddressModel.getLstAddressdetails().get(i).getUpdated_DateTime());
                    contentValues.put(IS_SYNC, "1");
                    contentValues.put(IS_FROM_MARK_DOCTOR, "0");
                    database.insert(TABLE_SFA_CUSTOMER_ADDRESS, null, contentValues);
                }

                if (doctorLocationAddressModel.getLstHospitalInfo() != null && doctorLocationAddressModel.getLstHospitalInfo().size() > 0) {
                    for (DoctorLocationAddressListDetailModel doctorHospitalAddressModel : doctorLocationAddressModel.getLstHospitalInfo()) {
                        ContentValues hospitalContentValues = new ContentValues();
                        hospitalContentValues.put(CUSTOMER_CODE, doctorHospitalAddressModel.getCustomer_Code());
                        hospitalContentValues.put(REGION_CODE, doctorHospitalAddressModel.getRegion_Code());
                        hospitalContentValues.put(HOSPITAL_NAME, doctorHospitalAddressModel.getHospital_Name());
                        hospitalContentValues.put(HOSPITAL_ADDRESS_1, doctorHospitalAddressModel.getHospital_Address1());
                        hospitalContentValues.put(HOSPITAL_ADDRESS_2, doctorHospitalAddressModel.getHospital_Address2());
                        hospitalContentValues.put(HOSIPTAL_LOCAL_AREA, doctorHospitalAddressModel.getHospital_Local_Area());
                        hospitalContentValues.put(HOSPITAL_CITY, doctorHospitalAddressModel.getHospital_City());
                        hospitalContentValues.put(HOSPITAL_STATE, doctorHospitalAddressModel.getHospital_State());
                        hospitalContentValues.put(HOSPITAL_PIN_CODE, doctorHospitalAddressModel.getHospital_Pincode());
                        hospitalContentValues.put(HOSPITAL_LONGITUDE, doctorHospitalAddressModel.getHospital_Longitude());
                        hospitalContentValues.put(HOSPITAL_LATITUDE, doctorHospitalAddressModel.getHospital_Latitude());
                        hospitalContentValues.put(HOSPITAL_CLASSIFICATION, doctorHospitalAddressModel.getHospital_Classification());
                        hospitalContentValues.put(HOSPITAL_ACC_NO, doctorHospitalAddressModel.getHospital_Account_Number());
                        database.insert(TABLE_SFA_CUSTOMER_HOSPITAL_INFO, null, hospitalContentValues);
                    }
                }
            }
            // Reached only when every customer has been processed without an exception. Without
            // this mark, endTransaction rolls everything back.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            // The failure callback runs inside the catch, before the finally block rolls back and
            // closes. The listener therefore sees the failure while the transaction is still open.
            // The message text is the same whatever the cause was.
            customerDetailInsertionInterface.customerDetailInsertionInterfaceFailure("Network error, try again.");
            return;
        } finally {
            // endTransaction commits when setTransactionSuccessful was reached and rolls back
            // otherwise. It must come before the close, because the transaction belongs to this
            // handle.
            database.endTransaction();
            DBConnectionClose();
        }
        // Runs only when no exception was thrown, after the commit and close. The argument is
        // always 1. SQLiteDatabase.insert reports a rejected row by returning -1 rather than by
        // throwing, so such a row still ends up on this path.
        customerDetailInsertionInterface.customerDetailInsertionInterfaceSuccess(1);
    }

    /**
     * Writes only the address rows, using the same reuse of ContentValues as
     * addCustomerAddressDetails. Hospital lists in the models are ignored. The method deletes
     * nothing itself.
     */
    public void addCustomerAddressDetailsWithDelete(List<DoctorLocationAddressModel> customerAddressList) {
        DBConnectionOpen();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.clear();
            for (DoctorLocationAddressModel doctorLocationAddressModel : customerAddressList) {
                contentValues.put(CUSTOMER_CODE, doctorLocationAddressModel.getCustomerCode());
                contentValues.put(CUSTOMER_ENTITY_TYPE, doctorLocationAddressModel.getCustomerEntityType());
                contentValues.put(REGION_CODE, doctorLocationAddressModel.getRegionCode());
                contentValues.put(QUALIFICATION, doctorLocationAddressModel.getQualifications());

                for (int i = 0; i < doctorLocationAddressModel.getLstAddressdetails().size(); i++) {
                    contentValues.put(ADDRESS_ID, doctorLocationAddressModel.getLstAddressdetails().get(i).getAddress_Id());
                    contentValues.put(ADDRESS1, doctorLocationAddressModel.getLstAddressdetails().get(i).getAddress1());
                    contentValues.put(ADDRESS2, doctorLocationAddressModel.getLstAddressdetails().get(i).getAddress2());
                    contentValues.put(LOCAL_AREA, doctorLocationAddressModel.getLstAddressdetails().get(i).getLocal_Area());
                    contentValues.put(CITY, doctorLocationAddressModel.getLstAddressdetails().get(i).getCity());
                    contentValues.put(STATE, doctorLocationAddressModel.getLstAddressdetails().get(i).getState());
                    contentValues.put(PIN_CODE, doctorLocationAddressModel.getLstAddressdetails().get(i).getPin_Code());
                    contentValues.put(HOSPITAL_NAME, doctorLocationAddressModel.getLstAddressdetails().get(i).getHospital_Name());
                    contentValues.put(PHONE_NUMBER, doctorLocationAddressModel.getLstAddressdetails().get(i).getPhone_Number());
                    contentValues.put(EMAIL_ID, doctorLocationAddressModel.getLstAddressdetails().get(i).getEmail_Id());
                    contentValues.put(LATITUDE, doctorLocationAddressModel.getLstAddressdetails().get(i).getLatitude());
                    contentValues.put(LONGITUDE, doctorLocationAddressModel.getLstAddressdetails().get(i).getLongitude());
                    contentValues.put(UPDATED_BY, doctorLocationAddressModel.getLstAddressdetails().get(i).getUpdated_By());
                    contentValues.put(UPDATED_DATETIME, doctorLocationAddressModel.getLstAddressdetails().get(i).getUpdated_DateTime());
                    contentValues.put(IS_SYNC, "1");
                    contentValues.put(IS_FROM_MARK_DOCTOR, "0");
                    database.insert(TABLE_SFA_CUSTOMER_ADDRESS, null, contentValues);
                }
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Sets new coordinates on every row whose Address_Id matches, and flags those rows with
     * Is_Sync "0". getCustomerAddressDataFromSyncCode("0") then returns them for upload. With TEXT
     * columns, a latitude of 12.97 is stored as the text '12.97'.
     */
    public void updateCustomerLatLongValues(int addressId, double lat, double lng, int isFromMarkDoctorLocation) {
        try {
            DBConnectionOpen();
            ContentValues contentValues = new ContentValues();
            contentValues.put(LATITUDE, lat);
            contentValues.put(LONGITUDE, lng);
            contentValues.put(IS_SYNC, "0");
            contentValues.put(IS_FROM_MARK_DOCTOR, isFromMarkDoctorLocation);
            contentValues.put(LOCATION_MODE, PreferenceUtils.getLocationMode(mContext));
            // Address_Id is a TEXT column, so SQLite applies text affinity to the integer literal
            // before comparing. A stored '12' therefore matches Address_Id=12.
            database.update(TABLE_SFA_CUSTOMER_ADDRESS, contentValues, "Address_Id=" + addressId, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Inserts a new address row rather than updating one. Is_Sync is "0", so the row goes into the
     * next upload. Updated_By is the literal "CA", which is the value that
     * getCustomerAddressDataFromCustomerCode and getCustomerAddressDataForMarkLocation filter on.
     */
    public void updateCustomerNewLatLongValues(int addressId, double lat, double lng, int isFromMarkDoctorLocation, String customerCode, String regionCode, String address1, String city, String state, String pincode, String localArea) {
        try {
            DBConnectionOpen();
            ContentValues contentValues = new ContentValues();
            contentValues.put(LATITUDE, lat);
            contentValues.put(LONGITUDE, lng);
            contentValues.put(IS_SYNC, "0");
            contentValues.put(IS_FROM_MARK_DOCTOR, isFromMarkDoctorLocation);
            contentValues.put(CUSTOMER_CODE, customerCode);
            contentValues.put(REGION_CODE, regionCode);
            contentValues.put(ADDRESS1, address1);
            contentValues.put(CITY, city);
            contentValues.put(STATE, state);
            contentValues.put(PIN_CODE, pincode);
            contentValues.put(ADDRESS_ID, addressId);
            contentValues.put(UPDATED_BY, "CA");
            contentValues.put(LOCAL_AREA, localArea);
            contentValues.put(LOCATION_MODE, PreferenceUtils.getLocationMode(mContext));
            database.insert(TABLE_SFA_CUSTOMER_ADDRESS, null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No WHERE clause, so every address row becomes Is_Sync "1" and Is_From_Mark_Doctor_Location
     * "0". After this call, both upload queries return empty lists until a new local change is
     * written.
     */
    public void updateCustomerAddressSyncCode() {
        try {
            DBConnectionOpen();
            ContentValues contentValues = new ContentValues();
            contentValues.put(IS_SYNC, "1");
            contentValues.put(IS_FROM_MARK_DOCTOR, "0");
            database.update(TABLE_SFA_CUSTOMER_ADDRESS, contentValues, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No WHERE clause, so every row of mst_Customer gets Is_Sync "0".
     */
    public void updateCustomerLocationSkipSyncCode() {
        try {
            DBConnectionOpen();
            ContentValues contentValues = new ContentValues();
            contentValues.put(IS_SYNC, "0");
            database.update("mst_Customer", contentValues, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a list that always holds exactly one customer model. The model's address details
     * come only from rows with Updated_By 'CA' for that customer and region. When no row matches,
     * the list still holds one model with null codes and an empty address list. When a
     * SQLiteException occurs, the list is empty.
     */
    public List<DoctorLocationAddressModel> getCustomerAddressDataFromCustomerCode(String customerCode, String regionCode) {
        List<DoctorLocationAddressModel> customerList = new ArrayList<>();

        String query = "SELECT "
                + ADDRESS_ID + " , "
                + CUSTOMER_CODE + " , "
                + REGION_CODE + " , "
                + CUSTOMER_ENTITY_TYPE + " , "
                + ADDRESS1 + " , "
                + ADDRESS2 + " , "
                + LOCAL_AREA + " , "
                + CITY + " , "
                + STATE + " , "
                + PIN_CODE + " , "
                + HOSPITAL_NAME + " , "
                + HOSPITAL_CLASSIFICATION + " , "
                + PHONE_NUMBER + " , "
                + EMAIL_ID + " , "
                + LATITUDE + " , "
                + LONGITUDE + " , "
                + UPDATED_BY + " , "
                + UPDATED_DATETIME
                + " FROM " + TABLE_SFA_CUSTOMER_ADDRESS
                + " WHERE " + CUSTOMER_CODE + "= ? AND " + REGION_CODE + "= ?"
                + " AND " + UPDATED_BY + "= 'CA' ";

        try {
            DBConnectionOpen();
            Log.d("DateQuery", query);
            // The arguments are bound in the same order as the two placeholders: customer code
            // first, then region code.
            Cursor cursor = database.rawQuery(query, new String[]{customerCode, regionCode});
            customerList = getCustomerAddressDetailsFromCursor(cursor);
            cursor.close();
        } catch (SQLiteException ex) {
            Log.e("DateQuery", ex.getMessage());
        }

        return customerList;
    }

    public String getMobileNumberForSearch(String customerCode, String regionCode) {
        DBConnectionOpen();
        String MobileNo = "";
        String query = "SELECT " + PHONE_NUMBER + " FROM " + TABLE_SFA_CUSTOMER_ADDRESS
                + " WHERE " + CUSTOMER_CODE + "= ? AND " + REGION_CODE + "= ?";
        Cursor mobileCursor = database.rawQuery(query, new String[]{customerCode, regionCode});
        mobileCursor.moveToFirst();
        while (!mobileCursor.isAfterLast()) {
            MobileNo = mobileCursor.getString(0);
            mobileCursor.moveToNext();
        }
        mobileCursor.close();
        DBConnectionClose();
        return MobileNo;
    }

    /**
     * Runs the same query as getCustomerAddressDataFromCustomerCode. The difference is that no
     * match yields an empty list instead of one empty model.
     */
    public List<DoctorLocationAddressModel> getCustomerAddressDataForMarkLocation(String customerCode, String regionCode) {
        List<DoctorLocationAddressModel> customerList = new ArrayList<>();

        String query = "SELECT "
                + ADDRESS_ID + " , "
                + CUSTOMER_CODE + " , "
                + REGION_CODE + " , "
                + CUSTOMER_ENTITY_TYPE + " , "
                + ADDRESS1 + " , "
                + ADDRESS2 + " , "
                + LOCAL_AREA + " , "
                + CITY + " , "
                + STATE + " , "
                + PIN_CODE + " , "
                + HOSPITAL_NAME + " , "
                + HOSPITAL_CLASSIFICATION + " , "
                + PHONE_NUMBER + " , "
                + EMAIL_ID + " , "
                + LATITUDE + " , "
                + LONGITUDE + " , "
                + UPDATED_BY + " , "
                + UPDATED_DATETIME
                + " FROM " + TABLE_SFA_CUSTOMER_ADDRESS
                + " WHERE " + CUSTOMER_CODE + "= ? AND " + REGION_CODE + "= ?"
                + " AND " + UPDATED_BY + "= 'CA' ";

        try {
            DBConnectionOpen();
            Log.d("DateQuery", query);
            Cursor cursor = database.rawQuery(query, new String[]{customerCode, regionCode});
            customerList = getCustomerAddressDetailsFromCursor(cursor);
            // getCustomerAddressDetailsFromCursor always adds one model. Clearing the list on a
            // zero-row cursor lets callers test for isEmpty(). Example: no 'CA' rows gives size 0
            // here, but size 1 from getCustomerAddressDataFromCustomerCode.
            if (cursor.getCount() == 0)
                customerList.clear();
            cursor.close();
        } catch (SQLiteException ex) {
            Log.e("DateQuery", ex.getMessage());
        }
        return customerList;
    }

    // All rows are collected as address details under a single customer model.
    private List<DoctorLocationAddressModel> getCustomerAddressDetailsFromCursor(Cursor cursor) {
        // The customer-level setters run again for every row, so the last row's values win. The
        // WHERE clauses of both callers make those values equal on every row. Qualifications is
        // neither selected nor set.
        List<DoctorLocationAddressModel> customerList = new ArrayList<DoctorLocationAddressModel>();
        List<DoctorLocationAddressListDetailModel> addressList = new ArrayList<DoctorLocationAddressListDetailModel>();
        DoctorLocationAddressModel customerAddressModel = new DoctorLocationAddressModel();
        // With a null or empty cursor, this block is skipped, but the empty model is still added
        // below.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Column indexes are looked up once by name, and each name is part of the callers'
            // SELECT list.
            int iAddressId = cursor.getColumnIndex(ADDRESS_ID);
            int iCustomerCode = cursor.getColumnIndex(CUSTOMER_CODE);
            int iRegionCode = cursor.getColumnIndex(REGION_CODE);
            int iCustomerEntityType = cursor.getColumnIndex(CUSTOMER_ENTITY_TYPE);
            int iAddress1 = cursor.getColumnIndex(ADDRESS1);
            int iAddress2 = cursor.getColumnIndex(ADDRESS2);
            int iLocalArea = cursor.getColumnIndex(LOCAL_AREA);
            int iCity = cursor.getColumnIndex(CITY);
            int iState = cursor.getColumnIndex(STATE);
            int iPinCode = cursor.getColumnIndex(PIN_CODE);
            int iHospitalName = cursor.getColumnIndex(HOSPITAL_NAME);
            int iHospitalClassification = cursor.getColumnIndex(HOSPITAL_CLASSIFICATION);
            int iPhoneNumber = cursor.getColumnIndex(PHONE_NUMBER);
            int iEmailId = cursor.getColumnIndex(EMAIL_ID);
            int iLatitude = cursor.getColumnIndex(LATITUDE);
            int iLongitude = cursor.getColumnIndex(LONGITUDE);
            int iUpdatedBy = cursor.getColumnIndex(UPDATED_BY);
            int iUpdatedDateTime = cursor.getColumnIndex(UPDATED_DATETIME);
            // The loop body runs at least once, because the count is above zero and moveToFirst
            // has been called. It stops when moveToNext finds no further row.
            for (; ; ) {
                customerAddressModel.setRegionCode(cursor.getString(iRegionCode));
                customerAddressModel.setCustomerCode(cursor.getString(iCustomerCode));
                customerAddressModel.setCustomerEntityType(cursor.getString(iCustomerEntityType));
                DoctorLocationAddressListDetailModel addressModel = new DoctorLocationAddressListDetailModel();
                addressModel.setAddress_Id(cursor.getInt(iAddressId));
                addressModel.setAddress1(cursor.getString(iAddress1));
                addressModel.setAddress2(cursor.getString(iAddress2));
                addressModel.setLocal_Area(cursor.getString(iLocalArea));
                addressModel.setCity(cursor.getString(iCity));
                addressModel.setState(cursor.getString(iState));
                addressModel.setPin_Code(cursor.getString(iPinCode));
                addressModel.setHospital_Name(cursor.getString(iHospitalName));
                addressModel.setHospital_Classification(cursor.getString(iHospitalClassification));
                addressModel.setPhone_Number(cursor.getString(iPhoneNumber));
                addressModel.setEmail_Id(cursor.getString(iEmailId));
                addressModel.setLatitude(cursor.getString(iLatitude));
                addressModel.setLongitude(cursor.getString(iLongitude));
                addressModel.setUpdated_By(cursor.getString(iUpdatedBy));
                addressModel.setUpdated_DateTime(cursor.getString(iUpdatedDateTime));
                addressList.add(addressModel);
                if (!cursor.moveToNext())
                    break;
            }
        }
        customerAddressModel.setLstAddressdetails(addressList);
        customerList.add(customerAddressModel);
        return customerList;
    }

    /**
     * Returns one flat detail model per matching row across all customers and regions. Passing "0"
     * selects every locally changed row that awaits upload. A SQLiteException yields an empty
     * list.
     */
    public List<DoctorLocationAddressListDetailModel> getCustomerAddressDataFromSyncCode(String isSync) {
        List<DoctorLocationAddressListDetailModel> customerList = new ArrayList<DoctorLocationAddressListDetailModel>();

        String query = "SELECT "
                + ADDRESS_ID + " , "
                + CUSTOMER_CODE + " , "
                + REGION_CODE + " , "
                + CUSTOMER_ENTITY_TYPE + " , "
                + ADDRESS1 + " , "
                + ADDRESS2 + " , "
                + LOCAL_AREA + " , "
                + CITY + " , "
                + STATE + " , "
                + PIN_CODE + " , "
                + HOSPITAL_NAME + " , "
                + HOSPITAL_CLASSIFICATION + " , "
                + PHONE_NUMBER + " , "
                + EMAIL_ID + " , "
                + LATITUDE + " , "
                + LONGITUDE + " , "
                + IS_FROM_MARK_DOCTOR + " , "
                + UPDATED_BY + " , "
                + UPDATED_DATETIME + " , "
                + IS_SYNC + " , "
                + LOCATION_MODE

                + " FROM " + TABLE_SFA_CUSTOMER_ADDRESS
                + " WHERE " + IS_SYNC + "= ?";

        try {
            DBConnectionOpen();
            Log.d("DateQuery", query);
            Cursor cursor = database.rawQuery(query, new String[]{isSync});
            customerList = getCustomerAddressDetailsFromIsSync(cursor);
            cursor.close();
        } catch (SQLiteException ex) {
            Log.e("DateQuery", ex.getMessage());
        }

        return customerList;
    }

    /**
     * Narrows the sync-flag query to rows whose Is_From_Mark_Doctor_Location equals 1, which are
     * rows written with isFromMarkDoctorLocation 1.
     */
    public List<DoctorLocationAddressListDetailModel> getCustomerAddressDataFromMarkDoctorLocation(String isSync, int updatedBy) {
        List<DoctorLocationAddressListDetailModel> customerList = new ArrayList<DoctorLocationAddressListDetailModel>();

        String query = "SELECT "
                + ADDRESS_ID + " , "
                + CUSTOMER_CODE + " , "
                + REGION_CODE + " , "
                + CUSTOMER_ENTITY_TYPE + " , "
                + ADDRESS1 + " , "
                + ADDRESS2 + " , "
                + LOCAL_AREA + " , "
                + CITY + " , "
                + STATE + " , "
                + PIN_CODE + " , "
                + HOSPITAL_NAME + " , "
                + HOSPITAL_CLASSIFICATION + " , "
                + PHONE_NUMBER + " , "
                + EMAIL_ID + " , "
                + LATITUDE + " , "
                + LONGITUDE + " , "
                + IS_FROM_MARK_DOCTOR + " , "
                + UPDATED_BY + " , "
                + UPDATED_DATETIME + " , "
                + IS_SYNC + " , "
                + LOCATION_MODE

                + " FROM " + TABLE_SFA_CUSTOMER_ADDRESS
                + " WHERE " + IS_SYNC + "= ? AND " + IS_FROM_MARK_DOCTOR + " = 1";

        try {
            DBConnectionOpen();
            Log.d("DateQuery", query);
            Cursor cursor = database.rawQuery(query, new String[]{isSync});
            customerList = getCustomerAddressDetailsFromIsSync(cursor);
            cursor.close();
        } catch (SQLiteException ex) {
            Log.e("DateQuery", ex.getMessage());
        }

        return customerList;
    }


    /**
     * Copies only the 11 columns the upload needs. Address2, Local_Area, the hospital fields,
     * phone, email and the Updated_* columns are selected by the callers but left unset.
     * Coordinates are read as strings. An empty or null cursor yields an empty list.
     */
    private List<DoctorLocationAddressListDetailModel> getCustomerAddressDetailsFromIsSync(Cursor cursor) {
        List<DoctorLocationAddressListDetailModel> addressList = new ArrayList<DoctorLocationAddressListDetailModel>();
        DoctorLocationAddressListDetailModel addressModel;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int iAddressId = cursor.getColumnIndex(ADDRESS_ID);
            int iLatitude = cursor.getColumnIndex(LATITUDE);
            int iLongitude = cursor.getColumnIndex(LONGITUDE);
            int iFromMarkDoctor = cursor.getColumnIndex(IS_FROM_MARK_DOCTOR);
            int iCustomerCode = cursor.getColumnIndex(CUSTOMER_CODE);
            int iRegionCode = cursor.getColumnIndex(REGION_CODE);
            int iAddress1 = cursor.getColumnIndex(ADDRESS1);
            int iCity = cursor.getColumnIndex(CITY);
            int iState = cursor.getColumnIndex(STATE);
            int iPinCode = cursor.getColumnIndex(PIN_CODE);
            int iLocationMode = cursor.getColumnIndex(LOCATION_MODE);
            for (; ; ) {
                addressModel = new DoctorLocationAddressListDetailModel();
                addressModel.setAddress_Id(cursor.getInt(iAddressId));
                addressModel.setLatitude(cursor.getString(iLatitude));
                addressModel.setLongitude(cursor.getString(iLongitude));
                addressModel.setIs_From_Mark_Doctor_Location(cursor.getString(iFromMarkDoctor));
                addressModel.setCustomer_Code(cursor.getString(iCustomerCode));
                addressModel.setRegion_Code(cursor.getString(iRegionCode));
                addressModel.setAddress1(cursor.getString(iAddress1));
                addressModel.setCity(cursor.getString(iCity));
                addressModel.setState(cursor.getString(iState));
                addressModel.setPin_Code(cursor.getString(iPinCode));
                addressModel.setLocation_Mode(cursor.getString(iLocationMode));
                addressList.add(addressModel);
                if (!cursor.moveToNext())
                    break;
            }
        }
        return addressList;
    }

    /**
     * Returns every address row of a customer in a region. The arguments are bound as region then
     * customer, matching the WHERE order. The result is an empty list when no row matches, and
     * null when an exception is thrown, so callers must handle both.
     */
    public List<DoctorLocationAddressListDetailModel> getAddressdDetails(String customerCode, String regionCode) {
        String selectQuery = "Select * from mst_Customer_Address where Region_Code=? and Customer_Code=?";
        List<DoctorLocationAddressListDetailModel> doctorAddressDetailsArrayList = null;
        try {
            DBConnectionOpen();
            Log.d("Customer Query", selectQuery);
            Cursor cursor = database.rawQuery(selectQuery, new String[]{regionCode, customerCode});
            doctorAddressDetailsArrayList = getAddressInfoFromCursor(cursor);
            cursor.close();
            DBConnectionClose();
        } catch (Exception exception) {
            Log.d("Get Customer Error", exception.getMessage() == null ? "Error while getting doctor address info." : exception.getMessage());
        }
        return doctorAddressDetailsArrayList;
    }

    /**
     * Returns the rows for one Address_Id, or an empty list when nothing matches or an exception
     * occurs. The integer is joined into the SQL, and the TEXT affinity of Address_Id makes 7
     * match a stored '7'.
     */
    public List<DoctorLocationAddressListDetailModel> getSelectedcustomerDetails(int AddressId) {
        List<DoctorLocationAddressListDetailModel> doctorAddressDetailsArrayList = new ArrayList<>();
        String selectQuery = "Select * from mst_Customer_Address where Address_Id=" + AddressId;
        try {
            DBConnectionOpen();
            Log.d("Customer Query", selectQuery);
            Cursor cursor = database.rawQuery(selectQuery, null);
            doctorAddressDetailsArrayList = getAddressInfoFromCursor(cursor);
            cursor.close();
            DBConnectionClose();
        } catch (Exception exception) {
            Log.d("Get Customer Error", exception.getMessage() == null ? "Error while getting doctor address info." : exception.getMessage());
        }
        return doctorAddressDetailsArrayList;
    }


    /**
     * Saves an edited customer address. When any address row exists for the customer and region,
     * the matching row is updated in place. Otherwise a single new row is inserted. The existence
     * check ignores the address condition, so if rows exist but none satisfies it, the UPDATE
     * changes nothing and nothing is inserted.
     */
    public void updateCustomerMasterFromEdit(Customer modle, String AddressId, String editableTextPincode) {
        String selectQuery = "Select * from mst_Customer_Address where Customer_Code=? " +
                "And Region_Code =?";
        // AddressId is a column name; the values are bound as arguments
        String updateQuery = "UPDATE mst_Customer_Address SET Address1=?" +
                ",Address2=?,Local_Area=? ," +
                "City=?,Pin_Code=? " +
                ",Phone_Number=? ,Email_Id=?,Qualifications=?" +
                " WHERE Customer_Code=? and Region_Code=? and " + AddressId + "=?";
        // The order must follow the placeholders: eight SET values, then customer code, region
        // code, and finally the value compared with the AddressId column.
        Object[] updateArgs = new Object[]{modle.getAddress1(), modle.getAddress2(), modle.getLocal_Area(),
                modle.getCity(), modle.getPincode(), modle.getPhone_No(), modle.getEmail_Id(), modle.getQualification(),
                modle.getCustomer_Code(), modle.getRegion_Code(), editableTextPincode};
        try {
            DBConnectionOpen();
            // Only the row count matters. The cursor is closed in both branches before any write.
            Cursor cursor = database.rawQuery(selectQuery, new String[]{modle.getCustomer_Code(), modle.getRegion_Code()});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.close();
                database.execSQL(updateQuery, updateArgs);
            } else {
                cursor.close();
                // The inserted row gets Address_Id 0, an empty State and empty Updated_* values.
                // It is also marked synced ("1"), so the upload queries will not pick it up.
                ContentValues contentValues = new ContentValues();
                contentValues.clear();
                contentValues.put(CUSTOMER_CODE, modle.getCustomer_Code());
                contentValues.put(CUSTOMER_ENTITY_TYPE, modle.getCustomer_Entity_Type());
                contentValues.put(REGION_CODE, modle.getRegion_Code());
                contentValues.put(QUALIFICATION, modle.getQualification());
                contentValues.put(ADDRESS_ID, 0);
                contentValues.put(ADDRESS1, modle.getAddress1());
                contentValues.put(ADDRESS2, modle.getAddress2());
                contentValues.put(LOCAL_AREA, modle.getLocal_Area());
                contentValues.put(CITY, modle.getCity());
                contentValues.put(STATE, "");
                contentValues.put(PIN_CODE, modle.getPincode());
                contentValues.put(HOSPITAL_NAME, modle.getHospital_Name());
                contentValues.put(PHONE_NUMBER, modle.getPhone_No());
                contentValues.put(EMAIL_ID, modle.getEmail_Id());
                // Any exception from these conversions, or from the insert, is caught below and
                // only logged. Because the insert is the last step, the table is then left
                // unchanged.
                contentValues.put(LATITUDE, Double.valueOf(modle.getLat()));
                contentValues.put(LONGITUDE, Double.valueOf(modle.getLng()));
                contentValues.put(UPDATED_BY, "");
                contentValues.put(UPDATED_DATETIME, "");
                contentValues.put(IS_SYNC, "1");
                contentValues.put(IS_FROM_MARK_DOCTOR, "0");
                database.insert(TABLE_SFA_CUSTOMER_ADDRESS, null, contentValues);
            }
        } catch (Exception exception) {
            Log.d("update Customer Error", exception.getMessage() == null ? "Error while getting doctor address info." : exception.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Does for hospital rows what updateCustomerMasterFromEdit does for addresses. An existing
     * customer and region pair updates the name and classification of the row matching the address
     * condition. Otherwise a new hospital row is inserted.
     */
    public void updateCustomerHospitalFromEdit(Customer modle, String AddressId, String editableTextPincode) {

        String selectQuery = "Select * from mst_doctor_hospital_info where Customer_Code=? " +
                "And Region_Code =?";
        // AddressId is a column name; the values are bound as arguments
        String updateQuery = "UPDATE mst_doctor_hospital_info SET Hospital_Name =?" +
                ",Hospital_Classification=? WHERE Customer_Code=? " +
                "and Region_Code=? and " + AddressId + "=?";
        Object[] updateArgs = new Object[]{modle.getHospital_Name(), modle.getHospital_Classification(),
                modle.getCustomer_Code(), modle.getRegion_Code(), editableTextPincode};
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(selectQuery, new String[]{modle.getCustomer_Code(), modle.getRegion_Code()});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.close();
                database.execSQL(updateQuery, updateArgs);
            } else {
                cursor.close();
                // Only four columns are written, so the address, pincode, coordinate and account
                // columns of the new hospital row stay NULL.
                ContentValues contentValues = new ContentValues();
                contentValues.put(CUSTOMER_CODE, modle.getCustomer_Code());
                contentValues.put(REGION_CODE, modle.getRegion_Code());
                contentValues.put(HOSPITAL_NAME, modle.getHospital_Name());
                contentValues.put(HOSPITAL_CLASSIFICATION, modle.getHospital_Classification());
                database.insert(TABLE_SFA_CUSTOMER_HOSPITAL_INFO, null, contentValues);
            }
        } catch (Exception exception) {
            Log.d("update Customer Error", exception.getMessage() == null ? "Error while getting doctor address info." : exception.getMessage());
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Maps each row to a detail model with 13 fields. Address_Id is not copied, so the models
     * leave it at the model's default. The callers use SELECT * so that every looked-up column
     * name is present.
     */
    private List<DoctorLocationAddressListDetailModel> getAddressInfoFromCursor(Cursor cursor) {
        List<DoctorLocationAddressListDetailModel> doctorAddressDetailsArrayList = new ArrayList<DoctorLocationAddressListDetailModel>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int iRegionCode = cursor.getColumnIndex(REGION_CODE);
            int iCustomerCode = cursor.getColumnIndex(CUSTOMER_CODE);
            int iAddress1 = cursor.getColumnIndex(ADDRESS1);
            int iAddress2 = cursor.getColumnIndex(ADDRESS2);
            int iHospitalName = cursor.getColumnIndex(HOSPITAL_NAME);
            int iLocalArea = cursor.getColumnIndex(LOCAL_AREA);
            int iCity = cursor.getColumnIndex(CITY);
            int iState = cursor.getColumnIndex(STATE);
            int iPinCode = cursor.getColumnIndex(PIN_CODE);
            int iLongitude = cursor.getColumnIndex(LONGITUDE);
            int iLatitude = cursor.getColumnIndex(LATITUDE);
            int iEmailId = cursor.getColumnIndex(EMAIL_ID);
            int iPhoneNumber = cursor.getColumnIndex(PHONE_NUMBER);
            for (; ; ) {
                DoctorLocationAddressListDetailModel doctorAddressInfo = new DoctorLocationAddressListDetailModel();
                doctorAddressInfo.setCustomer_Code(cursor.getString(iCustomerCode));
                doctorAddressInfo.setRegion_Code(cursor.getString(iRegionCode));
                doctorAddressInfo.setAddress1(cursor.getString(iAddress1));
                doctorAddressInfo.setAddress2(cursor.getString(iAddress2));
                doctorAddressInfo.setHospital_Name(cursor.getString(iHospitalName));
                doctorAddressInfo.setLocal_Area(cursor.getString(iLocalArea));
                doctorAddressInfo.setCity(cursor.getString(iCity));
                doctorAddressInfo.setState(cursor.getString(iState));
                doctorAddressInfo.setPin_Code(cursor.getString(iPinCode));
                doctorAddressInfo.setLongitude(cursor.getString(iLongitude));
                doctorAddressInfo.setLatitude(cursor.getString(iLatitude));
                doctorAddressInfo.setEmail_Id(cursor.getString(iEmailId));
                doctorAddressInfo.setPhone_Number(cursor.getString(iPhoneNumber));
                doctorAddressDetailsArrayList.add(doctorAddressInfo);
                if (!cursor.moveToNext()) {
                    break;
                }
            }
        }
        return doctorAddressDetailsArrayList;
    }

    /**
     * Returns the Qualifications value of the last row the cursor yields for the customer and
     * region, or null when there is none.
     */
    public String getQualification(String customerCode, String regionCode) {
        DBConnectionOpen();
        SQLiteDatabase database = this.database;
        String gettingQualification = null;
        Cursor qualificationCursor = database.rawQuery("Select Qualifications from " + TABLE_SFA_CUSTOMER_ADDRESS + " where Region_Code=? and Customer_Code=?", new String[]{regionCode, customerCode});
        qualificationCursor.moveToFirst();
        while (!qualificationCursor.isAfterLast()) {
            gettingQualification = qualificationCursor.getString(0);
            qualificationCursor.moveToNext();
        }
        qualificationCursor.close();
        DBConnectionClose();
        return gettingQualification;
    }

    /**
     * Reads from tbl_Customer_Personal_info rather than from this class's tables. It returns the
     * last matching PAN_NUMBER, or an empty string when there is none.
     */
    public String getPanNumberForCustomer(String customerCode, String regionCode) {
        DBConnectionOpen();
        SQLiteDatabase database = this.database;
        String panNumber = "";
        Cursor customerPanCursor = database.rawQuery("Select PAN_NUMBER from tbl_Customer_Personal_info where REGION_CODE=? and CUSTOMER_CODE=?", new String[]{regionCode, customerCode});
        customerPanCursor.moveToFirst();
        while (!customerPanCursor.isAfterLast()) {
            panNumber = customerPanCursor.getString(0);
            customerPanCursor.moveToNext();
        }
        customerPanCursor.close();
        DBConnectionClose();
        return panNumber;
    }

    /**
     * Rejects a PAN that another customer in the same region already uses. Example: if customer B
     * in region R1 stores PAN X, then asking for customer A, R1 and X returns false, while asking
     * for customer B, R1 and X returns true, because B's own row is excluded by CUSTOMER_CODE <>
     * ?.
     */
    public Boolean AllowPanNumberForCustomer(String customerCode, String regionCode, String panNumber) {
        DBConnectionOpen();
        SQLiteDatabase database = this.database;
        Boolean isAllowPan = true;
        String selectQuery = "Select * from tbl_Customer_Personal_info where PAN_NUMBER = ? and REGION_CODE=? and CUSTOMER_CODE <>?";
        Cursor customerPanCursor = database.rawQuery(selectQuery, new String[]{panNumber, regionCode, customerCode});
        if (customerPanCursor != null && customerPanCursor.getCount() > 0) {
            isAllowPan = false;
            customerPanCursor.close();
        } else {
            isAllowPan = true;
            customerPanCursor.close();
        }
        DBConnectionClose();
        return isAllowPan;
    }

    /**
     * addressId is bound as a string, so it compares text to text against the TEXT Address_Id
     * column. The result is the last matching Pin_Code, or an empty string when there is none.
     */
    public String getPinCodeForGeoFencing(String customerCode, String regionCode, int addressId) {
        DBConnectionOpen();
        SQLiteDatabase database = this.database;
        String pincode = "";
        Cursor customerPincodeCursor = database.rawQuery("Select Pin_Code from mst_Customer_Address where Region_Code=? and Customer_Code=? and Address_Id=?", new String[]{regionCode, customerCode, String.valueOf(addressId)});
        customerPincodeCursor.moveToFirst();
        while (!customerPincodeCursor.isAfterLast()) {
            pincode = customerPincodeCursor.getString(0);
            customerPincodeCursor.moveToNext();
        }
        customerPincodeCursor.close();
        DBConnectionClose();
        return pincode;
    }

    /**
     * Reads Location_Skip_Count from mst_Customer. It returns the last matching value, or 0 when
     * no row matches.
     */
    public int getCustomerLocationSkipCount(String customerCode, String regionCode) {
        DBConnectionOpen();
        SQLiteDatabase database = this.database;
        int locationSkipCount = 0;
        Cursor customerLocationSkipCursor = database.rawQuery("Select Location_Skip_Count from mst_Customer where Region_Code=? and Customer_Code=?", new String[]{regionCode, customerCode});
        customerLocationSkipCursor.moveToFirst();
        while (!customerLocationSkipCursor.isAfterLast()) {
            locationSkipCount = customerLocationSkipCursor.getInt(0);
            customerLocationSkipCursor.moveToNext();
        }
        customerLocationSkipCursor.close();
        DBConnectionClose();
        return locationSkipCount;
    }

    /**
     * Builds the DDL for the address table. Every column is TEXT and there is no key or unique
     * constraint, so inserting the same address twice stores two rows. Numbers put into these
     * columns are kept as text, for example 0 becomes '0' and 12.97 becomes '12.97'.
     */
    static String CreateCustomerAddressInfo() {
        return " CREATE TABLE IF NOT EXISTS " + TABLE_SFA_CUSTOMER_ADDRESS + "("
                + ADDRESS_ID + " TEXT, "
                + CUSTOMER_CODE + " TEXT, "
                + REGION_CODE + " TEXT, "
                + CUSTOMER_ENTITY_TYPE + " TEXT, "
                + ADDRESS1 + " TEXT, "
                + ADDRESS2 + " TEXT, "
                + LOCAL_AREA + " TEXT, "
                + CITY + " TEXT, "
                + STATE + " TEXT, "
                + PIN_CODE + " TEXT, "
                + HOSPITAL_NAME + " TEXT, "
                + HOSPITAL_CLASSIFICATION + " TEXT,"
                + PHONE_NUMBER + " TEXT, "
                + EMAIL_ID + " TEXT, "
                + LATITUDE + " TEXT, "
                + LONGITUDE + " TEXT, "
                + QUALIFICATION + " TEXT, "
                + UPDATED_BY + " TEXT, "
                + UPDATED_DATETIME + " TEXT, "
                + IS_SYNC + " TEXT, "
                + PAGE_SOURCE + " TEXT)";
    }

    /**
     * Requests one page of a customer's address data asynchronously and returns at once. The
     * result reaches customerLatLongDetailsCB later. When no network is available, the failure
     * callback fires synchronously with "No Network" before this method returns.
     */
    public void getLatLongLocationData(final String customerCode, final String RegionCode, final int pageNo) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DoctorAddressLocationService doctorAddressLocationService = RetrofitAPIBuilder.getInstance().create(DoctorAddressLocationService.class);
            // The region and page number travel in a Customer object built by getRegionCode,
            // alongside the customer code.
            doctorAddressLocationService.customerAddress(customerCode, getRegionCode(RegionCode, pageNo)).enqueue(new Callback<APIResponse<DoctorLocationAddressModel>>() {
                @Override
                public void onResponse(Call<APIResponse<DoctorLocationAddressModel>> call, Response<APIResponse<DoctorLocationAddressModel>> response) {
                    // Retrofit's body() is null for a non-2xx response or an empty body, and that
                    // case takes the "response null" branch.
                    APIResponse<DoctorLocationAddressModel> customerAddressAPI = response.body();
                    if (customerAddressAPI != null) {
                        // Only status 1 counts as success. Any other status becomes a failure
                        // message, for example "status - 0, Message : " followed by the server
                        // message.
                        if (customerAddressAPI.getStatus() == 1) {
                            List<DoctorLocationAddressModel> customerAddressList = customerAddressAPI.getResult();
                            customerLatLongDetailsCB.customerLatLongDetailsSuccessCB(customerAddressList);
                        } else
                            customerLatLongDetailsCB.customerLatLongDetailsFailureCB("status - " + customerAddressAPI.getStatus() + ", Message : " + customerAddressAPI.getMessage());
                    } else
                        customerLatLongDetailsCB.customerLatLongDetailsFailureCB("response null - No Records");
                }

                @Override
                public void onFailure(Call<APIResponse<DoctorLocationAddressModel>> call, Throwable t) {
                    // Called for transport errors, such as a timeout or no connection, where no
                    // HTTP response was received.
                    customerLatLongDetailsCB.customerLatLongDetailsFailureCB("onFailure :" + t.getMessage());
                }
            });

        } else {
            customerLatLongDetailsCB.customerLatLongDetailsFailureCB("No Network");
        }
    }

    /**
     * Builds the request object that carries only the region code and the page number.
     */
    private Customer getRegionCode(String RegionCode, int pageNo) {
        Customer customer = new Customer();
        customer.setRegion_Code(RegionCode);
        customer.setPageNo(pageNo);
        return customer;
    }

    /**
     * Asks the server for page counts, reported through customerDetailsPageCountCB. When no
     * network is available, neither callback fires and the method does nothing.
     */
    public void getGeoFencingCustomerDetailsPageCount(String userCode, String RegionCode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DoctorAddressLocationService doctorAddressLocationService = RetrofitAPIBuilder.getInstance().create(DoctorAddressLocationService.class);
            doctorAddressLocationService.pageCountAPI(userCode, getRegionCodeForPageCount(RegionCode)).enqueue(new Callback<APIResponse<PageCountModel>>() {
                @Override
                public void onResponse(Call<APIResponse<PageCountModel>> call, Response<APIResponse<PageCountModel>> response) {
                    APIResponse<PageCountModel> pageCountAPI = response.body();
                    if (pageCountAPI != null) {
                        if (pageCountAPI.getStatus() == 1) {
                            List<PageCountModel> pageCountModels = pageCountAPI.getResult();
                            customerDetailsPageCountCB.customerDetailsPageCountSuccessCB(pageCountModels);
                        } else
                            customerDetailsPageCountCB.customerDetailsPageCountFailureCB("status - " + pageCountAPI.getStatus() + ", Message : " + pageCountAPI.getMessage());
                    } else
                        customerDetailsPageCountCB.customerDetailsPageCountFailureCB("response null - No Records");
                }

                @Override
                public void onFailure(Call<APIResponse<PageCountModel>> call, Throwable t) {
                    customerDetailsPageCountCB.customerDetailsPageCountFailureCB("onFailure :" + t.getMessage());
                }
            });

        }
    }

    /**
     * Same request object as getRegionCode but without a page number, for the page-count call.
     */
    private Customer getRegionCodeForPageCount(String RegionCode) {
        Customer customer = new Customer();
        customer.setRegion_Code(RegionCode);
        return customer;
    }

    /**
     * Uploads the given rows and reports through customerDetailsUpSyncCB. It does not touch the
     * local Is_Sync flags. In this class, updateCustomerAddressSyncCode is what marks rows as
     * synced.
     */
    public void upSyncCustomerAddressDetails(String userCode, String regionCode, List<DoctorLocationAddressListDetailModel> upSyncLatLongDetailsList) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DoctorAddressLocationService doctorAddressLocationService = RetrofitAPIBuilder.getInstance().create(DoctorAddressLocationService.class);
            doctorAddressLocationService.upSyncCustomerAddress(userCode, regionCode, upSyncLatLongDetailsList).enqueue(new Callback<APIResponse<String>>() {
                @Override
                public void onResponse(Call<APIResponse<String>> call, Response<APIResponse<String>> response) {
                    APIResponse<String> upSyncAddressAPI = response.body();
                    if (upSyncAddressAPI != null) {
                        if (upSyncAddressAPI.getStatus() == 1) {
                            // On success, the listener receives the server's message text rather
                            // than the result list.
                            customerDetailsUpSyncCB.customerDetailsUpSyncSuccessCB(upSyncAddressAPI.getMessage());
                        } else
                            customerDetailsUpSyncCB.customerDetailsUpSyncFailureCB("status - " + upSyncAddressAPI.getStatus() + ", Message : " + upSyncAddressAPI.getMessage());
                    } else
                        customerDetailsUpSyncCB.customerDetailsUpSyncFailureCB("response null - No Records");
                }

                @Override
                public void onFailure(Call<APIResponse<String>> call, Throwable t) {
                    customerDetailsUpSyncCB.customerDetailsUpSyncFailureCB("onFailure :" + t.getMessage());
                }
            });

        } else {
            customerDetailsUpSyncCB.customerDetailsUpSyncFailureCB("No Network");
        }
    }

    /**
     * Sends per-customer skip counts and reports through insertGeoFencingLocationSkipCountCB. When
     * no network is available, the failure callback receives "No Network" synchronously.
     */
    public void InsertGeoFencingLocationSkipCount(String userCode, String regionCode, List<Customer> locationSkipCountList) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DoctorAddressLocationService doctorAddressLocationService = RetrofitAPIBuilder.getInstance().create(DoctorAddressLocationService.class);
            doctorAddressLocationService.InsertGeoFencingLocationSkipCount(userCode, regionCode, locationSkipCountList).enqueue(new Callback<APIResponse<String>>() {
                @Override
                public void onResponse(Call<APIResponse<String>> call, Response<APIResponse<String>> response) {
                    // The raw APIResponse type lets getResult be assigned to List<Customer> with
                    // no compile-time check on the element type.
                    APIResponse insertLocationSkipCountAPI = response.body();
                    if (insertLocationSkipCountAPI != null) {
                        if (insertLocationSkipCountAPI.getStatus() == 1) {
                            List<Customer> resultList = insertLocationSkipCountAPI.getResult();
                            insertGeoFencingLocationSkipCountCB.insertGeoFencingLocationSkipCountSuccessCB(resultList);
                        } else
                            insertGeoFencingLocationSkipCountCB.insertGeoFencingLocationSkipCountFailureCB("status - " + insertLocationSkipCountAPI.getStatus() + ", Message : " + insertLocationSkipCountAPI.getMessage());
                    } else
                        insertGeoFencingLocationSkipCountCB.insertGeoFencingLocationSkipCountFailureCB("response null - No Records");
                }

                @Override
                public void onFailure(Call<APIResponse<String>> call, Throwable t) {
                    insertGeoFencingLocationSkipCountCB.insertGeoFencingLocationSkipCountFailureCB("onFailure :" + t.getMessage());
                }
            });

        } else {
            insertGeoFencingLocationSkipCountCB.insertGeoFencingLocationSkipCountFailureCB("No Network");
        }
    }

    /**
     * Fetches skip counts for one customer and reports through getGeoFencingLocationSkipCount.
     * When no network is available, neither callback fires.
     */
    public void getGeoFencingLocationSkipCount(String userCode, String regionCode, String customerCode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DoctorAddressLocationService doctorAddressLocationService = RetrofitAPIBuilder.getInstance().create(DoctorAddressLocationService.class);
            doctorAddressLocationService.GetGeoFencingLocationSkipCount(userCode, regionCode, customerCode).enqueue(new Callback<APIResponse<Customer>>() {
                @Override
                public void onResponse(Call<APIResponse<Customer>> call, Response<APIResponse<Customer>> response) {
                    APIResponse<Customer> getLocationSkipCountAPI = response.body();
                    if (getLocationSkipCountAPI != null) {
                        if (getLocationSkipCountAPI.getStatus() == 1) {
                            List<Customer> getLocationSkipCount = getLocationSkipCountAPI.getResult();
                            getGeoFencingLocationSkipCount.getGeoFencingLocationSkipCountSuccessCB(getLocationSkipCount);
                        } else
                            getGeoFencingLocationSkipCount.getGeoFencingLocationSkipCountFailureCB("status - " + getLocationSkipCountAPI.getStatus() + ", Message : " + getLocationSkipCountAPI.getMessage());
                    } else
                        getGeoFencingLocationSkipCount.getGeoFencingLocationSkipCountFailureCB("response null - No Records");
                }

                @Override
                public void onFailure(Call<APIResponse<Customer>> call, Throwable t) {
                    getGeoFencingLocationSkipCount.getGeoFencingLocationSkipCountFailureCB("onFailure :" + t.getMessage());
                }
            });

        }
    }

    /**
     * Each setter replaces the single listener for its operation. A later call to the same setter
     * redirects results, including those of requests still in flight.
     */
    public void setCustomerLatLongDetailsCB(DoctorAddressLocationRepository.CustomerLatLongDetailsCB customerLatLongDetailsCB) {
        this.customerLatLongDetailsCB = customerLatLongDetailsCB;
    }

    public void setCustomerDetailsPageCountCB(DoctorAddressLocationRepository.CustomerDetailsPageCountCB customerDetailsPageCountCB) {
        this.customerDetailsPageCountCB = customerDetailsPageCountCB;
    }

    public void setCustomerDetailsUpSyncCB(DoctorAddressLocationRepository.CustomerDetailsUpSyncCB customerDetailsUpSyncCB) {
        this.customerDetailsUpSyncCB = customerDetailsUpSyncCB;
    }

    public void setInsertGeoFencingLocationSkipCountCB(DoctorAddressLocationRepository.InsertGeoFencingLocationSkipCount insertGeoFencingLocationSkipCountCB) {
        this.insertGeoFencingLocationSkipCountCB = insertGeoFencingLocationSkipCountCB;
    }

    public void setgetGeoFencingLocationSkipCountCB(DoctorAddressLocationRepository.GetGeoFencingLocationSkipCount getGeoFencingLocationSkipCount) {
        this.getGeoFencingLocationSkipCount = getGeoFencingLocationSkipCount;
    }

    public void setCustomerDetailInsertionInterface(DoctorAddressLocationRepository.CustomerDetailInsertionInterface customerDetailInsertionInterface) {
        this.customerDetailInsertionInterface = customerDetailInsertionInterface;
    }

    /**
     * Each listener interface pairs a success method with a failure method. The failure method
     * receives one of "No Network", "response null - No Records", "status - N, Message : ..." or
     * "onFailure :" followed by the exception message.
     */
    public interface CustomerLatLongDetailsCB {
        void customerLatLongDetailsSuccessCB(List<DoctorLocationAddressModel> customerAddressList);

        void customerLatLongDetailsFailureCB(String message);
    }

    public interface CustomerDetailsPageCountCB {
        void customerDetailsPageCountSuccessCB(List<PageCountModel> pageCountModelList);

        void customerDetailsPageCountFailureCB(String message);
    }

    public interface CustomerDetailsUpSyncCB {
        void customerDetailsUpSyncSuccessCB(String resultSucess);

        void customerDetailsUpSyncFailureCB(String resultFailure);
    }

    public interface InsertGeoFencingLocationSkipCount {
        void insertGeoFencingLocationSkipCountSuccessCB(List<Customer> locationSkipCountList);

        void insertGeoFencingLocationSkipCountFailureCB(String message);
    }

    public interface GetGeoFencingLocationSkipCount {
        void getGeoFencingLocationSkipCountSuccessCB(List<Customer> locationSkipCountList);

        void getGeoFencingLocationSkipCountFailureCB(String message);
    }

    /**
     * Used only by addCustomerAddressDetailsWithCallback. The success argument is always 1, and
     * the failure text is always the fixed network-error sentence.
     */
    public interface CustomerDetailInsertionInterface {
        void customerDetailInsertionInterfaceSuccess(int i);

        void customerDetailInsertionInterfaceFailure(String resultFail);
    }
}
