/*
 * Holds the table and column names for two attendance tables: doctor visits and the samples given
 * during those visits. Each nested class implements BaseColumns, so it also inherits the standard
 * _ID and _COUNT column names. The constants are plain strings, so a query or ContentValues built
 * from them works only while each string matches the column name in the actual table schema.
 */
package com.belvotec.hidoctor.db;

import android.provider.BaseColumns;

public class DCRAttendanceContract {

    /**
     * Column names for the doctor-visit rows. DCR_Id, DCR_Code and DCR_Visit_Code use the same
     * strings as the sample table below.
     */
    public static class tranDCRDoctorVisit implements BaseColumns {
        public static final String TABLE_NAME = "tran_DCR_Attendance_Doctor_visit";

        public static final String DCR_ID = "DCR_Id";
        public static final String DCR_CODE = "DCR_Code";
        public static final String DOCTOR_CODE = "Doctor_Code";
        public static final String DOCTOR_NAME = "Doctor_name";
        public static final String MDL_Number = "MDL_Number";
        public static final String DOCTOR_REGION_CODE = "Doctor_Region_Code";
        public static final String DOCTOR_REGION_NAME = "Doctor_Region_Name";
        public static final String DOCTOR_CATEGORY_CODE = "Doctor_Category_Code";
        public static final String DOCTOR_CATEGORY_NAME = "Doctor_Category_Name";
        public static final String HOSPITAL_NAME = "Hospital_Name";
        public static final String SPECIALITY_CODE = "Speciality_Code";
        public static final String SPECIALITY_NAME = "Speciality_Name";
        public static final String BUSINESS_STATUS_ID = "Business_Status_ID";
        public static final String BUSINESS_STATUS_NAME = "Business_Status_Name";
        public static final String CALL_OBJECTIVE_NAME = "Call_Objective_Name";
        public static final String CALL_OBJECTIVE_ID= "Call_Objective_ID";
        public static final String CAMPAIGN_CODE = "Campaign_Code";
        public static final String REMARKS = "Remarks";
        public static final String VISIT_TIME = "Visit_Time";
        public static final String VISIT_MODE = "Visit_Mode";
        public static final String DCR_VISIT_CODE = "DCR_Visit_Code";
        public static final String REF_TYPE = "Ref_Type";
        /**
         * POBAMOUNT and POB_AMOUNT are different strings, one with an underscore and one without,
         * so each names its own column.
         */
        public static final String POBAMOUNT = "POBAmount";
        public static final String POB_AMOUNT = "POB_Amount";
        }

    /**
     * Column names for sample rows. Each row carries Visit_Id alongside the same DCR_Id, DCR_Code
     * and DCR_Visit_Code strings that the visit table uses.
     */
    public static class tranDCRDoctorSamples implements BaseColumns {

        public static final String TABLE_NAME = "tran_DCR_Attendance_Doctor_Sample";

        public static final String VISIT_ID = "Visit_Id";
        public static final String PRODUCT_CODE = "Product_Code";
        public static final String PRODUCT_NAME = "Product_Name";
        public static final String PRODUCT_TYPE_CODE = "Prd_type_code";
        public static final String PRODUCT_TYPE_NAME = "Prd_type_name";
        /**
         * The constant is named QUANTITY_PROVIDE, but the column it names is "Quantity".
         */
        public static final String QUANTITY_PROVIDE = "Quantity";
        public static final String DCR_ID = "DCR_Id";
        public static final String DCR_CODE = "DCR_Code";
        public static final String DCR_VISIT_CODE = "DCR_Visit_Code";
    }


}
