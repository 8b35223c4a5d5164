/*
 * Defines table and column names for the hospital visit SQLite tables as string constants, one
 * nested class per table, so SQL built elsewhere names them through these fields. Each nested
 * class implements BaseColumns, which adds the standard _ID and _COUNT names; the follow-up
 * repository uses _ID as its row key. Changing a value renames that column in every query that
 * uses the constant. Some constants also name columns of tran_DCR_Master, so those values must
 * match that table as well.
 */
package com.belvotec.hidoctor.HospitalVisits;

import android.provider.BaseColumns;

/*
 * Database contract for Hospital visit module
 */
public class HospitalVisitContract {


    // Represents the Hospital visit details
    public static final class HospitalVisit implements BaseColumns {

        /**
         * The follow-up date query also uses this class's DCR_ID and DCR_ACTUAL_DATE to name the
         * DCR_Id and DCR_Actual_Date columns of tran_DCR_Master.
         */
        public static final String TABLE_NAME = "tran_dcr_hospital_visit";
        public static final String DCR_ID = "DCR_Id";
        /**
         * Most child tables below repeat this column name along with DCR_Id, Hospital_Visit_Code
         * and DCR_Code; the follow-up queries filter on DCR_Id and Hos_Visit_Id.
         */
        public static final String HOS_VISIT_ID = "Hos_Visit_Id";
        public static final String UTC_DATE_TIME = "UTC_DateTime";
        public static final String VISIT_TIME = "Visit_Time";
        public static final String HOSPITAL_NAME = "Hospital_Name";
        public static final String HOSPITAL_CODE = "Hospital_Code";
        public static final String REGION_NAME = "Hospital_Region_Name";
        public static final String REGION_CODE = "Hospital_Region_Code";
        public static final String DCR_CODE = "DCR_Code";
        public static final String DCR_ACTUAL_DATE = "DCR_Actual_Date";
        public static final String HOSPITAL_VISIT_CODE = "Hospital_Visit_Code";
        public static final String LATITUDE = "Latitude";
        public static final String LONGITUDE = "Longitude";
        public static final String VISIT_MODE = "Visit_Mode";
        public static final String REMARKS = "Remarks";

        /**
         * The time zone, offset and created and updated times are separate columns from
         * UTC_DateTime and Visit_Time.
         */
        public static final String UPDATED_TIME_ZONE = "Updated_TimeZone";
        public static final String UPDATED_OFFSET = "Updated_OffSet";
        public static final String CREATED_DATE_TIME = "Created_Date_Time";
        public static final String UPDATED_DATE_TIME = "Updated_Date_Time";

    }

    // Represents the Accompanist  details of Hospital visit
    public static final class HospitalAccompanist  implements BaseColumns {

        /**
         * Accompanists of a visit, each row holding the user's code, name, type name and region
         * code.
         */
        public static final String TABLE_NAME = "tran_dcr_Hospital_Accompanist";
        public static final String DCR_ID = "DCR_Id";
        public static final String HOS_VISIT_ID = "Hos_Visit_Id";
        public static final String HOSPITAL_VISIT_CODE = "Hospital_Visit_Code";
        public static final String ACC_USER_CODE = "Acc_User_Code";
        public static final String ACC_USER_NAME = "Acc_User_Name";
        public static final String ACC_USER_TYPE_NAME = "Acc_User_Type_Name";
        public static final String ACC_REGION_CODE = "Acc_Region_Code";
        /**
         * Only column names are defined here; the stored values and types of these two columns are
         * set where the table is created.
         */
        public static final String IS_ONLY_FOR_DOCTOR = "Is_Only_For_Doctor";
        public static final String IS_ACCOMPANIED_CALL = "Is_Accompanied_Call";
        public static final String DCR_CODE = "DCR_Code";
    }

    //Represents the detailed products details of Hospital visit
    public static final class HospitalDetailedProducts  implements BaseColumns {

        /**
         * Products detailed in a visit, each stored with an Entity_Type next to its product code
         * and name.
         */
        public static final String TABLE_NAME = "tran_dcr_Hospital_Detailed_Details";
        public static final String DCR_ID = "DCR_Id";
        public static final String HOS_VISIT_ID = "Hos_Visit_Id";
        public static final String HOSPITAL_VISIT_CODE = "Hospital_Visit_Code";
        public static final String ENTITY_TYPE = "Entity_Type";
        public static final String PRODUCT_CODE = "Product_Code";
        public static final String PRODUCT_NAME = "Product_Name";
        public static final String DCR_CODE = "DCR_Code";

    }

    //Represents the Follow_Ups details of Hospital visit
    public static final class HospitalFollow_Ups  implements BaseColumns {

        /**
         * The table that HospitalFollowupsRepository reads and writes. Its DCR_ID and DCR_CODE
         * values also name columns of tran_DCR_Master in the local DCR id lookup, so renaming them
         * changes that query too.
         */
        public static final String TABLE_NAME = "tran_dcr_Hospital_Follow_Ups";
        public static final String DCR_ID = "DCR_Id";
        public static final String HOS_VISIT_ID = "Hos_Visit_Id";
        /**
         * Written on insert and update but not read back by the repository's cursor mapper.
         */
        public static final String HOSPITAL_VISIT_CODE = "Hospital_Visit_Code";
        /**
         * Task and Due_Date are read back with getString, so callers receive both as text.
         */
        public static final String TASK = "Task";
        public static final String DUE_DATE = "Due_Date";
        public static final String DCR_CODE = "DCR_Code";
    }

    //Represents the Sample Details of Hospital visit
    public static final class HospitalSampleDetails  implements BaseColumns {

        /**
         * Samples given at a visit, with a quantity and batch number per product.
         */
        public static final String TABLE_NAME = "tran_dcr_hospital_Sample_Details";
        public static final String DCR_ID = "DCR_Id";
        public static final String HOS_VISIT_ID = "Hos_Visit_Id";
        public static final String HOSPITAL_VISIT_CODE = "Hospital_Visit_Code";
        public static final String PRODUCT_CODE = "Product_Code";
        public static final String PRODUCT_NAME = "Product_Name";
        public static final String QUANTITY_PROVIDED = "Quantity_Provided";
        public static final String BATCH_NUMBER = "Batch_Number";
        public static final String DCR_CODE = "DCR_Code";

    }

    //Represents the Contact details of Hospital visit
    public static final class HospitalContactDetails  implements BaseColumns {

        /**
         * Contacts recorded per visit, kept apart from the master contact list in
         * mst_Hospital_Contact_Details below.
         */
        public static final String TABLE_NAME = "tran_dcr_Hospital_Contact_Details";
        public static final String DCR_ID = "DCR_Id";
        public static final String HOS_VISIT_ID = "Hos_Visit_Id";
        public static final String HOSPITAL_VISIT_CODE = "Hospital_Visit_Code";
        public static final String CONTACT_ID = "Contact_ID";
        public static final String CONTACT_NAME = "Contact_Name";
        public static final String MOBILE_NUMBER = "Mobile_Number";
        public static final String EMAIL = "Email";
        public static final String DCR_CODE = "DCR_Code";

    }

    //Represents the Activity details of Hospital visit
    public static final class HospitalMC_Activity  implements BaseColumns {

        /**
         * Activities recorded for a visit, each with its own status and remarks.
         */
        public static final String TABLE_NAME = "tran_dcr_Hospital_MC_Activity_Details";
        public static final String DCR_ID = "DCR_Id";
        public static final String HOS_VISIT_ID = "Hos_Visit_Id";
        public static final String HOSPITAL_VISIT_CODE = "Hospital_Visit_Code";
        public static final String ACTIVITY_ID = "Activity_ID";
        public static final String ACTIVITY_NAME = "Activity_Name";
        public static final String ACTIVITY_STATUS= "Activity_Status";
        public static final String ACTIVITY_REMARKS = "Activity_Remarks";
        public static final String DCR_CODE = "DCR_Code";

    }
    //Represents the Attachment details of Hospital visit
    public static final class HospitalAttachment  implements BaseColumns {

        /**
         * Besides the usual visit columns, this child table also keeps DCR_Actual_Date. A file is
         * referenced by Blob_Url, size and uploaded name rather than stored in the row.
         */
        public static final String TABLE_NAME = "tran_dcr_Hospital_Attachment";
        public static final String DCR_ID = "DCR_Id";
        public static final String HOS_VISIT_ID = "Hos_Visit_Id";
        public static final String HOSPITAL_VISIT_CODE = "Hospital_Visit_Code";
        public static final String ATTACHMENT_SIZE = "Attachment_Size";
        public static final String BLOB_URL = "Blob_Url";
        public static final String UPLOADED_FILE_NAME = "Uploaded_File_Name";
        public static final String DCR_CODE = "DCR_Code";
        public static final String DCR_ACTUAL_DATE = "DCR_Actual_Date";

    }

    /*Represents the Master Hospital details*/
    public static final class MasterHospitalDetails implements BaseColumns {
        /**
         * Master hospital list, not tied to a DCR: it has no DCR_Id or visit columns.
         */
        public static final String TABLE_NAME = "mst_Hospital_Details";
        public static final String HOSPITAL_NAME = "Hospital_Name";
        public static final String ACCOUNT_NUMBER = "Account_Number";
        /**
         * The constant is HOSPITAL_CODE but the column is Hospital_Id, while the contact master
         * below uses Hospital_Code. SQL built from each class's constant therefore gets the right
         * name for its own table.
         */
        public static final String HOSPITAL_CODE = "Hospital_Id";
        public static final String REGION_CODE = "Region_Code";
        public static final String REGION_NAME = "Region_Name";
        public static final String CITY = "City";
        public static final String HOSPITAL_CLASSIFICATION = "Hospital_Classification";
        public static final String ADDRESS_ONE = "Address_One";
        public static final String ADDRESS_TWO = "Address_Two";
        public static final String LOCAL_AREA = "Local_Area";
        public static final String PIN_CODE = "Pin_Code";
        public static final String EMAIL_ID = "Email_Id";
        public static final String MOBILE = "Mobile";
    }/*Represents the Master Hospital Contact details*/
    /**
     * Master contacts per hospital; each row holds a Hospital_Code and Contact_Id and repeats the
     * hospital name.
     */
    public static final class MasterHospitalContactDetails implements BaseColumns {
        public static final String TABLE_NAME = "mst_Hospital_Contact_Details";
        public static final String HOSPITAL_CODE = "Hospital_Code";
        public static final String HOSPITAL_NAME = "Hospital_Name";
        public static final String CONTACT_ID = "Contact_Id";
        public static final String CONTACT_NAME = "Contact_Name";
        public static final String DESIGNATION= "Designation";
        public static final String CONTACT_MOBILE = "Contact_Mobile";
        public static final String CONTACT_EMAIL_ID = "Contact_Email_Id";
        public static final String CREATED_BY = "Created_By";

    }
}
