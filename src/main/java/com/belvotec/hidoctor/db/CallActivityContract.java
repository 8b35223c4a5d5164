/*
 * Names the mst_Call_Activity table and its id and activity name columns, plus the _ID and _COUNT
 * names inherited from BaseColumns.
 */
package com.belvotec.hidoctor.db;

import android.provider.BaseColumns;

public class CallActivityContract {

    public static class mstCallActivity implements BaseColumns
    {
        public static final String TABLE_NAME = "mst_Call_Activity";
        public static final String CALL_ACTIVITY_ID = "Call_Activity_Id";
        public static final String ACTIVITY_NAME = "Activity_Name";
    }
}
