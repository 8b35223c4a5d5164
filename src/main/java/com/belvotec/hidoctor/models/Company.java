package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * Company record as the server sends it; Gson fills the fields by name.
 */
public class Company implements Serializable {
    private String Company_Code;
    private int Company_Id;
    private String Company_Name;
    private String Company_URL;
    private String Display_Name;
    private int GeoLocation_Support;
    private String Logo_URL;
    private int Payroll_Integrated;

    public String getCompany_Code() {
        return Company_Code;
    }

    public int getCompany_Id() {
        return Company_Id;
    }

    public void setCompany_Id(int company_Id) {
        this.Company_Id = company_Id;
    }

    public String getCompany_Name() {
        return Company_Name;
    }

    public void setCompany_Name(String company_Name) {
        this.Company_Name = company_Name;
    }

    public String getCompany_URL() {
        return Company_URL;
    }

    public String getDisplay_Name() {
        return Display_Name;
    }

    public int getGeoLocation_Support() {
        return GeoLocation_Support;
    }

    public String getLogo_URL() {
        return Logo_URL;
    }

    public void setLogo_URL(String logo_URL) {
        this.Logo_URL = logo_URL;
    }

    public int getPayroll_Integrated() {
        return Payroll_Integrated;
    }

    public void setPayroll_Integrated(int payroll_Integrated) {
        this.Payroll_Integrated = payroll_Integrated;
    }
}
