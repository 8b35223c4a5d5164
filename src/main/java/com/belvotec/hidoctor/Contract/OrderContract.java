/*
 * Holds the SQLite table and column names for purchase orders as string constants, split into an
 * order header table, a per-product details table and a remarks table. The details and remarks
 * tables reuse the header's Order_Entry_Id column name, which links their rows to one header row.
 * Each nested class implements BaseColumns, so it also inherits the _ID and _COUNT column
 * constants.
 */
package com.belvotec.hidoctor.Contract;

import android.provider.BaseColumns;

public class OrderContract {

    /**
     * Every member is static, so an instance holds no state and is not needed to read any name.
     */
    public OrderContract(){

    }

    // POB Header table - Columns Info...
    public static class POBHeaderEntry implements BaseColumns{
        /**
         * Header table: one row per order, with customer, stockist, dates, amounts and status
         * columns.
         */
        public static final String TABLE_NAME = "tran_POB_Header";
        /**
         * The details and remarks tables repeat this exact column name to point back at their
         * header row.
         */
        public static final String ORDER_ENTRY_ID = "Order_Entry_Id";
        public static final String DCR_ID = "DCR_Id";
        public static final String VISIT_ID = "Visit_Id";
        public static final String CUSTOMER_CODE = "Customer_Code";
        public static final String CUSTOMER_NAME = "Customer_Name";
        public static final String CUSTOMER_ENTITY_TYPE = "Customer_Entity_Type";
        public static final String CUSTOMER_REGION_CODE = "Customer_Region_Code";
        public static final String CUSTOMER_MDLNumber = "Customer_MDLNumber";
        public static final String FAVOURING_USER_CODE = "Favouring_User_code";
        public static final String FAVOURING_REGION_CODE = "Favouring_Region_code";
        public static final String ORDER_DATE = "Order_Date";
        public static final String ORDER_DUE_DATE = "Order_Due_Date";
        public static final String DCR_ACTUAL_DATE = "DCR_Actual_Date";
        public static final String TOTAL_AMOUNT = "Total_Amount";
        public static final String DISCOUNT = "Discount";
        public static final String NET_AMOUNT = "Net_Amount";
        public static final String ORDER_NUMBER = "Order_Number";
        public static final String CUSTOMER_VISIT_CODE = "Customer_Visit_Code";
        public static final String CUSTOMER_CATEGORYCODE = "Customer_CategoryCode";
        /**
         * The constant name drops the Customer_ prefix that the stored column name keeps.
         */
        public static final String SPECIALITY = "Customer_Speciality";
        public static final String ORDER_MODE = "Order_Mode";
        public static final String STOCKIEST_CODE = "Stockiest_Code";
        public static final String STOCKIEST_REGION_CODE = "Stockiest_Region_Code";
        public static final String ORDER_STATUS = "Order_Status";
        public static final String ACTION_MODE = "Action_Mode";
        public static final String ORDER_ID = "Order_Id";
    }

    // POB Details Table- Columns Info
    public static class POBDetailsEntry implements  BaseColumns {
        /**
         * Details table: one row per product line of an order, holding quantity, unit rate and
         * amount.
         */
        public static final String TABLE_NAME = "tran_POB_Details";
        public static final String PRODUCT_CODE = "Product_Code";
        /**
         * Same column name as the header's ORDER_ENTRY_ID, so a product line joins to its order
         * through it.
         */
        public static final String ORDER_ENTRY_ID = "Order_Entry_Id";
        public static final String PRODUCT_QTY = "Product_Qty";
        public static final String PRODUCT_UNIT_RATE = "Product_Unit_Rate";
        public static final String PRODUCT_AMOUNT = "Product_Amount";

    }

    // POB Remarks Table- Columns Info
    public static class POBRemarksEntry implements BaseColumns{
        public static final String TABLE_NAME = "tran_POB_Remarks";
        /**
         * Links each remark to its order header by the shared Order_Entry_Id column name.
         */
        public static final String ORDER_ENTRY_ID = "Order_Entry_Id";
        public static final String REMARKS = "Remarks";

    }

}
