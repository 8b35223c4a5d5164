package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.LstAccompanist;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Accompanist regions whose data (customers, SFC, CP) was downloaded to this device
 * (mst_Accompanist_Data_Download, which AccompanistRepository joins to list the downloaded and
 * not yet downloaded accompanists), each tied to the download request of
 * RequestSequenceRepository, plus the accompanist download checkpoint and selection count kept in
 * the app preferences.
 */
public class DownloadAccompanistRepository {

    public static final String TABLE_DOWNLOAD_ACCOMPANIST = AccompanistRepository.TABLE_ACCOMPANIST_DATA_DOWNLOAD;
    public static final String REQUEST_ID = "Request_Id";
    public static final String REGION_CODE = "Region_Code";
    public static final String USER_CODE = "User_Code";
    public static final String ACCOMPANIST_CUSTOMER_DOWNLOADED = "Accompanist_Customer_Downloaded";
    public static final String ACCOMPANIST_SFC_DOWNLOADED = "Accompanist_SFC_Downloaded";
    public static final String ACCOMPANIST_CP_DOWNLOADED = "Accompanist_CP_Downloaded";
    public static final String UPDATE_DATETIME = "Update_DateTime";

    private static final String PREFERENCE_NAME = "HIDOCTOR";
    private static final String LAST_DOWNLOAD_ACCOMPANIST_DATA = "Last_Download_Accompanist_Data";
    private static final String TOTAL_SELECTED_ACCOMPANIST_FOR_DOWNLOAD = "Total_Selected_Accompanist_For_Download";

    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    private Context mContext;

    public DownloadAccompanistRepository(Context context) {
        this.mContext = context;
        this.dbHandler = new DatabaseHandler(context);
    }

    public static String Create() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_DOWNLOAD_ACCOMPANIST + "("
                + REQUEST_ID + " INTEGER, "
                + REGION_CODE + " TEXT, "
                + USER_CODE + " TEXT, "
                + ACCOMPANIST_CUSTOMER_DOWNLOADED + " INTEGER DEFAULT 0, "
                + ACCOMPANIST_SFC_DOWNLOADED + " INTEGER DEFAULT 0, "
                + ACCOMPANIST_CP_DOWNLOADED + " INTEGER DEFAULT 0, "
                + UPDATE_DATETIME + " TEXT)";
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
     * Records the accompanist regions as downloaded under the latest download request. A region
     * already recorded is replaced.
     */
    public void AccompnaistDataBulkInsert(List<Accompanist> accompanistList) {
        try {
            DBConnectionOpen();
            int requestId = 0;
            Cursor cursor = database.rawQuery("SELECT MAX(" + RequestSequenceRepository.REQUEST_ID + ") FROM " + RequestSequenceRepository.TABLE_REQUEST_SEQUENCE, null);
            if (cursor.moveToFirst()) {
                requestId = cursor.getInt(0);
            }
            cursor.close();
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
            ContentValues cv = new ContentValues();
            for (Accompanist accompanist : accompanistList) {
                database.delete(TABLE_DOWNLOAD_ACCOMPANIST, REGION_CODE + " = ?", new String[]{String.valueOf(accompanist.getRegion_Code())});
                cv.clear();
                cv.put(REQUEST_ID, requestId);
                cv.put(REGION_CODE, accompanist.getRegion_Code());
                cv.put(USER_CODE, accompanist.getUser_Code());
                cv.put(UPDATE_DATETIME, now);
                database.insert(TABLE_DOWNLOAD_ACCOMPANIST, null, cv);
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * The downloaded accompanist regions with their request and the parts already downloaded.
     */
    public List<LstAccompanist> MasterDataDownload() {
        List<LstAccompanist> accompanistList = new ArrayList<>();
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_DOWNLOAD_ACCOMPANIST, null);
            while (cursor.moveToNext()) {
                LstAccompanist accompanist = new LstAccompanist();
                accompanist.setRequest_Id(cursor.getInt(cursor.getColumnIndex(REQUEST_ID)));
                accompanist.setRegion_Code(cursor.getString(cursor.getColumnIndex(REGION_CODE)));
                accompanist.setUser_Code(cursor.getString(cursor.getColumnIndex(USER_CODE)));
                accompanist.setIs_Doctor_Entity_Download(cursor.getString(cursor.getColumnIndex(ACCOMPANIST_CUSTOMER_DOWNLOADED)));
                accompanist.setIs_Chemist_Entity_Download(cursor.getString(cursor.getColumnIndex(ACCOMPANIST_CUSTOMER_DOWNLOADED)));
                accompanist.setIs_SFC_Download_Complete(cursor.getString(cursor.getColumnIndex(ACCOMPANIST_SFC_DOWNLOADED)));
                accompanist.setIs_CP_Download_Complete(cursor.getString(cursor.getColumnIndex(ACCOMPANIST_CP_DOWNLOADED)));
                accompanist.setUpdate_DateTime(cursor.getString(cursor.getColumnIndex(UPDATE_DATETIME)));
                accompanistList.add(accompanist);
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return accompanistList;
    }

    /**
     * Marks one part (the column named by downloadColumn, e.g. Accompanist_SFC_Downloaded) of the
     * request's accompanist download as done.
     */
    public void UpdateDownloadComplete(String downloadColumn, int requestId) {
        try {
            DBConnectionOpen();
            database.execSQL("UPDATE " + TABLE_DOWNLOAD_ACCOMPANIST + " SET " + downloadColumn + " = 1 WHERE " + REQUEST_ID + " = ?",
                    new Object[]{requestId});
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * 1 or more when the accompanist region is already recorded as downloaded, 0 otherwise.
     */
    public int checkAccompanistIsAlreadyExits(String regionCode) {
        int count = 0;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM " + TABLE_DOWNLOAD_ACCOMPANIST + " WHERE " + REGION_CODE + " = ?", new String[]{regionCode});
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return count;
    }

    public int getDownLoadedAccompanistCount() {
        int count = 0;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM " + TABLE_DOWNLOAD_ACCOMPANIST, null);
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return count;
    }

    /**
     * Checkpoint of the accompanist download: the last step completed, 0 when none.
     */
    public static void setLastDownloadAccompanistData(Context context, int lastDownloadedStep) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(LAST_DOWNLOAD_ACCOMPANIST_DATA, lastDownloadedStep);
        editor.apply();
    }

    public static int getLastDownloadAccompanistData(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getInt(LAST_DOWNLOAD_ACCOMPANIST_DATA, 0);
    }

    /**
     * Number of accompanists selected for download on the accompanist list.
     */
    public static void setTotalSelectedAccompanistForDownload(Context context, int selectedCount) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(TOTAL_SELECTED_ACCOMPANIST_FOR_DOWNLOAD, selectedCount);
        editor.apply();
    }

    public static int getTotalSelectedAccompanistForDownload(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getInt(TOTAL_SELECTED_ACCOMPANIST_FOR_DOWNLOAD, 0);
    }
}
