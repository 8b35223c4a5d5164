/*
 * Holds table and column names, as constants, for the chemist-visit part of a daily call report.
 * The nested classes cover display order, RCPA remark options, chemist contacts, the visit itself,
 * follow-ups, attachments, RCPA own and competitor products, detailed products, samples and
 * accompanists. Most child tables repeat DCR_Id, DCR_Code, Chemist_Visit_Id and
 * Chemist_Visit_Code, so their rows can be tied back to one report and one chemist visit. Each
 * nested class implements BaseColumns, which adds _ID and _COUNT. The same column text sometimes
 * appears with different letter case in different classes, so each table's own constant should be
 * used.
 */
package com.belvotec.hidoctor.Contract;

import android.provider.BaseColumns;

public class DCRChemistVisitContract {
    /**
     * Pairs a Component_Id with a Display_Order number, giving one order value per component.
     */
    public static final class ChemistVisitOrder implements BaseColumns {
        public static final String TABLE_NAME = "tran_dcr_Chemist_Visit_Order";
        public static final String COMPONENT_ID = "Component_Id";
        public static final String DISPLAY_ORDER = "Display_Order";

    }

    /**
     * Master list of RCPA remark options, each with an id, a name and a Default_Value column.
     */
    public static final class ChemistVisitRCPARemarks implements BaseColumns {
        public static final String TABLE_NAME = "mst_Chemist_Visit_RCPA_Remarks";
        public static final String REMARKS_ID = "Remarks_Id";
        public static final String REMARKS_NAME = "Remarks_Name";
        public static final String DEFAULT_VALUE = "Default_Value";

    }

    /**
     * Master chemist contacts: each contact row is keyed by Contact_Id and carries the
     * Chemist_Code it belongs to, plus mobile, email and Created_By.
     */
    public static final class MasterChemistContactDetails implements BaseColumns {
        public static final String TABLE_NAME = "mst_Chemist_Contact_Details";
        public static final String CONTACT_ID = "Contact_Id";
        public static final String CHEMIST_CODE = "Chemist_Code";
        public static final String CHEMIST_NAME = "Chemist_Name";
        public static final String DESIGNATION = "Designation";
        public static final String CONTACT_NAME = "Contact_Name";
        public static final String CONTACT_MOBILE = "Contact_Mobile";
        public static final String CONTACT_EMAIL_ID = "Contact_Email_Id";
        public static final String CREATED_BY = "Created_By";
    }

    /**
     * Contacts recorded against one chemist visit, linked to the report and the visit by their ids
     * and codes.
     */
    public static final class ChemistContactDetails implements BaseColumns {
        public static final String TABLE_NAME = "tran_dcr_Chemist_Contact_Details";
        public static final String CHEMIST_VISIT_ID = "Chemist_Visit_Id";
        public static final String DCR_ID = "DCR_Id";
        public static final String CHEMIST_CODE = "Chemist_Code";
        /**
         * The string is "Contact_ID", unlike "Contact_Id" in MasterChemistContactDetails, so any
         * code that compares column names as Java strings must use the constant from the matching
         * class.
         */
        public static final String CONTACT_ID = "Contact_ID";
        public static final String CHEMIST_VISIT_CODE = "Chemist_Visit_Code";
        public static final String DCR_CODE = "DCR_Code";
        public static final String CONTACT_NAME = "Contact_Name";
        public static final String MOBILE_NUMBER = "Mobile_Number";
        public static final String EMAIL = "Email";
    }

    /**
     * Main chemist visit row: who was visited, region and category, visit type, mode and time,
     * location, reason not met, POB values and mode fields.
     */
    public static final class ChemistDayVisit implements BaseColumns {
        public static final String TABLE_NAME = "tran_dcr_Chemist_Day_visit";
        public static final String DCR_ID = "DCR_Id";
        public static final String CHEMIST_CODE = "Chemist_Code";
        public static final String CHEMIST_VISIT_CODE = "Chemist_Visit_Code";
        public static final String CHEMIST_NAME = "Chemist_Name";
        public static final String REGION_CODE = "Region_Code";
        public static final String REGION_NAME = "Region_Name";
        public static final String CATEGORY_CODE = "Category_Code";
        public static final String CATEGORY_NAME = "Category_Name";
        public static final String BUSINESS_CATEGORY_ID = "Business_Category_Id";
        public static final String BUSINESS_CATEGORY_NAME = "Business_Category_Name";
        public static final String VISIT_TYPE = "Visit_Type";
        public static final String VISIT_TYPE_NAME = "Visit_Type_Name";
        public static final String VISIT_MODE = "Visit_Mode";
        public static final String VISIT_TIME = "Visit_Time";
        public static final String LATITUDE = "Latitude";
        public static final String LONGITUDE = "Longitude";
        public static final String REMARKS = "Remarks";
        public static final String DCR_CODE = "DCR_Code";
        public static final String REASON_ID = "Reason_Id";
        public static final String REASON_NOT_MET = "Reason_Not_Met";
        public static final String CV_VISIT_ID = "CV_Visit_Id";
        public static final String IS_COVERAGE = "Is_Coverage";
        public static final String IS_CALL_AVERAGE = "Is_Call_Average";
        public static final String POB_CHECK_BOX = "POB_Check_Box";
        /**
         * The constant is named in mixed case, unlike its neighbours, and must be referenced as
         * MDL_Number.
         */
        public static final String MDL_Number = "MDL_Number";
        public static final String POB_AMOUNT = "POB_Amount";
        public static final String MODE_VALUE = "Mode_Value";
        public static final String MODE_TYPE = "Mode_Type";
    }

    /**
     * Follow-up tasks from a chemist visit, each with a Due_Date and the chemist's region and user
     * codes.
     */
    public static final class ChemistFollowUp implements BaseColumns {
        public static final String TABLE_NAME = "tran_dcr_Chemist_Followup";
        public static final String CHEMIST_VISIT_ID = "Chemist_Visit_Id";
        public static final String DCR_ID = "DCR_Id";
        public static final String CHEMIST_VISIT_CODE = "Chemist_Visit_Code";
        public static final String DCR_CODE = "DCR_Code";
        public static final String CHEMIST_REGION_CODE = "Chemist_Region_Code";
        public static final String CHEMIST_USER_CODE = "Chemist_User_Code";
        public static final String DUE_DATE = "Due_Date";
        public static final String TASK = "Task";


    }

    /**
     * Files attached to a chemist visit: blob URL, size and uploaded file name, along with the
     * visit's actual date.
     */
    public static final class ChemistAttachement implements BaseColumns {
        public static final String TABLE_NAME = "tran_dcr_Chemist_Attachement";
        public static final String CHEMIST_VISIT_ID = "Chemist_Visit_Id";
        public static final String DCR_ID = "DCR_Id";
        public static final String CHEMIST_VISIT_CODE = "Chemist_Visit_Code";
        public static final String DCR_CODE = "DCR_Code";
        public static final String CHEMIST_REGION_CODE = "Chemist_Region_Code";
        public static final String CHEMIST_USER_CODE = "Chemist_User_Code";
        public static final String DCR_ACTUAL_DATE = "DCR_Actual_Date";
        public static final String BLOB_URL = "Blob_Url";
        public static final String ATTACHMENT_SIZE = "Attachment_Size";
        public static final String UPLOADED_FILE_NAME = "Uploaded_File_Name";

    }

    /**
     * One set of column names serves both a transaction table and a master table, TABLE_NAME and
     * TABLE_NAME_MASTER. Each competitor product row is linked to an own product through
     * Own_Product_Id, which is the same column name used in ChemistRCPAOwn.
     */
    public static final class ChemistRCPACompetitor implements BaseColumns {
        public static final String TABLE_NAME = "tran_dcr_Chemist_RCPA_Competitor";
        public static final String TABLE_NAME_MASTER = "mst_Chemist_RCPA_Competitor";
        public static final String DCR_ID = "DCR_Id";
        public static final String DCR_CODE = "DCR_Code";
        public static final String CHEMIST_VISIT_ID = "Chemist_Visit_Id";
        public static final String CHEMIST_VISIT_CODE = "Chemist_Visit_Code";
        public static final String OWN_PRODUCT_ID = "Own_Product_Id";
        public static final String OWN_PRODUCT_CODE = "Own_Product_Code";
        public static final String COMPETITOR_PRODUCT_CODE = "Competitor_Product_Code";
        public static final String COMPETITOR_PRODUCT_NAME = "Competitor_Product_Name";
        /**
         * The constant name says OWN_ID but the value is "Competitor_mst_id"; use the constant as
         * written.
         */
        public static final String COMPETITOR_MST_OWN_ID = "Competitor_mst_id";
        public static final String QTY = "Qty";
    }


    /**
     * Own-product RCPA rows, with a transaction table and a master table sharing these column
     * names. Besides product, quantity and remark columns, each row carries doctor and customer
     * details and an Rx number.
     */
    public static final class ChemistRCPAOwn implements BaseColumns {
        public static final String TABLE_NAME = "tran_dcr_Chemist_RCPA_Own";
        public static final String TABLE_NAME_MASTER = "mst_Chemist_RCPA_Own";
        public static final String DCR_ID = "DCR_Id";
        public static final String DCR_CODE = "DCR_Code";
        public static final String CHEMIST_VISIT_ID = "Chemist_Visit_Id";
        public static final String CHEMIST_VISIT_CODE = "Chemist_Visit_Code";
        public static final String OWN_PRODUCT_ID = "Own_Product_Id";
        public static final String PRODUCT_CODE = "Product_Code";
        public static final String PRODUCT_NAME = "Product_Name";
        public static final String CHEMIST_CODE = "Chemist_Code";
        public static final String REMARKS_ID = "Remarks_Id";
        public static final String REMARKS_NAME = "Remarks_Name";
        public static final String PRODUCT_REMARKS = "Product_Remarks";
        public static final String QTY = "Qty";
        /**
         * All lower case, unlike "DCR_Actual_Date" in ChemistAttachement.
         */
        public static final String DCR_ACTUAL_DATE = "dcr_actual_date";
        public static final String DOCTOR_CODE = "Doctor_Code";
        public static final String DOCTOR_NAME = "Doctor_Name";
        public static final String DOCTOR_SPECIALITY_NAME = "Doctor_Speciality_Name";
        public static final String CUSTOMER_CATEGORY_NAME = "Customer_Category_Name";
        public static final String CUSTOMER_MDLNUMBER = "Customer_MDLNumber";
        public static final String CUSTOMER_REGION_CODE = "Customer_RegionCode";
        public static final String RX_NUMBER = "RxNumber";

    }


    /**
     * Products detailed during a chemist visit, recorded as code and name for each visit.
     */
    public static final class ChemistDetailedProduct implements BaseColumns {
        public static final String TABLE_NAME = "tran_dcr_Chemist_Detailed_Product";
        public static final String DCR_ID = "DCR_Id";
        public static final String DCR_CODE = "DCR_Code";
        public static final String CHEMIST_VISIT_ID = "Chemist_Visit_Id";
        public static final String CHEMIST_VISIT_CODE = "Chemist_Visit_Code";
        public static final String CHEMIST_REGION_CODE = "Chemist_Region_Code";
        public static final String CHEMIST_USER_CODE = "Chemist_User_Code";
        public static final String PRODUCT_CODE = "Product_Code";
        public static final String PRODUCT_NAME = "Product_Name";
    }

    /**
     * Samples or promotional items given at a chemist visit, with Quantity_Provided for each
     * product.
     */
    public static final class ChemistSamplePromotion implements BaseColumns {

        public static final String TABLE_NAME = "tran_dcr_Chemist_Sample_Promotion";
        public static final String DCR_ID = "DCR_Id";
        public static final String DCR_CODE = "DCR_Code";
        public static final String CHEMIST_VISIT_ID = "Chemist_Visit_Id";
        public static final String CHEMIST_VISIT_CODE = "Chemist_Visit_Code";
        public static final String CHEMIST_REGION_CODE = "Chemist_Region_Code";
        public static final String CHEMIST_USER_CODE = "Chemist_User_Code";
        public static final String PRODUCT_CODE = "Product_Code";
        public static final String PRODUCT_NAME = "Product_Name";
        public static final String QUANTITY_PROVIDED = "Quantity_Provided";
    }

    /**
     * Users who joined a chemist visit: the accompanist's user code, name, type and region, plus
     * call and chemist-only flag columns.
     */
    public static final class ChemistAccompanistHeader implements BaseColumns {

        public static final String TABLE_NAME = "tran_dcr_Chemist_Accompanist";
        public static final String DCR_ID = "DCR_Id";
        public static final String DCR_CODE = "DCR_Code";
        public static final String CHEMIST_VISIT_ID = "Chemist_Visit_Id";
        public static final String CHEMIST_VISIT_CODE = "Chemist_Visit_Code";
        public static final String CHEMIST_REGION_CODE = "Chemist_Region_Code";
        public static final String CHEMIST_USER_CODE = "Chemist_User_Code";
        public static final String ACC_USER_CODE = "Acc_User_Code";
        public static final String ACC_USER_NAME = "Acc_User_Name";
        public static final String ACC_USER_TYPE_NAME = "Acc_User_Type_Name";
        public static final String ACC_REGION_CODE = "Acc_Region_Code";
        public static final String ACCOMIDATE_CALL = "Accomidate_Call";
        public static final String IS_ONLY_FOR_CHEMIST = "Is_Only_For_Chemist";

    }
}
