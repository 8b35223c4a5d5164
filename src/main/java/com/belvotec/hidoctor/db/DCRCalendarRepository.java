/*
 * Keeps a local SQLite calendar of reporting days in tran_Calendar_Header and a per-date list of
 * disallowed activity in mst_DisAllow_Activity, fills both from server data, and answers day-level
 * questions such as counts by DCR status and the next day that needs an entry. Each public
 * database method opens the writable connection into the shared database field with
 * DBConnectionOpen and closes it in a finally block. The helpers getDateCount, getDateCountData
 * and getDcrCodeForDcrActualDate read that field and leave closing to the caller, so they must run
 * inside an already opened section. Network methods enqueue Retrofit calls and report through the
 * DCRCalendarAPICB listener, and getCalendarDetails and getEventDetails report through listeners
 * too, so the matching setter has to be called before any of them. Several queries join
 * tran_DCR_Master on DCR_Actual_Date = Activity_Date to relate calendar days to stored DCR entries
 * and their numeric status codes.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.belvotec.hidoctor.API.service.CalendarService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRCalendar;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.DateHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Instance state is one connection field plus two listener fields with no synchronization, so
 * concurrent calls on the same instance share and can close each other's connection; separate
 * instances each open their own handle.
 */
public class DCRCalendarRepository {

    /**
     * Table names used in every query here; Create and CreateMstDisAllowActivityTable produce the
     * DDL for these two tables.
     */
    public static final String TABLE_CALENDAR_HEADER = "tran_Calendar_Header";
    public static final String TABLE_MST_DISALLOW_ACTIVITY = "mst_DisAllow_Activity";

    /**
     * Column names of the calendar and disallow tables, shared between the DDL, ContentValues keys
     * and cursor lookups, so renaming one changes both the schema text and every read of that
     * column.
     */
    public static final String DATE_ID = "Date_Id";
    public static final String ACTIVITY_DATE = "Activity_Date";
    public static final String ACTIVITY_COUNT = "Activity_Count";
    public static final String IS_WEEKEND = "Is_WeekEnd";
    public static final String IS_HOLIDAY = "Is_Holiday";
    public static final String IS_LOCKLEAVE = "Is_LockLeave";
    public static final String DCR_STATUS = "DCR_Status";
    public static final String ACTIVITY_FLAG = "Activity_Flag";
    public static final String ALLOW_ACTIVITY = "Allow_Activity";
    public static final String DCR_ACTUAL_DATE = "Dcr_Actual_Date";
    public static final String DISALLOW_FIELD = "Disallow_Field";
    public static final String DISALLOW_LEAVE = "Disallow_Leave";

    /**
     * Column holding the per-day release value written by insertPreviousDayLockRelease and read by
     * checkPreviousDayReleaseStatus.
     */
    public static final String PREVIOUS_DAY_RELEASE = "Previous_Day_Release";

    /**
     * Column names and result aliases for tran_DCR_Master rows; getCalendarEvents and
     * getCalendarEventsForDate look columns up by these exact strings, so the query aliases must
     * match them.
     */
    public static final String DCR_CODE = "DCR_Code";
    public static final String DCR_ID = "DCR_Id";
    public static final String Flag = "Flag";
    public static final String CP_CODE = "CP_Code";
    public static final String CP_Name = "CP_Name";
    public static final String PLACE_WORKED = "Place_Worked";
    public static final String Doctors_Count = "Doctors_Count";
    public static final String Chemist_Count = "Chemist_Count";
    public static final String RCPA_Count = "RCPA_Count";
    public static final String Expense_Count = "Expense_Count";
    public static final String Stockiest_Count = "Stockiest_Count";
    public static final String Attendance_Activity_Count = "Attendance_Activity_Count";
    public static final String LEAVE_TYPE_NAME = "Leave_Type_Name";
    public static final String UNAPPROVE_REASON = "Unapprove_reason";

    /**
     * Context used for preferences, network checks and building DCRHeaderRepository.
     */
    Context mContext;
    /**
     * Helper that hands out the writable database; created once per repository instance.
     */
    private DatabaseHandler dbHandler = null;
    /**
     * Shared connection, null until DBConnectionOpen runs, so DBConnectionClose and the helpers
     * that read it must not be called before an open.
     */
    private SQLiteDatabase database = null;
    /**
     * Role read once from preferences at construction; a later change in preferences is not seen
     * by this instance.
     */
    private Integer USER_ROLE = 0;

    /**
     * Listener for calendar results; it is read at the moment a result arrives, so with
     * overlapping requests the listener set last receives every answer.
     */
    private DCRCalendarAPICB dcrCalendarAPICB;
    /**
     * Listener for getEventDetails; must be set before that method runs or the callback call
     * throws NullPointerException.
     */
    private DCREventsAPICB dcrEventsAPICB;

    /**
     * Builds the helper but opens no connection; each operation opens and closes its own.
     */
    public DCRCalendarRepository(Context context) {
        dbHandler = new DatabaseHandler(context);
        USER_ROLE = PreferenceUtils.getRole(context);
        mContext = context;
    }

    /**
     * getWritableDatabase on an open helper returns the same cached connection, which is why
     * nested calls such as getDcrCodeForDcrActualDate inside an open section reuse the caller's
     * connection instead of creating a second one.
     */
    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * Closes only when still open, so a second close in the same flow does nothing; it still needs
     * database to be non-null.
     */
    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * Activity_Date is plain TEXT, so the range and ordering queries below depend on values stored
     * as yyyy-MM-dd strings, where text order equals date order.
     */
    public static String Create() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_CALENDAR_HEADER + "("
                + DATE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + ACTIVITY_DATE + " TEXT,"
                + ACTIVITY_COUNT + " INTEGER,"
                + IS_WEEKEND + " INTEGER,"
                + IS_HOLIDAY + " INTEGER,"
                + IS_LOCKLEAVE + " INTEGER, "
                + DCR_STATUS + " INTEGER)";
    }


    /**
     * One row per date with two flags; the lookups in checkDCRDisAllowActivity match
     * Dcr_Actual_Date by exact string.
     */
    public static String CreateMstDisAllowActivityTable() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_MST_DISALLOW_ACTIVITY + "("
                + DATE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + DCR_ACTUAL_DATE + " TEXT,"
                + DISALLOW_FIELD + " INTEGER,"
                + DISALLOW_LEAVE + " INTEGER)";
    }

    /**
     * Replaces the whole calendar: every row is deleted first, then one row is inserted per list
     * item, so an empty list leaves the table empty and duplicate dates produce duplicate rows.
     */
    public void DCRCalendarBulkInsert(List<DCRCalendar> dcrCalendarList) {
        try {
            DBConnectionOpen();
            Log.v("dcr_calender", "got_deleted");
            // A null where clause deletes all rows.
            database.delete(TABLE_CALENDAR_HEADER, null, null);
            ContentValues values = new ContentValues();
            for (DCRCalendar calendar : dcrCalendarList) {
                // One ContentValues is reused; clearing it keeps a value of the previous item from
                // leaking into the next row.
                values.clear();
                values.put(ACTIVITY_DATE, calendar.getActivity_Date());
                values.put(ACTIVITY_COUNT, calendar.getActivity_Count());
                values.put(IS_HOLIDAY, calendar.getIs_Holiday());
                values.put(IS_WEEKEND, calendar.getIs_WeekEnd());
                values.put(IS_LOCKLEAVE, calendar.getIs_LockLeave());
                values.put(DCR_STATUS, calendar.getDCR_Status());
                values.put(ALLOW_ACTIVITY, calendar.getAllow_Activity());
                database.insert(TABLE_CALENDAR_HEADER, null, values);
            }
            Log.d("DCRCalendar", "BulkInsertCompleted");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Same full-replace pattern for the disallow table: all rows go, then one row per item with
     * its date and both flags.
     */
    public void DCRCalendarDisAllowActivityBulkInsert(List<DCRCalendar> dcrDisAllowActivity) {
        try {
            DBConnectionOpen();
            database.delete(TABLE_MST_DISALLOW_ACTIVITY, null, null);
            ContentValues values = new ContentValues();
            for (DCRCalendar calendar : dcrDisAllowActivity) {
                values.clear();

                values.put(DCR_ACTUAL_DATE, calendar.getDcr_Actual_Date());
                values.put(DISALLOW_FIELD, calendar.getDisallow_Field());
                values.put(DISALLOW_LEAVE, calendar.getDisallow_Leave());

                database.insert(TABLE_MST_DISALLOW_ACTIVITY, null, values);
            }
            Log.d("DCRDisAllowActivity", "BulkInsertCompleted");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Resets Is_WeekEnd on every row to 0 and then sets it for each listed date, so any date
     * absent from the list ends up as not a weekend.
     */
    public void UpdateCalenderWeekEnds(List<DCRCalendar> dcrCalendarList) {
        try {

            DBConnectionOpen();
            ContentValues values = new ContentValues();
            // Without this reset, a day flagged in an earlier load would stay flagged after the
            // list stops naming it.
            database.execSQL("Update tran_Calendar_Header set Is_WeekEnd = 0");
            for (DCRCalendar calendar : dcrCalendarList) {
                values.clear();
                values.put(ACTIVITY_DATE, calendar.getActivity_Date());
                values.put(IS_WEEKEND, calendar.getIs_WeekEnd());
                // update matches Activity_Date by exact text and never inserts, so a listed date
                // with no calendar row is skipped.
                database.update(TABLE_CALENDAR_HEADER, values, ACTIVITY_DATE + "=?", new String[]{String.valueOf(calendar.getActivity_Date())});
            }
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Exact-text match on Activity_Date; returns true when at least one row exists and false on no
     * row or any exception, with the finally block closing the connection after either return.
     */
    public boolean CheckDateAvailableInHeaderOrNot(String date) {
        try {
            DBConnectionOpen();
            String query = "Select * from " + TABLE_CALENDAR_HEADER + " where " + ACTIVITY_DATE + "=?";
            Cursor cursor;
            boolean rowCount = false;
            cursor = database.rawQuery(query, new String[]{String.valueOf(date)});
            if (cursor != null && cursor.getCount() > 0) {
                rowCount = true;
            }
            cursor.close();
            return rowCount;

        } catch (Exception e) {
            return false;
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Returns Activity_Count for the given day, or 0 when the day has no row.
     */
    public Integer getActivityCount(String date) {
        DBConnectionOpen();
        try {
            // strftime('%Y-%m-%d', …) reduces both the stored value and the argument to a bare
            // day, so a stored value carrying a time part still matches a date-only argument.
            String query = " SELECT " + ACTIVITY_COUNT + " FROM " + TABLE_CALENDAR_HEADER + " WHERE strftime('%Y-%m-%d'," + ACTIVITY_DATE + ")=strftime('%Y-%m-%d',?)";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(date)});
            Integer count = 0;
            if (cursor != null && cursor.getCount() > 0) {
                // When several rows match the same day, the loop leaves count at the last row's
                // value.
                for (cursor.moveToFirst(); ; ) {
                    count = cursor.getInt(cursor.getColumnIndex(ACTIVITY_COUNT));
                    if (!cursor.moveToNext())
                        break;
                }
                cursor.close();
                return count;
            } else {
                Log.d("DateCount", "" + 0);
                cursor.close();
                return 0;
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Counts calendar days with DCR_Status 2 between the two dates, both ends included.
     */
    public Integer geApprovedDcrCount(String fromDate, String toDate) {
        DBConnectionOpen();
        try {
            // count(*) without GROUP BY yields exactly one row, so the loop reads a single value
            // and 0 comes back when nothing matches; the raw Activity_Date is compared against
            // DATE(?) text, so stored dates need the yyyy-MM-dd form.
            String query = " select count(*) AS count from " + TABLE_CALENDAR_HEADER + " WHERE " + DCR_STATUS + " = 2 AND " + ACTIVITY_DATE + " between DATE(?) and DATE(?) ";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});
            Integer count = 0;
            if (cursor != null && cursor.getCount() > 0) {
                for (cursor.moveToFirst(); ; ) {
                    count = cursor.getInt(cursor.getColumnIndex("count"));
                    if (!cursor.moveToNext())
                        break;
                }
                cursor.close();
                return count;
            } else {
                Log.d("DateCount", "" + 0);
                return 0;
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Same inclusive-range count as geApprovedDcrCount, for DCR_Status 1.
     */
    public Integer getAppliedDcrCount(String fromDate, String toDate) {
        DBConnectionOpen();
        try {
            String query = " select count(*) AS count from " + TABLE_CALENDAR_HEADER + " WHERE " + DCR_STATUS + " = 1 AND " + ACTIVITY_DATE + " between DATE(?) and DATE(?) ";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});
            Integer count = 0;
            if (cursor != null && cursor.getCount() > 0) {
                for (cursor.moveToFirst(); ; ) {
                    count = cursor.getInt(cursor.getColumnIndex("count"));
                    if (!cursor.moveToNext())
                        break;
                }
                cursor.close();
                return count;
            } else {
                Log.d("DateCount", "" + 0);
                return 0;
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Same inclusive-range count, for DCR_Status 0.
     */
    public Integer getUnApprovedDcrCount(String fromDate, String toDate) {
        DBConnectionOpen();
        try {
            String query = " select count(*) AS count from " + TABLE_CALENDAR_HEADER + " WHERE " + DCR_STATUS + " = 0 AND " + ACTIVITY_DATE + " between DATE(?) and DATE(?) ";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});
            Integer count = 0;
            if (cursor != null && cursor.getCount() > 0) {
                for (cursor.moveToFirst(); ; ) {
                    count = cursor.getInt(cursor.getColumnIndex("count"));
                    if (!cursor.moveToNext())
                        break;
                }
                cursor.close();
                return count;
            } else {
                Log.d("DateCount", "" + 0);
                return 0;
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Lists tran_DCR_Master rows with status 0 in the inclusive range, earliest first, mapped by
     * getCalendarEventsForDate; any error is logged and the list gathered so far, empty by
     * default, is returned.
     */
    public List<DCRHeader> getUnApprovedDcrDetails(String fromDate, String toDate) {
        List<DCRHeader> list = new ArrayList<>();
        try{
            DBConnectionOpen();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("SELECT DCR_Status").append(",");
            stringBuilder.append("DCR_Code").append(",");
            stringBuilder.append("DCR_Id").append(",");
            stringBuilder.append("Flag").append(",");
            stringBuilder.append("DCR_Actual_Date").append(" FROM tran_DCR_Master WHERE ");
            // The DATE() calls on the bounds turn the arguments into yyyy-MM-dd text before the
            // BETWEEN comparison.
            stringBuilder.append("dcr_Status = 0 AND DCR_Actual_Date between DATE(?) and DATE(?) order by DCR_Actual_Date asc ");

            String query = stringBuilder.toString();
            Log.d("===>>>", "Query" + query);
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});
            list = getCalendarEventsForDate(cursor);
            cursor.close();

        } catch (Throwable e)
        {
            Log.e("===>>>", "getEventDetailsForDateError:" + e.getMessage());

        } finally {
            DBConnectionClose();
        }
        return list;
    }
    /**
     * Same as getUnApprovedDcrDetails but for status 3 rows in tran_DCR_Master.
     */
    public List<DCRHeader> getDraftDcrDetails(String fromDate, String toDate) {
        List<DCRHeader> list = new ArrayList<>();
        try{
            DBConnectionOpen();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("SELECT DCR_Status").append(",");
            stringBuilder.append("DCR_Code").append(",");
            stringBuilder.append("DCR_Id").append(",");
            stringBuilder.append("Flag").append(",");
            stringBuilder.append("DCR_Actual_Date").append(" FROM tran_DCR_Master WHERE ");
            stringBuilder.append("dcr_Status = 3 AND DCR_Actual_Date between DATE(?) and DATE(?) order by DCR_Actual_Date asc ");

            String query = stringBuilder.toString();
            Log.d("===>>>", "Query" + query);
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});
            list = getCalendarEventsForDate(cursor);
            cursor.close();

        } catch (Throwable e)
        {
            Log.e("===>>>", "getEventDetailsForDateError:" + e.getMessage());

        } finally {
            DBConnectionClose();
        }
        return list;
    }
    /**
     * Counts calendar days with DCR_Status 3 in the inclusive range.
     */
    public Integer getDraftDcrCount(String fromDate, String toDate) {
        DBConnectionOpen();
        try {
            String query = " select count(*) AS count from " + TABLE_CALENDAR_HEADER + " WHERE " + DCR_STATUS + " = 3 AND " + ACTIVITY_DATE + " between DATE(?) and DATE(?)" ;
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});
            Integer count = 0;
            if (cursor != null && cursor.getCount() > 0) {
                for (cursor.moveToFirst(); ; ) {
                    count = cursor.getInt(cursor.getColumnIndex("count"));
                    if (!cursor.moveToNext())
                        break;
                }
                cursor.close();
                return count;
            } else {
                Log.d("DateCount", "" + 0);
                return 0;
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Counts status-90 days in the inclusive range that are neither weekend nor holiday.
     */
    public Integer getNonReportedDcrCount(String fromDate, String toDate) {
        DBConnectionOpen();
        try {
            // "!= 1" is not true for NULL in SQL, so rows whose weekend or holiday column was
            // never set, such as rows inserted by InsertOrUpdateDCRCalendar, are left out of this
            // count.
            String query = " select count(*) AS count from " + TABLE_CALENDAR_HEADER + " WHERE " + DCR_STATUS + " = 90 AND " + ACTIVITY_DATE + " between DATE(?) and DATE(?) and " + IS_WEEKEND + " != 1 and " + IS_HOLIDAY + " != 1";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});
            Integer count = 0;
            if (cursor != null && cursor.getCount() > 0) {
                for (cursor.moveToFirst(); ; ) {
                    count = cursor.getInt(cursor.getColumnIndex("count"));
                    if (!cursor.moveToNext())
                        break;
                }
                cursor.close();
                return count;
            } else {
                Log.d("DateCount", "" + 0);
                return 0;
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Counts working days in the range whose status is anything but 1 or 2, which takes in 0, 3
     * and 90 alike.
     */
    public Integer getPendingDcrCountForMetrics(String fromDate, String toDate) {
        DBConnectionOpen();
        try {
            // A NULL DCR_Status makes NOT IN yield NULL, so such rows are not counted; for
            // example, 22 working days of which 15 have status 1 or 2 and none are NULL give 7.
            String query = " select count(*) AS count from " + TABLE_CALENDAR_HEADER + " WHERE " + DCR_STATUS + " not in (1,2) AND " + ACTIVITY_DATE + " between DATE(?) and DATE(?) and " + IS_WEEKEND + " != 1 and " + IS_HOLIDAY + " != 1";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});
            Integer count = 0;
            if (cursor != null && cursor.getCount() > 0) {
                for (cursor.moveToFirst(); ; ) {
                    count = cursor.getInt(cursor.getColumnIndex("count"));
                    if (!cursor.moveToNext())
                        break;
                }
                cursor.close();
                return count;
            } else {
                Log.d("DateCount", "" + 0);
                return 0;
            }
        } finally {
            DBConnectionClose();
        }
    }
    /**
     * Counts every non-weekend, non-holiday calendar day in the inclusive range regardless of
     * status; it is the total against which the pending count above can be set.
     */
    public Integer getExpectedDcrCountForMetrics(String fromDate, String toDate) {
        DBConnectionOpen();
        try {
            String query = " select count(*) AS count from " + TABLE_CALENDAR_HEADER + " WHERE  " + ACTIVITY_DATE + " between DATE(?) and DATE(?) and " + IS_WEEKEND + " != 1 and " + IS_HOLIDAY + " != 1";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});
            Integer count = 0;
            if (cursor != null && cursor.getCount() > 0) {
                for (cursor.moveToFirst(); ; ) {
                    count = cursor.getInt(cursor.getColumnIndex("count"));
                    if (!cursor.moveToNext())
                        break;
                }
                cursor.close();
                return count;
            } else {
                Log.d("DateCount", "" + 0);
                return 0;
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns the earliest row by Activity_Date text with its count and status; an empty table
     * yields a fresh DCRCalendar with default fields, and exceptions propagate after the
     * connection is closed.
     */
    public DCRCalendar GetCalendarStartDate() {
        DCRCalendar calendar;
        try {
            DBConnectionOpen();
            String query = "SELECT Activity_Date,Activity_Count, DCR_Status FROM " + TABLE_CALENDAR_HEADER + " ORDER BY " + ACTIVITY_DATE + " ASC LIMIT 1 ";
            Cursor cursor = database.rawQuery(query, null);
            calendar = new DCRCalendar();
            if (cursor != null && cursor.getCount() > 0) {
                // The loop body runs once and breaks, so only the first row is read.
                while (cursor.moveToFirst()) {

                    calendar.setActivity_Count(cursor.getInt(cursor.getColumnIndex(ACTIVITY_COUNT)));
                    calendar.setActivity_Date(cursor.getString(cursor.getColumnIndex(ACTIVITY_DATE)));
                    calendar.setDCR_Status(cursor.getInt(cursor.getColumnIndex(DCR_STATUS)));
                    break;
                }
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return calendar;
    }

    /**
     * Upserts one day keyed by its normalized date: updates date, count and status when a row
     * exists, else inserts a row holding just those three columns, leaving the weekend, holiday
     * and lock columns at their column defaults.
     */
    public void InsertOrUpdateDCRCalendar(DCRCalendar calendar) {
        try {
            DBConnectionOpen();
            String date = calendar.getActivity_Date();
            Log.d("DCRCalendar", date);
            // getDateCount runs on the connection opened just above, so it must come after
            // DBConnectionOpen.
            int count = getDateCount(date);
            if (count > 0) {
                ContentValues values = new ContentValues();
                values.put(ACTIVITY_DATE, calendar.getActivity_Date());
                values.put(ACTIVITY_COUNT, calendar.getActivity_Count());
                values.put(DCR_STATUS, calendar.getDCR_Status());
                database.update(TABLE_CALENDAR_HEADER, values, ACTIVITY_DATE + "=?", new String[]{String.valueOf(date)});
            } else {
                ContentValues values = new ContentValues();
                values.put(ACTIVITY_DATE, calendar.getActivity_Date());
                values.put(ACTIVITY_COUNT, calendar.getActivity_Count());
                values.put(DCR_STATUS, calendar.getDCR_Status());
                database.insert(TABLE_CALENDAR_HEADER, null, values);
            }
        } catch (Throwable e) {
            Log.e("DCRCalendar", "InsertOrUpdateDCRCalendarError:" + e.getMessage());
        } finally {
            // Errors are caught and logged above; this guard keeps the close from running twice on
            // an already closed connection.
            if (database.isOpen()) {
                DBConnectionClose();
            }
        }
    }

    /**
     * Number of rows whose Activity_Date falls on the given day, normally 0 or 1; needs an open
     * connection and does not close it.
     */
    public Integer getDateCount(String date) {
        String query = " SELECT " + DATE_ID + " FROM " + TABLE_CALENDAR_HEADER + " WHERE strftime('%Y-%m-%d'," + ACTIVITY_DATE + ")=strftime('%Y-%m-%d',?)";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(date)});
        if (cursor != null && cursor.getCount() > 0) {
            Log.d("DateCount", "" + cursor.getCount());
            int count = cursor.getCount();
            cursor.close();
            return count;
        } else {
            Log.d("DateCount", "" + 0);
            cursor.close();
            return 0;
        }
    }

    /**
     * Reads count, Activity_Flag and Date_Id from the first row on the given day; with no match it
     * returns a new DCRCalendar whose Date_Id is left at its default, which callers treat as
     * absent through the date_id > 0 test.
     */
    public DCRCalendar getDateCountData(String date) {
        DCRCalendar calendar = new DCRCalendar();
        String query = " SELECT * FROM " + TABLE_CALENDAR_HEADER + " WHERE strftime('%Y-%m-%d'," + ACTIVITY_DATE + ")=strftime('%Y-%m-%d',?)";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(date)});
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToFirst()) {
                calendar.setActivity_Count(cursor.getInt(cursor.getColumnIndex(ACTIVITY_COUNT)));
                calendar.setActivity_Flag(cursor.getString(cursor.getColumnIndex(ACTIVITY_FLAG)));
                calendar.setDateId(cursor.getInt(cursor.getColumnIndex(DATE_ID)));
                Log.d("DateCount", "" + cursor.getCount());
                break;
            }
        }
        cursor.close();
        return calendar;

    }

    /**
     * Finds the earliest day in [firstDayLagDate, lastDateLag) that has no activity and is not a
     * weekend, holiday or lock-leave day, or "" when there is none or the query fails.
     */
    public String GetSeqDCREntryDate(String firstDayLagDate, String lastDateLag) {
        String lastEnterDate = "";
        Log.d("StartDate", "" + firstDayLagDate);
        Log.d("Endate", "" + lastDateLag);
        String dcrMonthStartDateForAPI = DateHelper.getDCRMonthStartDateForAPI();
        // When DateHelper.checkDateDifference reports a negative difference between the given
        // start and the DCR month start, the month start replaces the given start; an empty start
        // is left as is.
        if (!TextUtils.isEmpty(firstDayLagDate)) {
            int diff = DateHelper.checkDateDifference(firstDayLagDate, dcrMonthStartDateForAPI, "yyyy-MM-dd");
            if (diff < 0) {
                firstDayLagDate = dcrMonthStartDateForAPI;
            }
        }

        // The lower bound is inclusive and the upper bound exclusive, so lastDateLag itself is
        // never returned; 'now' in SQLite is UTC, so the start-of-previous-month floor follows
        // UTC, and the "=0" tests skip rows whose flags are NULL.
        String query = "SELECT  " + ACTIVITY_DATE + " FROM " + TABLE_CALENDAR_HEADER + " WHERE  DATE(" + ACTIVITY_DATE + ") >= DATE ('now', '-1 months','start of month')"
                + " AND (DATE(" + ACTIVITY_DATE + ") >= DATE(?) AND DATE(" + ACTIVITY_DATE + ") < DATE(?)) AND " + ACTIVITY_COUNT + " = 0 AND " + IS_WEEKEND + "=0 AND " + IS_HOLIDAY + "=0 AND " + IS_LOCKLEAVE + "=0" + "  ORDER BY " + ACTIVITY_DATE + " ASC LIMIT 1";
        Log.d("SeqDCrQuery", query);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(firstDayLagDate), String.valueOf(lastDateLag)});
            if (cursor != null && cursor.getCount() > 0) {
                for (cursor.moveToFirst(); ; ) {
                    lastEnterDate = cursor.getString(cursor.getColumnIndex(ACTIVITY_DATE));
                    if (!cursor.moveToNext())
                        break;
                }
            }
            cursor.close();
        } catch (Throwable e) {
        }finally {
            DBConnectionClose();
        }
        return lastEnterDate;

    }

    /**
     * Returns the earliest day in [firstDayLagDate, lastDateLag), on or after the user start date,
     * that has more than one activity, a one-character Activity_Flag and lock leave set, and whose
     * DCR entry has status 0 or 3; "" when none or on error.
     */
    public String GetSeqDCREntrylockDayMultipleActivtyDate(String firstDayLagDate, String lastDateLag) {
        String lastEnterDate = "";
        Log.d("StartDate", "" + firstDayLagDate);
        Log.d("Endate", "" + lastDateLag);

        // The user start date from preferences is turned into yyyy-MM-dd and bound as the first
        // placeholder, ahead of the two range bounds.
        String sDate = DateHelper.getDBFormat(PreferenceUtils.getUserStartDate(mContext), "yyyy-MM-dd");
        // length(Activity_Flag)==1 keeps only days with a single lock entry: insertLockLeaves
        // builds comma lists, so a flag "1" qualifies while "1,2" does not.
        String query = "SELECT  " + ACTIVITY_DATE + " FROM " + TABLE_CALENDAR_HEADER
                + " INNER JOIN tran_DCR_MAster ON " + TABLE_CALENDAR_HEADER + "." + ACTIVITY_DATE + " = tran_DCR_MAster.DCR_Actual_Date"
                + "  WHERE DATE(DCR_Actual_Date)>= DATE(?) AND ( DATE(" + ACTIVITY_DATE + ") >= DATE(?) AND DATE(" + ACTIVITY_DATE + ") < DATE(?))"
                + " AND " + TABLE_CALENDAR_HEADER + "." + ACTIVITY_COUNT + " > 1 AND length(" + ACTIVITY_FLAG + ") ==1 AND " + IS_LOCKLEAVE + " <> 0 " + " group By DCR_Actual_Date" + " HAVING tran_DCR_MAster.DCR_Status IN(0,3)" + " ORDER BY " + ACTIVITY_DATE + " ASC LIMIT 1";

        Log.d("SeqDCrQuery", query);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(sDate), String.valueOf(firstDayLagDate), String.valueOf(lastDateLag)});
            if (cursor != null && cursor.getCount() > 0) {
                for (cursor.moveToFirst(); ; ) {
                    lastEnterDate = cursor.getString(cursor.getColumnIndex(ACTIVITY_DATE));
                    if (!cursor.moveToNext())
                        break;
                }
            }
            cursor.close();
        } catch (Throwable e) {
        }finally {
            DBConnectionClose();
        }
        return lastEnterDate;

    }

    /**
     * Returns the earliest date in [firstDayLagDate, lastDateLag), on or after the user start date
     * and without lock leave, that still has an open DCR entry, or "" when none or on error; the
     * kind of entry looked for depends on isDoctor.
     */
    public String GetSeqDCREntryDraftValid(String firstDayLagDate, String lastDateLag, boolean isDoctor) {
        String lastEnterDate = "";
        String sDate = DateHelper.getDBFormat(PreferenceUtils.getUserStartDate(mContext), "yyyy-MM-dd");

        String query = null;
        String[] args = new String[]{String.valueOf(sDate), String.valueOf(firstDayLagDate), String.valueOf(lastDateLag)};
        if (isDoctor) {
            // Because the query uses MAX, SQLite takes the bare DCR_Status in HAVING from the row
            // with the highest status, so a date passes only when its highest status is 0 or 3;
            // for example, statuses 0 and 1 give 1 and that date is skipped.
            query = "SELECT DCR_Actual_Date AS " + ACTIVITY_DATE + ", MAX(tran_DCR_MAster.DCR_Status ) FROM tran_DCR_MAster "
                    + " INNER JOIN " + TABLE_CALENDAR_HEADER + " ON " + TABLE_CALENDAR_HEADER + "." + ACTIVITY_DATE + " = tran_DCR_MAster.DCR_Actual_Date"
                    + "  WHERE DATE(DCR_Actual_Date)>= DATE(?) AND ( DATE(DCR_Actual_Date)>= DATE(?) AND DATE(DCR_Actual_Date) < DATE(?))"
                    + " AND " + TABLE_CALENDAR_HEADER + "." + IS_LOCKLEAVE + " = 0 " + " group By DCR_Actual_Date" + " HAVING tran_DCR_MAster.DCR_Status IN(0,3)" + " ORDER BY DCR_Actual_Date";


        } else {
            // In this branch only status 3 entries count, and the three placeholders keep the same
            // order as in the other branch, so the shared args array fits both.
            query = "SELECT " + TABLE_CALENDAR_HEADER + "." + ACTIVITY_DATE + " FROM " + TABLE_CALENDAR_HEADER + " "
                    + " INNER JOIN tran_DCR_MAster ON " + TABLE_CALENDAR_HEADER + "." + ACTIVITY_DATE + " = tran_DCR_MAster.DCR_Actual_Date"
                    + "  WHERE DATE(DCR_Actual_Date)>= DATE(?) AND ( DATE(" + TABLE_CALENDAR_HEADER + "." + ACTIVITY_DATE + ") >= DATE(?) AND DATE(" + TABLE_CALENDAR_HEADER + "." + ACTIVITY_DATE + ") < DATE(?))" + " AND " + TABLE_CALENDAR_HEADER + "." + IS_LOCKLEAVE + " = 0 " + " AND tran_DCR_MAster.DCR_Status=3" + " ORDER BY " + TABLE_CALENDAR_HEADER + "." + ACTIVITY_DATE + " ASC ";

        }
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, args);

            if (cursor != null && cursor.getCount() > 0) {
                // Only the first row is read, which is the earliest date because both queries
                // order by date ascending; the alias Activity_Date in the first query lets the
                // same column lookup serve both.
                cursor.moveToFirst();
                lastEnterDate = cursor.getString(cursor.getColumnIndex(ACTIVITY_DATE));
            }
            cursor.close();
        } catch (Throwable e) {
        }finally {
            DBConnectionClose();
        }
        return lastEnterDate;
    }

    /**
     * Returns the day after the latest status 1 day in yyyy-MM-dd, or today's date in the same
     * format when no status 1 row exists or the query fails.
     */
    public String LastDCREnteredDateInServer() {
        String lastEnterDate = "";
        try {
            DBConnectionOpen();
            // date(…, '+1 day') shifts the latest status 1 day forward by one, so a latest entry
            // on day D yields D+1.
            String query = "SELECT  date(" + ACTIVITY_DATE + ",'+1 day')  AS " + ACTIVITY_DATE + " FROM " + TABLE_CALENDAR_HEADER + " WHERE " + DCR_STATUS + "=1 ORDER BY " + ACTIVITY_DATE + " DESC LIMIT 1 ";
            Cursor cursor = database.rawQuery(query, null);


            if (cursor != null && cursor.getCount() > 0) {
                for (cursor.moveToFirst(); ; ) {
                    lastEnterDate = cursor.getString(cursor.getColumnIndex(ACTIVITY_DATE));
                    if (!cursor.moveToNext())
                        break;
                }

            } else {
                // Fallback uses the device clock and Constants.DATE_FORMAT_LOCALE, so it matches
                // the yyyy-MM-dd shape of the query result.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Constants.DATE_FORMAT_LOCALE);
                lastEnterDate = sdf.format(new Date());
            }
            cursor.close();
        } catch (Exception e) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Constants.DATE_FORMAT_LOCALE);
            lastEnterDate = sdf.format(new Date());
        } finally {
            DBConnectionClose();
        }
        return lastEnterDate;
    }

    /**
     * Loads every calendar row with a non-empty date, ordered by date, and passes the list to the
     * success callback on the calling thread; the region, month and year arguments do not enter
     * the query, and exceptions propagate rather than reaching the failure callback.
     */
    public void getCalendarDetails(String regionCode, String monthVal, String yearVal) {
        try {
            DBConnectionOpen();
            // Activity_Flag and Allow_Activity are selected here so getCalendarDetailsFromCursor
            // can fill them.
            String query = "SELECT " + DATE_ID + "," + ACTIVITY_DATE + "," + ACTIVITY_COUNT + "," + IS_WEEKEND + "," + IS_HOLIDAY + "," + IS_LOCKLEAVE + "," + ACTIVITY_FLAG + "," + ALLOW_ACTIVITY + "," + DCR_STATUS + " FROM " + TABLE_CALENDAR_HEADER + " WHERE " + ACTIVITY_DATE + " IS NOT NULL AND " + ACTIVITY_DATE + " <> ''" + " ORDER BY " + ACTIVITY_DATE;
            Cursor cursor = database.rawQuery(query, null);
            // Conversion runs one extra DCR code lookup per row on the same open connection, so
            // the cursor is read before it is closed.
            List<DCRCalendar> dcrCalendarList = getCalendarDetailsFromCursor(cursor);
            cursor.close();
            // The callback runs before the finally block, so the connection is still open while
            // the listener executes.
            dcrCalendarAPICB.getDCRCalendarAPISuccessCB(dcrCalendarList);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Receives calendar lists from the local load and from each network fetch; each request ends
     * in one of the two methods, except the offline cases noted where neither is called.
     */
    public interface DCRCalendarAPICB {
        public void getDCRCalendarAPISuccessCB(List<DCRCalendar> dcrCalendarList);

        public void getDCRCalendarAPIFailureCB(String failureMsg);
    }

    /**
     * Receives the per-date event list built by getEventDetails, or the exception message when
     * building it fails.
     */
    public interface DCREventsAPICB {
        public void getDCREventsAPISuccessCB(List<DCRHeader> dcrHeaderList);

        public void getDCREventsAPIFailureCB(String failureMsg);
    }

    /**
     * Builds the event rows for one date as a UNION of field-work entries (Flag 1) with per-entry
     * visit counts and attendance or leave entries (Flags 2 and 3) with an attendance count or
     * leave name, skips status -1 entries, and reports the mapped list or the error message
     * through the events listener.
     */
    public void getEventDetails(String strDate) {
        new DCRHeaderRepository(mContext);
        try {
            DBConnectionOpen();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("SELECT Place_Worked").append(", ");
            stringBuilder.append("tran_DCR_Master.Flag").append(" AS Flag").append(", ");
            stringBuilder.append(DCR_STATUS).append(", ");
            stringBuilder.append(CP_Name).append(", ");
            stringBuilder.append(CP_CODE).append(", ");
            stringBuilder.append(DCR_ID).append(", ");
            // Each count subquery finds the date's Flag 1 DCR_Id through a scalar subquery, which
            // takes the first matching row, and counts its child rows; with no Flag 1 entry the
            // inner result is NULL and the count is 0.
            stringBuilder.append("(SELECT COUNT(*) FROM tran_DCR_Doctor_visit WHERE DCR_Id = (SELECT DCR_Id FROM tran_DCR_Master WHERE DCR_Actual_Date=? AND Flag=1)) AS Doctors_Count").append(", ");
            stringBuilder.append("(SELECT COUNT(*) FROM tran_DCR_Chemists_Visit WHERE DCR_Id = (SELECT DCR_Id FROM tran_DCR_Master WHERE DCR_Actual_Date=? AND Flag=1)) AS Chemist_Count").append(", ");
            stringBuilder.append("(SELECT COUNT(*) FROM tran_DCR_RCPA_Details WHERE DCR_Id = (SELECT DCR_Id FROM tran_DCR_Master WHERE DCR_Actual_Date=? AND Flag=1)) AS RCPA_Count").append(", ");
            stringBuilder.append("(SELECT COUNT(*) FROM tran_DCR_Expense WHERE DCR_Id = (SELECT DCR_Id FROM tran_DCR_Master WHERE DCR_Actual_Date=? AND Flag=1)) AS Expense_Count").append(", ");
            stringBuilder.append("(SELECT COUNT(*) FROM tran_DCR_StcokiestVisit WHERE DCR_Id = (SELECT DCR_Id FROM tran_DCR_Master WHERE DCR_Actual_Date=? AND Flag=1)) AS Stockiest_Count").append(", ");
            // Constant columns keep both halves of the UNION at the same 15 columns in the same
            // order, which UNION requires and getCalendarEvents relies on when reading by name.
            stringBuilder.append("0 AS " + Attendance_Activity_Count).append(",");
            stringBuilder.append("'' AS " + LEAVE_TYPE_NAME).append(", ");
            stringBuilder.append(DCR_CODE).append(", ");
            stringBuilder.append(UNAPPROVE_REASON).append(" ");
            stringBuilder.append(" FROM tran_DCR_Master WHERE DCR_Actual_Date =? AND Flag=1").append(" AND " + DCR_STATUS + " <> -1");
            // UNION, unlike UNION ALL, drops rows that are identical in every column.
            stringBuilder.append(" UNION ");
            stringBuilder.append(" SELECT Place_Worked").append(",");
            stringBuilder.append("tran_DCR_Master.Flag").append(" AS Flag").append(", ");
            stringBuilder.append(DCR_STATUS).append(",");
            stringBuilder.append(CP_Name).append(",");
            stringBuilder.append("'' AS CP_Code").append(", ");
            stringBuilder.append(DCR_ID).append(", ");
            stringBuilder.append("0 AS Doctors_Count").append(", ");
            stringBuilder.append("0 AS Chemist_Count").append(",  ");
            stringBuilder.append("0 AS RCPA_Count").append(",");
            stringBuilder.append("0 AS Expense_Count").append(",");
            stringBuilder.append("0  AS Stockiest_Count").append(" ,");
            // The attendance count looks at the date's Flag 2 entry and the leave name at its Flag
            // 3 entry, so a Flag 3 row gets 0 attendance unless a Flag 2 entry exists, and a Flag
            // 2 row gets a NULL leave name unless a Flag 3 entry exists.
            stringBuilder.append("( SELECT COUNT(*) FROM tran_DCR_Attendance_Activity WHERE DCR_Id = (SELECT DCR_Id FROM tran_DCR_Master WHERE DCR_Actual_Date=? AND Flag=2)) AS " + Attendance_Activity_Count).append(",");
            // A missing leave type makes the scalar subquery NULL, which getString returns as null
            // for setLeaveTypeName.
            stringBuilder.append("( SELECT Leave_Type_Name from tran_Leave_Type WHERE Leave_Type_Code = (SELECT Leave_Type_Code FROM tran_DCR_Master WHERE DCR_Actual_Date=? AND Flag=3)) AS " + LEAVE_TYPE_NAME).append(", ");
            stringBuilder.append(DCR_CODE).append(",");
            stringBuilder.append(UNAPPROVE_REASON).append(" ");
            // A status of -1 removes a row from both halves.
            stringBuilder.append("FROM tran_DCR_Master ").append(" WHERE DCR_Actual_Date =? AND Flag IN (2,3)").append(" AND " + DCR_STATUS + " <> -1");


            String query = stringBuilder.toString();


            Log.d("===>>>", "Query" + query);
            String date = String.valueOf(strDate);
            // Nine placeholders in order: five counts and the WHERE of the first half, then
            // attendance, leave and the WHERE of the second half, all bound to the same date.
            String[] args = new String[]{date, date, date, date, date, date, date, date, date};
            Cursor cursor = database.rawQuery(query, args);
            List<DCRHeader> dcrHeaderList = getCalendarEvents(cursor);
            cursor.close();
            dcrEventsAPICB.getDCREventsAPISuccessCB(dcrHeaderList);

        } catch (Throwable e) {
            // Errors from the query or from the success callback both land here, and the
            // connection is still closed by the finally block.
            dcrEventsAPICB.getDCREventsAPIFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns every tran_DCR_Master row without a DCR code on any date, mapped by
     * getCalendarEventsForDate; an error is logged and yields the empty list.
     */
    public List<DCRHeader> getEventDetailsForDate() {
        List<DCRHeader> list = new ArrayList<>();
        try {
            DBConnectionOpen();
            StringBuilder stringBuilder = new StringBuilder();

            stringBuilder.append("SELECT DCR_Status").append(",");
            stringBuilder.append("DCR_Code").append(",");
            stringBuilder.append("DCR_Id").append(",");
            stringBuilder.append("Flag").append(",");
            stringBuilder.append("DCR_Actual_Date").append(" FROM tran_DCR_Master WHERE ");
            // Both an empty string and NULL count as missing, since NULL = '' is not true in SQL.
            stringBuilder.append("(DCR_Code = '' OR DCR_Code IS NULL)");


            String query = stringBuilder.toString();


            Log.d("===>>>", "Query" + query);
            Cursor cursor = database.rawQuery(query, null);
            list = getCalendarEventsForDate(cursor);
            cursor.close();

        } catch (Throwable e) {
            Log.e("===>>>", "getEventDetailsForDateError:" + e.getMessage());

        } finally {
            DBConnectionClose();
        }
        return list;
    }

    /**
     * Fetches calendar days between the DCR month start and end from the server; offline, the
     * failure callback runs at once on the caller's thread, otherwise the answer arrives
     * asynchronously through Retrofit.
     */
    public void getCalendarDetailsFromAPI(String empId, String regionCode, String monthVal) {
        // The availability check happens before the request; a connection lost afterwards reaches
        // onFailure instead.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            String StartDate = DateHelper.getDCRMonthStartDateForAPI();
            String EndDate = DateHelper.getDCRMonthEndDateForAPI();
            CalendarService service = RetrofitAPIBuilder.getInstance().create(CalendarService.class);
            Call<APIResponse<DCRCalendar>> call = service.getCalendarDetails(empId, regionCode, monthVal, StartDate, EndDate);
            // On Android, Retrofit runs these callbacks on the main thread by default.
            call.enqueue(new Callback<APIResponse<DCRCalendar>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRCalendar>> call, Response<APIResponse<DCRCalendar>> response) {
                    // body() is null for a non-successful HTTP response, which is reported as
                    // "response null - No Records"; a body with status other than 1 reports its
                    // status and message.
                    APIResponse<DCRCalendar> result = response.body();
                    if (result != null) {
                        if (result.getStatus() == 1) {
                            List<DCRCalendar> dcrCalendarList = result.getResult();
                            dcrCalendarAPICB.getDCRCalendarAPISuccessCB(dcrCalendarList);

                        } else {
                            dcrCalendarAPICB.getDCRCalendarAPIFailureCB("status - " + result.getStatus() + ", Message : " + result.getMessage());
                        }
                    } else
                        dcrCalendarAPICB.getDCRCalendarAPIFailureCB("response null - No Records");
                }

                @Override
                public void onFailure(Call<APIResponse<DCRCalendar>> call, Throwable t) {
                    dcrCalendarAPICB.getDCRCalendarAPIFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else
            dcrCalendarAPICB.getDCRCalendarAPIFailureCB("no network");
    }

    /**
     * Same fetch with a single parameter object; any body other than status 1 becomes the failure
     * text "Error", and when there is no network neither callback is called.
     */
    public void getCalendarDetailsFromAPIV59(DCRParameterV59 dcrParameterV59) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CalendarService service = RetrofitAPIBuilder.getInstance().create(CalendarService.class);
            Call<APIResponse<DCRCalendar>> call = service.getCalendarDetailsV59(dcrParameterV59);
            call.enqueue(new Callback<APIResponse<DCRCalendar>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRCalendar>> call, Response<APIResponse<DCRCalendar>> response) {
                    APIResponse<DCRCalendar> result = response.body();
                    // The null check comes first so getStatus is never read from a missing body.
                    if (result != null && result.getStatus() == 1) {
                        List<DCRCalendar> dcrCalendarList = result.getResult();
                        dcrCalendarAPICB.getDCRCalendarAPISuccessCB(dcrCalendarList);

                    } else
                        dcrCalendarAPICB.getDCRCalendarAPIFailureCB("Error");
                }

                @Override
                public void onFailure(Call<APIResponse<DCRCalendar>> call, Throwable t) {
                    dcrCalendarAPICB.getDCRCalendarAPIFailureCB(t.getMessage());
                }
            });
        }
    }

    // Lock Leaves

    public void getLockLeavesFromAPI(String empId, String regionCode, String monthVal) {
        // Fetches lock-leave days for the DCR month range; the results go to the shared calendar
        // listener, and when there is no network neither callback is called.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            String StartDate = DateHelper.getDCRMonthStartDateForAPI();
            String EndDate = DateHelper.getDCRMonthEndDateForAPI();
            CalendarService service = RetrofitAPIBuilder.getInstance().create(CalendarService.class);
            Call<APIResponse<DCRCalendar>> call = service.getLockLeaves(empId, regionCode, monthVal, StartDate, EndDate);
            call.enqueue(new Callback<APIResponse<DCRCalendar>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRCalendar>> call, Response<APIResponse<DCRCalendar>> response) {
                    APIResponse<DCRCalendar> result = response.body();
                    if (result != null) {
                        if (result.getStatus() == 1) {
                            List<DCRCalendar> dcrCalendarList = result.getResult();
                            dcrCalendarAPICB.getDCRCalendarAPISuccessCB(dcrCalendarList);

                        } else {
                            dcrCalendarAPICB.getDCRCalendarAPIFailureCB("status - " + result.getStatus() + ", Message : " + result.getMessage());
                        }
                    } else
                        dcrCalendarAPICB.getDCRCalendarAPIFailureCB("response null - No Records");
                }

                @Override
                public void onFailure(Call<APIResponse<DCRCalendar>> call, Throwable t) {
                    dcrCalendarAPICB.getDCRCalendarAPIFailureCB("onFailure :" + t.getMessage());
                }
            });
        }
    }

    // Previous day DCR release

    public void getPreviosDayDCRReleaseFromAPI(String empId, String regionCode) {
        // Fetches dates on which a previous-day DCR is allowed, sending only employee and region;
        // offline it reports "No Network" at once.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DateHelper.getDCRMonthStartDateForAPI();
            DateHelper.getDCRMonthEndDateForAPI();
            CalendarService service = RetrofitAPIBuilder.getInstance().create(CalendarService.class);
            // Items from this call feed insertPreviousDayLockRelease, which reads getDcr_Date and
            // getStatus from each item.
            Call<APIResponse<DCRCalendar>> call = service.getPreviousDcrAllowDates(empId, regionCode);
            call.enqueue(new Callback<APIResponse<DCRCalendar>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRCalendar>> call, Response<APIResponse<DCRCalendar>> response) {
                    APIResponse<DCRCalendar> result = response.body();
                    if (result != null) {
                        if (result.getStatus() == 1) {
                            List<DCRCalendar> dcrCalendarList = result.getResult();
                            dcrCalendarAPICB.getDCRCalendarAPISuccessCB(dcrCalendarList);

                        } else {
                            dcrCalendarAPICB.getDCRCalendarAPIFailureCB("status - " + result.getStatus() + ", Message : " + result.getMessage());
                        }
                    } else
                        dcrCalendarAPICB.getDCRCalendarAPIFailureCB("response null - No Records");
                }

                @Override
                public void onFailure(Call<APIResponse<DCRCalendar>> call, Throwable t) {
                    dcrCalendarAPICB.getDCRCalendarAPIFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else
            dcrCalendarAPICB.getDCRCalendarAPIFailureCB("No Network");
    }

    // Allowed activities per date

    public void getAllowActivityFromAPI(String empId, String regionCode, String monthVal) {
        // Fetches allowed activity per date for the DCR month range; results and failures use the
        // same listener and messages as the other calendar calls, with "No network" when offline.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            String StartDate = DateHelper.getDCRMonthStartDateForAPI();
            String EndDate = DateHelper.getDCRMonthEndDateForAPI();
            CalendarService service = RetrofitAPIBuilder.getInstance().create(CalendarService.class);
            Call<APIResponse<DCRCalendar>> call = service.getAllowActivityForDCR(empId, regionCode, monthVal, StartDate, EndDate);
            call.enqueue(new Callback<APIResponse<DCRCalendar>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRCalendar>> call, Response<APIResponse<DCRCalendar>> response) {
                    APIResponse<DCRCalendar> result = response.body();
                    if (result != null) {
                        if (result != null && result.getStatus() == 1) {
                            List<DCRCalendar> dcrCalendarList = result.getResult();
                            dcrCalendarAPICB.getDCRCalendarAPISuccessCB(dcrCalendarList);

                        } else {
                            dcrCalendarAPICB.getDCRCalendarAPIFailureCB("status - " + result.getStatus() + ", Message : " + result.getMessage());
                        }
                    } else
                        dcrCalendarAPICB.getDCRCalendarAPIFailureCB("response null - No Records");
                }

                @Override
                public void onFailure(Call<APIResponse<DCRCalendar>> call, Throwable t) {
                    dcrCalendarAPICB.getDCRCalendarAPIFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else
            dcrCalendarAPICB.getDCRCalendarAPIFailureCB("No network");
    }

    /**
     * Fetches the disallowed-activity dates for the DCR month range and passes them to the shared
     * calendar listener; offline it reports "No Network" at once.
     */
    public void getDCRDisAllowActivityDates(String empId, String regionCode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            String StartDate = DateHelper.getDCRMonthStartDateForAPI();
            String EndDate = DateHelper.getDCRMonthEndDateForAPI();
            CalendarService service = RetrofitAPIBuilder.getInstance().create(CalendarService.class);
            Call<APIResponse<DCRCalendar>> call = service.GetDCRDisAllowActivityDates(empId, regionCode, StartDate, EndDate);
            call.enqueue(new Callback<APIResponse<DCRCalendar>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRCalendar>> call, Response<APIResponse<DCRCalendar>> response) {
                    APIResponse<DCRCalendar> result = response.body();
                    if (result != null) {
                        if (result != null && result.getStatus() == 1) {
                            List<DCRCalendar> dcrDisAllowActivity = result.getResult();
                            // The success callback has the same signature as the other calendar
                            // calls, so the listener must know which request it issued to tell
                            // this list apart.
                            dcrCalendarAPICB.getDCRCalendarAPISuccessCB(dcrDisAllowActivity);

                        } else {
                            dcrCalendarAPICB.getDCRCalendarAPIFailureCB("status - " + result.getStatus() + ", Message : " + result.getMessage());
                        }
                    } else
                        dcrCalendarAPICB.getDCRCalendarAPIFailureCB("response null - No Records");
                }

                @Override
                public void onFailure(Call<APIResponse<DCRCalendar>> call, Throwable t) {
                    dcrCalendarAPICB.getDCRCalendarAPIFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else
            dcrCalendarAPICB.getDCRCalendarAPIFailureCB("No Network");
    }

    /**
     * Maps each row to a DCRHeader with status, id, code, actual date and flag; the cursor must
     * contain all five columns, since a missing one gives index -1 and the get call throws, and an
     * empty cursor yields an empty list.
     */
    private List<DCRHeader> getCalendarEventsForDate(Cursor cursor) {
        List<DCRHeader> dcrHeaderList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            Log.d("===>>>", "cursor size" + cursor.getCount());
            cursor.moveToFirst();
            do {
                Integer DCR_STATUS_COL = cursor.getColumnIndex(DCR_STATUS);
                Integer DCR_ID_COL = cursor.getColumnIndex(DCR_ID);
                Integer DCR_CODE_COL = cursor.getColumnIndex(DCR_CODE);
                Integer DCR_ACTUAL_DATE_COL = cursor.getColumnIndex("DCR_Actual_Date");
                Integer Flag_COL = cursor.getColumnIndex(Flag);
                DCRHeader dcrHeader = new DCRHeader();
                dcrHeader.setDCRStatus(cursor.getInt(DCR_STATUS_COL));
                dcrHeader.setDCR_Id(cursor.getInt(DCR_ID_COL));
                dcrHeader.setDCR_Code(cursor.getString(DCR_CODE_COL));
                dcrHeader.setDCR_Actual_Date(cursor.getString(DCR_ACTUAL_DATE_COL));
                dcrHeader.setFlag(cursor.getInt(Flag_COL));
                dcrHeaderList.add(dcrHeader);
            } while (cursor.moveToNext());
            Log.d("===>>>", "events list size" + dcrHeaderList.size());
        }
        return dcrHeaderList;
    }

    /**
     * Maps the 15 columns produced by getEventDetails into DCRHeader objects, one per row, moving
     * from the first row to the last; an empty cursor yields an empty list.
     */
    private List<DCRHeader> getCalendarEvents(Cursor cursor) {
        List<DCRHeader> dcrHeaderList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            Log.d("===>>>", "cursor size" + cursor.getCount());
            cursor.moveToFirst();
            do {
                Integer Place_Worked_COL = cursor.getColumnIndex(PLACE_WORKED);
                Integer Flag_COL = cursor.getColumnIndex(Flag);
                Integer DCR_STATUS_COL = cursor.getColumnIndex(DCR_STATUS);
                Integer CP_Name_COL = cursor.getColumnIndex(CP_Name);
                Integer CP_Code_COL = cursor.getColumnIndex(CP_CODE);
                Integer DCR_ID_COL = cursor.getColumnIndex(DCR_ID);
                Integer Doctors_Count_COL = cursor.getColumnIndex(Doctors_Count);
                Integer Chemist_Count_COL = cursor.getColumnIndex(Chemist_Count);
                Integer RCPA_Count_COL = cursor.getColumnIndex(RCPA_Count);
                Integer Stockiest_Count_COL = cursor.getColumnIndex(Stockiest_Count);
                Integer Expenses_Count_COL = cursor.getColumnIndex(Expense_Count);
                Integer Attendance_Activity_Count_COL = cursor.getColumnIndex(Attendance_Activity_Count);
                Integer Leave_Type_Name_COL = cursor.getColumnIndex(LEAVE_TYPE_NAME);
                Integer DCR_CODE_COL = cursor.getColumnIndex(DCR_CODE);
                // Column lookups are repeated on every row although the indexes stay the same
                // within one cursor.
                Integer UNAPPROVE_REASON_COL = cursor.getColumnIndex(DCRCalendarRepository.UNAPPROVE_REASON);

                DCRHeader dcrHeader = new DCRHeader();
                dcrHeader.setPlace_Worked(cursor.getString(Place_Worked_COL));
                dcrHeader.setFlag(cursor.getInt(Flag_COL));
                dcrHeader.setDCRStatus(cursor.getInt(DCR_STATUS_COL));
                dcrHeader.setCP_Name(cursor.getString(CP_Name_COL));
                dcrHeader.setCP_Code(cursor.getString(CP_Code_COL));
                dcrHeader.setDCR_Id(cursor.getInt(DCR_ID_COL));
                dcrHeader.setDoctors_Count(cursor.getInt(Doctors_Count_COL));
                dcrHeader.setChemist_Count(cursor.getInt(Chemist_Count_COL));
                dcrHeader.setRCPA_Count(cursor.getInt(RCPA_Count_COL));
                dcrHeader.setStockiest_Count(cursor.getInt(Stockiest_Count_COL));
                dcrHeader.setExpenses_Count(cursor.getInt(Expenses_Count_COL));
                dcrHeader.setAttendance_Activity_Count(cursor.getInt(Attendance_Activity_Count_COL));
                dcrHeader.setLeaveTypeName(cursor.getString(Leave_Type_Name_COL));
                dcrHeader.setDCR_Code(cursor.getString(DCR_CODE_COL));
                dcrHeader.setUnapprove_Reason(cursor.getString(UNAPPROVE_REASON_COL));

                dcrHeaderList.add(dcrHeader);
            } while (cursor.moveToNext());
            Log.d("===>>>", "events list size" + dcrHeaderList.size());

        }
        return dcrHeaderList;
    }

    /**
     * Clears lock leave and Activity_Flag on every row; running it before insertLockLeaves keeps
     * new flags from being put in front of stale ones.
     */
    public void deleteAllLockLeaves() {
        try {
            DBConnectionOpen();
            database.execSQL("UPDATE " + TABLE_CALENDAR_HEADER + " SET " + IS_LOCKLEAVE + " = 0," + ACTIVITY_FLAG + "=''");
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Sets Previous_Day_Release to 0 on every row before new release data is applied.
     */
    public void deleteAllPreviousDayLocks() {
        try {
            DBConnectionOpen();
            database.execSQL("UPDATE " + TABLE_CALENDAR_HEADER + " SET " + PREVIOUS_DAY_RELEASE + " = 0");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Sets Allow_Activity to an empty string on every row; TextUtils.isEmpty treats that as empty,
     * so insertAllowActivityForDCR then writes the new value alone.
     */
    public void deleteAllAllowActivityForDcr() {
        try {
            DBConnectionOpen();
            database.execSQL("UPDATE " + TABLE_CALENDAR_HEADER + " SET " + ALLOW_ACTIVITY + "=''");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns Is_WeekEnd for an exact-text date match, reading the first row, or 0 when the date
     * has no row.
     */
    public int checkIsWeekEndOrNot(String strDate) {
        String query = "Select " + IS_WEEKEND + " from  " + TABLE_CALENDAR_HEADER + " where " + ACTIVITY_DATE + "  =?";
        int isWeekEnd = 0;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(strDate)});

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                isWeekEnd = cursor.getInt(cursor.getColumnIndex(IS_WEEKEND));
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return isWeekEnd;
    }

    /**
     * Returns Previous_Day_Release for an exact-text date match, or 0 when the date has no row.
     */
    public int checkPreviousDayReleaseStatus(String strDate) {
        String query = "Select " + PREVIOUS_DAY_RELEASE + " from  " + TABLE_CALENDAR_HEADER + " where " + ACTIVITY_DATE + "  =?";
        int isDayRelease = 0;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(strDate)});

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                isDayRelease = cursor.getInt(cursor.getColumnIndex(PREVIOUS_DAY_RELEASE));
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return isDayRelease;
    }

    /**
     * Returns the chosen flag, field or leave, from the first disallow row for the date, or 0 when
     * the date has no row; for example a row with Disallow_Field 1 and Disallow_Leave 0 gives 1
     * for a field query and 0 for a leave query.
     */
    public int checkDCRDisAllowActivity(String actualDate, boolean isDisAllowField) {
        String querydisalloFields = "Select " + DISALLOW_FIELD + " from  " + TABLE_MST_DISALLOW_ACTIVITY + " where " + DCR_ACTUAL_DATE + "  =?";
        String queryDisallowLeave = "Select " + DISALLOW_LEAVE + " from  " + TABLE_MST_DISALLOW_ACTIVITY + " where " + DCR_ACTUAL_DATE + "  =?";
        String[] args = new String[]{String.valueOf(actualDate)};
        int isDayRelease = 0;
        try {
            DBConnectionOpen();
            Cursor cursor;
            if (isDisAllowField) {
                cursor = database.rawQuery(querydisalloFields, args);
            } else {
                cursor = database.rawQuery(queryDisallowLeave, args);
            }
            // The row count is only an interim value: it stays when there are no rows, which makes
            // it 0, and is replaced by the flag otherwise.
            if (cursor != null) {
                isDayRelease = cursor.getCount();
            }
            // Only the first row is read, so with duplicate rows for a date the others are
            // ignored.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                if (isDisAllowField) {
                    isDayRelease = cursor.getInt(cursor.getColumnIndex(DISALLOW_FIELD));
                } else {
                    isDayRelease = cursor.getInt(cursor.getColumnIndex(DISALLOW_LEAVE));
                }
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return isDayRelease;
    }

    /**
     * Returns how many disallow rows exist for the exact date, whatever their flags, so any value
     * above 0 means the date is listed.
     */
    public int checkDCRDisAllowAttendance(String actualDate) {
        String query = "Select * from  " + TABLE_MST_DISALLOW_ACTIVITY + " where " + DCR_ACTUAL_DATE + "  =?";
        int isDayRelease = 0;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(actualDate)});

            if (cursor != null) {
                isDayRelease = cursor.getCount();
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return isDayRelease;
    }

    /**
     * For each item, an existing day is marked as lock leave and gets the item's flag put in front
     * of its comma-separated Activity_Flag; a day with no row gets a new full row instead.
     */
    public void insertLockLeaves(List<DCRCalendar> dcrCalendarList) {

        // The connection is opened once for the whole loop because getDateCountData reads the
        // shared field and does not open it itself.
        DBConnectionOpen();
        try {
            for (DCRCalendar calendar : dcrCalendarList) {
                String date = calendar.getActivity_Date();


                DCRCalendar calendarDetails = getDateCountData(date);
                int date_id = calendarDetails.get_Date_Id();
                if (calendarDetails != null && date_id > 0) {
                    String tempFlag = calendarDetails.getActivity_Flag();
                    // Example: a stored flag "2" and a new flag "1" give "1,2"; an empty stored
                    // flag gives "1".
                    String callDates = (!TextUtils.isEmpty(tempFlag)) ? (calendar.getFlag() + "," + tempFlag) : calendar.getFlag();
                    String query = "UPDATE " + TABLE_CALENDAR_HEADER + " " + "SET " + IS_LOCKLEAVE + " = 1," + ACTIVITY_FLAG + "=? " + "WHERE strftime('%Y-%m-%d'," + ACTIVITY_DATE + ")=strftime('%Y-%m-%d',?) ";
                    database.execSQL(query, new Object[]{String.valueOf(callDates), String.valueOf(date)});
                } else {

                    // The insert branch writes the item's own lock value and leaves Activity_Flag
                    // unset.
                    ContentValues values = new ContentValues();
                    values.put(ACTIVITY_DATE, calendar.getActivity_Date());
                    values.put(ACTIVITY_COUNT, calendar.getActivity_Count());
                    values.put(IS_HOLIDAY, calendar.getIs_Holiday());
                    values.put(IS_WEEKEND, calendar.getIs_WeekEnd());
                    values.put(IS_LOCKLEAVE, calendar.getIs_LockLeave());
                    values.put(DCR_STATUS, calendar.getDCR_Status());
                    values.put(ALLOW_ACTIVITY, calendar.getAllow_Activity());
                    database.insert(TABLE_CALENDAR_HEADER, null, values);
                }
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Sets Previous_Day_Release to each item's status for its Dcr_Date; unlike insertLockLeaves,
     * dates without a calendar row are skipped, not inserted.
     */
    public void insertPreviousDayLockRelease(List<DCRCalendar> dcrCalendarList) {
        DBConnectionOpen();
        try {
            for (DCRCalendar calendar : dcrCalendarList) {
                String date = calendar.getDcr_Date();
                DCRCalendar calendarDetails = getDateCountData(date);
                int date_id = calendarDetails.get_Date_Id();
                // date_id > 0 is the presence test, since getDateCountData returns a default
                // object for a missing day.
                if (calendarDetails != null && date_id > 0) {
                    String query = "UPDATE " + TABLE_CALENDAR_HEADER + " " + "SET " + PREVIOUS_DAY_RELEASE + "=? " + "WHERE strftime('%Y-%m-%d'," + ACTIVITY_DATE + ")=strftime('%Y-%m-%d',?) ";
                    database.execSQL(query, new Object[]{String.valueOf(calendar.getStatus()), String.valueOf(date)});
                }
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * For each item keyed by DCR_Actual_Date, writes Allow_Activity on an existing day or inserts
     * a full row for a new one, with the connection held open across the loop for the lookups.
     */
    public void insertAllowActivityForDCR(List<DCRCalendar> dcrCalendarList) {

        DBConnectionOpen();

        try {
            for (DCRCalendar calendar : dcrCalendarList) {
                String date = calendar.getDCR_Actual_Date();
                DCRCalendar calendarDetails = getDateCountData(date);
                int date_id = calendarDetails.get_Date_Id();
                if (calendarDetails != null && date_id > 0) {
                    String tempFlag = calendarDetails.getAllow_Activity();
                    // When the looked-up record already has a non-empty Allow_Activity, the new
                    // value goes in front of it with a comma; otherwise the new value is written
                    // alone.
                    String callDates = (!TextUtils.isEmpty(tempFlag)) ? (calendar.getAllow_Activity() + "," + tempFlag) : calendar.getAllow_Activity();
                    String query = "UPDATE " + TABLE_CALENDAR_HEADER + " " + "SET " + ALLOW_ACTIVITY + "=? " + "WHERE strftime('%Y-%m-%d'," + ACTIVITY_DATE + ")=strftime('%Y-%m-%d',?) ";
                    database.execSQL(query, new Object[]{String.valueOf(callDates), String.valueOf(date)});
                } else {
                    ContentValues values = new ContentValues();
                    values.put(ACTIVITY_DATE, calendar.getDCR_Actual_Date());
                    values.put(ACTIVITY_COUNT, calendar.getActivity_Count());
                    values.put(IS_HOLIDAY, calendar.getIs_Holiday());
                    values.put(IS_WEEKEND, calendar.getIs_WeekEnd());
                    values.put(IS_LOCKLEAVE, calendar.getIs_LockLeave());
                    values.put(DCR_STATUS, calendar.getDCR_Status());
                    values.put(ALLOW_ACTIVITY, calendar.getAllow_Activity());
                    database.insert(TABLE_CALENDAR_HEADER, null, values);
                }
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Converts each calendar row into a DCRCalendar and adds the DCR code of its date; an empty
     * cursor yields an empty list.
     */
    private List<DCRCalendar> getCalendarDetailsFromCursor(Cursor cursor) {
        List<DCRCalendar> dcrCalendarList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                Integer DATE_ID_COL = cursor.getColumnIndex(DATE_ID);
                Integer ACTIVITY_DATE_COL = cursor.getColumnIndex(ACTIVITY_DATE);
                Integer ACTIVITY_COUNT_COL = cursor.getColumnIndex(ACTIVITY_COUNT);
                Integer IS_WEEKEND_COL = cursor.getColumnIndex(IS_WEEKEND);
                Integer IS_HOLIDAY_COL = cursor.getColumnIndex(IS_HOLIDAY);
                Integer IS_LOCKLEAVE_COL = cursor.getColumnIndex(IS_LOCKLEAVE);
                Integer DCR_STATUS_COL = cursor.getColumnIndex(DCR_STATUS);
                Integer ACTIVITY_FLAG_COL = cursor.getColumnIndex(ACTIVITY_FLAG);
                Integer ALLOW_ACTIVITY_COL = cursor.getColumnIndex(ALLOW_ACTIVITY);
                cursor.getColumnIndex(DCR_CODE);
                DCRCalendar dcrCalendar = new DCRCalendar();
                dcrCalendar.setDateId(cursor.getInt(DATE_ID_COL));
                dcrCalendar.setActivity_Date(cursor.getString(ACTIVITY_DATE_COL));
                dcrCalendar.setActivity_Count(cursor.getInt(ACTIVITY_COUNT_COL));
                dcrCalendar.setIs_WeekEnd(cursor.getInt(IS_WEEKEND_COL));
                dcrCalendar.setHoliday(cursor.getInt(IS_HOLIDAY_COL));
                dcrCalendar.setIs_LockLeave(cursor.getInt(IS_LOCKLEAVE_COL));
                dcrCalendar.setDCR_Status(cursor.getInt(DCR_STATUS_COL));
                dcrCalendar.setActivity_Flag(cursor.getString(ACTIVITY_FLAG_COL));
                dcrCalendar.setAllow_Activity(cursor.getString(ALLOW_ACTIVITY_COL));
                // This lookup runs a query on the connection that is already open, one query per
                // calendar row.
                dcrCalendar.setDCR_Code(getDcrCodeForDcrActualDate(dcrCalendar.getActivity_Date()));
                dcrCalendarList.add(dcrCalendar);
            } while (cursor.moveToNext());
        }
        return dcrCalendarList;
    }

    /**
     * Returns the DCR_Code of the first tran_DCR_Master row for the exact date, or "" when none or
     * on error.
     */
    public String getDcrCodeForDcrActualDate(String DCRActualDate) {
        String query = "";
        String dcrCode = "";
        query = "SELECT  " + DCR_CODE
                + " FROM tran_DCR_Master"
                + " WHERE DCR_Actual_Date =? ";
        try {
            // It opens the connection but does not close it, which lets
            // getCalendarDetailsFromCursor call it while its own cursor is still in use; the
            // caller's finally block does the close.
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(DCRActualDate)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                dcrCode = cursor.getString(cursor.getColumnIndex(DCR_CODE));
            }
            cursor.close();
        } catch (Exception e) {

        }
        return dcrCode;
    }

    /**
     * Must be called before any calendar load or fetch, as those read this field when they report.
     */
    public void setDCRCalendarAPICB(DCRCalendarAPICB apicb) {
        this.dcrCalendarAPICB = apicb;
    }

    /**
     * Must be called before getEventDetails.
     */
    public void setDCREventsAPICB(DCREventsAPICB apicb) {
        this.dcrEventsAPICB = apicb;
    }

    /**
     * Returns the Activity_Date of the first non-weekend, non-holiday row SQLite yields whose
     * month number equals the argument's, with the year not compared; "" when nothing matches, and
     * the input unchanged when the query throws.
     */
    public String getMonthFirstDate(String dateString) {
        String query = "SELECT * FROM " + TABLE_CALENDAR_HEADER + " "
                + "WHERE strftime('%m'," + ACTIVITY_DATE + ")=strftime('%m',?) and " + IS_WEEKEND + " != 1 and " + IS_HOLIDAY + " != 1 limit 1 ";
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            cursor = database.rawQuery(query, new String[]{String.valueOf(dateString)});
            String firstDate = "";
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                firstDate = cursor.getString(cursor.getColumnIndex(ACTIVITY_DATE));
            }
            cursor.close();
            dateString = firstDate;
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DBConnectionClose();
        }
        return dateString;
    }

    /**
     * Takes the date's status from DCRHeaderRepository before opening this connection, then lowers
     * Activity_Count by one and stores that status on the matching calendar row; a date without a
     * row changes nothing.
     */
    public void updateCalendarData(String actualdcrDate) {
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(mContext);
        // String.valueOf turns the status into text for binding, and SQLite's integer column
        // affinity stores numeric text as an integer.
        String DcrStatus = String.valueOf(dcrHeaderRepository.GetDCRStatusByDate(actualdcrDate));
        // No lower bound is applied, so a count of 0 becomes -1. The date must equal Activity_Date
        // exactly, unlike the strftime matches elsewhere.
        String query = "UPDATE " + TABLE_CALENDAR_HEADER + " SET " + ACTIVITY_COUNT + "= Activity_Count-1, "
                + DCR_STATUS + " = ? WHERE " + DCRCalendarRepository.ACTIVITY_DATE + "=?";

        try {
            DBConnectionOpen();
            database.execSQL(query, new Object[]{String.valueOf(DcrStatus), String.valueOf(actualdcrDate)});
        } finally {
            DBConnectionClose();
        }

    }

}
