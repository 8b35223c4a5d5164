package com.belvotec.hidoctor.API.model;

import java.io.Serializable;

/**
 * Doctor Visit Count record as the server sends it; Gson fills the fields by name.
 */
public class DoctorVisitCount implements Serializable {
    private int Attendance_Activity;
    private int Chemist_Count;
    private String Division_Name;
    private int Doctor_Count;
    private String Employee_Name;
    private int Hospital_Count;
    private String Region_Code;
    private String Region_Name;
    private int Stockist_Count;
    private String User_Code;
    private String User_Name;
    private String User_Type_Name;
    private int Visit_Count;

    public int getAttendance_Activity() {
        return Attendance_Activity;
    }

    public int getChemist_Count() {
        return Chemist_Count;
    }

    public String getDivision_Name() {
        return Division_Name;
    }

    public int getDoctor_Count() {
        return Doctor_Count;
    }

    public String getEmployee_Name() {
        return Employee_Name;
    }

    public int getHospital_Count() {
        return Hospital_Count;
    }

    public String getRegion_Code() {
        return Region_Code;
    }

    public String getRegion_Name() {
        return Region_Name;
    }

    public int getStockist_Count() {
        return Stockist_Count;
    }

    public String getUser_Code() {
        return User_Code;
    }

    public String getUser_Name() {
        return User_Name;
    }

    public String getUser_Type_Name() {
        return User_Type_Name;
    }

    public int getVisit_Count() {
        return Visit_Count;
    }
}
