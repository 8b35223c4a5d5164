package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * DCRStockiest record as the server sends it; Gson fills the fields by name.
 */
public class DCRStockiest implements Serializable {
    private String Collection_Amount;
    private String DCR_Actual_Date;
    private String DCR_Code;
    private String Latitude;
    private String Longitude;
    private String POB_Amount;
    private String Region_Code;
    private String Region_Name;
    private String Remarks;
    private String Stockiest_Code;
    private String Stockiest_Name;
    private String Stockist_MDL_Number;
    private int Stockist_Visit_Id;
    private String Visit_Mode;
    private String Visit_Time;
    private int DCR_Id;
    private int DCR_Stockiest_Id;

    public String getCollection_Amount() {
        return Collection_Amount;
    }

    public void setCollection_Amount(String collection_Amount) {
        this.Collection_Amount = collection_Amount;
    }

    public String getDCR_Actual_Date() {
        return DCR_Actual_Date;
    }

    public String getDCR_Code() {
        return DCR_Code;
    }

    public void setDCR_Code(String dCR_Code) {
        this.DCR_Code = dCR_Code;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        this.Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        this.Longitude = longitude;
    }

    public String getPOB_Amount() {
        return POB_Amount;
    }

    public void setPOB_Amount(String pOB_Amount) {
        this.POB_Amount = pOB_Amount;
    }

    public String getRegion_Code() {
        return Region_Code;
    }

    public void setRegion_Code(String region_Code) {
        this.Region_Code = region_Code;
    }

    public String getRegion_Name() {
        return Region_Name;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        this.Remarks = remarks;
    }

    public String getStockiest_Code() {
        return Stockiest_Code;
    }

    public void setStockiest_Code(String stockiest_Code) {
        this.Stockiest_Code = stockiest_Code;
    }

    public String getStockiest_Name() {
        return Stockiest_Name;
    }

    public void setStockiest_Name(String stockiest_Name) {
        this.Stockiest_Name = stockiest_Name;
    }

    public String getStockist_MDL_Number() {
        return Stockist_MDL_Number;
    }

    public int getStockist_Visit_Id() {
        return Stockist_Visit_Id;
    }

    public String getVisit_Mode() {
        return Visit_Mode;
    }

    public void setVisit_Mode(String visit_Mode) {
        this.Visit_Mode = visit_Mode;
    }

    public String getVisit_Time() {
        return Visit_Time;
    }

    public void setVisit_Time(String visit_Time) {
        this.Visit_Time = visit_Time;
    }

    public int getDCR_Id() {
        return DCR_Id;
    }

    public void setDCR_Id(int dCR_Id) {
        this.DCR_Id = dCR_Id;
    }

    public int getDCR_Stockiest_Id() {
        return DCR_Stockiest_Id;
    }

    public void setDCR_Stockiest_Id(int dCR_Stockiest_Id) {
        this.DCR_Stockiest_Id = dCR_Stockiest_Id;
    }
}
