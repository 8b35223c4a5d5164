/*
 * Describes one distance and fare entry between two places. It holds a code and version, the
 * places, distance, fare, a date range, travel mode, visit count, category and region. The class
 * is serializable, with private fields exposed only through plain getters and setters, so no fare
 * is computed from distance here.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

public class SFC implements Serializable{


    private String Distance_Fare_Code;
    private String SFC_Version;
    private String From_Place;
    private String To_Place;
    /**
     * Distance and Fare_Amount are float, which keeps about seven significant decimal digits. A
     * value such as 0.1 is stored only approximately, so exact equality checks on it can fail.
     */
    private float Distance;
    private float Fare_Amount;
    /**
     * Date_From and Date_To are strings with no parsing or ordering check, so a range whose start
     * falls after its end is stored as given.
     */
    private String Date_From;
    private String Date_To;
    private String Travel_Mode;
    private int SFC_Visit_Count;
    private int SFC_Id;
    private String Category_Name;

    private String Category_Id;

    public String getCategory_Name() {
        return Category_Name;
    }

    public void setCategory_Name(String category_Name) {
        this.Category_Name = category_Name;
    }
    /**
     * Declared after some accessors, which Java allows; like the other object fields it starts as
     * null.
     */
    private String Region_Code;
    
    
    public String getDistance_Fare_Code() {
		return Distance_Fare_Code;
	}
	public void setDistance_Fare_Code(String distance_Fare_Code) {
		Distance_Fare_Code = distance_Fare_Code;
	}
	public String getSFC_Version() {
		return SFC_Version;
	}
	public void setSFC_Version(String sFC_Version) {
		SFC_Version = sFC_Version;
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
	public float getDistance() {
		return Distance;
	}
	public void setDistance(float distance) {
		Distance = distance;
	}
	public float getFare_Amount() {
		return Fare_Amount;
	}
	public void setFare_Amount(float fare_Amount) {
		Fare_Amount = fare_Amount;
	}
	public String getDate_From() {
		return Date_From;
	}
	public void setDate_From(String date_From) {
		Date_From = date_From;
	}
	public String getDate_To() {
		return Date_To;
	}
	public void setDate_To(String date_To) {
		Date_To = date_To;
	}
	
	public String getTravel_Mode() {
		return Travel_Mode;
	}
	public void setTravel_Mode(String travel_Mode) {
		Travel_Mode = travel_Mode;
	}
	public int getSFC_Visit_Count() {
		return SFC_Visit_Count;
	}
	public void setSFC_Visit_Count(int sFC_Visit_Count) {
		SFC_Visit_Count = sFC_Visit_Count;
	}
	
	public int getSFC_Id() {
		return SFC_Id;
	}
	public void setSFC_Id(int sFC_Id) {
		SFC_Id = sFC_Id;
	}
	
	public String getRegion_Code() {
		return Region_Code;
	}
	public void setRegion_Code(String region_Code) {
		Region_Code = region_Code;
	}
    
    
    
  
    
    
}
