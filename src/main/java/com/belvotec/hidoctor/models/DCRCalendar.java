/*
 * Mutable holder for one calendar day's entry: int and String flags and codes, plus a list of
 * DCRActivities for that day. The accessors only copy values in and out. Nothing is validated or
 * derived, and fields that are never set stay 0 or null. Several accessor names do not follow
 * their field names, so callers must use the exact names shown rather than assume a getX/setX
 * pattern.
 */
package com.belvotec.hidoctor.models;

import java.util.List;

public class DCRCalendar {
    private int Date_Id;
    private String Activity_Date;
    private int Activity_Count;
    /**
     * Holds the caller's list reference as given, and getListActivities returns that same object,
     * so changes made through either side are shared. It stays null until setLstActivities is
     * called.
     */
    private List<DCRActivities> lstActivities;
    private String Allow_Activity;
    private String Flag;
    private String Activity_Flag;
    private int DCR_Status;
    private int Is_WeekEnd;
    private int Is_Holiday;
    private int Status;
    private String Dcr_Date;
    /**
     * DCR_Actual_Date and Dcr_Actual_Date (below) are two separate fields with separate accessors,
     * so setting one leaves the other unchanged.
     */
    private String DCR_Actual_Date;
    private int Disallow_Field;
    private int Disallow_Leave;
    private String Dcr_Actual_Date;
    private String DCR_Code;
    private int Is_LockLeave;

    public String getDCR_Code() {
        return DCR_Code;
    }

    public void setDCR_Code(String DCR_Code) {
        this.DCR_Code = DCR_Code;
    }

    public String getDcr_Actual_Date() {
        return Dcr_Actual_Date;
    }

    public void setDcr_Actual_Date(String dcr_Actual_Date) {
        Dcr_Actual_Date = dcr_Actual_Date;
    }

    public int getDisallow_Field() {
        return Disallow_Field;
    }

    public void setDisallow_Field(int disallow_Field) {
        Disallow_Field = disallow_Field;
    }

    public int getDisallow_Leave() {
        return Disallow_Leave;
    }

    public void setDisallow_Leave(int disallow_Leave) {
        Disallow_Leave = disallow_Leave;
    }

    public String getDcr_Date() {
        return Dcr_Date;
    }

    public void setDcr_Date(String dcr_Date) {
        Dcr_Date = dcr_Date;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getDCR_Actual_Date() {
        return DCR_Actual_Date;
    }

    public void setDCR_Actual_Date(String DCR_Actual_Date) {
        this.DCR_Actual_Date = DCR_Actual_Date;
    }

    public String getAllow_Activity() {
        return Allow_Activity;
    }

    public void setAllow_Activity(String allow_Activity) {
        Allow_Activity = allow_Activity;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public String getActivity_Flag() {
        return Activity_Flag;
    }

    public void setActivity_Flag(String activity_Flag) {
        Activity_Flag = activity_Flag;
    }

    public int getDCR_Status() {
        return DCR_Status;
    }

    public void setDCR_Status(int DCR_Status) {
        this.DCR_Status = DCR_Status;
    }

    /**
     * The getter is get_Date_Id while the matching setter is setDateId, so pairing get_X with
     * set_X by name does not link them.
     */
    public int get_Date_Id() {
        return Date_Id;
    }

    public void setDateId(int date_Id) {
        Date_Id = date_Id;
    }

    public String getActivity_Date() {
        return Activity_Date;
    }

    public void setActivity_Date(String activity_Date) {
        Activity_Date = activity_Date;
    }

    public int getActivity_Count() {
        return Activity_Count;
    }

    public void setActivity_Count(int activity_Count) {
        Activity_Count = activity_Count;
    }

    /**
     * Named getListActivities but paired with setLstActivities for the same field.
     */
    public List<DCRActivities> getListActivities() {
        return lstActivities;
    }

    public void setLstActivities(List<DCRActivities> lstActivities) {
        this.lstActivities = lstActivities;
    }

    public int getIs_WeekEnd() {
        return Is_WeekEnd;
    }

    public void setIs_WeekEnd(int is_WeekEnd) {
        Is_WeekEnd = is_WeekEnd;
    }

    public int getIs_Holiday() {
        return Is_Holiday;
    }

    /**
     * The only setter for Is_Holiday, named setHoliday rather than after the field.
     */
    public void setHoliday(int is_Holiday) {
        Is_Holiday = is_Holiday;
    }

    public int getIs_LockLeave() {
        return Is_LockLeave;
    }

    public void setIs_LockLeave(int is_Locked_Leave) {
        Is_LockLeave = is_Locked_Leave;
    }
}
