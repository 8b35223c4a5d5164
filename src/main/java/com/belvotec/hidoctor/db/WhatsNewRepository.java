package com.belvotec.hidoctor.db;

/**
 * Schema of the table that keeps the "what's new" notes shown for an app version.
 */
public class WhatsNewRepository {

    public static final String TABLE_WHATS_NEW = "mst_Whats_New";
    public static final String WHATS_NEW_ID = "Whats_New_Id";
    public static final String VERSION = "Version";
    public static final String DESCRIPTION = "Description";

    public static String CreateWhatsNew() {
        return " CREATE TABLE IF NOT EXISTS " + TABLE_WHATS_NEW + "("
                + WHATS_NEW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + VERSION + " TEXT, "
                + DESCRIPTION + " TEXT)";
    }
}
