package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;
import com.belvotec.hidoctor.API.service.TourPlannerService;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Local SQLite access to tran_TP_Header plus the network count calls for the tour planner. Results
 * are reported through the callback fields, not return values, so each callback must be set before
 * its method is called.
 */
public class TourPlannerRepository {

    private static final LogTracer LOG_TRACER = LogTracer.instance(TourPlannerRepository.class);
    public InsertOrUpdateTPHeaderCB mInsertOrUpdateTPHeaderCB;
    private GetTPHeaderCB getTPHeaderCB;
    private GetTPIdCB getTPIdCB;
    private SQLiteDatabase database = null;
    public GetTPTotalCountAndUserWiseCount totalCountAndUserWiseCount;
    private Retrofit retrofit;
    int cpSFCCount=2;

    private Context context;


    /**
     * Activity is an int, so concatenating it into the SQL cannot add quotes or clauses; only the
     * date is bound as a parameter.
     */
    public void getTPId(final String tpDate, final int activity) {
        String query = "SELECT TP_Id FROM tran_TP_Header" + " WHERE " + "TP_Date"
                + "=? AND Activity = " + activity;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{tpDate});
            int tpId = getTPIdFromCursor(cursor);
            // When no header exists for this date and activity, one is inserted and getTPId runs
            // again. The second lookup finds the new row, so getTPIdCB.getTPIdSuccessCB fires only
            // once, with the stored TP_Id. The database is closed first because insertTPHeader
            // opens and closes its own connection.
            if (tpId == -1) {
                DBConnectionClose();
                insertTPHeaderNewEntry(tpDate, activity);
            } else {
                getTPIdCB.getTPIdSuccessCB(tpId);
            }
            cursor.close();
        } catch (Throwable e) {
            getTPIdCB.getTPIdFailureCB(e.getMessage());
        } finally {
            if (database.isOpen())
                DBConnectionClose();
        }
    }

    /**
     * Returns -1 when the cursor is null or empty, otherwise the TP_Id of the first row. The
     * cursor is closed here only when it had rows.
     */
    public int getTPIdFromCursor(Cursor cursor) {
        int tpId = -1;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            tpId = cursor.getInt(cursor.getColumnIndex("TP_Id"));
            cursor.close();
        }
        return tpId;
    }

    /**
     * Only TP_Date and Activity are set; every other column is inserted with the bean's defaults.
     * mInsertOrUpdateTPHeaderCB fires for the insert before the follow-up lookup reports through
     * getTPIdCB.
     */
    public void insertTPHeaderNewEntry(String tpDate, int activity) {
        TPHeader tpHeader = new TPHeader();
        tpHeader.setTP_Date(tpDate);
        tpHeader.setActivity(activity);
        insertTPHeader(tpHeader, true, false);
        getTPId(tpDate, activity);
    }

    /**
     * With newEntry the callback receives the new row id, which SQLiteDatabase.insert returns as
     * -1 on failure. Otherwise it receives the number of rows updated for TP_Entry_Id. fromDB is
     * not read.
     */
    private void insertTPHeader(TPHeader tpHeader, boolean newEntry, boolean fromDB) {

        DBConnectionOpen();
        try {
            if (newEntry) {
                ContentValues cv = new ContentValues();
                cv.put("TP_Date", tpHeader.getTP_Date());
                cv.put("CP_Id", tpHeader.getCP_Id());
                cv.put("CP_Code", tpHeader.getCP_Code());
                cv.put("Category_Code", tpHeader.getCategory_Code());
                cv.put("Activity", tpHeader.getActivity());
                cv.put("Activity_Code", tpHeader.getActivity_Code());
                cv.put("TP_Day", tpHeader.getTP_Day());
                cv.put("Work_Place", tpHeader.getWork_Area());
                cv.put("Meeting_Place", tpHeader.getMeeting_Place());
                cv.put("Meeting_Time", tpHeader.getMeeting_Time());
                cv.put("UnApprove_Reason", tpHeader.getUnApprove_Reason());
                cv.put("TP_ApprovedBy", tpHeader.getTP_ApprovedBy());
                cv.put("Approved_Date", tpHeader.getApproved_Date());
                long rowInserted = database.insert("tran_TP_Header", null, cv);
                mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderSuccessCB(Integer.parseInt(String.valueOf(rowInserted)));
            } else {
                ContentValues cv = new ContentValues();
                int TPEntryId = tpHeader.getTP_Entry_Id();
                cv.put("TP_Date", tpHeader.getTP_Date());
                cv.put("CP_Id", tpHeader.getCP_Id());
                cv.put("CP_Code", tpHeader.getCP_Code());
                cv.put("Category_Code", tpHeader.getCategory_Code());
                cv.put("Activity", tpHeader.getActivity());
                cv.put("Activity_Code", tpHeader.getActivity_Code());
                cv.put("TP_Day", tpHeader.getTP_Day());
                cv.put("Work_Place", tpHeader.getWork_Area());
                cv.put("Meeting_Place", tpHeader.getMeeting_Place());
                cv.put("Meeting_Time", tpHeader.getMeeting_Time());
                cv.put("UnApprove_Reason", tpHeader.getUnApprove_Reason());
                cv.put("TP_ApprovedBy", tpHeader.getTP_ApprovedBy());
                cv.put("Approved_Date", tpHeader.getApproved_Date());
                long rowUpdated = database.update("tran_TP_Header", cv, "TP_Entry_Id=" + TPEntryId, null);
                // After every update, changeTheTPStatus is called with 3 for the same entry.
                changeTheTPStatus(TPEntryId, 3);
                mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderSuccessCB(Integer.parseInt(String.valueOf(rowUpdated)));
            }
        } finally {
            if (database.isOpen())
                DBConnectionClose();
        }
    }

    /**
     * Matches on date alone, whatever the activity, and takes the first row. Returns 0 when
     * nothing matches or any error is thrown.
     */
    public int getTP_Entry_Id(String tpDate) {
        int TPEntryId = 0;
        String query = "SELECT TP_Entry_Id FROM tran_TP_Header" + " WHERE " + "TP_Date" + "=?";
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            cursor = database.rawQuery(query, new String[]{tpDate});
            if (cursor != null && cursor.moveToFirst()) {
                TPEntryId = cursor.getInt(cursor.getColumnIndex("TP_Entry_Id"));
            }
            cursor.close();
        } catch (Throwable e) {
            if (database.isOpen())
                DBConnectionClose();
            return TPEntryId;
        }
        if (database.isOpen())
            DBConnectionClose();
        return TPEntryId;
    }


    /**
     * A single set of content values serves both paths. The update path rewrites every listed
     * column of the row whose TP_Entry_Id matches; TP_Entry_Id itself is never written.
     */
    public void insertTpHeaderDetails(final TPHeader tpHeader, boolean newEntry, final boolean fromSFCFragment) {
        try {
            DBConnectionOpen();
            final int TpEntryId = tpHeader.getTP_Entry_Id();
            ContentValues cv = new ContentValues();
            cv.put("TP_Date", tpHeader.getTP_Date());
            cv.put("CP_Id", tpHeader.getCP_Id());
            cv.put("CP_Code", tpHeader.getCP_Code());
            cv.put("CP_REGION_CODE", tpHeader.getCP_Region_Code());
            cv.put("CP_Name", tpHeader.getCP_Name());
            cv.put("Category_Code", tpHeader.getCategory_Code());
            cv.put("CATEGORY_NAME", tpHeader.getCategory_Name());
            cv.put("Activity", tpHeader.getActivity());
            cv.put("Activity_Code", tpHeader.getActivity_Code());
            cv.put("TP_Day", tpHeader.getTP_Day());
            cv.put("TP_Id", tpHeader.getTP_Id());
            cv.put("Work_Place", tpHeader.getWork_Area());
            cv.put("Meeting_Place", tpHeader.getMeeting_Place());
            cv.put("Meeting_Time", tpHeader.getMeeting_Time());
            cv.put("Remarks",tpHeader.getRemarks());
            cv.put("Status", tpHeader.getTP_Status());
            if (newEntry) {

                long rowInserted = database.insert("tran_TP_Header", null, cv);
                mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderSuccessCB(Integer.parseInt(String.valueOf(rowInserted)));
            } else {
                // Reset before the SFC steps so the -2 check below cannot be left over from an
                // earlier update.
                cpSFCCount=2;
                // Only one branch runs, in this priority. A changed CP clears the SFC rows and
                // reloads them from the CP. A changed work category only clears them. A call from
                // the SFC fragment only reloads them, without clearing first.
                if (tpHeader.getIsCPModified() == 1) {
                    DeleteTPSFCBasedOnTPId(TpEntryId);
                    GetCPSFCAndInsertSFC(TpEntryId, tpHeader.getCP_Id(), tpHeader.getTP_Date());
                } else if (tpHeader.getIsWorkCategoryModified() == 1) {
                    DeleteTPSFCBasedOnTPId(TpEntryId);
                } else if (fromSFCFragment) {
                    GetCPSFCAndInsertSFC(TpEntryId, tpHeader.getCP_Id(), tpHeader.getTP_Date());
                }
                // The -2 check only reflects this call because the field was reset to 2 at the
                // start of this branch. The toast still shows while the header update below goes
                // ahead.
                if(cpSFCCount==-2)
                {
                    Toast.makeText(context,"SFC version got changed.Please correct the beat plan sfc.",Toast.LENGTH_LONG).show();

                }
                // Opened again before the header update because the SFC steps above run between
                // the first open and this write.
                DBConnectionOpen();
                long rowUpdated = database.update("tran_TP_Header", cv, "TP_Entry_Id=" + TpEntryId, null);
                changeTheTPStatus(TpEntryId, 3);
                mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderSuccessCB(Integer.parseInt(String.valueOf(rowUpdated)));
            }
        } catch (Throwable e) {
            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    public void tpTotalCount(Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            TourPlannerService apiService = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class);


            Call<APIResponse> attendanceCall = apiService.GetTPTotalAppliedCount
                    (PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context));

            // Retrofit runs this callback asynchronously, after tpTotalCount has returned. The
            // same listener is shared by all five count calls in this class, so it cannot tell
            // which request a result belongs to.
            attendanceCall.enqueue(new Callback<APIResponse>() {
                @Override
                public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                    APIResponse apiResponse = response.body();
                    // A null body or a status other than 1 is only logged; the listener gets
                    // neither onSuccess nor onFailure.
                    if (apiResponse != null && apiResponse.getStatus() == 1) {
                        totalCountAndUserWiseCount.onSuccess(apiResponse);
                    } else {
                        LOG_TRACER.d("parm failure GetTPTotalAppliedCount>>>> " + apiResponse);
                    }
                }

                @Override
                public void onFailure(Call<APIResponse> call, Throwable t) {
                    // Log error here since request failed
                    totalCountAndUserWiseCount.onFailure(t.getMessage());
                    LOG_TRACER.d("parm failure GetTPTotalAppliedCount   " + t);
                }
            });
        } else {
            // Without a network the listener hears back at once, before any request is built.
            totalCountAndUserWiseCount.onFailure("No Internet Connection");
        }


    }

    public void tpUserWiseCount(Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            retrofit = RetrofitAPIBuilder.getInstance();
            TourPlannerService apiService = retrofit.create(TourPlannerService.class);
            Call<APIResponse<User>> attendanceCall = apiService.GetTPUserWiseAppliedCount
                    (PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context));
            attendanceCall.enqueue(new Callback<APIResponse<User>>() {
                @Override
                public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                    APIResponse apiResponse = response.body();
                    if (apiResponse != null && apiResponse.getStatus() == 1) {
                        totalCountAndUserWiseCount.onSuccess(apiResponse);
                    } else {
                        LOG_TRACER.d("parm failure GetTPUserWiseAppliedCount>>>> " + apiResponse);
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                    totalCountAndUserWiseCount.onFailure(t.getMessage());
                    LOG_TRACER.d("parm failure GetTPUserWiseAppliedCount>>>> " + t);
                }
            });
        } else {
            totalCountAndUserWiseCount.onFailure("No Internet Connection");
        }
    }

    /**
     * Unlike the TP count calls, this request sends only the company and region codes, not the
     * user code.
     */
    public void GetSecondarySalesAppliedUserWiseMonthCount(Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            retrofit = RetrofitAPIBuilder.getInstance();
            TourPlannerService apiService = retrofit.create(TourPlannerService.class);
            Call<APIResponse<User>> attendanceCall = apiService.GetSecondarySalesAppliedUserWiseMonthCount
                    (PreferenceUtils.getCompanyCode(context), PreferenceUtils.getRegionCode(context));
            attendanceCall.enqueue(new Callback<APIResponse<User>>() {
                @Override
                public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                    APIResponse apiResponse = response.body();
                    if (apiResponse != null && apiResponse.getStatus() == 1) {
                        totalCountAndUserWiseCount.onSuccess(apiResponse);
                    } else {
                        LOG_TRACER.d("parm failure GetTPUserWiseAppliedCount>>>> " + apiResponse);
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                    totalCountAndUserWiseCount.onFailure(t.getMessage());
                    LOG_TRACER.d("parm failure GetTPUserWiseAppliedCount>>>> " + t);
                }
            });
        } else {
            totalCountAndUserWiseCount.onFailure("No Internet Connection");
        }
    }

    public void ssApprovalSearchwiseCount(Context context, String searchText) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            retrofit = RetrofitAPIBuilder.getInstance();
            TourPlannerService apiService = retrofit.create(TourPlannerService.class);
            Call<APIResponse<User>> attendanceCall = apiService.SearchSecondarySalesRegionWiseAppliedCount
                    (PreferenceUtils.getCompanyCode(context), searchText, PreferenceUtils.getRegionCode(context));
            attendanceCall.enqueue(new Callback<APIResponse<User>>() {
                @Override
                public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                    APIResponse apiResponse = response.body();
                    if (apiResponse != null && apiResponse.getStatus() == 1) {
                        totalCountAndUserWiseCount.onSuccess(apiResponse);
                    } else {
                        LOG_TRACER.d("parm failure GetTPUserWiseAppliedCount>>>> " + apiResponse);
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                    totalCountAndUserWiseCount.onFailure(t.getMessage());
                    LOG_TRACER.d("parm failure GetTPUserWiseAppliedCount>>>> " + t);
                }
            });
        } else {
            totalCountAndUserWiseCount.onFailure("No Internet Connection");
        }
    }

    public void tpSearchUserWiseCount(Context context, int searchaDate, String searchText) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            retrofit = RetrofitAPIBuilder.getInstance();
            TourPlannerService apiService = retrofit.create(TourPlannerService.class);
            Call<APIResponse<User>> attendanceCall = apiService.GetSearchTPUserWiseAppliedCount
                    (PreferenceUtils.getCompanyCode(context), searchaDate, searchText, PreferenceUtils.getUserCode(context));
            attendanceCall.enqueue(new Callback<APIResponse<User>>() {
                @Override
                public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                    APIResponse apiResponse = response.body();
                    if (apiResponse != null && apiResponse.getStatus() == 1) {
                        totalCountAndUserWiseCount.onSuccess(apiResponse);
                    } else {
                        LOG_TRACER.d("parm failure GetTPUserWiseAppliedCount>>>> " + apiResponse);
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                    totalCountAndUserWiseCount.onFailure(t.getMessage());
                    LOG_TRACER.d("parm failure GetTPUserWiseAppliedCount>>>> " + t);
                }
            });
        } else {
            totalCountAndUserWiseCount.onFailure("No Internet Connection");
        }
    }
    /**
     * Runs only when activity is 0; for any other value nothing is queried and no callback fires.
     * Only toDate is bound, so fromDate has no effect. Only leave rows (Activity = 3) on that date
     * are returned.
     */
    public void getLeaveDetailsBasedOnDate(String fromDate, String toDate, int activity) {
        if (activity == 0) {
            String query = "SELECT tran_TP_Header.TP_Id as TP_Id,ACT.Leave_Type_Name AS Leave_Type_Name, TP_Date, Remarks FROM tran_TP_Header AS tran_TP_Header INNER JOIN tran_Leave_Type as ACT"
                    + " WHERE TP_Date" + " = ? AND " + " Activity = 3 ";
            List<TPHeader> TPHeaderList = new ArrayList<>();
            Cursor cursor = null;
            try {
                DBConnectionOpen();
                cursor = database.rawQuery(query, new String[]{toDate});
                TPHeaderList = getLeaveDetailsFromCursor(cursor);
                cursor.close();
                getTPHeaderCB.GetTPHeaderSuccessCB(TPHeaderList);
            } catch (Throwable e) {
                getTPHeaderCB.GetTPHeaderFailureCB(e.getMessage());
            } finally {
                DBConnectionClose();
            }
        }
    }
    /**
     * Same query and callback flow as getLeaveDetailsBasedOnDate.
     */
    public void getLeaveBasedOnDate(String fromDate, String toDate, int activity) {
        if (activity == 0) {
            String query = "SELECT tran_TP_Header.TP_Id as TP_Id,ACT.Leave_Type_Name AS Leave_Type_Name, TP_Date, Remarks FROM tran_TP_Header AS tran_TP_Header INNER JOIN tran_Leave_Type as ACT"
                    + " WHERE TP_Date" + " = ? AND " + " Activity = 3 ";
            List<TPHeader> TPHeaderList = new ArrayList<>();
            Cursor cursor = null;
            try {
                DBConnectionOpen();
                cursor = database.rawQuery(query, new String[]{toDate});
                TPHeaderList = getLeaveDetailsFromCursor(cursor);
                cursor.close();
                getTPHeaderCB.GetTPHeaderSuccessCB(TPHeaderList);
            } catch (Throwable e) {
                getTPHeaderCB.GetTPHeaderFailureCB(e.getMessage());
            } finally {
                DBConnectionClose();
            }
        }
    }

    /**
     * An empty or null cursor gives an empty list. The leave type name is carried in the
     * Activity_Code field of each TPHeader.
     */
    private List<TPHeader> getLeaveDetailsFromCursor(Cursor cursor) {
        List<TPHeader> TPLeaveDetailsList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int DateIndex = cursor.getColumnIndex("TP_Date");
            int LeaveTypeNameIndex = cursor.getColumnIndex("Leave_Type_Name");
            int RemarksIndex = cursor.getColumnIndex("Remarks");
            int TPIdIndex = cursor.getColumnIndex("TP_Id");
            do {
                TPHeader TPLeaveDetail = new TPHeader();
                TPLeaveDetail.setTP_Date(cursor.getString(DateIndex));
                TPLeaveDetail.setActivity_Code(cursor.getString(LeaveTypeNameIndex));
                TPLeaveDetail.setRemarks(cursor.getString(RemarksIndex));
                TPLeaveDetail.setTP_Id(cursor.getInt(TPIdIndex));
                TPLeaveDetailsList.add(TPLeaveDetail);
            } while (cursor.moveToNext());
        }

        return TPLeaveDetailsList;
    }

    /**
     * Removes only Activity 3 rows for the date; other entries on the same day stay. A failing
     * delete is swallowed and no caller is told.
     */
    public void deleteLeaveByTpDate(String TPDate) {
        String query = "DELETE FROM tran_TP_Header WHERE TP_Date"
                + "=? AND Activity" + " = 3";
        try {
            DBConnectionOpen();
            database.execSQL(query, new Object[]{TPDate});
        } catch (Exception e) {
            // a failed delete is ignored
        } finally {
            if (database.isOpen())
                DBConnectionClose();
        }
    }

    /**
     * Updates the existing row chosen by TP_Entry_Id and never inserts. If no row matches, the
     * success callback still fires with 0.
     */
    public void TPLeaveEntryInsert(TPHeader tpHeader) {

        DBConnectionOpen();
        try {
            ContentValues cv = new ContentValues();
            cv.put("TP_Date", tpHeader.getTP_Date());
            cv.put("TP_Id", tpHeader.getTP_Id());
            cv.put("Activity", tpHeader.getActivity());
            cv.put("Activity_Code", tpHeader.getActivity_Code());
            cv.put("TP_Day", tpHeader.getTP_Day());
            cv.put("Status", tpHeader.getTP_Status());
            cv.put("Remarks", tpHeader.getRemarks());
            long rowUpdated = database.update("tran_TP_Header", cv, "TP_Entry_Id=" + tpHeader.getTP_Entry_Id(), null);
            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderSuccessCB(Integer.parseInt(String.valueOf(rowUpdated)));
        } catch (Exception e) {
            LOG_TRACER.e(e);
            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderFailureCB(e.toString());
        } finally {
            DBConnectionClose();
        }


    }

    /**
     * Returns every Activity 3 row, with no date filter.
     */
    public void getAppliedLeaves() {


        StringBuilder query = new StringBuilder();
        query.append("SELECT TP_ID, TP_date, Activity, Activity_Code")
                .append(" FROM tran_TP_Header")
                .append(" WHERE ").append("Activity").append("=").append(3);

        List<TPHeader> TPHeaderList;
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            cursor = database.rawQuery(query.toString(), null);
            TPHeaderList = getTPLeaveDetailsFromCursor(cursor);
            cursor.close();
            getTPHeaderCB.GetTPHeaderSuccessCB(TPHeaderList);
        } catch (Throwable e) {
            getTPHeaderCB.GetTPHeaderFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }

    }
}
