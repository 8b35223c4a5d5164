/*
 * Records request sequence rows in a local SQLite table: each InsertRequestSequence call adds one
 * row stamped with the current date, and SQLite assigns it the next Request_Id. As in the other
 * repositories, the writable database is opened for each call and closed in a finally block. The
 * class also stores an accompanist data listener passed to SetGetAccompanistDataListner.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RequestSequenceRepository {
    /**
     * With AUTOINCREMENT, SQLite gives each new row an id larger than any it has used before, so
     * ids are not reused after rows are deleted.
     */
    public static final String TABLE_REQUEST_SEQUENCE = "mst_RequestSequence";
    public static final String REQUEST_ID = "Request_Id";
    public static final String REQUEST_DATE_TIME = "Request_DateTime";


    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    private Context mContext;
    /**
     * Null until SetGetAccompanistDataListner is called.
     */
    private GetRequestSequenceAPIListnerCB getRequestSequenceAPIListnerCB;
    private int USER_ROLE = 0;

    public RequestSequenceRepository(Context context) {
        dbHandler = new DatabaseHandler(context);
        USER_ROLE = PreferenceUtils.getRole(context);
        mContext = context;
    }

    public static String Create() {

        return "CREATE TABLE IF NOT EXISTS " + TABLE_REQUEST_SEQUENCE + "(" +
                REQUEST_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                REQUEST_DATE_TIME + " TEXT" +
                ")";
    }

    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * Stores only the date in yyyy-MM-dd form despite the column name, so two calls on the same
     * day write the same text and differ only by Request_Id.
     */
    public void InsertRequestSequence() {
        try {
            DBConnectionOpen();
            Calendar calendar = Calendar.getInstance();
            Date currentDate = calendar.getTime();
            String currentDateStr = null;
            // SimpleDateFormat uses the device's default time zone, so the stored day follows
            // local time.
            SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd");
            currentDateStr = SDF.format(currentDate);

            ContentValues values = new ContentValues();
            values.clear();

            values.put(REQUEST_DATE_TIME, currentDateStr);
            database.insert(TABLE_REQUEST_SEQUENCE, null, values);
        } finally {
            DBConnectionClose();
        }
    }

    public interface GetRequestSequenceAPIListnerCB {
        void getAccompanistDataSuccessCB(List<Accompanist> accompanistList);

        void getAccompanistDataFailureCB(String msg);
    }

    public void SetGetAccompanistDataListner(GetRequestSequenceAPIListnerCB getRequestSequenceAPIListnerCB) {
        this.getRequestSequenceAPIListnerCB = getRequestSequenceAPIListnerCB;
    }
}
