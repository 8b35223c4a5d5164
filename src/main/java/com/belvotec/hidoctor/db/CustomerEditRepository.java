/*
 * Keeps a local SQLite table of customer records for editing and sends doctor details to a server.
 * Rows are written by bulk insert, update by _Id, status update and region delete, and are read
 * back as doctors of one region, matched case-insensitively on entity type. Two cursor mappers
 * turn rows into Customer objects: a short one for lists and a full one for a single customer's
 * details. Each database method opens its own connection through mDatabaseHandler. Several methods
 * return nothing and report through listener fields, so the matching setter must be called first.
 */
package com.belvotec.hidoctor.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvotec.hidoctor.API.service.CustomerService;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.AddEditDoctorDetailsModel;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.WorkCategory;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends DatabaseHandler, but every read and write here goes through the separate
 * mDatabaseHandler built in the constructor, not through the inherited helper.
 */
public class CustomerEditRepository extends DatabaseHandler {
    /**
     * Used only in the catch blocks of the three network methods, where an exception thrown while
     * building or enqueuing a request is logged and no listener is called.
     */
    private final static LogTracer LOG_TRACER = LogTracer.instance(AttachmentRepository.class);
    /**
     * The same constants feed the CREATE TABLE text, the ContentValues keys and the SELECT lists,
     * so renaming a column through its constant keeps all three in step. A few queries spell the
     * account-number column as the literal "Hospital_Acc_NO"; SQLite matches column names without
     * regard to case, so that still names the Hospital_Acc_No column.
     */
    public static final String TABLE_CUSTOMER = "mst_Customer_Master_Edit";
    /**
     * Declared INTEGER PRIMARY KEY, so SQLite fills it automatically when an insert leaves it out,
     * as the bulk insert does. updateCustomerData and updateCustomerStatus use it to find a row.
     */
    public static final String CUSTOMER_ID = "_Id";
    public static final String REGION_CODE = "Region_Code";
    public static final String CUSTOMER_CODE = "Customer_Code";
    public static final String CUSTOMER_NAME = "Customer_Name";
    public static final String SPECIALITY_CODE = "Speciality_Code";
    public static final String CATEGORY_CODE = "Category_Code";
    public static final String MDL_NUMBER = "MDL_Number";
    public static final String LOCAL_AREA = "Local_Area";
    public static final String SPECIALITY_NAME = "Speciality_Name";
    public static final String CATEGORY_NAME = "Category_Name";
    public static final String DOB = "DOB";
    public static final String ANNIVERSARY_DATE = "Anniversary_Date";
    public static final String MOBILE_NO = "Mobile_No";
    public static final String QUALIFICATION = "Qualification";
    public static final String SUR_NAME = "Sur_Name";
    public static final String GENDER = "Gender";
    public static final String ADDRESS1 = "Address1";
    public static final String ADDRESS2 = "Address2";
    public static final String CITY = "City";
    public static final String PINCODE = "PinCode";
    public static final String PHONE_NO = "Phone_No";
    public static final String FAX = "Fax";
    public static final String REMARKS = "Remarks";
    public static final String REF_KEY_1 = "Ref_Key_1";
    public static final String REF_KEY_2 = "Ref_Key_2";
    public static final String REGISTRATION_NO = "Registration_No";
    public static final String EMAIL_ID = "Email_Id";
    public static final String HOSPITAL_NAME = "Hospital_Name";
    public static final String HOSPITAL_CLASSIFICATION = "Hospital_Classification";
    public static final String PHOTO_URL = "Photo_URL";
    public static final String BLOB_PHOTO_URL = "BLOB_URL";
    public static final String NOTES = "Notes";
    public static final String CUSTOMER_ENTITY_TYPE = "Customer_Entity_Type";
    public static final String REGION_NAME = "Region_Name";
    public static final String ALTERNATE_NO = "Alternate_No";
    public static final String ASSISTANT_NO = "Assistant_No";
    public static final String HOSPITAL_ADDRESS = "Hospital_Address";
    public static final String HOSPITAL_ACC_NO = "Hospital_Acc_No";
    public static final String PAN_NUMBER = "Pan_Number";
    /**
     * Created with INTEGER type, but the insert and update paths store the string form from
     * getCustomer_Status_Str. SQLite's column affinity turns numeric text such as "2" into the
     * integer 2; non-numeric text stays text.
     */
    public static final String STATUS = "Status";
    /**
     * The helper whose writable database DBConnectionOpen opens. It is a second DatabaseHandler
     * for the same context, separate from this object's own superclass state.
     */
    DatabaseHandler mDatabaseHandler;
    /**
     * Shared by every method and replaced on each DBConnectionOpen. The insert, update and delete
     * methods close it in finally. The query methods open it and return without closing it.
     */
    SQLiteDatabase mSQLiteDatabase;
    /**
     * Used only by fromDCRDoctorVisit, to look up a speciality code from its name when a visit has
     * none.
     */
    SpecialityRepository specialityRepository;
    /**
     * Needed for privilege lookups, preference reads and network checks, so the constructor must
     * be given a usable context.
     */
    Context mContext;

    /**
     * getWritableDatabase returns the helper's database, creating or upgrading it if needed. It
     * can throw if the database cannot be opened, and the callers here make this call inside their
     * try blocks.
     */
    public void DBConnectionOpen() {
        mSQLiteDatabase = mDatabaseHandler.getWritableDatabase();
    }

    /**
     * Must only run after DBConnectionOpen has set mSQLiteDatabase; before that the field is null
     * and isOpen throws. The isOpen check stops a second close on a connection that is already
     * closed.
     */
    public void DBConnectionClose() {
        if (mSQLiteDatabase.isOpen())
            mSQLiteDatabase.close();
    }

    /**
     * Writes one row per customer with no transaction around the loop, so an exception partway
     * through keeps the rows already inserted and drops the rest. Passing true for IsClearData
     * replaces the whole table instead of adding to it.
     */
    public void CustomersDataBulkInsertForEdit(List<Customer> customers, Boolean IsClearData)
    {
        ContentValues cv;
        DBConnectionOpen();
        try
        {
            // IsClearData is a Boolean that is unboxed here, so a null argument throws
            // NullPointerException. That exception is caught below, and then nothing is inserted.
            if(IsClearData)
            {
                // A null where clause deletes every row in the table, whatever its region.
                mSQLiteDatabase.delete(TABLE_CUSTOMER, null, null);
            }
            // One ContentValues is reused for all rows; clearing it at the top of each pass stops
            // a value from the previous customer carrying over when a put is skipped or changed.
            cv = new ContentValues();
            for (Customer customer : customers)
            {
                cv.clear();
                // _Id is not put, so SQLite gives each new row the next rowid. Inserting the same
                // customer code twice therefore makes two rows, not one.
                cv.put(CUSTOMER_CODE,customer.getCustomer_Code());
                cv.put(CUSTOMER_NAME,customer.getCustomer_Name());
                cv.put(CUSTOMER_ENTITY_TYPE,customer.getCustomer_Entity_Type());
                cv.put(REGION_CODE,customer.getRegion_Code());
                cv.put(REGION_NAME,customer.getRegion_Name());
                cv.put(MDL_NUMBER,customer.getMDL_Number());
                cv.put(SPECIALITY_CODE,customer.getSpeciality_Code());
                cv.put(CATEGORY_CODE,customer.getCategory_Code());
                cv.put(LOCAL_AREA,customer.getLocal_Area());
                cv.put(HOSPITAL_NAME,customer.getHospital_Name());
                cv.put(SUR_NAME,customer.getSur_Name());
                cv.put(SPECIALITY_NAME,customer.getSpeciality_Name());
                cv.put(CATEGORY_NAME,customer.getCategory_Name());
                cv.put(DOB,customer.getDOB());
                cv.put(ANNIVERSARY_DATE,customer.getAnniversary_Date());
                cv.put(MOBILE_NO,customer.getMobile());
                cv.put(QUALIFICATION,customer.getQualification());
                cv.put(GENDER,customer.getGender());
                cv.put(ADDRESS1,customer.getAddress1());
                cv.put(ADDRESS2,customer.getAddress2());
                cv.put(CITY,customer.getCity());
                cv.put(PINCODE,customer.getPincode());
                cv.put(PHONE_NO,customer.getPhone_No());
                cv.put(FAX,customer.getFax());
                cv.put(REGISTRATION_NO,customer.getRegistration_No());
                cv.put(EMAIL_ID,customer.getEmail_Id());
                // The customer's photo URL is written to the BLOB_URL column. The Photo_URL column
                // is never set here, so the queries that select it read null for these rows.
                cv.put(BLOB_PHOTO_URL,customer.getPhoto_URL());
                cv.put(HOSPITAL_NAME,customer.getHospital_Name());
                cv.put(HOSPITAL_CLASSIFICATION,customer.getHospital_Classification());
                cv.put(NOTES,customer.getNotes());
                cv.put(REMARKS,customer.getRemarks());
                cv.put(REF_KEY_1,customer.getRefKey1());
                cv.put(REF_KEY_2,customer.getRefkey2());
                cv.put(ALTERNATE_NO,customer.getAlternate_No());
                cv.put(ASSISTANT_NO,customer.getAssistant_No());
                cv.put(HOSPITAL_ADDRESS,customer.getHospital_Address());
                cv.put(HOSPITAL_ACC_NO,customer.getHospital_Account_Number());
                cv.put(PAN_NUMBER,customer.getPan_Number());
                // Status is stored from its string form. Because of the INTEGER affinity, "1" is
                // stored as the number 1.
                cv.put(STATUS,customer.getCustomer_Status_Str());
                // SQLiteDatabase.insert reports a failed row by returning -1 instead of throwing.
                // The result is not checked, so a failed row is skipped and the loop goes on.
                mSQLiteDatabase.insert(TABLE_CUSTOMER, null, cv);
            }
        }
        catch (Exception ex)
        {
            // Reached for any exception thrown before or during the loop. The error is only
            // logged, so the caller cannot tell a partial insert from a full one.
            Log.d("parm exe", ex.getMessage());
        }
        finally
        {
            // Runs on success and on failure, so each call leaves the connection closed.
            DBConnectionClose();
        }

    }

    /**
     * Overwrites one row, picked by the customer's _Id, with the customer's field values. The
     * IsUpdate argument is never read. If no row has that _Id, nothing changes and no error is
     * raised.
     */
    public void updateCustomerData(Customer customer, Boolean IsUpdate) {
        ContentValues cv;
        DBConnectionOpen();
        try {
            // The id is joined into the SQL text rather than bound. For an id of 12 the clause is
            // "_Id=12".
            String where_clause = CUSTOMER_ID + "=" + customer.getCustomer_Id();
            cv = new ContentValues();
            cv.clear();
            // Only the columns put below are changed. Pan_Number is not among them, so the stored
            // PAN keeps its old value after an update.
            cv.put(CUSTOMER_CODE,customer.getCustomer_Code());
            cv.put(CUSTOMER_NAME,customer.getCustomer_Name());
            cv.put(CUSTOMER_ENTITY_TYPE,customer.getCustomer_Entity_Type());
            cv.put(REGION_CODE,customer.getRegion_Code());
            cv.put(REGION_NAME,customer.getRegion_Name());
            cv.put(MDL_NUMBER,customer.getMDL_Number());
            cv.put(SPECIALITY_CODE,customer.getSpeciality_Code());
            cv.put(CATEGORY_CODE,customer.getCategory_Code());
            cv.put(LOCAL_AREA,customer.getLocal_Area());
            cv.put(HOSPITAL_NAME,customer.getHospital_Name());
            cv.put(SUR_NAME,customer.getSur_Name());
            cv.put(SPECIALITY_NAME,customer.getSpeciality_Name());
            cv.put(CATEGORY_NAME,customer.getCategory_Name());
            cv.put(DOB,customer.getDOB());
            cv.put(ANNIVERSARY_DATE,customer.getAnniversary_Date());
            cv.put(MOBILE_NO,customer.getMobile());
            cv.put(QUALIFICATION,customer.getQualification());
            cv.put(GENDER,customer.getGender());
            cv.put(ADDRESS1,customer.getAddress1());
            cv.put(ADDRESS2,customer.getAddress2());
            cv.put(CITY,customer.getCity());
            cv.put(PINCODE,customer.getPincode());
            cv.put(PHONE_NO,customer.getPhone_No());
            cv.put(FAX,customer.getFax());
            cv.put(REGISTRATION_NO,customer.getRegistration_No());
            cv.put(EMAIL_ID,customer.getEmail_Id());
            cv.put(BLOB_PHOTO_URL,customer.getPhoto_URL());
            cv.put(HOSPITAL_NAME,customer.getHospital_Name());
            cv.put(HOSPITAL_CLASSIFICATION,customer.getHospital_Classification());
            cv.put(NOTES,customer.getNotes());
            cv.put(REMARKS,customer.getRemarks());
            cv.put(REF_KEY_1,customer.getRefKey1());
            cv.put(REF_KEY_2,customer.getRefkey2());
            cv.put(STATUS,customer.getCustomer_Status_Str());
            cv.put(ALTERNATE_NO,customer.getAlternate_No());
            cv.put(ASSISTANT_NO,customer.getAssistant_No());
            cv.put(HOSPITAL_ADDRESS,customer.getHospital_Address());
            cv.put(HOSPITAL_ACC_NO,customer.getHospital_Account_Number());
            // Returns the number of rows changed, which is ignored here.
            mSQLiteDatabase.update(TABLE_CUSTOMER, cv, where_clause, null);
        } catch (SQLException ex) {
            Log.d("parm exe", ex.getMessage());
        }finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns the doctors of one region sorted by sortCol, case-insensitively. An empty or null
     * hospital name is returned as 'Others' and an empty local area as 'N.A'.
     */
    @SuppressLint("Range")
    public List<Customer> getCustomerWithFiltered(String RegionCode, String sortCol) {
        List<Customer> customer = new ArrayList<>();
        // sortCol is placed into the ORDER BY text exactly as given, so it must be a column name
        // or expression that is valid in this SELECT. With COLLATE NOCASE, "apollo" sorts before
        // "Bharat".
        String sorting = sortCol;
        String strQuery = "SELECT " + CUSTOMER_ID + "," + CUSTOMER_ENTITY_TYPE + ","
                + CATEGORY_CODE + "," + STATUS + ","
                + SPECIALITY_CODE + "," + REGION_CODE + "," + LOCAL_AREA + ", " + REGION_NAME + ", " +
                "" + CUSTOMER_CODE + ", "
                + CUSTOMER_NAME + ", " + SPECIALITY_NAME + ", " + CATEGORY_NAME + ", "
                + MDL_NUMBER + ", "
                + DOB + ", " + ANNIVERSARY_DATE + ", " + MOBILE_NO + ", " + REGISTRATION_NO + ", " + ALTERNATE_NO + ", " +
                "" + EMAIL_ID + ", " + ASSISTANT_NO + ", " + PHOTO_URL + ", " + BLOB_PHOTO_URL + ","
                + "" + "CASE WHEN ifnull(" + HOSPITAL_NAME + ",'')='' THEN 'Others' ELSE " + HOSPITAL_NAME + " END " + HOSPITAL_NAME + ""
                + ", " + HOSPITAL_ADDRESS + "," + "Hospital_Acc_NO" + ", " + NOTES
                + ", CASE WHEN ifnull(" + LOCAL_AREA + ",'')='' THEN 'N.A' ELSE " + LOCAL_AREA + " END " + LOCAL_AREA +
                " FROM " + TABLE_CUSTOMER +
                "  WHERE " + REGION_CODE + "= ? AND " +
                " LOWER(" + CUSTOMER_ENTITY_TYPE + ")= LOWER('DOCTOR') " +
                " ORDER BY " + sorting + " COLLATE NOCASE ASC ";
        // If an exception happens before the mapping result is assigned, the empty list made at
        // the start is returned. The caller gets no error, only an empty result.
        try {
            DBConnectionOpen();
            Log.d("Customer Personal Query", strQuery);
            // The region is bound as a parameter. String.valueOf turns a null region into the text
            // "null", so a null argument matches only rows whose region code is literally that
            // word.
            Cursor mCursor = mSQLiteDatabase.rawQuery(strQuery, new String[]{String.valueOf(RegionCode)});
            // Uses the short mapper, so fields such as surname, address and PAN stay unset on the
            // returned customers.
            customer = getDoctorPersonalInfoListFromCursor(mCursor);
            mCursor.close();

        } catch (Exception e) {
            Log.d("Get Customer Error", e.getMessage());
        }
        return customer;
    }

    @SuppressLint("Range")
    public List<Customer> getCustomerWithFilteredForHospitalName(String RegionCode, String sortCol) {
        List<Customer> customer = new ArrayList<>();
        String sorting = sortCol;
        String strQuery = "SELECT " + CUSTOMER_ID + "," + CUSTOMER_ENTITY_TYPE + ","
                + CATEGORY_CODE + "," + STATUS + ","
                + SPECIALITY_CODE + "," + REGION_CODE + "," + LOCAL_AREA + ", " + REGION_NAME + ", " +
                "" + CUSTOMER_CODE + ", "
                + CUSTOMER_NAME + ", " + SPECIALITY_NAME + ", " + CATEGORY_NAME + ", "
                + MDL_NUMBER + ", "
                + DOB + ", " + ANNIVERSARY_DATE + ", " + MOBILE_NO + ", " + REGISTRATION_NO + ", " + ALTERNATE_NO + ", " +
                "" + EMAIL_ID + ", " + ASSISTANT_NO + ", " + PHOTO_URL + ", " + BLOB_PHOTO_URL + ","
                + "" + "CASE WHEN ifnull(" + HOSPITAL_NAME + ",'')='' THEN 'Others' ELSE " + HOSPITAL_NAME + " END " + HOSPITAL_NAME + ""
                + ", " + HOSPITAL_ADDRESS + "," + "Hospital_Acc_NO" + ", " + NOTES
                + ", CASE WHEN ifnull(" + LOCAL_AREA + ",'')='' THEN 'N.A' ELSE " + LOCAL_AREA + " END " + LOCAL_AREA +
                " FROM " + TABLE_CUSTOMER +
                "  WHERE " + REGION_CODE + "= ? AND " +
                " LOWER(" + CUSTOMER_ENTITY_TYPE + ")= LOWER('DOCTOR') " +
                " ORDER BY  " + sorting + " COLLATE NOCASE ASC  ";
        try {
            DBConnectionOpen();
            Log.d("Customer Personal Query", strQuery);
            Cursor mCursor = mSQLiteDatabase.rawQuery(strQuery, new String[]{String.valueOf(RegionCode)});
            customer = getDoctorPersonalInfoListFromCursor(mCursor);
            mCursor.close();

        } catch (Exception e) {
            Log.d("Get Customer Error", e.getMessage());
        }
        return customer;
    }

    /**
     * Removes every row of one region from the edit table. The region is bound through execSQL's
     * argument array, and the connection is closed whatever happens.
     */
    public void deleteCustomerWithRegion(String RegionCode) {
        String strQuery = "delete from " + TABLE_CUSTOMER + " where " + REGION_CODE + " = " + "?";
        try {
            DBConnectionOpen();
            mSQLiteDatabase.execSQL(strQuery, new Object[]{String.valueOf(RegionCode)});

        } catch (Exception e) {
            Log.d("Get Customer Error", e.getMessage());
        } finally {
            DBConnectionClose();
        }


    }

    /**
     * Deletes one customer, by code and region, from the mst_Customer and
     * tbl_Customer_Personal_info tables, using the same two bound values for both. This class's
     * own edit table is not touched.
     */
    public void deleteCustomerWithId(String CustomerCode, String regionCode) {
        String strQuery = "delete from " + "mst_Customer" + " where " + "CUSTOMER_CODE" + " = " + "?"
                + " AND " + "REGION_CODE" + " = " + "?";
        String strQuery2 = "delete from " + "tbl_Customer_Personal_info" + " where " + "CUSTOMER_CODE" + " = " + "?"
                + " AND " + "REGION_CODE" + " = " + "?";
        Object[] args = new Object[]{String.valueOf(CustomerCode), String.valueOf(regionCode)};
        try {
            DBConnectionOpen();
            // The two deletes run in order with no transaction. If the first throws, the second is
            // skipped; if the second throws, the first has already been applied.
            mSQLiteDatabase.execSQL(strQuery, args);
            mSQLiteDatabase.execSQL(strQuery2, args);
        } catch (Exception e) {
            Log.d("Get Customer Error", e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Sets a single row's status, picked by _Id.
     */
    public void updateCustomerStatus(int status, int CustomerId) {
        // Both values are ints joined into the SQL text. A status of 2 and an id of 15 give
        // "Update mst_Customer_Master_Edit SET Status = 2 where _Id = 15". A missing id changes
        // nothing and raises no error.
        String strQuery = "Update  " + TABLE_CUSTOMER + " SET " + STATUS + " = " + status + " " +
                "" + "where " + CUSTOMER_ID + " = " + CustomerId;
        try {
            DBConnectionOpen();
            mSQLiteDatabase.execSQL(strQuery);

        } catch (Exception e) {
            Log.d("Get Customer Error", e.getMessage());
        } finally {
            DBConnectionClose();
        }


    }

    /**
     * Loads the region's doctors and passes them to getDoctorListCB instead of returning them.
     * Unlike the filtered queries, hospital name is returned raw here, with no 'Others'
     * substitution.
     */
    public void getDoctorFullInfo(String RegionCode) {
        String strQuery = "SELECT " + CUSTOMER_ID + "," + CUSTOMER_ENTITY_TYPE + "," + STATUS + "," +
                "" + CATEGORY_CODE + ","
                + SPECIALITY_CODE + "," + REGION_CODE + "," + LOCAL_AREA + ", " +
                REGION_NAME + "," + CUSTOMER_CODE + ", "
                + CUSTOMER_NAME + ", " + SPECIALITY_NAME + ", " + CATEGORY_NAME + ", "
                + MDL_NUMBER + ", " + DOB + ", "
                + ANNIVERSARY_DATE + ", " + MOBILE_NO + ", " + REGISTRATION_NO + ", " + ALTERNATE_NO + ", " +
                "" + EMAIL_ID + ", " + ASSISTANT_NO + ", " + PHOTO_URL + ", " +
                BLOB_PHOTO_URL + "," + HOSPITAL_NAME + ", " + HOSPITAL_ADDRESS +
                "," + "Hospital_Acc_NO" + ", " + NOTES + "," + "CASE WHEN ifnull(" + LOCAL_AREA + ",'')=" +
                "'' THEN 'N.A' ELSE " + LOCAL_AREA + " END " + LOCAL_AREA +
                "" + " " + " " + "FROM " + TABLE_CUSTOMER +
                " " + " WHERE " + REGION_CODE + "= " +
                "" + "? AND " +
                " LOWER(" + CUSTOMER_ENTITY_TYPE + ")= LOWER('DOCTOR') " +
                "ORDER BY ifnull(";
        // The privilege is read before the try block. If reading it throws, or it returns null so
        // that equalsIgnoreCase fails, the exception goes to the caller and neither callback runs.
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(mContext);
        String privilege = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name());
        if (privilege.equalsIgnoreCase("YES")) {
            // ifnull(x,'')='' is 0 for a filled value and 1 for an empty or null one, so ASC puts
            // rows that have a name first. For names "Apollo", "" and NULL, "Apollo" comes first
            // and the other two follow in no defined order. Rows inside each group are not sorted
            // by name.
            strQuery += HOSPITAL_NAME + ",'')" + "='' ASC ";
        } else
            strQuery += CUSTOMER_NAME + ",'')" + "='' ASC ";
        try {
            DBConnectionOpen();
            Log.d("Customer Personal Query", strQuery);
            Cursor mCursor = mSQLiteDatabase.rawQuery(strQuery, new String[]{String.valueOf(RegionCode)});
            List<Customer> customer = getDoctorPersonalInfoListFromCursor(mCursor);
            mCursor.close();
            // The callback runs on the calling thread before this method returns. If
            // getDoctorListCB was never set, or the success callback throws, the catch below runs
            // and tries the failure callback.
            getDoctorListCB.GetDoctorListSuccessCB(customer);
        } catch (Exception e) {

            // The exception itself is dropped; only a fixed message reaches the listener.
            getDoctorListCB.GetDoctorListFailureCB("Error get doctor list.");
        }

    }

    /**
     * Loads the region's doctors for the hospital-grouped view and passes them to getDoctorListCB.
     * When the organisation privilege is "YES", sortCol is ignored and rows are ordered by
     * hospital name.
     */
    public void getDoctorFullInfoForHospital(String RegionCode, String sortCol) {
        String Sorting = sortCol;
        String strQuery = "SELECT " + CUSTOMER_ID + "," + CUSTOMER_ENTITY_TYPE + ","
                + CATEGORY_CODE + "," + STATUS + ","
                + SPECIALITY_CODE + "," + REGION_CODE + "," + LOCAL_AREA + ", " + REGION_NAME + ", " +
                "" + CUSTOMER_CODE + ", "
                + CUSTOMER_NAME + ", " + SPECIALITY_NAME + ", " + CATEGORY_NAME + ", "
                + MDL_NUMBER + ", "
                + DOB + ", " + ANNIVERSARY_DATE + ", " + MOBILE_NO + ", " + REGISTRATION_NO + ", " + ALTERNATE_NO + ", " +
                "" + EMAIL_ID + ", " + ASSISTANT_NO + ", " + PHOTO_URL + ", " + BLOB_PHOTO_URL + ","
                + "" + "CASE WHEN ifnull(" + HOSPITAL_NAME + ",'')='' THEN 'Others' ELSE " + HOSPITAL_NAME + " END " + HOSPITAL_NAME + ""
                + ", " + HOSPITAL_ADDRESS + "," + "Hospital_Acc_NO" + ", " + NOTES
                + ", CASE WHEN ifnull(" + LOCAL_AREA + ",'')='' THEN 'N.A' ELSE " + LOCAL_AREA + " END " + LOCAL_AREA +
                " FROM " + TABLE_CUSTOMER +
                "  WHERE " + REGION_CODE + "= ? AND " +
                " LOWER(" + CUSTOMER_ENTITY_TYPE + ")= LOWER('DOCTOR') " +
                " ORDER BY ";
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(mContext);
        String privilege = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name());
        if (privilege.equalsIgnoreCase("YES")) {
            // In SQLite an ORDER BY name that matches an output alias sorts by that output column.
            // Here that is the CASE result, so blank hospitals sort as 'Others': "", "Apollo" and
            // "Zen" come out as Apollo, Others, Zen.
            strQuery += "HOSPITAL_NAME" + " COLLATE NOCASE ASC ";
        } else
            strQuery += Sorting + " COLLATE NOCASE ASC ";
        try {
            DBConnectionOpen();
            Log.d("Customer Personal Query", strQuery);
            Cursor mCursor = mSQLiteDatabase.rawQuery(strQuery, new String[]{String.valueOf(RegionCode)});
            List<Customer> customer = getDoctorPersonalInfoListFromCursor(mCursor);
            mCursor.close();
            getDoctorListCB.GetDoctorListSuccessCB(customer);
        } catch (Exception e) {

            getDoctorListCB.GetDoctorListFailureCB("Error get doctor list.");
        }

    }

    /**
     * Looks up one customer by region and code, reads every stored field, and passes the result to
     * getDoctorListCB as a list. The list is empty when nothing matches and can hold more than one
     * entry if rows share the code.
     */
    @SuppressLint("Range")
    public void getCustomerPersonalInfoDetails(String regionCode, String customerCode) {
        // No entity-type filter and no CASE substitutions are used, so a customer of any type can
        // be returned, with hospital name and local area exactly as stored.
        String strQuery = "SELECT " + CUSTOMER_ID + ", " + CUSTOMER_ENTITY_TYPE + "," +
                CATEGORY_CODE + "," + STATUS + ","
                + SPECIALITY_CODE + "," + LOCAL_AREA + ","
                + REGION_CODE + ", " + REGION_NAME + ", " + CUSTOMER_CODE + ", "
                + CUSTOMER_NAME + ", " + SPECIALITY_NAME + ", " + CATEGORY_NAME + ", " + MDL_NUMBER + ", "
                + DOB + ", " + ANNIVERSARY_DATE + ", " + MOBILE_NO + ", " + REGISTRATION_NO + "," + SUR_NAME + ", " + ALTERNATE_NO + ", " +
                "" + EMAIL_ID + ", " + ASSISTANT_NO + ", " + PHOTO_URL + ", " + BLOB_PHOTO_URL + ","
                + QUALIFICATION + "," + GENDER + ","
                + ADDRESS1 + "," + ADDRESS2 + "," + CITY + ","
                + PINCODE + "," + PHONE_NO + "," + FAX + ","
                + REMARKS + "," + REF_KEY_1 + "," + REF_KEY_2 + ","
                + PAN_NUMBER + ", "
                + HOSPITAL_NAME + ", " + HOSPITAL_ADDRESS + ","
                + HOSPITAL_CLASSIFICATION + "," + "Hospital_Acc_NO" + ", " + NOTES + " FROM " + TABLE_CUSTOMER +
                "" + "  WHERE " + REGION_CODE + "= ? " +
                "AND " + CUSTOMER_CODE + "= ?";
        try {
            DBConnectionOpen();
            Log.d("Customer Personal Query", strQuery);
            Cursor mCursor = mSQLiteDatabase.rawQuery(strQuery,
                    new String[]{String.valueOf(regionCode), String.valueOf(customerCode)});
            // Uses the full mapper because this SELECT includes surname, address, qualification
            // and PAN, which the short mapper does not read.
            List<Customer> customer = getDoctorsPersonalInfoListFromCursor(mCursor);
            mCursor.close();
            // An empty list is still passed to the success callback; only an exception leads to
            // the failure callback.
            getDoctorListCB.GetDoctorListSuccessCB(customer);
        } catch (Exception e) {
            Log.d("Get Customer Error", e.getMessage());
            getDoctorListCB.GetDoctorListFailureCB("Error get doctor list.");
        }

    }

    /**
     * Returns the region's doctors directly rather than through a callback. Because the query has
     * no ORDER BY, row order is whatever SQLite produces.
     */
    @SuppressLint("Range")
    public List<Customer> checkDoctorFullInfo(String RegionCode) {
        List<Customer> customer = new ArrayList<>();
        String strQuery = "SELECT " + CUSTOMER_ID + "," + CUSTOMER_ENTITY_TYPE + "," + CATEGORY_CODE + "," +
                "" + STATUS + ","
                + SPECIALITY_CODE + "," + REGION_CODE + "," + LOCAL_AREA + ", " + REGION_NAME + "," +
                "" + CUSTOMER_CODE + ", "
                + CUSTOMER_NAME + ", " + SPECIALITY_NAME + ", " + CATEGORY_NAME + ", "
                + MDL_NUMBER + ", " + DOB + ", "
                + ANNIVERSARY_DATE + ", " + MOBILE_NO + ", " + REGISTRATION_NO + ", " + ALTERNATE_NO + ", " +
                "" + EMAIL_ID + ", " + ASSISTANT_NO + ", " + PHOTO_URL + ", " +
                BLOB_PHOTO_URL + "," + HOSPITAL_NAME + ", " + HOSPITAL_ADDRESS + "," + "Hospital_Acc_NO" + ", " + NOTES + "," +
                "" + "CASE WHEN ifnull(" + LOCAL_AREA + ",'')" + "='' THEN 'N.A' ELSE " + LOCAL_AREA + " END " + LOCAL_AREA +
                "" + " " + " " + "FROM " + TABLE_CUSTOMER +
                " " + " WHERE " + REGION_CODE + "= " +
                "" + "? AND " +
                " LOWER(" + CUSTOMER_ENTITY_TYPE + ")= LOWER('DOCTOR')";
        try {
            DBConnectionOpen();
            Log.d("Customer Personal Query", strQuery);
            Cursor mCursor = mSQLiteDatabase.rawQuery(strQuery, new String[]{String.valueOf(RegionCode)});
            customer = getDoctorPersonalInfoListFromCursor(mCursor);
            mCursor.close();
        } catch (Exception e) {
            Log.d("Get Customer Error", e.getMessage());
        }
        return customer;
    }

    /**
     * Turns each row into a Customer, reading columns by name. Every column named below must be in
     * the SELECT: a missing one gives index -1 and the getter throws. Callers then catch that and
     * return an empty list or report failure.
     */
    @SuppressLint("Range")
    private List<Customer> getDoctorPersonalInfoListFromCursor(Cursor cursor) {
        List<Customer> doctorPersonalInfo = new ArrayList<>();
        int i_customer_id, i_region_Code, i_customer_Code, i_customer_Name, i_speciality_Code,
                i_MDL_Number, i_category_code, i_local_area,
                i_Customer_Entity_Type, i_region_name, i_speciality_name, i_category_name,
                i_DOB, i_anniversaryDate,
                i_mobile, i_registrationNo, i_emailId, i_hospitalName, i_photo_url,
                i_blob_photo_url, i_notes, i_hospitaladdress, i_phone_no, i_assistant_no, i_status,i_hospitalaccno;

        // A null or empty cursor returns an empty list. Otherwise moveToFirst positions the cursor
        // on row 0, which the do-while needs because it reads before it first advances.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Column indexes are looked up once, before the loop, since they are the same for
            // every row of one cursor.
            i_customer_id = cursor.getColumnIndex(CUSTOMER_ID);
            i_customer_Name = cursor.getColumnIndex(CUSTOMER_NAME);
            i_customer_Code = cursor.getColumnIndex(CUSTOMER_CODE);
            i_MDL_Number = cursor.getColumnIndex(MDL_NUMBER);
            i_region_name = cursor.getColumnIndex(REGION_NAME);
            i_speciality_name = cursor.getColumnIndex(SPECIALITY_NAME);
            i_category_name = cursor.getColumnIndex(CATEGORY_NAME);
            i_region_Code = cursor.getColumnIndex(REGION_CODE);
            i_DOB = cursor.getColumnIndex(DOB);
            i_anniversaryDate = cursor.getColumnIndex(ANNIVERSARY_DATE);
            i_mobile = cursor.getColumnIndex(MOBILE_NO);
            // This index points at the Alternate_No column. The loop below sets Alternate_No from
            // it and sets Phone_No from Mobile_No.
            i_phone_no = cursor.getColumnIndex(ALTERNATE_NO);
            i_assistant_no = cursor.getColumnIndex(ASSISTANT_NO);
            i_registrationNo = cursor.getColumnIndex(REGISTRATION_NO);
            i_emailId = cursor.getColumnIndex(EMAIL_ID);
            i_hospitalName = cursor.getColumnIndex(HOSPITAL_NAME);
            i_hospitaladdress = cursor.getColumnIndex(HOSPITAL_ADDRESS);
            i_photo_url = cursor.getColumnIndex(PHOTO_URL);
            i_blob_photo_url = cursor.getColumnIndex(BLOB_PHOTO_URL);
            i_notes = cursor.getColumnIndex(NOTES);
            i_Customer_Entity_Type = cursor.getColumnIndex(CUSTOMER_ENTITY_TYPE);
            i_local_area = cursor.getColumnIndex(LOCAL_AREA);
            i_category_code = cursor.getColumnIndex(CATEGORY_CODE);
            i_speciality_Code = cursor.getColumnIndex(SPECIALITY_CODE);
            i_status = cursor.getColumnIndex(STATUS);
            i_hospitalaccno = cursor.getColumnIndex(HOSPITAL_ACC_NO);

            do {
                Customer customer = new Customer();
                customer.setCustomer_Id(cursor.getInt(i_customer_id));
                customer.setCustomer_Code(cursor.getString(i_customer_Code));
                customer.setCustomer_Name(cursor.getString(i_customer_Name));
                customer.setMDL_Number(cursor.getString(i_MDL_Number));
                customer.setRegion_Name(cursor.getString(i_region_name));
                customer.setSpeciality_Name(cursor.getString(i_speciality_name));
                customer.setCategory_Name(cursor.getString(i_category_name));
                customer.setRegion_Code(cursor.getString(i_region_Code));
                customer.setDOB(cursor.getString(i_DOB));
                customer.setAnniversary_Date(cursor.getString(i_anniversaryDate));
                customer.setPhone_No(cursor.getString(i_mobile));
                customer.setAlternate_No(cursor.getString(i_phone_no));
                customer.setAssistant_No(cursor.getString(i_assistant_no));
                customer.setRegistration_No(cursor.getString(i_registrationNo));
                customer.setEmail_Id(cursor.getString(i_emailId));
                customer.setHospital_Name(cursor.getString(i_hospitalName));
                customer.setHospital_Address(cursor.getString(i_hospitaladdress));
                customer.setPhoto_URL(cursor.getString(i_photo_url));
                customer.setBlob_Photo_URL(cursor.getString(i_blob_photo_url));
                customer.setNotes(cursor.getString(i_notes));
                customer.setCustomer_Entity_Type(cursor.getString(i_Customer_Entity_Type));
                customer.setLocalArea(cursor.getString(i_local_area));
                customer.setCategory_Code(cursor.getString(i_category_code));
                customer.setSpeciality_Code(cursor.getString(i_speciality_Code));
                // Status is read twice: getInt gives the number and getString its text, so a
                // stored 1 becomes 1 and "1". A null status gives 0 and null.
                customer.setCustomer_Status(cursor.getInt(i_status));
                customer.setCustomer_Status_Str(cursor.getString(i_status));
                customer.setHospital_Account_Number(cursor.getString(i_hospitalaccno));
                doctorPersonalInfo.add(customer);
            } while (cursor.moveToNext());
        }
        return doctorPersonalInfo;
    }

    /**
     * The full mapper, used only for the single-customer detail query. On top of the list fields
     * it reads surname, address, city, pincode, fax, remarks, reference keys, classification and
     * PAN, and it maps Mobile_No to Mobile and Phone_No to Phone_No.
     */
    @SuppressLint("Range")
    private List<Customer> getDoctorsPersonalInfoListFromCursor(Cursor cursor) {
        List<Customer> doctorPersonalInfo = new ArrayList<>();

        // Same empty and null handling as the short mapper: no rows means an empty list, never
        // null.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int i_customer_id = cursor.getColumnIndex(CUSTOMER_ID);
            int i_customer_Name = cursor.getColumnIndex(CUSTOMER_NAME);
            int i_customer_Code = cursor.getColumnIndex(CUSTOMER_CODE);
            int i_MDL_Number = cursor.getColumnIndex(MDL_NUMBER);
            int i_region_name = cursor.getColumnIndex(REGION_NAME);
            int i_speciality_name = cursor.getColumnIndex(SPECIALITY_NAME);
            int i_category_name = cursor.getColumnIndex(CATEGORY_NAME);
            int i_region_Code = cursor.getColumnIndex(REGION_CODE);
            int i_DOB = cursor.getColumnIndex(DOB);
            int i_anniversaryDate = cursor.getColumnIndex(ANNIVERSARY_DATE);
            int i_mobile = cursor.getColumnIndex(MOBILE_NO);
            int i_qualification = cursor.getColumnIndex(QUALIFICATION);
            int i_sur_name = cursor.getColumnIndex(SUR_NAME);
            int i_gender = cursor.getColumnIndex(GENDER);
            int i_Address1 = cursor.getColumnIndex(ADDRESS1);
            int i_Address2 = cursor.getColumnIndex(ADDRESS2);
            int i_city = cursor.getColumnIndex(CITY);
            int i_pincode = cursor.getColumnIndex(PINCODE);
            int i_phone_no = cursor.getColumnIndex(PHONE_NO);
            int i_fax = cursor.getColumnIndex(FAX);
            int i_remarks = cursor.getColumnIndex(REMARKS);
            int i_ref_key_1 = cursor.getColumnIndex(REF_KEY_1);
            int i_ref_key_2 = cursor.getColumnIndex(REF_KEY_2);
            int i_registrationNo = cursor.getColumnIndex(REGISTRATION_NO);
            int i_emailId = cursor.getColumnIndex(EMAIL_ID);
            int i_hospitalName = cursor.getColumnIndex(HOSPITAL_NAME);
            int i_hospitalclassification = cursor.getColumnIndex(HOSPITAL_CLASSIFICATION);
            int i_photo_url = cursor.getColumnIndex(PHOTO_URL);
            int i_blob_photo_url = cursor.getColumnIndex(BLOB_PHOTO_URL);
            int i_notes = cursor.getColumnIndex(NOTES);
            int i_Customer_Entity_Type = cursor.getColumnIndex(CUSTOMER_ENTITY_TYPE);
            int i_local_area = cursor.getColumnIndex(LOCAL_AREA);
            int i_category_code = cursor.getColumnIndex(CATEGORY_CODE);
            int i_speciality_Code = cursor.getColumnIndex(SPECIALITY_CODE);
            int i_status = cursor.getColumnIndex(STATUS);
            int i_alternateno = cursor.getColumnIndex(ALTERNATE_NO);
            int i_assistantno = cursor.getColumnIndex(ASSISTANT_NO);
            int i_hospitaladdress = cursor.getColumnIndex(HOSPITAL_ADDRESS);
            int i_hospitalaccno = cursor.getColumnIndex(HOSPITAL_ACC_NO);
            int i_panNumber = cursor.getColumnIndex(PAN_NUMBER);
            do {
                Customer customer = new Customer();
                customer.setCustomer_Id(cursor.getInt(i_customer_id));
                customer.setCustomer_Code(cursor.getString(i_customer_Code));
                customer.setCustomer_Name(cursor.getString(i_customer_Name));
                customer.setMDL_Number(cursor.getString(i_MDL_Number));
                customer.setRegion_Name(cursor.getString(i_region_name));
                customer.setSpeciality_Name(cursor.getString(i_speciality_name));
                customer.setCategory_Name(cursor.getString(i_category_name));
                customer.setRegion_Code(cursor.getString(i_region_Code));
                customer.setDOB(cursor.getString(i_DOB));
                customer.setAnniversary_Date(cursor.getString(i_anniversaryDate));
                customer.setMobile(cursor.getString(i_mobile));
                customer.setQualification(cursor.getString(i_qualification));
                customer.setSur_Name(cursor.getString(i_sur_name));
                customer.setGender(cursor.getString(i_gender));
                customer.setAddress1(cursor.getString(i_Address1));
                customer.setAddress2(cursor.getString(i_Address2));
                customer.setCity(cursor.getString(i_city));
                customer.setPincode(cursor.getString(i_pincode));
                customer.setPhone_No(cursor.getString(i_phone_no));
                customer.setFax(cursor.getString(i_fax));
                customer.setRemarks(cursor.getString(i_remarks));
                customer.setRefKey1(cursor.getString(i_ref_key_1));
                customer.setRefkey2(cursor.getString(i_ref_key_2));
                customer.setRegistration_No(cursor.getString(i_registrationNo));
                customer.setEmail_Id(cursor.getString(i_emailId));
                customer.setHospital_Name(cursor.getString(i_hospitalName));
                customer.setHospital_Classification(cursor.getString(i_hospitalclassification));
                customer.setPhoto_URL(cursor.getString(i_photo_url));
                customer.setBlob_Photo_URL(cursor.getString(i_blob_photo_url));
                customer.setNotes(cursor.getString(i_notes));
                customer.setCustomer_Entity_Type(cursor.getString(i_Customer_Entity_Type));
                customer.setLocalArea(cursor.getString(i_local_area));
                customer.setCategory_Code(cursor.getString(i_category_code));
                customer.setSpeciality_Code(cursor.getString(i_speciality_Code));
                customer.setCustomer_Status(cursor.getInt(i_status));
                customer.setCustomer_Status_Str(cursor.getString(i_status));
                customer.setAlternate_No(cursor.getString(i_alternateno));
                customer.setAssistant_No(cursor.getString(i_assistantno));
                customer.setHospital_Address(cursor.getString(i_hospitaladdress));
                customer.setHospital_Account_Number(cursor.getString(i_hospitalaccno));
                customer.setPan_Number(cursor.getString(i_panNumber));
                doctorPersonalInfo.add(customer);
            } while (cursor.moveToNext());
        }
        return doctorPersonalInfo;
    }

    /**
     * Gives the CREATE TABLE statement for the edit table and runs nothing itself. IF NOT EXISTS
     * makes running it again harmless, but it also means a table that already exists keeps its old
     * columns, so a column added here does not reach existing databases through this statement.
     */
    public static String CreateCustomerEditMaterTable() {
        String createCustomerTable = "CREATE TABLE IF NOT EXISTS " + TABLE_CUSTOMER + "("+CUSTOMER_ID+" INTEGER PRIMARY KEY,"
                +REGION_CODE+ " TEXT,"
                +CUSTOMER_CODE+" TEXT,"+CUSTOMER_NAME+" TEXT,"
                +SPECIALITY_CODE+" TEXT,"+CATEGORY_CODE+" TEXT,"+MDL_NUMBER+" TEXT, "
                +LOCAL_AREA+" TEXT, "+HOSPITAL_NAME+" TEXT, "
                +CUSTOMER_ENTITY_TYPE+" TEXT, "+REGION_NAME+" TEXT, "+ALTERNATE_NO+" TEXT," +
                ASSISTANT_NO+" TEXT,"+SUR_NAME+" TEXT, "+SPECIALITY_NAME+" TEXT,"+CATEGORY_NAME+" TEXT, "+DOB+" TEXT,"
                +ANNIVERSARY_DATE+" TEXT,"+MOBILE_NO+" TEXT,"+QUALIFICATION+" TEXT,"+GENDER+" TEXT,"+REGISTRATION_NO+" TEXT, "
                +ADDRESS1+" TEXT,"+ADDRESS2+" TEXT,"+CITY+" TEXT,"+PINCODE+" TEXT,"+PHONE_NO+" TEXT,"+FAX+" TEXT,"+EMAIL_ID+" TEXT, "
                +HOSPITAL_ADDRESS+" TEXT, "+HOSPITAL_CLASSIFICATION+" TEXT, "+HOSPITAL_ACC_NO+" TEXT, "
                +PHOTO_URL+" TEXT, "+NOTES+" TEXT,"
                +REMARKS+" TEXT,"+REF_KEY_1+" TEXT,"+REF_KEY_2+" TEXT,"+BLOB_PHOTO_URL+" TEXT,"+STATUS+" INTEGER)";
        return createCustomerTable;
    }

    /**
     * Saves the context and builds the two helpers that the other methods use. The listeners are
     * not set here, so each needs its setter called before the method that reports through it.
     */
    public CustomerEditRepository(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        mDatabaseHandler = new DatabaseHandler(mContext);
        specialityRepository = new SpecialityRepository(mContext);
    }

    /**
     * Converts DCR visits into customers and sends them to the server in one request through
     * saveDoctorDetails. Fields that are not copied, such as Customer_Id, keep their defaults.
     */
    public void fromDCRDoctorVisit(String accessToken, List<DCRDoctorVisit>  dcrDoctorVisits)
    {
        List<Customer> customers = new ArrayList<>();
        for(DCRDoctorVisit dcrDoctorVisit : dcrDoctorVisits) {
            Customer customer = new Customer();
            customer.setCustomer_Code(dcrDoctorVisit.getDoctor_Code());
            customer.setCustomer_Name(dcrDoctorVisit.getDoctor_Name());
            customer.setRegion_Code(dcrDoctorVisit.getDoctor_Region_Code());
            customer.setRegion_Name(dcrDoctorVisit.getRegion_Name());
            customer.setCategory_Code(dcrDoctorVisit.getCategory_Code());
            customer.setCategory_Name(dcrDoctorVisit.getCategory_Name());
            // When the visit has no speciality code, it is looked up from the speciality name
            // through SpecialityRepository.
            if(dcrDoctorVisit.getSpeciality_Code()!=null){
                customer.setSpeciality_Code(dcrDoctorVisit.getSpeciality_Code());
            }
            else{
                customer.setSpeciality_Code(specialityRepository.getSpecialitycodefromname(dcrDoctorVisit.getSpeciality_Name()));
            }
            customer.setSpeciality_Name(dcrDoctorVisit.getSpeciality_Name());
            customer.setMDL_Number(dcrDoctorVisit.getMDL_Number());
            // parseDouble throws on a null or non-numeric latitude or longitude. Nothing catches
            // that here, so one bad visit stops the whole batch before anything is sent.
            customer.setLat(Double.parseDouble(dcrDoctorVisit.getLattitude()));
            customer.setLng(Double.parseDouble(dcrDoctorVisit.getLongitude()));
            customers.add(customer);
        }
        saveDoctorDetails(accessToken, customers);
    }

    /**
     * Wraps a single digital asset's customer in a one-item list and sends it through
     * saveDoctorDetails. The latitude and longitude are copied as they are, without parsing.
     */
    public void fromDigitalAsset(String accessToken, DigitalAssets asset)
    {
        List<Customer> customers = new ArrayList<>();
        Customer customer = new Customer();
            customer.setCustomer_Code(asset.getCustomer_Code());
            customer.setCustomer_Name(asset.getCustomer_Name());
            customer.setRegion_Code(asset.getRegion_Code());
            customer.setRegion_Name(asset.getRegion_Name());
            customer.setCategory_Code(asset.getCategory_Code());
            customer.setCategory_Name(asset.getCategory_Name());
            customer.setSpeciality_Code(asset.getSpeciality_Code());
            customer.setSpeciality_Name(asset.getSpeciality_Name());
            customer.setMDL_Number(asset.getMDL_Number());
            customer.setLat(asset.getLatitude());
            customer.setLng(asset.getLongitude());
            customers.add(customer);
        saveDoctorDetails(accessToken, customers);
    }

    /**
     * Sends one edited customer through the same request path as the other conversions.
     */
    public void fromEditCustomer(String accessToken, Customer customer)
    {
        List<Customer> customers = new ArrayList<>();
        customers.add(customer);
        saveDoctorDetails(accessToken, customers);
    }

    /**
     * Builds one request model per customer, adding company code, company name and user name from
     * stored preferences. It sends all models together, or reports through the edit listener when
     * none qualify.
     */
    public void saveDoctorDetails(String accessToken, List<Customer> customers){
        List<AddEditDoctorDetailsModel> models = new ArrayList<>();
        for(Customer customer:customers) {
            AddEditDoctorDetailsModel addDoctorDetail = new AddEditDoctorDetailsModel();
            addDoctorDetail.setCompany_Code(PreferenceUtils.getCompanyCode(mContext));
            addDoctorDetail.setCompany_Name(PreferenceUtils.getCompanyName(mContext));
            addDoctorDetail.setUser_Name(PreferenceUtils.getUserName(mContext));
            addDoctorDetail.setCustomer_Code(customer.getCustomer_Code());
            addDoctorDetail.setCustomer_Name(customer.getCustomer_Name());
            addDoctorDetail.setRegion_Code(customer.getRegion_Code());
            addDoctorDetail.setRegion_Name(customer.getRegion_Name());
            addDoctorDetail.setCategory_Code(customer.getCategory_Code());
            addDoctorDetail.setCategory_Name(customer.getCategory_Name());
            addDoctorDetail.setSpecialty_Code(customer.getSpeciality_Code());
            addDoctorDetail.setSpecialty_Name(customer.getSpeciality_Name());
            addDoctorDetail.setMDL_No(customer.getMDL_Number());
            // Latitude and longitude are sent as text; 12.5 becomes "12.5".
            addDoctorDetail.setLattitude(String.valueOf(customer.getLat()));
            addDoctorDetail.setLongitude(String.valueOf(customer.getLng()));
            // A customer with a null code is left out of the request. Every other customer is
            // added, even when its other fields are null.
            if (customer.getCustomer_Code() != null)
                models.add(addDoctorDetail);
        }
        // When every customer was left out, no request is made and the failure callback is called
        // with the text "Success". Callers that check for that text can treat it as a run with
        // nothing to send.
        if(models.size()>0)
            getCustomerEditInformation(accessToken,models);
        else
            getAPIListenerCB.getDataFailureCB("Success");
    }

    /**
     * Sends the models to the edit endpoint. Without a network connection it reports "FAILURE" at
     * once.
     */
    public void getCustomerEditInformation(String Token, List<AddEditDoctorDetailsModel> addEditDoctorDetailsModels) {
        try {
            if(NetworkUtils.isNetworkAvailable(mContext)) {
                // enqueue runs the request in the background. Retrofit on Android delivers the
                // callback on the main thread by default, so the listener is called after this
                // method has returned.
                RetrofitAPIBuilder.getInstance().create(CustomerService.class).editCustomerDetails(Token, addEditDoctorDetailsModels).enqueue(new Callback<APIResponse<String>>() {
                    @Override
                    public void onResponse(@NotNull Call<APIResponse<String>> call, @NotNull Response<APIResponse<String>> response) {
                        // body() is null for a non-2xx response, and in that case no listener is
                        // called.
                        APIResponse<String> apiResponse = response.body();
                        if (apiResponse != null) {
                            // Only a message equal to "Success", ignoring case, counts as success.
                            // Any other message, such as a server error text, is passed to the
                            // failure callback unchanged.
                            if (apiResponse.getMessage().equalsIgnoreCase("Success")) {
                                String details = apiResponse.getMessage();
                                getAPIListenerCB.getDataSuccessCB(details);
                            } else {
                                getAPIListenerCB.getDataFailureCB(apiResponse.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<APIResponse<String>> call, @NotNull Throwable t) {
                        // Transport errors such as a timeout or no route are all reported as the
                        // fixed text "FAILURE", and the Throwable is not passed on.
                        getAPIListenerCB.getDataFailureCB("FAILURE");
                    }
                });
            }else {
                getAPIListenerCB.getDataFailureCB("FAILURE");
            }
        }
        catch (Exception ex){
            // Exceptions thrown while building or enqueuing the call are only logged, so in that
            // case the listener hears nothing.
            LOG_TRACER.d(ex.toString());
        }
    }

    /**
     * Fetches the category list for a company and delivers it to the category listener. A null
     * result list is passed through as null.
     */
    public void getCategoryDetails(String Token, String companyCode) {
        try {
            if (NetworkUtils.checkIfNetworkAvailable(mContext)) {
                RetrofitAPIBuilder.getInstance().create(CustomerService.class).getCustomerCategoryDetails(Token, companyCode).enqueue(new Callback<APIResponse<WorkCategory>>() {
                    @Override
                    public void onResponse(@NotNull Call<APIResponse<WorkCategory>> call, @NotNull Response<APIResponse<WorkCategory>> response) {
                        APIResponse<WorkCategory> apiresponse = response.body();
                        if (apiresponse != null) {
                            List<WorkCategory> details = apiresponse.getResult();
                            getCustomerCategoryAPIListenerCB.getDataSuccessCB(details);
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<APIResponse<WorkCategory>> call, @NotNull Throwable t) {
                        getCustomerCategoryAPIListenerCB.getDataFailureCB(t.getMessage());
                    }
                });
            }
            else{
                // Offline, the category listener receives "Try Again" and no request is made.
                getCustomerCategoryAPIListenerCB.getDataFailureCB("Try Again");
            }
            }
        catch (Exception ex)
            {
                LOG_TRACER.d(ex.toString());
            }
        }

    /**
     * Fetches the status list using the same pattern and the same category listener as
     * getCategoryDetails. If both are pending at once, the listener cannot tell which request an
     * answer came from.
     */
    public void getFlexiCustomerStatus(String Token, String companyCode) {
        try {
            if (NetworkUtils.checkIfNetworkAvailable(mContext)) {
                RetrofitAPIBuilder.getInstance().create(CustomerService.class).getFlexiCustomerStatus(Token, companyCode).enqueue(new Callback<APIResponse<WorkCategory>>() {
                    @Override
                    public void onResponse(@NotNull Call<APIResponse<WorkCategory>> call, @NotNull Response<APIResponse<WorkCategory>> response) {
                        APIResponse<WorkCategory> apiresponse = response.body();
                        if (apiresponse != null) {
                            List<WorkCategory> details = apiresponse.getResult();
                            getCustomerCategoryAPIListenerCB.getDataSuccessCB(details);
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<APIResponse<WorkCategory>> call, @NotNull Throwable t) {
                        // Unlike the edit request, the failure callback here receives the
                        // Throwable's own message, which may be null.
                        getCustomerCategoryAPIListenerCB.getDataFailureCB(t.getMessage());
                    }
                });
            }
            else{
                getCustomerCategoryAPIListenerCB.getDataFailureCB("Try Again");
            }
        }
        catch (Exception ex)
        {
            LOG_TRACER.d(ex.toString());
        }
    }

    /**
     * Result channel for the edit request and for saveDoctorDetails' case where nothing is sent.
     * Success receives the server message; failure receives a message or one of the fixed texts
     * above.
     */
    public interface GetCustomerEditAPIListenerCB {
        public void getDataSuccessCB(String details);
        public void getDataFailureCB(String Error);
    }

    /**
     * Both listeners are null until their setter runs. A network method called first will throw
     * NullPointerException inside its response or offline branch.
     */
    private GetCustomerEditAPIListenerCB getAPIListenerCB;
    private GetCustomerCategoryAPIListenerCB getCustomerCategoryAPIListenerCB;
    /**
     * This overload and the one below share a name and are picked by the argument's interface
     * type. Because of that, passing a bare null does not compile, since the call is ambiguous.
     */
    public void setCustomerEditAPIListenerCB(GetCustomerEditAPIListenerCB listener) {
        this.getAPIListenerCB = listener;
    }

    /**
     * Result channel for both the category fetch and the status fetch.
     */
    public interface GetCustomerCategoryAPIListenerCB {
        public void getDataSuccessCB(List<WorkCategory> details);
        public void getDataFailureCB(String Error);
    }

    public void setCustomerEditAPIListenerCB(GetCustomerCategoryAPIListenerCB listener) {
        this.getCustomerCategoryAPIListenerCB = listener;
    }

    /**
     * Result channel for the asynchronous-style doctor queries, which call it on the caller's
     * thread before returning.
     */
    public interface GetDoctorListCB {
        public void GetDoctorListSuccessCB(List<Customer> doctorsModel);
        public void GetDoctorListFailureCB(String ErrorMsg);
    }

    /**
     * Read by getDoctorFullInfo, getDoctorFullInfoForHospital and getCustomerPersonalInfoDetails,
     * and it must be set before any of them runs.
     */
    GetDoctorListCB getDoctorListCB;

    public void setGetDoctorListCB(GetDoctorListCB listen) {
        this.getDoctorListCB = listen;
    }
}
