/*
 * Keeps the on-device daily report headers in tran_DCR_Master in step with their travelled places,
 * accompanists, plan tables and calendar rows, and wraps the server calls that fetch or change the
 * same data. Public methods open the shared database field through DBConnectionOpen and close it
 * in a finally block. Helpers such as getActivityCount, getTPAccompanistUserCount,
 * updateTravelledKMsInMaster and canDownloadThisData use that field as they find it, so they need
 * the caller's open connection. Results go back through listener fields that must be set with the
 * matching setter before the call, and Retrofit calls report later through those listeners. Header
 * writes end in updateDCRCalendar so the date's calendar row gets a fresh status and activity
 * count. Server headers are staged in tran_DCR_Master_Temp and merged into the master table date
 * by date.
 */
package com.belvotec.hidoctor.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import com.belvotec.hidoctor.API.model.DCRLockRelease;
import com.belvotec.hidoctor.API.model.UploadValidationModel;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRLeaveTypeOnline;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;
import retrofit2.Retrofit;
import android.content.ContentValues;
import com.belvotec.hidoctor.API.model.Accompanist;
import com.belvotec.hidoctor.API.model.DCRTimeSheet;
import com.belvotec.hidoctor.utils.ErrorLogger;
import com.belvotec.hidoctor.dcr.header.sfcValidation.SFCValidtion;
import com.belvotec.hidoctor.models.DCRCalendar;
import com.belvotec.hidoctor.utils.Logger;
import com.google.gson.Gson;
import com.belvotec.hidoctor.API.service.DCRHeaderService;
import com.belvotec.hidoctor.models.DCRParameterV59;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.belvotec.hidoctor.models.WorkCategory;
import com.belvotec.hidoctor.network.NetworkUtils;
import java.util.HashMap;
import java.util.Map;
import com.belvotec.hidoctor.API.service.DCRDoctorVisitService;
import com.belvotec.hidoctor.API.model.DCRLockReleaseNew;
import com.belvotec.hidoctor.API.model.TPFreezeRelease;
import com.belvotec.hidoctor.API.service.DeleteDCRService;

//*************** DATA FOR DCR HEADER **************************

public class DCRHeaderRepository {
    /**
     * Column and table names. Much of the SQL below spells names inline instead of using these, so
     * renaming a constant changes only the statements that reference it.
     */
    public static final String DCR_ID="DCR_Id";
    public static final String DCR_CODE="DCR_Code";
    public static final String REGION_CODE="Region_code";
    private static final String DCR_DATE="DCR_Date";
    private static final String ISCIRCULARROUTECOMPLETE="Is_Circular_Route_Complete";
    public static final String DCR_ENTERED_DATE="DCR_Entered_Date";
    public static final String EMPLOYEE_NAME="Employee_name";
    public static final String CATEGORY_ID="Category_Id";
    public static final String SFC_VERSION="SFC_Version";
    private static final String SFC_REGION_CODE="SFC_Region_Code";
    public static final String NO_OF_CALLS="No_Of_Calls";
    public static final String START_TIME="Start_Time";
    public static final String END_TIME="End_Time";
    public static final String ROUTE_WAY="Route_Way";
    public static final String TOTAL_KM_TRAVEL="Total_KM_Travel";
    public static final String REGION_NAME="Region_Name";
    public static final String USER_CODE="User_Code";
    public static final String TP_ID="TP_Id";
    public static final String DCR_STATUS="DCR_Status";
    public static final String IS_ONLY_FOR_DOCTOR="Is_Only_For_Doctor";
    public static final String Is_TP_Frozen="Is_TP_Frozen";
    public static final String DCR_GENERAL_REMARKS="DCR_General_Remarks";
    public static final String LEAVE_TYPE_ID="Leave_Type_Id";
    public static final String LEAVE_TYPE_CODE="Leave_Type_Code";
    public static final String DCR_TRAVEL_ID="DCR_Travel_Id";
    public static final String DISTANCE="Distance";
    public static final String FROM_PLACE="From_Place";
    public static final String TO_PLACE="To_Place";
    public static final String TRAVEL_MODE="Travel_Mode";
    public static final String PLACE_WORKED="Place_Worked";
    public static final String APPROVED_DATE="Approved_Date";
    public static final String RETURN_TO_BASE="Return_To_Base";
    public static final String IS_TP_PLACE="Is_TP_Place";
    public static final String TRAVELLED_KMS="Travelled_KMS";
    /**
     * Main header table. A date can hold more than one row here, told apart by Flag, and the merge
     * and count code below relies on that.
     */
    public static final String TABLE_DCR_MASTER="tran_DCR_Master";
    /**
     * Staging copy of server headers. DCRHeaderTempBulkInsert clears and refills it, and the merge
     * and server-delete code read it.
     */
    public static final String TABLE_DCR_MASTER_TEMP="tran_DCR_Master_Temp";
    public static final String TABLE_DCR_ATTENDANCE="tran_DCR_Attendance_Activity";
    public static final String ACTIVITY_COUNT="Activity_Count";
    public static final String IS_CUSTOMER_DATA_INHERITED="Is_Customer_Data_Inherited";
    public static final String DCR_ACCOMPANIST_EMPLOYEE_NAME="Employee_Name";
    public static final String DISTANCE_FARE_CODE="Distance_Fare_Code";


    //***************** DATA FOR ACCOMPANIST *********************************
    public static final String USER_NAME="User_Name";
    public static final String USER_TYPE_NAME="User_Type_Name";
    /**
     * Accompanist rows hang off a header by DCR_Id for local entries and by DCR_Code for rows
     * loaded from the server.
     */
    public static final String TABLE_DCR_ACCOMPANIST="tran_DCR_Accompanist";
    public static final String ACC_USER_TYPE_NAME="Acc_user_Type_Name";
    public static final String ACC_USER_CODE="Acc_User_Code";
    public static final String ACC_USER_NAME="Acc_User_Name";
    public static final String ACC_REGION_CODE="Acc_Region_Code";
    public static final String ACC_END_TIME="Acc_End_Time";
    public static final String ACC_START_TIME="Acc_Start_Time";
    public static final String ACC_USER_TYPE_CODE="ACC_USER_TYPE_CODE";
    public static final String REASON="Reason";

    // Data Member for DCRAccompanist
    public static final String DCR_ACCOMPANIST_ID="DCR_Accompanist_Id";

    //Data Members for TP Accompanist
    public static final String ACC_EMPLOYEE_NAME_TP="ACC_EMPLOYEE_NAME";
    /**
     * Upper-case values because the plan accompanist table uses upper-case column names, unlike
     * tran_DCR_Accompanist.
     */
    public static final String ACC_USER_CODE_TP="ACC_USER_CODE";
    public static final String ACC_USER_NAME_TP="ACC_USER_NAME";
    public static final String ACC_USER_TYPE_NAME_TP="ACC_USER_TYPE_NAME";
    public static final String ACC_REGION_CODE_TP="ACC_REGION_CODE";
    public static final String IS_ONLY_FOR_DOCTOR_TP="IS_ONLY_FOR_DOCTOR";

    //Data Member for MST Accompanist Mapping
    public static final String MST_ACCOMPANIST_EMPLOYEE_NAME="Employee_name";
    public static final String MST_ACCOMPANIST_REGION_CODE="Region_Code";

    //***************DATA MEMBERS FOR TRAVELLED PLACES **********************
    public static final String FLAG="Flag";
    public static final String TABLE_DCR_TRAVELLED_PLACES="tran_DCR_Travelled_Places";
    /**
     * tran_DCR_Travelled_Places names its flag column in lower case, so inserts into that table
     * use this spelling rather than FLAG.
     */
    public static final String TRAVEL_FLAG = "flag";
    /**
     * Punch columns are compared with '' by the isAlreadyPunched checks, so an empty string and
     * NULL both count as "not punched".
     */
    public static final String PUNCH_START_TIME="Punch_Start_Time";
    public static final String PUNCH_END_TIME="Punch_End_Time";
    public static final String DCR_ENTRY_END_TIME = "Dcr_Entry_End_Time";

    //**********************DATA FOR LEAVE TYPE ONLINE *****************************
    public static final String LEAVE_TYPE_NAME="Leave_Type_Name";

    //******************************For ACTIVITY**************************************************
    private static final String ACTIVITY_CODE="Activity_Code";
    private static final String PROJECT_CODE="Project_Code";

    /**
     * Travelled-place column written from getZone_Status and read back only when the cursor has
     * it.
     */
    public static final String COVID_ZONE="Covid_Zone";


    //*************** DATA FOR DCR HEADER **************************
    public static final String DCR_ENTRY_START_TIME="Dcr_Entry_Start_Time";
    /**
     * CP columns tie a header to a campaign plan row in mst_CP_Header through CP_Code.
     */
    public static final String CP_CODE="CP_Code";
    public static final String CP_ID="CP_Id";
    public static final String CP_NAME="CP_Name";
    public static final String SFC_CATEGORY_NAME="SFC_Category_Name";
    public static final String CATEGORY_NAME = "Category_Name";
    public static final String LATTITUDE = "Lattitude";
    public static final String LONGITUDE = "Longitude";
    public static final String UNAPPROVE_REASON = "Unapprove_reason";
    public static final String End_Lat = "End_Lat";
    public static final String End_Long = "End_Long";
    public static final String DCR_ACTUAL_DATE = "DCR_Actual_Date";
    public static final String  APPROVED_BY = "Approved_By";
    /**
     * Set to 1 when InsertTPHeaderToDCRHeader fills a header from the plan.
     */
    public static final String IS_TP_FROZEN_DATA = "Is_TP_Frozen_Data";

    /**
     * Constant for the POB order count column, which the header SQL in this class does not touch.
     */
    public static final String ORDER_COUNT = "Order_Count";

    /**
     * Shared handle reused by every method. It is null until the first DBConnectionOpen and is
     * replaced on each open, so a helper that opens and closes leaves its caller with a closed
     * handle.
     */
    private SQLiteDatabase database = null;
    /**
     * Created once per repository; each DBConnectionOpen asks it for a writable database.
     */
    private DatabaseHandler dbHandler = null;
    private Context context;
    String circularRoutePrivilege;
    String intermediateRoutePrivilege;
    String sfcValidationPrivValue;
    private Retrofit retrofit;
    /**
     * Role read from preferences when the repository is built.
     */
    private int USER_ROLE = 0;
    /**
     * Last answer from ifCircularRouteApplicable; each call overwrites it.
     */
    boolean ifCircularRouteApplicable = false;
    /**
     * Public listener fields for the server count, lock and freeze calls. They are set through the
     * setters further down and called without null checks.
     */
    public GetUserSearchData getUserSearchData;
    public GetUploadError getUploadError;
    public getMonthWisePendingCount getMonthWisePendingCount;
    public GetDCRLeaveTotalCountAndUserWiseCount totalCountAndUserWiseCountForLeave;
    public GetDCRATotalCountAndUserWiseCount totalCountAndUserWiseCount;
    public GetDCRLeaveMonthWisePendingCount getDCRLeaveMonthWisePendingCount;
    public UpdateDCRLockStatus updateDCRLockStatus;
    public GetDCRLockActivityReleaseHistory getDCRLockActivityReleaseHistory;
    public UpdateTPUnfreezeList updateTPUnfreezeList;
    public GetTPUnfreezeList getTPUnfreezeList;
    public UpdateActivityLockList updateActivityLockList;
    public GetActivityLockedList getActivityLockedList;
    public GetLockedDCRListPerUser getLockedDCRListPerUser;


    /**
     * Fired by userSearchUserWisedata with the server's user list.
     */
    public interface GetUserSearchData {
        void GetUserSearchDataOnSuccess(List<User> userSearchData);

        void GetUserSearchDataOnFailure(String exception);
    }


    /**
     * Fired by UploadValidation. A non-success body arrives as onSuccess(null), so an
     * implementation must accept a null list.
     */
    public interface  GetUploadError {
        void onSuccess(List<UploadValidationModel> uploadErrorList);
        void onFailure(String exception);
    }



    /**
     * Fired by callMonthWisePendingCountService and callMonthWisePendingCountServiceForDeleteDcr.
     */
    public interface getMonthWisePendingCount {
        void onMonthWisePendingCountSuccessCB(List<DCRHeader> eventsLists);

        void onMonthWisePendingCountFailureCB(String exception);
    }

    /**
     * Fired by the leave count and leave search calls, which pass the raw APIResponse through.
     */
    public interface GetDCRLeaveTotalCountAndUserWiseCount {
        void onSuccess(APIResponse response);

        void onFailure(String exception);
    }

    /**
     * Fired by the two leave month-wise calls; failures carry either a fixed text or the transport
     * message.
     */
    public interface GetDCRLeaveMonthWisePendingCount {
        void onDCRLeaveMonthWisePendingCountSuccessCB(List<DCRHeader> eventsLists);

        void onDCRLeaveMonthWisePendingCountFailureCB(String exception);
    }

    /**
     * Fired by UpdateDCRLockStatus. A null body reaches onSuccess with the text "error occured",
     * and only a non-null body with another status reaches onFailure.
     */
    public interface UpdateDCRLockStatus {
        void onSuccess(String updateDCRLockStatusResponse);

        void onFailure(String exception);
    }

    public interface GetDCRLockActivityReleaseHistory {
        void onSuccess(List<DCRLockRelease> dcrLockActivityReleaseList);

        void onFailure(String exception);
    }

    /**
     * Fired by UpdateTpFreezeRelease, with the same null-body-as-success handling as the lock
     * update.
     */
    public interface UpdateTPUnfreezeList {
        void onSuccess(String response);

        void onFailure(String exception);
    }

    /**
     * Fired by GetTpFreezeListPerUser; a non-success body gives onSuccess(null).
     */
    public interface GetTPUnfreezeList  {
        void onSuccess(List<DCRLockRelease> dcrTPUnfreezeResponse);

        void onFailure(String exception);
    }

    /**
     * Fired by UpdateDCRActivityLockStatus with the server message.
     */
    public interface UpdateActivityLockList {
        void onSuccess(String response);

        void onFailure(String exception);
    }

    /**
     * Fired by GetActivityLockedDCRListPerUser; a non-success body gives onSuccess(null).
     */
    public interface GetActivityLockedList  {
        void onSuccess(List<DCRLockRelease> activityLockedListResponse);

        void onFailure(String exception);
    }

    /**
     * Fired by GetLockedDCRListPerUser; a non-success body gives onSuccess(null).
     */
    public interface GetLockedDCRListPerUser  {
        void onSuccess(List<DCRLockRelease> lockedDCRListPerUserResponse);

        void onFailure(String exception);
    }

    /**
     * Shared by the applied, unapproved, secondary sales and search count calls, so one listener
     * can see replies from any of them.
     */
    public interface GetDCRATotalCountAndUserWiseCount  {
        void onSuccess(APIResponse response);
        void onFailure(String exception);
    }

    /**
     * Fired by leaveDetailsOnline. Several failure paths pass an empty string rather than a
     * message.
     */
    public interface GetDCRLeaveTypeOnlineCB{
        void getDCRLeaveTypeOnlineSuccessCB(List<DCRLeaveTypeOnline> dcrLeaveTypeOnlineList);
        void getDCRLeaveTypeOnlineFailureCB(String exception);
    }
    /**
     * Set through SetDCRLeaveTypeOnlineCB.
     */
    private GetDCRLeaveTypeOnlineCB getDCRLeaveTypeOnlineCB;

    /**
     * Fired by getDeleteDCRFromAPI with the count field of the server reply.
     */
    public interface GetDeleteDCRCB{
        void getDeleteDCRSuccessCB(int deletedActivityId);
        void getDeleteDCRFailureCB(String exception);
    }
    private GetDeleteDCRCB getDeleteDCRCB;

    /**
     * Fired by GetDCRId(String, int) once an id exists for the date and flag, including one it had
     * to create.
     */
    public interface GetDCRIdCB {
        void getDCRIdSuccessCB(int dcrId);
        void getDCRIdFailureCB(String exception);
    }
    private GetDCRIdCB getDCRIdCB;

    /**
     * Fired by getTPAccompanistBasedOnDate.
     */
    public interface GetTPAccompanistCB{
        void getTPAccompanistSuccessCB(List<TPAccompanist> accompanistList);
        void getTPAccompanistFailureCB(String exception);
    }
    private GetTPAccompanistCB getTPAccompanistCB;

    /**
     * Fired by every local and server accompanist read in this class, so the listener cannot tell
     * which call answered unless only one is in flight.
     */
    public interface GetDCRAccompanistCB{
        void getDCRAccompanistSuccessCB(List<DCRAccompanist> accompanistList);
        void getDCRAccompanistFailureCB(String exception);
    }
    private GetDCRAccompanistCB getDCRAccompanistCB;

    public interface GetDCRInsertTravelledPlaces{
        void getDCRInsertTravelledPlacesSuccessCB(long dcr_travelled_id);
        void getDCRInsertTravelledPlacesFailureCB(String exception);
    }
    private GetDCRInsertTravelledPlaces getDCRInsertTravelledPlaces;

    /**
     * Fired by the local and server travelled-place reads and by the per-mode distance totals.
     */
    public interface GetDCRTravelledPlacesCB{
        void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> dcrTravelledPlacesList);
        void getDCRTravelledPlacesFailureCB(String exception);
    }
    private GetDCRTravelledPlacesCB getDCRTravelledPlacesCB;

    /**
     * Fired by most header reads, local and remote. Some server reads report an empty list as
     * success when the server returns nothing.
     */
    public interface GetDCRHeaderCB{
        void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaderList);
        void getDCRHeaderFailureCB(String exception);
    }
    private GetDCRHeaderCB getDCRHeaderCB;

	/**
	 * Shared by many writers, and the int means something different per caller: an updated row
	 * count (SubmitDCR, header update), a new row id (accompanist or travelled-place insert), or
	 * the constant 1 (deletes, HR bulk insert).
	 */
	public interface InsertOrUpdateDCRHeaderCB{
        void getDCRInsertOrUpDateDCRHeaderSuccessCB(int dcrId);
        void getDCRInsertOrUpDateDCRHeaderFailureCB(String exception);
    }
    private InsertOrUpdateDCRHeaderCB insertOrUpdateDCRHeaderCB;

    /**
     * Fired once by DCRHeaderTempBulkInsert, after the connection is closed.
     */
    public interface InsertTPHeaderListener  {
        void onSuccess(boolean isInsertSuccess);

        void onFailure(String exception);
    }
    private InsertTPHeaderListener insertTPHeaderListener;

    /**
     * Fired by InsertTPHeaderToDCRHeader when set; it is checked for null before each call.
     */
    public interface InsertTPHeaderToDCRHeaderListener  {
        void onSuccess();

        void onFailure(String exception);
    }
    private InsertTPHeaderToDCRHeaderListener insertTPHeaderToDCRHeaderListener;
//*********************CONSTRUCTOR *****************************

    public DCRHeaderRepository(Context context1){
        // Stores the context for preferences, privileges and the DatabaseHandler, and reads the
        // role once; no connection is opened here.
        context = context1;
        dbHandler = new DatabaseHandler(context);
        USER_ROLE = PreferenceUtils.getRole(context);
    }
    /**
     * Class-scoped tracer for the accompanist mapping and count call logs.
     */
    private static final LogTracer LOG_TRACER = LogTracer.instance(DCRHeaderRepository.class);


//***************OPEN CONNECTION ************************

public void  DBConnectionOpen(){
    // Reassigns the shared field each time. Methods that call helpers which open and close must
    // open again before touching the database.
    database = dbHandler.getWritableDatabase();
}

//***************CLOSE CONNECTION ************************

public void DBConnectionClose(){
    // Guards with isOpen, so closing twice is harmless. Call it only after an open, since the
    // field starts out null.
    if (database.isOpen())
        database.close();
}

    //*********************GETTING DCR ID BY DCR CODE AND FLAG **********************************************
    public int GetDCRIdForUnapproveDCRInsert(String DCR_Code,int flag) {
        // Returns the id of the header with this server code and flag, or -1 when nothing matches
        // or the query throws.
        String get_Dcr_id_Query = "SELECT DCR_Id FROM " + TABLE_DCR_MASTER + " WHERE "+DCR_CODE+"=?"+
                " AND "+FLAG + " = " + flag;
        int dcrId = -1;
        try {
            DBConnectionOpen();
            // String.valueOf turns a null code into the text "null", so a null argument matches no
            // row instead of failing the bind.
            Cursor cursor = database.rawQuery(get_Dcr_id_Query, new String[]{String.valueOf(DCR_Code)});
            dcrId = GetDCRIdFromCursor(cursor);
            cursor.close();

        } catch (Throwable throwable) {
            // failures fall back to the default id
        } finally {
            // The isOpen guard repeats the one inside DBConnectionClose; a failed open leaves the
            // field null and this line throws.
            if (database.isOpen()) {
                DBConnectionClose();
            }
        }
        return dcrId;
    }
    //*************************GETTING DCR ID *****************************************************

    public int GetDCRIdForPOBMigration(String DCR_Date,int flag) {
        // Finds the header for an actual date and flag. An empty result gives -1 through
        // GetDCRIdFromCursor, while a thrown query leaves the initial 0, so callers see two
        // different "not found" values.
        String get_Dcr_id_Query = "SELECT DCR_Id FROM " + TABLE_DCR_MASTER + " WHERE "+DCR_ACTUAL_DATE+"=?"+
                " AND "+FLAG + " = " + flag;
        Log.d("DCR Id Select Query", get_Dcr_id_Query);
        int dcrId = 0;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(get_Dcr_id_Query, new String[]{String.valueOf(DCR_Date)});
            dcrId = GetDCRIdFromCursor(cursor);
            cursor.close();

        } catch (Throwable throwable) {
            // failures fall back to the default id
        } finally {
            if (database.isOpen()) {
                DBConnectionClose();
            }
        }

        return dcrId;
    }

// Reports the DCR id through the callback, inserting a new header first when none exists
public void GetDCRId(String DCR_Date,int flag){
    // Date is bound, flag is concatenated. getDCRIdCB must be set, as success and failure both go
    // through it.
    String get_Dcr_id_Query = "SELECT DCR_Id FROM "+TABLE_DCR_MASTER+" WHERE DCR_Actual_Date=? AND Flag = " + flag;
    Log.d("DCR Id Select Query", get_Dcr_id_Query);
    try {
        DBConnectionOpen();
        Cursor cursor = database.rawQuery(get_Dcr_id_Query, new String[]{String.valueOf(DCR_Date)});
        int dcrId = GetDCRIdFromCursor(cursor);

            // -1 means no row. The connection is closed before InsertDCRHeaderNewEntry because the
            // insert opens the same field, and the nested GetDCRId call that follows reports the
            // new id.
            if(dcrId == -1){
                DBConnectionClose();
                InsertDCRHeaderNewEntry(DCR_Date,flag);
            } else {
                getDCRIdCB.getDCRIdSuccessCB(dcrId);}
        // On a hit GetDCRIdFromCursor has already closed the cursor, so this is a second close; on
        // a miss it is the only close.
        cursor.close();

    } catch (Throwable throwable) {
        // Any throw, including one escaping the nested insert, ends here, because InsertDCRHeader
        // has no catch.
        getDCRIdCB.getDCRIdFailureCB(throwable.getMessage());
    } finally {
        // Guarded because the nested call may already have closed the connection.
        if(database.isOpen()){
            DBConnectionClose();}
    }

}

/**
 * Returns every DCR_Id on the date regardless of flag, empty when none. There is no catch, so a
 * query error reaches the caller after the connection is closed.
 */
public List<Integer> GetDCRId(String DCR_Date) {
    String get_Dcr_id_Query = "SELECT DCR_Id FROM "+TABLE_DCR_MASTER+" WHERE DCR_Actual_Date=?";
    List<Integer> dcrIdList = new ArrayList<>();

    try {
        DBConnectionOpen();
        Cursor cursor = database.rawQuery(get_Dcr_id_Query, new String[]{String.valueOf(DCR_Date)});
        dcrIdList = GetDCRIdFromCursorToList(cursor);
        cursor.close();

    } finally {
        DBConnectionClose();
    }

    return dcrIdList;


}
//***************************GETTING DCR ID BASED ON FLAG AND DCR DATE **************************

public int GetDCRIdBasedonDateandFlag(String dcrdate,int flag){
    // Returns the first DCR_Id for the date and flag, or 0 when none. InsertAndMergingDCRHeader
    // passes the result straight to DeleteDCR.
    String get_Dcr_id_Query = "SELECT DCR_Id FROM "+TABLE_DCR_MASTER+" WHERE DCR_Actual_Date=? AND "+
            FLAG+"=" + flag;
    List<Integer> dcrIdListFromMaster = new ArrayList<>();

    int dcrIdFromNewColumn = 0;

    try {
        DBConnectionOpen();

        Cursor cursor = database.rawQuery(get_Dcr_id_Query, new String[]{String.valueOf(dcrdate)});
        dcrIdListFromMaster = GetDCRIdFromCursorToList(cursor);

        // The null check cannot fail, since GetDCRIdFromCursorToList returns a new list; the size
        // test picks the "none" case.
        if(dcrIdListFromMaster!=null && dcrIdListFromMaster.size()>0)
            dcrIdFromNewColumn = dcrIdListFromMaster.get(0);

        cursor.close();

    } finally {
        DBConnectionClose();
    }

    return dcrIdFromNewColumn;
}



//******************************** GETTING DCR ID FROM HEADER TEMP BASED ON FLAG AND DCR DATE ************************

public int GetDCRIdBasedonDateandFlagFromHeaderTemp(String dcrdate,int flag){
    // Same lookup in the temp table. DeleteServerDCRFromLocal reads the 0 result as "the server
    // copy has nothing for this date and flag"; AUTOINCREMENT ids start at 1, so 0 never names a
    // real row.
    String get_Dcr_id_Query = "SELECT DCR_Id FROM "+ TABLE_DCR_MASTER_TEMP+ " WHERE DCR_Actual_Date=? AND "+FLAG+"=" + flag;
    List<Integer> dcrIdListFromMaster = new ArrayList<>();

    int dcrIdFromNewColumn = 0;

    try {
        DBConnectionOpen();
        Cursor cursor = database.rawQuery(get_Dcr_id_Query, new String[]{String.valueOf(dcrdate)});
        dcrIdListFromMaster = GetDCRIdFromCursorToList(cursor);

        if(dcrIdListFromMaster!=null && dcrIdListFromMaster.size()>0)
            dcrIdFromNewColumn = dcrIdListFromMaster.get(0);

        cursor.close();



    } finally {
        DBConnectionClose();
    }
    return dcrIdFromNewColumn;
}

    /**
     * Builds a header holding only date and flag, inserts it through InsertDCRHeader's first-entry
     * path (status -1), then calls GetDCRId so the new id reaches getDCRIdCB.
     */
    public void InsertDCRHeaderNewEntry(String DCR_Actual_Date,int flag) {
        DCRHeader headerModel = new DCRHeader();
        headerModel.setDCR_Actual_Date(DCR_Actual_Date);
        headerModel.setFlag(flag);
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(context);
        String appGeolocationPrivilegeValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        // With the geolocation-mandatory privilege at YES, the entry start time is stamped when
        // the header is created; any other value leaves it null.
        if(appGeolocationPrivilegeValue.equalsIgnoreCase("YES")) {
            String currentDateAndTime24Hrs = DateHelper.getCurrentDateAndTime24Hrs();
            headerModel.setDcr_Entry_Start_Time(currentDateAndTime24Hrs);
        }
        // isModifyFlag is false because a first entry has no travelled places to refresh.
        InsertDCRHeader(headerModel,true,false);
        // This second lookup now finds the row just inserted and reports it; the outer GetDCRId
        // that triggered the insert reports nothing further.
        GetDCRId(DCR_Actual_Date,flag);
}

/**
 * Event type 2 also copies the punch time into Start_Time; other types set only Punch_Start_Time.
 * Example: type 2 with time T writes T to both columns of row dcr_id.
 */
public  void upDatePunchStartTime(int dcr_id,String date,int event_Type){
    String query= "";
    Object[] bindArgs;
    if(event_Type==2){
        query = "UPDATE "+ TABLE_DCR_MASTER+ " SET "+PUNCH_START_TIME+"= ?,"+START_TIME+ "= ? "+"WHERE "+DCR_ID+"="+dcr_id;
        bindArgs = new Object[]{String.valueOf(date), String.valueOf(date)};
    } else {
        query = "UPDATE "+ TABLE_DCR_MASTER+ " SET "+PUNCH_START_TIME+"= ? "+"WHERE "+DCR_ID+"="+dcr_id;
        bindArgs = new Object[]{String.valueOf(date)};
    }
    try{
        DBConnectionOpen();
        database.execSQL(query, bindArgs);
    }finally {
        DBConnectionClose();
    }
}


/**
 * Unlike the start punch, the end punch copies into End_Time whatever the event type.
 */
public void upDatePunchEndTime(int dcr_id,String date){
    String query = "UPDATE "+ TABLE_DCR_MASTER+ " SET "+PUNCH_END_TIME+"= ?,"+END_TIME+ "= ? "+"WHERE "+DCR_ID+"="+dcr_id;
    try{
        DBConnectionOpen();
        database.execSQL(query, new Object[]{String.valueOf(date), String.valueOf(date)});
    }finally {
        DBConnectionClose();
    }
}

    /**
     * Stamps the current 24-hour date and time; isAlreadyDcrEntryEndTimeEntered reads this column
     * back.
     */
    public void updateDcrEntryEndTime(int dcr_id) {
        String currentDateAndTime24Hrs = DateHelper.getCurrentDateAndTime24Hrs();
        String query = "UPDATE "+ TABLE_DCR_MASTER+ " SET "+ DCR_ENTRY_END_TIME+" ='"+currentDateAndTime24Hrs+"' WHERE "+DCR_ID+" = "+dcr_id;
        try{
            DBConnectionOpen();
            database.execSQL(query);
        }finally {
            DBConnectionClose();
        }
    }

    /**
     * True only when the row has a Punch_Start_Time that is neither empty nor NULL. NULL <> ''
     * yields NULL in SQL, so a row never punched is not selected. A missing dcr_id gives false.
     */
    public boolean isAlreadyPunchedStartTime(int dcr_id) {
        String query = "select * from "+ TABLE_DCR_MASTER+ " WHERE "+DCR_ID+"="+dcr_id+" AND "+
                PUNCH_START_TIME+" <> ''";
        boolean foundPunch = false;
        try{
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, null);
            // The cursor is closed whether or not rows were found.
            if(cursor!=null && cursor.getCount()>0) {
               foundPunch = true;
            }
            if (cursor != null) {
                cursor.close();
            }
        } finally {
            DBConnectionClose();
        }
        return foundPunch;
    }

    /**
     * Skips status -1 rows. The returned header carries only Start_Time, taken from the last
     * non-empty punch value; it stays empty when the row is missing or unpunched.
     */
    public DCRHeader getPunchedStartTime(int dcr_id) {
        DCRHeader dcrHeader = new DCRHeader();

        String query = "select "+PUNCH_START_TIME+" from "+ TABLE_DCR_MASTER+ " WHERE "+DCR_ID+"="+dcr_id+" AND "+
                DCR_STATUS+" <> -1";

        try{
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, null);
            if(cursor!=null && cursor.getCount()>0) {
                cursor.moveToFirst();
                do {
                    String punchStartTime = cursor.getString(cursor.getColumnIndex(PUNCH_START_TIME));

                    if(!TextUtils.isEmpty(punchStartTime) && !TextUtils.isEmpty(punchStartTime)) {
                        dcrHeader.setStart_Time(punchStartTime);
                    }
                }while(cursor.moveToNext());
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return dcrHeader;
    }

    /**
     * Same check as the start punch, on Punch_End_Time.
     */
    public boolean isAlreadyPunchedEndTime(int dcr_id) {
        String query = "select * from "+ TABLE_DCR_MASTER+ " WHERE "+DCR_ID+"="+dcr_id+" AND "+
                PUNCH_END_TIME+" <> ''";
        boolean foundPunch = false;
        try{
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, null);
            if(cursor!=null && cursor.getCount()>0) {
                foundPunch = true;
            }
            if (cursor != null) {
                cursor.close();
            }
        } finally {
            DBConnectionClose();
        }
        return foundPunch;
    }

    /**
     * True once updateDcrEntryEndTime or a download has filled Dcr_Entry_End_Time with a non-empty
     * value.
     */
    public boolean isAlreadyDcrEntryEndTimeEntered(int dcr_id) {
        String query = "select * from "+ TABLE_DCR_MASTER+ " WHERE "+DCR_ID+"="+dcr_id+" AND "+
                DCR_ENTRY_END_TIME+" <> ''";
        boolean isEntered = false;
        try{
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, null);
            if(cursor!=null && cursor.getCount()>0) {
                isEntered = true;
            }
            if (cursor != null) {
                cursor.close();
            }
        } finally {
            DBConnectionClose();
        }
        return isEntered;
    }


    /**
     * Mirrors getPunchedStartTime for the end punch: status -1 rows are skipped and only End_Time
     * is filled.
     */
    public DCRHeader getPunchedEndTime(int DCR_Id) {
        DCRHeader item = new DCRHeader();
        String query = "select PUNCH_END_TIME from tran_DCR_Master WHERE DCR_Id=" + DCR_Id + " AND DCR_Status <> -1";
        try {

            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    int PUNCH_END_TIME = cursor.getColumnIndex("Punch_End_Time");
                    if (!TextUtils.isEmpty(cursor.getString(PUNCH_END_TIME))) {
                        String endTime = cursor.getString(PUNCH_END_TIME);
                        if (!TextUtils.isEmpty(endTime)) {
                            item.setEnd_Time(endTime);
                        }
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return item;
    }

    //method for update AccStartTime of tran_DCR_Accompanist table
    public void upDateAccompanistStartTime(int DCR_Id, String startTime, String Acc_RegionCode) {

        // Region code is bound and the DCR id concatenated. Every accompanist row of this DCR in
        // that region changes, so two accompanists from one region get the same start time.
        String qry = "UPDATE tran_DCR_Accompanist SET Acc_Start_Time= ? WHERE DCR_Id=" + DCR_Id + " AND Acc_Region_Code = ?";
        try {

            this.DBConnectionOpen();
            this.database.execSQL(qry, new Object[]{startTime, Acc_RegionCode});
        } finally {
            this.DBConnectionClose();
        }
    }

    //method for update AccEndTime of tran_DCR_Accompanist table
    public void upDateAccompanistEndTime(int DCR_Id, String endTime, String Acc_RegionCode) {

        // End-time twin of upDateAccompanistStartTime, matched by DCR and region the same way.
        String qry = "UPDATE tran_DCR_Accompanist SET Acc_End_Time= ? WHERE DCR_Id=" + DCR_Id + " AND Acc_Region_Code = ?";
        try {

            this.DBConnectionOpen();
            this.database.execSQL(qry, new Object[]{endTime, Acc_RegionCode});
        } finally {
            this.DBConnectionClose();
        }
    }

    /**
     * Marks the header submitted and blanks DCR_Code. A blank code is what getAppliedDCRDateCount
     * and getPendingDCRDateCountForSingleDay look for, so the row then counts as waiting for
     * upload. insertOrUpdateDCRHeaderCB must be set; it gets the updated row count or the error
     * text.
     */
    public void SubmitDCR(int DCR_Id, String dateStr) {
        try {
            DBConnectionOpen();
            ContentValues contentValue = new ContentValues();

            String DCR_Auto_Approval = "";
            PrivilegeUtil.Previlage name = PrivilegeUtil.Previlage.DCR_AUTO_APPROVAL;
            PrivilegeUtil PrivilegeUtil = new PrivilegeUtil(context);
            DCR_Auto_Approval = PrivilegeUtil.GetPrivilegeValue(name.name());

            // A missing privilege is treated as NO, which gives status 1.
            if (DCR_Auto_Approval == null) {
                DCR_Auto_Approval = "NO";
            }

            // Status 2 when auto approval is on, otherwise 1; the check ignores case.
            if (DCR_Auto_Approval != null && DCR_Auto_Approval.equalsIgnoreCase("yes")) {
                contentValue.put("DCR_Status", 2);
            } else {
                contentValue.put("DCR_Status", 1);
            }
            // An empty string rather than NULL, which matters to queries that test
            // LENGTH(DCR_Code) = 0.
            contentValue.put("DCR_Code", "");
            String where_cls = "DCR_Id=" + DCR_Id;
            // No row with this id leaves rowsAffected at 0, yet the calendar and order steps below
            // still run for dateStr.
            long rowsAffected = database.update("tran_DCR_Master", contentValue, where_cls, null);
            // Runs on the connection opened above, so it has to come before updateOrderStatus,
            // which closes it.
            int ActivityCount = getActivityCount(dateStr);
            Log.d("ActivityCount", "" + ActivityCount);
            int dcrStatus = (contentValue.getAsInteger("DCR_Status"));
            // The calendar gets this row's new status directly, not the best status across the
            // date.
            updateDCRCalendar(dateStr, dcrStatus, ActivityCount);

            // move the DCR's current POB orders (status 3) to status 1
            updateOrderStatus(DCR_Id, 1);

            // Reports rows changed: 1 for an existing id, 0 when none matched.
            insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderSuccessCB(Integer.parseInt(String.valueOf(rowsAffected)));
        } catch (Throwable e) {
            insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderFailureCB(e.getMessage());
        } finally {

            DBConnectionClose();
        }
    }

    //method to update POB order status
    public void updateOrderStatus(int DCR_Id, int setOrderStatus) {

        // Only orders of this DCR at status 3 move to setOrderStatus. It opens and closes the
        // shared connection itself, so a caller that had it open must reopen before further
        // queries.
        String qry = "UPDATE tran_POB_Header SET Order_Status= " + setOrderStatus + " WHERE DCR_Id=" + DCR_Id + " AND Order_Status= 3";
        try {

            this.DBConnectionOpen();
            this.database.execSQL(qry);
        } finally {
            this.DBConnectionClose();
        }
    }

    public void updateDCRStatus(int DCR_Id, int DCR_Status) {

        // Writes the status alone. The calendar changes only if the caller also calls
        // updateDCRCalendarStatus or updateDCRCalendar.
        String qry = "UPDATE tran_DCR_Master SET DCR_Status= " + DCR_Status + " WHERE DCR_Id=" + DCR_Id;
        try {

            this.DBConnectionOpen();
            this.database.execSQL(qry);
        } finally {
            this.DBConnectionClose();
        }
    }


    public void updateNo_Of_Calls(int DCR_Id, int no_of_calls) {

        // Stores the call count without touching the calendar or the activity count.
        String qry = "UPDATE tran_DCR_Master SET No_Of_Calls= " + no_of_calls + " WHERE DCR_Id=" + DCR_Id;
        try {

            this.DBConnectionOpen();
            this.database.execSQL(qry);
        } finally {
            this.DBConnectionClose();
        }
    }

    public void updateDCRCalendarStatus(int dcrStatus, String calenderDate) {

        // Status is concatenated and the date bound. Activity_Date must match the stored text
        // exactly, time part included.
        String qry = "UPDATE tran_Calendar_Header SET DCR_Status = " + dcrStatus + " WHERE Activity_Date = ?";
        try {
            this.DBConnectionOpen();
            this.database.execSQL(qry, new Object[]{calenderDate});
        } finally {
            this.DBConnectionClose();
        }
    }

    /**
     * Same as updateDCRCalendarStatus but also resets Activity_Count to 0 for the date.
     */
    public void updateDCRCalendarStatusAndActivityCount(int dcrStatus, String calenderDate) {

        String qry = "UPDATE tran_Calendar_Header SET DCR_Status = " + dcrStatus + " , Activity_Count = 0 WHERE Activity_Date = ?";
        try {
            this.DBConnectionOpen();
            this.database.execSQL(qry, new Object[]{calenderDate});
        } finally {
            this.DBConnectionClose();
        }
    }

    /**
     * Delegates unchanged to InsertTPHeaderToDCRHeader; results arrive through
     * insertTPHeaderToDCRHeaderListener.
     */
    public void InsertTPDetails(final String TP_DATE, final int FLAG, final int DCR_ID) {
        InsertTPHeaderToDCRHeader(TP_DATE, FLAG, DCR_ID);
    }

    /**
     * Copies the plan for TP_DATE and FLAG onto the existing header DCR_ID: header fields,
     * travelled places, the attendance activity for flag 2, and accompanists. Accompanists no
     * longer in the master list are swapped for their region's listed accompanist, and the swaps
     * are saved in preferences. Steps are not wrapped in a transaction, so a failure part way
     * leaves the earlier writes in place.
     */
    public void InsertTPHeaderToDCRHeader(final String TP_DATE, final int FLAG, final int DCR_ID) {
        // Only plan rows with Status 1 and Activity equal to FLAG are read; a query error returns
        // null and falls into the "nothing to copy" branch.
        List<DCRHeader> DCRHeaders = GetTPHeaderBasedOnDateAndFlag(TP_DATE, FLAG);
        // Several plan rows would be possible, but only the first is copied.
        if (DCRHeaders != null && DCRHeaders.size() > 0) {
            DCRHeader dcrHeader = DCRHeaders.get(0);
            dcrHeader.setDCR_Id(DCR_ID);
            try {
                DBConnectionOpen();
                ContentValues contentValue = new ContentValues();
                // The plan query puts the constant 3 into DCR_Status, so every copied header is
                // written with status 3.
                contentValue.put("DCR_Status", dcrHeader.getDCR_Status());
                contentValue.put("Flag", dcrHeader.getFlag());
                contentValue.put("Travelled_KMS", Float.valueOf(dcrHeader.getTravelled_KMS()));
                contentValue.put("Longitude", dcrHeader.getLongitude());
                contentValue.put("Lattitude", dcrHeader.getLattitude());
                contentValue.put("Activity_Count", Float.valueOf(dcrHeader.getActivity_Count()));
                contentValue.put("DCR_Actual_Date", dcrHeader.getDCR_Actual_Date());
                // The entered date is today's date, not the plan date.
                contentValue.put("DCR_Entered_Date", DateHelper.getCurrentDate());
                contentValue.put("Place_Worked", dcrHeader.getPlace_Worked());
                contentValue.put("Category_Id", dcrHeader.getCategory_Id());
                contentValue.put("Category_Name", dcrHeader.getCategory_Name());
                contentValue.put("CP_Id", dcrHeader.getCP_Id());
                contentValue.put("CP_Name", dcrHeader.getCP_Name());
                contentValue.put("CP_Code", dcrHeader.getCP_Code());
                contentValue.put("Start_Time", dcrHeader.getStart_Time());
                contentValue.put("End_Time", dcrHeader.getEnd_Time());
                contentValue.put("Approved_By", dcrHeader.getApproved_By());
                contentValue.put("Approved_Date", dcrHeader.getApproved_Date());
                contentValue.put("Unapprove_reason", dcrHeader.getUnapprove_Reason());
                contentValue.put("Leave_Type_Id", dcrHeader.getLeave_Type_Id());
                contentValue.put("Leave_Type_Code", dcrHeader.getLeave_Type_Code());
                contentValue.put("Region_code", dcrHeader.getRegion_Code());
                contentValue.put("Reason", dcrHeader.get_Reason());
                contentValue.put("Return_To_Base", dcrHeader.getReturn_To_Base());
                contentValue.put("No_Of_Calls", dcrHeader.getNo_Of_Calls());
                // Marks the header as filled from the plan.
                contentValue.put("Is_TP_Frozen_Data", 1);
                String where_cls = "DCR_Id=" + DCR_ID;
                database.update("tran_DCR_Master", contentValue, where_cls, null);
                // Counted after the update, so the header just written is included unless its
                // status is -1.
                int ActivityCount = getActivityCount(dcrHeader.getDCR_Actual_Date());
                String dcrActualDate = dcrHeader.getDCR_Actual_Date();
                int dcrStatus = dcrHeader.getDCR_Status();
                Log.d("DCRActivityCount", "" + ActivityCount);
                Log.d("DCRActivityStatus", "" + dcrStatus);
                Log.d("DCRActivityDate", "" + dcrActualDate);
                // The calendar gets the copied header's own status (3), not GetDCRStatusPriority.
                updateDCRCalendar(dcrActualDate, dcrStatus, ActivityCount);
                // Plan activity and DCR flag use the same numbers, so FLAG selects the plan SFC
                // rows of this activity. The helper opens and closes the connection.
                InsertTPTravelledPlacesToDCRTravelledPlaces(TP_DATE, FLAG, DCR_ID);

                // flag 2: attendance
                if (FLAG == 2) {
                    // Reads the plan activity for the date and flag; only the first row is copied
                    // when the plan lists several.
                    List<DCRTimeSheet> dcrTimeSheetList = GetTPAttendanceActivityBasedOnDateAndFlag(TP_DATE, FLAG);
                    if (dcrTimeSheetList != null && dcrTimeSheetList.size() > 0) {
                        // A new time sheet with id -1 so InsertDCRActivityFromTP takes its insert
                        // branch.
                        DCRTimeSheet dcrTimeSheet = new DCRTimeSheet();
                        dcrTimeSheet.setDCR_Id(DCR_ID);
                        dcrTimeSheet.setProject_Code(dcrTimeSheetList.get(0).getProject_Code());
                        dcrTimeSheet.setActivity_Code(dcrTimeSheetList.get(0).getActivity_Code());
                        dcrTimeSheet.setDCR_Attendance_Id(-1);
                        // The helpers above closed the shared connection, so it is opened again
                        // for the insert.
                        DBConnectionOpen();
                        InsertDCRActivityFromTP(dcrTimeSheet);
                    }
                }

                // getTPAccompanist opens and closes, hence the reopen on the next line; the
                // user-count, master and region lookups below use the shared field without opening
                // it.
                List<TPAccompanist> TPAccompanistList = getTPAccompanist(TP_DATE);
                List<TPAccompanist> TPMissedAccompanists = new ArrayList<>();
                DBConnectionOpen();
                ContentValues ctValues = new ContentValues();
                // ctValues is cleared each pass so a column set for one accompanist cannot carry
                // into the next row.
                for (TPAccompanist tpAccompanist : TPAccompanistList) {
                    ctValues.clear();
                    ctValues.put("Acc_Region_Code", tpAccompanist.getAcc_Region_Code());
                    ctValues.put("Acc_User_Name", tpAccompanist.getAcc_User_Name());
                    ctValues.put("Acc_User_Code", tpAccompanist.getAcc_User_Code());
                    ctValues.put("Acc_user_Type_Name", tpAccompanist.getAcc_User_Type_Name());
                    ctValues.put("Is_Only_For_Doctor", tpAccompanist.getIs_Only_For_Doctor());

                    // Employee_Name comes from the region's first master row when it has a
                    // non-empty name. If that name is empty the column is left unset, and only
                    // when the region has no master row does the plan's own name get used.
                    List<Accompanist> AccompanistList = getTPMissedAccompanistDetails(tpAccompanist.getAcc_Region_Code());
                    if (AccompanistList != null && AccompanistList.size() > 0) {
                        if (!TextUtils.isEmpty(AccompanistList.get(0).getEmployee_Name())) {
                            ctValues.put("Employee_Name", AccompanistList.get(0).getEmployee_Name());
                        }
                    } else {
                        ctValues.put("Employee_Name", tpAccompanist.getAcc_Employee_Name());
                    }
                    ctValues.put("DCR_Id", DCR_ID);
                    // Existence is judged by user name and region together. Example: a plan
                    // accompanist named N in region R with no master row (N, R) counts 0, so the
                    // else branch inserts R's current accompanist instead.
                    int isUserExist = getTPAccompanistUserCount(tpAccompanist.getAcc_User_Name(), tpAccompanist.getAcc_Region_Code());
                    if (isUserExist > 0) {
                        // The plan row goes in as is, with Is_Only_For_Doctor taken from the plan.
                        database.insert("tran_DCR_Accompanist", null, ctValues);
                    } else {
                        // planned accompanist no longer exists: use the region's current accompanist instead
                        List<Accompanist> accompanists = getTPMissedAccompanistDetails(tpAccompanist.getAcc_Region_Code());
                        // Holds at most one row because of LIMIT 1. When the region has no master
                        // row at all, the loop adds nothing and accompanists.get(0) below throws,
                        // which the catch reports through onFailure.
                        ContentValues ctValues1 = new ContentValues();
                        for (Accompanist accompanist : accompanists) {
                            ctValues1.clear();
                            ctValues1.put("Acc_Region_Code", accompanist.getAcc_Region_Code());
                            ctValues1.put("Acc_User_Name", accompanist.getAcc_User_Name());
                            ctValues1.put("Acc_User_Code", accompanist.getAcc_User_Code());
                            ctValues1.put("Acc_user_Type_Name", accompanist.getAcc_user_Type_name());
                            ctValues1.put("Employee_Name", accompanist.getEmployee_Name());
                            ctValues1.put("DCR_Id", DCR_ID);

                            // Placeholder names VACANT and NOT ASSIGNED get Is_Only_For_Doctor 1;
                            // a named user gets 0.
                            if (accompanist.getAcc_User_Name().equalsIgnoreCase("VACANT") ||
                                    accompanist.getAcc_User_Name().equalsIgnoreCase("NOT ASSIGNED")) {
                                ctValues1.put("Is_Only_For_Doctor", 1);
                            } else {
                                ctValues1.put("Is_Only_For_Doctor", 0);
                            }
                            database.insert("tran_DCR_Accompanist", null, ctValues1);
                        }
                        // Records the old and new user name and the region name so the caller can
                        // show what was swapped.
                        TPAccompanist tpMissedAccompanist = new TPAccompanist();
                        tpMissedAccompanist.setAcc_Old_User_Name(tpAccompanist.getAcc_User_Name());
                        tpMissedAccompanist.setAcc_New_User_Name(accompanists.get(0).getAcc_User_Name());
                        // Region name lookup also relies on the connection opened before the loop.
                        tpMissedAccompanist.setRegion_Name(getAccompanistRegionBasedOnRegionCode(tpAccompanist.getAcc_Region_Code()));
                        TPMissedAccompanists.add(tpMissedAccompanist);
                    }
                }
                // Saved even when the list is empty.
                PreferenceUtils.setTPAccMissedObj(context, TPMissedAccompanists);
                if (insertTPHeaderToDCRHeaderListener != null) {
                    insertTPHeaderToDCRHeaderListener.onSuccess();
                }
            } catch (Exception e) {
                // Covers any failure above, including the get(0) case; rows already written stay.
                ErrorLogger.HDLog(context, "Repository", e);
                if (insertTPHeaderToDCRHeaderListener != null) {
                    insertTPHeaderToDCRHeaderListener.onFailure(e.getMessage());
                }
            } finally {
                DBConnectionClose();
            }
        } else {
            // No plan header matched, which the listener also sees as success, with nothing
            // written.
            if (insertTPHeaderToDCRHeaderListener != null) {
                insertTPHeaderToDCRHeaderListener.onSuccess();
            }
        }
    }

    /**
     * Plan accompanists for the date. The inner join keeps only regions present in
     * mst_Accompanist_Details, and GROUP BY on name, code and region folds the copies the join
     * makes when a region has several master rows.
     */
    private List<TPAccompanist> getTPAccompanist(String activityDate) {
        String queryStr = "SELECT ACC_Employee_Name,ACC_USER_NAME,ACC_USER_CODE,ACC_USER_TYPE_NAME,ACC_USER_TYPE_CODE,ACC_REGION_CODE, " +
                " tran_TP_Accompanist.TP_Id, IS_ONLY_FOR_DOCTOR " +
                " FROM tran_TP_Accompanist INNER JOIN tran_TP_Header ON tran_TP_Header.TP_Id = tran_TP_Accompanist.TP_Id " +
                "INNER JOIN mst_Accompanist_Details ON tran_TP_Accompanist.ACC_REGION_CODE = mst_Accompanist_Details.Region_Code " +
                " WHERE TP_Date=? " + "GROUP BY ACC_USER_NAME,ACC_USER_CODE,ACC_REGION_CODE";
        List<TPAccompanist> accompanistList = null;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(queryStr, new String[]{String.valueOf(activityDate)});
            // Mapping errors are swallowed inside getAccompanistCursor, so a broken row list comes
            // back short rather than throwing.
            accompanistList = getAccompanistCursor(cursor);
            cursor.close();
        } catch (Throwable e) {
            LOG_TRACER.d("parm exception" + e);
            throw e;
        } finally {
            DBConnectionClose();
        }
        return accompanistList;
    }

    /**
     * Maps plan accompanist rows, employee name included. A failure part way is logged and the
     * rows read so far are returned; the caller closes the cursor.
     */
    private List<TPAccompanist> getAccompanistCursor(Cursor cursor) {
        List<TPAccompanist> accompanists = new ArrayList<TPAccompanist>();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int ACC_REGION_CODE = cursor.getColumnIndex("ACC_REGION_CODE");
                int ACC_USER_NAME = cursor.getColumnIndex("ACC_USER_NAME");
                int ACC_USER_TYPE_CODE = cursor.getColumnIndex("ACC_USER_TYPE_CODE");
                int ACC_USER_TYPE_NAME = cursor.getColumnIndex("ACC_USER_TYPE_NAME");
                int ACC_USER_CODE = cursor.getColumnIndex("ACC_USER_CODE");
                int ACC_EMPLOYEE_NAME = cursor.getColumnIndex("ACC_EMPLOYEE_NAME");
                int TP_ID = cursor.getColumnIndex("TP_Id");
                int IS_ONLY_FOR_DOCTOR = cursor.getColumnIndex("IS_ONLY_FOR_DOCTOR");
                do {
                    TPAccompanist item = new TPAccompanist();
                    item.setAcc_Region_Code(cursor.getString(ACC_REGION_CODE));
                    item.setAcc_User_Name(cursor.getString(ACC_USER_NAME));
                    item.setAcc_UserTypeCode(cursor.getString(ACC_USER_TYPE_CODE));
                    item.setAcc_User_Type_Name(cursor.getString(ACC_USER_TYPE_NAME));
                    item.setIs_Only_For_Doctor(cursor.getString(IS_ONLY_FOR_DOCTOR));
                    item.setTP_Id(cursor.getInt(TP_ID));
                    item.setAcc_User_Code(cursor.getString(ACC_USER_CODE));
                    item.setAcc_Employee_Name(cursor.getString(ACC_EMPLOYEE_NAME));
                    accompanists.add(item);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            LOG_TRACER.d("parm exception getTPAccompanistCursor" + ex);
        }

        // Logs the size whether or not an error occurred.
        LOG_TRACER.d("parm exception getTPAccompanistCursor" + accompanists.size());
        return accompanists;
    }

    /**
     * Needs the caller's open connection; it neither opens nor closes. Returns 0 when no master
     * row has both the user name and the region.
     */
    public int getTPAccompanistUserCount(String userName, String regionCode) {
        int count = 0;
        String queryStr = " SELECT COUNT(*) AS accCount FROM mst_Accompanist_Details WHERE User_Name = ? AND Region_Code = ?";
        // Null arguments become the text "null" through String.valueOf and match nothing.
        Cursor cursor = database.rawQuery(queryStr, new String[]{String.valueOf(userName), String.valueOf(regionCode)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int accCountIndex = cursor.getColumnIndex("accCount");
            count = cursor.getInt(accCountIndex);
        }
        // Closed here, so the caller must not reuse the cursor.
        cursor.close();
        return count;
    }

    /**
     * Needs an open connection. Returns at most one master row for the region; with LIMIT 1 and no
     * ORDER BY, which row comes back is up to SQLite.
     */
    public List<Accompanist> getTPMissedAccompanistDetails(String regionCode) {
        List<Accompanist> accompanists = new ArrayList<Accompanist>();
        String queryStr = " SELECT * FROM mst_Accompanist_Details WHERE Region_Code = ? LIMIT 1";
        Cursor cursor = database.rawQuery(queryStr, new String[]{String.valueOf(regionCode)});
        accompanists = getTPMissedAccompanistCursor(cursor);
        cursor.close();
        return accompanists;
    }


    /**
     * Left join on both region and user code keeps plan accompanists absent from the master list.
     * getTPAccompanistCursor then reads only the plan columns, so the selected master name and
     * region are not carried over.
     */
    private List<TPAccompanist> getTPAccompanistDetailsBasedOnTPDate(String activityDate) {
        String queryStr = "SELECT ACC_USER_NAME,ACC_USER_CODE," +
                "ACC_USER_TYPE_NAME,ACC_USER_TYPE_CODE," +
                "ACC_REGION_CODE," +
                " tran_TP_Accompanist.TP_Id," +
                " IS_ONLY_FOR_DOCTOR, mst_Accompanist_Details.Employee_name, mst_Accompanist_Details.Region_Name FROM tran_TP_Accompanist " +
                " INNER JOIN tran_TP_Header ON tran_TP_Header.TP_Id = tran_TP_Accompanist.TP_Id" +
                " LEFT JOIN mst_Accompanist_Details ON mst_Accompanist_Details.Region_Code = tran_TP_Accompanist.ACC_REGION_CODE" +
                " AND " +
                " mst_Accompanist_Details.User_Code = tran_TP_Accompanist.ACC_USER_CODE" +
                " WHERE TP_Date=?";
        List<TPAccompanist> accompanistList = null;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(queryStr, new String[]{String.valueOf(activityDate)});
            accompanistList = getTPAccompanistCursor(cursor);
            LOG_TRACER.d("parm getTPAccompanist from db" + accompanistList.size());
            cursor.close();
        } catch (Throwable e) {
            LOG_TRACER.d("parm exception" + e);
            throw e;
        } finally {
            DBConnectionClose();
        }
        return accompanistList;
    }


    /**
     * Reports the plan accompanists for a date through getTPAccompanistCB. The master join matches
     * on region only, so a plan accompanist appears once per master row of its region.
     */
    public void getTPAccompanistBasedOnDate(String activityDate) {
        String queryStr = "SELECT ACC_USER_NAME,ACC_USER_CODE," +
                "ACC_USER_TYPE_NAME,ACC_USER_TYPE_CODE," +
                "ACC_REGION_CODE," +
                " tran_TP_Accompanist.TP_Id," +
                " IS_ONLY_FOR_DOCTOR, mst_Accompanist_Details.Employee_name, mst_Accompanist_Details.Region_Name FROM tran_TP_Accompanist " +
                " INNER JOIN tran_TP_Header ON tran_TP_Header.TP_Id = tran_TP_Accompanist.TP_Id AND tran_TP_Header.TP_Date =  ?" +
                " INNER JOIN mst_Accompanist_Details ON mst_Accompanist_Details.Region_Code = tran_TP_Accompanist.ACC_REGION_CODE" +
                " AND " +
                "tran_TP_Header.TP_Date =  ?" +
                " WHERE TP_Date=?";
        List<TPAccompanist> accompanistList = null;
        try {
            DBConnectionOpen();
            String dateArg = String.valueOf(activityDate);
            // The query has three placeholders, all for the same date.
            Cursor cursor = database.rawQuery(queryStr, new String[]{dateArg, dateArg, dateArg});
            accompanistList = getTPAccompanistCursor(cursor);
            LOG_TRACER.d("parm getTPAccompanist from db" + accompanistList.size());
            cursor.close();
            // Only this callback, not a thrown error, tells the caller about a failure.
            getTPAccompanistCB.getTPAccompanistSuccessCB(accompanistList);
        } catch (Throwable ex) {
            getTPAccompanistCB.getTPAccompanistFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Needs an open connection. Returns the first Region_Name for the code, or "" when none
     * matches or the query throws.
     */
    public String getAccompanistRegionBasedOnRegionCode(String regionCode) {
        String queryStr = "SELECT mst_Accompanist_Details.Region_Name FROM mst_Accompanist_Details" +
                " WHERE Region_Code = ?";
        String regionName = "";
        try {
            Cursor cursor = database.rawQuery(queryStr, new String[]{String.valueOf(regionCode)});
            regionName = getRegionNameFromCursor(cursor);
            cursor.close();
        } catch (Throwable e) {
            // The message is read and dropped, so failures fall back to "" silently.
            e.getMessage();
        }
        return regionName;
    }

    /**
     * Returns "" for an empty cursor. Logging calls getCount before the null check, so the cursor
     * must not be null.
     */
    private String getRegionNameFromCursor(Cursor cursor) {
        String regionName = "";
        Log.d("Region Cursor", "" + cursor.getCount());
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("Region_Name");
            regionName = cursor.getString(columnIndex);
            // Closed here on a hit; the caller's later close is a second close.
            cursor.close();
        }
        return regionName;
    }


	/**
	 * Copies every plan SFC row for the date, whatever the activity, into the travelled places of
	 * DCRid.
	 */
	private void InsertTPTravelledPlacesToDCRTravelledPlacesNoFlag(String tpDate, int DCRid) {
		List<DCRTravelledPlaces> list = getTPTravelledPlacesNoFlag(tpDate, DCRid);
		List<com.belvotec.hidoctor.models.DCRTravelledPlaces> tplist=list;
		// The circular-route check uses the DCR id stored in preferences, not DCRid.
		SFCValidtion sfcValidtion = new SFCValidtion(new ArrayList<>(), context, PreferenceUtils.getDCRId(context));
		boolean isCircularRouteApplicable = sfcValidtion.checkIfCircularRouteApplicable();
		// When it applies, the route generated from the first plan row replaces all the plan rows.
		if(list.size()>0 && isCircularRouteApplicable) {
			tplist = generateCircularRoute(list.get(0),DCRid);
		}
		// A separate instance runs the insert, so its result only logs and never reaches this
		// instance's insertOrUpdateDCRHeaderCB.
		DCRHeaderRepository repository = new DCRHeaderRepository(context);
		repository.SetInsertOrUpdateDCRHeaderCB(new DCRHeaderRepository.InsertOrUpdateDCRHeaderCB() {
			@Override
			public void getDCRInsertOrUpDateDCRHeaderSuccessCB(int result){
				Log.d("AddTravelDetailActivity","Cicrular route added");
			}

			@Override
			public void getDCRInsertOrUpDateDCRHeaderFailureCB(String message) {
				Log.d("AddTravelDetailActivity","Error in adding cicular route"+message);
			}
		});
		// false keeps existing travelled places; the new rows are added after them.
		repository.DCRTravelledPlacesBulkInsert(tplist, false);
	}

	/**
	 * Copies the plan SFC rows of one activity, in plan order, into the travelled places of DCRId,
	 * marked as plan places.
	 */
	private void InsertTPTravelledPlacesToDCRTravelledPlaces(String tpDate, int activityCode, int DCRId) {

		// getTPTravelledPlaces opens and closes the connection, so it is closed when this method
		// returns.
		List<DCRTravelledPlaces> list = getTPTravelledPlaces(tpDate, activityCode, DCRId);
		List<com.belvotec.hidoctor.models.DCRTravelledPlaces> tplist = list;
		// tplist and list are the same list, so the mark also lands on list.get(0), the row any
		// circular route is built from.
		for(int i=0;i<tplist.size();i++){
			tplist.get(i).setIs_TP_Place(1);
		}

		// Uses the DCR id from preferences, not DCRId.
		SFCValidtion sfcValidtion = new SFCValidtion(new ArrayList<>(), context, PreferenceUtils.getDCRId(context));
		boolean isCircularRouteApplicable = sfcValidtion.checkIfCircularRouteApplicable();
		// With no plan rows the check result is ignored and nothing is inserted.
		if(list.size()>0 && isCircularRouteApplicable){
			tplist = generateCircularRoute(list.get(0),DCRId);
		}
		// A fresh instance with a logging-only callback does the insert, so the caller's listener
		// is not called for it.
		DCRHeaderRepository repository = new DCRHeaderRepository(context);
		repository.SetInsertOrUpdateDCRHeaderCB(new DCRHeaderRepository.InsertOrUpdateDCRHeaderCB() {
			@Override
			public void getDCRInsertOrUpDateDCRHeaderSuccessCB(int result){
				Log.d("AddTravelDetailActivity","Cicrular route added");
			}

			@Override
			public void getDCRInsertOrUpDateDCRHeaderFailureCB(String message) {
				Log.d("AddTravelDetailActivity","Error in adding cicular route"+message);
			}
		});
		// Rows with an empty From_Place or To_Place are skipped by the bulk insert.
		repository.DCRTravelledPlacesBulkInsert(tplist, false);


	}

    /**
     * Needs an open connection, as it writes through the shared field without opening. Only an
     * attendance id of -1 leads to an insert; any other id does nothing, and insert errors are
     * swallowed.
     */
    public void InsertDCRActivityFromTP(DCRTimeSheet dcrTimeSheet) {
		try {
			// Only the columns listed are written; DCR_Date, Latitude and Longitude are null
			// unless the caller set them.
			if (dcrTimeSheet.getDCR_Attendance_Id() == -1) {
				ContentValues values = new ContentValues();
				values.put("DCR_Id", dcrTimeSheet.getDCR_Id());
				values.put("Activity_Code", dcrTimeSheet.getActivity_Code());
				values.put("DCR_Date", dcrTimeSheet.getDCR_Date());
				values.put("Latitude", dcrTimeSheet.getLatitude());
				values.put("Longitude", dcrTimeSheet.getLongitude());
				database.insert("tran_DCR_Attendance_Activity", null, values);
			}
		}
		 catch (Throwable t) {

		}
	}

	/**
	 * Ignores activity, so every plan SFC row for the date is returned.
	 */
	public List<DCRTravelledPlaces> getTPTravelledPlacesNoFlag(String tpdate, int Dcrid) {
		// The DCR id is placed into the SELECT list as a literal aliased DCR_Id, so each row comes
		// back already tied to the target header. SFC_Category_Mode is renamed to the name
		// getTPSFCFromCursor reads.
		String sql = " SELECT " + Dcrid + " as "
					   + "DCR_Id, From_Place, To_Place, SFC_Region_Code,"
					   + "Travel_Mode, Distance, "
					   + "Distance_Fare_Code, SFC_Version, "
					   + "SFC_Category_Mode as SFC_Category_Name FROM "
					   + "tran_TP_SFC  INNER JOIN tran_TP_Header ON "
					   + "tran_TP_Header.TP_Id = tran_TP_SFC.TP_Id"
					   + " WHERE TP_Date=?";

		try {
			DBConnectionOpen();
			Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(tpdate)});
			List<DCRTravelledPlaces> dcrTravelledPlaceList = getTPSFCFromCursor(cursor);
			cursor.close();
			return dcrTravelledPlaceList;
		} finally {
			DBConnectionClose();
		}
	}

	/**
	 * Id, flag and code of every header, in table order.
	 */
	public List<DCRHeader> getDCRMater() {
		String sql = " Select DCR_Id,"
				+ "Flag,DCR_Code from "
				+ "tran_DCR_Master";
		try {
			DBConnectionOpen();
			Cursor cursor = database.rawQuery(sql, null);
			List<DCRHeader> dcrHeaderList = getMasterHeaderCursor(cursor);
			cursor.close();
			return dcrHeaderList;
		} finally {
			DBConnectionClose();
		}
	}

	/**
	 * Copies each header's Flag onto expense rows with the same DCR_Code. Null or empty input does
	 * nothing; a header with a null code binds the text "null" and matches no expense.
	 */
	public void DCRExpenseUpdateFlag(List<DCRHeader> listdcrCode) {
		String query = "";
		if (listdcrCode != null && listdcrCode.size() > 0) {
			try {
				DBConnectionOpen();
				for (DCRHeader dcrHeader : listdcrCode) {
					query = "UPDATE tran_DCR_Expense SET "
							+ "Flag = " + dcrHeader.getFlag() + " WHERE "
							+ "DCR_Code=?";
					// The flag is concatenated and the code bound.
					database.execSQL(query, new Object[]{String.valueOf(dcrHeader.getDCR_Code())});
				}
			} finally {
				DBConnectionClose();
			}
		}

	}

	/**
	 * Maps id, flag and code only; the caller closes the cursor.
	 */
	private List<DCRHeader> getMasterHeaderCursor(Cursor cursor) {
		List<DCRHeader> dailyDCR = new ArrayList<>();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			int id = cursor.getColumnIndex("DCR_Id");
			int flagcolumn = cursor.getColumnIndex("Flag");
			int dcrCodecolumn = cursor.getColumnIndex("DCR_Code");
			do {
				DCRHeader mDCR = new DCRHeader();
				mDCR.setDCR_Id(cursor.getInt(id));
				mDCR.setFlag(cursor.getInt(flagcolumn));
				mDCR.setDCR_Code(cursor.getString(dcrCodecolumn));
				dailyDCR.add(mDCR);
			} while (cursor.moveToNext());
		}
		return dailyDCR;

	}

	/**
	 * Plan SFC rows for one date and activity, stamped with Dcrid.
	 */
	public List<DCRTravelledPlaces> getTPTravelledPlaces(String tpdate, int activityCode, int Dcrid) {
		// Ordering by TP_SFC_Id keeps legs in plan order, which matters because a circular route
		// is built from the first leg.
		String query = " SELECT " + Dcrid + " as "
				+ "DCR_Id, From_Place,"
		        + "SFC_Region_Code,To_Place, Travel_Mode, "
				+ "Distance, Distance_Fare_Code, "
				+ "SFC_Version, SFC_Category_Mode as "
				+ "SFC_Category_Name FROM tran_TP_SFC  INNER JOIN "
				+ "tran_TP_Header ON tran_TP_Header.TP_Id"
				+ " = tran_TP_SFC.TP_Id WHERE TP_Date=?"
				+ " AND Activity=" + activityCode + " ORDER BY TP_SFC_Id ASC";

		try {
			DBConnectionOpen();
			Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(tpdate)});
			List<DCRTravelledPlaces> dcrTravelledPlaceList = getTPSFCFromCursor(cursor);
			cursor.close();
			return dcrTravelledPlaceList;
		} finally {
			DBConnectionClose();
		}
	}

	/**
	 * One travelled place per plan SFC row; Is_TP_Place and flag are left for the caller to set.
	 */
	private List<DCRTravelledPlaces> getTPSFCFromCursor(Cursor cursor) {
		List<DCRTravelledPlaces> tpSFCList = new ArrayList<>();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			int fromPlace = cursor.getColumnIndex("From_Place");
			int toPlace = cursor.getColumnIndex("To_Place");
			int travelMode = cursor.getColumnIndex("Travel_Mode");
			int distance = cursor.getColumnIndex("Distance");
			int distFareCode = cursor.getColumnIndex("Distance_Fare_Code");
			int sfcCatName = cursor.getColumnIndex("SFC_Category_Name");
			int sfcVersion = cursor.getColumnIndex("SFC_Version");
			int dcrId = cursor.getColumnIndex("DCR_Id");

			int sfcRegionCode = cursor.getColumnIndex("SFC_Region_Code");

			do {
				DCRTravelledPlaces dcrTP = new DCRTravelledPlaces();
				dcrTP.setFrom_Place(cursor.getString(fromPlace));
				dcrTP.setTo_Place(cursor.getString(toPlace));
				dcrTP.setDistance(cursor.getFloat(distance));
				dcrTP.setTravel_Mode(cursor.getString(travelMode));
				dcrTP.setSFC_Version(cursor.getInt(sfcVersion));
				dcrTP.setDistance_Fare_Code(cursor.getString(distFareCode));
				dcrTP.setSFC_Category_Name(cursor.getString(sfcCatName));
				// The id read here is the literal the query placed in the SELECT list.
				dcrTP.setDCR_Id(cursor.getInt(dcrId));
				dcrTP.setSFC_Region_Code(cursor.getString(sfcRegionCode));
				tpSFCList.add(dcrTP);
			} while (cursor.moveToNext());
		}
		return tpSFCList;
	}


	/**
	 * Maps plan accompanist rows without the employee name. A failure part way logs and returns
	 * what was read.
	 */
	private List<TPAccompanist> getTPAccompanistCursor(Cursor cursor) {
		List<TPAccompanist> tpAccompanistList = new ArrayList<>();
		try {
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				int accRegionCode = cursor.getColumnIndex("ACC_REGION_CODE");
				int accUserName = cursor.getColumnIndex("ACC_USER_NAME");
				int accUserTypeCode = cursor.getColumnIndex("ACC_USER_TYPE_CODE");
				int accUserTypeName = cursor.getColumnIndex("ACC_USER_TYPE_NAME");
				int userAccCOde = cursor.getColumnIndex("ACC_USER_CODE");
				int tpId = cursor.getColumnIndex("TP_Id");
				int isForDoctor = cursor.getColumnIndex("IS_ONLY_FOR_DOCTOR");
				do {
					TPAccompanist tpAccomp = new TPAccompanist();
					tpAccomp.setAcc_Region_Code(cursor.getString(accRegionCode));
					tpAccomp.setAcc_User_Name(cursor.getString(accUserName));
					tpAccomp.setAcc_UserTypeCode(cursor.getString(accUserTypeCode));
					tpAccomp.setAcc_User_Type_Name(cursor.getString(accUserTypeName));
					tpAccomp.setIs_Only_For_Doctor(cursor.getString(isForDoctor));
					tpAccomp.setTP_Id(cursor.getInt(tpId));
					tpAccomp.setAcc_User_Code(cursor.getString(userAccCOde));
					tpAccompanistList.add(tpAccomp);
				} while (cursor.moveToNext());
			}
		}catch(Exception e){
			LOG_TRACER.d("parm exception getTPAccompanistCursor" + e);
		}
        LOG_TRACER.d("parm exception getTPAccompanistCursor" + tpAccompanistList.size());
		return tpAccompanistList;
	}
	/**
	 * Maps master accompanist rows, whose columns are not prefixed, into Accompanist objects. The
	 * user name may be a placeholder such as VACANT, which InsertTPHeaderToDCRHeader checks.
	 */
	private List<Accompanist> getTPMissedAccompanistCursor(Cursor cursor) {
				List<Accompanist> tpAccompanistList = new ArrayList<>();
				try {
					if (cursor != null && cursor.getCount() > 0) {
						cursor.moveToFirst();
						int accRegionCode = cursor.getColumnIndex("Region_Code");
						int accUserName = cursor.getColumnIndex("User_Name");
						int accUserTypeName = cursor.getColumnIndex("User_Type_Name");
						int userAccCOde = cursor.getColumnIndex("User_Code");
						int employeeName = cursor.getColumnIndex("Employee_name");
						do {
							Accompanist tpAccomp = new Accompanist();
							tpAccomp.setAcc_Region_Code(cursor.getString(accRegionCode));
							tpAccomp.setAcc_User_Name(cursor.getString(accUserName));
							tpAccomp.setAcc_user_Type_name(cursor.getString(accUserTypeName));
							tpAccomp.setAcc_User_Code(cursor.getString(userAccCOde));
							tpAccomp.setEmployee_Name(cursor.getString(employeeName));
							tpAccompanistList.add(tpAccomp);
						} while (cursor.moveToNext());
					}
				}catch(Exception e){
					LOG_TRACER.d("parm exception getTPAccompanistCursor" + e);
				}
				LOG_TRACER.d("parm exception getTPAccompanistCursor" + tpAccompanistList.size());
				return tpAccompanistList;
			}
	/**
	 * Reads only region, user name and code.
	 */
	private List<TPAccompanist> getTPAccompanistDetailsCursor(Cursor cursor) {
				List<TPAccompanist> tpAccompanistList = new ArrayList<>();
				try {
					if (cursor != null && cursor.getCount() > 0) {
						cursor.moveToFirst();
						int accRegionCode = cursor.getColumnIndex("ACC_REGION_CODE");
						int accUserName = cursor.getColumnIndex("ACC_USER_NAME");
						int userAccCOde = cursor.getColumnIndex("ACC_USER_CODE");
						do {
							TPAccompanist tpAccomp = new TPAccompanist();
							tpAccomp.setAcc_Region_Code(cursor.getString(accRegionCode));
							tpAccomp.setAcc_User_Name(cursor.getString(accUserName));
							tpAccomp.setAcc_User_Code(cursor.getString(userAccCOde));
							tpAccompanistList.add(tpAccomp);
						} while (cursor.moveToNext());
					}
				}catch(Exception e){
					LOG_TRACER.d("parm exception getTPAccompanistCursor" + e);
				}
				LOG_TRACER.d("parm exception getTPAccompanistCursor" + tpAccompanistList.size());
				return tpAccompanistList;
			}
	/**
	 * With isFirstDCR, inserts a new header forced to status -1 whatever the model holds, which
	 * keeps it out of every count and list that skips -1; nothing is reported. Otherwise updates
	 * the row by DCR_Id, refreshes the calendar, adjusts travelled places and reports through
	 * insertOrUpdateDCRHeaderCB. There is no catch, so errors reach the caller.
	 */
	public void InsertDCRHeader(DCRHeader dcrHeader, boolean isFirstDCR, boolean isModifyFlag) {
		// Opened before the try, so a failing open skips the finally.
		DBConnectionOpen();
		try {
			if (isFirstDCR) {
				ContentValues dcrHeaderValues = new ContentValues();
				// The -1 status holds until a later update writes the model's status.
				dcrHeaderValues.put("DCR_Status", -1);
				dcrHeaderValues.put("Flag", dcrHeader.getFlag());
				dcrHeaderValues.put("Travelled_KMS", Float.valueOf(dcrHeader.getTravelled_KMS()));
				dcrHeaderValues.put("Longitude", dcrHeader.getLongitude());
				dcrHeaderValues.put("Lattitude", dcrHeader.getLattitude());
				dcrHeaderValues.put("Activity_Count", Float.valueOf(dcrHeader.getActivity_Count()));
				dcrHeaderValues.put("DCR_Actual_Date", dcrHeader.getDCR_Actual_Date());
				dcrHeaderValues.put("DCR_Entered_Date", dcrHeader.getDCR_Entered_Date());
				dcrHeaderValues.put("Place_Worked", dcrHeader.getPlace_Worked());
				dcrHeaderValues.put("Category_Id", dcrHeader.getCategory_Id());
				dcrHeaderValues.put("Category_Name", dcrHeader.getCategory_Name());
				dcrHeaderValues.put("CP_Id", dcrHeader.getCP_Id());
				dcrHeaderValues.put("CP_Code", dcrHeader.getCP_Code());
				dcrHeaderValues.put("Return_To_Base", dcrHeader.getReturn_To_Base());
				dcrHeaderValues.put("No_Of_Calls", dcrHeader.getNo_Of_Calls());
				dcrHeaderValues.put("Dcr_Entry_Start_Time", dcrHeader.getDcr_Entry_Start_Time());
				dcrHeaderValues.put("Dcr_Entry_End_Time", dcrHeader.getDcr_Entry_End_Time());
				// The placeholder text Select Beat/Patch is stored as null; any other CP name is
				// kept.
				if (!TextUtils.isEmpty(dcrHeader.getCP_Name()) && dcrHeader.getCP_Name().equalsIgnoreCase("Select Beat/Patch"))
					dcrHeader.setCP_Name(null);
				dcrHeaderValues.put("CP_Name", dcrHeader.getCP_Name());

				// Start and end times are written only for flag 2. Other flags insert null times,
				// and on update leave the stored times alone.
				if (dcrHeader.getFlag() == 2) {
					dcrHeaderValues.put("Start_Time", dcrHeader.getStart_Time());
					dcrHeaderValues.put("End_Time", dcrHeader.getEnd_Time());
				}
				dcrHeaderValues.put("Approved_By", dcrHeader.getApproved_By());
				dcrHeaderValues.put("Approved_Date", dcrHeader.getApproved_Date());
				dcrHeaderValues.put("Unapprove_reason", dcrHeader.getUnapprove_Reason());
				dcrHeaderValues.put("Leave_Type_Id", dcrHeader.getLeave_Type_Id());
				dcrHeaderValues.put("Leave_Type_Code", dcrHeader.getLeave_Type_Code());
				dcrHeaderValues.put("Region_code", dcrHeader.getRegion_Code());
				dcrHeaderValues.put("Reason", dcrHeader.get_Reason());
				// The new id is not returned; callers look it up again by date and flag.
				database.insert("tran_DCR_Master", null, dcrHeaderValues);
			} else {
				ContentValues dcrHeaderValues = new ContentValues();
				// The model must carry the row's DCR_Id and current DCR_Code, since DCR_Code is
				// written on update and a null overwrites it.
				int dcrId = dcrHeader.getDCR_Id();
				int cpId = dcrHeader.getCP_Id();
				dcrHeaderValues.put("DCR_Status", dcrHeader.getDCR_Status());
				dcrHeaderValues.put("Flag", dcrHeader.getFlag());
				dcrHeaderValues.put("Travelled_KMS", Float.valueOf(dcrHeader.getTravelled_KMS()));
				dcrHeaderValues.put("Longitude", dcrHeader.getLongitude());
				dcrHeaderValues.put("Lattitude", dcrHeader.getLattitude());
				dcrHeaderValues.put("Activity_Count", Float.valueOf(dcrHeader.getActivity_Count()));
				dcrHeaderValues.put("DCR_Actual_Date", dcrHeader.getDCR_Actual_Date());
				dcrHeaderValues.put("DCR_Entered_Date", dcrHeader.getDCR_Entered_Date());
				dcrHeaderValues.put("Place_Worked", dcrHeader.getPlace_Worked());
				dcrHeaderValues.put("Category_Id", dcrHeader.getCategory_Id());
				dcrHeaderValues.put("Category_Name", dcrHeader.getCategory_Name());
				dcrHeaderValues.put("Return_To_Base", dcrHeader.getReturn_To_Base());
				dcrHeaderValues.put("No_Of_Calls", dcrHeader.getNo_Of_Calls());
				dcrHeaderValues.put("CP_Id", dcrHeader.getCP_Id());
				if (!TextUtils.isEmpty(dcrHeader.getCP_Name()) && dcrHeader.getCP_Name().equalsIgnoreCase("Select Beat/Patch"))
					dcrHeader.setCP_Name(null);
				dcrHeaderValues.put("CP_Name", dcrHeader.getCP_Name());
				dcrHeaderValues.put("CP_Code", dcrHeader.getCP_Code());
				if (dcrHeader.getFlag() == 2) {
					dcrHeaderValues.put("Start_Time", dcrHeader.getStart_Time());
					dcrHeaderValues.put("End_Time", dcrHeader.getEnd_Time());
				}
				dcrHeaderValues.put("Approved_By", dcrHeader.getApproved_By());
				dcrHeaderValues.put("Approved_Date", dcrHeader.getApproved_Date());
				dcrHeaderValues.put("Unapprove_reason", dcrHeader.getUnapprove_Reason());
				dcrHeaderValues.put("Leave_Type_Id", dcrHeader.getLeave_Type_Id());
				dcrHeaderValues.put("Leave_Type_Code", dcrHeader.getLeave_Type_Code());
				dcrHeaderValues.put("Region_code", dcrHeader.getRegion_Code());
				dcrHeaderValues.put("Reason", dcrHeader.get_Reason());
				// A null code in the model stores NULL, which the count queries treat the same as
				// an empty code.
				dcrHeaderValues.put("DCR_Code", dcrHeader.getDCR_Code());
				// iResult is 0 when the id matched no row, yet the steps below still run.
				long iResult = database.update("tran_DCR_Master", dcrHeaderValues, "DCR_Id=" + dcrId,
						null);

				

				// Counted on the connection opened at the top, before GetDCRStatusPriority closes
				// it.
				int activitycount=getActivityCount(dcrHeader.getDCR_Actual_Date());
				String date=dcrHeader.getDCR_Actual_Date();
				int status = dcrHeader.getDCR_Status();
				Log.d("DCRActivityCount", "" + activitycount);
				Log.d("DCRActivityStatus", "" + status);
				Log.d("DCRActivityDate", "" + date);
				// The calendar gets the best status across every row of the date, not this row's
				// status; GetDCRStatusPriority opens and closes the shared connection.
				updateDCRCalendar(date, GetDCRStatusPriority(dcrHeader.getDCR_Actual_Date()), activitycount);


				// Order matters. A changed CP deletes the travelled places, then reloads them from
				// the CP. A changed work category only deletes them. A plain modify adds CP places
				// without deleting the existing ones.
				// The travelled-place helpers run on a separate instance, so their callbacks only
				// log and never reach this instance's insertOrUpdateDCRHeaderCB.
				DCRHeaderRepository travelRepository = new DCRHeaderRepository(context);
				travelRepository.SetInsertOrUpdateDCRHeaderCB(new DCRHeaderRepository.InsertOrUpdateDCRHeaderCB() {
					@Override
					public void getDCRInsertOrUpDateDCRHeaderSuccessCB(int result) {
						Log.d("DCRHeader", "Travelled places updated");
					}

					@Override
					public void getDCRInsertOrUpDateDCRHeaderFailureCB(String message) {
						Log.d("DCRHeader", "Error in updating travelled places" + message);
					}
				});
				if (dcrHeader.getIsCPModified() == 1) {
					// A fresh instance's database field is null and
					// DeleteDCRTravelledPlacesBasedOnDCRId calls isOpen on it, so the open has to
					// come first.
					travelRepository.DBConnectionOpen();
					travelRepository.DeleteDCRTravelledPlacesBasedOnDCRId(dcrId);
					// The CP reload stamps each place with dcrId and flag 1 and may swap in a
					// circular route.
					travelRepository.GetCPTravelledPlacesAndInsertDCRTravelledPlaces(dcrId, cpId);
				} else if (dcrHeader.getIsWorkCategoryModified() == 1) {
					travelRepository.DBConnectionOpen();
					travelRepository.DeleteDCRTravelledPlacesBasedOnDCRId(dcrId);
				} else if (isModifyFlag) {
					travelRepository.GetCPTravelledPlacesAndInsertDCRTravelledPlaces(dcrId, cpId);
				}

				// Reports the rows updated by the header update, 0 when the id matched nothing.
				insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderSuccessCB(Integer.parseInt(String.valueOf(iResult)));
			}
		}  finally {
			// Guarded because GetDCRStatusPriority has already closed the connection on the update
			// path.
			if (database.isOpen())
				DBConnectionClose();
		}
	}

	/**
	 * Only the row whose DCR_Id and Flag both match changes. Flag is written as a quoted literal;
	 * a null coordinate is bound as the text "null".
	 */
	public void updateEndLatAndLong(String endLat, String endLong, int dcrId, int flag) {
		String sql = "UPDATE tran_DCR_Master SET "
				+ "End_Lat = ? , End_Long = ? WHERE "
				+ "DCR_Id = " + dcrId+ " AND Flag='"+flag+"'";
		try {
			DBConnectionOpen();
			database.execSQL(sql, new Object[]{String.valueOf(endLat), String.valueOf(endLong)});
		} finally {
			DBConnectionClose();
		}
	}

	public void updateDCRGeneralRemarks(String value, int dcrId) {
		// remarks are free text, so they are bound instead of concatenated
		String sql = "UPDATE tran_DCR_Master SET "
				+ "DCR_General_Remarks = ? WHERE DCR_Id"
				+ " = " + dcrId;
		try {
			DBConnectionOpen();
			database.execSQL(sql, new Object[]{String.valueOf(value)});
		} finally {
			DBConnectionClose();
		}
	}

	/**
	 * Writes Start_Time only; Punch_Start_Time and the punch checks are unaffected.
	 */
	public void updateDCRStartTime(String value, int dcrId) {
		String sql = "UPDATE tran_DCR_Master SET "
				+ "Start_Time = ? WHERE DCR_Id"
				+ " = " + dcrId;
		try {
			DBConnectionOpen();
			database.execSQL(sql, new Object[]{String.valueOf(value)});
		} finally {
			DBConnectionClose();
		}
	}

	/**
	 * Writes End_Time only; Punch_End_Time keeps its value.
	 */
	public void updateDCREndTime(String value, int dcrId) {
		String sql = "UPDATE tran_DCR_Master SET "
				+ "End_Time = ? WHERE DCR_Id"
				+ " = " + dcrId;
		try {
			DBConnectionOpen();
			database.execSQL(sql, new Object[]{String.valueOf(value)});
		} finally {
			DBConnectionClose();
		}
	}


    /**
     * Returns an empty header when the id does not exist; query errors only log.
     */
    public DCRHeader getStartTimeAndEndTimeWithDCRiD(int dcrid) {


        String query = "SELECT Start_Time,End_Time FROM tran_DCR_Master WHERE DCR_Id = " + dcrid;
        Cursor cursor = null;
        DCRHeader dcrHeader = new DCRHeader();
        try {

            DBConnectionOpen();
            cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                dcrHeader.setStart_Time(cursor.getString(cursor.getColumnIndex("Start_Time")));
                dcrHeader.setEnd_Time(cursor.getString(cursor.getColumnIndex("End_Time")));
            }
            cursor.close();
        } catch (Throwable throwable) {
            Log.d("STARTTIME", throwable.getMessage());

        } finally {

            DBConnectionClose();
        }
        return dcrHeader;
    }

    /**
     * Get DCR header details by DCRId
     */
    public DCRHeader getDCRHeaderDetails(int dcrId) {

        // Only DCR_Code is read; other fields of the returned header stay at their defaults.
        String sqlQuery = "SELECT DCR_Code  FROM tran_DCR_Master "
                + " WHERE DCR_Id = " + dcrId;

        Cursor cursor = null;
        DCRHeader dcrHeader = new DCRHeader();


        try {

            DBConnectionOpen();
            cursor = database.rawQuery(sqlQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                dcrHeader.setDCR_Code(cursor.getString(cursor.getColumnIndex("DCR_Code")));
            }
            cursor.close();
        } catch (Throwable throwable) {
            Log.d("STARTTIME", throwable.getMessage());

        } finally {

            DBConnectionClose();
        }
        return dcrHeader;
    }

    /*
     * Get TP header details based on Date
     */
    public List<DCRHeader> GetTPHeaderBasedOnDate(String strTPDate) {

        // Every row reports DCR_Status 3 and takes Flag from the plan's Activity. The inner join
        // on work category drops plan rows whose Category_Code has no master entry, and the left
        // join on CP gives a null name and id when the CP is missing.
        String sqlQuery = "SELECT   3 AS DCR_Status, tran_TP_Header.Activity  AS Flag, Tp_Date AS DCR_Actual_Date, "
                + "tran_TP_Header.Work_Place AS Place_Worked,mst_Work_Category_master.CATEGORY_NAME AS Category_Name , mst_Work_Category_master.Category_Id, mst_CP_Header.CP_Name,mst_CP_Header.CP_Id, "
                + " CASE "
                + " WHEN mst_Project_Activity.Activity_Name IS NULL THEN tran_TP_Header.Activity_Code "
                + " ELSE mst_Project_Activity.Activity_Name END AS Activity_Name, tran_TP_Header.CP_Code AS CP_Code "
                + " FROM tran_TP_Header"
                + " LEFT JOIN mst_CP_Header ON mst_CP_Header.CP_Code = tran_TP_Header.CP_Code "
                + " INNER JOIN mst_Work_Category_master ON mst_Work_Category_master.Category_Code = tran_TP_Header.Category_Code "
                + " LEFT JOIN mst_Project_Activity ON mst_Project_Activity.Activity_Code = tran_TP_Header.Activity_Code "
                + " WHERE TP_Date=?";

        Cursor cursor = null;
        List<DCRHeader> dcrHeaderList = new ArrayList<>();
        try {

            DBConnectionOpen();
            cursor = database.rawQuery(sqlQuery, new String[]{String.valueOf(strTPDate)});
            dcrHeaderList = getTPHeaderDetailsWithOnlyDateFromCursor(cursor);
            cursor.close();
        } catch (Throwable throwable) {
            // Any error returns null rather than an empty list, so callers must test for null.
            dcrHeaderList = null;
        } finally {
            DBConnectionClose();
        }
        return dcrHeaderList;
    }

    /*
     * Get TP header details based on Date and flag
     */
    public List<DCRHeader> GetTPHeaderBasedOnDateAndFlag(String strTPDate, int Flag) {

        // Only plan rows with Status 1 and the given Activity match, the flag compared as quoted
        // text. Both joins are left joins, and CP_Name comes from the plan row itself.
        String sqlQuery = "SELECT 3 AS DCR_Status, tran_TP_Header.Activity AS Flag, Tp_Date AS DCR_Actual_Date,"
                + "tran_TP_Header.Work_Place AS Place_Worked,mst_Work_Category_master.CATEGORY_NAME AS Category_Name , mst_Work_Category_master.Category_Id ,"
                + " CASE "
                + " WHEN mst_Project_Activity.Activity_Name IS NULL THEN tran_TP_Header.Activity_Code "
                + " ELSE mst_Project_Activity.Activity_Name END AS Activity_Name, tran_TP_Header.CP_Code AS CP_Code , tran_TP_Header.CP_Name AS CP_Name,tran_TP_Header.Remarks FROM tran_TP_Header"
                + " LEFT JOIN mst_Work_Category_master ON mst_Work_Category_master.Category_Code = tran_TP_Header.Category_Code "
                + " LEFT JOIN mst_Project_Activity ON mst_Project_Activity.Activity_Code = tran_TP_Header.Activity_Code "
                + " WHERE TP_Date=? AND tran_TP_Header.Activity ='" + Flag + "' AND Status=1";

        Cursor cursor = null;
        List<DCRHeader> dcrHeaderList = new ArrayList<>();
        try {

            DBConnectionOpen();
            cursor = database.rawQuery(sqlQuery, new String[]{String.valueOf(strTPDate)});
            dcrHeaderList = getTPHeaderDetailsFromCursor(cursor);
            cursor.close();
        } catch (Throwable throwable) {
            // Null on error, matching GetTPHeaderBasedOnDate.
            dcrHeaderList = null;
        } finally {
            DBConnectionClose();
        }
        return dcrHeaderList;
    }

    /*
   * Get TP attendance activities based on Date and flag
   */
    public List<DCRTimeSheet> GetTPAttendanceActivityBasedOnDateAndFlag(String strTPDate, int Flag) {

        // The column aliased Activity_Code holds the project activity's name when
        // mst_Project_Activity has a match, and the raw plan code otherwise.
        String sqlQuery = "SELECT    CASE "
                + " WHEN mst_Project_Activity.Activity_Name IS NULL THEN tran_TP_Header.Activity_Code "
                + " ELSE mst_Project_Activity.Activity_Name END AS Activity_Code"
                + " FROM tran_TP_Header"
                + " LEFT JOIN mst_Project_Activity ON mst_Project_Activity.Activity_Code = tran_TP_Header.Activity_Code "
                + " WHERE TP_Date=? "
                + " AND tran_TP_Header.Activity = " + Flag;

        Cursor cursor = null;
        List<DCRTimeSheet> dcrTimeSheetList = new ArrayList<>();
        try {

            DBConnectionOpen();
            cursor = database.rawQuery(sqlQuery, new String[]{String.valueOf(strTPDate)});
            dcrTimeSheetList = getTPHeaderAttendanceActivityDetails(cursor);
            cursor.close();
        } catch (Throwable throwable) {
            // Null on error; InsertTPHeaderToDCRHeader checks for null before use.
            dcrTimeSheetList = null;
        } finally {
            DBConnectionClose();
        }
        return dcrTimeSheetList;
    }

    /**
     * Helper method to get TP Header details from cursor
     */
    private List<DCRHeader> getTPHeaderDetailsWithOnlyDateFromCursor(Cursor genCursor) {
        // Maps the date-only plan query. Flag is not read, so returned headers keep the model's
        // default flag.
        List<DCRHeader> dcrHeaderList = new ArrayList<>();
        if (genCursor != null && genCursor.getCount() > 0) {
            genCursor.moveToFirst();

            int indexDCRStatus = genCursor.getColumnIndex("DCR_Status");
            int indexDCR_Actual_Date = genCursor.getColumnIndex("DCR_Actual_Date");
            int indexPlace_Worked = genCursor.getColumnIndex("Place_Worked");
            int indexCategory_Id = genCursor.getColumnIndex("Category_Id");
            int indexCategory_Name = genCursor.getColumnIndex("Category_Name");
            int indexCP_Id = genCursor.getColumnIndex("CP_Id");
            int indexCP_Code = genCursor.getColumnIndex("CP_Code");
            int indexCP_Name = genCursor.getColumnIndex("CP_Name");

            do {
                DCRHeader dcrHeader = new DCRHeader();
                dcrHeader.setDCRStatus(genCursor.getInt(indexDCRStatus));
                dcrHeader.setPlace_Worked(genCursor.getString(indexPlace_Worked));
                dcrHeader.setCategoryName(genCursor.getString(indexCategory_Name));
                dcrHeader.setCategory_Id(genCursor.getInt(indexCategory_Id));

                dcrHeader.setCP_Name(genCursor.getString(indexCP_Name));
                dcrHeader.setCP_Code(genCursor.getString(indexCP_Code));
                dcrHeader.setCP_Id(genCursor.getInt(indexCP_Id));

                dcrHeader.setDCR_Actual_Date(genCursor.getString(indexDCR_Actual_Date));
                // Region comes from PreferenceUtils, not from the plan row.
                dcrHeader.setRegion_Code(PreferenceUtils.getRegionCode(context));

                dcrHeaderList.add(dcrHeader);

            } while (genCursor.moveToNext());
        }
        return dcrHeaderList;
    }

    /**
     * Helper method to get TP Header details from cursor
     */
    private List<DCRHeader> getTPHeaderDetailsFromCursor(Cursor genCursor) {
        // Maps the date-and-flag plan query; region again comes from preferences.
        List<DCRHeader> dcrHeaderList = new ArrayList<>();
        if (genCursor != null && genCursor.getCount() > 0) {
            genCursor.moveToFirst();

            int indexDCRStatus = genCursor.getColumnIndex("DCR_Status");
            int indexFlag = genCursor.getColumnIndex("Flag");
            int indexDCR_Actual_Date = genCursor.getColumnIndex("DCR_Actual_Date");
            int indexPlace_Worked = genCursor.getColumnIndex("Place_Worked");
            int indexCategory_Id = genCursor.getColumnIndex("Category_Id");
            int indexCategory_Name = genCursor.getColumnIndex("Category_Name");
            int indexCP_Code = genCursor.getColumnIndex("CP_Code");
            int indexCP_Name = genCursor.getColumnIndex("CP_Name");
            int indexActivity_Name = genCursor.getColumnIndex("Activity_Name");
            int indexReason = genCursor.getColumnIndex("Remarks");
            do {
                DCRHeader dcrHeader = new DCRHeader();
                dcrHeader.setDCRStatus(genCursor.getInt(indexDCRStatus));
                dcrHeader.setFlag(genCursor.getInt(indexFlag));
                dcrHeader.setPlace_Worked(genCursor.getString(indexPlace_Worked));
                dcrHeader.setCategoryName(genCursor.getString(indexCategory_Name));
                dcrHeader.setCategory_Id(genCursor.getInt(indexCategory_Id));
                dcrHeader.setCP_Name(genCursor.getString(indexCP_Name));
                dcrHeader.setCP_Code(genCursor.getString(indexCP_Code));
                dcrHeader.setDCR_Actual_Date(genCursor.getString(indexDCR_Actual_Date));
                dcrHeader.setRegion_Code(PreferenceUtils.getRegionCode(context));


                // Only flag 3 rows carry Remarks into Reason and Activity_Name into the leave type
                // code; other flags leave both unset.
                if (genCursor.getInt(indexFlag) == 3) {
                    dcrHeader.setReason(genCursor.getString(indexReason));
                    dcrHeader.setLeaveTypeCode(genCursor.getString(indexActivity_Name));
                }


                dcrHeaderList.add(dcrHeader);
            } while (genCursor.moveToNext());
        }
        return dcrHeaderList;
    }

    /**
     * Helper method to get TP attendance activities from cursor
     */
    private List<DCRTimeSheet> getTPHeaderAttendanceActivityDetails(Cursor genCursor) {
        // One time sheet per row, carrying only the activity value.
        List<DCRTimeSheet> dcrTimeSheetList = new ArrayList<>();
        if (genCursor != null && genCursor.getCount() > 0) {
            genCursor.moveToFirst();
            int indexActivity_Code = genCursor.getColumnIndex("Activity_Code");


            do {
                DCRTimeSheet dcrTimeSheet = new DCRTimeSheet();
                dcrTimeSheet.setActivity_Code(genCursor.getString(indexActivity_Code));
                dcrTimeSheetList.add(dcrTimeSheet);
            } while (genCursor.moveToNext());
        }
        return dcrTimeSheetList;
    }

    /**
     * Wraps date, status and count in a DCRCalendar and passes it to a new DCRCalendarRepository.
     * Callers pass either one row's status or GetDCRStatusPriority for the date.
     */
    public void updateDCRCalendar(String activity_Date, int dcr_status, int activity_Count) {
        DCRCalendar dcrCalendar = new DCRCalendar();
        dcrCalendar.setActivity_Date(activity_Date);
        dcrCalendar.setDCR_Status(dcr_status);
        dcrCalendar.setActivity_Count(activity_Count);
        // A new repository per call; any connection handling there is separate from this
        // instance's field.
        new DCRCalendarRepository(context).InsertOrUpdateDCRCalendar(dcrCalendar);
    }

    /**
     * Needs the caller's open connection. Counts rows on the date except status -1, so
     * placeholders from InsertDCRHeader or InsertUnapprovedDCR are left out. Example: statuses -1,
     * 1 and 3 on one date give 2.
     */
    public int getActivityCount(String activity_Date) {
        int activityCount = 0;
        String sqlQuery = " SELECT * FROM tran_DCR_Master " +
                "WHERE DCR_Actual_Date" + " =? " +
                "AND DCR_Status <> -1";
        // Closes only the cursor, leaving the connection as the caller had it.
        Cursor c = database.rawQuery(sqlQuery, new String[]{String.valueOf(activity_Date)});
        if (c != null && c.getCount() > 0) {
            activityCount = c.getCount();
        }
        c.close();
        return activityCount;
    }

    /**
     * Opens its own connection and counts every row on the date, placeholders included, so the -1,
     * 1, 3 example gives 3.
     */
    public int getActivityCountForTempInsert(String activity_Date) {
        int activityCount = 0;
        try {
            DBConnectionOpen();
            String sqlQuery = " SELECT * FROM tran_DCR_Master WHERE DCR_Actual_Date =?";
            Cursor c = database.rawQuery(sqlQuery, new String[]{String.valueOf(activity_Date)});
            if (c != null && c.getCount() > 0) {
                activityCount = c.getCount();
            }
            if (c != null) {
                c.close();
            }
        } finally {
            DBConnectionClose();
        }

        return activityCount;
    }

    /**
     * Counts rows at status 1 or 2 whose DCR_Code is null or empty, the state SubmitDCR leaves.
     * Errors log and return 0.
     */
    public int getAppliedDCRDateCount() {
        int activityCount = 0;
        try {
            DBConnectionOpen();
            String sqlQuery = " SELECT * FROM tran_DCR_Master " +
                    "WHERE DCR_Status IN (1,2)" + " " +
                    "AND (DCR_Code IS NULL OR DCR_Code ='')";
            Cursor c = database.rawQuery(sqlQuery, null);
            if (c != null && c.getCount() > 0) {
                activityCount = c.getCount();
            }
            c.close();
        } catch (Exception e) {
            Logger.e("" + e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return activityCount;
    }

    /**
     * Same count for status 3 rows with no code.
     */
    public int getDraftedDCRDateCount() {
        int activityCount = 0;
        try {
            DBConnectionOpen();
            String sqlQuery = "SELECT * FROM tran_DCR_Master " +
                    "WHERE DCR_Status IN (3)" + " " +
                    "AND (DCR_Code IS NULL OR DCR_Code ='')";
            Cursor c = database.rawQuery(sqlQuery, null);
            if (c != null && c.getCount() > 0) {
                activityCount = c.getCount();
            }
            c.close();
        } catch (Exception e) {
            Logger.e("" + e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return activityCount;
    }

    /**
     * Counts status 0 rows whatever their code.
     */
    public int getUnApprovedDraftOnlineDCRDateCount() {
        int activityCount = 0;
        try {
            DBConnectionOpen();
            String sqlQuery = "SELECT * FROM tran_DCR_Master " +
                    "WHERE DCR_Status IN (0) ";
            Cursor c = database.rawQuery(sqlQuery, null);
            if (c != null && c.getCount() > 0) {
                activityCount = c.getCount();
            }
            c.close();
        } catch (Exception e) {
            Logger.e("" + e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return activityCount;
    }

    /**
     * Counts rows on or after the date, except -1, that have an empty DCR_Code or status 3,
     * skipping dates whose calendar row has Is_LockLeave 1. LENGTH of a null code is null, so a
     * row with a null code counts only through status 3. Dates compare as text.
     */
    public int getPendingDCRDateCountForSingleDay(String activityDate) {
        int activityCount = 0;
        try {
            DBConnectionOpen();
            String sqlQuery = " SELECT * FROM (tran_DCR_Master) " + " WHERE DCR_Status <> -1 " +
                    " AND (LENGTH(DCR_Code) = 0 OR DCR_Status IN (3)) " +
                    " AND DATE(DCR_Actual_Date) NOT IN (SELECT DATE(Activity_Date) FROM (tran_Calendar_Header) " +
                    "WHERE Is_LockLeave = 1)" +
                    " And DCR_Actual_Date >=?";

            Cursor c = database.rawQuery(sqlQuery, new String[]{String.valueOf(activityDate)});
            if (c != null && c.getCount() > 0) {
                activityCount = c.getCount();
            }
            c.close();
        } catch (Exception e) {
            Logger.e("" + e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return activityCount;
    }

    /**
     * Returns the Is_LockLeave value for the date.
     */
    public int checkIsLocked(String date) {
        int islock = 0;
        String sql = "select Is_LockLeave from tran_Calendar_Header where Activity_Date =?";
        try {
            DBConnectionOpen();
            Cursor c = database.rawQuery(sql, new String[]{String.valueOf(date)});
            // With no calendar row, moveToFirst finds nothing and the getInt that follows throws
            // to the caller; the finally still closes the connection.
            c.moveToFirst();
            islock = c.getInt(c.getColumnIndex("Is_LockLeave"));
            c.close();
        } finally {
            DBConnectionClose();
        }
        return islock;
    }

    /**
     * Returns an empty DCRCalendar when no row exists or the query throws.
     */
    public DCRCalendar getDateCountData(String DCRDateCount) {
        DCRCalendar dcrCalendarModel = new DCRCalendar();
        // strftime keeps only the date part on both sides, so a stored value with a time still
        // matches; a value strftime cannot parse gives NULL and matches nothing.
        String sqlStatement = " SELECT * FROM tran_Calendar_Header WHERE strftime('%Y-%m-%d',Activity_Date)=strftime('%Y-%m-%d',?)";
        Cursor c = null;
        try {
            DBConnectionOpen();
            c = database.rawQuery(sqlStatement, new String[]{String.valueOf(DCRDateCount)});
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                dcrCalendarModel.setActivity_Count(c.getInt(c.getColumnIndex("Activity_Count")));
                dcrCalendarModel.setActivity_Flag(c.getString(c.getColumnIndex("Activity_Flag")));
                dcrCalendarModel.setDateId(c.getInt(c.getColumnIndex("Date_Id")));
                dcrCalendarModel.setIs_LockLeave(c.getInt(c.getColumnIndex("Is_LockLeave")));
                Log.d("DateCount", "" + c.getCount());
            }
        } catch (Exception e) {
            Logger.e("" + e.getMessage());
        } finally {
            if (c != null) {
                c.close();
            }
            DBConnectionClose();
        }
        return dcrCalendarModel;
    }

    /**
     * Asks CampaignPlannerRepository for the CP's SFC rows. The listener stamps them with iDcrId
     * and flag 1, swaps in a circular route from the first row when that applies, and inserts them
     * without deleting existing places. The insert reports through this instance's
     * insertOrUpdateDCRHeaderCB, which must be set.
     */
    public void GetCPTravelledPlacesAndInsertDCRTravelledPlaces(final int iDcrId, int icpId) {
        CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(context);
        campaignPlannerRepository.SetGetCPTravelledPlacesCB(new CampaignPlannerRepository.GetCPTravelledPlacesCB() {
            @Override
            public void getCPTravelledPlacesSuccessCB(List<DCRTravelledPlaces> campaignPlannerSFCList, String messsage) {
                List<DCRTravelledPlaces> dcrTravelledPlacesArrayList = campaignPlannerSFCList;
                // The list from the planner is changed in place.
                for (DCRTravelledPlaces travelledPlaces : dcrTravelledPlacesArrayList) {
                    travelledPlaces.setDCR_Id(iDcrId);
                    travelledPlaces.setFlag(1);
                    // When the check passes on the first row, the loop stops and the generated
                    // route replaces the whole list; when it fails, the check is repeated for each
                    // row.
                    if (ifCircularRouteApplicable()) {
                        dcrTravelledPlacesArrayList = generateCircularRoute(travelledPlaces, iDcrId);
                        break;
                    }
                }

                // false keeps existing travelled places, so calling this twice for one DCR adds
                // the CP legs twice.
                DCRTravelledPlacesBulkInsert(dcrTravelledPlacesArrayList, false);
            }

            @Override
            public void getCPTravelledPlacesFailureCB(String errorMsg) {
                Log.d("Error", "CP travel place save error" + errorMsg);
            }
        });
        // Results arrive only through the listener set above.
        campaignPlannerRepository.GetCampPlannerSFCBasedOnCPId(icpId);
    }

    /**
     * Builds SFCValidtion with an empty list and the DCR id from preferences, caches the answer in
     * the field and returns it.
     */
    private boolean ifCircularRouteApplicable() {
        List<DCRTravelledPlaces> dcrTravelledPlacesArrayList = new ArrayList<>();
        SFCValidtion sfcValidtion = new SFCValidtion(dcrTravelledPlacesArrayList, context, PreferenceUtils.getDCRId(context));
        ifCircularRouteApplicable = sfcValidtion.checkIfCircularRouteApplicable();
        return ifCircularRouteApplicable;
    }

    /**
     * Seeds the validator with one place and returns the route GenerateAutomaticCircleRoute builds
     * from it for iDcrId.
     */
    private List<DCRTravelledPlaces> generateCircularRoute(DCRTravelledPlaces travelledPlaces, int iDcrId) {
        List<DCRTravelledPlaces> AutomaticdcrTravelledPlaces = new ArrayList<DCRTravelledPlaces>();
        AutomaticdcrTravelledPlaces.add(travelledPlaces);
        SFCValidtion sfcValidtion = new SFCValidtion(AutomaticdcrTravelledPlaces, context, iDcrId);
        AutomaticdcrTravelledPlaces = sfcValidtion.GenerateAutomaticCircleRoute(AutomaticdcrTravelledPlaces);
        return AutomaticdcrTravelledPlaces;
    }

    /**
     * Inserts an accompanist when its id is -1, otherwise updates the row with that id.
     * insertOrUpdateDCRHeaderCB gets the new row id or the updated row count, or the error text.
     */
    public void InsertDCRAccompanist(DCRAccompanist dcrAccompanist) {
        try {
            DBConnectionOpen();
            int iDcrAccompanistId = dcrAccompanist.getDCR_Accompanist_Id();
            long InsertId = -1;
            // -1 marks a model that has no row yet.
            if (iDcrAccompanistId == -1) {
                ContentValues values = new ContentValues();
                values.put("Acc_User_Code", dcrAccompanist.getAcc_User_Code());
                values.put("Acc_Region_Code", dcrAccompanist.getAcc_Region_Code());
                values.put("Acc_user_Type_Name", dcrAccompanist.getAcc_User_Type_Name());
                values.put("Acc_User_Name", dcrAccompanist.getAcc_User_Name());
                values.put("Acc_Start_Time", dcrAccompanist.getAcc_Start_Time());
                values.put("Acc_End_Time", dcrAccompanist.getAcc_End_Time());
                values.put("Is_Only_For_Doctor", dcrAccompanist.getIs_Only_For_Doctor());
                values.put("Employee_Name", dcrAccompanist.getAcc_Employee_Name());
                // New accompanists start as not inherited; the update path leaves that column
                // alone.
                values.put("Is_Customer_Data_Inherited", 0);
                values.put("DCR_Id", dcrAccompanist.getDCR_Id());


                InsertId = database.insert("tran_DCR_Accompanist", null, values);
                // insert returns -1 when SQLite rejects the row, and that -1 is passed on as if it
                // were an id.
                insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderSuccessCB(Integer.parseInt(String.valueOf(InsertId)));
            } else {

                ContentValues updatevalues = new ContentValues();
                updatevalues.put("Acc_User_Code", dcrAccompanist.getAcc_User_Code());
                updatevalues.put("Acc_Region_Code", dcrAccompanist.getAcc_Region_Code());
                updatevalues.put("Acc_user_Type_Name", dcrAccompanist.getAcc_User_Type_Name());
                updatevalues.put("Acc_User_Name", dcrAccompanist.getAcc_User_Name());
                updatevalues.put("Acc_Start_Time", dcrAccompanist.getAcc_Start_Time());
                updatevalues.put("Acc_End_Time", dcrAccompanist.getAcc_End_Time());
                updatevalues.put("Is_Only_For_Doctor", dcrAccompanist.getIs_Only_For_Doctor());
                updatevalues.put("Employee_Name", dcrAccompanist.getAcc_Employee_Name());
                updatevalues.put("DCR_Id", dcrAccompanist.getDCR_Id());

                // Matched by the accompanist id alone, so DCR_Id in the model may move the row to
                // another header.
                InsertId = database.update("tran_DCR_Accompanist", updatevalues, "DCR_Accompanist_Id=" + iDcrAccompanistId, null);

                insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderSuccessCB(Integer.parseInt(String.valueOf(InsertId)));
            }


        } catch (Throwable throwable) {
            insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderFailureCB(throwable.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

/*
 * ************************************************************************
 * FileName            :   DCRHeaderRepository.java
 * <p>
 * Description         :   Contains the DAO methods related to Daily Call Report Header Details
 * **************************************************************************
 */

    public void DCRInsertTravelledPlaces(DCRTravelledPlaces dcrTravelledPlaces, boolean isDeleteProducts, String nextRouteStartingPoint) {
        // Inserts a leg when its DCR_Travel_Id is -1, otherwise updates that leg and may trim the
        // legs after it. Either way Travelled_KMS in the header is recomputed and
        // insertOrUpdateDCRHeaderCB gets the new row id or update count.
        try {
            DBConnectionOpen();
            ContentValues values = new ContentValues();

            //Get the DCR Travel Id
            int dcrTravelId = dcrTravelledPlaces.getDCR_Travel_Id();

            // -1 marks a leg that has no row yet.
            if (dcrTravelId == -1) {
                values.put("From_Place", dcrTravelledPlaces.getFrom_Place());
                values.put("To_Place", dcrTravelledPlaces.getTo_Place());
                values.put("Travel_Mode", dcrTravelledPlaces.getTravel_Mode());
                values.put("Distance", dcrTravelledPlaces.getDistance());
                values.put("SFC_Category_Name", dcrTravelledPlaces.getSFC_Category_Name());
                values.put("Distance_Fare_Code", dcrTravelledPlaces.getDistance_Fare_Code());
                values.put("SFC_Version", dcrTravelledPlaces.getSFC_Version());
                values.put("Route_Way", dcrTravelledPlaces.getRoute_Way());
                values.put("flag", dcrTravelledPlaces.getFlag());
                values.put("DCR_Id", dcrTravelledPlaces.getDCR_Id());
                values.put("SFC_Region_Code",dcrTravelledPlaces.getSFC_Region_Code());
                values.put("Covid_Zone",dcrTravelledPlaces.getZone_Status());
                long insertId = database.insert("tran_DCR_Travelled_Places", null, values);
                // Runs on the same open connection, after the insert, so the new distance is part
                // of the sum.
                updateTravelledKMsInMaster(dcrTravelledPlaces.getDCR_Id());
                insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderSuccessCB(Integer.parseInt(String.valueOf(insertId)));
            } else {
                values.put("From_Place", dcrTravelledPlaces.getFrom_Place());
                values.put("To_Place", dcrTravelledPlaces.getTo_Place());
                values.put("Travel_Mode", dcrTravelledPlaces.getTravel_Mode());
                values.put("Distance", dcrTravelledPlaces.getDistance());
                values.put("SFC_Category_Name", dcrTravelledPlaces.getSFC_Category_Name());
                values.put("Distance_Fare_Code", dcrTravelledPlaces.getDistance_Fare_Code());
                values.put("SFC_Version", dcrTravelledPlaces.getSFC_Version());
                values.put("Route_Way", dcrTravelledPlaces.getRoute_Way());
                values.put("flag", dcrTravelledPlaces.getFlag());
                values.put("DCR_Id", dcrTravelledPlaces.getDCR_Id());
                values.put("SFC_Region_Code",dcrTravelledPlaces.getSFC_Region_Code());
                values.put("Covid_Zone",dcrTravelledPlaces.getZone_Status());
                // The updated leg keeps its id, so the id ordering used by the trim below still
                // holds.
                long update = database.update("tran_DCR_Travelled_Places", values, "DCR_Travel_Id=" + dcrTravelId, null);

                String toPlace = dcrTravelledPlaces.getTo_Place();
                // Trims only when asked and when the next leg would no longer start where this one
                // now ends; null on both sides counts as equal. Example: legs 10 A to B and 11 B
                // to C; changing leg 10 to A to D with starting point B removes leg 11.
                if ((isDeleteProducts) && !(nextRouteStartingPoint == null ? toPlace == null : nextRouteStartingPoint.equals(toPlace))) {
                    // Removes every later leg of the same DCR by id, not only the next one.
                    String deleteQuery = "DELETE FROM tran_DCR_Travelled_Places WHERE DCR_Id=" + dcrTravelledPlaces.getDCR_Id() + " AND DCR_Travel_Id>" + dcrTravelId;
                    database.execSQL(deleteQuery);
                }
                // Recomputed after the trim, so removed legs drop out of the total.
                updateTravelledKMsInMaster(dcrTravelledPlaces.getDCR_Id());
                insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderSuccessCB(Integer.parseInt(String.valueOf(update)));
            }
        } catch (Throwable ex) {
            insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderFailureCB(ex.getMessage());
        } finally {
            if (database.isOpen())
                DBConnectionClose();
        }
    }

    /**
     * Overwrites the leg by DCR_Travel_Id and refreshes Travelled_KMS. Unlike
     * DCRInsertTravelledPlaces it leaves SFC_Region_Code and Covid_Zone as they are, returns the
     * row count directly and has no catch.
     */
    public long UpdateSFCVersion(DCRTravelledPlaces dcrTravelledPlaces) {
        long update = 0l;
        try {
            DBConnectionOpen();
            ContentValues values = new ContentValues();

            //Get the DCR Travel Id
            int dcrTravelId = dcrTravelledPlaces.getDCR_Travel_Id();


            values.put("From_Place", dcrTravelledPlaces.getFrom_Place());
            values.put("To_Place", dcrTravelledPlaces.getTo_Place());
            values.put("Travel_Mode", dcrTravelledPlaces.getTravel_Mode());
            values.put("Distance", dcrTravelledPlaces.getDistance());
            values.put("SFC_Category_Name", dcrTravelledPlaces.getSFC_Category_Name());
            values.put("Distance_Fare_Code", dcrTravelledPlaces.getDistance_Fare_Code());
            values.put("SFC_Version", dcrTravelledPlaces.getSFC_Version());
            values.put("Route_Way", dcrTravelledPlaces.getRoute_Way());
            values.put("flag", dcrTravelledPlaces.getFlag());
            values.put("DCR_Id", dcrTravelledPlaces.getDCR_Id());

            update = database.update("tran_DCR_Travelled_Places", values, "DCR_Travel_Id=" + dcrTravelId, null);
            updateTravelledKMsInMaster(dcrTravelledPlaces.getDCR_Id());
        }  finally {
            DBConnectionClose();
        }
        return update;
    }

    /**
     * Needs an open connection. Sums Distance over all legs of the DCR and writes the total into
     * the header's Travelled_KMS; errors only log. Example: legs of 12.5 and 7.5 give 20.0.
     */
    private void updateTravelledKMsInMaster(int dcrId) {
        double distance = 0;
        // The aggregate returns one row even with no legs.
        String query = "SELECT SUM(Distance) AS 'Travelled_KMS' FROM tran_DCR_Travelled_Places WHERE DCR_Id = " + dcrId;
        try {
            Cursor cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                distance = cursor.getDouble(cursor.getColumnIndex("Travelled_KMS"));
            }
            Log.d("TraveeledKMS", "" + distance);
            cursor.close();
            // The total is concatenated as a Java double.
            String updateQuery = "UPDATE tran_DCR_Master SET Travelled_KMS = " + distance + " WHERE DCR_Id=" + dcrId;
            database.execSQL(updateQuery);
            Log.d("TravlledKMS UpdateQuery",updateQuery);
        }catch (Throwable exception) {
            Log.d("TravlledKMS Updated",exception.getMessage());
        }
    }

    /**
     * For each header, removes existing rows with the same date and flag and inserts the new one,
     * then refreshes the calendar for each date with status 1. insertOrUpdateDCRHeaderCB gets the
     * id of the last insert; there is no catch.
     */
    public void DCRLeaveEntryInsert(List<DCRHeader> dcrHeaderList) {
        // Opened before the try, so a failing open skips the finally.
        DBConnectionOpen();
        long insertId = 0;
        try {
            ContentValues values = new ContentValues();
            for (DCRHeader dcrHeader : dcrHeaderList) {
                // Replacing rather than adding, so re-entering a leave for a date leaves one row
                // per flag.
                String removeSelectedDCR = " DELETE FROM tran_DCR_Master WHERE DCR_Actual_Date = ? AND Flag=" + dcrHeader.getFlag();
                database.execSQL(removeSelectedDCR, new Object[]{String.valueOf(dcrHeader.getDCR_Actual_Date())});

                values.clear();
                values.put("DCR_Actual_Date", dcrHeader.getDCR_Actual_Date());
                values.put("DCR_Entered_Date", dcrHeader.getDCR_Entered_Date());
                values.put("DCR_Status", dcrHeader.getDCR_Status());
                values.put("Flag", dcrHeader.getFlag());
                values.put("DCR_Code", dcrHeader.getDCR_Code());
                values.put("Leave_Type_Code", dcrHeader.getLeave_Type_Code());
                values.put("Region_code", dcrHeader.getRegion_Code());
                values.put("Reason", dcrHeader.get_Reason());
                values.put("Lattitude", dcrHeader.getLattitude());
                values.put("Longitude", dcrHeader.getLongitude());
                insertId = database.insert("tran_DCR_Master", null, values);
            }

            // The calendar pass runs after every insert, so each count includes all new rows on
            // that date.
            for (DCRHeader dcrHeader : dcrHeaderList) {
                String dcrActualDate = dcrHeader.getDCR_Actual_Date();
                int selectedFlag = dcrHeader.getFlag();
                int activityCount = getActivityCount(dcrActualDate);
                // Status 1 is passed whatever status the headers carried.
                updateDCRCalendar(dcrActualDate, 1, activityCount);
            }
            // Only the last insert's id is reported; earlier ids are not.
            insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderSuccessCB(Integer.parseInt(String.valueOf(insertId)));
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Inserts the given headers without removing any existing row, then refreshes the calendar
     * with each header's own status. No callback is fired.
     */
    public void DCRGreytipLeaveInsert(List<DCRHeader> dcrHeaderList) {
        DBConnectionOpen();
        try {
            ContentValues values = new ContentValues();
            // No latitude or longitude is written, unlike DCRLeaveEntryInsert.
            for (DCRHeader dcrHeader : dcrHeaderList) {
                values.clear();
                values.put("DCR_Actual_Date", dcrHeader.getDCR_Actual_Date());
                values.put("DCR_Entered_Date", dcrHeader.getDCR_Entered_Date());
                values.put("DCR_Status", dcrHeader.getDCR_Status());
                values.put("Flag", dcrHeader.getFlag());
                values.put("DCR_Code", dcrHeader.getDCR_Code());
                values.put("Leave_Type_Code", dcrHeader.getLeave_Type_Code());
                values.put("Region_code", dcrHeader.getRegion_Code());
                values.put("Reason", dcrHeader.get_Reason());
                database.insert("tran_DCR_Master", null, values);
            }

            // A date that appears twice in the list is refreshed twice, the second time with the
            // later header's status.
            for (DCRHeader dcrHeader : dcrHeaderList) {
                String dcrActualDate = dcrHeader.getDCR_Actual_Date();
                int selectedFlag = dcrHeader.getFlag();
                int activityCount = getActivityCount(dcrActualDate);
                int dcrStatus = dcrHeader.getDCR_Status();
                updateDCRCalendar(dcrActualDate, dcrStatus, activityCount);

            }

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * connectionType 0 reads leave rows for the date from the local database; any other value asks
     * the server. Both paths report through getDCRHeaderCB.
     */
    public void getLeaveDetailsBasedOnDate(String userCode, String actualDate, int connectionType) {
        if (connectionType == 0) {
            // The inner join to tran_Leave_Type drops leave rows whose code has no leave type
            // entry.
            String getLeaveDetailQuery = "SELECT tran_DCR_Master.DCR_Id as DCR_Id,ACT.Leave_Type_Name AS Leave_Type_Name, DCR_Actual_Date, Reason, tran_DCR_Master.Leave_Type_Code FROM tran_DCR_Master AS tran_DCR_Master " +
                    "INNER JOIN tran_Leave_Type as ACT on tran_DCR_Master.Leave_Type_Code = ACT.Leave_Type_Code WHERE DCR_Actual_Date = ? " +
                    "AND Flag = 3 ";
            try {
                DBConnectionOpen();
                Cursor dcrHeaderCursor = database.rawQuery(getLeaveDetailQuery, new String[]{String.valueOf(actualDate)});
                List<DCRHeader> getLeaveDetailList = getLeaveDetailsFromCursor(dcrHeaderCursor);
                dcrHeaderCursor.close();
                getDCRHeaderCB.getDCRHeaderSuccessCB(getLeaveDetailList);
            } catch (Throwable ex) {
                getDCRHeaderCB.getDCRHeaderFailureCB(ex.getMessage());
            } finally {
                DBConnectionClose();
            }
        } else {
            // The server path sends the same date as start and end and asks for every status.
            DCRParameterV59 dcrParameterV59 = new DCRParameterV59();
            dcrParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(context));
            dcrParameterV59.setUserCode(userCode);
            dcrParameterV59.setStartDate(actualDate);
            dcrParameterV59.setEndDate(actualDate);
            dcrParameterV59.setDCRStatus("ALL");

            GetHeaderUserPerDayReportFromAPIV59(dcrParameterV59);
        }
    }

    /**
     * Lists headers whose status is in statusIds, newest date first, through getDCRHeaderCB;
     * placeholders are excluded even if -1 is in the list.
     */
    public void getDeleteDCRs(List<String> statusIds) {
        String getDeleteDCRQuery = "SELECT DCR_Id, DCR_Actual_Date, Flag, DCR_Status FROM tran_DCR_Master" +
                " WHERE DCR_Status IN (" +
                dbHandler.makePlaceholders(statusIds, true) +
                ") AND DCR_Status <> -1 ORDER BY DCR_Actual_Date DESC";
        Log.d("parm query", getDeleteDCRQuery);
        try {
            DBConnectionOpen();
            // The IN list comes from makePlaceholders and no bind arguments are passed.
            Cursor dcrHeaderCursor = database.rawQuery(getDeleteDCRQuery, null);
            List<DCRHeader> getDeleteDCRList = getDeleteDCRDetailsFromCursor(dcrHeaderCursor);
            dcrHeaderCursor.close();
            getDCRHeaderCB.getDCRHeaderSuccessCB(getDeleteDCRList);
            Log.d("parm query", new Gson().toJson(getDeleteDCRList.size()));
        } catch (
                Throwable ex) {
            getDCRHeaderCB.getDCRHeaderFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Maps id, date, flag and status.
     */
    private List<DCRHeader> getDeleteDCRDetailsFromCursor(Cursor cursor) {
        List<DCRHeader> getDeleteDCRList = new ArrayList<>();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            cursor.moveToFirst();

            int idIndx = cursor.getColumnIndex("DCR_Id");
            int dateIndx = cursor.getColumnIndex("DCR_Actual_Date");
            int flagIndx = cursor.getColumnIndex("Flag");
            int dcrStatusIndx = cursor.getColumnIndex("DCR_Status");

            do {
                DCRHeader getDeleteDCR = new DCRHeader();
                getDeleteDCR.setDCR_Id(cursor.getInt(idIndx));
                getDeleteDCR.setDCR_Actual_Date(cursor.getString(dateIndx));
                getDeleteDCR.setFlag(cursor.getInt(flagIndx));
                getDeleteDCR.setDCRStatus(cursor.getInt(dcrStatusIndx));

                getDeleteDCRList.add(getDeleteDCR);
            } while (cursor.moveToNext());
        }
        return getDeleteDCRList;
    }

    /**
     * Reports the flag 3 rows at status 1 through getDCRHeaderCB.
     */
    public void getAppliedLeaves() {
        String query = "SELECT DCR_Actual_Date, Flag, Leave_Type_Code FROM tran_DCR_Master" +
                " WHERE DCR_Status=1 AND Flag=3";

        try {
            DBConnectionOpen();
            Cursor dcrHeaderCursor = database.rawQuery(query, null);
            List<DCRHeader> getLeaveList = getAppliedLeaveDetailsFromCursor(dcrHeaderCursor);
            dcrHeaderCursor.close();
            getDCRHeaderCB.getDCRHeaderSuccessCB(getLeaveList);
        } catch (
                Throwable ex) {
            getDCRHeaderCB.getDCRHeaderFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Maps date, leave code and flag.
     */
    private List<DCRHeader> getAppliedLeaveDetailsFromCursor(Cursor cursor) {
        List<DCRHeader> getLeaveList = new ArrayList<>();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            cursor.moveToFirst();

            int actualDateIndx = cursor.getColumnIndex("DCR_Actual_Date");
            int leaveTypeCodeIndx = cursor.getColumnIndex("Leave_Type_Code");
            int flagIndx = cursor.getColumnIndex("Flag");

            do {
                DCRHeader getLeave = new DCRHeader();
                getLeave.setDCR_Actual_Date(cursor.getString(actualDateIndx));
                getLeave.setLeaveTypeCode(cursor.getString(leaveTypeCodeIndx));
                getLeave.setFlag(cursor.getInt(flagIndx));

                getLeaveList.add(getLeave);
            } while (cursor.moveToNext());
        }
        return getLeaveList;
    }

    /**
     * Maps the local leave detail query, leave type name included.
     */
    private List<DCRHeader> getLeaveDetailsFromCursor(Cursor cursor) {
        List<DCRHeader> getLeaveList = new ArrayList<>();
        if ((cursor != null) && (cursor.getCount() > 0)) {
            cursor.moveToFirst();
            int actualDateIndx = cursor.getColumnIndex("DCR_Actual_Date");
            int leaveTypeNameIndx = cursor.getColumnIndex("Leave_Type_Name");
            int reasonIndx = cursor.getColumnIndex("Reason");
            int dcrIdIndx = cursor.getColumnIndex("DCR_Id");
            int leaveTypeCodeIndx = cursor.getColumnIndex("Leave_Type_Code");
            do {
                DCRHeader getLeave = new DCRHeader();
                getLeave.setDCR_Actual_Date(cursor.getString(actualDateIndx));
                getLeave.setLeaveTypeName(cursor.getString(leaveTypeNameIndx));
                getLeave.setReason(cursor.getString(reasonIndx));
                getLeave.setDCR_Id(cursor.getInt(dcrIdIndx));
                getLeave.setLeaveTypeCode(cursor.getString(leaveTypeCodeIndx));
                getLeaveList.add(getLeave);
            } while (cursor.moveToNext());
        }
        return getLeaveList;
    }

    /**
     * connectionType 0 reads the accompanists of the date's header locally; any other value calls
     * the server with the user and the stored region.
     */
    public void getAccompanistDetailsBasedOnDate(String userCode, String actualDate, int connectionType) {
        if (connectionType == 0) {
            // The inner join to mst_Accompanist_details on user name and region drops accompanists
            // that no longer appear in the master list.
            String getAccompanistDetailQuery = "SELECT DCR_Accompanist_Id, Acc_User_Name, Is_Only_For_Doctor, Acc_Start_Time, Acc_End_Time," + "tran_DCR_Accompanist.Employee_Name"
                    + "," + "Acc_User_Type_Name," + "mst_Accompanist_details.Region_Name"
                    + " FROM tran_DCR_Accompanist AS tran_DCR_Accompanist" +
                    " INNER JOIN tran_DCR_Master AS tran_DCR_Master ON tran_DCR_Master.DCR_Id = tran_DCR_Accompanist.DCR_Id" +
                    " INNER JOIN mst_Accompanist_details AS mst_Accompanist_details ON "+
                    " tran_DCR_Accompanist.Acc_User_Name = mst_Accompanist_details.User_Name AND" +
                    " tran_DCR_Accompanist.Acc_Region_Code= mst_Accompanist_details.Region_Code " +
                    " WHERE " + "tran_DCR_Master." +
                    "DCR_Actual_Date = ? AND " +
                    "flag = 1 ";
            try {
                DBConnectionOpen();
                Cursor dcrHeaderCursor = database.rawQuery(getAccompanistDetailQuery, new String[]{String.valueOf(actualDate)});
                List<DCRAccompanist> dcrAccompanistList = getAccompanistDetailsFromCursor(dcrHeaderCursor);
                dcrHeaderCursor.close();
                getDCRAccompanistCB.getDCRAccompanistSuccessCB(dcrAccompanistList);
            } catch (Throwable ex) {
                getDCRAccompanistCB.getDCRAccompanistFailureCB(ex.getMessage());
            } finally {
                DBConnectionClose();
            }
        } else {
            // Unlike the header and travel variants, the region code is sent too.
            DCRParameterV59 dcrParameterV59 = new DCRParameterV59();
            dcrParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(context));
            dcrParameterV59.setUserCode(userCode);
            dcrParameterV59.setRegionCode(PreferenceUtils.getRegionCode(context));
            dcrParameterV59.setStartDate(actualDate);
            dcrParameterV59.setEndDate(actualDate);
            dcrParameterV59.setDCRStatus("ALL");

            GetAccompanistUserPerDayReportFromAPIV59(dcrParameterV59);
        }
    }

    /**
     * Success needs a body with status 1; a null body or another status becomes No Records Found.
     */
    private void GetAccompanistUserPerDayReportFromAPIV59(DCRParameterV59 dcrParameterV59) {
        DCRHeaderService dcrHeaderService =
                RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);

        dcrHeaderService.GetDCRAccompanistForUserPerdayReport(dcrParameterV59).enqueue(new Callback<APIResponse<DCRAccompanist>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRAccompanist>> call, Response<APIResponse<DCRAccompanist>> response) {
                APIResponse<DCRAccompanist> apiResponse = response.body();
                if (apiResponse != null) {
                    if (apiResponse.getStatus() == 1) {
                        List<DCRAccompanist> dcrAccompanistsList = apiResponse.getResult();
                        getDCRAccompanistCB.getDCRAccompanistSuccessCB(dcrAccompanistsList);
                    } else {
                        getDCRAccompanistCB.getDCRAccompanistFailureCB("No Records Found");
                    }
                } else {
                    getDCRAccompanistCB.getDCRAccompanistFailureCB("No Records Found");
                }

            }

            @Override
            public void onFailure(Call<APIResponse<DCRAccompanist>> call, Throwable t) {
                getDCRAccompanistCB.getDCRAccompanistFailureCB(t.getMessage());
            }
        });
    }

    /**
     * Maps the local accompanist detail query, region name included.
     */
    private List<DCRAccompanist> getAccompanistDetailsFromCursor(Cursor cursor) {
        List<DCRAccompanist> getAccompanistList = new ArrayList<>();
        if ((cursor != null) && (cursor.getCount() > 0)) {
            cursor.moveToFirst();
            int accompanistIdIndx = cursor.getColumnIndex("DCR_Accompanist_Id");
            int accUserNameIndx = cursor.getColumnIndex("Acc_User_Name");
            int isOnlyForDoctorIndx = cursor.getColumnIndex("Is_Only_For_Doctor");
            int accStartTimeIndx = cursor.getColumnIndex("Acc_Start_Time");
            int accEndTimeIndx = cursor.getColumnIndex("Acc_End_Time");
            int accEmployeeName = cursor.getColumnIndex("Employee_Name");
            int accUserTypeNameIndx = cursor.getColumnIndex("Acc_user_Type_Name");
            int accRegionNameIndx = cursor.getColumnIndex("Region_Name");

            do {
                DCRAccompanist getAccompanist = new DCRAccompanist();
                getAccompanist.setDCR_Accompanist_Id(cursor.getInt(accompanistIdIndx));
                getAccompanist.setAcc_User_Name(cursor.getString(accUserNameIndx));
                getAccompanist.setIs_Only_For_Doctor(cursor.getInt(isOnlyForDoctorIndx));
                getAccompanist.setAcc_Start_Time(cursor.getString(accStartTimeIndx));
                getAccompanist.setAcc_End_Time(cursor.getString(accEndTimeIndx));
                getAccompanist.setEmployee_Name(cursor.getString(accEmployeeName));
                getAccompanist.setAcc_User_Type_Name(cursor.getString(accUserTypeNameIndx));
                getAccompanist.setAcc_RegionName(cursor.getString(accRegionNameIndx));

                getAccompanistList.add(getAccompanist);
            } while (cursor.moveToNext());
        }
        return getAccompanistList;
    }

    /**
     * connectionType 0 reads header fields for the date and flag locally; otherwise the same
     * server header call as getLeaveDetailsBasedOnDate is made and the flag is not sent.
     */
    public void getWorkPlaceDetailsBasedOnDate(String userCode, String actualDate, int connectionType, int flag) {
        if (connectionType == 0) {
            String getFieldWorkDetailQuery = "SELECT CP_Name" +
                    ", Return_To_Base" +
                    ",Category_Name" +
                    ", Place_Worked" +
                    ", Start_Time" +
                    ", DCR_General_Remarks" +
                    ", Unapprove_reason" +
                    ", End_Time" +
                    ", Flag" +
                    " FROM tran_DCR_Master" +
                    " WHERE DCR_Actual_Date" +
                    " = ? AND " +
                    "Flag = " + flag;
            try {
                DBConnectionOpen();
                Cursor fieldWorkCursor = database.rawQuery(getFieldWorkDetailQuery, new String[]{String.valueOf(actualDate)});
                List<DCRHeader> dcrFieldWorkDetailList = getFieldWorkPlaceDetailsFromCursor(fieldWorkCursor);
                fieldWorkCursor.close();
                getDCRHeaderCB.getDCRHeaderSuccessCB(dcrFieldWorkDetailList);
            } catch (Throwable ex) {
                getDCRHeaderCB.getDCRHeaderFailureCB(ex.getMessage());
            } finally {
                DBConnectionClose();
            }
        } else {
            DCRParameterV59 dcrParameterV59 = new DCRParameterV59();
            dcrParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(context));
            dcrParameterV59.setUserCode(userCode);
            dcrParameterV59.setStartDate(actualDate);
            dcrParameterV59.setEndDate(actualDate);
            dcrParameterV59.setDCRStatus("ALL");

            GetHeaderUserPerDayReportFromAPIV59(dcrParameterV59);
        }
    }


    /**
     * A null body or a non-1 status reports No Records Found; a transport error reports a fixed
     * network message.
     */
    private void GetHeaderUserPerDayReportFromAPIV59(DCRParameterV59 parameterV59) {
        DCRHeaderService dcrHeaderService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
        Call<APIResponse<DCRHeader>> call = dcrHeaderService.GetDCRHeaderForUserPerdayReport(parameterV59);

        call.enqueue(new Callback<APIResponse<DCRHeader>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRHeader>> call, Response<APIResponse<DCRHeader>> response) {
                APIResponse<DCRHeader> apiResponse = response.body();
                List<DCRHeader> dcrHeader = new ArrayList<DCRHeader>();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    Log.d("DCRHeader APIResponse", "" + apiResponse.getStatus());
                    dcrHeader = apiResponse.getResult();
                    getDCRHeaderCB.getDCRHeaderSuccessCB(dcrHeader);
                } else {
                    getDCRHeaderCB.getDCRHeaderFailureCB("No Records Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRHeader>> call, Throwable t) {
                getDCRHeaderCB.getDCRHeaderFailureCB("Network error, try again.");
            }
        });
    }


    /**
     * Unapprove_reason and DCR_General_Remarks are read only when present, while Return_To_Base is
     * looked up on every row and must be in the query.
     */
    private List<DCRHeader> getFieldWorkPlaceDetailsFromCursor(Cursor cursor) {
        List<DCRHeader> dcrHeaders = new ArrayList<DCRHeader>();
        if (cursor != null && cursor.getCount() > 0) {
            DCRHeader dcrHeader;
            cursor.moveToFirst();
            int cpNameIndex = cursor.getColumnIndex("CP_Name");
            int categoryNameIndex = cursor.getColumnIndex("Category_Name");
            int placeWorkedIndex = cursor.getColumnIndex("Place_Worked");
            int startTimeIndex = cursor.getColumnIndex("Start_Time");
            int endTimeIndex = cursor.getColumnIndex("End_Time");
            int flagIndex = cursor.getColumnIndex("Flag");
            int unapproveReasonIndex = cursor.getColumnIndex("Unapprove_reason");
            int dcrRemarksIndex = cursor.getColumnIndex("DCR_General_Remarks");

            do {
                dcrHeader = new DCRHeader();
                dcrHeader.setCP_Name(cursor.getString(cpNameIndex));
                dcrHeader.setCategoryName(cursor.getString(categoryNameIndex));
                dcrHeader.setPlace_Worked(cursor.getString(placeWorkedIndex));
                dcrHeader.setStart_Time(cursor.getString(startTimeIndex));
                dcrHeader.setEnd_Time(cursor.getString(endTimeIndex));
                dcrHeader.setFlag(cursor.getInt(flagIndex));
                // getColumnIndex returns -1 for a missing column, and getInt(-1) then throws.
                dcrHeader.setReturn_To_Base(cursor.getInt(cursor.getColumnIndex("Return_To_Base")));

                if (unapproveReasonIndex != -1) {
                    dcrHeader.setUnapprove_Reason(cursor.getString(unapproveReasonIndex));
                }

                if (dcrRemarksIndex != -1) {
                    dcrHeader.setDCR_General_Remarks(cursor.getString(dcrRemarksIndex));
                }

                dcrHeaders.add(dcrHeader);
            } while (cursor.moveToNext());
        }
        return dcrHeaders;
    }


    /**
     * Reports category, place, times and CP code for the date and flag through getDCRHeaderCB.
     */
    public void getHeaderDetailsBasedOnDate(String dcrDate, int flag) {
        String query = "SELECT Category_Name, Place_Worked, Start_Time, " +
                "End_Time, CP_Code FROM tran_DCR_Master " +
                "WHERE DCR_Actual_Date = ? AND Flag = " + flag;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(dcrDate)});
            List<DCRHeader> dcrHeaders = getWorkPlaceDetailsFromCursor(cursor);
            cursor.close();
            getDCRHeaderCB.getDCRHeaderSuccessCB(dcrHeaders);
        } catch (Throwable throwable) {
            getDCRHeaderCB.getDCRHeaderFailureCB(throwable.getMessage());
        } finally {
            DBConnectionClose();
        }


    }

    /**
     * Maps the five columns of getHeaderDetailsBasedOnDate.
     */
    private List<DCRHeader> getWorkPlaceDetailsFromCursor(Cursor cursor) {
        List<DCRHeader> dcrHeaders = new ArrayList<DCRHeader>();
        if (cursor != null && cursor.getCount() > 0) {
            DCRHeader dcrHeader;
            cursor.moveToFirst();
            int categoryNameIndex = cursor.getColumnIndex("Category_Name");
            int placeWorkedIndex = cursor.getColumnIndex("Place_Worked");
            int startTimeIndex = cursor.getColumnIndex("Start_Time");
            int endTimeIndex = cursor.getColumnIndex("End_Time");
            int cpCodeIndex = cursor.getColumnIndex("CP_Code");
            do {
                dcrHeader = new DCRHeader();
                dcrHeader.setCategoryName(cursor.getString(categoryNameIndex));
                dcrHeader.setPlace_Worked(cursor.getString(placeWorkedIndex));
                dcrHeader.setStart_Time(cursor.getString(startTimeIndex));
                dcrHeader.setEnd_Time(cursor.getString(endTimeIndex));
                dcrHeader.setCP_Code(cursor.getString(cpCodeIndex));
                dcrHeaders.add(dcrHeader);
            } while (cursor.moveToNext());
        }
        return dcrHeaders;
    }

    /**
     * reportType 0 reads the legs of the date's header with the given flag locally; otherwise the
     * server is asked without the flag.
     */
    public void getFieldTravelDetailsBasedOnDate(String userCode, String dcrDate, int reportType, int Flag) {
        if (reportType == 0) {
            String query = "SELECT From_Place, To_Place, Distance,Covid_Zone, "
                    + "tran_DCR_Master.flag FROM tran_DCR_Travelled_Places AS tran_DCR_Travelled_Places "
                    + "INNER JOIN tran_DCR_Master AS tran_DCR_Master ON tran_DCR_Master.DCR_Id = "
                    + "tran_DCR_Travelled_Places.DCR_Id  WHERE tran_DCR_Master.DCR_Actual_Date = ?"
                    + " AND tran_DCR_Master.flag = " + Flag;
            try {
                DBConnectionOpen();
                Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(dcrDate)});
                List<DCRTravelledPlaces> travelledPlaces = getTravelPlaceDetailsFromCursor(cursor);
                cursor.close();
                getDCRTravelledPlacesCB.getDCRTravelledPlacesSuccessCB(travelledPlaces);
            } catch (Throwable throwable) {
                getDCRTravelledPlacesCB.getDCRTravelledPlacesFailureCB(throwable.getMessage());
            } finally {
                DBConnectionClose();
            }
        } else {
            // Same date as start and end, every status.
            DCRParameterV59 parameterV59 = new DCRParameterV59();
            parameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(context));
            parameterV59.setUserCode(userCode);
            parameterV59.setStartDate(dcrDate);
            parameterV59.setEndDate(dcrDate);
            parameterV59.setDCRStatus("ALL");
            GetTravelledPlacesUserPerDayReportFromAPIV59(parameterV59);
        }

    }

    /**
     * Non-1 status or null body gives No Records Found; transport errors a fixed message.
     */
    private void GetTravelledPlacesUserPerDayReportFromAPIV59(DCRParameterV59 parameterV59) {
        DCRHeaderService dcrHeaderService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
        Call<APIResponse<DCRTravelledPlaces>> call = dcrHeaderService.GetDCRTravelledForUserPerdayReport(parameterV59);

        call.enqueue(new Callback<APIResponse<DCRTravelledPlaces>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRTravelledPlaces>> call, Response<APIResponse<DCRTravelledPlaces>> response) {
                APIResponse<DCRTravelledPlaces> apiResponse = response.body();
                List<DCRTravelledPlaces> dcrTravelledPlaces = new ArrayList<DCRTravelledPlaces>();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    dcrTravelledPlaces = apiResponse.getResult();

                    getDCRTravelledPlacesCB.getDCRTravelledPlacesSuccessCB(dcrTravelledPlaces);
                } else {
                    getDCRTravelledPlacesCB.getDCRTravelledPlacesFailureCB("No Records Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRTravelledPlaces>> call, Throwable t) {
                getDCRTravelledPlacesCB.getDCRTravelledPlacesFailureCB("Network error, try again.");
            }
        });
    }

    /**
     * Ids and flag are compared as quoted text. Empty or null place and route fields become "" so
     * callers can compare without null checks; errors return what was read so far.
     */
    public List<DCRTravelledPlaces> getTravelDetailsBasedOn(int ID, int flag) {
        List<DCRTravelledPlaces> dcrTravelledPlacesList = new ArrayList<DCRTravelledPlaces>();
        String query = "SELECT * FROM tran_DCR_Travelled_Places where DCR_Id = '" + ID + "' And flag = '" + flag + "'";

        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    DCRTravelledPlaces dcrTravelledPlaces = new DCRTravelledPlaces();
                    dcrTravelledPlaces.setFrom_Place(cursor.getString(cursor.getColumnIndex("From_Place")));
                    dcrTravelledPlaces.setTo_Place(cursor.getString(cursor.getColumnIndex("To_Place")));
                    dcrTravelledPlaces.setRoute_Way(cursor.getString(cursor.getColumnIndex("Route_Way")));
                    dcrTravelledPlaces.setDistance_Fare_Code(cursor.getString(cursor.getColumnIndex("Distance_Fare_Code")));

                    // Distance is not read, so returned legs keep the model's default distance.
                    if (TextUtils.isEmpty(dcrTravelledPlaces.getDistance_Fare_Code()))
                        dcrTravelledPlaces.setDistance_Fare_Code("");
                    if (TextUtils.isEmpty(dcrTravelledPlaces.getRoute_Way())) dcrTravelledPlaces.setRoute_Way("");
                    if (TextUtils.isEmpty(dcrTravelledPlaces.getTo_Place())) dcrTravelledPlaces.setTo_Place("");
                    if (TextUtils.isEmpty(dcrTravelledPlaces.getFrom_Place())) dcrTravelledPlaces.setFrom_Place("");
                    dcrTravelledPlacesList.add(dcrTravelledPlaces);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Throwable throwable) {

        } finally {
            DBConnectionClose();
        }

        return dcrTravelledPlacesList;
    }

    /**
     * Maps place, distance and flag; Covid_Zone only when the query selected it.
     */
    private List<DCRTravelledPlaces> getTravelPlaceDetailsFromCursor(Cursor cursor) {
        List<DCRTravelledPlaces> dcrTravelledPlaces = new ArrayList<DCRTravelledPlaces>();
        if (cursor != null && cursor.getCount() > 0) {
            DCRTravelledPlaces dcrTravelledPlace;
            cursor.moveToFirst();
            int fromPlaceIndex = cursor.getColumnIndex("From_Place");
            int toPlaceIndex = cursor.getColumnIndex("To_Place");
            int distanceIndex = cursor.getColumnIndex("Distance");
            int flagIndex = cursor.getColumnIndex("Flag");
            int zoneStatus = cursor.getColumnIndex("Covid_Zone");
            do {
                dcrTravelledPlace = new DCRTravelledPlaces();
                dcrTravelledPlace.setFrom_Place(cursor.getString(fromPlaceIndex));
                dcrTravelledPlace.setTo_Place(cursor.getString(toPlaceIndex));
                dcrTravelledPlace.setDistance(cursor.getFloat(distanceIndex));
                dcrTravelledPlace.setFlag(cursor.getInt(flagIndex));
                if (zoneStatus != -1) {
                    dcrTravelledPlace.setZone_Status(cursor.getString(zoneStatus));
                }
                dcrTravelledPlaces.add(dcrTravelledPlace);
            } while (cursor.moveToNext());
        }
        return dcrTravelledPlaces;
    }

    /**
     * Asks the server whether a manager may approve or unapprove the given day. A non-1 body
     * passes the server's own message to the failure callback.
     */
    public void checkApproveWithoutAppiliedDCR(String companyCode, String userCode, String dcrDate, String flag) {
        DCRHeaderService dcrHeaderService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
        Call<APIResponse<DCRHeader>> call = dcrHeaderService.CheckManagerCanApproveunapproveDCR(companyCode, flag, dcrDate, userCode);
        call.enqueue(new Callback<APIResponse<DCRHeader>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRHeader>> call, Response<APIResponse<DCRHeader>> response) {
                APIResponse<DCRHeader> apiResponse = response.body();
                List<DCRHeader> dcrHeader = new ArrayList<DCRHeader>();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    dcrHeader = apiResponse.getResult();
                    getDCRHeaderCB.getDCRHeaderSuccessCB(dcrHeader);
                } else if (apiResponse != null) {
                    getDCRHeaderCB.getDCRHeaderFailureCB(apiResponse.getMessage());
                } else {
                    getDCRHeaderCB.getDCRHeaderFailureCB("No Records Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRHeader>> call, Throwable t) {
                getDCRHeaderCB.getDCRHeaderFailureCB("Network error, try again.");
            }
        });
    }


    /**
     * Counts accompanist rows of the DCR.
     */
    public int getDCRAccompanistCount(int DCRID) {
        int accompanistCount = 0;
        try {
            DBConnectionOpen();
            String query = " SELECT COUNT(*) AS AccompanistCount"
                    + " FROM tran_DCR_Accompanist WHERE DCR_Id = " + DCRID;
            Cursor cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                accompanistCount = cursor.getInt(cursor.getColumnIndex("AccompanistCount"));
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return accompanistCount;
    }

    /**
     * Deletes one accompanist by id; errors are swallowed and the connection is closed.
     */
    public void deleteDCRAccompanist(int DCRAccompanistId) {
        String query = "DELETE FROM tran_DCR_Accompanist"
                + " WHERE DCR_Accompanist_Id=" + DCRAccompanistId;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } catch (Throwable throwable) {

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Uses the shared field as the caller left it, opening only when closed. The isOpen call needs
     * the field to have been opened once. Reports 1 however many rows were removed, and no header
     * distance is recomputed.
     */
    public void DeleteDCRTravelledPlacesBasedOnDCRId(int DCR_Id) {
        String deleteTravelPlace = "DELETE FROM tran_DCR_Travelled_Places WHERE DCR_Id = " + DCR_Id;
        try {
            if (!database.isOpen()) {
                DBConnectionOpen();
            }
            database.execSQL(deleteTravelPlace);
            insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderSuccessCB(1);
        } catch (Exception e) {
            insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderFailureCB(e.getMessage());
            Log.d("Error", "Delete Travelled Place" + e.getMessage());

        } finally {
            if (database.isOpen()) {
                DBConnectionClose();
            }
        }
    }

    /**
     * Deletes one leg by id and reports 1; Travelled_KMS in the header is not recomputed.
     */
    public void DeleteDCRTravelPlace(int DCR_Travel_Id) {
        String deleteTravelPlace = "DELETE FROM tran_DCR_Travelled_Places WHERE DCR_Travel_Id="
                + DCR_Travel_Id;
        try {
            DBConnectionOpen();
            database.execSQL(deleteTravelPlace);
            insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderSuccessCB(1);
        } catch (Throwable throwable) {
            insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderFailureCB(throwable.getMessage());

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Lists every non-placeholder header, newest first, with a null code read as "".
     */
    public void getReports()
    {
        try{
            DBConnectionOpen();
            String query = "SELECT DCR_Id, DCR_Actual_Date, Flag, IFNULL(DCR_Code,'') AS DCR_Code, DCR_Status FROM tran_DCR_Master WHERE DCR_Status <> -1 ORDER BY DCR_Actual_Date DESC";
            Cursor cursor = database.rawQuery(query, null);
            List<DCRHeader> dcrHeaders = getHeaderDetailsFromCursor(cursor);
            cursor.close();
            getDCRHeaderCB.getDCRHeaderSuccessCB(dcrHeaders);
        } catch (Throwable throwable) {
            getDCRHeaderCB.getDCRHeaderFailureCB(throwable.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Same as getReports but only flag 1 rows, and Place_Worked is added.
     */
    public void getFieldAndAttendanceForReports()
    {
        try{
            DBConnectionOpen();
            String query = "SELECT DCR_Id, DCR_Actual_Date, Place_Worked,Flag, IFNULL(DCR_Code,'') AS DCR_Code, DCR_Status " +
                       "FROM tran_DCR_Master WHERE DCR_Status <> -1 AND Flag == 1 ORDER BY DCR_Actual_Date DESC";
            Cursor cursor = database.rawQuery(query, null);
            List<DCRHeader> dcrHeaders = getHeaderDetailsFromCursorReports(cursor);
            cursor.close();
            getDCRHeaderCB.getDCRHeaderSuccessCB(dcrHeaders);
        } catch (Throwable throwable) {
            getDCRHeaderCB.getDCRHeaderFailureCB(throwable.getMessage());
        } finally {
            DBConnectionClose();
        }
    }
    /**
     * Sets the header to status 3, reads its date, then refreshes that date's calendar with
     * GetDCRStatusPriority and a count that includes placeholders. If the id does not exist the
     * date stays "" and the calendar is refreshed for "".
     */
    public void setUnapprovedDCRStatus(int DCRId) {

        String query = "UPDATE tran_DCR_Master SET DCR_Status = 3 WHERE DCR_Id = " + DCRId;

        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }

        String DCRDateQuery = "SELECT DCR_Actual_Date FROM tran_DCR_Master WHERE DCR_Id=" + DCRId;
        String DCRDate = "";
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(DCRDateQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                DCRDate = cursor.getString(cursor.getColumnIndex("DCR_Actual_Date"));
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }

        int priority = 0;

        // Each of these calls opens and closes its own connection.
        int activityCount = getActivityCountForTempInsert(DCRDate);
        priority = GetDCRStatusPriority(DCRDate);
        updateDCRCalendar(DCRDate, priority, activityCount);
    }

    /**
     * Maps id, date, flag, code and status.
     */
    private List<DCRHeader> getHeaderDetailsFromCursor(Cursor cursor) {
        List<DCRHeader> dcrHeaders = new ArrayList<DCRHeader>();
        if (cursor != null && cursor.getCount() > 0) {
            DCRHeader dcrHeader;
            cursor.moveToFirst();
            int dcrIdIndex = cursor.getColumnIndex("DCR_Id");
            int dcrActualDateIndex = cursor.getColumnIndex("DCR_Actual_Date");
            int flagIndex = cursor.getColumnIndex("Flag");
            int dcrCodeIndex = cursor.getColumnIndex("DCR_Code");
            int dcrStatusIndex = cursor.getColumnIndex("DCR_Status");

            do {
                dcrHeader = new DCRHeader();
                dcrHeader.setDCR_Id(cursor.getInt(dcrIdIndex));
                dcrHeader.setDCR_Actual_Date(cursor.getString(dcrActualDateIndex));
                dcrHeader.setFlag(cursor.getInt(flagIndex));
                dcrHeader.setDCR_Code(cursor.getString(dcrCodeIndex));
                dcrHeader.setDCRStatus(cursor.getInt(dcrStatusIndex));
                dcrHeaders.add(dcrHeader);
            } while (cursor.moveToNext());
        }
        return dcrHeaders;
    }

    /**
     * getHeaderDetailsFromCursor plus Place_Worked.
     */
    private List<DCRHeader> getHeaderDetailsFromCursorReports(Cursor cursor) {
        List<DCRHeader> dcrHeaders = new ArrayList<DCRHeader>();
        if (cursor != null && cursor.getCount() > 0) {
            DCRHeader dcrHeader;
            cursor.moveToFirst();
            int dcrIdIndex = cursor.getColumnIndex("DCR_Id");
            int dcrActualDateIndex = cursor.getColumnIndex("DCR_Actual_Date");
            int flagIndex = cursor.getColumnIndex("Flag");
            int dcrCodeIndex = cursor.getColumnIndex("DCR_Code");
            int dcrStatusIndex = cursor.getColumnIndex("DCR_Status");
            int placeWorked = cursor.getColumnIndex("Place_Worked");

            do {
                dcrHeader = new DCRHeader();
                dcrHeader.setDCR_Id(cursor.getInt(dcrIdIndex));
                dcrHeader.setDCR_Actual_Date(cursor.getString(dcrActualDateIndex));
                dcrHeader.setFlag(cursor.getInt(flagIndex));
                dcrHeader.setDCR_Code(cursor.getString(dcrCodeIndex));
                dcrHeader.setDCRStatus(cursor.getInt(dcrStatusIndex));
                dcrHeader.setPlace_Worked(cursor.getString(placeWorked));

                dcrHeaders.add(dcrHeader);
            } while (cursor.moveToNext());
        }
        return dcrHeaders;
    }

    /**
     * Reads the header straight from the master table, CP_Name included, and reports it through
     * getDCRHeaderCB. GetDCRHeaderDetailsBasedOnDCRId differs in taking CP_Name from
     * mst_CP_Header.
     */
    public void GetDCRHeaderDetailsBasedOnDCRIdWithMaster(int ID) {
        String query = "SELECT Category_Id,Return_To_Base,No_Of_Calls, " +
                "Category_Name, Place_Worked, Flag, tran_DCR_Master.CP_Code, " +
                "Unapprove_reason,tran_DCR_Master.DCR_Status,tran_DCR_Master.DCR_Code, " +
                " tran_DCR_Master.CP_Id, Start_Time, End_Time, Leave_Type_Id, Leave_Type_Code, " +
                "Reason , tran_DCR_Master.CP_Name AS CP_Name, ifnull(DCR_General_Remarks,'') as DCR_General_Remarks " +
                " FROM tran_DCR_Master " +
                "  WHERE DCR_Id = " + ID;
        Log.d("DCR Header Deails Query", query);

        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, null);
            List<DCRHeader> dcrHeaders = getDCRHeaderDetailsFromCursor(cursor);
            cursor.close();
            getDCRHeaderCB.getDCRHeaderSuccessCB(dcrHeaders);
        } catch (Throwable throwable) {
            getDCRHeaderCB.getDCRHeaderFailureCB(throwable.getMessage());
        } finally {
            {
                DBConnectionClose();
            }
        }

    }


    /**
     * Same columns, returned directly; errors give an empty list.
     */
    public List<DCRHeader> GetDCRHeaderDetailsBasedOnDCRIdForDoctorEditValidation(int DCRId) {

        List<DCRHeader> dcrHeaderList = new ArrayList<>();
        String qry = "SELECT Category_Id,Return_To_Base,No_Of_Calls, Category_Name, Place_Worked, Flag, " +
                "tran_DCR_Master.CP_Code, Unapprove_reason,tran_DCR_Master.DCR_Status,tran_DCR_Master.DCR_Code, " +
                " tran_DCR_Master.CP_Id, Start_Time, End_Time, Leave_Type_Id, Leave_Type_Code, Reason , " +
                "tran_DCR_Master.CP_Name AS CP_Name, ifnull(DCR_General_Remarks,'') as DCR_General_Remarks " +
                " FROM tran_DCR_Master   WHERE DCR_Id = " + DCRId;
        Log.d("DCR Header Deails Query", qry);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(qry, null);
            dcrHeaderList = getDCRHeaderDetailsFromCursor(cursor);
            cursor.close();

        } catch (Throwable ex) {
        } finally {
            DBConnectionClose();

        }

        return dcrHeaderList;
    }

    /**
     * Returns an empty WorkCategory when no active row covers the date, not null. Empty neighbour
     * category names become "". Effective dates compare as text.
     */
    public WorkCategory getNoOfCallsWorkCategory(String Category_Name, String DCR_Actual_Date) {

        String qry = "SELECT * from mst_Work_Category  where Category_Name = ? AND" +
                " Effective_From <= ? AND Effective_TO >= ?" +
                "  AND Active_Status=1";
        WorkCategory category = new WorkCategory();
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(qry, new String[]{Category_Name, DCR_Actual_Date, DCR_Actual_Date});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                category.setMin_No_Of_Calls(cursor.getInt(cursor.getColumnIndex("Min_No_Of_Calls")));
                category.setLess_Than_Work_Category_Name(cursor.getString(cursor.getColumnIndex("Less_Than_Work_Category_Name")));
                category.setMore_Than_Work_Category_Name(cursor.getString(cursor.getColumnIndex("More_Than_Work_Category_Name")));

                if (TextUtils.isEmpty(category.getLess_Than_Work_Category_Name())) {
                    category.setLess_Than_Work_Category_Name("");
                }
                if (TextUtils.isEmpty(category.getMore_Than_Work_Category_Name())) {
                    category.setMore_Than_Work_Category_Name("");
                }
            }
            cursor.close();
        } catch (Throwable ex) {
        } finally {
            DBConnectionClose();
        }


        return category;
    }

    /**
     * Returns null when no active definer row covers the date, unlike getNoOfCallsWorkCategory, so
     * callers must test for null.
     */
    public WorkCategory getMstWorkCategoryDefiner(String Category_Name, String DCR_Actual_Date) {

        String qry = "SELECT * from mst_WorkCategory_Definer where Work_Category_Name = ? AND" +
                " Effective_From <= ? AND Effective_To >= ?" +
                " AND Active_Status=1";

        WorkCategory category = null;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(qry, new String[]{Category_Name, DCR_Actual_Date, DCR_Actual_Date});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                category = new WorkCategory();
                category.setPreferred_KM(cursor.getString(cursor.getColumnIndex("Preferred_KM")));
                category.setLess_Than_Work_Category_Name(cursor.getString(cursor.getColumnIndex("Less_Than_Category_Name")));
                category.setMore_Than_Work_Category_Name(cursor.getString(cursor.getColumnIndex("More_Than_Category_Name")));
                category.setEffective_From(cursor.getString(cursor.getColumnIndex("Effective_From")));
                category.setEffective_To(cursor.getString(cursor.getColumnIndex("Effective_To")));            }
            cursor.close();
        } catch (Throwable ex) {
        } finally {
            DBConnectionClose();
        }
        return category;
    }

    /**
     * CP_Name comes from mst_CP_Header through CP_Code, so a CP missing from that table comes back
     * null even if the header stored a name.
     */
    public void GetDCRHeaderDetailsBasedOnDCRId(int DCRId) {
        String qry = "SELECT Category_Id, Category_Name,Return_To_Base,No_Of_Calls, Place_Worked, Flag, " +
                "tran_DCR_Master.CP_Code, Unapprove_reason,tran_DCR_Master.DCR_Status,tran_DCR_Master.DCR_Code, " +
                "tran_DCR_Master.CP_Id, Start_Time, End_Time, Leave_Type_Id, Leave_Type_Code, Reason , " +
                "mst_CP_Header.CP_Name AS CP_Name, ifnull(DCR_General_Remarks,'') as DCR_General_Remarks " +
                " FROM tran_DCR_Master " +
                " LEFT JOIN mst_CP_Header ON mst_CP_Header.CP_Code = tran_DCR_Master.CP_Code" +
                " WHERE DCR_Id = " + DCRId;
        Log.d("DCR Header Deails Query", qry);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(qry, null);
            List<DCRHeader> dcrHeaderList = getDCRHeaderDetailsFromCursor(cursor);
            cursor.close();
            getDCRHeaderCB.getDCRHeaderSuccessCB(dcrHeaderList);

        } catch (Throwable ex) {
            getDCRHeaderCB.getDCRHeaderFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();

        }
    }

    /**
     * Returns code, entered date and actual date; an unknown id gives an empty header.
     */
    public DCRHeader getDcrHeaderDCRode(int DCRId) {
        String qry = "SELECT DCR_Code,DCR_Entered_Date,DCR_Actual_Date" +
                " FROM tran_DCR_Master WHERE DCR_Id = " + DCRId;
        DCRHeader dcrHeader = new DCRHeader();
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(qry, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                dcrHeader.setDCR_Code(cursor.getString(cursor.getColumnIndex("DCR_Code")));
                dcrHeader.setDCR_Entered_Date(cursor.getString(cursor.getColumnIndex("DCR_Entered_Date")));
                dcrHeader.setDCR_Actual_Date(cursor.getString(cursor.getColumnIndex("DCR_Actual_Date")));
            }
            cursor.close();
        } catch (Throwable ex) {


        } finally {
            DBConnectionClose();
        }
        return dcrHeader;
    }

    /**
     * The inner join on region and user name drops accompanists absent from
     * mst_Accompanist_Details; Region_Name comes from the master row.
     */
    public void GetDCRAccompanistBasedOnDCRId(int DCRId) {
        String qry = "SELECT tran_DCR_Accompanist.*,mst_Accompanist_Details.Region_Name" +
                " from tran_DCR_Accompanist" +
                " inner join mst_Accompanist_Details on " +
                "tran_DCR_Accompanist.Acc_Region_Code = mst_Accompanist_Details.Region_Code AND " +
                "tran_DCR_Accompanist.Acc_User_Name = mst_Accompanist_Details.User_Name " +
                " WHERE DCR_Id = " + DCRId;

        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(qry, null);
            List<DCRAccompanist> accompanistList = GetDCRAccompanistFromCursor(cursor);
            cursor.close();
            getDCRAccompanistCB.getDCRAccompanistSuccessCB(accompanistList);

        } catch (Throwable ex) {
            getDCRAccompanistCB.getDCRAccompanistFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();

        }
    }

    /**
     * Skips VACANT and NOT ASSIGNED placeholders; errors return an empty list.
     */
    public List<DCRAccompanist> validDCRAccompanist(int DCRId) {
        List<DCRAccompanist> accompanistList = new ArrayList<>();
        String qry = "SELECT * from tran_DCR_Accompanist WHERE DCR_Id = " + DCRId + " AND Acc_User_Name != 'VACANT' AND Acc_User_Name != 'NOT ASSIGNED'";

        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(qry, null);
            accompanistList = GetDCRAccompanistFromCursor(cursor);
            cursor.close();

        } catch (Throwable ex) {
        } finally {
            DBConnectionClose();

        }
        return accompanistList;
    }

    /**
     * Rewrites every accompanist's Employee_Name from the master list, matched on region and user
     * code.
     */
    public void getDCRAccompanistDCR() {
        try {
            DBConnectionOpen();
            // The alias ACC_Employee_Name is preferred by GetDCRAccompanistFromCursor over
            // Employee_Name, so the master name is what ends up in each model.
            Cursor cursor = database.rawQuery("select mst_accompanist_details.Employee_name As ACC_Employee_Name,* from tran_dCR_Accompanist inner join mst_accompanist_details on mst_accompanist_details.Region_Code = tran_dCR_Accompanist.Acc_Region_Code and mst_accompanist_details.User_Code = tran_dCR_Accompanist.Acc_User_Code ", null);
            List<DCRAccompanist> accompanistList = GetDCRAccompanistFromCursor(cursor);
            cursor.close();
            if (accompanistList != null && accompanistList.size() > 0) {
                for (DCRAccompanist da : accompanistList) {
                    // Matched on both DCR id and accompanist id, so each row gets its own master
                    // name.
                    database.execSQL("Update tran_DCR_Accompanist set Employee_Name = ? Where DCR_Id = ? AND DCR_Accompanist_Id = ?",
                            new Object[]{da.getAcc_Employee_Name(), da.getDCR_Id(), da.getDCR_Accompanist_Id()});
                }
            }
        } catch (Throwable ex) {
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Lists accompanists of the DCR still eligible for customer inheritance: Is_Only_For_Doctor 0
     * and an inheritance state of 0 or 1. Empty user code, name or type fall back to the master
     * row's values, and missing times read as N.A.
     */
    public void GetYetToInheritDCRAccompanistBasedOnDCRId(int DCRId) {
        String qry = "SELECT DCR_Accompanist_Id,Is_Customer_Data_Inherited, Acc_Region_Code, " +
                "CASE WHEN ifnull(Acc_User_Code,'') ='' THEN User_Code ELSE  Acc_User_Code END AS Acc_User_Code ," +
                "CASE WHEN ifnull(Acc_User_Name,'') ='' THEN User_Name ELSE  Acc_User_Name END AS Acc_User_Name , " +
                "CASE WHEN ifnull(Acc_user_Type_Name,'') ='' THEN User_Type_Name ELSE  Acc_user_Type_Name END AS Acc_user_Type_Name ," +
                " Is_Only_For_Doctor, Ifnull(Acc_Start_Time,'N.A.') AS Acc_Start_Time, ifnull(Acc_End_Time,'N.A.') AS Acc_End_Time, " +
                "tran_DCR_Accompanist.Employee_Name" +
                " FROM tran_DCR_Accompanist " +
                " LEFT JOIN mst_Accompanist_Details" +
                " ON  mst_Accompanist_Details.Region_Code  = tran_DCR_Accompanist.Acc_Region_Code AND " +
                " mst_Accompanist_Details.User_Name = tran_DCR_Accompanist.Acc_User_Name" +
                " WHERE DCR_Id = " + DCRId +
                " AND tran_DCR_Accompanist.Is_Only_For_Doctor= 0 AND " +
                "tran_DCR_Accompanist.Is_Customer_Data_Inherited IN (0,1)";


        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(qry, null);
            List<DCRAccompanist> accompanistList = GetDCRAccompanistFromCursor(cursor);
            cursor.close();
            getDCRAccompanistCB.getDCRAccompanistSuccessCB(accompanistList);

        } catch (Throwable ex) {
            getDCRAccompanistCB.getDCRAccompanistFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();

        }
    }

    /**
     * Sets the inheritance state for one accompanist of the DCR, matched by user code.
     */
    public void upDateCustomerDataInHerited(int DCR_Id, String accUserCode, int status) {
        String qry = "UPDATE tran_DCR_Accompanist SET Is_Customer_Data_Inherited" +
                " = " + status + " WHERE DCR_Id = " + DCR_Id + " AND " +
                "Acc_User_Code = ?";

        try {
            DBConnectionOpen();
            database.execSQL(qry, new Object[]{accUserCode});
        } finally {
            DBConnectionClose();
        }
    }

    /******************************** TRAVEL PLACE *******************************************/
    public List<DCRTravelledPlaces> GetDCRTravelledPlacesBasedOnDCRIdWithOutInterface(int DCRId) {
        // Returns all legs of the DCR with their ids; errors give an empty list.
        // GetDCRTravelledPlacesBasedOnDCRId is the callback form.
        String qry = "SELECT DCR_Travel_Id, DCR_Id,Covid_Zone, From_Place, To_Place, Travel_Mode, Distance, " +
                "SFC_Category_Name, Distance_Fare_Code, SFC_Version, Route_Way, Is_Circular_Route_Complete, " +
                "SFC_Region_Code, Is_TP_Place FROM tran_DCR_Travelled_Places" +
                " WHERE DCR_Id = " + DCRId;

        List<DCRTravelledPlaces> travelledPlacesList = new ArrayList<>();
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(qry, null);
            travelledPlacesList = GetDCRTravelledPlacesFromCursor(cursor);
            cursor.close();

        } catch (Throwable ex) {

        } finally {
            DBConnectionClose();

        }
        return travelledPlacesList;
    }

    /**
     * Same columns, reported through getDCRTravelledPlacesCB.
     */
    public void GetDCRTravelledPlacesBasedOnDCRId(int DCRId) {
        String qry = "SELECT DCR_Travel_Id,Covid_Zone, DCR_Id, From_Place, To_Place, Travel_Mode, Distance, " +
                "SFC_Category_Name, Distance_Fare_Code, SFC_Version, Route_Way, Is_Circular_Route_Complete, " +
                "SFC_Region_Code, Is_TP_Place FROM tran_DCR_Travelled_Places" +
                " WHERE DCR_Id = " + DCRId;

        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(qry, null);
            List<DCRTravelledPlaces> DCRTravelledPlacesList = GetDCRTravelledPlacesFromCursor(cursor);
            cursor.close();
            getDCRTravelledPlacesCB.getDCRTravelledPlacesSuccessCB(DCRTravelledPlacesList);

        } catch (Throwable ex) {
            getDCRTravelledPlacesCB.getDCRTravelledPlacesFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();

        }
    }

    /**
     * Totals distance per travel mode over the listed leg ids; the id list goes through
     * makePlaceholders with no bind arguments. Example: legs of 5 and 7 by one mode and 3 by
     * another give two rows, 12 and 3.
     */
    public void GetDCRTravelledPlacesWithSumDistance(List<String> dcrTravelPlaceIDs) {
        String query = "SELECT SUM(tran_DCR_Travelled_Places.Distance) AS Distance , " +
                "Travel_Mode FROM tran_DCR_Travelled_Places" +
                "   WHERE DCR_Travel_Id IN (" + dbHandler.makePlaceholders(dcrTravelPlaceIDs, true) + ") Group By Travel_Mode";
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, null);
            List<DCRTravelledPlaces> list = getTravelListWithSumDistance(cursor);
            cursor.close();
            getDCRTravelledPlacesCB.getDCRTravelledPlacesSuccessCB(list);

        } catch (Throwable ex) {
            getDCRTravelledPlacesCB.getDCRTravelledPlacesFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Same totals for every leg of one DCR.
     */
    public void GetDCRTravelledPlacesWithSumDistance(int DCRId) {
        String query = "SELECT SUM(tran_DCR_Travelled_Places.Distance) AS Distance , Travel_Mode" +
                " FROM tran_DCR_Travelled_Places   WHERE DCR_Id =" + DCRId + " Group By Travel_Mode";
        try {

            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, null);
            List<DCRTravelledPlaces> list = getTravelListWithSumDistance(cursor);
            cursor.close();
            getDCRTravelledPlacesCB.getDCRTravelledPlacesSuccessCB(list);

        } catch (Throwable ex) {
            getDCRTravelledPlacesCB.getDCRTravelledPlacesFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Maps mode and summed distance; each row stands for one travel mode.
     */
    private List<DCRTravelledPlaces> getTravelListWithSumDistance(Cursor cursor) {
        List<DCRTravelledPlaces> list = new ArrayList<>();

        if (cursor != null && cursor.getCount() > 0) {
            // looping through all rows and adding to list
            cursor.moveToFirst();

            int Travel_Mode_Index = cursor.getColumnIndex("Travel_Mode");
            int Distance_Index = cursor.getColumnIndex("Distance");

            do {
                DCRTravelledPlaces travel_place = new DCRTravelledPlaces();

                travel_place.setTravel_Mode(cursor.getString(Travel_Mode_Index));
                travel_place.setDistance(cursor.getFloat(Distance_Index));

                list.add(travel_place);

            } while (cursor.moveToNext());

        }
        return list;
    }

    /**
     * A non-1 status or null body gives No Records Found.
     */
    public void GetDCRHeaderDetailsFromAPI(String regionCode, String userCode, String date) {
        DCRHeaderService dcrHeaderService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
        dcrHeaderService.GetDCRHeader(regionCode, userCode, date).enqueue(new Callback<APIResponse<DCRHeader>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRHeader>> call, Response<APIResponse<DCRHeader>> response) {
                APIResponse<DCRHeader> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    Log.d("DCRHeader APIResponse", apiResponse.getStatus() + "");
                    List<DCRHeader> data = apiResponse.getResult();
                    getDCRHeaderCB.getDCRHeaderSuccessCB(data);
                } else {
                    getDCRHeaderCB.getDCRHeaderFailureCB("No Records Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRHeader>> call, Throwable t) {
                getDCRHeaderCB.getDCRHeaderFailureCB("Network error, try again.");
            }
        });

    }

    /**
     * Checks the network before calling; a non-1 body reports its status and message.
     */
    public void GetDCRHeaderDetailsFromAPIV59(DCRParameterV59 param) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            DCRHeaderService dcrHeaderService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
            dcrHeaderService.GetDCRHeaderDetailsV59(param).enqueue(new Callback<APIResponse<DCRHeader>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRHeader>> call, Response<APIResponse<DCRHeader>> response) {
                    APIResponse<DCRHeader> apiResponse = response.body();
                    if (apiResponse != null) {
                        if (apiResponse.getStatus() == 1) {
                            Log.d("DCRHeader APIResponse", apiResponse.getStatus() + "");
                            List<DCRHeader> data = apiResponse.getResult();
                            getDCRHeaderCB.getDCRHeaderSuccessCB(data);
                        } else {
                            getDCRHeaderCB.getDCRHeaderFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }

                    } else {
                        getDCRHeaderCB.getDCRHeaderFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DCRHeader>> call, Throwable t) {
                    getDCRHeaderCB.getDCRHeaderFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {
            getDCRHeaderCB.getDCRHeaderFailureCB("No Network");
        }
    }

    /**
     * V60 twin of the V59 call, same outcomes.
     */
    public void GetDCRHeaderDetailsFromAPIV60(DCRParameterV59 parameter) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            DCRHeaderService dcrHeaderService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
            dcrHeaderService.GetDCRHeaderDetailsV60(parameter).enqueue(new Callback<APIResponse<DCRHeader>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRHeader>> call, Response<APIResponse<DCRHeader>> response) {
                    APIResponse<DCRHeader> apiResponse = response.body();
                    if (apiResponse != null) {
                        if (apiResponse.getStatus() == 1) {
                            Log.d("DCRHeader APIResponse", apiResponse.getStatus() + "");
                            List<DCRHeader> data = apiResponse.getResult();
                            getDCRHeaderCB.getDCRHeaderSuccessCB(data);
                        } else {
                            getDCRHeaderCB.getDCRHeaderFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }
                    } else {
                        getDCRHeaderCB.getDCRHeaderFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DCRHeader>> call, Throwable t) {
                    getDCRHeaderCB.getDCRHeaderFailureCB("onFailure :" + t.getMessage());

                }
            });
        } else {
            getDCRHeaderCB.getDCRHeaderFailureCB("No Network");
        }
    }

/*
 * Reads and writes DCR headers in the master and temporary tables and merges
 * temporary headers into the master table by date.
 */

    public void DCRHeaderTempBulkInsert(List<DCRHeader> dcrHeaderList) {
        // Clears the temp table with its own open and close before filling it.
        DeleteAllHeaderTempData();
        try {
            DBConnectionOpen();
            ContentValues headerValues = new ContentValues();
            for (DCRHeader eachDcrHeaderList : dcrHeaderList) {
                headerValues.clear();
                headerValues.put("DCR_Code", eachDcrHeaderList.getDCR_Code());
                headerValues.put("DCR_Actual_Date", eachDcrHeaderList.getDCR_Actual_Date());
                headerValues.put("DCR_Entered_Date", eachDcrHeaderList.getDCR_Entered_Date());
                headerValues.put("DCR_Status", eachDcrHeaderList.getDCR_Status());
                headerValues.put("Flag", eachDcrHeaderList.getFlag());
                headerValues.put("Place_Worked", eachDcrHeaderList.getPlace_Worked());
                headerValues.put("Category_Name", eachDcrHeaderList.getCategory_Name());
                headerValues.put("Travelled_KMS", eachDcrHeaderList.getTravelled_KMS());
                headerValues.put("CP_Code", eachDcrHeaderList.getCP_Code());
                headerValues.put("CP_Name", eachDcrHeaderList.getCP_Name());
                headerValues.put("Start_Time", eachDcrHeaderList.getStart_Time());
                headerValues.put("End_Time", eachDcrHeaderList.getEnd_Time());
                headerValues.put("Dcr_Entry_Start_Time", eachDcrHeaderList.getDcr_Entry_Start_Time());
                headerValues.put("Dcr_Entry_End_Time", eachDcrHeaderList.getDcr_Entry_End_Time());
                headerValues.put("Approved_By", eachDcrHeaderList.getApproved_By());
                headerValues.put("Unapprove_reason", eachDcrHeaderList.getUnapprove_Reason());
                headerValues.put("Leave_Type_Code", eachDcrHeaderList.getLeave_Type_Code());
                headerValues.put("Reason", eachDcrHeaderList.get_Reason());
                headerValues.put("DCR_General_Remarks", eachDcrHeaderList.getDCR_General_Remarks());
                headerValues.put("Region_code", eachDcrHeaderList.getRegion_Code());
                headerValues.put("Is_TP_Frozen_Data", eachDcrHeaderList.getIsTPFrozenData());
                headerValues.put("Return_To_Base", eachDcrHeaderList.getReturn_To_Base());
                headerValues.put("No_Of_Calls", eachDcrHeaderList.getNo_Of_Calls());
                headerValues.put("Total_KM_Travel", eachDcrHeaderList.getTotal_Km_Travel());
                headerValues.put("Activity_Count", eachDcrHeaderList.getActivity_Count());
                database.insert("tran_DCR_Master_Temp", null, headerValues);
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
            // insertTPHeaderListener must be set. A failure reports onFailure and returns, so
            // onSuccess is skipped; rows inserted before the failure stay.
            insertTPHeaderListener.onFailure("Error Occurred,while downloading DCR Header.");
            return;
        } finally {
            DBConnectionClose();
        }
        // Reached only when the loop finished without an exception.
        insertTPHeaderListener.onSuccess(true);
    }

    /**
     * Wipes tran_DCR_Master and refills it from the list; there is no catch.
     */
    public void DCRHeaderBulkInsert(List<DCRHeader> DCRHeaderList) {
        // Local-only headers are lost too, as the delete covers the whole table.
        DeleteAllHeaderData();
        try {
            DBConnectionOpen();
            ContentValues headerValues = new ContentValues();
            for (DCRHeader eachDcrHeaderList : DCRHeaderList) {
                headerValues.clear();
                headerValues.put("DCR_Code", eachDcrHeaderList.getDCR_Code());
                headerValues.put("DCR_Actual_Date", eachDcrHeaderList.getDCR_Actual_Date());
                headerValues.put("DCR_Entered_Date", eachDcrHeaderList.getDCR_Entered_Date());
                headerValues.put("DCR_Status", eachDcrHeaderList.getDCR_Status());
                headerValues.put("Flag", eachDcrHeaderList.getFlag());
                headerValues.put("Place_Worked", eachDcrHeaderList.getPlace_Worked());
                headerValues.put("Category_Name", eachDcrHeaderList.getCategory_Name());
                headerValues.put("Travelled_KMS", eachDcrHeaderList.getTravelled_KMS());
                headerValues.put("CP_Code", eachDcrHeaderList.getCP_Code());
                headerValues.put("CP_Name", eachDcrHeaderList.getCP_Name());
                headerValues.put("Start_Time", eachDcrHeaderList.getStart_Time());
                headerValues.put("End_Time", eachDcrHeaderList.getEnd_Time());
                // Start and end times also seed the punch columns, so isAlreadyPunchedStartTime
                // and isAlreadyPunchedEndTime answer true for downloaded rows that carry times.
                headerValues.put("Punch_Start_Time", eachDcrHeaderList.getStart_Time());
                headerValues.put("Punch_End_Time", eachDcrHeaderList.getEnd_Time());
                headerValues.put("Approved_By", eachDcrHeaderList.getApproved_By());
                headerValues.put("Unapprove_reason", eachDcrHeaderList.getUnapprove_Reason());
                headerValues.put("Leave_Type_Code", eachDcrHeaderList.getLeave_Type_Code());
                headerValues.put("Reason", eachDcrHeaderList.get_Reason());
                headerValues.put("DCR_General_Remarks", eachDcrHeaderList.getDCR_General_Remarks());
                headerValues.put("Region_code", eachDcrHeaderList.getRegion_Code());
                headerValues.put("Is_TP_Frozen_Data", eachDcrHeaderList.getIsTPFrozenData());
                headerValues.put("Return_To_Base", eachDcrHeaderList.getReturn_To_Base());
                headerValues.put("No_Of_Calls", eachDcrHeaderList.getNo_Of_Calls());
                headerValues.put("Dcr_Entry_Start_Time", eachDcrHeaderList.getDcr_Entry_Start_Time());
                headerValues.put("Dcr_Entry_End_Time", eachDcrHeaderList.getDcr_Entry_End_Time());
                headerValues.put("Total_KM_Travel", eachDcrHeaderList.getTotal_Km_Travel());
                headerValues.put("Activity_Count", eachDcrHeaderList.getActivity_Count());
                database.insert("tran_DCR_Master", null, headerValues);
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Deletes every header row.
     */
    public void DeleteAllHeaderData() {
        try {
            DBConnectionOpen();
            database.delete("tran_DCR_Master", null, null);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Deletes every staged row.
     */
    public void DeleteAllHeaderTempData() {
        try {
            DBConnectionOpen();
            database.delete("tran_DCR_Master_Temp", null, null);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Removes local headers that carry a server code but have no temp row with the same date and
     * flag, then refreshes the calendar for those dates. The temp table must be filled first.
     */
    public void DeleteServerDCRFromLocal(String StartDate, String EndDate) {
        List<DCRHeader> DCRHeaderList = getServerDCRFromLocal(StartDate, EndDate);
        DeleteDCR deleteDCR = new DeleteDCR(context);
        for (DCRHeader eachDcr : DCRHeaderList) {
            String DCR_Actual_Date = eachDcr.getDCR_Actual_Date();
            int flag = eachDcr.getFlag();
            // Returns 0 when the temp table has no match.
            int DCR_Header_Count = GetDCRIdBasedonDateandFlagFromHeaderTemp(DCR_Actual_Date, flag);
            if (DCR_Header_Count == 0) {
                int DCR_Id = eachDcr.getDCR_Id();
                deleteDCR.DeleteDCRDetailsBasedOnDCRId(DCR_Id);
                // Priority and count are recomputed after the delete, from the rows left on the
                // date.
                int DCRIdStatusPriority = GetDCRStatusPriority(DCR_Actual_Date);
                int ActivityCount = getActivityCountForTempInsert(DCR_Actual_Date);
                updateDCRCalendar(DCR_Actual_Date, DCRIdStatusPriority, ActivityCount);
            }
        }
    }

    /**
     * An empty StartDate selects every coded header; otherwise the date range is inclusive and
     * compared as text.
     */
    private List<DCRHeader> getServerDCRFromLocal(String StartDate, String EndDate) {
        String SelectQuery;
        String[] selectionArgs = null;
        List<DCRHeader> DCRHeaderList;
        if ("".equals(StartDate)) {
            SelectQuery = "SELECT DCR_Id, DCR_Actual_Date, Flag, DCR_Status FROM tran_DCR_Master WHERE DCR_Code <> '' AND DCR_Code IS NOT NULL ";
        } else {
            SelectQuery = "SELECT DCR_Id, DCR_Actual_Date, Flag, DCR_Status FROM tran_DCR_Master WHERE DCR_Code <> '' AND DCR_Code IS NOT NULL  AND DCR_Actual_Date >=? AND DCR_Actual_Date <=? ";
            selectionArgs = new String[]{String.valueOf(StartDate), String.valueOf(EndDate)};
        }
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(SelectQuery, selectionArgs);
            DCRHeaderList = getDCRHeaderInfoFromCursor(cursor);
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return DCRHeaderList;
    }

    /**
     * Maps id, date, flag and status.
     */
    private List<DCRHeader> getDCRHeaderInfoFromCursor(Cursor cursor) {
        List<DCRHeader> DCRHeaderList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int DCR_Id = cursor.getColumnIndex("DCR_Id");
            int DCR_Actual_Date = cursor.getColumnIndex("DCR_Actual_Date");
            int FLAG_Code = cursor.getColumnIndex("Flag");
            int DCR_Status = cursor.getColumnIndex("DCR_Status");
            do {
                DCRHeader headerData = new DCRHeader();
                headerData.setDCR_Id(cursor.getInt(DCR_Id));
                headerData.setDCR_Actual_Date(cursor.getString(DCR_Actual_Date));
                headerData.setFlag(cursor.getInt(FLAG_Code));
                headerData.setDCRStatus(cursor.getInt(DCR_Status));
                DCRHeaderList.add(headerData);
            } while (cursor.moveToNext());
        }
        return DCRHeaderList;
    }

    /**
     * Merges the temp table into the master table date by date. Two server rows replace the date
     * outright. One server row is matched against the local rows, using the flag and the
     * SINGLE_ACTIVITY_PER_DAY privilege to decide between replace and add. Dates with more than
     * two server rows are left untouched. Each branch ends by refreshing the calendar.
     */
    public void InsertAndMergingDCRHeader() {
        // HashMap iteration order is unspecified, which is fine as dates are merged independently.
        Map<String, Integer> DCRDateList = getDCRUniqueDatesFromTemp();
        DeleteDCR deleteDCR = new DeleteDCR(context);
        for (Map.Entry<String, Integer> eachDate : DCRDateList.entrySet()) {
            final String dcrActualDate = eachDate.getKey();
            Integer dcrCount = eachDate.getValue();
            // Two server rows: every local row for the date is removed and both server rows are
            // inserted.
            if (dcrCount == 2) {
                List<Integer> DCRIdsList = GetDCRId(eachDate.getKey());
                for (Integer DCR_ID : DCRIdsList) {
                    deleteDCR.DeleteDCRDetailsBasedOnDCRId(DCR_ID);
                }
                List<DCRHeader> DCRHeaderDetailsList = GetDCRHeaderDetailsFromTemp(dcrActualDate);
                InsertDCRHeaderFromTemp(DCRHeaderDetailsList);
                int DCRIdStatusPriority = GetDCRStatusPriority(dcrActualDate);
                int ActivityCount = getActivityCountForTempInsert(dcrActualDate);
                updateDCRCalendar(dcrActualDate, DCRIdStatusPriority, ActivityCount);
            } else if (dcrCount == 1) {
                PrivilegeUtil privilegeUtil;
                // One server row; the branch depends on the number of local rows for the date,
                // placeholders included.
                int ActivityCount = getActivityCountForTempInsert(dcrActualDate);
                if (ActivityCount == 1) {
                    List<DCRHeader> DCRHeaderDetailsList = GetDCRHeaderDetailsFromTemp(dcrActualDate);
                    List<Integer> DCRFlags = getDCRFlagBasedOnDCRDate(dcrActualDate);
                    // Safe only because the map says the temp table has a row for this date.
                    final int FlagCode = DCRHeaderDetailsList.get(0).getFlag();
                    final int FlagFromDCR = DCRFlags.get(0);
                    // Same flag on both sides: the local row is replaced by the server one.
                    if (FlagCode == FlagFromDCR) {
                        List<Integer> DCRId = GetDCRId(eachDate.getKey());
                        for (Integer DCR_Id : DCRId) {
                            deleteDCR.DeleteDCRDetailsBasedOnDCRId(DCR_Id);
                        }
                        InsertDCRHeaderFromTemp(DCRHeaderDetailsList);
                        int DCRIdStatusPriority = GetDCRStatusPriority(dcrActualDate);
                        int ActivityCount2 = getActivityCountForTempInsert(dcrActualDate);
                        updateDCRCalendar(dcrActualDate, DCRIdStatusPriority, ActivityCount2);
                    } else {
                        String SingleActivityPerDayPrivilege = PrivilegeUtil.Previlage.SINGLE_ACTIVITY_PER_DAY.name();
                        String SINGLE_ACTIVITY_PER_DAY = "MULTIPLE";
                        privilegeUtil = new PrivilegeUtil(context);
                        String Value = privilegeUtil.GetPrivilegeValue(SingleActivityPerDayPrivilege);
                        // An absent or empty privilege keeps the default MULTIPLE; only single, in
                        // any case, forces replacement.
                        if (Value != null && !Value.equalsIgnoreCase("")) {
                            SINGLE_ACTIVITY_PER_DAY = Value;
                        }
                        if (SINGLE_ACTIVITY_PER_DAY.equalsIgnoreCase("single")) {
                            List<Integer> DCRId = GetDCRId(eachDate.getKey());
                            for (Integer DCR_Id : DCRId) {
                                deleteDCR.DeleteDCRDetailsBasedOnDCRId(DCR_Id);
                            }
                            InsertDCRHeaderFromTemp(DCRHeaderDetailsList);
                            int DCRIdStatusPriority = GetDCRStatusPriority(dcrActualDate);
                            int ActivityCount2 = getActivityCountForTempInsert(dcrActualDate);
                            updateDCRCalendar(dcrActualDate, DCRIdStatusPriority, ActivityCount2);
                        } else {
                            // Flags differ and several activities are allowed: the server row is
                            // added next to the local one. Example: local flag 1 and server flag 3
                            // leave two rows on the date.
                            InsertDCRHeaderFromTemp(DCRHeaderDetailsList);
                            int DCRIdStatusPriority = GetDCRStatusPriority(dcrActualDate);
                            int ActivityCount2 = getActivityCountForTempInsert(dcrActualDate);
                            updateDCRCalendar(dcrActualDate, DCRIdStatusPriority, ActivityCount2);
                        }
                    }
                } else if (ActivityCount == 2) {
                    // Two local rows.
                    boolean isFlagCodeExist = false;
                    String singleActivityPerDayPrivilage = PrivilegeUtil.Previlage.SINGLE_ACTIVITY_PER_DAY.name();
                    String SINGLE_ACTIVITY_PER_DAY = "MULTIPLE";
                    privilegeUtil = new PrivilegeUtil(context);
                    String Value = privilegeUtil.GetPrivilegeValue(singleActivityPerDayPrivilage);
                    if (Value != null && !Value.equalsIgnoreCase("")) {
                        SINGLE_ACTIVITY_PER_DAY = Value;
                    }
                    // Single activity per day: both local rows give way to the server row.
                    if (SINGLE_ACTIVITY_PER_DAY.equalsIgnoreCase("single")) {
                        List<Integer> DCRId = GetDCRId(eachDate.getKey());
                        for (Integer DCR_Id : DCRId) {
                            deleteDCR.DeleteDCRDetailsBasedOnDCRId(DCR_Id);
                        }
                        List<DCRHeader> DCRHeaderDetailsList = GetDCRHeaderDetailsFromTemp(dcrActualDate);
                        InsertDCRHeaderFromTemp(DCRHeaderDetailsList);
                        int DCRIdStatusPriority = GetDCRStatusPriority(dcrActualDate);
                        int ActivityCount2 = getActivityCountForTempInsert(dcrActualDate);
                        updateDCRCalendar(dcrActualDate, DCRIdStatusPriority, ActivityCount2);
                    } else {
                        List<DCRHeader> DCRHeaderDetailsList = GetDCRHeaderDetailsFromTemp(dcrActualDate);
                        List<Integer> allFlag = getDCRFlagBasedOnDCRDate(dcrActualDate);
                        for (Integer flag : allFlag) {
                            final int FlagFromDCR = flag;
                            // Each local row whose flag equals the server row's flag is removed
                            // and the server row inserted; the other local row stays.
                            if (DCRHeaderDetailsList.get(0).getFlag() == FlagFromDCR) {
                                isFlagCodeExist = true;
                                // Looks up the first row with that date and flag to get the id to
                                // delete.
                                Integer DCRId = GetDCRIdBasedonDateandFlag(dcrActualDate, FlagFromDCR);
                                deleteDCR.DeleteDCRDetailsBasedOnDCRId(DCRId);
                                InsertDCRHeaderFromTemp(DCRHeaderDetailsList);
                                int DCRIdStatusPriority = GetDCRStatusPriority(dcrActualDate);
                                int ActivityCount2 = getActivityCountForTempInsert(dcrActualDate);
                                updateDCRCalendar(dcrActualDate, DCRIdStatusPriority, ActivityCount2);
                            }
                        }
                        // No local flag matched: every local row for the date is replaced by the
                        // server row.
                        if (!isFlagCodeExist) {
                            List<Integer> DCRId2 = GetDCRId(eachDate.getKey());
                            for (Integer DCR_Id2 : DCRId2) {
                                deleteDCR.DeleteDCRDetailsBasedOnDCRId(DCR_Id2);
                            }
                            InsertDCRHeaderFromTemp(GetDCRHeaderDetailsFromTemp(dcrActualDate));
                            int DCRIdStatusPriority2 = GetDCRStatusPriority(dcrActualDate);
                            int ActivityCount3 = getActivityCountForTempInsert(dcrActualDate);
                            updateDCRCalendar(dcrActualDate, DCRIdStatusPriority2, ActivityCount3);
                        }
                    }
                } else {
                    // No local rows, or more than two: the server row is inserted without removing
                    // anything.
                    List<DCRHeader> DCRHeaderDetailsList = GetDCRHeaderDetailsFromTemp(dcrActualDate);
                    InsertDCRHeaderFromTemp(DCRHeaderDetailsList);
                    int DCRIdStatusPriority = GetDCRStatusPriority(dcrActualDate);
                    int ActivityCount4 = getActivityCountForTempInsert(dcrActualDate);
                    updateDCRCalendar(dcrActualDate, DCRIdStatusPriority, ActivityCount4);
                }
            }
        }
    }

    /**
     * Copies each header into the master table with new ids; start and end times also seed the
     * punch columns. Activity_Count is not written here.
     */
    public void InsertDCRHeaderFromTemp(List<DCRHeader> DCRHeaderDetailsList) {
        ContentValues headerValues = new ContentValues();
        try {
            DBConnectionOpen();
            for (DCRHeader eachDcrHeaderList : DCRHeaderDetailsList) {
                headerValues.clear();
                headerValues.put("DCR_Code", eachDcrHeaderList.getDCR_Code());
                headerValues.put("DCR_Actual_Date", eachDcrHeaderList.getDCR_Actual_Date());
                headerValues.put("DCR_Entered_Date", eachDcrHeaderList.getDCR_Entered_Date());
                headerValues.put("DCR_Status", eachDcrHeaderList.getDCR_Status());
                headerValues.put("Flag", eachDcrHeaderList.getFlag());
                headerValues.put("CP_Name", eachDcrHeaderList.getCP_Name());
                headerValues.put("Place_Worked", eachDcrHeaderList.getPlace_Worked());
                headerValues.put("Category_Name", eachDcrHeaderList.getCategory_Name());
                headerValues.put("Travelled_KMS", eachDcrHeaderList.getTravelled_KMS());
                headerValues.put("CP_Code", eachDcrHeaderList.getCP_Code());
                headerValues.put("Start_Time", eachDcrHeaderList.getStart_Time());
                headerValues.put("End_Time", eachDcrHeaderList.getEnd_Time());
                // Seeding the punch columns makes the punch checks treat merged rows as punched
                // when they carry times.
                headerValues.put("Punch_Start_Time", eachDcrHeaderList.getStart_Time());
                headerValues.put("Punch_End_Time", eachDcrHeaderList.getEnd_Time());
                headerValues.put("Dcr_Entry_Start_Time", eachDcrHeaderList.getDcr_Entry_Start_Time());
                headerValues.put("Dcr_Entry_End_Time", eachDcrHeaderList.getDcr_Entry_End_Time());
                headerValues.put("Approved_By", eachDcrHeaderList.getApproved_By());
                headerValues.put("Unapprove_reason", eachDcrHeaderList.getUnapprove_Reason());
                headerValues.put("Leave_Type_Code", eachDcrHeaderList.getLeave_Type_Code());
                headerValues.put("Reason", eachDcrHeaderList.get_Reason());
                headerValues.put("DCR_General_Remarks", eachDcrHeaderList.getDCR_General_Remarks());
                headerValues.put("Region_code", eachDcrHeaderList.getRegion_Code());
                headerValues.put("Is_TP_Frozen_Data", eachDcrHeaderList.getIsTPFrozenData());
                headerValues.put("Return_To_Base", eachDcrHeaderList.getReturn_To_Base());
                headerValues.put("No_Of_Calls", eachDcrHeaderList.getNo_Of_Calls());
                headerValues.put("Total_KM_Travel", eachDcrHeaderList.getTotal_Km_Travel());
                database.insert("tran_DCR_Master", null, headerValues);
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Maps each date in the temp table to its row count, for example two rows for a date give the
     * value 2.
     */
    public Map<String, Integer> getDCRUniqueDatesFromTemp() {
        final String SelectQuery = "SELECT COUNT(*) As DatesCount , DCR_Actual_Date FROM tran_DCR_Master_Temp group by DCR_Actual_Date ";
        Map<String, Integer> DCR_ActualDatesFromMaster;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(SelectQuery, null);
            DCR_ActualDatesFromMaster = GetDCRDates(cursor);
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return DCR_ActualDatesFromMaster;
    }

    private Map<String, Integer> GetDCRDates(Cursor cursor) {
        Map<String, Integer> DCR_ActualDatesFromTemp = new HashMap<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int DCR_Actual_Date = cursor.getColumnIndex("DCR_Actual_Date");
            int DatesCount = cursor.getColumnIndex("DatesCount");
            do {
                // Keys are the stored date text, so two spellings of one day count as different
                // dates.
                DCR_ActualDatesFromTemp.put(cursor.getString(DCR_Actual_Date), cursor.getInt(DatesCount));
            } while (cursor.moveToNext());
        }
        return DCR_ActualDatesFromTemp;
    }

    /**
     * Reads every staged header for the date.
     */
    private List<DCRHeader> GetDCRHeaderDetailsFromTemp(String DCR_ActualDate) {
        List<DCRHeader> DCRHeaderDetailsFromTemp;
        final String SelectQuery = "SELECT DCR_Actual_Date, DCR_Entered_Date,Return_To_Base,No_Of_Calls,Total_KM_Travel, DCR_Status, "
                + "Category_Name, Place_Worked, Flag, tran_DCR_Master_Temp.CP_Code,   Start_Time, End_Time, Travelled_KMS, "
                + "Leave_Type_Code, Reason , CP_Name, DCR_Code,Dcr_Entry_Start_Time,Dcr_Entry_End_Time, Approved_By, "
                + "Unapprove_reason,Region_Code, DCR_General_Remarks FROM tran_DCR_Master_Temp "
                + "  WHERE DCR_Actual_Date = ?";
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(SelectQuery, new String[]{String.valueOf(DCR_ActualDate)});
            DCRHeaderDetailsFromTemp = getDCRHeaderDetailsTempFromCursor(cursor);
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return DCRHeaderDetailsFromTemp;
    }

    /**
     * Maps the staged columns onto headers; Activity_Count is not read.
     */
    private List<DCRHeader> getDCRHeaderDetailsTempFromCursor(Cursor cursor) {
        List<DCRHeader> DCRHeaderDetails = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int DCR_Actual_Date = cursor.getColumnIndex("DCR_Actual_Date");
            int DCR_Entered_Date = cursor.getColumnIndex("DCR_Entered_Date");
            int DCR_Status = cursor.getColumnIndex("DCR_Status");
            int Category_Name = cursor.getColumnIndex("Category_Name");
            int Place_Worked = cursor.getColumnIndex("Place_Worked");
            int FLAG_Code = cursor.getColumnIndex("Flag");
            int CP_Code = cursor.getColumnIndex("CP_Code");
            int Start_Time = cursor.getColumnIndex("Start_Time");
            int End_Time = cursor.getColumnIndex("End_Time");
            int Dcr_Entry_Start_Time = cursor.getColumnIndex("Dcr_Entry_Start_Time");
            int Dcr_Entry_End_Time = cursor.getColumnIndex("Dcr_Entry_End_Time");
            int Travelled_KMS = cursor.getColumnIndex("Travelled_KMS");
            int Leave_Type_Code = cursor.getColumnIndex("Leave_Type_Code");
            int Reason = cursor.getColumnIndex("Reason");
            int CP_Name = cursor.getColumnIndex("CP_Name");
            int DCR_Code = cursor.getColumnIndex("DCR_Code");
            int Approved_By = cursor.getColumnIndex("Approved_By");
            int Unapprove_Reason = cursor.getColumnIndex("Unapprove_reason");
            // getColumnIndex is matched against Region_code while the query selects Region_Code.
            int Region_Code = cursor.getColumnIndex("Region_code");
            int DCR_General_Remarks = cursor.getColumnIndex("DCR_General_Remarks");
            int Return_To_Base = cursor.getColumnIndex("Return_To_Base");
            int No_Of_Calls = cursor.getColumnIndex("No_Of_Calls");
            int Total_Km_Travel = cursor.getColumnIndex("Total_KM_Travel");
            do {
                DCRHeader headerData = new DCRHeader();
                headerData.setTotal_Km_Travel(cursor.getString(Total_Km_Travel));
                headerData.setDCR_Actual_Date(cursor.getString(DCR_Actual_Date));
                headerData.setDCR_Entered_Date(cursor.getString(DCR_Entered_Date));
                headerData.setFlag(cursor.getInt(FLAG_Code));
                headerData.setCategoryName(cursor.getString(Category_Name));
                headerData.setPlace_Worked(cursor.getString(Place_Worked));
                headerData.setCP_Code(cursor.getString(CP_Code));
                headerData.setStart_Time(cursor.getString(Start_Time));
                headerData.setEnd_Time(cursor.getString(End_Time));
                headerData.setDcr_Entry_Start_Time(cursor.getString(Dcr_Entry_Start_Time));
                headerData.setDcr_Entry_End_Time(cursor.getString(Dcr_Entry_End_Time));
                headerData.setLeaveTypeCode(cursor.getString(Leave_Type_Code));
                headerData.setReason(cursor.getString(Reason));
                headerData.setCP_Name(cursor.getString(CP_Name));
                headerData.setDCR_Code(cursor.getString(DCR_Code));
                headerData.setDCRStatus(cursor.getInt(DCR_Status));
                headerData.setTravelled_KMS(cursor.getFloat(Travelled_KMS));
                headerData.setApproved_By(cursor.getString(Approved_By));
                headerData.setUnapprove_Reason(cursor.getString(Unapprove_Reason));
                headerData.setRegion_Code(cursor.getString(Region_Code));
                headerData.setDCR_General_Remarks(cursor.getString(DCR_General_Remarks));
                headerData.setReturn_To_Base(cursor.getInt(Return_To_Base));
                headerData.setNo_Of_Calls(cursor.getInt(No_Of_Calls));
                DCRHeaderDetails.add(headerData);
            } while (cursor.moveToNext());
        }
        return DCRHeaderDetails;
    }

    /**
     * Returns the status the calendar should show for a date: the lowest stored status, with
     * status 3 ranked first. Example: rows at 1 and 3 become 1 and .5, .5 sorts first and maps
     * back to 3. With no rows the default 90 is returned.
     */
    public int GetDCRStatusPriority(String DCRActualDate) {
        float DCRStatusPriority = 90;
        // Status 3 is mapped to .5 so that it sorts first; it is mapped back to 3 below.
        final String SelectQuery = "SELECT CASE WHEN DCR_Status = 3  THEN .5 ELSE DCR_STATUS END AS DCR_Status "
                + " FROM tran_DCR_Master WHERE DCR_Actual_Date=? ORDER BY DCR_Status;";
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(SelectQuery, new String[]{String.valueOf(DCRActualDate)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int DCR_Status = cursor.getColumnIndex("DCR_Status");
                // Read as a float so the .5 survives until it is mapped back.
                DCRStatusPriority = cursor.getFloat(DCR_Status);
            }
            cursor.close();
            if (DCRStatusPriority == 0.5) {
                DCRStatusPriority = 3;
            }
        } finally {
            DBConnectionClose();
        }
        // Integer statuses pass through the float and cast unchanged.
        return (int) DCRStatusPriority;
    }


    /**
     * Flags of every row on the date, in query order.
     */
    private List<Integer> getDCRFlagBasedOnDCRDate(String DCRActualDate)
    {
        List<Integer> flagList = new ArrayList<>();
        String selectQuery = "SELECT Flag FROM tran_DCR_Master WHERE DCR_Actual_Date=?";
        try{
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(selectQuery, new String[]{DCRActualDate});
            if(cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                do{
                    flagList.add(cursor.getInt(cursor.getColumnIndex("Flag")));
                }while (cursor.moveToNext());
            }
            cursor.close();
        }finally {
            DBConnectionClose();
        }
        return flagList;
    }

    /**
     * Counts the header row for dcrId when its Region_code is not in the given list, so the result
     * is 0 or 1.
     */
    public int getDCRAccompanistHeaderCount(int dcrId, List<String> userCodeList){
        int dcrHeaderCount = 0;
        try{
            DBConnectionOpen();
            // The list goes through makePlaceholders with no bind arguments.
            String query = " SELECT COUNT(*) AS headerDetailsCount FROM tran_DCR_Master WHERE DCR_Id = "+dcrId
                    + "  AND Region_code NOT IN (" + dbHandler.makePlaceholders(userCodeList, true) + ")";
            Cursor cursor = database.rawQuery(query, null);
            if(cursor!=null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                dcrHeaderCount = cursor.getInt(cursor.getColumnIndex("headerDetailsCount"));
            }
            cursor.close();
        }finally{
            DBConnectionClose();
        }
        return dcrHeaderCount;
    }

    /**
     * Counts the DCR's legs whose SFC_Region_Code is not in the given list.
     */
    public int getDCRAccompanistTravelledPlacesCount(int dcrId, List<String> userCodeList){
        int dcrAccompanistTPcount = 0;
        try{
            DBConnectionOpen();
            String query = " SELECT COUNT(*) AS travelledPlacesCount FROM tran_DCR_Travelled_Places WHERE DCR_Id = "+dcrId
                    + "  AND SFC_Region_Code NOT IN (" + dbHandler.makePlaceholders(userCodeList, true) + ")";
            Cursor cursor = database.rawQuery(query, null);
            if(cursor!=null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                dcrAccompanistTPcount = cursor.getInt(cursor.getColumnIndex("travelledPlacesCount"));
            }
            cursor.close();
        }finally{
            DBConnectionClose();
        }
        return dcrAccompanistTPcount;
    }



    /**
     * Checks the network first. A null body, a non-1 status and a transport error each report a
     * distinct failure text.
     */
    public void GetDCRAccomapanistDetailsFromAPI(String startDate, String endDate, String userCode) {
        if(NetworkUtils.isNetworkAvailable(this.context)) {
            Retrofit apiObj = RetrofitAPIBuilder.getInstance();
            DCRHeaderService dcrHeaderService = apiObj.create(DCRHeaderService.class);

            Call<APIResponse<DCRAccompanist>> call = dcrHeaderService.GetDCRAccompanists(startDate, endDate,userCode);
            call.enqueue(new Callback<APIResponse<DCRAccompanist>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRAccompanist>> call, Response<APIResponse<DCRAccompanist>> response) {
                    APIResponse<DCRAccompanist> res = response.body();
                    if (res != null) {
                        // The repeated null check cannot fail at this point.
                        if (res != null && res.getStatus() == 1) {

                            List<DCRAccompanist> dcrAccompanistsList = res.getResult();
                            getDCRAccompanistCB.getDCRAccompanistSuccessCB(dcrAccompanistsList);
                        } else {
                            getDCRAccompanistCB.getDCRAccompanistFailureCB("status - " + res.getStatus() + ", Message : " + res.getMessage());
                        }
                    } else {
                        getDCRAccompanistCB.getDCRAccompanistFailureCB("response null - No Records");
                    }
                }
                @Override
                public void onFailure(Call<APIResponse<DCRAccompanist>> call, Throwable t) {
                    getDCRAccompanistCB.getDCRAccompanistFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {
            getDCRAccompanistCB.getDCRAccompanistFailureCB("No Network");
        }

    }

    /**
     * No network check; a non-1 status or null body reports No Records Found.
     */
    public void GetDCRAccompanistDetailsFromAPIV59(DCRParameterV59 dcrParameterV59) {
        Retrofit apiObj = RetrofitAPIBuilder.getInstance();
        DCRHeaderService dcrHeaderService = apiObj.create(DCRHeaderService.class);

        Call<APIResponse<DCRAccompanist>> call = dcrHeaderService.GetDCRAccompanistV59(dcrParameterV59);
        call.enqueue(new Callback<APIResponse<DCRAccompanist>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRAccompanist>> call, Response<APIResponse<DCRAccompanist>> response) {
                APIResponse<DCRAccompanist> res = response.body();
                if (res != null && res.getStatus()== 1) {

                    List<DCRAccompanist> dcrAccompanistsList = res.getResult();
                    getDCRAccompanistCB.getDCRAccompanistSuccessCB(dcrAccompanistsList);
                }else {
                    getDCRAccompanistCB.getDCRAccompanistFailureCB("No Records Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRAccompanist>> call, Throwable t) {
                getDCRAccompanistCB.getDCRAccompanistFailureCB(t.getMessage());
            }
        });
    }

    /**
     * Uses the doctor visit service for inheritance data but reports through the same accompanist
     * listener.
     */
    public void GetInheritAccompanistDetailsFromAPIV59(DCRParameterV59 dcrParameterV59){
        Retrofit apiObj = RetrofitAPIBuilder.getInstance();
        DCRDoctorVisitService dcrDoctorVisitService = apiObj.create(DCRDoctorVisitService.class);

        Call<APIResponse<DCRAccompanist>> call = dcrDoctorVisitService.GetDCRInheritanceAccompanist(dcrParameterV59);
        call.enqueue(new Callback<APIResponse<DCRAccompanist>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRAccompanist>> call, Response<APIResponse<DCRAccompanist>> response) {
                APIResponse<DCRAccompanist> res = response.body();
                if (res != null && res.getStatus()== 1) {

                    List<DCRAccompanist> dcrAccompanistsList = res.getResult();
                    getDCRAccompanistCB.getDCRAccompanistSuccessCB(dcrAccompanistsList);
                }else {
                    getDCRAccompanistCB.getDCRAccompanistFailureCB("No Records Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRAccompanist>> call, Throwable t) {
                getDCRAccompanistCB.getDCRAccompanistFailureCB(t.getMessage());
            }
        });

    }


    /**
     * Needs the caller's open connection. When rows exist for the date and flag, they are deleted
     * and 1 is returned so the server copy can be inserted. With no rows, 1 is returned unless the
     * date already holds two non-placeholder rows, which gives -1.
     */
    public int canDownloadThisData(String dcrCode, int flag,String dcrActualDate) {
        // Null code and status read as "" and -1.
        String selectQuery = "SELECT IFNULL(DCR_Code,'') AS DCR_Code, IFNULL(DCR_Status,-1) AS DCR_Status, DCR_Id From tran_DCR_Master WHERE DCR_Actual_Date=? AND Flag=" + flag;
        int dcrStatus = -1;
        int dcrId = -1;
        try{
            // The date is bound and the flag concatenated.
            Cursor cursor = this.database.rawQuery(selectQuery, new String[]{String.valueOf(dcrActualDate)});
            if(cursor != null && cursor.getCount() > 0){
                // existing local entries for this date and flag are removed before the download
                DeleteDCR deleteDCR = new DeleteDCR(this.context);
                cursor.moveToFirst();
                do {
                    // Overwrites the parameter; the value read is not used afterwards.
                    dcrCode = cursor.getString(cursor.getColumnIndex("DCR_Code"));
                    dcrStatus = cursor.getInt(cursor.getColumnIndex("DCR_Status"));
                    dcrId = cursor.getInt(cursor.getColumnIndex("DCR_Id"));
                    deleteDCR.DeleteDCRDetailsBasedOnDCRId(dcrId);
                } while (cursor.moveToNext());
                cursor.close();
                // Returns after deleting every matching row.
                return 1;
            }
            if (cursor != null) {
                cursor.close();
            }
            // Example: no row for this flag and two other rows on the date gives -1, so the
            // download is skipped.
            int leaveCnt=getActivityCount(dcrActualDate);
            if(leaveCnt!=2){
                return 1;
            }

        }catch (Exception ex){
            return -1;
        }

        return -1;
    }

    /**
     * Needs an open connection. Returns the DCR_Id of the first row with this code and flag when
     * its status is 0, otherwise -1.
     */
    public int canDownloadThisDataAfterMaster(String dcrCode, int flag) {
        String selectQuery = "SELECT IFNULL(DCR_Status,-1) AS DCR_Status, DCR_Id FROM tran_DCR_Master WHERE DCR_Code=? AND Flag=" + flag;
        int dcrStatus = -1;
        int dcrId = -1;
        try{
            Cursor cursor = this.database.rawQuery(selectQuery, new String[]{String.valueOf(dcrCode)});
            if(cursor != null && cursor.getCount() > 0){
                cursor.moveToFirst();
                dcrStatus = cursor.getInt(cursor.getColumnIndex("DCR_Status"));
                dcrId = cursor.getInt(cursor.getColumnIndex("DCR_Id"));
                cursor.close();
                if(dcrStatus == 0){
                    return dcrId;
                }
            }
        }catch (Exception ex){
            Log.d("ErrorRead-Trave", ex.getMessage());
            return -1;
        }
        return -1;
    }

    /**
     * Needs an open connection. Inserts a placeholder header at status -1 for the date and flag
     * and returns its id, or -1 on error.
     */
    public int InsertUnapprovedDCR(String DCRDate, int flag){
        ContentValues contentValues = new ContentValues();
        try{
            contentValues.put("DCR_Status",-1);
            contentValues.put("Flag", flag);
            contentValues.put("DCR_Actual_Date", DCRDate);
            // insert returns -1 when SQLite rejects the row, so -1 can also come from here without
            // an exception.
            String dcrID = "" + this.database.insert("tran_DCR_Master", null, contentValues);
            return Integer.parseInt(dcrID);
        }catch (Exception ex){
            return -1;
        }

    }

/**
 * Adds server headers at status 0, unless their source is PAY_WS, to the local table, replacing
 * local rows with the same date and flag.
 */
public void UpdateDCRMasterFromAPI(List<DCRHeader> dcrHeaderList) {

    try {
        DBConnectionOpen();
        for (int i = 0; i < dcrHeaderList.size(); i++) {
            DCRHeader dcrHeader = dcrHeaderList.get(i);
            // Headers with other statuses are skipped.
            int isSubmitted = dcrHeader.getDCR_Status();
            if(isSubmitted == 0 && !"PAY_WS".equals(dcrHeader.getSource_Of_Entry()))
            {
                // The result is 1 or -1 rather than an id, despite the variable name.
                int dcrId =  canDownloadThisData(dcrHeader.getDCR_Code(),dcrHeader.getFlag(),dcrHeader.getDCR_Actual_Date());
                ContentValues values = new ContentValues();
                // 1 means insert, -1 means the date already holds two rows.
                if(dcrId>-1) {

                    String activityDate = dcrHeader.getDCR_Actual_Date();
                    values.clear();
                    values.put("DCR_Code", dcrHeader.getDCR_Code());
                    values.put("DCR_Actual_Date", dcrHeader.getDCR_Actual_Date());
                    values.put("DCR_Entered_Date", dcrHeader.getDCR_Entered_Date());
                    values.put("DCR_Status", dcrHeader.getDCR_Status());
                    values.put("Flag", dcrHeader.getFlag());
                    values.put("CP_Name", dcrHeader.getCP_Name());
                    values.put("Place_Worked", dcrHeader.getPlace_Worked());
                    values.put("Category_Name", dcrHeader.getCategory_Name());
                    values.put("Travelled_KMS", dcrHeader.getTravelled_KMS());
                    values.put("Total_KM_Travel", dcrHeader.getTotal_Km_Travel());
                    values.put("CP_Code", dcrHeader.getCP_Code());
                    values.put("Start_Time", dcrHeader.getStart_Time());
                    values.put("End_Time", dcrHeader.getEnd_Time());
                    values.put("Punch_Start_Time", dcrHeader.getStart_Time());
                    values.put("Punch_End_Time", dcrHeader.getEnd_Time());
                    values.put("Approved_By", dcrHeader.getApproved_By());
                    values.put("Unapprove_reason", dcrHeader.getUnapprove_Reason());
                    values.put("Leave_Type_Code", dcrHeader.getLeave_Type_Code());
                    values.put("Reason", dcrHeader.get_Reason());
                    values.put("Region_code", dcrHeader.getRegion_Code());
                    values.put("Dcr_Entry_Start_Time", dcrHeader.getDcr_Entry_Start_Time());
                    values.put("Dcr_Entry_End_Time", dcrHeader.getDcr_Entry_End_Time());
                    values.put("Activity_Count", dcrHeader.getActivity_Count());

                    // A new row id each time; no header row is reused.
                    database.insert("tran_DCR_Master", null, values);

                    // The status is concatenated, the count and date bound.
                    String query = "UPDATE tran_Calendar_Header SET Activity_Count = ?, DCR_Status = " + dcrHeader.getDCR_Status() + " WHERE Activity_Date = ?";
                    // Counted after the insert, so the new row is included; placeholders are not.
                    database.execSQL(query, new Object[]{String.valueOf(getActivityCount(activityDate)), String.valueOf(activityDate)});
                }
            }

        }
    } finally {
        DBConnectionClose();
    }

}

    /**
     * Deletes existing accompanists by DCR_Code for every code in the list, then inserts all
     * entries. The delete pass runs first so several entries with the same code all survive
     * instead of only the last one.
     */
    public void UpdateDCRAccompanistFromAPI(List<DCRAccompanist> dcrAccompanistList) {
        try {
            DBConnectionOpen();

            for (DCRAccompanist dcrAccompanist : dcrAccompanistList) {
                String DCRCode = dcrAccompanist.getDCR_Code();
                database.delete("tran_DCR_Accompanist", "DCR_Code = ?", new String[]{String.valueOf(DCRCode)});
            }
            // Rows are keyed by DCR_Code; DCR_Id is left null.
            for (int i = 0; i < dcrAccompanistList.size(); i++) {
                DCRAccompanist dcrAccompanist = dcrAccompanistList.get(i);
                String DCRCode = dcrAccompanist.getDCR_Code();

                ContentValues values = new ContentValues();
                if (values != null) {
                    values.clear();
                    values.put("Acc_Region_Code", dcrAccompanist.getAcc_Region_Code());
                    values.put("Acc_User_Name", dcrAccompanist.getAcc_User_Name());
                    values.put("Acc_User_Code", dcrAccompanist.getAcc_User_Code());
                    values.put("Acc_user_Type_Name", dcrAccompanist.getAcc_User_Type_Name());
                    values.put("Is_Only_For_Doctor", dcrAccompanist.getIs_Only_For_Doctor());
                    values.put("Acc_Start_Time", dcrAccompanist.getAcc_Start_Time());
                    values.put("Acc_End_Time", dcrAccompanist.getAcc_End_Time());
                    values.put("DCR_Code", dcrAccompanist.getDCR_Code());
                    values.put("Employee_Name", dcrAccompanist.getEmployee_Name());

                    database.insert("tran_DCR_Accompanist", null, values);
                }
            }
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Updates the inheritance state of accompanists matched by code, user code and region. A null
     * field binds the text "null" and matches nothing.
     */
    public void UpdateInheritDCRAccompanistFromAPI(List<DCRAccompanist> dcrAccompanistList) {
        try {
            DBConnectionOpen();

            for (DCRAccompanist dcrAccompanist : dcrAccompanistList) {
                String query = "UPDATE tran_DCR_Accompanist SET Is_Customer_Data_Inherited = ? WHERE DCR_Code = ? And Acc_User_Code = ? And Acc_Region_Code = ?";
                database.execSQL(query, new Object[]{
                        String.valueOf(dcrAccompanist.getIs_Customer_Data_Inherited()),
                        String.valueOf(dcrAccompanist.getDCR_Code()),
                        String.valueOf(dcrAccompanist.getAcc_User_Code()),
                        String.valueOf(dcrAccompanist.getAcc_Region_Code())});
            }
        } finally {
            DBConnectionClose();
        }

    }


    /**
     * Inserts legs that have both places and skips the rest. Nothing is deleted first, so calling
     * twice with the same list duplicates rows.
     */
    public void UpdateDCRTravelledPlacesFromAPI(List<DCRTravelledPlaces> dcrTravelledPlacesList) {
        try {
            DBConnectionOpen();

            for (int i = 0; i < dcrTravelledPlacesList.size(); i++) {

                DCRTravelledPlaces dcrTravelledPlaces = dcrTravelledPlacesList.get(i);

                // TextUtils.isEmpty treats null and "" alike.
                if (!TextUtils.isEmpty(dcrTravelledPlaces.getFrom_Place()) && !TextUtils.isEmpty(dcrTravelledPlaces.getTo_Place())) {
                    String DCRCode = dcrTravelledPlaces.getDCR_Code();
                    int flag = dcrTravelledPlaces.getFlag();
                    ContentValues values = new ContentValues();
                    if (values != null) {
                        values.put("From_Place", dcrTravelledPlaces.getFrom_Place());
                        values.put("To_Place", dcrTravelledPlaces.getTo_Place());
                        values.put("Travel_Mode", dcrTravelledPlaces.getTravel_Mode());
                        values.put("Distance", dcrTravelledPlaces.getDistance());
                        values.put("SFC_Category_Name", dcrTravelledPlaces.getSFC_Category_Name());
                        values.put("SFC_Version", dcrTravelledPlaces.getSFC_Version());
                        values.put("Distance_Fare_Code", dcrTravelledPlaces.getDistance_Fare_Code());
                        values.put("Route_Way", dcrTravelledPlaces.getRoute_Way());
                        values.put("flag", dcrTravelledPlaces.getFlag());
                        values.put("DCR_Id", dcrTravelledPlaces.getDCR_Id());
                        values.put("DCR_Code", dcrTravelledPlaces.getDCR_Code());
                        values.put("Is_Circular_Route_Complete", dcrTravelledPlaces.getIfCircularRouteApplied());
                        values.put("Is_TP_Place", dcrTravelledPlaces.getIs_TP_Place());
                        values.put("Covid_Zone", dcrTravelledPlaces.getZone_Status());

                        database.insert("tran_DCR_Travelled_Places", null, values);
                    }
                }
            }
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Sends one leave type entry as a one-item list and reports the server reply.
     */
    public void leaveDetailsOnline(String fromDt, String toDt, DCRLeaveTypeOnline dcrLeaveTypeOnline) {
        if(NetworkUtils.isNetworkAvailable(this.context)) {
            retrofit = RetrofitAPIBuilder.getInstance();
            DCRHeaderService dcrHeaderService = retrofit.create(DCRHeaderService.class);
            List<DCRLeaveTypeOnline>  dcrNewLeaveTypeOnlines = new ArrayList<>();
            // The server expects a list, so the single object is wrapped.
            dcrNewLeaveTypeOnlines.add(dcrLeaveTypeOnline);
            String json = new Gson().toJson(dcrNewLeaveTypeOnlines);
            Log.d("Online Leave Object:",json);
            Call<APIResponse<DCRLeaveTypeOnline>> call = dcrHeaderService.GetLeaveDetailsOnline(fromDt, toDt,dcrNewLeaveTypeOnlines);
            call.enqueue(new Callback<APIResponse<DCRLeaveTypeOnline>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRLeaveTypeOnline>> call, Response<APIResponse<DCRLeaveTypeOnline>> response) {
                    APIResponse<DCRLeaveTypeOnline> res = response.body();
                    // Status 1 gives the result list, status 0 passes the server message, anything
                    // else an empty string.
                    if (res != null && res.getStatus() == 1) {
                        List<DCRLeaveTypeOnline> dcrLeaveTypeOnlineList = res.getResult();
                        getDCRLeaveTypeOnlineCB.getDCRLeaveTypeOnlineSuccessCB(dcrLeaveTypeOnlineList);
                    } else if (res != null && res.getStatus() == 0) {
                        getDCRLeaveTypeOnlineCB.getDCRLeaveTypeOnlineFailureCB(res.getMessage());
                    } else {
                        getDCRLeaveTypeOnlineCB.getDCRLeaveTypeOnlineFailureCB("");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DCRLeaveTypeOnline>> call, Throwable t) {
                    getDCRLeaveTypeOnlineCB.getDCRLeaveTypeOnlineFailureCB("");
                }
            });
        } else {
            // No network also reports an empty string, so listeners cannot tell it from other
            // failures by text.
            getDCRLeaveTypeOnlineCB.getDCRLeaveTypeOnlineFailureCB("");
        }
    }

    /**
     * Empties tran_DCR_Accompanist before inserting; rows are keyed by DCR_Code and no DCR_Id is
     * written. There is no catch.
     */
    public void DCRAccompanistBulkInsert(List<DCRAccompanist> dcrAccompanistList) {
        this.DBConnectionOpen();
        try {
            // Local accompanists are lost along with server ones.
            database.delete("tran_DCR_Accompanist", null, null);

            ContentValues values = new ContentValues();
            for (DCRAccompanist dcrAccompanist : dcrAccompanistList){
                values.clear();
                values.put("Acc_Region_Code", dcrAccompanist.getAcc_Region_Code());
                values.put("Acc_User_Name", dcrAccompanist.getAcc_User_Name());
                values.put("Acc_User_Code", dcrAccompanist.getAcc_User_Code());
                values.put("Acc_user_Type_Name", dcrAccompanist.getAcc_User_Type_Name());
                values.put("Is_Only_For_Doctor", dcrAccompanist.getIs_Only_For_Doctor());
                values.put("Acc_Start_Time", dcrAccompanist.getAcc_Start_Time());
                values.put("Acc_End_Time", dcrAccompanist.getAcc_End_Time());
                values.put("DCR_Code", dcrAccompanist.getDCR_Code());
                values.put("Employee_Name", dcrAccompanist.getEmployee_Name());

                database.insert("tran_DCR_Accompanist", null, values);
            }
        } finally {
            this.DBConnectionClose();
        }
    }

    /**
     * Appends without deleting and keys rows by DCR_Id; reports 1 on success through
     * insertOrUpdateDCRHeaderCB.
     */
    public void dcrAccompanistBulkInsertForHR(List<DCRAccompanist> dcrAccompanistList) {
        this.DBConnectionOpen();

        ContentValues accompanistValues = new ContentValues();
        try{
            for (DCRAccompanist dcrAccompanist : dcrAccompanistList) {
                accompanistValues.clear();
                accompanistValues.put("Acc_Region_Code", dcrAccompanist.getAcc_Region_Code());
                accompanistValues.put("Acc_User_Name", dcrAccompanist.getAcc_User_Name());
                accompanistValues.put("Acc_User_Code", dcrAccompanist.getAcc_User_Code());
                accompanistValues.put("Acc_user_Type_Name", dcrAccompanist.getAcc_User_Type_Name());
                accompanistValues.put("Is_Only_For_Doctor", dcrAccompanist.getIs_Only_For_Doctor());
                accompanistValues.put("Acc_Start_Time", dcrAccompanist.getAcc_Start_Time());
                accompanistValues.put("Acc_End_Time", dcrAccompanist.getAcc_End_Time());
                accompanistValues.put("Employee_Name", dcrAccompanist.getEmployee_Name());
                accompanistValues.put("DCR_Id", dcrAccompanist.getDCR_Id());

                database.insert("tran_DCR_Accompanist", null, accompanistValues);
            }
            insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderSuccessCB(1);
        }catch (Exception ex){
            insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderFailureCB(ex.getMessage());
        }finally {
            this.DBConnectionClose();
        }

    }

    /**
     * Decides per leave header whether to insert it, replace the date's rows with it, or skip it,
     * based on how many headers the calendar repository counts for the date.
     */
    public void InsertGreytipLeaves(List<DCRHeader> dcrHeaderList) {
        DCRCalendarRepository dcrRepository = new DCRCalendarRepository(this.context);
        Log.d("HDGreytip","InsertGreytip");
        for (DCRHeader header : dcrHeaderList) {
            Log.d("HiDocActivityDate", header.getDCR_Actual_Date());
            // Count comes from DCRCalendarRepository, not from this class's getActivityCount.
            int headerCount = dcrRepository.getActivityCount(header.getDCR_Actual_Date());
            //if headercount == 0, no header is available for the date
            if (headerCount == 0) {
                // Each header goes in on its own so the calendar is refreshed per date.
                List<DCRHeader> d = new ArrayList<>();
                d.add(header);
                DCRGreytipLeaveInsert(d);
            }else if(headerCount >0 && ( header.getDCR_Status() == 1 || header.getDCR_Status() == 2 )){
                // existing entries of the date are deleted before the leave is inserted
                DeleteDCR deleteDCR = new DeleteDCR(this.context);
                // Status 1 or 2: every local row for the date is removed first.
                List<Integer> dcrIdList = GetDCRId(header.getDCR_Actual_Date());
                for (int dcrId : dcrIdList) {
                    deleteDCR.DeleteDCRDetailsBasedOnDCRId(dcrId);
                }
                List<DCRHeader> d = new ArrayList<>();
                d.add(header);
                DCRGreytipLeaveInsert(d);
            }else if(headerCount >0 && !(header.getDCR_Status() == 0 && headerCount==2)){
                // Other statuses are added alongside existing rows, except status 0 when the date
                // already has two rows, which is skipped. Example: status 0 with one existing row
                // is inserted; with two it is not.
                List<DCRHeader> d = new ArrayList<>();
                d.add(header);
                DCRGreytipLeaveInsert(d);
            }

        }
        Log.d("HDGreytip","InsertGreytip-Completed");
    }

  

    /**
     * A null body or non-1 status is reported as success with an empty list; only transport errors
     * reach the failure callback.
     */
    public void GetDCRGreytipLeaves(String companyCode, String userCode, String dcrDate)
    {
        DCRHeaderService dcrHeaderService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
        Call<APIResponse<DCRHeader>> call = dcrHeaderService.GetDCRGreytipLeaves(companyCode, userCode, dcrDate);
        call.enqueue(new Callback<APIResponse<DCRHeader>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRHeader>> call, Response<APIResponse<DCRHeader>> response) {
                APIResponse<DCRHeader> result = response.body();
                if (result == null || result.getStatus() != 1) {
                    ArrayList<DCRHeader> s = new ArrayList<DCRHeader>();
                    getDCRHeaderCB.getDCRHeaderSuccessCB(s);
                } else {
                    List<DCRHeader> s = result.getResult();
                    getDCRHeaderCB.getDCRHeaderSuccessCB(s);
                }

            }

            @Override
            public void onFailure(Call<APIResponse<DCRHeader>> call, Throwable t) {
                getDCRHeaderCB.getDCRHeaderFailureCB("Network error, try again.");
            }
        });
    }


    /**
     * Requests the server delete listing and reports its count; no local row changes here.
     */
    public void getDeleteDCRFromAPI(String userCode, String companyCode, String dcrId, int dcr) {
        if (NetworkUtils.isNetworkAvailable(context)) {

            retrofit = RetrofitAPIBuilder.getInstance();
            DeleteDCRService deleteDCRService = retrofit.create(DeleteDCRService.class);
            Call<APIResponse<DCRHeader>> call = deleteDCRService.GetDeleteDCRDetailsService(userCode, companyCode, dcrId, dcr);
            call.enqueue(new Callback<APIResponse<DCRHeader>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRHeader>> call, Response<APIResponse<DCRHeader>> response) {
                    APIResponse<DCRHeader> result = response.body();
                    if (result != null && result.getStatus() == 1) {
                        // getCount on the reply, not the size of a result list.
                        int i = result.getCount();
                        getDeleteDCRCB.getDeleteDCRSuccessCB(i);
                    } else {
                        getDeleteDCRCB.getDeleteDCRFailureCB("No Records Found");
                    }

                }

                @Override
                public void onFailure(Call<APIResponse<DCRHeader>> call, Throwable t) {
                    getDeleteDCRCB.getDeleteDCRFailureCB("Error");
                }
            });
        } else {
            // No network reports an empty string.
            getDeleteDCRCB.getDeleteDCRFailureCB("");
        }
    }


    /**
     * Checks the network first; status and message are passed on for a non-1 reply.
     */
    public void GetDCRTravelledPlacesFromAPI(String userCode, String companyCode, String dcrId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            DCRHeaderService dcrHeaderService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
            Call<APIResponse<DCRTravelledPlaces>> call = dcrHeaderService.GetDCRTravelledPlacesService(userCode, companyCode, dcrId);
            call.enqueue(new Callback<APIResponse<DCRTravelledPlaces>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRTravelledPlaces>> call, Response<APIResponse<DCRTravelledPlaces>> response) {
                    APIResponse<DCRTravelledPlaces> result = response.body();

                    if (result != null) {
                        if (result.getStatus() == 1) {
                            List<DCRTravelledPlaces> s = result.getResult();
                            getDCRTravelledPlacesCB.getDCRTravelledPlacesSuccessCB(s);
                        } else {
                            getDCRTravelledPlacesCB.getDCRTravelledPlacesFailureCB("status - " + result.getStatus() + ", Message : " + result.getMessage());
                        }
                    } else {

                        getDCRTravelledPlacesCB.getDCRTravelledPlacesFailureCB("response null - No Records");
                    }

                }

                @Override
                public void onFailure(Call<APIResponse<DCRTravelledPlaces>> call, Throwable t) {
                    getDCRTravelledPlacesCB.getDCRTravelledPlacesFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {
            getDCRTravelledPlacesCB.getDCRTravelledPlacesFailureCB("No Network");
        }
    }

    /**
     * No network check; a non-1 status or null body reports No Records Found.
     */
    public void GetDCRTravelledPlacesFromAPIV59(DCRParameterV59 dcrParameterV59) {
        DCRHeaderService dcrHeaderService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
        Call<APIResponse<DCRTravelledPlaces>> call = dcrHeaderService.GetDCRTravelledPlacesV59(dcrParameterV59);
        call.enqueue(new Callback<APIResponse<DCRTravelledPlaces>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRTravelledPlaces>> call, Response<APIResponse<DCRTravelledPlaces>> response) {
                APIResponse<DCRTravelledPlaces> result = response.body();
                if (result == null || result.getStatus() != 1) {
                    getDCRTravelledPlacesCB.getDCRTravelledPlacesFailureCB("No Records Found");
                } else {
                    List<DCRTravelledPlaces> s = result.getResult();
                    getDCRTravelledPlacesCB.getDCRTravelledPlacesSuccessCB(s);
                }

            }

            @Override
            public void onFailure(Call<APIResponse<DCRTravelledPlaces>> call, Throwable t) {
                getDCRTravelledPlacesCB.getDCRTravelledPlacesFailureCB("Network error, try again.");
            }
        });
    }

    /**
     * Company code comes from the context passed in; user and region from the given object.
     */
    public void GetLockedDCRListPerUser(Context context, DCRLockRelease dcrLockRelease)
    {
        DCRHeaderService requestObjectServiceService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
        String companyCode = PreferenceUtils.getCompanyCode(context);
        Call<APIResponse<DCRLockRelease>> call  = requestObjectServiceService.getLockedDetailsForPeruser(companyCode, dcrLockRelease.getUser_Code(), dcrLockRelease.getRegion_Code());
        call.enqueue(new Callback<APIResponse<DCRLockRelease>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRLockRelease>> call, Response<APIResponse<DCRLockRelease>> response) {
                APIResponse<DCRLockRelease> result = response.body();
                if (result != null && result.getStatus() == 1) {
                    // The cast needs the result list to be an ArrayList.
                    ArrayList<DCRLockRelease> lockdetails = (ArrayList<DCRLockRelease>)result.getResult();
                    getLockedDCRListPerUser.onSuccess(lockdetails);
                } else {
                    // A non-success reply reaches onSuccess with null.
                    getLockedDCRListPerUser.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRLockRelease>> call, Throwable t) {
                getLockedDCRListPerUser.onFailure(t.toString());
            }
        });

    }

    /**
     * index_p and pageSize page the server list.
     */
    public void GetTpFreezeListPerUser(Context context, final String user_Code, final int index_p, final int pageSize)
    {
        DCRHeaderService requestObjectServiceService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
        String companyCode = PreferenceUtils.getCompanyCode(context);
        Call<APIResponse<DCRLockRelease>> call  = requestObjectServiceService.getTpfreezeperuserlist(companyCode, user_Code, index_p, pageSize);
        call.enqueue(new Callback<APIResponse<DCRLockRelease>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRLockRelease>> call, Response<APIResponse<DCRLockRelease>> response) {
                APIResponse<DCRLockRelease> result = response.body();
                if (result != null && result.getStatus() == 1) {
                    ArrayList<DCRLockRelease> lockdetails = (ArrayList<DCRLockRelease>)result.getResult();
                    getTPUnfreezeList.onSuccess(lockdetails);
                } else {
                    getTPUnfreezeList.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRLockRelease>> call, Throwable t) {
                getTPUnfreezeList.onFailure(t.toString());
            }
        });

    }

    /**
     * Only the user code of the given object is sent.
     */
    public void GetActivityLockedDCRListPerUser(final Context context, final DCRLockRelease dcrLockRelease)
    {
        DCRHeaderService requestObjectServiceService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
        String companyCode = PreferenceUtils.getCompanyCode(context);
        Call<APIResponse<DCRLockRelease>> call  = requestObjectServiceService.getActivityLockedList(companyCode, dcrLockRelease.getUser_Code());
        call.enqueue(new Callback<APIResponse<DCRLockRelease>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRLockRelease>> call, Response<APIResponse<DCRLockRelease>> response) {
                APIResponse<DCRLockRelease> result = response.body();
                if (result != null && result.getStatus() == 1) {
                    ArrayList<DCRLockRelease> lockdetails = (ArrayList<DCRLockRelease>)result.getResult();
                    getActivityLockedList.onSuccess(lockdetails);
                } else {
                    getActivityLockedList.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRLockRelease>> call, Throwable t) {
                getActivityLockedList.onFailure(t.toString());
            }
        });

    }

    /**
     * User and region come from preferences, not from the list; a null body is treated as success
     * with "error occured".
     */
    public void UpdateDCRLockStatus(Context context, ArrayList<DCRLockRelease> dcrLockRelease_list)
    {
        DCRHeaderService requestObjectServiceService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
        String companyCode = PreferenceUtils.getCompanyCode(context);
        String user_code = PreferenceUtils.getUserCode(context);
        String regioncode = PreferenceUtils.getRegionCode(context);

        Call<APIResponse<DCRLockRelease>> call  = requestObjectServiceService.updateDCRLockToRelease(companyCode, user_code, regioncode, dcrLockRelease_list);
        call.enqueue(new Callback<APIResponse<DCRLockRelease>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRLockRelease>> call, Response<APIResponse<DCRLockRelease>> response) {
                APIResponse<DCRLockRelease> result = response.body();
                if (result != null && result.getStatus() == 1) {
                    updateDCRLockStatus.onSuccess(result.getMessage());
                } else {
                    if(result == null)
                    {
                        updateDCRLockStatus.onSuccess("error occured");
                    }
                    else{
                        updateDCRLockStatus.onFailure(result.getMessage());
                    }

                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRLockRelease>> call, Throwable t) {
                updateDCRLockStatus.onFailure(t.toString());
            }
        });

    }

    /**
     * Activity lock twin of UpdateDCRLockStatus, same reply handling.
     */
    public void UpdateDCRActivityLockStatus(Context context, DCRLockReleaseNew dcrLockRelease_list)
    {
        DCRHeaderService requestObjectServiceService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
        String companyCode = PreferenceUtils.getCompanyCode(context);
        Call<APIResponse<DCRLockRelease>> call  = requestObjectServiceService.updateActivityLockList(companyCode, dcrLockRelease_list);
        call.enqueue(new Callback<APIResponse<DCRLockRelease>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRLockRelease>> call, Response<APIResponse<DCRLockRelease>> response) {
                APIResponse<DCRLockRelease> result = response.body();
                if (result != null && result.getStatus() == 1) {
                    updateActivityLockList.onSuccess(result.getMessage());
                } else {
                    if(result == null)
                    {
                        updateActivityLockList.onSuccess("error occured");
                    }
                    else{
                        updateActivityLockList.onFailure(result.getMessage());
                    }

                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRLockRelease>> call, Throwable t) {
                updateActivityLockList.onFailure(t.toString());
            }
        });
    }

    /**
     * Freeze release; replies reach updateTPUnfreezeList the same way as the lock update.
     */
    public void UpdateTpFreezeRelease(Context context,ArrayList<TPFreezeRelease> tpFreezeReleaseList )
    {
        DCRHeaderService requestObjectServiceService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
        String companyCode = PreferenceUtils.getCompanyCode(context);
        Call<APIResponse<DCRLockRelease>> call  = requestObjectServiceService.tpfreezerelease(companyCode, tpFreezeReleaseList);
        call.enqueue(new Callback<APIResponse<DCRLockRelease>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRLockRelease>> call, Response<APIResponse<DCRLockRelease>> response) {
                APIResponse<DCRLockRelease> result = response.body();
                if (result != null && result.getStatus() == 1) {
                    updateTPUnfreezeList.onSuccess(result.getMessage());
                } else {
                    if(result == null)
                    {
                        updateTPUnfreezeList.onSuccess("error occured");
                    }
                    else{
                        updateTPUnfreezeList.onFailure(result.getMessage());
                    }

                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRLockRelease>> call, Throwable t) {
                updateTPUnfreezeList.onFailure(t.toString());
            }
        });
    }

    /**
     * Bulk inserts legs that have both places and reports the id of the last inserted row, or 0
     * when none was inserted.
     */
    public void DCRTravelledPlacesBulkInsert(List<DCRTravelledPlaces> DCRTravellerObject, boolean IsDelete) {
        try {
            DBConnectionOpen();
            long rowId = 0;
            if (IsDelete) {
                // Deletion uses the first leg's DCR id, so the list must be non-empty and belong
                // to one DCR; an empty list throws here and the failure callback fires.
                String strQry = "DELETE FROM tran_DCR_Travelled_Places WHERE DCR_Id = " + DCRTravellerObject.get(0).getDCR_Id();
                database.execSQL(strQry);
            }
            ContentValues contentValues = new ContentValues();
            for (DCRTravelledPlaces list : DCRTravellerObject) {
                if (!TextUtils.isEmpty(list.getFrom_Place()) && !TextUtils.isEmpty(list.getTo_Place())) {
                    contentValues.clear();
                    contentValues.put("From_Place", list.getFrom_Place());
                    contentValues.put("To_Place", list.getTo_Place());
                    contentValues.put("Travel_Mode", list.getTravel_Mode());
                    contentValues.put("Distance", list.getDistance());
                    contentValues.put("SFC_Category_Name", list.getSFC_Category_Name());
                    contentValues.put("SFC_Version", list.getSFC_Version());
                    // A fare code of "0" is stored as "".
                    if(!TextUtils.isEmpty(list.getDistance_Fare_Code()) && list.getDistance_Fare_Code().equalsIgnoreCase("0"))
                    {
                        list.setDistance_Fare_Code("");
                    }
                    contentValues.put("Distance_Fare_Code", list.getDistance_Fare_Code());
                    contentValues.put("Route_Way", list.getRoute_Way());
                    contentValues.put("flag", list.getFlag());
                    contentValues.put("DCR_Id", list.getDCR_Id());
                    contentValues.put("Is_Circular_Route_Complete", list.getIfCircularRouteApplied());
                    contentValues.put("SFC_Region_Code", list.getSFC_Region_Code());
                    contentValues.put("Is_TP_Place", list.getIs_TP_Place());
                    contentValues.put("Covid_Zone",list.getZone_Status());
                    // Only the last id survives the loop.
                    rowId = database.insert("tran_DCR_Travelled_Places", null, contentValues);
                }
            }
            insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderSuccessCB(Integer.parseInt(String.valueOf(rowId)));

        } catch (Exception ex) {
            insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderFailureCB(ex.getMessage());
        } finally {
            if (database.isOpen())
                DBConnectionClose();
        }
    }

    /**
     * Replaces the whole travelled places table with the given legs, keyed by DCR_Code and DCR_Id
     * as given.
     */
    public void DCRTravlledPlacesBulkInsertFromPrepareMyDevice(List<DCRTravelledPlaces> DCRTravelledPlaces) {
        try {
            DBConnectionOpen();
            database.delete("tran_DCR_Travelled_Places", null, null);
            ContentValues contentValues = new ContentValues();
            for (DCRTravelledPlaces list : DCRTravelledPlaces) {
                if (!TextUtils.isEmpty(list.getFrom_Place()) && !TextUtils.isEmpty(list.getTo_Place())) {
                    contentValues.clear();
                    contentValues.put("From_Place", list.getFrom_Place());
                    contentValues.put("To_Place", list.getTo_Place());
                    contentValues.put("Travel_Mode", list.getTravel_Mode());
                    contentValues.put("Distance", list.getDistance());
                    contentValues.put("SFC_Category_Name", list.getSFC_Category_Name());
                    contentValues.put("SFC_Version", list.getSFC_Version());
                    contentValues.put("SFC_Region_Code", list.getSFC_Region_Code());
                    contentValues.put("Distance_Fare_Code", list.getDistance_Fare_Code());
                    contentValues.put("Route_Way", list.getRoute_Way());
                    contentValues.put("flag", list.getFlag());
                    contentValues.put("DCR_Id", list.getDCR_Id());
                    contentValues.put("DCR_Code", list.getDCR_Code());
                    contentValues.put("Covid_Zone",list.getZone_Status());
                    contentValues.put("Is_TP_Place", list.getIs_TP_Place());
                    database.insert("tran_DCR_Travelled_Places", null, contentValues);
                }
            }
        } finally {
            if (database.isOpen())
                DBConnectionClose();
        }
    }


    /**
     * Maps every column of the travelled places query, ids included; the caller closes the cursor.
     */
    public List<DCRTravelledPlaces> GetDCRTravelledPlacesFromCursor(Cursor cr) {
        List<DCRTravelledPlaces> DCRTravelledPlacesList = new ArrayList<>();
        if (cr != null && cr.getCount() > 0) {
            cr.moveToFirst();
            int DCR_Id = cr.getColumnIndex("DCR_Id");
            int From_Place = cr.getColumnIndex("From_Place");
            int To_Place = cr.getColumnIndex("To_Place");
            int Travel_Mode = cr.getColumnIndex("Travel_Mode");
            int Distance = cr.getColumnIndex("Distance");
            int SFC_Category_Name = cr.getColumnIndex("SFC_Category_Name");
            int SFC_Version = cr.getColumnIndex("SFC_Version");
            int Route_Way = cr.getColumnIndex("Route_Way");
            int Distance_Fare_Code = cr.getColumnIndex("Distance_Fare_Code");
            int DCR_Travel_Id = cr.getColumnIndex("DCR_Travel_Id");
            int IsCircularRoute = cr.getColumnIndex("Is_Circular_Route_Complete");
            int SFC_Region_Code = cr.getColumnIndex("SFC_Region_Code");
            int IsTPPlace = cr.getColumnIndex("Is_TP_Place");
            int ZoneStatus = cr.getColumnIndex("Covid_Zone");

            do {
                DCRTravelledPlaces myObject = new DCRTravelledPlaces();
                myObject.setDCR_Travel_Id(cr.getInt(DCR_Travel_Id));
                myObject.setDCR_Id(cr.getInt(DCR_Id));
                myObject.setFrom_Place(cr.getString(From_Place));
                myObject.setTo_Place(cr.getString(To_Place));
                myObject.setTravel_Mode(cr.getString(Travel_Mode));
                myObject.setDistance(cr.getFloat(Distance));
                myObject.setDistance_Fare_Code(cr.getString(Distance_Fare_Code));
                myObject.setSFC_Category_Name(cr.getString(SFC_Category_Name));
                myObject.setSFC_Version(cr.getInt(SFC_Version));
                myObject.setRoute_Way(cr.getString(Route_Way));
                myObject.setIfCircularRouteApplied(cr.getInt(IsCircularRoute));
                myObject.setSFC_Region_Code(cr.getString(SFC_Region_Code));
                myObject.setIs_TP_Place(cr.getInt(IsTPPlace));
                // older tables may lack the Covid_Zone column
                if(ZoneStatus!=-1)
                    myObject.setZone_Status(cr.getString(ZoneStatus));

                DCRTravelledPlacesList.add(myObject);
            } while (cr.moveToNext());
        }
        return DCRTravelledPlacesList;
    }

    /**
     * Accessors for the two plan listeners.
     */
    public InsertTPHeaderListener getInsertTPHeaderListener() {
        return insertTPHeaderListener;
    }

    public void setInsertTPHeaderListener(InsertTPHeaderListener insertTPHeaderListener) {
        this.insertTPHeaderListener = insertTPHeaderListener;
    }

    public InsertTPHeaderToDCRHeaderListener getInsertTPHeaderToDCRHeaderListener() {
        return insertTPHeaderToDCRHeaderListener;
    }

    public void setInsertTPHeaderToDCRHeaderListener(InsertTPHeaderToDCRHeaderListener insertTPHeaderToDCRHeaderListener) {
        this.insertTPHeaderToDCRHeaderListener = insertTPHeaderToDCRHeaderListener;
    }

    /**
     * Setters below store the listeners that the server calls report to.
     */
    public void setDCRTotalAppliedCount(GetDCRATotalCountAndUserWiseCount totalAndUserWiseCount){
        totalCountAndUserWiseCount=totalAndUserWiseCount;
    }

    public void setDCRLeaveTotalAppliedCount(GetDCRLeaveTotalCountAndUserWiseCount totalAndUserWiseCountForLeave){
        totalCountAndUserWiseCountForLeave = totalAndUserWiseCountForLeave;
    }

    public void SetDCRLockActivityReleaseHistory(GetDCRLockActivityReleaseHistory dcrLockActivityReleaseHistory)
    {
        getDCRLockActivityReleaseHistory = dcrLockActivityReleaseHistory;
    }

    public void SetUpdateDCRLockStatus (UpdateDCRLockStatus dcrLockStatus)
    {
        updateDCRLockStatus = dcrLockStatus;
    }

    public void SetTPUnfreezeList(GetTPUnfreezeList tpUnfreezeList)
    {
        getTPUnfreezeList = tpUnfreezeList;
    }

    public void SetUpdateTPUnfreezeList (UpdateTPUnfreezeList unfreezeList)
    {
        updateTPUnfreezeList = unfreezeList;
    }

    public void SetActivityLockedList(GetActivityLockedList lockedDCRList)
    {
        getActivityLockedList = lockedDCRList;
    }
    public void SetUpdateActivityLockList(UpdateActivityLockList activityLockList)
    {
        updateActivityLockList = activityLockList;
    }

    public void SetLockedDCRListPerUser(GetLockedDCRListPerUser lockedDCRList)
    {
        getLockedDCRListPerUser = lockedDCRList;
    }

    /**
     * Maps the full header detail queries; Flag is looked up per row, so the query must select it.
     */
    private List<DCRHeader> getDCRHeaderDetailsFromCursor(Cursor cursor) {

        List<DCRHeader> DCRHeaderList = new ArrayList<>();
        int Category_Id;
        String Category_Name;
        String Place_Worked;
        String CP_Code;
        int CP_Id;
        String Start_Time;
        String End_Time;
        int Leave_Type_Id;
        String Leave_Type_Name;
        String Reason;
        String Unapproval_Reason;
        String CP_Name;
        String DCR_General_Remarks;
        int Return_To_Base;
        int No_Of_Calls;
        int DCRStatus;
        String DCRCode;

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            int Category_Id_Index = cursor.getColumnIndex("Category_Id");
            int Category_Name_Index = cursor.getColumnIndex("Category_Name");
            int Place_Worked_Index = cursor.getColumnIndex("Place_Worked");
            int CP_Code_Index = cursor.getColumnIndex("CP_Code");
            int CP_Id_Index = cursor.getColumnIndex("CP_Id");
            int Start_Time_Index = cursor.getColumnIndex("Start_Time");
            int End_Time_Index = cursor.getColumnIndex("End_Time");
            int Leave_Type_Id_Index = cursor.getColumnIndex("Leave_Type_Id");
            // The Leave_Type_Code column feeds setLeaveTypeCode.
            int Leave_Type_Name_Index = cursor.getColumnIndex("Leave_Type_Code");
            int Reason_Index = cursor.getColumnIndex("Reason");
            int Unapproval_Reason_Index = cursor.getColumnIndex("Unapprove_reason");
            int CP_Name_Index = cursor.getColumnIndex("CP_Name");
            int DCR_Remarks_Index = cursor.getColumnIndex("DCR_General_Remarks");
            int Return_To_Base_Index = cursor.getColumnIndex("Return_To_Base");
            int No_Of_Calls_Index = cursor.getColumnIndex("No_Of_Calls");
            int DCR_Status_Index = cursor.getColumnIndex("DCR_Status");
            int DCR_Code_Index = cursor.getColumnIndex("DCR_Code");

            do {
                Category_Id = cursor.getInt(Category_Id_Index);
                Category_Name = cursor.getString(Category_Name_Index);
                Place_Worked = cursor.getString(Place_Worked_Index);
                CP_Code = cursor.getString(CP_Code_Index);
                CP_Id = cursor.getInt(CP_Id_Index);
                Start_Time = cursor.getString(Start_Time_Index);
                End_Time = cursor.getString(End_Time_Index);
                Leave_Type_Id = cursor.getInt(Leave_Type_Id_Index);
                Leave_Type_Name = cursor.getString(Leave_Type_Name_Index);
                Reason = cursor.getString(Reason_Index);
                Unapproval_Reason = cursor.getString(Unapproval_Reason_Index);
                CP_Name = cursor.getString(CP_Name_Index);
                DCR_General_Remarks = cursor.getString(DCR_Remarks_Index);
                Return_To_Base = cursor.getInt(Return_To_Base_Index);
                No_Of_Calls = cursor.getInt(No_Of_Calls_Index);
                DCRStatus = cursor.getInt(DCR_Status_Index);
                DCRCode = cursor.getString(DCR_Code_Index);

                DCRHeader dcrHeader = new DCRHeader();
                dcrHeader.setCategory_Id(Category_Id);
                dcrHeader.setCategoryName(Category_Name);
                dcrHeader.setPlace_Worked(Place_Worked);
                dcrHeader.setCP_Code(CP_Code);
                dcrHeader.setCP_Id(CP_Id);
                dcrHeader.setStart_Time(Start_Time);
                dcrHeader.setEnd_Time(End_Time);
                dcrHeader.setLeaveTypeId(Leave_Type_Id);
                dcrHeader.setLeaveTypeCode(Leave_Type_Name);
                dcrHeader.setReason(Reason);
                dcrHeader.setUnapprove_Reason(Unapproval_Reason);
                dcrHeader.setCP_Name(CP_Name);
                dcrHeader.setDCR_General_Remarks(DCR_General_Remarks);
                dcrHeader.setReturn_To_Base(Return_To_Base);
                dcrHeader.setNo_Of_Calls(No_Of_Calls);
                dcrHeader.setDCRStatus(DCRStatus);
                dcrHeader.setDCR_Code(DCRCode);
                dcrHeader.setFlag(cursor.getInt(cursor.getColumnIndex("Flag")));

                DCRHeaderList.add(dcrHeader);

            } while (cursor.moveToNext());

        }
        return DCRHeaderList;
    }


    /**
     * Maps accompanist rows from several queries. DCR_Id, ACC_Employee_Name and Region_Name are
     * optional, while the other columns must be present or getString(-1) throws.
     */
    private List<DCRAccompanist> GetDCRAccompanistFromCursor(Cursor cursor) {

        List<DCRAccompanist> DCRAccompanistList = new ArrayList<>();
        int DCR_Accompanist_Id;
        String Acc_Region_Code;
        String Acc_Employee_Name;
        String Acc_User_Code;
        String Acc_User_Name;
        String Acc_User_Type_Name;
        String Acc_Start_Time;
        String Acc_End_Time;
        int Is_Only_For_Doctor;
        int Is_Customer_Data_Inherited;
        // Defaults used only when the optional column is missing.
        int DCR_Id = -1;
        String ACC_Employee_Name = null;
        String Region_Name = null;

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            int DCR_Accompanist_Id_Index = cursor.getColumnIndex("DCR_Accompanist_Id");
            int Acc_Region_Code_Index = cursor.getColumnIndex("Acc_Region_Code");
            int DCR_Id_Index = cursor.getColumnIndex("DCR_Id");
            int Acc_User_Code_Index = cursor.getColumnIndex("Acc_User_Code");
            int Acc_User_Name_Index = cursor.getColumnIndex("Acc_User_Name");
            int Acc_user_Type_Name_Index = cursor.getColumnIndex("Acc_user_Type_Name");
            int Acc_Start_Time_Index = cursor.getColumnIndex("Acc_Start_Time");
            int Acc_End_TIme_Index = cursor.getColumnIndex("Acc_End_Time");
            int Is_Only_For_Doctor_Index = cursor.getColumnIndex("Is_Only_For_Doctor");
            int Employee_Name_Index = cursor.getColumnIndex("Employee_Name");
            int Is_Customer_Data_Inherited_Index = cursor.getColumnIndex("Is_Customer_Data_Inherited");
            int ACC_Employee_Name_Index = cursor.getColumnIndex("ACC_Employee_Name");
            int Region_Name_Index = cursor.getColumnIndex("Region_Name");


            do {
                DCR_Accompanist_Id = cursor.getInt(DCR_Accompanist_Id_Index);
                Acc_Region_Code = cursor.getString(Acc_Region_Code_Index);
                // Employee_Name here is overridden below when ACC_Employee_Name is selected.
                Acc_Employee_Name = cursor.getString(Employee_Name_Index);
                Acc_User_Code = cursor.getString(Acc_User_Code_Index);
                Acc_User_Name = cursor.getString(Acc_User_Name_Index);
                Acc_User_Type_Name = cursor.getString(Acc_user_Type_Name_Index);
                Acc_Start_Time = cursor.getString(Acc_Start_Time_Index);
                Acc_End_Time = cursor.getString(Acc_End_TIme_Index);
                Is_Only_For_Doctor = cursor.getInt(Is_Only_For_Doctor_Index);
                Is_Customer_Data_Inherited = cursor.getInt(Is_Customer_Data_Inherited_Index);
                if (DCR_Id_Index != -1) {
                    DCR_Id = cursor.getInt(DCR_Id_Index);
                }
                if (ACC_Employee_Name_Index != -1) {
                    ACC_Employee_Name = cursor.getString(ACC_Employee_Name_Index);
                }

                if (Region_Name_Index != -1) {
                    Region_Name = cursor.getString(Region_Name_Index);
                }

                DCRAccompanist dcrAccompanist = new DCRAccompanist();
                dcrAccompanist.setDCR_Accompanist_Id(DCR_Accompanist_Id);
                dcrAccompanist.setAcc_Region_Code(Acc_Region_Code);
                dcrAccompanist.setAcc_Employee_Name(Acc_Employee_Name);
                dcrAccompanist.setAcc_User_Code(Acc_User_Code);
                dcrAccompanist.setAcc_User_Name(Acc_User_Name);
                dcrAccompanist.setAcc_User_Type_Name(Acc_User_Type_Name);
                dcrAccompanist.setAcc_Start_Time(Acc_Start_Time);
                dcrAccompanist.setAcc_End_Time(Acc_End_Time);
                dcrAccompanist.setIs_Only_For_Doctor(Is_Only_For_Doctor);
                dcrAccompanist.setCustomer_Data_Inherited(Is_Customer_Data_Inherited);

                if (DCR_Id_Index != -1) {
                    dcrAccompanist.setDCR_Id(DCR_Id);
                }
                // The accompanist's own employee name, when the query provides it, replaces Employee_Name
                if (ACC_Employee_Name_Index != -1) {
                    dcrAccompanist.setAcc_Employee_Name(ACC_Employee_Name);
                }

                if (Region_Name_Index != -1) {
                    dcrAccompanist.setAcc_RegionName(Region_Name);
                }


                DCRAccompanistList.add(dcrAccompanist);

            } while (cursor.moveToNext());

        }
        return DCRAccompanistList;
    }


    /**
     * Returns the first row's DCR_Id, or -1 for an empty cursor. On a hit it closes the cursor, so
     * a caller's later close is a second close.
     */
    public int GetDCRIdFromCursor(Cursor cursor) {
        int DCR_ID = -1;
        // getCount is called before the null check, so the cursor must not be null.
        Log.d("DCR Id Cursor", cursor.getCount() + "");
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int DCR_Id_Index = cursor.getColumnIndex("DCR_Id");
            DCR_ID = cursor.getInt(DCR_Id_Index);
            cursor.close();
        }
        return DCR_ID;
    }


    /**
     * Returns every DCR_Id in cursor order, empty when none; the cursor is left open for the
     * caller.
     */
    public List<Integer> GetDCRIdFromCursorToList(Cursor cursor) {
        int DCR_ID ;
        List<Integer> arrayList = new ArrayList<>();
        Log.d("DCR Id Cursor", cursor.getCount() + "");
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                int DCR_Id_Index = cursor.getColumnIndex("DCR_Id");
                DCR_ID = cursor.getInt(DCR_Id_Index);
                arrayList.add(DCR_ID);
            }while (cursor.moveToNext());

        }
        return arrayList;
    }

    /**
     * Status of the first row on the date; with no row it returns 90.
     */
    public int GetDCRStatusByDate(String currentDate){
        int DCR_Status = -1;
        String DCRStatusQuery = " SELECT DCR_Status FROM tran_DCR_Master WHERE DCR_Actual_Date = ?";
        try{
            DBConnectionOpen();
            Cursor dcrStatusCursor = database.rawQuery(DCRStatusQuery, new String[]{String.valueOf(currentDate)});
            if (dcrStatusCursor != null && dcrStatusCursor.getCount() > 0) {
                dcrStatusCursor.moveToFirst();
                int DCR_Status_Index = dcrStatusCursor.getColumnIndex("DCR_Status");
                DCR_Status = dcrStatusCursor.getInt(DCR_Status_Index);

                dcrStatusCursor.close();
            } else {
                if (dcrStatusCursor != null) {
                    dcrStatusCursor.close();
                }
                DCR_Status = 90;
            }
        }finally {
            DBConnectionClose();
        }
        return DCR_Status;
    }

    /**
     * Counts accompanist rows of the DCR; same result as getDCRAccompanistCount.
     */
    public int getAccompanistCount(int dcrId){
        int accompanistCount = 0;
        try{
            DBConnectionOpen();
            String accompanistCountQuery = " SELECT COUNT(*) AS accompanistCount FROM tran_DCR_Accompanist WHERE DCR_Id = " + dcrId;
            Cursor accompanistCountCursor = database.rawQuery(accompanistCountQuery, null);
            if(accompanistCountCursor !=null && accompanistCountCursor.getCount()>0)
            {
                accompanistCountCursor.moveToFirst();
                accompanistCount = accompanistCountCursor.getInt(accompanistCountCursor.getColumnIndex("accompanistCount"));
            }
            if (accompanistCountCursor != null) {
                accompanistCountCursor.close();
            }
        }finally {
            DBConnectionClose();
        }
        return accompanistCount;
    }

    /**
     * Removes the date's flag 3 rows only; calendar and related rows are untouched. Errors only
     * log.
     */
    public void deleteLeaveByDcrDate(String currentDate){
        String strQry = "DELETE FROM tran_DCR_Master WHERE DCR_Actual_Date = ? AND Flag=3";

        try {
            DBConnectionOpen();
            database.execSQL(strQry, new Object[]{String.valueOf(currentDate)});
        } catch (Exception ex) {
            Log.d("Error", "Delete Leave Failed" + ex.getMessage());
        } finally {
            if (database.isOpen()) {
                DBConnectionClose();
            }
        }
    }

    /**
     * Clears the header's CP code and name when its CP belongs to the given region.
     */
    public void deleteAccompanistCPName(int accompanistDCRId,String userRegionCode){

        try{
            DBConnectionOpen();
            // The DCR id is quoted and the region bound.
            String CPCodeQuery = "SELECT mst_CP_Header.CP_Code FROM tran_DCR_Master INNER JOIN mst_CP_Header On mst_CP_Header.CP_Code = tran_DCR_Master.CP_Code " +
                    "WHERE tran_DCR_Master.DCR_Id='" + accompanistDCRId + "' AND mst_CP_Header.Region_Code=?";
            Cursor cpCodeCursor = database.rawQuery(CPCodeQuery, new String[]{String.valueOf(userRegionCode)});
            if (cpCodeCursor != null && cpCodeCursor.getCount() > 0) {
                cpCodeCursor.moveToFirst();
                String updateCPCode = "Update tran_DCR_Master  SET CP_Code =NULL,CP_Name = NULL WHERE tran_DCR_Master.DCR_Id='" + accompanistDCRId + "'";
                database.execSQL(updateCPCode);
            }
            cpCodeCursor.close();
        }finally {
            DBConnectionClose();
        }

    }

    /**
     * Deletes the DCR's legs whose SFC_Region_Code is the given region, one by id at a time; the
     * header distance is not recomputed.
     */
    public void deleteAccompanistTravelledPlaces(int accompanistDCRId,String userRegionCode){
        List<DCRTravelledPlaces> arrayList = new ArrayList<>();
        try {
            DBConnectionOpen();
            String travelPlacesQuery = "select DCR_Travel_Id,DCR_Id from tran_DCR_TRavelled_Places where DCR_Id = " + accompanistDCRId + " and SFC_Region_Code = ?";
            Cursor cursorTravelledPlaces = database.rawQuery(travelPlacesQuery, new String[]{String.valueOf(userRegionCode)});
            if (cursorTravelledPlaces != null && cursorTravelledPlaces.getCount() > 0) {
                arrayList = getTravelledPlaceId(cursorTravelledPlaces);
                cursorTravelledPlaces.close();
                if (arrayList != null && arrayList.size() > 0)
                    for (DCRTravelledPlaces places : arrayList) {
                        // Each id comes from the query above, so only that region's legs go.
                        String strQry = "Delete FROM tran_DCR_Travelled_Places WHERE tran_DCR_Travelled_Places.DCR_Travel_Id = '"+places.getDCR_Travel_Id()+"'";
                        database.execSQL(strQry);
                    }
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Reads leg id and DCR id only.
     */
    private List<DCRTravelledPlaces> getTravelledPlaceId(Cursor cursorTravelledPlaces) {
        List<DCRTravelledPlaces> arrayList = new ArrayList<>();
        int DCR_Travel_Id;
        int DCR_Id;
        if (cursorTravelledPlaces != null && cursorTravelledPlaces.getCount() > 0) {
            cursorTravelledPlaces.moveToFirst();
            int DCR_Travel_Id_Index = cursorTravelledPlaces.getColumnIndex("DCR_Travel_Id");
            int DCR_Id_Index = cursorTravelledPlaces.getColumnIndex("DCR_Id");
            do{
                DCR_Travel_Id = cursorTravelledPlaces.getInt(DCR_Travel_Id_Index);
                DCR_Id = cursorTravelledPlaces.getInt(DCR_Id_Index);

                DCRTravelledPlaces dcrTravelledPlaces = new DCRTravelledPlaces();
                dcrTravelledPlaces.setDCR_Travel_Id(DCR_Travel_Id);
                dcrTravelledPlaces.setDCR_Id(DCR_Id);

                arrayList.add(dcrTravelledPlaces);

            }while (cursorTravelledPlaces.moveToNext());

        }
        return arrayList;
    }

    /**
     * Setters for the local and server read and write listeners.
     */
    public void SetDCRAccompanistCB(GetDCRAccompanistCB dcrAccompanistCB) {
        getDCRAccompanistCB = dcrAccompanistCB;
    }

    public void SetTPAccompanistCB(GetTPAccompanistCB tpAccompanistCB) {
        getTPAccompanistCB = tpAccompanistCB;
    }

    /**
     * Must be set before any writer that reports through insertOrUpdateDCRHeaderCB, as those calls
     * have no null check.
     */
    public void SetInsertOrUpdateDCRHeaderCB(InsertOrUpdateDCRHeaderCB insertOrUpdateDCRHeaderCB) {
        this.insertOrUpdateDCRHeaderCB = insertOrUpdateDCRHeaderCB;
    }

    public void SetDCRHeaderCB(GetDCRHeaderCB getDCRHeaderCB) {
        this.getDCRHeaderCB = getDCRHeaderCB;
    }

    public void SetDCRIdCB(GetDCRIdCB getDCRIdCB) {
        this.getDCRIdCB = getDCRIdCB;
    }

    public void SetDeleteDCRCB(GetDeleteDCRCB getDeleteDCRCB) {
        this.getDeleteDCRCB = getDeleteDCRCB;
    }

    public void SetDCRTravelledPlacesCB(GetDCRTravelledPlacesCB getDCRTravelledPlacesCB) {
        this.getDCRTravelledPlacesCB = getDCRTravelledPlacesCB;
    }

    public void SetDCRInsertTravelledPlacesCB(GetDCRInsertTravelledPlaces getDCRInsertTravelledPlaces) {
        this.getDCRInsertTravelledPlaces = getDCRInsertTravelledPlaces;
    }

    public void SetDCRLeaveTypeOnlineCB(GetDCRLeaveTypeOnlineCB getDCRLeaveTypeOnlineCB) {
        this.getDCRLeaveTypeOnlineCB = getDCRLeaveTypeOnlineCB;
    }



    /**
     * Reports the applied DCR totals. Only a status-1 body reaches the listener; any other body is
     * just logged, so the listener hears nothing.
     */
    public void dcrTotalCount(Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {

            RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class).
                    GetDCRATotalAppliedCount(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context))
                    .enqueue(new Callback<APIResponse>() {
                        @Override
                        public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                            APIResponse apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                totalCountAndUserWiseCount.onSuccess(apiResponse);
                            } else {
                                LOG_TRACER.d("parm failure GetDCRATotalAppliedCount>>>> " + apiResponse);
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse> call, Throwable t) {
                            totalCountAndUserWiseCount.onFailure("Network error, try again.");
                            LOG_TRACER.d("parm failure GetDCRATotalAppliedCount   " + t);
                        }
                    });
        } else {
            totalCountAndUserWiseCount.onFailure("No Internet Connection");
        }
    }

    /**
     * Unapproved totals, same handling as dcrTotalCount.
     */
    public void deleteDcrTotalCount(Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {

            RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class).
                    GetDCRATotalUnApprovedCount(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context))
                    .enqueue(new Callback<APIResponse>() {
                        @Override
                        public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                            APIResponse apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                totalCountAndUserWiseCount.onSuccess(apiResponse);
                            } else {
                                LOG_TRACER.d("parm failure GetDCRATotalAppliedCount>>>> " + apiResponse);
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse> call, Throwable t) {
                            totalCountAndUserWiseCount.onFailure("Network error, try again.");
                            LOG_TRACER.d("parm failure GetDCRATotalAppliedCount   " + t);
                        }
                    });
        } else {
            totalCountAndUserWiseCount.onFailure("No Internet Connection");
        }
    }

    /**
     * Leave totals through the leave listener; non-1 bodies only log.
     */
    public void dcrLeaveTotalCount(Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class).
                    GetDCRLeaveTotalAppliedCount(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context))
                    .enqueue(new Callback<APIResponse>() {
                        @Override
                        public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                            APIResponse apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                totalCountAndUserWiseCountForLeave.onSuccess(apiResponse);
                            } else {
                                LOG_TRACER.d("parm failure GetDCRATotalAppliedCount>>>> " + apiResponse);
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse> call, Throwable t) {
                            totalCountAndUserWiseCountForLeave.onFailure("Network error, try again.");
                            LOG_TRACER.d("parm failure GetDCRATotalAppliedCount   " + t);
                        }
                    });
        } else {
            totalCountAndUserWiseCountForLeave.onFailure("No Internet Connection");
        }
    }

    /**
     * Leave delete totals, same handling.
     */
    public void dcrLeaveDeleteTotalCount(Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class).
                    GetDCRLeaveDeleteTotalAppliedCount(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context))
                    .enqueue(new Callback<APIResponse>() {
                        @Override
                        public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                            APIResponse apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                totalCountAndUserWiseCountForLeave.onSuccess(apiResponse);
                            } else {
                                LOG_TRACER.d("parm failure GetDCRATotalAppliedCount>>>> " + apiResponse);
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse> call, Throwable t) {
                            totalCountAndUserWiseCountForLeave.onFailure("Network error, try again.");
                            LOG_TRACER.d("parm failure GetDCRATotalAppliedCount   " + t);
                        }
                    });
        } else {
            totalCountAndUserWiseCountForLeave.onFailure("No Internet Connection");
        }
    }


    /**
     * Secondary sales totals through the shared count listener.
     */
    public void getSecondarySalesTotalCount(Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {

            // The service call is declared with a raw APIResponse, so the typed callback is cast to fit it
            RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class).
                    GetSecondarySalesTotalAppliedCount(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getRegionCode(context))
                    .enqueue((Callback<APIResponse>) (Callback) new Callback<APIResponse<User>>() {
                        @Override
                        public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                            APIResponse<User> apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                totalCountAndUserWiseCount.onSuccess(apiResponse);
                            } else {
                                LOG_TRACER.d("parm failure getDCRUserWiseAppliedCount>>>> " + apiResponse);
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                            totalCountAndUserWiseCount.onFailure(t.getMessage());
                            LOG_TRACER.d("parm failure getDCRUserWiseAppliedCount>>>> " + t);
                        }
                    });
        } else {
            totalCountAndUserWiseCount.onFailure("No Internet Connection");
        }
    }


    /**
     * User-wise applied counts; the typed reply goes to the count listener.
     */
    public void dcrUserWiseCount(Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {

            RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class).
                    GetDCRUserWiseAppliedCount(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context))
                    .enqueue(new Callback<APIResponse<User>>() {
                        @Override
                        public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                            APIResponse<User> apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                totalCountAndUserWiseCount.onSuccess(apiResponse);
                            } else {
                                LOG_TRACER.d("parm failure getDCRUserWiseAppliedCount>>>> " + apiResponse);
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                            totalCountAndUserWiseCount.onFailure(t.getMessage());
                            LOG_TRACER.d("parm failure getDCRUserWiseAppliedCount>>>> " + t);
                        }
                    });
        } else {
            totalCountAndUserWiseCount.onFailure("No Internet Connection");
        }
    }

    /**
     * User-wise unapproved counts, same handling.
     */
    public void deleteDcrUserWiseCount(Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class).
                    GetDeleteDCRUserWiseUnApprovedCount(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context))
                    .enqueue(new Callback<APIResponse<User>>() {
                        @Override
                        public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                            APIResponse<User> apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                totalCountAndUserWiseCount.onSuccess(apiResponse);
                            } else {
                                LOG_TRACER.d("parm failure getDCRUserWiseAppliedCount>>>> " + apiResponse);
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                            totalCountAndUserWiseCount.onFailure(t.getMessage());
                            LOG_TRACER.d("parm failure getDCRUserWiseAppliedCount>>>> " + t);
                        }
                    });
        } else {
            totalCountAndUserWiseCount.onFailure("No Internet Connection");
        }
    }

    /**
     * User-wise leave counts through the leave listener.
     */
    public void dcrLeaveUserWiseCount(Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class).
                    GetDCRLeaveUserWiseAppliedCount(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context))
                    .enqueue(new Callback<APIResponse<User>>() {
                        @Override
                        public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                            APIResponse<User> apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                totalCountAndUserWiseCountForLeave.onSuccess(apiResponse);
                            } else {
                                LOG_TRACER.d("parm failure getDCRUserWiseAppliedCount>>>> " + apiResponse);
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                            totalCountAndUserWiseCountForLeave.onFailure(t.getMessage());
                            LOG_TRACER.d("parm failure getDCRUserWiseAppliedCount>>>> " + t);
                        }
                    });
        } else {
            totalCountAndUserWiseCountForLeave.onFailure("No Internet Connection");
        }
    }

    /**
     * User-wise leave delete counts, same handling.
     */
    public void dcrDeleteLeaveUserWiseCount(Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {

            RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class).
                    GetDeleteDCRLeaveUserWiseAppliedCount(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context))
                    .enqueue(new Callback<APIResponse<User>>() {
                        @Override
                        public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                            APIResponse<User> apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                totalCountAndUserWiseCountForLeave.onSuccess(apiResponse);
                            } else {
                                LOG_TRACER.d("parm failure getDCRUserWiseAppliedCount>>>> " + apiResponse);
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                            totalCountAndUserWiseCountForLeave.onFailure(t.getMessage());
                            LOG_TRACER.d("parm failure getDCRUserWiseAppliedCount>>>> " + t);
                        }
                    });
        } else {
            totalCountAndUserWiseCountForLeave.onFailure("No Internet Connection");
        }
    }


    /**
     * Paged search of user-wise counts; pageIndex and search go to the server as given.
     */
    public void dcrSearchUserWiseCount(Context context, int pageIndex, String search) {
        if (NetworkUtils.isNetworkAvailable(context)) {

            RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class).
                    getSearchDCRUserWiseAppliedCount(PreferenceUtils.getCompanyCode(context), pageIndex, search, PreferenceUtils.getUserCode(context))
                    .enqueue(new Callback<APIResponse<User>>() {
                        @Override
                        public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                            APIResponse<User> apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                totalCountAndUserWiseCount.onSuccess(apiResponse);
                            } else {
                                LOG_TRACER.d("param failure getSearchDCRUserWiseAppliedCount>>>> " + apiResponse);
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                            totalCountAndUserWiseCount.onFailure("Network error, try again.");
                            LOG_TRACER.d("param failure getSearchDCRUserWiseAppliedCount>>>> " + t);
                        }
                    });
        } else {
            totalCountAndUserWiseCount.onFailure("No Internet Connection");
        }
    }


    /**
     * Paged user search; only the result list reaches getUserSearchData.
     */
    public void userSearchUserWisedata(Context context, int pageIndex, String search) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class).
                    getSearchDCRUserWise(PreferenceUtils.getCompanyCode(context), pageIndex, search, PreferenceUtils.getUserCode(context))
                    .enqueue(new Callback<APIResponse<User>>() {
                        @Override
                        public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                            APIResponse<User> apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                getUserSearchData.GetUserSearchDataOnSuccess(apiResponse.getResult());
                            } else {
                                LOG_TRACER.d("param failure getSearchDCRUserWiseAppliedCount>>>> " + apiResponse);
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                            getUserSearchData.GetUserSearchDataOnFailure("Network error, try again.");
                            LOG_TRACER.d("param failure getSearchDCRUserWiseAppliedCount>>>> " + t);
                        }
                    });
        } else {
            getUserSearchData.GetUserSearchDataOnFailure("No Internet Connection");
        }
    }


    /**
     * Paged search for the delete view.
     */
    public void deleteDcrSearchUserWiseCount(Context context, int pageIndex, String search) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class).
                    getSearchDCRUserWiseAppliedCountForDelete(PreferenceUtils.getCompanyCode(context), pageIndex, search, PreferenceUtils.getUserCode(context))
                    .enqueue(new Callback<APIResponse<User>>() {
                        @Override
                        public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                            APIResponse<User> apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                totalCountAndUserWiseCount.onSuccess(apiResponse);
                            } else {
                                LOG_TRACER.d("param failure getSearchDCRUserWiseAppliedCount>>>> " + apiResponse);
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                            totalCountAndUserWiseCount.onFailure("Network error, try again.");
                            LOG_TRACER.d("param failure getSearchDCRUserWiseAppliedCount>>>> " + t);
                        }
                    });
        } else {
            totalCountAndUserWiseCount.onFailure("No Internet Connection");
        }
    }

    /**
     * Paged leave search through the leave listener.
     */
    public void dcrLeaveSearchUserWiseCount(Context context, int pageIndex, String search) {
        if (NetworkUtils.isNetworkAvailable(context)) {

            RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class).
                    getSearchDCRLeaveUserWiseAppliedCount(PreferenceUtils.getCompanyCode(context), pageIndex, search, PreferenceUtils.getUserCode(context))
                    .enqueue(new Callback<APIResponse<User>>() {
                        @Override
                        public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                            APIResponse<User> apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                totalCountAndUserWiseCountForLeave.onSuccess(apiResponse);
                            } else {
                                LOG_TRACER.d("param failure getSearchDCRUserWiseAppliedCount>>>> " + apiResponse);
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                            totalCountAndUserWiseCountForLeave.onFailure("Network error, try again.");
                            LOG_TRACER.d("param failure getSearchDCRUserWiseAppliedCount>>>> " + t);
                        }
                    });
        } else {
            totalCountAndUserWiseCountForLeave.onFailure("No Internet Connection");
        }
    }

    /**
     * Paged leave search for the delete view.
     */
    public void dcrLeaveSearchUserWiseCountForDelete(Context context, int pageIndex, String search) {
        if (NetworkUtils.isNetworkAvailable(context)) {

            RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class).
                    getSearchDCRLeaveUserWiseAppliedCountForDelete(PreferenceUtils.getCompanyCode(context), pageIndex, search, PreferenceUtils.getUserCode(context))
                    .enqueue(new Callback<APIResponse<User>>() {
                        @Override
                        public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                            APIResponse<User> apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                totalCountAndUserWiseCountForLeave.onSuccess(apiResponse);
                            } else {
                                LOG_TRACER.d("param failure getSearchDCRUserWiseAppliedCount>>>> " + apiResponse);
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                            totalCountAndUserWiseCountForLeave.onFailure("Network error, try again.");
                            LOG_TRACER.d("param failure getSearchDCRUserWiseAppliedCount>>>> " + t);
                        }
                    });
        } else {
            totalCountAndUserWiseCountForLeave.onFailure("No Internet Connection");
        }
    }

    /**
     * Must be set before either leave month-wise call.
     */
    public void setDCRLeaveMonthWisePendingCount(DCRHeaderRepository.GetDCRLeaveMonthWisePendingCount getDCRLeaveMonthWisePendingCount) {
        this.getDCRLeaveMonthWisePendingCount = getDCRLeaveMonthWisePendingCount;
    }

    // Only the first two arguments are sent to the service; the network check uses the stored context
    public void callDCRLeaveMonthWisePendingCountService(String company_code, String region_code, String user_code) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            retrofit = RetrofitAPIBuilder.getInstance();
            retrofit.create(DCRHeaderService.class).getDCRLeaveMonthWiseCount(company_code, region_code).enqueue(new Callback<APIResponse<DCRHeader>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRHeader>> call, Response<APIResponse<DCRHeader>> response) {
                    APIResponse<DCRHeader> daosObject = response.body();

                    if (daosObject != null && daosObject.getStatus() == 1) {
                        List<DCRHeader> dcrLeaveMonthWisePendingCountList = daosObject.getResult();

                        getDCRLeaveMonthWisePendingCount.onDCRLeaveMonthWisePendingCountSuccessCB(dcrLeaveMonthWisePendingCountList);
                    } else {
                        getDCRLeaveMonthWisePendingCount.onDCRLeaveMonthWisePendingCountFailureCB("Error occured ..");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DCRHeader>> call, Throwable t) {
                    getDCRLeaveMonthWisePendingCount.onDCRLeaveMonthWisePendingCountFailureCB(t.getMessage());
                }
            });

        } else {
            getDCRLeaveMonthWisePendingCount.onDCRLeaveMonthWisePendingCountFailureCB("No Internet Connection");
        }

    }

    /**
     * Sends only companyCode and userCode; the third argument is not part of the request.
     */
    public void callDeleteDCRLeaveMonthWisePendingCountService(String companyCode, String userCode, String MonthWisePendingCount) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            getDCRLeaveMonthWisePendingCount.onDCRLeaveMonthWisePendingCountFailureCB("No Internet Connection");
            return;
        }
        retrofit = RetrofitAPIBuilder.getInstance();
        DCRHeaderService service = retrofit.create(DCRHeaderService.class);
        Call<APIResponse<DCRHeader>> call = service.getDeleteDCRLeaveMonthWiseCount(companyCode, userCode);
        call.enqueue(new Callback<APIResponse<DCRHeader>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRHeader>> call, Response<APIResponse<DCRHeader>> response) {
                if (response.body() == null || response.body().getStatus() != 1) {
                    getDCRLeaveMonthWisePendingCount.onDCRLeaveMonthWisePendingCountFailureCB("Error occured ..");
                    return;
                }
                List<DCRHeader> dCRHeaderList = response.body().getResult();
                getDCRLeaveMonthWisePendingCount.onDCRLeaveMonthWisePendingCountSuccessCB(dCRHeaderList);
            }

            @Override
            public void onFailure(Call<APIResponse<DCRHeader>> call, Throwable t) {
                getDCRLeaveMonthWisePendingCount.onDCRLeaveMonthWisePendingCountFailureCB(t.getMessage());
            }
        });

    }

    /**
     * Must be set before either month-wise call.
     */
    public void setMonthWisePendingCount(DCRHeaderRepository.getMonthWisePendingCount monthWisePendingCount) {
        getMonthWisePendingCount = monthWisePendingCount;
    }


    /**
     * Sends company, user and month-year id; a null body or non-1 status reports a fixed text.
     */
    public void callMonthWisePendingCountService(String CompanyCode, String UserCode, String MonthyearId) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            getMonthWisePendingCount.onMonthWisePendingCountFailureCB("No Internet Connection");
            return;
        }

        retrofit = RetrofitAPIBuilder.getInstance();
        DCRHeaderService service = retrofit.create(DCRHeaderService.class);
        Call<APIResponse<DCRHeader>> call = service.getDCRMonthWiseCount(CompanyCode, UserCode, MonthyearId);
        call.enqueue(new Callback<APIResponse<DCRHeader>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRHeader>> call, Response<APIResponse<DCRHeader>> response) {
                if (response.body() == null || response.body().getStatus() != 1) {
                    getMonthWisePendingCount.onMonthWisePendingCountFailureCB("Error occured ..");
                    return;
                }
                List<DCRHeader> dCRHeaderList = response.body().getResult();
                getMonthWisePendingCount.onMonthWisePendingCountSuccessCB(dCRHeaderList);
            }

            @Override
            public void onFailure(Call<APIResponse<DCRHeader>> call, Throwable t) {
                getMonthWisePendingCount.onMonthWisePendingCountFailureCB(t.getMessage());
            }
        });

    }

    /**
     * Delete-view twin of callMonthWisePendingCountService.
     */
    public void callMonthWisePendingCountServiceForDeleteDcr(String CompanyCode, String UserCode, String MonthyearId) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            getMonthWisePendingCount.onMonthWisePendingCountFailureCB("No Internet Connection");
            return;
        }

        retrofit = RetrofitAPIBuilder.getInstance();
        DCRHeaderService service = retrofit.create(DCRHeaderService.class);
        Call<APIResponse<DCRHeader>> call = service.getDeleteDCRMonthWiseCount(CompanyCode, UserCode, MonthyearId);
        call.enqueue(new Callback<APIResponse<DCRHeader>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRHeader>> call, Response<APIResponse<DCRHeader>> response) {
                if (response.body() == null || response.body().getStatus() != 1) {
                    getMonthWisePendingCount.onMonthWisePendingCountFailureCB("Error occured ..");
                    return;
                }
                List<DCRHeader> dCRHeaderList = response.body().getResult();
                getMonthWisePendingCount.onMonthWisePendingCountSuccessCB(dCRHeaderList);
            }

            @Override
            public void onFailure(Call<APIResponse<DCRHeader>> call, Throwable t) {
                getMonthWisePendingCount.onMonthWisePendingCountFailureCB(t.getMessage());
            }
        });

    }

    /**
     * Headers for the date and flag whose status is not 2. The flag is bound as text.
     */
    public List<DCRHeader> getDCRHeaderListWithDate(String selectedDate, int Flag) {
        Cursor cursor = null;
        List<DCRHeader> dcrHeaderList = new ArrayList<>();
        DCRHeader dcrHeader;
        try {
            DBConnectionOpen();
            String query = "select DCR_Status,DCR_Id,Flag from tran_dcr_master " +
                    "where Dcr_Actual_Date = ? AND DCR_Status <> 2 AND Flag=?";
            cursor = database.rawQuery(query, new String[]{String.valueOf(selectedDate), String.valueOf(Flag)});

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    dcrHeader = new DCRHeader();
                    dcrHeader.setDCRStatus(cursor.getInt(cursor.getColumnIndex("DCR_Status")));
                    dcrHeader.setDCR_Id(cursor.getInt(cursor.getColumnIndex("DCR_Id")));
                    dcrHeader.setFlag(cursor.getInt(cursor.getColumnIndex("Flag")));
                    dcrHeaderList.add(dcrHeader);
                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
            Logger.e("" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DBConnectionClose();
        }
        return dcrHeaderList;
    }


    /**
     * Defaults to status 99 and id 0 when the date has no row or the query throws; otherwise the
     * first row's values.
     */
    public DCRHeader getDcrStatusWithDcrDate(String selectedDate) {
        DCRHeader dcrHeader = new DCRHeader();
        dcrHeader.setDCRStatus(99);
        dcrHeader.setDCR_Id(0);

        try {
            DBConnectionOpen();
            String query = "select DCR_Status,DCR_Id from tran_dcr_master where Dcr_Actual_Date = ?";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(selectedDate)});

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                dcrHeader.setDCRStatus(cursor.getInt(cursor.getColumnIndex("DCR_Status")));
                dcrHeader.setDCR_Id(cursor.getInt(cursor.getColumnIndex("DCR_Id")));
                cursor.close();
            }
            cursor.close();
        } catch (Exception ex) {
            Logger.e("" + ex.getMessage());
        } finally {
            DBConnectionClose();
        }
        return dcrHeader;

    }

    /**
     * Fetches upload error messages for the stored company and user. A non-success body reaches
     * onSuccess with null.
     */
    public void UploadValidation() {
        RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class).getUploadErrorMessages(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context)).enqueue(new Callback<APIResponse<UploadValidationModel>>() {
            @Override
            public void onResponse(Call<APIResponse<UploadValidationModel>> call, Response<APIResponse<UploadValidationModel>> response) {
                APIResponse<UploadValidationModel> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    ArrayList<UploadValidationModel> data = (ArrayList<UploadValidationModel>) apiResponse.getResult();
                    getUploadError.onSuccess(data);
                } else {
                    getUploadError.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Call<APIResponse<UploadValidationModel>> call, Throwable t) {
                getUploadError.onFailure("Something went wrong, Please try again later.");
            }
        });
    }

    public void SetGetUserSearchData(GetUserSearchData _getUserSearchData) {
        getUserSearchData = _getUserSearchData;
    }

    public void SetUploadError(GetUploadError _getUploadError) {
        getUploadError = _getUploadError;
    }


    /**
     * Status of the date's flag 1 row; 99 when there is no row, because getInt on an empty cursor
     * throws and the catch keeps the default.
     */
    public int getSelectedDateStatus(String DCRDate) {

        String query = "select" +
                " DCR_Status from tran_dcr_master " +
                "where Dcr_Actual_Date = ? and  Flag= " + 1 + " ";
        int status = 99;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(DCRDate)});
            cursor.moveToFirst();
            status = cursor.getInt(cursor.getColumnIndex("DCR_Status"));
            cursor.close();
        } catch (Throwable throwable) {
            Log.d("error", throwable.getMessage());
        } finally {
            DBConnectionClose();
        }
        return status;
    }

    /**
     * Reports every accompanist row of the DCR, times included, through getDCRAccompanistCB.
     */
    public void GetAccompanistStartEndTime(int DCRId, String AccompanistUserCode) {
        String query = "SELECT * from tran_DCR_Accompanist WHERE DCR_Id = " + DCRId;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, null);
            List<DCRAccompanist> dcrAccompanistList = GetDCRAccompanistFromCursor(cursor);
            cursor.close();
            getDCRAccompanistCB.getDCRAccompanistSuccessCB(dcrAccompanistList);
        } catch (Throwable throwable) {
            getDCRAccompanistCB.getDCRAccompanistFailureCB(throwable.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    public void updateDistanceForTravelPlace(int travelId){

        // Sets one leg's distance to 0 by DCR_Travel_Id; Travelled_KMS in the header is not
        // recomputed here.
        String query = "UPDATE tran_dcr_travelled_places set Distance = 0 where DCR_Travel_Id = '"+ travelId +"' ";
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, null);
            // reading the cursor runs the update
            GetDCRTravelledPlacesFromCursor(cursor);
            cursor.close();
        } catch (Throwable throwable) {
            // errors are ignored
        } finally {
            DBConnectionClose();
        }

    }


    /**
     * CREATE TABLE IF NOT EXISTS, so running it against an existing table leaves its columns as
     * they are.
     */
    public static String CreateDCRAccompanist() {
        String createDCRAccompanist = "CREATE TABLE IF NOT EXISTS tran_DCR_Accompanist"
                + "(DCR_Accompanist_Id INTEGER PRIMARY KEY AUTOINCREMENT, DCR_Id INTEGER, Acc_Region_Code TEXT,"
                + "Acc_User_Code TEXT,Acc_User_Name TEXT,Acc_user_Type_Name TEXT,Is_Only_For_Doctor INTEGER ,"
                + "Acc_Start_Time TEXT, Acc_End_Time TEXT,DCR_Code TEXT )";
        return createDCRAccompanist;
    }

    /**
     * Status and flag are declared TEXT; the comparisons above work because SQLite converts
     * between the text and the numbers used in the SQL.
     */
    public static String CreateDCRMaster() {
        String createDCRMasterTable = "CREATE TABLE IF NOT EXISTS tran_DCR_Master"
                + "(DCR_Id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "DCR_Actual_Date TEXT,"
                + "DCR_Entered_Date TEXT,"
                + "DCR_Status TEXT,Flag TEXT,Place_Worked TEXT,Category_Id INT,Category_Name TEXT,"
                + "Travelled_KMS FLOAT,CP_Name TEXT, "
                + "CP_Code TEXT," + "CP_Id INTEGER,"
                + "Start_Time TEXT,"
                + "End_Time TEXT,Approved_By TEXT,Approved_Date TEXT,Unapprove_reason TEXT, "
                + "Leave_Type_Id INTEGER,"
                + "Leave_Type_Code TEXT,"
                + "Region_code TEXT,Lattitude TEXT,Longitude TEXT,Activity_Count FLOAT, Reason TEXT,"
                + "DCR_Code TEXT)";
        return createDCRMasterTable;
    }

    /**
     * Same columns as the master table, so staged rows copy across field by field.
     */
    public static String CreateDCRMasterTemp() {
        String createDCRMasterTemp = "CREATE TABLE IF NOT EXISTS tran_DCR_Master_Temp"
                + "(DCR_Id INTEGER PRIMARY KEY AUTOINCREMENT,DCR_Actual_Date TEXT,DCR_Entered_Date TEXT,DCR_Status TEXT,Flag TEXT,Place_Worked TEXT,Category_Id INT,Category_Name TEXT,"
                + "Travelled_KMS FLOAT,CP_Name TEXT, CP_Code TEXT,CP_Id INTEGER,Start_Time TEXT,End_Time TEXT,Approved_By TEXT,Approved_Date TEXT,Unapprove_reason TEXT, Leave_Type_Id INTEGER,Leave_Type_Code TEXT,"
                + "Region_code TEXT,Lattitude TEXT,Longitude TEXT,Activity_Count FLOAT, Reason TEXT,DCR_Code TEXT)";

        return createDCRMasterTemp;
    }

    /**
     * Column names match those written by the travelled-place inserts, flag in lower case.
     */
    public static String CreateDCRTravelledPlaces()
    {
        String createDCRTravelledPlacesTable = "CREATE TABLE IF NOT EXISTS tran_DCR_Travelled_Places"
                + "(DCR_Travel_Id INTEGER PRIMARY KEY AUTOINCREMENT,DCR_Id INTEGER,From_Place TEXT,"
                + "To_Place TEXT,Travel_Mode TEXT,Distance FLOAT,SFC_Category_Name TEXT,Distance_Fare_Code TEXT,SFC_Version INTEGER,"
                + "Route_Way TEXT,flag INTEGER, DCR_Code TEXT, Is_Circular_Route_Complete INT ) ";

        return createDCRTravelledPlacesTable;
    }




}
