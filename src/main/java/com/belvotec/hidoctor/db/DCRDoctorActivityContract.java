/*
 * Holds the SQLite table and column name strings for five transaction tables, with one static
 * nested class per table, each inheriting the _ID and _COUNT names from BaseColumns. There are no
 * methods and no mutable state, so callers can build queries, ContentValues and cursor lookups
 * from these constants instead of literals. All five share the same key columns: DCR code and id,
 * visit code and id, customer entity type and its description, and flag. The MC and CME entries
 * add campaign columns, and the two attendance MC and CME entries also add month count, sales and
 * Ref_Type columns.
 */
package com.belvotec.hidoctor.db;

import android.provider.BaseColumns;

/**
 * Table and column names for the DCR call activity, MC activity and CME product tables.
 */
public class DCRDoctorActivityContract {

    /**
     * Columns of the doctor call activity table. The values are compile-time String constants, so
     * Java inlines them into calling classes, and after changing one the callers must be
     * recompiled or they keep the old text.
     */
    public static class DCRDoctorCallActivityEntry implements BaseColumns {

        public static final String TABLE_NAME = "tran_DCR_Call_Activity";

        public static final String DCR_CODE = "DCR_Code";

        public static final String DCR_VISIT_CODE = "DCR_Visit_Code";

        public static final String CUSTOMER_ENTITY_TYPE = "Customer_Entity_Type";

        public static final String CUSTOMER_ENTITY_TYPE_DESCRIPTION = "Customer_Entity_Type_Description";

        public static final String ACTIVITY_STATUS = "Activity_Status";

        /**
         * DCR_ID and DCR_CODE are separate columns, so a row carries both an id and a code for its
         * DCR; the same holds for VISIT_ID and DCR_VISIT_CODE.
         */
        public static final String DCR_ID = "DCR_Id";

        public static final String VISIT_ID = "Visit_Id";

        public static final String CUSTOMER_ACTIVITY_ID = "Customer_Activity_ID";

        public static final String ACTIVITY_NAME = "Activity_Name";

        public static final String ACTIVITY_REMARKS = "Activity_Remarks";

        public static final String FLAG = "Flag";

    }


    /**
     * Uses the same key columns as the call activity entry, but the activity fields carry an MC
     * prefix (id, name, status, remarks) and campaign code and name are added; there is no
     * ACTIVITY_STATUS constant here.
     */
    public static class DCRDoctorMCActivityEntry implements BaseColumns {

        public static final String TABLE_NAME = "tran_DCR_MC_Activity";

        public static final String DCR_CODE = "DCR_Code";

        public static final String DCR_VISIT_CODE = "DCR_Visit_Code";

        public static final String CUSTOMER_ENTITY_TYPE = "Customer_Entity_Type";

        public static final String CUSTOMER_ENTITY_TYPE_DESCRIPTION = "Customer_Entity_Type_Description";

        public static final String DCR_ID = "DCR_Id";

        public static final String VISIT_ID = "Visit_Id";

        public static final String MC_ACTIVITY_ID = "MC_Activity_Id";

        public static final String MC_ACTIVITY_NAME = "MC_Activity_Name";

        public static final String CAMPAIGN_CODE = "Campaign_Code";

        public static final String CAMPAIGN_NAME = "Campaign_Name";

        public static final String MC_ACTIVITY_STATUS = "MC_Activity_Status";

        public static final String MC_ACTIVITY_REMARKS = "MC_Activity_Remarks";

        public static final String FLAG = "Flag";
    }

    /**
     * Has exactly the same column names and values as DCRDoctorCallActivityEntry, and only
     * TABLE_NAME differs, so one column-mapping routine can serve both tables if it takes the
     * table name as input.
     */
    public static class DCRAttendanceCallActivityEntry implements BaseColumns {

        public static final String TABLE_NAME = "tran_DCR_Attendance_Call_Activity";

        public static final String DCR_CODE = "DCR_Code";

        public static final String DCR_VISIT_CODE = "DCR_Visit_Code";

        public static final String CUSTOMER_ENTITY_TYPE = "Customer_Entity_Type";

        public static final String CUSTOMER_ENTITY_TYPE_DESCRIPTION = "Customer_Entity_Type_Description";

        public static final String ACTIVITY_STATUS = "Activity_Status";

        public static final String DCR_ID = "DCR_Id";

        public static final String VISIT_ID = "Visit_Id";

        public static final String CUSTOMER_ACTIVITY_ID = "Customer_Activity_ID";

        public static final String ACTIVITY_NAME = "Activity_Name";

        public static final String ACTIVITY_REMARKS = "Activity_Remarks";

        public static final String FLAG = "Flag";

    }

    /**
     * Extends the MC activity column set with NO_OF_MONTHS, CURRENT_MONTH_SALE,
     * EXPECTED_MONTH_SALE and Ref_Type; the other constants hold the same strings as in
     * DCRDoctorMCActivityEntry.
     */
    public static class DCRAttendanceMCActivityEntry implements BaseColumns {

        public static final String TABLE_NAME = "tran_DCR_Attendance_MC_Activity";

        public static final String DCR_CODE = "DCR_Code";

        public static final String DCR_VISIT_CODE = "DCR_Visit_Code";

        public static final String CUSTOMER_ENTITY_TYPE = "Customer_Entity_Type";

        public static final String CUSTOMER_ENTITY_TYPE_DESCRIPTION = "Customer_Entity_Type_Description";

        public static final String DCR_ID = "DCR_Id";

        public static final String VISIT_ID = "Visit_Id";

        public static final String MC_ACTIVITY_ID = "MC_Activity_Id";

        public static final String MC_ACTIVITY_NAME = "MC_Activity_Name";

        public static final String CAMPAIGN_CODE = "Campaign_Code";

        public static final String CAMPAIGN_NAME = "Campaign_Name";

        public static final String MC_ACTIVITY_STATUS = "MC_Activity_Status";

        public static final String MC_ACTIVITY_REMARKS = "MC_Activity_Remarks";
        public static final String NO_OF_MONTHS = "No_Of_Months";
        public static final String CURRENT_MONTH_SALE="Current_Month_Sale";
        public static final String EXPECTED_MONTH_SALE="Expected_Month_Sale";
        public static final String FLAG = "Flag";
        /**
         * Named in mixed case unlike its neighbours, so callers must reference it exactly as
         * Ref_Type.
         */
        public static final String Ref_Type = "Ref_Type";
    }
    /**
     * Replaces the status and remarks columns with product code and name, and shares the campaign,
     * month count, sales and Ref_Type column strings with DCRAttendanceMCActivityEntry.
     */
    public static class DCRAttendanceCMEProductEntry implements BaseColumns {

        public static final String TABLE_NAME = "tran_DCR_Attendance_CME_Product";

        public static final String DCR_CODE = "DCR_Code";

        public static final String DCR_VISIT_CODE = "DCR_Visit_Code";

        public static final String CUSTOMER_ENTITY_TYPE = "Customer_Entity_Type";

        public static final String CUSTOMER_ENTITY_TYPE_DESCRIPTION = "Customer_Entity_Type_Description";


        public static final String DCR_ID = "DCR_Id";

        public static final String VISIT_ID = "Visit_Id";

        /**
         * The column name is Activity_Id, unlike Customer_Activity_ID and MC_Activity_Id in the
         * other entries, so each table needs its own constant for the activity id.
         */
        public static final String ACTIVITY_ID = "Activity_Id";

        public static final String PRODUCT_CODE = "Product_Code";

        public static final String PRODUCT_NAME = "Product_Name";

        public static final String CAMPAIGN_CODE = "Campaign_Code";

        public static final String CAMPAIGN_NAME = "Campaign_Name";

        public static final String NO_OF_MONTHS = "No_Of_Months";

        public static final String CURRENT_MONTH_SALE="Current_Month_Sale";

        public static final String EXPECTED_MONTH_SALE="Expected_Month_Sale";

        public static final String FLAG = "Flag";
        public static final String Ref_Type = "Ref_Type";
    }

}
