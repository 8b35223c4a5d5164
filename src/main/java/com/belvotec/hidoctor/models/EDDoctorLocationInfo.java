/*
 * Serializable record of a doctor location entry: an id, codes, a deviation distance, latitude and
 * longitude as strings, dates, location mode, remarks and a page source. All fields are private
 * and reached only through accessors, two of which return the value they set.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * Java serialization computes this class's version id from its members, so adding, removing or
 * retyping members makes previously serialized instances unreadable.
 */
public class EDDoctorLocationInfo implements Serializable {
    private int Doctor_Location_Id;

    private String Doctor_Code;
    /**
     * The field name ends in 1, but its accessors are getKm_In_Deviation and setKm_In_Deviation.
     */
    private double Km_In_Deviation1;
    /**
     * Latitude and Longitude are strings, so callers parse them before any arithmetic.
     */
    private String Latitude;
    private String Longitude;
    private String Doctor_Region_Code;
    private String DCR_Actual_Date;
    private String Synced_DateTime;
    private String Location_Mode;
    private String customerRemarks;
    private String pageSource;

    public String getLocation_Mode() {
        return Location_Mode;
    }

    public void setLocation_Mode(String location_Mode) {
        Location_Mode = location_Mode;
    }

    public String getSynced_DateTime() {
        return Synced_DateTime;
    }

    public void setSynced_DateTime(String synced_DateTime) {
        Synced_DateTime = synced_DateTime;
    }

    public String getPageSource() {
        return pageSource;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    public String getCustomerRemarks() {
        return customerRemarks;
    }

    public void setCustomerRemarks(String customerRemarks) {
        this.customerRemarks = customerRemarks;
    }

    public int getDoctor_Location_Id() {
        return Doctor_Location_Id;
    }

    public void setDoctor_Location_Id(int Doctor_Location_Id) {
        this.Doctor_Location_Id = Doctor_Location_Id;
    }

    public double getKm_In_Deviation() {
        return Km_In_Deviation1;
    }

    public void setKm_In_Deviation(double Km_In_Deviation) {
        this.Km_In_Deviation1 = Km_In_Deviation;
    }

    public String getDoctor_Code() {
        return Doctor_Code;
    }

    public void setDoctor_Code(String Doctor_Code) {
        this.Doctor_Code = Doctor_Code;
    }

    public String getDoctor_Region_Code() {
        return Doctor_Region_Code;
    }

    public void setDoctor_Region_Code(String Doctor_Region_Code) {
        this.Doctor_Region_Code = Doctor_Region_Code;
    }

    public String getDCR_Actual_Date() {
        return DCR_Actual_Date;
    }

    public void setDCR_Actual_Date(String DCR_Actual_Date) {
        this.DCR_Actual_Date = DCR_Actual_Date;
    }

    public String getLatitude() {
        return Latitude;
    }

    /**
     * Returns the argument it just stored, letting a caller assign and use the value in one
     * expression; setLongitude does the same.
     */
    public String setLatitude(String Latitude) {
        this.Latitude = Latitude;
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String setLongitude(String Longitude) {
        this.Longitude = Longitude;
        return Longitude;
    }
}
