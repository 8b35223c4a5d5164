/*
 * Keeps a local holiday list in step with a remote service and marks those dates in the calendar
 * table. GetHolidayDetailsFromAPI fetches holidays asynchronously and hands them to the
 * GetHolidayCB listener registered through SetHolidayCB. HolidayBulkInsert replaces tran_Holiday
 * with a given list and flags the matching rows of tran_Calendar_Header. getHolidayName reads back
 * the name for one date. The public database methods open the shared writable connection
 * themselves and close it in a finally block, while the two calendar helpers expect it to be open
 * already.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvotec.hidoctor.API.service.HolidayService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Holiday;
import com.belvotec.hidoctor.network.NetworkUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HolidayRepository {

    public static final String TABLE_HOLIDAY = "tran_Holiday";
    public static final String HOLIDAY_NAME = "Holiday_Name";
    public static final String HOLIDAY_DATE = "Holiday_Date";
    Context mContext;

    private Retrofit retrofit;

    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    private int USER_ROLE = 0;
    private GetHolidayCB getHolidayCB;


    public HolidayRepository(Context context) {
        dbHandler = new DatabaseHandler(context);
        this.mContext = context;
    }

    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * Guarded by isOpen, so a second close does nothing; DBConnectionOpen must still have run
     * once, because database starts out null.
     */
    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * Every outcome goes to getHolidayCB, including the offline case, which is reported at once on
     * the calling thread, so SetHolidayCB must be called first. Only a body with status 1 counts
     * as success.
     */
    public void GetHolidayDetailsFromAPI(String companyCode, String distributorCode, String serverDate) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            HolidayService holidayService = RetrofitAPIBuilder.getInstance().create(HolidayService.class);
            holidayService.GetHoldayDetailsService(companyCode, distributorCode, serverDate).enqueue(new Callback<APIResponse<Holiday>>() {
                @Override
                public void onResponse(Call<APIResponse<Holiday>> call, Response<APIResponse<Holiday>> response) {
                    APIResponse<Holiday> resultsAPIResponse = response.body();
                    if (resultsAPIResponse != null) {
                        if (resultsAPIResponse.getStatus() == 1) {
                            List<Holiday> results = resultsAPIResponse.getResult();
                            getHolidayCB.getHolidaySuccessCB(results);
                        } else {
                            getHolidayCB.getHolidayFailureCB("status - " + resultsAPIResponse.getStatus() + ", Message : " + resultsAPIResponse.getMessage());
                        }
                    } else {
                        getHolidayCB.getHolidayFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<Holiday>> call, Throwable t) {
                    getHolidayCB.getHolidayFailureCB("onFailure :" + t.getMessage());
                }

            });
        } else {
            getHolidayCB.getHolidayFailureCB("No Network");
        }
    }

    public interface GetHolidayCB {

        void getHolidaySuccessCB(List<Holiday> holiday);

        void getHolidayFailureCB(String errorMsg);
    }

    /**
     * Returns the name from the first row whose stored date falls on currentDate, or an empty
     * string when no row matches.
     */
    public String getHolidayName(String currentDate) {
        // Both sides pass through SQLite's DATE(), so a stored value with a time part still
        // matches a bare date; a value DATE() cannot parse becomes NULL and never matches.
        String Qry = "SELECT " + HOLIDAY_NAME + " FROM " + TABLE_HOLIDAY + " WHERE DATE(" + HOLIDAY_DATE + ")= DATE(?)";
        String result = "";
        try {
            DBConnectionOpen();
            Cursor holidayCursor = database.rawQuery(Qry, new String[]{String.valueOf(currentDate)});
            if ((holidayCursor != null) && (holidayCursor.getCount() > 0)) {
                holidayCursor.moveToFirst();
                result = holidayCursor.getString(holidayCursor.getColumnIndex(HOLIDAY_NAME));
            }
            holidayCursor.close();
        } finally {

            DBConnectionClose();
        }


        return result;
    }

    /**
     * Counts calendar rows for one date by exact string match, unlike the DATE() comparison in
     * getHolidayName. It uses the connection as it stands, so the caller must already have opened
     * it, as HolidayBulkInsert does.
     */
    public int getActivityCountFromCalendar(String activityDate) {
        int count = 0;
        try {
            String query = " SELECT * FROM tran_Calendar_Header WHERE Activity_Date =?";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(activityDate)});

            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
                count = cursor.getCount();
            }
            cursor.close();
        } catch (Exception e) {
            // on error, treat the date as already present
            return 1;
        }
        return count;
    }

    /**
     * Precondition: the connection is open. A date already in the calendar has every one of its
     * rows set to Is_Holiday=1. For example, a date with two rows gets both flagged. An absent
     * date gets one new row with Is_Holiday 1 and DCR_Status 90.
     */
    public void InsertOrUpdateHolidayInCalendar(Holiday mHoliday) {
        if (getActivityCountFromCalendar(mHoliday.getHoliday_Date()) > 0) {
            String updateHoliday = "UPDATE tran_Calendar_Header SET Is_Holiday=1 WHERE Activity_Date = ?";
            database.execSQL(updateHoliday, new Object[]{String.valueOf(mHoliday.getHoliday_Date())});
        } else {

            ContentValues values = new ContentValues();
            values.clear();
            values.put("Activity_Date", mHoliday.getHoliday_Date());
            values.put("Is_Holiday", 1);
            values.put("DCR_Status", 90);
            database.insert("tran_Calendar_Header", null, values);
        }

    }


    /**
     * Replaces the whole holiday set: an empty list leaves tran_Holiday empty and every calendar
     * row unflagged.
     */
    public void HolidayBulkInsert(List<Holiday> holidays) {
        try {
            DBConnectionOpen();
            database.delete(TABLE_HOLIDAY, null, null);
            // Clearing every Is_Holiday flag first means dates left out of the new list lose their
            // flag; the loop then flags only the dates it is given.
            database.execSQL("UPDATE tran_Calendar_Header SET Is_Holiday=0 ");
            ContentValues values = new ContentValues();
            for (Holiday mHoliday : holidays) {
                values.clear();
                values.put(HOLIDAY_NAME, mHoliday.getHoliday_Name());
                values.put(HOLIDAY_DATE, mHoliday.getHoliday_Date());
                database.insert(TABLE_HOLIDAY, null, values);
                InsertOrUpdateHolidayInCalendar(mHoliday);
            }
        } finally {
            DBConnectionClose();
        }
    }

    public void SetHolidayCB(HolidayRepository.GetHolidayCB getHolidayCB) {
        this.getHolidayCB = getHolidayCB;
    }

    /**
     * Both columns are TEXT with no key, so duplicate rows can exist; HolidayBulkInsert keeps
     * earlier syncs from piling up by deleting everything first.
     */
    public static String Create() {
        return " CREATE TABLE IF NOT EXISTS " + TABLE_HOLIDAY + " ( " + HOLIDAY_NAME + " TEXT, " + HOLIDAY_DATE + " TEXT )";
    }


}
