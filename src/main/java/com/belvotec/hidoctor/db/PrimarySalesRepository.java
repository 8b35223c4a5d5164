package com.belvotec.hidoctor.db;

import com.belvotec.hidoctor.Contract.PrimarySalesContract;

/**
 * Schema of the primary sales tables: the month-wise header values and the product-wise details,
 * with the columns named in PrimarySalesContract.
 */
public class PrimarySalesRepository {

    public static String Create_PS_Header_Table() {
        return "CREATE TABLE IF NOT EXISTS " + PrimarySalesContract.PSHeaderEntry.TABLE_NAME + " ("
                + PrimarySalesContract.PSHeaderEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + PrimarySalesContract.PSHeaderEntry.DOC_MONTH + " INTEGER, "
                + PrimarySalesContract.PSHeaderEntry.DOC_YEAR + " INTEGER, "
                + PrimarySalesContract.PSHeaderEntry.DOC_TYPE_CODE + " TEXT, "
                + PrimarySalesContract.PSHeaderEntry.DOC_TYPE_NAME + " TEXT, "
                + PrimarySalesContract.PSHeaderEntry.DISPLAY_ORDER + " INTEGER, "
                + PrimarySalesContract.PSHeaderEntry.PROCESSED_DATE + " TEXT, "
                + PrimarySalesContract.PSHeaderEntry.VALUE + " TEXT, "
                + PrimarySalesContract.PSHeaderEntry.REGION_CODE + " TEXT)";
    }

    public static String Create_PS_Product_Details_Table() {
        return "CREATE TABLE IF NOT EXISTS " + PrimarySalesContract.PSProductDetailsEntry.TABLE_NAME + " ("
                + PrimarySalesContract.PSProductDetailsEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + PrimarySalesContract.PSProductDetailsEntry.PROCESSED_DATE + " TEXT, "
                + PrimarySalesContract.PSProductDetailsEntry.DOC_MONTH + " INTEGER, "
                + PrimarySalesContract.PSProductDetailsEntry.DOC_YEAR + " INTEGER, "
                + PrimarySalesContract.PSProductDetailsEntry.REGION_CODE + " TEXT, "
                + PrimarySalesContract.PSProductDetailsEntry.PRODUCT_NAME + " TEXT, "
                + PrimarySalesContract.PSProductDetailsEntry.VALUE + " TEXT)";
    }
}
