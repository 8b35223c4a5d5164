/*
 * Stores travel tracking points in a local SQLite table, reads them back by activity flag, and
 * fetches a live tracking report from the server. Column names come from TravelTrackingContract,
 * and the two static methods return the DDL for the tracking table and for a snap-to-road table.
 * insertTravelTracking and getTrackingList each open a writable connection and close it in
 * finally. getLiveTravelTracking hands its result to the listener set through
 * setgetGetLiveTravelTrackingReport, which must be registered before the call.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvotec.hidoctor.API.service.LiveTravelTrackingReportService;
import com.belvotec.hidoctor.Contract.TravelTrackingContract.TravelTrackingReport;
import com.belvotec.hidoctor.Contract.TravelTrackingContract.TravelTrackingSnapToRoadReport;
import com.belvotec.hidoctor.LiveTravelTracking.LiveTravelTrackingListModel;
import com.belvotec.hidoctor.models.LiveTravelTrackingModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LiveTravelTrackingRepository {
    private DatabaseHandler dbHandler = null;
    /**
     * Null until DBConnectionOpen; each database method reopens it and closes it again when done.
     */
    private SQLiteDatabase database = null;
    /**
     * Listener for getLiveTravelTracking; it is called without a null check, so it must be set
     * first.
     */
    private GetLiveTravelTrackingReport getLiveTravelTrackingReport;
    private Retrofit retrofit;
    private Context mContext;

    public LiveTravelTrackingRepository(Context mContext) {
        this.dbHandler = new DatabaseHandler(mContext);
        this.mContext = mContext;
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

    /**
     * Uses an AUTOINCREMENT _id, so SQLite never reuses an id, even after rows are deleted.
     */
    public static String Create_Travel_Tracking_Table() {
        String query = "CREATE TABLE IF NOT EXISTS " + TravelTrackingReport.TABLE_NAME +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                TravelTrackingReport.LATITUDE + " TEXT," +
                TravelTrackingReport.LONGITUDE + " TEXT," +
                TravelTrackingReport.LOCATION_MODE + " TEXT," +
                TravelTrackingReport.DOCTOR_NAME + " TEXT," +
                TravelTrackingReport.CHEMIST_NAME + " TEXT," +
                TravelTrackingReport.STOCKIEST_NAME + " TEXT," +
                TravelTrackingReport.ENTERED_DATE_TIME + " TEXT);";

        return query;
    }

    /**
     * Same id scheme as the tracking table; IS_CALCULATED and ORIGINAL_INDEX are stored as
     * integers, the coordinates and place id as text.
     */
    public static String Create_Travel_Tracking_Snap_To_Road() {
        String query = "CREATE TABLE IF NOT EXISTS " + TravelTrackingSnapToRoadReport.TABLE_NAME +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                TravelTrackingSnapToRoadReport.DCR_ACTUAL_DATE + " TEXT," +
                TravelTrackingSnapToRoadReport.ACTUAL_LATITUDE + " TEXT," +
                TravelTrackingSnapToRoadReport.ACTUAL_LONGITUDE + " TEXT," +
                TravelTrackingSnapToRoadReport.ROAD_LATITUDE + " TEXT," +
                TravelTrackingSnapToRoadReport.ROAD_LONGITUDE + " TEXT," +
                TravelTrackingSnapToRoadReport.PLACE_ID + " TEXT," +
                TravelTrackingSnapToRoadReport.IS_CALCULATED + " INT," +
                TravelTrackingSnapToRoadReport.ORIGINAL_INDEX + " INT);";

        return query;
    }

    /**
     * Writes the given points and tags every row with the same flag. With isExisting true the
     * whole table is emptied first, rows of every flag included, so only this batch remains. With
     * false the batch is appended. No transaction is used, so if an exception is caught part way,
     * the rows already written stay.
     */
    public void insertTravelTracking(List<LiveTravelTrackingListModel> listData, boolean isExisting, String flag) {
        DBConnectionOpen();
        // One ContentValues is reused and cleared for each point.
        ContentValues cv = new ContentValues();
        try {

            if (isExisting) {
                database.delete(TravelTrackingReport.TABLE_NAME, null, null);
            }

            for (LiveTravelTrackingListModel ttrm : listData) {
                cv.clear();
                cv.put(TravelTrackingReport.DOCTOR_NAME, ttrm.getDoctor_Name());
                cv.put(TravelTrackingReport.CHEMIST_NAME, ttrm.getChemist_Name());
                cv.put(TravelTrackingReport.STOCKIEST_NAME, ttrm.getStockist_Name());
                cv.put(TravelTrackingReport.HOSPITAL_NAME, ttrm.getHospital_Name());
                cv.put(TravelTrackingReport.LOCATION_MODE, ttrm.getLocation_Mode());
                cv.put(TravelTrackingReport.ENTERED_DATE_TIME, ttrm.getEntered_DateTime());
                cv.put(TravelTrackingReport.LATITUDE, ttrm.getLatitude());
                cv.put(TravelTrackingReport.LONGITUDE, ttrm.getLongitude());
                cv.put(TravelTrackingReport.FLAG, flag);
                database.insert(TravelTrackingReport.TABLE_NAME, null, cv);
            }

        } catch (Exception ex) {
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns the rows for one flag in ascending Entered_DateTime order. The column is text, so
     * the order is chronological only when the stored strings share a sortable format. If the
     * query throws, the empty list created before it is returned.
     */
    public List<LiveTravelTrackingListModel> getTrackingList(String flag) {
        DBConnectionOpen();
        List<LiveTravelTrackingListModel> _mListData = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "Select * from mst_travel_tracking_report where Activity_Flag=?  order by Entered_DateTime ASC ";
            cursor = database.rawQuery(query, new String[]{String.valueOf(flag)});
            _mListData = getTravelTrackingEntriesFromCursor(cursor);
        } catch (Exception ex) {
            Log.d("travel_tracking_report", ex.getMessage());
        } finally {
            // The cursor is closed here rather than in the try, so it is released even when
            // mapping the rows fails.
            if (cursor != null) {
                cursor.close();
            }
            DBConnectionClose();
        }

        return _mListData;
    }

    /**
     * Builds one model per row and looks up each column index by name on every row. A null cursor
     * or one with no rows yields an empty list.
     */
    private ArrayList<LiveTravelTrackingListModel> getTravelTrackingEntriesFromCursor(Cursor cursor) {
        ArrayList<LiveTravelTrackingListModel> _mListData = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                LiveTravelTrackingListModel ttlm = new LiveTravelTrackingListModel();

                ttlm.setDoctor_Name(cursor.getString(cursor.getColumnIndex(TravelTrackingReport.DOCTOR_NAME)));
                ttlm.setChemist_Name(cursor.getString(cursor.getColumnIndex(TravelTrackingReport.CHEMIST_NAME)));
                ttlm.setStockist_Name(cursor.getString(cursor.getColumnIndex(TravelTrackingReport.STOCKIEST_NAME)));
                ttlm.setHospital_Name(cursor.getString(cursor.getColumnIndex(TravelTrackingReport.HOSPITAL_NAME)));

                ttlm.setLatitude(cursor.getString(cursor.getColumnIndex(TravelTrackingReport.LATITUDE)));
                ttlm.setLongitude(cursor.getString(cursor.getColumnIndex(TravelTrackingReport.LONGITUDE)));

                ttlm.setLocation_Mode(cursor.getString(cursor.getColumnIndex(TravelTrackingReport.LOCATION_MODE)));
                ttlm.setEntered_DateTime(cursor.getString(cursor.getColumnIndex(TravelTrackingReport.ENTERED_DATE_TIME)));
                ttlm.setFlag(cursor.getString(cursor.getColumnIndex(TravelTrackingReport.FLAG)));
                _mListData.add(ttlm);
            } while (cursor.moveToNext());
        }
        return _mListData;
    }

    public void setgetGetLiveTravelTrackingReport(GetLiveTravelTrackingReport getLiveTravelTrackingReport) {
        this.getLiveTravelTrackingReport = getLiveTravelTrackingReport;
    }

    /**
     * Requests the report for a region, user and date range. Only a body with status 1 reaches the
     * success callback. A null body, any other status and a transport failure all report the same
     * fixed message, so the listener cannot tell them apart.
     */
    public void getLiveTravelTracking(String region_code, String userCode, String fdate,String tdate) {
        LiveTravelTrackingReportService liveTravelTrackingReportService = RetrofitAPIBuilder.getInstance().create(LiveTravelTrackingReportService.class);
        Call<LiveTravelTrackingModel> call = liveTravelTrackingReportService.getLiveTrackingReportV2(region_code, userCode, fdate,tdate);
        call.enqueue(new Callback<LiveTravelTrackingModel>() {
            @Override
            public void onResponse(Call<LiveTravelTrackingModel> call, Response<LiveTravelTrackingModel> response) {
                LiveTravelTrackingModel liveTrackingResponse = response.body();
                if (liveTrackingResponse != null && liveTrackingResponse.getStatus() == 1) {
                    List<LiveTravelTrackingListModel> list = liveTrackingResponse.getList();
                    getLiveTravelTrackingReport.GetLiveTravelTrackingReportOnSuccess(list);
                } else {
                    getLiveTravelTrackingReport.GetLiveTravelTrackingReportOnFailure("Network error, try again.");
                }
            }

            @Override
            public void onFailure(Call<LiveTravelTrackingModel> call, Throwable t) {
                getLiveTravelTrackingReport.GetLiveTravelTrackingReportOnFailure("Network error, try again.");
            }
        });
    }


    /**
     * Receives the outcome of getLiveTravelTracking; each completed call ends in exactly one of
     * these two methods.
     */
    public interface GetLiveTravelTrackingReport {
        void GetLiveTravelTrackingReportOnSuccess(List<LiveTravelTrackingListModel> list);

        void GetLiveTravelTrackingReportOnFailure(String msg);
    }
}
