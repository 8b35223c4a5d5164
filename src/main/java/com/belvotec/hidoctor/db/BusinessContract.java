/*
 * Collects the string constants that name SQLite tables and their columns for business status,
 * call objective, business category, practice mode and detailing product data, so queries and
 * ContentValues elsewhere can refer to them by constant. Each nested class implements BaseColumns,
 * which adds the inherited _ID and _COUNT names to the ones declared here. Several column strings,
 * such as Entity_Type, Entity_Type_Description and Business_Status_ID, recur with identical values
 * in more than one class, so changing one constant does not change its twins.
 */
package com.belvotec.hidoctor.db;

import android.provider.BaseColumns;

public class BusinessContract {

   /**
    * Column names for mst_Status_Prefill, whose columns combine date, customer, division and
    * product identifiers with call objective and business status fields in one row.
    */
   public static class StatusPrefill implements BaseColumns
    {
        public static final String TABLE_NAME = "mst_Status_Prefill";
        public static final String DCR_DATE = "DCR_Date";
        public static final String ENTITY_TYPE = "Entity_Type";
        public static final String ENTITY_TYPE_DESCRIPTION = "Entity_Type_Description";
        /**
         * The constant is named CUSTOMER_REGION_CODE but the column string is plain Region_Code,
         * the same string the collection values table uses for its region column.
         */
        public static final String CUSTOMER_REGION_CODE = "Region_Code";
        public static final String CUSTOMER_CODE = "Customer_Code";
        public static final String DIVISION_CODE = "Division_Code";
        public static final String PRODUCT_CODE = "Product_Code";
        public static final String CALL_OBJECTIVE_STATUS_ID = "CallObjective_Status_ID";
        public static final String CALL_OBJECTIVE_STATUS_NAME = "CallObjective_Status_Name";
        public static final String PRODUCT_BUSINESS_POTENTIAL = "Product_Business_Potential";
        public static final String BUSINESS_STATUS_ID = "Business_Status_ID";
        public static final String BUSINESS_STATUS_NAME = "Business_Status_Name";
    }

    /**
     * Names for mst_Business_Status: business status id and name pairs alongside the same entity
     * type columns as the status prefill table.
     */
    public static class mstBusinessContract implements BaseColumns
    {
        public static final String TABLE_NAME = "mst_Business_Status";
        public static final String ENTITY_TYPE = "Entity_Type";
        public static final String ENTITY_TYPE_DESCRIPTION = "Entity_Type_Description";
        public static final String BUSINESS_STATUS_ID = "Business_Status_ID";
        public static final String BUSINESS_STATUS_NAME = "Business_Status_Name";
    }

    /**
     * One class serves two tables, TABLE_NAME for call objective statuses and TABLE_NAME_FOR_TAG
     * for tag details, with the status and TAG_ columns declared side by side, so the class alone
     * does not say which column lives in which table.
     */
    public static class CallObjective implements BaseColumns
    {
        public static final String TABLE_NAME = "mst_CallObjective_Status";
        public static final String TABLE_NAME_FOR_TAG = "mst_CallObjective_Tag_Details";
        public static final String ENTITY_TYPE = "Entity_Type";
        public static final String ENTITY_TYPE_DESCRIPTION = "Entity_Type_Description";
        public static final String CALL_OBJECTIVE_STATUS_ID = "CallObjective_Status_ID";
        public static final String CALL_OBJECTIVE_STATUS_NAME = "CallObjective_Status_Name";
        public static final String TAG_NAME = "Tag_Name";
        public static final String TAG_CODE = "Tag_code";
        public static final String TAG_VALUE = "Tag_Value";
    }

    /**
     * Uses Customer_Entity_Type rather than the Entity_Type name the other classes share.
     */
    public static class CustomerBusinessCategory implements BaseColumns
    {
        public static final String TABLE_NAME = "mst_CustomerBusinessCategory";
        public static final String CUSTOMER_ENTITY_TYPE = "Customer_Entity_Type";
        public static final String BUSINESS_CATEGORY_ID = "Business_Category_Id";
        public static final String BUSINESS_CATEGORY_NAME = "Business_Category_Name";
    }

    public static class mstPracticeModeContract implements BaseColumns
    {
        public static final String TABLE_NAME = "mst_Practice_Mode";
        public static final String ENTITY_TYPE = "Entity_Type";
        public static final String ENTITY_TYPE_DESCRIPTION = "Entity_Type_Description";
        public static final String PRACTICE_MODE_ID = "Practice_Mode_ID";
        public static final String PRACTICE_MODE_NAME = "Practice_Mode_Name";
    }

    /**
     * Declares column names only and no TABLE_NAME, so any query using these constants must supply
     * the table name itself; most values come in name and code or id pairs.
     */
    public static class mstDetailingProductCallReport implements BaseColumns
    {
        public static final String REPORTS_COMMENTS = "Report_Comments";
        public static final String NEXT_ACTION_COMMENTS = "Next_Action_Comments";
        public static final String PRODUCT_CODE = "Product_Code";
        public static final String PRODUCT_NAME = "Product_Name";
        public static final String PRODUCT_GROUP_CODE = "Product_Group_Code";
        public static final String PRODUCT_GROUP_NAME = "Product_Group_Name";
        public static final String DETAILING_DISEASE = "Detailing_Disease";
        public static final String DETAILING_DISEASE_CODE = "Detailing_Disease_Code";
        public static final String PROMOTIONAL_STATUS_NAME = "Promotional_Status_Name";
        public static final String PROMOTIONAL_STATUS_ID = "Promotional_Status_Id";
        public static final String RELATED_PRODUCT_CODE = "Related_Product_Code";
        public static final String RELATED_PRODUCT_NAME = "Related_Product_Name";
        public static final String TYPE_NAME = "Type_Name";
        public static final String TYPE_ID = "Type_Id";


    }
}
