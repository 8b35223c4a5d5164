/*
 * Serializable holder for one follow-up task on a visit: the task text, a due-date string, the
 * visit, user, region and date keys, entry timestamps and its own id. The accessors read or write
 * single fields with no checks, so unset ints read 0 and unset Strings read null.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

public class DCRChemistDayFollowUp implements Serializable {
    int HV_Visit_Id;
    int Visit_Id;
    /**
     * Public fields, so they can be set directly as well as through the setters; both write the
     * same storage.
     */
    public String UTC_DateTime;
    public String Entered_TimeZone;
    public String Entered_OffSet;
    public String Created_DateTime;

    int CV_Visit_Id;
    String DCR_Code;
    String CV_User_Code;
    String CV_Region_Code;
    /**
     * Three String fields in one declaration. The due date is text and is never compared with
     * DCR_Actual_Date here, so a due date before the visit date is accepted.
     */
    String Tasks, Due_Date,DCR_Actual_Date;
    /**
     * DCR_Id and DCR_Code are stored apart, and nothing here keeps them in step.
     */
    int DCR_Id;
    String Chemist_Visit_Code;
    /**
     * This id is public too, unlike the package-visible ids above, so any class can assign it
     * without setDCR_ChemistDayFollowUp_Id.
     */
    public int DCR_ChemistDayFollowUp_Id;

    /**
     * Reads HV_Visit_Id under the Hospital_Visit_Id name.
     */
    public int getHospital_Visit_Id() {
        return HV_Visit_Id;
    }

    public void setHospital_Visit_Id(int hospital_Visit_Id) {
        HV_Visit_Id = hospital_Visit_Id;
    }

    public int getVisit_Id() {
        return Visit_Id;
    }

    public void setVisit_Id(int visit_Id) {
        Visit_Id = visit_Id;
    }

    public String getUTC_DateTime() {
        return UTC_DateTime;
    }

    public void setUTC_DateTime(String UTC_DateTime) {
        this.UTC_DateTime = UTC_DateTime;
    }

    public String getEntered_TimeZone() {
        return Entered_TimeZone;
    }

    public void setEntered_TimeZone(String entered_TimeZone) {
        Entered_TimeZone = entered_TimeZone;
    }

    public String getEntered_OffSet() {
        return Entered_OffSet;
    }

    public void setEntered_OffSet(String entered_OffSet) {
        Entered_OffSet = entered_OffSet;
    }

    public String getCreated_DateTime() {
        return Created_DateTime;
    }

    public void setCreated_DateTime(String Created_DateTime) {
        this.Created_DateTime = Created_DateTime;
    }

    public int getCV_Visit_Id() {
        return CV_Visit_Id;
    }

    public void setCV_Visit_Id(int CV_Visit_Id) {
        this.CV_Visit_Id = CV_Visit_Id;
    }

    public String getDCR_Code() {
        return DCR_Code;
    }

    public void setDCR_Code(String DCR_Code) {
        this.DCR_Code = DCR_Code;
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

    public void setCV_Region_Code(String CV_Region_Code) {
        this.CV_Region_Code = CV_Region_Code;
    }

    /**
     * Tasks is a single String; no splitting or list handling happens here.
     */
    public String getTasks() {
        return Tasks;
    }

    public void setTasks(String tasks) {
        Tasks = tasks;
    }

    public String getDue_Date() {
        return Due_Date;
    }

    public void setDue_Date(String due_Date) {
        Due_Date = due_Date;
    }

    public String getDCR_Actual_Date() {
        return DCR_Actual_Date;
    }

    public void setDCR_Actual_Date(String DCR_Actual_Date) {
        this.DCR_Actual_Date = DCR_Actual_Date;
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

    public int getDCR_ChemistDayFollowUp_Id() {
        return DCR_ChemistDayFollowUp_Id;
    }

    public void setDCR_ChemistDayFollowUp_Id(int DCR_ChemistDayFollowUp_Id) {
        this.DCR_ChemistDayFollowUp_Id = DCR_ChemistDayFollowUp_Id;
    }
}
