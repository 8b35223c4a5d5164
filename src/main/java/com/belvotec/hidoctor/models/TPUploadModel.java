/*
 * Groups one upload in public fields: applied month, year, count and dates text, and lists of
 * header, accompanist, doctor, chemist, SFC and product rows.
 */
package com.belvotec.hidoctor.models;

import java.util.List;

public class TPUploadModel {
    public int appliedMonth;
    public int appliedYear;
    public String TP_Dates;
    public int appliedCount;
    public List<TPHeader> lstTPHeaderStaging;
    public List<TPAccompanist> lstTPAccompanist;
    public List<TPDoctors> lstTPDoctorsStaging;
    /**
     * Chemist rows reuse the TPDoctors type.
     */
    public List<TPDoctors> lstTPChemistStatging;
    public List<TPSFC> lstTpSFCStaging;
    public List<TPProduct> lstTPProductsStaging;
}
