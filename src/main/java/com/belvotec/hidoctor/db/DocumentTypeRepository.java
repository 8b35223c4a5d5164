package com.belvotec.hidoctor.db;

import com.belvotec.hidoctor.Contract.DocumentTypeContract;

/**
 * Schema of the document type master, with the columns named in DocumentTypeContract.
 */
public class DocumentTypeRepository {

    public static String Create_Document_Type_Master_Table() {
        return "CREATE TABLE IF NOT EXISTS " + DocumentTypeContract.DocumentTypeMaster.TABLE_NAME + " ("
                + DocumentTypeContract.DocumentTypeMaster._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + DocumentTypeContract.DocumentTypeMaster.DOC_TYPE_CODE + " TEXT, "
                + DocumentTypeContract.DocumentTypeMaster.DOC_TYPE_NAME + " TEXT, "
                + DocumentTypeContract.DocumentTypeMaster.DISPLAY_NAME + " TEXT, "
                + DocumentTypeContract.DocumentTypeMaster.CALC_MODE + " TEXT, "
                + DocumentTypeContract.DocumentTypeMaster.VALUE + " TEXT, "
                + DocumentTypeContract.DocumentTypeMaster.REF_KEY1 + " TEXT, "
                + DocumentTypeContract.DocumentTypeMaster.DISPLAY_ORDER + " INTEGER)";
    }
}
