package com.belvotec.hidoctor.API.model;

import java.io.Serializable;

/**
 * Accompanist record as the server sends it; Gson fills the fields by name.
 */
public class Accompanist implements Serializable {
    private String Acc_Region_Code;
    private String Acc_User_Code;
    private String Acc_User_Name;
    private String Acc_user_Type_name;
    private String Employee_Name;
    private String Region_Type_Code;
    private String Region_Type_Name;

    public String getAcc_Region_Code() {
        return Acc_Region_Code;
    }

    public void setAcc_Region_Code(String acc_Region_Code) {
        this.Acc_Region_Code = acc_Region_Code;
    }

    public String getAcc_User_Code() {
        return Acc_User_Code;
    }

    public void setAcc_User_Code(String acc_User_Code) {
        this.Acc_User_Code = acc_User_Code;
    }

    public String getAcc_User_Name() {
        return Acc_User_Name;
    }

    public void setAcc_User_Name(String acc_User_Name) {
        this.Acc_User_Name = acc_User_Name;
    }

    public String getAcc_user_Type_name() {
        return Acc_user_Type_name;
    }

    public void setAcc_user_Type_name(String acc_user_Type_name) {
        this.Acc_user_Type_name = acc_user_Type_name;
    }

    public String getEmployee_Name() {
        return Employee_Name;
    }

    public void setEmployee_Name(String employee_Name) {
        this.Employee_Name = employee_Name;
    }

    public String getRegion_Type_Code() {
        return Region_Type_Code;
    }

    public void setRegion_Type_Code(String region_Type_Code) {
        this.Region_Type_Code = region_Type_Code;
    }

    public String getRegion_Type_Name() {
        return Region_Type_Name;
    }
}
