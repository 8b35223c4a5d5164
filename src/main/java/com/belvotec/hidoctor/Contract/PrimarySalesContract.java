/*
 * Holds the table and column names for primary sales data as string constants: a header table
 * keyed by document type and a table of product values. Both tables use the same names for
 * Doc_Month, Doc_Year, Region_Code, Processed_Date and Value. Each nested class also inherits the
 * _ID and _COUNT names from BaseColumns.
 */
package com.belvotec.hidoctor.Contract;

import android.provider.BaseColumns;

public class PrimarySalesContract {

    /**
     * An empty constructor; all names are static and are read without an instance.
     */
    public PrimarySalesContract(){

    }

    // Primary Sales header table - Columns Info...
    public static class PSHeaderEntry implements BaseColumns{
        /**
         * Header rows carry a document type code, its name and a Display_Order column next to the
         * period and region.
         */
        public static final String TABLE_NAME = "tran_PSHeader";
        public static final String DOC_MONTH = "Doc_Month";
        public static final String DOC_YEAR = "Doc_Year";
        public static final String DOC_TYPE_CODE = "Doc_Type_Code";
        public static final String DOC_TYPE_NAME = "Doc_Type_Name";
        public static final String DISPLAY_ORDER = "Display_Order";
        public static final String PROCESSED_DATE = "Processed_Date";
        public static final String VALUE = "Value";
        public static final String REGION_CODE = "Region_Code";

    }

    // Primary Sales Product Details Table- Columns Info
    public static class PSProductDetailsEntry implements  BaseColumns {
        /**
         * Product rows replace the document type columns with Product_Name and keep the same
         * period and region columns.
         */
        public static final String TABLE_NAME = "tran_PSProductDetails";
        public static final String PROCESSED_DATE = "Processed_Date";
        public static final String DOC_MONTH = "Doc_Month";
        public static final String DOC_YEAR = "Doc_Year";
        public static final String REGION_CODE = "Region_Code";
        public static final String PRODUCT_NAME = "Product_Name";
        public static final String VALUE = "Value";

    }
}
