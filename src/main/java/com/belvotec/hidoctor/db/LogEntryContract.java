/*
 * Names the log entry table and its columns as constants, shared by LogEntryRepository for its
 * CREATE statement, inserts and cursor reads, so a rename here changes every one of those.
 */
package com.belvotec.hidoctor.db;

import android.provider.BaseColumns;

public class LogEntryContract {

    /**
     * Implementing BaseColumns adds _ID, which the repository declares as the autoincrement
     * primary key.
     */
    public static class mstLogEntryTable implements BaseColumns {
        public static final String TABLE_NAME = "mst_Log_Entry";

        public static final String EVENT_ID = "EventID";
        public static final String PRIORITY = "Priority";
        public static final String SEVERITY = "Severity";
        public static final String TITLE = "Title";
        /**
         * Stored as TEXT, so ordering by this column is string ordering.
         */
        public static final String TIME_STAMP = "Timestamp";
        public static final String MACHINE_NAME = "MachineName";
        public static final String APP_DOMAIN_NAME = "AppDomainName";
        public static final String PROCESS_ID = "ProcessID";
        public static final String PROCESS_NAME = "ProcessName";
        public static final String THREAD_NAME = "ThreadName";
        public static final String MESSAGE = "Message";
        public static final String EXTENDED_PROPERTIES = "ExtendedProperties";
    }
}
