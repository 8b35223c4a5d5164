/*
 * Keeps a local SQLite copy of leave types, reads it back, and fetches leave data from the server
 * through Retrofit. Each database method opens a writable connection through DatabaseHandler and
 * closes it in a finally block, so calls do not share an open connection. GetLeaveTypes and the
 * three network methods return nothing. They deliver their results to the one GetLeaveTypeCB
 * registered with SetLeaveTypeCB, which must be set first because the field is called without a
 * null check. getLeaveCountDetailsBasedOn and GetLeaveTypeName return their values directly
 * instead.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvotec.hidoctor.API.service.LeaveTypeService;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.LeaveTypeModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LeaveTypeRepository {

    /**
     * Table and column names used by the create statement, the insert and the lookups below. The
     * SQL in GetLeaveTypes spells several of these names out literally, so a rename has to be made
     * there too.
     */
    public static final String TABLE_LEAVE_TYPE = "tran_Leave_Type";
    public static final String LEAVE_TYPE_ID = "Leave_Type_Id";
    public static final String LEAVE_TYPE_CODE = "Leave_Type_Code";
    public static final String LEAVE_TYPE_NAME = "Leave_Type_Name";
    public static final String EFFECTIVE_FROM = "Effective_From";
    public static final String EFFECTIVE_TO = "Effective_To";
    public static final String DCR_ID = "DCR_Id";



    /**
     * database stays null until DBConnectionOpen runs and is replaced on every open, so each
     * public method opens its own connection before touching it.
     */
    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    private int USER_ROLE = 0;
    private Retrofit retrofit;

    //Task Declare
    private GetLeaveTypeCB getLeaveTypeCB;

    //Context Declare
    private Context mContext;

    /**
     * The role is read from preferences once, at construction. The Context is kept for the network
     * check and for string resources used in error messages.
     */
    public LeaveTypeRepository(Context mContext) {
        this.dbHandler = new DatabaseHandler(mContext);
        USER_ROLE = PreferenceUtils.getRole(mContext);
        this.mContext = mContext;
    }

    /**
     * Leave_Type_Id is an INTEGER PRIMARY KEY, so SQLite fills it with the rowid whenever an
     * insert leaves it out, as LeaveTypeBulkInsert does.
     */
    public static String Create() {
        return " CREATE TABLE IF NOT EXISTS "+TABLE_LEAVE_TYPE+"("+LEAVE_TYPE_ID+" INTEGER PRIMARY KEY, "+LEAVE_TYPE_CODE+" TEXT, "+LEAVE_TYPE_NAME+" TEXT, "+EFFECTIVE_FROM+" TEXT,"+EFFECTIVE_TO+" TEXT)";
    }

    //Db Connection
    public void DBConnectionOpen() {
        database = this.dbHandler.getWritableDatabase();
    }

    /**
     * Must follow DBConnectionOpen, since database is null before the first open.
     */
    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    // Bulk Insert for Leave Types
    public void LeaveTypeBulkInsert(List<LeaveTypeModel> _mListLeaveType) {
        DBConnectionOpen();
        try {

            database.delete(TABLE_LEAVE_TYPE, null, null);

            // One ContentValues is reused for every row and reset with clear() before each leave
            // type is filled in.
            ContentValues cv = new ContentValues();
            for (LeaveTypeModel leaveType : _mListLeaveType) {
                cv.clear();
                cv.put(LEAVE_TYPE_CODE, leaveType.getLeave_Type_Code());
                cv.put(LEAVE_TYPE_NAME, leaveType.getLeave_Type_Name());
                cv.put(EFFECTIVE_FROM, leaveType.getEffective_From());
                cv.put(EFFECTIVE_TO, leaveType.getEffective_To());

                database.insert(TABLE_LEAVE_TYPE, null, cv);
            }

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Joins local leave types with mst_Leave_Master and keeps those whose effective range covers
     * the date, inclusive at both ends. DATE() compares only the day part, so a date equal to
     * Effective_To still matches. A date string SQLite cannot parse gives NULL, and then no row
     * matches. When isLOP is true every matching type is returned; when it is false, rows whose
     * Is_Lop is 1 are left out.
     */
    public void GetLeaveTypes(String region_code, String date,boolean isLOP) {
        String query;
        if(isLOP){
            query=" SELECT DISTINCT TLT.Leave_Type_Code,TLT.Leave_Type_Name,Mode, Consecutive_Leaves_Allowed,leave_confirmation_days,leave_Oncompletion," +
                    "No_of_days,Is_Lop FROM tran_Leave_Type TLT inner join mst_Leave_Master  MLM WHERE TLT.Leave_Type_Code=MLM.Leave_Type_Code " +
                    "AND DATE(TLT.Effective_From) <= DATE(?) AND DATE(TLT.Effective_To) >= DATE(?)";
        }
        else{
            query=" SELECT DISTINCT TLT.Leave_Type_Code,TLT.Leave_Type_Name,Mode,Consecutive_Leaves_Allowed, " +
                    "Consecutive_Leaves_Allowed,leave_confirmation_days,leave_Oncompletion,No_of_days,Is_Lop FROM tran_Leave_Type TLT inner join" +
                    " mst_Leave_Master  MLM WHERE TLT.Leave_Type_Code=MLM.Leave_Type_Code " +
                    "AND DATE(TLT.Effective_From) <= DATE(?) AND DATE(TLT.Effective_To) >= DATE(?) AND MLM.Is_Lop <> 1 ";
        }

        Log.d("LeaveMasterQuery", query);
        List<LeaveTypeModel> list = null;
        try {
            DBConnectionOpen();
            // The same date is bound twice, once for each placeholder.
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(date), String.valueOf(date)});
            list = getDetailsFromLeaveCategoryCursor(cursor);
            cursor.close();
            // Success carries the list even when it is empty. Any throwable raised here, including
            // one thrown inside the success callback, is reported through the failure callback
            // with its message.
            getLeaveTypeCB.getLeaveTypeSuccessCB(list);
        } catch (Throwable exe) {
            getLeaveTypeCB.getLeaveTypeFailureCB(exe.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Counts rows with this code whose effective range covers the date. The result starts at 1 and
     * is replaced only by the row count. So no match gives 0, two overlapping ranges for the code
     * give 2, and an error before the count leaves 1.
     */
    public  int getLeaveCountDetailsBasedOn(String leaveTypeCode, String date){
        int leaveMaxCount=1;
        String query =" SELECT  "+ LEAVE_TYPE_CODE +" FROM "+TABLE_LEAVE_TYPE+"  WHERE Leave_Type_Code=  ?  AND DATE(Effective_From) <= DATE(?) AND DATE(Effective_To) >= DATE(?) ";
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(leaveTypeCode), String.valueOf(date), String.valueOf(date)});
            if(cursor!=null){
                leaveMaxCount=cursor.getCount();
            }
            cursor.close();
        } catch (Throwable exe) {

        } finally {
            DBConnectionClose();
        }
        return leaveMaxCount;
    }

    /**
     * The argument is matched against Leave_Type_Code. The loop walks every matching row, so with
     * duplicates the name from the last row wins. null is returned when nothing matches or the
     * query throws.
     */
    public String GetLeaveTypeName(String leaveTypeName) {
        String val = null;
        String query = " SELECT "+LEAVE_TYPE_NAME+" FROM "+TABLE_LEAVE_TYPE+" WHERE Leave_Type_Code=?;";
        Log.d("LeaveMasterQuery", query);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(leaveTypeName)});
            cursor.moveToFirst();
            // The count check guards the do-while, which reads the current row before it advances.
            if (cursor.getCount() > 0) {
                do {
                    int tn = cursor.getColumnIndex(LEAVE_TYPE_NAME);
                    val = cursor.getString(tn);

                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Throwable ex) {
            Log.e("error---", ex.toString());
        } finally {
            DBConnectionClose();
        }
        return val;
    }


    /**
     * Maps each row of a GetLeaveTypes result to a LeaveTypeModel and returns an empty list when
     * the cursor has no rows. Column indexes are looked up by name once, before the loop, so both
     * query variants work as long as they expose these column names.
     */
    private List<LeaveTypeModel> getDetailsFromLeaveCategoryCursor(Cursor cursor) {
        List<LeaveTypeModel> _mListLeaveType = new ArrayList<>();
        if (cursor != null && !cursor.moveToFirst()) {
            return _mListLeaveType;
        }
        int LTC = cursor.getColumnIndex(LEAVE_TYPE_CODE);
        int LTN = cursor.getColumnIndex(LEAVE_TYPE_NAME);
        int mode = cursor.getColumnIndex("Mode");
        int CLA = cursor.getColumnIndex("Consecutive_Leaves_Allowed");
        int LCD = cursor.getColumnIndex("leave_confirmation_days");
        int LOC = cursor.getColumnIndex("leave_Oncompletion");
        int NOD = cursor.getColumnIndex("No_of_days");
        int isLop = cursor.getColumnIndex("Is_Lop");
        do {
            LeaveTypeModel leaveTypeModel = new LeaveTypeModel();
            leaveTypeModel.setLeave_Type_Code(cursor.getString(LTC));
            leaveTypeModel.setLeave_Type_Name(cursor.getString(LTN));
            leaveTypeModel.setMode(cursor.getInt(mode));
            leaveTypeModel.setConsecutive_Leaves_Allowed(cursor.getInt(CLA));
            leaveTypeModel.setLeave_confirmation_days(cursor.getString(LCD));
            leaveTypeModel.setLeave_Oncompletion(cursor.getString(LOC));
            leaveTypeModel.setNo_of_days(cursor.getInt(NOD));
            leaveTypeModel.setIs_Lop(cursor.getInt(isLop));
            _mListLeaveType.add(leaveTypeModel);

        } while (cursor.moveToNext());
        return _mListLeaveType;
    }

    /**
     * Without a network connection it fails at once with "No network". Otherwise a body with
     * status 1 passes its result list to the success callback. Any other status reports the status
     * and message, and a missing body or a transport failure each get their own failure text.
     */
    public void GetLeaveTypeFromAPI(String region_code, String date) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {

            LeaveTypeService leaveTypeService = RetrofitAPIBuilder.getInstance().create(LeaveTypeService.class);

            Call<APIResponse<LeaveTypeModel>> call = leaveTypeService.getLeaveType(region_code, date);
            // enqueue returns at once; the outcome arrives later in these callbacks, so the method
            // itself never sees it.
            call.enqueue(new Callback<APIResponse<LeaveTypeModel>>() {
                @Override
                public void onResponse(Call<APIResponse<LeaveTypeModel>> call, Response<APIResponse<LeaveTypeModel>> response) {
                    APIResponse<LeaveTypeModel> apiResponse = response.body();
                    if (apiResponse != null) {
                        if (apiResponse.getStatus() == 1) {
                            List<LeaveTypeModel> list = apiResponse.getResult();
                            getLeaveTypeCB.getLeaveTypeSuccessCB(list);
                        } else {
                            getLeaveTypeCB.getLeaveTypeFailureCB("status - "+apiResponse.getStatus()+", Message : "+apiResponse.getMessage());
                        }
                    } else {
                        getLeaveTypeCB.getLeaveTypeFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<LeaveTypeModel>> call, Throwable t) {
                    getLeaveTypeCB.getLeaveTypeFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else
            getLeaveTypeCB.getLeaveTypeFailureCB("No network");
    }

    /**
     * Fetches applied leave for the date range, flag, admin marker and DCR id exactly as passed.
     * No network check is made first. A missing body and a status other than 1 both end in the
     * same "No records found" failure.
     */
    public void getAppliedLeaveDetails(String From_date, String To_date,int Flag,int Is_admin,int DcRId) {

        LeaveTypeService leaveTypeService = RetrofitAPIBuilder.getInstance().create(LeaveTypeService.class);
        Call<APIResponse<LeaveTypeModel>> call=leaveTypeService.getAppliedDCRLeave(From_date,To_date,Flag,Is_admin,DcRId);
        call.enqueue(new Callback<APIResponse<LeaveTypeModel>>() {
            @Override
            public void onResponse(Call<APIResponse<LeaveTypeModel>> call, Response<APIResponse<LeaveTypeModel>> response) {
                APIResponse<LeaveTypeModel> responseData=response.body();
                if(responseData!=null&&responseData.getStatus()==1){
                    List<LeaveTypeModel> list=responseData.getResult();
                    getLeaveTypeCB.getLeaveTypeSuccessCB(list);
                }
                else{
                    getLeaveTypeCB.getLeaveTypeFailureCB("No records found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<LeaveTypeModel>> call, Throwable t) {
                getLeaveTypeCB.getLeaveTypeFailureCB(t.getMessage());
            }
        });

    }

    /**
     * Asks for one user's balance for a leave type and date range. Any non-null body counts as
     * success and its result is passed on without checking the status. A null body falls back to a
     * localized generic error string.
     */
    public void getUserLeaveBalanceDetails(String userCode, String leaveTypeCode, String fromDate, String toDate) {
       LeaveTypeService leaveService=RetrofitAPIBuilder.getInstance().create(LeaveTypeService.class);
        Call<APIResponse<LeaveTypeModel>> call=leaveService.getUserLeaveBalanceDetials(userCode,leaveTypeCode,fromDate,toDate);
        call.enqueue(new Callback<APIResponse<LeaveTypeModel>>() {
            @Override
            public void onResponse(Call<APIResponse<LeaveTypeModel>> call, Response<APIResponse<LeaveTypeModel>> response) {
                // Both the response and its body are checked, and either missing one gives the
                // same message.
                if(response!=null){
                    APIResponse<LeaveTypeModel> apiResponse=response.body();
                    if(apiResponse!=null){
                        getLeaveTypeCB.getLeaveTypeSuccessCB(apiResponse.getResult());
                    }
                    else{
                        getLeaveTypeCB.getLeaveTypeFailureCB(mContext.getResources().getString(R.string.erroroccured_please_tryagain));
                    }
                }
                else{
                    getLeaveTypeCB.getLeaveTypeFailureCB(mContext.getResources().getString(R.string.erroroccured_please_tryagain));
                }
            }

            @Override
            public void onFailure(Call<APIResponse<LeaveTypeModel>> call, Throwable t) {
                getLeaveTypeCB.getLeaveTypeFailureCB(t.getMessage());
            }
        });
    }

    /**
     * Replaces any earlier listener; results of calls still in flight go to whichever listener is
     * set when they complete.
     */
    public void SetLeaveTypeCB(GetLeaveTypeCB getLeaveTypeCB) {
        this.getLeaveTypeCB = getLeaveTypeCB;
    }

    /**
     * Each request reports through these two methods. Failures carry readable text; successes
     * carry the result list exactly as the query or server produced it.
     */
    public interface GetLeaveTypeCB {
        void getLeaveTypeFailureCB(String msg);
        void getLeaveTypeSuccessCB(List<LeaveTypeModel> listLeaveType);
    }
}
