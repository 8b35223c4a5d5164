/*
 * Shared constants: asset type codes, online/offline flags and a doctor-visit key and value. It
 * also holds two mutable statics, SelectedHeader and Headercount.
 */
package com.belvotec.hidoctor.common;

public class Constant {
    public static final int INVALID_INT = -1;
    /**
     * Not final, so any caller can overwrite this value, and every reader sees the change.
     */
    public static String SelectedHeader = "";
    public static int Headercount = 0;
    public static final int ONLINE =1;
    public static final int OFFLINE =0;

    public static final int DeletePdfPageAnalyticsSeconds = 2*1000;

    public static final int PDFASSET =4;

    public static final String DOCTORVISIT="doctorvisit";

    public static final int HTMLASSET =5;

    public static final int DOCTORVISITVALUE = 1;

    public static final int VIDEOASSET =2;
    public static final int AUDIOASSET =3;
    public static final int IMAGEASSET =1;


}
