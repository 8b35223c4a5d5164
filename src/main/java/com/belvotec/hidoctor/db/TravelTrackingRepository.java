/*
 * Stores GPS samples, a sample log, per-date tracking status and road-snapped points in SQLite,
 * and reads them back as TravelTrackingModel lists stamped with the user and region held in
 * preferences. It also uploads those lists to the app's server and queries Google direction,
 * geolocation and snap-to-road endpoints through Retrofit. Every database method begins with
 * DBConnectionOpen, which replaces the shared database field with a fresh writable handle. Results
 * of network calls, and the end of insertSnapToRoad, are reported through two listener interfaces,
 * so callers register them with the two setters before calling those methods. When the device is
 * offline, the network methods return without calling any listener.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.belvotec.hidoctor.API.service.DCRDoctorVisitService;
import com.belvotec.hidoctor.Contract.TravelTrackingContract;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DistanceAPIModel;
import com.belvotec.hidoctor.models.TravelTrackingModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Single entry point for travel-tracking persistence and remote calls; one instance keeps one
 * DatabaseHandler and one pair of listeners, so separate instances do not share listeners.
 */
public class TravelTrackingRepository {

    /**
     * Used for preference lookups (user, region, company code) and for the network availability
     * checks that gate every remote call.
     */
    private Context mContext;
    /**
     * Created once in the constructor; every DBConnectionOpen asks it for a writable database.
     */
    private DatabaseHandler dbHandler = null;
    /**
     * Null until the first DBConnectionOpen and replaced by each later call, so DBConnectionClose
     * must only run after an open, because it dereferences this field.
     */
    private SQLiteDatabase database = null;
    private Retrofit retrofit;
    /**
     * Receives the results of the three upload methods to the app's server; set through
     * setGetTravelTrackingReports.
     */
    InsertTravelTracking insertTravelTracking;
    /**
     * Receives the results of the three Google calls and of insertSnapToRoad; set through
     * setGetGoogleAPISuccessReports.
     */
    GoogleAPISuccess googleAPISuccess;

    /**
     * Only the handler and context are stored here; no database is opened until a repository
     * method runs.
     */
    public TravelTrackingRepository(Context context) {
        dbHandler = new DatabaseHandler(context);
        mContext = context;
    }

    /**
     * Each call asks the helper for a writable database and overwrites the field, so the most
     * recent open is the handle the next query uses.
     */
    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * The isOpen check means calling this twice in a row only closes once instead of closing an
     * already closed handle.
     */
    public void DBConnectionClose() {
        if (database.isOpen())
            database.close();
    }

    /**
     * Returns DDL for the sample table; IF NOT EXISTS makes it harmless to run on every database
     * creation or upgrade. Coordinates are TEXT, which is why the read queries filter out '0',
     * '0.0' and '' as strings rather than comparing numbers.
     */
    public static String Create_Travel_Tracking_Table() {
        String strSQL = "CREATE TABLE IF NOT EXISTS " + TravelTrackingContract.TravelTracking.TABLE_NAME
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + TravelTrackingContract.TravelTracking.DCR_ACTUAL_DATE + " TEXT,"
                + TravelTrackingContract.TravelTracking.NETWORK_MODE + " TEXT,"
                + TravelTrackingContract.TravelTracking.IS_SYNCED_DATE_TIME + " TEXT,"
                + TravelTrackingContract.TravelTracking.LATITUDE + " TEXT,"
                + TravelTrackingContract.TravelTracking.LONGITUDE + " TEXT"
                + ");";
        return strSQL;
    }

    /**
     * Same shape as the sample table plus activity flag and remarks columns, so each log row can
     * carry a note alongside its position.
     */
    public static String Create_Travel_Tracking_Log_Table() {
        String strSQL = "CREATE TABLE IF NOT EXISTS " + TravelTrackingContract.TravelTrackingLog.TABLE_NAME
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + TravelTrackingContract.TravelTrackingLog.DCR_ACTUAL_DATE + " TEXT,"
                + TravelTrackingContract.TravelTrackingLog.NETWORK_MODE + " TEXT,"
                + TravelTrackingContract.TravelTrackingLog.IS_SYNCED_DATE_TIME + " TEXT,"
                + TravelTrackingContract.TravelTrackingLog.ACTIVITY_FLAG + " TEXT,"
                + TravelTrackingContract.TravelTrackingLog.REMARKS + " TEXT,"
                + TravelTrackingContract.TravelTrackingLog.LATITUDE + " TEXT,"
                + TravelTrackingContract.TravelTrackingLog.LONGITUDE + " TEXT"
                + ");";
        return strSQL;
    }

    /**
     * Both the date and the status are declared INT; under SQLite type affinity a text value is
     * only converted when it reads as a number, so non-numeric date strings stay text and the
     * equality lookups on DCR_Actual_Date still match them.
     */
    public static String Create_Travel_Tracking_Status_Table() {
        String strSQL = "CREATE TABLE IF NOT EXISTS " + TravelTrackingContract.TravelTrackingStatus.TABLE_NAME
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + TravelTrackingContract.TravelTracking.DCR_ACTUAL_DATE + " INT,"
                + TravelTrackingContract.TravelTrackingStatus.TRACKING_STATUS + " INT"
                + ");";
        return strSQL;
    }

    /**
     * Returns the new row id cast to int. SQLiteDatabase.insert gives -1 when SQLite rejects the
     * row, while an exception leaves the 0 set below, so callers can see either value on failure.
     */
    public int insertTravelTracking(TravelTrackingModel travelTrackingModel) {
        int id = 0;
        DBConnectionOpen();
        ContentValues cValues = new ContentValues();
        try {
            cValues.clear();
            cValues.put(TravelTrackingContract.TravelTracking.DCR_ACTUAL_DATE, travelTrackingModel.getDCR_Actual_Date());
            cValues.put(TravelTrackingContract.TravelTracking.NETWORK_MODE, travelTrackingModel.getLocation_Mode());
            cValues.put(TravelTrackingContract.TravelTracking.IS_SYNCED_DATE_TIME, travelTrackingModel.getSynced_DateTime());
            cValues.put(TravelTrackingContract.TravelTracking.LATITUDE, travelTrackingModel.getLatitude());
            cValues.put(TravelTrackingContract.TravelTracking.LONGITUDE, travelTrackingModel.getLongitude());
            cValues.put(TravelTrackingContract.TravelTracking.ACTIVITY_FLAG, travelTrackingModel.getActivity_Flag());
            cValues.put(TravelTrackingContract.TravelTracking.IS_CALCULATED, travelTrackingModel.getIsCalculated());
            // insert yields a long row id; the cast to int is exact as long as the table's ids
            // stay below Integer.MAX_VALUE.
            id = (int) database.insert(TravelTrackingContract.TravelTracking.TABLE_NAME, null, cValues);
        } catch (Exception e) {
        } finally {
            // Closing in finally releases the handle whether the insert succeeded, returned -1 or
            // threw.
            DBConnectionClose();
        }
        return id;
    }

    /**
     * Mirrors insertTravelTracking for the log table and also stores the model's remarks; returns
     * the same 0 or -1 on failure.
     */
    public int insertTravelTrackingLog(TravelTrackingModel travelTrackingModel) {
        int id = 0;
        DBConnectionOpen();
        ContentValues cValues = new ContentValues();
        try {
            cValues.clear();
            cValues.put(TravelTrackingContract.TravelTrackingLog.DCR_ACTUAL_DATE, travelTrackingModel.getDCR_Actual_Date());
            cValues.put(TravelTrackingContract.TravelTrackingLog.NETWORK_MODE, travelTrackingModel.getLocation_Mode());
            cValues.put(TravelTrackingContract.TravelTrackingLog.IS_SYNCED_DATE_TIME, travelTrackingModel.getSynced_DateTime());
            cValues.put(TravelTrackingContract.TravelTrackingLog.LATITUDE, travelTrackingModel.getLatitude());
            cValues.put(TravelTrackingContract.TravelTrackingLog.LONGITUDE, travelTrackingModel.getLongitude());
            cValues.put(TravelTrackingContract.TravelTrackingLog.ACTIVITY_FLAG, travelTrackingModel.getActivity_Flag());
            cValues.put(TravelTrackingContract.TravelTrackingLog.REMARKS, travelTrackingModel.getRemarks());
            id = (int) database.insert(TravelTrackingContract.TravelTrackingLog.TABLE_NAME, null, cValues);
        } catch (Exception e) {
        } finally {
            DBConnectionClose();
        }
        return id;
    }

    /**
     * Writes one batch of snapped points, every row tagged with dcrActualDateForSnap. Passing
     * isFirstRecord as true empties the whole snap table first, so a sequence of batches rebuilds
     * the table from scratch and later batches append. googleAPISuccess is called when the method
     * finishes, so it must be registered beforehand.
     */
    public void insertSnapToRoad(List<DistanceAPIModel.SnappedPoints> snappedPoints, boolean isFirstRecord, String dcrActualDateForSnap) {
        DBConnectionOpen();
        ContentValues cValues = new ContentValues();
        try {
            if(isFirstRecord) {
                // A null where clause deletes every row of every date, not just rows for
                // dcrActualDateForSnap.
                database.delete(TravelTrackingContract.TravelTrackingSnapToRoadReport.TABLE_NAME, null, null);
            }
            // One row per point in list order; an empty list inserts nothing but still deletes
            // when isFirstRecord is true.
            for (DistanceAPIModel.SnappedPoints row : snappedPoints) {
                cValues.clear();
                cValues.put(TravelTrackingContract.TravelTrackingSnapToRoadReport.DCR_ACTUAL_DATE, dcrActualDateForSnap);
                // Actual coordinates come from the location's actual_latitude/actual_longitude,
                // while the road columns take the location's latitude/longitude, so each row pairs
                // the recorded position with the position on the road.
                cValues.put(TravelTrackingContract.TravelTrackingSnapToRoadReport.ACTUAL_LATITUDE, row.getLocation().getActual_latitude());
                cValues.put(TravelTrackingContract.TravelTrackingSnapToRoadReport.ACTUAL_LONGITUDE, row.getLocation().getActual_longitude());
                cValues.put(TravelTrackingContract.TravelTrackingSnapToRoadReport.ROAD_LATITUDE, row.getLocation().getLatitude());
                cValues.put(TravelTrackingContract.TravelTrackingSnapToRoadReport.ROAD_LONGITUDE, row.getLocation().getLongitude());
                cValues.put(TravelTrackingContract.TravelTrackingSnapToRoadReport.PLACE_ID, row.getPlaceId());
                // The point's original index is stored as returned, letting a road point be
                // related back to the position of its input sample.
                cValues.put(TravelTrackingContract.TravelTrackingSnapToRoadReport.ORIGINAL_INDEX, row.getOriginalIndex());
                cValues.put(TravelTrackingContract.TravelTrackingSnapToRoadReport.IS_CALCULATED, row.getIsCalculated());
                database.insert(TravelTrackingContract.TravelTrackingSnapToRoadReport.TABLE_NAME, null, cValues);
            }
        } catch (Exception e) {
            googleAPISuccess.getGoogleAPIFailure("");
        } finally {
            DBConnectionClose();
            googleAPISuccess.getGoogleAPISuccess(null);
        }
    }

    /**
     * Records a tracking status and activity flag for a date; returns the row id, -1 if SQLite
     * rejects it, or 0 on exception.
     */
    public int insertTravelTrackingStatus(String dcrDate, int trackingStatus, String flag) {
        int id = 0;
        DBConnectionOpen();
        ContentValues cValues = new ContentValues();
        try {
            cValues.clear();
            cValues.put(TravelTrackingContract.TravelTrackingStatus.DCR_ACTUAL_DATE, dcrDate);
            cValues.put(TravelTrackingContract.TravelTrackingStatus.TRACKING_STATUS, trackingStatus);
            cValues.put(TravelTrackingContract.TravelTrackingStatus.ACTIVITY_FLAG, flag);
            id = (int) database.insert(TravelTrackingContract.TravelTrackingStatus.TABLE_NAME, null, cValues);
        } catch (Exception e) {
        } finally {
            DBConnectionClose();
        }
        return id;
    }

    /**
     * True when at least one status row exists for the date. Any exception leaves the result
     * false, and only the cursor is closed here, so the database handle stays open after the call.
     */
    public boolean checkTravelTrackingStatusWithDate(String DCRDate) {
        boolean isRefresh = false;
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            cursor = database.rawQuery("Select * from tran_travel_tracking_status where DCR_Actual_Date=?", new String[]{DCRDate});
            // getCount forces the query to run; a date with no rows gives 0 and the default false
            // is kept.
            if (cursor != null && cursor.getCount() > 0) {
                isRefresh = true;
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return isRefresh;
    }

    /**
     * Returns the activity flag of the first status row for the date, or "F" when there is none or
     * a read fails. With several rows and no ORDER BY, SQLite decides which row comes first.
     */
    public String checkTravelTrackingFlagWithDate(String DCRDate) {
        String flag = "F";
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            cursor = database.rawQuery("Select * from tran_travel_tracking_status where DCR_Actual_Date=?", new String[]{DCRDate});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // getColumnIndex returns -1 if the column is absent, and getString(-1) then
                // throws, which the catch turns into the default "F".
                flag = cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTrackingStatus.ACTIVITY_FLAG));
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return flag;
    }

    /**
     * Lists samples for a date and flag that are not yet calculated and have a usable latitude.
     * Only the latitude is checked, so a row with latitude "12.9" and longitude "0" is still
     * returned. With an empty date the whole table comes back unfiltered, ignoring flag as well.
     */
    public List<TravelTrackingModel> getAllTrackedListWith(String DCRDate, String flag) {
        List<TravelTrackingModel> travelTrackingModelList = new ArrayList<TravelTrackingModel>();
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            // TextUtils.isEmpty is true for both null and "", so either value takes the unfiltered
            // branch.
            if (!TextUtils.isEmpty(DCRDate))
                cursor = database.rawQuery("Select * from mst_travel_tracking where DCR_Actual_Date=? And Activity_Flag=? And Is_Calculated=0 And Latitude  <>'0' And Latitude<>'' And Latitude<>'0.0'", new String[]{DCRDate, flag});
            else
                cursor = database.rawQuery("Select * from mst_travel_tracking", null);
            // The count check keeps moveToFirst and the do-while off an empty cursor, where the
            // first getInt would fail.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TravelTrackingModel model = new TravelTrackingModel();
                    // The row id is carried on the model so callers can later delete it or mark it
                    // calculated by id.
                    model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    model.setDCR_Actual_Date(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTracking.DCR_ACTUAL_DATE)));
                    model.setLocation_Mode(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTracking.NETWORK_MODE)));
                    model.setSynced_DateTime(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTracking.IS_SYNCED_DATE_TIME)));
                    model.setLatitude(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTracking.LATITUDE)));
                    model.setLongitude(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTracking.LONGITUDE)));
                    // User and region fields come from preferences on every row, not from the
                    // table, so all rows in one result carry the same values.
                    model.setUser_Code(PreferenceUtils.getUserCode(mContext));
                    model.setUser_Name(PreferenceUtils.getUserName(mContext));
                    model.setRegion_Name(PreferenceUtils.getRegionName(mContext));
                    model.setRegion_Code(PreferenceUtils.getRegionCode(mContext));
                    // Every returned model carries the fixed source value "ANDROID".
                    model.setSource_Of_Entry("ANDROID");
                    model.setActivity_Flag(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTracking.ACTIVITY_FLAG)));
                    travelTrackingModelList.add(model);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return travelTrackingModelList;
    }

    /**
     * Returns road-snapped points with non-zero, non-empty road coordinates on both axes. With a
     * date it also requires Is_Calculated=0, but the no-date branch returns calculated and
     * uncalculated rows for every date.
     */
    public List<TravelTrackingModel> getAllSnapToRoadDetails(String DCRDate) {
        List<TravelTrackingModel> travelTrackingModelList = new ArrayList<>();
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            if (!TextUtils.isEmpty(DCRDate)) {
                cursor = database.rawQuery("Select * from mst_travel_snap_to_road where Dcr_Actual_Date=? AND Is_Calculated=0 And Road_Latitude <>'0' And Road_Latitude <>'0.0' And Road_Latitude <>'' And Road_Longitude<>'' And Road_Longitude<>'0.0' And Road_Longitude<>'0' ", new String[]{DCRDate});
            }
            else {
                cursor = database.rawQuery("Select * from mst_travel_snap_to_road where  Road_Latitude <>'0' And Road_Latitude <>'0.0' And Road_Latitude <>'' And Road_Longitude<>'' And Road_Longitude<>'0.0' And Road_Longitude<>'0' ", null);
            }

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TravelTrackingModel model = new TravelTrackingModel();
                    model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    // Only the date, id and road coordinates are mapped; mode, sync time and flag
                    // stay at the model's defaults.
                    model.setDCR_Actual_Date(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTrackingSnapToRoadReport.DCR_ACTUAL_DATE)));
                    model.setLatitude(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTrackingSnapToRoadReport.ROAD_LATITUDE)));
                    model.setLongitude(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTrackingSnapToRoadReport.ROAD_LONGITUDE)));
                    model.setUser_Code(PreferenceUtils.getUserCode(mContext));
                    model.setUser_Name(PreferenceUtils.getUserName(mContext));
                    model.setRegion_Name(PreferenceUtils.getRegionName(mContext));
                    model.setRegion_Code(PreferenceUtils.getRegionCode(mContext));
                    model.setSource_Of_Entry("ANDROID");
                    travelTrackingModelList.add(model);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return travelTrackingModelList;
    }

    /**
     * Like getAllTrackedListWith, but GROUP BY collapses samples with identical latitude and
     * longitude into one row, ordered by _id and capped at 98. For example samples at A, A, B give
     * two models. For bare columns in a grouped query SQLite takes them from one row of the group,
     * so which duplicate's _id and time are returned is up to SQLite.
     */
    public List<TravelTrackingModel> getDistinctLatAndLong(String DCRDate, String flag) {
        List<TravelTrackingModel> travelTrackingModelList = new ArrayList<TravelTrackingModel>();
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            // The cap of 98 applies to groups after deduplication, not to raw samples.
            if (!TextUtils.isEmpty(DCRDate))
                cursor = database.rawQuery("Select * from mst_travel_tracking where DCR_Actual_Date=? And Activity_Flag=? And Is_Calculated=0 And Latitude  <>'0' And Latitude<>'' And Latitude<>'0.0' group by Latitude,Longitude  order by _id asc limit 98", new String[]{DCRDate, flag});
            else
                cursor = database.rawQuery("Select * from mst_travel_tracking", null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TravelTrackingModel model = new TravelTrackingModel();
                    model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    model.setDCR_Actual_Date(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTracking.DCR_ACTUAL_DATE)));
                    model.setLocation_Mode(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTracking.NETWORK_MODE)));
                    model.setSynced_DateTime(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTracking.IS_SYNCED_DATE_TIME)));
                    model.setLatitude(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTracking.LATITUDE)));
                    model.setLongitude(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTracking.LONGITUDE)));
                    model.setUser_Code(PreferenceUtils.getUserCode(mContext));
                    model.setUser_Name(PreferenceUtils.getUserName(mContext));
                    model.setRegion_Name(PreferenceUtils.getRegionName(mContext));
                    model.setRegion_Code(PreferenceUtils.getRegionCode(mContext));
                    model.setSource_Of_Entry("ANDROID");
                    model.setActivity_Flag(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTracking.ACTIVITY_FLAG)));
                    travelTrackingModelList.add(model);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return travelTrackingModelList;
    }
    /**
     * Same filters as getAllSnapToRoadDetails but returns at most 23 rows and has no ORDER BY, so
     * SQLite picks which 23. For example, with 50 qualifying rows, repeated calls with a date
     * return the same rows until their Is_Calculated is set to 1, for instance by
     * updateSnapToRoadIsCalculated with an empty date.
     */
    public List<TravelTrackingModel> getAllSnapToRoadDetailsWithLimits(String DCRDate) {
        List<TravelTrackingModel> travelTrackingModelList = new ArrayList<>();
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            if (!TextUtils.isEmpty(DCRDate)) {
                // The date filter and the Is_Calculated=0 filter are applied before the limit, so
                // calculated rows never use up the 23 slots.
                cursor = database.rawQuery("Select * from mst_travel_snap_to_road where Dcr_Actual_Date=? AND Is_Calculated=0 And Road_Latitude <>'0' And Road_Latitude <>'0.0' And Road_Latitude <>'' And Road_Longitude<>'' And Road_Longitude<>'0.0' And Road_Longitude<>'0' limit 23", new String[]{DCRDate});
            }
            else
                cursor = database.rawQuery("Select * from mst_travel_snap_to_road where  Road_Latitude <>'0' And Road_Latitude <>'0.0' And Road_Latitude <>'' And Road_Longitude<>'' And Road_Longitude<>'0.0' And Road_Longitude<>'0'  limit 23", null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TravelTrackingModel model = new TravelTrackingModel();
                    model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    model.setDCR_Actual_Date(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTrackingSnapToRoadReport.DCR_ACTUAL_DATE)));
                    model.setLatitude(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTrackingSnapToRoadReport.ROAD_LATITUDE)));
                    model.setLongitude(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTrackingSnapToRoadReport.ROAD_LONGITUDE)));
                    model.setUser_Code(PreferenceUtils.getUserCode(mContext));
                    model.setUser_Name(PreferenceUtils.getUserName(mContext));
                    model.setRegion_Name(PreferenceUtils.getRegionName(mContext));
                    model.setRegion_Code(PreferenceUtils.getRegionCode(mContext));
                    model.setSource_Of_Entry("ANDROID");
                    travelTrackingModelList.add(model);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return travelTrackingModelList;
    }

    /**
     * Same filters as getAllTrackedListWith but capped at 23 rows. An empty date still takes the
     * unlimited full-table query in the else branch, so the cap only applies when a date is given.
     */
    public List<TravelTrackingModel> getAllTrackedListWithLimits(String DCRDate, String flag) {
        List<TravelTrackingModel> travelTrackingModelList = new ArrayList<TravelTrackingModel>();
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            if (!TextUtils.isEmpty(DCRDate))
                cursor = database.rawQuery("Select * from mst_travel_tracking where DCR_Actual_Date=? And Activity_Flag=? And Is_Calculated=0 And Latitude  <>'0' And Latitude<>'' And Latitude<>'0.0' limit 23 ", new String[]{DCRDate, flag});
            else
                cursor = database.rawQuery("Select * from mst_travel_tracking", null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TravelTrackingModel model = new TravelTrackingModel();
                    model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    model.setDCR_Actual_Date(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTracking.DCR_ACTUAL_DATE)));
                    model.setLocation_Mode(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTracking.NETWORK_MODE)));
                    model.setSynced_DateTime(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTracking.IS_SYNCED_DATE_TIME)));
                    model.setLatitude(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTracking.LATITUDE)));
                    model.setLongitude(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTracking.LONGITUDE)));
                    model.setUser_Code(PreferenceUtils.getUserCode(mContext));
                    model.setUser_Name(PreferenceUtils.getUserName(mContext));
                    model.setRegion_Name(PreferenceUtils.getRegionName(mContext));
                    model.setRegion_Code(PreferenceUtils.getRegionCode(mContext));
                    model.setSource_Of_Entry("ANDROID");
                    model.setActivity_Flag(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTracking.ACTIVITY_FLAG)));
                    travelTrackingModelList.add(model);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return travelTrackingModelList;
    }

    /**
     * Returns every sample for the date with no flag, calculation or coordinate filter. The row id
     * is not copied onto the models, so these results cannot be used for id-based deletes or
     * updates.
     */
    public List<TravelTrackingModel> getAllTrackedList(String DCRDate) {
        List<TravelTrackingModel> travelTrackingModelList = new ArrayList<TravelTrackingModel>();
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            if (!TextUtils.isEmpty(DCRDate))
                cursor = database.rawQuery("Select * from mst_travel_tracking where DCR_Actual_Date=? ", new String[]{DCRDate});
            else
                cursor = database.rawQuery("Select * from mst_travel_tracking", null);
            // An empty table or unmatched date skips the loop and yields an empty list, never
            // null.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TravelTrackingModel model = new TravelTrackingModel();
                    model.setDCR_Actual_Date(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTracking.DCR_ACTUAL_DATE)));
                    model.setLocation_Mode(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTracking.NETWORK_MODE)));
                    model.setSynced_DateTime(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTracking.IS_SYNCED_DATE_TIME)));
                    model.setLatitude(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTracking.LATITUDE)));
                    model.setLongitude(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTracking.LONGITUDE)));
                    model.setUser_Code(PreferenceUtils.getUserCode(mContext));
                    model.setUser_Name(PreferenceUtils.getUserName(mContext));
                    model.setRegion_Name(PreferenceUtils.getRegionName(mContext));
                    model.setRegion_Code(PreferenceUtils.getRegionCode(mContext));
                    model.setSource_Of_Entry("ANDROID");
                    model.setActivity_Flag(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTracking.ACTIVITY_FLAG)));
                    travelTrackingModelList.add(model);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return travelTrackingModelList;
    }

    /**
     * Reads the log table for a date, or all of it when the date is empty, including remarks; like
     * getAllTrackedList it does not set ids.
     */
    public List<TravelTrackingModel> getAllTrackedLogList(String DCRDate) {
        List<TravelTrackingModel> travelTrackingModelList = new ArrayList<TravelTrackingModel>();
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            if (!TextUtils.isEmpty(DCRDate))
                cursor = database.rawQuery("Select * from mst_travel_tracking_log where DCR_Actual_Date=? ", new String[]{DCRDate});
            else
                cursor = database.rawQuery("Select * from mst_travel_tracking_log", null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TravelTrackingModel model = new TravelTrackingModel();
                    model.setDCR_Actual_Date(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTrackingLog.DCR_ACTUAL_DATE)));
                    model.setLocation_Mode(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTrackingLog.NETWORK_MODE)));
                    model.setSynced_DateTime(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTrackingLog.IS_SYNCED_DATE_TIME)));
                    model.setLatitude(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTrackingLog.LATITUDE)));
                    model.setLongitude(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTrackingLog.LONGITUDE)));
                    model.setUser_Code(PreferenceUtils.getUserCode(mContext));
                    model.setUser_Name(PreferenceUtils.getUserName(mContext));
                    model.setRegion_Name(PreferenceUtils.getRegionName(mContext));
                    model.setRegion_Code(PreferenceUtils.getRegionCode(mContext));
                    model.setSource_Of_Entry("ANDROID");
                    // Remarks exist only in the log table, so this is the only reader that fills
                    // them.
                    model.setRemarks(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTrackingLog.REMARKS)));
                    model.setActivity_Flag(cursor.getString(cursor.getColumnIndex(TravelTrackingContract.TravelTrackingLog.ACTIVITY_FLAG)));
                    travelTrackingModelList.add(model);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return travelTrackingModelList;
    }

    /**
     * Deletes one sample by row id and returns true when a row was removed. The id is an int
     * concatenated into the clause, so the text can only be digits and a possible minus sign.
     */
    public boolean deleteTrackedDetails(int Id) {
        boolean isDeleted = false;
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            isDeleted = database.delete("mst_travel_tracking", "_id=" + Id, null) > 0;
        } catch (Exception e) {

        }
        return isDeleted;
    }
    /**
     * Branches on the date. An empty date marks the single row with this id as calculated (1); a
     * non-empty date resets every row of that date to 0 and ignores the id. For example (5, "")
     * flags row 5, while (5, date) clears all flags for that date.
     */
    public boolean updateIsCalculated(int Id,String DcrDate) {
        boolean isDeleted = false;
        try {
            DBConnectionOpen();
            if(TextUtils.isEmpty(DcrDate))
            {
                // The id is compared as a quoted string; SQLite applies the INTEGER affinity of
                // _id to the comparison, so '5' still matches row 5.
                database.execSQL("UPDATE mst_travel_tracking SET Is_Calculated = 1 " + "where _id='"+Id+"'");
            }
            else
            {
                // The date is bound as an argument instead of being concatenated, so quotes in the
                // date cannot alter the statement.
                database.execSQL("UPDATE mst_travel_tracking SET Is_Calculated = 0 " + "where DCR_Actual_Date=?", new Object[]{DcrDate});
            }
        } catch (Exception e) {

        }
        return isDeleted;
    }
    /**
     * Same two modes as updateIsCalculated, applied to the snap table: an empty date flags one row
     * by id, a non-empty date resets a whole date to 0.
     */
    public boolean updateSnapToRoadIsCalculated(int Id,String DcrDate) {
        boolean isDeleted = false;
        try {
            DBConnectionOpen();
            if(TextUtils.isEmpty(DcrDate))
            {
                database.execSQL("UPDATE mst_travel_snap_to_road SET Is_Calculated = 1 " + "where _id='"+Id+"'");
            }
            else
            {
                database.execSQL("UPDATE mst_travel_snap_to_road SET Is_Calculated = 0 " + "where DCR_Actual_Date=?", new Object[]{DcrDate});
            }
        } catch (Exception e) {

        }
        return isDeleted;
    }

    /**
     * Maps Flag to a filter value: 1 becomes "F" and 2 becomes "A". A Flag of 3 or higher leaves
     * the empty string, so only rows whose flag is '' are deleted, while 0 or below deletes all
     * rows for the date. Returns true when any row was removed.
     */
    public boolean deleteTravelTrackingStatusDetails(String DCRDate, int Flag) {
        boolean isDeleted = false;
        Cursor cursor = null;
        String isFullDayOrFirstOrLastFlag = "";
        if (Flag == 1)
            isFullDayOrFirstOrLastFlag = "F";
        else if (Flag == 2)
            isFullDayOrFirstOrLastFlag = "A";

        try {
            DBConnectionOpen();
            // The delete runs with bound arguments, so the date and flag text reach SQLite as
            // values, not as SQL.
            if (Flag > 0)
                isDeleted = database.delete("tran_travel_tracking_status", "DCR_Actual_Date=? And Flag=?", new String[]{DCRDate, isFullDayOrFirstOrLastFlag}) > 0;
            else
                isDeleted = database.delete("tran_travel_tracking_status", "DCR_Actual_Date=?", new String[]{DCRDate}) > 0;
        } catch (Exception e) {

        }
        return isDeleted;
    }

    /**
     * With an empty date every sample of every date is deleted; with a date, only that date's
     * rows. True means at least one row was removed.
     */
    public boolean deleteAllTrackedDetails(String DCRDate) {
        boolean isDeleted = false;
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            if (!TextUtils.isEmpty(DCRDate))
                isDeleted = database.delete("mst_travel_tracking", "DCR_Actual_Date=?", new String[]{DCRDate}) > 0;
            else
                isDeleted = database.delete("mst_travel_tracking", null, null) > 0;
        } catch (Exception e) {

        }
        return isDeleted;
    }

    /**
     * Same as deleteAllTrackedDetails for the log table; an empty date clears the entire log.
     */
    public boolean deleteAllTrackedLogDetails(String DCRDate) {
        boolean isDeleted = false;
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            if (!TextUtils.isEmpty(DCRDate))
                isDeleted = database.delete("mst_travel_tracking_log", "DCR_Actual_Date=?", new String[]{DCRDate}) > 0;
            else
                isDeleted = database.delete("mst_travel_tracking_log", null, null) > 0;
        } catch (Exception e) {

        }
        return isDeleted;
    }

    /**
     * True when any sample exists for the date, regardless of flag or calculation state;
     * exceptions give false.
     */
    public boolean checkAlreadyExistOrNot(String dcrActualDate) {
        boolean isExist = false;
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            cursor = database.rawQuery("Select * from mst_travel_tracking where DCR_Actual_Date=?", new String[]{dcrActualDate});
            if (cursor != null && cursor.getCount() > 0) {
                isExist = true;
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return isExist;
    }

    /**
     * Uploads samples with the company code from preferences. The call runs asynchronously;
     * Retrofit on Android delivers callbacks on the main thread by default. Status 1 passes the
     * server's result list to the listener; any other status, a null body or a transport failure
     * all produce the same failure message. With no network nothing is sent and no listener is
     * called.
     */
    public void sendTrackerDetailsToServer(List<TravelTrackingModel> travelTrackingList) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DCRDoctorVisitService apiService = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);
            Call<APIResponse<TravelTrackingModel>> call = apiService.sendTravelTrackingReport(PreferenceUtils.getCompanyCode(mContext), travelTrackingList);
            call.enqueue(new Callback<APIResponse<TravelTrackingModel>>() {
                @Override
                public void onResponse(Call<APIResponse<TravelTrackingModel>> call, Response<APIResponse<TravelTrackingModel>> response) {
                    // Retrofit gives a null body for non-2xx responses, which is why a null check
                    // precedes the status check.
                    APIResponse<TravelTrackingModel> data = response.body();
                    if (data != null) {
                        if (data.getStatus() == 1) {
                            insertTravelTracking.getTravelTrackingSuccess(data.getResult());
                        } else {
                            insertTravelTracking.getTravelTrackingFailure("Network error, try again.");
                        }
                    } else {
                        insertTravelTracking.getTravelTrackingFailure("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<TravelTrackingModel>> call, Throwable t) {
                    insertTravelTracking.getTravelTrackingFailure("Network error, try again.");
                }
            });
        }
    }

    /**
     * Same flow as sendTrackerDetailsToServer for log rows and reports through the same
     * insertTravelTracking listener, so that listener alone cannot tell which upload finished.
     */
    public void sendTrackerLogDetailsToServer(List<TravelTrackingModel> trackingLogList) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DCRDoctorVisitService apiService = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);
            Call<APIResponse<TravelTrackingModel>> call = apiService.sendTravelTrackingLogReport(PreferenceUtils.getCompanyCode(mContext), trackingLogList);
            call.enqueue(new Callback<APIResponse<TravelTrackingModel>>() {
                @Override
                public void onResponse(Call<APIResponse<TravelTrackingModel>> call, Response<APIResponse<TravelTrackingModel>> response) {
                    APIResponse<TravelTrackingModel> data = response.body();
                    if (data != null) {
                        if (data.getStatus() == 1) {
                            insertTravelTracking.getTravelTrackingSuccess(data.getResult());
                        } else {
                            insertTravelTracking.getTravelTrackingFailure("Network error, try again.");
                        }
                    } else {
                        insertTravelTracking.getTravelTrackingFailure("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<TravelTrackingModel>> call, Throwable t) {
                    insertTravelTracking.getTravelTrackingFailure("Network error, try again.");
                }
            });
        }
    }

    /**
     * Passes the route parameters through unchanged on the Google API Retrofit instance. Any
     * non-null body counts as success, so a response whose own content reports an error still
     * reaches getGoogleAPISuccess, and callers must check its fields.
     */
    public void getGoogleDirectionDetails(String source, String destination, String wayPoints, String modeOfTravel, String apiKey) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // A separate Retrofit instance is used here, so this request goes to a different base
            // URL than the uploads.
            DCRDoctorVisitService apiService = RetrofitAPIBuilder.getGoogleApiInstance().create(DCRDoctorVisitService.class);
            Call<DistanceAPIModel> call = apiService.getDirectionTravelDetails(source, destination, wayPoints, modeOfTravel, apiKey);
            call.enqueue(new Callback<DistanceAPIModel>() {
                @Override
                public void onResponse(Call<DistanceAPIModel> call, Response<DistanceAPIModel> response) {
                    DistanceAPIModel data = response.body();
                    if (data != null) {
                        googleAPISuccess.getGoogleAPISuccess(data);
                    } else {
                        googleAPISuccess.getGoogleAPIFailure("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<DistanceAPIModel> call, Throwable t) {
                    googleAPISuccess.getGoogleAPIFailure("Network error, try again.");
                }
            });
        }
    }

    /**
     * Sends the coordinate string to the geolocation endpoint with the second argument fixed at
     * false; results go through the same googleAPISuccess callbacks as the direction and road
     * calls.
     */
    public void getGeoLocation(String latLongData) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DCRDoctorVisitService apiService = RetrofitAPIBuilder.getGoogleLocationApiInstance().create(DCRDoctorVisitService.class);
            Call<DistanceAPIModel> call = apiService.geolocationApi(latLongData, false);
            call.enqueue(new Callback<DistanceAPIModel>() {
                @Override
                public void onResponse(Call<DistanceAPIModel> call, Response<DistanceAPIModel> response) {
                    DistanceAPIModel data = response.body();
                    if (data != null) {
                        googleAPISuccess.getGoogleAPISuccess(data);
                    } else {
                        googleAPISuccess.getGoogleAPIFailure("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<DistanceAPIModel> call, Throwable t) {
                    googleAPISuccess.getGoogleAPIFailure("Network error, try again.");
                }
            });
        }
    }

    /**
     * Requests road-snapped points for the coordinate string with the given key. A non-null body
     * is passed on as success; the snapped points are persisted only when a caller passes them to
     * insertSnapToRoad.
     */
    public void getSnapRoadApi(String latLongData, String key) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DCRDoctorVisitService apiService = RetrofitAPIBuilder.getGoogleRoadApi().create(DCRDoctorVisitService.class);
            Call<DistanceAPIModel> call = apiService.snapToRoads(latLongData, key);
            call.enqueue(new Callback<DistanceAPIModel>() {
                @Override
                public void onResponse(Call<DistanceAPIModel> call, Response<DistanceAPIModel> response) {
                    DistanceAPIModel data = response.body();
                    if (data != null ) {
                            googleAPISuccess.getGoogleAPISuccess(data);
                    } else {
                        googleAPISuccess.getGoogleAPIFailure("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<DistanceAPIModel> call, Throwable t) {
                    googleAPISuccess.getGoogleAPIFailure("Network error, try again.");
                }
            });
        }
    }
    /**
     * Uploads snapped points to the app's server and reports through insertTravelTracking, not
     * googleAPISuccess, with the usual rule that only status 1 counts as success.
     */
    public void insertSnapToRoadDetails(List<DistanceAPIModel.SnappedPoints> snappedPoints) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DCRDoctorVisitService apiService = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);
            Call<APIResponse<DistanceAPIModel.SnappedPoints>> call = apiService.insertRoadSyncCustomerTravelTracking(PreferenceUtils.getCompanyCode(mContext), snappedPoints);
            call.enqueue(new Callback<APIResponse<DistanceAPIModel.SnappedPoints>>() {
                @Override
                public void onResponse(Call<APIResponse<DistanceAPIModel.SnappedPoints>> call, Response<APIResponse<DistanceAPIModel.SnappedPoints>> response) {
                    APIResponse<DistanceAPIModel.SnappedPoints> data = response.body();
                    if (data != null) {
                        if (data.getStatus() == 1) {
                            insertTravelTracking.getTravelTrackingSuccess((List<TravelTrackingModel>) (List<?>)data.getResult());
                        } else {
                            insertTravelTracking.getTravelTrackingFailure("Network error, try again.");
                        }
                    } else {
                        insertTravelTracking.getTravelTrackingFailure("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DistanceAPIModel.SnappedPoints>> call, Throwable t) {
                    insertTravelTracking.getTravelTrackingFailure("Network error, try again.");
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; the latest one registered receives all later Google and
     * snap-insert results.
     */
    public void setGetGoogleAPISuccessReports(GoogleAPISuccess googleAPISuccess) {
        this.googleAPISuccess = googleAPISuccess;
    }

    /**
     * Replaces any earlier listener for the three upload methods; the latest registration wins.
     */
    public void setGetTravelTrackingReports(InsertTravelTracking insertTravelTracking) {
        this.insertTravelTracking = insertTravelTracking;
    }

    /**
     * Callback pair for the Google calls; the failure path receives a fixed message string, not
     * the underlying error.
     */
    public interface GoogleAPISuccess{
        void getGoogleAPISuccess(DistanceAPIModel distanceAPIModel);
        void getGoogleAPIFailure(String errorString);
    }

    /**
     * Callback pair for server uploads; success carries the result list from the server's response
     * and failure a fixed message.
     */
    public interface InsertTravelTracking{
        void getTravelTrackingSuccess(List<TravelTrackingModel> travelTrackingModel);
        void getTravelTrackingFailure(String errorString);
    }
}
