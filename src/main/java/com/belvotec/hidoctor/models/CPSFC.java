/*
 * Describes one travel segment, or SFC row, under a CP: from and to places, route way, travel
 * mode, distance, fare amount, category, distance-fare code and version. Every member is a plain
 * getter and setter, and none is computed from another.
 */
package com.belvotec.hidoctor.models;

public class CPSFC {

    /**
     * A row is tied to its CP by both `CP_Code` and `CP_Id`. Nothing here keeps the two in
     * agreement.
     */
    private String CP_Code;

    private int CP_SFC_Id;

    private int CP_Id;

    public String getRoute_Way() {
        return Route_Way;
    }

    public void setRoute_Way(String route_Way) {
        this.Route_Way = route_Way;
    }

    private String Route_Way;

    public String getSFC_Version() {
        return SFC_Version;
    }

    public void setSFC_Version(String SFC_Version) {
        this.SFC_Version = SFC_Version;
    }

    private String SFC_Version;

    public String getCP_Code() {
        return CP_Code;
    }

    public void setCP_Code(String CP_Code) {
        this.CP_Code = CP_Code;
    }

    public String getFrom_Place() {
        return From_Place;
    }

    public void setFrom_Place(String from_Place) {
        this.From_Place = from_Place;
    }

    private String From_Place;

    public String getTo_Place() {
        return To_Place;
    }

    /**
     * The setters for `To_Place`, `Travel_Mode` and `Fare_Amount` are named `setToPlace`,
     * `setTravelMode` and `setFareAmount`. Their getters keep the underscore style.
     */
    public void setToPlace(String toPlace) {
        this.To_Place = toPlace;
    }

    private String To_Place;

    public String getTravel_Mode() {
        return Travel_Mode;
    }

    public void setTravelMode(String travelMode) {
        this.Travel_Mode = travelMode;
    }

    private String Travel_Mode;

    public float getDistance() {
        return Distance;
    }

    public void setDistance(float distance) {
        this.Distance = distance;
    }

    /**
     * Distance and fare are floats, so decimal values are held only approximately. For example,
     * 0.1 is stored as roughly 0.100000001, and adding many such fares lets these small errors
     * build up.
     */
    private float Distance;

    public float getFare_Amount() {
        return Fare_Amount;
    }

    public void setFareAmount(float fare_Amount) {
        this.Fare_Amount = fare_Amount;
    }

    private float Fare_Amount;

    public String getSFC_Category_Code() {
        return SFC_Category_Code;
    }

    public void setSFC_Category_Code(String SFC_Category_Code) {
        this.SFC_Category_Code = SFC_Category_Code;
    }

    private String SFC_Category_Code;

    public String getDistance_Fare_Code() {
        return Distance_Fare_Code;
    }

    public void setDistance_Fare_Code(String distance_Fare_Code) {
        this.Distance_Fare_Code = distance_Fare_Code;
    }

    /**
     * `Distance_Fare_Code` and `SFC_Category_Code` are free-form Strings, stored exactly as given.
     */
    private String Distance_Fare_Code;


    public int getCP_Id() {
        return CP_Id;
    }

    public void setCP_Id(int CP_Id) {
        this.CP_Id = CP_Id;
    }


    public int getCP_SFC_Id() {
        return CP_SFC_Id;
    }

    public void setCP_SFC_Id(int CP_SFC_Id) {
        this.CP_SFC_Id = CP_SFC_Id;
    }

}
