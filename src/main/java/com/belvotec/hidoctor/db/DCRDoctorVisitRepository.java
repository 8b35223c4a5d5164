package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.EDDoctorLocationInfo;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.DateHelper;
import java.util.List;
import java.util.Locale;
import retrofit2.Retrofit;
import android.database.Cursor;
import android.util.Log;
import com.belvotec.hidoctor.API.service.DCRDoctorVisitService;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.network.NetworkUtils;
import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.belvotec.hidoctor.models.DCRHeader;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import android.widget.Toast;
import com.google.gson.Gson;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.User;

public class DCRDoctorVisitRepository {

    /**
     * Source of connections: DBConnectionOpen asks it for a writable database each time, and its
     * helpers supply the IN-list text of several queries and the last inserted row id of a table.
     */
    private DatabaseHandler dbHandler = null;
    /**
     * The one connection shared by every method of this instance. It stays null until
     * DBConnectionOpen first runs, so DBConnectionClose, and the methods that use the field
     * without opening it, need an earlier open on the same instance.
     */
    private SQLiteDatabase database = null;

    /**
     * Receives the reinsert errors written when a duplicate doctor visit is refused on one of the
     * insert paths.
     */
    private static final LogTracer LOG_TRACER = LogTracer.instance(DCRDoctorVisitRepository.class);

    /*Table name*/

    public static final String TABLE_DOCTOR_VISIT_TRACKER = "tran_DCR_Doctor_visit_Tracker";
    /**
     * Table names used by the create statements; most queries spell the same names inline, so
     * renaming a table means changing both the constant and every literal.
     */
    public static final String TABLE_HOURLY_REPORT_CUSTOMERS = "tran_hourly_report_customers";
    public static final String TABLE_DOCTOR_VISIT = "tran_DCR_Doctor_visit";
    public static final String TABLE_ED_DOCTOR_LOCATION_INFO = "tran_ED_Doctor_Location_Info";
    // Column names
    public static final String BUSINESS_STATUS_NAME = "Business_Status_Name";
    /**
     * Column names of the visit tables. Some insert paths use these constants while others write
     * the same names as string literals, so a column rename has to update both forms to keep reads
     * and writes aligned.
     */
    public static final String CALL_OBJECTIVE_NAME = "Call_Objective_Name";
    public static final String BUSINESS_STATUS_ID = "Business_Status_ID";
    public static final String CALL_OBJECTIVE_ID = "Call_Objective_ID";
    public static final String DCR_VISIT_CODE = "DCR_Visit_Code";
    public static final String REMARKS = "Remarks";
    public static final String VISIT_TIME = "Visit_Time";
    public static final String VISIT_MODE = "Visit_Mode";
    public static final String SPECIALITY_NAME = "Speciality_Name";
    public static final String E_DETAILING_TIME = "E_Detailed_Time";
    public static final String DOCTOR_NAME = "Doctor_name";
    public static final String DOCTOR_CODE = "Doctor_Code";
    public static final String DCR_ID = "DCR_Id";
    public static final String DOCTOR_REGION_CODE = "Doctor_Region_Code";
    public static final String UID = "Unique_id";
    public static final String DOCTOR_ID = "Doctor_Id";
    public static final String SPECIALITY_CODE = "SPECIALITY_CODE";
    /**
     * IS_CUSTOMER_DATA_INHERITED and ISDOCTOR_INHERIT hold the same text and so name the same
     * column.
     */
    public static final String IS_CUSTOMER_DATA_INHERITED = "IsDoctorInherit";
    public static final String FLAG = "Flag";
    public static final String DCR_STATUS = "DCR_Status";
    public static final String MODIFIED_ENTITY = "Modified_Entity";
    public static final String DOCTOR_REGION_NAME = "Doctor_Region_Name";
    public static final String DOCTOR_LOCATION_ID = "Doctor_Location_Id";
    public static final String DOCTOR_VISIT_DATE_TIME = "Doctor_Visit_Date_Time";
    public static final String CATEGORY_CODE = "Category_Code";
    public static final String CATEGORY_NAME = "Category_Name";
    public static final String ISDOCTOR_INHERIT = "IsDoctorInherit";
    public static final String ISDIGITAL_SIGNATURE_SUBMITTED = "IsDigital_Signature_Submitted";
    public static final String LINE_OF_BUISINESS = "Line_Of_Buisiness";
    /**
     * DISTANCE_FENCING and Km_In_Deviation1 hold the same text; the doctor visit table uses
     * Km_In_Deviation, while the e-detailing location table stores its distance under the suffixed
     * name.
     */
    public static final String DISTANCE_FENCING = "Km_In_Deviation1";
    public static final String GEO_FENCING_DEVIATION_REMARKS = "Geo_Fencing_Deviation_Remarks";
    /**
     * The visit tables spell this column Lattitude; the hourly-report customer table spells its
     * own coordinate column Latitude, and its reads and writes use that spelling.
     */
    public static final String LATTITUDE = "Lattitude";
    public static final String LONGITUDE = "Longitude";
    public static final String POBAMOUNT = "POBAmount";
    public static final String IS_CP_DOCTOR = "IS_Cp_Doctor";
    public static final String IS_ACC_DOCTOR = "Is_Acc_Doctor";
    public static final String MDL_Number = "MDL_Number";
    public static final String DCR_ACTUAL_DATE = "DCR_Actual_Date";
    public static final String DCR_CODE = "DCR_Code";
    public static final String PAGE_SOURCE = "Page_source";
    public static final String Km_In_Deviation = "Km_In_Deviation";
    public static final String Km_In_Deviation1 = "Km_In_Deviation1";
    public static final String HOSPITAL_NAME = "Hospital_Name";
    public static final String ORDER_COUNT = "Order_Count";
    public static final String CAMPAIGN_CODE = "Campaign_Code";
    public static final String SAMPLE_CHECK_BOX = "Sample_Check_Box";
    public static final String DETAILED_CHECK_BOX = "Detailed_Check_Box";
    public static final String NO_CHEMIST_VISIT = "No_Chemist_Check_Box";
    public static final String CHEMIST_VISIT_WITHOUT_RCPA = "Chemist_Visit_Without_RCPA";
    public static final String POB_CHECK_BOX = "POB_Check_Box";
    public static final String POB_AMOUNT = "POB_Amount";
    public static final String PUNCH_START_TIME = "PunchStartTime";
    public static final String PUNCH_END_TIME = "PunchEndTime";
    public static final String PUNCH_STATUS = "PunchStatus";
    public static final String PUNCH_UTC_DATE_TIME = "PunchUTCZone";
    public static final String PUNCH_TIME_ZONE = "PunchTimeZone";
    public static final String PUNCH_OFFSET_ZONE = "PunchOffSet";
    public static final String VISIT_TYPE = "Visit_Type";
    public static final String VISIT_TYPE_NAME = "Visit_Type_Name";
    public static final String MODE_TYPE = "Mode_Type";
    public static final String MODE_VALUE = "Mode_Value";
    public static final String REASON_NOT_MET = "Reason_Not_Met";
    public static final String REASON_ID = "Reason_Id";
    public static final String IS_CALL_AVERAGE = "Is_Call_Average";
    public static final String IS_COVERAGE = "Is_Coverage";
    public static final String IS_VALID_VISIT = "Is_Valid_Visit";
    public static final String VISIT_ID = "Visit_Id";
    public static final String DCR_VISIT_TRACKER_ID = "Doctor_Visit_Tracker_Id";
    public static final String LOCATION_MODE = "Location_Mode";

    /**
     * Listeners filled by the Set methods near the end of the class. Each stays null until set,
     * and each later Set call replaces the earlier one, so one instance reports to one listener of
     * each kind at a time.
     */
    private GetApiResponse getApiResponse;
    private GetDCRDoctorVisitCB getDCRDoctorVisitCB;
    private GetDoctorsVisitFeedbackListener getDoctorVisitFeedbackListener;
    private GetEDDoctorLocationInfo getEDDoctorLocationInfo;
    private InsertUpdateDeleteDCRDoctorVisitCB insertUpdateDeleteDCRDoctorVisitCB;
    private Retrofit retrofit;
    private SurveyDetails surveyDetails;

    /**
     * Read once in the constructor; later preference changes are not seen by this instance.
     */
    private int USER_ROLE  = 0;
    /**
     * Kept for preference reads, the other repositories built on demand, toasts and dialogs.
     */
    private Context mcontext;


    public DCRDoctorVisitRepository(Context context) {
        // Building the repository opens nothing; the first DBConnectionOpen creates the
        // connection.
        dbHandler = new DatabaseHandler(context);
        USER_ROLE = PreferenceUtils.getRole(context);
        this.mcontext = context;
    }


    /**
     * Assigns the shared field. SQLiteOpenHelper hands back its cached database while that
     * database is still open, so a repeated open without a close does not stack connections.
     */
    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * Closes only when the connection is open, so a second close after a helper already closed it
     * does nothing; it still needs a non-null field, which only DBConnectionOpen sets.
     */
    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * SQL for the feedback table: one row per detailed date and customer with a rating, free text
     * and an IS_Synced marker that starts as given by the caller and is set to 1 by
     * updateDoctorVisitFeedbackAfterUploaded.
     */
    public static String Create_Doctor_Visit_FeedBack() {
        String query = "CREATE TABLE IF NOT EXISTS " + "tran_ED_Doctor_Visit_Feedback" + "(" + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," + "Detailed_Date" + " TEXT," + "Customer_Code" + " TEXT," + "Customer_Region_Code" + " TEXT," + "Visit_Rating" + " INT," + "Visit_Feedback" + " TEXT," + "IS_Synced" + " INT" + ");";
        return query;
    }

    /**
     * SQL for the hourly-report customer table, refilled wholesale by
     * hourlyReportCustomerBulkInsert; its coordinate column is Latitude, not the Lattitude of the
     * visit tables.
     */
    public static String Create_Hourly_Report_Customer_Table() {
        String query = "CREATE TABLE IF NOT EXISTS " + TABLE_HOURLY_REPORT_CUSTOMERS + "(" + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," + "Customer_Code" + " TEXT," + "Customer_Name" + " TEXT," + "Customer_Region_Code" + " TEXT," + "Customer_Region_Name" + " TEXT," + CATEGORY_NAME + " TEXT," + CATEGORY_CODE + " TEXT," + VISIT_TIME + " TEXT," + VISIT_MODE + " TEXT," + SPECIALITY_NAME + " TEXT," + MDL_Number + " TEXT," + DCR_ACTUAL_DATE + " TEXT," + "Latitude" + " TEXT," + LONGITUDE + " TEXT," + "Customer_Entity_Type" + " TEXT" + ");";
        return query;
    }

    /**
     * With both selectedDoctorCode and date given, each asset updates the rows matching that date
     * and customer code, so for a list of several assets the last asset's values are the ones that
     * remain. With either argument null, every asset is inserted as a new row. The choice comes
     * from the arguments, not from whether a row exists, and an update that matches nothing writes
     * nothing.
     */
    public void insertOrupdateEDDoctorVisitFeedBack(List<DigitalAssets> digitalAssets, String selectedDoctorCode, String date) {
        ContentValues values = null;
        try {
            DBConnectionOpen();
            values = new ContentValues();

            for (DigitalAssets assets : digitalAssets) {

                // One ContentValues is reused across the loop, so clearing it stops fields of the
                // previous asset from leaking into this row.
                values.clear();
                values.put("Detailed_Date", assets.getDetailed_Date());
                values.put("Customer_Code", assets.getCustomer_Code());
                values.put("Customer_Region_Code", assets.getCustomer_Region_Code());
                values.put("Visit_Rating", assets.getVisit_Rating());
                values.put("Visit_Feedback", assets.getVisit_Feedback());
                values.put("IS_Synced", assets.getIs_Synched());

                if (selectedDoctorCode != null && date != null) {
                    // The where clause matches on date and customer code only; rows of the same
                    // customer in different regions are all overwritten together.
                    database.update("tran_ED_Doctor_Visit_Feedback", values, " Detailed_Date =? AND Customer_Code =? ", new String[]{date, selectedDoctorCode});
                } else {
                    database.insert("tran_ED_Doctor_Visit_Feedback", null, values);
                }
            }

        } catch (Exception e) {
        } finally {
            // Closing in finally keeps the shared connection from staying open after an exception,
            // which the empty catch above swallows without any report to the caller.
            DBConnectionClose();
            values = null;
        }

    }


    // Adding All  Doctors
    public void DoctorVisitBulkInsert(List<DCRDoctorVisit> lstDoctors) {

        // Replaces the whole doctor visit table with the given list. Visit times and modes are
        // normalised before writing, every row is written as signature-submitted and not yet
        // valid, and a doctor that checkDoctorHaveAlreadyVisitIdOrNot finds is logged instead of
        // inserted. Exceptions are not caught here; they reach the caller after the connection is
        // closed in finally.
        ContentValues values = null;
        try {
            DBConnectionOpen();
            values = new ContentValues();
            int Entryflag;

            // Clear the old rows
            database.delete(TABLE_DOCTOR_VISIT, null, null);

            // Because the delete above has no where clause, rows of every DCR are gone before the
            // loop starts; an empty list leaves the table empty.
            for (DCRDoctorVisit doctor : lstDoctors) {
                // The same ContentValues is reused for each doctor, so it is cleared first to keep
                // no column from the previous doctor.
                values.clear();
                values.put(DOCTOR_ID, doctor.getDoctor_Id());
                values.put(DOCTOR_REGION_CODE, doctor.getDoctor_Region_Code());
                values.put(DOCTOR_CODE, doctor.getDoctor_Code());
                values.put(DOCTOR_NAME, doctor.getDoctor_Name());
                values.put(SPECIALITY_NAME, doctor.getSpeciality_Name());
                // Lower-casing uses Locale.US so the stored mode does not change with the device
                // language; an empty or null mode is written unchanged.
                if (!TextUtils.isEmpty(doctor.getVisit_Mode())) {
                    values.put(VISIT_MODE, doctor.getVisit_Mode().toLowerCase(Locale.US));
                } else {
                    values.put(VISIT_MODE, doctor.getVisit_Mode());
                }
                // Visit_Time is written only when the visit has one; otherwise the column is left
                // out of the row and keeps its default.
                if (!TextUtils.isEmpty(doctor.getVisit_Time())) {

                    // Stripping the meridiem markers leaves only the clock part of the time.
                    // Example: "10:30:00 AM" becomes "10:30:00 " here and "10:30" after the cut
                    // below; both upper- and lower-case markers are removed.
                    doctor.setVisit_Time(doctor.getVisit_Time().replaceAll("AM", ""));
                    doctor.setVisit_Time(doctor.getVisit_Time().replaceAll("PM", ""));
                    doctor.setVisit_Time(doctor.getVisit_Time().replaceAll("am", ""));
                    doctor.setVisit_Time(doctor.getVisit_Time().replaceAll("pm", ""));

                    if (!TextUtils.isEmpty(doctor.getVisit_Mode())) {
                        doctor.setVisit_Mode(doctor.getVisit_Mode().replaceAll(" ", ""));
                    }
                    String visit_time = doctor.getVisit_Time();
                    // A time longer than four characters is cut to its first five. Example:
                    // "10:30:00 " becomes "10:30", "9:05 " (five characters after stripping) stays
                    // "9:05 " with its trailing space, and "9:05" of four characters is kept
                    // whole.
                    if (!TextUtils.isEmpty(visit_time) && !(visit_time.length() <=4)){
                        visit_time = visit_time.substring(0,5);
                        doctor.setVisit_Time(visit_time);
                    }


                    values.put(VISIT_TIME, doctor.getVisit_Time());
                }
                // The remaining fields are copied from the object as they are, with no conversion
                // or defaulting.
                values.put(IS_CP_DOCTOR, doctor.getIS_CP_Doctor());
                values.put(POBAMOUNT, doctor.getPOB_Amount());
                values.put(CATEGORY_CODE, doctor.getCategory_Code());
                values.put(IS_ACC_DOCTOR, doctor.getIs_Acc_Doctor());
                values.put(REMARKS, doctor.getRemarks());
                values.put(LATTITUDE, doctor.getLattitude());
                values.put(LONGITUDE, doctor.getLongitude());
                values.put(DCR_CODE, doctor.getDCR_Code());
                values.put(DCR_VISIT_CODE, doctor.getDCR_Visit_Code());
                values.put(MDL_Number, doctor.getMDL_Number());
                values.put(CATEGORY_NAME, doctor.getCategory_Name());
                values.put(LINE_OF_BUISINESS, doctor.getLine_Of_Business());
                values.put(GEO_FENCING_DEVIATION_REMARKS, doctor.getGeoFencingRemarks());
                values.put(Km_In_Deviation, doctor.getKm_In_Deviation());
                values.put(BUSINESS_STATUS_ID, doctor.getBusiness_Status_Id());
                values.put(CALL_OBJECTIVE_ID, doctor.getCall_Objective_ID());
                values.put(BUSINESS_STATUS_NAME, doctor.getStatus_Name());
                values.put(CALL_OBJECTIVE_NAME, doctor.getCall_Objective_Name());
                values.put(GEO_FENCING_DEVIATION_REMARKS, doctor.getGeoFencingRemarks());
                values.put(PAGE_SOURCE, doctor.getPageSource());
                values.put(IS_CUSTOMER_DATA_INHERITED, doctor.getIsDoctorInherit());
                values.put(CAMPAIGN_CODE, doctor.getCampaign_Code());
                values.put(SAMPLE_CHECK_BOX, doctor.getSampleChecked());
                values.put(DETAILED_CHECK_BOX, doctor.getDetailedChecked());
                values.put(NO_CHEMIST_VISIT, doctor.getNoChemistChecked());
                values.put(CHEMIST_VISIT_WITHOUT_RCPA, doctor.getChemistRCPAChecked());
                values.put(POB_CHECK_BOX, doctor.getPOBChecked());
                values.put(PUNCH_START_TIME, doctor.getCustomer_Met_StartTime());
                values.put(PUNCH_END_TIME, doctor.getCustomer_Met_EndTime());
                values.put(PUNCH_STATUS, doctor.getPunch_Status());
                values.put(PUNCH_OFFSET_ZONE, doctor.getPunch_OffSet());
                values.put(PUNCH_TIME_ZONE, doctor.getPunch_TimeZone());
                values.put(PUNCH_UTC_DATE_TIME, doctor.getUTC_DateTime());
                // Rows loaded here are always written as signature-submitted, whatever the source
                // object holds.
                values.put(ISDIGITAL_SIGNATURE_SUBMITTED, 1);
                values.put(VISIT_TYPE, doctor.getVisit_Type());
                values.put(VISIT_TYPE_NAME, doctor.getVisit_Type_Name());
                values.put(MODE_TYPE, doctor.getMode_Type());
                values.put(MODE_VALUE, doctor.getMode_Value());
                values.put(REASON_NOT_MET, doctor.getReason_Not_Met());
                values.put(REASON_ID, doctor.getReason_Id());
                values.put(IS_CALL_AVERAGE, doctor.getIs_Call_Average());
                values.put(IS_COVERAGE, doctor.getIs_Coverage());
                values.put(UID, doctor.getFlexiUniqueId());
                values.put(LOCATION_MODE, doctor.getLocation_mode());
                // Every new row starts with Is_Valid_Visit 0; updateDoctorVisitAsValid changes it
                // later and getDCRDoctorVisitForValidation reads only rows still at 0.
                values.put(IS_VALID_VISIT, 0);

                // The check opens and closes the shared connection itself, which is why the
                // connection is opened again on the next line before the insert. A non-zero result
                // is the Visit_Id of a row with the same doctor code and region whose DCR_Id
                // equals the visit's DCR id.
                Entryflag = checkDoctorHaveAlreadyVisitIdOrNot(doctor.getDoctor_Code(), doctor.getDCR_Id(), doctor.getDoctor_Region_Code());
                DBConnectionOpen();
                // Only 0 inserts; a found doctor is logged through LOG_TRACER and skipped, with no
                // dialog and no return value to tell the caller.
                if (Entryflag == 0) {
                    database.insert(TABLE_DOCTOR_VISIT, null, values);
                } else {
                    LOG_TRACER.e("DoctorVisitBulkInsert", "ON_CREATE", "", "", "Error : reinsert dr entry ", mcontext);
                }

            }

        } finally {
            values = null;

            // Runs even when an insert or a lookup threw, so the shared connection is not left
            // open.
            DBConnectionClose();
        }


    }


    /**
     * Inserts visits coming from digital-asset detailing without clearing the table, links each
     * new Visit_Id into the digital-signature table, and returns the row id of the most recent
     * insert attempt: 0 when nothing was inserted, -1 when SQLite refused that insert. A doctor
     * already visited on the current DCR date is skipped and the already-visited dialog is shown
     * after the loop.
     */
    public long doctorVisitBulkInsertFromDigitalAsset(List<DCRDoctorVisit> lstDoctors) {

        long id = 0;
        boolean isEntryTaken = false;
        DBConnectionOpen();
        try {
            // One ContentValues is built once and cleared at the top of each iteration.
            ContentValues values = new ContentValues();
            int entryFlag = 0;

            for (DCRDoctorVisit doctor : lstDoctors) {
                values.clear();

                // A new CustomerRepository per doctor; it supplies speciality and category for the
                // doctor's region and code.
                CustomerRepository customerRepo = new CustomerRepository(mcontext);
                // With either code empty there is nothing to look up, so the values carried by the
                // visit are used. With both present the customer data is used, and a missing
                // customer leaves the three columns out of the row.
                if(TextUtils.isEmpty(doctor.getDoctor_Region_Code()) || TextUtils.isEmpty(doctor.getDoctor_Code()))
                {
                    values.put(SPECIALITY_NAME, doctor.getSpeciality_Name());
                    values.put(CATEGORY_CODE, doctor.getCategory_Code());
                    values.put(CATEGORY_NAME, doctor.getCategory_Name());

                }
                else{
                    Customer customer=customerRepo.getDoctorsCategoryData(doctor.getDoctor_Region_Code(), doctor.getDoctor_Code());
                    if(customer!=null){
                        values.put(SPECIALITY_NAME, customer.getSpeciality_Name());
                        values.put(CATEGORY_CODE, customer.getCategory_Code());
                        values.put(CATEGORY_NAME, customer.getCategory_Name());
                    }
                }


                values.put(DCR_ID, doctor.getDCR_Id());
                values.put(DOCTOR_REGION_CODE, doctor.getDoctor_Region_Code());
                // Region name order: the visit's own name first, then the user's region name when
                // the codes match, then the accompanist table, which gives an empty string when it
                // has no row for the code.
                if (!TextUtils.isEmpty(doctor.getRegion_Name())) {
                    values.put(DOCTOR_REGION_NAME, doctor.getRegion_Name());
                } else {
                    // A null region code is not the user's own region. The user's own region takes its
                    // name from preferences, and any other region is treated as an accompanist's.
                    if (doctor.getDoctor_Region_Code() != null && doctor.getDoctor_Region_Code().equalsIgnoreCase(PreferenceUtils.getRegionCode(mcontext))) {
                        values.put(DOCTOR_REGION_NAME, PreferenceUtils.getRegionName(mcontext));
                    } else {
                        // This lookup opens and closes the shared connection, which is one reason
                        // the insert below reopens it.
                        values.put(DOCTOR_REGION_NAME, getRegionNameForAccompanist(doctor.getDoctor_Region_Code()));
                    }

                }
                values.put(DOCTOR_CODE, doctor.getDoctor_Code());
                values.put(DOCTOR_NAME, doctor.getDoctor_Name());
                values.put(VISIT_MODE, doctor.getVisit_Mode());
                values.put(VISIT_TIME, doctor.getVisit_Time());
                values.put(IS_CP_DOCTOR, doctor.getIS_CP_Doctor());
                values.put(POBAMOUNT, doctor.getPOB_Amount());
                values.put(IS_ACC_DOCTOR, doctor.getIs_Acc_Doctor());
                values.put(REMARKS, doctor.getRemarks());
                // Visit type 2 stores no location
                if (doctor.getVisit_Type() != Constants.VIRTUAL_VISIT) {
                    values.put(LATTITUDE, doctor.getLattitude());
                    values.put(LONGITUDE, doctor.getLongitude());
                    values.put(LOCATION_MODE, doctor.getLocation_mode());
                } else {
                    // Virtual visits store the marker NOT_FOUND in all three location columns
                    // instead of leaving them null, so readers can tell them from visits whose
                    // coordinates are simply missing.
                    values.put(LATTITUDE, "NOT_FOUND");
                    values.put(LONGITUDE, "NOT_FOUND");
                    values.put(LOCATION_MODE, "NOT_FOUND");
                }
                values.put(DCR_CODE, doctor.getDCR_Code());
                values.put(DCR_VISIT_CODE, doctor.getDCR_Visit_Code());
                values.put(MDL_Number, doctor.getMDL_Number());
                values.put(LINE_OF_BUISINESS, doctor.getLine_Of_Business());
                values.put(GEO_FENCING_DEVIATION_REMARKS, doctor.getGeoFencingRemarks());
                values.put(Km_In_Deviation, doctor.getKm_In_Deviation());
                values.put(PAGE_SOURCE, doctor.getPageSource());
                values.put(PUNCH_START_TIME, doctor.getCustomer_Met_StartTime());
                values.put(PUNCH_END_TIME, doctor.getCustomer_Met_EndTime());
                values.put(PUNCH_STATUS, doctor.getPunch_Status());
                values.put(PUNCH_UTC_DATE_TIME, doctor.getUTC_DateTime());
                values.put(PUNCH_TIME_ZONE, doctor.getPunch_TimeZone());
                values.put(PUNCH_OFFSET_ZONE, doctor.getPunch_OffSet());
                // Unlike DoctorVisitBulkInsert, the signature flag here is taken from the visit
                // object.
                values.put(ISDIGITAL_SIGNATURE_SUBMITTED, doctor.getIsDigital_Signature_Submitted());
                values.put(VISIT_TYPE, doctor.getVisit_Type());
                values.put(VISIT_TYPE_NAME, doctor.getVisit_Type_Name());
                values.put(MODE_TYPE, doctor.getMode_Type());
                values.put(MODE_VALUE, doctor.getMode_Value());
                values.put(REASON_NOT_MET, doctor.getReason_Not_Met());
                values.put(REASON_ID, doctor.getReason_Id());
                values.put(IS_CALL_AVERAGE, doctor.getIs_Call_Average());
                values.put(IS_COVERAGE, doctor.getIs_Coverage());
                // Unique_id is always blank for rows from this path, while DoctorVisitBulkInsert
                // and InsertDCRDoctorVisitData store the visit's unique id.
                values.put(UID, "");
                // New rows start as not yet validated, as on every insert path of this class.
                values.put(IS_VALID_VISIT, 0);

                // The duplicate lookup runs only for doctors with a code, against the DCR date
                // from preferences converted with DateHelper.getDBFormat; a match sets entryFlag
                // to 1 and isEntryTaken, which drives the dialog in finally.
                if (!TextUtils.isEmpty(doctor.getDoctor_Code())) {
                    isEntryTaken = checkDoctorExists(
                            DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mcontext), "dd-MMM-yyyy"),
                            doctor.getDoctor_Code(), doctor.getDoctor_Region_Code());
                    if (isEntryTaken) {
                        entryFlag = 1;
                        LOG_TRACER.e("doctorVisitBulkInsertFromDigitalAsset", "ON_CREATE", "", "", "Error : reinsert dr entry ", mcontext);

                    } else {
                        entryFlag = 0;
                    }

                }

                // Reopen, because checkDoctorExists and the region lookup above close the shared
                // connection.
                DBConnectionOpen();
                if (entryFlag == 0) {
                    // Visit_Id is the table's autoincrement integer key, so the returned row id is
                    // the new Visit_Id; it is then written into the digital-signature rows of the
                    // same date and customer while the connection is still open.
                    id = database.insert(TABLE_DOCTOR_VISIT, null, values);
                    updateVisitIdForDigitalSignatureFromDetailing(doctor.getDCR_Id(),
                            id, DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mcontext), "dd-MMM-yyyy"), doctor.getDoctor_Code());
                }

            }

        } finally {
            // Showing the dialog in finally means it also appears when an insert threw after a
            // duplicate was found; the exception itself still propagates to the caller.
            if (isEntryTaken) {
                digitalSignatureAvailableAlert();

            }
            DBConnectionClose();
        }
        return id;

    }

    /**
     * Result of the survey request in getSurveyDetailsForCustomer; each request ends in exactly
     * one of the two methods.
     */
    public interface SurveyDetails {
        void surveyFailure(String errorMsg);

        void surveySuccess(APIResponse response);
    }

    /**
     * Write outcome listener. The int passed on success is the new or updated Visit_Id for visit
     * inserts, the row id for the single and tracker inserts, and the API status number for the
     * tracker upload.
     */
    public interface InsertUpdateDeleteDCRDoctorVisitCB {
        void getInsertUpdateDeleteDCRDoctorVisitFailureCB(String errorMsg);

        void getInsertUpdateDeleteDCRDoctorVisitSuccessCB(int rowsAffected);
    }

    /**
     * List results of visit reads. Local reads and API reads report through the same two methods,
     * so a listener cannot tell the source apart from the call alone.
     */
    public interface GetDCRDoctorVisitCB {
        void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> lstDoctorVisit);

        void getDCRDoctorVisitFailureCB(String errorMsg);
    }

    /**
     * Location rows read from the e-detailing location table, either the full mapping or
     * coordinates only.
     */
    public interface GetEDDoctorLocationInfo {
        void getEDDoctorLocationInfoSuccessCB(List<EDDoctorLocationInfo> lstEdDoctorLocation);

        void getEDDoctorLocationInfoFailureCB(String errorMsg);
    }

    /**
     * Raw reply of the e-detailing delete request; the method names are shared with the location
     * listener, and the success method can receive a null body.
     */
    public interface GetApiResponse {
        void getEDDoctorLocationInfoSuccessCB(APIResponse status);

        void getEDDoctorLocationInfoFailureCB(String errorMsg);
    }

    /**
     * Feedback rows read from the feedback table, either for one date and customer or all rows not
     * yet synced.
     */
    public interface GetDoctorsVisitFeedbackListener {
        void getDoctorVisitSuccessListener(List<DigitalAssets> lstDoctor);

        void getDoctorVisitFailureListener(String errorMsg);
    }

/*
 * Local database queries and API calls for doctor visits of a daily call report.
 */

    public String getRegionNameForAccompanist(String regiondCode) {
        // Looks up the region name in the accompanist master table and returns the first match, or
        // an empty string when none matches. It opens and closes the shared connection itself.
        Cursor cursor = null;
        String regionName = "";
        try {
            DBConnectionOpen();
            String query = "select Region_Name from mst_Accompanist_Details where " +
                    "Region_Code = ?";
            // String.valueOf turns a null code into the text "null", so a null region code matches
            // only a row stored with that text and otherwise leaves the name empty.
            cursor = database.rawQuery(query, new String[]{String.valueOf(regiondCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int regionNameIndex = cursor.getColumnIndex("Region_Name");
                regionName = cursor.getString(regionNameIndex);
            }
            cursor.close();

        } finally {

            DBConnectionClose();
        }
        return regionName;
    }
    /**
     * Writes the new Visit_Id and DCR_Id into digital-signature rows of the same DCR date and
     * customer code. It uses the shared connection without opening or closing it, so it must run
     * while the caller holds it open, as doctorVisitBulkInsertFromDigitalAsset does right after
     * its insert. Errors are only logged.
     */
    private void updateVisitIdForDigitalSignatureFromDetailing(int dcrid, long Visit_Id, String dcrDateStr, String customerCode) {
        try {

            database.execSQL("Update tran_DCR_Digital_Signature set Visit_Id = ? , DCR_Id = ?  where DCR_Actual_Date = ? and Visited_Customer_Code = ?",
                    new Object[]{String.valueOf(Visit_Id), dcrid, String.valueOf(dcrDateStr), String.valueOf(customerCode)});

        }catch (Exception e) {
            Log.d("parm updateDAQuery", e.getMessage());

        }
    }
    /**
     * Inserts one visit with the columns listed here and reports the new row id through the insert
     * listener, which must be set before the call. The visit's own Visit_Id is not written, so
     * SQLite assigns a fresh one.
     */
    public void doctorVisitSingleInsert(DCRDoctorVisit dcrDoctorVisit){
        DBConnectionOpen();
        try {
            int responseValue;
            ContentValues values = new ContentValues();
            values.clear();
            values.put("DCR_Id", dcrDoctorVisit.getDCR_Id());
            values.put("Doctor_Region_Code", dcrDoctorVisit.getDoctor_Region_Code());
            values.put("Doctor_Code", dcrDoctorVisit.getDoctor_Code());
            values.put("Doctor_name", dcrDoctorVisit.getDoctor_Name());
            values.put("Speciality_Name", dcrDoctorVisit.getSpeciality_Name());
            values.put("Visit_Mode", dcrDoctorVisit.getVisit_Mode());
            values.put("Visit_Time", dcrDoctorVisit.getVisit_Time());
            values.put("IS_Cp_Doctor", dcrDoctorVisit.getIS_CP_Doctor());
            values.put("POBAmount", dcrDoctorVisit.getPOB_Amount());
            values.put("Category_Code", dcrDoctorVisit.getCategory_Code());
            values.put("Is_Acc_Doctor", dcrDoctorVisit.getIs_Acc_Doctor());
            values.put("Remarks", dcrDoctorVisit.getRemarks());
            values.put("Lattitude", dcrDoctorVisit.getLattitude());
            values.put("Longitude", dcrDoctorVisit.getLongitude());
            values.put("DCR_Code", dcrDoctorVisit.getDCR_Code());
            values.put("DCR_Visit_Code", dcrDoctorVisit.getDCR_Visit_Code());
            values.put("MDL_Number", dcrDoctorVisit.getMDL_Number());
            values.put("Category_Name", dcrDoctorVisit.getCategory_Name());
            values.put("Line_Of_Buisiness", dcrDoctorVisit.getLine_Of_Business());
            values.put("Geo_Fencing_Deviation_Remarks", dcrDoctorVisit.getGeoFencingRemarks());
            values.put("Km_In_Deviation", dcrDoctorVisit.getKm_In_Deviation());
            values.put("Location_Mode", dcrDoctorVisit.getLocation_mode());
            values.put("Page_source", dcrDoctorVisit.getPageSource());
            values.put("IsDoctorInherit", dcrDoctorVisit.getIsDoctorInherit());
            values.put("IsDigital_Signature_Submitted", dcrDoctorVisit.getIsDigital_Signature_Submitted());
            // Unique id is stored blank and the row starts as not yet validated.
            values.put("Unique_id", "");
            values.put("Is_Valid_Visit",0);


            long val;
            val = database.insert("tran_DCR_Doctor_visit", null,
                    values);
            // SQLiteDatabase.insert returns -1 when it rejects a row, and that -1 is passed on
            // unchanged; the long row id is narrowed to int for the listener.
            responseValue = (int) val;
            insertUpdateDeleteDCRDoctorVisitCB.getInsertUpdateDeleteDCRDoctorVisitSuccessCB(responseValue);
        }finally {
            DBConnectionClose();
        }

    }

    /**
     * Requests visits of a region between two dates and hands the result list to the visit
     * listener. Without a network the failure method is called at once with "No Network";
     * otherwise the answer arrives later from the enqueued call.
     */
    public void GetDCRDoctorVisitFromAPI(String regionCode, String fromDate, String toDate) {
        if(NetworkUtils.isNetworkAvailable(mcontext))
        {
            // The Retrofit instance comes from RetrofitAPIBuilder.getInstance and the service
            // proxy is created for each request.
            Retrofit retrofitAPIBuilder = RetrofitAPIBuilder.getInstance();retrofitAPIBuilder.create(DCRDoctorVisitService.class)
                    .GetDCRDoctorVisit(regionCode, fromDate, toDate).enqueue(
                    new Callback<APIResponse<DCRDoctorVisit>>() {
                        @Override
                        public void onResponse(Call<APIResponse<DCRDoctorVisit>> call, Response<APIResponse<DCRDoctorVisit>> response) {
                            // A null body, a status other than 1 and a transport failure all end
                            // in the failure method, with messages that tell the three cases
                            // apart.
                            APIResponse<DCRDoctorVisit> data = response.body();

                            if(data != null)
                            {
                                if(data != null && data.getStatus() == 1) {
                                    List<DCRDoctorVisit> dcrDoctorVisitList = data.getResult();
                                    getDCRDoctorVisitCB.getDCRDoctorVisitSuccessCB(dcrDoctorVisitList);

                                } else {
                                    // Example: status 0 with message "x" produces the text "status
                                    // - 0, Message : x".
                                    getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB("status - " + data.getStatus() + ", Message : " + data.getMessage());

                                }
                            }
                            else
                            {
                                getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB("response null - No Records");
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<DCRDoctorVisit>> call, Throwable t) {

                            // The message carries the onFailure prefix followed by the exception
                            // text.
                            getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB("onFailure :" + t.getMessage());
                        } }

            );
        }
        else
        {
            getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB("No Network");
        }
    }

    /**
     * Same flow as GetDCRDoctorVisitFromAPI with a parameter object, but with no network check
     * first; without a connection the call fails and onFailure passes the exception message on.
     */
    public void GetDCRDoctorVisitFromAPIV59(DCRParameterV59 dcrParameterV59) {
        Retrofit retrofitAPIBuilder =  RetrofitAPIBuilder.getInstance();retrofitAPIBuilder.create(DCRDoctorVisitService.class)
                .GetDCRDoctorVisitV59(dcrParameterV59).enqueue(
                        new Callback<APIResponse<DCRDoctorVisit>>() {
                            @Override
                            public void onResponse(Call<APIResponse<DCRDoctorVisit>> call, Response<APIResponse<DCRDoctorVisit>> response) {
                                APIResponse<DCRDoctorVisit>data = response.body();
                                // A null body and a status other than 1 share the message "No
                                // records found", so a listener cannot tell them apart.
                                if (data != null && data.getStatus() == 1) {
                                    List<DCRDoctorVisit> dcrDoctorVisitList = data.getResult();
                                    getDCRDoctorVisitCB.getDCRDoctorVisitSuccessCB(dcrDoctorVisitList);
                                } else {
                                    getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB("No records found");

                                }
                            }

                            @Override
                            public void onFailure(Call<APIResponse<DCRDoctorVisit>> call, Throwable t) {

                                getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB(t.getMessage());
                            }
                        }

                );
    }

    // APIFlag 0 reads the doctor visits of the date from the local database, otherwise from the API
    public void getDCRDoctorVisitDataBasedOnDate(String RegionCode, String dcrDate, int APIFlag) {
        // Both branches report through getDCRDoctorVisitCB: the local branch before returning, the
        // API branch later from the enqueued call.
        String DoctorVisitSelectQuery = "";

        if (APIFlag == 0) {

            // Returns visits of every DCR master row of that date with Flag 1. The hospital name
            // comes from customer personal info and becomes 'Others' when the join finds no row or
            // the name is empty: NULL and '' both give 'Others', while a stored name is kept. A
            // doctor with several personal-info rows appears once per row.
            DoctorVisitSelectQuery = "SELECT tran_DCR_Doctor_visit.DCR_Id,PunchStartTime,PunchEndTime, Visit_Id, Doctor_Id,"
                    + " Doctor_Region_Code, Doctor_Code, Doctor_name, Speciality_Name, Category_Code,"
                    + " tran_DCR_Doctor_visit.Category_Name, Visit_Mode, Visit_Time, MDL_Number,"
                    + "CASE WHEN ifnull(tbl_Customer_Personal_info .HOSPITAL_NAME,'')='' THEN 'Others' ELSE"
                    + " tbl_Customer_Personal_info .HOSPITAL_NAME END AS HOSPITAL_NAME"
                    + " FROM tran_DCR_Doctor_visit INNER JOIN tran_DCR_Master AS tran_DCR_Master ON"
                    + " tran_DCR_Master.DCR_Id = tran_DCR_Doctor_visit.DCR_Id"
                    + " LEFT JOIN tbl_Customer_Personal_info ON Doctor_Code=tbl_Customer_Personal_info.CUSTOMER_CODE"
                    + " WHERE tran_DCR_Master.DCR_Actual_Date = ? AND tran_DCR_Master.Flag = 1 ";

            try {
                DBConnectionOpen();
                Cursor cursor = null;
                // dcrDate must already be in the text form stored in DCR_Actual_Date, since the
                // comparison is on text.
                cursor = database.rawQuery(DoctorVisitSelectQuery, new String[]{String.valueOf(dcrDate)});

                // The mapper reads exactly the columns selected above, including the HOSPITAL_NAME
                // alias and the two punch times.
                List<DCRDoctorVisit> dcrDoctor = getDoctorDetailsFromDoctoVisitCursor(cursor);
                cursor.close();
                // The cursor is closed before the listener runs, so the listener works only on the
                // mapped list.
                getDCRDoctorVisitCB.getDCRDoctorVisitSuccessCB(dcrDoctor);

            } catch (Throwable t) {
                // Any error, in the query or in the mapping, goes to the failure method with its
                // message.
                getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB(t.getMessage());
            } finally {

                DBConnectionClose();
            }
        }
        else
        {

            // The API branch asks for a single day by using dcrDate as both start and end date,
            // with status ALL, and sends RegionCode as the user code.
            DCRParameterV59 dcrParameterV59 = new DCRParameterV59();
            dcrParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(mcontext));
            dcrParameterV59.setUserCode(RegionCode);
            dcrParameterV59.setStartDate(dcrDate);
            dcrParameterV59.setEndDate(dcrDate);
            dcrParameterV59.setDCRStatus("ALL");
            dcrParameterV59.setFlag("F");
            GetDCRDoctorVisitForUserPerDayReport(dcrParameterV59);
        }

    }

    /**
     * Fetches per-day report visits for the parameter object. Success needs a non-null body with
     * status 1; anything else reports "No records found", and a transport error reports the
     * exception message.
     */
    private void GetDCRDoctorVisitForUserPerDayReport(DCRParameterV59 dcrParameterV59) {
        Retrofit retrofitAPIBuilder =  RetrofitAPIBuilder.getInstance();retrofitAPIBuilder.create(DCRDoctorVisitService.class)
                .GetDCRDoctorVisitUserPerDayReport(dcrParameterV59).enqueue(
                        new Callback<APIResponse<DCRDoctorVisit>>() {
                            @Override
                            public void onResponse(Call<APIResponse<DCRDoctorVisit>> call, Response<APIResponse<DCRDoctorVisit>> response) {
                                APIResponse<DCRDoctorVisit>data = response.body();
                                if (data != null && data.getStatus() == 1) {
                                    List<DCRDoctorVisit> dcrDoctorVisitList = data.getResult();
                                    getDCRDoctorVisitCB.getDCRDoctorVisitSuccessCB(dcrDoctorVisitList);

                                } else {
                                    getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB("No records found");

                                }
                            }

                            @Override
                            public void onFailure(Call<APIResponse<DCRDoctorVisit>> call, Throwable t) {

                                getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB(t.getMessage());
                            }
                        }

                );
    }

    /**
     * Turns a cursor from the date query into visit objects and returns an empty list, never null,
     * for a null or empty cursor. None of its fifteen column indexes is checked for -1, so the
     * query it serves must select all of them. The cursor is left open for the caller to close.
     */
    private List<DCRDoctorVisit> getDoctorDetailsFromDoctoVisitCursor(Cursor c) {
        DCRDoctorVisit dcrDoctorVisit;

        int DCRId, VisitId, doctorId;
        String doctorRegion, doctorcode, doctorname, specalityname, categorycode, visitmode, visittime,categoryname,MDLnumber,hospitalname,PunchStartTime,PunchEndTime;

        List<DCRDoctorVisit> dcrDoctorVisit_List = new ArrayList<>();

        if (c != null && c.getCount() > 0) {
            Log.d("CountCursor", ""+c.getCount());

            c.moveToFirst();

            // Column indexes are looked up once before the loop because they are the same for
            // every row.
            int DCRIdIndex = c.getColumnIndex("DCR_Id");
            int VisitIdIndex = c.getColumnIndex("Visit_Id");
            int DoctorIdIndex = c.getColumnIndex("Doctor_Id");
            int MDLNumber = c.getColumnIndex("MDL_Number");
            int doctorRegionIndex = c.getColumnIndex("Doctor_Region_Code");
            int doctorcodeIndex = c.getColumnIndex("Doctor_Code");
            int doctornameIndex = c.getColumnIndex("Doctor_name");
            int specalitynameIndex = c.getColumnIndex("Speciality_Name");
            int categorycodeIndex = c.getColumnIndex("Category_Code");
            int categorynameIndex = c.getColumnIndex("Category_Name");
            int visitmodeIndex = c.getColumnIndex("Visit_Mode");
            int visittimeIndex = c.getColumnIndex("Visit_Time");
            int HospitalNameIndex = c.getColumnIndex("HOSPITAL_NAME");
            int StartTime=c.getColumnIndex("PunchStartTime");
            int EndTime=c.getColumnIndex("PunchEndTime");
            do {
                dcrDoctorVisit = new DCRDoctorVisit();
                DCRId = c.getInt(DCRIdIndex);
                VisitId = c.getInt(VisitIdIndex);
                doctorId = c.getInt(DoctorIdIndex);
                doctorRegion = c.getString(doctorRegionIndex);
                doctorcode = c.getString(doctorcodeIndex);
                doctorname = c.getString(doctornameIndex);
                specalityname = c.getString(specalitynameIndex);
                categorycode = c.getString(categorycodeIndex);
                categoryname = c.getString(categorynameIndex);
                MDLnumber = c.getString(MDLNumber);
                visitmode = c.getString(visitmodeIndex);
                visittime = c.getString(visittimeIndex);
                hospitalname=c.getString(HospitalNameIndex);
                PunchStartTime=c.getString(StartTime);
                PunchEndTime=c.getString(EndTime);


                dcrDoctorVisit.setDCR_Id(DCRId);
                dcrDoctorVisit.setVisit_Id(VisitId);
                dcrDoctorVisit.setDoctor_Id(doctorId);
                dcrDoctorVisit.setDoctor_Region_Code(doctorRegion);
                dcrDoctorVisit.setDoctor_Code(doctorcode);
                dcrDoctorVisit.setDoctor_Name(doctorname);
                dcrDoctorVisit.setSpeciality_Name(specalityname);
                dcrDoctorVisit.setCategory_Code(categorycode);
                dcrDoctorVisit.setCategory_Name(categoryname);
                dcrDoctorVisit.setMDL_Number(MDLnumber);
                dcrDoctorVisit.setVisit_Mode(visitmode);
                dcrDoctorVisit.setVisit_Time(visittime);
                dcrDoctorVisit.setHospital_Name(hospitalname);
                dcrDoctorVisit.setCustomer_Met_StartTime(PunchStartTime);
                dcrDoctorVisit.setCustomer_Met_EndTime(PunchEndTime);

                // Each row becomes a new object, so the list holds one entry per cursor row in
                // cursor order.
                dcrDoctorVisit_List.add(dcrDoctorVisit);

            } while (c.moveToNext());

        }

        return dcrDoctorVisit_List;
    }

    /**
     * Returns nothing: for every visit that passes POB_Amount > 0 it copies POB_Amount into
     * POBAmount, matching rows by DCR_Id and Visit_Id. Example: a row holding POB_Amount '250'
     * ends with POBAmount '250'. Errors are swallowed.
     */
    public void getDcrDoctorVisitId() {
        String DoctorVisitSelectQuery = "";

        try {
            DBConnectionOpen();
            Cursor cursor = null;

            DoctorVisitSelectQuery = " select * from tran_DCR_Doctor_visit where POB_Amount > 0";

            // Reads the whole table, not one DCR, so every qualifying row of every DCR is copied.
            cursor = database.rawQuery(DoctorVisitSelectQuery, null);
            List<DCRDoctorVisit> dcrDoctor = getDetailstCursor(cursor);
            if (dcrDoctor != null && dcrDoctor.size() > 0) {
                for (DCRDoctorVisit dcr : dcrDoctor) {
                    // Each update writes the value the row already holds in POB_Amount, so running
                    // the method again changes nothing.
                    database.execSQL("Update tran_DCR_Doctor_visit set POBAmount = ? Where DCR_Id = ? AND Visit_Id = ?",
                            new Object[]{String.valueOf(dcr.getPOB_Amount()), String.valueOf(dcr.getDCR_Id()), String.valueOf(dcr.getVisit_Id())});
                }
            }
            cursor.close();
        } catch (Throwable t) {
            // failures are ignored
        }
        // The close sits after the catch rather than in a finally; it still runs after a swallowed
        // error.
        DBConnectionClose();
    }


    /**
     * Reads only Visit_Id, DCR_Id and POB_Amount from each row; an empty list for a null or empty
     * cursor.
     */
    public List<DCRDoctorVisit> getDetailstCursor(Cursor c) {
        DCRDoctorVisit dcrDoctorVisit;

        int DCRId, VisitId;
        String POBamount;

        List<DCRDoctorVisit> dcrDoctorVisit_List = new ArrayList<>();

        if (c != null && c.getCount() > 0) {
            Log.d("CountCursor", "" + c.getCount());

            c.moveToFirst();

            int VisitIdIndex = c.getColumnIndex("Visit_Id");
            int DCRIdIndex = c.getColumnIndex("DCR_Id");
            int POBamountIndex = c.getColumnIndex("POB_Amount");

            do {
                dcrDoctorVisit = new DCRDoctorVisit();
                VisitId = c.getInt(VisitIdIndex);
                DCRId = c.getInt(DCRIdIndex);
                POBamount = c.getString(POBamountIndex);

                dcrDoctorVisit.setVisit_Id(VisitId);
                dcrDoctorVisit.setDCR_Id(DCRId);
                dcrDoctorVisit.setPOB_Amount(POBamount);


                dcrDoctorVisit_List.add(dcrDoctorVisit);

            } while (c.moveToNext());

        }

        return dcrDoctorVisit_List;
    }

    /**
     * Reads all visits of one DCR and reports them through the visit listener, mapped without
     * visit-type or hospital fields. DCR_Id is an int concatenated into the SQL text.
     */
    public void getDCRDoctorVisitDataBasedOnDCRID(int DCR_Id) {
        String DoctorVisitSelectQuery = "";
        DoctorVisitSelectQuery = " SELECT  * FROM  tran_DCR_Doctor_visit"
                + " WHERE DCR_Id = " + DCR_Id;
        try {
            DBConnectionOpen();
            Cursor cursor = null;
            cursor = database.rawQuery(DoctorVisitSelectQuery, null);

            List<DCRDoctorVisit> dcrDoctor = getDetailsFromDoctoVisitCursor(cursor);
            cursor.close();
            // The listener runs before the finally close. If it calls another method of this
            // repository, that method closes the shared connection first and this close then finds
            // it closed, which DBConnectionClose tolerates.
            getDCRDoctorVisitCB.getDCRDoctorVisitSuccessCB(dcrDoctor);

        } catch (Throwable t) {
            getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB(t.getMessage());
        } finally {

            DBConnectionClose();
        }
    }

    /**
     * Same as getDCRDoctorVisitDataBasedOnDCRID plus the hospital name from a left join, mapped by
     * getDetailsFromDCRCursor; a doctor with no personal-info row gets a null hospital name here,
     * not 'Others'.
     */
    public void getDCRDoctorVisitDataBasedOnDCRIDWithHospitalName(int DCR_Id) {
        String DoctorVisitSelectQuery = "";
        DoctorVisitSelectQuery = " SELECT  tran_DCR_Doctor_visit .*,tbl_Customer_Personal_info .HOSPITAL_NAME FROM  tran_DCR_Doctor_visit LEFT JOIN "
                + "tbl_Customer_Personal_info ON Doctor_Code=tbl_Customer_Personal_info.CUSTOMER_CODE "
                + " WHERE DCR_Id = " + DCR_Id;
        try {
            DBConnectionOpen();
            Cursor cursor = null;
            cursor = database.rawQuery(DoctorVisitSelectQuery, null);

            List<DCRDoctorVisit> dcrDoctor = getDetailsFromDCRCursor(cursor);
            cursor.close();
            getDCRDoctorVisitCB.getDCRDoctorVisitSuccessCB(dcrDoctor);

        } catch (Throwable t) {
            getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB(t.getMessage());
        } finally {

            DBConnectionClose();
        }
    }

    // Only visits of the DCR that are not yet marked as valid
    public void getDCRDoctorVisitForValidation(int DCR_Id) {
        // Rows drop out of this result once updateDoctorVisitAsValid sets Is_Valid_Visit to any
        // non-zero value; mapping and reporting match
        // getDCRDoctorVisitDataBasedOnDCRIDWithHospitalName.
        String DoctorVisitSelectQuery = "";
        DoctorVisitSelectQuery = " SELECT  tran_DCR_Doctor_visit .*,tbl_Customer_Personal_info .HOSPITAL_NAME FROM  tran_DCR_Doctor_visit LEFT JOIN "
                + "tbl_Customer_Personal_info ON Doctor_Code=tbl_Customer_Personal_info.CUSTOMER_CODE "
                + " WHERE Is_Valid_Visit = 0"
                + " AND  DCR_Id = " + DCR_Id;

        try {
            DBConnectionOpen();
            Cursor cursor = null;
            cursor = database.rawQuery(DoctorVisitSelectQuery, null);

            List<DCRDoctorVisit> dcrDoctor = getDetailsFromDCRCursor(cursor);
            cursor.close();
            getDCRDoctorVisitCB.getDCRDoctorVisitSuccessCB(dcrDoctor);

        } catch (Throwable t) {
            getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB(t.getMessage());
        } finally {

            DBConnectionClose();
        }
    }

    /**
     * One visit by DCR and visit id, delivered as a list of zero or one element through the visit
     * listener, since Visit_Id is the table's primary key; mapped without visit-type fields.
     */
    public void GetDCRDoctorVisitDataBasedOnVisitId(int dcrId, int visitId) {
        String DoctorVisitSelectQuery = "";
        DoctorVisitSelectQuery = " SELECT * from tran_DCR_Doctor_visit" +
                " WHERE DCR_Id = " + dcrId +
                " AND Visit_Id = " + visitId;
        // The full SQL text is written to the debug log under VisitSelecQuery.
        Log.d("VisitSelecQuery", DoctorVisitSelectQuery);
        try {
            DBConnectionOpen();
            Cursor cursor = null;
            cursor = database.rawQuery(DoctorVisitSelectQuery, null);

            List<DCRDoctorVisit> dcrDoctor = getDetailsFromDoctoVisitCursor(cursor);
            cursor.close();
            getDCRDoctorVisitCB.getDCRDoctorVisitSuccessCB(dcrDoctor);

        } catch (Throwable t) {
            getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB(t.getMessage());
        } finally {

            DBConnectionClose();
        }
    }

    /**
     * Synchronous variant with hospital name and the fullest mapper: returns the mapped row, or
     * null when the row is missing or the read fails. Errors are printed, not reported.
     */
    public DCRDoctorVisit getDoctorVisitBasedOnVisitId(int dcrId, int visitId) {
        List<DCRDoctorVisit> list = new ArrayList<>();
        String DoctorVisitSelectQuery = "";
        DoctorVisitSelectQuery = " SELECT tran_DCR_Doctor_visit.* ,tbl_Customer_Personal_info .HOSPITAL_NAME FROM tran_DCR_Doctor_visit"
                + " LEFT JOIN "
                + "tbl_Customer_Personal_info ON Doctor_Code=tbl_Customer_Personal_info.CUSTOMER_CODE "
                + "  WHERE DCR_Id = " + dcrId +
                " AND Visit_Id = " + visitId;
        Log.d("VisitSelecQuery", DoctorVisitSelectQuery);
        try {
            DBConnectionOpen();
            Cursor cursor = null;
            cursor = database.rawQuery(DoctorVisitSelectQuery, null);

            list = getDetailFromDoctoVisitCursor(cursor);
            cursor.close();

        } catch (Throwable t) {
            t.printStackTrace();
        } finally {

            DBConnectionClose();
        }

        // Visit_Id is the primary key, so at most one element can be present and the first is the
        // visit.
        if (list != null  && list.size() > 0)
            return list.get(0);
        else
            return null;
    }

    /**
     * Counts visits of a DCR flagged Is_Call_Average = 1 by fetching every matching row and taking
     * the cursor size; 0 when none or on error.
     */
    public int getDoctorVisitCallAverageCountBased(int DCR_ID) {
        int count = 0;
        String DoctorVisitSelectQuery = "";
        DoctorVisitSelectQuery = " SELECT * from tran_DCR_Doctor_visit " +
                " WHERE DCR_Id = " + DCR_ID + " AND Is_Call_Average = 1";
        Log.d("VisitSelecQuery", DoctorVisitSelectQuery);

        try {
            DBConnectionOpen();
            Cursor cursor = null;
            cursor = database.rawQuery(DoctorVisitSelectQuery, null);

            if (cursor != null && cursor.getCount() > 0)
                count = cursor.getCount();

            cursor.close();

        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        return count;
    }

    /**
     * Counts all doctor visits of a DCR the same way; 0 when none or on error.
     */
    public int getDoctorVisitCallCountBased(int DCR_ID) {
        int count = 0;
        String DoctorVisitSelectQuery = "";
        DoctorVisitSelectQuery = " SELECT * from tran_DCR_Doctor_visit " +
                " WHERE DCR_Id = " + DCR_ID ;
        Log.d("VisitSelecQuery", DoctorVisitSelectQuery);

        try {
            DBConnectionOpen();
            Cursor cursor = null;
            cursor = database.rawQuery(DoctorVisitSelectQuery, null);

            if (cursor != null && cursor.getCount() > 0)
                count = cursor.getCount();

            cursor.close();

        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        return count;
    }

    /**
     * Same count over the chemist day-visit table, with the same 0 on none or error.
     */
    public int getChemistVisitCallCountBased(int DCR_ID) {
        int count = 0;
        String DoctorVisitSelectQuery = "";
        DoctorVisitSelectQuery = " SELECT * from tran_dcr_Chemist_Day_visit " +
                " WHERE DCR_Id = " + DCR_ID ;
        Log.d("VisitSelecQuery", DoctorVisitSelectQuery);

        try {
            DBConnectionOpen();
            Cursor cursor = null;
            cursor = database.rawQuery(DoctorVisitSelectQuery, null);

            if (cursor != null && cursor.getCount() > 0)
                count = cursor.getCount();

            cursor.close();

        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        return count;
    }

    /**
     * Same count over the stockist visit table, with the same 0 on none or error.
     */
    public int getStockiestVisitCallCountBased(int DCR_ID) {
        int count = 0;
        String DoctorVisitSelectQuery = "";
        DoctorVisitSelectQuery = " SELECT * from tran_DCR_StcokiestVisit " +
                " WHERE DCR_Id = " + DCR_ID ;
        Log.d("VisitSelecQuery", DoctorVisitSelectQuery);

        try {
            DBConnectionOpen();
            Cursor cursor = null;
            cursor = database.rawQuery(DoctorVisitSelectQuery, null);

            if (cursor != null && cursor.getCount() > 0)
                count = cursor.getCount();

            cursor.close();

        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        return count;
    }


    /**
     * Same count over the hospital visit table, with the same 0 on none or error.
     */
    public int getHospitalVisitCallCountBased(int dcrId) {
        int CallCount = 0;
        String selectQuery = " SELECT * from tran_dcr_hospital_visit " + " WHERE DCR_Id = " + dcrId;
        Log.d("VisitSelecQuery", selectQuery);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                CallCount = cursor.getCount();
            }
            cursor.close();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        return CallCount;
    }

    /**
     * True when any doctor visit of the DCR has a Visit_Type_Name in visitTypes. The IN-list text
     * comes from dbHandler.makePlaceholders while rawQuery receives no bind arguments, so that
     * text has to carry the values themselves for the query to run; a failing query is printed and
     * gives false.
     */
    public boolean checkVisitTypeForDailyAllowance(int dcrId, List<String> visitTypes) {
        boolean isVisitTypeSelected = false;
        String selectQuery = " SELECT * from tran_DCR_Doctor_visit WHERE DCR_Id = " + dcrId + " " + " AND " +
                "Visit_Type_Name " + " IN (" + dbHandler.makePlaceholders(visitTypes, true) + ")";
        Log.d("checkVisitTypefordaily", selectQuery);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                isVisitTypeSelected = true;
            }
            cursor.close();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        return isVisitTypeSelected;
    }

    /**
     * True when any visit of the DCR has a deviation distance other than blank or '0'. Example:
     * NULL becomes '' through IFNULL and is excluded, '0' is excluded, '3.2' makes the result
     * true.
     */
    public boolean checkGeoFencingDeviationKMForDailyAllowance(int dcrId) {
        boolean isGeoFencingDeviationKMDataAvailable = false;
        String selectQuery = " SELECT * from tran_DCR_Doctor_visit WHERE DCR_Id = " + dcrId + "  AND IFNULL(Km_In_Deviation,'') " +
                "NOT IN" +
                " ('0','')";
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                isGeoFencingDeviationKMDataAvailable = true;
            }
            cursor.close();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        return isGeoFencingDeviationKMDataAvailable;
    }

    /**
     * Chemist version of checkVisitTypeForDailyAllowance over the chemist day-visit table, built
     * the same way with no bind arguments.
     */
    public boolean checkVisitTypeForDailyAllowanceForChemist(int dcrId, List<String> visitTypes) {
        boolean isVisitTypeSelected = false;
        String selectQuery = " SELECT * from tran_dcr_Chemist_Day_visit WHERE DCR_Id = " + dcrId + " " + " AND " +
                "Visit_Type_Name " + " IN (" + dbHandler.makePlaceholders(visitTypes, true) + ")";
        Log.d("checkVisitTypefordaily", selectQuery);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                isVisitTypeSelected = true;
            }
            cursor.close();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        return isVisitTypeSelected;
    }

    /**
     * Returns the first visit of the DCR whose PunchEndTime is NULL or empty, or null when every
     * visit has an end time or the read fails. The whole row is selected, so the fullest mapper
     * finds all its columns.
     */
    public DCRDoctorVisit getPunchTimeValidation(int dcrId) {
        List<DCRDoctorVisit> lstDCRDoctorVisit = new ArrayList<>();
        DCRDoctorVisit objDCRDoctorVisit = null;
        String selectQuery = " SELECT * from  tran_DCR_Doctor_visit " + " WHERE DCR_Id = " + dcrId
                + " AND (PunchEndTime IS NULL OR PunchEndTime ='')";
        Log.d("VisitSelecQuery", selectQuery);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(selectQuery, null);
            lstDCRDoctorVisit = getDetailFromDoctoVisitCursor(cursor);
            cursor.close();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }

        if (lstDCRDoctorVisit != null && lstDCRDoctorVisit.size() > 0) {
            objDCRDoctorVisit = lstDCRDoctorVisit.get(0);
        }
        return objDCRDoctorVisit;
    }

    /**
     * First visit of the given doctor and region in the DCR, or null. Code and region are bound as
     * arguments while the DCR id is concatenated into the SQL.
     */
    public DCRDoctorVisit getPunchTimeValidationForSelectedDoctors(int dcrId, String Doctor_Code,
                                                                   String Doctor_Region_Code) {
        List<DCRDoctorVisit> lstDCRDoctorVisit = new ArrayList<>();
        DCRDoctorVisit objDCRDoctorVisit = null;
        String selectQuery = " SELECT * from tran_DCR_Doctor_visit " + " WHERE DCR_Id = " + dcrId + " AND " +
                "Doctor_Code=? AND Doctor_Region_Code=?";
        Log.d("VisitSelecQuery", selectQuery);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(selectQuery, new String[]{Doctor_Code, Doctor_Region_Code});
            lstDCRDoctorVisit = getDetailFromDoctoVisitCursor(cursor);
            cursor.close();

        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        if (lstDCRDoctorVisit != null && lstDCRDoctorVisit.size() > 0) {
            objDCRDoctorVisit = lstDCRDoctorVisit.get(0);
        }
        return objDCRDoctorVisit;
    }

    // Returns true when a visit row exists for the given DCR and visit
    public boolean getDoctorVisitCountBasedOnVisitId(int dcrId, int Visit_Id) {
        // The column list is selected but never read; the result depends on the row count alone,
        // and any error is swallowed as false.
        boolean isAvailable = false;
        String selectQuery = " SELECT Visit_Id, Doctor_Id, DCR_Id, MDL_Number," +
                " Doctor_Region_Code, Doctor_name,Doctor_Code," +
                "Business_Status_Name,Call_Objective_Name," +
                "Speciality_Name, Visit_Mode, Visit_Time, IS_Cp_Doctor, POBAmount," +
                " Doctor_Code, Category_Code, Category_Name, Is_Acc_Doctor," +
                "Remarks, Lattitude, Longitude, Doctor_Region_Name, " +
                "Line_Of_Buisiness FROM tran_DCR_Doctor_visit WHERE DCR_Id = " + dcrId + " AND Visit_Id = " + Visit_Id;
        Log.d("VisitSelecQuery", selectQuery);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                isAvailable = true;
            }
            cursor.close();
        } catch (Throwable e) {
        } finally {
            DBConnectionClose();
        }
        return isAvailable;
    }

    /**
     * Same existence test as getDoctorVisitCountBasedOnVisitId; the selected visit-type columns
     * are not read, so a row with all of them NULL still gives true.
     */
    public boolean getDoctorVisitTypeCountBasedOnVisitId(int dcrId, int Visit_Id) {
        boolean isAvailable = false;
        String selectQuery = " SELECT Visit_Type, Visit_Type_Name, Mode_Type," +
                " Mode_Value, Reason_Not_Met, Reason_Id " +
                " FROM tran_DCR_Doctor_visit WHERE DCR_Id = " + dcrId + " AND Visit_Id = " + Visit_Id;
        Log.d("VisitSelecQuery", selectQuery);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                isAvailable = true;
            }
            cursor.close();
        } catch (Throwable e) {
        } finally {
            DBConnectionClose();
        }
        return isAvailable;
    }

    public void GetDCRDoctorVisitDetailsForReport(int dcrId, int visitId, String reportDate, String approvalDate,
                                                  int ReportSource) {
        // ReportSource 0 reads one visit locally with punch, visit-type and hospital columns; any
        // other value asks the per-day report API with the company code and the two dates and
        // ignores dcrId and visitId. Both paths report through the visit listener.
        if (ReportSource == 0) {

            // Doctor_Code appears twice in the select list; both refer to the visit table's
            // column, so whichever index getColumnIndex picks holds the same value.
            String selectQuery = " SELECT Visit_Id, Doctor_Id, IsDoctorInherit ," +
                    "DCR_Visit_Code, DCR_Id, MDL_Number," +
                    " Doctor_Region_Code, Doctor_name,Doctor_Code,PunchStartTime,PunchEndTime,PunchOffSet,PunchStatus,PunchTimeZone,PunchUTCZone," +
                    "Speciality_Name, Visit_Mode, Visit_Time, IS_Cp_Doctor, POBAmount," +
                    "tbl_Customer_Personal_info .HOSPITAL_NAME, Doctor_Code, Business_Status_ID, Call_Objective_ID, " +
                    "Campaign_Code, Business_Status_Name, Call_Objective_Name, Category_Code, Category_Name, " +
                    "Is_Acc_Doctor,Remarks, Lattitude, Longitude , Doctor_Region_Name, Line_Of_Buisiness, Visit_Type," +
                    " Mode_Type, Mode_Value, Reason_Not_Met, Reason_Id, Is_Call_Average, Is_Coverage," +
                    " Visit_Type_Name FROM tran_DCR_Doctor_visit " +
                    " LEFT JOIN tbl_Customer_Personal_info ON Doctor_Code=tbl_Customer_Personal_info.CUSTOMER_CODE " +
                    " WHERE DCR_Id = " + dcrId + " AND Visit_Id = " + visitId;
            Log.d("VisitSelecQuery", selectQuery);
            try {
                DBConnectionOpen();
                Cursor cursor = database.rawQuery(selectQuery, null);
                List<DCRDoctorVisit> lstdcrDoctorVisit = getDetailFromDoctoVisitCursor(cursor);
                cursor.close();
                getDCRDoctorVisitCB.getDCRDoctorVisitSuccessCB(lstdcrDoctorVisit);
            } catch (Throwable e) {
                getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB(e.getMessage());
            } finally {
                DBConnectionClose();
            }
        } else {
            getDCRDoctorVisitDetailsUserPerDayReport(PreferenceUtils.getCompanyCode(mcontext),
                    reportDate, approvalDate);
        }
    }


    /**
     * Uses a three-argument GetDCRDoctorVisitUserPerDayReport, separate from the parameter-object
     * call above. A null body or a status other than 1 both report "No records found".
     */
    private void getDCRDoctorVisitDetailsUserPerDayReport(String companyCode, final String reportDate,
                                                          final String approvalDate) {

        DCRDoctorVisitService mService =
                RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);
        Call<APIResponse<DCRDoctorVisit>> result = mService.GetDCRDoctorVisitUserPerDayReport(companyCode,
                reportDate, approvalDate);
        result.enqueue(new Callback<APIResponse<DCRDoctorVisit>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRDoctorVisit>> call, Response<APIResponse<DCRDoctorVisit>>
                    response) {
                APIResponse<DCRDoctorVisit> resp = response.body();
                if (resp != null && resp.getStatus() == 1) {
                    List<DCRDoctorVisit> lstDcrDoctorVisit = resp.getResult();
                    getDCRDoctorVisitCB.getDCRDoctorVisitSuccessCB(lstDcrDoctorVisit);
                } else {
                    getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB("No records found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRDoctorVisit>> call, Throwable t) {
                getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB(t.getMessage());
            }
        });
    }

    /**
     * Returns the DCR_Id of the master row with this code and flag only when its status is 0, else
     * -1; a NULL status reads as -1 through IFNULL and also gives -1. Example: status 0 with id 42
     * gives 42, status 3 gives -1. It uses the shared connection without opening or closing it, so
     * the caller must hold it open.
     */
    public int canDownloadThisData(String DCR_Code, int Flag) {
        int DCR_Status = -1;
        int DCR_Id = -1;
        // Flag is an int concatenated into the SQL, while the code is bound as an argument.
        String selectQuery = "SELECT IFNULL(DCR_Status,-1) AS DCR_Status, DCR_Id " + "FROM " +
                "tran_DCR_Master " + "WHERE DCR_Code=? " +
                "AND Flag=" + Flag;
        try {
            Cursor cursor = database.rawQuery(selectQuery, new String[]{DCR_Code});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                DCR_Status = cursor.getInt(cursor.getColumnIndex
                        ("DCR_Status"));
                DCR_Id = cursor.getInt(cursor.getColumnIndex
                        ("DCR_Id"));
                cursor.close();
                // only a DCR with status 0 can be downloaded
                if (DCR_Status == 0)
                    return DCR_Id;
                else
                    return -1;
            }
            cursor.close();
            return -1;
        } catch (Exception ex) {
            Log.d("ErrorReadDoct", ex.getMessage());
            // A missing row, a status other than 0 and an exception all give the same -1.
            return -1;
        }
    }

    /**
     * Returns the DCR_Id of the first master row with this code and flag whose status is 0 or 3,
     * or -1. Like canDownloadThisData it needs an already open connection, which
     * UpdateDCRDoctorVisitDataFromAPI holds during its loop; errors are swallowed and give -1.
     */
    public int GetDCRIdForUnapproveDCRInsert(String DCR_Code, int Flag) {
        String selectQuery = "SELECT DCR_Id FROM tran_DCR_Master " +
                "WHERE DCR_Code=? " +
                "AND Flag = " + Flag +
                " AND DCR_Status IN (0,3)";
        int DCR_Id = -1;
        try {
            Cursor cursor = database.rawQuery(selectQuery, new String[]{DCR_Code});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                DCR_Id = cursor.getInt(cursor.getColumnIndex
                        ("DCR_Id"));
                cursor.close();
                return DCR_Id;
            }
            cursor.close();
        } catch (Throwable e) {
        }
        return DCR_Id;
    }


    /**
     * Earliest and latest visit time of the DCR across doctor, chemist, hospital and stockist visits.
     */
    public DCRHeader getWorkStartTime(int DCR_ID) {
        // Collects visit times from the doctor, chemist, hospital and stockist tables as Date
        // values and formats the earliest and latest back to 12-hour text. It returns null when no
        // row has both a time and a mode. Doctor times are cut to five characters before the mode
        // is appended; the other tables' times are used whole.
        DBConnectionOpen();
        ArrayList<Date> timeList = new ArrayList<>();
        DCRHeader dcrHeader = new DCRHeader();
        // DCR_ID is written as a quoted literal; the visit table declares DCR_Id INTEGER, so
        // SQLite converts the text to a number before comparing.
        String doctorQuery = "SELECT Visit_Time,Visit_Mode FROM tran_DCR_Doctor_visit WHERE DCR_Id='" + DCR_ID + "'";
        String chemistQuery = "SELECT Visit_Time,Visit_Mode FROM tran_dcr_Chemist_Day_visit WHERE DCR_Id='" + DCR_ID + "'";
        String hospitalQuery = "SELECT Visit_Time,Visit_Mode FROM tran_dcr_hospital_visit WHERE DCR_Id='" + DCR_ID + "'";
        String stockistQuery = "SELECT Visit_Time,Visit_Mode FROM tran_DCR_StcokiestVisit WHERE DCR_Id='" + DCR_ID + "'";
        try {
            Cursor c1, c2, c3, c4;
            c1 = database.rawQuery(doctorQuery, null);
            if (c1 != null && c1.getCount() > 0) {
                c1.moveToFirst();
                do {

                    String Visit_Time = c1.getString(c1.getColumnIndex("Visit_Time"));
                    String Visit_Mode = c1.getString(c1.getColumnIndex("Visit_Mode"));
                    // Rows missing either a time or a mode add nothing to the list.
                    if (!TextUtils.isEmpty(Visit_Time) && !TextUtils.isEmpty(Visit_Mode)) {
                        // Example: "09:15:00" with mode "am" becomes "09:15 am" before conversion.
                        // A stored time shorter than five characters makes substring throw, which
                        // ends the collection at that row.
                        String completeTime = Visit_Time.substring(0, 5) + " " + Visit_Mode.trim();
                        completeTime = completeTime.trim();
                        timeList.add(DateHelper.convert12HrTo24HrFormat(completeTime));
                    }
                } while (c1.moveToNext());
            }
            c1.close();
            c2 = database.rawQuery(chemistQuery, null);
            if (c2 != null && c2.getCount() > 0) {
                c2.moveToFirst();
                do {
                    String Visit_Time = c2.getString(c2.getColumnIndex("Visit_Time"));
                    String Visit_Mode = c2.getString(c2.getColumnIndex("Visit_Mode"));

                    if (!TextUtils.isEmpty(Visit_Time) && !TextUtils.isEmpty(Visit_Mode)) {
                        String completeTime = Visit_Time + " " + Visit_Mode.trim();
                        timeList.add(DateHelper.convert12HrTo24HrFormat(completeTime));
                    }
                } while (c2.moveToNext());
            }
            c2.close();
            c3 = database.rawQuery(hospitalQuery, null);
            if (c3 != null && c3.getCount() > 0) {
                c3.moveToFirst();
                do {
                    String Visit_Time = c3.getString(c3.getColumnIndex("Visit_Time"));
                    String Visit_Mode = c3.getString(c3.getColumnIndex("Visit_Mode"));
                    if (!TextUtils.isEmpty(Visit_Time) && !TextUtils.isEmpty(Visit_Mode)) {
                        String completeTime = Visit_Time + " " + Visit_Mode.trim();
                        timeList.add(DateHelper.convert12HrTo24HrFormat(completeTime));
                    }
                } while (c3.moveToNext());
            }
            c3.close();
            c4 = database.rawQuery(stockistQuery, null);
            if (c4 != null && c4.getCount() > 0) {
                c4.moveToFirst();
                do {
                    String Visit_Time = c4.getString(c4.getColumnIndex("Visit_Time"));
                    String Visit_Mode = c4.getString(c4.getColumnIndex("Visit_Mode"));

                    if (!TextUtils.isEmpty(Visit_Time) && !TextUtils.isEmpty(Visit_Mode)) {
                        String completeTime = Visit_Time + " " + Visit_Mode.trim();
                        timeList.add(DateHelper.convert12HrTo24HrFormat(completeTime));
                    }
                } while (c4.moveToNext());
            }
            c4.close();
        } catch (Throwable e) {

        } finally {
            DBConnectionClose();
        }
        // The converted Date values are compared instead of text, so times order correctly across
        // noon. Example: 11:40 am and 02:10 pm give 11:40 and 14:10, which are then turned back
        // into 12-hour form.
        if (timeList.size() > 0) {
            // Locale.US keeps the formatted digits independent of the device language.
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
            Date startTimeMin = Collections.min(timeList);
            Date endTimeMax = Collections.max(timeList);

            String startTime = dateFormat.format(startTimeMin);
            String endTime = dateFormat.format(endTimeMax);

            startTime = DateHelper.convert24HrsTo12HrFormat(startTime);
            endTime = DateHelper.convert24HrsTo12HrFormat(endTime);
            dcrHeader.setStart_Time(startTime);
            dcrHeader.setEnd_Time(endTime);
        } else {
            // An empty list means no row had both a time and a mode, and the caller receives null
            // instead of a header.
            return null;
        }
        return dcrHeader;
    }

    /**
     * Earliest and latest time of the accompanied visits of the given region,
     * optionally including the accompanist's own start and end time.
     */
    public DCRHeader getAccompanistWorkTime(int DCR_ID, String Acc_Region_Code, boolean isCheckAccWorkTime) {
        // Only visits the accompanist region joined as an accompanied call count: the accompanist
        // row needs its only-for flag at 0, its accompanied flag at 1 and a non-empty visit time.
        // There is no stockist query here, and the accompanist's own start and end times are added
        // only when isCheckAccWorkTime is true.
        DBConnectionOpen();
        ArrayList<Date> timeList = new ArrayList<>();
        DCRHeader dcrHeader = new DCRHeader();
        // One argument array serves all four queries, each with a single placeholder for the
        // accompanist region, while DCR_ID is concatenated.
        String[] regionArgs = new String[]{Acc_Region_Code};
        String accompanistQuery = "select Acc_Start_Time,Acc_End_Time from tran_DCR_Accompanist where DCR_Id=" + DCR_ID + " and " +
                "Acc_Region_Code = ?";
        String doctorQuery = "select dv.Visit_Time,dv.Visit_Mode FROM tran_Dcr_doctor_visit as dv INNER JOIN tran_Dcr_doctor_accompanist as da On dv .DCR_Id= da .DCR_Id and" +
                " dv.Visit_Id=da.Visit_Id where dv.DCR_Id=" + DCR_ID + " and da.Acc_Region_Code = ?"
                + " and da.Is_Only_For_Doctor= 0 and da.Accomidate_Call = 1 and dv.Visit_Time <> '' and dv.Visit_Time is not null";
        // Chemist visits join their accompanist rows through the visit's _Id against
        // Chemist_Visit_Id, not through a Visit_Id column.
        String chemistQuery = "select cv.Visit_Time,cv.Visit_Mode FROM tran_DCR_chemist_day_visit as cv INNER JOIN tran_DCR_chemist_Accompanist as ca On cv .DCR_Id= ca .DCR_Id and" +
                " cv._Id " +
                "= ca.Chemist_Visit_Id where cv.DCR_Id = " + DCR_ID + " and ca.Acc_Region_Code = ? " +
                "and ca.Is_Only_For_Chemist= 0 and ca.Accomidate_Call = 1 and cv.Visit_Time <> '' and cv.Visit_Time is not null";
        String hospitalQuery = "select hv.Visit_Time,hv.Visit_Mode FROM tran_DCR_hospital_visit as hv INNER JOIN tran_" +
                "DCR_hospital_Accompanist as ha On hv .dcr_id= ha .dcr_id and hv.hos_visit_id = ha.hos_visit_id" + " " +
                "where hv.dcr_id = " + DCR_ID + " and ha.Acc_Region_Code = ? and ha.Is_Only_For_doctor= 0" +
                " and ha.is_Accompanied_Call = 1 and hv.Visit_Time <> '' and hv.Visit_Time is not null";
        try {
            Cursor c1, c2, c3, c4;
            c2 = database.rawQuery(doctorQuery, regionArgs);
            if (c2 != null && c2.getCount() > 0) {
                c2.moveToFirst();
                do {
                    String Visit_Time = c2.getString(c2.getColumnIndex("Visit_Time"));
                    String Visit_Mode = c2.getString(c2.getColumnIndex("Visit_Mode"));

                    if (!TextUtils.isEmpty(Visit_Time) && !TextUtils.isEmpty(Visit_Mode)) {
                        // Same five-character cut and mode suffix as the doctor loop of
                        // getWorkStartTime.
                        String completeTime = Visit_Time.substring(0, 5) + " " + Visit_Mode.trim();
                        completeTime = completeTime.trim();
                        timeList.add(DateHelper.convert12HrTo24HrFormat(completeTime));
                    }
                } while (c2.moveToNext());
            }
            c2.close();
            c3 = database.rawQuery(chemistQuery, regionArgs);
            if (c3 != null && c3.getCount() > 0) {
                c3.moveToFirst();
                do {
                    String Visit_Time = c3.getString(c3.getColumnIndex("Visit_Time"));
                    String Visit_Mode = c3.getString(c3.getColumnIndex("Visit_Mode"));

                    if (!TextUtils.isEmpty(Visit_Time) && !TextUtils.isEmpty(Visit_Mode)) {
                        String completeTime = Visit_Time + " " + Visit_Mode.trim();
                        timeList.add(DateHelper.convert12HrTo24HrFormat(completeTime));
                    }
                } while (c3.moveToNext());
            }
            c3.close();
            c4 = database.rawQuery(hospitalQuery, regionArgs);
            if (c4 != null && c4.getCount() > 0) {
                c4.moveToFirst();
                do {
                    String Visit_Time = c4.getString(c4.getColumnIndex("Visit_Time"));
                    String Visit_Mode = c4.getString(c4.getColumnIndex("Visit_Mode"));

                    if (!TextUtils.isEmpty(Visit_Time) && !TextUtils.isEmpty(Visit_Mode)) {
                        String completeTime = Visit_Time + " " + Visit_Mode.trim();
                        timeList.add(DateHelper.convert12HrTo24HrFormat(completeTime));
                    }
                } while (c4.moveToNext());
            }
            c4.close();

            // The accompanist's own times are trimmed and converted without a mode suffix, so they
            // must already be in the form convert12HrTo24HrFormat accepts.
            if (isCheckAccWorkTime) {
                c1 = database.rawQuery(accompanistQuery, regionArgs);
                if (c1 != null && c1.getCount() > 0) {
                    c1.moveToFirst();
                    do {
                        String Visit_Time = c1.getString(c1.getColumnIndex("Acc_Start_Time"));
                        String Visit_End_Time = c1.getString(c1.getColumnIndex("Acc_End_Time"));
                        if (!TextUtils.isEmpty(Visit_Time)) {
                            String completeTime = Visit_Time.trim();
                            timeList.add(DateHelper.convert12HrTo24HrFormat(completeTime));
                        }
                        if (!TextUtils.isEmpty(Visit_End_Time)) {
                            String completeEndTime = Visit_End_Time.trim();
                            timeList.add(DateHelper.convert12HrTo24HrFormat(completeEndTime));
                        }
                    } while (c1.moveToNext());
                }
                c1.close();
            }
        } catch (Throwable e) {

        } finally {
            DBConnectionClose();
        }
        // Same min and max step as getWorkStartTime; null when no visit or accompanist time
        // qualified.
        if (timeList.size() > 0) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
            Date startTimeMin = Collections.min(timeList);
            Date endTimeMax = Collections.max(timeList);

            String startTime = dateFormat.format(startTimeMin);
            String endTime = dateFormat.format(endTimeMax);

            startTime = DateHelper.convert24HrsTo12HrFormat(startTime);
            endTime = DateHelper.convert24HrsTo12HrFormat(endTime);
            dcrHeader.setStart_Time(startTime);
            dcrHeader.setEnd_Time(endTime);
        } else {
            return null;
        }
        return dcrHeader;
    }

    /**
     * Clear Visit Time
     */
    public void clearDoctorVisitWorkTime(int dcrId) {

        // Blanks Visit_Time on the DCR's doctor visits that carry a DCR_Code; visits with a NULL
        // or empty code keep their time. Errors are logged and the connection is closed in
        // finally.
        try {

            DBConnectionOpen();
            String updateDAQuery = "Update tran_DCR_Doctor_visit set Visit_Time = '' where DCR_Id=" + dcrId +
                    " And  ifnull (DCR_Code,'') <> '' ";
            database.execSQL(updateDAQuery);

        } catch (Exception ex) {
            Log.d("parm updateDAQuery", ex.getMessage());
        } finally {
            DBConnectionClose();
        }

    }


    /**
     * Same blanking for chemist day visits: only rows with a non-empty DCR_Code lose their time.
     */
    public void clearChemistVisitWorkTime(int dcrId) {
        try {
            DBConnectionOpen();
            database.execSQL("Update tran_dcr_Chemist_Day_visit set Visit_Time = '' "
                    + "where DCR_Id=" + dcrId + " And  ifnull (DCR_Code,'') <> '' ");

        } catch (Exception dbEx) {
            Log.d("parm updateDAQuery", dbEx.getMessage());
        } finally {
            DBConnectionClose();
        }
    }
    /**
     * Same blanking for hospital visits: only rows with a non-empty DCR_Code lose their time.
     */
    public void clearHospitalVisitWorkTime(int dcrId) {
        try {
            DBConnectionOpen();
            database.execSQL("Update tran_dcr_hospital_visit set Visit_Time = '' "
                    + "where DCR_Id=" + dcrId + " And  ifnull (DCR_Code,'') <> '' ");

        } catch (Exception dbEx) {
            Log.d("parm updateDAQuery", dbEx.getMessage());
        } finally {
            DBConnectionClose();
        }
    }
    /**
     * Marks every visit of this doctor on the DCR as signature-submitted. The code is bound
     * directly, so a null code binds NULL and matches no row.
     */
    public void updateDigitalSignatureSubmitted(int dcrId, String doctorCode) {
        try {
            DBConnectionOpen();
            database.execSQL("UPDATE tran_DCR_Doctor_visit SET IsDigital_Signature_Submitted =1 WHERE DCR_Id=?"
                    + " And Doctor_Code=?", new Object[]{dcrId, doctorCode});

        } catch (Exception dbEx) {
            Log.d("parm updateDAQuery", dbEx.getMessage());
        } finally {
            DBConnectionClose();
        }
    }
    /**
     * Reads the submitted flag of one visit; 0 when the row is missing or the read fails.
     */
    public int GetDigitalSignStatus(int dcrId, int visitId) {

        DBConnectionOpen();
        String sel = "SELECT IsDigital_Signature_Submitted FROM tran_DCR_Doctor_visit WHERE DCR_Id="
                + dcrId + " AND Visit_Id = " + visitId;
        int status = 0;
        try {
            Cursor cursor = database.rawQuery(sel, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                status = cursor.getInt(cursor.getColumnIndex("IsDigital_Signature_Submitted"));
                cursor.close();
            }
            cursor.close(); // Closing the cursor
        } catch (Throwable exp_fetchDcrId) {
        } finally {
            DBConnectionClose();
        }
        return status;
    }
    /**
     * Inserts visits downloaded from the API under the local DCR they belong to. Each visit's
     * DCR_Code is resolved through GetDCRIdForUnapproveDCRInsert with flag 1, which finds only
     * masters in status 0 or 3, and a visit with no such master is skipped. The connection stays
     * open across the loop because that lookup neither opens nor closes it.
     */
    public void UpdateDCRDoctorVisitDataFromAPI(List<DCRDoctorVisit> dcrDoctorVisitList) {
        try {
            DBConnectionOpen();
            for (DCRDoctorVisit dcrDoctorVisit : dcrDoctorVisitList) {
                int insert = 1;
                // The literal 1 selects master rows with Flag 1.
                int dcrId = GetDCRIdForUnapproveDCRInsert(dcrDoctorVisit.getDCR_Code(), insert);
                ContentValues cValues = new ContentValues();
                if (dcrId > -1) {
                    cValues.clear();
                    cValues.put("DCR_Id", dcrId);
                    cValues.put("Doctor_Id", dcrDoctorVisit.getDoctor_Id());
                    cValues.put("Doctor_Region_Code", dcrDoctorVisit.getDoctor_Region_Code());
                    cValues.put("Doctor_Code", dcrDoctorVisit.getDoctor_Code());
                    cValues.put("Doctor_name", dcrDoctorVisit.getDoctor_Name());
                    cValues.put("Speciality_Name", dcrDoctorVisit.getSpeciality_Name());
                    cValues.put("Visit_Mode", dcrDoctorVisit.getVisit_Mode());
                    // Same meridiem stripping and five-character cut as DoctorVisitBulkInsert;
                    // length >= 5 here is the same test as not <= 4 there, so "10:30:00 PM" is
                    // stored as "10:30".
                    if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Time())) {
                        dcrDoctorVisit.setVisit_Time(dcrDoctorVisit.getVisit_Time().replaceAll("AM", ""));
                        dcrDoctorVisit.setVisit_Time(dcrDoctorVisit.getVisit_Time().replaceAll("PM", ""));
                        dcrDoctorVisit.setVisit_Time(dcrDoctorVisit.getVisit_Time().replaceAll("am", ""));
                        dcrDoctorVisit.setVisit_Time(dcrDoctorVisit.getVisit_Time().replaceAll("pm", ""));
                        if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Mode()))
                            dcrDoctorVisit.setVisit_Mode(dcrDoctorVisit.getVisit_Mode().replaceAll(" ", ""));
                        String time = dcrDoctorVisit.getVisit_Time();
                        if (!TextUtils.isEmpty(time) && time.length() >= 5) {
                            String hoursWithSeconds = time.substring(0, 5);
                            dcrDoctorVisit.setVisit_Time(hoursWithSeconds);
                        }
                        cValues.put("Visit_Time", dcrDoctorVisit.getVisit_Time());
                    }
                    cValues.put("IS_Cp_Doctor", dcrDoctorVisit.getIS_CP_Doctor());
                    cValues.put("POBAmount", dcrDoctorVisit.getPOB_Amount());
                    cValues.put("Category_Code", dcrDoctorVisit.getCategory_Code());
                    cValues.put("Is_Acc_Doctor", dcrDoctorVisit.getIs_Acc_Doctor());
                    cValues.put("Remarks", dcrDoctorVisit.getRemarks());
                    cValues.put("Lattitude", dcrDoctorVisit.getLattitude());
                    cValues.put("Longitude", dcrDoctorVisit.getLongitude());
                    cValues.put("DCR_Code", dcrDoctorVisit.getDCR_Code());
                    cValues.put("DCR_Visit_Code", dcrDoctorVisit.getDCR_Visit_Code());
                    cValues.put("MDL_Number", dcrDoctorVisit.getMDL_Number());
                    cValues.put("Category_Name", dcrDoctorVisit.getCategory_Name());
                    cValues.put("Line_Of_Buisiness", dcrDoctorVisit.getLine_Of_Business());
                    cValues.put("Business_Status_ID", dcrDoctorVisit.getBusiness_Status_Id());
                    cValues.put("Call_Objective_ID", dcrDoctorVisit.getCall_Objective_ID());
                    cValues.put("Business_Status_Name", dcrDoctorVisit.getStatus_Name());
                    cValues.put("Call_Objective_Name", dcrDoctorVisit.getCall_Objective_Name());
                    cValues.put("Geo_Fencing_Deviation_Remarks", dcrDoctorVisit.getGeoFencingRemarks());
                    cValues.put("Km_In_Deviation", dcrDoctorVisit.getKm_In_Deviation());
                    cValues.put("Location_Mode", dcrDoctorVisit.getLocation_mode());
                    cValues.put("Page_source", dcrDoctorVisit.getPageSource());
                    cValues.put("IsDoctorInherit", dcrDoctorVisit.getIsDoctorInherit());
                    cValues.put("Campaign_Code", dcrDoctorVisit.getCampaign_Code());
                    cValues.put("Sample_Check_Box", dcrDoctorVisit.getSampleChecked());
                    cValues.put("Detailed_Check_Box", dcrDoctorVisit.getDetailedChecked());
                    cValues.put("No_Chemist_Check_Box", dcrDoctorVisit.getNoChemistChecked());
                    cValues.put("Chemist_Visit_Without_RCPA", dcrDoctorVisit.getChemistRCPAChecked());
                    cValues.put("POB_Check_Box", dcrDoctorVisit.getPOBChecked());
                    cValues.put("PunchStartTime", dcrDoctorVisit.getCustomer_Met_StartTime());
                    cValues.put("PunchEndTime", dcrDoctorVisit.getCustomer_Met_EndTime());
                    cValues.put("PunchStatus", dcrDoctorVisit.getPunch_Status());
                    cValues.put("PunchOffSet", dcrDoctorVisit.getPunch_OffSet());
                    cValues.put("PunchTimeZone", dcrDoctorVisit.getPunch_TimeZone());
                    cValues.put("PunchUTCZone", dcrDoctorVisit.getUTC_DateTime());
                    // Downloaded visits are always stored as signature-submitted.
                    cValues.put("IsDigital_Signature_Submitted", 1);
                    cValues.put("Visit_Type", dcrDoctorVisit.getVisit_Type());
                    cValues.put("Visit_Type_Name", dcrDoctorVisit.getVisit_Type_Name());
                    cValues.put("Mode_Type", dcrDoctorVisit.getMode_Type());
                    cValues.put("Mode_Value", dcrDoctorVisit.getMode_Value());
                    cValues.put("Reason_Not_Met", dcrDoctorVisit.getReason_Not_Met());
                    cValues.put("Reason_Id", dcrDoctorVisit.getReason_Id());
                    cValues.put("Is_Call_Average", dcrDoctorVisit.getIs_Call_Average());
                    cValues.put("Is_Coverage", dcrDoctorVisit.getIs_Coverage());
                    cValues.put("Unique_id", dcrDoctorVisit.getFlexiUniqueId());
                    cValues.put("Is_Valid_Visit", 0);
                    // No existing-row check is made before the insert, so each call adds rows for
                    // every visit with a matching master.
                    database.insert("tran_DCR_Doctor_visit", null, cValues);
                }
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Inserts visits with their own Visit_Id and only the basic columns; the rest, DCR_Id among
     * them, are left to their defaults. SQLiteDatabase.insert returns -1 instead of throwing when
     * a Visit_Id is already taken, so such a row is skipped without stopping the loop.
     */
    public void DoctorVisitInsert(List<DCRDoctorVisit> dcrDoctorVisitList) {
        DBConnectionOpen();
        try {
            ContentValues cValues = new ContentValues();
            for (DCRDoctorVisit dcrDoctorVisit : dcrDoctorVisitList) {
                cValues.clear();
                cValues.put("Visit_Id", dcrDoctorVisit.getVisit_Id());
                cValues.put("Doctor_Id", dcrDoctorVisit.getDoctor_Id());
                cValues.put("Doctor_Region_Code", dcrDoctorVisit.getDoctor_Region_Code());
                cValues.put("Doctor_Code", dcrDoctorVisit.getDoctor_Code());
                cValues.put("Doctor_name", dcrDoctorVisit.getDoctor_Name());
                cValues.put("Speciality_Name", dcrDoctorVisit.getSpeciality_Name());
                cValues.put("Visit_Mode", dcrDoctorVisit.getVisit_Mode());
                cValues.put("Visit_Time", dcrDoctorVisit.getVisit_Time());
                cValues.put("POBAmount", dcrDoctorVisit.getPOB_Amount());
                cValues.put("IS_Cp_Doctor", dcrDoctorVisit.getIS_CP_Doctor());
                cValues.put("Is_Acc_Doctor", dcrDoctorVisit.getIs_Acc_Doctor());
                cValues.put("Remarks", dcrDoctorVisit.getRemarks());
                cValues.put("Category_Code", dcrDoctorVisit.getCategory_Code());
                cValues.put("Lattitude", dcrDoctorVisit.getLattitude());
                cValues.put("Longitude", dcrDoctorVisit.getLongitude());
                cValues.put("Is_Valid_Visit", 0);
                database.insert("tran_DCR_Doctor_visit", null, cValues);
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Inserts a new visit when its Visit_Id is -1 and otherwise updates the row with that
     * Visit_Id, then replaces the doctor's business status and reports the Visit_Id through the
     * insert listener. A new visit for a doctor already visited on the current DCR date is not
     * inserted: it is logged under TAG, gets no listener call, and the finally block shows the
     * already-visited dialog.
     */
    public void InsertDCRDoctorVisitData(DCRDoctorVisit dcrDoctorVisit, boolean geoFencingReq, String TAG) {
        int visitId = dcrDoctorVisit.getVisit_Id();
        ContentValues cValues = new ContentValues();
        CustomerRepository customerRepository = new CustomerRepository(mcontext);
        // Speciality and category come from customer data only for a visit that has region and
        // doctor codes but no DCR_Visit_Code. When the lookup finds nothing the three columns are
        // left out, which on an update keeps their stored values.
        if (!TextUtils.isEmpty(dcrDoctorVisit.getDoctor_Region_Code()) && !TextUtils.isEmpty(dcrDoctorVisit.getDoctor_Code()) && TextUtils.isEmpty(dcrDoctorVisit.getDCR_Visit_Code())) {
            Customer customer = customerRepository.getDoctorsCategoryData(dcrDoctorVisit.getDoctor_Region_Code(), dcrDoctorVisit.getDoctor_Code());
            if (customer != null) {
                cValues.put("Speciality_Name", customer.getSpeciality_Name());
                cValues.put("Category_Code", customer.getCategory_Code());
                cValues.put("Category_Name", customer.getCategory_Name());
            }
        } else {
            cValues.put("Speciality_Name", dcrDoctorVisit.getSpeciality_Name());
            cValues.put("Category_Code", dcrDoctorVisit.getCategory_Code());
            cValues.put("Category_Name", dcrDoctorVisit.getCategory_Name());
        }
        // dup stays 0 on the update path and on inserts without a doctor code, so only a found
        // duplicate sets it.
        int dup = 0;
        cValues.put("Doctor_Id", dcrDoctorVisit.getDoctor_Id());
        cValues.put("Doctor_Region_Code", dcrDoctorVisit.getDoctor_Region_Code());
        cValues.put("Doctor_Code", dcrDoctorVisit.getDoctor_Code());
        cValues.put("Doctor_name", dcrDoctorVisit.getDoctor_Name());
        cValues.put("Visit_Mode", dcrDoctorVisit.getVisit_Mode());
        cValues.put("Visit_Time", dcrDoctorVisit.getVisit_Time());
        cValues.put("POBAmount", dcrDoctorVisit.getPOB_Amount());
        cValues.put("IS_Cp_Doctor", dcrDoctorVisit.getIS_CP_Doctor());
        cValues.put("Is_Acc_Doctor", dcrDoctorVisit.getIs_Acc_Doctor());
        cValues.put("Remarks", dcrDoctorVisit.getRemarks());
        cValues.put("Unique_id", dcrDoctorVisit.getFlexiUniqueId());
        cValues.put("MDL_Number", dcrDoctorVisit.getMDL_Number());
        cValues.put("Lattitude", dcrDoctorVisit.getLattitude());
        cValues.put("Longitude", dcrDoctorVisit.getLongitude());
        cValues.put("DCR_Id", dcrDoctorVisit.getDCR_Id());
        cValues.put("Doctor_Region_Name", dcrDoctorVisit.getRegion_Name());
        cValues.put("Line_Of_Buisiness", dcrDoctorVisit.getLine_Of_Business());
        cValues.put("Business_Status_ID", dcrDoctorVisit.getBusiness_Status_Id());
        cValues.put("Call_Objective_ID", dcrDoctorVisit.getCall_Objective_ID());
        cValues.put("Business_Status_Name", dcrDoctorVisit.getStatus_Name());
        cValues.put("Call_Objective_Name", dcrDoctorVisit.getCall_Objective_Name());
        cValues.put("Campaign_Code", dcrDoctorVisit.getCampaign_Code());
        cValues.put("Sample_Check_Box", dcrDoctorVisit.getSampleChecked());
        cValues.put("Detailed_Check_Box", dcrDoctorVisit.getDetailedChecked());
        cValues.put("No_Chemist_Check_Box", dcrDoctorVisit.getNoChemistChecked());
        cValues.put("Chemist_Visit_Without_RCPA", dcrDoctorVisit.getChemistRCPAChecked());
        cValues.put("POB_Check_Box", dcrDoctorVisit.getPOBChecked());
        cValues.put("Visit_Type", dcrDoctorVisit.getVisit_Type());
        cValues.put("Visit_Type_Name", dcrDoctorVisit.getVisit_Type_Name());
        cValues.put("Mode_Type", dcrDoctorVisit.getMode_Type());
        cValues.put("Mode_Value", dcrDoctorVisit.getMode_Value());
        cValues.put("Reason_Not_Met", dcrDoctorVisit.getReason_Not_Met());
        cValues.put("Reason_Id", dcrDoctorVisit.getReason_Id());
        cValues.put("Is_Call_Average", dcrDoctorVisit.getIs_Call_Average());
        cValues.put("Is_Coverage", dcrDoctorVisit.getIs_Coverage());
        cValues.put("Is_Valid_Visit", 0);
        // Virtual visits store NOT_FOUND as location mode; other visits take the current mode from
        // preferences.
        if (dcrDoctorVisit.getVisit_Type() != Constants.VIRTUAL_VISIT)
            cValues.put("Location_Mode", PreferenceUtils.getLocationMode(mcontext));
        else
            cValues.put("Location_Mode", "NOT_FOUND");
        // Deviation remarks, distance and the DCR page source are written only when geo-fencing
        // applies; otherwise an update leaves the stored values in place.
        if (geoFencingReq) {
            cValues.put("Geo_Fencing_Deviation_Remarks", PreferenceUtils.getCustomerRemarks(mcontext));
            cValues.put("Km_In_Deviation", PreferenceUtils.getCustomerDistance(mcontext));
            cValues.put("Page_source", "DCR");
        }
        try {
            // Punch fields and the signature flag are written only on insert and only when a start
            // time exists, so an update never changes an existing punch.
            if (visitId == -1) {
                if (!TextUtils.isEmpty(dcrDoctorVisit.getCustomer_Met_StartTime())) {
                    cValues.put("PunchStartTime", dcrDoctorVisit.getCustomer_Met_StartTime());
                    cValues.put("PunchEndTime", dcrDoctorVisit.getCustomer_Met_EndTime());
                    cValues.put("PunchStatus", dcrDoctorVisit.getPunch_Status());
                    cValues.put("PunchOffSet", dcrDoctorVisit.getPunch_OffSet());
                    cValues.put("PunchTimeZone", dcrDoctorVisit.getPunch_TimeZone());
                    cValues.put("PunchUTCZone", dcrDoctorVisit.getUTC_DateTime());
                    cValues.put("IsDigital_Signature_Submitted", dcrDoctorVisit.getIsDigital_Signature_Submitted());
                }
                if (!TextUtils.isEmpty(dcrDoctorVisit.getDoctor_Code())) {
                    // checkDoctorExists closes the shared connection, hence the reopen just below
                    // before the insert.
                    boolean isDoctorExists = checkDoctorExists(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mcontext), "dd-MMM-yyyy"), dcrDoctorVisit.getDoctor_Code(), dcrDoctorVisit.getDoctor_Region_Code());
                    if (isDoctorExists) {
                        dup = 1;
                        LOG_TRACER.e(TAG, "ON_CREATE", "", "", "Error : reinsert dr entry ", mcontext);
                    }
                }
                DBConnectionOpen();
                if (dup == 0) {
                    database.insert("tran_DCR_Doctor_visit", null, cValues);
                    // The new id comes from dbHandler.getLastInsertRowId for the table rather than
                    // from the insert's return value.
                    visitId = dbHandler.getLastInsertRowId("tran_DCR_Doctor_visit");
                }
                // The business status is replaced for the doctor even when the visit was a
                // duplicate and not inserted.
                if (!TextUtils.isEmpty(dcrDoctorVisit.getDoctor_Code()) && !TextUtils.isEmpty(dcrDoctorVisit.getStatus_Name())) {
                    ActivityRepository objActivityRepository = new ActivityRepository(mcontext);
                    objActivityRepository.deleteAndInsertBusinessStatus(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mcontext), "dd-MMM-yyyy"), dcrDoctorVisit.getDoctor_Code(), dcrDoctorVisit.getDoctor_Region_Code(), 1, null, dcrDoctorVisit.getStatus_Name(), dcrDoctorVisit.getBusiness_Status_Id(), "");
                }
                if (dup == 0) {
                    insertUpdateDeleteDCRDoctorVisitCB.getInsertUpdateDeleteDCRDoctorVisitSuccessCB(visitId);
                }
            } else {
                DBConnectionOpen();
                // The update matches on Visit_Id alone, the table's primary key, so it touches at
                // most one row, and an unknown id updates nothing yet still reports success.
                database.update("tran_DCR_Doctor_visit", cValues, "Visit_Id=" + visitId, null);
                if (!TextUtils.isEmpty(dcrDoctorVisit.getDoctor_Code()) && !TextUtils.isEmpty(dcrDoctorVisit.getStatus_Name())) {
                    ActivityRepository objActivityRepository = new ActivityRepository(mcontext);
                    objActivityRepository.deleteAndInsertBusinessStatus(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mcontext), "dd-MMM-yyyy"), dcrDoctorVisit.getDoctor_Code(), dcrDoctorVisit.getDoctor_Region_Code(), 1, null, dcrDoctorVisit.getStatus_Name(), dcrDoctorVisit.getBusiness_Status_Id(), "");
                }
                insertUpdateDeleteDCRDoctorVisitCB.getInsertUpdateDeleteDCRDoctorVisitSuccessCB(visitId);
            }
        } catch (Throwable exp_cusDCRDoctorVisitInsert) {
            // Any throwable in either path, including one from the business status step after the
            // row was written, reaches the failure method.
            insertUpdateDeleteDCRDoctorVisitCB.getInsertUpdateDeleteDCRDoctorVisitFailureCB(exp_cusDCRDoctorVisitInsert.getMessage());
        } finally {
            // dup is read in finally so the dialog shows even when a later step threw.
            if (dup != 0) {
                digitalSignatureAvailableAlert();
            }
            DBConnectionClose();
        }
    }

    public void InsertDCRDoctorVisitData(DCRDoctorVisit dcrDoctorVisit, boolean ischeckGeofencing) {
        // Same insert-or-update flow as the overload with a TAG, with three differences: the
        // location mode always comes from preferences, even for virtual visits; a duplicate is
        // announced by a toast instead of a dialog; and nothing is logged.
        int Visit_Id = dcrDoctorVisit.getVisit_Id();
        ContentValues cv = new ContentValues();

        // Speciality and category come from the customer data when the visit has no visit code.
        CustomerRepository customerRepository = new CustomerRepository(mcontext);
        if (!TextUtils.isEmpty(dcrDoctorVisit.getDoctor_Region_Code()) &&
                !TextUtils.isEmpty(dcrDoctorVisit.getDoctor_Code()) &&
                TextUtils.isEmpty(dcrDoctorVisit.getDCR_Visit_Code())) {

            Customer customer = customerRepository.getDoctorsCategoryData(dcrDoctorVisit.getDoctor_Region_Code(), dcrDoctorVisit.getDoctor_Code());
            if (customer != null) {
                cv.put("Speciality_Name", customer.getSpeciality_Name());
                cv.put("Category_Code", customer.getCategory_Code());
                cv.put("Category_Name", customer.getCategory_Name());
            }
        } else {
            cv.put("Speciality_Name", dcrDoctorVisit.getSpeciality_Name());
            cv.put("Category_Code", dcrDoctorVisit.getCategory_Code());
            cv.put("Category_Name", dcrDoctorVisit.getCategory_Name());
        }

        cv.put("Doctor_Id", dcrDoctorVisit.getDoctor_Id());
        cv.put("Doctor_Region_Code", dcrDoctorVisit.getDoctor_Region_Code());
        cv.put("Doctor_Code", dcrDoctorVisit.getDoctor_Code());
        cv.put("Doctor_name", dcrDoctorVisit.getDoctor_Name());
        cv.put("Visit_Mode", dcrDoctorVisit.getVisit_Mode());
        cv.put("Visit_Time", dcrDoctorVisit.getVisit_Time());
        cv.put("POBAmount", dcrDoctorVisit.getPOB_Amount());
        cv.put("IS_Cp_Doctor", dcrDoctorVisit.getIS_CP_Doctor());
        cv.put("Is_Acc_Doctor", dcrDoctorVisit.getIs_Acc_Doctor());
        cv.put("Remarks", dcrDoctorVisit.getRemarks());
        cv.put("MDL_Number", dcrDoctorVisit.getMDL_Number());
        cv.put("Lattitude", dcrDoctorVisit.getLattitude());
        cv.put("Longitude", dcrDoctorVisit.getLongitude());
        cv.put("DCR_Id", dcrDoctorVisit.getDCR_Id());
        cv.put("Doctor_Region_Name", dcrDoctorVisit.getRegion_Name());
        cv.put("Line_Of_Buisiness", dcrDoctorVisit.getLine_Of_Business());
        cv.put("Business_Status_ID", dcrDoctorVisit.getBusiness_Status_Id());
        cv.put("Call_Objective_ID", dcrDoctorVisit.getCall_Objective_ID());

        cv.put("Business_Status_Name", dcrDoctorVisit.getStatus_Name());
        cv.put("Call_Objective_Name", dcrDoctorVisit.getCall_Objective_Name());
        cv.put("Campaign_Code", dcrDoctorVisit.getCampaign_Code());
        cv.put("Sample_Check_Box", dcrDoctorVisit.getSampleChecked());
        cv.put("Detailed_Check_Box", dcrDoctorVisit.getDetailedChecked());
        cv.put("No_Chemist_Check_Box", dcrDoctorVisit.getNoChemistChecked());
        cv.put("Chemist_Visit_Without_RCPA", dcrDoctorVisit.getChemistRCPAChecked());
        cv.put("POB_Check_Box", dcrDoctorVisit.getPOBChecked());

        cv.put("Visit_Type", dcrDoctorVisit.getVisit_Type());
        cv.put("Visit_Type_Name", dcrDoctorVisit.getVisit_Type_Name());
        cv.put("Mode_Type", dcrDoctorVisit.getMode_Type());
        cv.put("Mode_Value", dcrDoctorVisit.getMode_Value());
        cv.put("Reason_Not_Met", dcrDoctorVisit.getReason_Not_Met());
        cv.put("Reason_Id", dcrDoctorVisit.getReason_Id());
        cv.put("Is_Call_Average", dcrDoctorVisit.getIs_Call_Average());
        cv.put("Is_Coverage", dcrDoctorVisit.getIs_Coverage());
        cv.put("Location_Mode", PreferenceUtils.getLocationMode(mcontext));
        cv.put("Is_Valid_Visit", 0);

        if (ischeckGeofencing) {
            cv.put("Geo_Fencing_Deviation_Remarks", PreferenceUtils.getCustomerRemarks(mcontext));
            cv.put("Km_In_Deviation", PreferenceUtils.getCustomerDistance(mcontext));
            cv.put("Page_source", "DCR");
        }
        // Declared outside the try so finally can read it; it stays false on the update path and
        // when the doctor has no code.
        boolean isExists = false;
        try {
            if (Visit_Id == -1) {

                if (!TextUtils.isEmpty(dcrDoctorVisit.getCustomer_Met_StartTime())) {
                    cv.put("PunchStartTime", dcrDoctorVisit.getCustomer_Met_StartTime());
                    cv.put("PunchEndTime", dcrDoctorVisit.getCustomer_Met_EndTime());
                    cv.put("PunchStatus", dcrDoctorVisit.getPunch_Status());
                    cv.put("PunchOffSet", dcrDoctorVisit.getPunch_OffSet());
                    cv.put("PunchTimeZone", dcrDoctorVisit.getPunch_TimeZone());
                    cv.put("PunchUTCZone", dcrDoctorVisit.getUTC_DateTime());
                    cv.put("IsDigital_Signature_Submitted", dcrDoctorVisit.getIsDigital_Signature_Submitted());
                }

                // Insert the data.

                if (!TextUtils.isEmpty(dcrDoctorVisit.getDoctor_Code())
                        && checkDoctorExists(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mcontext), "dd-MMM-yyyy"),
                        dcrDoctorVisit.getDoctor_Code(), dcrDoctorVisit.getDoctor_Region_Code())) {
                    isExists = true;
                } else {
                    isExists = false;
                }
                // Reopen, because checkDoctorExists closes the shared connection.
                DBConnectionOpen();
                if (!isExists) {
                    database.insert("tran_DCR_Doctor_visit",
                            null, cv);
                    // As in the other overload, the new id is read back through the handler rather
                    // than taken from the insert result.
                    Visit_Id = dbHandler
                            .getLastInsertRowId("tran_DCR_Doctor_visit");
                }


                if (!TextUtils.isEmpty(dcrDoctorVisit.getDoctor_Code())
                        && !TextUtils.isEmpty(dcrDoctorVisit.getStatus_Name())) {
                    ActivityRepository activityRepository = new ActivityRepository(mcontext);
                    activityRepository.deleteAndInsertBusinessStatus(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mcontext), "dd-MMM-yyyy"),
                            dcrDoctorVisit.getDoctor_Code(), dcrDoctorVisit.getDoctor_Region_Code(),
                            1, null, dcrDoctorVisit.getStatus_Name(), dcrDoctorVisit.getBusiness_Status_Id(),"");
                }
                if(!isExists)
                insertUpdateDeleteDCRDoctorVisitCB
                        .getInsertUpdateDeleteDCRDoctorVisitSuccessCB(Visit_Id);


            } else {

                // Update the data against Visit_Id.
                DBConnectionOpen();
                // Updates the single row whose primary key equals Visit_Id; the punch fields are
                // not in cv on this path, so stored punches survive.
                database
                        .update("tran_DCR_Doctor_visit",
                                cv,
                                "Visit_Id"
                                        + "=" + Visit_Id, null);

                if (!TextUtils.isEmpty(dcrDoctorVisit.getDoctor_Code())
                        && !TextUtils.isEmpty(dcrDoctorVisit.getStatus_Name())) {
                    ActivityRepository activityRepository = new ActivityRepository(mcontext);
                    activityRepository
                            .deleteAndInsertBusinessStatus(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mcontext), "dd-MMM-yyyy"),
                                    dcrDoctorVisit.getDoctor_Code(), dcrDoctorVisit.getDoctor_Region_Code(),
                                    1, null, dcrDoctorVisit.getStatus_Name(), dcrDoctorVisit.getBusiness_Status_Id(),"");
                }
                insertUpdateDeleteDCRDoctorVisitCB
                        .getInsertUpdateDeleteDCRDoctorVisitSuccessCB(Visit_Id);

            }
        } catch (Throwable t) {
            // Both the insert and update paths fall here on any throwable, with the message passed
            // on to the listener.
            insertUpdateDeleteDCRDoctorVisitCB
                    .getInsertUpdateDeleteDCRDoctorVisitFailureCB(t.getMessage());

        } finally {
            if(isExists) {
                // Toast.makeText needs a thread with a Looper, so a duplicate insert has to be
                // requested from such a thread, for example the main thread.
                Toast.makeText(mcontext, "Already data inserted for this doctor, cannot insert the data for same doctor", Toast.LENGTH_SHORT).show();
            }
            DBConnectionClose();

        }

    }

    /**
     * Returns every tracker row mapped by getDoctorVisitTrackerFromCursor; exceptions are not
     * caught and reach the caller after the connection is closed.
     */
    public List<DCRDoctorVisit> GetDoctorVisitTrackerDetails() {

        List<DCRDoctorVisit> listdoctorVisitData = null;
        try {

            DBConnectionOpen();
            String selectQuery = "SELECT Doctor_name, Doctor_Code, Speciality_Name,Category_Code,"
                    + "Lattitude,Longitude, MDL_Number,Doctor_Region_Code,DCR_Actual_Date,"
                    + "Doctor_Visit_Date_Time,Modified_Entity,Location_Mode "
                    + "FROM tran_DCR_Doctor_visit_Tracker ";

            Cursor cursor = database.rawQuery(selectQuery, null);

            listdoctorVisitData = getDoctorVisitTrackerFromCursor(cursor);
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return listdoctorVisitData;

    }

    /**
     * Returns the Visit_Id and DCR_Id of the DCR's visits whose doctor region equals accCode, or
     * an empty list when none; a null accCode becomes the text "null" through String.valueOf.
     */
    public List<DCRDoctorVisit> getAccompanistDoctorsForDelete(int dcr_Actual_Id, String accCode){
        Cursor cursor = null;
        List<DCRDoctorVisit> listdoctorVisitData = new ArrayList<>();
        try{
            DBConnectionOpen();
            new DeleteDCR(mcontext);
            String selectQuery = "select Visit_Id, DCR_Id from tran_DCR_Doctor_Visit where " +
                    "DCR_Id" + " = " + dcr_Actual_Id + " and " +
                    "Doctor_Region_Code" + " = ?";

            cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(accCode)});
            if(cursor!=null && cursor.getCount()>0){
                listdoctorVisitData = getDCRDoctorVisit(cursor);
                cursor.close();

            }

        }finally {
            // The cursor is already closed on the found path, so it is closed here only when still
            // open.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            DBConnectionClose();
        }
        return listdoctorVisitData;
    }

    /**
     * True when a visit of this doctor and region belongs to a master row with Flag 1 on the given
     * date. It opens and closes the shared connection itself, so callers that still need the
     * connection reopen afterwards.
     */
    public boolean checkDoctorExists(String actualDate, String doctorCode, String regionCode) {
        boolean isExist = false;
        try {
            DBConnectionOpen();
            // actualDate is compared as text with DCR_Actual_Date, which is why callers convert
            // the preference date with DateHelper.getDBFormat first.
            String CHECK_DOCTOR = "select DV.Doctor_Code,DV.Doctor_Region_Code from tran_Dcr_Doctor_visit DV inner join tran_DCR_master MST on MST.DCR_Id = DV.DCR_Id" +
                    " and MST.Flag = 1 where DV.Doctor_Code=? and DV.Doctor_Region_Code=? and MST.DCR_Actual_Date=?";
            Cursor cursor = database.rawQuery(CHECK_DOCTOR, new String[]{String.valueOf(doctorCode),
                    String.valueOf(regionCode), String.valueOf(actualDate)});
            if (cursor != null && cursor.getCount() > 0) {
                isExist = true;
                cursor.close();
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } finally {
            DBConnectionClose();
        }
        return isExist;
    }

    /**
     * Maps only Visit_Id and DCR_Id; the cursor must contain both columns.
     */
    private List<DCRDoctorVisit> getDCRDoctorVisit(Cursor cursor) {
        List<DCRDoctorVisit> dcrDoctorVisitData = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int COLUMN_NAME_VISIT_ID_COLUMN = cursor
                    .getColumnIndex("Visit_Id");
            int COLUMN_NAME_DCR_ID_COLUMN = cursor
                    .getColumnIndex("DCR_Id");
            do {
                DCRDoctorVisit dcrDoctorVisitDO = new DCRDoctorVisit();
                dcrDoctorVisitDO.setVisit_Id(cursor
                        .getInt(COLUMN_NAME_VISIT_ID_COLUMN));
                dcrDoctorVisitDO.setDCR_Id(cursor
                        .getInt(COLUMN_NAME_DCR_ID_COLUMN));
                dcrDoctorVisitData.add(dcrDoctorVisitDO);

            } while (cursor.moveToNext());

        }
        return dcrDoctorVisitData;
    }

    /**
     * Maps the twelve tracker columns selected by GetDoctorVisitTrackerDetails and returns an
     * empty list for a null or empty cursor; visit and DCR ids are not read.
     */
    public List<DCRDoctorVisit> getDoctorVisitTrackerFromCursor(Cursor cursor) {

        List<DCRDoctorVisit> doctorVisitData = new ArrayList<DCRDoctorVisit>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int COLUMN_NAME_MDL_NUMBER_COLUMN = cursor
                    .getColumnIndex("MDL_Number");
            int COLUMN_NAME_DOCTOR_REGION_CODE_COLUMN = cursor
                    .getColumnIndex("Doctor_Region_Code");
            int COLUMN_NAME_DOCTOR_CODE_COLUMN = cursor
                    .getColumnIndex("Doctor_Code");
            int COLUMN_NAME_DOCTOR_NAME_COLUMN = cursor
                    .getColumnIndex("Doctor_name");
            int COLUMN_NAME_SPECIALITY_NAME_COLUMN = cursor
                    .getColumnIndex("Speciality_Name");
            int COLUMN_NAME_CATEGORY_CODE_COLUMN = cursor
                    .getColumnIndex("Category_Code");
            int COLUMN_NAME_DCR_ACTUAL_DATE_COLUMN = cursor
                    .getColumnIndex("DCR_Actual_Date");
            int COLUMN_NAME_DOCTOR_VISIT_DATE_TIME_COLUMN = cursor
                    .getColumnIndex("Doctor_Visit_Date_Time");
            int COLUMN_NAME_LATTITUDE_COLUMN = cursor
                    .getColumnIndex("Lattitude");
            int COLUMN_NAME_LONGITUDE_COLUMN = cursor
                    .getColumnIndex("Longitude");
            int COLUMN_NAME_MODIFIED_ENTITY_COLUMN = cursor
                    .getColumnIndex("Modified_Entity");
            int COLUMN_LOCATION_MODE = cursor
                    .getColumnIndex("Location_Mode");

            do {
                DCRDoctorVisit dcrDoctorVisitDO = new DCRDoctorVisit();
                dcrDoctorVisitDO.setDoctor_Region_Code(cursor
                        .getString(COLUMN_NAME_DOCTOR_REGION_CODE_COLUMN));
                dcrDoctorVisitDO.setDoctor_Code(cursor
                        .getString(COLUMN_NAME_DOCTOR_CODE_COLUMN));
                dcrDoctorVisitDO.setDoctor_Name(cursor
                        .getString(COLUMN_NAME_DOCTOR_NAME_COLUMN));
                dcrDoctorVisitDO.setSpeciality_Name(cursor
                        .getString(COLUMN_NAME_SPECIALITY_NAME_COLUMN));
                dcrDoctorVisitDO.setCategory_Code(cursor
                        .getString(COLUMN_NAME_CATEGORY_CODE_COLUMN));
                dcrDoctorVisitDO.setMDL_Number(cursor
                        .getString(COLUMN_NAME_MDL_NUMBER_COLUMN));
                dcrDoctorVisitDO.setDCR_Actual_Date(cursor
                        .getString(COLUMN_NAME_DCR_ACTUAL_DATE_COLUMN));
                dcrDoctorVisitDO.setDoctor_Visit_Date_Time(cursor
                        .getString(COLUMN_NAME_DOCTOR_VISIT_DATE_TIME_COLUMN));
                dcrDoctorVisitDO.setLattitude(cursor
                        .getString(COLUMN_NAME_LATTITUDE_COLUMN));
                dcrDoctorVisitDO.setLongitude(cursor
                        .getString(COLUMN_NAME_LONGITUDE_COLUMN));
                dcrDoctorVisitDO.setModified_Entity(cursor
                        .getString(COLUMN_NAME_MODIFIED_ENTITY_COLUMN));
                dcrDoctorVisitDO.setLocation_mode(cursor
                        .getString(COLUMN_LOCATION_MODE));
                doctorVisitData.add(dcrDoctorVisitDO);

            } while (cursor.moveToNext());
        }
        return doctorVisitData;
    }

    /**
     * Posts the tracker rows for a company, region and date and reports the API status number
     * through the insert listener. The list is also serialised with Gson, only to write the
     * request body to the debug log.
     */
    public void UploadDoctorVisitTracker(String companyCode, String regionCode, String dcrDate,
                                         List<DCRDoctorVisit> dcrDoctorVisitList) {

        DCRDoctorVisitService dcrDoctorVisitService = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);
        Call<APIResponse<DCRDoctorVisit>> call = dcrDoctorVisitService.InsertDCRDoctorVisitTracker(companyCode, regionCode, dcrDate, dcrDoctorVisitList);

        String jsonInString = new Gson().toJson(dcrDoctorVisitList);

        Log.d("TrackerJSON", jsonInString);

        call.enqueue(new Callback<APIResponse<DCRDoctorVisit>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRDoctorVisit>> call, Response<APIResponse<DCRDoctorVisit>> response) {
                if (response != null) {
                    APIResponse<DCRDoctorVisit> dcrDoctorVisit = response.body();
                    // String.valueOf of an int never yields null, so a non-null body is the only
                    // real test; a null body reaches neither listener method.
                    if (dcrDoctorVisit != null && String.valueOf(dcrDoctorVisit.getStatus()) != null) {
                        int status = dcrDoctorVisit.getStatus();
                        insertUpdateDeleteDCRDoctorVisitCB.getInsertUpdateDeleteDCRDoctorVisitSuccessCB(status);
                    }

                } else
                    insertUpdateDeleteDCRDoctorVisitCB.getInsertUpdateDeleteDCRDoctorVisitFailureCB("ERROR");
            }

            @Override
            public void onFailure(Call<APIResponse<DCRDoctorVisit>> call, Throwable t) {
                // Appending an empty string turns a null exception message into the text "null"
                // instead of passing null on.
                insertUpdateDeleteDCRDoctorVisitCB.getInsertUpdateDeleteDCRDoctorVisitFailureCB(t.getMessage() + "");
            }
        });

    }

    /**
     * Same upload as UploadDoctorVisitTracker, but it reports the returned result list through the
     * visit listener and uses one fixed user-facing message for every failure.
     */
    public void sendDoctorVisitTracker(String company_code, String region_code, String selectedDate, List<DCRDoctorVisit> dcrdoc) {
        DCRDoctorVisitService service = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);
        try{
            CustomerRepository customerRepository = new CustomerRepository(mcontext);
            // Refresh speciality and category of the first doctor from the customer data.
            if(dcrdoc!=null && dcrdoc.size()>0) {
                if (!TextUtils.isEmpty(dcrdoc.get(0).getDoctor_Region_Code()) && !TextUtils.isEmpty(dcrdoc.get(0).getDoctor_Code())  ) {
                    Customer customer = customerRepository.getDoctorsCategoryData(dcrdoc.get(0).getDoctor_Region_Code(), dcrdoc.get(0).getDoctor_Code());
                    if(customer!=null) {
                        dcrdoc.get(0).setSpeciality_Name(customer.getSpeciality_Name());
                        dcrdoc.get(0).setCategory_Name(customer.getCategory_Name());
                        dcrdoc.get(0).setCategory_Code(customer.getCategory_Code());
                    }
                } }
        }catch (Exception e){

        }
        // The call is built after the refresh, so the updated first element is what gets sent; a
        // failing lookup is swallowed and leaves the element as it was.
        Call<APIResponse<DCRDoctorVisit>> call = service.InsertDCRDoctorVisitTracker(company_code, region_code, selectedDate, dcrdoc);
        call.enqueue(new Callback<APIResponse<DCRDoctorVisit>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRDoctorVisit>> call, Response<APIResponse<DCRDoctorVisit>> response) {
                if (response != null) {
                    APIResponse<DCRDoctorVisit> dcrDoctorVisit = response.body();
                    // As in UploadDoctorVisitTracker, only a non-null body leads to the success
                    // call; a null body reports nothing.
                    if (dcrDoctorVisit != null && String.valueOf(dcrDoctorVisit.getStatus()) != null) {
                        getDCRDoctorVisitCB.getDCRDoctorVisitSuccessCB(dcrDoctorVisit.getResult());
                    }
                } else
                    getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB("Something went wrong, Please try again later.");
            }

            @Override
            public void onFailure(Call<APIResponse<DCRDoctorVisit>> call, Throwable t) {
                getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB("Something went wrong, Please try again later.");
            }
        });
    }

    /*
	 * Delete the doctor Visit tracker data.
	 */
    public void DeleteDoctorVisitTracker() {
        // An empty where clause makes SQLiteDatabase.delete remove every tracker row.
        try {
            DBConnectionOpen();
            database.delete(
                    "tran_DCR_Doctor_visit_Tracker",
                    "", null);

        } finally {
            DBConnectionClose();

        }

    }

    /**
     * Get no.of doctor visit tracker data count.
     */
    public int getDoctorVisitTrackerCount() {
        // COUNT(*) always yields one row, so an empty table gives 0 from the query itself rather
        // than from a missing row.
        int count = 0;
        try {
            DBConnectionOpen();
            Cursor cursor = database
                    .rawQuery(
                            " SELECT COUNT(*) AS "
                                    + "doctorVisitCount"
                                    + " FROM "
                                    + "tran_DCR_Doctor_visit_Tracker",
                            null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                count = cursor
                        .getInt(cursor
                                .getColumnIndex("doctorVisitCount"));
            }
            cursor.close();

        } finally {
            DBConnectionClose();

        }

        return count;
    }

    /**
     * Counts visits of the DCR whose doctor region is not in reportingAccompnists. The IN list
     * comes from makePlaceholders with no bind arguments, as in the allowance checks, and the
     * return inside try still runs the finally close first.
     */
    public int getDCRAccompanistDoctorCount(int dcrId, List<String> reportingAccompnists) {
        int count = 0;
        try {
            DBConnectionOpen();
            String accomanistCountQuery = " SELECT COUNT(*) AS " + "doctorVisitCount" + " FROM " +
                    "tran_DCR_Doctor_visit" + " WHERE " +
                    "DCR_Id" + " = " + dcrId + "  AND " +
                    "Doctor_Region_Code" + " NOT IN (" +
                    dbHandler.makePlaceholders(reportingAccompnists, true) + ")";
            Cursor cursor = database
                    .rawQuery(accomanistCountQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                count = cursor
                        .getInt(cursor
                                .getColumnIndex("doctorVisitCount"));
            }
            cursor.close();
            return count;
        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Adds one tracker row copying the visit's identity, doctor and location fields and reports
     * the new tracker id through the insert listener. Any exception, including one from an unset
     * listener, is printed and swallowed.
     */
    public void InsertDoctorVisitTrackerDetails(DCRDoctorVisit dcrDoctorVisit) {


        try {

            DBConnectionOpen();

            ContentValues cv = new ContentValues();

            cv.put("DCR_Id", dcrDoctorVisit.getDCR_Id());
            cv.put("Visit_Id", dcrDoctorVisit.getVisit_Id());
            cv.put("Doctor_Region_Code", dcrDoctorVisit.getDoctor_Region_Code());
            cv.put("Doctor_Code", dcrDoctorVisit.getDoctor_Code());
            cv.put("Doctor_name", dcrDoctorVisit.getDoctor_Name());
            cv.put("Speciality_Name", dcrDoctorVisit.getSpeciality_Name());
            cv.put("Category_Code", dcrDoctorVisit.getCategory_Code());
            cv.put("MDL_Number", dcrDoctorVisit.getMDL_Number());
            cv.put("Lattitude", dcrDoctorVisit.getLattitude());
            cv.put("Longitude", dcrDoctorVisit.getLongitude());
            cv.put("DCR_Actual_Date", dcrDoctorVisit.getDCR_Actual_Date());
            cv.put("Doctor_Visit_Date_Time",
                    dcrDoctorVisit.getDoctor_Visit_Date_Time());
            cv.put("Modified_Entity", dcrDoctorVisit.getModified_Entity());
            cv.put("IsDigital_Signature_Submitted", dcrDoctorVisit.getIsDigital_Signature_Submitted());

            long doctorVisitTrackerId = database.insert(
                    "tran_DCR_Doctor_visit_Tracker", null,
                    cv);

            // The long id passes through its decimal text into an int; -1 from a rejected insert
            // is reported as -1.
            insertUpdateDeleteDCRDoctorVisitCB
                    .getInsertUpdateDeleteDCRDoctorVisitSuccessCB(Integer
                            .parseInt(String.valueOf(doctorVisitTrackerId)));


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Deletes the tracker entry of a doctor visit.
     */

    public void DeleteDCRDoctorVisitTracker(int Dcr_Id, int doctorVisitId) {
        // Removes the tracker rows of one DCR and visit, with both ids concatenated as ints.
        // Exceptions propagate after the close.
        String deleteQuery = " DELETE FROM "
                + "tran_DCR_Doctor_visit_Tracker"
                + " WHERE " + "DCR_Id"
                + "= " + Dcr_Id + " AND " + "Visit_Id"
                + " = " + doctorVisitId;

        try {
            DBConnectionOpen();
            database.execSQL(deleteQuery);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Deletes the virtual-call rows of one doctor and region across all dates; null arguments
     * become the text "null" through String.valueOf.
     */
    public void DeleteDCRVirtualCallDoctorVisit(String doctorCode, String RegionCode) {
        String deleteQuery = " DELETE FROM "
                + "tran_Virtual_Call_Actual_Doctor"
                + " WHERE " + "Doctor_Code"
                + " = ? AND " + "Doctor_Region_Code"
                + "  = ?";

        try {
            DBConnectionOpen();
            database.execSQL(deleteQuery, new Object[]{String.valueOf(doctorCode), String.valueOf(RegionCode)});
        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Mapper for whole-row selects without visit-type fields. The five check-box columns are
     * optional and read only when present; every other column it looks up is read without a -1
     * check, so the query must select it.
     */
    public List<DCRDoctorVisit> getDetailsFromDoctoVisitCursor(Cursor cursor){
        List<DCRDoctorVisit> doctorVisitFromCursor = new ArrayList<DCRDoctorVisit>();
        if (cursor != null && cursor.getCount() > 0) {
            Log.d("CountCursor",""+cursor.getCount());
            DCRDoctorVisit doctorVisit;
            cursor.moveToFirst();
            int col_visit_id = cursor.getColumnIndex("Visit_Id");
            int col_dcr_id = cursor.getColumnIndex("DCR_Id");
            int col_doctor_id = cursor.getColumnIndex("Doctor_Id");
            int col_mdl_number = cursor.getColumnIndex("MDL_Number");
            int col_doctor_region_code = cursor.getColumnIndex("Doctor_Region_Code");
            int col_doctor_code = cursor.getColumnIndex("Doctor_Code");
            int col_doctor_name = cursor.getColumnIndex("Doctor_name");
            int col_speciality_name = cursor.getColumnIndex("Speciality_Name");
            int col_visit_mode = cursor.getColumnIndex("Visit_Mode");
            int col_visit_time = cursor.getColumnIndex("Visit_Time");
            int col_is_cp_doctor = cursor.getColumnIndex("IS_Cp_Doctor");
            // The POBAmount column feeds setPOB_Amount; the POB_Amount column of the table is not
            // read here.
            int col_pobcheckbox = cursor.getColumnIndex("POBAmount");
            int col_category_code = cursor.getColumnIndex("Category_Code");
            int col_category_name = cursor.getColumnIndex("Category_Name");
            int col_is_acc_doctor = cursor.getColumnIndex("Is_Acc_Doctor");
            int col_remarks = cursor.getColumnIndex("Remarks");
            int col_lat = cursor.getColumnIndex("Lattitude");
            int col_long = cursor.getColumnIndex("Longitude");
            int col_region_name = cursor.getColumnIndex("Doctor_Region_Name");
            int col_line_of_business = cursor.getColumnIndex("Line_Of_Buisiness");
            int col_business_status_id = cursor.getColumnIndex("Business_Status_ID");
            int col_call_objective_id = cursor.getColumnIndex("Call_Objective_ID");
            int col_business_status_name = cursor.getColumnIndex("Business_Status_Name");
            int col_call_objective_name = cursor.getColumnIndex("Call_Objective_Name");
            int col_isdoctorinherit = cursor.getColumnIndex("IsDoctorInherit");
            int col_dcr_visit_code = cursor.getColumnIndex("DCR_Visit_Code");
            int col_campaign_code = cursor.getColumnIndex("Campaign_Code");
            int col_sample_check_box = cursor.getColumnIndex("Sample_Check_Box");
            int col_detailed_check_box = cursor.getColumnIndex("Detailed_Check_Box");
            int col_nochemist_check_box = cursor.getColumnIndex("No_Chemist_Check_Box");
            int col_pob_check_box = cursor.getColumnIndex("POB_Check_Box");
            int col_chemistvisit_without_rcpa = cursor.getColumnIndex("Chemist_Visit_Without_RCPA");
            int col_start_time = cursor.getColumnIndex("PunchStartTime");
            int col_end_time = cursor.getColumnIndex("PunchEndTime");

            // A new object per row, so the returned list follows cursor order one-for-one.
            do {
                doctorVisit = new DCRDoctorVisit();
                doctorVisit.setVisit_Id(cursor.getInt(col_visit_id));
                doctorVisit.setDCR_Id(cursor.getInt(col_dcr_id));
                doctorVisit.setDoctor_Id(cursor.getInt(col_doctor_id));
                doctorVisit.setDoctor_Region_Code(cursor.getString(col_doctor_region_code));
                doctorVisit.setDoctor_Code(cursor.getString(col_doctor_code));
                doctorVisit.setDoctor_Name(cursor.getString(col_doctor_name));
                doctorVisit.setSpeciality_Name(cursor.getString(col_speciality_name));
                doctorVisit.setVisit_Mode(cursor.getString(col_visit_mode));
                doctorVisit.setVisit_Time(cursor.getString(col_visit_time));
                doctorVisit.setIS_CP_Doctor(cursor.getString(col_is_cp_doctor));
                doctorVisit.setPOB_Amount(cursor.getString(col_pobcheckbox));
                doctorVisit.setCategory_Code(cursor.getString(col_category_code));
                doctorVisit.setIs_Acc_Doctor(cursor.getString(col_is_acc_doctor));
                doctorVisit.setRemarks(cursor.getString(col_remarks));
                doctorVisit.setLattitude(cursor.getString(col_lat));
                doctorVisit.setLongitude(cursor.getString(col_long));
                doctorVisit.setCategory_Name(cursor.getString(col_category_name));
                doctorVisit.setMDL_Number(cursor.getString(col_mdl_number));
                doctorVisit.setBusiness_Status_Id(cursor.getInt(col_business_status_id));
                doctorVisit.setCall_Objective_ID(cursor.getInt(col_call_objective_id));
                doctorVisit.setStatus_Name(cursor.getString(col_business_status_name));
                doctorVisit.setCall_Objective_Name(cursor.getString(col_call_objective_name));
                doctorVisit.setIsDoctorInherit(cursor.getInt(col_isdoctorinherit));
                doctorVisit.setDCR_Visit_Code(cursor.getString(col_dcr_visit_code));
                doctorVisit.setCampaign_Code(cursor.getString(col_campaign_code));
                // Fall back to the user's own region when the visit has no region name
                if(cursor.getString(col_region_name)!=null && !cursor.getString(col_region_name).equalsIgnoreCase("")) {
                    doctorVisit.setRegion_Name(cursor.getString(col_region_name));
                }else{
                    doctorVisit.setRegion_Name(PreferenceUtils.getRegionName(mcontext));
                }
                doctorVisit.setLine_Of_Business(cursor.getInt(col_line_of_business));
                if(col_sample_check_box!=-1) {
                    doctorVisit.setSampleChecked(cursor.getInt(col_sample_check_box));
                }
                if(col_detailed_check_box!=-1) {
                    doctorVisit.setDetailedChecked(cursor.getInt(col_detailed_check_box));
                }
                if(col_nochemist_check_box!=-1) {
                    doctorVisit.setNoChemistChecked(cursor.getInt(col_nochemist_check_box));
                }
                if(col_chemistvisit_without_rcpa!=-1) {
                    doctorVisit.setChemistRCPAChecked(cursor.getInt(col_chemistvisit_without_rcpa));
                }
                if(col_pob_check_box!=-1) {
                    doctorVisit.setPOBChecked(cursor.getInt(col_pob_check_box));
                }
                doctorVisit.setCustomer_Met_StartTime(cursor.getString(col_start_time));
                doctorVisit.setCustomer_Met_EndTime(cursor.getString(col_end_time));

                doctorVisitFromCursor.add(doctorVisit);

            } while (cursor.moveToNext());
        }
        return doctorVisitFromCursor;
    }

    /**
     * Fullest mapper, adding punch, visit-type, unique-id and hospital columns. Unique id and
     * hospital name are optional; the punch group is read only when PunchStartTime is present, and
     * then its other five columns must be there too.
     */
    public List<DCRDoctorVisit> getDetailFromDoctoVisitCursor(Cursor cursor){
        List<DCRDoctorVisit> doctorVisitFromCursor = new ArrayList<DCRDoctorVisit>();
        if (cursor != null && cursor.getCount() > 0) {
            Log.d("CountCursor",""+cursor.getCount());
            DCRDoctorVisit doctorVisit;
            cursor.moveToFirst();
            int col_visit_id = cursor.getColumnIndex("Visit_Id");
            int col_dcr_id = cursor.getColumnIndex("DCR_Id");
            int col_doctor_id = cursor.getColumnIndex("Doctor_Id");
            int col_mdl_number = cursor.getColumnIndex("MDL_Number");
            int col_doctor_region_code = cursor.getColumnIndex("Doctor_Region_Code");
            int col_doctor_code = cursor.getColumnIndex("Doctor_Code");
            int col_doctor_name = cursor.getColumnIndex("Doctor_name");
            int col_speciality_name = cursor.getColumnIndex("Speciality_Name");
            int col_visit_mode = cursor.getColumnIndex("Visit_Mode");
            int col_visit_time = cursor.getColumnIndex("Visit_Time");
            int col_is_cp_doctor = cursor.getColumnIndex("IS_Cp_Doctor");
            int col_pobcheckbox = cursor.getColumnIndex("POBAmount");
            int col_category_code = cursor.getColumnIndex("Category_Code");
            int col_category_name = cursor.getColumnIndex("Category_Name");
            int col_is_acc_doctor = cursor.getColumnIndex("Is_Acc_Doctor");
            int col_remarks = cursor.getColumnIndex("Remarks");
            int col_lat = cursor.getColumnIndex("Lattitude");
            int col_long = cursor.getColumnIndex("Longitude");
            int col_region_name = cursor.getColumnIndex("Doctor_Region_Name");
            int col_line_of_business = cursor.getColumnIndex("Line_Of_Buisiness");
            int col_business_status_id = cursor.getColumnIndex("Business_Status_ID");
            int col_call_objective_id = cursor.getColumnIndex("Call_Objective_ID");
            int col_business_status_name = cursor.getColumnIndex("Business_Status_Name");
            int col_call_objective_name = cursor.getColumnIndex("Call_Objective_Name");
            int col_isdoctorinherit = cursor.getColumnIndex("IsDoctorInherit");
            int col_dcr_visit_code = cursor.getColumnIndex("DCR_Visit_Code");
            int col_campaign_code = cursor.getColumnIndex("Campaign_Code");
            int col_sample_check_box = cursor.getColumnIndex("Sample_Check_Box");
            int col_detailed_check_box = cursor.getColumnIndex("Detailed_Check_Box");
            int col_nochemist_check_box = cursor.getColumnIndex("No_Chemist_Check_Box");
            int col_chemistvisit_without_rcpa = cursor.getColumnIndex("Chemist_Visit_Without_RCPA");
            int col_pob_check_box = cursor.getColumnIndex("POB_Check_Box");
            int col_hospital_name = cursor.getColumnIndex("HOSPITAL_NAME");
            int col_end_time = cursor.getColumnIndex("PunchEndTime");
            int col_start_time = cursor.getColumnIndex("PunchStartTime");
            int col_punch_offset = cursor.getColumnIndex("PunchOffSet");
            int col_punch_status = cursor.getColumnIndex("PunchStatus");
            int col_punch_timezone = cursor.getColumnIndex("PunchTimeZone");
            int col_punch_utczone = cursor.getColumnIndex("PunchUTCZone");
            int col_visit_type = cursor.getColumnIndex("Visit_Type");
            int col_visit_type_name = cursor.getColumnIndex("Visit_Type_Name");
            int col_mode_type = cursor.getColumnIndex("Mode_Type");
            int col_mode_value = cursor.getColumnIndex("Mode_Value");
            int col_reason_not_met = cursor.getColumnIndex("Reason_Not_Met");
            int col_reason_id = cursor.getColumnIndex("Reason_Id");
            int col_is_call_average = cursor.getColumnIndex("Is_Call_Average");
            int col_is_coverage = cursor.getColumnIndex("Is_Coverage");
            // UID holds the Unique_id column name.
            int col_unique_id = cursor.getColumnIndex(UID);

            do {
                doctorVisit = new DCRDoctorVisit();
                doctorVisit.setVisit_Id(cursor.getInt(col_visit_id));
                doctorVisit.setDCR_Id(cursor.getInt(col_dcr_id));
                doctorVisit.setDoctor_Id(cursor.getInt(col_doctor_id));
                doctorVisit.setDoctor_Region_Code(cursor.getString(col_doctor_region_code));
                doctorVisit.setDoctor_Code(cursor.getString(col_doctor_code));
                doctorVisit.setDoctor_Name(cursor.getString(col_doctor_name));
                doctorVisit.setSpeciality_Name(cursor.getString(col_speciality_name));
                doctorVisit.setVisit_Mode(cursor.getString(col_visit_mode));
                doctorVisit.setVisit_Time(cursor.getString(col_visit_time));
                doctorVisit.setIS_CP_Doctor(cursor.getString(col_is_cp_doctor));
                doctorVisit.setPOB_Amount(cursor.getString(col_pobcheckbox));
                doctorVisit.setCategory_Code(cursor.getString(col_category_code));
                doctorVisit.setIs_Acc_Doctor(cursor.getString(col_is_acc_doctor));
                doctorVisit.setRemarks(cursor.getString(col_remarks));
                doctorVisit.setLattitude(cursor.getString(col_lat));
                doctorVisit.setLongitude(cursor.getString(col_long));
                doctorVisit.setCategory_Name(cursor.getString(col_category_name));
                doctorVisit.setMDL_Number(cursor.getString(col_mdl_number));
                doctorVisit.setBusiness_Status_Id(cursor.getInt(col_business_status_id));
                doctorVisit.setCall_Objective_ID(cursor.getInt(col_call_objective_id));
                doctorVisit.setStatus_Name(cursor.getString(col_business_status_name));
                doctorVisit.setCall_Objective_Name(cursor.getString(col_call_objective_name));
                doctorVisit.setIsDoctorInherit(cursor.getInt(col_isdoctorinherit));
                doctorVisit.setDCR_Visit_Code(cursor.getString(col_dcr_visit_code));
                doctorVisit.setCampaign_Code(cursor.getString(col_campaign_code));
                doctorVisit.setVisit_Type(cursor.getInt(col_visit_type));
                doctorVisit.setVisit_Type_Name(cursor.getString(col_visit_type_name));
                doctorVisit.setMode_Type(cursor.getInt(col_mode_type));
                doctorVisit.setReason_Id(cursor.getInt(col_reason_id));
                doctorVisit.setMode_Value(cursor.getString(col_mode_value));
                doctorVisit.setReason_Not_Met(cursor.getString(col_reason_not_met));
                doctorVisit.setIs_Call_Average(cursor.getInt(col_is_call_average));
                doctorVisit.setIs_Coverage(cursor.getInt(col_is_coverage));
                if (col_unique_id != -1) {
                    doctorVisit.setFlexiUniqueId(cursor.getString(col_unique_id));
                }
                if(col_hospital_name!=-1) {
                    doctorVisit.setHospital_Name(cursor.getString(col_hospital_name));
                }
                // Presence of PunchStartTime decides the whole punch group, so a query selecting
                // it must also select end time, zone, offset, UTC time and status.
                if(col_start_time!=-1) {
                    doctorVisit.setCustomer_Met_StartTime(cursor.getString(col_start_time));
                    doctorVisit.setCustomer_Met_EndTime(cursor.getString(col_end_time));
                    doctorVisit.setPunch_TimeZone(cursor.getString(col_punch_timezone));
                    doctorVisit.setPunch_OffSet(cursor.getString(col_punch_offset));
                    doctorVisit.setUTC_DateTime(cursor.getString(col_punch_utczone));
                    doctorVisit.setPunch_Status(cursor.getInt(col_punch_status));
                }
                // An empty or null stored region name is replaced by the user's region name from
                // preferences, as in the other mappers.
                if(cursor.getString(col_region_name)!=null && !cursor.getString(col_region_name).equalsIgnoreCase("")) {
                    doctorVisit.setRegion_Name(cursor.getString(col_region_name));
                }else{
                    doctorVisit.setRegion_Name(PreferenceUtils.getRegionName(mcontext));
                }
                doctorVisit.setLine_Of_Business(cursor.getInt(col_line_of_business));
                if(col_sample_check_box!=-1) {
                    doctorVisit.setSampleChecked(cursor.getInt(col_sample_check_box));
                }
                if(col_detailed_check_box!=-1) {
                    doctorVisit.setDetailedChecked(cursor.getInt(col_detailed_check_box));
                }
                if(col_nochemist_check_box!=-1) {
                    doctorVisit.setNoChemistChecked(cursor.getInt(col_nochemist_check_box));
                }
                if(col_chemistvisit_without_rcpa!=-1) {
                    doctorVisit.setChemistRCPAChecked(cursor.getInt(col_chemistvisit_without_rcpa));
                }
                if(col_pob_check_box!=-1) {
                    doctorVisit.setPOBChecked(cursor.getInt(col_pob_check_box));
                }

                doctorVisitFromCursor.add(doctorVisit);
            } while (cursor.moveToNext());
        }
        return doctorVisitFromCursor;
    }

    /**
     * Mapper for the left-join reads with hospital name. HOSPITAL_NAME and the visit-type, mode
     * and reason columns are read without a -1 check, so each query it serves must select them;
     * the check-box columns stay optional.
     */
    public List<DCRDoctorVisit> getDetailsFromDCRCursor(Cursor cursor){
        List<DCRDoctorVisit> doctorVisitFromCursor = new ArrayList<DCRDoctorVisit>();
        if (cursor != null && cursor.getCount() > 0) {
            Log.d("CountCursor",""+cursor.getCount());
            DCRDoctorVisit doctorVisit;
            cursor.moveToFirst();
            int col_visit_id = cursor.getColumnIndex("Visit_Id");
            int col_dcr_id = cursor.getColumnIndex("DCR_Id");
            int col_doctor_id = cursor.getColumnIndex("Doctor_Id");
            int col_mdl_number = cursor.getColumnIndex("MDL_Number");
            int col_doctor_region_code = cursor.getColumnIndex("Doctor_Region_Code");
            int col_doctor_code = cursor.getColumnIndex("Doctor_Code");
            int col_doctor_name = cursor.getColumnIndex("Doctor_name");
            int col_speciality_name = cursor.getColumnIndex("Speciality_Name");
            int col_visit_mode = cursor.getColumnIndex("Visit_Mode");
            int col_visit_time = cursor.getColumnIndex("Visit_Time");
            int col_is_cp_doctor = cursor.getColumnIndex("IS_Cp_Doctor");
            int col_pobcheckbox = cursor.getColumnIndex("POBAmount");
            int col_category_code = cursor.getColumnIndex("Category_Code");
            int col_category_name = cursor.getColumnIndex("Category_Name");
            int col_is_acc_doctor = cursor.getColumnIndex("Is_Acc_Doctor");
            int col_remarks = cursor.getColumnIndex("Remarks");
            int col_lat = cursor.getColumnIndex("Lattitude");
            int col_long = cursor.getColumnIndex("Longitude");
            int col_region_name = cursor.getColumnIndex("Doctor_Region_Name");
            int col_line_of_business = cursor.getColumnIndex("Line_Of_Buisiness");
            int col_business_status_id = cursor.getColumnIndex("Business_Status_ID");
            int col_call_objective_id = cursor.getColumnIndex("Call_Objective_ID");
            int col_business_status_name = cursor.getColumnIndex("Business_Status_Name");
            int col_call_objective_name = cursor.getColumnIndex("Call_Objective_Name");
            int col_isdoctorinherit = cursor.getColumnIndex("IsDoctorInherit");
            int col_dcr_visit_code = cursor.getColumnIndex("DCR_Visit_Code");
            int col_campaign_code = cursor.getColumnIndex("Campaign_Code");
            int col_sample_check_box = cursor.getColumnIndex("Sample_Check_Box");
            int col_detailed_check_box = cursor.getColumnIndex("Detailed_Check_Box");
            int col_nochemist_check_box = cursor.getColumnIndex("No_Chemist_Check_Box");
            int col_chemistvisit_without_rcpa = cursor.getColumnIndex("Chemist_Visit_Without_RCPA");
            int col_pob_check_box = cursor.getColumnIndex("POB_Check_Box");
            int col_hospital_name = cursor.getColumnIndex("HOSPITAL_NAME");
            int col_start_time = cursor.getColumnIndex("PunchStartTime");
            int col_end_time = cursor.getColumnIndex("PunchEndTime");
            int col_visit_type = cursor.getColumnIndex("Visit_Type");
            int col_visit_type_name = cursor.getColumnIndex("Visit_Type_Name");
            int col_mode_type = cursor.getColumnIndex("Mode_Type");
            int col_mode_value = cursor.getColumnIndex("Mode_Value");
            int col_reason_not_met = cursor.getColumnIndex("Reason_Not_Met");
            int col_reason_id = cursor.getColumnIndex("Reason_Id");

            do {
                doctorVisit = new DCRDoctorVisit();
                doctorVisit.setVisit_Id(cursor.getInt(col_visit_id));
                doctorVisit.setDCR_Id(cursor.getInt(col_dcr_id));
                doctorVisit.setDoctor_Id(cursor.getInt(col_doctor_id));
                doctorVisit.setDoctor_Region_Code(cursor.getString(col_doctor_region_code));
                doctorVisit.setDoctor_Code(cursor.getString(col_doctor_code));
                doctorVisit.setDoctor_Name(cursor.getString(col_doctor_name));
                doctorVisit.setSpeciality_Name(cursor.getString(col_speciality_name));
                doctorVisit.setVisit_Mode(cursor.getString(col_visit_mode));
                doctorVisit.setVisit_Time(cursor.getString(col_visit_time));
                doctorVisit.setIS_CP_Doctor(cursor.getString(col_is_cp_doctor));
                doctorVisit.setPOB_Amount(cursor.getString(col_pobcheckbox));
                doctorVisit.setCategory_Code(cursor.getString(col_category_code));
                doctorVisit.setIs_Acc_Doctor(cursor.getString(col_is_acc_doctor));
                doctorVisit.setRemarks(cursor.getString(col_remarks));
                doctorVisit.setLattitude(cursor.getString(col_lat));
                doctorVisit.setLongitude(cursor.getString(col_long));
                doctorVisit.setCategory_Name(cursor.getString(col_category_name));
                doctorVisit.setMDL_Number(cursor.getString(col_mdl_number));
                doctorVisit.setBusiness_Status_Id(cursor.getInt(col_business_status_id));
                doctorVisit.setCall_Objective_ID(cursor.getInt(col_call_objective_id));
                doctorVisit.setStatus_Name(cursor.getString(col_business_status_name));
                doctorVisit.setCall_Objective_Name(cursor.getString(col_call_objective_name));
                doctorVisit.setIsDoctorInherit(cursor.getInt(col_isdoctorinherit));
                doctorVisit.setDCR_Visit_Code(cursor.getString(col_dcr_visit_code));
                doctorVisit.setCampaign_Code(cursor.getString(col_campaign_code));
                // Without a personal-info match this is null; only the date query of
                // getDCRDoctorVisitDataBasedOnDate turns a missing name into 'Others'.
                doctorVisit.setHospital_Name(cursor.getString(col_hospital_name));
                doctorVisit.setVisit_Type_Name(cursor.getString(col_visit_type_name));
                if(cursor.getString(col_region_name)!=null && !cursor.getString(col_region_name).equalsIgnoreCase("")) {
                    doctorVisit.setRegion_Name(cursor.getString(col_region_name));
                }else{
                    doctorVisit.setRegion_Name(PreferenceUtils.getRegionName(mcontext));
                }
                doctorVisit.setVisit_Type(cursor.getInt(col_visit_type));
                doctorVisit.setMode_Type(cursor.getInt(col_mode_type));
                doctorVisit.setMode_Value(cursor.getString(col_mode_value));
                doctorVisit.setReason_Not_Met(cursor.getString(col_reason_not_met));
                doctorVisit.setReason_Id(cursor.getInt(col_reason_id));
                doctorVisit.setLine_Of_Business(cursor.getInt(col_line_of_business));
                if(col_sample_check_box!=-1) {
                    doctorVisit.setSampleChecked(cursor.getInt(col_sample_check_box));
                }
                if(col_detailed_check_box!=-1) {
                    doctorVisit.setDetailedChecked(cursor.getInt(col_detailed_check_box));
                }
                if(col_nochemist_check_box!=-1) {
                    doctorVisit.setNoChemistChecked(cursor.getInt(col_nochemist_check_box));
                }
                if(col_chemistvisit_without_rcpa!=-1) {
                    doctorVisit.setChemistRCPAChecked(cursor.getInt(col_chemistvisit_without_rcpa));
                }
                if(col_pob_check_box!=-1) {
                    doctorVisit.setPOBChecked(cursor.getInt(col_pob_check_box));
                }
                doctorVisit.setCustomer_Met_StartTime(cursor.getString(col_start_time));
                doctorVisit.setCustomer_Met_EndTime(cursor.getString(col_end_time));

                doctorVisitFromCursor.add(doctorVisit);

            } while (cursor.moveToNext());
        }
        return doctorVisitFromCursor;
    }

    /**
     * Returns the actual date text of the DCR master row, or null when none; exceptions reach the
     * caller after the close.
     */
    public String getDCRDateWithDCRID(int dcrID) {
        String dcrDate = null;

        try
        {
            DBConnectionOpen();

            String query = "select DCR_Actual_Date from tran_DCR_Master where DCR_Id ='" + dcrID + "'";
            Cursor DCRValuesCursor = database.rawQuery(query, null);

            if (DCRValuesCursor != null && DCRValuesCursor.getCount() > 0) {
                DCRValuesCursor.moveToFirst();
                dcrDate = DCRValuesCursor.getString(DCRValuesCursor
                        .getColumnIndex("DCR_Actual_Date"));
            }
            DCRValuesCursor.close();
        }
        finally {
            DBConnectionClose();
        }
        return dcrDate;
    }

    /**
     * Returns the DCR_Id of a Flag 1 master row for the date, the first when several match, or 0
     * when none.
     */
    public int getDCRIdWithDCRDate(String dcrDate) {
        int dcrId = 0;

        try
        {
            DBConnectionOpen();

            String query = "select DCR_Id  from tran_DCR_Master where  Flag ='1' And DCR_Actual_Date = ?";
            Cursor DCRValuesCursor = database.rawQuery(query, new String[]{String.valueOf(dcrDate)});

            if (DCRValuesCursor != null && DCRValuesCursor.getCount() > 0) {
                DCRValuesCursor.moveToFirst();
                dcrId = DCRValuesCursor.getInt(DCRValuesCursor.getColumnIndex("DCR_Id"));
            }
            DCRValuesCursor.close();
        }
        finally {
            DBConnectionClose();
        }
        return dcrId;
    }


    /**
     * Counts visits of this doctor code in the DCR across all regions; COUNT always returns a row,
     * so 0 means no visit.
     */
    public int getDCRIdCountWithDoctorCodeAndDCRId(String doctorCode,  int dcrId) {
        int countId = 0;
        try {
            DBConnectionOpen();
            String query = "select Count(DCR_Id) from tran_dcr_doctor_visit where Doctor_Code" +
                    " =? And DCR_Id ='" +dcrId+ "'";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(doctorCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                countId = cursor.getInt(0);
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return countId;
    }

    /**
     * Returns the first matching Visit_Id, or 0. With a code the match is on code and region; the
     * name and speciality branch ignores the region. Errors are swallowed, and the connection is
     * closed on both finally paths.
     */
    public int getVisitId(int dcrId, String doctorCode, String regionCode,
                          String doctorName, String specialityName) {
        DBConnectionOpen();
        int visitID = 0;
        Cursor cursor = null;
        try {
            // Without a doctor code the visit is matched by doctor name and speciality
            if (doctorCode != null && doctorCode.trim().length() > 0) {
                cursor = database.rawQuery(" SELECT Visit_Id FROM tran_DCR_Doctor_Visit " +
                                "WHERE DCR_Id=? AND Doctor_Code=? AND Doctor_Region_Code=? ",
                        new String[]{String.valueOf(dcrId), String.valueOf(doctorCode), String.valueOf(regionCode)});
            } else {
                // Doctor_Name here and the Doctor_name column are the same column, since SQLite
                // column names are case-insensitive.
                cursor = database.rawQuery(" SELECT Visit_Id FROM tran_DCR_Doctor_Visit " +
                                "WHERE DCR_Id=? AND Doctor_Name=? AND Speciality_Name=? ",
                        new String[]{String.valueOf(dcrId), String.valueOf(doctorName), String.valueOf(specialityName)});
            }
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                visitID = cursor.getInt(cursor.getColumnIndex("Visit_Id"));
            }
        } catch (Exception e){

        } finally {
            if (cursor != null) {
                cursor.close();
                DBConnectionClose();
            } else {
                DBConnectionClose();
            }
        }
        return visitID;
    }

    /**
     * Number of visits in the DCR, read from the Count alias; 0 when none.
     */
    public int checkDoctorVisitWithDcrId(int dcrId) {
        int dcrCount = 0;
        try {
            DBConnectionOpen();
            String query = "select Count(DCR_Id) as Count from tran_dcr_doctor_visit where DCR_Id ='" +dcrId+ "'";
            Cursor cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                dcrCount = cursor.getInt(cursor.getColumnIndex("Count"));
                cursor.close();
            }
        } finally {
            DBConnectionClose();
        }
        return (dcrCount);
    }

    /**
     * First Visit_Id of this customer code in the DCR across all regions; 0 when none.
     */
    public int getVisitIdWithDoctorCodeAndDCRId(int dcrId, String customerCode) {
        int visitID = 0;
        try {
            DBConnectionOpen();
            String query = " select tran_DCR_Doctor_visit.Visit_Id FROM tran_DCR_Doctor_visit " +
                    "where tran_DCR_Doctor_visit.Doctor_Code = ? " +
                    "AND tran_DCR_Doctor_visit.DCR_Id ='" +dcrId+ "'";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(customerCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                visitID = cursor.getInt(cursor.getColumnIndex("Visit_Id"));
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return visitID;
    }

    /**
     * Counts visits of the DCR by fetching every row; gives the same number as
     * checkDoctorVisitWithDcrId.
     */
    public int getVisitedDoctorCountBasedOnDcrId(int dcrId) {
        int visitCount = 0;
        try {
            DBConnectionOpen();
            String query = " select * FROM tran_DCR_Doctor_visit where  tran_DCR_Doctor_visit.DCR_Id ='" + dcrId + "'";
            Cursor cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                visitCount = cursor.getCount();
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return visitCount;
    }

    /**
     * Reads feedback rows of one date and customer and hands them to the feedback listener; any
     * error goes to the failure method with its message.
     */
    public void getDoctorVisitFeedbackDetails(String date, String doctorCode) {
        try {
            DBConnectionOpen();
            String query = "select Detailed_Date, Customer_Code, Visit_Feedback, Visit_Rating " +
                    "FROM tran_ED_Doctor_Visit_Feedback " +
                    "where Detailed_Date = ? AND Customer_Code =?";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(date), String.valueOf(doctorCode)});
            List<DigitalAssets> digitalContentModels = getDoctorsDetailsVisitFeedback(cursor);
            cursor.close();
            getDoctorVisitFeedbackListener.getDoctorVisitSuccessListener(digitalContentModels);
        } catch (Throwable exep) {
            getDoctorVisitFeedbackListener.getDoctorVisitFailureListener(exep.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * SPECIALITY_CODE of the customer from mst_Customer, or null when absent or on error.
     */
    public String getSpecialityWithCustomerCode(String customerCode) {
        String getSpecialityCode = null;
        try {
            DBConnectionOpen();
            String query = "select SPECIALITY_CODE  From mst_Customer where CUSTOMER_CODE = ?";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(customerCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                getSpecialityCode = cursor.getString(cursor.getColumnIndex("SPECIALITY_CODE"));
            }
            cursor.close();
        } catch (Throwable exep) {

        } finally {
            DBConnectionClose();
        }
        return getSpecialityCode;
    }

    /**
     * Business_Id of the customer, or 0 when absent or on error.
     */
    public Integer getBusinessCatrgoryWithCustomerCode(String customerCode) {
        Integer businessID = 0;
        try {
            DBConnectionOpen();
            String query = "select Business_Id  From mst_Customer where CUSTOMER_CODE = ?";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(customerCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                businessID = cursor.getInt(cursor.getColumnIndex("Business_Id"));
            }
            cursor.close();
        } catch (Throwable exep) {

        } finally {
            DBConnectionClose();
        }
        return businessID;
    }

    /**
     * Business category name of the customer, or an empty string when absent or on error.
     */
    public String getBusinessCatrgoryNameWithCustomerCode(String customerCode) {
        String businessCategoryName = "";
        try {
            DBConnectionOpen();
            String query = "select Business_Category_Name  From mst_Customer where " +
                    "CUSTOMER_CODE = ?";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(customerCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                businessCategoryName = cursor.getString(cursor.getColumnIndex("Business_Category_Name"));
            }
            cursor.close();
        } catch (Throwable exep) {

        } finally {
            DBConnectionClose();
        }
        return businessCategoryName;
    }

    /**
     * Maps date, customer code, rating and feedback text; the region code and _id are not read.
     */
    public List<DigitalAssets> getDoctorsDetailsVisitFeedback(Cursor cursor) {
        List<DigitalAssets> feedbackModels = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            Log.d("CountCursor", (cursor.getCount() + ""));
            cursor.moveToFirst();
            int indexDate = cursor.getColumnIndex("Detailed_Date");
            int indexDoctorCode = cursor.getColumnIndex("Customer_Code");
            int indexDoctorRating = cursor.getColumnIndex("Visit_Rating");
            int indexVisitFeedback = cursor.getColumnIndex("Visit_Feedback");
            do {
                DigitalAssets feedbackModel = new DigitalAssets();
                feedbackModel.setDetailed_Date(cursor.getString(indexDate));
                feedbackModel.setCustomer_Code(cursor.getString(indexDoctorCode));
                feedbackModel.setVisit_Rating(cursor.getInt(indexDoctorRating));
                feedbackModel.setVisit_Feedback(cursor.getString(indexVisitFeedback));
                feedbackModels.add(feedbackModel);
            } while (cursor.moveToNext());
        }
        return feedbackModels;
    }

    /**
     * Reads rows still at IS_Synced 0, including _id and region code, so that after upload each
     * one can be passed to updateDoctorVisitFeedbackAfterUploaded and marked.
     */
    public void getUnSynchedDoctorVisitFeedbackData() {
        try {
            DBConnectionOpen();
            String query = "select tEDVF._id, tEDVF.Detailed_Date, tEDVF.Customer_Code, " +
                    "tEDVF.Customer_Region_Code, tEDVF.Visit_Rating, tEDVF.Visit_Feedback  " +
                    "From  tran_ED_Doctor_Visit_Feedback tEDVF " +
                    "where tEDVF.IS_Synced = " + 0 + " ";
            Cursor cursor = database.rawQuery(query, null);
            List<DigitalAssets> doctorVisitModels = getUnSyncedDoctorsFeedbackData(cursor);
            cursor.close();
            getDoctorVisitFeedbackListener.getDoctorVisitSuccessListener(doctorVisitModels);
        } catch (Exception exep) {
            // The failure text is the exception's toString, which includes its class name, unlike
            // the other feedback read.
            getDoctorVisitFeedbackListener.getDoctorVisitFailureListener(exep.toString());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Column indexes are looked up inside the loop, once per row; any exception returns the rows
     * mapped so far.
     */
    private List<DigitalAssets> getUnSyncedDoctorsFeedbackData(Cursor cursor) {
        List<DigitalAssets> doctorVisitModels = new ArrayList<>();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    int indexCiID = cursor.getColumnIndex("_id");
                    int indexDRDate = cursor.getColumnIndex("Detailed_Date");
                    int indexDRCode = cursor.getColumnIndex("Customer_Code");
                    int indexDRRegionCode = cursor.getColumnIndex("Customer_Region_Code");
                    int indexDRRating = cursor.getColumnIndex("Visit_Rating");
                    int indexDRFeedback = cursor.getColumnIndex("Visit_Feedback");
                    DigitalAssets doctorVisitModel = new DigitalAssets();
                    doctorVisitModel.setId(cursor.getInt(indexCiID));
                    doctorVisitModel.setCustomer_Region_Code(cursor.getString(indexDRRegionCode));
                    doctorVisitModel.setCustomer_Code(cursor.getString(indexDRCode));
                    doctorVisitModel.setDetailed_Date(cursor.getString(indexDRDate));
                    doctorVisitModel.setVisit_Rating(cursor.getInt(indexDRRating));
                    doctorVisitModel.setVisit_Feedback(cursor.getString(indexDRFeedback));
                    doctorVisitModels.add(doctorVisitModel);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

        }
        return doctorVisitModels;
    }

    /**
     * Sets IS_Synced to 1 for one row by its _id, which removes it from
     * getUnSynchedDoctorVisitFeedbackData.
     */
    public void updateDoctorVisitFeedbackAfterUploaded(DigitalAssets doctorVisitModel) {
        try {
            DBConnectionOpen();
            String updateDAQuery = "Update tran_ED_Doctor_Visit_Feedback set IS_Synced = " + 1 + " " +
                    "where _id='" + doctorVisitModel.getId() + "'";
            database.execSQL(updateDAQuery);
        } catch (Exception exep) {
            Log.d("parm updateDAQuery", exep.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Replaces time and mode of one visit, both bound as text; a null argument is stored as the
     * text "null" because of String.valueOf.
     */
    public void updateVisitTimeAsDetailedTime(int dcrId, int visitId, String detailedTime, String visitMode) {
        try {
            DBConnectionOpen();
            String updateQuery = "Update tran_DCR_Doctor_visit set Visit_Time = ? , " +
                    "Visit_Mode =? where DCR_Id='" + dcrId + "' AND Visit_Id = '" + visitId + "'";
            database.execSQL(updateQuery, new Object[]{String.valueOf(detailedTime), String.valueOf(visitMode)});
        } catch (Exception exep) {
            Log.d("parm updateDAQuery", exep.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Sets visit type and its name for one visit; the type is concatenated as an int and the name
     * is bound.
     */
    public void updateVisitTypeFromDetailing(int dcrId, int visitId, String visitName, int visitType) {
        try {
            DBConnectionOpen();
            String updateQuery = "Update tran_DCR_Doctor_visit set Visit_Type = " + visitType + " , " +
                    "Visit_Type_Name =? " +
                    "where DCR_Id='" + dcrId + "' AND Visit_Id = '" + visitId + "'";
            database.execSQL(updateQuery, new Object[]{String.valueOf(visitName)});
        } catch (Exception exep) {
            Log.d("parm updateDAQuery", exep.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Overwrites the stored coordinates of one visit, kept as text like the rest of the visit
     * table.
     */
    public void updateVDoctorLatAndLong(int dcrId, int visitId, String latitude, String longtitude) {
        try {
            DBConnectionOpen();
            String updateDAQuery = "Update tran_DCR_Doctor_visit set Lattitude = ? , " +
                    "Longitude = ? " +
                    "where DCR_Id='" + dcrId + "' AND Visit_Id = '" + visitId + "'";
            database.execSQL(updateDAQuery, new Object[]{String.valueOf(latitude), String.valueOf(longtitude)});
        } catch (Exception exep) {
            Log.d("parm updateDAQuery", exep.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Sets Is_Valid_Visit on one visit; any non-zero value removes the visit from
     * getDCRDoctorVisitForValidation.
     */
    public void updateDoctorVisitAsValid(int dcrId, int visitId, int validVisit) {
        try {
            DBConnectionOpen();
            String updateDAQuery = "Update tran_DCR_Doctor_visit " +
                    "set Is_Valid_Visit = " + validVisit + "  where DCR_Id='" + dcrId + "' AND Visit_Id = '" + visitId + "'";
            database.execSQL(updateDAQuery);
        } catch (Exception exep) {
            Log.d("parm updateDVisitValid", exep.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Deletes every doctor visit of the DCR, whatever the doctor.
     */
    public void deleteCustomerWith(int dcrId) {
        try {
            DBConnectionOpen();
            String deleteQuery = "Delete From  tran_DCR_Doctor_visit  " +
                    "where DCR_Id='" + dcrId + "'";
            database.execSQL(deleteQuery);
        } catch (Exception exep) {
            Log.d("parm updateDAQuery", exep.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Deletes the location rows of one doctor, region and date.
     */
    public void deleteEDLocationDoctor(String customerCode, String customerRegion, String dcrActualDate) {
        try {
            DBConnectionOpen();
            String deleteQuery = "Delete From  tran_ED_Doctor_Location_Info  " +
                    "where Doctor_Code=? AND " +
                    "Doctor_Region_Code = ? AND DCR_Actual_Date = ? ";
            database.execSQL(deleteQuery, new Object[]{String.valueOf(customerCode),
                    String.valueOf(customerRegion), String.valueOf(dcrActualDate)});
        } catch (Exception exep) {
            Log.d("parm updateDAQuery", exep.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Sets IsDoctorInherit on one visit. With a doctor code the row must also match code and
     * region; without one it must match doctor name and region.
     */
    public void updateIsDoctorInherited(int dcrId, int visitId, String doctorCode, String doctorRegionCode, String doctorName, int isInherit) {
        try {
            DBConnectionOpen();
            String updateDAQuery = "";
            Object[] bindArgs;
            if (!TextUtils.isEmpty(doctorCode)) {
                updateDAQuery = "Update tran_DCR_Doctor_visit " +
                        "set IsDoctorInherit = " + isInherit + "  where DCR_Id='" + dcrId + "' AND Visit_Id = '" + visitId + "' And Doctor_Code=? AND Doctor_Region_Code =?";
                bindArgs = new Object[]{String.valueOf(doctorCode), String.valueOf(doctorRegionCode)};
            } else {
                updateDAQuery = "Update tran_DCR_Doctor_visit " +
                        "set IsDoctorInherit = " + isInherit + "  where DCR_Id='" + dcrId + "' AND Visit_Id = '" + visitId + "' And Doctor_Name=? AND Doctor_Region_Code =?";
                bindArgs = new Object[]{String.valueOf(doctorName), String.valueOf(doctorRegionCode)};
            }
            database.execSQL(updateDAQuery, bindArgs);
        } catch (Exception exep) {
            Log.d("parm updateDAQuery", exep.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns the Visit_Id of the first row with this doctor code and region whose DCR_Id equals
     * the second argument, or 0 when none. Errors are logged and give 0, and the shared connection
     * is closed on return.
     */
    public int checkDoctorHaveAlreadyVisitIdOrNot(String doctorCode, int visitId, String doctorRegionCode) {
        int VISIT_ID = 0;
        try {
            DBConnectionOpen();
            String startTimeQuery = "select Visit_Id  from tran_DCR_Doctor_visit " +
                    "where Doctor_Code = ?" +
                    " And DCR_Id ='" + visitId + "' AND Doctor_Region_Code =?";
            Cursor cursor = database.rawQuery(startTimeQuery,
                    new String[]{String.valueOf(doctorCode), String.valueOf(doctorRegionCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                VISIT_ID = cursor.getInt(cursor.getColumnIndex("Visit_Id"));
            }
            cursor.close();
        } catch (Exception exp) {
            Log.d("parm >>>>>", exp.getMessage());
        } finally {
            DBConnectionClose();
        }
        return VISIT_ID;
    }

    /**
     * Same lookup as checkDoctorHaveAlreadyVisitIdOrNot, except that the first argument is
     * compared with Doctor_name.
     */
    public int checkDoctorNameHaveAlreadyVisitIdOrNot(String doctorCode, int visitId, String doctorRegionCode) {
        int VISIT_ID = 0;
        try {
            DBConnectionOpen();
            String startTimeQuery = "select Visit_Id  from tran_DCR_Doctor_visit " +
                    "where Doctor_name = ?" +
                    " And DCR_Id ='" + visitId + "' AND Doctor_Region_Code =?";
            Cursor cursor = database.rawQuery(startTimeQuery,
                    new String[]{String.valueOf(doctorCode), String.valueOf(doctorRegionCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                VISIT_ID = cursor.getInt(cursor.getColumnIndex("Visit_Id"));
            }
            cursor.close();
        } catch (Exception exp) {
            Log.d("parm >", exp.getMessage());
        } finally {
            DBConnectionClose();
        }
        return VISIT_ID;
    }

    /**
     * Adds one location row for a doctor on a DCR date; E_Detailed_Time receives the synced
     * date-time and the distance goes to Km_In_Deviation1. Errors are printed and swallowed.
     */
    public void InsertEDDoctorLocationInfoDetails(EDDoctorLocationInfo doctorLocationInfo) {
        try {
            DBConnectionOpen();
            ContentValues values = new ContentValues();
            values.put("Doctor_Region_Code", doctorLocationInfo.getDoctor_Region_Code());
            values.put("Doctor_Code", doctorLocationInfo.getDoctor_Code());
            values.put("Lattitude", doctorLocationInfo.getLatitude());
            values.put("Longitude", doctorLocationInfo.getLongitude());
            values.put("DCR_Actual_Date", doctorLocationInfo.getDCR_Actual_Date());
            values.put("Geo_Fencing_Deviation_Remarks", doctorLocationInfo.getCustomerRemarks());
            values.put("E_Detailed_Time", doctorLocationInfo.getSynced_DateTime());
            values.put("Page_source", doctorLocationInfo.getPageSource());
            values.put("Km_In_Deviation1", doctorLocationInfo.getKm_In_Deviation());
            values.put("Location_Mode", doctorLocationInfo.getLocation_Mode());
            database.insert("tran_ED_Doctor_Location_Info", null, values);
        } catch (Exception exep) {
            exep.printStackTrace();
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Reads location rows of a doctor and region across all dates and hands them to the location
     * listener; any error sends a fixed failure message.
     */
    public void getEDDoctorLocationInfoDetails(String doctorRegionCode, String customerCode) {
        try {
            DBConnectionOpen();
            String queryString = "SELECT tran_ED_Doctor_Location_Info.Doctor_Code,tran_ED_Doctor_Location_Info.E_Detailed_Time, " +
                    "tran_ED_Doctor_Location_Info.Doctor_Region_Code, " +
                    "tran_ED_Doctor_Location_Info.DCR_Actual_Date, " +
                    "tran_ED_Doctor_Location_Info.Lattitude, " +
                    "tran_ED_Doctor_Location_Info.Longitude  " +
                    "FROM tran_ED_Doctor_Location_Info  " +
                    "WHERE Doctor_Region_Code= ? " +
                    "AND Doctor_Code= ?";
            Log.d("Customer Personal Query", queryString);
            Cursor cursor = database.rawQuery(queryString,
                    new String[]{String.valueOf(doctorRegionCode), String.valueOf(customerCode)});
            List<EDDoctorLocationInfo> edDoctorLocationInfos = getDoctorLocationInfoListFromCursor(cursor);
            cursor.close();
            getEDDoctorLocationInfo.getEDDoctorLocationInfoSuccessCB(edDoctorLocationInfos);
        } catch (Exception exception) {
            Log.d("Get Customer Error", exception.getMessage());
            getEDDoctorLocationInfo.getEDDoctorLocationInfoFailureCB("Error get doctor list.");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns location rows of a doctor, region and date with every column the full mapper reads;
     * an empty list when none or on error.
     */
    public List<EDDoctorLocationInfo> getEDDoctorLocationInfoDetailsForDate(String doctorRegionCode, String customerCode,
                                                                      String dcrActualDate) {
        List<EDDoctorLocationInfo> edDoctorLocationInfos = new ArrayList<>();
        try {
            DBConnectionOpen();
            String queryString = "SELECT tran_ED_Doctor_Location_Info.Doctor_Code,tran_ED_Doctor_Location_Info.E_Detailed_Time, " +
                    "tran_ED_Doctor_Location_Info.Doctor_Region_Code, " +
                    "tran_ED_Doctor_Location_Info.DCR_Actual_Date, " +
                    "tran_ED_Doctor_Location_Info.Lattitude, " +
                    "tran_ED_Doctor_Location_Info.Longitude," +
                    "tran_ED_Doctor_Location_Info.Geo_Fencing_Deviation_Remarks," +
                    "tran_ED_Doctor_Location_Info.Page_source," +
                    "tran_ED_Doctor_Location_Info.Km_In_Deviation1," +
                    "tran_ED_Doctor_Location_Info.Location_Mode  " +
                    "FROM tran_ED_Doctor_Location_Info  " +
                    "WHERE Doctor_Region_Code= ? " +
                    "AND Doctor_Code= ? " +
                    "AND DCR_Actual_Date= ?";
            Log.d("Customer Personal Query", queryString);
            Cursor cursor = database.rawQuery(queryString, new String[]{String.valueOf(doctorRegionCode),
                    String.valueOf(customerCode), String.valueOf(dcrActualDate)});
            edDoctorLocationInfos = getDoctorLocationInfoListFromCursor(cursor);
            cursor.close();
        } catch (Exception exception) {
            Log.d("Get Customer Error", exception.getMessage());
        } finally {
            DBConnectionClose();
        }
        return edDoctorLocationInfos;
    }

    /**
     * Maps only latitude and longitude, for the coordinate read in
     * getLatAndLongEDDoctorLocationInfo; an exception returns the rows mapped so far.
     */
    private List<EDDoctorLocationInfo> getEDDoctorLocationInfoListFromCursor(Cursor cursor) {
        List<EDDoctorLocationInfo> doctorLocationInfos = new ArrayList<>();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    int indexDLA = cursor.getColumnIndex("Lattitude");
                    int indexDLO = cursor.getColumnIndex("Longitude");
                    EDDoctorLocationInfo locationInfo = new EDDoctorLocationInfo();
                    locationInfo.setLatitude(cursor.getString(indexDLA));
                    locationInfo.setLongitude(cursor.getString(indexDLO));
                    doctorLocationInfos.add(locationInfo);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

        }
        return doctorLocationInfos;
    }

    /**
     * Maps every location column, reading the distance as a double. Indexes are looked up per row,
     * and an exception returns the rows mapped so far.
     */
    private List<EDDoctorLocationInfo> getDoctorLocationInfoListFromCursor(Cursor cursor) {
        List<EDDoctorLocationInfo> doctorLocationInfos = new ArrayList<>();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    int indexDoctorCode = cursor.getColumnIndex("Doctor_Code");
                    int indexDoctorRegionCode = cursor.getColumnIndex("Doctor_Region_Code");
                    int indexDate = cursor.getColumnIndex("DCR_Actual_Date");
                    int indexLa = cursor.getColumnIndex("Lattitude");
                    int indexLongti = cursor.getColumnIndex("Longitude");
                    int indexRemarks = cursor.getColumnIndex("Geo_Fencing_Deviation_Remarks");
                    int indexPageSource = cursor.getColumnIndex("Page_source");
                    int indexSynced = cursor.getColumnIndex("E_Detailed_Time");
                    int indexKm = cursor.getColumnIndex("Km_In_Deviation1");
                    int indexLocationMode = cursor.getColumnIndex("Location_Mode");
                    EDDoctorLocationInfo locationInfo = new EDDoctorLocationInfo();
                    locationInfo.setDoctor_Code(cursor.getString(indexDoctorCode));
                    locationInfo.setDoctor_Region_Code(cursor.getString(indexDoctorRegionCode));
                    locationInfo.setDCR_Actual_Date(cursor.getString(indexDate));
                    locationInfo.setLatitude(cursor.getString(indexLa));
                    locationInfo.setLongitude(cursor.getString(indexLongti));
                    locationInfo.setCustomerRemarks(cursor.getString(indexRemarks));
                    locationInfo.setPageSource(cursor.getString(indexPageSource));
                    locationInfo.setSynced_DateTime(cursor.getString(indexSynced));
                    locationInfo.setKm_In_Deviation(cursor.getDouble(indexKm));
                    locationInfo.setLocation_Mode(cursor.getString(indexLocationMode));
                    doctorLocationInfos.add(locationInfo);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

        }
        return doctorLocationInfos;
    }


    /**
     * SQL for the location table keyed by an autoincrement Doctor_Location_Id.
     */
    public static String CreateEDDoctorLocationInfo() {
        String CREATE_ED_Doctor_Location_TABLE = "CREATE TABLE IF NOT EXISTS tran_ED_Doctor_Location_Info ( Doctor_Location_Id INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "Doctor_Code TEXT, Doctor_Region_Code TEXT, DCR_Actual_Date TEXT, Lattitude TEXT, Longitude TEXT, Geo_Fencing_Deviation_Remarks TEXT, Page_source TEXT)";

        return CREATE_ED_Doctor_Location_TABLE;
    }

    /**
     * Reads only the coordinates of a doctor and region across all dates and hands them to the
     * location listener.
     */
    public void getLatAndLongEDDoctorLocationInfo(String doctorRegionCode, String doctorCode){
        String countQuery = "SELECT tran_ED_Doctor_Location_Info.Lattitude, tran_ED_Doctor_Location_Info.Longitude " +
                " FROM tran_ED_Doctor_Location_Info " +
                " WHERE Doctor_Region_Code= ? AND Doctor_Code= ?";
        try {
            DBConnectionOpen();
            Log.d("Customer Personal Query", countQuery);
            Cursor c = database.rawQuery(countQuery, new String[]{String.valueOf(doctorRegionCode), String.valueOf(doctorCode)});
            List<EDDoctorLocationInfo> edDoctorLocationInfos = getEDDoctorLocationInfoListFromCursor(c);
            c.close();
            getEDDoctorLocationInfo.getEDDoctorLocationInfoSuccessCB(edDoctorLocationInfos);
        } catch (Exception e) {
            Log.d("Get Customer Error", e.getMessage());
            getEDDoctorLocationInfo.getEDDoctorLocationInfoFailureCB("Error get doctor list.");
        } finally {
            DBConnectionClose();
        }
    }
    /**
     * Deletes location rows of every doctor on the date; errors are swallowed.
     */
    public void deleteDoctorEdLocationWith(String date) {
        String query = "DELETE FROM tran_ED_Doctor_Location_Info" + " WHERE DCR_Actual_Date = ?";
        try {
            DBConnectionOpen();
            database.execSQL(query, new Object[]{String.valueOf(date)});
        } catch (Throwable e) {
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Deletes location rows of one doctor on the date across all regions; errors are swallowed.
     */
    public void deleteDoctorEdLocationWith(String date, String doctorCode) {
        String query = "DELETE FROM tran_ED_Doctor_Location_Info" + " WHERE DCR_Actual_Date = ?" + " And Doctor_Code = ?";
        try {
            DBConnectionOpen();
            database.execSQL(query, new Object[]{String.valueOf(date), String.valueOf(doctorCode)});
        } catch (Throwable e) {
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Posts visits to delete through the e-detailing service and passes the raw body, which may be
     * null, to getApiResponse; a transport error gets a fixed message.
     */
    public void getEDetailingDeleteDoctor(List<DCRDoctorVisit> dcrDoctorVisitList) {
        Call<APIResponse> call = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class)
                .GetInsertEdetailingDoctorDelete(PreferenceUtils.getCompanyCode(mcontext), dcrDoctorVisitList);
        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                APIResponse apiResponse = response.body();
                getApiResponse.getEDDoctorLocationInfoSuccessCB(apiResponse);
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                getApiResponse.getEDDoctorLocationInfoFailureCB("Network error, try again.");
            }
        });
    }

    /**
     * Replaces the hourly-report customer table with the downloaded list. Each row gets a visit
     * type name from its type, and a visit time and lower-cased mode split from
     * Doctor_Visit_Date_Time when that is present. Exceptions are not caught and reach the caller
     * after the close.
     */
    public void hourlyReportCustomerBulkInsert(List<DCRDoctorVisit> dcrDoctorVisitList) {
        DBConnectionOpen();
        try {
            ContentValues values = new ContentValues();
            // The table only holds the latest downloaded customers
            database.delete("tran_hourly_report_customers", null, null);
            for (DCRDoctorVisit visit : dcrDoctorVisitList) {
                values.clear();
                values.put("Customer_Region_Code", visit.getDoctor_Region_Code());
                // The region name comes from getDoctor_Region_name, a different getter from the
                // getRegion_Name used by the visit paths.
                values.put("Customer_Region_Name", visit.getDoctor_Region_name());
                values.put("Customer_Code", visit.getDoctor_Code());
                values.put("Customer_Name", visit.getDoctor_Name());
                values.put("Speciality_Name", visit.getSpeciality_Name());
                values.put("Category_Code", visit.getCategory_Code());
                values.put("Category_Name", visit.getCategory_Name());
                // Coordinates come from getLatitude and go to the table's Latitude column.
                values.put("Latitude", visit.getLatitude());
                values.put("Longitude", visit.getLongitude());
                values.put("MDL_Number", visit.getMDL_Number());
                values.put("DCR_Actual_Date", visit.getDCR_Actual_Date());
                values.put("Customer_Entity_Type", visit.getCustomer_Entity_Type());
                values.put("Visit_Type", visit.getVisit_Type());
                values.put("Location_Mode", visit.getLocation_mode());
                // Unknown visit types fall back to an on-premise visit
                if (visit.getVisit_Type() == Constants.ON_PROMISE_VISIT) {
                    values.put("Visit_Type_Name", "ON-PREMISE VISIT");
                } else if (visit.getVisit_Type() == Constants.VIRTUAL_VISIT) {
                    values.put("Visit_Type_Name", "VIRTUAL VISIT");
                } else if (visit.getVisit_Type() == Constants.SITE_VISIT_DOCTOR_NOT_MET) {
                    values.put("Visit_Type_Name", "SITE VISIT DOCTOR NOT MET");
                } else {
                    values.put("Visit_Type_Name", "ON-PREMISE VISIT");
                }
                // Without a visit date-time the time and mode columns are left out of the row.
                if (!TextUtils.isEmpty(visit.getDoctor_Visit_Date_Time())) {
                    // Both parts come from DateHelper's 24-hour helpers; only the mode is
                    // lower-cased, with Locale.US.
                    String visitTime = DateHelper.getOnlyTimeFormDateString24HrsFormat(visit.getDoctor_Visit_Date_Time());
                    String visitMode = DateHelper.getDateAndTimeFormatForModeFor24HrsFormat(visit.getDoctor_Visit_Date_Time());
                    if (!TextUtils.isEmpty(visitMode)) {
                        visitMode = visitMode.toLowerCase(Locale.US);
                    }
                    values.put("Visit_Time", visitTime);
                    values.put("Visit_Mode", visitMode);
                }
                database.insert("tran_hourly_report_customers", null, values);
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Lists the regions other than the user's own that have hourly-report customers on the date,
     * then returns the accompanist master rows of those regions as DCRAccompanist objects. An
     * empty list results when no other region appears or on any error.
     */
    public List<DCRAccompanist> getUniqueHourlyCustomerRegionCodes(String dcrActualDate) {
        List<DCRAccompanist> accompanistList = new ArrayList<>();
        List<String> regionCodes = new ArrayList<>();
        try {
            DBConnectionOpen();
            // GROUP BY keeps one row per region, which the loop below turns into the code list.
            String customerQuery = "select * FROM tran_hourly_report_customers where DCR_Actual_Date = ?" +
                    "  And Customer_Region_Code <> ?" +
                    " GROUP BY Customer_Region_Code";
            Cursor cursor = database.rawQuery(customerQuery, new String[]{String.valueOf(dcrActualDate), String.valueOf(PreferenceUtils.getRegionCode(mcontext))});
            List<DCRDoctorVisit> hourlyReportsCustomerList = getHourlyReportsCustomerList(cursor);
            if (hourlyReportsCustomerList != null && hourlyReportsCustomerList.size() > 0) {
                for (DCRDoctorVisit visit : hourlyReportsCustomerList) {
                    regionCodes.add(visit.getDoctor_Region_Code());
                }
            }
            cursor.close();
            if (regionCodes.size() > 0) {
                String accompanistQuery = "Select * FROM mst_Accompanist_Details where Region_Code IN (" +
                        dbHandler.makePlaceholders(regionCodes, true) + ") GROUP BY Region_Code";
                // As in the other IN queries, no bind arguments are passed, so makePlaceholders
                // has to supply the codes themselves.
                Cursor accompanistCursor = database.rawQuery(accompanistQuery, null);
                accompanistList = getDCRAccompanistCursor(accompanistCursor);
                accompanistCursor.close();
            }
        } catch (Throwable e) {
        }
        // The close sits after the catch rather than in a finally; it still runs after a swallowed
        // error.
        DBConnectionClose();
        return accompanistList;
    }

    /**
     * True when the DCR already has an accompanist row for this region; false when none or on
     * error.
     */
    public boolean checkDCRAccompanistWith(int dcrId, String accRegionCode) {
        boolean isAvailable = false;
        try {
            DBConnectionOpen();
            String query = "Select * FROM tran_DCR_Accompanist where DCR_Id='" + dcrId + "' And Acc_Region_Code = ?";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(accRegionCode)});
            if (cursor != null && cursor.getCount() > 0) {
                isAvailable = true;
            }
            cursor.close();
        } catch (Throwable e) {
        }
        DBConnectionClose();
        return isAvailable;
    }

    /**
     * Maps accompanist master rows; every object gets the current DCR_Id from preferences and
     * DCR_Accompanist_Id -1.
     */
    private List<DCRAccompanist> getDCRAccompanistCursor(Cursor cursor) {
        List<DCRAccompanist> accompanistList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                DCRAccompanist accompanist = new DCRAccompanist();
                accompanist.setAcc_Region_Code(cursor.getString(cursor.getColumnIndex("Region_Code")));
                accompanist.setAcc_User_Type_Name(cursor.getString(cursor.getColumnIndex("User_Type_Name")));
                accompanist.setAcc_User_Code(cursor.getString(cursor.getColumnIndex("User_Code")));
                accompanist.setAcc_User_Name(cursor.getString(cursor.getColumnIndex("User_Name")));
                accompanist.setEmployee_Name(cursor.getString(cursor.getColumnIndex("Employee_name")));
                accompanist.setDCR_Id(PreferenceUtils.getDCRId(mcontext));
                accompanist.setDCR_Accompanist_Id(-1);
                accompanistList.add(accompanist);
            } while (cursor.moveToNext());
        }
        return accompanistList;
    }

    /**
     * Returns hourly-report customers of one date and entity type; an empty list when none or on
     * error.
     */
    public List<DCRDoctorVisit> getHourlyReportsCustomer(String dcrActualDate, String customerEntityType) {
        List<DCRDoctorVisit> customerList = new ArrayList<>();
        try {
            DBConnectionOpen();
            String query = "select * FROM tran_hourly_report_customers where DCR_Actual_Date = ?" +
                    " AND Customer_Entity_Type = ?";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(dcrActualDate), String.valueOf(customerEntityType)});
            customerList = getHourlyReportsCustomerList(cursor);
            cursor.close();
        } catch (Throwable e) {
        }
        DBConnectionClose();
        return customerList;
    }

    /**
     * Fills both the doctor fields and the entity fields from the same columns, so either set of
     * getters reads the same values, and stamps every object with the DCR_Id from preferences.
     */
    public List<DCRDoctorVisit> getHourlyReportsCustomerList(Cursor cursor) {
        List<DCRDoctorVisit> customerList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            Log.d("CountCursor", "" + cursor.getCount());
            cursor.moveToFirst();
            do {
                DCRDoctorVisit visit = new DCRDoctorVisit();
                visit.setDoctor_Code(cursor.getString(cursor.getColumnIndex("Customer_Code")));
                visit.setEntity_Code(cursor.getString(cursor.getColumnIndex("Customer_Code")));
                visit.setDoctor_Name(cursor.getString(cursor.getColumnIndex("Customer_Name")));
                visit.setEntity_Name(cursor.getString(cursor.getColumnIndex("Customer_Name")));
                visit.setDoctor_Region_Code(cursor.getString(cursor.getColumnIndex("Customer_Region_Code")));
                visit.setEntity_Region_Code(cursor.getString(cursor.getColumnIndex("Customer_Region_Code")));
                visit.setRegion_Name(cursor.getString(cursor.getColumnIndex("Customer_Region_Name")));
                visit.setEntity_Region_Name(cursor.getString(cursor.getColumnIndex("Customer_Region_Name")));
                visit.setCategory_Code(cursor.getString(cursor.getColumnIndex("Category_Code")));
                visit.setCategory_Name(cursor.getString(cursor.getColumnIndex("Category_Name")));
                visit.setVisit_Time(cursor.getString(cursor.getColumnIndex("Visit_Time")));
                visit.setVisit_Mode(cursor.getString(cursor.getColumnIndex("Visit_Mode")));
                visit.setSpeciality_Name(cursor.getString(cursor.getColumnIndex("Speciality_Name")));
                visit.setMDL_Number(cursor.getString(cursor.getColumnIndex("MDL_Number")));
                visit.setLattitude(cursor.getString(cursor.getColumnIndex("Latitude")));
                visit.setLongitude(cursor.getString(cursor.getColumnIndex("Longitude")));
                visit.setCustomer_Entity_Type(cursor.getString(cursor.getColumnIndex("Customer_Entity_Type")));
                visit.setVisit_Type(cursor.getInt(cursor.getColumnIndex("Visit_Type")));
                visit.setVisit_Type_Name(cursor.getString(cursor.getColumnIndex("Visit_Type_Name")));
                visit.setLocation_mode(cursor.getString(cursor.getColumnIndex("Location_Mode")));
                visit.setDCR_Id(PreferenceUtils.getDCRId(mcontext));
                customerList.add(visit);
            } while (cursor.moveToNext());
        }
        return customerList;
    }

    /**
     * Asks the API for the user's hourly-report customers on the date and hands the result list to
     * the visit listener; unlike the other visit reads, any non-null body counts as success
     * whatever its status.
     */
    public void getHourlyReportsCustomers(String dcrDate) {
        Call<APIResponse<DCRDoctorVisit>> call = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class)
                .getHourlyReportCustomersDetails(PreferenceUtils.getCompanyCode(mcontext),
                        PreferenceUtils.getUserCode(mcontext), dcrDate);
        call.enqueue(new Callback<APIResponse<DCRDoctorVisit>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRDoctorVisit>> call, Response<APIResponse<DCRDoctorVisit>> response) {
                APIResponse<DCRDoctorVisit> apiResponse = response.body();
                if (apiResponse != null) {
                    getDCRDoctorVisitCB.getDCRDoctorVisitSuccessCB(apiResponse.getResult());
                } else {
                    getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB("Something went wrong, Please try again later.");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRDoctorVisit>> call, Throwable t) {
                getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB("Something went wrong, Please try again later.");
            }
        });
    }


    /**
     * SQL for the doctor visit table. Visit_Id is INTEGER PRIMARY KEY AUTOINCREMENT, so it is the
     * row id that insert returns and SQLite does not reuse it after a delete.
     */
    public static String Create() {

        String CREATE_DOCTOR_VISIT_TABLE = "CREATE TABLE IF NOT EXISTS tran_DCR_Doctor_visit (" +
                " DCR_Id INTEGER " +
                ",Visit_Id INTEGER PRIMARY KEY AUTOINCREMENT" +
                ", Doctor_Id INTEGER" +
                ", Doctor_Region_Code TEXT" +
                ", Doctor_Code TEXT" +
                ", Doctor_name TEXT" +
                ", Speciality_Name TEXT" +
                ", Visit_Mode TEXT" +
                ", Visit_Time TEXT" +
                ", IS_Cp_Doctor INTEGER" +
                ", POB_Amount TEXT" +
                ", Category_Code TEXT" +
                ", Is_Acc_Doctor INTEGER" +
                ", Remarks TEXT" +
                ", Lattitude TEXT" +
                ", Longitude TEXT " +
                ",Category_Name TEXT" +
                ",MDL_Number TEXT" +
                ", DCR_Code TEXT" +
                ",DCR_Visit_Code TEXT" +
                ", Geo_Fencing_Deviation_Remarks TEXT" +
                ",Page_source TEXT)";
        return CREATE_DOCTOR_VISIT_TABLE;
    }

    /**
     * SQL for the visit tracker table; its own autoincrement key is separate from Visit_Id, which
     * is stored as a plain column.
     */
    public static String CreateDoctorVisitDateTime() {

        String createDoctorVisitTracker = "CREATE TABLE IF NOT EXISTS tran_DCR_Doctor_visit_Tracker ( Doctor_Visit_Tracker_Id INTEGER PRIMARY KEY AUTOINCREMENT " +
                ",DCR_Id INTEGER, Visit_Id INTEGER, Doctor_Region_Code TEXT, DCR_Actual_Date TEXT, Doctor_Code TEXT, Doctor_name TEXT, Speciality_Name TEXT, " +
                "Doctor_Visit_Date_Time TEXT, Modified_Entity TEXT, Category_Code TEXT, " +
                "MDL_Number TEXT, Lattitude TEXT, Longitude TEXT)";
        return createDoctorVisitTracker;
    }

    /**
     * Stores the end time of one visit and sets PunchStatus to 2 in the same statement.
     */
    public void updatePunchOutTime(int DCRId, int visitId, String endTime){
        try {
            DBConnectionOpen();

            String updateVisitTypeQuery = "Update tran_DCR_Doctor_visit" +
                    " set " +
                    "PunchEndTime = ? , PunchStatus = 2 " +
                    " where DCR_Id='" + DCRId + "' AND Visit_Id = '" + visitId + "'";
            database.execSQL(updateVisitTypeQuery, new Object[]{String.valueOf(endTime)});

        }catch (Exception e){
            Log.d("parm updateDAQuery", e.getMessage());
        }finally {
            DBConnectionClose();
        }
    }

    /**
     * Updates the visit-type group of one visit chosen by DCR id and by entityCode as its
     * Visit_Id. Numbers are concatenated and the three text values are bound, each becoming the
     * text "null" when null.
     */
    public void updateDoctorVisitTypes(int dcrID, int visitType,String visitTypeName,int modeType,int reasonId,String  modeValue,String reasonNotMet,
                                       int entityCode, int is_Call_Average, int is_Coverage){
        try {

            DBConnectionOpen();
            // is_Call_Average, is_Coverage and VISIT_ID reach the same columns as their other
            // spellings because SQLite column names are case-insensitive.
            String updateVisitTypeQuery = "UPDATE tran_DCR_Doctor_visit" + " SET" +
                    " Visit_Type =" + visitType + ", Visit_Type_Name = ?," +
                    "Mode_Type=" + modeType + " , Reason_Id=" + reasonId+", is_Call_Average=" + is_Call_Average+",is_Coverage="+is_Coverage+
                    "  ,Mode_Value= ?" + " ,Reason_Not_Met = ?" +
                    " WHERE DCR_Id=" + dcrID + " And VISIT_ID=" + entityCode;
            database.execSQL(updateVisitTypeQuery, new Object[]{String.valueOf(visitTypeName), String.valueOf(modeValue), String.valueOf(reasonNotMet)});

        }catch (Exception e){
            Log.d("parm updateDAQuery", e.getMessage());
        }finally {
            DBConnectionClose();
        }
    }

    /**
     * Each setter replaces the listener of its kind; the methods that report through one must run
     * after it is set.
     */
    public void SetDCRDoctorVisitCB(GetDCRDoctorVisitCB getDCRDoctorVisitCB) {
        this.getDCRDoctorVisitCB = getDCRDoctorVisitCB;
    }

    public void SetGetApiResponse(GetApiResponse getApiResponse) {
        this.getApiResponse = getApiResponse;
    }

    public void SetEDDoctorLocationInfoCB(GetEDDoctorLocationInfo getEDDoctorLocationInfo) {
        this.getEDDoctorLocationInfo = getEDDoctorLocationInfo;
    }

    public void SetDoctorsVisitFeedbackListener(GetDoctorsVisitFeedbackListener getDoctorVisitFeedbackListener) {
        this.getDoctorVisitFeedbackListener = getDoctorVisitFeedbackListener;
    }

    public void SetInsertUpdateDeleteDCRDoctorVisitCB(InsertUpdateDeleteDCRDoctorVisitCB insertUpdateDeleteDCRDoctorVisitCB) {
        this.insertUpdateDeleteDCRDoctorVisitCB = insertUpdateDeleteDCRDoctorVisitCB;
    }

    /**
     * Fetches survey details of a customer for a date and DCR through the survey Retrofit
     * instance; a body with status 1 goes to surveySuccess and everything else to surveyFailure.
     * The user is read while the call is built, so it must be non-null.
     */
    public void getSurveyDetailsForCustomer(String actualDate, int DcrId, String customerCode, User user) {
        Call<APIResponse> call = RetrofitAPIBuilder.getSurveyInstance().create(DCRDoctorVisitService.class).GetSurveyResponseApp(PreferenceUtils.getCompanyCode(mcontext),
                user.getRegionCode(), user.getUserCode(), actualDate, DcrId, customerCode);
        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                APIResponse apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    surveyDetails.surveySuccess(apiResponse);
                } else {
                    surveyDetails.surveyFailure("Error Occurred");
                }
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                surveyDetails.surveyFailure(t.getMessage());

            }
        });


    }

    public void SetSurveyDetailsCB(SurveyDetails surveyDetails) {
        this.surveyDetails = surveyDetails;
    }

    /**
     * Shows the already-visited warning on mcontext; its single OK button only dismisses it.
     */
    private void digitalSignatureAvailableAlert() {
        new iOSDialogBuilder(mcontext)
                .setTitle("Alert")
                .setSubtitle("This doctor already visited.")
                .setBoldPositiveLabel(false)
                .setCancelable(true)
                .setSingleButtonView(false)
                .setPositiveListener("OK", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build().show();
    }



}
