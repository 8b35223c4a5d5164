/*
 * Names the mst_DocumentType table and its columns: a document type's code, name and display name,
 * Calc_Mode with Value, Ref_Key1 and Display_Order. It holds no state and has no methods.
 */
package com.belvotec.hidoctor.Contract;

import android.provider.BaseColumns;

public class DocumentTypeContract {

    public DocumentTypeContract() {

    }

    public static class DocumentTypeMaster implements BaseColumns {
        public static final String TABLE_NAME = "mst_DocumentType";
        public static final String DOC_TYPE_CODE = "Doc_Type_Code";
        public static final String DOC_TYPE_NAME = "Doc_Type_Name";
        public static final String DISPLAY_NAME = "Display_Name";
        public static final String CALC_MODE = "Calc_Mode";
        public static final String VALUE = "Value";
        public static final String REF_KEY1 = "Ref_Key1";
        public static final String DISPLAY_ORDER = "Display_Order";
    }
}
