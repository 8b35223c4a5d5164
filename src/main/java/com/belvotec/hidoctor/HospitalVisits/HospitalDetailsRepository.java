/*
 * Stores hospital master data and hospital-visit records in the local SQLite database, and fetches
 * hospital lists from a remote service. Static methods return CREATE TABLE statements: two master
 * tables (hospitals and their contacts) and a visit table whose detail tables point back to it
 * through Hos_Visit_Id and DCR_Id. insertHospitalDetails writes hospitals with their nested
 * contacts, and two query methods read them back by region or hospital code. Each database method
 * opens the shared mSQLiteDatabase at its start and closes it in finally. The remote fetch reports
 * asynchronously through a callback that must be registered with setGetDoctorListCB before
 * getHospitalDetails is called.
 */
package com.belvotec.hidoctor.HospitalVisits;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvotec.hidoctor.API.service.CustomerService;
import com.belvotec.hidoctor.db.DatabaseHandler;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.models.LstAccompanist;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends DatabaseHandler but takes every connection from the separate mDatabaseHandler instance,
 * not from itself.
 */
public class HospitalDetailsRepository extends DatabaseHandler {
    Context mContext;
    DatabaseHandler mDatabaseHandler;
    /**
     * Shared by every database method here; DBConnectionOpen reassigns it on each call and
     * DBConnectionClose closes it.
     */
    SQLiteDatabase mSQLiteDatabase;

    public HospitalDetailsRepository(Context pContext) {
        super(pContext);
        this.mContext = pContext;
        mDatabaseHandler = new DatabaseHandler(mContext);
    }

    /**
     * A writable database is requested even by the read-only queries, so reads and writes go
     * through one kind of handle.
     */
    public void DBConnectionOpen() {
        mSQLiteDatabase = mDatabaseHandler.getWritableDatabase();
    }

    /**
     * Must follow DBConnectionOpen, because the field is null until then; the isOpen check makes a
     * repeated close a no-op.
     */
    public void DBConnectionClose() {
        if (mSQLiteDatabase.isOpen()) {
            mSQLiteDatabase.close();
        }
    }


    /**
     * _id is a local autoincrement key, while Hospital_Id holds the id from the server and is what
     * the contact table links to.
     */
    public static String CreateHospitalMaster() {
        return "CREATE TABLE IF NOT EXISTS " + "mst_Hospital_Details" + "("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "Hospital_Name" + " TEXT," + "Hospital_Id"
                + " INT," + "Region_Code" + " TEXT," + "Region_Name"
                + " TEXT," + "Email_Id" + " TEXT," + "Local_Area"
                + " TEXT," + "Mobile" + " TEXT," + "Address_One"
                + " TEXT," + "Address_Two" + " TEXT," + "Account_Number"
                + " TEXT," + "Hospital_Classification" + " TEXT,"
                + "City" + " TEXT," + "Pin_Code" + " TEXT)";
    }

    /**
     * Hospital_Code receives the parent hospital's Hospital_Id during insert, and
     * getHospitalContactDetailsWith filters on it.
     */
    public static String CreateHospitalContactDetails() {
        return "CREATE TABLE IF NOT EXISTS " + "mst_Hospital_Contact_Details" + "("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "Hospital_Name" + " TEXT," + "Hospital_Code"
                + " INT," + "Designation" + " TEXT," + "Contact_Name"
                + " TEXT," + "Contact_Id" + " INT," + "Contact_Email_Id"
                + " TEXT," + "Contact_Mobile" + " TEXT," + "Created_By"
                + " TEXT)";
    }


    /**
     * Hos_Visit_Id is the autoincrement key that the detail tables below store to point at one
     * visit row.
     */
    public static String CreateHospitalVisit() {
        return "CREATE TABLE IF NOT EXISTS " + "tran_dcr_hospital_visit" + "("
                + "Hos_Visit_Id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "DCR_Id" + " INT," + "Hospital_Name"
                + " TEXT," + "Hospital_Code" + " INT,"
                + "Hospital_Region_Code" + " TEXT," + "Hospital_Region_Name"
                + " TEXT," + "Visit_Time" + " TEXT,"
                + "Visit_Mode" + " TEXT," + "Remarks"
                + " TEXT," + "DCR_Actual_Date" + " TEXT,"
                + "Latitude" + " TEXT," + "Longitude"
                + " TEXT," + "DCR_Code" + " TEXT,"
                + "Hospital_Visit_Code" + " TEXT," + "Created_Date_Time"
                + " TEXT," + "Updated_Date_Time" + " TEXT,"
                + "Updated_OffSet" + " TEXT," + "Updated_TimeZone" + " TEXT,"
                + "UTC_DateTime" + " TEXT)";
    }


    /**
     * This and the following detail tables repeat DCR_Id, Hos_Visit_Id, DCR_Code and
     * Hospital_Visit_Code, so each row can be found by either the local ids or the codes.
     */
    public static String CreateHospitalVisitContact() {
        return "CREATE TABLE IF NOT EXISTS " + "tran_dcr_Hospital_Contact_Details" + "("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "DCR_Id" + " INT," + "Hos_Visit_Id"
                + " INT," + "DCR_Code" + " TEXT,"
                + "Hospital_Visit_Code" + " INT," + "Contact_Name"
                + " TEXT," + "Contact_ID" + " INT,"
                + "Mobile_Number" + " TEXT," + "Email"
                + " TEXT)";
    }


    /**
     * Holds one row per sample product given during a visit, with batch and an integer quantity.
     */
    public static String CreateHospitalSampleDetails() {
        return "CREATE TABLE IF NOT EXISTS " + "tran_dcr_hospital_Sample_Details" + "("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "DCR_Id" + " INT," + "Hos_Visit_Id"
                + " INT," + "DCR_Code" + " TEXT,"
                + "Hospital_Visit_Code" + " INT," + "Product_Code"
                + " TEXT," + "Product_Name" + " TEXT,"
                + "Batch_Number" + " TEXT," + "Quantity_Provided"
                + " INT)";
    }

    /**
     * Holds one row per product detailed during a visit, identified by name and code only.
     */
    public static String CreateHospitalDetailedProduct() {
        return "CREATE TABLE IF NOT EXISTS " + "tran_dcr_Hospital_Detailed_Details" + "("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "DCR_Id" + " INT," + "Hos_Visit_Id"
                + " INT," + "DCR_Code" + " TEXT,"
                + "Hospital_Visit_Code" + " INT," + "Product_Name"
                + " TEXT," + "Product_Code" + " TEXT)";
    }

    /**
     * Is_Accompanied_Call is stored as TEXT while Is_Only_For_Doctor is an INT, so readers must
     * use matching cursor getters.
     */
    public static String CreateHospitalAccompanist() {
        return "CREATE TABLE IF NOT EXISTS " + "tran_dcr_Hospital_Accompanist" + "("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "DCR_Id" + " INT," + "Hos_Visit_Id"
                + " INT," + "DCR_Code" + " TEXT,"
                + "Hospital_Visit_Code" + " INT," + "Acc_User_Name"
                + " TEXT," + "Acc_User_Code" + " TEXT,"
                + "Acc_Region_Code" + " TEXT," + "Acc_User_Type_Name"
                + " TEXT," + "Is_Accompanied_Call" + " TEXT,"
                + "Is_Only_For_Doctor" + " INT)";
    }


    /**
     * Due_Date is TEXT, so any date ordering depends on the format the writer uses.
     */
    public static String CreateHospitalFollowups() {
        return "CREATE TABLE IF NOT EXISTS " + "tran_dcr_Hospital_Follow_Ups" + "("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "DCR_Id" + " INT," + "Hos_Visit_Id"
                + " INT," + "DCR_Code" + " TEXT,"
                + "Hospital_Visit_Code" + " INT," + "Task"
                + " TEXT," + "Due_Date" + " TEXT)";
    }


    /**
     * Unlike the other detail tables, attachments also carry DCR_Actual_Date alongside the file
     * name, size and blob location.
     */
    public static String CreateAttachmentDetails() {
        return "CREATE TABLE IF NOT EXISTS " + "tran_dcr_Hospital_Attachment" + "("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "DCR_Id" + " INT," + "Hos_Visit_Id"
                + " INT," + "DCR_Code" + " TEXT,"
                + "DCR_Actual_Date" + " TEXT," + "Hospital_Visit_Code"
                + " INT," + "Attachment_Size" + " TEXT,"
                + "Blob_Url" + " TEXT," + "Uploaded_File_Name" + " TEXT)";
    }


    /**
     * Activity_ID and Activity_Status are integers; name and remarks are text.
     */
    public static String CreateHospitalMCActivity() {
        return "CREATE TABLE IF NOT EXISTS " + "tran_dcr_Hospital_MC_Activity_Details" + "("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "DCR_Id" + " INT," + "Hos_Visit_Id"
                + " INT," + "DCR_Code" + " TEXT,"
                + "Hospital_Visit_Code" + " INT," + "Activity_ID"
                + " INT," + "Activity_Name" + " TEXT,"
                + "Activity_Remarks" + " TEXT," + "Activity_Status" + " INT)";
    }


    /**
     * With pIsRefresh true, both master tables are emptied before inserting; with false, rows are
     * appended with no duplicate check, so calling twice with the same list stores every hospital
     * twice. There is no transaction, so each insert commits on its own.
     */
    public void insertHospitalDetails(List<HospitalModel> mList, boolean pIsRefresh) {
        try {
            DBConnectionOpen();
            if (pIsRefresh) {
                // Both tables are cleared together so contacts from a previous load do not remain
                // after their hospitals are gone.
                mSQLiteDatabase.delete("mst_Hospital_Details", null, null);
                mSQLiteDatabase.delete("mst_Hospital_Contact_Details", null, null);
            }
            for (HospitalModel aModel : mList) {
                ContentValues values = new ContentValues();
                values.put("Hospital_Name", aModel.getHospital_Name());
                values.put("Hospital_Id", aModel.getHospital_Id());
                values.put("Local_Area", aModel.getLocal_Area());
                values.put("Region_Name", aModel.getRegion_Name());
                values.put("Region_Code", aModel.getRegion_Code());
                values.put("Email_Id", aModel.getEmail_Id());
                values.put("Address_One", aModel.getAddress1());
                values.put("Address_Two", aModel.getAddress2());
                values.put("Mobile", aModel.getMobile());
                values.put("City", aModel.getCity_Name());
                values.put("Hospital_Classification", aModel.getHospital_Classification());
                values.put("Account_Number", aModel.getHospital_Account_Number());
                values.put("Pin_Code", aModel.getPin_Code());
                // Inserting the hospital row before its contacts keeps the two tables in step even
                // though nothing enforces the link.
                mSQLiteDatabase.insert("mst_Hospital_Details", null, values);

                // The for-each requires getLstHospitalContacts to return a non-null list; an empty
                // list just stores no contacts for that hospital.
                for (HospitalModel.lstHospitalContacts tempList : aModel.getLstHospitalContacts()) {
                    ContentValues contactValues = new ContentValues();
                    contactValues.put("Hospital_Name", aModel.getHospital_Name());
                    // The contact's link to its hospital is the hospital's server id, not the
                    // local _id.
                    contactValues.put("Hospital_Code", aModel.getHospital_Id());
                    contactValues.put("Contact_Name", tempList.getContact_Name());
                    contactValues.put("Contact_Id", tempList.getContact_Id());
                    contactValues.put("Designation", tempList.getDesignation());
                    contactValues.put("Contact_Email_Id", tempList.getContact_Email_Id());
                    contactValues.put("Contact_Mobile", tempList.getContact_Mobile());
                    contactValues.put("Created_By", tempList.getCreated_By());

                    mSQLiteDatabase.insert("mst_Hospital_Contact_Details", null, contactValues);
                }

            }

        } catch (SQLException exception) {
            // An SQLException is only logged under the tag "parm", and the method returns
            // normally; rows inserted before the error remain.
            Log.d("parm", exception.getMessage());
        } finally {
            // Runs after both success and error, so the connection opened above is released either
            // way.
            DBConnectionClose();
        }
    }

    /**
     * Returns an empty list when no hospital has the region code or when any exception occurs, so
     * callers cannot tell these cases apart.
     */
    public List<HospitalModel> getHospitalDetailsWith(String pRegionCoded) {
        List<HospitalModel> mListModel = new ArrayList<>();
        Cursor mCursor = null;
        try {
            DBConnectionOpen();
            String mSelectQuery = "Select * from " + "mst_Hospital_Details" + " where " + "Region_Code" + " =?";
            // The region code is bound as a query argument instead of being concatenated into the
            // SQL.
            mCursor = mSQLiteDatabase.rawQuery(mSelectQuery, new String[]{String.valueOf(pRegionCoded)});
            // The count check is required because the helper reads the first row before testing
            // whether one exists.
            if (mCursor != null && mCursor.getCount() > 0) {
                mListModel = getHospitalDetailsFromCursor(mCursor);
            }
        } catch (Exception exception) {

        } finally {
            // The cursor is closed before the database so it is not left open on a closed
            // connection.
            if (mCursor != null) {
                mCursor.close();
            }
            DBConnectionClose();
        }
        return mListModel;
    }

    /**
     * Precondition: the cursor has at least one row. Pin_Code is stored on insert but not copied
     * back here, so it stays at the model's default.
     */
    private List<HospitalModel> getHospitalDetailsFromCursor(Cursor pCursor) {
        List<HospitalModel> hospitalList = new ArrayList<HospitalModel>();
        pCursor.moveToFirst();
        do {
            HospitalModel hospitalModel = new HospitalModel();
            hospitalModel.setHospital_Name(pCursor.getString(pCursor.getColumnIndex("Hospital_Name")));
            hospitalModel.setRegion_Code(pCursor.getString(pCursor.getColumnIndex("Region_Code")));
            hospitalModel.setRegion_Name(pCursor.getString(pCursor.getColumnIndex("Region_Name")));
            // Hospital_Id is read with getInt to match its INT column.
            hospitalModel.setHospital_Id(pCursor.getInt(pCursor.getColumnIndex("Hospital_Id")));
            hospitalModel.setEmail_Id(pCursor.getString(pCursor.getColumnIndex("Email_Id")));
            hospitalModel.setLocal_Area(pCursor.getString(pCursor.getColumnIndex("Local_Area")));
            hospitalModel.setMobile(pCursor.getString(pCursor.getColumnIndex("Mobile")));
            hospitalModel.setAddress1(pCursor.getString(pCursor.getColumnIndex("Address_One")));
            hospitalModel.setAddress2(pCursor.getString(pCursor.getColumnIndex("Address_Two")));
            hospitalModel.setHospital_Account_Number(pCursor.getString(pCursor.getColumnIndex("Account_Number")));
            hospitalModel.setHospital_Classification(pCursor.getString(pCursor.getColumnIndex("Hospital_Classification")));
            hospitalModel.setCity_Name(pCursor.getString(pCursor.getColumnIndex("City")));

            hospitalList.add(hospitalModel);

        } while (pCursor.moveToNext());
        return hospitalList;
    }

    /**
     * Returns contact rows for one hospital, or an empty list when none match or an exception
     * occurs.
     */
    public List<HospitalModel> getHospitalContactDetailsWith(int pHospitalCode) {
        List<HospitalModel> mListModel = new ArrayList<>();
        Cursor mCursor = null;
        try {
            DBConnectionOpen();
            // For pHospitalCode 12 the query ends in Hospital_Code ='12'; SQLite converts the
            // quoted text to a number against the INT column, so it still matches rows holding 12.
            String mSelectQuery = "Select * from " + "mst_Hospital_Contact_Details" + " where " + "Hospital_Code" + " ='" + pHospitalCode + "'";
            mCursor = mSQLiteDatabase.rawQuery(mSelectQuery, null);
            if (mCursor != null && mCursor.getCount() > 0) {
                mListModel = getHospitalContactDetailsFromCursor(mCursor);
            }
        } catch (Exception exception) {

        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
            DBConnectionClose();
        }
        return mListModel;
    }

    /**
     * Each contact comes back as a HospitalModel, with Hospital_Code mapped into Hospital_Id;
     * Created_By is stored but not read here.
     */
    private List<HospitalModel> getHospitalContactDetailsFromCursor(Cursor pCursor) {
        List<HospitalModel> contactList = new ArrayList<HospitalModel>();
        pCursor.moveToFirst();
        do {
            HospitalModel aItem = new HospitalModel();
            aItem.setHospital_Name(pCursor.getString(pCursor.getColumnIndex("Hospital_Name")));
            aItem.setHospital_Id(pCursor.getInt(pCursor.getColumnIndex("Hospital_Code")));
            aItem.setContact_Name(pCursor.getString(pCursor.getColumnIndex("Contact_Name")));
            aItem.setContact_Email_Id(pCursor.getString(pCursor.getColumnIndex("Contact_Email_Id")));
            aItem.setContact_Id(pCursor.getInt(pCursor.getColumnIndex("Contact_Id")));
            aItem.setContact_Mobile(pCursor.getString(pCursor.getColumnIndex("Contact_Mobile")));
            aItem.setDesignation(pCursor.getString(pCursor.getColumnIndex("Designation")));
            contactList.add(aItem);

        } while (pCursor.moveToNext());
        return contactList;
    }


    /**
     * Receives the outcome of getHospitalDetails; a failure always carries the fixed string
     * "FAILURE".
     */
    public interface GetDoctorListCB {
        void GetDoctorListSuccessCB(List<HospitalModel> mDoctorDetailsList);
        void GetDoctorListFailureCB(String mHttpError);
    }


    /**
     * Set through setGetDoctorListCB; every reporting path in getHospitalDetails dereferences it.
     */
    GetDoctorListCB getDoctorListCB;

    /**
     * Sends the company code, the user code, the literal "NA" and the accompanist list. With no
     * network, failure is reported synchronously before this method returns; otherwise the result
     * arrives later through the enqueued callback.
     */
    public void getHospitalDetails(LstAccompanist pAccomanistList) {
        try {
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                CustomerService pCustomerService = RetrofitAPIBuilder
                        .getInstance().create(CustomerService.class);
                // The callback is typed on String results and passed through a raw cast
                pCustomerService
                        .getHospitalDetails(PreferenceUtils.getCompanyCode(mContext), PreferenceUtils.getUserCode(mContext), "NA", pAccomanistList)
                        .enqueue((Callback<APIResponse<HospitalModel>>) (Callback) new Callback<APIResponse<String>>() {

                            @Override
                            public void onResponse(
                                    Call<APIResponse<String>> call,
                                    Response<APIResponse<String>> response) {
                                // Retrofit gives a null body for non-2xx responses, so HTTP errors
                                // also reach the failure branch below.
                                APIResponse<String> responce = response.body();
                                // A response with no body is reported through the failure
                                // callback.
                                if (responce != null) {
                                    // The unchecked cast does not inspect the elements, so a
                                    // result whose elements are not HospitalModel fails only when
                                    // a consumer reads one.
                                    getDoctorListCB.GetDoctorListSuccessCB((List<HospitalModel>) (List) responce.getResult());
                                } else {
                                    getDoctorListCB.GetDoctorListFailureCB("FAILURE");
                                }
                            }

                            @Override
                            public void onFailure(Call<APIResponse<String>> call,
                                                  Throwable t) {
                                // Covers transport and conversion errors; the Throwable is dropped
                                // and only the fixed string is passed on.
                                getDoctorListCB.GetDoctorListFailureCB("FAILURE");
                            }
                        });
            } else {
                // The offline case reports the same string as a server failure.
                getDoctorListCB.GetDoctorListFailureCB("FAILURE");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Replaces any earlier callback; only the most recently set one receives results, including
     * those of requests already in flight.
     */
    public void setGetDoctorListCB(GetDoctorListCB getDoctorListCB) {
        this.getDoctorListCB = getDoctorListCB;
    }
}
