/*
 * Serializable holder for one competitor entry: a competitor product code and name, an own product
 * code, an int quantity, the visit, record and date keys, and entry timestamps. Unlike the other
 * visit records here, it carries only CV_Visit_Id, with no Visit_Id or HV_Visit_Id. The accessors
 * copy single fields in and out with no checks.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

public class DCRChemistDayRCPACompetitor implements Serializable {

    /**
     * Package-visible fields, so classes in this package can change them without the setters.
     */
    int CV_Visit_Id;
    int RCPA_Competitor_id;
    String Competitor_Product_Name;
    String Competitor_Product_Code;
    String Own_Product_Code;
    /**
     * Qty is a plain int with no range check, so negative or zero values are stored as given; a
     * new object reads 0.
     */
    int Qty;
    String DCR_Code;
    /**
     * An int id stored beside Own_Product_Code; the two are set independently and nothing here
     * checks that they match.
     */
    int Chemist_RCPA_OWN_Product_Id;
    /**
     * Two package-visible Strings declared together; both start null.
     */
    String DCR_Actual_Date,Chemist_Visit_Code;
    int DCR_Id;
    /**
     * Public timestamp fields, writable directly or through the setters and held as raw strings.
     */
    public String UTC_DateTime;
    public String Entered_TimeZone;
    public String Entered_OffSet;
    public String Created_DateTime;

    public String getUTC_DateTime() {
        return UTC_DateTime;
    }

    public void setUTC_DateTime(String UTC_DateTime) {
        this.UTC_DateTime = UTC_DateTime;
    }

    public String getEntered_TimeZone() {
        return Entered_TimeZone;
    }

    public void setEntered_TimeZone(String entered_TimeZone) {
        Entered_TimeZone = entered_TimeZone;
    }

    public String getEntered_OffSet() {
        return Entered_OffSet;
    }

    public void setEntered_OffSet(String entered_OffSet) {
        Entered_OffSet = entered_OffSet;
    }

    public String getCreated_DateTime() {
        return Created_DateTime;
    }

    public void setCreated_DateTime(String Created_DateTime) {
        this.Created_DateTime = Created_DateTime;
    }

    public String getOwn_Product_Code() {
        return Own_Product_Code;
    }

    public void setOwn_Product_Code(String own_Product_Code) {
        Own_Product_Code = own_Product_Code;
    }

    public int getCV_Visit_Id() {
        return CV_Visit_Id;
    }

    public void setCV_Visit_Id(int CV_Visit_Id) {
        this.CV_Visit_Id = CV_Visit_Id;
    }

    public String getCompetitor_Product_Name() {
        return Competitor_Product_Name;
    }

    public void setCompetitor_Product_Name(String competitor_Product_Name) {
        Competitor_Product_Name = competitor_Product_Name;
    }

    public String getCompetitor_Product_Code() {
        return Competitor_Product_Code;
    }

    public void setCompetitor_Product_Code(String competitor_Product_Code) {
        Competitor_Product_Code = competitor_Product_Code;
    }

    public int getQty() {
        return Qty;
    }

    public void setQty(int Qty) {
        this.Qty = Qty;
    }

    public String getDCR_Code() {
        return DCR_Code;
    }

    public void setDCR_Code(String DCR_Code) {
        this.DCR_Code = DCR_Code;
    }

    public int getChemist_RCPA_OWN_Product_Id() {
        return Chemist_RCPA_OWN_Product_Id;
    }

    public void setChemist_RCPA_OWN_Product_Id(int chemist_RCPA_OWN_Product_Id) {
        Chemist_RCPA_OWN_Product_Id = chemist_RCPA_OWN_Product_Id;
    }

    public String getDCR_Actual_Date() {
        return DCR_Actual_Date;
    }

    public void setDCR_Actual_Date(String DCR_Actual_Date) {
        this.DCR_Actual_Date = DCR_Actual_Date;
    }

    public int getDCR_Id() {
        return DCR_Id;
    }

    public void setDCR_Id(int DCR_Id) {
        this.DCR_Id = DCR_Id;
    }

    public String getChemist_Visit_Code() {
        return Chemist_Visit_Code;
    }

    public void setChemist_Visit_Code(String chemist_Visit_Code) {
        Chemist_Visit_Code = chemist_Visit_Code;
    }

    /**
     * RCPA_Competitor_id is an int separate from Chemist_RCPA_OWN_Product_Id and CV_Visit_Id; it
     * reads 0 until set.
     */
    public int getRCPA_Competitor_id() {
        return RCPA_Competitor_id;
    }

    public void setRCPA_Competitor_id(int RCPA_Competitor_id) {
        this.RCPA_Competitor_id = RCPA_Competitor_id;
    }
}
