/*
 * Keeps the activity rows of a DCR in a local SQLite table and also fetches them from a remote
 * service through Retrofit. Local methods each open the one shared database handle, run their SQL
 * and close it in a finally block. The id lookup is the exception: it expects the handle to be
 * open already and leaves it open. Results go to one of two listener interfaces, which must be
 * registered with the setters first. Remote requests are enqueued and return at once, so their
 * listener calls come later from Retrofit's callback, not from the calling method.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvotec.hidoctor.API.model.DCRTimeSheet;
import com.belvotec.hidoctor.API.service.DCRHeaderService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * One instance holds one database handle and one listener of each kind. Every method that reports
 * through a listener dereferences it, so the matching setter has to run before that method.
 */
public class DCRTimeSheetRepository {

    /**
     * Used by the Create DDL and by every query and insert here, so renaming it changes all of
     * them at once.
     */
    public static final String TABLE_DCR_ATTENDANCE = "tran_DCR_Attendance_Activity";
    public static final String DCR_ID = "DCR_Id";
    public static final String DCR_ATTENDANCE_ID = "DCR_Attendance_Id";
    public static final String ACTIVITY_CODE = "Activity_Code";
    public static final String PROJECT_CODE = "Project_Code";
    public static final String DCR_DATE = "DCR_Date";
    public static final String START_TIME = "Start_Time";
    public static final String END_TIME = "End_Time";
    public static final String REMARKS = "Remarks";
    public static final String Latitude = "Latitude";
    public static final String Longitude = "Longitude";
    public static final String FLAG = "Flag";
    /**
     * These three, together with STATUS, are read from mst_Project_Activity in the join queries
     * and are not columns of the attendance table.
     */
    public static final String SETTING_NAME = "Setting_Name";
    public static final String SETTING_VALUE = "Setting_Value";
    public static final String STATUS = "Activity_Status";
    /**
     * DCR_ACTUAL_DATE and FLAG are used as columns of tran_DCR_Master in the date query, not of
     * the attendance table.
     */
    public static final String DCR_ACTUAL_DATE = "DCR_Actual_Date";
    /**
     * Activity and project names come from the join with mst_Project_Activity when the rows are
     * read back.
     */
    public static final String ACTIVITY_NAME = "Activity_Name";
    public static final String PROJECT_NAME = "Project_Name";

    private Context context;
    private DatabaseHandler dbHandler = null;
    /**
     * Stays null until DBConnectionOpen runs; each operation reopens it and closes it again, so no
     * method can rely on it staying open between calls.
     */
    private SQLiteDatabase database = null;
    /**
     * Read once from preferences when the repository is built, so a later role change is not seen
     * by this instance.
     */
    private int USER_ROLE = 0;
    private DCRActivityDetailsCB dcrActivityDetailsCB;
    private InsertOrUpdateDCRActivityCB insertOrUpdateDCRActivityCB;
    private Retrofit retrofit;

    /**
     * Only builds the helper; no database is opened until a method calls DBConnectionOpen.
     */
    public DCRTimeSheetRepository(Context context) {
        this.context = context;
        dbHandler = new DatabaseHandler(context);
        USER_ROLE = PreferenceUtils.getRole(context);
    }

    /**
     * Returns the writable database from the helper and stores it in the shared field that every
     * query below uses.
     */
    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * Must follow DBConnectionOpen, because the field is null before the first open; the isOpen
     * check makes a second close on the same handle harmless.
     */
    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * Checks connectivity first; without a network the failure listener is called synchronously,
     * before this method returns. With a network the request is only queued, and the listener
     * fires when it completes.
     */
    public void GetTimeSheetEntry(String userCode, String fromDate, String toDate) {
        boolean bIsNetwork = NetworkUtils.isNetworkAvailable(context);
        if (bIsNetwork) {
            Retrofit retrofitAPIBuilder = RetrofitAPIBuilder.getInstance();
            DCRHeaderService dcrHeaderService = retrofitAPIBuilder.create(DCRHeaderService.class);
            Call<APIResponse<DCRTimeSheet>> call = dcrHeaderService.GetDCRTimeSheet(userCode, fromDate, toDate);
            call.enqueue(new Callback<APIResponse<DCRTimeSheet>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRTimeSheet>> call, Response<APIResponse<DCRTimeSheet>> response) {
                    // Retrofit gives a null body for an unsuccessful HTTP response, and that case
                    // is reported as "response null - No Records".
                    APIResponse<DCRTimeSheet> result = response.body();
                    if (result != null) {
                        // A status of 1 is success; any other status is sent to the failure
                        // listener, for example "status - 0, Message : " followed by the server
                        // message.
                        if (result.getStatus() == 1) {

                            List<DCRTimeSheet> data = result.getResult();
                            dcrActivityDetailsCB.getDCRActivityDetailsSuccessCB(data);

                        } else {
                            dcrActivityDetailsCB.getDCRActivityDetailsFailureCB("status - " + result.getStatus() + ", Message : " + result.getMessage());
                        }
                    } else {
                        dcrActivityDetailsCB.getDCRActivityDetailsFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DCRTimeSheet>> call, Throwable t) {
                    // Transport errors such as a timeout come here, with the throwable's message
                    // appended to "onFailure :".
                    dcrActivityDetailsCB.getDCRActivityDetailsFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {
            dcrActivityDetailsCB.getDCRActivityDetailsFailureCB("No Network");
        }
    }

    /**
     * Unlike GetTimeSheetEntry there is no connectivity check here. A null body or a status other
     * than 1 is reported as success with an empty list, so only a transport failure reaches the
     * failure listener.
     */
    public void GetTimeSheetEntryV59(DCRParameterV59 jData) {
        Retrofit retrofitAPIBuilder = RetrofitAPIBuilder.getInstance();
        DCRHeaderService dcrHeaderService = retrofitAPIBuilder.create(DCRHeaderService.class);
        Call<APIResponse<DCRTimeSheet>> call = dcrHeaderService.GetDCRTimeSheetV59(jData);
        call.enqueue(new Callback<APIResponse<DCRTimeSheet>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRTimeSheet>> call, Response<APIResponse<DCRTimeSheet>> response) {
                APIResponse<DCRTimeSheet> result = response.body();


                if (result != null && result.getStatus() == 1) {

                    List<DCRTimeSheet> data = result.getResult();

                    dcrActivityDetailsCB.getDCRActivityDetailsSuccessCB(data);

                } else {
                    // Callers therefore cannot tell "no rows" apart from a rejected request; both
                    // arrive as an empty list.
                    List<DCRTimeSheet> data = new ArrayList<>();
                    dcrActivityDetailsCB.getDCRActivityDetailsSuccessCB(data);
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRTimeSheet>> call, Throwable t) {
                dcrActivityDetailsCB.getDCRActivityDetailsFailureCB("Network error, try again.");
            }
        });
    }
    /**
     * Returns the DCR_Id of the first tran_DCR_Master row that matches, or -1 when there is no
     * match or any error occurs, because errors are swallowed. It requires the database to be open
     * already and does not close it. A DCR_Status of -1 drops the status filter: ("X", 2, -1)
     * queries WHERE DCR_Code=? AND Flag = 2.
     */
    public int GetDCRIdForUnapproveDCRInsert(String DCR_Code, int Flag, int DCR_Status) {
        int nDcrId = -1;
        String sqlQuery = "";
        if(DCR_Status > -1)
            sqlQuery = "SELECT DCR_Id FROM tran_DCR_Master WHERE DCR_Code=? AND Flag = " + Flag + " AND DCR_Status=" + DCR_Status;
        else
            sqlQuery = "SELECT DCR_Id FROM tran_DCR_Master WHERE DCR_Code=? AND Flag = " + Flag;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sqlQuery, new String[]{String.valueOf(DCR_Code)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // The column index is looked up by the name "DCR_Id", which is the only column the
                // query selects.
                nDcrId = cursor.getInt(cursor.getColumnIndex(DCRTimeSheetRepository.DCR_ID));
                cursor.close();
            }
            cursor.close();
        } catch (Throwable throwable) {

        }
        return nDcrId;
    }

    /**
     * For each entry, finds the local master row with the same DCR_Code and Flag 2, whatever its
     * status, and inserts a new activity row under that DCR_Id. Entries with no master row are
     * skipped without notice. Nothing is deleted or checked for duplicates first, so passing the
     * same list twice stores the rows twice.
     */
    public void UpdateDCRTimeSheetEntryFromAPI(List<DCRTimeSheet> timeSheets) {
        try {
            // Opened once for the whole loop, because the id lookup inside the loop runs on this
            // same open handle.
            DBConnectionOpen();
            for (DCRTimeSheet timeSheet : timeSheets) {
                int nDcrId = GetDCRIdForUnapproveDCRInsert(timeSheet.getDCR_Code(), 2, -1);
                ContentValues dcrTimesheet = new ContentValues();
                // A result of -1 means no master row matched this DCR_Code, so the entry is
                // dropped.
                if (nDcrId > -1) {
                    dcrTimesheet.clear();

                    dcrTimesheet.put(DCR_ID, nDcrId);
                    dcrTimesheet.put(ACTIVITY_CODE, timeSheet.getActivity_Code());
                    dcrTimesheet.put(PROJECT_CODE, timeSheet.getProject_Code());
                    dcrTimesheet.put(DCR_DATE, timeSheet.getDCR_Date());
                    dcrTimesheet.put(START_TIME, timeSheet.getStart_Time());
                    dcrTimesheet.put(END_TIME, timeSheet.getEnd_Time());
                    dcrTimesheet.put(REMARKS, timeSheet.getRemarks());
                    dcrTimesheet.put(Latitude, timeSheet.getLatitude());
                    dcrTimesheet.put(Longitude, timeSheet.getLongitude());
                    database.insert(TABLE_DCR_ATTENDANCE, null, dcrTimesheet);
                }
            }
        } finally {

            DBConnectionClose();
        }
    }

    /**
     * Does the same lookup and insert as UpdateDCRTimeSheetEntryFromAPI: Flag 2, any status,
     * entries without a master row skipped, and errors passed to the caller after the handle is
     * closed.
     */
    public void InsertDCRTimesheetAndUpadteDCRId(List<DCRTimeSheet> timeSheets) {
        try {
            DBConnectionOpen();

            for (DCRTimeSheet timeSheet : timeSheets) {
                int nDcrId = GetDCRIdForUnapproveDCRInsert(timeSheet.getDCR_Code(), 2, -1);
                ContentValues dcrTimesheet = new ContentValues();
                if (nDcrId > -1) {
                    dcrTimesheet.clear();

                    dcrTimesheet.put(DCR_ID, nDcrId);
                    dcrTimesheet.put(ACTIVITY_CODE, timeSheet.getActivity_Code());
                    dcrTimesheet.put(PROJECT_CODE, timeSheet.getProject_Code());
                    dcrTimesheet.put(DCR_DATE, timeSheet.getDCR_Date());
                    dcrTimesheet.put(START_TIME, timeSheet.getStart_Time());
                    dcrTimesheet.put(END_TIME, timeSheet.getEnd_Time());
                    dcrTimesheet.put(REMARKS, timeSheet.getRemarks());
                    dcrTimesheet.put(Latitude, timeSheet.getLatitude());
                    dcrTimesheet.put(Longitude, timeSheet.getLongitude());
                    database.insert(TABLE_DCR_ATTENDANCE, null, dcrTimesheet);
                }
            }
        } finally {

            DBConnectionClose();
        }
    }

    /**
     * A DCR_Attendance_Id of -1 marks a new entry, which is inserted; any other value updates the
     * row with that id. Both paths report through the success listener, but the number means
     * different things: the new row id after an insert, the count of changed rows after an update.
     */
    public void InsertDCRActivityDetails(DCRTimeSheet timeSheet) {
        try {
            DBConnectionOpen();

            int nDcrAttendanceId = timeSheet.getDCR_Attendance_Id();

            if (nDcrAttendanceId == -1) {
                ContentValues dcrTimesheet = new ContentValues();

                dcrTimesheet.put(DCR_ID, timeSheet.getDCR_Id());
                dcrTimesheet.put(ACTIVITY_CODE, timeSheet.getActivity_Code());
                dcrTimesheet.put(PROJECT_CODE, timeSheet.getProject_Code());
                dcrTimesheet.put(DCR_DATE, timeSheet.getDCR_Date());
                dcrTimesheet.put(START_TIME, timeSheet.getStart_Time());
                dcrTimesheet.put(END_TIME, timeSheet.getEnd_Time());
                dcrTimesheet.put(REMARKS, timeSheet.getRemarks());
                dcrTimesheet.put(Latitude, timeSheet.getLatitude());
                dcrTimesheet.put(Longitude, timeSheet.getLongitude());

                // SQLiteDatabase.insert returns -1 on failure instead of throwing, so -1 can reach
                // the success listener as well.
                long row_id = database.insert(TABLE_DCR_ATTENDANCE, null, dcrTimesheet);
                // The long is turned into an int through its text form; for example row id 42
                // gives 42. A value outside the int range makes parseInt throw, and the catch
                // below sends that to the failure listener.
                insertOrUpdateDCRActivityCB.getDCRInsertOrUpDateDCRActivitySuccessCB(Integer.parseInt(String.valueOf(row_id)));
            } else {
                ContentValues dcrTimesheet = new ContentValues();

                dcrTimesheet.put(DCR_ID, timeSheet.getDCR_Id());
                dcrTimesheet.put(ACTIVITY_CODE, timeSheet.getActivity_Code());
                dcrTimesheet.put(PROJECT_CODE, timeSheet.getProject_Code());
                dcrTimesheet.put(DCR_DATE, timeSheet.getDCR_Date());
                dcrTimesheet.put(START_TIME, timeSheet.getStart_Time());
                dcrTimesheet.put(END_TIME, timeSheet.getEnd_Time());
                dcrTimesheet.put(REMARKS, timeSheet.getRemarks());
                dcrTimesheet.put(Latitude, timeSheet.getLatitude());
                dcrTimesheet.put(Longitude, timeSheet.getLongitude());
                // The update returns how many rows changed: 1 when the id exists, 0 when it does
                // not. A zero is still reported as success.
                long row_id = database.update(TABLE_DCR_ATTENDANCE, dcrTimesheet, DCR_ATTENDANCE_ID + "=" + nDcrAttendanceId, null);
                insertOrUpdateDCRActivityCB.getDCRInsertOrUpDateDCRActivitySuccessCB(Integer.parseInt(String.valueOf(row_id)));
            }
        } catch (Throwable throwable) {
            // Any throwable is reported here, including one thrown by the success listener itself.
            insertOrUpdateDCRActivityCB.getDCRInsertOrUpDateDCRActivityFailureCB(throwable.getMessage());
        } finally {

            DBConnectionClose();
        }
    }

    /**
     * Removes every activity row stored under the given DCR id. Errors are only logged, and no
     * listener is called either way.
     */
    public  void  deleteActivityWith(int dcrId){
        try {
            DBConnectionOpen();
            String deleteActivity = "Delete From " + " " + TABLE_DCR_ATTENDANCE + "  where " + DCR_ID + "='" + dcrId + "'";
            database.execSQL(deleteActivity);
        } catch (Exception e) {
            Log.d("parm updateDAQuery", e.getMessage());

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Inserts each entry with its own DCR_Id and does no master lookup. A failure stops the loop,
     * and rows inserted before it stay because no transaction wraps the loop.
     */
    public void bulkInsert(List<DCRTimeSheet> timeSheets) {
        try {
            DBConnectionOpen();

            for (DCRTimeSheet timeSheet : timeSheets) {
                ContentValues dcrTimesheet = new ContentValues();

                dcrTimesheet.put(DCR_ID, timeSheet.getDCR_Id());
                dcrTimesheet.put(ACTIVITY_CODE, timeSheet.getActivity_Code());
                dcrTimesheet.put(PROJECT_CODE, timeSheet.getProject_Code());
                dcrTimesheet.put(DCR_DATE, timeSheet.getDCR_Date());
                dcrTimesheet.put(START_TIME, timeSheet.getStart_Time());
                dcrTimesheet.put(END_TIME, timeSheet.getEnd_Time());
                dcrTimesheet.put(REMARKS, timeSheet.getRemarks());
                dcrTimesheet.put(Latitude, timeSheet.getLatitude());
                dcrTimesheet.put(Longitude, timeSheet.getLongitude());
                database.insert(TABLE_DCR_ATTENDANCE, null, dcrTimesheet);
            }
            // Always reports 1 after the loop, not the number of rows or their ids.
            insertOrUpdateDCRActivityCB.getDCRInsertOrUpDateDCRActivitySuccessCB(Integer.parseInt(String.valueOf(1)));


        } catch (Throwable throwable) {
            insertOrUpdateDCRActivityCB.getDCRInsertOrUpDateDCRActivityFailureCB(throwable.getMessage());
        } finally {

            DBConnectionClose();
        }
    }

    /**
     * An allowLocal of 0 reads the local table; any other value asks the server for the same
     * single day. DCR_Code is used only on the remote path, as the user code; the local query
     * filters by date and Flag 2 alone.
     */
    public void GetDCRActivityDetailsBasedOnDate(String DCR_Code, String Date, int allowLocal){
        if(allowLocal == 0) {
            // The inner joins drop activity rows whose DCR has no master row, or whose activity
            // code has no mst_Project_Activity row. The activity name is aliased so that
            // GetActivityDetailsFromCursor can find it by name.
            String sqlQuery = "SELECT " + DCR_ATTENDANCE_ID + ", ACT." + ACTIVITY_NAME + " AS " + ACTIVITY_NAME + ", " +
                    TABLE_DCR_ATTENDANCE + "." + START_TIME + ", " +
                    TABLE_DCR_ATTENDANCE + ".End_time," + TABLE_DCR_ATTENDANCE + "." + REMARKS +
                    " FROM " + TABLE_DCR_ATTENDANCE + " AS " + TABLE_DCR_ATTENDANCE +
                    " INNER JOIN tran_DCR_Master AS tran_DCR_Master" +
                    " ON tran_DCR_Master." + DCR_ID + " = " + TABLE_DCR_ATTENDANCE + "." + DCR_ID +
                    " INNER JOIN mst_Project_Activity as ACT on " + TABLE_DCR_ATTENDANCE + ".ACTIVITY_CODE = ACT.ACTIVITY_CODE" +
                    " WHERE tran_DCR_Master." + DCR_ACTUAL_DATE + " = ? AND tran_DCR_Master." + FLAG + " = 2 ";

            try {
                DBConnectionOpen();
                // The date is bound as an argument and must match the text stored in
                // DCR_Actual_Date exactly.
                Cursor cursor = database.rawQuery(sqlQuery, new String[]{String.valueOf(Date)});
                List<DCRTimeSheet> DCRActivityDetailsList = GetActivityDetailsFromCursor(cursor);
                cursor.close();
                dcrActivityDetailsCB.getDCRActivityDetailsSuccessCB(DCRActivityDetailsList);
            } catch (Throwable throwable) {
                dcrActivityDetailsCB.getDCRActivityDetailsFailureCB(throwable.getMessage());
            } finally {
                DBConnectionClose();
            }
        }else{
                // The request covers one day, with the start and end date both set to Date, and
                // asks for every DCR status.
                DCRParameterV59 jData = new DCRParameterV59();
                jData.setCompanyCode(PreferenceUtils.getCompanyCode(context));
                jData.setUserCode(DCR_Code);
                jData.setStartDate(Date);
                jData.setEndDate(Date);
                jData.setDCRStatus("ALL");
                GetTimeSheetUserPerDayReportFromAPIV59(jData);
        }
    }

    /**
     * Behaves like GetTimeSheetEntryV59 but calls the per-day report endpoint: a null body or a
     * status other than 1 becomes success with an empty list, and transport errors give "Network
     * error, try again.".
     */
    public void GetTimeSheetUserPerDayReportFromAPIV59(DCRParameterV59 jData) {
        Retrofit retrofitAPIBuilder = RetrofitAPIBuilder.getInstance();
        DCRHeaderService dcrHeaderService = retrofitAPIBuilder.create(DCRHeaderService.class);
        Call<APIResponse<DCRTimeSheet>> call = dcrHeaderService.GetTimeSheetForUserPerdayReport(jData);
        call.enqueue(new Callback<APIResponse<DCRTimeSheet>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRTimeSheet>> call, Response<APIResponse<DCRTimeSheet>> response) {
                APIResponse<DCRTimeSheet> result = response.body();


                if (result != null && result.getStatus() == 1) {

                    List<DCRTimeSheet> data = result.getResult();

                    dcrActivityDetailsCB.getDCRActivityDetailsSuccessCB(data);

                } else {
                    List<DCRTimeSheet> data = new ArrayList<>();
                    dcrActivityDetailsCB.getDCRActivityDetailsSuccessCB(data);
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRTimeSheet>> call, Throwable t) {
                dcrActivityDetailsCB.getDCRActivityDetailsFailureCB("Network error, try again.");
            }
        });
    }

    /**
     * Maps the five columns the date query selects into new entries, leaving their other fields at
     * their defaults. A null or empty cursor gives an empty list.
     */
    private List<DCRTimeSheet> GetActivityDetailsFromCursor(Cursor cursor) {
        List<DCRTimeSheet> DCRActivityDetailsList = new ArrayList<>();
        // getCount is checked first because the do-while below reads a row before testing
        // moveToNext.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int nIndex_DCR_Attendance_Id = cursor.getColumnIndex(DCR_ATTENDANCE_ID);
            int nIndex_Start_Time = cursor.getColumnIndex(START_TIME);
            int nIndex_End_time = cursor.getColumnIndex(END_TIME);
            int nIndex_Activity_Name = cursor.getColumnIndex(ACTIVITY_NAME);
            int nIndex_Remakrs = cursor.getColumnIndex(REMARKS);
            do {
                DCRTimeSheet Activity = new DCRTimeSheet();
                Activity.setDCR_Attendance_Id(cursor.getInt(nIndex_DCR_Attendance_Id));
                Activity.setStart_Time(cursor.getString(nIndex_Start_Time));
                Activity.setEnd_Time(cursor.getString(nIndex_End_time));
                Activity.setActivity_Name(cursor.getString(nIndex_Activity_Name));
                Activity.setRemarks(cursor.getString(nIndex_Remakrs));
                DCRActivityDetailsList.add(Activity);
            } while (cursor.moveToNext());

        }
        return DCRActivityDetailsList;
    }

    /**
     * Reads every activity of one DCR, joined with mst_Project_Activity for names and settings,
     * and reports the list through the listener. An empty list means either no rows or no matching
     * activity codes.
     */
    public void GetDCRActivityDetailsBasedOnDCRId(int nDcrId) {
        String strQuery = "SELECT " + DCR_ATTENDANCE_ID + ", tran_DCR_Attendance_Activity." + ACTIVITY_CODE + ",mst_Project_Activity."
                + SETTING_NAME + ",mst_Project_Activity."
                + SETTING_VALUE + ",mst_Project_Activity."
                + STATUS + ", "
                + PROJECT_CODE + ", " + START_TIME + ", End_time, " + REMARKS + ", " + ACTIVITY_NAME + ", " + PROJECT_NAME
                + " FROM " + TABLE_DCR_ATTENDANCE + " INNER JOIN mst_Project_Activity"
                + " ON " + TABLE_DCR_ATTENDANCE + "." + ACTIVITY_CODE + " = mst_Project_Activity." + ACTIVITY_CODE
                + " WHERE " + DCR_ID + " = " + nDcrId;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(strQuery, null);
            List<DCRTimeSheet> DCRActivityDetailsList = GetDCRActivityDetailsFromCursor(cursor);
            cursor.close();
            dcrActivityDetailsCB.getDCRActivityDetailsSuccessCB(DCRActivityDetailsList);
        } catch (Throwable throwable) {
            dcrActivityDetailsCB.getDCRActivityDetailsFailureCB(throwable.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * The synchronous variant of the method above. It returns the list directly, and any error is
     * swallowed, leaving an empty list.
     */
    public List<DCRTimeSheet> GetDCRActivityDetailsBasedOnDCRIdWithOutInterface(int nDcrId) {
        String strQuery = "SELECT " + DCR_ATTENDANCE_ID + ", tran_DCR_Attendance_Activity." + ACTIVITY_CODE + ",mst_Project_Activity."
                + SETTING_NAME + ",mst_Project_Activity."
                + SETTING_VALUE + ",mst_Project_Activity."
                + STATUS + ", "
                + PROJECT_CODE + ", " + START_TIME + ", End_time, " + REMARKS + ", " + ACTIVITY_NAME + ", " + PROJECT_NAME
                + " FROM " + TABLE_DCR_ATTENDANCE + " INNER JOIN mst_Project_Activity"
                + " ON " + TABLE_DCR_ATTENDANCE + "." + ACTIVITY_CODE + " = mst_Project_Activity." + ACTIVITY_CODE
                + " WHERE " + DCR_ID + " = " + nDcrId;
        List<DCRTimeSheet> DCRActivityDetailsList = new ArrayList<>();
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(strQuery, null);
            DCRActivityDetailsList = GetDCRActivityDetailsFromCursor(cursor);
            cursor.close();

        } catch (Throwable throwable) {

        }
        // Runs after the try because the catch swallows every throwable, so the close is reached
        // on both paths.
        DBConnectionClose();
        return DCRActivityDetailsList;
    }

    /**
     * Fills every field of the DCR-id query, including the setting name, setting value and status
     * from mst_Project_Activity. The value and the status are read as ints.
     */
    private List<DCRTimeSheet> GetDCRActivityDetailsFromCursor(Cursor cursor) {
        List<DCRTimeSheet> DCRActivityDetailsList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int nIndex_DCR_Attendance_Id = cursor.getColumnIndex(DCR_ATTENDANCE_ID);
            int nIndex_Activity_Code = cursor.getColumnIndex(ACTIVITY_CODE);
            int nIndex_Project_Code = cursor.getColumnIndex(PROJECT_CODE);
            int nIndex_Start_Time = cursor.getColumnIndex(START_TIME);
            int nIndex_End_time = cursor.getColumnIndex(END_TIME);
            int nIndex_Remakrs = cursor.getColumnIndex(REMARKS);
            int nIndex_Activity_Name = cursor.getColumnIndex(ACTIVITY_NAME);
            int nIndex_Project_Name = cursor.getColumnIndex(PROJECT_NAME);
            do {
                DCRTimeSheet Activity = new DCRTimeSheet();
                Activity.setDCR_Attendance_Id(cursor.getInt(nIndex_DCR_Attendance_Id));
                Activity.setActivity_Code(cursor.getString(nIndex_Activity_Code));
                Activity.setProject_Code(cursor.getString(nIndex_Project_Code));
                Activity.setStart_Time(cursor.getString(nIndex_Start_Time));
                Activity.setEnd_Time(cursor.getString(nIndex_End_time));
                Activity.setRemarks(cursor.getString(nIndex_Remakrs));
                Activity.setActivity_Name(cursor.getString(nIndex_Activity_Name));
                Activity.setProject_Name(cursor.getString(nIndex_Project_Name));
                // These three indexes are looked up again on every row, while the others are
                // cached before the loop; the results are the same.
                Activity.setSetting_Name(cursor.getString(cursor.getColumnIndex(SETTING_NAME)));
                Activity.setSetting_Value(cursor.getInt(cursor.getColumnIndex(SETTING_VALUE)));
                Activity.setStatus(cursor.getInt(cursor.getColumnIndex(STATUS)));
                DCRActivityDetailsList.add(Activity);
            } while (cursor.moveToNext());

        }
        return DCRActivityDetailsList;
    }

    /**
     * Deletes one activity row by its attendance id. It reports 1 whether or not a row existed,
     * because execSQL returns no row count.
     */
    public void DeleteDCRActivity(int nDcrAttendance_Id) {
        String strQuery = "DELETE FROM " + TABLE_DCR_ATTENDANCE + " WHERE " + DCR_ATTENDANCE_ID + "=" + nDcrAttendance_Id;
        try {
            DBConnectionOpen();
            database.execSQL(strQuery);
            insertOrUpdateDCRActivityCB.getDCRInsertOrUpDateDCRActivitySuccessCB(Integer.parseInt(String.valueOf(1)));
        } catch (Throwable throwable) {
            insertOrUpdateDCRActivityCB.getDCRInsertOrUpDateDCRActivityFailureCB(throwable.getMessage());
        } finally {

            DBConnectionClose();
        }
    }

    /**
     * Replaces any earlier listener. The same one serves the insert, update, bulk insert and
     * delete methods.
     */
    public void SetInsertOrUpdateDCRActivityCB(InsertOrUpdateDCRActivityCB insertOrUpdateDCRActivityCB) {
        this.insertOrUpdateDCRActivityCB = insertOrUpdateDCRActivityCB;
    }

    /**
     * The same listener receives the results of both the local and the remote reads.
     */
    public void SetDCRActivityDetailsCB(DCRActivityDetailsCB dcrActivityDetailsCB) {
        this.dcrActivityDetailsCB = dcrActivityDetailsCB;
    }

    public interface DCRActivityDetailsCB {
        /**
         * The list may be empty; the V59 and per-day requests also use an empty list for a
         * rejected request.
         */
        void getDCRActivityDetailsSuccessCB(List<DCRTimeSheet> DCRActivityDetailsList);

        void getDCRActivityDetailsFailureCB(String errorMessage);
    }

    public interface InsertOrUpdateDCRActivityCB {
        /**
         * The meaning of row_id depends on the caller: the new row id after an insert, the
         * changed-row count after an update, and a constant 1 after a bulk insert or a delete.
         */
        void getDCRInsertOrUpDateDCRActivitySuccessCB(int row_id);

        void getDCRInsertOrUpDateDCRActivityFailureCB(String errorMessage);
    }

    /**
     * Returns the DDL for the attendance table. IF NOT EXISTS makes repeated runs harmless.
     * DCR_Attendance_Id is filled by AUTOINCREMENT, which is why the inserts never set it.
     */
    public static String Create() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_DCR_ATTENDANCE + "(" + DCR_ID + " INTEGER,"
                + DCR_ATTENDANCE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + ACTIVITY_CODE + " TEXT,"
                + PROJECT_CODE + " TEXT,"
                + DCR_DATE + " TEXT,"
                + START_TIME + " TEXT,"
                + END_TIME + " TEXT,"
                + REMARKS + " TEXT" + ")";
    }
}
