/*
 * Holds table and column names for three tables as string constants, with no logic or state. Each
 * nested class groups the names for one table and, by implementing BaseColumns, also inherits the
 * _ID and _COUNT constants.
 */
package com.belvotec.hidoctor.db;

import android.provider.BaseColumns;

public class MarketingCampaignContract {

    /**
     * All members are static, so an instance carries nothing.
     */
    public MarketingCampaignContract() {
        //empty constructor
    }

    /**
     * Header table; CAMPAIGN_CODE and REF_TYPE use the same column text as in the details table
     * below.
     */
    public static class mstMCHeader implements BaseColumns {
        public static final String TABLE_NAME = "mst_MC_Header";
        public static final String CAMPAIGN_CODE = "Campaign_Code";
        public static final String CAMPAIGN_NAME = "Campaign_Name";
        public static final String REF_TYPE = "Ref_Type";
        public static final String CAMPAIGN_BASED_ON = "Campaign_Based_On";
        public static final String NO_OF_MONTHS = "No_of_months";
        public static final String EFFECTIVE_FROM = "Effective_From";
        public static final String EFFECTIVE_TO = "Effective_To";
        public static final String CUSTOMER_COUNT = "Customer_Count";
        public static final String CUSTOMER_SELECTION = "Customer_Selection";
        public static final String REGION_TYPE_CODE = "Region_Type_Code";
        public static final String SURVEY_ID = "Survey_Id";
        public static final String SURVEY_VALID_TO = "Survey_ValidTo";


    }

    public static class mstMCAllDetails implements BaseColumns {
        public static final String TABLE_NAME = "mst_MC_All_Details";
        public static final String CAMPAIGN_CODE = "Campaign_Code";
        public static final String REF_CODE = "Ref_Code";
        public static final String REF_TYPE = "Ref_Type";
        public static final String CAMPAIGN_REF_TYPE = "Campaign_Ref_Type";

    }

    /**
     * Division mapping table; its REF_TYPE uses the same column text as in the other two tables.
     */
    public static class mstDivisionMappingDetails implements BaseColumns {
        public static final String TABLE_NAME = "mst_Division_Mapping_Details";
        public static final String DIVISION_CODE = "Division_Code";
        public static final String REF_TYPE = "Ref_Type";
        public static final String ENTITY_CODE = "Entity_Code";
    }


}
