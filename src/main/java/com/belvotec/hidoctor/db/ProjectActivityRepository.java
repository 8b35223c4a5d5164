/*
 * Keeps a local SQLite copy of project activities and attendance sub activities, and fetches both
 * lists from the server through Retrofit. The fetch methods and getAllActivities do not return
 * their list: they hand it to the single GetProjectActivityCB set with SetProjectActivityCB, so
 * that callback must be set before any of them runs. The caller chooses whether to pass the list
 * on to InsertActivities or InsertSubActivities. Every database method opens the shared writable
 * handle, works, and closes it in a finally block, so two of them must not overlap on one
 * instance. Each insert first empties its table, making each save a full replace.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvotec.hidoctor.API.service.ProjectActivityService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.ProjectActivityModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ProjectActivityRepository {

    /**
     * These column names are shared by the create statements, the inserts and the cursor readers,
     * so a column renamed here changes every place that builds SQL or ContentValues from it.
     */
    public static final String TABLE_PROJECT_ACTIVITY = "mst_Project_Activity";
    public static final String ACTIVITY_CODE = "Activity_Code";
    public static final String ACTIVITY_NAME = "Activity_Name";
    public static final String PROJECT_NAME = "Project_Name";
    public static final String SETTING_NAME = "Setting_Name";
    public static final String SETTING_VALUE = "Setting_Value";
    public static final String ACTIVITY_STATUS = "Activity_Status";


    /**
     * Sub activity table, joined with tran_DCR_Master on its dcr_date column in
     * getAllPendingSubActivities.
     */
    public static final String TABLE_SUB_ACTIVITY = "tran_Attendance_Sub_Activity";

    public static final String DCR_DATE = "dcr_date";
    public static final String STATUS = "Status";

    /**
     * Holds the handle from the latest DBConnectionOpen and stays null until the first open, so
     * DBConnectionClose must not run before an open.
     */
    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    /**
     * Receives every success list and failure message from this class; it is null until
     * SetProjectActivityCB is called.
     */
    private GetProjectActivityCB getProjectActivityCB;
    private Retrofit retrofit;
    private Context mContext;
    /**
     * Role read from preferences once, at construction.
     */
    private int USER_ROLE = 0;

    public ProjectActivityRepository(Context context)
    {
        dbHandler = new DatabaseHandler(context);
        USER_ROLE = PreferenceUtils.getRole(context);
        mContext = context;
    }

    /**
     * Returns the SQL text only; IF NOT EXISTS makes running it against a database that already
     * has the table do nothing.
     */
    public static String Create() {

        return " CREATE TABLE IF NOT EXISTS " + TABLE_PROJECT_ACTIVITY + "(" +
                ACTIVITY_CODE + " TEXT, " +
                ACTIVITY_NAME + " TEXT, " +
                PROJECT_NAME + " TEXT" + ")";
    }

    public static String CreateSubActivity() {

        return " CREATE TABLE IF NOT EXISTS " + TABLE_SUB_ACTIVITY + "(" +
                ACTIVITY_CODE + " TEXT, " +
                ACTIVITY_NAME + " TEXT, " +
                DCR_DATE + " TEXT, " +
                STATUS + " INT" + ")";
    }

    /**
     * Each call replaces the shared handle field with the handle DatabaseHandler returns.
     */
    public void DBConnectionOpen()
    {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * Closes only an open handle, so a second close in a row is skipped.
     */
    public void DBConnectionClose()
    {
        if(database.isOpen())
        {
            database.close();
        }
    }

    /**
     * DeleteActivities runs before this method opens the handle, because it opens and closes that
     * same field itself; an empty list leaves the table empty.
     */
    public void InsertActivities(List<ProjectActivityModel> projectActivityList)
    {
        DeleteActivities();

        ContentValues values = new ContentValues();

        try
        {
            DBConnectionOpen();

            for(ProjectActivityModel model : projectActivityList)
            {
                values.clear();

                values.put(ACTIVITY_CODE, model.getActivity_Code());
                values.put(ACTIVITY_NAME, model.getActivity_Name());
                values.put(PROJECT_NAME, model.getProject_Name());
                values.put(SETTING_NAME, model.getSetting_Name());
                values.put(SETTING_VALUE, model.getSetting_Value());
                values.put(ACTIVITY_STATUS, model.getStatus());

                // insert returns -1 for a row it could not write; the result is not checked, so
                // the loop carries on with the next model.
                database.insert(TABLE_PROJECT_ACTIVITY, null, values);
            }
        }

        finally
        {
            DBConnectionClose();
        }
    }

    /**
     * Keeps only models whose status is 0: for statuses 0, 1, 0 the table ends with two rows.
     */
    public void InsertSubActivities(List<ProjectActivityModel> subActivityList)
    {
        DeleteSubActivities();

        ContentValues values = new ContentValues();

        try
        {
            DBConnectionOpen();

            for(ProjectActivityModel model : subActivityList)
            {
                // The ContentValues is not cleared between rows, but all four keys are put again
                // for each stored row, so no value carries over from an earlier model.
                if(model.getStatus() == 0) {
                    values.put(ACTIVITY_CODE, model.getActivity_Code());
                    values.put(ACTIVITY_NAME, model.getActivity_Name());
                    values.put(DCR_DATE, model.getDCR_Actual_Date());
                    values.put(STATUS, model.getStatus());

                    database.insert(TABLE_SUB_ACTIVITY, null, values);
                }
            }
        }

        finally
        {
            DBConnectionClose();
        }
    }

    /**
     * Returns at once; Retrofit on Android delivers the answer later on the main thread, while
     * with no network the failure callback runs before this method returns.
     */
    public void GetProjectActivityFromAPI(String userCode, String date)
    {
        if (NetworkUtils.isNetworkAvailable(mContext)) {

            ProjectActivityService service = RetrofitAPIBuilder.getInstance().create(ProjectActivityService.class);
            Call<APIResponse<ProjectActivityModel>> call = service.getProjectActivity(userCode, date);

            call.enqueue(new Callback<APIResponse<ProjectActivityModel>>() {
                @Override
                public void onResponse(Call<APIResponse<ProjectActivityModel>> call, Response<APIResponse<ProjectActivityModel>> response) {

                    APIResponse apiResponse = response.body();
                    if(apiResponse != null)
                    {
                        // Only status 1 counts as success; any other status reaches the failure
                        // callback with the server's status and message.
                        if (apiResponse != null && apiResponse.getStatus() == 1)
                        {
                            List<ProjectActivityModel> projectActivityList = apiResponse.getResult();

                            getProjectActivityCB.getProjectActivitySuccessCB(projectActivityList);
                        }
                        else {
                            getProjectActivityCB.getProjectActivityFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }
                    }
                    else
                    {
                        // Retrofit's body() is null when the HTTP code is not a success code, so
                        // an HTTP error also ends here.
                        getProjectActivityCB.getProjectActivityFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<ProjectActivityModel>> call, Throwable t) {

                    // Called for transport errors such as timeouts or no connection, not for
                    // server status codes.
                    getProjectActivityCB.getProjectActivityFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {
            getProjectActivityCB.getProjectActivityFailureCB("No network");
        }
    }

    /**
     * Same flow as GetProjectActivityFromAPI but posts a DCRParameterV59; both requests report to
     * the same success callback, so the caller must know which request it made.
     */
    public void GetSubActivityFromAPI(final DCRParameterV59 parameterV59)
    {
        if (NetworkUtils.isNetworkAvailable(mContext)) {

            ProjectActivityService service = RetrofitAPIBuilder.getInstance().create(ProjectActivityService.class);
            Call<APIResponse<ProjectActivityModel>> call = service.getAttendanceActivityDetails(parameterV59);

            call.enqueue(new Callback<APIResponse<ProjectActivityModel>>() {
                @Override
                public void onResponse(Call<APIResponse<ProjectActivityModel>> call, Response<APIResponse<ProjectActivityModel>> response) {

                    APIResponse apiResponse = response.body();
                    if(apiResponse != null)
                    {
                        if (apiResponse != null && apiResponse.getStatus() == 1)
                        {
                            List<ProjectActivityModel> subActivityList = apiResponse.getResult();

                            getProjectActivityCB.getProjectActivitySuccessCB(subActivityList);
                        }
                        else {
                            getProjectActivityCB.getProjectActivityFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }
                    }
                    else
                    {
                        getProjectActivityCB.getProjectActivityFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<ProjectActivityModel>> call, Throwable t) {

                    getProjectActivityCB.getProjectActivityFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {
            getProjectActivityCB.getProjectActivityFailureCB("No network");
        }
    }

    /**
     * A DELETE with no WHERE clause removes every row.
     */
    public void DeleteActivities()
    {
        try
        {
            DBConnectionOpen();
            database.execSQL("DELETE FROM " + TABLE_PROJECT_ACTIVITY);
        }
        finally {
            DBConnectionClose();
        }
    }

    public void DeleteSubActivities()
    {
        try
        {
            DBConnectionOpen();
            database.execSQL("DELETE FROM " + TABLE_SUB_ACTIVITY);
        }
        finally {
            DBConnectionClose();
        }
    }

    /**
     * Delivers every stored activity through the success callback before returning, with an empty
     * list when the table has no rows.
     */
    public void getAllActivities(String userCode, String date)
    {
        try
        {
            DBConnectionOpen();

            String query = "SELECT * from " + TABLE_PROJECT_ACTIVITY;
            Cursor cursor = database.rawQuery(query,null);
            List<ProjectActivityModel> projectActivityList = getDetailsFromActivityCursor(cursor);
            cursor.close();

            getProjectActivityCB.getProjectActivitySuccessCB(projectActivityList);
        }
        finally
        {
            DBConnectionClose();
        }
    }

    /**
     * Returns the dcr_date of each joined row followed by a comma, so two matches give "d1,d2,"
     * with a trailing comma and no match gives an empty string. A date repeats when more than one
     * row matches it.
     */
    public String getAllPendingSubActivities() {

        try
        {
            DBConnectionOpen();

            // Comma-separated dates of sub activities joined with their DCR master rows
            String query = "SELECT * from "
                    + TABLE_SUB_ACTIVITY
                    + " A inner join tran_DCR_Master B on A." + DCR_DATE + "=B.DCR_Actual_Date"
                    + " where B.Flag=2 AND B.DCR_STATUS=1 ";
            Cursor cursor = database.rawQuery(query,null);
            String dcrDates = getDetailsFromPendingSubActivityCursor(cursor);
            cursor.close();

            return dcrDates;
        }
        finally
        {
            DBConnectionClose();
        }
    }

    /**
     * Builds one model per row from code, name, setting name, setting value and status; project
     * name is not read back.
     */
    public List<ProjectActivityModel> getDetailsFromActivityCursor(Cursor cursor) {
        List<ProjectActivityModel> projectActivityList = new ArrayList<>();

        cursor.moveToFirst();

        if (cursor != null && cursor.getCount() > 0)
        {
            do
            {
                ProjectActivityModel projectActivity = new ProjectActivityModel();
                projectActivity.setActivity_Code(cursor.getString(cursor.getColumnIndex(ACTIVITY_CODE)));

                projectActivity.setActivity_Name(cursor.getString(cursor.getColumnIndex(ACTIVITY_NAME)));

                projectActivity.setSetting_Name(cursor.getString(cursor.getColumnIndex(SETTING_NAME)));
                projectActivity.setSetting_Value(cursor.getInt(cursor.getColumnIndex(SETTING_VALUE)));
                projectActivity.setStatus(cursor.getInt(cursor.getColumnIndex(ACTIVITY_STATUS)));


                projectActivityList.add(projectActivity);
            }
            while (cursor.moveToNext());

            return projectActivityList;
        }

        return projectActivityList;
    }

    /**
     * Appends each date and a comma in cursor order, so the result ends with a comma whenever at
     * least one row is present.
     */
    public String getDetailsFromPendingSubActivityCursor(Cursor cursor) {

        String dcrDates = "";

        cursor.moveToFirst();

        if (cursor != null && cursor.getCount() > 0)
        {
            do
            {
                dcrDates += cursor.getString(cursor.getColumnIndex(DCR_DATE));
                dcrDates += ",";
            }
            while (cursor.moveToNext());

            return dcrDates;
        }

        return dcrDates;
    }


    /**
     * Shared by both API requests and by getAllActivities: success gets the list, failure gets a
     * text message.
     */
    public interface GetProjectActivityCB{
        void getProjectActivitySuccessCB(List<ProjectActivityModel> projectActivityList);
        void getProjectActivityFailureCB(String message);
    }

    /**
     * Must be called before either API request or getAllActivities, since those methods call the
     * callback without a null check.
     */
    public void SetProjectActivityCB(GetProjectActivityCB getProjectActivityCB)
    {
        this.getProjectActivityCB = getProjectActivityCB;
    }
}
