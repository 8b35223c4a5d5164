/*
 * Stores customer master data and related doctor, product, mandatory-call and download-check rows
 * in local SQLite tables, and fetches or uploads customer, approval, complaint, task and feedback
 * records through Retrofit CustomerService calls. Local methods open the shared database field
 * with DBConnectionOpen, run SQL, map the cursor through a private helper, and usually close it
 * again with DBConnectionClose. Results come back either as return values or through listener
 * fields filled by setters. A listener must be set before the method that calls it runs, because
 * no null check is made. Network methods report later, from the Retrofit callback, after the
 * method has returned.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.belvotec.hidoctor.API.model.DoctorListApprovalModel;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.complaint.TrackComplaintModel;
import com.belvotec.hidoctor.dcr.doctorVisit.MCProductModel;
import com.belvotec.hidoctor.dcr.doctorVisit.MandatoryCall;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.CMEDoctors;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.DetailedProducts;
import com.belvotec.hidoctor.models.InChamberEffectiveModel;
import com.belvotec.hidoctor.models.LandingDetails;
import com.belvotec.hidoctor.models.SplashModel;
import com.belvotec.hidoctor.models.TaskCountModel;
import com.belvotec.hidoctor.models.TaskModel;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.ArrayList;
import java.util.List;
import retrofit2.Retrofit;
import android.text.TextUtils;
import com.belvotec.hidoctor.models.GroupDoctorModel;
import com.google.gson.Gson;
import com.belvotec.hidoctor.API.service.CustomerService;
import com.belvotec.hidoctor.network.NetworkUtils;
import java.io.File;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.belvotec.hidoctor.API.model.MasterDataDownloadModel;
import com.belvotec.hidoctor.models.LstAccompanist;
import android.widget.Toast;
import com.belvotec.hidoctor.utils.DateHelper;

/**
 * Holds no static mutable state. Each instance owns its own DatabaseHandler and listener fields,
 * so a listener set on one instance does not reach another.
 */
public class CustomerRepository {
    /**
     * Used only by the failure handlers of the approval and complaint requests to log the
     * Throwable; the other paths log through android.util.Log.
     */
    private static final LogTracer LOG_TRACER = LogTracer.instance(CustomerRepository.class);
    /**
     * Table names are kept as constants, but most SQL below spells table names as literals.
     * Changing a constant here therefore does not change those queries.
     */
    public static final String TABLE_CUSTOMER = "mst_Customer";
    public static final String TABLE_INACTIVE_CUSTOMER = "mst_InActive_Customer";
    public static final String TABLE_CUSTOMER_PERSONAL_INFO = "tbl_Customer_Personal_info";
    public static final String TABLE_INACTIVE_CUSTOMER_PERSONAL_INFO = "tbl_InActive_Customer_Personal_info";
    public static final String TABLE_CALL_MANDATORY = "mst_DCR_Mandatory_Call";
    public static final String TABLE_MST_MC_DOCTOR_PRODUCT_MAPPING = "mst_MC_Doctor_Product_Mapping";
    public static final String TABLE_MISSED_DOCTORS = "mst_missed_doctor";

    /**
     * Names of the download-check table and its columns. The insert, update and select methods for
     * that table spell the same names as string literals.
     */
    public static final String TRAN_MASTER_DATA_DOWNLOAD_CHECK_API_INFO = "tran_Master_Data_Download_Check_API_Info";
    public static final String API_CHECK_DATE = "API_Check_Date";
    public static final String IS_SYNC = "Is_Sync";


    /**
     * Column names of the marketing-campaign product mapping rows. The bulk MC insert methods
     * write them, and getMCProductDetailsCursor reads the matching columns back.
     */
    public static final String MC_CODE = "MC_Code";
    public static final String MC_NAME = "MC_Name";
    public static final String PRODUCT_CODE = "Product_Code";
    public static final String PRODUCT_NAME = "Product_Name";

    /**
     * SQLite matches column names without regard to case, so this "Customer_Code" and
     * CUSTOMER_CODE below name the same column. The MC inserts use CUSTOMER_CODE.
     */
    public static final String CUSTOMER_CODE_DOCTOR_PRODUCT = "Customer_Code";
    public static final String EFFECTIVE_FROM = "Effective_From";
    public static final String EFFECTIVE_TO = "Effective_To";
    /**
     * Both constants hold the same text. The mapping insert and the region delete use
     * CUSTOMER_REGION_CODE_DOCTOR_PRODUCT.
     */
    public static final String CUSTOMER_REGION_CODE_DOCTOR_PRODUCT = "Customer_Region_Code";
    public static final String CUSTOMER_REGION_CODE = "Customer_Region_Code";
    public static final String BRAND_NAME = "Brand_Name";
    public static final String PRIORITY_ORDER = "Priority_Order";
    /**
     * Same names as EFFECTIVE_FROM and EFFECTIVE_TO, kept under separate constants for the
     * mandatory-call rows.
     */
    public static final String EFFECTIVE_FROM_CALL = "Effective_From";
    public static final String EFFECTIVE_TO_CALL = "Effective_To";

    /**
     * Upper-case column names of mst_Customer and tbl_Customer_Personal_info, matching the CREATE
     * TABLE text in Create and CreateCustomerPersonalInfo.
     */
    public static final String CUSTOMER_CODE = "CUSTOMER_CODE";
    public static final String CUSTOMER_NAME = "CUSTOMER_NAME";
    public static final String SUR_NAME = "SUR_NAME";
    public static final String REGION_CODE = "REGION_CODE";
    public static final String REGION_NAME = "REGION_NAME";
    public static final String CUSTOMER_ID = "CUSTOMER_ID";
    public static final String CUSTOMER_ENTITY_TYPE = "CUSTOMER_ENTITY_TYPE";
    public static final String HOSPITAL_NAME = "HOSPITAL_NAME";
    public static final String HOSPITAL_ADDRESS = "HOSPITAL_ADDRESS";
    public static final String MDL_NUMBER = "MDL_NUMBER";
    public static final String REGISTRATION_NO = "REGISTRATION_NO";
    public static final String PAN_NUMBER = "PAN_NUMBER";
    public static final String CATEGORY_CODE = "CATEGORY_CODE";
    public static final String CATEGORY_NAME = "CATEGORY_NAME";
    public static final String SPECIALITY_CODE = "SPECIALITY_CODE";
    public static final String SPECIALITY_NAME = "SPECIALITY_NAME";
    public static final String HOSPITAL_ACC_NO = "HOSPITAL_ACC_NO";
    public static final String LOCAL_AREA = "LOCAL_AREA";
    public static final String NOTES = "NOTES";

    public static final String ALTERNATE_NO = "ALTERNATE_NO";
    /**
     * Written in mixed case, but SQLite resolves it to the same Mobile column however a query
     * spells it.
     */
    public static final String MOBILE = "Mobile";
    public static final String ANNIVERSARY_DATE = "ANNIVERSARY_DATE";
    public static final String DOB = "DOB";
    public static final String BLOB_PHOTO_URL = "BLOB_PHOTO_URL";
    public static final String ASSISTANT_NO = "ASSISTANT_NO";
    public static final String PHOTO_URL = "PHOTO_URL";
    public static final String EMAIL_ID = "EMAIL_ID";
    /**
     * Category columns of the mandatory-call rows, spelled in mixed case unlike CATEGORY_CODE
     * above. SQLite treats both spellings as the same name.
     */
    public static final String CALL_CATEGORY_CODE = "Category_Code";
    public static final String CALL_CATEGORY_NAME = "Category_Name";

    /**
     * Columns for mandatory-call remarks (Remarks), customer counters (MC_Count,
     * Location_Skip_Count) and download-check state (Completed_Status, Skip_Count).
     */
    public static final String REMARKS = "Remarks";
    public static final String MC_COUNT = "MC_Count";
    public static final String COMPLETED_STATUS = "Completed_Status";
    public static final String SKIP_COUNT = "Skip_Count";
    public static final String IS_LOCATION_SKIP_COUNT = "Location_Skip_Count";

    /**
     * Ref_Type tells which kind of mapping a product row belongs to. The detail-product query
     * filters on it, and getDetailedProductDetailsCursor picks its section header from the same
     * value.
     */
    public static final String REF_TYPE = "Ref_Type";
    /**
     * Context used for preferences, privilege lookups, network checks, the Toast, and to build the
     * DatabaseHandler.
     */
    private Context mContext;
    /**
     * Helper that creates and opens the database. It also builds the IN-list text through
     * makePlaceholders for queries that exclude product codes or match several regions.
     */
    private DatabaseHandler dbHandler = null;
    /**
     * Null until the first DBConnectionOpen. Every local query goes through this one shared
     * handle, and DBConnectionClose dereferences it, so close must not run on an instance that
     * never opened.
     */
    private SQLiteDatabase database = null;
    /**
     * The listener fields below start null and are filled only by their setters; methods call them
     * without a null check. Each field holds one listener at a time, so the latest setter wins,
     * even for requests already in flight.
     */
    private GetCustomerDataCBListner getCustomerDataCBListner;
    private GetUserDataCBListner getUserDataCBListner;
    private Retrofit retrofit;
    private GetUserDateCBListener getUserDateCBListner;
    private GetUploadComplaintCBListener getUploadComplaintCBListener;
    private GetCustomerComplaintCBListener getCustomerComplaintCBListener;
    private GetCustomerActivityCBListener getCustomerActivityCBListener;
    private GetAPIResponseCBListener getAPIResponseCBListener;
    private GetDCRMandatoryCallCBListener getDCRMandatoryCallCBListener;
    private GetCustomerTaskCBListener getCustomerTaskCBListener;
    private GetCustomerTaskCountCBListener customerTaskCountCBListener;
    private GetBusinessCategeoryCBListener getBusinessCategeoryCBListener;
    private GetCMEDoctorsCBListener getCMEDoctorsCBListener;
    private GetMaterDataDownloadAPI getMaterDataDownloadAPI;
    private GetCustomerFollowUpsCBListener getCustomerFollowUpsCBListener;
    private GetCustomerApprovalDataCBListner getCustomerApprovalDataCBListner;
    private GetDoctorListCB getDoctorListCB;
    private GetCustomerICECBListener getCustomerICECBListener;
    private GetSplashScreenCBListener getSplashScreenCBListener;
    private GetLandingScreenCBListener getLandingScreenCBListener;
    private GetStockiestListCB getStockiestListCB;
    private GetChemistListCB getChemistListCB;
    private InsertOrUpdateCustomerPersonalCB insertOrUpdateCustomerPersonalCB;
    private getMCProductListAPI getMCProductListAPI;
    /**
     * "_Id" is also the key column of the download-check table, so MASTER_DOWNLOAD_API_ID below
     * has the same value.
     */
    public static final String MC_DOCTOR_PRODUCT_MAPPING_ID = "_Id";
    public static final String FLAG = "Flag";
    /**
     * Per-entity call count columns of mst_DCR_Mandatory_Call. bulkInsertDCRCallMandatory writes
     * them and getDCRMandatoryCallDetailFromCursor reads them.
     */
    public static final String CHEMIST_CALL_COUNT = "Chemist_Call_Count";
    public static final String STOCKIST_CALL_COUNT = "Stockist_Call_Count";
    public static final String DOCTOR_CALL_COUNT = "Doctor_Call_Count";
    public static final String HOSPITAL_CALL_COUNT = "Hospital_Call_Count";
    /**
     * Business category and division column names. The customer bulk inserts write Business_Id and
     * Business_Category_Name into mst_Customer.
     */
    public static final String BUSINESS_CATEGORY_NAME = "Business_Category_Name";
    public static final String MASTER_DOWNLOAD_API_ID = "_Id";
    public static final String BUSINESS_ID = "Business_Id";
    public static final String DIVISION_CODE = "Division_Code";
    public static final String DIVISION_NAME = "Division_Name";

    /**
     * Read once in the constructor. getCustomerData compares it with 0, so a later change to the
     * stored role is seen only by an instance created afterwards.
     */
    private int USER_ROLE = 0;


    /**
     * Building the DatabaseHandler does not open the database; the first DBConnectionOpen does.
     */
    public CustomerRepository(Context context) {
        mContext = context;
        dbHandler = new DatabaseHandler(mContext);
        USER_ROLE = PreferenceUtils.getRole(mContext);
    }

    /**
     * Receives the customer lists from the customer-download requests, the missed-doctor request
     * and the local photo-URL read. The failure text is either a fixed message or the server
     * status and message.
     */
    public interface GetCustomerDataCBListner {
        void GetCustomerDataFailureCB(String errorMesg);

        void GetCustomerDataSuccessCB(List<Customer> customers);
    }

    /**
     * Receives the users returned by getUnderUserDetails, or a fixed failure message.
     */
    public interface GetUserDataCBListner {
        void GetUserDataFailureCB(String errorMesg);

        void GetUserDataSuccessCB(List<User> user);
    }

    /**
     * Stored by setGetLastUpdatePasswordDetails.
     */
    public interface GetUserDateCBListener {
        void getUserFailureCB(String errorMesg);

        void getUserSuccessCB(APIResponse response);
    }

    /**
     * Receives the result of uploadCustomerComplaint. Despite its parameter name, the second
     * argument is the server message.
     */
    public interface GetUploadComplaintCBListener {
        void GetCustomerComplaintDataFailureCB(String errorMesg);

        void GetCustomerComplaintDataSuccessCB(List<Customer> customers, String complaintcount);
    }

    /**
     * Receives the complaints returned by getCustomerComplaint together with the server message.
     */
    public interface GetCustomerComplaintCBListener {
        void GetCustomerComplaintDataFailureCB(String errorMesg);

        void GetCustomerComplaintDataSuccessCB(List<TrackComplaintModel> trackComplaintModelList, String complaintStatus);
    }

    /**
     * Receives the activity rows from getCustomerCallAndMCActivity, or a status, null-body or
     * transport failure text.
     */
    public interface GetCustomerActivityCBListener {
        void GetCustomerActivityDataFailureCB(String errorMesg);

        void GetCustomerActivityDataSuccessCB(List<DCRActivityModel> dcrActivityModels);
    }

    /**
     * Receives the raw response of sendFeedback, updateTasks and updateTask. Success means only
     * that the body was not null, so the listener must inspect the status itself.
     */
    public interface GetAPIResponseCBListener {
        void GetAPIResponseCBListenerFailureCB(String errorMesg);

        void GetAPIResponseCBListenerSuccessCB(APIResponse apiResponse);
    }

    /**
     * Receives the mandatory-call rules from the no-argument getDCRMandatoryCallDetail request.
     */
    public interface GetDCRMandatoryCallCBListener {
        void GetDCRMandatoryCallFailureCB(String errorMesg);

        void GetDCRMandatoryCallSuccessCB(List<MandatoryCall> mandatoryCalls);
    }

    /**
     * Shared by getTasks, getUserTasks, getTaskHistory and getTasksId. A screen running two of
     * them at once cannot tell from the callback which one answered.
     */
    public interface GetCustomerTaskCBListener {
        void GetCustomerTaskDataFailureCB(String errorMesg);

        void GetCustomerTaskDataSuccessCB(List<TaskModel> task);
    }

    /**
     * Receives the task counts from getTaskCount.
     */
    public interface GetCustomerTaskCountCBListener {
        void GetCustomerTaskCountDataFailureCB(String errorMesg);

        void GetCustomerTaskCountDataSuccessCB(List<TaskCountModel> taskCounts);
    }

    /**
     * Receives the business categories fetched by getCustomerBusinessCategory.
     */
    public interface GetBusinessCategeoryCBListener {
        void GetBusinessCategoryFailureCB(String errorMesg);

        void GetBusinessCategorySuccessCB(List<DCRActivityModel.CustomerBusinessCategory> mCustomerCategory);
    }

    /**
     * Receives the doctors fetched by getCMEDoctors, or a status, null-body, transport or
     * no-network message.
     */
    public interface GetCMEDoctorsCBListener {
        void GetCMEDoctorsDataFailureCB(String errorMesg);

        void GetCMEDoctorsDataSuccessCB(List<CMEDoctors> listDoctors);
    }

    /**
     * Receives the responses of getMasterDataDownloadApiCheck and
     * getMasterDataDownloadApiCheckUpdate. The first passes the body through even when it is null.
     */
    public interface GetMaterDataDownloadAPI {
        void getDataFailureCB(String errorMesg);

        void getDataSuccessCB(APIResponse response);
    }


    /**
     * Shared by getFollowUpsData and getEventDetails, both of which return TaskModel rows.
     */
    public interface GetCustomerFollowUpsCBListener {
        void GetCustomerFollowUpsDataFailureCB(String errorMesg);

        void GetCustomerFollowUpsDataSuccessCB(List<TaskModel> followUps);
    }

    /**
     * Receives doctor approval lists. The message is empty for the two list requests and carries
     * the server message after uploadApprovedDoctors.
     */
    public interface GetCustomerApprovalDataCBListner {
        void GetCustomerApprovalDataFailureCB(String errorMesg);

        void GetCustomerApprovalDataSuccessCB(List<DoctorListApprovalModel> customers, String message);
    }

    /**
     * The most widely used listener: local doctor and chemist queries, the async bulk insert, the
     * CME list and both personal-info uploads report here. Local methods call it before returning;
     * the uploads call it from the Retrofit callback.
     */
    public interface GetDoctorListCB {
        void GetDoctorListFailureCB(String errorMesg);

        void GetDoctorListSuccessCB(List<Customer> customers);
    }


    /**
     * Shared by getQuestionAndAnswer, getJointWorkDates, getFeedbackHistory and
     * getFeedbackHistoryDetails, which all return InChamberEffectiveModel rows.
     */
    public interface GetCustomerICECBListener {
        void GetCustomerICEDataFailureCB(String errorMesg);

        void GetCustomerICEDataSuccessCB(List<InChamberEffectiveModel> mInChamberEffectiveModelList);
    }

    /**
     * Receives the splash rows from getSplashScreen, or one fixed failure text.
     */
    public interface GetSplashScreenCBListener {
        void GetSplashScreenFailureCB(String errorMesg);

        void GetSplashScreenSuccessCB(List<SplashModel> mSplashModels);
    }

    /**
     * Receives the landing rows from getLandingScreen, or one fixed failure text.
     */
    public interface GetLandingScreenCBListener {
        void GetLandingScreenFailureCB(String errorMesg);

        void GetLandingScreenSuccessCB(List<LandingDetails> mLandingDetails);
    }

    /**
     * Receives the stockist rows of getStockiest and getStockiestForRaiseComplaint.
     */
    public interface GetStockiestListCB {
        void GetStockiestListFailureCB(String errorMesg);

        void GetStockiestListSuccessCB(List<Customer> customers);
    }

    /**
     * Receives the chemist rows of getChemists.
     */
    public interface GetChemistListCB {
        void GetChemistListFailureCB(String errorMesg);

        void GetChemistListSuccessCB(List<Customer> customers);
    }
    /**
     * Used by two unrelated writers. bulkInsertMCProductMappingSync passes the number of rows it
     * tried to insert; insertMasterDataDownloadInfo passes the new row id, which
     * SQLiteDatabase.insert returns as -1 on failure.
     */
    public interface InsertOrUpdateCustomerPersonalCB {
        void getInsertOrUpDateCustomerPersonalFailureCB(String errorMsg);

        void getInsertOrUpDateCustomerPersonalSuccessCB(int count);
    }


    /**
     * Receives the MC product lists from getMCProductCountAPI and getMCProductDetailsAPI.
     */
    public interface getMCProductListAPI {
        void getDataFailureCB(String errorMesg);

        void getDataSuccessCB(List<MCProductModel> apiResponse);
    }


    /**
     * SQLiteOpenHelper hands back the same database object while it stays open. A helper that
     * opened and closed on its own inside another method would therefore close the caller's handle
     * too, so the private helpers used inside a bulk insert read through the field as it is.
     */
    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }


    /**
     * Closing lets the next DBConnectionOpen get a fresh handle. Calling this twice in a row is
     * harmless, because isOpen is checked first.
     */
    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * Writes one mapping row per model and closes the connection even when an insert throws. A
     * rejected row makes insert return -1 rather than throw, so the loop carries on. No
     * transaction wraps the loop, so each row is committed on its own.
     */
    public void bulkInsertMCProductMapping(List<MCProductModel> list) {
        DBConnectionOpen();
        try {
            // One ContentValues is reused for every row. The clear() at the start of each pass
            // keeps a value from the previous model out of the next row.
            ContentValues contentValues = new ContentValues();
            for (MCProductModel mcProductModel : list) {
                contentValues.clear();
                contentValues.put(MC_CODE, mcProductModel.getMC_Code());
                contentValues.put(MC_NAME, mcProductModel.getMC_Name());
                contentValues.put(CUSTOMER_REGION_CODE_DOCTOR_PRODUCT, mcProductModel.getCustomer_Region_Code());
                contentValues.put(PRODUCT_CODE, mcProductModel.getProduct_Code());
                contentValues.put(PRODUCT_NAME, mcProductModel.getProduct_Name());
                contentValues.put(BRAND_NAME, mcProductModel.getBrand_Name());
                contentValues.put(BRAND_NAME, mcProductModel.getBrand_Name());
                contentValues.put(REF_TYPE, mcProductModel.getRef_Type());
                contentValues.put(CUSTOMER_CODE, mcProductModel.getCustomer_Code());
                // A priority of 0 means unranked and is stored as 9999, so ranked rows come first
                // in the ascending Priority_Order sort. Priorities 2, 0 and 1 are stored as 2,
                // 9999 and 1 and read back in the order 1, 2, 9999. The model passed in is changed
                // too.
                if (mcProductModel.getPriority_Order() == 0) {
                    mcProductModel.setPriority_Order(9999);
                    contentValues.put(PRIORITY_ORDER, mcProductModel.getPriority_Order());
                } else {
                    contentValues.put(PRIORITY_ORDER, mcProductModel.getPriority_Order());
                }
                contentValues.put(EFFECTIVE_FROM, mcProductModel.getEffective_From());
                contentValues.put(EFFECTIVE_TO, mcProductModel.getEffective_To());
                database.insert(TABLE_MST_MC_DOCTOR_PRODUCT_MAPPING, null, contentValues);
            }
        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Writes the same rows as bulkInsertMCProductMapping, but reports the outcome to
     * insertOrUpdateCustomerPersonalCB instead of throwing. SetInsertOrUpdateCustomerPersonalCB
     * must therefore be called first.
     */
    public void bulkInsertMCProductMappingSync(List<MCProductModel> list) {
        DBConnectionOpen();
        try {
            int mCount = 0;
            ContentValues contentValues = new ContentValues();
            for (MCProductModel mcProductModel : list) {
                contentValues.clear();
                contentValues.put(MC_CODE, mcProductModel.getMC_Code());
                contentValues.put(MC_NAME, mcProductModel.getMC_Name());
                contentValues.put(CUSTOMER_REGION_CODE_DOCTOR_PRODUCT, mcProductModel.getCustomer_Region_Code());
                contentValues.put(PRODUCT_CODE, mcProductModel.getProduct_Code());
                contentValues.put(PRODUCT_NAME, mcProductModel.getProduct_Name());
                contentValues.put(CUSTOMER_CODE, mcProductModel.getCustomer_Code());
                contentValues.put(BRAND_NAME, mcProductModel.getBrand_Name());
                contentValues.put(REF_TYPE, mcProductModel.getRef_Type());
                if (mcProductModel.getPriority_Order() == 0) {
                    mcProductModel.setPriority_Order(9999);
                    contentValues.put(PRIORITY_ORDER, mcProductModel.getPriority_Order());
                } else {
                    contentValues.put(PRIORITY_ORDER, mcProductModel.getPriority_Order());
                }
                contentValues.put(EFFECTIVE_FROM, mcProductModel.getEffective_From());
                contentValues.put(EFFECTIVE_TO, mcProductModel.getEffective_To());
                database.insert(TABLE_MST_MC_DOCTOR_PRODUCT_MAPPING, null, contentValues);
                // Counts loop passes, not stored rows. A rejected insert returns -1 without
                // throwing, so five models report 5 even when one was refused.
                mCount++;
            }
            insertOrUpdateCustomerPersonalCB.getInsertOrUpDateCustomerPersonalSuccessCB(mCount);
        } catch (Exception ex) {
            insertOrUpdateCustomerPersonalCB.getInsertOrUpDateCustomerPersonalFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Removes the mapping rows of one customer region; rows of other regions stay. Errors are
     * logged, not rethrown, and the connection is closed either way.
     */
    public void deleteMcProductMappingProducts(String CustomerRegionCode) {
        String stringQuery = "Delete from  " + TABLE_MST_MC_DOCTOR_PRODUCT_MAPPING + " where " + CUSTOMER_REGION_CODE_DOCTOR_PRODUCT + "=?";
        try {
            DBConnectionOpen();
            // String.valueOf turns a null region into the text "null", which matches no ordinary
            // row, so a null argument deletes nothing.
            database.execSQL(stringQuery, new Object[]{String.valueOf(CustomerRegionCode)});
        } catch (Exception e) {
            Log.d("Get Customer Error", e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }




    /**
     * Empties the whole mapping table. Any exception is swallowed without a log, so the caller
     * cannot tell a failed delete from a successful one.
     */
    public void deleteAllMCDoctorProductMappingData() {
        try {
            DBConnectionOpen();
            database.delete(TABLE_MST_MC_DOCTOR_PRODUCT_MAPPING, null, null);
        } catch (Exception exception) {
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Reads the campaign products mapped to one doctor for a call date. Rows come from
     * mst_Doctor_Product_Mapping joined to mst_MC_Header by campaign code, limited to
     * MARKETING_CAMPAIGN headers whose effective window contains callDate and to the user's region
     * from preferences. Any error yields the empty list.
     */
    public List<MCProductModel> getMCProductMappingDetails(String customerCode, String customerRegionCode, String callDate) {
        List<MCProductModel> mcProductModelList = new ArrayList<>();
        // DATE() yields NULL for text it cannot parse, so callDate and the stored dates must be in
        // a form SQLite reads, such as YYYY-MM-DD; otherwise every row drops out. The join
        // condition sits in WHERE, which SQLite treats like an ON clause.
        String stringQuery = "seleCT DPM.*,Campaign_Name,MH.Effective_To,MH.Effective_From from mst_Doctor_Product_Mapping DPM inner join mst_MC_Header MH where customer_code=? and MH.Campaign_Code=DPM.MC_Code AND customer_region_code=? and mapped_region_code=? And MH.ref_type='MARKETING_CAMPAIGN' And DATE (MH.Effective_From) <=? And  DATE (MH.Effective_To) >=? order by Priority_Order ASC";
        // The order must follow the ? markers: customer code, customer region, mapped (user)
        // region, then callDate twice for the lower and upper bounds.
        String[] queryArgs = {String.valueOf(customerCode), String.valueOf(customerRegionCode),
                String.valueOf(PreferenceUtils.getRegionCode(mContext)), String.valueOf(callDate), String.valueOf(callDate)};
        try {
            DBConnectionOpen();
            Log.d("Customer Personal Query", stringQuery);
            Cursor cursor = database.rawQuery(stringQuery, queryArgs);
            // The cursor carries Campaign_Name, which getMCProductDetailsCursor stores as the
            // model's MC_Name.
            mcProductModelList = getMCProductDetailsCursor(cursor);
            cursor.close();
        } catch (Exception e) {
        }
        return mcProductModelList;
    }


    /**
     * Lists ACTIVITY-type products mapped to a doctor for one ref type and call date, leaving out
     * codes already shown. GROUP BY Product_Code keeps one row per product even when several
     * mapping rows share it. An error yields the empty list.
     */
    public List<DetailedProducts> getMCProductMappingDetailsWithRefType(String customerCode, String customerRegionCode, String refType, List<String> alreadyMappedProductCodesList, String callDate) {
        List<DetailedProducts> mcProductModelList = new ArrayList<>();

        String stringQuery = "SELECT  * FROM mst_Doctor_Product_Mapping MCP INNER JOIN mst_Detail_Products MP" +
                " WHERE MCP.Product_Code NOT IN  (" + dbHandler.makePlaceholders(alreadyMappedProductCodesList, true) + ") AND Customer_Region_Code = ?"
                + " AND Customer_Code =? AND Ref_Type  = ? And Mapped_Region_Code =?"
                + " And MP.Product_Code = MCP.Product_Code And MP.Product_Type_Name='ACTIVITY' And DATE (Effective_From) <=? And DATE(Effective_To) >=? " +
                "GROUP  BY MCP.Product_Code";
        // Six values fill the six ? markers written in the query text, in order: customer region,
        // customer code, ref type, user region, then callDate for both date bounds.
        String[] queryArgs = {String.valueOf(customerRegionCode), String.valueOf(customerCode), String.valueOf(refType),
                String.valueOf(PreferenceUtils.getRegionCode(mContext)), String.valueOf(callDate), String.valueOf(callDate)};

        try {
            DBConnectionOpen();
            Log.d("Customer Personal Query", stringQuery);
            Cursor cursor = database.rawQuery(stringQuery, queryArgs);
            // refType is passed on so the first item's header can name the section.
            mcProductModelList = getDetailedProductDetailsCursor(cursor, refType);
            cursor.close();
        } catch (Exception e) {
        }
        return mcProductModelList;
    }

    /**
     * Builds the display list for a detail-product section. Only the first item gets a header
     * label, made singular or plural from the total row count. The doctor caption privilege is
     * read up front, even when the cursor is empty.
     */
    private List<DetailedProducts> getDetailedProductDetailsCursor(Cursor cursor, String refType) {
        List<DetailedProducts> toGetActivityProductsList = new ArrayList<>();
        PrivilegeUtil mPrivilegeUtil = new PrivilegeUtil(mContext);
        String doctor_Caption_name = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            boolean first = false;
            do {
                DetailedProducts mDetailedProducts = new DetailedProducts();
                // Only the first product carries the section header label
                if (!first) {
                    // With refType "MARKETING_CAMPAIGN", 3 rows give "Marketing Campaign
                    // Product's" and 1 row gives "Marketing Campaign Product". "TARGET_MAPPING"
                    // gives the Target labels, and any other value prefixes the doctor caption to
                    // " Mapping Product's". A null refType throws here.
                    if (refType.equalsIgnoreCase("MARKETING_CAMPAIGN")) {
                        if (cursor.getCount() > 1) {
                            mDetailedProducts.setHeaderLabel("Marketing Campaign Product's");
                        } else {
                            mDetailedProducts.setHeaderLabel("Marketing Campaign Product");
                        }
                    } else if (refType.equalsIgnoreCase("TARGET_MAPPING")) {
                        if (cursor.getCount() > 1) {
                            mDetailedProducts.setHeaderLabel("Target Product's");
                        } else {
                            mDetailedProducts.setHeaderLabel("Target Product");
                        }
                    } else {
                        if (cursor.getCount() > 1) {
                            mDetailedProducts.setHeaderLabel(doctor_Caption_name + " Mapping Product's");
                        } else {
                            mDetailedProducts.setHeaderLabel(doctor_Caption_name + " Mapping Product");
                        }
                    }
                    first = true;
                }
                // Each column looked up by name must be present. The select uses *, so the cursor
                // carries the columns of both joined tables.
                mDetailedProducts.setProduct_Name(cursor.getString(cursor.getColumnIndex(PRODUCT_NAME)));
                mDetailedProducts.setProduct_Code(cursor.getString(cursor.getColumnIndex(PRODUCT_CODE)));
                mDetailedProducts.setMC_Code(cursor.getString(cursor.getColumnIndex(MC_CODE)));
                mDetailedProducts.setRef_Type(cursor.getString(cursor.getColumnIndex(REF_TYPE)));
                toGetActivityProductsList.add(mDetailedProducts);
            } while (cursor.moveToNext());
        }
        return toGetActivityProductsList;
    }


    /**
     * Lists a doctor's mapped products outside alreadyMappedProductCodesList, with no date or
     * ref-type filter and one row per product code. Errors are logged and the empty list is
     * returned.
     */
    public List<DetailedProducts> getDoctorProductMappingDetails(String customerCode, String customerRegionCode, List<String> alreadyMappedProductCodesList) {
        List<DetailedProducts> mcProductModelList = new ArrayList<>();

        String stringQuery = "SELECT MCP._Id, MCP.Customer_Code, MCP.Customer_Region_Code," + "MCP.Product_Code,MCP.Product_Name,MCP.Brand_Name,MCP.Priority_Order" +
                "  FROM mst_Doctor_Product_Mapping MCP " +
                "WHERE MCP.Product_Code NOT IN (" + dbHandler.makePlaceholders(alreadyMappedProductCodesList, true) + ") AND Customer_Region_Code= ?"
                + " AND Customer_Code = ? And  Mapped_Region_Code =? " +
                "GROUP BY  MCP.Product_Code";
        // Three values for the three ? markers: customer region, customer code, then the user's
        // region from preferences.
        String[] queryArgs = {String.valueOf(customerRegionCode), String.valueOf(customerCode),
                String.valueOf(PreferenceUtils.getRegionCode(mContext))};

        try {
            DBConnectionOpen();
            Log.d("Customer Personal Query", stringQuery);
            Cursor cursor = database.rawQuery(stringQuery, queryArgs);
            mcProductModelList = getDoctorDetailedProductDetailsCursor(cursor);
            cursor.close();
        } catch (Exception e) {
            Log.d("EXCE", e.getMessage());
        }
        return mcProductModelList;
    }

    /**
     * Follows the header rule of getDetailedProductDetailsCursor, but always uses the doctor
     * caption form because these rows carry no ref type. Only product name and code are filled.
     */
    private List<DetailedProducts> getDoctorDetailedProductDetailsCursor(Cursor cursor) {
        List<DetailedProducts> toGetActivityProductsList = new ArrayList<>();
        PrivilegeUtil mPrivilegeUtil = new PrivilegeUtil(mContext);
        String doctor_Caption_name = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            boolean first = false;
            do {
                DetailedProducts mDetailedProducts = new DetailedProducts();
                if (!first) {

                    if (cursor.getCount() > 1) {
                        mDetailedProducts.setHeaderLabel(doctor_Caption_name + " Mapping Product's");
                    } else {
                        mDetailedProducts.setHeaderLabel(doctor_Caption_name + " Mapping Product");
                    }

                    first = true;
                }
                mDetailedProducts.setProduct_Name(cursor.getString(cursor.getColumnIndex(PRODUCT_NAME)));
                mDetailedProducts.setProduct_Code(cursor.getString(cursor.getColumnIndex(PRODUCT_CODE)));

                toGetActivityProductsList.add(mDetailedProducts);
            } while (cursor.moveToNext());
        }
        return toGetActivityProductsList;
    }



    /**
     * Column indices are looked up once, since every row of a cursor shares them. Each named
     * column must be present; Campaign_Name fills MC_Name.
     */
    private List<MCProductModel> getMCProductDetailsCursor(Cursor cursor) {

        List<MCProductModel> mc_productlist = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int lmc_codeIndex = cursor.getColumnIndex("MC_Code");
            int lmc_campaignName = cursor.getColumnIndex("Campaign_Name");
            int lcustomerRegionCodeIndex = cursor.getColumnIndex("Customer_Region_Code");
            int lProductCodeIndex = cursor.getColumnIndex("Product_Code");
            int lProductNameIndex = cursor.getColumnIndex("Product_Name");
            int lBrandNameIndex = cursor.getColumnIndex("Brand_Name");
            int lPriorityOrderIndex = cursor.getColumnIndex("Priority_Order");
            int lEffectiveFromIndex = cursor.getColumnIndex("Effective_From");
            int lEffectiveToIndex = cursor.getColumnIndex("Effective_To");
            int lRefTypeIndex = cursor.getColumnIndex("Ref_Type");
            do {
                MCProductModel productModel = new MCProductModel();
                productModel.setMC_Code(cursor.getString(lmc_codeIndex));
                productModel.setMC_Name((cursor.getString(lmc_campaignName)));
                productModel.setCustomer_Region_Code(cursor.getString(lcustomerRegionCodeIndex));
                productModel.setBrand_Name(cursor.getString(lBrandNameIndex));
                productModel.setPriority_Order(cursor.getInt(lPriorityOrderIndex));
                productModel.setProduct_Code(cursor.getString(lProductCodeIndex));
                productModel.setProduct_Name(cursor.getString(lProductNameIndex));
                productModel.setEffective_From(cursor.getString(lEffectiveFromIndex));
                productModel.setEffective_To(cursor.getString(lEffectiveToIndex));
                productModel.setRef_Type(cursor.getString(lRefTypeIndex));
                mc_productlist.add(productModel);
            } while (cursor.moveToNext());
        }
        return  mc_productlist;
    }


    /**
     * Opens and closes its own connection, unlike getMaxCustomerId, so it can be called outside a
     * bulk insert. MAX over an empty table returns one NULL row, which getInt reads as 0; with ids
     * 1 to 350 stored it returns 350. Errors are swallowed and give 0.
     */
    public int getMaxCustomerCountId() {
        Cursor cursor = null;
        int nCustomerId = 0;
        try {
            DBConnectionOpen();
            String Query = "SELECT MAX(Customer_Id) As MaxCustomerId FROM mst_Customer ";
            cursor = database.rawQuery(Query, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int Index = cursor.getColumnIndex("MaxCustomerId");
                nCustomerId = cursor.getInt(Index);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DBConnectionClose();
        }

        return nCustomerId;
    }


    /**
     * Stores a batch of customers in mst_Customer and tbl_Customer_Personal_info under matching
     * CUSTOMER_ID values, which the personal-info queries join on. A first batch (continueReading
     * false) wipes both tables; later batches pass true and append. Exceptions reach the caller
     * after the connection closes, and a null continueReading throws when unboxed.
     */
    public void CustomersDataBulkInsert(List<Customer> customersList, Boolean continueReading) {

        DBConnectionOpen();
        ContentValues customerValues = null;
        ContentValues customerInfoValues = null;

        try {

            // When appending, numbering resumes from MAX(Customer_Id) on the already open
            // connection. With rows 1 to 500 stored, a batch of 200 gets ids 501 to 700; after a
            // wipe, numbering starts at 1.
            int nCustomerId = 0;
            if (!continueReading) {
                database.delete("mst_Customer", null, null);
                database.delete("tbl_Customer_Personal_info", null, null);
            } else {
                nCustomerId = getMaxCustomerId();
            }

            customerValues = new ContentValues();
            for (Customer customer : customersList) {
                customerValues.clear();

                // Pre-increment: the first row gets the previous maximum plus one, and nCustomerId
                // ends each pass holding the id just written.
                customerValues.put("CUSTOMER_ID", ++nCustomerId);
                customerValues.put("CUSTOMER_CODE", customer.getCustomer_Code());
                customerValues.put("CUSTOMER_NAME", customer.getCustomer_Name());
                customerValues.put("CUSTOMER_ENTITY_TYPE", customer.getCustomer_Entity_Type());
                customerValues.put("REGION_CODE", customer.getRegion_Code());
                customerValues.put("REGION_NAME", customer.getRegion_Name());
                customerValues.put("MDL_NUMBER", customer.getMDL_Number());
                customerValues.put("SPECIALITY_CODE", customer.getSpeciality_Code());
                customerValues.put("CATEGORY_CODE", customer.getCategory_Code());
                customerValues.put("LOCAL_AREA", customer.getLocal_Area());
                customerValues.put("Mobile", customer.getMobile());
                customerValues.put("HOSPITAL_NAME", customer.getHospital_Name());
                customerValues.put("SUR_NAME", customer.getSur_Name());
                customerValues.put("SPECIALITY_NAME", customer.getSpeciality_Name());
                customerValues.put("CATEGORY_NAME", customer.getCategory_Name());
                customerValues.put("Business_Id", customer.getBusiness_Category_Id());
                customerValues.put("Business_Category_Name", customer.getBusiness_Category_Name());
                customerValues.put("MC_Count", customer.getMC_Count());
                // A new row starts with no skipped locations and not waiting to sync.
                // updateLocationSkipCount later changes both, and
                // getDoctorLocationSkipBasedOnSyncCode picks up rows with Is_Sync 1.
                customerValues.put("Location_Skip_Count",0);
                customerValues.put("Is_Sync",0);

                database.insert("mst_Customer", null, customerValues);

                // A new ContentValues is built for each personal-info row, while customerValues is
                // reused. Either way, each insert sees only the current customer's values.
                customerInfoValues = new ContentValues();
                // Same id as the mst_Customer row just written, because nCustomerId was already
                // incremented. The CUSTOMER_ID joins depend on this pairing.
                customerInfoValues.put("CUSTOMER_ID", nCustomerId);
                customerInfoValues.put("CUSTOMER_CODE", customer.getCustomer_Code());
                customerInfoValues.put("REGION_CODE", customer.getRegion_Code());
                customerInfoValues.put("PAN_NUMBER", customer.getPan_Number());
                customerInfoValues.put("DOB", customer.getDOB());
                customerInfoValues.put("ANNIVERSARY_DATE", customer.getAnniversary_Date());
                customerInfoValues.put("ALTERNATE_NO", customer.getAlternate_No());
                customerInfoValues.put("ASSISTANT_NO", customer.getAssistant_No());
                customerInfoValues.put("REGISTRATION_NO", customer.getRegistration_No());
                customerInfoValues.put("EMAIL_ID", customer.getEmail_Id());
                // The downloaded photo URL is stored in BLOB_PHOTO_URL. PHOTO_URL is not written
                // here; updatePhotoURL sets it later.
                customerInfoValues.put("BLOB_PHOTO_URL", customer.getPhoto_URL());
                customerInfoValues.put("HOSPITAL_NAME", customer.getHospital_Name());
                customerInfoValues.put("HOSPITAL_ADDRESS", customer.getHospital_Address());
                customerInfoValues.put("NOTES", customer.getNotes());
                customerInfoValues.put("HOSPITAL_ACC_NO", customer.getHospital_Account_Number());

                database.insert("tbl_Customer_Personal_info", null, customerInfoValues);

            }


        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Same batching and numbering as CustomersDataBulkInsert, applied to the in-active tables. The
     * personal-info row written here carries no PAN_NUMBER.
     */
    public void InActiveCustomersDataBulkInsert(List<Customer> customersList, Boolean continueReading) {

        DBConnectionOpen();
        ContentValues customerValues = null;
        ContentValues customerInfoValues = null;

        try {

            int customer_id=0;
            if (!continueReading) {
                database.delete("mst_InActive_Customer", null, null);
                database.delete("tbl_InActive_Customer_Personal_info", null, null);
            }
            else {
                // When continuing, numbering resumes after getMaxInActiveCustomerId().
                customer_id = getMaxInActiveCustomerId();
            }
            customerValues = new ContentValues();
            for (Customer customer : customersList) {
                customerValues.clear();
                // Incremented before use, so after a wipe the first customer gets id 1.
                customer_id++;

                customerValues.put("CUSTOMER_ID", customer_id);
                customerValues.put("CUSTOMER_CODE", customer.getCustomer_Code());
                customerValues.put("CUSTOMER_NAME", customer.getCustomer_Name());
                customerValues.put("CUSTOMER_ENTITY_TYPE", customer.getCustomer_Entity_Type());
                customerValues.put("REGION_CODE", customer.getRegion_Code());
                customerValues.put("REGION_NAME", customer.getRegion_Name());
                customerValues.put("MDL_NUMBER", customer.getMDL_Number());
                customerValues.put("SPECIALITY_CODE", customer.getSpeciality_Code());
                customerValues.put("CATEGORY_CODE", customer.getCategory_Code());
                customerValues.put("LOCAL_AREA", customer.getLocal_Area());
                customerValues.put("Mobile", customer.getMobile());
                customerValues.put("HOSPITAL_NAME", customer.getHospital_Name());
                customerValues.put("SUR_NAME", customer.getSur_Name());
                customerValues.put("SPECIALITY_NAME", customer.getSpeciality_Name());
                customerValues.put("CATEGORY_NAME", customer.getCategory_Name());
                customerValues.put("Business_Id", customer.getBusiness_Category_Id());
                customerValues.put("Business_Category_Name", customer.getBusiness_Category_Name());
                customerValues.put("MC_Count", customer.getMC_Count());
                customerValues.put("Location_Skip_Count",0);
                customerValues.put("Is_Sync",0);

                database.insert("mst_InActive_Customer", null, customerValues);

                customerInfoValues = new ContentValues();
                customerInfoValues.put("CUSTOMER_ID", customer_id);
                customerInfoValues.put("CUSTOMER_CODE", customer.getCustomer_Code());
                customerInfoValues.put("REGION_CODE", customer.getRegion_Code());
                customerInfoValues.put("DOB", customer.getDOB());
                customerInfoValues.put("ANNIVERSARY_DATE", customer.getAnniversary_Date());
                customerInfoValues.put("ALTERNATE_NO", customer.getAlternate_No());
                customerInfoValues.put("ASSISTANT_NO", customer.getAssistant_No());
                customerInfoValues.put("REGISTRATION_NO", customer.getRegistration_No());
                customerInfoValues.put("EMAIL_ID", customer.getEmail_Id());
                customerInfoValues.put("BLOB_PHOTO_URL", customer.getPhoto_URL());
                customerInfoValues.put("HOSPITAL_NAME", customer.getHospital_Name());
                customerInfoValues.put("HOSPITAL_ADDRESS", customer.getHospital_Address());
                customerInfoValues.put("NOTES", customer.getNotes());
                customerInfoValues.put("HOSPITAL_ACC_NO", customer.getHospital_Account_Number());

                database.insert("tbl_InActive_Customer_Personal_info", null, customerInfoValues);

            }

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Writes the same tables as CustomersDataBulkInsert but reports through getDoctorListCB
     * instead of throwing, so setGetDoctorListCB must be called first. This version writes no
     * Mobile, MC_Count or PAN_NUMBER.
     */
    public void CustomersDataBulkInsertAsync(List<Customer> customersList, Boolean continueReading) {

        DBConnectionOpen();
        ContentValues customerValues = null;
        ContentValues customerInfoValues = null;

        try {

            int nCustomerId=0;
            if (!continueReading) {
                // With continueReading false, mst_Customer and tbl_Customer_Personal_info are cleared here.
                database.delete("mst_Customer", null, null);
                database.delete("tbl_Customer_Personal_info", null, null);
            }
            else {
                nCustomerId = getMaxCustomerId();
            }

            customerValues = new ContentValues();
            for (Customer customer : customersList) {
                customerValues.clear();
                nCustomerId++;


                customerValues.put("CUSTOMER_ID", nCustomerId);
                customerValues.put("CUSTOMER_CODE", customer.getCustomer_Code());
                customerValues.put("CUSTOMER_NAME", customer.getCustomer_Name());
                customerValues.put("CUSTOMER_ENTITY_TYPE", customer.getCustomer_Entity_Type());
                customerValues.put("REGION_CODE", customer.getRegion_Code());
                customerValues.put("REGION_NAME", customer.getRegion_Name());
                customerValues.put("MDL_NUMBER", customer.getMDL_Number());
                customerValues.put("SPECIALITY_CODE", customer.getSpeciality_Code());
                customerValues.put("CATEGORY_CODE", customer.getCategory_Code());
                customerValues.put("LOCAL_AREA", customer.getLocal_Area());
                customerValues.put("HOSPITAL_NAME", customer.getHospital_Name());
                customerValues.put("SUR_NAME", customer.getSur_Name());
                customerValues.put("SPECIALITY_NAME", customer.getSpeciality_Name());
                customerValues.put("CATEGORY_NAME", customer.getCategory_Name());
                customerValues.put("Business_Id", customer.getBusiness_Category_Id());
                customerValues.put("Business_Category_Name", customer.getBusiness_Category_Name());
                customerValues.put("Location_Skip_Count",0);
                customerValues.put("Is_Sync",0);
                database.insert("mst_Customer", null, customerValues);

                customerInfoValues = new ContentValues();
                customerInfoValues.put("CUSTOMER_ID", nCustomerId);
                customerInfoValues.put("CUSTOMER_CODE", customer.getCustomer_Code());
                customerInfoValues.put("REGION_CODE", customer.getRegion_Code());
                customerInfoValues.put("DOB", customer.getDOB());
                customerInfoValues.put("ANNIVERSARY_DATE", customer.getAnniversary_Date());
                customerInfoValues.put("ALTERNATE_NO", customer.getAlternate_No());
                customerInfoValues.put("ASSISTANT_NO", customer.getAssistant_No());
                customerInfoValues.put("REGISTRATION_NO", customer.getRegistration_No());
                customerInfoValues.put("EMAIL_ID", customer.getEmail_Id());
                customerInfoValues.put("BLOB_PHOTO_URL", customer.getPhoto_URL());
                customerInfoValues.put("HOSPITAL_NAME", customer.getHospital_Name());
                customerInfoValues.put("HOSPITAL_ADDRESS", customer.getHospital_Address());
                customerInfoValues.put("NOTES", customer.getNotes());
                customerInfoValues.put("HOSPITAL_ACC_NO", customer.getHospital_Account_Number());

                database.insert("tbl_Customer_Personal_info", null, customerInfoValues);

            }
            // Success hands back the same list that was written, not rows read from the table.
            getDoctorListCB.GetDoctorListSuccessCB(customersList);

        } catch (Exception e) {
            // Any exception from the deletes or inserts ends the batch here. Rows inserted before
            // it stay, since no transaction wraps the loop.
            getDoctorListCB.GetDoctorListFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns the email of the last matching personal-info row, or "" when none matches. A NULL
     * column makes getString return null, which is returned as is.
     */
    public String getEmailToShareAsset(String customer_code,String region_code){
       String customer_email = "";
        DBConnectionOpen();
        String strQuery = "SELECT EMAIL_ID FROM tbl_Customer_Personal_info WHERE CUSTOMER_CODE= ? AND REGION_CODE= ?";
        // values are bound as text; a null code is matched as the text "null"
        Cursor cursor = database.rawQuery(strQuery, new String[]{String.valueOf(customer_code), String.valueOf(region_code)});
        // On an empty cursor, moveToFirst leaves it after the last row, so the loop never runs and
        // the "" default is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            customer_email = cursor.getString(0);
            cursor.moveToNext();
        }
        cursor.close();
        DBConnectionClose();
        return customer_email;
    }


    /**
     * Reads Mobile from mst_Customer by code and region. The last matching row wins, and "" means
     * no match.
     */
    public String getMobileNumberToShareAsset(String customer_code,String region_code){
        String customer_mobileNumber = "";
        DBConnectionOpen();
        String strQuery = "SELECT Mobile FROM mst_Customer WHERE CUSTOMER_CODE= ? AND REGION_CODE= ?";
        Cursor cursor = database.rawQuery(strQuery, new String[]{String.valueOf(customer_code), String.valueOf(region_code)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            customer_mobileNumber = cursor.getString(0);
            cursor.moveToNext();
        }
        cursor.close();
        DBConnectionClose();
        return customer_mobileNumber;
    }
    
    /**
     * Same lookup as getEmailToShareAsset, against the in-active personal-info table.
     */
    public String getEmailForInActiveDoctorToShareAsset(String customer_code,String region_code){
        String customer_email = "";
        DBConnectionOpen();
        String strQuery = "SELECT EMAIL_ID FROM tbl_InActive_Customer_Personal_info WHERE CUSTOMER_CODE= ? AND REGION_CODE= ?";
        Cursor cursor = database.rawQuery(strQuery, new String[]{String.valueOf(customer_code), String.valueOf(region_code)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            customer_email = cursor.getString(0);
            cursor.moveToNext();
        }
        cursor.close();
        DBConnectionClose();
        return customer_email;
    }
    
    /**
     * A missing row and a NULL or empty category name both come back as "", so callers never
     * receive null.
     */
    public String getBusinessCategoryNameForCustomer(String customer_code,String region_code){
        String businessCatName = "";
        DBConnectionOpen();
        String strQuery = "SELECT Business_Category_Name FROM mst_Customer WHERE CUSTOMER_CODE= ? AND REGION_CODE= ?";
        Cursor cursor = database.rawQuery(strQuery, new String[]{String.valueOf(customer_code), String.valueOf(region_code)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            businessCatName = cursor.getString(0);
            cursor.moveToNext();
        }
        cursor.close();
        DBConnectionClose();
        return (!TextUtils.isEmpty(businessCatName) ? businessCatName: "");
    }

    /**
     * Same lookup as getMobileNumberToShareAsset, against mst_InActive_Customer.
     */
    public String getMobileNumberForInActiveDoctorToShareAsset(String customer_code,String region_code){
        String customer_mobileNumber = "";
        DBConnectionOpen();
        String strQuery = "SELECT Mobile FROM mst_InActive_Customer WHERE CUSTOMER_CODE= ? AND REGION_CODE= ?";
        Cursor cursor = database.rawQuery(strQuery, new String[]{String.valueOf(customer_code), String.valueOf(region_code)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            customer_mobileNumber = cursor.getString(0);
            cursor.moveToNext();
        }
        cursor.close();
        DBConnectionClose();
        return customer_mobileNumber;
    }

    /**
     * Reads the highest id through the connection the caller already opened. It neither opens nor
     * closes, because closing here would close the bulk insert's handle before its rows were
     * written. On an empty table MAX gives NULL, read as 0, so numbering starts at 1.
     */
    private int getMaxCustomerId() {
        Cursor cursor = null;
        String strCustomerQuery = "SELECT MAX(Customer_Id) As MaxCustomerId FROM mst_Customer ";
        cursor = database.rawQuery(strCustomerQuery, null);
        int nCustomerId = 0;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int customerIDIndex = cursor.getColumnIndex("MaxCustomerId");
            nCustomerId = cursor.getInt(customerIDIndex);
        }
        if (cursor != null) {
            cursor.close();
        }

        return nCustomerId;

    }

    /**
     * Same as getMaxCustomerId, but reads mst_InActive_Customer. Uses the connection that is
     * already open.
     */
    private int getMaxInActiveCustomerId() {
        Cursor cursor = database.rawQuery("SELECT MAX(Customer_Id) As MaxCustomerId FROM mst_InActive_Customer ", null);
        int nCustomerId = 0;
        if (cursor != null) {
            // MAX returns exactly one row even on an empty table, so moveToFirst succeeds for an
            // ordinary cursor. If it does not, the 0 default stands.
            if (cursor.moveToFirst()) {
                nCustomerId = cursor.getInt(cursor.getColumnIndex("MaxCustomerId"));
            }
            cursor.close();
        }
        return nCustomerId;
    }

    /**
     * Looks a doctor up by code alone, across all regions, and builds the model from the first
     * match. Returns null when nothing matches or on error. Positions follow the select list: 0
     * name, 1 region name, 2 code, 3 region code, 4 category code, 5 category name, 6 speciality
     * name, 7 speciality code, 8 local area, 9 MDL number.
     */
    public GroupDoctorModel getDoctorForAnalyticysData(String Customer_code) {

        String customerQuery = "SELECT mst_Customer.CUSTOMER_NAME,mst_Customer.REGION_NAME,mst_Customer.CUSTOMER_CODE,mst_Customer.REGION_CODE,mst_Customer.CATEGORY_CODE,mst_Customer.CATEGORY_NAME,mst_Customer.SPECIALITY_NAME,mst_Customer.SPECIALITY_CODE,mst_Customer.LOCAL_AREA,mst_Customer.MDL_NUMBER FROM mst_Customer where mst_Customer.CUSTOMER_CODE" +" = ?";

        Cursor cursor =null;
        GroupDoctorModel groupDoctorModel = null;
        try {
            DBConnectionOpen();
            cursor = database.rawQuery(customerQuery, new String[]{String.valueOf(Customer_code)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // The constructor receives category name (5) before category code (4), and
                // speciality code (7) before speciality name (6). Reordering the select list would
                // shift these values.
                groupDoctorModel = new GroupDoctorModel(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(5), cursor.getString(4),cursor.getString(7),cursor.getString(6),cursor.getString(8),cursor.getString(9));

            }
        } catch (Exception e) {

        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
            DBConnectionClose();
        }
        return groupDoctorModel;
    }


    /**
     * Lighter form of getDoctorForAnalyticysData that reads only name, region name and code.
     * Returns null when no row matches.
     */
    public GroupDoctorModel getDoctorData(String Customer_code) {

        String customerQuery = "SELECT mst_Customer.CUSTOMER_NAME,mst_Customer.REGION_NAME,mst_Customer.CUSTOMER_CODE FROM mst_Customer where mst_Customer.CUSTOMER_CODE" +" = ?";

        Cursor cursor =null;
        GroupDoctorModel groupDoctorModel = null;
        try {
            DBConnectionOpen();
            cursor = database.rawQuery(customerQuery, new String[]{String.valueOf(Customer_code)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                groupDoctorModel = new GroupDoctorModel (cursor.getString(0), cursor.getString(1), cursor.getString(2));

            }
        } catch (Exception e) {
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
            DBConnectionClose();
        }
        return groupDoctorModel;
    }

    /**
     * Lists a region's doctors for a tour-plan entry and reports them through getDoctorListCB.
     * region_code is bound, while the sort column is pasted into the SQL text.
     */
    public void getDoctorsForTPGroupByHospitalName(String region_code, int gettpEnrtyId, boolean blnWithoutTpEntry, String customerSearchOrder) {

    // When the organisation privilege is YES, sorting is forced to HOSPITAL_NAME, whatever
    // customerSearchOrder the caller passed.
    if (new PrivilegeUtil(mContext).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES"))
        customerSearchOrder = "HOSPITAL_NAME";
        //region_code is the doctor region code
        String strQuery = "";
        // blnWithoutTpEntry chooses the query. True: Flag is 1 for every row with a customer code.
        // False: tran_TP_Doctors is LEFT JOINed on code, region and entry id, so Flag is 1 for a
        // doctor already in entry gettpEnrtyId and 0 otherwise; the int id is written as a quoted
        // literal such as TP_Entry_Id= '12'.
        if (blnWithoutTpEntry) {
            // A blank or missing hospital name is shown as 'Others'. GROUP BY CUSTOMER_CODE keeps
            // one row per doctor even when the personal-info join matches several rows, since that
            // join uses the code alone. customerSearchOrder is pasted into ORDER BY as-is, so it
            // must be a column name.
            strQuery = "SELECT mst_Customer.CUSTOMER_NAME,mst_Customer.REGION_CODE,mst_Customer.CATEGORY_CODE, mst_Customer.CUSTOMER_CODE, mst_Customer.CUSTOMER_ID,mst_Customer.MDL_NUMBER,mst_Customer.SPECIALITY_CODE,mst_Customer.REGION_NAME,CASE WHEN ifnull(tbl_Customer_Personal_info .HOSPITAL_NAME,'')=''" +
                    " THEN 'Others' ELSE tbl_Customer_Personal_info .HOSPITAL_NAME END HOSPITAL_NAME,mst_Customer.SPECIALITY_NAME,mst_Customer.CATEGORY_NAME,IFNULL(mst_Customer.LOCAL_AREA,'') AS LOCAL_AREA ,tbl_Customer_Personal_info.HOSPITAL_ACC_NO,CASE WHEN IFNULL(mst_Customer.CUSTOMER_CODE,'') ='' THEN 0 ELSE 1 END As Flag "
                    + "  FROM mst_Customer LEFT JOIN tbl_Customer_Personal_info ON mst_Customer.CUSTOMER_CODE=tbl_Customer_Personal_info.CUSTOMER_CODE  WHERE mst_Customer.Region_Code = ? "
                    + "AND mst_Customer.CUSTOMER_ENTITY_TYPE='DOCTOR' GROUP BY mst_Customer.CUSTOMER_CODE " +
                    " ORDER BY " + customerSearchOrder + " ASC";
        } else

            strQuery = "SELECT mst_Customer.CUSTOMER_NAME,mst_Customer.REGION_CODE,mst_Customer.CATEGORY_CODE, mst_Customer.CUSTOMER_CODE, mst_Customer.CUSTOMER_ID,mst_Customer.MDL_NUMBER,mst_Customer.SPECIALITY_CODE,mst_Customer.REGION_NAME,CASE WHEN ifnull(tbl_Customer_Personal_info .HOSPITAL_NAME,'')=''" +
                    " THEN 'Others' ELSE tbl_Customer_Personal_info .HOSPITAL_NAME END HOSPITAL_NAME,mst_Customer.SPECIALITY_NAME,mst_Customer.CATEGORY_NAME,IFNULL(mst_Customer.LOCAL_AREA,'') AS LOCAL_AREA ,tbl_Customer_Personal_info.HOSPITAL_ACC_NO, CASE WHEN IFNULL(tran_TP_Doctors.Doctor_Code,'') ='' THEN 0 ELSE 1 END As Flag "
                    + "  FROM mst_Customer LEFT JOIN tran_TP_Doctors ON mst_Customer.CUSTOMER_CODE = tran_TP_Doctors.Doctor_Code AND mst_Customer.REGION_CODE = tran_TP_Doctors.Doctor_Region_Code AND tran_TP_Doctors.TP_Entry_Id= '" + gettpEnrtyId + "'"
                    + "LEFT JOIN tbl_Customer_Personal_info ON mst_Customer.CUSTOMER_CODE=tbl_Customer_Personal_info.CUSTOMER_CODE  WHERE mst_Customer.Region_Code = ? "
                    + "AND mst_Customer.CUSTOMER_ENTITY_TYPE='DOCTOR' GROUP BY mst_Customer.CUSTOMER_CODE" +
                    " ORDER BY " + customerSearchOrder + " ASC";
        Cursor cursor = null;

        try {
            DBConnectionOpen();

            Log.d("Customer Query", strQuery);
            // Bound as text. String.valueOf makes a null region the text "null", which matches no
            // row and gives an empty list.
            cursor = database.rawQuery(strQuery, new String[]{String.valueOf(region_code)});

            List<Customer> lstDoctors = getDoctorListFromCursorForTPEntryByHospitalName(cursor, blnWithoutTpEntry);
            cursor.close();
            // Called before the method returns, on the caller's thread. The list is empty when no
            // doctor matches.
            getDoctorListCB.GetDoctorListSuccessCB(lstDoctors);
        }

        catch (Exception ex) {
            // A null exception message is replaced by a fixed text before logging. The listener
            // always receives the fixed "Error get doctor list." text.
            Log.d("Get Customer Error", "" + (ex.getMessage() == null ? "Error while getting doctor list." : ex.getMessage()));
            getDoctorListCB.GetDoctorListFailureCB("Error get doctor list.");
        }
    }


    /**
     * Chemist counterpart of getDoctorsForTPGroupByHospitalName. isNoTECol true lists the region's
     * chemists with Flag 1; false LEFT JOINs tran_TP_Chemist for tpEntryId, so Flag marks chemists
     * already in that entry. The privilege can force sorting by HOSPITAL_NAME.
     */
    public void getChemistForTP(String region_Code, int tpEntryId, boolean isNoTECol, String customerSearchOrder) {
        String query;
        if (new PrivilegeUtil(mContext).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES"))
            customerSearchOrder = "HOSPITAL_NAME";

        // Both branches keep one row per chemist code with GROUP BY and show a blank hospital name
        // as 'Others'. customerSearchOrder is pasted in, so it must be a column name.
        if (isNoTECol == true) {
            query = "SELECT mst_Customer.CUSTOMER_NAME,mst_Customer.REGION_CODE,"
                    + "mst_Customer.CATEGORY_CODE, mst_Customer.CUSTOMER_CODE, "
                    + "mst_Customer.CUSTOMER_ID,mst_Customer.MDL_NUMBER,"
                    + "mst_Customer.SPECIALITY_CODE,mst_Customer.REGION_NAME,"
                    + "CASE WHEN ifnull(tbl_Customer_Personal_info .HOSPITAL_NAME,'')=''"
                    + " THEN 'Others'" + " ELSE tbl_Customer_Personal_info .HOSPITAL_NAME"
                    + " END HOSPITAL_NAME,mst_Customer.SPECIALITY_NAME,mst_Customer.CATEGORY_NAME,"
                    + "IFNULL(mst_Customer.LOCAL_AREA,'') AS LOCAL_AREA " + ",tbl_Customer_Personal_info.HOSPITAL_ACC_NO,"
                    + "CASE WHEN IFNULL(mst_Customer.CUSTOMER_CODE,'') " + "=''"
                    + " THEN 0 " + "ELSE 1 " + "END As Flag " +
                    "  FROM mst_Customer " + "LEFT JOIN tbl_Customer_Personal_info ON mst_Customer.CUSTOMER_CODE"
                    + "=tbl_Customer_Personal_info.CUSTOMER_CODE" + "  WHERE mst_Customer.Region_Code"
                    + " =? " + "AND mst_Customer.CUSTOMER_ENTITY_TYPE='CHEMIST"
                    + "' GROUP BY mst_Customer.CUSTOMER_CODE" + " " + " ORDER BY " + customerSearchOrder + " ASC";
        } else {
            query = "SELECT mst_Customer.CUSTOMER_NAME,mst_Customer.REGION_CODE,"
                    + "mst_Customer.CATEGORY_CODE, mst_Customer.CUSTOMER_CODE, "
                    + "mst_Customer.CUSTOMER_ID,mst_Customer.MDL_NUMBER,"
                    + "mst_Customer.SPECIALITY_CODE,mst_Customer.REGION_NAME,"
                    + "CASE WHEN ifnull(tbl_Customer_Personal_info .HOSPITAL_NAME,'')=''"
                    + " THEN 'Others'" + " ELSE tbl_Customer_Personal_info .HOSPITAL_NAME"
                    + " END HOSPITAL_NAME,mst_Customer.SPECIALITY_NAME,mst_Customer.CATEGORY_NAME,"
                    + "IFNULL(mst_Customer.LOCAL_AREA,'') AS LOCAL_AREA " + ",tbl_Customer_Personal_info.HOSPITAL_ACC_NO," +
                    " CASE WHEN IFNULL(tran_TP_Chemist.Chemist_Code,'') " + "=''"
                    + " THEN 0 " + "ELSE 1 " + "END As Flag " +
                    "  FROM mst_Customer " + "LEFT JOIN tran_TP_Chemist ON mst_Customer.CUSTOMER_CODE"
                    + " = tran_TP_Chemist.Chemist_Code AND mst_Customer.REGION_CODE"
                    + " = tran_TP_Chemist.Chemist_Region_Code AND tran_TP_Chemist.TP_Entry_Id= '" + tpEntryId + "'"
                    + "LEFT JOIN tbl_Customer_Personal_info ON mst_Customer.CUSTOMER_CODE"
                    + "=tbl_Customer_Personal_info.CUSTOMER_CODE" + "  WHERE mst_Customer.Region_Code"
                    + " =? " + "AND mst_Customer.CUSTOMER_ENTITY_TYPE='CHEMIST"
                    + "' GROUP BY mst_Customer.CUSTOMER_CODE" + " " + "ORDER BY " + customerSearchOrder +
                    " ASC";
        }
        try {
            DBConnectionOpen();
            Log.d("Customer Query", query);
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(region_Code)});
            List<Customer> doctorList = getDoctorListFromCursorForTPEntryByHospitalName(cursor, isNoTECol);
            cursor.close();
            getDoctorListCB.GetDoctorListSuccessCB(doctorList);
        } catch (Exception ex) {
            // A null exception message is replaced before logging. The listener always receives
            // the fixed text, not the exception message.
            String Error_Msg = ex.getMessage() == null ? "Error while getting doctor list." : ex.getMessage();
            Log.d("Get Customer Error", Error_Msg);
            getDoctorListCB.GetDoctorListFailureCB("Error get doctor list.");
        }
    }

    /**
     * Lists a region's doctors, matching the entity type without regard to case, so 'Doctor' and
     * 'DOCTOR' both qualify. LOCAL_AREA comes back as "" instead of NULL. Results go to
     * getDoctorListCB.
     */
    public void getDoctors(String month, String year, String region_Code) {
        String query = "SELECT " +
                "CUSTOMER_ID, " +
                "CUSTOMER_NAME, " +
                "CUSTOMER_CODE, " +
                "MDL_NUMBER, " +
                "SPECIALITY_CODE, " +
                "CATEGORY_CODE, " +
                "REGION_NAME, " +
                "SPECIALITY_NAME, " +
                "CATEGORY_NAME, " +
                "IFNULL(LOCAL_AREA,'') AS LOCAL_AREA, " +
                "REGION_CODE" +
                " FROM mst_Customer" +
                " WHERE REGION_CODE= ?" +
                " AND " +
                " LOWER(CUSTOMER_ENTITY_TYPE)= LOWER('DOCTOR')";

        try {
            DBConnectionOpen();
            Log.d("Customer Query", query);
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(region_Code)});
            List<Customer> doctorList = getDoctorListFromCursor(cursor);
            cursor.close();
            getDoctorListCB.GetDoctorListSuccessCB(doctorList);
        } catch (Exception ex) {
            getDoctorListCB.GetDoctorListFailureCB("Error get doctor list.");
        }
    }

    /**
     * Stores mandatory-call rules. isSyncReq true replaces the table; false appends to it.
     * Exceptions are swallowed, so a partial write gives no signal.
     */
    public void bulkInsertDCRCallMandatory(List<MandatoryCall> mandatoryCallList, boolean isSyncReq) {
        DBConnectionOpen();
        ContentValues values = new ContentValues();
        try {
            if (isSyncReq)
                database.delete("mst_DCR_Mandatory_Call", null, null);

            for (MandatoryCall mandatoryCall : mandatoryCallList) {
                values.clear();
                values.put("Division_Name", mandatoryCall.getDivision_Name());
                values.put("Division_Code", mandatoryCall.getDivision_Code());
                values.put("Category_Code", mandatoryCall.getCategory_Code());
                values.put("Category_Name", mandatoryCall.getCategory_Name());
                values.put("Doctor_Call_Count", mandatoryCall.getDoctor_Call_Count());
                values.put("Chemist_Call_Count", mandatoryCall.getChemist_Call_Count());
                values.put("Stockist_Call_Count", mandatoryCall.getStockist_Call_Count());
                values.put("Hospital_Call_Count", mandatoryCall.getHospital_Call_Count());
                values.put("Remarks", mandatoryCall.getRemarks());
                values.put("Effective_From", mandatoryCall.getEffective_From());
                values.put("Effective_To", mandatoryCall.getEffective_To());

                // insert returns -1 instead of throwing for a row the table rejects, so such rows
                // are skipped silently.
                database.insert("mst_DCR_Mandatory_Call", null, values);
            }
        } catch (final Exception ex) {

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Stores business categories. isSyncReq true replaces the table, false appends, and errors are
     * swallowed.
     */
    public void bulkInsertCustomerBusinessCategory(List<DCRActivityModel.CustomerBusinessCategory> customerBusinessCategories, boolean isSyncReq) {
        DBConnectionOpen();
        ContentValues values = new ContentValues();
        try {
            if (isSyncReq) {
                database.delete("mst_CustomerBusinessCategory", null, null);
            }

            for (DCRActivityModel.CustomerBusinessCategory customerBusinessCategory : customerBusinessCategories) {
                values.clear();
                values.put("Business_Category_Id", customerBusinessCategory.getBusiness_Category_Id());
                values.put("Business_Category_Name", customerBusinessCategory.getBusiness_Category_Name());
                values.put("Customer_Entity_Type", customerBusinessCategory.getCustomer_Entity_Type());

                database.insert("mst_CustomerBusinessCategory", null, values);
            }
        } catch (Exception ex) {

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns one entity type's categories with only id and name filled. On error, the rows read
     * so far are returned and the connection is still closed.
     */
    public List<DCRActivityModel.CustomerBusinessCategory> getBusinessCategory(String entityType) {
        List<DCRActivityModel.CustomerBusinessCategory> customerBusinessCategoryList = new ArrayList<DCRActivityModel.CustomerBusinessCategory>();
        String sql = "Select * from mst_CustomerBusinessCategory" +
                " where Customer_Entity_Type =?";
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            cursor = database.rawQuery(sql, new String[]{String.valueOf(entityType)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    DCRActivityModel.CustomerBusinessCategory customerBusinessCategory = new DCRActivityModel.CustomerBusinessCategory();
                    customerBusinessCategory.setBusiness_Category_Id(cursor.getInt(cursor.getColumnIndex("Business_Category_Id")));
                    customerBusinessCategory.setBusiness_Category_Name(cursor.getString(cursor.getColumnIndex("Business_Category_Name")));
                    customerBusinessCategoryList.add(customerBusinessCategory);

                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DBConnectionClose();
        }

        return customerBusinessCategoryList;
    }

    public void getDoctorsWithHospitalName(String month, String year, String region_Code, String customerSearchOrder) {
        // Lists a region's doctors with hospital name and account number, one row per customer
        // code; a blank hospital becomes 'Others'. SQLite accepts the space after the dot in names
        // like "mst_Customer. CUSTOMER_ID". When SHOW_ORGANISATION_IN_CUSTOMER is YES, sorting is
        // by HOSPITAL_NAME; otherwise customerSearchOrder is pasted in and must be a column name.
        String query = "SELECT mst_Customer. CUSTOMER_ID," + "mst_Customer. CUSTOMER_NAME," +
                "mst_Customer. CUSTOMER_CODE," + "mst_Customer. MDL_NUMBER," +
                "mst_Customer. SPECIALITY_CODE," + "mst_Customer. CATEGORY_CODE," +
                "mst_Customer. REGION_NAME," + "mst_Customer. SPECIALITY_NAME," +
                "mst_Customer. CATEGORY_NAME," +
                " IFNULL(" + "mst_Customer.LOCAL_AREA,'') AS LOCAL_AREA," +
                "CASE WHEN ifnull(tbl_Customer_Personal_info .HOSPITAL_NAME ,'')=''" + " THEN 'Others'" + " ELSE tbl_Customer_Personal_info .HOSPITAL_NAME END HOSPITAL_NAME ," +
                "tbl_Customer_Personal_info.HOSPITAL_ACC_NO, " +
                "mst_Customer. REGION_CODE FROM mst_Customer LEFT JOIN tbl_Customer_Personal_info ON " +
                "mst_Customer.CUSTOMER_CODE=tbl_Customer_Personal_info.CUSTOMER_CODE " +
                "WHERE mst_Customer.REGION_CODE= ?" +
                " AND " + " LOWER(mst_Customer.CUSTOMER_ENTITY_TYPE)= LOWER('DOCTOR')" +
                " GROUP BY mst_Customer.CUSTOMER_CODE  ORDER BY "
                + (new PrivilegeUtil(mContext).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")
                ? "HOSPITAL_NAME" : customerSearchOrder) + " ASC";
        try {
            DBConnectionOpen();
            Log.d("Customer Query", query);
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(region_Code)});
            List<Customer> doctorList = getDoctorListFromCursorWithHospitalName(cursor);
            cursor.close();
            getDoctorListCB.GetDoctorListSuccessCB(doctorList);
        } catch (Exception ex) {
            getDoctorListCB.GetDoctorListFailureCB("Error get doctor list.");
        }
    }

    /**
     * Same as getDoctorsWithHospitalName plus the Mobile column, mapped by
     * getDoctorListByHospitalNameFromCursor.
     */
    public void getDoctorsGroupBYHospitalName(String month, String year, String region_Code, String customerSearchOrder) {
        String query = "SELECT  mst_Customer. CUSTOMER_ID," + "mst_Customer. CUSTOMER_NAME," +
                "mst_Customer. CUSTOMER_CODE," + "mst_Customer. MDL_NUMBER," +
                "mst_Customer. SPECIALITY_CODE," + "mst_Customer. CATEGORY_CODE," +
                " mst_Customer.REGION_NAME," + "mst_Customer. SPECIALITY_NAME," +
                "mst_Customer. CATEGORY_NAME," + " IFNULL(" + "mst_Customer.LOCAL_AREA,'') AS LOCAL_AREA," +
                "  mst_Customer.Mobile," + "CASE WHEN ifnull(tbl_Customer_Personal_info .HOSPITAL_NAME ,'')=''" + " THEN 'Others'" + " ELSE tbl_Customer_Personal_info .HOSPITAL_NAME END HOSPITAL_NAME ," +
                "mst_Customer.REGION_CODE,tbl_Customer_Personal_info.HOSPITAL_ACC_NO" +
                " FROM mst_Customer LEFT JOIN tbl_Customer_Personal_info ON " +
                "mst_Customer.CUSTOMER_CODE=tbl_Customer_Personal_info.CUSTOMER_CODE " +
                "WHERE  mst_Customer.REGION_CODE= ?" +
                " AND " + "" + " LOWER( mst_Customer.CUSTOMER_ENTITY_TYPE)= LOWER('DOCTOR')" +
                " GROUP BY mst_Customer.CUSTOMER_CODE  ORDER BY "
                + (new PrivilegeUtil(mContext).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")
                ? "HOSPITAL_NAME" : customerSearchOrder) + " ASC ";
        try {
            DBConnectionOpen();
            Log.d("Customer Query", query);
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(region_Code)});
            List<Customer> doctorList = getDoctorListByHospitalNameFromCursor(cursor);
            cursor.close();
            getDoctorListCB.GetDoctorListSuccessCB(doctorList);
        } catch (Exception ex) {
            getDoctorListCB.GetDoctorListFailureCB("Error get doctor list.");
        }
    }

    /**
     * Returns the customers whose skip count is waiting to sync (Is_Sync 1). The list is empty
     * when none match and null when the query throws.
     */
    public List<Customer> getDoctorLocationSkipBasedOnSyncCode() {
        List<Customer> doctorLocationSkipList = null;

        String sql = "SELECT * FROM mst_Customer WHERE Is_Sync = 1 ";

        try {
            DBConnectionOpen();
            Log.d("Customer Query", sql);
            Cursor cursor = database.rawQuery(sql, null);
            doctorLocationSkipList = getDoctorLocationSkipDetailsFromCursor(cursor);
            cursor.close();
        } catch (Exception ex) {

        }

        return doctorLocationSkipList;
    }

    /**
     * Sets a customer's location skip count and sync flag. Both ints go into the SQL text; the
     * count is quoted, and the INT column stores it as a number. (r, c, 3, 1) sets
     * Location_Skip_Count 3 and Is_Sync 1, after which getDoctorLocationSkipBasedOnSyncCode
     * returns that row. No matching row means no change and no error.
     */
    public void updateLocationSkipCount(String region_Code, String customer_Code, int location_Skip_Count, int isSync) {
        String sql = "UPDATE mst_Customer SET Location_Skip_Count='" + location_Skip_Count + "' , Is_Sync = " + isSync + " where " +
                "REGION_CODE=? " + "and CUSTOMER_CODE=? ";
        try {
            DBConnectionOpen();
            database.execSQL(sql, new Object[]{region_Code, customer_Code});
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Overwrites BLOB_PHOTO_URL in one customer's personal-info row. No matching row means nothing
     * changes; an exception reaches the caller after the connection closes.
     */
    public void updateBlobPhotoURL(String region_Code, String customer_Code, String blob_Photo_URL) {
        String sql = "UPDATE tbl_Customer_Personal_info SET BLOB_PHOTO_URL=? " +
                "WHERE REGION_CODE=? " + "and CUSTOMER_CODE=? ";
        try {
            DBConnectionOpen();
            database.execSQL(sql, new Object[]{blob_Photo_URL, region_Code, customer_Code});
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Reads one customer's stored blob and original photo URLs and delivers them through
     * getCustomerDataCBListner, so setGetCustomerDataCBListner must be called first.
     */
    public void getuUdatedBlobPhotoURL(String region_Code, String customer_Code) {

        String query = "select BLOB_PHOTO_URL,PHOTO_URL from tbl_Customer_Personal_info where " +
                "REGION_CODE=? " + "and CUSTOMER_CODE=? ";
        try {
            DBConnectionOpen();
            Log.d("Customer Query", query);
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(region_Code), String.valueOf(customer_Code)});
            List<Customer> customerList = getUploadURL(cursor);
            cursor.close();
            getCustomerDataCBListner.GetCustomerDataSuccessCB(customerList);
        } catch (Exception ex) {
            String Error_Msg = ex.getMessage();
            Log.d("Get Customer Error", Error_Msg);
            getCustomerDataCBListner.GetCustomerDataFailureCB("Error get doctor list.");
        }
    }

    /**
     * Reads a division's mandatory-call rules for one category that are in effect on date. Returns
     * an empty list when none match or the query fails. DivisionCode is trimmed first, so a null
     * value throws before the try.
     */
    public List<MandatoryCall> getDCRMandatoryCallDetail(String DivisionCode, String date, String categoryName) {
        String sql = "select * from mst_DCR_Mandatory_Call where Division_Code=? " +
                "And DATE (Effective_From) <=? And  DATE (Effective_To) >=? And Category_Name = ?";
        // Argument order follows the markers: division, date for the lower bound, date for the
        // upper bound, then category name.
        String[] args = new String[]{DivisionCode.trim(), String.valueOf(date), String.valueOf(date), String.valueOf(categoryName)};
        List<MandatoryCall> mandatoryCalls = new ArrayList<MandatoryCall>();
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(sql, args);
            mandatoryCalls = getDCRMandatoryCallDetailFromCursor(cursor);
            cursor.close();
        } catch (Exception ex) {
            String Error_Msg = ex.getMessage();
            Log.d("Get Customer Error", Error_Msg);

        }
        return mandatoryCalls;
    }

    /**
     * Maps every row to a MandatoryCall. Counts are read with getInt, so a NULL count becomes 0.
     */
    private List<MandatoryCall> getDCRMandatoryCallDetailFromCursor(Cursor cursor) {
        List<MandatoryCall> mandatoryCalls = new ArrayList<MandatoryCall>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            MandatoryCall mandatoryCall;
            int Division_Name = cursor.getColumnIndex("Division_Name");
            int Division_Code = cursor.getColumnIndex("Division_Code");
            int Category_Code = cursor.getColumnIndex("Category_Code");
            int Category_Name = cursor.getColumnIndex("Category_Name");
            int Doctor_Call_Count = cursor.getColumnIndex("Doctor_Call_Count");
            int Chemist_Call_Count = cursor.getColumnIndex("Chemist_Call_Count");
            int Stockist_Call_Count = cursor.getColumnIndex("Stockist_Call_Count");
            int Hospital_Call_Count = cursor.getColumnIndex("Hospital_Call_Count");
            int Remarks = cursor.getColumnIndex("Remarks");
            int Effective_From = cursor.getColumnIndex("Effective_From");
            int Effective_To = cursor.getColumnIndex("Effective_To");
            do {
                mandatoryCall = new MandatoryCall();
                mandatoryCall.setDivision_Name(cursor.getString(Division_Name));
                mandatoryCall.setDivision_Code(cursor.getString(Division_Code));
                mandatoryCall.setCategory_Code(cursor.getString(Category_Code));
                mandatoryCall.setCategory_Name(cursor.getString(Category_Name));
                mandatoryCall.setDoctor_Call_Count(cursor.getInt(Doctor_Call_Count));
                mandatoryCall.setChemist_Call_Count(cursor.getInt(Chemist_Call_Count));
                mandatoryCall.setStockist_Call_Count(cursor.getInt(Stockist_Call_Count));
                mandatoryCall.setHospital_Call_Count(cursor.getInt(Hospital_Call_Count));
                mandatoryCall.setRemarks(cursor.getString(Remarks));
                mandatoryCall.setEffective_From(cursor.getString(Effective_From));
                mandatoryCall.setEffective_To(cursor.getString(Effective_To));
                mandatoryCalls.add(mandatoryCall);
            } while (cursor.moveToNext());
        }
        return mandatoryCalls;
    }


    /**
     * Fills only the two URL fields of each Customer.
     */
    private List<Customer> getUploadURL(Cursor cursor) {
        List<Customer> doctorList = new ArrayList<Customer>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int Blob_Photo_url = cursor.getColumnIndex("BLOB_PHOTO_URL");
            int BlobPhoto_Orignalurl = cursor.getColumnIndex("PHOTO_URL");

            do {
                Customer doctor = new Customer();
                doctor.setBlob_Photo_URL(cursor.getString(Blob_Photo_url));
                doctor.setPhoto_URL(cursor.getString(BlobPhoto_Orignalurl));
                doctorList.add(doctor);
            } while (cursor.moveToNext());
        }
        return doctorList;
    }

    /**
     * Overwrites PHOTO_URL in one customer's personal-info row. Exceptions reach the caller after
     * the connection closes.
     */
    public void updatePhotoURL(String region_Code, String customer_Code, String photo_url) {
        String sql = "UPDATE tbl_Customer_Personal_info SET PHOTO_URL=? WHERE REGION_CODE=? " + "and CUSTOMER_CODE=?";
        try {
            DBConnectionOpen();
            database.execSQL(sql, new Object[]{photo_url, region_Code, customer_Code});
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Lists every row of mst_missed_doctor, the table MissedDoctorBulkInsert refills, through
     * getDoctorListCB.
     */
    public void getMissedDoctors(String id) {
        String query = "SELECT " +
                "CUSTOMER_ID, " +
                "CUSTOMER_NAME, " +
                "CUSTOMER_CODE, " +
                "MDL_NUMBER, " +
                "SPECIALITY_CODE, " +
                "CATEGORY_CODE, " +
                "REGION_NAME, " +
                "SPECIALITY_NAME, " +
                "CATEGORY_NAME, " +
                "IFNULL(LOCAL_AREA,'') AS LOCAL_AREA, " +
                "REGION_CODE" +
                " FROM mst_missed_doctor";

        try {
            DBConnectionOpen();
            Log.d("Customer Query", query);
            Cursor cursor = database.rawQuery(query, null);
            List<Customer> doctorList = getDoctorListFromCursor(cursor);
            cursor.close();
            getDoctorListCB.GetDoctorListSuccessCB(doctorList);
        } catch (Exception ex) {
            String Error_Msg = ex.getMessage();
            Log.d("Get Customer Error", Error_Msg);
            getDoctorListCB.GetDoctorListFailureCB("Error get doctor list.");
        }
    }


    /**
     * Despite its name, customerEntityType is bound to REGION_CODE, so callers pass a region code
     * first. Personal info is joined on CUSTOMER_ID, the primary key of the personal table, so at
     * most one personal row joins to each customer.
     */
    public void getCustomerPersonalInfoDetails(String customerEntityType, String customer_code)
    {
        String sQuery = "";

        sQuery = "SELECT mst_Customer.CUSTOMER_ID, mst_Customer.CUSTOMER_ENTITY_TYPE,mst_Customer.CATEGORY_CODE,"
                +"mst_Customer.SPECIALITY_CODE,"
                +"mst_Customer.LOCAL_AREA,"
                +"mst_Customer.REGION_CODE, mst_Customer.REGION_NAME, mst_Customer.CUSTOMER_CODE, mst_Customer.CUSTOMER_NAME, "
                +"mst_Customer.SPECIALITY_NAME, mst_Customer.CATEGORY_NAME, mst_Customer.MDL_NUMBER, mst_Customer.Mobile, "
                + "DOB, ANNIVERSARY_DATE, REGISTRATION_NO, ALTERNATE_NO, EMAIL_ID, ASSISTANT_NO, PHOTO_URL, BLOB_PHOTO_URL, tbl_Customer_Personal_info.HOSPITAL_NAME, HOSPITAL_ADDRESS, NOTES,tbl_Customer_Personal_info.HOSPITAL_ACC_NO "
                + "FROM mst_Customer LEFT JOIN tbl_Customer_Personal_info ON tbl_Customer_Personal_info.CUSTOMER_ID = mst_Customer.CUSTOMER_ID  WHERE  mst_Customer.REGION_CODE= ? AND mst_Customer. CUSTOMER_CODE= ?";

        try
        {
            DBConnectionOpen();
            Log.d("Customer Personal Query", sQuery);
            Cursor cur = database.rawQuery(sQuery, new String[]{String.valueOf(customerEntityType), String.valueOf(customer_code)});
            List<Customer> customers =  getDoctorPersonalInfoListFromCursor(cur);
            cur.close();

            getDoctorListCB.GetDoctorListSuccessCB(customers);

        }catch (Exception exception) {
            Log.d("Get Customer Error", exception.getMessage());
            getDoctorListCB.GetDoctorListFailureCB("Error get doctor list.");
        }
    }


    /**
     * Finds customers whose birthday or anniversary falls on the given month and day. AND binds
     * tighter than OR, so the WHERE reads (DOB matches) OR (anniversary matches). strftime returns
     * zero-padded text, so March 7 must be passed as "03" and "07"; "3" and "7" match nothing.
     * Returns an empty list on error.
     */
    public List<Customer> getCustomerBirthdayDetails(String day, String month) {
        List<Customer> customers = new ArrayList<>();
        String query = "";
        query = "SELECT mst_Customer.REGION_CODE, mst_Customer.REGION_NAME, mst_Customer.CUSTOMER_CODE, mst_Customer.CUSTOMER_NAME, "
                +"mst_Customer.SPECIALITY_NAME, mst_Customer.CATEGORY_NAME,  DOB, ANNIVERSARY_DATE  FROM mst_Customer "
                +"INNER JOIN tbl_Customer_Personal_info ON tbl_Customer_Personal_info.CUSTOMER_ID = mst_Customer.CUSTOMER_ID  WHERE "
                +"  strftime('%m', DOB) = ? and strftime('%d', DOB) = ? OR  " +
                "strftime('%m', ANNIVERSARY_DATE) = ? and strftime('%d', ANNIVERSARY_DATE) = ? ";

        try {
            DBConnectionOpen();
            Log.d("Customer Personal Query", query);
            // Month comes before day in the arguments, the reverse of the method's parameter
            // order.
            Cursor cur = database.rawQuery(query, new String[]{String.valueOf(month), String.valueOf(day), String.valueOf(month), String.valueOf(day)});
            customers =  getDoctorBirthdayAnniversaryListFromCursor(cur);
            cur.close();
        } catch (Exception exception) {
            Log.d("Get Customer Error", exception.getMessage());
        }
        return customers;
    }

    /**
     * Anniversary-only form of getCustomerBirthdayDetails. It needs the same zero-padded month and
     * day.
     */
    public List<Customer> getCustomerAnniversaryDetails(String day, String month)
    {
        List<Customer> customers = new ArrayList<>();

        String query = "";

        query = "SELECT mst_Customer.REGION_CODE, mst_Customer.REGION_NAME, mst_Customer.CUSTOMER_CODE, mst_Customer.CUSTOMER_NAME, "
                +"mst_Customer.SPECIALITY_NAME, mst_Customer.CATEGORY_NAME,  DOB, ANNIVERSARY_DATE  FROM mst_Customer "
                +"INNER JOIN tbl_Customer_Personal_info ON tbl_Customer_Personal_info.CUSTOMER_ID = mst_Customer.CUSTOMER_ID  WHERE "
                +"  strftime('%m', ANNIVERSARY_DATE) = ? and strftime('%d', ANNIVERSARY_DATE) = ? ";
        try {
            DBConnectionOpen();
            Log.d("Customer Personal Query", query);
            Cursor cur = database.rawQuery(query, new String[]{String.valueOf(month), String.valueOf(day)});
            customers =  getDoctorBirthdayAnniversaryListFromCursor(cur);
            cur.close();
        } catch (Exception exception) {
            Log.d("Get Customer Error", exception.getMessage());
        }
        return customers;
    }

    /**
     * Full doctor list with personal details for one region, one row per customer code;
     * customerEntityType is bound to REGION_CODE. Blank hospital names show as 'Others' and blank
     * local areas as 'N.A'.
     */
    public  void  getDoctorFullInfo(String customerEntityType, String sortBy) {
        String sQuery = "";
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(mContext);
        String sortBy_value = sortBy;
        // SHOW_ORGANISATION_IN_CUSTOMER YES forces sorting by HOSPITAL_NAME. Otherwise sortBy is
        // pasted into ORDER BY and must be a column name.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
            sortBy_value = "HOSPITAL_NAME";
        } else {
            sortBy_value = sortBy;
        }
        sQuery = "SELECT mst_Customer.CUSTOMER_ID,mst_Customer.CUSTOMER_ENTITY_TYPE,mst_Customer.MC_Count,"
                +"mst_Customer.CATEGORY_CODE,mst_Customer.SPECIALITY_CODE,mst_Customer.REGION_CODE,mst_Customer.LOCAL_AREA, mst_Customer.REGION_NAME, mst_Customer.CUSTOMER_CODE, mst_Customer.CUSTOMER_NAME, "
                +"mst_Customer.SPECIALITY_NAME, mst_Customer.CATEGORY_NAME, mst_Customer.MDL_NUMBER,mst_Customer.Mobile, "
                + "DOB, ANNIVERSARY_DATE, REGISTRATION_NO, ALTERNATE_NO, EMAIL_ID, ASSISTANT_NO, PHOTO_URL, BLOB_PHOTO_URL,"
                + "CASE WHEN ifnull(tbl_Customer_Personal_info.HOSPITAL_NAME,'')=''"
                + " THEN 'Others' ELSE tbl_Customer_Personal_info.HOSPITAL_NAME END HOSPITAL_NAME,tbl_Customer_Personal_info."
                + "HOSPITAL_ACC_NO, HOSPITAL_ADDRESS, NOTES,tbl_Customer_Personal_info.HOSPITAL_ACC_NO,"
                + "CASE WHEN ifnull(LOCAL_AREA,'')=''"
                + " THEN 'N.A' ELSE LOCAL_AREA END LOCAL_AREA "
                + "FROM mst_Customer LEFT JOIN tbl_Customer_Personal_info ON tbl_Customer_Personal_info.CUSTOMER_ID = mst_Customer.CUSTOMER_ID "
                + " WHERE  mst_Customer.REGION_CODE= ?"
                + " AND  LOWER(mst_Customer.CUSTOMER_ENTITY_TYPE)= LOWER('DOCTOR')"
                + " GROUP BY mst_Customer.CUSTOMER_CODE "

                + " ORDER BY "+sortBy_value+" ASC ";


        try
        {
            DBConnectionOpen();
            Log.d("Customer Personal Query", sQuery);
            Cursor cur = database.rawQuery(sQuery, new String[]{String.valueOf(customerEntityType)});
            List<Customer> customers =  getDoctorPersonalInfoListFromCursor(cur);
            cur.close();

            getDoctorListCB.GetDoctorListSuccessCB(customers);

        }catch (Exception exception) {
            Log.d("Get Customer Error", exception.getMessage());
            getDoctorListCB.GetDoctorListFailureCB("Error get doctor list.");
        }
    }

    /**
     * Like getDoctorFullInfo, but the INNER JOIN on mst_customer_address keeps only doctors with
     * an address updated by 'CA', marked Is_Sync '1' and with Address_Id above 0. GROUP BY
     * collapses a doctor with several such addresses to one row.
     */
    public  void  getDoctorDetailsWithCustomerAddress(String customerEntityType, String sortBy) {
        String sQuery = "";
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(mContext);
        String sortBy_value = sortBy;
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
            sortBy_value = "HOSPITAL_NAME";
        } else {
            sortBy_value = sortBy;
        }
        sQuery = "SELECT mst_Customer.CUSTOMER_ID,mst_Customer.CUSTOMER_ENTITY_TYPE,mst_Customer.MC_Count,"
                +"mst_Customer.CATEGORY_CODE,mst_Customer.SPECIALITY_CODE,mst_Customer.REGION_CODE,mst_Customer.LOCAL_AREA, mst_Customer.REGION_NAME, mst_Customer.CUSTOMER_CODE, mst_Customer.CUSTOMER_NAME, "
                +"mst_Customer.SPECIALITY_NAME, mst_Customer.CATEGORY_NAME, mst_Customer.MDL_NUMBER,mst_Customer.Mobile, "
                + "DOB, ANNIVERSARY_DATE,REGISTRATION_NO, ALTERNATE_NO, tbl_Customer_Personal_info.EMAIL_ID, ASSISTANT_NO, PHOTO_URL, BLOB_PHOTO_URL,"
                + "CASE WHEN ifnull(tbl_Customer_Personal_info.HOSPITAL_NAME,'')=''"
                + " THEN 'Others' ELSE tbl_Customer_Personal_info.HOSPITAL_NAME END HOSPITAL_NAME,tbl_Customer_Personal_info."
                + "HOSPITAL_ACC_NO, HOSPITAL_ADDRESS, NOTES,tbl_Customer_Personal_info.HOSPITAL_ACC_NO, "
                + "CASE WHEN ifnull(mst_Customer.LOCAL_AREA,'')=''"
                + " THEN 'N.A' ELSE mst_Customer.LOCAL_AREA END LOCAL_AREA "
                + "FROM mst_Customer LEFT JOIN tbl_Customer_Personal_info ON tbl_Customer_Personal_info.CUSTOMER_ID = mst_Customer.CUSTOMER_ID "
                + " INNER JOIN  mst_customer_address ON mst_Customer.CUSTOMER_CODE = mst_customer_address.Customer_Code"
                + " WHERE  mst_Customer.REGION_CODE= ?"
                + " AND  LOWER(mst_Customer.CUSTOMER_ENTITY_TYPE)= LOWER('DOCTOR') " + " AND mst_customer_address.updated_by ='CA' "
                +" AND mst_customer_address.Is_Sync ='1' "
                +" AND mst_customer_address.Address_Id > 0 "+ " GROUP BY mst_Customer.CUSTOMER_CODE "
                + " ORDER BY "+sortBy_value+" ASC ";


        try
        {
            DBConnectionOpen();
            Log.d("Customer Personal Query", sQuery);
            Cursor cur = database.rawQuery(sQuery, new String[]{String.valueOf(customerEntityType)});
            List<Customer> customers =  getDoctorPersonalInfoListFromCursor(cur);
            cur.close();

            getDoctorListCB.GetDoctorListSuccessCB(customers);

        }catch (Exception exception) {
            Log.d("Get Customer Error", exception.getMessage());
            getDoctorListCB.GetDoctorListFailureCB("Error get doctor list.");
        }
    }

    /**
     * Same list as getDoctorFullInfo, but sorted with COLLATE NOCASE, so "beta" lands beside
     * "Beta" instead of after every upper-case name.
     */
    public void getDoctorFullInfoForHospital(String customerEntityType, String sortBy) {
        String sQuery = "";
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(mContext);
        String sortBy_value = sortBy;
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
            sortBy_value = "HOSPITAL_NAME";
        } else {
            sortBy_value = sortBy;
        }


        sQuery = "SELECT mst_Customer.CUSTOMER_ID,mst_Customer.MC_Count,mst_Customer.CUSTOMER_ENTITY_TYPE,mst_Customer.CATEGORY_CODE,mst_Customer.SPECIALITY_CODE,mst_Customer.REGION_CODE,mst_Customer.Mobile,"
                +"mst_Customer.LOCAL_AREA, mst_Customer.REGION_NAME, mst_Customer.CUSTOMER_CODE, mst_Customer.CUSTOMER_NAME, "
                +"mst_Customer.SPECIALITY_NAME, mst_Customer.CATEGORY_NAME, mst_Customer.MDL_NUMBER, mst_Customer.Mobile, "
                + "DOB, ANNIVERSARY_DATE,REGISTRATION_NO, ALTERNATE_NO, EMAIL_ID, ASSISTANT_NO, PHOTO_URL, BLOB_PHOTO_URL,"
                + "CASE WHEN ifnull(tbl_Customer_Personal_info.HOSPITAL_NAME,'')=''"
                + " THEN 'Others' ELSE tbl_Customer_Personal_info.HOSPITAL_NAME END HOSPITAL_NAME, HOSPITAL_ADDRESS, "
                + "NOTES,tbl_Customer_Personal_info.HOSPITAL_ACC_NO, "
                + "CASE " + "WHEN ifnull(LOCAL_AREA,'')=''" + " THEN 'N.A' ELSE LOCAL_AREA END LOCAL_AREA "
                + "FROM mst_Customer LEFT JOIN tbl_Customer_Personal_info ON tbl_Customer_Personal_info.CUSTOMER_ID = mst_Customer.CUSTOMER_ID "
                + " WHERE mst_Customer.REGION_CODE= ?"
                + " AND  LOWER(mst_Customer.CUSTOMER_ENTITY_TYPE)= LOWER('DOCTOR')"
                + " GROUP BY mst_Customer.CUSTOMER_CODE" + " ORDER BY "+sortBy_value+" COLLATE NOCASE ASC ";


        try
        {
            DBConnectionOpen();
            Log.d("Customer Personal Query", sQuery);
            Cursor cur = database.rawQuery(sQuery, new String[]{String.valueOf(customerEntityType)});
            List<Customer> customers =  getDoctorPersonalInfoListFromCursor(cur);
            cur.close();

            getDoctorListCB.GetDoctorListSuccessCB(customers);

        }catch (Exception exception) {
            Log.d("Get Customer Error", exception.getMessage());
            getDoctorListCB.GetDoctorListFailureCB("Error get doctor list.");
        }
    }


    /**
     * Same as getDoctorFullInfoForHospital, run against the in-active customer and personal-info
     * tables.
     */
    public void getInActiveDoctorFullInfo(String customerEntityType, String sortBy) {
        String sQuery = "";
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(mContext);
        String sortBy_value = sortBy;
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
            sortBy_value = "HOSPITAL_NAME";
        } else {
            sortBy_value = sortBy;
        }


        sQuery = "SELECT mst_InActive_Customer.CUSTOMER_ID,mst_InActive_Customer.MC_Count,mst_InActive_Customer.CUSTOMER_ENTITY_TYPE,mst_InActive_Customer.CATEGORY_CODE,mst_InActive_Customer.SPECIALITY_CODE,mst_InActive_Customer.REGION_CODE,mst_InActive_Customer.Mobile,"
                +"mst_InActive_Customer.LOCAL_AREA, mst_InActive_Customer.REGION_NAME, mst_InActive_Customer.CUSTOMER_CODE, mst_InActive_Customer.CUSTOMER_NAME, "
                +"mst_InActive_Customer.SPECIALITY_NAME, mst_InActive_Customer.CATEGORY_NAME, mst_InActive_Customer.MDL_NUMBER, mst_InActive_Customer.Mobile, "
                + "DOB, ANNIVERSARY_DATE,REGISTRATION_NO, ALTERNATE_NO, EMAIL_ID, ASSISTANT_NO, PHOTO_URL, BLOB_PHOTO_URL,"
                + "CASE WHEN ifnull(tbl_InActive_Customer_Personal_info.HOSPITAL_NAME,'')=''"
                + " THEN 'Others' ELSE tbl_InActive_Customer_Personal_info.HOSPITAL_NAME END HOSPITAL_NAME, HOSPITAL_ADDRESS, "
                + "NOTES,tbl_InActive_Customer_Personal_info.HOSPITAL_ACC_NO, "
                + "CASE " + "WHEN ifnull(LOCAL_AREA,'')=''" + " THEN 'N.A' ELSE LOCAL_AREA END LOCAL_AREA "
                + "FROM mst_InActive_Customer LEFT JOIN tbl_InActive_Customer_Personal_info ON tbl_InActive_Customer_Personal_info.CUSTOMER_ID = mst_InActive_Customer.CUSTOMER_ID "
                + " WHERE mst_InActive_Customer.REGION_CODE= ?"
                + " AND  LOWER(mst_InActive_Customer.CUSTOMER_ENTITY_TYPE)= LOWER('DOCTOR')"
                + " GROUP BY mst_InActive_Customer.CUSTOMER_CODE" + " ORDER BY "+sortBy_value+" COLLATE NOCASE ASC ";


        try
        {
            DBConnectionOpen();
            Log.d("Customer Personal Query", sQuery);
            Cursor cur = database.rawQuery(sQuery, new String[]{String.valueOf(customerEntityType)});
            List<Customer> customers =  getDoctorPersonalInfoListFromCursor(cur);
            cur.close();
            getDoctorListCB.GetDoctorListSuccessCB(customers);

        }catch (Exception exception) {
            Log.d("Get Customer Error", exception.getMessage());
            getDoctorListCB.GetDoctorListFailureCB("Error get doctor list.");
        }
    }

    /**
     * Lists a region's doctors targeted by one campaign: a doctor must have a category listed for
     * the campaign and a speciality listed for it in mst_mc_all_Details. type "CME" uses the CME
     * ref types and "MARKETING_CAMPAIGN" the MC ones, compared without regard to case.
     */
    public void getMarketingCampaignDoctorWith(String regionCode, String campaignCode, String type)
    {
        DBConnectionOpen();

        String MCQuery="SELECT *  FROM mst_Customer where mst_Customer.Category_Code IN (Select Ref_Code from mst_mc_all_Details where Campaign_Code=? And Ref_Type='MC_CUSTOMER_CATEGORY') AND mst_Customer.Speciality_Code IN(Select Ref_Code from mst_mc_all_Details where Campaign_Code=? And Ref_Type='MC_SPECIALITY') And mst_Customer.Region_Code=? AND LOWER(mst_Customer.CUSTOMER_ENTITY_TYPE)= LOWER('DOCTOR')";
        String CMEQuery="SELECT *  FROM mst_Customer where mst_Customer.Category_Code IN (Select Ref_Code from mst_mc_all_Details where Campaign_Code=? And Ref_Type='CME_CUSTOMER_CATEGORY') And mst_Customer.Speciality_Code IN(Select Ref_Code from mst_mc_all_Details where Campaign_Code=? And Ref_Type='CME_SPECIALITY') And mst_Customer.Region_Code=? AND LOWER(mst_Customer.CUSTOMER_ENTITY_TYPE)= LOWER('DOCTOR')";
        // Both queries take the same three values: the campaign code for each sub-select, then the
        // region.
        String[] queryArgs = new String[]{String.valueOf(campaignCode), String.valueOf(campaignCode), String.valueOf(regionCode)};

        try
        {
            Cursor cur = null;

            // Any other type leaves cur null. The list stays empty, the close below throws, and
            // the failure callback runs.
            if (type.equalsIgnoreCase("CME"))
            {
                Log.d("QueryCME", CMEQuery);
                cur = database.rawQuery(CMEQuery, queryArgs);
            }
            else if(type.equalsIgnoreCase("MARKETING_CAMPAIGN"))
            {
                Log.d("Query_MC", MCQuery);
                cur=database.rawQuery(MCQuery,queryArgs);

            }
            List<Customer> customers =  new ArrayList<Customer>();

            if (cur != null && cur.getCount() > 0) {
                cur.moveToFirst();

                do {
                    Customer customer = new Customer();
                    customer.setCustomer_Name(cur.getString(cur.getColumnIndex("CUSTOMER_NAME")));
                    customer.setCustomer_Code(cur.getString(cur.getColumnIndex("CUSTOMER_CODE")));
                    customer.setMDL_Number(cur.getString(cur.getColumnIndex("MDL_NUMBER")));
                    customer.setRegion_Name(cur.getString(cur.getColumnIndex("REGION_NAME")));
                    customer.setMC_Count(cur.getInt(cur.getColumnIndex("MC_Count")));
                    // Empty or null region and category names are shown as "NA".
                    if(TextUtils.isEmpty(customer.getRegion_Name())) {
                        customer.setRegion_Name("NA");
                    }
                    customer.setSpeciality_Name(cur.getString(cur.getColumnIndex("SPECIALITY_NAME")));
                    customer.setCategory_Name(cur.getString(cur.getColumnIndex("CATEGORY_NAME")));
                    if(TextUtils.isEmpty(customer.getCategory_Name())) {
                        customer.setCategory_Name("NA");
                    }
                    customer.setRegion_Code(cur.getString(cur.getColumnIndex("REGION_CODE")));
                    customer.setCategory_Code(cur.getString(cur.getColumnIndex("CATEGORY_CODE")));
                    customer.setSpeciality_Code(cur.getString(cur.getColumnIndex("SPECIALITY_CODE")));
                    customer.setLocalArea(cur.getString(cur.getColumnIndex("LOCAL_AREA")));

                    customers.add(customer);
                }
                while(cur.moveToNext());
            }

            cur.close();

            getDoctorListCB.GetDoctorListSuccessCB(customers);
        }catch (Exception exception)
        {
            Log.d("Get Customer Error", exception.getMessage());
            getDoctorListCB.GetDoctorListFailureCB("Error get doctor list.");
        }
    }


    /**
     * Returns a region's doctors with personal details, sorted by sortBy without regard to case.
     * customerEntityType is bound to REGION_CODE and sortBy is pasted in. No GROUP BY is needed,
     * because the CUSTOMER_ID join adds at most one personal row. Returns an empty list on error.
     */
    public List<Customer>  getCustomerWithFiltered(String customerEntityType, String sortBy)
    {
        List<Customer> customers = new ArrayList<>();
        String sQuery = "";

         sQuery = "SELECT mst_Customer.CUSTOMER_ID,mst_Customer.MC_Count,mst_Customer.CUSTOMER_ENTITY_TYPE,mst_Customer.CATEGORY_CODE,mst_Customer.SPECIALITY_CODE,mst_Customer.REGION_CODE,"
                +"mst_Customer.LOCAL_AREA, mst_Customer.REGION_NAME, mst_Customer.CUSTOMER_CODE, mst_Customer.CUSTOMER_NAME, "
                +"mst_Customer.SPECIALITY_NAME, mst_Customer.CATEGORY_NAME, mst_Customer.MDL_NUMBER,mst_Customer.Mobile, "
                + "DOB, ANNIVERSARY_DATE, REGISTRATION_NO, ALTERNATE_NO, EMAIL_ID, ASSISTANT_NO, PHOTO_URL, BLOB_PHOTO_URL, CASE WHEN ifnull(tbl_Customer_Personal_info.HOSPITAL_NAME,'')=''"
                + " THEN 'Others' ELSE tbl_Customer_Personal_info.HOSPITAL_NAME END HOSPITAL_NAME, HOSPITAL_ADDRESS, NOTES,tbl_Customer_Personal_info.HOSPITAL_ACC_NO,"
                + " CASE "+"WHEN ifnull(LOCAL_AREA,'')=''"+" THEN 'N.A' ELSE LOCAL_AREA END LOCAL_AREA "
                + "FROM mst_Customer LEFT JOIN tbl_Customer_Personal_info ON tbl_Customer_Personal_info.CUSTOMER_ID = mst_Customer.CUSTOMER_ID "
                + " WHERE mst_Customer.REGION_CODE= ?"
                + " AND  LOWER(mst_Customer.CUSTOMER_ENTITY_TYPE)= LOWER('DOCTOR') "
                + " ORDER BY " + sortBy + " COLLATE NOCASE ASC ";

        try {
            DBConnectionOpen();
            Log.d("Customer Personal Query", sQuery);
            Cursor cur = database.rawQuery(sQuery, new String[]{String.valueOf(customerEntityType)});
            customers =  getDoctorPersonalInfoListFromCursor(cur);
            cur.close();

        } catch (Exception exception) {
            Log.d("Get Customer Error", exception.getMessage());
        }

        return customers;
    }



    /**
     * Same list as getCustomerWithFiltered, except the sort column passes through quoteIdentifier
     * and can only name a column.
     */
    public List<Customer> getCustomerWithFilteredForHospitalName(String regionCode, String sortColumn) {
        List<Customer> customerList = new ArrayList<>();
        // The sort column is part of the SQL text; the region code is bound
        String query = "SELECT mst_Customer.CUSTOMER_ID,mst_Customer.MC_Count,mst_Customer.CUSTOMER_ENTITY_TYPE,mst_Customer.CATEGORY_CODE,mst_Customer.SPECIALITY_CODE,mst_Customer.REGION_CODE,mst_Customer.LOCAL_AREA, mst_Customer.REGION_NAME, mst_Customer.CUSTOMER_CODE, mst_Customer.CUSTOMER_NAME, mst_Customer.SPECIALITY_NAME, mst_Customer.CATEGORY_NAME, mst_Customer.MDL_NUMBER,mst_Customer.Mobile, DOB, ANNIVERSARY_DATE, REGISTRATION_NO, ALTERNATE_NO, EMAIL_ID, ASSISTANT_NO, PHOTO_URL, BLOB_PHOTO_URL, CASE WHEN ifnull(tbl_Customer_Personal_info.HOSPITAL_NAME,'')='' THEN 'Others' ELSE tbl_Customer_Personal_info.HOSPITAL_NAME END HOSPITAL_NAME, HOSPITAL_ADDRESS, NOTES,tbl_Customer_Personal_info.HOSPITAL_ACC_NO, CASE WHEN ifnull(LOCAL_AREA,'')='' THEN 'N.A' ELSE LOCAL_AREA END LOCAL_AREA FROM mst_Customer LEFT JOIN tbl_Customer_Personal_info ON tbl_Customer_Personal_info.CUSTOMER_ID = mst_Customer.CUSTOMER_ID  WHERE mst_Customer. REGION_CODE= ? AND  LOWER(mst_Customer.CUSTOMER_ENTITY_TYPE)= LOWER('DOCTOR')  ORDER BY  " + quoteIdentifier(sortColumn) + " COLLATE NOCASE ASC ";
        try {

            DBConnectionOpen();
            Log.d("Customer Personal Query", query);
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(regionCode)});
            customerList = getDoctorPersonalInfoListFromCursor(cursor);
            cursor.close();
        } catch (Exception err) {
            Log.d("Get Customer Error", err.getMessage());
        }
        return customerList;
    }

    /**
     * Splits the name on every dot, keeps empty pieces, trims each piece, doubles any inner double
     * quote, and wraps each piece in double quotes. mst_Customer.CUSTOMER_NAME becomes
     * "mst_Customer"."CUSTOMER_NAME", and a"b becomes "a""b". SQLite reads a quoted name matching
     * no column as a string literal, so such a sort leaves rows unordered. null returns null.
     */
    private static String quoteIdentifier(String name) {
        if (name == null) {
            return null;
        }
        // The -1 limit keeps trailing empty pieces, so x. becomes "x"."" rather than "x".
        String[] parts = name.split("\\.", -1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                sb.append('.');
            }
            sb.append('"').append(parts[i].trim().replace("\"", "\"\"")).append('"');
        }
        return sb.toString();
    }

    /**
     * Removes one region's rows from the personal-info, customer and address tables, in that
     * order. No transaction wraps them, so an error after the first statement leaves earlier
     * deletes applied. Errors are logged, not rethrown.
     */
    public void deleteCustomerWithRegion(String selectedRegionCode) {

        String personalInfoStr = "DELETE FROM tbl_Customer_Personal_info  WHERE REGION_CODE = ?";
        String addressStr = "DELETE FROM mst_Customer_Address  WHERE REGION_CODE = ?";
        String stringBuilder = "delete from mst_Customer where REGION_CODE = ?";
        Object[] regionArgs = new Object[]{String.valueOf(selectedRegionCode)};
        try {

            DBConnectionOpen();
            database.execSQL(personalInfoStr, regionArgs);
            database.execSQL(stringBuilder, regionArgs);
            database.execSQL(addressStr, regionArgs);

        } catch (Exception err) {
            Log.d("Get Customer Error", err.getMessage());
        }
    }

    /**
     * Lists every customer of the region, of any entity type. ORDER BY sorts on a comparison
     * result, 0 for a filled sortColumn value and 1 for NULL or empty, so filled rows come first
     * and blank ones last. Order within each group is not fixed.
     */
    public List<Customer> getCustomerWithFilteredForLocalArea(String regionCode, String sortColumn) {
        List<Customer> customerList = new ArrayList<>();
        // The sort column is part of the SQL text; the region code is bound
        String query = "SELECT mst_Customer.CUSTOMER_ID,mst_Customer.CUSTOMER_ENTITY_TYPE,mst_Customer.MC_Count,mst_Customer.CATEGORY_CODE,mst_Customer.SPECIALITY_CODE,mst_Customer.REGION_CODE,mst_Customer.LOCAL_AREA, mst_Customer.REGION_NAME, mst_Customer.CUSTOMER_CODE, mst_Customer.CUSTOMER_NAME, mst_Customer.SPECIALITY_NAME, mst_Customer.CATEGORY_NAME, mst_Customer.MDL_NUMBER,mst_Customer.Mobile, DOB, ANNIVERSARY_DATE, REGISTRATION_NO, ALTERNATE_NO, EMAIL_ID, ASSISTANT_NO, PHOTO_URL, BLOB_PHOTO_URL, tbl_Customer_Personal_info.HOSPITAL_NAME, HOSPITAL_ADDRESS, NOTES,tbl_Customer_Personal_info.HOSPITAL_ACC_NO, CASE WHEN ifnull(LOCAL_AREA,'')='' THEN 'N.A' ELSE LOCAL_AREA END LOCAL_AREA FROM mst_Customer LEFT JOIN tbl_Customer_Personal_info ON tbl_Customer_Personal_info.CUSTOMER_ID = mst_Customer.CUSTOMER_ID  WHERE mst_Customer.REGION_CODE= ?  ORDER BY ifnull(" + quoteIdentifier(sortColumn) + ",'')='' ASC ";
        try {

            DBConnectionOpen();
            Log.d("Customer Personal Query", query);
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(regionCode)});
            customerList = getDoctorPersonalInfoListFromCursor(cursor);
            cursor.close();
        } catch (Exception err) {
            Log.d("Get Customer Error", err.getMessage());
        }
        return customerList;
    }

    /**
     * Counts a region's doctor rows. The CUSTOMER_ID join adds at most one personal row per
     * customer, so the count equals the number of doctors. Returns 0 on error.
     */
    public int checkSelectedAccompanistCustomer(String regionCode) {
        int count = 0;
        String query = "SELECT mst_Customer.CUSTOMER_ID,mst_Customer.CUSTOMER_ENTITY_TYPE,mst_Customer.REGION_CODE, mst_Customer.REGION_NAME, mst_Customer.CUSTOMER_CODE, mst_Customer.CUSTOMER_NAME, mst_Customer.SPECIALITY_NAME, mst_Customer.CATEGORY_NAME, mst_Customer.MDL_NUMBER, DOB, ANNIVERSARY_DATE,  REGISTRATION_NO, ALTERNATE_NO, EMAIL_ID, ASSISTANT_NO, PHOTO_URL, BLOB_PHOTO_URL, tbl_Customer_Personal_info.HOSPITAL_NAME, HOSPITAL_ADDRESS, NOTES,tbl_Customer_Personal_info.HOSPITAL_ACC_NO FROM mst_Customer LEFT JOIN tbl_Customer_Personal_info ON tbl_Customer_Personal_info.CUSTOMER_ID = mst_Customer.CUSTOMER_ID  WHERE mst_Customer.REGION_CODE= ? AND  LOWER(mst_Customer.CUSTOMER_ENTITY_TYPE)= LOWER('DOCTOR')";

        try {

            DBConnectionOpen();
            Log.d("Customer Personal Query", query);
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(regionCode)});
            count = cursor.getCount();
            cursor.close();
        } catch (Exception err) {
            Log.d("Get Customer Error", err.getMessage());
        }
        return count;
    }

    /**
     * Counts customers of one entity type across several regions. Only the entity type is bound;
     * the region list enters through the makePlaceholders text.
     */
    public int checkSelectedAccompanistCustomer(List<String> regionCodeList, String customerEntityType) {
        int count = 0;
        String query = "SELECT * from mst_Customer where Region_Code IN (" + dbHandler.makePlaceholders(regionCodeList, true) + ") AND Customer_Entity_Type=?";
        try {

            DBConnectionOpen();
            Log.d("Customer Personal Query", query);
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(customerEntityType)});
            count = cursor.getCount();
            cursor.close();
        } catch (Exception err) {
            Log.d("Get Customer Error", err.getMessage());
        }
        return count;
    }



    /**
     * Returns the Customer_Id when a personal-info row with that id exists, otherwise 0: id 42
     * present gives 42, absent gives 0. The id is an int, so only digits go into the SQL.
     * Exceptions reach the caller after the connection closes.
     */
    public int getCustomerPersonalInfoCount(int customerId) {
        try {
            DBConnectionOpen();

            String selectQuery = " SELECT IFNULL(Customer_Id,-1) AS Customer_Id FROM tbl_Customer_Personal_info WHERE Customer_Id = "+customerId;
            Cursor cursor = database.rawQuery(selectQuery, null);

            int isExistCustomerId=0;

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                isExistCustomerId = cursor.getInt(cursor.getColumnIndex("Customer_Id"));
            }

            cursor.close();

            return isExistCustomerId;

        } finally {
            DBConnectionClose();

        }
    }

    /**
     * Lists stockists from every region, matching the entity type without regard to case. Results
     * go to getStockiestListCB.
     */
    public void getStockiest(String userCode, String userName, String regionCode) {
        String query = "SELECT CUSTOMER_ID, CUSTOMER_CODE, CUSTOMER_NAME, LOCAL_AREA, SUR_NAME, MDL_NUMBER, CUSTOMER_ENTITY_TYPE, REGION_NAME,REGION_CODE FROM mst_Customer WHERE LOWER(CUSTOMER_ENTITY_TYPE)=LOWER('STOCKIEST')";

        try {

            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, null);
            List<Customer> customerList = getCustomerListFromCursor(cursor);
            cursor.close();
            getStockiestListCB.GetStockiestListSuccessCB(customerList);
        } catch (Exception err) {
            Log.d("Get Stockiest Error", err.getMessage());
            getStockiestListCB.GetStockiestListFailureCB("Error get stockiest list.");
        }
    }

    /**
     * Region-limited form of getStockiest, used when raising a complaint.
     */
    public void getStockiestForRaiseComplaint(String userCode, String userName, String regionCode) {
        String query = "SELECT CUSTOMER_ID, CUSTOMER_CODE, CUSTOMER_NAME, LOCAL_AREA, SUR_NAME, MDL_NUMBER, CUSTOMER_ENTITY_TYPE, REGION_NAME,REGION_CODE FROM mst_Customer WHERE LOWER(CUSTOMER_ENTITY_TYPE)=LOWER('STOCKIEST') AND REGION_CODE = ?";

        try {

            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(regionCode)});
            List<Customer> customerList = getCustomerListFromCursor(cursor);
            cursor.close();
            getStockiestListCB.GetStockiestListSuccessCB(customerList);
        } catch (Exception err) {
            Log.d("Get Stockiest Error", err.getMessage());
            getStockiestListCB.GetStockiestListFailureCB("Error get stockiest list.");
        }
    }

    /**
     * Lists a region's chemists with business category, category and speciality fields, reported
     * through getChemistListCB.
     */
    public void getChemists(String userCode, String userName, String regionCode) {
        String query = "SELECT CUSTOMER_ID, CUSTOMER_CODE, Business_Id, Business_Category_Name, CUSTOMER_NAME, LOCAL_AREA, MDL_NUMBER, SUR_NAME, CUSTOMER_ENTITY_TYPE, REGION_NAME, REGION_CODE, CATEGORY_CODE, CATEGORY_NAME, SPECIALITY_CODE, SPECIALITY_NAME FROM mst_Customer WHERE LOWER(CUSTOMER_ENTITY_TYPE)=LOWER('CHEMIST') AND REGION_CODE = ?";

        try {

            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(regionCode)});
            List<Customer> chemistList = getChemistCustomerListFromCursor(cursor);
            cursor.close();
            getChemistListCB.GetChemistListSuccessCB(chemistList);
        } catch (Exception err) {
            Log.d("Get Chemist Error", err.getMessage());
            getChemistListCB.GetChemistListFailureCB("Error get chemist list.");
        }
    }

    private List<Customer> getChemistListFromCursor(Cursor cursor) {
        List<Customer> chemistList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int customerCodeIdx = cursor.getColumnIndex("CUSTOMER_CODE");
            int customerNameIdx = cursor.getColumnIndex("CUSTOMER_NAME");
            int customerEntityTypeIdx = cursor.getColumnIndex("CUSTOMER_ENTITY_TYPE");
            int customerIdIdx = cursor.getColumnIndex("CUSTOMER_ID");
            int RegionNameIdx = cursor.getColumnIndex("REGION_NAME");
            int RegionCodeIdx = cursor.getColumnIndex("REGION_CODE");
            int LocalAreaIdx = cursor.getColumnIndex("LOCAL_AREA");

            do {
                Customer chemist = new Customer();
                chemist.setCustomer_Code(cursor.getString(customerCodeIdx));
                chemist.setCustomer_Name(cursor.getString(customerNameIdx));
                chemist.setCustomer_Id(cursor.getInt(customerIdIdx));
                chemist.setCustomer_Entity_Type(cursor.getString(customerEntityTypeIdx));
                chemist.setRegion_Name(cursor.getString(RegionNameIdx));
                chemist.setRegion_Code(cursor.getString(RegionCodeIdx));
                chemist.setLocalArea(cursor.getString(LocalAreaIdx));
                chemistList.add(chemist);
            } while (cursor.moveToNext());
        }
        return chemistList;
    }

    /**
     * Looks up doctors by code in every region and passes the rows to getDoctorListCB, with
     * LOCAL_AREA as "" for NULL.
     */
    public void getLocalAreaFromCustomerCode(String customerCode) {
        String query = "SELECT CUSTOMER_ID, CUSTOMER_NAME, CUSTOMER_CODE, " +
                "MDL_NUMBER, SPECIALITY_CODE, CATEGORY_CODE, REGION_NAME, " +
                "SPECIALITY_NAME, CATEGORY_NAME, IFNULL(LOCAL_AREA,'') AS LOCAL_AREA, " +
                "REGION_CODE FROM mst_Customer WHERE CUSTOMER_CODE= ? " +
                "AND  LOWER(CUSTOMER_ENTITY_TYPE)= LOWER('DOCTOR')";
        try {
            DBConnectionOpen();
            Log.d("Customer Query", query);
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(customerCode)});
            List<Customer> doctorList = getDoctorListFromCursor(cursor);
            cursor.close();
            getDoctorListCB.GetDoctorListSuccessCB(doctorList);
        } catch (Exception err) {
            Log.d("Get Customer Error", err.getMessage());
            getDoctorListCB.GetDoctorListFailureCB("Error get doctor list.");
        }
    }


    /**
     * Counts mst_Customer rows matching code, region, speciality and category together. 0 tells
     * the caller the stored doctor does not have that speciality and category; 1 means it does.
     * Exceptions reach the caller after the connection closes.
     */
    public int isValidateDoctorCount(String customerCode,String regionCode,String specialityCode,String categoryCode) {
        try {

            DBConnectionOpen();

            String selectQuery = " SELECT COUNT(*) AS IsValidateDoctorCount FROM mst_Customer WHERE CUSTOMER_CODE = ? AND REGION_CODE = ? AND SPECIALITY_CODE = ? AND CATEGORY_CODE = ?";

            Log.d("selectQuery", selectQuery);
            Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(customerCode), String.valueOf(regionCode), String.valueOf(specialityCode), String.valueOf(categoryCode)});

            int isValidateDoctorCount = 0;

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                isValidateDoctorCount = cursor.getInt(cursor.getColumnIndex("IsValidateDoctorCount"));
            }

            cursor.close();

            return isValidateDoctorCount;

        } finally {
            DBConnectionClose();

        }
    }

    /**
     * Only a role other than 0 triggers the download. With role 0, nothing is requested and no
     * listener is called.
     */
    public void getCustomerData(String divisionCode, String userCode, String regionCode) {
        if (USER_ROLE != 0) {
            getCustomerDataFromAPI(divisionCode, userCode, regionCode);
        }
    }

    /**
     * Downloads a region's customers. Without network nothing happens and no callback fires.
     * Retrofit's body() is null for a non-2xx reply, so server errors also end in "No Customers
     * Found"; transport errors pass the Throwable's message.
     */
    public void getCustomerDataFromAPI(String divisionCode, String userCode, String regionCode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Call<APIResponse<Customer>> call = RetrofitAPIBuilder.getInstance().create(CustomerService.class).GetCustomerData(divisionCode, userCode, regionCode);
            Log.d("Customer","Run API Call");
            Log.d("Customer UserCode",userCode);
            Log.d("Customer RegionCode",regionCode);
            call.enqueue(new Callback<APIResponse<Customer>>() {
                @Override
                public void onResponse(Call<APIResponse<Customer>> call, Response<APIResponse<Customer>> response) {
                    APIResponse<Customer> apiResponse = response.body();
                    Log.d("Customer","Response API Call");
                    if (apiResponse != null && apiResponse.getStatus() == 1) {
                        List<Customer> objDataList = apiResponse.getResult();
                        getCustomerDataCBListner.GetCustomerDataSuccessCB(objDataList);
                    } else {
                        getCustomerDataCBListner.GetCustomerDataFailureCB("No Customers Found");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<Customer>> call, Throwable t) {
                    getCustomerDataCBListner.GetCustomerDataFailureCB(t.getMessage());
                }
            });
        }
    }

    /**
     * Like getCustomerDataFromAPI but with personal info, and every outcome reaches the listener.
     * A status other than 1 reports the status and message, a null body reports "response null -
     * No Records", and no network reports "No network".
     */
    public void getCustomerDataWithPersonalInfoFromAPI(String divisionCode, String userTypeCode, String regionCode) {

        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Call<APIResponse<Customer>> call = RetrofitAPIBuilder.getInstance().create(CustomerService.class).GetCustomerDataWithPersonalInfo(divisionCode, userTypeCode, regionCode);
            Log.d("Customer", "Run API Call");
            Log.d("Customer UserCode", userTypeCode);
            Log.d("Customer RegionCode", regionCode);
            call.enqueue(new Callback<APIResponse<Customer>>() {
                @Override
                public void onResponse(Call<APIResponse<Customer>> call, Response<APIResponse<Customer>> response) {
                    APIResponse<Customer> apiResponse = response.body();
                    Log.d("Customer", "Response API Call");
                    if (apiResponse != null) {
                        if (apiResponse.getStatus() == 1) {
                        List<Customer> objDataList = apiResponse.getResult();
                        getCustomerDataCBListner.GetCustomerDataSuccessCB(objDataList);
                    } else {
                            getCustomerDataCBListner.GetCustomerDataFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }
                    } else {
                        getCustomerDataCBListner.GetCustomerDataFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<Customer>> call, Throwable t) {
                    getCustomerDataCBListner.GetCustomerDataFailureCB("onFailure :" + t.getMessage());
                }
            });
        }else {
            getCustomerDataCBListner.GetCustomerDataFailureCB("No network");
        }
    }

    /**
     * Fetches the editable data of one customer. A status other than 1 and a null body both report
     * "No Customers Found"; no network reports "No network".
     */
    public void getCustomerEditDataWithPersonalInfoFromAPI(String divisionCode, String userCode, String userTypeCode, String customerCode) {

        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Call<APIResponse<Customer>> call = RetrofitAPIBuilder.getInstance().create(CustomerService.class).getCustomerData_V60(divisionCode, userCode, userTypeCode, customerCode);
            Log.d("Customer", "Run API Call");
            Log.d("Customer UserCode", userCode);
            Log.d("Customer RegionCode", userTypeCode);
            call.enqueue(new Callback<APIResponse<Customer>>() {
                @Override
                public void onResponse(Call<APIResponse<Customer>> call, Response<APIResponse<Customer>> response) {
                    APIResponse<Customer> apiResponse = response.body();
                    Log.d("Customer", "Response API Call");
                    if (apiResponse != null && apiResponse.getStatus() == 1) {
                        List<Customer> objDataList = apiResponse.getResult();
                        getCustomerDataCBListner.GetCustomerDataSuccessCB(objDataList);
                    } else {
                        getCustomerDataCBListner.GetCustomerDataFailureCB("No Customers Found");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<Customer>> call, Throwable t) {
                    getCustomerDataCBListner.GetCustomerDataFailureCB(t.getMessage());
                }
            });
        }else {
            getCustomerDataCBListner.GetCustomerDataFailureCB("No network");
        }
    }

    /**
     * Uploads the listed customers' personal info with an optional photo; the list must hold at
     * least one item, since the first item's Photo_URL is read. That value is used as a local file
     * path and sent as the customerPhotoFile part, with its base name as a text part. Without a
     * photo both parts stay null. No network check is made.
     */
    public void uploadCustomerPersonelInfoWithPhotoV60(String divisionCode, String userCode, String regionCode, List<Customer> listDoctorPersonalInfo){
        MultipartBody.Part customerPhotoFile = null;
        RequestBody customerPhotoFileName = null;
        CustomerService webService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
        Gson gson = new Gson();
        // Send the filename and upload the image file
        if (!TextUtils.isEmpty(listDoctorPersonalInfo.get(0).getPhoto_URL())) {
            final String fileName = listDoctorPersonalInfo.get(0).getPhoto_URL();
            // The file is only referenced here; OkHttp reads it when the request is written, so a
            // missing file shows up as a request failure.
            File file = new File(fileName);
            // Create RequestBody objects for the file and filename
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            RequestBody requestFileName = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            customerPhotoFile = MultipartBody.Part.createFormData("customerPhotoFile", file.getName(), requestFileName);
            customerPhotoFileName = RequestBody.create(MediaType.parse("text/plain"), file.getName());
        }
        // The whole list is sent as one JSON text part built by Gson.
        RequestBody customerDetails = RequestBody.create(MediaType.parse("text/plain"), gson.toJson(listDoctorPersonalInfo));
        webService.uploadCustomerPersonelInfoWithPhotoV60(divisionCode, userCode, regionCode, customerPhotoFile, customerDetails, customerPhotoFileName).enqueue(new Callback<APIResponse<Customer>>() {
            @Override
            public void onResponse(Call<APIResponse<Customer>> call, Response<APIResponse<Customer>> response) {
                APIResponse<Customer> apiResponse = response.body();
                // Any non-null body counts as success, whatever its status. Only a null body or a
                // transport error reports "failed".
                if (apiResponse != null) {
                    List<Customer> doctorList = apiResponse.getResult();
                    getDoctorListCB.GetDoctorListSuccessCB(doctorList);
                } else
                    getDoctorListCB.GetDoctorListFailureCB("failed");
            }

            @Override
            public void onFailure(Call<APIResponse<Customer>> call, Throwable t) {
                getDoctorListCB.GetDoctorListFailureCB("failed");

            }
        });
    }

    /**
     * Sends the list as the request body without a photo. A non-null body is success; otherwise
     * the listener gets "failed".
     */
    public void UploadCustomerPersonalInfo(String divisionCode, String userCode, String regionCode, List<Customer> listDoctorPersonalInfo){
        CustomerService webService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
        Gson gson = new Gson();
        Log.d("Processing Customer: ", gson.toJson(listDoctorPersonalInfo));
        webService.UploadCustomerPersonalInfo(divisionCode, userCode, regionCode, listDoctorPersonalInfo).enqueue(new Callback<APIResponse<Customer>>() {
            @Override
            public void onResponse(Call<APIResponse<Customer>> call, Response<APIResponse<Customer>> response) {
                APIResponse<Customer> apiResponse = response.body();
                if (apiResponse != null) {
                    List<Customer> doctorList = apiResponse.getResult();
                    getDoctorListCB.GetDoctorListSuccessCB(doctorList);
                } else
                    getDoctorListCB.GetDoctorListFailureCB("failed");
            }

            @Override
            public void onFailure(Call<APIResponse<Customer>> call, Throwable t) {
                getDoctorListCB.GetDoctorListFailureCB("failed");

            }
        });
    }


    //Fetch missed doctor details from the API and pass them to the customer data listener
    public void GetMissedDoctorDetails(String regionCode, String fromDate, String toDate) {

        // A null body produces no callback at all. A transport failure passes the Throwable's
        // message to GetCustomerDataFailureCB.
        RetrofitAPIBuilder.getInstance()
                .create(CustomerService.class)
                .GetMissedDoctorDetails(regionCode, fromDate, toDate)
                .enqueue(new Callback<APIResponse<Customer>>() {
                    @Override
                    public void onResponse(Call<APIResponse<Customer>> call, Response<APIResponse<Customer>> response) {
                        APIResponse<Customer> customerAPIResponse = response.body();
                        if (customerAPIResponse != null) {
                            List<Customer> customers = customerAPIResponse.getResult();
                            getCustomerDataCBListner.GetCustomerDataSuccessCB(customers);
                        }
                    }

                    @Override
                    public void onFailure(Call<APIResponse<Customer>> call, Throwable t) {
                        getCustomerDataCBListner.GetCustomerDataFailureCB(t.getMessage());
                    }
                });

    }

    /**
     * Replaces the missed-doctor list with customerList, leaving CUSTOMER_ID to the AUTOINCREMENT
     * column. Exceptions reach the caller after the connection closes.
     */
    public void MissedDoctorBulkInsert(List<Customer> customerList) {
        DBConnectionOpen();
        try {
            //Clear the table before every insert
            database.delete("mst_missed_doctor", null, null);
            //Add values for table
            ContentValues values = new ContentValues();
            for (Customer customer : customerList) {
                values.clear();
                values.put("CUSTOMER_CODE", customer.getCustomer_Code());
                values.put("CUSTOMER_NAME", customer.getCustomer_Name());
                values.put("CUSTOMER_ENTITY_TYPE", customer.getCustomer_Entity_Type());
                values.put("REGION_CODE", customer.getRegion_Code());
                values.put("REGION_NAME", customer.getRegion_Name());
                values.put("MDL_NUMBER", customer.getMDL_Number());
                values.put("SPECIALITY_CODE", customer.getSpeciality_Code());
                values.put("CATEGORY_CODE", customer.getCategory_Code());
                values.put("LOCAL_AREA", customer.getLocal_Area());
                values.put("HOSPITAL_NAME", customer.getHospital_Name());
                values.put("SUR_NAME", customer.getSur_Name());
                values.put("SPECIALITY_NAME", customer.getSpeciality_Name());
                values.put("CATEGORY_NAME", customer.getCategory_Name());
                //Create SQLite Insert operation
                database.insert("mst_missed_doctor", null, values);
            }
           } finally {
            DBConnectionClose();
           }
    }

    //Setter Methods for listener or call back method for calling activity
    public void setGetUserDataCBListner(GetUserDataCBListner loGetUserDataCBListner) {
        this.getUserDataCBListner = loGetUserDataCBListner;
    }

    /**
     * Each setter stores one listener and replaces the previous one. Callbacks read the field when
     * they fire, so a listener swapped while a request is in flight receives that request's
     * result.
     */
    public void setGetCustomerDataCBListner(GetCustomerDataCBListner loGetCustomerDataCBListner) {
        this.getCustomerDataCBListner = loGetCustomerDataCBListner;
    }

    /**
     * Must be called before any method that reports to getDoctorListCB, local or network.
     */
    public void setGetDoctorListCB(GetDoctorListCB getDoctorListCB) {
        this.getDoctorListCB = getDoctorListCB;
    }

    public void setGetStockiestListCB(GetStockiestListCB getStockiestListCB) {
        this.getStockiestListCB = getStockiestListCB;
    }

    public void setGetChemistListCB(GetChemistListCB getChemistListCB) {
        this.getChemistListCB = getChemistListCB;
    }

    /**
     * The same listener serves bulkInsertMCProductMappingSync and insertMasterDataDownloadInfo,
     * whose success values mean different things: a row count versus a row id.
     */
    public void SetInsertOrUpdateCustomerPersonalCB(InsertOrUpdateCustomerPersonalCB insertOrUpdateCustomerPersonalCB) {
        this.insertOrUpdateCustomerPersonalCB = insertOrUpdateCustomerPersonalCB;
    }

    public void setMCProductList(getMCProductListAPI getMCProductListAPI) {
        this.getMCProductListAPI = getMCProductListAPI;
    }

    /**
     * Get data from cursor and convert into a list of doctors
     */

    //Convert Cursor to Doctor List and return
    private List<Customer> getDoctorListFromCursor(Cursor cursor) {
        List<Customer> customerList = new ArrayList<>();
        //Checks cursor not empty
        if (cursor != null && cursor.getCount() > 0) {
            // Indices are looked up once before the loop, since every row shares the cursor's
            // columns. The mapper serves getDoctors, getMissedDoctors and
            // getLocalAreaFromCustomerCode, whose selects all name these eleven columns.
            int CUSTOMER_ID_INDEX, CUSTOMER_CODE_INDEX, CUSTOMER_NAME_INDEX, MDL_NUMBER_INDEX, SPECIALITY_CODE_INDEX, CATERGORY_CODE_INDEX, LOCAL_AREA_INDEX, REGION_NAME_INDEX, SPECIALITY_NAME_INDEX, CATERGORY_NAME_INDEX, REGION_CODE_INDEX;
            //Move cursor to first position
            cursor.moveToFirst();
            //Get column index from column name
            CUSTOMER_ID_INDEX = cursor.getColumnIndex("CUSTOMER_ID");
            CUSTOMER_NAME_INDEX = cursor.getColumnIndex("CUSTOMER_NAME");
            CUSTOMER_CODE_INDEX = cursor.getColumnIndex("CUSTOMER_CODE");
            MDL_NUMBER_INDEX = cursor.getColumnIndex("MDL_NUMBER");
            SPECIALITY_CODE_INDEX = cursor.getColumnIndex("SPECIALITY_CODE");
            CATERGORY_CODE_INDEX = cursor.getColumnIndex("CATEGORY_CODE");
            LOCAL_AREA_INDEX = cursor.getColumnIndex("LOCAL_AREA");
            REGION_NAME_INDEX = cursor.getColumnIndex("REGION_NAME");
            SPECIALITY_NAME_INDEX = cursor.getColumnIndex("SPECIALITY_NAME");
            CATERGORY_NAME_INDEX = cursor.getColumnIndex("CATEGORY_NAME");
            REGION_CODE_INDEX = cursor.getColumnIndex("REGION_CODE");
            do {
                //Create object of the Doctor
                Customer customer = new Customer();
                //Assign values to Doctor object
                customer.setCustomer_Id(cursor.getInt(CUSTOMER_ID_INDEX));
                customer.setCustomer_Code(cursor.getString(CUSTOMER_CODE_INDEX));
                customer.setCustomer_Name(cursor.getString(CUSTOMER_NAME_INDEX));
                customer.setMDL_Number(cursor.getString(MDL_NUMBER_INDEX));
                customer.setSpeciality_Code(cursor.getString(SPECIALITY_CODE_INDEX));
                customer.setCategory_Code(cursor.getString(CATERGORY_CODE_INDEX));
                customer.setLocalArea(cursor.getString(LOCAL_AREA_INDEX));
                customer.setRegion_Name(cursor.getString(REGION_NAME_INDEX));
                customer.setSpeciality_Name(cursor.getString(SPECIALITY_NAME_INDEX));
                customer.setCategory_Name(cursor.getString(CATERGORY_NAME_INDEX));
                customer.setRegion_Code(cursor.getString(REGION_CODE_INDEX));
                //Add object to the list
                customerList.add(customer);
            }
            while (cursor.moveToNext());
        }
        return customerList;
    }

    private List<Customer> getDoctorListFromCursorWithHospitalName(Cursor cursor) {
        List<Customer> customerList = new ArrayList<>();
        //Checks cursor not empty
        if (cursor != null && cursor.getCount() > 0) {
            // Used by getDoctorsWithHospitalName. It adds hospital name and account number to the
            // fields getDoctorListFromCursor fills.
            int CUSTOMER_ID_INDEX, CUSTOMER_CODE_INDEX, CUSTOMER_NAME_INDEX, MDL_NUMBER_INDEX, SPECIALITY_CODE_INDEX, CATERGORY_CODE_INDEX, LOCAL_AREA_INDEX, REGION_NAME_INDEX, SPECIALITY_NAME_INDEX, CATERGORY_NAME_INDEX, REGION_CODE_INDEX, HOSPITAL_NAME, HOSPITAL_ACC_NO;
            //Move cursor to first position
            cursor.moveToFirst();
            //Get column index from column name
            CUSTOMER_ID_INDEX = cursor.getColumnIndex("CUSTOMER_ID");
            CUSTOMER_NAME_INDEX = cursor.getColumnIndex("CUSTOMER_NAME");
            CUSTOMER_CODE_INDEX = cursor.getColumnIndex("CUSTOMER_CODE");
            MDL_NUMBER_INDEX = cursor.getColumnIndex("MDL_NUMBER");
            SPECIALITY_CODE_INDEX = cursor.getColumnIndex("SPECIALITY_CODE");
            CATERGORY_CODE_INDEX = cursor.getColumnIndex("CATEGORY_CODE");
            LOCAL_AREA_INDEX = cursor.getColumnIndex("LOCAL_AREA");
            REGION_NAME_INDEX = cursor.getColumnIndex("REGION_NAME");
            SPECIALITY_NAME_INDEX = cursor.getColumnIndex("SPECIALITY_NAME");
            CATERGORY_NAME_INDEX = cursor.getColumnIndex("CATEGORY_NAME");
            REGION_CODE_INDEX = cursor.getColumnIndex("REGION_CODE");
            HOSPITAL_NAME = cursor.getColumnIndex("HOSPITAL_NAME");
            HOSPITAL_ACC_NO = cursor.getColumnIndex("HOSPITAL_ACC_NO");
            do {
                //Create object of the Doctor
                Customer customer = new Customer();
                //Assign values to Doctor object
                customer.setCustomer_Id(cursor.getInt(CUSTOMER_ID_INDEX));
                customer.setCustomer_Code(cursor.getString(CUSTOMER_CODE_INDEX));
                customer.setCustomer_Name(cursor.getString(CUSTOMER_NAME_INDEX));
                customer.setMDL_Number(cursor.getString(MDL_NUMBER_INDEX));
                customer.setSpeciality_Code(cursor.getString(SPECIALITY_CODE_INDEX));
                customer.setCategory_Code(cursor.getString(CATERGORY_CODE_INDEX));
                customer.setLocalArea(cursor.getString(LOCAL_AREA_INDEX));
                customer.setRegion_Name(cursor.getString(REGION_NAME_INDEX));
                customer.setSpeciality_Name(cursor.getString(SPECIALITY_NAME_INDEX));
                customer.setCategory_Name(cursor.getString(CATERGORY_NAME_INDEX));
                customer.setRegion_Code(cursor.getString(REGION_CODE_INDEX));
                customer.setHospital_Name(cursor.getString(HOSPITAL_NAME));
                customer.setHospital_Account_Number(cursor.getString(HOSPITAL_ACC_NO));
                //Add object to the list
                customerList.add(customer);
            }
            while (cursor.moveToNext());
        }
        return customerList;
    }

    private List<Customer> getDoctorListByHospitalNameFromCursor(Cursor cursor) {
        List<Customer> customerList = new ArrayList<>();
        //Checks cursor not empty
        if (cursor != null && cursor.getCount() > 0) {
            // Used by getDoctorsGroupBYHospitalName. Fills the same fields as the hospital-name
            // mapper plus Mobile.
            int CUSTOMER_ID_INDEX, CUSTOMER_CODE_INDEX, CUSTOMER_NAME_INDEX, MDL_NUMBER_INDEX, SPECIALITY_CODE_INDEX, CATERGORY_CODE_INDEX, LOCAL_AREA_INDEX, REGION_NAME_INDEX, SPECIALITY_NAME_INDEX, CATERGORY_NAME_INDEX, REGION_CODE_INDEX, HOSPITAL_NAME, HOSPITAL_ACC_NO, MOBILE_INDEX;
            //Move cursor to first position
            cursor.moveToFirst();
            //Get column index from column name
            CUSTOMER_ID_INDEX = cursor.getColumnIndex("CUSTOMER_ID");
            CUSTOMER_NAME_INDEX = cursor.getColumnIndex("CUSTOMER_NAME");
            CUSTOMER_CODE_INDEX = cursor.getColumnIndex("CUSTOMER_CODE");
            MDL_NUMBER_INDEX = cursor.getColumnIndex("MDL_NUMBER");
            SPECIALITY_CODE_INDEX = cursor.getColumnIndex("SPECIALITY_CODE");
            CATERGORY_CODE_INDEX = cursor.getColumnIndex("CATEGORY_CODE");
            LOCAL_AREA_INDEX = cursor.getColumnIndex("LOCAL_AREA");
            REGION_NAME_INDEX = cursor.getColumnIndex("REGION_NAME");
            SPECIALITY_NAME_INDEX = cursor.getColumnIndex("SPECIALITY_NAME");
            CATERGORY_NAME_INDEX = cursor.getColumnIndex("CATEGORY_NAME");
            REGION_CODE_INDEX = cursor.getColumnIndex("REGION_CODE");
            HOSPITAL_NAME = cursor.getColumnIndex("HOSPITAL_NAME");
            HOSPITAL_ACC_NO = cursor.getColumnIndex("HOSPITAL_ACC_NO");
            MOBILE_INDEX = cursor.getColumnIndex("Mobile");
            do {
                //Create object of the Doctor
                Customer customer = new Customer();
                //Assign values to Doctor object
                customer.setCustomer_Id(cursor.getInt(CUSTOMER_ID_INDEX));
                customer.setCustomer_Code(cursor.getString(CUSTOMER_CODE_INDEX));
                customer.setCustomer_Name(cursor.getString(CUSTOMER_NAME_INDEX));
                customer.setMDL_Number(cursor.getString(MDL_NUMBER_INDEX));
                customer.setSpeciality_Code(cursor.getString(SPECIALITY_CODE_INDEX));
                customer.setCategory_Code(cursor.getString(CATERGORY_CODE_INDEX));
                customer.setLocalArea(cursor.getString(LOCAL_AREA_INDEX));
                customer.setRegion_Name(cursor.getString(REGION_NAME_INDEX));
                customer.setSpeciality_Name(cursor.getString(SPECIALITY_NAME_INDEX));
                customer.setCategory_Name(cursor.getString(CATERGORY_NAME_INDEX));
                customer.setRegion_Code(cursor.getString(REGION_CODE_INDEX));
                customer.setHospital_Name(cursor.getString(HOSPITAL_NAME));
                customer.setHospital_Account_Number(cursor.getString(HOSPITAL_ACC_NO));
                customer.setMobile(cursor.getString(MOBILE_INDEX));
                //Add object to the list
                customerList.add(customer);
            }
            while (cursor.moveToNext());
        }
        return customerList;
    }

    private List<Customer> getDoctorLocationSkipDetailsFromCursor(Cursor cursor) {
        List<Customer> customerList = new ArrayList<>();
        //Checks cursor not empty
        if (cursor != null && cursor.getCount() > 0) {
            // Code, region and skip count come from each row. The division field is filled from
            // the division name in preferences and is the same for every row.
            int CUSTOMER_CODE_INDEX, REGION_CODE_INDEX, LOCATION_SKIP_COUNT;
            //Move cursor to first position
            cursor.moveToFirst();
            //Get column index from column name
            CUSTOMER_CODE_INDEX = cursor.getColumnIndex("CUSTOMER_CODE");
            REGION_CODE_INDEX = cursor.getColumnIndex("REGION_CODE");
            LOCATION_SKIP_COUNT = cursor.getColumnIndex("Location_Skip_Count");
            do {
                //Create object of the Doctor
                Customer customer = new Customer();
                customer.setLocation_skip_count(cursor.getInt(LOCATION_SKIP_COUNT));
                //Assign values to Doctor object
                customer.setCustomer_Code(cursor.getString(CUSTOMER_CODE_INDEX));
                customer.setRegion_Code(cursor.getString(REGION_CODE_INDEX));
                customer.setDivision_code(PreferenceUtils.getDivisionName(mContext));
                //Add object to the list
                customerList.add(customer);
            }
            while (cursor.moveToNext());
        }
        return customerList;
    }

    private List<Customer> getDoctorListFromCursorForTPEntry(Cursor cursor) {
        List<Customer> customerList = new ArrayList<>();
        //Checks cursor not empty
        if (cursor != null && cursor.getCount() > 0) {
            int CUSTOMER_ID_INDEX, CUSTOMER_CODE_INDEX, CUSTOMER_NAME_INDEX, MDL_NUMBER_INDEX, SPECIALITY_CODE_INDEX, CATERGORY_CODE_INDEX, LOCAL_AREA_INDEX, REGION_NAME_INDEX, SPECIALITY_NAME_INDEX, CATERGORY_NAME_INDEX, REGION_CODE_INDEX, ADDED_INDEX;
            //Move cursor to first position
            cursor.moveToFirst();
            //Get column index from column name
            CUSTOMER_ID_INDEX = cursor.getColumnIndex("CUSTOMER_ID");
            CUSTOMER_NAME_INDEX = cursor.getColumnIndex("CUSTOMER_NAME");
            CUSTOMER_CODE_INDEX = cursor.getColumnIndex("CUSTOMER_CODE");
            MDL_NUMBER_INDEX = cursor.getColumnIndex("MDL_NUMBER");
            SPECIALITY_CODE_INDEX = cursor.getColumnIndex("SPECIALITY_CODE");
            CATERGORY_CODE_INDEX = cursor.getColumnIndex("CATEGORY_CODE");
            LOCAL_AREA_INDEX = cursor.getColumnIndex("LOCAL_AREA");
            REGION_NAME_INDEX = cursor.getColumnIndex("REGION_NAME");
            SPECIALITY_NAME_INDEX = cursor.getColumnIndex("SPECIALITY_NAME");
            CATERGORY_NAME_INDEX = cursor.getColumnIndex("CATEGORY_NAME");
            REGION_CODE_INDEX = cursor.getColumnIndex("REGION_CODE");
            ADDED_INDEX = cursor.getColumnIndex("Flag");
            do {
                //Create object of the Doctor
                Customer customer = new Customer();
                //Assign values to Doctor object
                customer.setCustomer_Id(cursor.getInt(CUSTOMER_ID_INDEX));
                customer.setCustomer_Code(cursor.getString(CUSTOMER_CODE_INDEX));
                customer.setCustomer_Name(cursor.getString(CUSTOMER_NAME_INDEX));
                customer.setMDL_Number(cursor.getString(MDL_NUMBER_INDEX));
                customer.setSpeciality_Code(cursor.getString(SPECIALITY_CODE_INDEX));
                customer.setCategory_Code(cursor.getString(CATERGORY_CODE_INDEX));
                customer.setLocalArea(cursor.getString(LOCAL_AREA_INDEX));
                customer.setRegion_Name(cursor.getString(REGION_NAME_INDEX));
                customer.setSpeciality_Name(cursor.getString(SPECIALITY_NAME_INDEX));
                customer.setCategory_Name(cursor.getString(CATERGORY_NAME_INDEX));
                customer.setRegion_Code(cursor.getString(REGION_CODE_INDEX));
                customer.setIsAlreadyAdded(cursor.getInt(ADDED_INDEX));
                //Add object to the list
                customerList.add(customer);
            }
            while (cursor.moveToNext());
        }
        return customerList;
    }

    private List<Customer> getDoctorListFromCursorForTPEntryByHospitalName(Cursor cursor, boolean isFromJoin) {
        List<Customer> customerList = new ArrayList<>();
        //Checks cursor not empty
        if (cursor != null && cursor.getCount() > 0) {
            // Shared by the tour-plan doctor and chemist queries. Besides the common doctor
            // fields, it fills hospital name, account number and the added flag.
            int CUSTOMER_ID_INDEX, CUSTOMER_CODE_INDEX, CUSTOMER_NAME_INDEX, MDL_NUMBER_INDEX, SPECIALITY_CODE_INDEX, CATERGORY_CODE_INDEX, LOCAL_AREA_INDEX, REGION_NAME_INDEX, SPECIALITY_NAME_INDEX, CATERGORY_NAME_INDEX, REGION_CODE_INDEX, ADDED_INDEX, HOSPITAL_NAME, HOSPITAL_ACC_NO;
            //Move cursor to first position
            cursor.moveToFirst();
            //Get column index from column name
            CUSTOMER_ID_INDEX = cursor.getColumnIndex("CUSTOMER_ID");
            CUSTOMER_NAME_INDEX = cursor.getColumnIndex("CUSTOMER_NAME");
            CUSTOMER_CODE_INDEX = cursor.getColumnIndex("CUSTOMER_CODE");
            MDL_NUMBER_INDEX = cursor.getColumnIndex("MDL_NUMBER");
            SPECIALITY_CODE_INDEX = cursor.getColumnIndex("SPECIALITY_CODE");
            CATERGORY_CODE_INDEX = cursor.getColumnIndex("CATEGORY_CODE");
            LOCAL_AREA_INDEX = cursor.getColumnIndex("LOCAL_AREA");
            REGION_NAME_INDEX = cursor.getColumnIndex("REGION_NAME");
            SPECIALITY_NAME_INDEX = cursor.getColumnIndex("SPECIALITY_NAME");
            CATERGORY_NAME_INDEX = cursor.getColumnIndex("CATEGORY_NAME");
            REGION_CODE_INDEX = cursor.getColumnIndex("REGION_CODE");
            HOSPITAL_NAME = cursor.getColumnIndex("HOSPITAL_NAME");
            ADDED_INDEX = cursor.getColumnIndex("Flag");
            HOSPITAL_ACC_NO = cursor.getColumnIndex("HOSPITAL_ACC_NO");
            do {
                //Create object of the Doctor
                Customer customer = new Customer();
                //Assign values to Doctor object
                customer.setCustomer_Id(cursor.getInt(CUSTOMER_ID_INDEX));
                customer.setCustomer_Code(cursor.getString(CUSTOMER_CODE_INDEX));
                customer.setCustomer_Name(cursor.getString(CUSTOMER_NAME_INDEX));
                customer.setMDL_Number(cursor.getString(MDL_NUMBER_INDEX));
                customer.setSpeciality_Code(cursor.getString(SPECIALITY_CODE_INDEX));
                customer.setCategory_Code(cursor.getString(CATERGORY_CODE_INDEX));
                customer.setLocalArea(cursor.getString(LOCAL_AREA_INDEX));
                customer.setRegion_Name(cursor.getString(REGION_NAME_INDEX));
                customer.setSpeciality_Name(cursor.getString(SPECIALITY_NAME_INDEX));
                customer.setCategory_Name(cursor.getString(CATERGORY_NAME_INDEX));
                customer.setRegion_Code(cursor.getString(REGION_CODE_INDEX));
                customer.setHospital_Account_Number(cursor.getString(HOSPITAL_ACC_NO));
                //For joined queries the added flag is the first column
                customer.setIsAlreadyAdded(isFromJoin ? cursor.getInt(0) : cursor.getInt(ADDED_INDEX));
                customer.setHospital_Name(cursor.getString(HOSPITAL_NAME));
                //Add object to the list
                customerList.add(customer);
            }
            while (cursor.moveToNext());
        }
        return customerList;
    }

    //Chemist and Stockiest convert cursor to list and return
    private List<Customer> getCustomerListFromCursor(Cursor cursor) {
        List<Customer> customerList = new ArrayList<>();
        //Checks cursor not empty
        if (cursor != null && cursor.getCount() > 0) {
            // Used for stockists. Business_Id and Business_Category_Name are set only when the
            // select includes them, since getColumnIndex returns -1 for a missing column, and the
            // stockist queries do not select them.
            int CUSTOMER_ID_INDEX, CUSTOMER_CODE_INDEX, CUSTOMER_NAME_INDEX, MDL_NUMBER_INDEX, LOCAL_AREA_INDEX, REGION_NAME_INDEX, SUR_NAME_INDEX, Entity_Type_Index, REGION_CODE_INDEX, BUSINESS_ID, BUSINESS_NAME;
            //Move cursor to first position
            cursor.moveToFirst();
            //Get column index from column name
            CUSTOMER_CODE_INDEX = cursor.getColumnIndex("CUSTOMER_CODE");
            CUSTOMER_NAME_INDEX = cursor.getColumnIndex("CUSTOMER_NAME");
            Entity_Type_Index = cursor.getColumnIndex("CUSTOMER_ENTITY_TYPE");
            CUSTOMER_ID_INDEX = cursor.getColumnIndex("CUSTOMER_ID");
            REGION_NAME_INDEX = cursor.getColumnIndex("REGION_NAME");
            REGION_CODE_INDEX = cursor.getColumnIndex("REGION_CODE");
            LOCAL_AREA_INDEX = cursor.getColumnIndex("LOCAL_AREA");
            SUR_NAME_INDEX = cursor.getColumnIndex("SUR_NAME");
            MDL_NUMBER_INDEX = cursor.getColumnIndex("MDL_NUMBER");
            BUSINESS_ID = cursor.getColumnIndex("Business_Id");
            BUSINESS_NAME = cursor.getColumnIndex("Business_Category_Name");
            do {
                //Create object of the Doctor
                Customer customer = new Customer();
                //Assign values to Doctor object
                customer.setCustomer_Code(cursor.getString(CUSTOMER_CODE_INDEX));
                customer.setCustomer_Name(cursor.getString(CUSTOMER_NAME_INDEX));
                customer.setCustomer_Id(cursor.getInt(CUSTOMER_ID_INDEX));
                customer.setCustomer_Entity_Type(cursor.getString(Entity_Type_Index));
                customer.setRegion_Name(cursor.getString(REGION_NAME_INDEX));
                customer.setRegion_Code(cursor.getString(REGION_CODE_INDEX));
                customer.setLocalArea(cursor.getString(LOCAL_AREA_INDEX));
                customer.setSur_Name(cursor.getString(SUR_NAME_INDEX));
                customer.setMDL_Number(cursor.getString(MDL_NUMBER_INDEX));
                if (BUSINESS_ID != -1)
                    customer.setBusiness_Category_Id(cursor.getInt(cursor.getColumnIndex("Business_Id")));
                if (BUSINESS_NAME != -1)
                    customer.setBusiness_Category_Name(cursor.getString(cursor.getColumnIndex("Business_Category_Name")));
                customerList.add(customer);
            }
            while (cursor.moveToNext());
        }
        return customerList;
    }


    private List<Customer> getChemistCustomerListFromCursor(Cursor cursor) {
        List<Customer> doctorVisitList = new ArrayList<>();
        // Used by getChemists, whose select includes the business columns, so they are filled. The
        // -1 checks leave them unset for a select without them.
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                int customer_Code_Index = cursor.getColumnIndex("CUSTOMER_CODE");
                int customer_Name_Index = cursor.getColumnIndex("CUSTOMER_NAME");
                int customer_Entity_Type_Index = cursor.getColumnIndex("CUSTOMER_ENTITY_TYPE");
                int customer_Id_Index = cursor.getColumnIndex("CUSTOMER_ID");
                int customer_RegionName_Index = cursor.getColumnIndex("REGION_NAME");
                int customer_RegionCode_Index = cursor.getColumnIndex("REGION_CODE");
                int customer_CategoryName_Index = cursor.getColumnIndex("CATEGORY_NAME");
                int customer_categoryCode_Index = cursor.getColumnIndex("CATEGORY_CODE");
                int customer_SpecialityName_Index = cursor.getColumnIndex("SPECIALITY_NAME");
                int customer_SpecialityCode_Index = cursor.getColumnIndex("SPECIALITY_CODE");
                int localArea_Index = cursor.getColumnIndex("LOCAL_AREA");
                int sur_Name_Index = cursor.getColumnIndex("SUR_NAME");
                int mdl_Number_Index = cursor.getColumnIndex("MDL_NUMBER");
                int business_Category_Id_Index = cursor.getColumnIndex("Business_Id");
                int business_Category_Name_index = cursor.getColumnIndex("Business_Category_Name");
                do {
                    Customer visit = new Customer();
                    visit.setCustomer_Code(cursor.getString(customer_Code_Index));
                    visit.setCustomer_Name(cursor.getString(customer_Name_Index));
                    visit.setCustomer_Id(cursor.getInt(customer_Id_Index));
                    visit.setCustomer_Entity_Type(cursor.getString(customer_Entity_Type_Index));
                    visit.setRegion_Name(cursor.getString(customer_RegionName_Index));
                    visit.setCategory_Name(cursor.getString(customer_CategoryName_Index));
                    visit.setCategory_Code(cursor.getString(customer_categoryCode_Index));
                    visit.setSpeciality_Name(cursor.getString(customer_SpecialityName_Index));
                    visit.setSpeciality_Code(cursor.getString(customer_SpecialityCode_Index));
                    visit.setRegion_Code(cursor.getString(customer_RegionCode_Index));
                    visit.setLocalArea(cursor.getString(localArea_Index));
                    visit.setSur_Name(cursor.getString(sur_Name_Index));
                    visit.setMDL_Number(cursor.getString(mdl_Number_Index));
                    if(business_Category_Id_Index!=-1)
                    visit.setBusiness_Category_Id(cursor.getInt(cursor.getColumnIndex("Business_Id")));
                    if(business_Category_Name_index!=-1)
                    visit.setBusiness_Category_Name(cursor.getString(cursor.getColumnIndex("Business_Category_Name")));
                    doctorVisitList.add(visit);
                } while (cursor.moveToNext());
            }
        }
        return doctorVisitList;
    }

    private List<Customer> getDoctorPersonalInfoListFromCursor(Cursor from) {
        List<Customer> doctorVisitList = new ArrayList<>();
        // Shared by the personal-info doctor lists. Every column here must be in the select except
        // MC_Count, which getCustomerPersonalInfoDetails does not select and which is read only
        // when present.
        if (from != null) {
            if (from.getCount() > 0) {
                from.moveToFirst();
                int customer_Id_Index = from.getColumnIndex("CUSTOMER_ID");
                int customer_Name_Index = from.getColumnIndex("CUSTOMER_NAME");
                int customer_Code_Index = from.getColumnIndex("CUSTOMER_CODE");
                int mdl_Number_Index = from.getColumnIndex("MDL_NUMBER");
                int region_Name_Index = from.getColumnIndex("REGION_NAME");
                int speciality_Name_Index = from.getColumnIndex("SPECIALITY_NAME");
                int category_Name_Index = from.getColumnIndex("CATEGORY_NAME");
                int region_Code_Index = from.getColumnIndex("REGION_CODE");
                int dob_Index = from.getColumnIndex("DOB");
                int anniversary_Date_Index = from.getColumnIndex("ANNIVERSARY_DATE");
                int alternate_No_Index = from.getColumnIndex("ALTERNATE_NO");
                int assistant_No_Index = from.getColumnIndex("ASSISTANT_NO");
                int registration_No_Index = from.getColumnIndex("REGISTRATION_NO");
                int email_Id_Index = from.getColumnIndex("EMAIL_ID");
                int hospital_Name_Index = from.getColumnIndex("HOSPITAL_NAME");
                int hospital_Address_Index = from.getColumnIndex("HOSPITAL_ADDRESS");
                int photo_URL_Index = from.getColumnIndex("PHOTO_URL");
                int blob_photo_Index = from.getColumnIndex("BLOB_PHOTO_URL");
                int notes_Index = from.getColumnIndex("NOTES");
                int customer_Entity_Type_Index = from.getColumnIndex("CUSTOMER_ENTITY_TYPE");
                int locaL_Area_Index = from.getColumnIndex("LOCAL_AREA");
                int category_Code_Index = from.getColumnIndex("CATEGORY_CODE");
                int speciality_Code_Index = from.getColumnIndex("SPECIALITY_CODE");
                int hospital_account_number_Index = from.getColumnIndex("HOSPITAL_ACC_NO");
                int mcCount_Index = from.getColumnIndex("MC_Count");
                int mobile_Index = from.getColumnIndex("Mobile");
                do {
                    Customer visit = new Customer();
                    visit.setCustomer_Id(from.getInt(customer_Id_Index));
                    visit.setCustomer_Code(from.getString(customer_Code_Index));
                    visit.setCustomer_Name(from.getString(customer_Name_Index));
                    visit.setMDL_Number(from.getString(mdl_Number_Index));
                    visit.setRegion_Name(from.getString(region_Name_Index));
                    visit.setSpeciality_Name(from.getString(speciality_Name_Index));
                    visit.setCategory_Name(from.getString(category_Name_Index));
                    visit.setRegion_Code(from.getString(region_Code_Index));
                    visit.setDOB(from.getString(dob_Index));
                    visit.setAnniversary_Date(from.getString(anniversary_Date_Index));
                    visit.setAlternate_No(from.getString(alternate_No_Index));
                    visit.setAssistant_No(from.getString(assistant_No_Index));
                    visit.setRegistration_No(from.getString(registration_No_Index));
                    visit.setEmail_Id(from.getString(email_Id_Index));
                    visit.setHospital_Name(from.getString(hospital_Name_Index));
                    visit.setHospital_Address(from.getString(hospital_Address_Index));
                    visit.setPhoto_URL(from.getString(photo_URL_Index));
                    visit.setBlob_Photo_URL(from.getString(blob_photo_Index));
                    visit.setNotes(from.getString(notes_Index));
                    visit.setCustomer_Entity_Type(from.getString(customer_Entity_Type_Index));
                    visit.setLocalArea(from.getString(locaL_Area_Index));
                    visit.setCategory_Code(from.getString(category_Code_Index));
                    visit.setSpeciality_Code(from.getString(speciality_Code_Index));
                    visit.setHospital_Account_Number(from.getString(hospital_account_number_Index));
                    visit.setMobile(from.getString(mobile_Index));
                    if (mcCount_Index != -1) {
                        visit.setMC_Count(from.getInt(mcCount_Index));
                    }
                    doctorVisitList.add(visit);
                }  while (from.moveToNext());
            }
        }
        return doctorVisitList;
    }

    private List<Customer> getDoctorBirthdayAnniversaryListFromCursor(Cursor cursor) {
        List<Customer> doctorVisitList = new ArrayList<>();
        // Maps birthday and anniversary rows, setting only code, name, region, speciality,
        // category and the two dates.
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                int customer_Name_Index = cursor.getColumnIndex("CUSTOMER_NAME");
                int customer_Code_Index = cursor.getColumnIndex("CUSTOMER_CODE");
                int region_Name_Index = cursor.getColumnIndex("REGION_NAME");
                int speciality_Name_Index = cursor.getColumnIndex("SPECIALITY_NAME");
                int category_Name_Index = cursor.getColumnIndex("CATEGORY_NAME");
                int region_Code_Index = cursor.getColumnIndex("REGION_CODE");
                int dob_Index = cursor.getColumnIndex("DOB");
                int anniversary_Date_Index = cursor.getColumnIndex("ANNIVERSARY_DATE");

                do {
                    Customer visit = new Customer();
                    visit.setCustomer_Code(cursor.getString(customer_Code_Index));
                    visit.setCustomer_Name(cursor.getString(customer_Name_Index));
                    visit.setRegion_Name(cursor.getString(region_Name_Index));
                    visit.setSpeciality_Name(cursor.getString(speciality_Name_Index));
                    visit.setCategory_Name(cursor.getString(category_Name_Index));
                    visit.setRegion_Code(cursor.getString(region_Code_Index));
                    visit.setDOB(cursor.getString(dob_Index));
                    visit.setAnniversary_Date(cursor.getString(anniversary_Date_Index));
                    doctorVisitList.add(visit);
                } while (cursor.moveToNext());
            }
        }
        return doctorVisitList;
    }

    public void getCustomerDataFromAPI_V61(String token, String companyCode, String Userode, LstAccompanist accompanist) {
        // Fetches customers for the user and the accompanist sent in the body. A status other than
        // 1, a null body, a transport error and no network each reach the failure callback with
        // distinct text.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Retrofit retrofit = RetrofitAPIBuilder.getInstance();
            CustomerService customerService = retrofit.create(CustomerService.class);
            Call<APIResponse<Customer>> call = customerService.GetCustomerData_V61(token, companyCode, Userode, accompanist);
            call.enqueue(new Callback<APIResponse<Customer>>() {
                @Override
                public void onResponse(Call<APIResponse<Customer>> call, Response<APIResponse<Customer>> response) {
                    APIResponse<Customer> httpResult = response.body();
                    Log.d("Customer", "Response API Call");
                    if (httpResult != null) {
                        if (httpResult.getStatus() == 1) {
                            List<Customer> lstVCustomer = httpResult.getResult();
                            getCustomerDataCBListner.GetCustomerDataSuccessCB(lstVCustomer);
                        } else {
                            getCustomerDataCBListner.GetCustomerDataFailureCB("status - " + httpResult.getStatus() + ", Message : " + httpResult.getMessage());
                        }
                    } else {
                        getCustomerDataCBListner.GetCustomerDataFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<Customer>> call, Throwable t) {
                    getCustomerDataCBListner.GetCustomerDataFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {
            getCustomerDataCBListner.GetCustomerDataFailureCB("No Network");
        }
    }


    public void getInActiveCustomerDataFromAPI_V61(String token, String companyCode, String userCode, LstAccompanist accompanist) {
        // Fetches in-active customers. Before sending, it writes the ZERO_VISIT_CUSTOMER_CATEGORY
        // privilege value into the accompanist, so the caller's object is changed; a null
        // accompanist throws there.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Retrofit retrofit = RetrofitAPIBuilder.getInstance();
            CustomerService customerService = retrofit.create(CustomerService.class);

            PrivilegeUtil privilegeUtil = new PrivilegeUtil(mContext);
            accompanist.setInActiveCategoryName(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ZERO_VISIT_CUSTOMER_CATEGORY.name()));
            Call<APIResponse<Customer>> call = customerService.GetInActiveCustomerData_V61(token, companyCode, userCode, accompanist);
            call.enqueue(new Callback<APIResponse<Customer>>() {
                @Override
                public void onResponse(Call<APIResponse<Customer>> call, Response<APIResponse<Customer>> response) {
                    APIResponse<Customer> httpResult = response.body();
                    Log.d("Customer", "Response API Call");
                    if (httpResult != null) {
                        if (httpResult.getStatus() == 1) {
                            List<Customer> lstVCustomer = httpResult.getResult();
                            getCustomerDataCBListner.GetCustomerDataSuccessCB(lstVCustomer);
                        } else {
                            getCustomerDataCBListner.GetCustomerDataFailureCB("status - " + httpResult.getStatus() + ", Message : " + httpResult.getMessage());
                        }
                    } else {
                        getCustomerDataCBListner.GetCustomerDataFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<Customer>> call, Throwable t) {
                    getCustomerDataCBListner.GetCustomerDataFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {
            getCustomerDataCBListner.GetCustomerDataFailureCB("No Network");
        }
    }


    /**
     * Lists doctors whose date in the dateDCRFormat column falls in the current month, from
     * yesterday's day of month to the month's last day, ordered by day. strftime returns two-digit
     * text, so the day comparisons order correctly as strings: on day 10 of a month, days 09 to
     * the month end qualify. SQLite takes 'now' in UTC.
     */
    public void getDOBAndAnniversaryDate(String regionCode, String customerCategory, String dateDCRFormat) {
        // dateDCRFormat is the date column to match (e.g. DOB or ANNIVERSARY_DATE)
        String query =
                "SELECT strftime('%m', DOB) , mst_Customer.CUSTOMER_NAME, mst_Customer.SPECIALITY_NAME, mst_Customer.REGION_NAME,mst_Customer.REGION_CODE, mst_Customer.MDL_NUMBER,tbl.DOB,tbl.ANNIVERSARY_DATE " +
                        " FROM mst_Customer " +
                        "inner join tbl_Customer_Personal_info tbl  on tbl.CUSTOMER_ID = mst_Customer.CUSTOMER_ID" +
                        " WHERE (strftime('%d', " + dateDCRFormat + ") >= strftime('%d','now','-1 day') " +
                        "and strftime('%d', " + dateDCRFormat + ") <= strftime('%d', DATE('now', 'start of month', '+1 month', '-1 day')) " +
                        "or strftime('%d'," + dateDCRFormat + ") = strftime('%d','now','-1 day')) " +
                        "and strftime('%m'," + dateDCRFormat + ") = strftime('%m','now') " +
                        "And mst_Customer.CUSTOMER_ENTITY_TYPE='DOCTOR' " +
                        "order by strftime('%d'," + dateDCRFormat + ")";

        try {
            DBConnectionOpen();
            Log.d("Customer Personal Query", query);
            // The query has no ? markers, so no arguments are bound.
            Cursor cursor = database.rawQuery(query, null);
            List<Customer> lst = getDOBAndAnniversaryDateDetails(cursor);
            cursor.close();
            getDoctorListCB.GetDoctorListSuccessCB(lst);
        } catch (Exception e) {
            Log.d("Get Customer Error", e.getMessage());
            getDoctorListCB.GetDoctorListFailureCB("Error get doctor list.");
        }
    }

    private List<Customer> getDOBAndAnniversaryDateDetails(Cursor cursor) {
        List<Customer> doctorVisitList = new ArrayList<>();
        // Sets name, MDL number, region, speciality and both dates on each Customer.
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                int customer_Name_Index = cursor.getColumnIndex("CUSTOMER_NAME");
                int speciality_Name_Index = cursor.getColumnIndex("SPECIALITY_NAME");
                int region_Name_Index = cursor.getColumnIndex("REGION_NAME");
                int region_Code_Index = cursor.getColumnIndex("REGION_CODE");
                int mdl_Number_Index = cursor.getColumnIndex("MDL_NUMBER");
                int anniversary_Date_Index = cursor.getColumnIndex("ANNIVERSARY_DATE");
                int dob_Index = cursor.getColumnIndex("DOB");
                do {
                    Customer visit = new Customer();
                    visit.setCustomer_Name(cursor.getString(customer_Name_Index));
                    visit.setMDL_Number(cursor.getString(mdl_Number_Index));
                    visit.setRegion_Name(cursor.getString(region_Name_Index));
                    visit.setSpeciality_Name(cursor.getString(speciality_Name_Index));
                    visit.setRegion_Code(cursor.getString(region_Code_Index));
                    visit.setDOB(cursor.getString(dob_Index));
                    visit.setAnniversary_Date(cursor.getString(anniversary_Date_Index));
                    doctorVisitList.add(visit);
                } while (cursor.moveToNext());
            }
        }
        return doctorVisitList;
    }


    public void getMCProductCountAPI(String token, String companyCode, String Userode) {
        // Fetches MC product data for the user's region from preferences. Without network no
        // callback fires; a status other than 1, a null body and a transport failure each reach
        // getDataFailureCB.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Retrofit retrofit = RetrofitAPIBuilder.getInstance();
            CustomerService customerService = retrofit.create(CustomerService.class);
            Call<APIResponse<MCProductModel>> call = customerService.getProductModel(token, companyCode, Userode, PreferenceUtils.getRegionCode(mContext));
            call.enqueue(new Callback<APIResponse<MCProductModel>>() {
                @Override
                public void onResponse(Call<APIResponse<MCProductModel>> call, Response<APIResponse<MCProductModel>> response) {
                    APIResponse<MCProductModel> httpResult = response.body();
                    Log.d("Customer", "Response API Call");
                    if (httpResult != null) {
                        if (httpResult != null && httpResult.getStatus() == 1) {
                            List<MCProductModel> lstVCustomer = httpResult.getResult();
                            getMCProductListAPI.getDataSuccessCB(lstVCustomer);
                        } else {
                            getMCProductListAPI.getDataFailureCB("status - " + httpResult.getStatus() + ", Message : " + httpResult.getMessage());
                        }
                    } else {
                        getMCProductListAPI.getDataFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<MCProductModel>> call, Throwable t) {
                    getMCProductListAPI.getDataFailureCB("onFailure :" + t.getMessage());
                }
            });
        }
    }


    public void getMCProductDetailsAPI(String token, String companyCode, String Userode, int customerID) {
        // Same flow as getMCProductCountAPI, for one customerID.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Retrofit retrofit = RetrofitAPIBuilder.getInstance();
            CustomerService customerService = retrofit.create(CustomerService.class);
            Call<APIResponse<MCProductModel>> call = customerService.getMCProductMapping(token, companyCode, Userode, customerID, PreferenceUtils.getRegionCode(mContext));
            call.enqueue(new Callback<APIResponse<MCProductModel>>() {
                @Override
                public void onResponse(Call<APIResponse<MCProductModel>> call, Response<APIResponse<MCProductModel>> response) {
                    APIResponse<MCProductModel> httpResult = response.body();
                    Log.d("Customer", "Response API Call");
                    if (httpResult != null) {
                        if (httpResult.getStatus() == 1) {
                            List<MCProductModel> lstVCustomer = httpResult.getResult();
                            getMCProductListAPI.getDataSuccessCB(lstVCustomer);
                        } else {
                            getMCProductListAPI.getDataFailureCB("status - " + httpResult.getStatus() + ", Message : " + httpResult.getMessage());
                        }
                    } else {
                        getMCProductListAPI.getDataFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<MCProductModel>> call, Throwable t) {
                    getMCProductListAPI.getDataFailureCB("onFailure :" + t.getMessage());
                }
            });
        }
    }


    public void insertMasterDataDownloadInfo(MasterDataDownloadModel model) {
        // Adds one download-check row and reports the new row id, or -1 when the insert fails,
        // through insertOrUpdateCustomerPersonalCB.
        DBConnectionOpen();
        try {
            ContentValues cv = new ContentValues();
            long result = 0;
            cv.clear();
            cv.put("API_Check_Date", model.getAPI_Check_Date());
            cv.put("Skip_Count", model.getSkip_Count());
            cv.put("Completed_Status", model.getCompleted_Status());
            result = database.insert("tran_Master_Data_Download_Check_API_Info", null, cv);
            insertOrUpdateCustomerPersonalCB.getInsertOrUpDateCustomerPersonalSuccessCB((int) result);
        } catch (Exception e) {
            insertOrUpdateCustomerPersonalCB.getInsertOrUpDateCustomerPersonalFailureCB("Exception: " + e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    public void deleteMaterDataDownloadInfo() {
        // Empties the download-check table. Errors are logged, and the connection is closed either
        // way.
        try {
            DBConnectionOpen();
            database.execSQL("Delete from  tran_Master_Data_Download_Check_API_Info ");
        } catch (Exception e) {
            Log.d("Get Customer Error", e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    public MasterDataDownloadModel getMasterDataDownloadInfo(String customerEntityType) {
        // Despite its name, the argument is matched against API_Check_Date. Returns the first
        // matching row, or null when none matches or the query fails.
        MasterDataDownloadModel model = null;

        String query = "Select MDC._Id,MDC.API_Check_Date,MDC.Skip_Count,MDC.Completed_Status " +

                "from tran_Master_Data_Download_Check_API_Info MDC Where MDC.API_Check_Date = ?";

        try {
            DBConnectionOpen();
            Log.d("Customer Personal Query", query);
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(customerEntityType)});

            if (cursor != null && cursor.getCount() > 0) {
                model = new MasterDataDownloadModel();
                cursor.moveToFirst();
                model.set_Id(cursor.getInt(cursor.getColumnIndex("_Id")));
                model.setAPI_Check_Date(cursor.getString(cursor.getColumnIndex("API_Check_Date")));
                model.setSkip_Count(cursor.getInt(cursor.getColumnIndex("Skip_Count")));
                model.setCompleted_Status(cursor.getInt(cursor.getColumnIndex("Completed_Status")));
            }
            cursor.close();
        } catch (Exception e) {
            Log.d("Get Customer Error", e.getMessage());
        }
        return model;
    }


    public void updateMasterDataDownloadInfo(MasterDataDownloadModel model) {
        // Updates the row whose _Id equals the model's id. The int id is written into the WHERE
        // text, and no matching row means nothing changes. Exceptions reach the caller after the
        // connection closes.
        DBConnectionOpen();
        try {
            ContentValues cv = new ContentValues();
            cv.clear();
            cv.put("API_Check_Date", model.getAPI_Check_Date());
            cv.put("Skip_Count", model.getSkip_Count());
            cv.put("Completed_Status", model.getCompleted_Status());
            database.update("tran_Master_Data_Download_Check_API_Info", cv, "_Id=" + model.get_Id(), null);

        } finally {
            DBConnectionClose();
        }
    }


    public void setGetCustomerApprovalDataCBListner(GetCustomerApprovalDataCBListner listener) {
        getCustomerApprovalDataCBListner = listener;
    }

    public void setGetBusinessCategeoryCBListner(GetBusinessCategeoryCBListener listener) {
        getBusinessCategeoryCBListener = listener;
    }

    public void setMaterDataDownloadAPI(GetMaterDataDownloadAPI getMaterDataDownloadAPI) {
        this.getMaterDataDownloadAPI = getMaterDataDownloadAPI;
    }

    /**
     * Overloaded with the setter taking a GetUploadComplaintCBListener. The static type of the
     * argument decides which listener field is set. A bare null argument is ambiguous and will not
     * compile.
     */
    public void setGetCustomerComplaintDataCBListner(GetCustomerComplaintCBListener mCustomerCBListener) {
        this.getCustomerComplaintCBListener = mCustomerCBListener;
    }

    public void setGetCustomerActivityDataCBListner(GetCustomerActivityCBListener getCustomerActivityCBListener) {
        this.getCustomerActivityCBListener = getCustomerActivityCBListener;
    }

    public void setGetDCRMandatoryCallCBListner(GetDCRMandatoryCallCBListener listener) {
        getDCRMandatoryCallCBListener = listener;
    }

    public void setGetCMEDoctorsDataCBListner(GetCMEDoctorsCBListener listener) {
        getCMEDoctorsCBListener = listener;
    }

    public void setGetLastUpdatePasswordDetails(GetUserDateCBListener getUserDateCBListner) {
        this.getUserDateCBListner = getUserDateCBListner;
    }

    public void setGetCustomerComplaintDataCBListner(GetUploadComplaintCBListener mCustomerCBListener) {
        this.getUploadComplaintCBListener = mCustomerCBListener;
    }

    /**
     * Fetches the master data download count for the current user.
     */

    public void getMasterDataDownloadApiCheck() {
        // Asks the server for the user's download count, using company, user and region from
        // preferences. The body reaches getDataSuccessCB even when it is null, so the listener
        // must check it. Without network a Toast is shown and no callback fires; this needs a
        // thread with a Looper, such as the main thread.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder
                    .getInstance()
                    .create(CustomerService.class);
            customerService.getMasterDataDownloadCount(PreferenceUtils.getCompanyCode(mContext),
                    PreferenceUtils.getUserCode(mContext), PreferenceUtils.getRegionCode(mContext))
                    .enqueue(new Callback<APIResponse>() {
                        @Override
                        public void onResponse(Call<APIResponse> call, final Response<APIResponse> response) {
                            APIResponse apiResponse = response.body();
                            Log.d("Customer", "Response API Call");
                            getMaterDataDownloadAPI.getDataSuccessCB(apiResponse);
                        }

                        @Override
                        public void onFailure(Call<APIResponse> call, Throwable t) {
                            getMaterDataDownloadAPI.getDataFailureCB(t.getMessage());
                        }
                    });
        } else {

            Toast.makeText(mContext, "Please enable the internet to download the Master data download...", Toast.LENGTH_SHORT).show();
        }
    }


    public void getMasterDataDownloadApiCheckUpdate() {
        // Reports the download to the server with a password type, using "U" when the stored
        // preference is empty. A status above 0 counts as success; every other outcome, including
        // no network, reaches getDataFailureCB.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder
                    .getInstance()
                    .create(CustomerService.class);
            String password_type = PreferenceUtils.getPasswordType(mContext);
            if (TextUtils.isEmpty(password_type)) {
                password_type = "U";
            } else {
                password_type = PreferenceUtils.getPasswordType(mContext);
            }
            customerService.updateMasterDataDownloadCount(PreferenceUtils.getCompanyCode(mContext),
                    PreferenceUtils.getUserCode(mContext), PreferenceUtils.getRegionCode(mContext),
                    password_type)
                    .enqueue(new Callback<APIResponse>() {
                        @Override
                        public void onResponse(Call<APIResponse> call, final Response<APIResponse> response) {
                            APIResponse apiResponse = response.body();
                            Log.d("Customer", "Response API Call");
                            if (apiResponse != null) {
                                if (apiResponse.getStatus() > 0) {
                                    getMaterDataDownloadAPI.getDataSuccessCB(apiResponse);

                                } else {
                                    getMaterDataDownloadAPI.getDataFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                                }
                            } else {
                                getMaterDataDownloadAPI.getDataFailureCB("response null - No Records");

                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse> call, Throwable t) {
                            getMaterDataDownloadAPI.getDataFailureCB("onFailure :" + t.getMessage());

                        }
                    });
        } else {
            getMaterDataDownloadAPI.getDataFailureCB("No Network");

        }
    }


    public void getPendingDoctorCount(String comp_cd, String userCode, String regionCode, int pageNumber, int rowsPerPage) {
        // Requests one page of doctors pending approval (pageNumber, rowsPerPage). A status other
        // than 1 or a null body calls no listener; a transport error reports "Network error, try
        // again.". Nothing happens without network.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService CustomerService = RetrofitAPIBuilder.
                    getInstance().
                    create(CustomerService.class);
            CustomerService.getPendingDoctorApproval(comp_cd, userCode, regionCode, pageNumber, rowsPerPage)
                    .enqueue(new Callback<APIResponse<DoctorListApprovalModel>>() {
                        @Override
                        public void onResponse(Call<APIResponse<DoctorListApprovalModel>> call, Response<APIResponse<DoctorListApprovalModel>> response) {
                            APIResponse<DoctorListApprovalModel> apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                List<DoctorListApprovalModel> doctorListApprovalModel = apiResponse.getResult();
                                getCustomerApprovalDataCBListner.GetCustomerApprovalDataSuccessCB(doctorListApprovalModel, "");
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<DoctorListApprovalModel>> call, Throwable t) {
                            getCustomerApprovalDataCBListner.GetCustomerApprovalDataFailureCB("Network error, try again.");
                            LOG_TRACER.d("param failure getSearchDCRUserWiseAppliedCount>>>> " + t);
                        }
                    });
        }
    }

    public void getDoctorListForApproval(String CompanyCode, String userCode, int RegionCode
    ) {
        // Lists applied or approved doctors for the region. Reporting matches
        // getPendingDoctorCount.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService CustomerService = RetrofitAPIBuilder.
                    getInstance().
                    create(CustomerService.class);
            CustomerService.getAppliedOrApprovedDoctor(CompanyCode, userCode,RegionCode)
                    .enqueue(new Callback<APIResponse<DoctorListApprovalModel>>() {
                        @Override
                        public void onResponse(Call<APIResponse<DoctorListApprovalModel>> call, Response<APIResponse<DoctorListApprovalModel>> response) {
                            APIResponse<DoctorListApprovalModel> apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                List<DoctorListApprovalModel> doctorListApprovalModel = apiResponse.getResult();
                                getCustomerApprovalDataCBListner.GetCustomerApprovalDataSuccessCB(doctorListApprovalModel, "");
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<DoctorListApprovalModel>> call, Throwable t) {
                            getCustomerApprovalDataCBListner.GetCustomerApprovalDataFailureCB("Network error, try again.");
                            LOG_TRACER.d("param failure getSearchDCRUserWiseAppliedCount>>>> " + t);
                        }
                    });
        }
    }

    public void uploadApprovedDoctors(String companyCode, String userCode, int regionCode, String doctor_code, String remarks, int isApprove, DoctorListApprovalModel doctorListApprovalModel) {

        // Sends the approve or reject decision for one doctor, with no network check. Status 1 and
        // status 0 both go to the success callback with the server message, so the listener must
        // tell them apart from the message or result; any other status calls nothing.
        CustomerService customerService = RetrofitAPIBuilder.
                getInstance().
                create(CustomerService.class);
        customerService.updateDoctorSelectionStatus(companyCode, userCode, regionCode, doctor_code, remarks, isApprove, doctorListApprovalModel)
                .enqueue(new Callback<APIResponse<DoctorListApprovalModel>>() {
                    @Override
                    public void onResponse(Call<APIResponse<DoctorListApprovalModel>> call, Response<APIResponse<DoctorListApprovalModel>> response) {
                        APIResponse<DoctorListApprovalModel> apiResponse = response.body();

                        if (apiResponse != null && apiResponse.getStatus() == 1) {
                            List<DoctorListApprovalModel> doctorListApprovalModel = apiResponse.getResult();
                            getCustomerApprovalDataCBListner.GetCustomerApprovalDataSuccessCB(doctorListApprovalModel, apiResponse.getMessage().toString());
                        } else if (apiResponse != null && apiResponse.getStatus() == 0) {
                            List<DoctorListApprovalModel> doctorListApprovalModel = apiResponse.getResult();
                            getCustomerApprovalDataCBListner.GetCustomerApprovalDataSuccessCB(doctorListApprovalModel, apiResponse.getMessage().toString());
                        }

                    }

                    @Override
                    public void onFailure(Call<APIResponse<DoctorListApprovalModel>> call, Throwable t) {
                        getCustomerApprovalDataCBListner.GetCustomerApprovalDataFailureCB("Network error, try again.");
                        LOG_TRACER.d("param failure getSearchDCRUserWiseAppliedCount>>>> " + t);
                    }
                });
    }

    public void uploadCustomerComplaint(Customer complaintCustomer) {
        // Uploads one complaint. Status 1 reports the result and server message; other statuses
        // and null bodies call nothing; transport errors report a fixed message.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService CustomerService = RetrofitAPIBuilder.
                    getInstance().
                    create(CustomerService.class);
            CustomerService.uploadCustomerComplaint(complaintCustomer)
                    .enqueue(new Callback<APIResponse<Customer>>() {
                        @Override
                        public void onResponse(Call<APIResponse<Customer>> call, Response<APIResponse<Customer>> response) {
                            APIResponse<Customer> apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                List<Customer> customers = apiResponse.getResult();
                                getUploadComplaintCBListener.GetCustomerComplaintDataSuccessCB(customers, apiResponse.getMessage().toString());
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<Customer>> call, Throwable t) {
                            getUploadComplaintCBListener.GetCustomerComplaintDataFailureCB("Network error, try again.");
                            LOG_TRACER.d("param failure getSearchDCRUserWiseAppliedCount>>>> " + t);
                        }
                    });
        }
    }

    public void getCustomerComplaint(String comp_cd, String userCode) {
        // Lists the user's complaints. Reporting matches uploadCustomerComplaint.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService CustomerService = RetrofitAPIBuilder.
                    getInstance().
                    create(CustomerService.class);
            CustomerService.getCustomerComplaint(comp_cd, userCode)
                    .enqueue(new Callback<APIResponse<TrackComplaintModel>>() {
                        @Override
                        public void onResponse(Call<APIResponse<TrackComplaintModel>> call, Response<APIResponse<TrackComplaintModel>> response) {
                            APIResponse<TrackComplaintModel> apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                List<TrackComplaintModel> TrackComplaintModelList = apiResponse.getResult();
                                getCustomerComplaintCBListener.GetCustomerComplaintDataSuccessCB(TrackComplaintModelList, apiResponse.getMessage().toString());
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<TrackComplaintModel>> call, Throwable t) {
                            getCustomerComplaintCBListener.GetCustomerComplaintDataFailureCB("Network error, try again.");
                            LOG_TRACER.d("param failure getSearchDCRUserWiseAppliedCount>>>> " + t);
                        }
                    });
        }
    }

    public void getCustomerCallAndMCActivity(String companycode, String user_code, String fromDate, String ToDate, String SourceUserCode) {
        // Fetches call and MC activity for a date range and source user. Every outcome except the
        // no-network case reaches the activity listener.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder
                    .getInstance()
                    .create(CustomerService.class);
            customerService.getMCAndCallActivity(companycode, user_code, fromDate, ToDate, SourceUserCode)
                    .enqueue(new Callback<APIResponse<DCRActivityModel>>() {
                        @Override
                        public void onResponse(Call<APIResponse<DCRActivityModel>> call, final Response<APIResponse<DCRActivityModel>> response) {
                            APIResponse apiResponse = response.body();
                            if (apiResponse != null) {
                                if (apiResponse.getStatus() == 1) {
                                    List<DCRActivityModel> dcrActivityModels = apiResponse.getResult();
                                    getCustomerActivityCBListener.GetCustomerActivityDataSuccessCB(dcrActivityModels);

                                } else {
                                    getCustomerActivityCBListener.GetCustomerActivityDataFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                                }
                            } else {
                                getCustomerActivityCBListener.GetCustomerActivityDataFailureCB("response null - No Records");

                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<DCRActivityModel>> call, Throwable t) {
                            getCustomerActivityCBListener.GetCustomerActivityDataFailureCB("onFailure :" + t.getMessage());
                        }
                    });
        }
    }

    public void getCMEDoctors(String companycode, String user_code) {
        // Fetches CME doctors. Every outcome, including no network, reaches the CME listener.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder
                    .getInstance()
                    .create(CustomerService.class);
            customerService.getCmeDoctors(companycode, user_code)
                    .enqueue(new Callback<APIResponse<CMEDoctors>>() {
                        @Override
                        public void onResponse(Call<APIResponse<CMEDoctors>> call, final Response<APIResponse<CMEDoctors>> response) {
                            APIResponse apiResponse = response.body();
                            if (apiResponse != null) {
                                if (apiResponse.getStatus() == 1) {
                                    List<CMEDoctors> CMEDoctorsList = apiResponse.getResult();
                                    getCMEDoctorsCBListener.GetCMEDoctorsDataSuccessCB(CMEDoctorsList);

                                } else {
                                    getCMEDoctorsCBListener.GetCMEDoctorsDataFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                                }
                            } else {
                                getCMEDoctorsCBListener.GetCMEDoctorsDataFailureCB("response null - No Records");

                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<CMEDoctors>> call, Throwable t) {
                            getCMEDoctorsCBListener.GetCMEDoctorsDataFailureCB("onFailure :" + t.getMessage());
                        }
                    });
        } else {
            getCMEDoctorsCBListener.GetCMEDoctorsDataFailureCB("No network");
        }
    }

    public void getCustomerBusinessCategory() {
        // Fetches the company's business categories. Nothing happens without network.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder
                    .getInstance()
                    .create(CustomerService.class);
            customerService.getCustomerBusinessCategory(PreferenceUtils.getCompanyCode(mContext))
                    .enqueue(new Callback<APIResponse<DCRActivityModel.CustomerBusinessCategory>>() {
                        @Override
                        public void onResponse(Call<APIResponse<DCRActivityModel.CustomerBusinessCategory>> call, final Response<APIResponse<DCRActivityModel.CustomerBusinessCategory>> response) {
                            APIResponse apiResponse = response.body();
                            if (apiResponse != null) {
                                if (apiResponse.getStatus() == 1) {
                                    List<DCRActivityModel.CustomerBusinessCategory> CMEDoctorsList = apiResponse.getResult();
                                    getBusinessCategeoryCBListener.GetBusinessCategorySuccessCB(CMEDoctorsList);

                                } else {
                                    getBusinessCategeoryCBListener.GetBusinessCategoryFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                                }
                            } else {
                                getBusinessCategeoryCBListener.GetBusinessCategoryFailureCB("response null - No Records");

                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<DCRActivityModel.CustomerBusinessCategory>> call, Throwable t) {
                            getBusinessCategeoryCBListener.GetBusinessCategoryFailureCB("onFailure :" + t.getMessage());
                        }
                    });
        }
    }

    public void getDCRMandatoryCallDetail() {

        // Server form of the mandatory-call rules; the three-argument overload reads the local
        // table instead. A status other than 1 is reported with the same network-error text as a
        // transport failure.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService CustomerService = RetrofitAPIBuilder.
                    getInstance().
                    create(CustomerService.class);
            CustomerService.GetDCRMandatoryCall(PreferenceUtils.getCompanyCode(mContext), PreferenceUtils.getUserCode(mContext))
                    .enqueue(new Callback<APIResponse<MandatoryCall>>() {
                        @Override
                        public void onResponse(Call<APIResponse<MandatoryCall>> call, Response<APIResponse<MandatoryCall>> response) {
                            APIResponse<MandatoryCall> apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                List<MandatoryCall> mandatoryCallList = apiResponse.getResult();
                                getDCRMandatoryCallCBListener.GetDCRMandatoryCallSuccessCB(mandatoryCallList);
                            } else {
                                getDCRMandatoryCallCBListener.GetDCRMandatoryCallFailureCB("Network error, try again.");
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<MandatoryCall>> call, Throwable t) {
                            getDCRMandatoryCallCBListener.GetDCRMandatoryCallFailureCB("Network error, try again.");
                        }
                    });
        }
    }

    public void getQuestionAndAnswer(String comp_cd, String DoctorRegion_code) {
        // Fetches the active questions for a doctor region into the ICE listener.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService CustomerService = RetrofitAPIBuilder.
                    getInstance().
                    create(CustomerService.class);
            CustomerService.getActiveQuestion(comp_cd, DoctorRegion_code)
                    .enqueue(new Callback<APIResponse<InChamberEffectiveModel>>() {
                        @Override
                        public void onResponse(Call<APIResponse<InChamberEffectiveModel>> call, Response<APIResponse<InChamberEffectiveModel>> response) {
                            APIResponse<InChamberEffectiveModel> apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                List<InChamberEffectiveModel> QuestionAnswerModelList = apiResponse.getResult();
                                getCustomerICECBListener.GetCustomerICEDataSuccessCB(QuestionAnswerModelList);
                            } else {
                                getCustomerICECBListener.GetCustomerICEDataFailureCB("Network error, try again.");
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<InChamberEffectiveModel>> call, Throwable t) {
                            getCustomerICECBListener.GetCustomerICEDataFailureCB("Network error, try again.");
                        }
                    });
        }
    }


    public void getJointWorkDates(String strCompanyCode, String loginUserCode, String loginUserName, String childUserCode,
                                  String childUserName, String startDate, String endDate) {
        // Fetches joint work dates for a child user and date range. They arrive through the ICE
        // listener as InChamberEffectiveModel rows.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
            Call<APIResponse<InChamberEffectiveModel>> call = customerService.getJointWorkDates(strCompanyCode, loginUserCode,
                    loginUserName, childUserCode, childUserName, startDate, endDate);
            call.enqueue(new Callback<APIResponse<InChamberEffectiveModel>>() {
                @Override
                public void onResponse(Call<APIResponse<InChamberEffectiveModel>> call,
                                       Response<APIResponse<InChamberEffectiveModel>> response) {
                    APIResponse<InChamberEffectiveModel> jointWorkDates = response.body();
                    if (jointWorkDates != null && jointWorkDates.getStatus() == 1) {
                        List<InChamberEffectiveModel> result = jointWorkDates.getResult();

                        getCustomerICECBListener.GetCustomerICEDataSuccessCB(result);

                    } else {

                        getCustomerICECBListener.GetCustomerICEDataFailureCB("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<InChamberEffectiveModel>> call, Throwable t) {
                    getCustomerICECBListener.GetCustomerICEDataFailureCB("Network error, try again.");
                }
            });
        }
    }

    public void getFeedbackHistory(String strCompanyCode, String strUserCode) {
        // Fetches the user's feedback history into the ICE listener.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
            Call<APIResponse<InChamberEffectiveModel>> call = customerService.getFeedbackHistory(strCompanyCode, strUserCode);
            call.enqueue(new Callback<APIResponse<InChamberEffectiveModel>>() {
                @Override
                public void onResponse(Call<APIResponse<InChamberEffectiveModel>> call,
                                       Response<APIResponse<InChamberEffectiveModel>> response) {
                    APIResponse<InChamberEffectiveModel> getFeedbackHistory = response.body();
                    if (getFeedbackHistory != null && getFeedbackHistory.getStatus() == 1) {
                        List<InChamberEffectiveModel> result = getFeedbackHistory.getResult();

                        getCustomerICECBListener.GetCustomerICEDataSuccessCB(result);

                    } else {

                        getCustomerICECBListener.GetCustomerICEDataFailureCB("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<InChamberEffectiveModel>> call, Throwable t) {
                    getCustomerICECBListener.GetCustomerICEDataFailureCB("Network error, try again.");
                }
            });
        }
    }

    public void getFeedbackHistoryDetails(String strCompanyCode, int feedbackIds) {
        // Fetches the details of one feedback id into the ICE listener.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
            Call<APIResponse<InChamberEffectiveModel>> call = customerService.getFeedbackHistoryDetails(strCompanyCode, feedbackIds);
            call.enqueue(new Callback<APIResponse<InChamberEffectiveModel>>() {
                @Override
                public void onResponse(Call<APIResponse<InChamberEffectiveModel>> call,
                                       Response<APIResponse<InChamberEffectiveModel>> response) {
                    APIResponse<InChamberEffectiveModel> getFeedbackHistory = response.body();
                    if (getFeedbackHistory != null && getFeedbackHistory.getStatus() == 1) {
                        List<InChamberEffectiveModel> result = getFeedbackHistory.getResult();

                        getCustomerICECBListener.GetCustomerICEDataSuccessCB(result);

                    } else {

                        getCustomerICECBListener.GetCustomerICEDataFailureCB("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<InChamberEffectiveModel>> call, Throwable t) {
                    getCustomerICECBListener.GetCustomerICEDataFailureCB("Network error, try again.");
                }
            });
        }
    }


    public void sendFeedback(String strCompanyCode, String strUserName, String strUserCode, String strSfCode, InChamberEffectiveModel inChamberEffectiveModel) {
        // Submits feedback. Any non-null body goes to the APIResponse listener, which must read
        // its status.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
            Call<APIResponse> call = customerService.sendFeedback(strCompanyCode, strUserName, strUserCode, strSfCode, inChamberEffectiveModel);
            call.enqueue(new Callback<APIResponse>() {
                @Override
                public void onResponse(Call<APIResponse> call,
                                       Response<APIResponse> response) {
                    APIResponse getSubmitFeedback = response.body();
                    if (getSubmitFeedback != null) {

                        getAPIResponseCBListener.GetAPIResponseCBListenerSuccessCB(getSubmitFeedback);

                    } else {

                        getAPIResponseCBListener.GetAPIResponseCBListenerFailureCB("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse> call, Throwable t) {
                    getAPIResponseCBListener.GetAPIResponseCBListenerFailureCB("Network error, try again.");
                }
            });
        }
    }

    public void getTasks(String strCompanyCode, String strUserCode, String startDate, String endDate) {
        // Fetches tasks in a date range through the shared task listener.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
            Call<APIResponse<TaskModel>> call = customerService.getTasks(strCompanyCode, strUserCode, startDate, endDate);
            call.enqueue(new Callback<APIResponse<TaskModel>>() {
                @Override
                public void onResponse(Call<APIResponse<TaskModel>> call,
                                       Response<APIResponse<TaskModel>> response) {
                    APIResponse<TaskModel> getTask = response.body();
                    if (getTask != null && getTask.getStatus() == 1) {
                        List<TaskModel> result = getTask.getResult();

                        getCustomerTaskCBListener.GetCustomerTaskDataSuccessCB(result);

                    } else {

                        getCustomerTaskCBListener.GetCustomerTaskDataFailureCB("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<TaskModel>> call, Throwable t) {
                    getCustomerTaskCBListener.GetCustomerTaskDataFailureCB("Network error, try again.");
                }
            });
        }
    }

    public void updateTasks(String strCompanyCode, String strCategoryType, String strLoggedInUser, TaskModel taskModel) {
        // Saves or submits a task. Reporting matches sendFeedback.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
            Call<APIResponse> call = customerService.taskSaveSubmit(strCompanyCode, strCategoryType, strLoggedInUser, taskModel);
            call.enqueue(new Callback<APIResponse>() {
                @Override
                public void onResponse(Call<APIResponse> call,
                                       Response<APIResponse> response) {
                    APIResponse getSubmitFeedback = response.body();
                    if (getSubmitFeedback != null) {
                        getAPIResponseCBListener.GetAPIResponseCBListenerSuccessCB(getSubmitFeedback);

                    } else {

                        getAPIResponseCBListener.GetAPIResponseCBListenerFailureCB("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse> call, Throwable t) {
                    getAPIResponseCBListener.GetAPIResponseCBListenerFailureCB("Network error, try again.");
                }
            });
        }
    }

    public void getUserTasks(String strCompanyCode, String strLoggedInUser, String taskDate) {
        // Fetches the user's tasks for one date through the shared task listener.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
            Call<APIResponse<TaskModel>> call = customerService.getUserTasks(strCompanyCode, strLoggedInUser, taskDate);
            call.enqueue(new Callback<APIResponse<TaskModel>>() {
                @Override
                public void onResponse(Call<APIResponse<TaskModel>> call,
                                       Response<APIResponse<TaskModel>> response) {
                    APIResponse<TaskModel> getUserTasks = response.body();
                    if (getUserTasks != null && getUserTasks.getStatus() == 1) {
                        List<TaskModel> result = getUserTasks.getResult();

                        getCustomerTaskCBListener.GetCustomerTaskDataSuccessCB(result);

                    } else {

                        getCustomerTaskCBListener.GetCustomerTaskDataFailureCB("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<TaskModel>> call, Throwable t) {
                    getCustomerTaskCBListener.GetCustomerTaskDataFailureCB("Network error, try again.");
                }
            });
        }
    }

    public void getTaskHistory(String strCompanyCode, String strLoggedInUser, String strCustomerCode) {
        // Fetches one customer's task history through the shared task listener.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
            Call<APIResponse<TaskModel>> call = customerService.getTaskHistory(strCompanyCode, strLoggedInUser, strCustomerCode);
            call.enqueue(new Callback<APIResponse<TaskModel>>() {
                @Override
                public void onResponse(Call<APIResponse<TaskModel>> call,
                                       Response<APIResponse<TaskModel>> response) {
                    APIResponse<TaskModel> getTaskHistory = response.body();
                    if (getTaskHistory != null && getTaskHistory.getStatus() == 1) {
                        List<TaskModel> result = getTaskHistory.getResult();

                        getCustomerTaskCBListener.GetCustomerTaskDataSuccessCB(result);

                    } else {

                        getCustomerTaskCBListener.GetCustomerTaskDataFailureCB("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<TaskModel>> call, Throwable t) {
                    getCustomerTaskCBListener.GetCustomerTaskDataFailureCB("Network error, try again.");
                }
            });
        }
    }

    public void getTasksId(String strCompanyCode, int strCustomerCode) {
        // Despite its name, the int parameter is passed to getTaskById as the task id.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
            Call<APIResponse<TaskModel>> call = customerService.getTaskById(strCompanyCode, strCustomerCode);
            call.enqueue(new Callback<APIResponse<TaskModel>>() {
                @Override
                public void onResponse(Call<APIResponse<TaskModel>> call,
                                       Response<APIResponse<TaskModel>> response) {
                    APIResponse<TaskModel> getTask = response.body();
                    if (getTask != null && getTask.getStatus() == 1) {
                        List<TaskModel> result = getTask.getResult();

                        getCustomerTaskCBListener.GetCustomerTaskDataSuccessCB(result);

                    } else {

                        getCustomerTaskCBListener.GetCustomerTaskDataFailureCB("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<TaskModel>> call, Throwable t) {
                    getCustomerTaskCBListener.GetCustomerTaskDataFailureCB("Network error, try again.");
                }
            });
        }
    }

    public void updateTask(String strCompanyCode, TaskModel taskModel) {
        // Updates a task. Any non-null body is reported as success.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
            Call<APIResponse> call = customerService.updateTask(strCompanyCode, taskModel);
            call.enqueue(new Callback<APIResponse>() {
                @Override
                public void onResponse(Call<APIResponse> call,
                                       Response<APIResponse> response) {
                    APIResponse updateTask = response.body();
                    if (updateTask != null) {

                        getAPIResponseCBListener.GetAPIResponseCBListenerSuccessCB(updateTask);

                    } else {

                        getAPIResponseCBListener.GetAPIResponseCBListenerFailureCB("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse> call, Throwable t) {
                    getAPIResponseCBListener.GetAPIResponseCBListenerFailureCB("Network error, try again.");
                }
            });
        }
    }

    public void getTaskCount(String strCompanyCode, String strLoggedInUser, String strFromDate) {
        // Fetches task counts from a start date into the task-count listener.
        if (NetworkUtils.isNetworkAvailable(mContext)) {

            CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
            Call<APIResponse<TaskCountModel>> call = customerService.getTaskCount(strCompanyCode, strLoggedInUser, strFromDate);
            call.enqueue(new Callback<APIResponse<TaskCountModel>>() {
                @Override
                public void onResponse(Call<APIResponse<TaskCountModel>> call,
                                       Response<APIResponse<TaskCountModel>> response) {
                    APIResponse<TaskCountModel> getTaskCount = response.body();
                    if (getTaskCount != null && getTaskCount.getStatus() == 1) {
                        List<TaskCountModel> result = getTaskCount.getResult();

                        customerTaskCountCBListener.GetCustomerTaskCountDataSuccessCB(result);

                    } else {

                        customerTaskCountCBListener.GetCustomerTaskCountDataFailureCB("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<TaskCountModel>> call, Throwable t) {
                    customerTaskCountCBListener.GetCustomerTaskCountDataFailureCB("Network error, try again.");
                }
            });
        }
    }

    public void getFollowUpsData(String strCompanyCode, String strLoggedInUser, String strFromDate) {
        // Fetches follow-ups from a start date into the follow-up listener.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
            Call<APIResponse<TaskModel>> call = customerService.getFollowUpsData(strCompanyCode, strLoggedInUser, strFromDate);
            call.enqueue(new Callback<APIResponse<TaskModel>>() {
                @Override
                public void onResponse(Call<APIResponse<TaskModel>> call,
                                       Response<APIResponse<TaskModel>> response) {
                    APIResponse<TaskModel> followUpsData = response.body();
                    if (followUpsData != null && followUpsData.getStatus() == 1) {
                        List<TaskModel> result = followUpsData.getResult();

                        getCustomerFollowUpsCBListener.GetCustomerFollowUpsDataSuccessCB(result);

                    } else {

                        getCustomerFollowUpsCBListener.GetCustomerFollowUpsDataFailureCB("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<TaskModel>> call, Throwable t) {
                    getCustomerFollowUpsCBListener.GetCustomerFollowUpsDataFailureCB("Network error, try again.");
                }
            });
        }
    }

    public void getEventDetails(String strCompanyCode, String strSfCode, String strCustomerCode) {
        // Fetches one customer's event details through the follow-up listener shared with
        // getFollowUpsData.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
            Call<APIResponse<TaskModel>> call = customerService.getEventDetails(strCompanyCode, strSfCode, strCustomerCode);
            call.enqueue(new Callback<APIResponse<TaskModel>>() {
                @Override
                public void onResponse(Call<APIResponse<TaskModel>> call,
                                       Response<APIResponse<TaskModel>> response) {
                    APIResponse<TaskModel> eventDetails = response.body();
                    if (eventDetails != null && eventDetails.getStatus() == 1) {
                        List<TaskModel> result = eventDetails.getResult();

                        getCustomerFollowUpsCBListener.GetCustomerFollowUpsDataSuccessCB(result);

                    } else {

                        getCustomerFollowUpsCBListener.GetCustomerFollowUpsDataFailureCB("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<TaskModel>> call, Throwable t) {
                    getCustomerFollowUpsCBListener.GetCustomerFollowUpsDataFailureCB("Network error, try again.");
                }
            });
        }
    }

    /**
     * Stores the listener used by the four ICE requests.
     */
    public void setGetCustomerICEDataCBListener(
            GetCustomerICECBListener getCustomerICECBListener) {
        this.getCustomerICECBListener = getCustomerICECBListener;
    }

    /**
     * The parameter name says ICE, but this stores the APIResponse listener used by sendFeedback,
     * updateTasks and updateTask.
     */
    public void setGetAPIResponseCBListener(
            GetAPIResponseCBListener getCustomerICECBListener) {
        this.getAPIResponseCBListener = getCustomerICECBListener;
    }

    public void setGetCustomerTaskDataCBListener(
            GetCustomerTaskCBListener getCustomerTaskCBListener) {
        this.getCustomerTaskCBListener = getCustomerTaskCBListener;
    }

    public void setGetCustomerTaskCountDataCBListener(
            GetCustomerTaskCountCBListener customerTaskCountCBListener) {
        this.customerTaskCountCBListener = customerTaskCountCBListener;
    }

    public void setGetCustomerFollowUpsDataCBListener(
            GetCustomerFollowUpsCBListener getCustomerFollowUpsCBListener) {
        this.getCustomerFollowUpsCBListener = getCustomerFollowUpsCBListener;
    }


    public void getSplashScreen() {
        // Fetches splash content for the user. This group checks the network with
        // NetworkUtils.checkIfNetworkAvailable rather than isNetworkAvailable, and does nothing
        // offline.
        if (NetworkUtils.checkIfNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
            Call<APIResponse<SplashModel>> call = customerService.getSplashDetails(PreferenceUtils.getCompanyCode(mContext),
                    PreferenceUtils.getUserCode(mContext));
            call.enqueue(new Callback<APIResponse<SplashModel>>() {

                @Override
                public void onResponse(Call<APIResponse<SplashModel>> call, Response<APIResponse<SplashModel>> response) {
                    APIResponse<SplashModel> splashData = response.body();
                    if (splashData != null && splashData.getStatus() == 1) {
                        List<SplashModel> result = splashData.getResult();

                        getSplashScreenCBListener.GetSplashScreenSuccessCB(result);
                    } else {

                        getSplashScreenCBListener.GetSplashScreenFailureCB("Network error, try again.");
                    }

                }

                @Override
                public void onFailure(Call<APIResponse<SplashModel>> call, Throwable t) {
                    getSplashScreenCBListener.GetSplashScreenFailureCB("Network error, try again.");
                }
            });
        }

    }

    public void getLandingScreen(String strUserName, String strfromdate, String strtodate, String strareaselect) {
        // Fetches landing details for a user name, date range and area. All failures share one
        // message.
        if (NetworkUtils.checkIfNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
            Call<APIResponse<LandingDetails>> call = customerService.getLandingDetails(PreferenceUtils.getCompanyCode(mContext),
                    strUserName, strfromdate, strtodate, strareaselect);
            call.enqueue(new Callback<APIResponse<LandingDetails>>() {

                @Override
                public void onResponse(Call<APIResponse<LandingDetails>> call, Response<APIResponse<LandingDetails>> response) {
                    APIResponse<LandingDetails> landingDetails = response.body();
                    if (landingDetails != null && landingDetails.getStatus() == 1) {
                        List<LandingDetails> result = landingDetails.getResult();

                        getLandingScreenCBListener.GetLandingScreenSuccessCB(result);
                    } else {

                        getLandingScreenCBListener.GetLandingScreenFailureCB("Network error, try again.");
                    }

                }

                @Override
                public void onFailure(Call<APIResponse<LandingDetails>> call, Throwable t) {
                    getLandingScreenCBListener.GetLandingScreenFailureCB("Network error, try again.");
                }
            });
        }

    }

    public void getUnderUserDetails() {
        // Fetches the users under the logged-in user into GetUserDataCBListner.
        if (NetworkUtils.checkIfNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
            Call<APIResponse<User>> call = customerService.getUnderUserDetails(PreferenceUtils.getCompanyCode(mContext),
                    PreferenceUtils.getUserCode(mContext));
            call.enqueue(new Callback<APIResponse<User>>() {

                @Override
                public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                    APIResponse<User> userData = response.body();
                    if (userData != null && userData.getStatus() == 1) {
                        List<User> result = userData.getResult();

                        getUserDataCBListner.GetUserDataSuccessCB(result);
                    } else {

                        getUserDataCBListner.GetUserDataFailureCB("Network error, try again.");
                    }

                }

                @Override
                public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                    getUserDataCBListner.GetUserDataFailureCB("Network error, try again.");
                }
            });
        }

    }

    public void setGetSplashScreenDetails(GetSplashScreenCBListener getSplashScreenDetails) {
        this.getSplashScreenCBListener = getSplashScreenDetails;
    }

    public void setGetLandingScreenDetails(GetLandingScreenCBListener getLandingScreenDetails) {
        this.getLandingScreenCBListener = getLandingScreenDetails;
    }


	public Customer getDoctorsCategoryData(String regionCode,String customerCode) {

		Cursor cursor;
		// Returns speciality and category of one customer in one region. The result is an empty
		// Customer, never null, when nothing matches or the query fails.
		Customer dcObj = new Customer();
		String query1 = "SELECT SPECIALITY_NAME, CATEGORY_CODE, CATEGORY_NAME FROM mst_Customer WHERE CUSTOMER_CODE = ? AND REGION_CODE = ?";
		try {
			DBConnectionOpen();
			Log.d("Customer Personal Query", query1);
			cursor = database.rawQuery(query1, new String[]{String.valueOf(customerCode), String.valueOf(regionCode)});
			dcObj = getDoctorDatabyRegionFromCursor(cursor);
			cursor.close();
		} catch (Exception e) {
			Log.d("Get Customer Error", e.getMessage());
		} finally {
			DBConnectionClose();
		}
		return dcObj;
	}

	public void updateCustomerPersonalInfoHospitalFromEdit(Customer dcObj,
														   String columnName, String columnVarName) {
		// Sets the hospital name of the personal-info row for a code and region, inserting one if
		// none exists. The update also requires columnName to equal columnVarName, and columnName
		// is pasted into the SQL, so it must be a column name. The insert path ignores both
		// parameters.
		Cursor cursor = null;

		String query1 = "Select * from tbl_Customer_Personal_info where CUSTOMER_CODE=?"
				+ " And REGION_CODE =?";

		String query2 = "UPDATE tbl_Customer_Personal_info SET HOSPITAL_NAME=?"
				+ " WHERE CUSTOMER_CODE=?"
				+ " and REGION_CODE=?"
				+ " and "
				+ columnName
				+ "=?";

		try {
			DBConnectionOpen();
			cursor = database.rawQuery(query1, new String[]{String.valueOf(dcObj.getCustomer_Code()),
					String.valueOf(dcObj.getRegion_Code())});
			if (cursor != null && cursor.getCount() > 0) {
				// String.valueOf stores a null hospital name as the text "null" rather than NULL.
				database.execSQL(query2, new Object[]{String.valueOf(dcObj.getHospital_Name()),
						String.valueOf(dcObj.getCustomer_Code()), String.valueOf(dcObj.getRegion_Code()),
						String.valueOf(columnVarName)});
			} else {

				// CUSTOMER_ID is not supplied, so SQLite gives the new row the next rowid as its
				// INTEGER PRIMARY KEY.
				ContentValues values = new ContentValues();
				values.put("CUSTOMER_CODE", dcObj.getCustomer_Code());
				values.put("REGION_CODE", dcObj.getRegion_Code());
				values.put("HOSPITAL_NAME", dcObj.getHospital_Name());
				values.put("HOSPITAL_ACC_NO", dcObj.getHospital_Account_Number());

				database.insert("tbl_Customer_Personal_info", null, values);

			}
		} catch (Exception e) {
			Log.d("update Customer Error",
					""
							+ (e.getMessage() == null ? "Error while getting doctor address info."
							: e.getMessage()));
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			DBConnectionClose();
		}
	}

	public void updateCustomerPersonalInfoPanNumberFromEdit(Customer dcObj,
															String columnName, String columnVarName) {
		// Sets column columnName to columnVarName in the personal-info row for a code and region,
		// or inserts a row when none exists. The insert recognises only PAN_NUMBER and
		// BLOB_PHOTO_URL, taking their values from dcObj rather than columnVarName; any other
		// columnName inserts just code and region.
		Cursor cursor = null;

		String query1 = "Select * from tbl_Customer_Personal_info where CUSTOMER_CODE=?"
				+ " And REGION_CODE =?";

		String query2 = "UPDATE tbl_Customer_Personal_info SET " + columnName
				+ "=?"
				+ " WHERE CUSTOMER_CODE=?"
				+ " and REGION_CODE=?";

		try {
			DBConnectionOpen();
			cursor = database.rawQuery(query1, new String[]{String.valueOf(dcObj.getCustomer_Code()),
					String.valueOf(dcObj.getRegion_Code())});
			if (cursor != null && cursor.getCount() > 0) {
				database.execSQL(query2, new Object[]{String.valueOf(columnVarName),
						String.valueOf(dcObj.getCustomer_Code()), String.valueOf(dcObj.getRegion_Code())});
			} else {

				ContentValues values = new ContentValues();
				values.put("CUSTOMER_CODE", dcObj.getCustomer_Code());
				values.put("REGION_CODE", dcObj.getRegion_Code());
				if (columnName.equalsIgnoreCase("PAN_NUMBER"))
					values.put("PAN_NUMBER", dcObj.getPan_Number());
				else if (columnName.equalsIgnoreCase("BLOB_PHOTO_URL"))
					values.put("BLOB_PHOTO_URL", dcObj.getBlob_Photo_URL());

				database.insert("tbl_Customer_Personal_info", null, values);

			}
		} catch (Exception e) {
			Log.d("update Customer Error",
					""
							+ (e.getMessage() == null ? "Error while getting doctor address info."
							: e.getMessage()));
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			DBConnectionClose();
		}
	}

	public void updateCustomerMasterEditPanNumberFromEdit(Customer dcObj) {
		Cursor cursor;

		// Stores the PAN number in mst_Customer_Master_Edit, updating the row for the code and
		// region or inserting one. Errors are logged, not rethrown.
		String query1 = "Select * from mst_Customer_Master_Edit where Customer_Code=?"
				+ " And Region_Code =?";

		String query2 = "UPDATE mst_Customer_Master_Edit SET Pan_Number=?"
				+ " WHERE Customer_Code=?"
				+ " and Region_Code=?";

		try {
			DBConnectionOpen();
			cursor = database.rawQuery(query1, new String[]{String.valueOf(dcObj.getCustomer_Code()),
					String.valueOf(dcObj.getRegion_Code())});
			if (cursor != null && cursor.getCount() > 0) {
				database.execSQL(query2, new Object[]{String.valueOf(dcObj.getPan_Number()),
						String.valueOf(dcObj.getCustomer_Code()), String.valueOf(dcObj.getRegion_Code())});
			} else {
				ContentValues values = new ContentValues();
				values.put("Customer_Code", dcObj.getCustomer_Code());
				values.put("Region_Code", dcObj.getRegion_Code());
				values.put("Pan_Number", dcObj.getPan_Number());

				database.insert("mst_Customer_Master_Edit", null, values);

			}
		} catch (Exception e) {
			Log.d("update CustEdit Error",
					""
							+ (e.getMessage() == null ? "Error while getting doctor address info."
							: e.getMessage()));
		} finally {
			DBConnectionClose();
		}
	}


	private Customer getDoctorDatabyRegionFromCursor(Cursor cursor) {
		// Reads only the first row. Returns an empty Customer for an empty or null cursor.
		Customer dcObj = new Customer();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			int specialityNameIndex = cursor.getColumnIndex("SPECIALITY_NAME");
			int categoryCodeIndex = cursor.getColumnIndex("CATEGORY_CODE");
			int categoryNameIndex = cursor.getColumnIndex("CATEGORY_NAME");
			dcObj.setSpeciality_Name(cursor.getString(specialityNameIndex));
			dcObj.setCategory_Code(cursor.getString(categoryCodeIndex));
			dcObj.setCategory_Name(cursor.getString(categoryNameIndex));

		}
		return dcObj;
	}

	public void GetCMEDoctorsListGroupByHospitalName(String from_date,
													 String orderBy) {

		// Lists doctors in a CME campaign running on from_date, one row per doctor code, with
		// hospital name ('Others' when blank) and account number; the inner join drops CME doctors
		// missing from mst_Customer. Any Throwable goes to the failure callback with its message.
		// from_date is expected as dd-MMM-yyyy, converted by DateHelper.getDBFormat, and pasted in
		// as a quoted literal.
		String dateFormat = DateHelper.getDBFormat(from_date,
				"dd-MMM-yyyy");

		// When organisations are shown, the list is ordered by hospital name instead of the given column
		boolean isGroupedByOrg = new PrivilegeUtil(mContext)
				.GetPrivilegeValue(
						PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER
								.name()).equalsIgnoreCase("YES");

		// Personal info is joined by code rather than CUSTOMER_ID, so GROUP BY is what keeps one
		// row per doctor when several personal rows share a code.
		String query = "Select "
				+ "mst_CME_Doctors.Doctor_Code,"
				+ "mc.CUSTOMER_NAME,"
				+ "mc.CUSTOMER_CODE,"
				+ "mc.MDL_NUMBER,"
				+ "mc.SPECIALITY_CODE,"
				+ "mc.Category_Code,"
				+ "mc.CATEGORY_NAME,"
				+ "mc.REGION_NAME,"
				+ "mc.REGION_CODE,"
				+ "mc.SPECIALITY_NAME,"
				+ "CASE WHEN ifnull(tbl_Customer_Personal_info .HOSPITAL_NAME,'')='' THEN 'Others' ELSE tbl_Customer_Personal_info .HOSPITAL_NAME END HOSPITAL_NAME,"
				+ "tbl_Customer_Personal_info.HOSPITAL_ACC_NO ,"
				+ "IFNULL(mc.LOCAL_AREA,'') AS LOCAL_AREA "
				+ "FROM mst_CME_Doctors "
				+ "INNER JOIN mst_Customer As mc ON mst_CME_Doctors.Doctor_Code =mc.CUSTOMER_CODE "
				+ "LEFT JOIN tbl_Customer_Personal_info ON mst_CME_Doctors.Doctor_Code  =tbl_Customer_Personal_info.CUSTOMER_CODE "
				+ "WHERE DATE(Start_Date)<=DATE('"
				+ dateFormat
				+ "') AND DATE(End_Date)>=DATE('"
				+ dateFormat
				+ "')  AND Campaign_Ref_Type='CME' GROUP BY mst_CME_Doctors.Doctor_Code ORDER BY "
				+ (isGroupedByOrg ? "HOSPITAL_NAME" : orderBy) + " ASC";

		try {
			DBConnectionOpen();
			Cursor cursor = database.rawQuery(query, null);
			List<Customer> list = getCMEDoctorsListGroupByHospitalNameFromCursor(cursor);
			cursor.close();
			getDoctorListCB.GetDoctorListSuccessCB(list);
		} catch (Throwable th) {

			getDoctorListCB.GetDoctorListFailureCB(th.getMessage());
		} finally {
			DBConnectionClose();
		}

	}

	private List<Customer> getCMEDoctorsListGroupByHospitalNameFromCursor(
			Cursor cursor) {
		// Maps each CME row. Doctor_Code and CUSTOMER_CODE hold the same value, by the join
		// condition.
		List<Customer> lstCMEDoctors = new ArrayList<Customer>();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			int DoctorCodeIndex = cursor.getColumnIndex("Doctor_Code");
			int doctorNameIndex = cursor.getColumnIndex("CUSTOMER_NAME");
			int customerCodeIndex = cursor.getColumnIndex("CUSTOMER_CODE");
			int MDLIndex = cursor.getColumnIndex("MDL_NUMBER");
			int SpecialityCodeIndex = cursor.getColumnIndex("SPECIALITY_CODE");
			int SpecialityNameIndex = cursor.getColumnIndex("SPECIALITY_NAME");
			int CategoryCodeIndex = cursor.getColumnIndex("CATEGORY_CODE");
			int RegionNameIndex = cursor.getColumnIndex("REGION_NAME");
			int LocalAreaIndex = cursor.getColumnIndex("LOCAL_AREA");
			int categoryNameIndex = cursor.getColumnIndex("CATEGORY_NAME");
			int HCPRegionCodeIndex = cursor.getColumnIndex("REGION_CODE");
			int HospitalNameIndex = cursor.getColumnIndex("HOSPITAL_NAME");
			int HospitalAccNoIndex = cursor.getColumnIndex("HOSPITAL_ACC_NO");
			do {

				Customer customerObj = new Customer();
				customerObj.setDoctor_Code(cursor.getString(DoctorCodeIndex));
				customerObj
						.setCustomer_Name(cursor.getString(doctorNameIndex));
				customerObj.setCustomer_Code(cursor
						.getString(customerCodeIndex));
				customerObj.setMDL_Number(cursor.getString(MDLIndex));
				customerObj.setSpeciality_Code(cursor
						.getString(SpecialityCodeIndex));
				customerObj.setSpeciality_Name(cursor
						.getString(SpecialityNameIndex));
				customerObj.setCategory_Code(cursor
						.getString(CategoryCodeIndex));
				customerObj.setRegion_Name(cursor.getString(RegionNameIndex));
				customerObj.setLocalArea(cursor.getString(LocalAreaIndex));
				customerObj
						.setCategory_Name(cursor.getString(categoryNameIndex));
				customerObj
						.setRegion_Code(cursor.getString(HCPRegionCodeIndex));
				customerObj
						.setHospital_Name(cursor.getString(HospitalNameIndex));
				customerObj
						.setHospital_Account_Number(cursor
								.getString(HospitalAccNoIndex));

				lstCMEDoctors.add(customerObj);

			} while (cursor.moveToNext());

		}
		return lstCMEDoctors;
	}


	public static String Create() {

		// CREATE TABLE text for mst_Customer. IF NOT EXISTS leaves an existing table untouched, so
		// changes here do not reach installed databases. CUSTOMER_ID INTEGER PRIMARY KEY is the
		// rowid, so a repeated id from a bulk insert makes insert return -1.
		String str = "CREATE TABLE IF NOT EXISTS mst_Customer"
				+ "(CUSTOMER_ID INTEGER PRIMARY KEY,"
				+ "REGION_CODE TEXT,"
				+ "CUSTOMER_CODE TEXT,"
				+ "CUSTOMER_NAME TEXT,"
				+ "SPECIALITY_CODE TEXT,"
				+ "CATEGORY_CODE TEXT,"
				+ "MDL_NUMBER TEXT, LOCAL_AREA TEXT, HOSPITAL_NAME TEXT, CUSTOMER_ENTITY_TYPE TEXT, REGION_NAME TEXT, SUR_NAME TEXT, SPECIALITY_NAME TEXT,CATEGORY_NAME TEXT"
				+ ")";
		return str;

	}

	public static String CreateCustomerPersonalInfo() {

		// CUSTOMER_ID is the primary key here too, allowing one personal row per customer id,
		// which keeps the CUSTOMER_ID joins to at most one match.
		String str = "CREATE TABLE IF NOT EXISTS tbl_Customer_Personal_info(CUSTOMER_ID INTEGER PRIMARY KEY,DOB TEXT,"
				+ "REGION_CODE TEXT,"
				+ "CUSTOMER_CODE TEXT,"
				+ "ANNIVERSARY_DATE TEXT,"
				+ "ALTERNATE_NO TEXT,"
				+ "ASSISTANT_NO TEXT,"
				+ "REGISTRATION_NO TEXT, EMAIL_ID TEXT, HOSPITAL_NAME TEXT, HOSPITAL_ACC_NO TEXT, HOSPITAL_ADDRESS TEXT,"
				+ " PHOTO_URL TEXT, NOTES TEXT,BLOB_PHOTO_URL TEXT" + ")";
		return str;

	}

	public static String CreateDCRMandatoryCall() {
		// Mandatory-call rules have no key column. bulkInsertDCRCallMandatory replaces or appends
		// rows rather than updating them.
		String str = "CREATE TABLE IF NOT EXISTS mst_DCR_Mandatory_Call(Division_Name TEXT,"
				+ "Division_Code TEXT,"
				+ "Doctor_Call_Count INTEGER,"
				+ "Chemist_Call_Count INTEGER,"
				+ "Stockist_Call_Count INTEGER,"
				+ "Hospital_Call_Count INTEGER,"
				+ "Remarks TEXT,"
				+ "Effective_From TEXT, "
				+ "Effective_To TEXT)";

		return str;

	}

	public static String CreateInActiveCustomer() {
		// Mirrors mst_Customer for in-active customers, including the business, count, skip and
		// sync columns.
		String str = "CREATE TABLE IF NOT EXISTS mst_InActive_Customer(CUSTOMER_ID INTEGER PRIMARY KEY,"
				+ "REGION_CODE TEXT,"
				+ "CUSTOMER_CODE TEXT,"
				+ "CUSTOMER_NAME TEXT,"
				+ "SPECIALITY_CODE TEXT,"
				+ "CATEGORY_CODE TEXT,"
				+ "MDL_NUMBER TEXT, LOCAL_AREA TEXT, HOSPITAL_NAME TEXT, Business_Id INT, Business_Category_Name TEXT, MC_Count INT,"
				+ " Location_Skip_Count INT, Is_Sync INT, Mobile TEXT, CUSTOMER_ENTITY_TYPE TEXT, REGION_NAME TEXT, SUR_NAME TEXT, SPECIALITY_NAME TEXT,CATEGORY_NAME TEXT"
				+ ")";
		return str;
	}

	public static String CreateInActiveCustomerPersonalInfo() {

		// Same layout as tbl_Customer_Personal_info, for in-active customers.
		String str = "CREATE TABLE IF NOT EXISTS tbl_InActive_Customer_Personal_info(CUSTOMER_ID INTEGER PRIMARY KEY,DOB TEXT,"
				+ "REGION_CODE TEXT,"
				+ "CUSTOMER_CODE TEXT,"
				+ "ANNIVERSARY_DATE TEXT,"
				+ "ALTERNATE_NO TEXT,"
				+ "ASSISTANT_NO TEXT,"
				+ "REGISTRATION_NO TEXT, EMAIL_ID TEXT, HOSPITAL_NAME TEXT, HOSPITAL_ACC_NO TEXT, HOSPITAL_ADDRESS TEXT,"
				+ " PHOTO_URL TEXT, NOTES TEXT,BLOB_PHOTO_URL TEXT" + ")";
		return str;
	}

	public static String CreateMCDoctorProductMapping() {
		// AUTOINCREMENT makes SQLite never reuse an _Id, even after
		// deleteAllMCDoctorProductMappingData empties the table.
		String str = "CREATE TABLE IF NOT EXISTS mst_MC_Doctor_Product_Mapping"
				+ "(_Id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "MC_Code TEXT,"
				+ "MC_Name TEXT,"
				+ "Customer_Region_Code TEXT,"
				+ "Product_Code TEXT,"
				+ "Product_Name TEXT,"
				+ "Brand_Name TEXT, Priority_Order INTEGER, Effective_From TEXT, Effective_To TEXT"
				+ ")";
		return str;

	}

	public static String CreateMasterDataDownloadAPICheck() {
		// Holds rows looked up by API_Check_Date in getMasterDataDownloadInfo and updated by _Id.
		String str = "CREATE TABLE IF NOT EXISTS tran_Master_Data_Download_Check_API_Info"
				+ "(_Id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "API_Check_Date TEXT,"
				+ "Skip_Count INTEGER," + "Completed_Status INTEGER" + ")";
		return str;

	}

	public static String CreateMissedDoctors() {
		// CUSTOMER_ID autoincrements here, unlike mst_Customer, because MissedDoctorBulkInsert
		// supplies no id.
		String str = "CREATE TABLE IF NOT EXISTS mst_missed_doctor"
				+ "(CUSTOMER_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "REGION_CODE TEXT," + "CUSTOMER_CODE TEXT,"
				+ "CUSTOMER_NAME TEXT," + "SPECIALITY_CODE TEXT,"
				+ "CATEGORY_CODE TEXT," + "MDL_NUMBER TEXT, LOCAL_AREA TEXT, "
				+ "HOSPITAL_NAME TEXT, CUSTOMER_ENTITY_TYPE TEXT, "
				+ "REGION_NAME TEXT, SUR_NAME TEXT, SPECIALITY_NAME TEXT,CATEGORY_NAME TEXT"
				+ ")";
		return str;

	}



}
