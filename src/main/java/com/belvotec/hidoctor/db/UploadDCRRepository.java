package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belvotec.hidoctor.API.model.DCRTimeSheet;
import com.belvotec.hidoctor.API.model.UploadDCR;
import com.belvotec.hidoctor.API.service.UploadDCRService;
import com.belvotec.hidoctor.HospitalVisits.DCRHospitalDayAccompanistRepository;
import com.belvotec.hidoctor.HospitalVisits.DCRHospitalDetailedProductRepository;
import com.belvotec.hidoctor.HospitalVisits.DCRHospitalSampleRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalAttachmentRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalContactDetailsRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalFollowupsRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalVisitDetailsRepository;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.calendar.DCRRefreshActivity;
import com.belvotec.hidoctor.calendar.MonthViewFragment;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.DCRChemistDayAttachment;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDetailedProducts;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRDoctorVisitAttachment;
import com.belvotec.hidoctor.models.DCRExpense;
import com.belvotec.hidoctor.models.DCRExpenseAttachment;
import com.belvotec.hidoctor.models.DCRFollowUp;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRLeaveMaster;
import com.belvotec.hidoctor.models.DCRRCPADetails;
import com.belvotec.hidoctor.models.DCRRemainderVisit;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.models.DCRStockiest;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.models.OrderDetails;
import com.belvotec.hidoctor.models.OrderHeader;
import com.belvotec.hidoctor.models.UploadDCRModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * One instance holds a single database handle plus the state of one upload run. pos and
 * lstSuccessDCRHeaders grow as responses arrive and no method here resets them, so starting a
 * second run on the same instance continues from the old counts and the old list of finished days.
 */
public class UploadDCRRepository {
    private GetUploadDCRCB getUploadDCRCB;
    /**
     * Target for both the master-list results of getDCRMasterList and every progress report of
     * insertDCRMaster. It stays null until setDCRMasterCB is called, and those methods call it
     * without a null check.
     */
    private GetDCRMasterListCB getDCRHeaderCB;
    /**
     * Stored by setDowloadCalenderData and handed to DCRRefreshActivity when downloadCalenderData
     * starts a refresh.
     */
    private DownloadCalenderCB dowloadCalenderData;
    /**
     * Helper created once per instance; DBConnectionOpen asks it for the writable database each
     * time a query method runs.
     */
    private DatabaseHandler dbHandler = null;
    /**
     * Shared by all query methods of this class: each assigns it through DBConnectionOpen and
     * closes it through DBConnectionClose. Calls on one instance must not overlap, or one method
     * can close the handle another is still reading.
     */
    private SQLiteDatabase database = null;

    public static final String TABLE_DCR_UPLOAD_TRACKER = "tran_DCR_Upload_Tracker";
    public static final String CHECK_SUM_ID = "Check_Sum_Id";
    public static final String USER_CODE = "User_Code";
    public static final String DCR_DATE = "Dcr_Date";
    public static final String STATUS = "Status";
    public static final String FLAG = "Flag";
    public static final String PAGE_SOURCE = "Page_source";
    public static final String IS_ONLY_FOR_DOCTOR = "Is_Only_For_Doctor";
    /**
     * Role read once from preferences at construction; postDCRMasterList reads the role from
     * preferences again rather than using this value.
     */
    private int USER_ROLE = 0;
    /**
     * Start position that postDCRMasterList hands to insertDCRMaster; no method here changes it
     * from 0, so each run starts with the first payload.
     */
    private int index = 0;
    private Retrofit retrofit;
    /**
     * Days already dealt with in the current run. Accepted, locked, skipped and status 4 responses
     * add a header, usually holding only the display key as its date, and the list goes to every
     * failure callback so the caller can tell which days went through before the stop.
     */
    List<DCRHeader> lstSuccessDCRHeaders = new ArrayList<>();
    /**
     * Created only so insertDCRMaster can call getFlagName when it builds the progress key.
     */
    MonthViewFragment monthViewFragment = new MonthViewFragment();
    Throwable t;
    /**
     * Number of payloads the chain has moved past. insertDCRMaster compares it with the list size
     * to choose between sending the next payload and reporting the last record.
     */
    private int pos = 0;
    List<UploadDCRModel> uploadDCRModelfromService = new ArrayList<>();
    /**
     * Repositories for chemist-day data, activities, attendance, leave attachments, reminders and
     * orders. Each is built once with the constructor's context and queried by DCR id while
     * postDCRMasterList assembles a payload.
     */
    DCRChemistDayAccompanistRepository dayAccompanistRepository;
    DCRChemistDayFollowUpRepository chemistDayFollowUpRepository;
    DCRChemistDayAttachmentRepository dayAttachmentRepository;
    DCRChemistDaySamplePromotionRepository daySamplePromotionRepository;
    DCRChemistDayDetailedProductRepository dayDetailedProductRepository;
    DCRChemistDayRCPAOwnRepository dayRCPAOwnRepository;
    DCRChemistDayRCPACompetitorRepository dayRCPACompetitorRepository;
    DCRChemistDayVisitRepository dcrChemistDayVisitRepository;
    DCRDoctorActivityRepository dcrDoctorActivityRepository;
    DCRAttendanceActivityRepository attendanceActivityRepository;
    DCRDetailedProductsRepository dcrDetailedProductsRepository;
    DCRAttendanceDoctorVisitRepository dcrAttendanceDoctorVisitRepository;
    DCRLeaveAttachmentsRepository dcrLeaveAttachmentsRepository;
    RemainderRepository remainderRepository;
    /**
     * Order headers and details for the report being assembled. The order callbacks append to
     * them, and postDCRMasterList puts in fresh lists at the start of each report, so a payload
     * holds only its own orders.
     */
    ArrayList<OrderHeader> orderHeaderList;
    ArrayList<OrderDetails> orderDetailList;
    OrderRepository orderRepository;
    String userCode;
    /**
     * Reads the DCR_INHERITANCE privilege during assembly; the reminder check further down builds
     * its own PrivilegeUtil instead.
     */
    PrivilegeUtil privilegeUtil;
    DCRSampleProductsRepository dcrSampleProductsRepository;
    DCRDoctorAdditionalInfoRepository dcrDoctorAdditionalInfoRepository;


    /**
     * Callbacks for the listing and upload flow: the two getDCRMaster methods are called from
     * getDCRMasterList, and the two updateProgess methods from insertDCRMaster and its response
     * handler.
     */
    public interface GetDCRMasterListCB {
        void getDCRMasterSuccessCB(List<DCRHeader> dcrHeaderList);

        void getDCRMasterFailureCB(String msg);

        /**
         * Reports that the run stopped at DCRKey. t is non-null only for transport failures from
         * onFailure; response is the server's reply, a synthetic status 0 reply for transport
         * failures, or null when the body was missing.
         */
        void updateProgessFailureCB(String DCRKey, boolean isLastRecord, APIResponse response, Throwable t,
                                    List<DCRHeader> lstSuccessDCRHeaders, int flag);

        /**
         * Reports progress for DCRKey. message is Success, Locked, Skipped or POB_ORDER as chosen
         * in insertDCRMaster, smsg carries the server text for all but Success, and isLastRecord
         * is passed as true only when no payload follows.
         */
        void updateProgessSuccessCB(String DCRKey, boolean isLastRecord, String message, String smsg,
                                    APIResponse response, String dcrDate, int flag);

        void updateProgressValue(int position);
    }

    /**
     * Passed through to DCRRefreshActivity by downloadCalenderData.
     */
    public interface DownloadCalenderCB {
        void downloadCalenderSuccessCB();

        void downloadCalenderFailureCB();
    }

    /**
     * Used for package info, string resources, preferences, privileges, network checks and for
     * building the extra repositories that postDCRMasterList creates for each report.
     */
    private Context mContext;

    /**
     * Builds every helper repository up front with the same context and reads role and user code
     * from preferences. Constructing this class therefore creates all these objects even when only
     * a count query is needed later.
     */
    public UploadDCRRepository(Context context) {
        dbHandler = new DatabaseHandler(context);
        USER_ROLE = PreferenceUtils.getRole(context);
        this.dayAccompanistRepository = new DCRChemistDayAccompanistRepository(context);
        this.chemistDayFollowUpRepository = new DCRChemistDayFollowUpRepository(context);
        this.dayAttachmentRepository = new DCRChemistDayAttachmentRepository(context);
        this.daySamplePromotionRepository = new DCRChemistDaySamplePromotionRepository(context);
        this.dayDetailedProductRepository = new DCRChemistDayDetailedProductRepository(context);
        this.dayRCPAOwnRepository = new DCRChemistDayRCPAOwnRepository(context);
        this.dayRCPACompetitorRepository = new DCRChemistDayRCPACompetitorRepository(context);
        this.dcrChemistDayVisitRepository = new DCRChemistDayVisitRepository(context);
        this.dcrDoctorActivityRepository = new DCRDoctorActivityRepository(context);
        this.attendanceActivityRepository = new DCRAttendanceActivityRepository(context);
        this.dcrDetailedProductsRepository = new DCRDetailedProductsRepository(context);
        this.dcrAttendanceDoctorVisitRepository = new DCRAttendanceDoctorVisitRepository(context);
        this.dcrLeaveAttachmentsRepository = new DCRLeaveAttachmentsRepository(context);
        this.remainderRepository = new RemainderRepository(context);
        this.orderHeaderList = new ArrayList<>();
        this.orderDetailList = new ArrayList<>();
        this.orderRepository = new OrderRepository(context);
        this.userCode = PreferenceUtils.getUserCode(context);
        this.privilegeUtil = new PrivilegeUtil(context);
        this.dcrSampleProductsRepository = new DCRSampleProductsRepository(context);
        this.dcrDoctorAdditionalInfoRepository = new DCRDoctorAdditionalInfoRepository(context);
        this.mContext = context;
    }

    /**
     * getWritableDatabase opens the helper's database or returns the one already open. Call this
     * before any raw query on the database field.
     */
    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * Requires a prior DBConnectionOpen, because database is null until then. The isOpen check
     * lets a method close again after an inner call already closed the handle, as happens when
     * GetDCRSamplesProducts calls getDCRBatchDetailsWith inside its own open connection.
     */
    public void DBConnectionClose() {
        if (database.isOpen())
            database.close();
    }

    /**
     * Column names shared by the SQL strings and the cursor readers. Readers look values up by
     * name with getColumnIndex, so a constant used in both places renames the selected column and
     * its lookup together.
     */
    public static final String DCR_CHEMISTS_ID = "DCR_Chemists_Id";
    public static final String CHEMIST_ID = "Chemist_Id";
    public static final String CHEMIST_NAME = "Chemist_Name";
    public static final String CHEMIST_CODE = "Chemist_Code";
    public static final String CHEMIST_REGION_CODE = "Chemist_Region_Code";
    public static final String CHEMIST_USER_CODE = "Chemist_User_Code";
    public static final String CHEMIST_VISIT_ID = "Chemist_Visit_Id";
    public static final String POB_AMOUNT = "POB_Amount";
    public static final String BUSINESS_POTENTIAL = "Business_Potential";
    public static final String BUSINESS_STATUS_NAME = "Business_Status_Name";
    public static final String BUSINESS_STATUS_ID = "Business_Status_ID";

    public static final String VISIT_ID = "Visit_Id";
    public static final String DCR_CHEMISTS_CODE = "DCR_Chemists_Code";
    public static final String ACCOMIDATE_CALL = "Accomidate_Call";

    public static final String ACC_START_TIME = "Acc_Start_Time";
    public static final String ACC_END_TIME = "Acc_End_Time";

    public static final String PRODUCT_ID = "Product_Id";
    public static final String PRODUCT_CODE = "Product_Code";
    public static final String BUSINESS_REMARKS = "Remarks";

    public static final String COMPETITOR_PRODUCT_NAME = "Competitor_Product_Name";
    public static final String COMPETITOR_PRODUCT_CODE = "Competitor_Product_Code";
    public static final String COMPETITOR_PRODUCT_ID = "Competitor_Product_Id";
    public static final String QTY_GIVEN = "Qty_given";

    public static final String DCR_EXPENSE_TYPE_ID = "DCR_Expense_Type_Id";
    public static final String DCR_EXPENSE_TYPE_CODE = "DCR_Expense_Type_Code";
    public static final String EXPENSE_AMOUNT = "Expense_Amount";
    public static final String EXPENSE_MODE = "Expense_Mode";
    public static final String EXPENSE_CLAIM_CODE = "Expense_Claim_Code";
    public static final String ELIGIBILITY_AMOUNT = "Eligibility_Amount";
    public static final String EXPENSE_GROUP_ID = "Expense_Group_Id";
    public static final String COLLECTION_AMOUNT = "Collection_Amount";
    public static final String EXPENSE_TYPE_NAME = "Expense_Type_Name";

    public static final String DCR_TRAVEL_ID = "DCR_Travel_Id";
    public static final String TRAVELLED_KMS = "Travelled_KMS";
    public static final String FROM_PLACE = "From_Place";
    public static final String TO_PLACE = "To_Place";
    public static final String TRAVEL_MODE = "Travel_Mode";
    public static final String DISTANCE = "Distance";
    public static final String ROUTE_WAY = "Route_Way";
    public static final String CP_NAME = "CP_Name";
    public static final String CP_CODE = "CP_Code";
    public static final String CP_ID = "CP_Id";
    public static final String CATEGORY_ID = "Category_Id";
    public static final String VISIT_TYPE = "Visit_Type";
    public static final String VISIT_TYPE_NAME = "Visit_Type_Name";
    public static final String CATEGORY_CODE = "Category_Code";
    public static final String CATEGORY_NAME = "Category_Name";
    public static final String SFC_VERSION = "SFC_Version";
    public static final String SFC_CATEGORY_NAME = "SFC_Category_Name";

    public static final String DCR_CODE = "DCR_Code";
    public static final String DCR_ID = "DCR_Id";
    public static final String DCR_ACTUAL_DATE = "DCR_Actual_Date";
    public static final String DCR_ENTERED_DATE = "DCR_Entered_Date";
    public static final String START_TIME = "Start_Time";
    public static final String END_TIME = "End_Time";
    public static final String DCR_ENTRY_START_TIME = "Dcr_Entry_Start_Time";
    public static final String DCR_ENTRY_END_TIME = "Dcr_Entry_End_Time";
    public static final String PLACE_WORKED = "Place_Worked";
    public static final String PRACTICE_MODE_ID = "Practice_Mode_ID";
    public static final String PRACTICE_MODE_NAME = "Practice_Mode_Name";
    public static final String RETURN_TO_BASE = "Return_To_Base";
    public static final String LEAVE_TYPE_ID = "Leave_Type_Id";
    public static final String LEAVE_TYPE_CODE = "Leave_Type_Code";
    public static final String End_Lat = "End_Lat";
    public static final String End_Long = "End_Long";
    public static final String DCR_GENERAL_REMARKS = "DCR_General_Remarks";
    public static final String IS_TP_FROZEN_DATA = "Is_TP_Frozen_Data";

    public static final String CALL_OBJECTIVE_ID = "Call_Objective_ID";
    public static final String CALL_OBJECTIVE_NAME = "Call_Objective_Name";

    public static final String REGION_CODE = "Region_code";

    public static final String LONGITUDE = "Longitude";
    public static final String DCR_STATUS = "DCR_Status";

    public static final String APPROVED_BY = "Approved_By";
    public static final String APPROVED_DATE = "Approved_Date";
    public static final String UNAPPROVE_REASON = "Unapprove_reason";
    public static final String NO_OF_CALLS = "No_Of_Calls";

    /**
     * Latitude is the spelling read from chemist, stockiest and timesheet rows, while Lattitude is
     * the one read from the DCR master and doctor visit tables; both constants are in use.
     */
    public static final String LATITUDE = "Latitude";
    public static final String LATTITUDE = "Lattitude";
    public static final String OWN_PRODUCT_ID = "Own_Product_Id";
    public static final String DCR_DETAILED_PRODUCTS_ID = "DCR_Detailed_Products_Id";
    public static final String DCR_DOCTOR_ACCOMPANIST_ID = "DCR_Doctor_Accompanist_Id";
    public static final String DCR_ACCOMPANIST_ID = "DCR_Accompanist_Id";
    public static final String E_DETAILED_PRODUCT = "E_Detailed_Product";
    public static final String DOCTOR_NAME = "Doctor_name";
    public static final String SPECIALITY_NAME = "Speciality_Name";
    public static final String SPECIALITY_CODE = "Speciality_Code";
    public static final String STOCKIEST_CODE = "Stockiest_Code";
    public static final String STOCKIEST_NAME = "Stockiest_Name";
    public static final String DCR_STOCKIEST_ID = "DCR_Stockiest_Id";
    public static final String DCR_STOCKIEST_CODE = "DCR_Stockiest_Code";
    public static final String POBAMOUNT = "POBAmount";
    public static final String COLLECTIONAMOUNT = "CollectionAmount";
    public static final String ACC_REGION_CODE = "Acc_Region_Code";
    public static final String ACC_USER_NAME = "Acc_User_Name";
    public static final String ACC_USER_CODE = "Acc_User_Code";
    public static final String ACC_USER_TYPE_NAME = "Acc_user_Type_Name";

    public static final String IS_CP_DOCTOR = "IS_Cp_Doctor";
    public static final String IS_ACC_DOCTOR = "Is_Acc_Doctor";
    public static final String IS_ONLY_FOR_CHEMIST = "Is_Only_For_Chemist";
    public static final String REASON = "Reason";
    public static final String PUNCH_END_TIME = "PunchEndTime";
    public static final String MODE_VALUE = "Mode_Value";
    public static final String MODE_TYPE = "Mode_Type";
    public static final String REASON_NOT_MET = "Reason_Not_Met";
    public static final String REASON_ID = "Reason_Id";
    public static final String PUNCH_UTC_DATE_TIME = "PunchUTCZone";
    public static final String PUNCH_OFFSET_ZONE = "PunchOffSet";
    public static final String PUNCH_TIME_ZONE = "PunchTimeZone";
    public static final String PUNCH_STATUS = "PunchStatus";
    public static final String PUNCH_START_TIME = "PunchStartTime";

    public static final String VISIT_MODE = "Visit_Mode";
    public static final String VISIT_TIME = "Visit_Time";
    public static final String SAMPLE_CHECK_BOX = "Sample_Check_Box";
    public static final String DETAILED_CHECK_BOX = "Detailed_Check_Box";
    public static final String NO_CHEMIST_VISIT = "No_Chemist_Check_Box";
    public static final String CHEMIST_VISIT_WITHOUT_RCPA = "Chemist_Visit_Without_RCPA";
    public static final String POB_CHECK_BOX = "POB_Check_Box";

    public static final String DCR_RCPA_ID = "DCR_RCPA_Id";
    public static final String DCR_VISIT_CODE = "DCR_Visit_Code";

    public static final String ACTIVITY_CODE = "Activity_Code";
    public static final String PROJECT_CODE = "Project_Code";
    public static final String ACTIVITY_COUNT = "Activity_Count";
    public static final String TOTAL_ACCOMP_COUNT = "Total_Accomp_Count";
    public static final String TOTAL_TRAVELLED_PLACES = "Total_Travelled_Places";
    public static final String TOTAL_DOCTOR_COUNT = "Total_Doctor_Count";
    public static final String TOTAL_SAMPLE_DETAILS = "Total_Sample_Details";
    public static final String TOTAL_DETAILED_PRODUTS = "Total_Detailed_Produts";
    public static final String TOTAL_CHEMIST_COUNT = "Total_Chemist_Count";
    public static final String TOTAL_RCPA_COUNT = "Total_RCPA_Count";
    public static final String TOTAL_STOCKIEST_COUNT = "Total_Stockiest_Count";
    public static final String TOTAL_EXPENSE_COUNT = "Total_Expense_Count";
    /**
     * REMARKS and BUSINESS_REMARKS hold the same column name, so either one finds the Remarks
     * column.
     */
    public static final String REMARKS = "Remarks";
    public static final String DISTANCE_FARE_CODE = "Distance_Fare_Code";
    /**
     * Used only by the travelled-places query and its reader, where the column is selected without
     * a table prefix.
     */
    private static final String SFC_REGION_CODE = "SFC_Region_Code";
    public static final String IS_CUSTOMER_DATA_INHERITED = "Is_Customer_Data_Inherited";
    /**
     * Doctor visit column that getDoctoVisitFromCursor reads into setIsDoctorInherit.
     */
    public static final String INHERITCUSTOMER= "IsDoctorInherit";

    public static final String DOCTOR_REGION_CODE = "Doctor_Region_Code";
    public static final String DOCTOR_CODE = "Doctor_Code";

    public static final String DOCTOR_ID = "Doctor_Id";

    public static final String OWN_PRODUCT_CODE = "Own_Product_Code";

    public static final String QUANTITY_PROVIDED = "Quantity_Provided";

    public static final String IS_COVERAGE = "Is_Coverage";
    public static final String IS_CALL_AVERAGE = "Is_Call_Average";

    public static final String GEO_FENCING_DEVIATION_REMARKS = "Geo_Fencing_Deviation_Remarks";
    public static final String Km_In_Deviation = "Km_In_Deviation";

    public static final String TYPE = "Type";

    public static final String DCR_SAMPLE_ID = "DCR_Sample_Id";
    /**
     * Columns of tran_DCR_Sample_Batch_Details. Entity_Type separates batch rows by entity, and
     * both sample getters here ask for the Field_Customer rows.
     */
    public static final String DCR_SAMPLE_BATCH_ID = "Batch_Id";
    public static final String DCR_SAMPLE_BATCH_NAME = "Batch_Number";
    public static final String DCR_SAMPLE_BATCH_ENTITY_TYPE = "Entity_Type";
    public static final String CHEMIST_VISIT_CODE = "Chemist_Visit_Code";
    public static final String CAMPAIGN_CODE = "Campaign_Code";

    /**
     * Master table. Most getters join to it and keep only DCR_Status 1 or 2, so a report in any
     * other status yields empty child lists.
     */
    public static final String TABLE_DCR_MASTER = "tran_DCR_Master";
    public static final String tran_dcr_Chemist_Accompanist = "tran_dcr_Chemist_Accompanist";

    /**
     * Builds, without running, the CREATE TABLE statement for the upload tracker. Check_Sum_Id is
     * an autoincrement key, which InsertUploadTracker leaves out so SQLite assigns it, and IF NOT
     * EXISTS makes running the statement again a no-op once the table exists.
     */
    public static String CheckSum() {
        String query = " CREATE TABLE IF NOT EXISTS  " + TABLE_DCR_UPLOAD_TRACKER +
                " ( " + DCR_ID + " INT, "
                + CHECK_SUM_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + USER_CODE + " TEXT, "
                + DCR_DATE + " TEXT, "
                + STATUS + " TEXT, "
                + FLAG + " TEXT )";
        return query;
    }


    /**
     * Returns the accompanists recorded on doctor visits of one DCR, kept only while its master
     * row has status 1 or 2. On any error the message is logged and an empty list comes back,
     * since the result is assigned only after the reader finishes. Its size becomes
     * Total_Doctor_Accomp_Count in the payload checksum.
     */
    public List<DCRDoctorAccompanist> GetDCRDoctorAccompanist(int DCRId) {
        List<DCRDoctorAccompanist> lstAccompanist = new ArrayList<>();
        try {
            DBConnectionOpen();
            // DCRId is an int, so concatenating it adds only digits and at most a minus sign to
            // the SQL; the same holds for the other id-based queries in this class.
            String query = " SELECT DM." + DCR_ID + ","
                    + "DA." + DCR_DOCTOR_ACCOMPANIST_ID + ","
                    + "DA." + VISIT_ID + ","
                    + "DA." + ACC_REGION_CODE + ","
                    + " DA." + ACC_USER_NAME + ","
                    + " DA." + ACC_USER_CODE + ","
                    + " DA." + ACC_USER_TYPE_NAME + ","
                    + " DA." + IS_ONLY_FOR_DOCTOR + ", "
                    + ACCOMIDATE_CALL + " "
                    + " FROM tran_DCR_Doctor_Accompanist DA "
                    + " INNER JOIN " + TABLE_DCR_MASTER + " DM "
                    + "ON + DA." + DCR_ID + "=DM." + DCR_ID
                    + " WHERE DM." + DCR_STATUS + " IN (1,2) AND DA." + DCR_ID + "=" + DCRId;

            Cursor cur = database.rawQuery(query, null);
            // The reader copies every row into model objects before cur.close(), so the returned
            // list keeps no reference to the cursor.
            lstAccompanist = getDCRDoctorAccompanistCursor(cur);
            cur.close();
            Log.d("GetDCRDoctorAcc Size", lstAccompanist.size() + "");
        } catch (Exception e) {
            Log.d("GetDCRDoctorAccompanist", e.getMessage());
        } finally {
            DBConnectionClose();
        }

        return lstAccompanist;
    }

    /**
     * Returns the master rows for one DCR with status 1 or 2. postDCRMasterList takes get(0) of
     * this list for the leave date, and insertDCRMaster reads date, flag and id from the first
     * master row, so both depend on that row being present.
     */
    public List<DCRHeader> GetDCRHeaderDetails(int DCRId) {
        List<DCRHeader> lstHeader = new ArrayList<>();
        try {
            DBConnectionOpen();
            // Total_KM_Travel has no constant; getDCRHeaderCursor looks it up by the same literal,
            // so both strings must change together.
            String query = " SELECT " + DCR_ID + ","
                    + " " + DCR_ACTUAL_DATE + ","
                    + " " + RETURN_TO_BASE + ","
                    + " Total_KM_Travel,"
                    + " " + NO_OF_CALLS + ","
                    + " " + DCR_ENTERED_DATE + ","
                    + " " + DCR_STATUS + ","
                    + " " + FLAG + ","
                    + " " + PLACE_WORKED + ","
                    + " " + CATEGORY_ID + ","
                    + " " + CATEGORY_NAME + ","
                    + " " + TRAVELLED_KMS + ","
                    + " " + CP_CODE + ","
                    + " " + CP_NAME + ","
                    + " " + CP_ID + ","
                    + " " + START_TIME + ","
                    + " " + END_TIME + ","
                    + " " + APPROVED_BY + ","
                    + " " + APPROVED_DATE + ","
                    + " " + UNAPPROVE_REASON + ","
                    + " " + LEAVE_TYPE_ID + ","
                    + " " + LEAVE_TYPE_CODE + ","
                    + " " + DCR_ENTRY_START_TIME + ","
                    + " " + DCR_ENTRY_END_TIME + ","
                    + " " + REGION_CODE + ","
                    + " " + LATTITUDE + ","
                    + " " + LONGITUDE + ","
                    + " " + End_Lat + ","
                    + " " + End_Long + ","
                    + " " + ACTIVITY_COUNT + ","
                    + " " + REASON + ","
                    + " " + DCR_GENERAL_REMARKS + " AS " + DCR_GENERAL_REMARKS + ", "
                    + " " + IS_TP_FROZEN_DATA + " "
                    + " "
                    + " FROM " + TABLE_DCR_MASTER
                    + " WHERE  " + DCR_STATUS + " IN (1,2)"
                    + " AND " + DCR_ID + "=" + DCRId;
            Cursor cur = database.rawQuery(query, null);
            lstHeader = getDCRHeaderCursor(cur);
            cur.close();
            Log.d("===>>>", "dcrEventsList--->>>" + lstHeader.size());
        } catch (Exception e) {
            Log.d("GetDCRHeaderDetails", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return lstHeader;
    }

    /**
     * Returns DCR-level accompanists with their start and end times. The list size becomes
     * Total_Accomp_Count in the payload checksum that validateCheckSum compares with the server's
     * counts.
     */
    public List<DCRAccompanist> GetDCRAccompanistDetails(int DCRId) {
        List<DCRAccompanist> lstAccompanist = new ArrayList<>();
        try {
            DBConnectionOpen();
            String query = " SELECT DA." + DCR_ID + ","
                    + " da." + DCR_ACCOMPANIST_ID + ","
                    + " DA." + ACC_REGION_CODE + ","
                    + " DA." + ACC_USER_NAME + ","
                    + " DA." + ACC_USER_CODE + ","
                    + " DA." + ACC_USER_TYPE_NAME + ","
                    + " DA." + IS_ONLY_FOR_DOCTOR + ","
                    + " DA." + ACC_START_TIME + ","
                    + " DA." + ACC_END_TIME + ""
                    + " FROM tran_DCR_Accompanist DA "
                    + " INNER JOIN " + TABLE_DCR_MASTER + " DM "
                    + "ON DA." + DCR_ID + "=DM." + DCR_ID
                    + " WHERE DM." + DCR_STATUS + " IN (1,2)"
                    + " AND DM." + DCR_ID + "=" + DCRId;
            Cursor cur = database.rawQuery(query, null);
            lstAccompanist = getDCRAccompanistFromCursor(cur);
            cur.close();
            Log.d("===>>>", "dcrEventsList--->>>" + lstAccompanist.size());
        } catch (Exception e) {
            Log.d("GetDCRAccompanist", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return lstAccompanist;
    }


    /**
     * Returns region, user code, name and inheritance flag of each accompanist on one DCR.
     * postDCRMasterList asks for it only for role 1 with a nonzero DCR_INHERITANCE privilege.
     */
    public List<DCRAccompanist> GetInheritAccompanists(int DCRId) {
        List<DCRAccompanist> lstAccompanist = new ArrayList<>();
        try {
            DBConnectionOpen();
            String query = " SELECT DM." + DCR_ACTUAL_DATE + ","
                    + "DA." + DCR_CODE + ","
                    + "DA." + ACC_REGION_CODE + ","
                    + "DA." + ACC_USER_NAME + ","
                    + " DA." + ACC_USER_CODE + ","
                    + " DA." + IS_CUSTOMER_DATA_INHERITED + ""
                    + " FROM tran_DCR_Accompanist DA "
                    + " INNER JOIN " + TABLE_DCR_MASTER + " DM "
                    + "ON DA." + DCR_ID + "=DM." + DCR_ID
                    + " WHERE DM." + DCR_STATUS + " IN (1,2)"
                    + " AND DM." + DCR_ID + "=" + DCRId;
            Cursor cur = database.rawQuery(query, null);
            lstAccompanist = getInherirAccompanistFromCursor(cur);
            cur.close();
            Log.d("===>>>", "dcrEventsList--->>>" + lstAccompanist.size());
        } catch (Exception e) {
            Log.d("GetDCRAccompanist", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return lstAccompanist;
    }

    /**
     * Maps the accompanist columns used for inheritance. moveToFirst runs before the count check;
     * on an empty cursor it just returns false, and the count test then skips the do-while.
     */
    public List<DCRAccompanist> getInherirAccompanistFromCursor(Cursor cursor) {
        int colDCRActualDate;
        int colDCRCode;
        int colAccRegionCode;
        int colAccaccUserName;
        int colAccuserCode;
        int colIsCutomerdataInherited;

        List<DCRAccompanist> lstAccompanist = new ArrayList<>();
        cursor.moveToFirst();
        DCRAccompanist accompanistModel;
        colDCRActualDate = cursor.getColumnIndex(DCR_ACTUAL_DATE);
        colDCRCode = cursor.getColumnIndex(DCR_CODE);
        colAccRegionCode = cursor.getColumnIndex(ACC_REGION_CODE);
        colAccaccUserName = cursor.getColumnIndex(ACC_USER_NAME);
        colAccuserCode = cursor.getColumnIndex(ACC_USER_CODE);
        colIsCutomerdataInherited = cursor.getColumnIndex(IS_CUSTOMER_DATA_INHERITED);


        if (cursor.getCount() > 0) {
            do {
                accompanistModel = new DCRAccompanist();
                accompanistModel.setAcc_Region_Code(cursor.getString(colAccRegionCode));
                accompanistModel.setAcc_User_Code(cursor.getString(colAccuserCode));
                accompanistModel.setAcc_User_Name(cursor.getString(colAccaccUserName));
                accompanistModel.setIs_Customer_Data_Inherited(cursor.getInt(colIsCutomerdataInherited));
                lstAccompanist.add(accompanistModel);
            } while (cursor.moveToNext());
        }
        return lstAccompanist;
    }

    /**
     * Returns travel segments of one DCR with the master's Flag copied onto each; the size becomes
     * Total_Travelled_Places in the checksum. Covid_Zone, SFC_Region_Code and Is_TP_Place are
     * selected without a table prefix, so SQLite accepts them only while each name exists in just
     * one of the two joined tables.
     */
    public List<DCRTravelledPlaces> GetDCRTravelledPlaces(int DCRId) {
        List<DCRTravelledPlaces> lstTravelledPlaces = new ArrayList<>();
        try {
            DBConnectionOpen();
            String query = " SELECT DR." + DCR_ID + ","
                    + "DR." + DCR_TRAVEL_ID + ","
                    + "Covid_Zone,"
                    + " DR." + FROM_PLACE + ","
                    + " DR." + TO_PLACE + ","
                    + " DR." + TRAVEL_MODE + ","
                    + " DR." + DISTANCE + ","
                    + " DR." + SFC_CATEGORY_NAME + ","
                    + " DR." + DISTANCE_FARE_CODE + ","
                    + " DR." + SFC_VERSION + ","
                    + " DR." + ROUTE_WAY + ","
                    + " DM." + FLAG + ", "
                    + SFC_REGION_CODE + ", "
                    + " Is_TP_Place "
                    + " FROM tran_DCR_Travelled_Places DR "
                    + " INNER JOIN " + TABLE_DCR_MASTER + " DM "
                    + "  ON DR." + DCR_ID + "=DM." + DCR_ID
                    + " WHERE DM." + DCR_STATUS + " IN (1,2)"
                    + " AND DM." + DCR_ID + "=" + DCRId;
            Cursor cur = database.rawQuery(query, null);
            lstTravelledPlaces = getDCRTravelledPlacesFromCursor(cur);
            cur.close();
            Log.d("===>>>", "dcrEventsList--->>>" + lstTravelledPlaces.size());
        } catch (Exception e) {
            Log.d("GetDCRTravelledPlaces", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return lstTravelledPlaces;
    }

    /**
     * Reads attendance activity rows by DCR id alone, without the master join or the status filter
     * the other getters apply.
     */
    public List<DCRTimeSheet> GetDCRTimeSheet(int DCRId) {
        List<DCRTimeSheet> lstTimeSheet = new ArrayList<>();
        String attendanceQuery = " SELECT * FROM tran_DCR_Attendance_Activity WHERE DCR_Id =  " + DCRId;
        try {
            DBConnectionOpen();
            Cursor cur = database.rawQuery(attendanceQuery, null);
            lstTimeSheet = getTimesheetDataFromCursor(cur);
            cur.close();
        } catch (Exception e) {
            Log.d("GetDCRAttendance", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return lstTimeSheet;
    }

    /**
     * Maps attendance activity rows. The UTC, time-zone, offset and created fields are filled from
     * the device clock when this runs, not from stored values, and a null or empty cursor gives an
     * empty list.
     */
    private List<DCRTimeSheet> getTimesheetDataFromCursor(Cursor cursor) {
        int colDCRId, colActivityCode, colProjectCode,  colStartTime, colEndTime, colRemarks, colLatitude, colLongitude;
        List<DCRTimeSheet> lstTimeSheet = new ArrayList<>();
        DCRTimeSheet timesheet;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            colDCRId = cursor.getColumnIndex(DCR_ID);
            colActivityCode = cursor.getColumnIndex(ACTIVITY_CODE);
            colProjectCode = cursor.getColumnIndex(PROJECT_CODE);
            colStartTime = cursor.getColumnIndex(START_TIME);
            colEndTime = cursor.getColumnIndex(END_TIME);
            colRemarks = cursor.getColumnIndex(REMARKS);
            colLatitude = cursor.getColumnIndex(LATITUDE);
            colLongitude = cursor.getColumnIndex(LONGITUDE);
            do {
                timesheet = new DCRTimeSheet();
                timesheet.setDCR_Id(cursor.getInt(colDCRId));
                timesheet.setActivity_Code(cursor.getString(colActivityCode));
                timesheet.setProject_Code(cursor.getString(colProjectCode));
                timesheet.setStart_Time(cursor.getString(colStartTime));
                timesheet.setEnd_Time(cursor.getString(colEndTime));
                timesheet.setRemarks(cursor.getString(colRemarks));
                timesheet.setUTC_DateTime(DateHelper.getTimeZone("UTC"));
                timesheet.setEntered_TimeZone(DateHelper.getTimeZone("GMT"));
                timesheet.setEntered_OffSet(DateHelper.getOffSet());
                timesheet.setCreated_DateTime(DateHelper.getCurrentDateAndTime24Hrs());
                timesheet.setLatitude(cursor.getString(colLatitude));
                timesheet.setLongitude(cursor.getString(colLongitude));
                lstTimeSheet.add(timesheet);
            } while (cursor.moveToNext());
        }
        return lstTimeSheet;
    }

    /**
     * Returns every doctor visit of one DCR with status 1 or 2. The size becomes
     * Total_Doctor_Count in the checksum, and each visit later drives the order, attachment,
     * signature and follow-up lookups.
     */
    public List<DCRDoctorVisit> GetDCRDoctorVisit(int DCRId) {
        List<DCRDoctorVisit> lstDoctorVisit = new ArrayList<>();
        try {
            DBConnectionOpen();
            // Visit coordinates are aliased before SELECT * because the master table has its own
            // Lattitude and Longitude columns; a lookup by those names in the star result could
            // return the master's values, so the reader uses DOC_LATITUDE and DOC_LONGITIUDE.
            String query = " SELECT DV.Lattitude AS DOC_LATITUDE,DV.Longitude AS DOC_LONGITIUDE, * "
                    + " FROM tran_DCR_Doctor_visit DV "
                    + " INNER JOIN " + TABLE_DCR_MASTER + " DM "
                    + " ON  DV." + DCR_ID + "=DM." + DCR_ID
                    + " WHERE DM." + DCR_STATUS + " IN (1,2)"
                    + " AND DM." + DCR_ID + "=" + DCRId;
            Cursor cur = database.rawQuery(query, null);
            lstDoctorVisit = getDoctoVisitFromCursor(cur);
            cur.close();
        } catch (Exception e) {
            Log.d("GetDCRDoctorVisit", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return lstDoctorVisit;
    }

    /**
     * Returns RCPA rows of one DCR. The inner join to tran_DCR_Doctor_visit keeps only rows whose
     * Visit_Id matches a doctor visit, and the count becomes Total_RCPA_Count in the checksum.
     */
    public List<DCRRCPADetails> GetDCRRCPADetails(int DCRId) {
        List<DCRRCPADetails> lstRCPADetails = new ArrayList<>();
        try {
            DBConnectionOpen();
            String query = " SELECT DR." + DCR_ID + " AS DCR_Id , "
                    + "DR." + DCR_RCPA_ID + " AS DCR_RCPA_Id ,"
                    + "DR." + DCR_CHEMISTS_ID + " AS DCR_Chemists_Id,"
                    + "DR." + VISIT_ID + " AS Visit_Id,"
                    + "DR." + OWN_PRODUCT_ID + " AS Own_Product_Id ,"
                    + "DR." + OWN_PRODUCT_CODE + " AS Own_Product_Code,  "
                    + "DR." + QTY_GIVEN + " AS Qty_given,"
                    + "DR." + COMPETITOR_PRODUCT_NAME + " AS Competitor_Product_Name,"
                    + "DR." + COMPETITOR_PRODUCT_CODE + " AS Competitor_Product_Code, "
                    + "DR." + COMPETITOR_PRODUCT_ID + " AS Competitor_Product_Id, "
                    + "DR." + DCR_CODE + " AS DCR_Code ,"
                    + "DR." + DCR_VISIT_CODE + " AS DCR_Visit_Code ,"
                    + "DR." + CHEMIST_VISIT_CODE + " AS Chemist_Visit_Code, "
                    + "DR." + PRODUCT_CODE + " As Product_Code "
                    + "FROM tran_DCR_RCPA_Details DR "
                    + " INNER JOIN tran_DCR_Doctor_visit ON tran_DCR_Doctor_visit.Visit_Id = DR.Visit_Id "
                    + "INNER JOIN " + TABLE_DCR_MASTER + " DM "
                    + "ON  DR." + DCR_ID + "=DM." + DCR_ID
                    + " WHERE DM." + DCR_STATUS + " IN (1,2) AND DM." + DCR_ID + "=" + DCRId;
            Cursor cur = database.rawQuery(query, null);
            lstRCPADetails = getDCRRCPACursorDetails(cur);
            cur.close();
        } catch (Exception e) {
            Log.d("GetDCRRCPADetails", e.getMessage());
        } finally {
            DBConnectionClose();
        }

        return lstRCPADetails;
    }

    /**
     * Returns sample rows of doctor visits for one DCR and, where batch rows exist, replaces each
     * row's quantity with the total of its batches. The count becomes Total_Sample_Details in the
     * checksum.
     */
    public List<DCRSampleProducts> GetDCRSamplesProducts(int DCRId) {
        List<DCRSampleProducts> lstSamples = new ArrayList<DCRSampleProducts>();
        List<DCRSampleProducts> batchList = new ArrayList<>();
        try {
            DBConnectionOpen();
            String query = " SELECT DS." + DCR_ID + " AS DCR_Id ,"
                    + "DS." + VISIT_ID + " AS Visit_Id, "
                    + "DS." + DCR_SAMPLE_ID + " AS DCR_Sample_Id,"
                    + "DS." + PRODUCT_ID + " AS Product_Id, "
                    + "DS." + PRODUCT_CODE + " AS Product_Code ,"
                    + "DS." + QUANTITY_PROVIDED + " AS Quantity_Provided ,"
                    + "DS." + SPECIALITY_CODE + " AS Speciality_Code,  "
                    + "DS." + DCR_CODE + " AS DCR_Code ,"
                    + "DS." + DCR_VISIT_CODE + " AS DCR_Visit_Code "
                    + "FROM tran_DCR_Sample_Details DS "
                    + " INNER JOIN tran_DCR_Doctor_visit ON tran_DCR_Doctor_visit.Visit_Id = DS.Visit_Id "
                    + "INNER JOIN " + TABLE_DCR_MASTER + " DM "
                    + "ON  DS." + DCR_ID + "=DM." + DCR_ID
                    + " WHERE DM." + DCR_STATUS + " IN (1,2) AND DM." + DCR_ID + "=" + DCRId;

            Cursor cur = database.rawQuery(query, null);
            // The cursor is closed before the batch loop, because getDCRBatchDetailsWith opens and
            // closes the shared connection itself.
            lstSamples = GetDCRSampleProductsCursor(cur);
            cur.close();
            for (DCRSampleProducts objectSampleProduct : lstSamples) {
                // Batches are matched by DCR id, visit id, product code and the Field_Customer
                // entity type. An exception here skips the rest of the loop and the catch below
                // logs it, so later rows keep their stored quantity.
                batchList = new ArrayList<>(getDCRBatchDetailsWith(DCRId, objectSampleProduct.getVisit_Id(), objectSampleProduct.getProduct_Code(), "Field_Customer"));
                if (batchList.size() > 0) {
                    int providedQty = 0;
                    for (DCRSampleProducts product : batchList) {
                        // Only positive batch quantities are added: batches of 3, 0 and 2 give 5.
                        // A sample with no batch rows keeps the quantity read from its own row.
                        if (product.getQuantity_Provided() > 0) {
                            providedQty = providedQty + product.getQuantity_Provided();
                        }
                    }
                    objectSampleProduct.setQuantity_Provided(providedQty);
                    objectSampleProduct.setProducbatchlist(batchList);
                }
            }
        } catch (Exception e) {
            Log.d("GetDCRSamplesProducts", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return lstSamples;
    }

    /**
     * Works like GetDCRSamplesProducts but for reminder visits: samples are joined to
     * tran_remainder_activity through remainder_id, and batches go into the reminder batch list of
     * each row.
     */
    public List<DCRSampleProducts> GetDCRRemainderSamplesProducts(int DCRId) {
        List<DCRSampleProducts> lstSamples = new ArrayList<DCRSampleProducts>();
        List<DCRSampleProducts> batchList = new ArrayList<>();
        try {
            DBConnectionOpen();
            String query = " SELECT DS." + DCR_ID + " AS DCR_Id ,"
                    + "DS." + VISIT_ID + " AS Visit_Id, "
                    + "DS." + DCR_SAMPLE_ID + " AS DCR_Sample_Id,"
                    + "DS." + PRODUCT_ID + " AS Product_Id, "
                    + "DS." + PRODUCT_CODE + " AS Product_Code ,"
                    + "DS." + QUANTITY_PROVIDED + " AS Quantity_Provided ,"
                    + "DS." + SPECIALITY_CODE + " AS Speciality_Code,  "
                    + "DS." + DCR_CODE + " AS DCR_Code ,"
                    + "DS." + DCR_VISIT_CODE + " AS DCR_Visit_Code "
                    + "FROM tran_DCR_remainder_Sample_Details DS "
                    + " INNER JOIN tran_remainder_activity ON tran_remainder_activity.remainder_id = DS.Visit_Id "
                    + "INNER JOIN " + TABLE_DCR_MASTER + " DM "
                    + "ON  DS." + DCR_ID + "=DM." + DCR_ID
                    + " WHERE DM." + DCR_STATUS + " IN (1,2) AND DM." + DCR_ID + "=" + DCRId;

            Cursor cur = database.rawQuery(query, null);
            lstSamples = GetDCRSampleProductsCursor(cur);
            cur.close();
            for (DCRSampleProducts objectSampleProduct : lstSamples) {
                // Reminder samples look up batches with the same Field_Customer entity type as
                // ordinary samples, and batch totals replace quantities by the same positive-only
                // sum.
                batchList = new ArrayList<>(getDCRBatchDetailsWith(DCRId, objectSampleProduct.getVisit_Id(), objectSampleProduct.getProduct_Code(), "Field_Customer"));
                if (batchList.size() > 0) {
                    int providedQty = 0;
                    for (DCRSampleProducts product : batchList) {
                        if (product.getQuantity_Provided() > 0) {
                            providedQty = providedQty + product.getQuantity_Provided();
                        }
                    }
                    objectSampleProduct.setQuantity_Provided(providedQty);
                    objectSampleProduct.setLstReminderCallSamplesbatch(batchList);
                }
            }
        } catch (Exception e) {
            Log.d("GetDCRSamplesProducts", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return lstSamples;
    }


    /**
     * Returns batch rows for one visit and product. Entity type and product code are bound as
     * query arguments while the two int ids are concatenated. There is no catch here, so a failure
     * closes the connection and then propagates to the caller.
     */
    public List<DCRSampleProducts> getDCRBatchDetailsWith(int dcrId, int visitId, String productCode, String entityType) {
        List<DCRSampleProducts> lstBatch = new ArrayList<>();
        String query = " SELECT * from tran_DCR_Sample_Batch_Details"
                + "  WHERE DCR_Id = "
                + dcrId + " AND Visit_Id="
                + visitId + " AND " + DCR_SAMPLE_BATCH_ENTITY_TYPE
                + " = ? And Product_Code=?";

        try {
            DBConnectionOpen();
            Cursor cur = database.rawQuery(query, new String[]{String.valueOf(entityType), String.valueOf(productCode)});
            lstBatch = GetDCRBatchSampleProductsCursor(cur);
            cur.close();
        } finally {
            DBConnectionClose();
        }
        return lstBatch;
    }

    /**
     * Maps batch rows; the provided quantity fills both Quantity_Provided and Batch_Current_Stock
     * of each item, and a null or empty cursor gives an empty list.
     */
    private List<DCRSampleProducts> GetDCRBatchSampleProductsCursor(Cursor cursor) {
        int colDCRId, colDCRCode, colVisitId, colProductCode, colBatchId, colBatchNumber, colProvideStock, colEntityType, colDcrVisitCode;
        List<DCRSampleProducts> lstSamples = new ArrayList<>();
        DCRSampleProducts objectSampleProduct;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            colBatchId = cursor.getColumnIndex(DCR_SAMPLE_BATCH_ID);
            colDCRId = cursor.getColumnIndex("DCR_Id");
            colDCRCode = cursor.getColumnIndex("DCR_Code");
            colVisitId = cursor.getColumnIndex(VISIT_ID);
            colProductCode = cursor.getColumnIndex(PRODUCT_CODE);
            colBatchNumber = cursor.getColumnIndex(DCR_SAMPLE_BATCH_NAME);
            colProvideStock = cursor.getColumnIndex(QUANTITY_PROVIDED);
            colEntityType = cursor.getColumnIndex(DCR_SAMPLE_BATCH_ENTITY_TYPE);
            colDcrVisitCode = cursor.getColumnIndex(DCR_VISIT_CODE);
            do {
                objectSampleProduct = new DCRSampleProducts();
                objectSampleProduct.setBatch_Id(cursor.getInt(colBatchId));
                objectSampleProduct.setDCR_Id(cursor.getInt(colDCRId));
                objectSampleProduct.setVisit_Id(cursor.getInt(colVisitId));
                objectSampleProduct.setProduct_Code(cursor.getString(colProductCode));
                objectSampleProduct.setBatch_Number(cursor.getString(colBatchNumber));
                objectSampleProduct.setQuantity_Provided(cursor.getInt(colProvideStock));
                objectSampleProduct.setBatch_Current_Stock(cursor.getInt(colProvideStock));
                objectSampleProduct.setEntity_Type(cursor.getString(colEntityType));
                objectSampleProduct.setDCR_Visit_Code(cursor.getString(colDcrVisitCode));
                objectSampleProduct.setDCR_Code(cursor.getString(colDCRCode));
                lstSamples.add(objectSampleProduct);
            } while (cursor.moveToNext());
        }
        return lstSamples;
    }

    /**
     * Returns detailed products of doctor visits for one DCR, grouped by DCR, visit and product
     * code, so two rows for the same product on one visit collapse into one. The grouped count
     * becomes Total_Detailed_Produts in the checksum, and columns outside the grouping come from
     * one of the collapsed rows as SQLite picks it.
     */
    public List<DCRDetailedProducts> GetDCRDetailedProducts(int DCRId) {
        List<DCRDetailedProducts> lstDetailedProducts = new ArrayList<>();
        try {
            DBConnectionOpen();
            String query = " SELECT DP." + DCR_ID + ","
                    + "DP." + DCR_DETAILED_PRODUCTS_ID + ","
                    + "DP." + E_DETAILED_PRODUCT + ","
                    + "DP." + VISIT_ID + ","
                    + "DP." + PRODUCT_ID + ","
                    + "DP." + BUSINESS_POTENTIAL + ","
                    + "DP." + BUSINESS_STATUS_ID + ","
                    + "DP." + BUSINESS_REMARKS + ","
                    + "DP." + PRODUCT_CODE + ","
                    + "DP." + DCR_CODE + ","
                    + "DP." + PRACTICE_MODE_NAME + ","
                    + "DP." + PRACTICE_MODE_ID
                    + ", DP." + DCR_VISIT_CODE + " "
                    + " FROM tran_DCR_Detailed_Products DP "
                    + " INNER JOIN tran_DCR_Doctor_visit ON tran_DCR_Doctor_visit.Visit_Id = DP.Visit_Id "
                    + " INNER JOIN " + TABLE_DCR_MASTER + " DM "
                    + " ON DP." + DCR_ID + "=DM." + DCR_ID
                    + " WHERE DM." + DCR_STATUS + " IN (1,2)"
                    + " AND DM." + DCR_ID + "=" + "'" + DCRId + "'"
                    + " GROUP BY DP." + DCR_ID + ", DP." + VISIT_ID+",DP."+ PRODUCT_CODE;
            Cursor cur = database.rawQuery(query, null);
            lstDetailedProducts = GetDCRDetailedProductsCursor(cur);
            cur.close();
        } catch (Exception e) {
            Log.d("GetDCRDetailedProducts", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return lstDetailedProducts;
    }

    /**
     * Returns chemist visits of one DCR. The LEFT JOIN keeps chemist rows even when their Visit_Id
     * has no doctor visit, unlike the inner joins used for RCPA, samples and detailed products.
     */
    public List<DCRChemistVisit> GetDCRChemistVisit(int DCRId) {
        List<DCRChemistVisit> lstChemistVisit = new ArrayList<>();
        try {
            DBConnectionOpen();
            String query = " SELECT DC." + DCR_ID + " AS DCR_Id ,"
                    + "DC." + DCR_CHEMISTS_ID + " AS DCR_Chemists_Id ,"
                    + "DC." + VISIT_ID + " AS Visit_Id, "
                    + "DC." + CHEMIST_CODE + " AS Chemist_Code, "
                    + "DC." + CHEMIST_ID + " AS Chemist_Id ,"
                    + "DC." + CHEMIST_NAME + " AS Chemist_Name, "
                    + "DC.Cv_Customer_MDL_Number ,"
                    + "DC." + LATITUDE + ","
                    + "DC." + LONGITUDE + ", "
                    + "DC." + POBAMOUNT + " AS POBAmount ,"
                    + "DC." + DCR_CHEMISTS_CODE + " AS DCR_Chemists_Code "
                    + "FROM tran_DCR_Chemists_Visit DC  "
                    + "LEFT JOIN tran_DCR_Doctor_visit ON tran_DCR_Doctor_visit.Visit_Id = DC.Visit_Id "
                    + "INNER JOIN " + TABLE_DCR_MASTER + " DM  "
                    + "ON  DC." + DCR_ID + "=DM." + DCR_ID
                    + " WHERE DM." + DCR_STATUS + " IN (1,2) AND DM." + DCR_ID + "=" + DCRId;

            Cursor cur = database.rawQuery(query, null);
            lstChemistVisit = getDCRChemistCursor(cur);
            cur.close();
        } catch (Exception e) {
            Log.d("GetDCRChemistVisit", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return lstChemistVisit;
    }

    /**
     * Returns stockiest visits of one DCR with status 1 or 2, with the master's actual date in the
     * row; the count becomes Total_Stockiest_Count in the checksum.
     */
    public List<DCRStockiest> GetStockiestDetails(int DCRId) {
        List<DCRStockiest> lstStockiest = new ArrayList<DCRStockiest>();
        try {
            DBConnectionOpen();
            String query = " SELECT DS." + DCR_ID + ","
                    + "DS." + LATITUDE + ","
                    + "DS." + LONGITUDE + ","
                    + "DS." + DCR_CODE + ","
                    + "DS." + DCR_STOCKIEST_ID + ","
                    + "DM." + DCR_ACTUAL_DATE + ", "
                    + "DS." + STOCKIEST_CODE + ","
                    + "DS." + STOCKIEST_NAME + ","
                    + "DS." + POBAMOUNT + ","
                    + "DS." + COLLECTIONAMOUNT + ","
                    + "DS." + VISIT_TIME + ","
                    + "DS." + VISIT_MODE + ","
                    + "-1 as " + CHECK_SUM_ID + ","
                    + "DS." + REMARKS + ","
                    + "'' as " + USER_CODE + " "
                    + "FROM tran_DCR_StcokiestVisit DS "
                    + " INNER JOIN " + TABLE_DCR_MASTER + " DM  ON  DS." + DCR_ID + "=DM." + DCR_ID
                    + " WHERE DM." + DCR_STATUS + " IN (1,2) AND DM." + DCR_ID + "=" + DCRId;

            Cursor cur = database.rawQuery(query, null);
            lstStockiest = GetStockiestFromCursor(cur);
            cur.close();
        } catch (Exception e) {
            Log.d("GetStockiestDetails", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return lstStockiest;

    }

    /**
     * Returns expense rows of one DCR together with the master's Flag; the count becomes
     * Total_Expense_Count in the checksum.
     */
    public List<DCRExpense> GetDCRExpnseDetails(int DCRId) {
        List<DCRExpense> lstExpense = new ArrayList<DCRExpense>();
        try {
            DBConnectionOpen();
            String query = " SELECT DE." + DCR_ID + ","
                    + "DE." + DCR_CODE + ","
                    + "DE." + DCR_EXPENSE_TYPE_ID + ","
                    + "DE." + DCR_EXPENSE_TYPE_CODE + ","
                    + "DE." + EXPENSE_AMOUNT + ","
                    + "DE." + EXPENSE_MODE + ","
                    + "DE." + EXPENSE_CLAIM_CODE + ","
                    + "DE." + ELIGIBILITY_AMOUNT + ","
                    + "DE." + EXPENSE_GROUP_ID + ","
                    + "DE." + REMARKS + ","
                    + "DE." + EXPENSE_TYPE_NAME + ","
                    + "DM." + FLAG + " "
                    + "FROM tran_DCR_Expense DE "
                    + "INNER JOIN " + TABLE_DCR_MASTER + " DM  ON  DE." + DCR_ID + "=DM." + DCR_ID
                    + " WHERE DM." + DCR_STATUS + " IN (1,2) AND DM." + DCR_ID + "=" + DCRId;

            Cursor cur = database.rawQuery(query, null);
            lstExpense = GetDCRExpenseDetailsFromCursor(cur);
            cur.close();
        } catch (Exception e) {
            Log.d("GetDCRExpnseDetails", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return lstExpense;
    }

    /**
     * Returns expense attachments by DCR id alone, without the master status filter. Errors are
     * logged and an empty list comes back, since the result is assigned only after the reader
     * finishes.
     */
    public List<DCRExpenseAttachment> GetExpenseAttachment(int dcrId) {
        List<DCRExpenseAttachment> expenseAttachmentList = new ArrayList<>();
        String query = "SELECT DCR_Id,"
                + "DCR_Code,"
                + "DCR_Actual_Date,"
                + "Blob_Url,"
                + "Uploaded_File_Name,"
                + "Attachment_Size,"
                + "Flag,"
                + "Attachment_File_Path "
                + "FROM "
                + "tran_dcr_Expense_Attachement WHERE DCR_Id = "
                + dcrId;

        try {
            DBConnectionOpen();
            Cursor cur = database.rawQuery(query, null);
            expenseAttachmentList = GetDCRExpensesAttachmentDetailsFromCursor(cur);
            cur.close();
        } catch (Throwable e) {
            // If logging itself throws, the connection is closed before that throwable leaves the
            // method; otherwise the close after this block runs.
            try {
                Log.d("GetExpenseAttachment", e.getMessage());
            } catch (Throwable ex) {
                DBConnectionClose();
                throw ex;
            }
        }
        DBConnectionClose();
        return expenseAttachmentList;
    }

    /**
     * Maps expense attachment rows, converting the stored date with DateHelper.getDBFormat and the
     * dd-MMM-yyyy pattern and keeping only the last path segment of each file name.
     */
    private List<DCRExpenseAttachment> GetDCRExpensesAttachmentDetailsFromCursor(
            Cursor cursor) {

        int colDCRId;
        int colDCRCode;
        int colDCRActualDate;
        int colBlobUrl;
        int colUploadedFileName;
        int colAttachMentSize;
        int colFlag;
        int colAttachmnetPath;
        List<DCRExpenseAttachment> lstExpenseAttachment = new ArrayList<>();
        DCRExpenseAttachment attachment;

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            colDCRCode = cursor.getColumnIndex("DCR_Code");
            colDCRId = cursor.getColumnIndex("DCR_Id");
            colDCRActualDate = cursor.getColumnIndex("DCR_Actual_Date");
            colBlobUrl = cursor.getColumnIndex("Blob_Url");
            colUploadedFileName = cursor.getColumnIndex("Uploaded_File_Name");
            colAttachMentSize = cursor.getColumnIndex("Attachment_Size");
            colFlag = cursor.getColumnIndex("Flag");
            colAttachmnetPath = cursor.getColumnIndex("Attachment_File_Path");
            do {
                attachment = new DCRExpenseAttachment();
                attachment.setDCR_Code(cursor.getString(colDCRCode));
                attachment.setDCR_Id(cursor.getInt(colDCRId));
                attachment.setDCR_Actual_Date(DateHelper.getDBFormat(cursor.getString(colDCRActualDate), "dd-MMM-yyyy"));
                attachment.setBlob_Url(cursor.getString(colBlobUrl));
                String fileName = cursor.getString(colUploadedFileName);
                // Keeps the text after the last slash: a stored name a/b/bill.jpg becomes
                // bill.jpg, and a name without a slash stays whole because lastIndexOf gives -1
                // and the substring starts at 0.
                attachment.setUploaded_File_Name(fileName.substring(fileName.lastIndexOf("/") + 1));
                attachment.setFlag(cursor.getString(colFlag));
                attachment.setAttacthmentFilePath(cursor.getString(colAttachmnetPath));
                attachment.setAttachment_Size(cursor.getString(colAttachMentSize));
                lstExpenseAttachment.add(attachment);
            } while (cursor.moveToNext());
        }
        return lstExpenseAttachment;
    }


    /**
     * Maps full master rows into upload headers, adding app version data, device GUID, source and
     * current timestamps that are not stored in the table.
     */
    public List<DCRHeader> getDCRHeaderCursor(Cursor cursor) {
        int colDcrId;
        int colDcrActualDate;
        int colDCREnteredDate;
        int colDCRStatus;
        int colFlag;
        int colPlaceWorked;
        int colCategoryId;
        int colCategoryName;
        int colTravelledKms;
        int colCpCode;
        int colCpName;
        int colCpId;
        int colStartTime;
        int colEndTime;
        int colTotalKmTravel;
        int colApprovedBy;
        int colApprovedDate;
        int colUnapproveReason;
        int colLeaveTypeId;
        int colLeaveTypeCode;
        int colRegionCode;
        int colLattitude;
        int colLongitude;
        int colActivityCount;
        int colReason;
        int autoGenDCRGeneralRemarks;
        int colISTPFrozenData;
        int colNoOfCalls;
        int colReturnTOBase;
        int colEnd_lattitude;
        int colEnd_longitude;
        int colDCRStartTime;
        int colDCREndTime;

        // Package info is read once per call. If the lookup fails, pInfo stays null and the three
        // version fields are left unset on every header of this call.
        PackageInfo pInfo = null;
        PackageManager manager = mContext.getPackageManager();

        try {
            pInfo = manager.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("DashboardActivity", e.getMessage());
        }

        List<DCRHeader> lstheader = new ArrayList<>();
        DCRHeader objectDCRHeader;
        cursor.moveToFirst();
        colDcrId = cursor.getColumnIndex(DCR_ID);
        colDcrActualDate = cursor.getColumnIndex(DCR_ACTUAL_DATE);
        colDCREnteredDate = cursor.getColumnIndex(DCR_ENTERED_DATE);
        colDCRStatus = cursor.getColumnIndex(DCR_STATUS);
        colFlag = cursor.getColumnIndex(FLAG);
        colPlaceWorked = cursor.getColumnIndex(PLACE_WORKED);
        colCategoryId = cursor.getColumnIndex(CATEGORY_ID);
        colCategoryName = cursor.getColumnIndex(CATEGORY_NAME);
        colTravelledKms = cursor.getColumnIndex(TRAVELLED_KMS);
        colCpCode = cursor.getColumnIndex(CP_CODE);
        colCpName = cursor.getColumnIndex(CP_NAME);
        colCpId = cursor.getColumnIndex(CP_ID);
        colStartTime = cursor.getColumnIndex(START_TIME);
        colEndTime = cursor.getColumnIndex(END_TIME);
        colTotalKmTravel = cursor.getColumnIndex("Total_KM_Travel");
        colApprovedBy = cursor.getColumnIndex(APPROVED_BY);
        colApprovedDate = cursor.getColumnIndex(APPROVED_DATE);
        colUnapproveReason = cursor.getColumnIndex(UNAPPROVE_REASON);
        colLeaveTypeId = cursor.getColumnIndex(LEAVE_TYPE_ID);
        colLeaveTypeCode = cursor.getColumnIndex(LEAVE_TYPE_CODE);
        colRegionCode = cursor.getColumnIndex(REGION_CODE);
        colLattitude = cursor.getColumnIndex(LATTITUDE);
        colLongitude = cursor.getColumnIndex(LONGITUDE);
        colActivityCount = cursor.getColumnIndex(ACTIVITY_COUNT);
        colReason = cursor.getColumnIndex(REASON);
        autoGenDCRGeneralRemarks = cursor.getColumnIndex(DCR_GENERAL_REMARKS);
        colISTPFrozenData = cursor.getColumnIndex(IS_TP_FROZEN_DATA);
        colNoOfCalls = cursor.getColumnIndex(NO_OF_CALLS);
        colReturnTOBase = cursor.getColumnIndex(RETURN_TO_BASE);
        colEnd_lattitude = cursor.getColumnIndex(End_Lat);
        colEnd_longitude = cursor.getColumnIndex(End_Long);
        colDCRStartTime = cursor.getColumnIndex(DCR_ENTRY_START_TIME);
        colDCREndTime = cursor.getColumnIndex(DCR_ENTRY_END_TIME);


        if (cursor.getCount() > 0) {
            do {
                objectDCRHeader = new DCRHeader();
                objectDCRHeader.setDCR_Id(cursor.getInt(colDcrId));
                objectDCRHeader.setDCR_Actual_Date(cursor.getString(colDcrActualDate));
                objectDCRHeader.setDCR_Entered_Date(cursor.getString(colDCREnteredDate));
                objectDCRHeader.setDCRStatus(cursor.getInt(colDCRStatus));
                objectDCRHeader.setFlag(cursor.getInt(colFlag));
                objectDCRHeader.setPlace_Worked(cursor.getString(colPlaceWorked));
                objectDCRHeader.setCategory_Id(cursor.getInt(colCategoryId));
                objectDCRHeader.setCategoryName(cursor.getString(colCategoryName));
                objectDCRHeader.setTravelled_KMS(cursor.getFloat(colTravelledKms));
                objectDCRHeader.setCP_Code(cursor.getString(colCpCode));
                objectDCRHeader.setCP_Name(cursor.getString(colCpName));
                objectDCRHeader.setCP_Id(cursor.getInt(colCpId));
                objectDCRHeader.setStart_Time(cursor.getString(colStartTime));
                objectDCRHeader.setEnd_Time(cursor.getString(colEndTime));
                objectDCRHeader.setApproved_By(cursor.getString(colApprovedBy));
                objectDCRHeader.setApprovedDate(cursor.getString(colApprovedDate));
                objectDCRHeader.setUnapprove_Reason(cursor.getString(colUnapproveReason));
                // The leave type code is carried in the Type field, while the leave type id gets
                // its own setter below.
                objectDCRHeader.setType(cursor.getString(colLeaveTypeCode));
                objectDCRHeader.setRegion_Code(cursor.getString(colRegionCode));
                objectDCRHeader.setLattitude(cursor.getString(colLattitude));
                objectDCRHeader.setLongitude(cursor.getString(colLongitude));
                objectDCRHeader.setActivityCount(cursor.getFloat(colActivityCount));
                objectDCRHeader.setReason(cursor.getString(colReason));
                objectDCRHeader.setLeaveTypeId(cursor.getInt(colLeaveTypeId));
                objectDCRHeader.setDCR_General_Remarks(cursor.getString(autoGenDCRGeneralRemarks));
                objectDCRHeader.setIsTPFrozenData(cursor.getInt(colISTPFrozenData));
                // Source_Of_Entry is set to ANDROID for every header read here.
                objectDCRHeader.setSource_Of_Entry("ANDROID");
                // Time-zone, offset and created values come from the device clock at read time, so
                // reading the same report again later gives new values.
                objectDCRHeader.setUTC_DateTime(DateHelper.getTimeZone("UTC"));
                objectDCRHeader.setEntered_TimeZone(DateHelper.getTimeZone("GMT"));
                objectDCRHeader.setEntered_OffSet(DateHelper.getOffSet());
                objectDCRHeader.setCreated_DateTime(DateHelper.getCurrentDateAndTime24Hrs());
                objectDCRHeader.setEnd_Latitude(cursor.getString(colEnd_lattitude));
                objectDCRHeader.setEnd_Longitude(cursor.getString(colEnd_longitude));
                objectDCRHeader.setDcr_Entry_Start_Time(cursor.getString(colDCRStartTime));
                objectDCRHeader.setDcr_Entry_End_Time(cursor.getString(colDCREndTime));
                objectDCRHeader.setTotal_Km_Travel(cursor.getString(colTotalKmTravel));

                if (pInfo != null) {
                    // Version code and name come from string resources, while the build version
                    // number comes from the installed package info.
                    objectDCRHeader.setVersionCode(mContext.getResources().getString(R.string.versionCode));
                    objectDCRHeader.setVersionName(mContext.getResources().getString(R.string.versionName));
                    objectDCRHeader.setApp_Gradle_Build_Version(pInfo.versionCode);
                }

                // The GUID is copied only when the stored preference is non-empty; otherwise
                // Device_GUID keeps whatever the new header holds by default.
                if (!TextUtils.isEmpty(PreferenceUtils.getGUIDKey(mContext))) {
                    objectDCRHeader.setDevice_GUID(PreferenceUtils.getGUIDKey(mContext));
                }
                objectDCRHeader.setNo_Of_Calls(cursor.getInt(colNoOfCalls));
                objectDCRHeader.setReturn_To_Base(cursor.getInt(colReturnTOBase));

                lstheader.add(objectDCRHeader);
            } while (cursor.moveToNext());
        }

        return lstheader;
    }

    /**
     * Maps doctor-visit accompanists, including whether each was only for the doctor and the
     * accompanied-call value.
     */
    private List<DCRDoctorAccompanist> getDCRDoctorAccompanistCursor(Cursor cursor) {
        int colDCRId;
        int colDCRDoctorAccompanistId;
        int colVisitId;
        int colAccRegionCode;
        int colAccUserName;
        int colAccUserCode;
        int colAccUserTypeName;
        int colIsOnlyForDoctor;
        int colAccompainedCall;

        List<DCRDoctorAccompanist> lstAccompanist = new ArrayList<>();
        DCRDoctorAccompanist accompanistModel;
        cursor.moveToFirst();
        colDCRId = cursor.getColumnIndex(DCR_ID);
        colDCRDoctorAccompanistId = cursor.getColumnIndex(DCR_DOCTOR_ACCOMPANIST_ID);
        colVisitId = cursor.getColumnIndex(VISIT_ID);
        colAccRegionCode = cursor.getColumnIndex(ACC_REGION_CODE);
        colAccUserName = cursor.getColumnIndex(ACC_USER_NAME);
        colAccUserCode = cursor.getColumnIndex(ACC_USER_CODE);
        colAccUserTypeName = cursor.getColumnIndex(ACC_USER_TYPE_NAME);
        colIsOnlyForDoctor = cursor.getColumnIndex(IS_ONLY_FOR_DOCTOR);
        colAccompainedCall = cursor.getColumnIndex(ACCOMIDATE_CALL);

        if (cursor.getCount() > 0) {
            do {
                accompanistModel = new DCRDoctorAccompanist();
                accompanistModel.setDCR_Id(cursor.getInt(colDCRId));
                accompanistModel.setDCR_Doctor_Accompanist_Id(cursor.getInt(colDCRDoctorAccompanistId));
                // The same visit id is written through both setVisit_ID and setVisit_Id, so both
                // fields of the model carry it.
                accompanistModel.setVisit_ID(cursor.getInt(colVisitId));
                accompanistModel.setVisit_Id(cursor.getInt(colVisitId));
                accompanistModel.setAcc_Region_Code(cursor.getString(colAccRegionCode));
                accompanistModel.setAcc_User_Name(cursor.getString(colAccUserName));
                accompanistModel.setAcc_User_Code(cursor.getString(colAccUserCode));
                accompanistModel.setAcc_user_Type_Name(cursor.getString(colAccUserTypeName));
                accompanistModel.setIs_Only_For_Doctor(cursor.getInt(colIsOnlyForDoctor));
                accompanistModel.setAccompainedCall(cursor.getInt(colAccompainedCall));

                lstAccompanist.add(accompanistModel);
            } while (cursor.moveToNext());
        }
        return lstAccompanist;
    }

    /**
     * Must be called before getDCRMasterList or postDCRMasterList, because both report their
     * results only through this callback.
     */
    public void setDCRMasterCB(GetDCRMasterListCB getDCRHeaderCB) {
        this.getDCRHeaderCB = getDCRHeaderCB;
    }

    /**
     * Stores the listener that downloadCalenderData later hands to DCRRefreshActivity.
     */
    public void setDowloadCalenderData(DownloadCalenderCB dowloadCalenderData) {
        this.dowloadCalenderData = dowloadCalenderData;
    }


    /**
     * Builds one UploadDCR per header in the given order, then starts the sequential upload at
     * index; syncType and calendarDate pass unchanged into every request. Each child list is read
     * by the header's DCR id from this class or another repository, and the payload's ten checksum
     * counts are later taken from those lists. The whole list is assembled before the first
     * request is sent.
     */
    public void postDCRMasterList(List<DCRHeader> dcrHeaderList, final String syncType, final String calendarDate) {
        int checkSum;
        List<UploadDCR> UploadDCRList = new ArrayList<>();
        UploadDCR dcrOfflineData;

        for (DCRHeader objectDCRmaster : dcrHeaderList) {
            dcrOfflineData = new UploadDCR();
            // Fresh order lists for each report: the callbacks below append to these fields and
            // the payload keeps references to them, so reusing the previous lists would mix one
            // report's orders into the next.
            orderHeaderList = new ArrayList<>();
            orderDetailList = new ArrayList<>();

            // The local DCR id serves both as the payload checksum and as the key for every lookup
            // of this report.
            checkSum = objectDCRmaster.getDCR_Id();
            dcrOfflineData.setChecksum(checkSum);

            // Master rows go in first; insertDCRMaster later reads the date, flag and DCR id from
            // the first of them.
            dcrOfflineData.setLstDCRMasterStaging(GetDCRHeaderDetails(checkSum));
            dcrOfflineData.setLstDCRAccompanistModel(GetDCRAccompanistDetails(checkSum));

            // Integer.parseInt needs a numeric privilege value; a non-numeric or null value
            // throws, which ends postDCRMasterList before any upload starts.
            if (PreferenceUtils.getRole(mContext) == 1 && Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_INHERITANCE.name())) != 0) {
                dcrOfflineData.setLstDCRInheritanceAccompanist(GetInheritAccompanists(checkSum));
            }

            // Detailed products come from this class, while detailing and product call reports,
            // competitor details and additional info come from other repositories; those four
            // lists do not enter the checksum counts.
            dcrOfflineData.setLstDetailedStaging(GetDCRDetailedProducts(checkSum));
            //Sync detailing Report
            dcrOfflineData.setLstDcrDetailingReport(dcrDetailedProductsRepository.GetDCRDetailingReportBasedOnDCRId(checkSum));
            //Sync product call Report
            dcrOfflineData.setLstDcrProductCallReport(dcrDetailedProductsRepository.GetDCRProductCallReportBasedOnDCRId(checkSum));

            // Sync Competitor Details
            dcrOfflineData.setLstCompetitorDetails(dcrDetailedProductsRepository.getCompetitorProductBasedOn(checkSum));

            // Sync Additional Info
            dcrOfflineData.setLstAdditionalInfo(dcrDoctorAdditionalInfoRepository.getDoctorAdditionalInfoDetailsForUploadBasedOnDcrId(checkSum));

            // Chemist visits tied to doctor visits and chemist-day chemists are merged into one
            // list, so Total_Chemist_Count in the checksum covers both kinds.
            List<DCRChemistVisit> mDCRChemistsList = new ArrayList<>();
            mDCRChemistsList = GetDCRChemistVisit(checkSum);

            mDCRChemistsList.addAll(dcrChemistDayVisitRepository.getDCRChemistDayChemistForUploadDCR(checkSum));
            dcrOfflineData.setLstChemistStaging(mDCRChemistsList);

            // Chemist-day accompanists, contacts (visit id 0), follow-ups, samples, detailed
            // products and RCPA own and competitor products all come from their repositories by
            // the same DCR id.
            dcrOfflineData.setLstChemistAccompStaging(dayAccompanistRepository.GetDCRChemistDAYAccompanistDetails(checkSum));

            dcrOfflineData.setLstChemistContactStaging(dcrChemistDayVisitRepository.getDCRChemistContactDetailsWith(checkSum, 0));

            dcrOfflineData.setLstchemistFollowupstaging(chemistDayFollowUpRepository.getChemistFollowupForDCRUpload(checkSum));

            dcrOfflineData.setLstSamplePromotionsStaging(daySamplePromotionRepository.getDCRChemistDDaySampleForDCRUpload(checkSum));

            dcrOfflineData.setLstDCRChemistDetailedStagging(dayDetailedProductRepository.getDetailedProductListForDCRUpload(checkSum));

            dcrOfflineData.setLstChemistRCPAOwnProductsStaging(dayRCPAOwnRepository.getChemistDayRCPAOwnProductForDCRUpload(checkSum));

            dcrOfflineData.setLstChemistRCPACompetitorProductStaging(dayRCPACompetitorRepository.getChemistDayRCPACompetitorProductsForDcrUpload(checkSum));

            // Chemist-day attachments without a file name are dropped and the rest keep only the
            // last path segment; when the lookup returns none, the payload's list is left unset.
            List<DCRChemistDayAttachment> lstChemistDayAttachment = dayAttachmentRepository.getChemistDayAttachmetForDCRUpload(checkSum);

            if (lstChemistDayAttachment != null && lstChemistDayAttachment.size() > 0) {
                List<DCRChemistDayAttachment> lstUpdatedChemisattachments = new ArrayList<>();
                for (DCRChemistDayAttachment attachment : lstChemistDayAttachment) {

                    if (attachment.getUploaded_File_Name() != null) {
                        attachment.setUploaded_File_Name(attachment.getUploaded_File_Name().substring(attachment.getUploaded_File_Name().lastIndexOf("/") + 1));
                        lstUpdatedChemisattachments.add(attachment);
                    }
                }
                dcrOfflineData.setLstChemistAttachmentStaging(lstUpdatedChemisattachments);
            }


            // Orders are fetched per chemist-day visit with type C and the chemist id, per
            // hospital visit with H and per doctor visit with D, both by visit id.
            for (DCRChemistVisit chemistVisit : dcrChemistDayVisitRepository.getDCRChemistDayChemistForUploadDCR(checkSum)) {
                // The listener is set again before each lookup; the listeners in all three loops
                // do the same appending into the order fields.
                orderRepository.setGetOrderHeaders(new OrderRepository.GetOrderHeaders() {
                    @Override
                    public void GetOrderHeadersSuccess(List<OrderHeader> lstOrderHeaders) {
                        if (lstOrderHeaders != null && lstOrderHeaders.size() > 0) {
                            // The callback appends to whichever lists the order fields hold when
                            // it runs, and the payload is given those same list objects further
                            // down.
                            orderHeaderList.addAll(lstOrderHeaders);

                            for (OrderHeader orderHeader : lstOrderHeaders) {
                                if (orderHeader.getOrderdetails() != null && orderHeader.getOrderdetails().size() > 0) {
                                    orderDetailList.addAll(orderHeader.getOrderdetails());
                                }
                            }
                        }
                    }

                    @Override
                    public void GetOrderHeadersFailure(String message) {
                    }
                });
                orderRepository.getOrderHeadersForUpload(checkSum, chemistVisit.getChemist_Id(), "C");
            }

            // Hospital data is read through repositories created here for each report, with 0
            // passed as the visit id for the follow-up, attachment and contact lookups.
            HospitalVisitDetailsRepository hospitalVisitDetailsRepository = new HospitalVisitDetailsRepository(mContext);
            dcrOfflineData.setLstHospitalStaging(hospitalVisitDetailsRepository.getHospitalDetailsWith(checkSum));

            DCRHospitalDayAccompanistRepository dcrHospitalDayAccompanistRepository = new DCRHospitalDayAccompanistRepository(mContext);
            dcrOfflineData.setLstHospitalAccompStaging(dcrHospitalDayAccompanistRepository.getHospitalAccomopanistAccompanist(checkSum));

            DCRHospitalDetailedProductRepository dcrHospitalDetailedProductRepository = new DCRHospitalDetailedProductRepository(mContext);
            dcrOfflineData.setLstHospitalDetailedProductStaging(dcrHospitalDetailedProductRepository.getDetailedProductListDCRIdANDVisitIdFromDBWithOutInterface(checkSum));

            HospitalFollowupsRepository hospitalFollowupsRepository = new HospitalFollowupsRepository(mContext);
            dcrOfflineData.setLstHospitalFollowupStaging(hospitalFollowupsRepository.getChemistDayFollowUpList(checkSum, 0));

            HospitalAttachmentRepository hospitalAttachmentRepository = new HospitalAttachmentRepository(mContext);
            // Hospital attachments get the same filtering: null names dropped, paths cut to the
            // last segment, and no list set when the lookup returns none.
            List<DCRChemistDayAttachment> lstAttachments = hospitalAttachmentRepository.getChemistAttachmentListDCRIdANDVisitIdFromDB(checkSum, 0);

            if (lstAttachments != null && lstAttachments.size() > 0) {
                List<DCRChemistDayAttachment> lstUpdatedAttachments = new ArrayList<>();
                for (DCRChemistDayAttachment attachment : lstAttachments) {
                    if (attachment.getUploaded_File_Name() != null) {
                        attachment.setUploaded_File_Name(attachment.getUploaded_File_Name().substring(attachment.getUploaded_File_Name().lastIndexOf("/") + 1));
                        lstUpdatedAttachments.add(attachment);
                    }
                }
                dcrOfflineData.setLstHospitalAttachmentStaging(lstUpdatedAttachments);
            }

            HospitalContactDetailsRepository hospitalContactDetailsRepository = new HospitalContactDetailsRepository(mContext);
            dcrOfflineData.setLstHospitalContactStaging(hospitalContactDetailsRepository.getHospitalContactDetailsWith(checkSum, 0));

            DCRHospitalSampleRepository dcrHospitalSampleRepository = new DCRHospitalSampleRepository(mContext);
            dcrOfflineData.setLstHospitalSampleStaging(dcrHospitalSampleRepository.getDCRChemistDDaySampleForDCRUpload(checkSum));

            // getHospitalDetailsWith runs a second time here to drive one order lookup per
            // hospital visit.
            for (HospitalModel mHospitalModel : hospitalVisitDetailsRepository.getHospitalDetailsWith(checkSum)) {
                orderRepository.setGetOrderHeaders(new OrderRepository.GetOrderHeaders() {
                    @Override
                    public void GetOrderHeadersSuccess(List<OrderHeader> lstOrderHeaders) {
                        if (lstOrderHeaders != null && lstOrderHeaders.size() > 0) {
                            orderHeaderList.addAll(lstOrderHeaders);

                            for (OrderHeader orderHeader : lstOrderHeaders) {
                                if (orderHeader.getOrderdetails() != null && orderHeader.getOrderdetails().size() > 0) {
                                    orderDetailList.addAll(orderHeader.getOrderdetails());
                                }
                            }
                        }
                    }

                    @Override
                    public void GetOrderHeadersFailure(String message) {
                    }
                });
                orderRepository.getOrderHeadersForUpload(checkSum, mHospitalModel.getVisit_Id(), "H");
            }

            // The cast holds because GetDCRDoctorVisit returns either its initial ArrayList or the
            // ArrayList built by the reader.
            List<DCRDoctorVisit> lst = GetDCRDoctorVisit(checkSum);
            dcrOfflineData.setLstDCRVisitStaging((ArrayList<DCRDoctorVisit>) lst);

            // Per-report collections for doctor-visit attachments, signatures, follow-ups and
            // reminder attachments. The anonymous callbacks below add to them, which is why they
            // are locals that are never reassigned.
            ArrayList<DCRDoctorVisitAttachment> dcrDoctorVisitAttachmentList = new ArrayList<>();
            ArrayList<DCRDoctorVisitAttachment> lstDCRSignatures = new ArrayList<>();
            ArrayList<DCRFollowUp> dcrFollowUpList = new ArrayList<>();
            ArrayList<DCRDoctorVisitAttachment> lstDCRVisitAttachments = new ArrayList<>();
            DCRDoctorVisitAttachmentsRepository objectattachmets = new DCRDoctorVisitAttachmentsRepository(mContext);
            DCRFollowUpsRepository followups = new DCRFollowUpsRepository(mContext);

            // For each doctor visit, orders of type D, visit attachments, digital signatures and
            // follow-ups are gathered into the per-report collections.
            for (DCRDoctorVisit objectDCRDoctorVisit : lst) {

                orderRepository.setGetOrderHeaders(new OrderRepository.GetOrderHeaders() {
                    @Override
                    public void GetOrderHeadersSuccess(List<OrderHeader> lstOrderHeaders) {
                        if (lstOrderHeaders != null && lstOrderHeaders.size() > 0) {
                            orderHeaderList.addAll(lstOrderHeaders);

                            for (OrderHeader orderHeader : lstOrderHeaders) {
                                if (orderHeader.getOrderdetails() != null && orderHeader.getOrderdetails().size() > 0) {
                                    orderDetailList.addAll(orderHeader.getOrderdetails());
                                }
                            }
                        }
                    }

                    @Override
                    public void GetOrderHeadersFailure(String message) {
                    }
                });
                orderRepository.getOrderHeadersForUpload(checkSum, objectDCRDoctorVisit.getVisit_Id(), "D");

                // Attachment results are filtered like the others: entries with null names are
                // dropped and the rest keep only the last path segment.
                objectattachmets.setGetDCRAttachments(new DCRDoctorVisitAttachmentsRepository.GetDCRAttachments() {
                    @Override
                    public void GetDCRAttachmentsSuccess(List<DCRDoctorVisitAttachment> dcrDoctorVisitAttachmentList1) {
                        if (dcrDoctorVisitAttachmentList1 != null && dcrDoctorVisitAttachmentList1.size() > 0) {
                            for (DCRDoctorVisitAttachment attachment : dcrDoctorVisitAttachmentList1) {

                                if (attachment.getUploaded_File_Name() != null) {
                                    attachment.setUploaded_File_Name(attachment.getUploaded_File_Name().substring(attachment.getUploaded_File_Name().lastIndexOf("/") + 1));
                                    dcrDoctorVisitAttachmentList.add(attachment);
                                }
                            }
                        }
                    }

                    @Override
                    public void GetDCRAttachmentsFailure(String msg) {
                    }
                });
                objectattachmets.getDCRDoctorVisitAttachmentsBasedOnId(checkSum, objectDCRDoctorVisit.getVisit_Id());

                // Signatures come back directly instead of through a callback and go into the
                // signature list with the same file-name trimming.
                List<DCRDoctorVisitAttachment> lstSignatureAttachments = objectattachmets.getDCRDigitalSignatureWith(checkSum, objectDCRDoctorVisit.getVisit_Id());

                if (lstSignatureAttachments != null && lstSignatureAttachments.size() > 0) {
                    for (DCRDoctorVisitAttachment attachment : lstSignatureAttachments) {
                        if (attachment.getUploaded_File_Name() != null) {
                            attachment.setUploaded_File_Name(attachment.getUploaded_File_Name().substring(attachment.getUploaded_File_Name().lastIndexOf("/") + 1));
                            lstDCRSignatures.add(attachment);
                        }
                    }
                }

                // Follow-ups are appended as delivered, without any filtering.
                followups.setGetDCRFollowUps(new DCRFollowUpsRepository.GetDCRFollowUps() {
                    @Override
                    public void GetDCRFollowUpsSuccess(List<DCRFollowUp> lstFollowUps) {
                        if (lstFollowUps != null && lstFollowUps.size() > 0) {
                            dcrFollowUpList.addAll(lstFollowUps);
                        }
                    }

                    @Override
                    public void GetDCRFollowUpsFailure(String msg) {
                    }
                });
                followups.getDCRFollowUpsBasedOnId(checkSum, objectDCRDoctorVisit.getVisit_Id());

            }

            // Reminder-visit attachments are read for the whole DCR and trimmed the same way; they
            // reach the payload only when the reminder capture control is enabled below.
            List<DCRDoctorVisitAttachment> lstReminderCallVisitAttachments = remainderRepository.getDCRRemainderDoctorVisitAttachmentsBasedOnId(checkSum);
            if (lstReminderCallVisitAttachments != null && lstReminderCallVisitAttachments.size() > 0) {
                for (DCRDoctorVisitAttachment attachment : lstReminderCallVisitAttachments) {
                    if (attachment.getUploaded_File_Name() != null) {
                        attachment.setUploaded_File_Name(attachment.getUploaded_File_Name().substring(attachment.getUploaded_File_Name().lastIndexOf("/") + 1));
                        lstDCRVisitAttachments.add(attachment);
                    }
                }
            }

            // Order lists and the per-visit collections are attached here, after every lookup
            // above has been issued.
            dcrOfflineData.setLstOrderHeader(orderHeaderList);
            dcrOfflineData.setLstOrderDetails(orderDetailList);
            dcrOfflineData.setDcrDoctorVisitAttachment(dcrDoctorVisitAttachmentList);
            dcrOfflineData.setLstDoctorSignatureStaging(lstDCRSignatures);
            dcrOfflineData.setDcrFollowUp(dcrFollowUpList);
            // RCPA, expenses, samples, stockiests, travel places and doctor accompanists read here
            // feed six of the ten checksum counts.
            dcrOfflineData.setLstRCPAStaging(GetDCRRCPADetails(checkSum));
            dcrOfflineData.setLstExpenseStaging(GetDCRExpnseDetails(checkSum));
            dcrOfflineData.setLstSampleProductsStaging(GetDCRSamplesProducts(checkSum));
            dcrOfflineData.setLstStockiestStaging(GetStockiestDetails(checkSum));
            dcrOfflineData.setLstTravelledPlaces(GetDCRTravelledPlaces(checkSum));
            dcrOfflineData.setLstAccompStaging(GetDCRDoctorAccompanist(checkSum));
            // Timesheet, call and MC activity, attendance doctor, sample, activity and CME product
            // lists come from their sources by the same DCR id.
            dcrOfflineData.setLstTimeSheetActivityStaging(GetDCRTimeSheet(checkSum));
            dcrOfflineData.setLstDCRCallActivity(dcrDoctorActivityRepository.getDCRCallActivityBasedOnDCRId(checkSum));
            dcrOfflineData.setLstDCRMCActivity(dcrDoctorActivityRepository.getDCRMCActivityBasedOnDCRId(checkSum));
            dcrOfflineData.setLstAttendanceDoctorDetails(dcrAttendanceDoctorVisitRepository.getDCRAttendanceDoctorBasedOn(checkSum));
            dcrOfflineData.setLstAttendaceSamplesDetails(dcrAttendanceDoctorVisitRepository.getDCRAttendanceDoctorSampleBasedOn(checkSum));
            dcrOfflineData.setLstAttendancecallactivity(attendanceActivityRepository.getDCRCallActivityBasedOnDCRId(checkSum));
            dcrOfflineData.setLstAttendanceMCactivity(attendanceActivityRepository.getDCRMCActivityBasedOnDCRId(checkSum));
            dcrOfflineData.setLstAttendanceCMEproducts(attendanceActivityRepository.getDCRCMEProductBasedOnDCRId(checkSum));

            // Master rows are read again for the leave date; get(0) throws on an empty result,
            // which ends the whole method.
            List<DCRHeader> lstHeader = GetDCRHeaderDetails(checkSum);
            // The stored actual date is formatted with the yyyy-MM-dd pattern before leave
            // attachments are looked up by it.
            String leaveDate = DateHelper.getDisplayFormat(lstHeader.get(0).getDCR_Actual_Date(), "yyyy-MM-dd");
            List<DCRLeaveMaster> lstLeaveAttachments = dcrLeaveAttachmentsRepository.getDCRLeaveAttachmentsToUpload(leaveDate);

            // Leave attachments are filtered and trimmed like the other attachments; with none
            // found, the payload's leave list stays unset.
            if (lstLeaveAttachments != null && lstLeaveAttachments.size() > 0) {
                List<DCRLeaveMaster> updatedAttachmetList = new ArrayList<>();
                for (DCRLeaveMaster attachment : lstLeaveAttachments) {
                    if (attachment.getUploaded_File_Name() != null) {
                        attachment.setUploaded_File_Name(attachment.getUploaded_File_Name().substring(attachment.getUploaded_File_Name().lastIndexOf("/") + 1));
                        updatedAttachmetList.add(attachment);
                    }
                }
                dcrOfflineData.setLstLeaveAttachments(updatedAttachmetList);
            }

            dcrOfflineData.setLstExpenseAttachmentStaging(GetExpenseAttachment(checkSum));

            // Reminder data is included only when DCR_FIELD_CAPTURE_CONTROLS lists REMINDER_CALL.
            // Entries are split on commas and compared untrimmed and ignoring case, so
            // A,reminder_call enables it while A, REMINDER_CALL with a space after the comma does
            // not.
            boolean isReminderCallAllowed = false;
            String accessControllList = new PrivilegeUtil(mContext).GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_FIELD_CAPTURE_CONTROLS.name());
            if (!TextUtils.isEmpty(accessControllList)) {
                String[] captureControlList = accessControllList.split(",");
                for (String captureControl : captureControlList) {
                    if (captureControl.equalsIgnoreCase("REMINDER_CALL")) {
                        isReminderCallAllowed = true;
                    }
                }
            }
            // With the control enabled, reminder headers, reminder samples with batch totals,
            // reminder activities and the trimmed reminder attachments all go into the payload.
            if (isReminderCallAllowed) {
                dcrOfflineData.setLstReminderCallHeader(remainderRepository.getDCRRemainderVisitDetail(checkSum));
                dcrOfflineData.setLstReminderCallSamples(GetDCRRemainderSamplesProducts(checkSum));
                dcrOfflineData.setLstReminderCallActivity(remainderRepository.getDCRCallActivityBasedOnDCRId(checkSum));
                dcrOfflineData.setLstReminderCallAttachment(lstDCRVisitAttachments);
            } else {
                // Without the control, the four reminder lists are set to new empty lists, so the
                // payload carries empty reminder data.
                ArrayList<DCRRemainderVisit> lstReminderCallHeader = new ArrayList<>();
                ArrayList<DCRSampleProducts> lstReminderCallSamples = new ArrayList<>();
                ArrayList<DCRActivityModel> lstReminderCallActivities = new ArrayList<>();
                ArrayList<DCRDoctorVisitAttachment> lstReminderCallVisitAttachmentsNew = new ArrayList<>();
                dcrOfflineData.setLstReminderCallHeader(lstReminderCallHeader);
                dcrOfflineData.setLstReminderCallSamples(lstReminderCallSamples);
                dcrOfflineData.setLstReminderCallActivity(lstReminderCallActivities);
                dcrOfflineData.setLstReminderCallAttachment(lstReminderCallVisitAttachmentsNew);
            }
            // The payload is added only after every list above is set; the list order follows the
            // order of the given headers.
            UploadDCRList.add(dcrOfflineData);
        }
        // The upload starts at index once all payloads are built; the rest are sent one at a time
        // from the response callback.
        insertDCRMaster(index, UploadDCRList, syncType, calendarDate);
    }

    /**
     * Sends the payload at position and decides from the response whether to delete the local
     * report, change its status, move to the next payload or stop, reporting each step through
     * getDCRHeaderCB. When the device reports no network, the method returns without a request or
     * a callback.
     */
    private void insertDCRMaster(final int position, final List<UploadDCR> uploadDCRList, final String syncType, final String calendarDate) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            UploadDCRService uploadDCRService = RetrofitAPIBuilder.getInstance().create(UploadDCRService.class);
            // Expected counts are taken from the payload's own list sizes before sending, to be
            // compared with the counts the server returns.
            UploadDCRModel uploadDCRMod = prepareChecksum(uploadDCRList.get(position));
            List<UploadDCR> modList = new ArrayList<>();
            // The service receives a one-element list, so each request carries a single report.
            modList.add(uploadDCRList.get(position));
            Gson gson = new Gson();
            // The actual date goes to the service and into the callbacks; its yyyy-MM-dd form
            // builds the progress key.
            final String actualDCRDate = getActualDcrDate(uploadDCRList.get(position));
            final String dateFormatStd = DateHelper.getDisplayFormat(actualDCRDate, "yyyy-MM-dd");
            // The key is the formatted date, a space and the first character of the flag's name in
            // parentheses, so a flag whose name starts with F gives a key ending in (F); an empty
            // flag name would throw at charAt(0).
            final String DCRKey = dateFormatStd + " (" + monthViewFragment.getFlagName(uploadDCRList.get(position).getLstDCRMasterStaging().get(0).getFlag()).charAt(0) + ")";
            final int flag = uploadDCRList.get(position).getLstDCRMasterStaging().get(0).getFlag();
            // enqueue returns at once; the next payload is sent only from inside onResponse, which
            // keeps uploads strictly one after another.
            uploadDCRService.insertDCRMasterStaging(syncType, calendarDate, actualDCRDate, modList).enqueue(new Callback<APIResponse<UploadDCRModel>>() {
                @Override
                public void onResponse(Call<APIResponse<UploadDCRModel>> call, Response<APIResponse<UploadDCRModel>> response) {
                    APIResponse<UploadDCRModel> apiResponse = response.body();
                    // Status 1 means accepted: pos moves on, and the server's counts decide
                    // whether the local copy is deleted.
                    if (apiResponse != null && apiResponse.getStatus() == 1) {
                        List<UploadDCRModel> uploadDCRModel = apiResponse.getResult();
                        Log.d("uploadDCRMod Size", uploadDCRModel.size() + "");
                        pos = pos + 1;
                        // A success report for this key is sent when this was the last payload,
                        // when the server returned no counts, or when the counts match; with a
                        // mismatch on a middle payload the failure branch below reports instead.
                        if (pos >= uploadDCRList.size() || uploadDCRModel.size() == 0 || validateCheckSum(uploadDCRModel.get(0), uploadDCRMod)) {
                            getDCRHeaderCB.updateProgessSuccessCB(DCRKey, false, "Success", "", apiResponse, actualDCRDate, flag);
                        }
                        if (pos < uploadDCRList.size()) {
                            DCRHeader objectdcr = new DCRHeader();
                            // Counts match: the local report is deleted, its key recorded as done,
                            // and the next payload is sent. With three payloads, the first reply
                            // sets pos to 1, deletes report one and calls insertDCRMaster with
                            // position 1.
                            if (uploadDCRModel.size() > 0 && validateCheckSum(uploadDCRModel.get(0), uploadDCRMod)) {
                                deleteDCREntry(actualDCRDate, modList.get(0));
                                objectdcr.setDCR_Actual_Date(DCRKey);
                                lstSuccessDCRHeaders.add(objectdcr);
                                insertDCRMaster(pos, uploadDCRList, syncType, calendarDate);
                            } else if (uploadDCRModel.size() == 0) {
                                // An empty result is treated as accepted without a count check:
                                // the key is recorded and the next payload is sent, with no local
                                // deletion in this branch.
                                objectdcr.setDCR_Actual_Date(DCRKey);
                                lstSuccessDCRHeaders.add(objectdcr);
                                insertDCRMaster(pos, uploadDCRList, syncType, calendarDate);
                            } else {
                                // Counts differ on a middle payload: the run stops with a failure
                                // report, the local report stays, and later payloads are not sent.
                                Log.d("DCR Upload Failed", "Response code" + apiResponse.getStatus());
                                int id = modList.get(0).getLstDCRMasterStaging().get(0).getDCR_Id();
                                getDCRHeaderCB.updateProgessFailureCB(DCRKey, false, apiResponse, null, lstSuccessDCRHeaders, flag);

                            }
                        } else {
                            // Last payload: a final success report with an empty key and
                            // isLastRecord true follows the per-key report sent above; this branch
                            // makes no deletion call.
                            Log.d("DCR Upload Success", "");
                            getDCRHeaderCB.updateProgessSuccessCB("", true, "Success", "", apiResponse, actualDCRDate, flag);

                        }
                    } else if (apiResponse != null && apiResponse.getStatus() == 0) {
                        // Status 0 is split by message: the three lock texts below are matched
                        // exactly, ignoring case, and treated as a day that can be passed over,
                        // while any other status 0 message stops the run.
                        Log.d("DCR Upload Status", String.valueOf(apiResponse.getStatus()));
                        // getMessage is dereferenced, so a status 0 reply needs a message. A
                        // locked day advances pos and is recorded as done without deleting the
                        // local report, then the next payload is sent, or the final Locked report
                        // is raised when it was the last one.
                        if (apiResponse.getMessage().equalsIgnoreCase("Your DCR has been Locked for this day, Due to delay in uploading DCR. Please contact H.O. to release the lock.") ||
                                apiResponse.getMessage().equalsIgnoreCase("Your DCR has been Locked, due to unapproved DCR activity Lock.") ||
                                apiResponse.getMessage().equalsIgnoreCase("Your Dcr has been Locked For Field and Attendance,You can Apply Only Leave.")) {
                            pos = pos + 1;
                            DCRHeader objectdcr = new DCRHeader();
                            objectdcr.setDCR_Actual_Date(DCRKey);
                            lstSuccessDCRHeaders.add(objectdcr);
                            if (pos < uploadDCRList.size()) {
                                getDCRHeaderCB.updateProgessSuccessCB(DCRKey, false, "Locked", apiResponse.getMessage(), apiResponse, actualDCRDate, flag);
                                insertDCRMaster(pos, uploadDCRList, syncType, calendarDate);
                            } else {
                                getDCRHeaderCB.updateProgessSuccessCB(DCRKey, true, "Locked", apiResponse.getMessage(), apiResponse, actualDCRDate, flag);
                            }

                        } else {
                            // Any other status 0 message ends the run with a failure report and
                            // leaves the local report in place.
                            getDCRHeaderCB.updateProgessFailureCB(DCRKey, false, apiResponse, null, lstSuccessDCRHeaders, flag);

                        }
                    } else if (apiResponse != null && apiResponse.getStatus() == 5) {
                        // Status 5 stops the run with a failure report and leaves the local report
                        // untouched.
                        Log.d("DCR Upload Status", String.valueOf(apiResponse.getStatus()));
                        getDCRHeaderCB.updateProgessFailureCB(DCRKey, false, apiResponse, null, lstSuccessDCRHeaders, flag);

                    } else if (apiResponse != null && apiResponse.getStatus() == 99) {
                        // Status 99 is handled like 5: a failure report and no local change.
                        Log.d("DCR Upload Status", String.valueOf(apiResponse.getStatus()));
                        getDCRHeaderCB.updateProgessFailureCB(DCRKey, false, apiResponse, null, lstSuccessDCRHeaders, flag);
                    } else if (apiResponse != null && apiResponse.getStatus() == 2) {
                        // Status 2 sets both the master row and the calendar entry for its date to
                        // status 3, then stops the run without adding the day to the done list.
                        Log.d("DCR Upload Status", String.valueOf(apiResponse.getStatus()));
                        DCRHeaderRepository dcrRepository = new DCRHeaderRepository(mContext);
                        int dcrId = modList.get(0).getLstDCRMasterStaging().get(0).getDCR_Id();
                        String dcrDate = modList.get(0).getLstDCRMasterStaging().get(0).getDCR_Actual_Date();
                        dcrRepository.updateDCRStatus(dcrId, 3);
                        dcrRepository.updateDCRCalendarStatus(3, dcrDate);
                        getDCRHeaderCB.updateProgessFailureCB(DCRKey, false, apiResponse, null, lstSuccessDCRHeaders, flag);
                    } else if (apiResponse != null && apiResponse.getStatus() == 3) {
                        // Status 3 deletes the local report and reports it as Skipped with the
                        // server's message, then the chain continues or ends with a final Skipped
                        // report.
                        Log.d("DCR Upload Status", String.valueOf(apiResponse.getStatus()));
                        deleteDCREntry(actualDCRDate, modList.get(0));
                        pos = pos + 1;
                        DCRHeader objectdcr = new DCRHeader();
                        objectdcr.setDCR_Actual_Date(DCRKey);
                        lstSuccessDCRHeaders.add(objectdcr);

                        if (pos < uploadDCRList.size()) {
                            getDCRHeaderCB.updateProgessSuccessCB(DCRKey, false, "Skipped", apiResponse.getMessage(), apiResponse, actualDCRDate, flag);
                            insertDCRMaster(pos, uploadDCRList, syncType, calendarDate);
                        } else {
                            Log.d("DCR Upload Success", "");
                            getDCRHeaderCB.updateProgessSuccessCB(DCRKey, true, "Skipped", apiResponse.getMessage(), apiResponse, actualDCRDate, flag);

                        }
                    } else if (apiResponse != null && apiResponse.getStatus() == 4) {
                        // Status 4 also sets master and calendar status to 3, but records the day
                        // in the done list with its DCR id and stored date before stopping the run
                        // with a failure report.
                        int dcrId = modList.get(0).getLstDCRMasterStaging().get(0).getDCR_Id();
                        String dcrDate = modList.get(0).getLstDCRMasterStaging().get(0).getDCR_Actual_Date();
                        DCRHeaderRepository dcrRepository = new DCRHeaderRepository(mContext);
                        dcrRepository.updateDCRStatus(dcrId, 3);
                        dcrRepository.updateDCRCalendarStatus(3, dcrDate);
                        DCRHeader objectdcr = new DCRHeader();
                        objectdcr.setDCR_Id(dcrId);
                        objectdcr.setDCR_Actual_Date(dcrDate);
                        lstSuccessDCRHeaders.add(objectdcr);
                        getDCRHeaderCB.updateProgessFailureCB(DCRKey, false, apiResponse, null, lstSuccessDCRHeaders, flag);

                    } else if (apiResponse != null && apiResponse.getStatus() == 7) {
                        // Status 7 reports POB_ORDER with the server's message and neither
                        // advances pos nor sends another payload from here.
                        getDCRHeaderCB.updateProgessSuccessCB(DCRKey, false, "POB_ORDER", apiResponse.getMessage(), apiResponse, actualDCRDate, flag);
                    } else if (apiResponse != null && apiResponse.getStatus() == 8) {
                        // Status 8 deletes the local report, sets the calendar entry for its date
                        // to 90 through updateDCRCalendarStatusAndActivityCount, and stops the
                        // run.
                        Log.d("DCR Upload Status", String.valueOf(apiResponse.getStatus()));
                        deleteDCREntry(actualDCRDate, modList.get(0));
                        final String dcrDate = modList.get(0).getLstDCRMasterStaging().get(0).getDCR_Actual_Date();

                        DCRHeaderRepository dcrRepository = new DCRHeaderRepository(mContext);
                        dcrRepository.updateDCRCalendarStatusAndActivityCount(90, dcrDate);
                        getDCRHeaderCB.updateProgessFailureCB(DCRKey, false, apiResponse, null, lstSuccessDCRHeaders, flag);
                    } else {
                        // A missing body or any other status stops the run; apiResponse can be
                        // null here and is passed on as it is.
                        Log.d("DCR Upload", "No Response");
                        getDCRHeaderCB.updateProgessFailureCB(DCRKey, false, apiResponse, null, lstSuccessDCRHeaders, flag);

                    }
                }

                @Override
                public void onFailure(Call<APIResponse<UploadDCRModel>> call, Throwable t) {
                    // Transport failures get a synthetic status 0 reply with a connection message,
                    // and the throwable is passed along to the caller.
                    Log.d("DCR Upload Failed: ", actualDCRDate + t.getMessage());
                    APIResponse<UploadDCRModel> response = new APIResponse<>();
                    response.setStatus(0);
                    response.setMessage("Internet connection error. Unable to upload DCR. Please try again later.");
                    getDCRHeaderCB.updateProgessFailureCB(DCRKey, false, response, t, lstSuccessDCRHeaders, flag);
                }
            });
        }
    }

    /**
     * Removes the uploaded report locally by handing the DCR id of the payload's first master row
     * to DeleteDCR.DeleteDCRDetailsBasedOnDCRId.
     */
    private void deleteDCREntry(String dcrDate, UploadDCR uploadDCRModel) {
        int dcrId = uploadDCRModel.getLstDCRMasterStaging().get(0).getDCR_Id();

        DeleteDCR deleteDCR = new DeleteDCR(mContext);
        deleteDCR.DeleteDCRDetailsBasedOnDCRId(dcrId);
    }

    /**
     * Actual date of the payload's first master row; throws if the payload has no master rows.
     */
    private String getActualDcrDate(UploadDCR uploadDCRModel) {
        return uploadDCRModel.getLstDCRMasterStaging().get(0).getDCR_Actual_Date();
    }

    /**
     * True only when all ten counts are equal; UploadDCR is the server's model and
     * uploadDCRPayLoadModel the one built by prepareChecksum. Each local int is boxed and compared
     * with equals, so 3 against 3 matches, and any single difference, say 3 chemists against 2,
     * gives false.
     */
    private boolean validateCheckSum(UploadDCRModel UploadDCR, UploadDCRModel uploadDCRPayLoadModel) {
        return Integer.valueOf(uploadDCRPayLoadModel.getTotal_Accomp_Count()).equals(UploadDCR.getTotal_Accomp_Count()) &&
                Integer.valueOf(uploadDCRPayLoadModel.getTotal_Chemist_Count()).equals(UploadDCR.getTotal_Chemist_Count()) &&
                Integer.valueOf(uploadDCRPayLoadModel.getTotal_Detailed_Produts()).equals(UploadDCR.getTotal_Detailed_Produts()) &&
                Integer.valueOf(uploadDCRPayLoadModel.getTotal_Doctor_Count()).equals(UploadDCR.getTotal_Doctor_Count()) &&
                Integer.valueOf(uploadDCRPayLoadModel.getTotal_Expense_Count()).equals(UploadDCR.getTotal_Expense_Count()) &&
                Integer.valueOf(uploadDCRPayLoadModel.getTotal_RCPA_Count()).equals(UploadDCR.getTotal_RCPA_Count()) &&
                Integer.valueOf(uploadDCRPayLoadModel.getTotal_Stockiest_Count()).equals(UploadDCR.getTotal_Stockiest_Count()) &&
                Integer.valueOf(uploadDCRPayLoadModel.getTotal_Travelled_Places()).equals(UploadDCR.getTotal_Travelled_Places()) &&
                Integer.valueOf(uploadDCRPayLoadModel.getTotal_Sample_Details()).equals(UploadDCR.getTotal_Sample_Details()) &&
                Integer.valueOf(uploadDCRPayLoadModel.getTotal_Doctor_Accomp_Count()).equals(UploadDCR.getTotal_Doctor_Accomp_Count());
    }

    /**
     * Builds the expected counts from list sizes: a payload with two doctor visits and three
     * chemist rows gives Total_Doctor_Count 2 and Total_Chemist_Count 3. Every list read here must
     * have been set by postDCRMasterList; attachment, order and hospital lists are not counted.
     */
    private UploadDCRModel prepareChecksum(UploadDCR uploadDCR) {
        UploadDCRModel uploadDCRModel = new UploadDCRModel();
        uploadDCRModel.setTotal_Accomp_Count(uploadDCR.getLstDCRAccompanistModel().size());
        uploadDCRModel.setTotal_Chemist_Count(uploadDCR.getLstChemistStaging().size());
        uploadDCRModel.setTotal_Detailed_Produts(uploadDCR.getLstDetailedStaging().size());
        uploadDCRModel.setTotal_Doctor_Count(uploadDCR.getLstDCRVisitStaging().size());
        uploadDCRModel.setTotal_Expense_Count(uploadDCR.getLstExpenseStaging().size());
        uploadDCRModel.setTotal_RCPA_Count(uploadDCR.getLstRCPAStaging().size());
        uploadDCRModel.setTotal_Stockiest_Count(uploadDCR.getLstStockiestStaging().size());
        uploadDCRModel.setTotal_Travelled_Places(uploadDCR.getLstTravelledPlaces().size());
        uploadDCRModel.setTotal_Sample_Details(uploadDCR.getLstSampleProductsStaging().size());
        uploadDCRModel.setTotal_Doctor_Accomp_Count(uploadDCR.getLstAccompStaging().size());
        return uploadDCRModel;
    }

    /**
     * Counts reports waiting for upload: master rows with status 1 or 2, no DCR code, and a
     * calendar header on the same date. A row without a matching calendar date is not counted, and
     * on error 0 is returned.
     */
    public int getDCRMasterCount() {
        int dcrMasterCount = 0;
        try {
            DBConnectionOpen();

            String query = "SELECT count(*) FROM " + " " + TABLE_DCR_MASTER + " " +
                    "Inner join tran_Calendar_Header on " + TABLE_DCR_MASTER +
                    "." + DCR_ACTUAL_DATE + " =tran_Calendar_Header.Activity_Date"
                    + " WHERE " + TABLE_DCR_MASTER + "." + DCR_STATUS + " IN (1,2) AND (DCR_Code IS NULL OR DCR_Code ='') ";

            Cursor cur = database.rawQuery(query, null);

            // count(*) yields exactly one row, so moveToFirst succeeds and getInt(0) reads the
            // count.
            cur.moveToFirst();

            dcrMasterCount = cur.getInt(0);

            cur.close();

        } catch (Exception e) {
            Log.d("Get DCR Master Count", e.getMessage());
        } finally {
            DBConnectionClose();
        }

        return dcrMasterCount;
    }

    /**
     * Counts every master row without a DCR code, whatever its status or calendar entry, so it can
     * exceed getDCRMasterCount; on error 0 is returned.
     */
    public int getDCRMasterCountForLogout() {
        int dcrMasterCount = 0;
        try {
            DBConnectionOpen();

            String query = "SELECT count(*) FROM " + TABLE_DCR_MASTER +
                    "  WHERE (DCR_Code IS NULL OR DCR_Code = '')";

            Cursor cur = database.rawQuery(query, null);

            cur.moveToFirst();

            dcrMasterCount = cur.getInt(0);

            cur.close();

        } catch (Exception e) {
            Log.d("Get DCR Master Count", e.getMessage());
        } finally {
            DBConnectionClose();
        }

        return dcrMasterCount;
    }

    /**
     * Starts a refresh through DCRRefreshActivity for the given range with ALL and the value 2,
     * passing on the stored download listener; if building or starting it throws, the dashboard is
     * opened instead. The context parameter hides the field of the same name.
     */
    public void downloadCalenderData(Context mContext, String startDate, String endDate) {
        try{

            DCRRefreshActivity dcrRefresh = new DCRRefreshActivity(mContext);
            dcrRefresh.setDownloadCalendata(dowloadCalenderData);
            Log.d("DCRFailedRefrsh", startDate + "---" + endDate);
            dcrRefresh.setParametersAndCallRefresh("ALL", startDate, endDate, 2);
        }catch (Exception e){
            Intent dashboardIntent = new Intent(mContext, DashboardActivity.class);
            mContext.startActivity(dashboardIntent);
        }


    }

    /**
     * Returns pending reports sorted by actual date, oldest first. The list goes to
     * getDCRMasterSuccessCB before the cursor closes; on error getDCRMasterFailureCB gets the
     * message and null is returned.
     */
    public List<DCRHeader> getDCRMasterList() {
        List<DCRHeader> lstMaster = null;

        try {
            DBConnectionOpen();

            String query = "SELECT " + DCR_ID + ","
                    + PLACE_WORKED + ","
                    + DCR_ACTUAL_DATE + ","
                    + FLAG + ","
                    + "Total_KM_Travel,"
                    + "tran_Calendar_Header.Activity_Flag"
                    + " FROM " + TABLE_DCR_MASTER + " Inner join tran_Calendar_Header on "
                    + TABLE_DCR_MASTER + "." + DCR_ACTUAL_DATE + " =tran_Calendar_Header.Activity_Date"
                    + " WHERE " + TABLE_DCR_MASTER + "." + DCR_STATUS + " IN (1,2) AND (DCR_Code IS NULL OR DCR_Code ='')  ORDER BY "
                    + DCR_ACTUAL_DATE + " ASC";

            Cursor cur = database.rawQuery(query, null);
            lstMaster = getDCRMasterListCursor(cur);
            getDCRHeaderCB.getDCRMasterSuccessCB(lstMaster);
            cur.close();

        } catch (Exception e) {
            Log.d("Get DCR Master Error", e.getMessage());
            getDCRHeaderCB.getDCRMasterFailureCB(e.getMessage());

        } finally {
            DBConnectionClose();
        }
        return lstMaster;
    }

    /**
     * Same selection as getDCRMasterList, minus days whose calendar header has Is_LockLeave set to
     * a nonzero value; it uses no callback and returns null on error.
     */
    public List<DCRHeader> getDCRMasterListForTravelTrack() {
        List<DCRHeader> lstMaster = null;

        try {
            DBConnectionOpen();

            String query = "SELECT " + DCR_ID + ","
                    + PLACE_WORKED + ","
                    + DCR_ACTUAL_DATE + ","
                    + FLAG + ","
                    + "Total_KM_Travel,"
                    + "tran_Calendar_Header.Activity_Flag"
                    + " FROM " + TABLE_DCR_MASTER + " Inner join tran_Calendar_Header on "
                    + TABLE_DCR_MASTER + "." + DCR_ACTUAL_DATE + " =tran_Calendar_Header.Activity_Date"
                    + " WHERE " + TABLE_DCR_MASTER + "." + DCR_STATUS + " IN (1,2) AND (DCR_Code IS NULL OR DCR_Code ='') AND ("
                    + "tran_Calendar_Header.Is_LockLeave IS NULL OR tran_Calendar_Header.Is_LockLeave = 0 ) ORDER BY "
                    + DCR_ACTUAL_DATE + " ASC";

            Cursor cur = database.rawQuery(query, null);
            lstMaster = getDCRMasterListCursor(cur);
            cur.close();

        } catch (Exception e) {
            Log.d("Get DCR Master Error", e.getMessage());

        } finally {
            DBConnectionClose();
        }
        return lstMaster;
    }

    /**
     * Stores the total distance as text on one master row using bound arguments. Errors are only
     * logged, and the method returns null in every case.
     */
    public List<DCRHeader> updateTotalDistance(String totalDistance, int DCRId) {
        try {
            DBConnectionOpen();
            String query = "Update  " + TABLE_DCR_MASTER + " set Total_KM_Travel =? where  " + DCR_ID + " =?";
            database.execSQL(query, new Object[]{String.valueOf(totalDistance), DCRId});
        } catch (Exception e) {
            Log.d("Get DCR Master Error", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return null;
    }

    /**
     * Maps the short master rows of the pending lists: id, actual date, flag, place worked and
     * total distance.
     */
    public List<DCRHeader> getDCRMasterListCursor(Cursor cursor) {
        int colDCRId;
        int colDCRActualDate;
        int colPlaceWorked;
        int colFlag;
        int totalKmTraved;

        List<DCRHeader> lstMaster = new ArrayList<>();
        DCRHeader objectDCRMaster;

        cursor.moveToFirst();

        colDCRId = cursor.getColumnIndex(DCR_ID);
        colDCRActualDate = cursor.getColumnIndex(DCR_ACTUAL_DATE);
        colPlaceWorked = cursor.getColumnIndex(PLACE_WORKED);
        colFlag = cursor.getColumnIndex(FLAG);
        totalKmTraved = cursor.getColumnIndex("Total_KM_Travel");

        if (cursor.getCount() > 0) {

            do {
                objectDCRMaster = new DCRHeader();
                objectDCRMaster.setDCR_Id(cursor.getInt(colDCRId));
                objectDCRMaster.setDCR_Actual_Date(cursor.getString(colDCRActualDate));
                objectDCRMaster.setFlag(cursor.getInt(colFlag));
                objectDCRMaster.setPlace_Worked(cursor.getString(colPlaceWorked));
                objectDCRMaster.setTotal_Km_Travel(cursor.getString(totalKmTraved));

                lstMaster.add(objectDCRMaster);
            } while (cursor.moveToNext());
        }

        return lstMaster;
    }

    /**
     * Maps DCR accompanists. Empty start or end times become null, so a stored empty string
     * reaches the payload as null.
     */
    public List<DCRAccompanist> getDCRAccompanistFromCursor(Cursor cursor) {
        int colDCRId;
        int colDCRAccompanistId;
        int colAccRegionCode;
        int colAccUserName;
        int colAccUserCode;
        int colAccUserTypeName;
        int colIsOnlyForDoctor;
        int colAccStartTime;
        int colAccEndTime;

        List<DCRAccompanist> lstAccompanist = new ArrayList<>();
        DCRAccompanist accompanistModel;
        cursor.moveToFirst();
        colDCRId = cursor.getColumnIndex(DCR_ID);
        colDCRAccompanistId = cursor.getColumnIndex(DCR_ACCOMPANIST_ID);
        colAccRegionCode = cursor.getColumnIndex(ACC_REGION_CODE);
        colAccUserName = cursor.getColumnIndex(ACC_USER_NAME);
        colAccUserCode = cursor.getColumnIndex(ACC_USER_CODE);
        colAccUserTypeName = cursor.getColumnIndex(ACC_USER_TYPE_NAME);
        colIsOnlyForDoctor = cursor.getColumnIndex(IS_ONLY_FOR_DOCTOR);
        colAccStartTime = cursor.getColumnIndex(ACC_START_TIME);
        colAccEndTime = cursor.getColumnIndex(ACC_END_TIME);

        if (cursor.getCount() > 0) {
            do {
                accompanistModel = new DCRAccompanist();
                accompanistModel.setDCR_Id(cursor.getInt(colDCRId));
                accompanistModel.setDCR_Accompanist_Id(cursor.getInt(colDCRAccompanistId));
                accompanistModel.setAcc_Region_Code(cursor.getString(colAccRegionCode));
                accompanistModel.setAcc_User_Code(cursor.getString(colAccUserCode));
                accompanistModel.setAcc_User_Name(cursor.getString(colAccUserName));
                accompanistModel.setAcc_User_Type_Name(cursor.getString(colAccUserTypeName));
                accompanistModel.setIs_Only_For_Doctor(cursor.getInt(colIsOnlyForDoctor));
                accompanistModel.setAcc_Start_Time(cursor.getString(colAccStartTime));
                if (TextUtils.isEmpty(accompanistModel.getAcc_Start_Time())) {
                    accompanistModel.setAcc_Start_Time(null);
                }
                accompanistModel.setAcc_End_Time(cursor.getString(colAccEndTime));
                if (TextUtils.isEmpty(accompanistModel.getAcc_End_Time())) {
                    accompanistModel.setAcc_End_Time(null);
                }

                lstAccompanist.add(accompanistModel);
            } while (cursor.moveToNext());

        }

        return lstAccompanist;
    }

    /**
     * Maps travel segments, carrying Covid_Zone into Zone_Status and Is_TP_Place as an int.
     */
    public List<DCRTravelledPlaces> getDCRTravelledPlacesFromCursor(Cursor cursor) {
        int colDCRId;
        int colDCRTravelId;
        int colfromPlace;
        int colToPlace;
        int colTravelMode;
        int colDistance;
        int colCategory;
        int colFareCode;
        int colversion;
        int colRoutway;
        int colFlag;
        int colSFCRegionCode;
        int colCovidZone;
        int colIsTPPlace;

        List<DCRTravelledPlaces> lstTravelledPlaces = new ArrayList<>();
        DCRTravelledPlaces travelledPlacesModel;

        cursor.moveToFirst();
        colDCRId = cursor.getColumnIndex(DCR_ID);
        colDCRTravelId = cursor.getColumnIndex(DCR_TRAVEL_ID);
        colfromPlace = cursor.getColumnIndex(FROM_PLACE);
        colToPlace = cursor.getColumnIndex(TO_PLACE);
        colTravelMode = cursor.getColumnIndex(TRAVEL_MODE);
        colDistance = cursor.getColumnIndex(DISTANCE);
        colCategory = cursor.getColumnIndex(SFC_CATEGORY_NAME);
        colFareCode = cursor.getColumnIndex(DISTANCE_FARE_CODE);
        colversion = cursor.getColumnIndex(SFC_VERSION);
        colRoutway = cursor.getColumnIndex(ROUTE_WAY);
        colFlag = cursor.getColumnIndex(FLAG);
        colSFCRegionCode = cursor.getColumnIndex(SFC_REGION_CODE);
        colCovidZone = cursor.getColumnIndex("Covid_Zone");
        colIsTPPlace = cursor.getColumnIndex("Is_TP_Place");

        if (cursor.getCount() > 0) {
            do {
                travelledPlacesModel = new DCRTravelledPlaces();
                travelledPlacesModel.setDCR_Id(cursor.getInt(colDCRId));
                travelledPlacesModel.setDCR_Travel_Id(cursor.getInt(colDCRTravelId));

                // Return-way routes are stored reversed
                if (!TextUtils.isEmpty(cursor.getString(colRoutway)) && cursor.getString(colRoutway).equalsIgnoreCase("R")) {
                    // Route_Way R in either case swaps the places: a row stored From A To B with r
                    // becomes From B To A, while Route_Way itself is kept as stored.
                    travelledPlacesModel.setFrom_Place(cursor.getString(colToPlace));
                    travelledPlacesModel.setTo_Place(cursor.getString(colfromPlace));
                } else {
                    travelledPlacesModel.setFrom_Place(cursor.getString(colfromPlace));
                    travelledPlacesModel.setTo_Place(cursor.getString(colToPlace));
                }

                travelledPlacesModel.setTravel_Mode(cursor.getString(colTravelMode));
                travelledPlacesModel.setDistance(cursor.getFloat(colDistance));
                travelledPlacesModel.setSFC_Category_Name(cursor.getString(colCategory));
                travelledPlacesModel.setDistance_Fare_Code(cursor.getString(colFareCode));
                travelledPlacesModel.setSFC_Version(cursor.getInt(colversion));
                travelledPlacesModel.setRoute_Way(cursor.getString(colRoutway));
                travelledPlacesModel.setFlag(cursor.getInt(colFlag));
                travelledPlacesModel.setSFC_Region_Code(cursor.getString(colSFCRegionCode));
                travelledPlacesModel.setIs_TP_Place(cursor.getInt(colIsTPPlace));
                travelledPlacesModel.setZone_Status(cursor.getString(colCovidZone));

                lstTravelledPlaces.add(travelledPlacesModel);
            } while (cursor.moveToNext());

        }

        return lstTravelledPlaces;
    }

    /**
     * Maps doctor visits. Coordinates come from the DOC_ aliases, and the UTC time, coverage and
     * call-average fields get the defaults set below.
     */
    public List<DCRDoctorVisit> getDoctoVisitFromCursor(Cursor cursor) {
        int colVisitId;
        int colDcrId;
        int colDoctorId;
        int colDoctorRegioncode;
        int colDoctorCode;
        int colDoctorName;
        int colSpecialityName;
        int colVisitMode;
        int colVisitTime;
        int colDCRAcc;
        int colPOBAmt;
        int colCategoryCode;
        int colIsDoctorAcc;
        int colRemarks;
        int colChemistVisitWithoutRCPA;
        int colsampleChecked;
        int colDetailedChecked;
        int colNoChemistChecked;
        int colPOBChecked;
        int colVisitLatitude;
        int colVisitLongitude;
        int colLineOfBusiness;
        int colStatusID;
        int colCallObjectiveID;
        int colStatusName;
        int colCallObjectiveName;
        int colGeoFencingRemarks;
        int colKmInDeviation;
        int colFlexiUniqueId;
        int colLocationMode;
        int colCampaignCode;
        int colPageSource;
        int colIsDoctorInherit;

        int colCostumerMetStartTime;
        int colCostumerMetEndTime;
        int colPunchStatus;
        int punchOffSet;
        int colPunchZone;
        int colPunchTimezone;
        int colVisit_Type;
        int colVisit_Type_Name;
        int colMode_Type;
        int colreason_Id;
        int colmode_Value;
        int colreason_Not_met;
        int colIs_Call_Avearage;
        int colIs_Coverage;



        List<DCRDoctorVisit> lstDoctorVisits = new ArrayList<>();
        DCRDoctorVisit doctorVisitModel;

        cursor.moveToFirst();

        colVisitId = cursor.getColumnIndex(VISIT_ID);
        colDcrId = cursor.getColumnIndex(DCR_ID);
        colDoctorId = cursor.getColumnIndex(DOCTOR_ID);
        colDoctorRegioncode = cursor.getColumnIndex(DOCTOR_REGION_CODE);
        colDoctorCode = cursor.getColumnIndex(DOCTOR_CODE);
        colDoctorName = cursor.getColumnIndex(DOCTOR_NAME);
        colSpecialityName = cursor.getColumnIndex(SPECIALITY_NAME);
        colVisitMode = cursor.getColumnIndex(VISIT_MODE);
        colVisitTime = cursor.getColumnIndex(VISIT_TIME);
        colDCRAcc = cursor.getColumnIndex(IS_CP_DOCTOR);
        colPOBAmt = cursor.getColumnIndex(POBAMOUNT);
        colCategoryCode = cursor.getColumnIndex(CATEGORY_CODE);
        colIsDoctorAcc = cursor.getColumnIndex(IS_ACC_DOCTOR);
        colRemarks = cursor.getColumnIndex(REMARKS);
        colSpecialityName = cursor.getColumnIndex(SPECIALITY_NAME);
        colChemistVisitWithoutRCPA = cursor.getColumnIndex(CHEMIST_VISIT_WITHOUT_RCPA);
        colsampleChecked = cursor.getColumnIndex(SAMPLE_CHECK_BOX);
        colDetailedChecked = cursor.getColumnIndex(DETAILED_CHECK_BOX);
        colNoChemistChecked = cursor.getColumnIndex(NO_CHEMIST_VISIT);
        colPOBChecked = cursor.getColumnIndex(POB_CHECK_BOX);
        // These alias names must match the ones in GetDCRDoctorVisit; changing one side alone
        // breaks the coordinate lookup.
        colVisitLatitude = cursor.getColumnIndex("DOC_LATITUDE");
        colVisitLongitude = cursor.getColumnIndex("DOC_LONGITIUDE");
        // Line_Of_Buisiness, Location_Mode and Unique_id are looked up by literal names with no
        // constants, so they must match the stored column names exactly.
        colLineOfBusiness = cursor.getColumnIndex("Line_Of_Buisiness");
        colKmInDeviation = cursor.getColumnIndex(Km_In_Deviation);
        colLocationMode = cursor.getColumnIndex("Location_Mode");
        colFlexiUniqueId = cursor.getColumnIndex("Unique_id");
        colCallObjectiveID = cursor.getColumnIndex(CALL_OBJECTIVE_ID);
        colStatusID = cursor.getColumnIndex(BUSINESS_STATUS_ID);
        colCallObjectiveName = cursor.getColumnIndex(CALL_OBJECTIVE_NAME);
        colStatusName = cursor.getColumnIndex(BUSINESS_STATUS_NAME);
        colGeoFencingRemarks = cursor.getColumnIndex(GEO_FENCING_DEVIATION_REMARKS);
        colPageSource = cursor.getColumnIndex(PAGE_SOURCE);
        colCampaignCode = cursor.getColumnIndex(CAMPAIGN_CODE);
        colIsDoctorInherit = cursor.getColumnIndex(INHERITCUSTOMER);

        colCostumerMetStartTime = cursor.getColumnIndex(PUNCH_START_TIME);
        colCostumerMetEndTime = cursor.getColumnIndex(PUNCH_END_TIME);
        colPunchStatus = cursor.getColumnIndex(PUNCH_STATUS);
        punchOffSet = cursor.getColumnIndex(PUNCH_OFFSET_ZONE);
        colPunchZone = cursor.getColumnIndex(PUNCH_UTC_DATE_TIME);
        colPunchTimezone = cursor.getColumnIndex(PUNCH_TIME_ZONE);
        colVisit_Type = cursor.getColumnIndex(VISIT_TYPE);
        colVisit_Type_Name = cursor.getColumnIndex(VISIT_TYPE_NAME);
        colMode_Type = cursor.getColumnIndex(MODE_TYPE);
        colreason_Id = cursor.getColumnIndex(REASON_ID);
        colmode_Value = cursor.getColumnIndex(MODE_VALUE);
        colreason_Not_met = cursor.getColumnIndex(REASON_NOT_MET);
        colIs_Call_Avearage = cursor.getColumnIndex(IS_CALL_AVERAGE);
        colIs_Coverage = cursor.getColumnIndex(IS_COVERAGE);

        if (cursor.getCount() > 0) {
            do {
                doctorVisitModel = new DCRDoctorVisit();
                doctorVisitModel.setVisit_Id(cursor.getInt(colVisitId));
                doctorVisitModel.setDCR_Id(cursor.getInt(colDcrId));
                doctorVisitModel.setDoctor_Id(cursor.getInt(colDoctorId));
                doctorVisitModel.setDoctor_Region_Code(cursor.getString(colDoctorRegioncode));
                doctorVisitModel.setDoctor_Code(cursor.getString(colDoctorCode));
                doctorVisitModel.setDoctor_Name(cursor.getString(colDoctorName));
                doctorVisitModel.setSpeciality_Name(cursor.getString(colSpecialityName));
                doctorVisitModel.setVisit_Time(cursor.getString(colVisitTime));
                doctorVisitModel.setVisit_Mode(cursor.getString(colVisitMode));
                doctorVisitModel.setSampleChecked(cursor.getInt(colsampleChecked));
                doctorVisitModel.setDetailedChecked(cursor.getInt(colDetailedChecked));
                doctorVisitModel.setNoChemistChecked(cursor.getInt(colNoChemistChecked));
                doctorVisitModel.setPOBChecked(cursor.getInt(colPOBChecked));
                doctorVisitModel.setChemistRCPAChecked(cursor.getInt(colChemistVisitWithoutRCPA));
                doctorVisitModel.setIS_CP_Doctor(cursor.getString(colDCRAcc));
                doctorVisitModel.setPOB_Amount(cursor.getString(colPOBAmt));
                doctorVisitModel.setCategory_Code(cursor.getString(colCategoryCode));
                doctorVisitModel.setIs_Acc_Doctor(cursor.getString(colIsDoctorAcc));
                doctorVisitModel.setRemarks(cursor.getString(colRemarks));
                doctorVisitModel.setLattitude(cursor.getString(colVisitLatitude));
                doctorVisitModel.setLongitude(cursor.getString(colVisitLongitude));
                doctorVisitModel.setLine_Of_Business(cursor.getInt(colLineOfBusiness));
                doctorVisitModel.setCall_Objective_ID(cursor.getInt(colCallObjectiveID));
                doctorVisitModel.setBusiness_Status_Id(cursor.getInt(colStatusID));
                doctorVisitModel.setCall_Objective_Name(cursor.getString(colCallObjectiveName));
                doctorVisitModel.setStatus_Name(cursor.getString(colStatusName));
                doctorVisitModel.setGeoFencingRemarks(cursor.getString(colGeoFencingRemarks));
                doctorVisitModel.setKm_In_Deviation(cursor.getDouble(colKmInDeviation));
                doctorVisitModel.setFlexiUniqueId(cursor.getString(colFlexiUniqueId));
                doctorVisitModel.setLocation_mode(cursor.getString(colLocationMode));
                doctorVisitModel.setPageSource(cursor.getString(colPageSource));
                doctorVisitModel.setIsDoctorInherit(cursor.getInt(colIsDoctorInherit));
                doctorVisitModel.setCampaign_Code(cursor.getString(colCampaignCode));

                doctorVisitModel.setCustomer_Met_StartTime(cursor.getString(colCostumerMetStartTime));
                doctorVisitModel.setCustomer_Met_EndTime(cursor.getString(colCostumerMetEndTime));
                doctorVisitModel.setPunch_Status(cursor.getInt(colPunchStatus));
                doctorVisitModel.setPunch_OffSet(cursor.getString(punchOffSet));
                doctorVisitModel.setPunch_TimeZone(cursor.getString(colPunchTimezone));
                doctorVisitModel.setUTC_DateTime(cursor.getString(colPunchZone));

                // A stored empty UTC time is replaced by the current UTC value, while time zone,
                // offset and created time are stamped from the device clock for every row.
                if (TextUtils.isEmpty(doctorVisitModel.getUTC_DateTime())) {
                    doctorVisitModel.setUTC_DateTime(DateHelper.getTimeZone("UTC"));
                }

                doctorVisitModel.setEntered_TimeZone(DateHelper.getTimeZone("GMT"));
                doctorVisitModel.setEntered_OffSet(DateHelper.getOffSet());
                doctorVisitModel.setCreated_DateTime(DateHelper.getCurrentDateAndTime24Hrs());

                doctorVisitModel.setVisit_Type(cursor.getInt(colVisit_Type));
                doctorVisitModel.setVisit_Type_Name(cursor.getString(colVisit_Type_Name));
                doctorVisitModel.setMode_Type(cursor.getInt(colMode_Type));
                doctorVisitModel.setReason_Id(cursor.getInt(colreason_Id));
                doctorVisitModel.setMode_Value(cursor.getString(colmode_Value));
                doctorVisitModel.setReason_Not_Met(cursor.getString(colreason_Not_met));
                doctorVisitModel.setIs_Call_Average(cursor.getInt(colIs_Call_Avearage));
                doctorVisitModel.setIs_Coverage(cursor.getInt(colIs_Coverage));

                // Zero or negative Is_Call_Average and Is_Coverage become -1: a stored 0 leaves as
                // -1, while a stored 2 stays 2.
                if(doctorVisitModel.getIs_Call_Average()<= 0){
                    doctorVisitModel.setIs_Call_Average(-1);
                }

                if(doctorVisitModel.getIs_Coverage() <=0 ){
                    doctorVisitModel.setIs_Coverage(-1);
                }

                lstDoctorVisits.add(doctorVisitModel);
            } while (cursor.moveToNext());

        }

        return lstDoctorVisits;
    }

    /**
     * Maps RCPA rows with their own and competitor product ids, codes and name, the quantity
     * given, DCR, visit and chemist visit codes, and the visit id.
     */
    public List<DCRRCPADetails> getDCRRCPACursorDetails(Cursor cursor) {
        int colDcrId;
        int colDcrRCPAId;
        int colDcrChemistId;
        int colDcrVisitId;
        int colOwnProductId;
        int colOwnProductCode;
        int colProvidedQuantity;
        int colCompetitorProductName;
        int colCompetitorProductCode;
        int colCompetitorProductId;
        int colDcrCode;
        int colDcrVisitCode;
        int colChemistVisitCode;
        int colProductCode;

        List<DCRRCPADetails> lstRCPA = new ArrayList<>();
        DCRRCPADetails rcpaDetailsModel;
        cursor.moveToFirst();
        colDcrRCPAId = cursor.getColumnIndex(DCR_RCPA_ID);
        colDcrChemistId = cursor.getColumnIndex(DCR_CHEMISTS_ID);
        colDcrId = cursor.getColumnIndex(DCR_ID);
        colOwnProductId = cursor.getColumnIndex(OWN_PRODUCT_ID);
        colOwnProductCode = cursor.getColumnIndex(OWN_PRODUCT_CODE);
        colProvidedQuantity = cursor.getColumnIndex(QTY_GIVEN);
        colCompetitorProductName = cursor.getColumnIndex(COMPETITOR_PRODUCT_NAME);
        colCompetitorProductCode = cursor.getColumnIndex(COMPETITOR_PRODUCT_CODE);
        colCompetitorProductId = cursor.getColumnIndex(COMPETITOR_PRODUCT_ID);
        colDcrCode = cursor.getColumnIndex(DCR_CODE);
        colDcrVisitCode = cursor.getColumnIndex(DCR_VISIT_CODE);
        colChemistVisitCode = cursor.getColumnIndex(CHEMIST_VISIT_CODE);
        colProductCode = cursor.getColumnIndex(PRODUCT_CODE);
        colDcrVisitId = cursor.getColumnIndex(VISIT_ID);

        if (cursor.getCount() > 0) {
            do {
                rcpaDetailsModel = new DCRRCPADetails();
                rcpaDetailsModel.setDCR_ID(cursor.getInt(colDcrId));
                rcpaDetailsModel.setDCR_RCPA_Id(cursor.getInt(colDcrRCPAId));
                rcpaDetailsModel.setDCR_Chemists_Id(cursor.getInt(colDcrChemistId));
                rcpaDetailsModel.setDCR_RCPA_Id(cursor.getInt(colDcrRCPAId));
                rcpaDetailsModel.setOwn_Product_Id(cursor.getInt(colOwnProductId));
                rcpaDetailsModel.setOwn_Product_Code(cursor.getString(colOwnProductCode));
                rcpaDetailsModel.setQty_Given(cursor.getInt(colProvidedQuantity));
                rcpaDetailsModel.setCompetitor_Product_Id(cursor.getInt(colCompetitorProductId));
                rcpaDetailsModel.setCompetitor_Product_Code(cursor.getString(colCompetitorProductCode));
                rcpaDetailsModel.setCompetitor_Product_Name(cursor.getString(colCompetitorProductName));
                rcpaDetailsModel.setDCR_Code(cursor.getString(colDcrCode));
                rcpaDetailsModel.setDCR_Visit_Code(cursor.getString(colDcrVisitCode));
                rcpaDetailsModel.setChemist_Visit_Code(cursor.getString(colChemistVisitCode));
                rcpaDetailsModel.setProduct_Code(cursor.getString(colProductCode));
                rcpaDetailsModel.setVisit_Id(cursor.getInt(colDcrVisitId));

                lstRCPA.add(rcpaDetailsModel);
            } while (cursor.moveToNext());

        }

        return lstRCPA;
    }

    /**
     * Maps sample rows with their stored quantities, which GetDCRSamplesProducts may later replace
     * with batch totals.
     */
    public List<DCRSampleProducts> GetDCRSampleProductsCursor(Cursor cursor) {
        List<DCRSampleProducts> lstSamples = new ArrayList<DCRSampleProducts>();
        DCRSampleProducts objectSampleProduct;
        int colDcrSampleId;
        int colVisitId;
        int colDcrId;
        int colProductId;
        int colProductCode;
        int colQtyProvided;
        int colSpeciality;
        int colDcrCode;
        int colDcrVisitCode;
        cursor.moveToFirst();
        colDcrSampleId = cursor.getColumnIndex(DCR_SAMPLE_ID);
        colVisitId = cursor.getColumnIndex(VISIT_ID);
        colDcrId = cursor.getColumnIndex(DCR_ID);
        colProductId = cursor.getColumnIndex(PRODUCT_ID);
        colProductCode = cursor.getColumnIndex(PRODUCT_CODE);
        colQtyProvided = cursor.getColumnIndex(QUANTITY_PROVIDED);
        colSpeciality = cursor.getColumnIndex(SPECIALITY_CODE);
        colDcrCode = cursor.getColumnIndex(DCR_CODE);
        colDcrVisitCode = cursor.getColumnIndex(DCR_VISIT_CODE);

        if (cursor.getCount() > 0) {
            do {
                objectSampleProduct = new DCRSampleProducts();
                objectSampleProduct.setDCR_Id(cursor.getInt(colDcrId));
                objectSampleProduct.setDCR_Sample_Id(cursor.getInt(colDcrSampleId));
                objectSampleProduct.setVisit_Id(cursor.getInt(colVisitId));
                objectSampleProduct.setDCR_Id(cursor.getInt(colDcrId));
                objectSampleProduct.setProduct_Id(cursor.getInt(colProductId));
                objectSampleProduct.setProduct_Code(cursor.getString(colProductCode));
                objectSampleProduct.setQuantity_Provided(cursor.getInt(colQtyProvided));
                objectSampleProduct.setSpeciality_Code(cursor.getString(colSpeciality));
                objectSampleProduct.setDCR_Code(cursor.getString(colDcrCode));
                objectSampleProduct.setDCR_Visit_Code(cursor.getString(colDcrVisitCode));
                lstSamples.add(objectSampleProduct);
            } while (cursor.moveToNext());

        }

        return lstSamples;
    }

    /**
     * Maps detailed product rows, reading business potential as a double and E_Detailed_Product as
     * an int.
     */
    public List<DCRDetailedProducts> GetDCRDetailedProductsCursor(Cursor cursor) {
        List<DCRDetailedProducts> lstDetailedProducts = new ArrayList<DCRDetailedProducts>();
        DCRDetailedProducts objectDetailedProducts;
        int dcrDetailedProductId;
        int colDcrCode;
        int colDcrVisitCode;
        int colVisitId;
        int colDcrId;
        int colProductId;
        int colProductCode;
        int colBusinessPotential;
        int colbusinessStatusId;
        int colBusinessRemarks;
        int colpracticeModeId;
        int colE_detailed;

        cursor.moveToFirst();
        dcrDetailedProductId = cursor.getColumnIndex(DCR_DETAILED_PRODUCTS_ID);

        colDcrCode = cursor.getColumnIndex(DCR_CODE);
        colDcrVisitCode = cursor.getColumnIndex(DCR_VISIT_CODE);
        colVisitId = cursor.getColumnIndex(VISIT_ID);
        colDcrId = cursor.getColumnIndex(DCR_ID);
        colProductId = cursor.getColumnIndex(PRODUCT_ID);
        colProductCode = cursor.getColumnIndex(PRODUCT_CODE);
        colBusinessPotential = cursor.getColumnIndex(BUSINESS_POTENTIAL);
        colbusinessStatusId = cursor.getColumnIndex(BUSINESS_STATUS_ID);
        colBusinessRemarks = cursor.getColumnIndex(BUSINESS_REMARKS);
        colpracticeModeId = cursor.getColumnIndex(PRACTICE_MODE_ID);
        colE_detailed = cursor.getColumnIndex(E_DETAILED_PRODUCT);
        if (cursor.getCount() > 0) {
            do {
                objectDetailedProducts = new DCRDetailedProducts();
                objectDetailedProducts.setDCR_Id(cursor.getInt(colDcrId));
                objectDetailedProducts.setDCR_Detailed_Products_Id(cursor.getInt(dcrDetailedProductId));
                objectDetailedProducts.setDCR_Code(cursor.getString(colDcrCode));
                objectDetailedProducts.setDCR_Visit_Code(cursor.getString(colDcrVisitCode));
                objectDetailedProducts.setVisit_Id(cursor.getInt(colVisitId));
                objectDetailedProducts.setDCR_Id(cursor.getInt(colDcrId));
                objectDetailedProducts.setProduct_Id(cursor.getInt(colProductId));
                objectDetailedProducts.setProduct_Code(cursor.getString(colProductCode));
                objectDetailedProducts.setBusiness_Status_Remarks(cursor.getString(colBusinessRemarks));
                objectDetailedProducts.setBusiness_Status_ID(cursor.getInt(colbusinessStatusId));
                objectDetailedProducts.setBusinessPotential(cursor.getDouble(colBusinessPotential));
                objectDetailedProducts.setPractice_mode_ID(cursor.getInt(colpracticeModeId));
                objectDetailedProducts.setE_Detailed_Product(cursor.getInt(colE_detailed));
                lstDetailedProducts.add(objectDetailedProducts);
            } while (cursor.moveToNext());

        }

        return lstDetailedProducts;
    }

    /**
     * Maps chemist visits, including the MDL number and the visit coordinates from the Latitude
     * and Longitude columns.
     */
    public List<DCRChemistVisit> getDCRChemistCursor(Cursor cursor) {
        int colDCRChemistId;
        int colDCRId;
        int colVisitId;
        int colChemistCode;
        int colChemistId;
        int colChemistName;
        int colPobAmt;
        int colDCRChemistsCode;
        int colChemistMDLNumber;
        int colChemistLatitude;
        int colChemistLongitude;

        List<DCRChemistVisit> lstChemist = new ArrayList<>();
        DCRChemistVisit chemistVisitModel;
        cursor.moveToFirst();
        colDCRChemistId = cursor.getColumnIndex(DCR_CHEMISTS_ID);
        colDCRId = cursor.getColumnIndex(DCR_ID);
        colVisitId = cursor.getColumnIndex(VISIT_ID);
        colChemistCode = cursor.getColumnIndex(CHEMIST_CODE);
        colChemistId = cursor.getColumnIndex(CHEMIST_ID);
        colChemistName = cursor.getColumnIndex(CHEMIST_NAME);
        colPobAmt = cursor.getColumnIndex(POBAMOUNT);
        colDCRChemistsCode = cursor.getColumnIndex(DCR_CHEMISTS_CODE);
        colChemistMDLNumber = cursor.getColumnIndex("Cv_Customer_MDL_Number");
        colChemistLatitude = cursor.getColumnIndex(LATITUDE);
        colChemistLongitude = cursor.getColumnIndex(LONGITUDE);

        if (cursor.getCount() > 0) {
            do {
                chemistVisitModel = new DCRChemistVisit();
                chemistVisitModel.setDCR_Id(cursor.getInt(colDCRId));
                chemistVisitModel.setDCR_Chemists_Id(cursor.getInt(colDCRChemistId));
                chemistVisitModel.setVisit_Id(cursor.getInt(colVisitId));
                chemistVisitModel.setChemist_Code(cursor.getString(colChemistCode));
                chemistVisitModel.setChemist_Id(cursor.getInt(colChemistId));
                chemistVisitModel.setChemist_Name(cursor.getString(colChemistName));
                chemistVisitModel.setPOB_Amount(cursor.getString(colPobAmt));
                chemistVisitModel.setDCR_Chemists_Code(cursor.getString(colDCRChemistsCode));
                chemistVisitModel.setChemists_MDL_Number(cursor.getString(colChemistMDLNumber));
                chemistVisitModel.setChemists_Visit_latitude(cursor.getString(colChemistLatitude));
                chemistVisitModel.setChemists_Visit_Longitude(cursor.getString(colChemistLongitude));
                lstChemist.add(chemistVisitModel);
            } while (cursor.moveToNext());

        }

        return lstChemist;
    }

    /**
     * Maps stockiest visits, keeping POB and collection amounts as the strings stored.
     */
    public List<DCRStockiest> GetStockiestFromCursor(Cursor cursor) {
        int colDcrId;
        int colDcrCode;
        int colDcrStockiestId;
        int colDcrDate;
        int colDcrStockiestCode;
        int colStockiestCode;
        int colStockiestName;
        int colStockiestPobAmt;
        int colStockiestCollAmt;
        int colStockiestMode;
        int colStockiestTime;
        int colRemarks;
        int colLatitude;
        int colLongitude;

        List<DCRStockiest> lstStockiest = new ArrayList<>();
        DCRStockiest stockiest;
        cursor.moveToFirst();
        colDcrId = cursor.getColumnIndex(DCR_ID);
        colDcrCode = cursor.getColumnIndex(DCR_CODE);
        colDcrStockiestId = cursor.getColumnIndex(DCR_STOCKIEST_ID);
        colDcrDate = cursor.getColumnIndex(DCR_DATE);
        colDcrStockiestCode = cursor.getColumnIndex(DCR_STOCKIEST_CODE);
        colStockiestCode = cursor.getColumnIndex(STOCKIEST_CODE);
        colStockiestName = cursor.getColumnIndex(STOCKIEST_NAME);
        colStockiestPobAmt = cursor.getColumnIndex(POBAMOUNT);
        colStockiestCollAmt = cursor.getColumnIndex(COLLECTIONAMOUNT);
        colStockiestMode = cursor.getColumnIndex(VISIT_MODE);
        colStockiestTime = cursor.getColumnIndex(VISIT_TIME);
        colRemarks = cursor.getColumnIndex(REMARKS);
        colLatitude = cursor.getColumnIndex(LATITUDE);
        colLongitude = cursor.getColumnIndex(LONGITUDE);

        if (cursor.getCount() > 0) {
            do {
                stockiest = new DCRStockiest();
                stockiest.setDCR_Id(cursor.getInt(colDcrId));
                stockiest.setDCR_Code(cursor.getString(colDcrCode));
                stockiest.setDCR_Stockiest_Id(cursor.getInt(colDcrStockiestId));
                stockiest.setStockiest_Code(cursor.getString(colStockiestCode));
                stockiest.setStockiest_Name(cursor.getString(colStockiestName));
                stockiest.setPOB_Amount(cursor.getString(colStockiestPobAmt));
                stockiest.setCollection_Amount(cursor.getString(colStockiestCollAmt));
                stockiest.setVisit_Mode(cursor.getString(colStockiestMode));
                stockiest.setVisit_Time(cursor.getString(colStockiestTime));
                stockiest.setRemarks(cursor.getString(colRemarks));
                stockiest.setLongitude(cursor.getString(colLongitude));
                stockiest.setLatitude(cursor.getString(colLatitude));
                lstStockiest.add(stockiest);
            } while (cursor.moveToNext());

        }

        return lstStockiest;
    }

    /**
     * Maps expense rows; amount and eligibility are read as doubles, and Flag comes from the
     * joined master row.
     */
    public List<DCRExpense> GetDCRExpenseDetailsFromCursor(Cursor cursor) {
        int colDcrId;
        int colDcrExpenseTypeId;
        int colExpenseCode;
        int colExpenseAmt;
        int colExpenseMode;
        int colExpenseClaimCode;
        int colEligibilityAmt;
        int colExpenseGroupId;
        int colRemarks;
        int colExpenseName;
        int colFlag;

        List<DCRExpense> lstExpense = new ArrayList<>();
        DCRExpense expense;
        cursor.moveToFirst();
        colDcrId = cursor.getColumnIndex(DCR_ID);
        colDcrExpenseTypeId = cursor.getColumnIndex(DCR_EXPENSE_TYPE_ID);
        colExpenseCode = cursor.getColumnIndex(DCR_EXPENSE_TYPE_CODE);
        colExpenseAmt = cursor.getColumnIndex(EXPENSE_AMOUNT);
        colExpenseMode = cursor.getColumnIndex(EXPENSE_MODE);
        colExpenseClaimCode = cursor.getColumnIndex(EXPENSE_CLAIM_CODE);
        colEligibilityAmt = cursor.getColumnIndex(ELIGIBILITY_AMOUNT);
        colExpenseGroupId = cursor.getColumnIndex(EXPENSE_GROUP_ID);
        colRemarks = cursor.getColumnIndex(REMARKS);
        colExpenseName = cursor.getColumnIndex(EXPENSE_TYPE_NAME);
        colFlag = cursor.getColumnIndex(FLAG);

        if (cursor.getCount() > 0) {
            do {
                expense = new DCRExpense();
                expense.setDCR_Id(cursor.getInt(colDcrId));
                expense.setDCR_Expense_Type_Id(cursor.getInt(colDcrExpenseTypeId));
                expense.setDCR_Expense_Type_Code(cursor.getString(colExpenseCode));
                expense.setExpense_Amount(cursor.getDouble(colExpenseAmt));
                expense.setExpense_Mode(cursor.getString(colExpenseMode));
                expense.setExpense_Claim_Code(cursor.getString(colExpenseClaimCode));
                expense.setEligibility_Amount(cursor.getDouble(colEligibilityAmt));
                expense.setExpense_Group_Id(cursor.getInt(colExpenseGroupId));
                expense.setRemarks(cursor.getString(colRemarks));
                expense.setExpense_Type_Name(cursor.getString(colExpenseName));
                expense.setFlag(cursor.getInt(colFlag));
                lstExpense.add(expense);
            } while (cursor.moveToNext());

        }

        return lstExpense;
    }


    /**
     * Clears every row from the upload tracker table; an exception propagates after the connection
     * is closed.
     */
    public void Delete() {
        try {
            DBConnectionOpen();
            String query = "DELETE FROM " + TABLE_DCR_UPLOAD_TRACKER;
            database.execSQL(query);

        } finally {
            DBConnectionClose();

        }

    }

    /**
     * Adds one tracker row per header with Status 0 and the header's id, date and flag, and SQLite
     * assigns Check_Sum_Id. ContentValues is cleared and reused for each row so no value carries
     * over.
     */
    public void InsertUploadTracker(List<DCRHeader> lstheader) {
        Log.d("DCRHeader size", "" + lstheader.size());

        DBConnectionOpen();
        ContentValues contentValues = new ContentValues();
        for (DCRHeader objectDCRMaster : lstheader) {
            contentValues.clear();

            contentValues.put(DCR_ID, objectDCRMaster.getDCR_Id());
            contentValues.put(DCR_DATE, objectDCRMaster.getDCR_Actual_Date());
            contentValues.put(STATUS, "0");
            contentValues.put(FLAG, objectDCRMaster.getFlag());

            database.insert(TABLE_DCR_UPLOAD_TRACKER, null, contentValues);
        }
        DBConnectionClose();

    }

    /**
     * Counts the child rows of one DCR per table in one query. LEFT JOINs keep the master row when
     * a table has no children, giving 0, and COUNT DISTINCT undoes the row multiplication of the
     * joins, so two accompanists and three travel places make six joined rows but counts of 2 and
     * 3. DCRActualDate is placed into the SQL as given, so the caller supplies it in a form SQLite
     * can compare.
     */
    public List<UploadDCRModel> GetUploadDCRList(String DCRId, String DCRActualDate) {
        List<UploadDCRModel> lstModel = new ArrayList<>();
        try {
            String query = " SELECT DM." + DCR_ACTUAL_DATE + " as DCR_Date,DM.Flag,DM." + DCR_STATUS + ", "
                    + "COUNT(DISTINCT DA." + DCR_ACCOMPANIST_ID + ") as Total_Accomp_Count, "
                    + "COUNT(DISTINCT DT." + DCR_TRAVEL_ID + ") as Total_Travelled_Places, "
                    + "COUNT(DISTINCT DV." + VISIT_ID + ") as Total_Doctor_Count, "
                    + "COUNT(DISTINCT DSA." + DCR_SAMPLE_ID + ") as Total_Sample_Details, "
                    + " COUNT(DISTINCT DP." + DCR_DETAILED_PRODUCTS_ID + ") as Total_Detailed_Produts, "
                    + "COUNT(DISTINCT DC." + DCR_CHEMISTS_ID + ") as Total_Chemist_Count, "
                    + "COUNT(DISTINCT DR." + DCR_RCPA_ID + ") as Total_RCPA_Count, "
                    + "COUNT(DISTINCT DST." + DCR_STOCKIEST_ID + ") as Total_Stockiest_Count, "
                    + "COUNT(DISTINCT DE." + DCR_EXPENSE_TYPE_ID + ") as Total_Expense_Count "
                    + "FROM " + TABLE_DCR_MASTER + " DM "
                    + " LEFT JOIN tran_DCR_Accompanist DA ON DM." + DCR_ID + "=DA." + DCR_ID + " "
                    + " LEFT JOIN tran_DCR_Travelled_Places DT ON DM." + DCR_ID + "=DT." + DCR_ID + " "
                    + "LEFT JOIN tran_DCR_Doctor_visit DV ON DM." + DCR_ID + "=DV." + DCR_ID + " "
                    + "LEFT JOIN tran_DCR_Sample_Details DSA ON DM." + DCR_ID + "=DSA." + DCR_ID + " "
                    + "LEFT JOIN tran_DCR_Detailed_Products DP ON DM." + DCR_ID + "=DP." + DCR_ID + " "
                    + "LEFT JOIN tran_DCR_Chemists_Visit DC ON DM." + DCR_ID + "=DC." + DCR_ID + " "
                    + "LEFT JOIN tran_DCR_RCPA_Details DR ON DM." + DCR_ID + "=DR." + DCR_ID + " "
                    + "LEFT JOIN tran_DCR_StcokiestVisit DST ON DM." + DCR_ID + "=DST." + DCR_ID + " "
                    + "LEFT JOIN tran_DCR_Expense DE ON DM." + DCR_ID + "=DE." + DCR_ID + " "
                    + "WHERE DM." + DCR_ACTUAL_DATE + "=" + DCRActualDate
                    + " AND DM." + DCR_ID + "=" + DCRId
                    + " Group By DM." + DCR_ACTUAL_DATE + ",DM." + FLAG + ",DM." + DCR_STATUS;

            // The connection opens only after the query string is built, and exceptions propagate
            // after it is closed.
            DBConnectionOpen();
            Cursor cur = database.rawQuery(query, null);
            lstModel = GetUploadDCRFromCursor(cur);
            cur.close();
        } finally {
            DBConnectionClose();
        }
        return lstModel;
    }

    /**
     * Maps the count rows into UploadDCRModel objects with date and flag as strings; a result
     * without rows gives an empty list.
     */
    public List<UploadDCRModel> GetUploadDCRFromCursor(Cursor cursor) {
        int colDCRDate;
        int colFlag;
        int colAccompanistCount;
        int colTravelledPlacesCount;
        int colDcrDoctor;
        int colSampleDetailsCount;
        int colDetailedProductsCount;
        int colDCRChemistsCount;
        int colDCRRCPACount;
        int colStokiestCount;
        int colCountExpence;
        List<UploadDCRModel> lstDCRUpload = new ArrayList<>();
        UploadDCRModel uploadModel;
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {

            colDCRDate = cursor.getColumnIndex(DCR_DATE);
            colFlag = cursor.getColumnIndex(FLAG);
            colAccompanistCount = cursor.getColumnIndex(TOTAL_ACCOMP_COUNT);
            colTravelledPlacesCount = cursor.getColumnIndex(TOTAL_TRAVELLED_PLACES);
            colDcrDoctor = cursor.getColumnIndex(TOTAL_DOCTOR_COUNT);
            colSampleDetailsCount = cursor.getColumnIndex(TOTAL_SAMPLE_DETAILS);
            colDetailedProductsCount = cursor.getColumnIndex(TOTAL_DETAILED_PRODUTS);
            colDCRChemistsCount = cursor.getColumnIndex(TOTAL_CHEMIST_COUNT);
            colDCRRCPACount = cursor.getColumnIndex(TOTAL_RCPA_COUNT);
            colStokiestCount = cursor.getColumnIndex(TOTAL_STOCKIEST_COUNT);
            colCountExpence = cursor.getColumnIndex(TOTAL_EXPENSE_COUNT);
            do {
                uploadModel = new UploadDCRModel();
                uploadModel.setDCR_Date(cursor.getString(colDCRDate));
                uploadModel.setFlag(cursor.getString(colFlag));
                uploadModel.setTotal_Accomp_Count(cursor.getInt(colAccompanistCount));
                uploadModel.setTotal_Travelled_Places(cursor.getInt(colTravelledPlacesCount));
                uploadModel.setTotal_Doctor_Count(cursor.getInt(colDcrDoctor));
                uploadModel.setTotal_Sample_Details(cursor.getInt(colSampleDetailsCount));
                uploadModel.setTotal_Detailed_Produts(cursor.getInt(colDetailedProductsCount));
                uploadModel.setTotal_Chemist_Count(cursor.getInt(colDCRChemistsCount));
                uploadModel.setTotal_RCPA_Count(cursor.getInt(colDCRRCPACount));
                uploadModel.setTotal_Stockiest_Count(cursor.getInt(colStokiestCount));
                uploadModel.setTotal_Expense_Count(cursor.getInt(colCountExpence));
                lstDCRUpload.add(uploadModel);
            } while (cursor.moveToNext());

        }
        return lstDCRUpload;
    }

    /**
     * Stores the listener held in getUploadDCRCB.
     */
    public void SetUploadDCRCB(GetUploadDCRCB getUploadDCRCB) {
        this.getUploadDCRCB = getUploadDCRCB;
    }

    public interface GetUploadDCRCB {
        void getUploadDCRSuccessCB(List<UploadDCRModel> lstuploadDCR);

        void getUploadDCRFailureCB(String message);
    }


    /**
     * Deletes every expense row of one DCR. Errors are logged, and if logging itself throws, the
     * connection is closed before the throwable propagates.
     */
    public void deleteExpensesBasedOnDCR_ID(int dcrId) {
        String thisQuery = "DELETE FROM tran_DCR_Expense WHERE " + DCR_ID + "=" + dcrId;

        try {
            DBConnectionOpen();
            database.execSQL(thisQuery);
        } catch (Throwable e) {
            try {
                Log.d("parm deleteExpenses", e.getMessage());
            } catch (Throwable th) {
                DBConnectionClose();
                Log.d("parm delete success", ">>>>>>>>");
                throw th;
            }
        }


        DBConnectionClose();
        Log.d("parm delete success", ">>>>>>>>");
    }

    /**
     * Has a side effect before its check: it deletes asset analytics rows whose
     * Played_Time_Duration is 0, then reports whether any row with is_Synced 0 remains; any
     * exception gives false.
     */
    public boolean getUnSyncedDigitalAssetAnalyticsWithoutInterface() {
        boolean hasDigitalAssetAnalytics;
        Cursor cursor = null;
        try {
            DBConnectionOpen();

            String whereClause = "Played_Time_Duration=?";
            String[] whereArgs = new String[]{"0"};
            // The delete runs before the check, so zero-duration rows are removed even when the
            // method then returns false.
            database.delete("tran_Asset_Analytics_Details",
                    whereClause,
                    whereArgs);

            // Only whether the cursor has rows matters; its contents are not read, and it is
            // closed in finally.
            String query = "select *  From  tran_Asset_Analytics_Details AAD"
                    + " WHERE AAD.is_Synced ='0'";

            cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                hasDigitalAssetAnalytics = true;
            } else {
                hasDigitalAssetAnalytics = false;
            }

        } catch (Exception e) {
            hasDigitalAssetAnalytics = false;
        } finally {
            if (cursor != null)
                cursor.close();
            DBConnectionClose();
        }
        return hasDigitalAssetAnalytics;
    }

}
