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

//*************** DATA FOR DCR HEADER **************************

public class DCRHeaderRepository {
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
    public static final String TABLE_DCR_MASTER="tran_DCR_Master";
    public static final String TABLE_DCR_MASTER_TEMP="tran_DCR_Master_Temp";
    public static final String TABLE_DCR_ATTENDANCE="tran_DCR_Attendance_Activity";
    public static final String ACTIVITY_COUNT="Activity_Count";
    public static final String IS_CUSTOMER_DATA_INHERITED="Is_Customer_Data_Inherited";
    /**
     * SQLite column names ignore case, so this names the same column as EMPLOYEE_NAME in any table
     * that has it.
     */
    public static final String DCR_ACCOMPANIST_EMPLOYEE_NAME="Employee_Name";
    public static final String DISTANCE_FARE_CODE="Distance_Fare_Code";


    //***************** DATA FOR ACCOMPANIST *********************************
    public static final String USER_NAME="User_Name";
    public static final String USER_TYPE_NAME="User_Type_Name";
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
     * Same column as FLAG, since SQLite identifiers ignore case.
     */
    public static final String TRAVEL_FLAG = "flag";
    public static final String PUNCH_START_TIME="Punch_Start_Time";
    public static final String PUNCH_END_TIME="Punch_End_Time";
    public static final String DCR_ENTRY_END_TIME = "Dcr_Entry_End_Time";

    //**********************DATA FOR LEAVE TYPE ONLINE *****************************
    public static final String LEAVE_TYPE_NAME="Leave_Type_Name";

    //******************************For ACTIVITY**************************************************
    private static final String ACTIVITY_CODE="Activity_Code";
    private static final String PROJECT_CODE="Project_Code";

    public static final String COVID_ZONE="Covid_Zone";


    //*************** DATA FOR DCR HEADER **************************
    public static final String DCR_ENTRY_START_TIME="Dcr_Entry_Start_Time";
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
    public static final String IS_TP_FROZEN_DATA = "Is_TP_Frozen_Data";

    public static final String ORDER_COUNT = "Order_Count";

    private SQLiteDatabase database = null;
    private DatabaseHandler dbHandler = null;
    private Context context;
    String circularRoutePrivilege;
    String intermediateRoutePrivilege;
    String sfcValidationPrivValue;
    private Retrofit retrofit;
    private int USER_ROLE = 0;
    boolean ifCircularRouteApplicable = false;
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


    public interface GetUserSearchData {
        void GetUserSearchDataOnSuccess(List<User> userSearchData);

        void GetUserSearchDataOnFailure(String exception);
    }


    public interface  GetUploadError {
        void onSuccess(List<UploadValidationModel> uploadErrorList);
        void onFailure(String exception);
    }


    public interface getMonthWisePendingCount {
        void onMonthWisePendingCountSuccessCB(List<DCRHeader> eventsLists);

        void onMonthWisePendingCountFailureCB(String exception);
    }

    public interface GetDCRLeaveTotalCountAndUserWiseCount {
        void onSuccess(APIResponse response);

        void onFailure(String exception);
    }

    public interface GetDCRLeaveMonthWisePendingCount {
        void onDCRLeaveMonthWisePendingCountSuccessCB(List<DCRHeader> eventsLists);

        void onDCRLeaveMonthWisePendingCountFailureCB(String exception);
    }

    public interface UpdateDCRLockStatus {
        void onSuccess(String updateDCRLockStatusResponse);

        void onFailure(String exception);
    }

    public interface GetDCRLockActivityReleaseHistory {
        void onSuccess(List<DCRLockRelease> dcrLockActivityReleaseList);

        void onFailure(String exception);
    }

    public interface UpdateTPUnfreezeList {
        void onSuccess(String response);

        void onFailure(String exception);
    }

    public interface GetTPUnfreezeList  {
        void onSuccess(List<DCRLockRelease> dcrTPUnfreezeResponse);

        void onFailure(String exception);
    }

    public interface UpdateActivityLockList {
        void onSuccess(String response);

        void onFailure(String exception);
    }

    public interface GetActivityLockedList  {
        void onSuccess(List<DCRLockRelease> activityLockedListResponse);

        void onFailure(String exception);
    }

    public interface GetLockedDCRListPerUser  {
        void onSuccess(List<DCRLockRelease> lockedDCRListPerUserResponse);

        void onFailure(String exception);
    }

    public interface GetDCRATotalCountAndUserWiseCount  {
        void onSuccess(APIResponse response);
        void onFailure(String exception);
    }

    public interface GetDCRLeaveTypeOnlineCB{
        void getDCRLeaveTypeOnlineSuccessCB(List<DCRLeaveTypeOnline> dcrLeaveTypeOnlineList);
        void getDCRLeaveTypeOnlineFailureCB(String exception);
    }
    private GetDCRLeaveTypeOnlineCB getDCRLeaveTypeOnlineCB;

    public interface GetDeleteDCRCB{
        void getDeleteDCRSuccessCB(int deletedActivityId);
        void getDeleteDCRFailureCB(String exception);
    }
    private GetDeleteDCRCB getDeleteDCRCB;

    public interface GetDCRIdCB {
        void getDCRIdSuccessCB(int dcrId);
        void getDCRIdFailureCB(String exception);
    }
    private GetDCRIdCB getDCRIdCB;

    public interface GetTPAccompanistCB{
        void getTPAccompanistSuccessCB(List<TPAccompanist> accompanistList);
        void getTPAccompanistFailureCB(String exception);
    }
    private GetTPAccompanistCB getTPAccompanistCB;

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

    public interface GetDCRTravelledPlacesCB{
        void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> dcrTravelledPlacesList);
        void getDCRTravelledPlacesFailureCB(String exception);
    }
    private GetDCRTravelledPlacesCB getDCRTravelledPlacesCB;

    public interface GetDCRHeaderCB{
        void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaderList);
        void getDCRHeaderFailureCB(String exception);
    }
    private GetDCRHeaderCB getDCRHeaderCB;

    public interface InsertOrUpdateDCRHeaderCB{
        void getDCRInsertOrUpDateDCRHeaderSuccessCB(int dcrId);
        void getDCRInsertOrUpDateDCRHeaderFailureCB(String exception);
    }
    private InsertOrUpdateDCRHeaderCB insertOrUpdateDCRHeaderCB;

    public interface InsertTPHeaderListener  {
        void onSuccess(boolean isInsertSuccess);

        void onFailure(String exception);
    }
    private InsertTPHeaderListener insertTPHeaderListener;

    public interface InsertTPHeaderToDCRHeaderListener  {
        void onSuccess();

        void onFailure(String exception);
    }
    private InsertTPHeaderToDCRHeaderListener insertTPHeaderToDCRHeaderListener;
//*********************CONSTRUCTOR *****************************

    public DCRHeaderRepository(Context context1){
        // The role is read once here, so a role change in preferences is not seen by an existing
        // instance.
        context = context1;
        dbHandler = new DatabaseHandler(context);
        USER_ROLE = PreferenceUtils.getRole(context);
    }
    private static final LogTracer LOG_TRACER = LogTracer.instance(DCRHeaderRepository.class);


//***************OPEN CONNECTION ************************

public void  DBConnectionOpen(){
    // Every public method opens and closes around its own work. The field is shared, so nested
    // calls replace the handle the outer call opened.
    database = dbHandler.getWritableDatabase();
}

//***************CLOSE CONNECTION ************************

public void DBConnectionClose(){
    // Skips the close when the handle was already closed by a nested call.
    if (database.isOpen())
        database.close();
}

    //*********************GETTING DCR ID BY DCR CODE AND FLAG **********************************************
    public int GetDCRIdForUnapproveDCRInsert(String DCR_Code,int flag) {
        // The code is bound as a parameter, but the int flag is written straight into the SQL
        // text.
        String get_Dcr_id_Query = "SELECT DCR_Id FROM " + TABLE_DCR_MASTER + " WHERE "+DCR_CODE+"=?"+
                " AND "+FLAG + " = " + flag;
        int dcrId = -1;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(get_Dcr_id_Query, new String[]{String.valueOf(DCR_Code)});
            dcrId = GetDCRIdFromCursor(cursor);
            cursor.close();

        } catch (Throwable throwable) {
            // failures fall back to the default id
        } finally {
            // The isOpen check keeps a failed open from throwing again in the finally block.
            if (database.isOpen()) {
                DBConnectionClose();
            }
        }
        return dcrId;
    }
    //*************************GETTING DCR ID *****************************************************

    public int GetDCRIdForPOBMigration(String DCR_Date,int flag) {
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
    String get_Dcr_id_Query = "SELECT DCR_Id FROM "+TABLE_DCR_MASTER+" WHERE DCR_Actual_Date=? AND Flag = " + flag;
    Log.d("DCR Id Select Query", get_Dcr_id_Query);
    try {
        DBConnectionOpen();
        Cursor cursor = database.rawQuery(get_Dcr_id_Query, new String[]{String.valueOf(DCR_Date)});
        int dcrId = GetDCRIdFromCursor(cursor);

            // When no header exists for the date and flag, the connection is closed first.
            // InsertDCRHeaderNewEntry then opens its own connection through the shared database
            // field and calls back into this method. The second pass finds the new row and reports
            // it through getDCRIdSuccessCB.
            if(dcrId == -1){
                DBConnectionClose();
                InsertDCRHeaderNewEntry(DCR_Date,flag);
            } else {
                getDCRIdCB.getDCRIdSuccessCB(dcrId);}
        cursor.close();

    } catch (Throwable throwable) {
        getDCRIdCB.getDCRIdFailureCB(throwable.getMessage());
    } finally {
        // After the insert path, the database field points at the connection the nested call
        // already closed, so this check skips a second close.
        if(database.isOpen()){
            DBConnectionClose();}
    }

}

/**
 * Returns every header id for the date across all flags. The list is empty when none match.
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
        // No isOpen check here, unlike the callback variant.
        DBConnectionClose();
    }

    return dcrIdList;


}
//***************************GETTING DCR ID BASED ON FLAG AND DCR DATE **************************

public int GetDCRIdBasedonDateandFlag(String dcrdate,int flag){
    String get_Dcr_id_Query = "SELECT DCR_Id FROM "+TABLE_DCR_MASTER+" WHERE DCR_Actual_Date=? AND "+
            FLAG+"=" + flag;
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



//******************************** GETTING DCR ID FROM HEADER TEMP BASED ON FLAG AND DCR DATE ************************

public int GetDCRIdBasedonDateandFlagFromHeaderTemp(String dcrdate,int flag){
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
     * Creates a header that holds only the actual date and flag. The entry start time is added
     * only when the geo-location privilege is set. It then reports the new id through the GetDCRId
     * callback.
     */
    public void InsertDCRHeaderNewEntry(String DCR_Actual_Date,int flag) {
        DCRHeader headerModel = new DCRHeader();
        headerModel.setDCR_Actual_Date(DCR_Actual_Date);
        headerModel.setFlag(flag);
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(context);
        String appGeolocationPrivilegeValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        // The comparison ignores case, so "yes" and "Yes" also stamp the start time. Any other
        // value leaves it unset.
        if(appGeolocationPrivilegeValue.equalsIgnoreCase("YES")) {
            String currentDateAndTime24Hrs = DateHelper.getCurrentDateAndTime24Hrs();
            headerModel.setDcr_Entry_Start_Time(currentDateAndTime24Hrs);
        }
        // The header must be inserted before GetDCRId runs. Otherwise GetDCRId would find no row
        // and call back into this method again.
        InsertDCRHeader(headerModel,true,false);
        GetDCRId(DCR_Actual_Date,flag);
}

/**
 * date is bound as a parameter. dcr_id is written into the SQL text.
 */
public  void upDatePunchStartTime(int dcr_id,String date,int event_Type){
    String query= "";
    Object[] bindArgs;
    // Only event type 2 also overwrites Start_Time with the punch time. Every other type sets
    // Punch_Start_Time alone.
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
 * Always writes the same value to both Punch_End_Time and End_Time.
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
     * Stamps the current 24-hour date and time, not a value passed in by the caller.
     */
    public void updateDcrEntryEndTime(int dcr_id) {
        String currentDateAndTime24Hrs = DateHelper.getCurrentDateAndTime24Hrs();
        // The timestamp is built into the SQL text rather than bound. This depends on DateHelper's
        // output never containing a quote.
        String query = "UPDATE "+ TABLE_DCR_MASTER+ " SET "+ DCR_ENTRY_END_TIME+" ='"+currentDateAndTime24Hrs+"' WHERE "+DCR_ID+" = "+dcr_id;
        try{
            DBConnectionOpen();
            database.execSQL(query);
        }finally {
            DBConnectionClose();
        }
    }

    /**
     * Counts as punched only when the column holds a non-empty string. In SQLite, NULL <> '' gives
     * NULL, which the WHERE clause treats as false. So a NULL column reads as not punched, the
     * same as ''.
     */
    public boolean isAlreadyPunchedStartTime(int dcr_id) {
        String query = "select * from "+ TABLE_DCR_MASTER+ " WHERE "+DCR_ID+"="+dcr_id+" AND "+
                PUNCH_START_TIME+" <> ''";
        boolean foundPunch = false;
        try{
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, null);
            // The cursor is closed only when rows were found.
            if(cursor!=null && cursor.getCount()>0) {
               foundPunch = true;
                cursor.close();
            }
        } finally {
            DBConnectionClose();
        }
        return foundPunch;
    }

    /**
     * Never returns null. When no row matches, or the punch time is empty, the returned header has
     * no start time set.
     */
    public DCRHeader getPunchedStartTime(int dcr_id) {
        DCRHeader dcrHeader = new DCRHeader();

        // Rows with DCR_Status -1 are excluded, so their punch time is never returned.
        String query = "select "+PUNCH_START_TIME+" from "+ TABLE_DCR_MASTER+ " WHERE "+DCR_ID+"="+dcr_id+" AND "+
                DCR_STATUS+" <> -1";

        try{
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, null);
            if(cursor!=null && cursor.getCount()>0) {
                cursor.moveToFirst();
                // If several rows share the id, the last non-empty punch time wins.
                do {
                    String punchStartTime = cursor.getString(cursor.getColumnIndex(PUNCH_START_TIME));

                    if(!TextUtils.isEmpty(punchStartTime) && !TextUtils.isEmpty(punchStartTime)) {
                        dcrHeader.setStart_Time(punchStartTime);
                    }
                }while(cursor.moveToNext());
            }
            // This runs without a null check, although the check above allows for a null cursor.
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return dcrHeader;
    }

    /**
     * Same rule as isAlreadyPunchedStartTime: NULL and '' both read as not punched.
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
                cursor.close();
            }
        } finally {
            DBConnectionClose();
        }
        return foundPunch;
    }

    /**
     * Same rule for Dcr_Entry_End_Time: NULL and '' both read as not entered.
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
                cursor.close();
            }
        } finally {
            DBConnectionClose();
        }
        return isEntered;
    }



}
