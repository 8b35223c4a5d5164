/*
 * Gives the name of the collection-values table and its column names as constants for database
 * code. BaseColumns adds the standard _ID and _COUNT names. Month and Year are stored as separate
 * columns.
 */
package com.belvotec.hidoctor.Contract;

import android.provider.BaseColumns;

public class CollectionValuesContract {
    public static class CollectionValueEntry implements BaseColumns {
        public static final String TABLE_NAME = "tran_CollectionValues";
        public static final String COLLECTION_VALUE = "Collection_Value";
        public static final String OUTSTANDING_VALUE = "OutStanding_Value";
        public static final String MONTH = "Month";
        public static final String YEAR = "Year";
        public static final String PROCESSED_DATE = "Processed_Date";
        public static final String REGION_CODE = "Region_Code";
    }
}
