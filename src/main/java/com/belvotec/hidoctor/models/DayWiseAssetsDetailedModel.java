package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * Day Wise Assets Detailed record as the server sends it; Gson fills the fields by name.
 */
public class DayWiseAssetsDetailedModel implements Serializable {
    private int Active_Status;
    private String Customer_Code;
    private String Customer_Region_Code;
    private int DA_Code;
    private String DCR_Actual_Date;
    private String Product_Code;
    private String Product_Name;

    public int getActive_Status() {
        return Active_Status;
    }

    public void setActive_Status(int active_Status) {
        this.Active_Status = active_Status;
    }

    public String getCustomer_Code() {
        return Customer_Code;
    }

    public void setCustomer_Code(String customer_Code) {
        this.Customer_Code = customer_Code;
    }

    public String getCustomer_Region_Code() {
        return Customer_Region_Code;
    }

    public void setCustomer_Region_Code(String customer_Region_Code) {
        this.Customer_Region_Code = customer_Region_Code;
    }

    public int getDA_Code() {
        return DA_Code;
    }

    public void setDA_Code(int dA_Code) {
        this.DA_Code = dA_Code;
    }

    public String getDCR_Actual_Date() {
        return DCR_Actual_Date;
    }

    public void setDCR_Actual_Date(String dCR_Actual_Date) {
        this.DCR_Actual_Date = dCR_Actual_Date;
    }

    public String getProduct_Code() {
        return Product_Code;
    }

    public void setProduct_Code(String product_Code) {
        this.Product_Code = product_Code;
    }

    public String getProduct_Name() {
        return Product_Name;
    }

    public void setProduct_Name(String product_Name) {
        this.Product_Name = product_Name;
    }
}
