package com.belvotec.hidoctor.QuickNotesAndTask.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belvotec.hidoctor.API.service.CalendarService;
import com.belvotec.hidoctor.db.DatabaseHandler;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRCalendar;
import com.belvotec.hidoctor.network.NetworkUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The quick notes and tasks calendar (tran_QuickNotes_Calendar_Header): one row per date with the
 * status of that date's notes and tasks. The yearly download reports through the
 * QuickTaskAndNotesCalendarAPICB set with setDCRCalendarAPICB.
 */
public class QuickNotesCalendarRepository {

    public static final String TABLE_NOTES_CALENDAR_HEADER = "tran_QuickNotes_Calendar_Header";
    public static final String DATE_ID = "Date_Id";
    public static final String ACTIVITY_DATE = "Activity_Date";
    public static final String ACTIVITY_COUNT = "Activity_Count";
    public static final String DCR_STATUS = "DCR_Status";

    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    private Context mContext;
    private QuickTaskAndNotesCalendarAPICB quickTaskAndNotesCalendarAPICB;

    public QuickNotesCalendarRepository(Context context) {
        this.mContext = context;
        this.dbHandler = new DatabaseHandler(context);
    }

    public static String CreateTableForNotesCalendarHeader() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NOTES_CALENDAR_HEADER + "("
                + DATE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + ACTIVITY_DATE + " TEXT,"
                + ACTIVITY_COUNT + " INTEGER,"
                + DCR_STATUS + " INTEGER)";
    }

    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    public void setDCRCalendarAPICB(QuickTaskAndNotesCalendarAPICB quickTaskAndNotesCalendarAPICB) {
        this.quickTaskAndNotesCalendarAPICB = quickTaskAndNotesCalendarAPICB;
    }

    /**
     * Replaces the stored calendar with the downloaded dates.
     */
    public void QuickNotesTaskCalendarBulkInsert(List<DCRCalendar> calendarList) {
        try {
            DBConnectionOpen();
            database.delete(TABLE_NOTES_CALENDAR_HEADER, null, null);
            ContentValues values = new ContentValues();
            for (DCRCalendar calendar : calendarList) {
                values.clear();
                values.put(ACTIVITY_DATE, calendar.getActivity_Date());
                values.put(ACTIVITY_COUNT, calendar.getActivity_Count());
                values.put(DCR_STATUS, calendar.getDCR_Status());
                database.insert(TABLE_NOTES_CALENDAR_HEADER, null, values);
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Stores the status the server returned for the date after a note or task of that date changed.
     */
    public void updateDateStatus(int status, String activityDate) {
        try {
            DBConnectionOpen();
            ContentValues values = new ContentValues();
            values.put(DCR_STATUS, status);
            database.update(TABLE_NOTES_CALENDAR_HEADER, values, ACTIVITY_DATE + " = ?", new String[]{activityDate});
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Fetches the notes and tasks calendar of the year. Only status 1 counts as success.
     */
    public void getCalendarDetailsFromAPI(String companyCode, String userCode, String regionCode, String year) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CalendarService service = RetrofitAPIBuilder.getInstance().create(CalendarService.class);
            Call<APIResponse<DCRCalendar>> call = service.getQuickNotesTaskCalendarDetails(companyCode, userCode, regionCode, year);
            call.enqueue(new Callback<APIResponse<DCRCalendar>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRCalendar>> call, Response<APIResponse<DCRCalendar>> response) {
                    APIResponse<DCRCalendar> result = response.body();
                    if (result != null) {
                        if (result.getStatus() == 1) {
                            quickTaskAndNotesCalendarAPICB.getQuickTaskAndNotesCalendarAPISuccessCB(result.getResult());
                        } else {
                            quickTaskAndNotesCalendarAPICB.getQuickTaskAndNotesCalendarAPIFailureCB("status - " + result.getStatus() + ", Message : " + result.getMessage());
                        }
                    } else {
                        quickTaskAndNotesCalendarAPICB.getQuickTaskAndNotesCalendarAPIFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DCRCalendar>> call, Throwable t) {
                    quickTaskAndNotesCalendarAPICB.getQuickTaskAndNotesCalendarAPIFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {
            quickTaskAndNotesCalendarAPICB.getQuickTaskAndNotesCalendarAPIFailureCB("no network");
        }
    }

    public interface QuickTaskAndNotesCalendarAPICB {
        void getQuickTaskAndNotesCalendarAPISuccessCB(List<DCRCalendar> calendarList);

        void getQuickTaskAndNotesCalendarAPIFailureCB(String failureMsg);
    }
}
