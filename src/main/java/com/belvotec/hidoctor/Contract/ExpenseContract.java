/*
 * Names two expense tables and their columns: tran_dcr_Expense_Attachement, with DCR code,
 * attachment id, blob URL, file name, size and path, and tran_Expense_claim_Entry for claim
 * entries. Nothing here holds state or runs logic; callers read the constants by class name.
 */
package com.belvotec.hidoctor.Contract;

import android.provider.BaseColumns;

public class ExpenseContract {
    public ExpenseContract() {
    }

    public static final class ExpanseAttachement implements BaseColumns{
        public static final String TABLE_NAME="tran_dcr_Expense_Attachement";
        public static final String DCR_CODE="DCR_Code";
        public static final String ATTCHMENT_ID="Attachment_Id";
        public static final String BLOB_URL="Blob_Url";
        public static final String FLAG="Flag";
        public static final String UPLOADED_FILE_NAME="Uploaded_File_Name";
        public static final String DCR_ACTUAL_DATE="DCR_Actual_Date";
        public static final String DCR_ID="DCR_Id";
        public static final String ATTACHMENT_SIZE="Attachment_Size";
        public static final String ATTACHMENT_FILE_PATH="Attachment_File_Path";
    }

    /**
     * This is a non-static inner class, which can still hold these static fields because each is a
     * compile-time constant. They are read as ExpenseContract.ExpenseClaimEntry.TABLE_NAME without
     * any ExpenseContract instance.
     */
    public class ExpenseClaimEntry implements BaseColumns {

        public static final String TABLE_NAME = "tran_Expense_claim_Entry";
        public static final String Activity_Date = "Activity_Date";
        public static final String USER_CODE = "User_Code";
        public static final int DCR_Status =0;
        public static final String Flag = "Flag";
        public static final int Is_Holiday =0;
        public static final int Is_WeekEnd =0;
        public static final int Is_LockLeave =0;
        public static final String Expense_Type_Code="Expense_Type_Code";
        public static final String Expense_Type_Name="Expense_Type_Name";
        public static final String Claim_Remarks="Claim_Remarks";
        public static final String Expense_Remarks="Expense_Remarks";
        public static final String Reference_Detail_Remarks="Reference_Detail_Remarks";
    }
}
