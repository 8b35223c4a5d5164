/*
 * Holds one SFC route row of a TP as a serializable bean. Ids tie it to its TP and entry. Strings
 * carry the date, project, company and region codes, the SFC code and category, the from and to
 * places, travel mode, route way and fare code. Numbers hold the distance, SFC version and two
 * flags. All fields are private and are reached only through accessors, which copy values in and
 * out without validation.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

public class TPSFC implements Serializable {

    private int TP_SFC_Id;
    private int TP_Id;
    /**
     * The date is plain text; its format is neither parsed nor checked here.
     */
    private String TP_Date;
    private String Project_Code;
    private String Company_Code;
    private String Region_Code;
    private String SFC_Region_Code;
    private String SFC_Code;
    private String SFC_Category_Name;
    private String From_Place;
    private String To_Place;
    private String Travel_Mode;
    private String Route_Way;
    private String Distance_Fare_Code;
    private int TP_Entry_Id;
    private int SFC_Version;
    /**
     * Both flags are ints rather than booleans and start at 0; any int is accepted, so the meaning
     * of each value rests with the callers.
     */
    private int isModified;
    private int ifCircularRouteApplied;
    /**
     * Distance is a double that starts at 0.0, so a row with no distance set cannot be told apart
     * from a zero distance.
     */
    private double Distance;


    public int getIfCircularRouteApplied() {
        return ifCircularRouteApplied;
    }

    public void setIfCircularRouteApplied(int ifCircularRouteApplied) {
        this.ifCircularRouteApplied = ifCircularRouteApplied;
    }

    public int getTP_Entry_Id() {
        return TP_Entry_Id;
    }

    public void setTP_Entry_Id(int TP_Entry_Id) {
        this.TP_Entry_Id = TP_Entry_Id;
    }

    public int getIsModified() {
        return isModified;
    }

    public void setIsModified(int isModified) {
        this.isModified = isModified;
    }

    public int getTP_SFC_Id() {
        return TP_SFC_Id;
    }

    public void setTP_SFC_Id(int TP_SFC_Id) {
        this.TP_SFC_Id = TP_SFC_Id;
    }

    public int getTP_Id() {
        return TP_Id;
    }

    public void setTP_Id(int TP_Id) {
        this.TP_Id = TP_Id;
    }

    public String getFrom_Place() {
        return From_Place;
    }

    public void setFrom_Place(String from_Place) {
        From_Place = from_Place;
    }

    public String getTo_Place() {
        return To_Place;
    }

    public void setTo_Place(String to_Place) {
        To_Place = to_Place;
    }

    public String getTravel_Mode() {
        return Travel_Mode;
    }

    public void setTravel_Mode(String travel_Mode) {
        Travel_Mode = travel_Mode;
    }

    /**
     * Reads the same SFC_Category_Name field as getSFC_Category_Name, so both spellings always
     * agree and the one setter feeds them both.
     */
    public String getSFC_Category_name() {
        return SFC_Category_Name;
    }

    public void setSFC_Category_Name(String SFC_Category_Name) {
        this.SFC_Category_Name = SFC_Category_Name;
    }

    /**
     * Like getDistance_Fare_Code, this reads Distance_Fare_Code; either getter returns what
     * setDistance_Fare_Code last stored.
     */
    public String getDistance_fare_Code() {
        return Distance_Fare_Code;
    }

    public void setDistance_Fare_Code(String distance_Fare_Code) {
        Distance_Fare_Code = distance_Fare_Code;
    }

    public int getSFC_Version() {
        return SFC_Version;
    }

    public void setSFC_Version(int SFC_Version) {
        this.SFC_Version = SFC_Version;
    }


    public double getDistance() {
        return Distance;
    }

    public void setDistance(double distance) {
        Distance = distance;
    }

    public String getSFC_Category_Name() {
        return SFC_Category_Name;
    }

    public String getTP_Date() {
        return TP_Date;
    }

    public void setTP_Date(String TP_Date) {
        this.TP_Date = TP_Date;
    }

    public String getProject_Code() {
        return Project_Code;
    }

    public void setProject_Code(String project_Code) {
        Project_Code = project_Code;
    }

    public String getSFC_Region_Code() {
        return SFC_Region_Code;
    }

    public void setSFC_Region_Code(String SFC_Region_Code) {
        this.SFC_Region_Code = SFC_Region_Code;
    }

    public String getRoute_Way() {
        return Route_Way;
    }

    public void setRoute_Way(String route_Way) {
        Route_Way = route_Way;
    }

    public String getSFC_Code() {
        return SFC_Code;
    }

    public void setSFC_Code(String SFC_Code) {
        this.SFC_Code = SFC_Code;
    }

    public String getCompany_Code() {
        return Company_Code;
    }

    public void setCompany_Code(String company_Code) {
        Company_Code = company_Code;
    }

    public String getRegion_Code() {
        return Region_Code;
    }

    public void setRegion_Code(String region_Code) {
        Region_Code = region_Code;
    }

    public String getDistance_Fare_Code() {
        return Distance_Fare_Code;
    }
}
