/*
 * Holds table and column names for three competitor tables: a competitor master, a competitor
 * product master and a visit-level competitor product table. The name Competitor_Code appears in
 * all three, so rows can be matched across them by that column. Each nested class implements
 * BaseColumns and so also offers _ID and _COUNT.
 */
package com.belvotec.hidoctor.Contract;

import android.provider.BaseColumns;

public class CompetitorProductContract {
    /**
     * Competitor master: one row per competitor, with an effective-from/to range and a status.
     */
    public static class Mst_Competitor_Master implements BaseColumns {

        //mst_Competitor_Master
        public static final String TABLE_NAME = "mst_Competitor_Master";
        public static final String COMPETITOR_CODE = "Competitor_Code";
        public static final String COMPETITOR_NAME = "Competitor_Name";
        public static final String EFFECTIVE_FROM = "Effective_From";
        public static final String EFFECTIVE_TO = "Effective_To";
        public static final String COMPETITOR_STATUS = "Competitor_Status";
    }

    /**
     * Product master: each product row carries the Competitor_Code of the competitor it belongs
     * to.
     */
    public static class Mst_Competitor_Product_Master implements BaseColumns {

        /*mst_Competitor_Product_Master*/
        public static final String TABLE_NAME = "mst_Competitor_Product_Master";
        public static final String COMPETITOR_CODE = "Competitor_Code";
        public static final String PRODUCT_CODE = "Product_Code";
        public static final String PRODUCT_NAME = "Product_Name";
    }

    /**
     * Visit-level competitor product table: DCR and visit keys tie a row to a doctor visit, with
     * competitor and product codes and names stored alongside probability, value and remarks.
     */
    public static class DCRCompetitorProduct implements BaseColumns {
        public static final String TABLE_NAME = "tran_DCR_Competitor_Product";
        public static final String DCR_ID = "DCR_Id";
        public static final String DCR_CODE = "DCR_Code";
        public static final String VISIT_ID = "Visit_Id";
        public static final String DOCTOR_CODE = "Doctor_Code";
        public static final String DCR_VISIT_CODE = "DCR_Visit_Code";
        public static final String COMPETITOR_CODE = "Competitor_Code";
        public static final String COMPETITOR_NAME = "Competitor_Name";
        public static final String PRODUCT_CODE = "Product_Code";
        public static final String PRODUCT_NAME = "Product_Name";
        /**
         * The constant name differs from its string value; code must use the constant, not a guess
         * from its name.
         */
        public static final String DCR_PRODUCT_DETAILS_CODE = "Product_Detail_Code";
        public static final String PROBABILITY = "Probability";
        public static final String VALUE = "Value";
        public static final String REMARKS = "Remarks";
    }
}
