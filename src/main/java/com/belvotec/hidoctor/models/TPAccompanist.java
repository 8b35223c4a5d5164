/*
 * Holds one accompanist record of a TP as plain mutable fields behind get/set pairs, with no
 * checks, defaults or derived values. Each setter stores its argument as given, null included, and
 * each getter returns what was stored, so the object holds whatever its filler supplied. It
 * implements Serializable, so an instance can be written out and read back with its field values.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's members; adding, removing
 * or retyping a field changes it, and instances serialized before that change will no longer
 * deserialize.
 */
public class TPAccompanist implements Serializable {

    private String Employee_Name, Acc_Region_Name;
    /**
     * These int ids read 0 when never set, so an id of 0 cannot be told apart from an unset one.
     */
    private int TP_Entry_Id, TP_Id;
    private String User_Code, Acc_User_Name, Acc_User_Code, Acc_Region_Code,
            Acc_User_Type_Name, Acc_UserTypeCode, Is_Only_For_Doctor,
            Mode_Of_Entry, ACC_EMPLOYEE_NAME;
    private int TP_Accompanist_Id;

    public String getRegion_Name() {
        return Region_Name;
    }

    public void setRegion_Name(String region_Name) {
        Region_Name = region_Name;
    }

    /**
     * Declared below its accessors, which Java allows because field references in methods do not
     * depend on declaration order.
     */
    private String Region_Name;

    public String getEmployee_Name() {
        return Employee_Name;
    }

    public void setEmployee_Name(String employee_Name) {
        Employee_Name = employee_Name;
    }

    public String getAcc_Region_Name() {
        return Acc_Region_Name;
    }

    public void setAcc_Region_Name(String acc_Region_Name) {
        Acc_Region_Name = acc_Region_Name;
    }

    public int getTP_Entry_Id() {
        return TP_Entry_Id;
    }

    public void setTP_Entry_Id(int tP_Entry_Id) {
        TP_Entry_Id = tP_Entry_Id;
    }

    public int getTP_Id() {
        return TP_Id;
    }

    public void setTP_Id(int tP_Id) {
        TP_Id = tP_Id;
    }

    public String getUser_Code() {
        return User_Code;
    }

    public void setUser_Code(String user_Code) {
        User_Code = user_Code;
    }

    public String getAcc_User_Name() {
        return Acc_User_Name;
    }

    public void setAcc_User_Name(String acc_User_Name) {
        Acc_User_Name = acc_User_Name;
    }

    public String getAcc_User_Code() {
        return Acc_User_Code;
    }

    public void setAcc_User_Code(String acc_User_Code) {
        Acc_User_Code = acc_User_Code;
    }

    public String getAcc_Region_Code() {
        return Acc_Region_Code;
    }

    public void setAcc_Region_Code(String acc_Region_Code) {
        Acc_Region_Code = acc_Region_Code;
    }

    public String getAcc_User_Type_Name() {
        return Acc_User_Type_Name;
    }

    public void setAcc_User_Type_Name(String acc_User_Type_Name) {
        Acc_User_Type_Name = acc_User_Type_Name;
    }

    public String getAcc_UserTypeCode() {
        return Acc_UserTypeCode;
    }

    public void setAcc_UserTypeCode(String acc_UserTypeCode) {
        Acc_UserTypeCode = acc_UserTypeCode;
    }

    public String getIs_Only_For_Doctor() {
        return Is_Only_For_Doctor;
    }

    public void setIs_Only_For_Doctor(String is_Only_For_Doctor) {
        Is_Only_For_Doctor = is_Only_For_Doctor;
    }

    public String getMode_Of_Entry() {
        return Mode_Of_Entry;
    }

    public void setMode_Of_Entry(String mode_Of_Entry) {
        Mode_Of_Entry = mode_Of_Entry;
    }

    /**
     * Reads the all-capitals ACC_EMPLOYEE_NAME field, which is separate from Employee_Name;
     * setting one never changes the other.
     */
    public String getAcc_Employee_Name() {
        return ACC_EMPLOYEE_NAME;
    }

    public void setAcc_Employee_Name(String acc_EMPLOYEE_NAME) {
        ACC_EMPLOYEE_NAME = acc_EMPLOYEE_NAME;
    }

    public int getTP_Accompanist_Id() {
        return TP_Accompanist_Id;
    }

    public void setTP_Accompanist_Id(int tP_Accompanist_Id) {
        TP_Accompanist_Id = tP_Accompanist_Id;
    }

    /**
     * The new and old user names are stored apart from Acc_User_Name, and nothing here copies a
     * value between them.
     */
    private String Acc_New_User_Name,Acc_Old_User_Name;

    public String getAcc_New_User_Name() {
        return Acc_New_User_Name;
    }

    public void setAcc_New_User_Name(String acc_New_User_Name) {
        Acc_New_User_Name = acc_New_User_Name;
    }

    public String getAcc_Old_User_Name() {
        return Acc_Old_User_Name;
    }

    public void setAcc_Old_User_Name(String acc_Old_User_Name) {
        Acc_Old_User_Name = acc_Old_User_Name;
    }
}
