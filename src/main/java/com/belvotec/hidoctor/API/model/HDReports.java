package com.belvotec.hidoctor.API.model;

import java.io.Serializable;

/**
 * HDReports record as the server sends it; Gson fills the fields by name.
 */
public class HDReports implements Serializable {
    private int Attendance_Activity;
    private String Category_Code;
    private int Chemist_Count;
    private String Customer_Entity_Type;
    private String DCR_Actual_Date;
    private String Doctor_Category;
    private String Doctor_Code;
    private int Doctor_Count;
    private String Doctor_Name;
    private String Doctor_Region_Code;
    private String Doctor_Region_Name;
    private String Doctor_Visit_Count;
    private String Entered_Date_Time;
    private int Hospital_Count;
    private String Latitude;
    private String Longitude;
    private String MDL_Number;
    private int Reminder_Count;
    private String Speciality_Code;
    private String Specilaity_Name;
    private int Stockist_Count;
    private String Synced_Date_Time;

    public int getAttendance_Activity() {
        return Attendance_Activity;
    }

    public String getCategory_Code() {
        return Category_Code;
    }

    public int getChemist_Count() {
        return Chemist_Count;
    }

    public String getCustomer_Entity_Type() {
        return Customer_Entity_Type;
    }

    public void setCustomer_Entity_Type(String customer_Entity_Type) {
        this.Customer_Entity_Type = customer_Entity_Type;
    }

    public String getDCR_Actual_Date() {
        return DCR_Actual_Date;
    }

    public String getDoctor_Category() {
        return Doctor_Category;
    }

    public String getDoctor_Code() {
        return Doctor_Code;
    }

    public int getDoctor_Count() {
        return Doctor_Count;
    }

    public String getDoctor_Name() {
        return Doctor_Name;
    }

    public String getDoctor_Region_Code() {
        return Doctor_Region_Code;
    }

    public String getDoctor_Region_Name() {
        return Doctor_Region_Name;
    }

    public String getDoctor_Visit_Count() {
        return Doctor_Visit_Count;
    }

    public String getEntered_Date_Time() {
        return Entered_Date_Time;
    }

    public int getHospital_Count() {
        return Hospital_Count;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getMDL_Number() {
        return MDL_Number;
    }

    public int getReminder_Count() {
        return Reminder_Count;
    }

    public String getSpeciality_Code() {
        return Speciality_Code;
    }

    public String getSpecilaity_Name() {
        return Specilaity_Name;
    }

    public int getStockist_Count() {
        return Stockist_Count;
    }

    public String getSynced_Date_Time() {
        return Synced_Date_Time;
    }
}
