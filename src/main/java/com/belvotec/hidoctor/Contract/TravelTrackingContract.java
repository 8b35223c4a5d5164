/*
 * Holds the table and column names for travel tracking as static strings across five tables:
 * tracked points, a tracking log, a per-day status, a report of visits with locations, and a
 * snap-to-road table. The point and log tables share date, flag, coordinate, network mode and
 * sync-time columns. Some constants map to stored names that differ from the matching constant in
 * a sibling table, so queries must use each class's own constant and not a literal copied from
 * another table. Every nested class inherits _ID and _COUNT from BaseColumns.
 */
package com.belvotec.hidoctor.Contract;

import android.provider.BaseColumns;

public class TravelTrackingContract {

    public TravelTrackingContract() {
    }

    /**
     * Tracked point table: each row is a date, activity flag, latitude and longitude with the
     * network mode, a calculated marker and a sync time.
     */
    public static class TravelTracking implements BaseColumns{
        public static String TABLE_NAME = "mst_travel_tracking";
        public static String DCR_ACTUAL_DATE = "DCR_Actual_Date";
        public static String ACTIVITY_FLAG = "Activity_Flag";
        public static String LATITUDE = "Latitude";
        public static String LONGITUDE = "Longitude";
        public static String NETWORK_MODE = "Network_Mode";
        public static String IS_CALCULATED = "Is_Calculated";
        public static String IS_SYNCED_DATE_TIME = "Is_Synced_Date_Time";
    }

    /**
     * Log table with the same columns as the point table, except that Remarks takes the place of
     * Is_Calculated.
     */
    public static class TravelTrackingLog implements BaseColumns{
        public static String TABLE_NAME = "mst_travel_tracking_log";
        public static String DCR_ACTUAL_DATE = "DCR_Actual_Date";
        public static String ACTIVITY_FLAG = "Activity_Flag";
        public static String LATITUDE = "Latitude";
        public static String LONGITUDE = "Longitude";
        public static String NETWORK_MODE = "Network_Mode";
        public static String REMARKS = "Remarks";
        public static String IS_SYNCED_DATE_TIME = "Is_Synced_Date_Time";
    }

    public static class TravelTrackingStatus implements BaseColumns{
        public static String TABLE_NAME = "tran_travel_tracking_status";
        public static String DCR_ACTUAL_DATE = "DCR_Actual_Date";
        /**
         * Unlike the other tables, this constant maps to a column named Flag and not
         * Activity_Flag.
         */
        public static String ACTIVITY_FLAG = "Flag";
        /**
         * Stored as a column named Status, not Tracking_Status.
         */
        public static String TRACKING_STATUS = "Status";
    }

    public static class TravelTrackingReport implements BaseColumns{
        public static String TABLE_NAME = "mst_travel_tracking_report";
        public static String ENTERED_DATE_TIME = "Entered_DateTime";
        public static String DOCTOR_NAME = "Doctor_Name";
        public static String HOSPITAL_NAME = "Hospital_Name";
        public static String STOCKIEST_NAME = "Stockiest_Name";
        public static String CHEMIST_NAME = "Chemist_Name";
        /**
         * Here the constant is named FLAG but the stored column is Activity_Flag, the reverse of
         * the status table.
         */
        public static String FLAG = "Activity_Flag";
        public static String LATITUDE = "Latitude";
        public static String LONGITUDE = "Longitude";
        /**
         * This table names its mode column Location_Mode, where the point and log tables use
         * Network_Mode.
         */
        public static String LOCATION_MODE = "Location_Mode";
    }

    public static class TravelTrackingSnapToRoadReport implements BaseColumns{
        public static String TABLE_NAME = "mst_travel_snap_to_road";
        public static String PLACE_ID = "Place_Id";
        /**
         * Spelled Dcr_Actual_Date here, while the other tracking tables spell it DCR_Actual_Date.
         */
        public static String DCR_ACTUAL_DATE = "Dcr_Actual_Date";
        /**
         * Each row holds two coordinate pairs: Actual_ prefixed columns and Road_ prefixed
         * columns.
         */
        public static String ACTUAL_LATITUDE = "Actual_Latitude";
        public static String ACTUAL_LONGITUDE = "Actual_Longitude";
        public static String ROAD_LATITUDE = "Road_Latitude";
        public static String ROAD_LONGITUDE = "Road_Longitude";
        public static String ORIGINAL_INDEX = "Original_Index";
        public static String IS_CALCULATED = "Is_Calculated";
    }
}
