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
import com.belvotec.hidoctor.utils.DateHelper;
import java.util.List;
import java.util.Locale;
import retrofit2.Retrofit;

/**
 * Reads and writes doctor visit rows and related feedback in the local SQLite store. Each public
 * write opens and closes the shared connection itself.
 */
public class DCRDoctorVisitRepository {

    /**
     * Both fields stay null until DBConnectionOpen is called.
     */
    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;

    private static final LogTracer LOG_TRACER = LogTracer.instance(DCRDoctorVisitRepository.class);

    /*Table name*/

    public static final String TABLE_DOCTOR_VISIT_TRACKER = "tran_DCR_Doctor_visit_Tracker";
    public static final String TABLE_HOURLY_REPORT_CUSTOMERS = "tran_hourly_report_customers";
    public static final String TABLE_DOCTOR_VISIT = "tran_DCR_Doctor_visit";
    public static final String TABLE_ED_DOCTOR_LOCATION_INFO = "tran_ED_Doctor_Location_Info";
    // Column names
    public static final String BUSINESS_STATUS_NAME = "Business_Status_Name";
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
     * This and ISDOCTOR_INHERIT name the same column.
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
     * This and Km_In_Deviation1 name the same column, which is distinct from Km_In_Deviation.
     */
    public static final String DISTANCE_FENCING = "Km_In_Deviation1";
    public static final String GEO_FENCING_DEVIATION_REMARKS = "Geo_Fencing_Deviation_Remarks";
    public static final String LATTITUDE = "Lattitude";
    public static final String LONGITUDE = "Longitude";
    /**
     * "POBAmount" and POB_AMOUNT's "POB_Amount" are different columns. Both insert paths here
     * write POBAMOUNT.
     */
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

    private GetApiResponse getApiResponse;
    private GetDCRDoctorVisitCB getDCRDoctorVisitCB;
    private GetDoctorsVisitFeedbackListener getDoctorVisitFeedbackListener;
    private GetEDDoctorLocationInfo getEDDoctorLocationInfo;
    private InsertUpdateDeleteDCRDoctorVisitCB insertUpdateDeleteDCRDoctorVisitCB;
    private Retrofit retrofit;
    private SurveyDetails surveyDetails;

    private int USER_ROLE  = 0;
    private Context mcontext;


    public DCRDoctorVisitRepository(Context context) {
        dbHandler = new DatabaseHandler(context);
        // The role is read once at construction and is not refreshed later.
        USER_ROLE = PreferenceUtils.getRole(context);
        this.mcontext = context;
    }


    public void DBConnectionOpen() {
        // Each call replaces the shared handle, and every method here opens it and then closes it
        // in finally.
        database = dbHandler.getWritableDatabase();
    }

    public void DBConnectionClose() {
        // Requires DBConnectionOpen to have run first, because database stays null until then.
        if (database.isOpen()) {
            database.close();
        }
    }

    public static String Create_Doctor_Visit_FeedBack() {
        // IF NOT EXISTS lets this statement run on every schema setup without failing when the
        // table is present.
        String query = "CREATE TABLE IF NOT EXISTS " + "tran_ED_Doctor_Visit_Feedback" + "(" + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," + "Detailed_Date" + " TEXT," + "Customer_Code" + " TEXT," + "Customer_Region_Code" + " TEXT," + "Visit_Rating" + " INT," + "Visit_Feedback" + " TEXT," + "IS_Synced" + " INT" + ");";
        return query;
    }

    public static String Create_Hourly_Report_Customer_Table() {
        // This table uses the literal "Latitude", not the LATTITUDE spelling, so queries on it
        // must match this column name.
        String query = "CREATE TABLE IF NOT EXISTS " + TABLE_HOURLY_REPORT_CUSTOMERS + "(" + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," + "Customer_Code" + " TEXT," + "Customer_Name" + " TEXT," + "Customer_Region_Code" + " TEXT," + "Customer_Region_Name" + " TEXT," + CATEGORY_NAME + " TEXT," + CATEGORY_CODE + " TEXT," + VISIT_TIME + " TEXT," + VISIT_MODE + " TEXT," + SPECIALITY_NAME + " TEXT," + MDL_Number + " TEXT," + DCR_ACTUAL_DATE + " TEXT," + "Latitude" + " TEXT," + LONGITUDE + " TEXT," + "Customer_Entity_Type" + " TEXT" + ");";
        return query;
    }

    /**
     * Writes feedback rows for detailed assets, either inserting them or overwriting the rows for
     * one doctor on one date.
     */
    public void insertOrupdateEDDoctorVisitFeedBack(List<DigitalAssets> digitalAssets, String selectedDoctorCode, String date) {
        ContentValues values = null;
        try {
            DBConnectionOpen();
            values = new ContentValues();

            for (DigitalAssets assets : digitalAssets) {

                values.clear();
                values.put("Detailed_Date", assets.getDetailed_Date());
                values.put("Customer_Code", assets.getCustomer_Code());
                values.put("Customer_Region_Code", assets.getCustomer_Region_Code());
                values.put("Visit_Rating", assets.getVisit_Rating());
                values.put("Visit_Feedback", assets.getVisit_Feedback());
                values.put("IS_Synced", assets.getIs_Synched());

                // When both arguments are non-null, every asset updates the same rows matched by
                // date and doctor code, so the last asset's values win. If either argument is
                // null, each asset is inserted as a new row.
                if (selectedDoctorCode != null && date != null) {
                    database.update("tran_ED_Doctor_Visit_Feedback", values, " Detailed_Date =? AND Customer_Code =? ", new String[]{date, selectedDoctorCode});
                } else {
                    database.insert("tran_ED_Doctor_Visit_Feedback", null, values);
                }
            }

        } catch (Exception e) {
        } finally {
            DBConnectionClose();
            values = null;
        }

    }


    // Adding All  Doctors
    public void DoctorVisitBulkInsert(List<DCRDoctorVisit> lstDoctors) {

        ContentValues values = null;
        try {
            DBConnectionOpen();
            values = new ContentValues();
            int Entryflag;

            // Clear the old rows
            database.delete(TABLE_DOCTOR_VISIT, null, null);

            for (DCRDoctorVisit doctor : lstDoctors) {
                values.clear();
                values.put(DOCTOR_ID, doctor.getDoctor_Id());
                values.put(DOCTOR_REGION_CODE, doctor.getDoctor_Region_Code());
                values.put(DOCTOR_CODE, doctor.getDoctor_Code());
                values.put(DOCTOR_NAME, doctor.getDoctor_Name());
                values.put(SPECIALITY_NAME, doctor.getSpeciality_Name());
                if (!TextUtils.isEmpty(doctor.getVisit_Mode())) {
                    values.put(VISIT_MODE, doctor.getVisit_Mode().toLowerCase(Locale.US));
                } else {
                    values.put(VISIT_MODE, doctor.getVisit_Mode());
                }
                if (!TextUtils.isEmpty(doctor.getVisit_Time())) {

                    // AM/PM markers are removed case-sensitively, so mixed case such as "Am"
                    // stays. For example "10:30 AM" becomes "10:30 " and is then cut to "10:30".
                    doctor.setVisit_Time(doctor.getVisit_Time().replaceAll("AM", ""));
                    doctor.setVisit_Time(doctor.getVisit_Time().replaceAll("PM", ""));
                    doctor.setVisit_Time(doctor.getVisit_Time().replaceAll("am", ""));
                    doctor.setVisit_Time(doctor.getVisit_Time().replaceAll("pm", ""));

                    // This changes only the passed object. VISIT_MODE was already put into the row
                    // above, so the stored value keeps its spaces.
                    if (!TextUtils.isEmpty(doctor.getVisit_Mode())) {
                        doctor.setVisit_Mode(doctor.getVisit_Mode().replaceAll(" ", ""));
                    }
                    String visit_time = doctor.getVisit_Time();
                    // Only times longer than four characters are cut to their first five. "9:05
                    // PM" becomes "9:05 ", which is exactly five characters, so the trailing space
                    // is kept. A time of four characters or fewer is stored unchanged.
                    if (!TextUtils.isEmpty(visit_time) && !(visit_time.length() <=4)){
                        visit_time = visit_time.substring(0,5);
                        doctor.setVisit_Time(visit_time);
                    }


                    // VISIT_TIME is put only when the incoming time is non-empty. Otherwise the
                    // column is left out of the insert.
                    values.put(VISIT_TIME, doctor.getVisit_Time());
                }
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
                // Rows from this path are always marked as signature-submitted. The digital-asset
                // path takes the flag from the model instead.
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
                // Both insert paths start every visit as not valid.
                values.put(IS_VALID_VISIT, 0);

                Entryflag = checkDoctorHaveAlreadyVisitIdOrNot(doctor.getDoctor_Code(), doctor.getDCR_Id(), doctor.getDoctor_Region_Code());
                // The connection is reopened after the check, before the insert uses the field.
                DBConnectionOpen();
                // A non-zero flag skips the row and only logs it. No row is updated.
                if (Entryflag == 0) {
                    database.insert(TABLE_DOCTOR_VISIT, null, values);
                } else {
                    LOG_TRACER.e("DoctorVisitBulkInsert", "ON_CREATE", "", "", "Error : reinsert dr entry ", mcontext);
                }

            }

        } finally {
            values = null;

            DBConnectionClose();
        }


    }


    /**
     * Inserts visits coming from digital detailing, skipping doctors already entered for the
     * current DCR date. Each inserted row's id is linked back to the signature data.
     */
    public long doctorVisitBulkInsertFromDigitalAsset(List<DCRDoctorVisit> lstDoctors) {

        long id = 0;
        boolean isEntryTaken = false;
        DBConnectionOpen();
        try {
            ContentValues values = new ContentValues();
            int entryFlag = 0;

            for (DCRDoctorVisit doctor : lstDoctors) {
                values.clear();

                CustomerRepository customerRepo = new CustomerRepository(mcontext);
                // Specialty and category come from the doctor only when the region or doctor code
                // is empty. Otherwise they come from the customer table. If no customer is found,
                // these columns are left out.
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
                if (!TextUtils.isEmpty(doctor.getRegion_Name())) {
                    values.put(DOCTOR_REGION_NAME, doctor.getRegion_Name());
                } else {
                    // This branch requires a non-null region code. The user's own region takes its
                    // name from preferences, and any other region is treated as an accompanist's.
                    if (doctor.getDoctor_Region_Code().equalsIgnoreCase(PreferenceUtils.getRegionCode(mcontext))) {
                        values.put(DOCTOR_REGION_NAME, PreferenceUtils.getRegionName(mcontext));
                    } else {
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
                if (doctor.getVisit_Type() != 2) {
                    values.put(LATTITUDE, doctor.getLattitude());
                    values.put(LONGITUDE, doctor.getLongitude());
                    values.put(LOCATION_MODE, doctor.getLocation_mode());
                } else {
                    // These are placeholder text rather than nulls, so readers of these columns
                    // must treat "NOT_FOUND" as absent.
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
                values.put(ISDIGITAL_SIGNATURE_SUBMITTED, doctor.getIsDigital_Signature_Submitted());
                values.put(VISIT_TYPE, doctor.getVisit_Type());
                values.put(VISIT_TYPE_NAME, doctor.getVisit_Type_Name());
                values.put(MODE_TYPE, doctor.getMode_Type());
                values.put(MODE_VALUE, doctor.getMode_Value());
                values.put(REASON_NOT_MET, doctor.getReason_Not_Met());
                values.put(REASON_ID, doctor.getReason_Id());
                values.put(IS_CALL_AVERAGE, doctor.getIs_Call_Average());
                values.put(IS_COVERAGE, doctor.getIs_Coverage());
                values.put(UID, "");
                values.put(IS_VALID_VISIT, 0);

                // entryFlag and isEntryTaken are reassigned only for rows with a doctor code. A
                // row without one follows the previous row's decision, which is insert on the
                // first row.
                if (!TextUtils.isEmpty(doctor.getDoctor_Code())) {
                    // The existence check uses the DCR date from preferences, converted from
                    // dd-MMM-yyyy to the database format.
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

                // The connection is reopened after the existence check, so the insert always runs
                // on an open handle.
                DBConnectionOpen();
                if (entryFlag == 0) {
                    // insert returns -1 on failure, and that id is still passed on below. The
                    // method returns the id of the last inserted row, or 0 if nothing was
                    // inserted.
                    id = database.insert(TABLE_DOCTOR_VISIT, null, values);
                    updateVisitIdForDigitalSignatureFromDetailing(doctor.getDCR_Id(),
                            id, DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mcontext), "dd-MMM-yyyy"), doctor.getDoctor_Code());
                }

            }

        } finally {
            // This runs in finally, so the alert also shows when an exception leaves the loop. It
            // depends only on the last doctor code that was checked.
            if (isEntryTaken) {
                digitalSignatureAvailableAlert();

            }
            DBConnectionClose();
        }
        return id;

    }

    public interface SurveyDetails {
        void surveyFailure(String errorMsg);

        void surveySuccess(APIResponse response);
    }

    public interface InsertUpdateDeleteDCRDoctorVisitCB {
        void getInsertUpdateDeleteDCRDoctorVisitFailureCB(String errorMsg);

        void getInsertUpdateDeleteDCRDoctorVisitSuccessCB(int rowsAffected);
    }

    public interface GetDCRDoctorVisitCB {
        void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> lstDoctorVisit);

        void getDCRDoctorVisitFailureCB(String errorMsg);
    }

    public interface GetEDDoctorLocationInfo {
        void getEDDoctorLocationInfoSuccessCB(List<EDDoctorLocationInfo> lstEdDoctorLocation);

        void getEDDoctorLocationInfoFailureCB(String errorMsg);
    }

    /**
     * These method names match GetEDDoctorLocationInfo, but success here carries an APIResponse.
     */
    public interface GetApiResponse {
        void getEDDoctorLocationInfoSuccessCB(APIResponse status);

        void getEDDoctorLocationInfoFailureCB(String errorMsg);
    }

    public interface GetDoctorsVisitFeedbackListener {
        void getDoctorVisitSuccessListener(List<DigitalAssets> lstDoctor);

        void getDoctorVisitFailureListener(String errorMsg);
    }


}
