/*
 * Serializable data holder for a tour-plan summary, and it nests itself. One outer TPSummary
 * carries four lists of TPSummary. Each list element fills only the fields for its own section:
 * day counts, doctor counts, approval-status counts, or a work-category name and count.
 * ViewTpSummary reads element 0 of the consolidate, doctor-plan and status lists, and every
 * element of the work-category list. Fields outside an element's section keep their Java defaults
 * (0 for ints, null for Strings) unless a setter fills them.
 */
package com.belvotec.hidoctor.tourplanner.approval;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TPSummary implements Serializable {
    /**
     * Stored and returned as given. ViewTpSummary does not read it.
     */
    private String TP_Date;
    private int Total_Days;

    /**
     * Day-count group, read from element 0 of lstConsolidateView. Each stays 0 until its setter
     * runs. The class never checks that the parts add up to Total_Days.
     */
    private int No_Of_Applicable_Days;
    private int No_Of_Field_Days;
    private int No_Of_Leave_Days;
    private int No_Of_Attendance_Days;
    private int No_Of_WeekEnd_Holiday;
    private int No_Of_Non_Entry_Days;

    /**
     * Doctor-count group, read from element 0 of lstDoctorPlan. PlannedDoctor and MissedDoctor are
     * stored independently and are not derived from TotalDoctor here.
     */
    private int TotalDoctor;
    private int PlannedDoctor;
    private int MissedDoctor;

    /**
     * Approval-status group, read from element 0 of lstTPStatus. TotalCount is whatever the setter
     * received; it is not summed from Applied, Approved and Unapproved in this class.
     */
    private int Applied;
    private int Approved;
    private int Unapproved;
    private int TotalCount;

    /**
     * One work-category row. ViewTpSummary skips any element whose WorkcategoryCount is 0 or less.
     */
    private String WorkcategoryName;
    private int WorkcategoryCount;

    /**
     * Each list starts as an empty ArrayList, but the setters store whatever reference they get,
     * including null. Readers therefore check for null as well as size.
     */
    List<TPSummary> lstConsolidateView = new ArrayList<TPSummary>();
    List<TPSummary> lstDoctorPlan = new ArrayList<TPSummary>();
    List<TPSummary> lstTPStatus = new ArrayList<TPSummary>();
    List<TPSummary> lstWorkCategory = new ArrayList<TPSummary>();


    public TPSummary()
    {

    }

    public String getTP_Date() {
        return TP_Date;
    }

    public void setTP_Date(String TP_Date) {
        this.TP_Date = TP_Date;
    }

    public int getTotal_Days() {
        return Total_Days;
    }

    public void setTotal_Days(int total_Days) {
        Total_Days = total_Days;
    }

    public int getNo_Of_Applicable_Days() {
        return No_Of_Applicable_Days;
    }

    public void setNo_Of_Applicable_Days(int no_Of_Applicable_Days) {
        No_Of_Applicable_Days = no_Of_Applicable_Days;
    }

    public int getNo_Of_Field_Days() {
        return No_Of_Field_Days;
    }

    public void setNo_Of_Field_Days(int no_Of_Field_Days) {
        No_Of_Field_Days = no_Of_Field_Days;
    }

    public int getNo_Of_Leave_Days() {
        return No_Of_Leave_Days;
    }

    public void setNo_Of_Leave_Days(int no_Of_Leave_Days) {
        No_Of_Leave_Days = no_Of_Leave_Days;
    }

    public int getNo_Of_Attendance_Days() {
        return No_Of_Attendance_Days;
    }

    public void setNo_Of_Attendance_Days(int no_Of_Attendance_Days) {
        No_Of_Attendance_Days = no_Of_Attendance_Days;
    }

    public int getNo_Of_WeekEnd_Holiday() {
        return No_Of_WeekEnd_Holiday;
    }

    public void setNo_Of_WeekEnd_Holiday(int no_Of_WeekEnd_Holiday) {
        No_Of_WeekEnd_Holiday = no_Of_WeekEnd_Holiday;
    }

    public int getNo_Of_Non_Entry_Days() {
        return No_Of_Non_Entry_Days;
    }

    public void setNo_Of_Non_Entry_Days(int no_Of_Non_Entry_Days) {
        No_Of_Non_Entry_Days = no_Of_Non_Entry_Days;
    }

    public int getTotalDoctor() {
        return TotalDoctor;
    }

    public void setTotalDoctor(int totalDoctor) {
        TotalDoctor = totalDoctor;
    }

    public int getPlannedDoctor() {
        return PlannedDoctor;
    }

    public void setPlannedDoctor(int plannedDoctor) {
        PlannedDoctor = plannedDoctor;
    }

    public int getMissedDoctor() {
        return MissedDoctor;
    }

    public void setMissedDoctor(int missedDoctor) {
        MissedDoctor = missedDoctor;
    }

    public String getWorkcategoryName() {
        return WorkcategoryName;
    }

    public void setWorkcategoryName(String workcategoryName) {
        WorkcategoryName = workcategoryName;
    }

    public int getWorkcategoryCount() {
        return WorkcategoryCount;
    }

    public void setWorkcategoryCount(int workcategoryCount) {
        WorkcategoryCount = workcategoryCount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public int getApplied() {
        return Applied;
    }

    public void setApplied(int applied) {
        Applied = applied;
    }

    public int getApproved() {
        return Approved;
    }

    public void setApproved(int approved) {
        Approved = approved;
    }

    public int getUnapproved() {
        return Unapproved;
    }

    public void setUnapproved(int unapproved) {
        Unapproved = unapproved;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * object.
     */
    public List<TPSummary> getLstConsolidateView() {
        return lstConsolidateView;
    }

    /**
     * Replaces the reference outright; later changes to the passed list show through this object.
     */
    public void setLstConsolidateView(List<TPSummary> lstConsolidateView) {
        this.lstConsolidateView = lstConsolidateView;
    }

    public List<TPSummary> getLstDoctorPlan() {
        return lstDoctorPlan;
    }

    public void setLstDoctorPlan(List<TPSummary> lstDoctorPlan) {
        this.lstDoctorPlan = lstDoctorPlan;
    }

    public List<TPSummary> getLstTPStatus() {
        return lstTPStatus;
    }

    public void setLstTPStatus(List<TPSummary> lstTPStatus) {
        this.lstTPStatus = lstTPStatus;
    }

    public List<TPSummary> getLstWorkCategory() {
        return lstWorkCategory;
    }

    public void setLstWorkCategory(List<TPSummary> lstWorkCategory) {
        this.lstWorkCategory = lstWorkCategory;
    }
}
