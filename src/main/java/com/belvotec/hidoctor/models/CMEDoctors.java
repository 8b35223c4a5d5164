/*
 * Links a doctor code to a CME id and a campaign reference type, with a start and an end date.
 * Every field is a String with a plain getter and setter, so dates and ids are stored unparsed and
 * unchecked.
 */
package com.belvotec.hidoctor.models;

public class CMEDoctors {

    private String Doctor_Code;
    private String CME_Id;
    private String Campaign_Ref_Type;
    /**
     * The start and end dates are free-form Strings. Nothing checks their format or that the start
     * date comes before the end date.
     */
    private String Start_Date;
    private String End_Date;

    public String getDoctor_Code() {
        return Doctor_Code;
    }

    public void setDoctor_Code(String doctor_Code) {
        this.Doctor_Code = doctor_Code;
    }

    public String getCME_Id() {
        return CME_Id;
    }

    public void setCME_Id(String CME_Id) {
        this.CME_Id = CME_Id;
    }

    public String getCampaign_Ref_Type() {
        return Campaign_Ref_Type;
    }

    public void setCampaign_Ref_Type(String campaign_Ref_Type) {
        this.Campaign_Ref_Type = campaign_Ref_Type;
    }

    public String getStart_Date() {
        return Start_Date;
    }

    public void setStart_Date(String start_Date) {
        this.Start_Date = start_Date;
    }

    public String getEnd_Date() {
        return End_Date;
    }

    public void setEnd_Date(String end_Date) {
        this.End_Date = end_Date;
    }
}
