/*
 * Holds one accompanist entry of a DCR as a serializable bean: the DCR and accompanist ids, the
 * accompanist's codes, names, region and user type, start and end times as strings, several int
 * flags, and chemist and hospital details. Each accessor reads or writes only its own field.
 * Several values have two similar fields with separate accessors: Acc_RegionCode and
 * Acc_Region_Code, Acc_RegionName and Acc_Region_Name, Accompanied_Call and accompainedCall, and
 * Customer_Data_Inherited and Is_Customer_Data_Inherited. Nothing keeps the two fields of a pair
 * in step, so readers must use the field the writer filled.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

public class DCRAccompanist implements Serializable {
    /**
     * DCR_Id and DCR_Accompanist_Id are primitives, so a record whose ids were never set reads 0,
     * not null.
     */
    private int DCR_Id;
    private int DCR_Accompanist_Id;
    private String DCR_Code;
    private String Acc_Code;
    private String Acc_RegionCode;
    private String Acc_UserTypeCode;
    /**
     * Acc_Name, Acc_Employee_Name and Employee_Name are three separate fields, each written only
     * by its own setter.
     */
    private String Acc_Name;
    private String Acc_Employee_Name;
    private String Acc_Region_Code;
    private String Acc_User_Code;
    private String Acc_User_Name;
    private String Acc_User_Type_Name;
    /**
     * Is_Only_For_Doctor, Accompanied_Call, the two inherited markers and Is_TP_Frozen are ints,
     * not booleans. They return whatever number was stored, 0 by default, with no range check.
     */
    private int Is_Only_For_Doctor;
    /**
     * Start and end times are kept as the strings passed in; nothing parses them or checks that
     * the start comes before the end.
     */
    private String Acc_Start_Time;
    private String Acc_End_Time;
    private int Accompanied_Call;
    private int Customer_Data_Inherited;
    private int VisitId;
    private int Is_Customer_Data_Inherited;
    /**
     * DCR_Actual_Date is a string stored and returned as given, with no date parsing or format
     * check.
     */
    private String DCR_Actual_Date;
    private String User_Code;
    private int Is_TP_Frozen;
    private String Chemist_User_Code;
    private String Chemist_Region_Code;
    private String Hospital_Name;
    private int Hospital_Id;
    private String Hospital_Region_Code;
    private String Acc_RegionName;
    private String Acc_Region_Name;
    private String Employee_Name;
    /**
     * accompainedCall is a separate int from Accompanied_Call above; each has its own getter and
     * setter.
     */
    private int accompainedCall;

    public String getAcc_Region_Name() {
        return Acc_Region_Name;
    }

    public void setAcc_Region_Name(String acc_Region_Name) {
        this.Acc_Region_Name = acc_Region_Name;
    }

    public String getAcc_RegionName() {
        return Acc_RegionName;
    }

    public void setAcc_RegionName(String acc_RegionName) {
        this.Acc_RegionName = acc_RegionName;
    }

    public String getHospital_Region_Code() {
        return Hospital_Region_Code;
    }

    public void setHospital_Region_Code(String hospital_Region_Code) {
        Hospital_Region_Code = hospital_Region_Code;
    }

    public int getHospital_Id() {
        return Hospital_Id;
    }

    public void setHospital_Id(int hospital_Id) {
        Hospital_Id = hospital_Id;
    }

    public String getHospital_Name() {
        return Hospital_Name;
    }

    public void setHospital_Name(String hospital_Name) {
        Hospital_Name = hospital_Name;
    }

    public String getEmployee_Name() {
        return Employee_Name;
    }

    public void setEmployee_Name(String employee_Name) {
        Employee_Name = employee_Name;
    }

    /**
     * Reads accompainedCall only. getAccompanied_Call reads the other field, so the two can
     * differ.
     */
    public int getAccompainedCall() {
        return accompainedCall;
    }

    public void setAccompainedCall(int accompainedCall) {
        this.accompainedCall = accompainedCall;
    }

    public String getChemist_User_Code() {
        return Chemist_User_Code;
    }

    public void setChemist_User_Code(String chemist_User_Code) {
        this.Chemist_User_Code = chemist_User_Code;
    }

    public String getChemist_Region_Code() {
        return Chemist_Region_Code;
    }

    public void setChemist_Region_Code(String chemistRegionCode) {
        Chemist_Region_Code = chemistRegionCode;
    }

    public int getIs_TP_Frozen() {
        return Is_TP_Frozen;
    }

    public void setIs_TP_Frozen(int is_TP_Frozen) {
        Is_TP_Frozen = is_TP_Frozen;
    }

    public String getUser_Code() {
        return User_Code;
    }

    public void setUser_Code(String user_Code) {
        this.User_Code = user_Code;
    }

    public String getDCR_Actual_Date() {
        return DCR_Actual_Date;
    }

    public void setDCR_Actual_Date(String DCR_Actual_Date) {
        this.DCR_Actual_Date = DCR_Actual_Date;
    }

    /**
     * Reads Is_Customer_Data_Inherited, not Customer_Data_Inherited. The two setters write
     * different fields, so a reader must match the setter the writer used.
     */
    public int getIs_Customer_Data_Inherited() {
        return Is_Customer_Data_Inherited;
    }

    public void setIs_Customer_Data_Inherited(int is_Customer_Data_Inherited) {
        this.Is_Customer_Data_Inherited = is_Customer_Data_Inherited;
    }

    public int getVisitId() {
        return VisitId;
    }

    public void setVisitId(int visitId) {
        this.VisitId = visitId;
    }

    public int getCustomer_Data_Inherited() {
        return Customer_Data_Inherited;
    }

    public void setCustomer_Data_Inherited(int customer_Data_Inherited) {
        this.Customer_Data_Inherited = customer_Data_Inherited;
    }

    public String getAcc_RegionCode() {
        return Acc_RegionCode;
    }

    public void setAcc_RegionCode(String acc_RegionCode) {
        this.Acc_RegionCode = acc_RegionCode;
    }

    public String getAcc_UserTypeCode() {
        return Acc_UserTypeCode;
    }

    public void setAcc_UserTypeCode(String acc_UserTypeCode) {
        this.Acc_UserTypeCode = acc_UserTypeCode;
    }

    public String getAcc_Code() {
        return Acc_Code;
    }

    public void setAcc_Code(String acc_Code) {
        this.Acc_Code = acc_Code;
    }

    public String getAcc_Name() {
        return Acc_Name;
    }

    public void setAcc_Name(String acc_Name) {
        this.Acc_Name = acc_Name;
    }

    public String getDCR_Code() {
        return DCR_Code;
    }

    public void setDCR_Code(String DCR_Code) {
        this.DCR_Code = DCR_Code;
    }

    public int getDCR_Accompanist_Id() {
        return DCR_Accompanist_Id;
    }

    public void setDCR_Accompanist_Id(int DCR_Accompanist_Id) {
        this.DCR_Accompanist_Id = DCR_Accompanist_Id;
    }

    public String getAcc_Employee_Name() {
        return Acc_Employee_Name;
    }

    /**
     * Writes only Acc_Employee_Name. Employee_Name is set through setEmployee_Name, and Acc_Name
     * through setAcc_Name.
     */
    public void setAcc_Employee_Name(String employee_name) {
        this.Acc_Employee_Name = employee_name;
    }

    public int getDCR_Id() {
        return DCR_Id;
    }

    public void setDCR_Id(int DCR_Id) {
        this.DCR_Id = DCR_Id;
    }

    public String getAcc_Region_Code() {
        return Acc_Region_Code;
    }

    public void setAcc_Region_Code(String acc_Region_Code) {
        this.Acc_Region_Code = acc_Region_Code;
    }

    public String getAcc_User_Name() {
        return Acc_User_Name;
    }

    /**
     * Writes Acc_User_Name only; Acc_User_Code and Acc_User_Type_Name are set by their own
     * setters.
     */
    public void setAcc_User_Name(String user_name) {
        this.Acc_User_Name = user_name;
    }

    public String getAcc_User_Code() {
        return Acc_User_Code;
    }

    public void setAcc_User_Code(String user_code) {
        this.Acc_User_Code = user_code;
    }

    public String getAcc_User_Type_Name() {
        return Acc_User_Type_Name;
    }

    public void setAcc_User_Type_Name(String user_type_name) {
        this.Acc_User_Type_Name = user_type_name;
    }

    public int getIs_Only_For_Doctor() {
        return Is_Only_For_Doctor;
    }

    public void setIs_Only_For_Doctor(int is_only_for_doctor) {
        this.Is_Only_For_Doctor = is_only_for_doctor;
    }

    public String getAcc_Start_Time() {
        return Acc_Start_Time;
    }

    public void setAcc_Start_Time(String acc_start_time) {
        this.Acc_Start_Time = acc_start_time;
    }

    public String getAcc_End_Time() {
        return Acc_End_Time;
    }

    public void setAcc_End_Time(String acc_end_time) {
        this.Acc_End_Time = acc_end_time;
    }

    /**
     * Reads Accompanied_Call, which setAccompainedCall does not change.
     */
    public int getAccompanied_Call() {
        return Accompanied_Call;
    }

    public void setAccompanied_Call(int accompanied_call) {
        this.Accompanied_Call = accompanied_call;
    }
}
