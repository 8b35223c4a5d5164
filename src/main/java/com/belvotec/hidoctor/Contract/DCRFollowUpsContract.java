/*
 * Holds the name of the follow-up table and its columns as constants. DCR_Id, Visit_Id and
 * DCR_Visit_Code tie each due-date task to a visit, and BaseColumns adds _ID and _COUNT.
 */
package com.belvotec.hidoctor.Contract;

import android.provider.BaseColumns;

public class DCRFollowUpsContract {
    public static class DCRFollowUpsEntry implements BaseColumns {
        public static final String TABLE_NAME = "tran_DCR_Follow_Ups";
        public static final String DCR_ID = "DCR_Id";
        public static final String VISIT_ID = "Visit_Id";
        public static final String DCR_VISIT_CODE = "DCR_Visit_Code";
        public static final String DUE_DATE = "Due_Date";
        public static final String TASKS = "Tasks";
    }

}
