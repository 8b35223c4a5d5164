/*
 * Names the tran_division_detail table and its Entity_Code, Entity_Type and Line_Of_Buisiness
 * columns; the outer class holds no state, and its public constructor does nothing.
 */
package com.belvotec.hidoctor.Contract;

import android.provider.BaseColumns;

public class DivisionDetailContract {
    public DivisionDetailContract() {

    }

    public static class DivisionDetailEntry implements BaseColumns {

        public static final String TABLE_NAME = "tran_division_detail";


        public static final String ENTITY_CODE = "Entity_Code";
        public static final String ENTITY_TYPE = "Entity_Type";
        public static final String LINE_OF_BUISINESS = "Line_Of_Buisiness";
    }
}
