/*
 * Holds, as string constants, the table name and column names of the reminder activity table, so
 * SQL and ContentValues elsewhere can use the same names. Both the outer and the nested class
 * implement BaseColumns, which adds the _ID and _COUNT column name constants.
 */
package com.belvotec.hidoctor.db;

import android.provider.BaseColumns;

public class RemainderContract implements BaseColumns
{
    /**
     * Public no-argument constructor; the class holds only constants, so instances carry no state.
     */
    public RemainderContract(){}

    /**
     * Groups the reminder activity columns; through BaseColumns it also exposes _ID as "_id" and
     * _COUNT as "_count".
     */
    public static class RemainderActivityContract implements BaseColumns
    {
        public static final String TABLE_NAME = "tran_remainder_activity";
        /**
         * The string values are the column names SQL sees; changing a value changes the column
         * every statement built from it refers to, while renaming a constant changes only the Java
         * code.
         */
        public static final String REMAINDER_ID                      = "remainder_id";
        public static final String REGION_ID                         = "region_id";
        public static final String DCR_ID                    = "dcr_id";
        public static final String COMPANY_ID                      = "comp_id";
        public static final String CATEGORY_CODE                     = "category_code";
        public static final String CATEGORY_NAME                     = "category_name";
        public static final String SPEC_CODE                         = "spec_code";
        public static final String SPEC_NAME                         = "spec_name";
        public static final String DCR_CODE         = "dcr_code";
        public static final String COMPANY_CODE                   = "comp_code";
        public static final String ENTITY_CODE                     = "entity_code";
        public static final String ENTITY_NAME                           = "entity_name";
        public static final String ENTITY_ID                     = "entity_id";
        public static final String VISIT_MODE                        = "visit_mode";
        public static final String VISIT_TIME                        = "visit_time";
        /**
         * Latitude and longitude are stored under the short names lat and lng.
         */
        public static final String LATITUDE                          = "lat";
        public static final String LONGITUDE                         = "lng";
        public static final String ENTITY_REGION_NAME                = "entity_region_name";
        public static final String ENTITY_REGION_CODE                = "entity_region_code";
        /**
         * The constant is named DCR_ACTUAL_DATE but the column it names is dcr_date.
         */
        public static final String DCR_ACTUAL_DATE                   = "dcr_date";
        public static final String GEO_FENCING_DEV_REMARK            = "geo_remark";
        public static final String GEO_FENCING_DEV_KMS               = "geo_kms";
        public static final String ENTITYTYPE                        = "entity_type";
        public static final String ENTITY_REMARKS                    = "entity_remark";
        public static final String MODE_TYPE                    = "mode_type";
        public static final String MODE_VALUE                    = "mode_value";
        public static final String CALL_TYPE                    = "call_type";
        public static final String CALL_TYPE_NAME               = "call_type_name";
        /**
         * The reminder visit code and unique id are separate columns from REMAINDER_ID above.
         */
        public static final String REMAINDER_VISIT_CODE         = "remainder_visit_code";
        public static final String UNIQUE_ID                    = "unique_id";

    }

}
