/*
 * Serializable holder for one accompanist entry attached to a visit: the accompanying user's name,
 * code, type and region, the visit ids and codes it belongs to, start and end times as strings,
 * and int flags. Each getter and setter reads or writes one field directly with no checks, so an
 * int that was never set reads 0 and a String reads null. Every field is a primitive or a String,
 * so the whole object goes through Java serialization as it is.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

public class DCRChemistDayAccompanist implements Serializable {

    /**
     * These fields have no access modifier, so other classes in this package can read and change
     * them without the accessors.
     */
    int CV_Visit_Id;
    int Visit_Id;
    int HV_Visit_Id;
    int DCR_Id;
    String Acc_User_Name;
    String Acc_User_Code;
    String Acc_User_Type_Name;
    String Acc_Region_Code;
    /**
     * Kept as an int flag rather than a boolean, and the code puts no limit on its value, so
     * readers must not assume only 0 or 1.
     */
    int Is_Accompanied_call;
    String CV_User_Code;
    String CV_Region_Code;
    String DCR_Code;

    private int chemistAccompanistId;
    /**
     * Start and end times are plain strings: no format is parsed or checked, and nothing ties the
     * end to the start.
     */
    private String Acc_Start_Time;
    private String Acc_End_Time;
    private int Is_Only_For_Chemist;
    private String Chemist_User_Code;
    private int Is_Only_For_Hospital;
    private String employeeName;
    private String accompanistRegionName;

    /**
     * Two String fields declared together; both start null and, like the group above, have package
     * access.
     */
    String DCR_Actual_Date, Chemist_Visit_Code;

    public int getVisit_Id() {
        return Visit_Id;
    }

    public void setVisit_Id(int visit_Id) {
        Visit_Id = visit_Id;
    }

    public int getIs_Only_For_Hospital() {
        return Is_Only_For_Hospital;
    }

    public void setIs_Only_For_Hospital(int is_Only_For_Hospital) {
        Is_Only_For_Hospital = is_Only_For_Hospital;
    }

    /**
     * HV_Visit_Id is exposed only as getHospital_Visit_Id/setHospital_Visit_Id, and no accessor
     * carries the field's own name.
     */
    public int getHospital_Visit_Id() {
        return HV_Visit_Id;
    }

    public void setHospital_Visit_Id(int hospital_Visit_Id) {
        HV_Visit_Id = hospital_Visit_Id;
    }

    /**
     * chemistAccompanistId is private, unlike the package-visible ids above, so it is reachable
     * only through this pair.
     */
    public int getChemistAccompanistId() {
        return chemistAccompanistId;
    }

    public void setChemistAccompanistId(int chemistAccompanistId) {
        this.chemistAccompanistId = chemistAccompanistId;
    }

    public int getIs_Only_For_Chemist() {
        return Is_Only_For_Chemist;
    }

    public String getAcc_End_Time() {
        return Acc_End_Time;
    }

    public void setAcc_End_Time(String acc_End_Time) {
        Acc_End_Time = acc_End_Time;
    }

    public String getAcc_Start_Time() {
        return Acc_Start_Time;
    }

    public void setAcc_Start_Time(String acc_Start_Time) {
        Acc_Start_Time = acc_Start_Time;
    }

    public void setIs_Only_For_Chemist(int is_Only_For_Chemist) {
        Is_Only_For_Chemist = is_Only_For_Chemist;
    }

    public String getDCR_Actual_Date() {
        return DCR_Actual_Date;
    }

    public void setDCR_Actual_Date(String DCR_Actual_Date) {
        this.DCR_Actual_Date = DCR_Actual_Date;
    }

    public int getCV_Visit_Id() {
        return CV_Visit_Id;
    }

    public void setCV_Visit_Id(int CV_Visit_Id) {
        this.CV_Visit_Id = CV_Visit_Id;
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

    public int getIs_Accompanied_call() {
        return Is_Accompanied_call;
    }

    public void setIs_Accompanied_call(int is_Accompanied_call) {
        Is_Accompanied_call = is_Accompanied_call;
    }

    public String getCV_User_Code() {
        return CV_User_Code;
    }

    public void setCV_User_Code(String CV_User_Code) {
        this.CV_User_Code = CV_User_Code;
    }

    public String getCV_Region_Code() {
        return CV_Region_Code;
    }

    public String getDCR_Code() {
        return DCR_Code;
    }

    public void setDCR_Code(String DCR_Code) {
        this.DCR_Code = DCR_Code;
    }

    public void setCV_Region_Code(String CV_Region_Code) {
        this.CV_Region_Code = CV_Region_Code;
    }

    public int getDCR_Id() {
        return DCR_Id;
    }

    public void setDCR_Id(int DCR_Id) {
        this.DCR_Id = DCR_Id;
    }

    public String getChemist_Visit_Code() {
        return Chemist_Visit_Code;
    }

    public void setChemist_Visit_Code(String chemist_Visit_Code) {
        Chemist_Visit_Code = chemist_Visit_Code;
    }

    public String getChemist_User_Code() {
        return Chemist_User_Code;
    }

    public void setChemist_User_Code(String chemist_User_Code) {
        Chemist_User_Code = chemist_User_Code;
    }

    /**
     * employeeName and accompanistRegionName are separate from Acc_User_Name and Acc_Region_Code,
     * so setting one set does not fill the other.
     */
    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getAccompanistRegionName() {
        return accompanistRegionName;
    }

    public void setAccompanistRegionName(String accompanistRegionName) {
        this.accompanistRegionName = accompanistRegionName;
    }

}
