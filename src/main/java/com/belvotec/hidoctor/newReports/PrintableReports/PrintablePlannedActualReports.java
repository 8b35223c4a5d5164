/*
 * Plain data holder that pairs planned and actual figures for one report entry: summary numbers,
 * counts, weekend and holiday flags, and sets of _Planned and _Actual text and count fields. Each
 * field is set and read through its own accessor, and no logic links the fields, so the caller
 * does any comparison of planned against actual. Fields are declared in several places through the
 * class, and Java resolves them wherever they appear, so accessors written above a declaration
 * still reach it.
 */
package com.belvotec.hidoctor.newReports.PrintableReports;

public class PrintablePlannedActualReports {
    /**
     * The int and double fields default to 0 and the booleans to false, so an unset value cannot
     * be told apart from a real zero or false.
     */
    private int TotalWeekend;
    private int TotalHoliday;
    /**
     * Six summary values stored as Actual and Planned double pairs; setting one side leaves its
     * partner unchanged.
     */
    private double Field_Summary_Actual, Field_Summary_Planned, Attendance_Summary_Actual, Attendance_Summary_Planned, Leave_Summary_Actual, Leave_Summary_Planned;
/**
 * These two counts are Strings, unlike the int DoctorCount_Planned and DoctorCount_Actual declared
 * further down; they are separate fields with separate accessors.
 */
private String  DoctorCountActual, DoctorCountPlanned;
/**
 * ChemistCount and StockistCount are separate from ChemistCount_Actual and StockistCount_Actual,
 * so setting one does not change the other.
 */
private int  ChemistCount, StockistCount;

    public int getTotalWeekend() {
        return TotalWeekend;
    }

    public void setTotalWeekend(int totalWeekend) {
        TotalWeekend = totalWeekend;
    }

    public int getTotalHoliday() {
        return TotalHoliday;
    }

    public void setTotalHoliday(int totalHoliday) {
        TotalHoliday = totalHoliday;
    }

    public double getField_Summary_Actual() {
        return Field_Summary_Actual;
    }

    public void setField_Summary_Actual(double field_Summary_Actual) {
        Field_Summary_Actual = field_Summary_Actual;
    }

    public double getField_Summary_Planned() {
        return Field_Summary_Planned;
    }

    public void setField_Summary_Planned(double field_Summary_Planned) {
        Field_Summary_Planned = field_Summary_Planned;
    }

    public double getAttendance_Summary_Actual() {
        return Attendance_Summary_Actual;
    }

    public void setAttendance_Summary_Actual(double attendance_Summary_Actual) {
        Attendance_Summary_Actual = attendance_Summary_Actual;
    }

    public double getAttendance_Summary_Planned() {
        return Attendance_Summary_Planned;
    }

    public void setAttendance_Summary_Planned(double attendance_Summary_Planned) {
        Attendance_Summary_Planned = attendance_Summary_Planned;
    }

    public double getLeave_Summary_Actual() {
        return Leave_Summary_Actual;
    }

    public void setLeave_Summary_Actual(double leave_Summary_Actual) {
        Leave_Summary_Actual = leave_Summary_Actual;
    }

    public double getLeave_Summary_Planned() {
        return Leave_Summary_Planned;
    }

    public void setLeave_Summary_Planned(double leave_Summary_Planned) {
        Leave_Summary_Planned = leave_Summary_Planned;
    }

    /**
     * Returns the String count as stored, so any numeric use needs parsing by the caller.
     */
    public String getDoctorCountActual() {
        return DoctorCountActual;
    }

    public void setDoctorCountActual(String doctorCountActual) {
        DoctorCountActual = doctorCountActual;
    }

    public String getDoctorCountPlanned() {
        return DoctorCountPlanned;
    }

    public void setDoctorCountPlanned(String doctorCountPlanned) {
        DoctorCountPlanned = doctorCountPlanned;
    }

    public int getChemistCount() {
        return ChemistCount;
    }

    public void setChemistCount(int chemistCount) {
        ChemistCount = chemistCount;
    }

    public int getStockistCount() {
        return StockistCount;
    }

    public void setStockistCount(int stockistCount) {
        StockistCount = stockistCount;
    }

    /**
     * Reads Activity_Planned, which is declared further down alongside WorkArea_Planned.
     */
    public String getActivity_Planned() {
        return Activity_Planned;
    }

    public void setActivity_Planned(String activity_Planned) {
        Activity_Planned = activity_Planned;
    }

    /**
     * Bean-style boolean accessor: isWeekend and setWeekend read and write the field IsWeekend, so
     * the property name exposed through these methods is weekend.
     */
    public boolean isWeekend() {
        return IsWeekend;
    }

    public void setWeekend(boolean weekend) {
        IsWeekend = weekend;
    }

    /**
     * The same pattern applies to IsHoliday, whose property reached through isHoliday and
     * setHoliday is holiday.
     */
    public boolean isHoliday() {
        return IsHoliday;
    }

    public void setHoliday(boolean holiday) {
        IsHoliday = holiday;
    }

    /**
     * Declared after their accessors; field order has no effect on the methods that use them.
     */
    private boolean IsWeekend, IsHoliday;

    public String getWorkArea_Planned() {
        return WorkArea_Planned;
    }

    public void setWorkArea_Planned(String workArea_Planned) {
        WorkArea_Planned = workArea_Planned;
    }

    /**
     * Start of the _Planned group. Each of these fields has an _Actual counterpart declared at the
     * end of the class. That group also adds CPName_Actual, ChemistCount_Actual and
     * StockistCount_Actual, which have no planned twin.
     */
    private String WorkArea_Planned, Activity_Planned;
    private String LeaveTypeName_Planned;
    private int  DoctorCount_Planned;
    /**
     * Activity dates are kept as strings on both sides, so comparing planned and actual dates
     * means parsing them first.
     */
    private String ActivityDate_Planned;
    private String ProjectCode_Planned;
    private String Remarks_Planned;
    private String Work_Category_Name_Planned;
    private String Beat_Name_Planned;
    private String Activity_ShortCut_Planned;
    public String getLeaveTypeName_Planned() {
        return LeaveTypeName_Planned;
    }

    public void setLeaveTypeName_Planned(String leaveTypeName_Planned) {
        LeaveTypeName_Planned = leaveTypeName_Planned;
    }

    public int getDoctorCount_Planned() {
        return DoctorCount_Planned;
    }

    /**
     * Takes an int, unlike setDoctorCountPlanned, which takes a String.
     */
    public void setDoctorCount_Planned(int doctorCount_Planned) {
        DoctorCount_Planned = doctorCount_Planned;
    }

    public String getActivityDate_Planned() {
        return ActivityDate_Planned;
    }

    public void setActivityDate_Planned(String activityDate_Planned) {
        ActivityDate_Planned = activityDate_Planned;
    }

    public String getProjectCode_Planned() {
        return ProjectCode_Planned;
    }

    public void setProjectCode_Planned(String projectCode_Planned) {
        ProjectCode_Planned = projectCode_Planned;
    }

    public String getRemarks_Planned() {
        return Remarks_Planned;
    }

    public void setRemarks_Planned(String remarks_Planned) {
        Remarks_Planned = remarks_Planned;
    }

    public String getWork_Category_Name_Planned() {
        return Work_Category_Name_Planned;
    }

    public void setWork_Category_Name_Planned(String work_Category_Name_Planned) {
        Work_Category_Name_Planned = work_Category_Name_Planned;
    }

    public String getBeat_Name_Planned() {
        return Beat_Name_Planned;
    }

    public void setBeat_Name_Planned(String beat_Name_Planned) {
        Beat_Name_Planned = beat_Name_Planned;
    }

    public String getActivity_ShortCut_Planned() {
        return Activity_ShortCut_Planned;
    }

    public void setActivity_ShortCut_Planned(String activity_ShortCut_Planned) {
        Activity_ShortCut_Planned = activity_ShortCut_Planned;
    }

    public String getWorkArea_Actual() {
        return WorkArea_Actual;
    }

    public void setWorkArea_Actual(String workArea_Actual) {
        WorkArea_Actual = workArea_Actual;
    }

    public String getCPName_Actual() {
        return CPName_Actual;
    }

    /**
     * The parameter shares the field's name, so this. is needed to write the field.
     */
    public void setCPName_Actual(String CPName_Actual) {
        this.CPName_Actual = CPName_Actual;
    }

    public String getActivity_Actual() {
        return Activity_Actual;
    }

    public void setActivity_Actual(String activity_Actual) {
        Activity_Actual = activity_Actual;
    }

    public String getProjectCode_Actual() {
        return ProjectCode_Actual;
    }

    public void setProjectCode_Actual(String projectCode_Actual) {
        ProjectCode_Actual = projectCode_Actual;
    }

    public String getLeaveTypeName_Actual() {
        return LeaveTypeName_Actual;
    }

    public void setLeaveTypeName_Actual(String leaveTypeName_Actual) {
        LeaveTypeName_Actual = leaveTypeName_Actual;
    }

    public int getDoctorCount_Actual() {
        return DoctorCount_Actual;
    }

    /**
     * Pairs with setDoctorCount_Planned; both are plain ints with no range check, so negative
     * counts are stored as given.
     */
    public void setDoctorCount_Actual(int doctorCount_Actual) {
        DoctorCount_Actual = doctorCount_Actual;
    }

    public int getChemistCount_Actual() {
        return ChemistCount_Actual;
    }

    /**
     * Separate from setChemistCount above.
     */
    public void setChemistCount_Actual(int chemistCount_Actual) {
        ChemistCount_Actual = chemistCount_Actual;
    }

    public int getStockistCount_Actual() {
        return StockistCount_Actual;
    }

    public void setStockistCount_Actual(int stockistCount_Actual) {
        StockistCount_Actual = stockistCount_Actual;
    }

    public String getActivityDate_Actual() {
        return ActivityDate_Actual;
    }

    public void setActivityDate_Actual(String activityDate_Actual) {
        ActivityDate_Actual = activityDate_Actual;
    }

    public String getRemarks_Actual() {
        return Remarks_Actual;
    }

    public void setRemarks_Actual(String remarks_Actual) {
        Remarks_Actual = remarks_Actual;
    }

    public String getWork_Category_Name_Actual() {
        return Work_Category_Name_Actual;
    }

    public void setWork_Category_Name_Actual(String work_Category_Name_Actual) {
        Work_Category_Name_Actual = work_Category_Name_Actual;
    }

    public String getBeat_Name_Actual() {
        return Beat_Name_Actual;
    }

    public void setBeat_Name_Actual(String beat_Name_Actual) {
        Beat_Name_Actual = beat_Name_Actual;
    }

    public String getActivity_ShortCut_Actual() {
        return Activity_ShortCut_Actual;
    }

    public void setActivity_ShortCut_Actual(String activity_ShortCut_Actual) {
        Activity_ShortCut_Actual = activity_ShortCut_Actual;
    }

    /**
     * These String fields start as null, so getters such as getCPName_Actual return null until
     * their setters run.
     */
    private String WorkArea_Actual,CPName_Actual, Activity_Actual , ProjectCode_Actual , LeaveTypeName_Actual ;
 private int DoctorCount_Actual, ChemistCount_Actual, StockistCount_Actual ;
 private String ActivityDate_Actual ,  Remarks_Actual , Work_Category_Name_Actual, Beat_Name_Actual, Activity_ShortCut_Actual;

}
