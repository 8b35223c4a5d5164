package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * DCRTravelled Places record as the server sends it; Gson fills the fields by name.
 */
public class DCRTravelledPlaces implements Serializable {
    private String DCR_Code;
    private int DCR_Id;
    private int DCR_Travel_Id;
    private float Distance;
    private String Distance_Fare_Code;
    private int Flag;
    private String From_Place;
    private int IfCircularRouteApplied;
    private int IsModified;
    private int Is_TP_Place;
    private String Route_Way;
    private String SFC_Category_Code;
    private String SFC_Category_Name;
    private String SFC_Region_Code;
    private int SFC_Version;
    private String To_Place;
    private String Travel_Mode;
    private String Zone_Status;

    public String getDCR_Code() {
        return DCR_Code;
    }

    public int getDCR_Id() {
        return DCR_Id;
    }

    public void setDCR_Id(int dCR_Id) {
        this.DCR_Id = dCR_Id;
    }

    public int getDCR_Travel_Id() {
        return DCR_Travel_Id;
    }

    public void setDCR_Travel_Id(int dCR_Travel_Id) {
        this.DCR_Travel_Id = dCR_Travel_Id;
    }

    public float getDistance() {
        return Distance;
    }

    public void setDistance(float distance) {
        this.Distance = distance;
    }

    public String getDistance_Fare_Code() {
        return Distance_Fare_Code;
    }

    public void setDistance_Fare_Code(String distance_Fare_Code) {
        this.Distance_Fare_Code = distance_Fare_Code;
    }

    public int getFlag() {
        return Flag;
    }

    public void setFlag(int flag) {
        this.Flag = flag;
    }

    public String getFrom_Place() {
        return From_Place;
    }

    public void setFrom_Place(String from_Place) {
        this.From_Place = from_Place;
    }

    public int getIfCircularRouteApplied() {
        return IfCircularRouteApplied;
    }

    public void setIfCircularRouteApplied(int ifCircularRouteApplied) {
        this.IfCircularRouteApplied = ifCircularRouteApplied;
    }

    public int getIsModified() {
        return IsModified;
    }

    public int getIs_TP_Place() {
        return Is_TP_Place;
    }

    public void setIs_TP_Place(int is_TP_Place) {
        this.Is_TP_Place = is_TP_Place;
    }

    public String getRoute_Way() {
        return Route_Way;
    }

    public void setRoute_Way(String route_Way) {
        this.Route_Way = route_Way;
    }

    public String getSFC_Category_Code() {
        return SFC_Category_Code;
    }

    public void setSFC_Category_Code(String sFC_Category_Code) {
        this.SFC_Category_Code = sFC_Category_Code;
    }

    public String getSFC_Category_Name() {
        return SFC_Category_Name;
    }

    public void setSFC_Category_Name(String sFC_Category_Name) {
        this.SFC_Category_Name = sFC_Category_Name;
    }

    public String getSFC_Region_Code() {
        return SFC_Region_Code;
    }

    public void setSFC_Region_Code(String sFC_Region_Code) {
        this.SFC_Region_Code = sFC_Region_Code;
    }

    public int getSFC_Version() {
        return SFC_Version;
    }

    public void setSFC_Version(int sFC_Version) {
        this.SFC_Version = sFC_Version;
    }

    public String getTo_Place() {
        return To_Place;
    }

    public void setTo_Place(String to_Place) {
        this.To_Place = to_Place;
    }

    public String getTravel_Mode() {
        return Travel_Mode;
    }

    public void setTravel_Mode(String travel_Mode) {
        this.Travel_Mode = travel_Mode;
    }

    public String getZone_Status() {
        return Zone_Status;
    }

    public void setZone_Status(String zone_Status) {
        this.Zone_Status = zone_Status;
    }
}
