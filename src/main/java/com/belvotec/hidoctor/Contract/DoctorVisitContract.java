/*
 * Groups the table and column names for tran_hourly_report_customers and
 * tran_ED_Doctor_Visit_Feedback, each in a nested class that also inherits _ID and _COUNT from
 * BaseColumns. There is no state and no behaviour, so callers only read the constants by class
 * name.
 */
package com.belvotec.hidoctor.Contract;

import android.provider.BaseColumns;

public class DoctorVisitContract {
    public DoctorVisitContract() {
    }

    /**
     * Column names for the hourly report table: visit date and time, customer code, name, entity
     * type and region, category and visit type codes and names, visit and location mode, Latitude
     * and Longitude, speciality and MDL number.
     */
    public static final class HourlyReport implements BaseColumns{
    public static final String TABLE_NAME="tran_hourly_report_customers";
        public static final String DCR_ACTUAL_DATE="DCR_Actual_Date";
        public static final String VISIT_TIME="Visit_Time";
        public static final String CUSTOMER_CODE="Customer_Code";
        public static final String CUSTOMER_NAME="Customer_Name";
        public static final String CATEGORY_NAME="Category_Name";
        public static final String VISIT_TYPE_NAME="Visit_Type_Name";
        public static final String CATEGORY_CODE="Category_Code";
        public static final String VISIT_TYPE="Visit_Type";
        public static final String CUSTOMER_REGION_CODE="Customer_Region_Code";
        public static final String CUSTOMER_ENTITY_TYPE="Customer_Entity_Type";
        public static final String CUSTOMER_REGION_NAME="Customer_Region_Name";
        public static final String VISIT_MODE="Visit_Mode";
        public static final String LATITUDE="Latitude";
        public static final String LONGITUDE="Longitude";
        public static final String LOCATION_MODE="Location_Mode";
        public static final String SPECIALITY_NAME="Speciality_Name";
        public static final String MDL_NUMBER="MDL_Number";
        }

    /**
     * Column names for the visit feedback table: Detailed_Date, customer code and region,
     * Visit_Rating, Visit_Feedback and a sync flag.
     */
    public static final class DoctorVisitFeedback implements BaseColumns{
        public static final String TABLE_NAME="tran_ED_Doctor_Visit_Feedback";
        public static final String DETAILED_DATE="Detailed_Date";
        public static final String CUSTOMER_CODE="Customer_Code";
        public static final String CUSTOMER_REGION_CODE="Customer_Region_Code";
        public static final String VISIT_RATING="Visit_Rating";
        public static final String VISIT_FEEDBACK="Visit_Feedback";
        /**
         * The string IS_Synced has two capitals, unlike is_Synced or Is_Synced in other contracts,
         * so this constant is the one to use for this table.
         */
        public static final String IS_SYNCED="IS_Synced";
    }
}
