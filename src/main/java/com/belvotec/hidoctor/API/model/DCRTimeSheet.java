/*
 * Holds one time-sheet entry as a serializable set of values, each reached through a plain getter
 * and setter. The values are identifiers, activity and project codes and names, date and time
 * strings, a location, and a setting name/value pair. No method checks, converts or relates one
 * value to another, so callers fill the object field by field in any order and read back exactly
 * what they stored. Dates, times and coordinates stay as Strings, so their format is whatever the
 * caller supplies.
 */
package com.belvotec.hidoctor.API.model;

import java.io.Serializable;

/**
 * Implementing Serializable lets the whole object go through Java serialization without further
 * code, since every field is a String or an int.
 */
public class DCRTimeSheet implements Serializable {

    public String getRegion_Name() {
        return Region_Name;
    }

    public void setRegion_Name(String region_Name) {
        Region_Name = region_Name;
    }

    /**
     * Region_Name and most other fields are package-private, so code in the same package can read
     * or write them without the accessors; the accessors add no logic, so both paths give the same
     * result.
     */
    String Region_Name;

    public String getSub_Activity_Code() {
        return Sub_Activity_Code;
    }

    public void setSub_Activity_Code(String sub_Activity_Code) {
        Sub_Activity_Code = sub_Activity_Code;
    }

    private String Sub_Activity_Code;

    public String getSelected_Region_Code() {
        return Selected_Region_Code;
    }

    public void setSelected_Region_Code(String selected_Region_Code) {
        Selected_Region_Code = selected_Region_Code;
    }

    private String Selected_Region_Code;

    public int getHeader_Id() {
        return Header_Id;
    }

    public void setHeader_Id(int header_Id) {
        Header_Id = header_Id;
    }

    /**
     * Header_Id and the other int fields (DCR_Id, DCR_Attendance_Id, Setting_Value, Status) start
     * at 0, so an object that was never given a value cannot be told apart from one explicitly set
     * to 0.
     */
    private int Header_Id;

    public String getDCR_Actual_Date() {
        return DCR_Actual_Date;
    }

    public void setDCR_Actual_Date(String DCR_Actual_Date) {
        this.DCR_Actual_Date = DCR_Actual_Date;
    }

    String DCR_Actual_Date;

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    /**
     * Coordinates are kept as text; nothing here parses them, so an empty or malformed value is
     * stored and returned unchanged.
     */
    String Latitude;
    String Longitude;

    public String getSetting_Name() {
        return Setting_Name;
    }

    public void setSetting_Name(String setting_Name) {
        Setting_Name = setting_Name;
    }

    String Setting_Name;

    public int getSetting_Value() {
        return Setting_Value;
    }

    public void setSetting_Value(int setting_Value) {
        Setting_Value = setting_Value;
    }

    int Setting_Value;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    int Status;

    public String getDCR_Code() {
        return DCR_Code;
    }

    public void setDCR_Code(String DCR_Code) {
        this.DCR_Code = DCR_Code;
    }

    String DCR_Code;


    public String getUTC_DateTime() {
        return UTC_DateTime;
    }

    public void setUTC_DateTime(String UTC_DateTime) {
        this.UTC_DateTime = UTC_DateTime;
    }

    /**
     * UTC_DateTime, Entered_TimeZone, Entered_OffSet and Created_DateTime are public, so any class
     * can assign them directly; the setters behave the same, as they only store the argument.
     */
    public String UTC_DateTime;

    public String getEntered_TimeZone() {
        return Entered_TimeZone;
    }

    public void setEntered_TimeZone(String entered_TimeZone) {
        Entered_TimeZone = entered_TimeZone;
    }

    public String Entered_TimeZone;

    public String getEntered_OffSet() {
        return Entered_OffSet;
    }

    public void setEntered_OffSet(String entered_OffSet) {
        Entered_OffSet = entered_OffSet;
    }

    public String Entered_OffSet;
    public String Created_DateTime;


    public String getCreated_DateTime() {
        return Created_DateTime;
    }

    public void setCreated_DateTime(String created_DateTime) {
        Created_DateTime = created_DateTime;
    }

    public void setDCR_Id(int DCR_Id) {
        this.DCR_Id = DCR_Id;
    }

    public void setDCR_Attendance_Id(int DCR_Attendance_Id) {
        this.DCR_Attendance_Id = DCR_Attendance_Id;
    }

    public void setActivity_Name(String activity_Name) {
        Activity_Name = activity_Name;
    }

    public void setActivity_Code(String activity_Code) {
        Activity_Code = activity_Code;
    }

    public void setProject_Code(String project_Code) {
        Project_Code = project_Code;
    }

    public void setProject_Name(String project_Name) {
        Project_Name = project_Name;
    }

    public void setDCR_Date(String DCR_Date) {
        this.DCR_Date = DCR_Date;
    }

    public void setStart_Time(String start_Time) {
        Start_Time = start_Time;
    }

    public void setEnd_Time(String end_Time) {
        End_Time = end_Time;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    int DCR_Id;

    public int getDCR_Id() {
        return DCR_Id;
    }

    public int getDCR_Attendance_Id() {
        return DCR_Attendance_Id;
    }

    public String getActivity_Name() {
        return Activity_Name;
    }

    public String getActivity_Code() {
        return Activity_Code;
    }

    public String getProject_Code() {
        return Project_Code;
    }

    public String getProject_Name() {
        return Project_Name;
    }

    public String getDCR_Date() {
        return DCR_Date;
    }

    public String getStart_Time() {
        return Start_Time;
    }

    public String getEnd_Time() {
        return End_Time;
    }

    public String getRemarks() {
        return Remarks;
    }

    int DCR_Attendance_Id;
    String Activity_Name;
    String Activity_Code;
    String Project_Code;
    String Project_Name;
    /**
     * DCR_Date, Start_Time and End_Time are independent Strings; nothing checks that End_Time
     * follows Start_Time or that either matches DCR_Date.
     */
    String DCR_Date;
    String Start_Time;
    String End_Time;
    String Remarks;

}
