/*
 * Names the tables and columns for two activity tables, one holding per-customer CME product
 * activity with current and expected sales over a number of months, the other holding activity
 * names, as constants for SQL built elsewhere.
 */
package com.belvotec.hidoctor.db;

import android.provider.BaseColumns;

public class MCActivityContract implements BaseColumns {

    public static class mstCMEProductActivityDetails implements BaseColumns {
        /**
         * The table name is mst_CME_Product_Details, which differs from the nested class's name.
         */
        public static final String TABLE_NAME = "mst_CME_Product_Details";

        public static final String ACTIVITY_ID = "Activity_Id";
        public static final String CAMPAIGN_CODE = "Campaign_Code";
        public static final String CUSTOMER_CODE = "Customer_Code";
        public static final String ACTIVITY_NAME = "Activity_Name";
        public static final String CME_PRODUCT_CODE = "CME_Product_Code";
        public static final String CME_PRODUCT_NAME = "CME_Product_Name";
        public static final String CURRENT_MONTH_SALE = "Current_Month_Sale";
        public static final String EXPECTED_MONTH_SALE = "Expected_Month_Sale";
        public static final String NO_OF_MONTHS = "No_Of_Months";
    }

    public static class mstMCCallActivity implements BaseColumns {
        public static final String TABLE_NAME = "mst_MC_Activity";

        public static final String MC_ACTIVITY_ID = "MC_Activity_Id";
        public static final String MC_ACTIVITY_NAME = "MC_Activity_Name";
        /**
         * Same column name as CAMPAIGN_CODE in mstCMEProductActivityDetails.
         */
        public static final String CAMPAIGN_CODE = "Campaign_Code";
    }
}
