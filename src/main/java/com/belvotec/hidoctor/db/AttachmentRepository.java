package com.belvotec.hidoctor.db;

import com.belvotec.hidoctor.Contract.AttachmentContract;

/**
 * Schema of the DCR section's attachment table (tran_Attachment), whose columns are named in
 * AttachmentContract.AttachmentEntry.
 */
public class AttachmentRepository {

    public static String CreateTranAttachmentTable() {
        return "CREATE TABLE IF NOT EXISTS " + AttachmentContract.AttachmentEntry.TABLE_NAME + " ("
                + AttachmentContract.AttachmentEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + AttachmentContract.AttachmentEntry.ENTITY_TYPE + " TEXT, "
                + AttachmentContract.AttachmentEntry.ENTITY_CODE + " TEXT, "
                + AttachmentContract.AttachmentEntry.FILE_NAME + " TEXT, "
                + AttachmentContract.AttachmentEntry.BLOB_URL + " TEXT, "
                + AttachmentContract.AttachmentEntry.IS_PROCESSED + " INTEGER DEFAULT 0)";
    }
}
