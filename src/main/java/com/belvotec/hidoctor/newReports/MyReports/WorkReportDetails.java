/*
 * Holds work-report data as plain fields with getters and setters and no logic. One instance can
 * act as a container for four lists of its own type: month totals, attendance, leave and activity.
 * The list entries use the scalar fields, such as dates, activity times, leave figures and day
 * counts. Every value, counts included, is kept as a String, so callers parse numbers themselves.
 */
package com.belvotec.hidoctor.newReports.MyReports;

import java.util.List;

public class WorkReportDetails {

    /**
     * All four lists start null and stay null until set, so readers must check for null before
     * iterating.
     */
    private List<WorkReportDetails> lstMonthTotDcr = null;
    private List<WorkReportDetails> lstAttendance = null;
    private List<WorkReportDetails> lstLeave = null;
    private List<WorkReportDetails> lstActivity = null;
    /**
     * The getter and setter for this field are named getDcr_Date and setDcr_Date, which do not
     * match the field's capitalisation.
     */
    private String DCR_Date;
    private String Activity_Code;
    private String Activity_Name;
    private String Start_Time;
    private String End_Time;
    private String Leave_Type_Code;
    private String Leave_Type_Name;
    /**
     * Leave taken and leave balance are Strings, so any arithmetic on them needs parsing first,
     * and the caller must handle a null or non-numeric value.
     */
    private String Leave_Taken;
    private String Leave_Balance;

    /**
     * Month summary counts are also Strings, and nothing here checks that the parts add up to
     * Total_Days.
     */
    private String Total_Days;
    private String Holiday;
    private String Weekends;
    private String Attendance_DCR_Count;
    private String Field_DCR_Count;
    private String Leave_DCR_Count;
    private String Non_Reported_Days;

    public String getLeave_Balance() {
        return Leave_Balance;
    }

    public void setLeave_Balance(String leave_Balance) {
        Leave_Balance = leave_Balance;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * object.
     */
    public List<WorkReportDetails> getLstMonthTotDcr() {
        return lstMonthTotDcr;
    }

    /**
     * Stores the given reference without copying, so the caller's later edits to that list are
     * seen here.
     */
    public void setLstMonthTotDcr(List<WorkReportDetails> lstMonthTotDcr) {
        this.lstMonthTotDcr = lstMonthTotDcr;
    }

    public List<WorkReportDetails> getLstAttendance() {
        return lstAttendance;
    }

    public void setLstAttendance(List<WorkReportDetails> lstAttendance) {
        this.lstAttendance = lstAttendance;
    }

    public List<WorkReportDetails> getLstLeave() {
        return lstLeave;
    }

    public void setLstLeave(List<WorkReportDetails> lstLeave) {
        this.lstLeave = lstLeave;
    }

    public List<WorkReportDetails> getLstActivity() {
        return lstActivity;
    }

    public void setLstActivity(List<WorkReportDetails> lstActivity) {
        this.lstActivity = lstActivity;
    }

    public String getTotal_Days() {
        return Total_Days;
    }

    public void setTotal_Days(String total_Days) {
        Total_Days = total_Days;
    }

    public String getHoliday() {
        return Holiday;
    }

    public void setHoliday(String holiday) {
        Holiday = holiday;
    }

    public String getWeekends() {
        return Weekends;
    }

    public void setWeekends(String weekends) {
        Weekends = weekends;
    }

    public String getAttendance_DCR_Count() {
        return Attendance_DCR_Count;
    }

    public void setAttendance_DCR_Count(String attendance_DCR_Count) {
        Attendance_DCR_Count = attendance_DCR_Count;
    }

    public String getField_DCR_Count() {
        return Field_DCR_Count;
    }

    public void setField_DCR_Count(String field_DCR_Count) {
        Field_DCR_Count = field_DCR_Count;
    }

    public String getLeave_DCR_Count() {
        return Leave_DCR_Count;
    }

    public void setLeave_DCR_Count(String leave_DCR_Count) {
        Leave_DCR_Count = leave_DCR_Count;
    }

    public String getNon_Reported_Days() {
        return Non_Reported_Days;
    }

    public void setNon_Reported_Days(String non_Reported_Days) {
        Non_Reported_Days = non_Reported_Days;
    }

    public String getDcr_Date() {
        return DCR_Date;
    }

    public void setDcr_Date(String dCR_Date) {
        this.DCR_Date = dCR_Date;
    }

    public String getActivity_Code() {
        return Activity_Code;
    }

    public void setActivity_Code(String activity_Code) {
        Activity_Code = activity_Code;
    }

    public String getActivity_Name() {
        return Activity_Name;
    }

    public void setActivity_Name(String activity_Name) {
        Activity_Name = activity_Name;
    }

    public String getStart_Time() {
        return Start_Time;
    }

    public void setStart_Time(String start_Time) {
        Start_Time = start_Time;
    }

    public String getEnd_Time() {
        return End_Time;
    }

    public void setEnd_Time(String end_Time) {
        End_Time = end_Time;
    }

    public String getLeave_Type_Code() {
        return Leave_Type_Code;
    }

    public void setLeave_Type_Code(String leave_Type_Code) {
        Leave_Type_Code = leave_Type_Code;
    }

    public String getLeave_Type_Name() {
        return Leave_Type_Name;
    }

    public void setLeave_Type_Name(String leave_Type_Name) {
        Leave_Type_Name = leave_Type_Name;
    }

    public String getLeave_Taken() {
        return Leave_Taken;
    }

    public void setLeave_Taken(String leave_Taken) {
        Leave_Taken = leave_Taken;
    }
}
