package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * DFC record as the server sends it; Gson fills the fields by name.
 */
public class DFC implements Serializable {
    private double Fare;
    private double Fare_Amount;
    private double From_Km;
    private String Is_Amount_Fixed;
    private double To_Km;
    private String Category_Code;
    private String Category_Name;
    private String Date_From;
    private String Date_To;
    private String Distance_Fare_Code;
    private String Travel_Mode;

    public double getFare() {
        return Fare;
    }

    public void setFare(double fare) {
        this.Fare = fare;
    }

    public double getFare_Amount() {
        return Fare_Amount;
    }

    public void setFare_Amount(double fare_Amount) {
        this.Fare_Amount = fare_Amount;
    }

    public double getFrom_Km() {
        return From_Km;
    }

    public void setFrom_Km(double from_Km) {
        this.From_Km = from_Km;
    }

    public String getIs_Amount_Fixed() {
        return Is_Amount_Fixed;
    }

    public void setIs_Amount_Fixed(String is_Amount_Fixed) {
        this.Is_Amount_Fixed = is_Amount_Fixed;
    }

    public double getTo_Km() {
        return To_Km;
    }

    public void setTo_Km(double to_Km) {
        this.To_Km = to_Km;
    }

    public String getCategory_Code() {
        return Category_Code;
    }

    public void setCategory_Code(String category_Code) {
        this.Category_Code = category_Code;
    }

    public String getCategory_Name() {
        return Category_Name;
    }

    public void setCategory_Name(String category_Name) {
        this.Category_Name = category_Name;
    }

    public String getDate_From() {
        return Date_From;
    }

    public void setDate_From(String date_From) {
        this.Date_From = date_From;
    }

    public String getDate_To() {
        return Date_To;
    }

    public void setDate_To(String date_To) {
        this.Date_To = date_To;
    }

    public String getDistance_Fare_Code() {
        return Distance_Fare_Code;
    }

    public void setDistance_Fare_Code(String distance_Fare_Code) {
        this.Distance_Fare_Code = distance_Fare_Code;
    }

    public String getTravel_Mode() {
        return Travel_Mode;
    }

    public void setTravel_Mode(String travel_Mode) {
        this.Travel_Mode = travel_Mode;
    }
}
