/*
 * Carries one TP day or month record as a wide set of mutable fields: visit counts, dates in both
 * string and number form, place, category and activity codes, approval details, app and device
 * identifiers, and display state such as selection, colour and a month position. Apart from
 * newMonthPosition, which starts at -1, every field begins at Java's default and changes only
 * through its setter or, for non-private fields, a direct write. No accessor checks or converts
 * its value, and no field is computed from another, so related pairs such as Month and TP_Month or
 * Status and TP_Status stay in step only if callers set both. The class is Serializable, so every
 * field, public or not, is part of its serialized form.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the JVM computes one from the class's members, so any member
 * change here stops older serialized data from being read back.
 */
public class TPHeader implements Serializable {

    /**
     * Norms_Visit_Count, Planned_Visit_Count, Applied_Count and Entered_Count are stored
     * separately; nothing here derives or compares them.
     */
    private int Norms_Visit_Count;
    private int Planned_Visit_Count;
    /**
     * Dates and the other strings on this line accept any value, null included; no date format is
     * parsed or checked.
     */
    private String Customer_Code, Customer_Name, Specialty_Name, Specialty_Code, MDL_No, Dates;

    /**
     * Count_Of_TP_Id has a getter but no setter; being package-private, it can be filled only from
     * this package, by reflection or by deserialization, and it reads 0 otherwise.
     */
    public int getCount_Of_TP_Id() {
        return Count_Of_TP_Id;
    }
    int Count_Of_TP_Id;
    public int getNorms_Visit_Count() {
        return Norms_Visit_Count;
    }

    public void setNorms_Visit_Count(int norms_Visit_Count) {
        Norms_Visit_Count = norms_Visit_Count;
    }

    public int getPlanned_Visit_Count() {
        return Planned_Visit_Count;
    }

    public void setPlanned_Visit_Count(int planned_Visit_Count) {
        Planned_Visit_Count = planned_Visit_Count;
    }

    public String getCustomer_Code() {
        return Customer_Code;
    }

    public void setCustomer_Code(String customer_Code) {
        Customer_Code = customer_Code;
    }

    public String getCustomer_Name() {
        return Customer_Name;
    }

    public void setCustomer_Name(String customer_Name) {
        Customer_Name = customer_Name;
    }

    public String getSpecialty_Name() {
        return Specialty_Name;
    }

    public void setSpecialty_Name(String specialty_Name) {
        Specialty_Name = specialty_Name;
    }

    public String getSpecialty_Code() {
        return Specialty_Code;
    }

    public void setSpecialty_Code(String specialty_Code) {
        Specialty_Code = specialty_Code;
    }

    public String getMDL_No() {
        return MDL_No;
    }

    public void setMDL_No(String mDL_No) {
        MDL_No = mDL_No;
    }

    public String getDates() {
        return Dates;
    }

    public void setDates(String dates) {
        Dates = dates;
    }

    public String getCustomerNameFirstChar() {
        return customerNameFirstChar;
    }

    public void setCustomerNameFirstChar(String customerNameFirstChar) {
        this.customerNameFirstChar = customerNameFirstChar;
    }

    public boolean getCustomerNameHeader() {
        return customerNameHeader;
    }

    public void setCustomerNameHeader(boolean customerNameHeader) {
        this.customerNameHeader = customerNameHeader;
    }



    /**
     * customerNameFirstChar is not computed from Customer_Name, so callers must keep the two
     * consistent themselves.
     */
    private String customerNameFirstChar;
    boolean customerNameHeader;
    /**
     * The accessor is spelled TP_LOCK_DAY while the field is TP_Lock_Day; anything that matches on
     * field names must use the field's spelling.
     */
    public String getTP_LOCK_DAY() {
        return TP_Lock_Day;
    }
    public void setTP_LOCK_DAY(String tP_Lock_Day) {
        TP_Lock_Day = tP_Lock_Day;
    }
    String TP_Lock_Day;
    private int Applied_Count;
    public int getApplied_Count() {
        return Applied_Count;
    }

    public void setApplied_Count(int applied_Count) {
        Applied_Count = applied_Count;
    }

    /**
     * Month and Year are kept apart from TP_Month and TP_Year and from monthString and yearString;
     * setting one form leaves the others unchanged.
     */
    private int Month;

    public int getMonth() {
        return Month;
    }

    public void setMonth(int month) {
        Month = month;
    }

    private int Year;

    public int getYear() {
        return Year;
    }

    public void setYear(int year) {
        Year = year;
    }

    /**
     * versionName, versionCode and App_Gradle_Build_Version are public, so a direct write and a
     * setter call have the same effect.
     */
    public String versionName;
    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
    public String versionCode;

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
    public int App_Gradle_Build_Version;

    public int getApp_Gradle_Build_Version() {
        return App_Gradle_Build_Version;
    }

    public void setApp_Gradle_Build_Version(int app_Gradle_Build_Version) {
        App_Gradle_Build_Version = app_Gradle_Build_Version;
    }

    /**
     * Device_GUID is stored as given; no format is checked.
     */
    private String Device_GUID;
    public String getDevice_GUID() {
        return Device_GUID;
    }

    public void setDevice_GUID(String device_GUID) {
        Device_GUID = device_GUID;
    }
    /**
     * CP_Region_Code, TP_InValid_Format, Category_Place, From_Place and To_Place are
     * package-private strings with public accessors, and they start null.
     */
    String CP_Region_Code;

    public String getCP_Region_Code() {
        return CP_Region_Code;
    }

    public void setCP_Region_Code(String CP_Region_Code) {
        this.CP_Region_Code = CP_Region_Code;
    }

    String TP_InValid_Format;
    public String getTP_InValid_Format() {
        return TP_InValid_Format;
    }

    public void setTP_InValid_Format(String TP_InValid_Format) {
        this.TP_InValid_Format = TP_InValid_Format;
    }

    String Category_Place;

    public String getCategory_Place() {
        return Category_Place;
    }

    public void setCategory_Place(String category_Place) {
        Category_Place = category_Place;
    }

    int Entered_Count;

    public int getEntered_Count() {
        return Entered_Count;
    }

    public void setEntered_Count(int entered_Count) {
        Entered_Count = entered_Count;
    }

    String From_Place;

    public String getFrom_Place() {
        return From_Place;
    }

    public void setFrom_Place(String from_Place) {
        From_Place = from_Place;
    }

    /**
     * The field is named Limit but its accessors expose it as Max_Limit.
     */
    int Limit;

    public int getMax_Limit() {
        return Limit;
    }

    public void setMax_Limit(int limit) {
        Limit = limit;
    }

    String To_Place;

    public String getTo_Place() {
        return To_Place;
    }

    public void setTo_Place(String to_Place) {
        To_Place = to_Place;
    }

    int Source_Of_Entry;

    public int getSource_Of_Entry() {
        return Source_Of_Entry;
    }

    public void setSource_Of_Entry(int source_Of_Entry) {
        Source_Of_Entry = source_Of_Entry;
    }

    /**
     * The field is spelled Entered_by with a lower-case b, while the accessors use Entered_By.
     */
    String Entered_by;

    public String getEntered_By() {
        return Entered_by;
    }

    public void setEntered_By(String entered_by) {
        Entered_by = entered_by;
    }

    /**
     * CopyAccess is an int with no range check; the setter stores any value.
     */
    int CopyAccess;



    public int getCopyAccess() {
        return CopyAccess;
    }

    public void setCopyAccess(int copyAccess) {
        this.CopyAccess = copyAccess;
    }

    /**
     * TP_Entry_Id and TP_Id are separate ints that both read 0 until set; neither is derived from
     * the other.
     */
    public int getTP_Entry_Id() {
        return TP_Entry_Id;
    }

    public void setTP_Entry_Id(int tP_Entry_Id) {
        TP_Entry_Id = tP_Entry_Id;
    }

    public int getIsCPModified() {
        return IsCPModified;
    }

    public void setIsCPModified(int isCPModified) {
        IsCPModified = isCPModified;
    }

    public int getIsWorkCategoryModified() {
        return IsWorkCategoryModified;
    }

    public void setIsWorkCategoryModified(int isWorkCategoryModified) {
        IsWorkCategoryModified = isWorkCategoryModified;
    }


    public int getTP_Status() {
        return TP_Status;
    }

    public void setTP_Status(int tP_Status) {
        TP_Status = tP_Status;
    }



    public String getWork_Area() {
        return Work_Area;
    }

    public void setWork_Area(String work_Area) {
        Work_Area = work_Area;
    }

    public String getProject_Code() {
        return Project_Code;
    }

    public void setProject_Code(String project_Code) {
        Project_Code = project_Code;
    }

    /**
     * Project_Code and Work_Area are package-private and declared after their accessors, which
     * Java permits; both start null.
     */
    String Project_Code,Work_Area;
    private int TP_Status;
    /**
     * Public ints, so callers can write them without the setters; no value range is enforced.
     */
    public int IsCPModified, IsWorkCategoryModified;
    private int TP_Entry_Id;

    /**
     * These public fields share names with the isSelected() and isDataPresent() methods, which
     * Java allows because fields and methods live in separate namespaces; their setters are named
     * setIsSelected and setIsDataPresent.
     */
    public boolean isSelected, isDataPresent;
    String yearString,monthString;
    /**
     * newMonthPosition starts at -1 while day, declared on the same line, starts at 0, so a fresh
     * object returns -1 from getNewMonthPosition until setNewMonthPosition is called, and a caller
     * can tell an unset position from position 0.
     */
    int day,newMonthPosition = -1;
    String dayString;
    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }



    public String getYearString() {
        return yearString;
    }

    public String getUser_Code() {
        return User_Code;
    }

    public void setUser_Code(String user_Code) {
        User_Code = user_Code;
    }

    public String getRegion_Code() {
        return Region_Code;
    }

    public void setRegion_Code(String region_Code) {
        Region_Code = region_Code;
    }

    public void setYearString(String yearString) {
        this.yearString = yearString;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getDayString() {
        return dayString;
    }

    public void setDayString(String dayString) {
        this.dayString = dayString;
    }



    public String getMonthString() {
        return monthString;
    }

    public void setMonthString(String monthString) {
        this.monthString = monthString;
    }




    private String Color;

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }

    /**
     * Setting_Name, Setting_Value and Status are plain fields with no link to TP_Status; setting
     * one never changes another.
     */
    String Setting_Name;
    int Status;

    public String getSetting_Name() {
        return Setting_Name;
    }

    public void setSetting_Name(String setting_Name) {
        Setting_Name = setting_Name;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    int Setting_Value;

    public int getSetting_Value() {
        return Setting_Value;
    }

    public void setSetting_Value(int setting_Value) {
        Setting_Value = setting_Value;
    }

    public String getTP_Day() {
        return TP_Day;
    }

    public void setTP_Day(String tP_Day) {
        TP_Day = tP_Day;
    }

    public String getTP_Full_Day() {
        return TP_Full_Day;
    }

    public void setTP_Full_Day(String tP_Full_Day) {
        TP_Full_Day = tP_Full_Day;
    }

    /**
     * Assigns through this. because the parameter hides the public field of the same name.
     */
    public void setIsDataPresent(boolean isDataPresent) {
        this.isDataPresent = isDataPresent;
    }

    public int getTP_Id() {
        return TP_Id;
    }

    public void setTP_Id(int tP_Id) {
        TP_Id = tP_Id;
    }

    public String getTP_Date() {
        return TP_Date;
    }

    public void setTP_Date(String tP_Date) {
        TP_Date = tP_Date;
    }

    public int getCP_Id() {
        return CP_Id;
    }

    public void setCP_Id(int cP_Id) {
        CP_Id = cP_Id;
    }

    public String getCP_Code() {
        return CP_Code;
    }

    public void setCP_Code(String cP_Code) {
        CP_Code = cP_Code;
    }

    public String getCategory_Code() {
        return Category_Code;
    }

    public void setCategory_Code(String category_Code) {
        Category_Code = category_Code;
    }

    public int getActivity() {
        return Activity;
    }

    public void setActivity(int activity) {
        Activity = activity;
    }

    public String getActivity_Code() {
        return Activity_Code;
    }

    public void setActivity_Code(String activity_Code) {
        Activity_Code = activity_Code;
    }

    public String getCP_Name() {
        return CP_Name;
    }

    public void setCP_Name(String cP_Name) {
        CP_Name = cP_Name;
    }

    public String getCategory_Name() {
        return Category_Name;
    }

    public void setCategory_Name(String category_Name) {
        Category_Name = category_Name;
    }

    public String getActivity_Name() {
        return Activity_Name;
    }

    public void setActivity_Name(String activity_Name) {
        Activity_Name = activity_Name;
    }

    public boolean isDataPresent() {
        return isDataPresent;
    }

    public int getDoctorsCount() {
        return doctorsCount;
    }

    public void setDoctorsCount(int doctorsCount) {
        this.doctorsCount = doctorsCount;
    }

    int doctorsCount;

    /**
     * These public fields also have setters, and since the setters do no checks, writing a field
     * directly has the same effect.
     */
    public String Region_Code, UnApprove_Reason, TP_ApprovedBy, Approved_Date, User_Code;
    private String Employee_Name, User_Type_Name;
    private String TP_Date, TP_Day, TP_Full_Day, Category_Code, CP_Code;
    String Category_Name, CP_Name;
    private int TP_Id, CP_Id, Activity;
    /**
     * TP_Year and TP_Month are plain ints that default to 0; nothing here checks their range or
     * matches them against Month, Year or the string forms.
     */
    int TP_Year, TP_Month;
    private String Activity_Code;
    String Activity_Name, Remarks;
    public String Category, Company_Code;
    /**
     * CP_Deviation, Expense_Entity_Code and Ref_Key1 have no accessors, so callers read and write
     * these fields directly.
     */
    public String CP_Deviation, Expense_Entity_Code, Ref_Key1;
    /**
     * Is_Holiday and Is_Weekend are ints, not booleans, and any int is stored as given.
     */
    public int Is_Holiday, Is_Weekend;
    public String Meeting_Place, Meeting_Time;
    String UploadMessage;

    public String getUser_Type_Name() {
        return User_Type_Name;
    }

    public void setUser_Type_Name(String user_Type_Name) {
        User_Type_Name = user_Type_Name;
    }

    public String getEmployee_Name() {
        return Employee_Name;
    }

    public void setEmployee_Name(String employee_Name) {
        Employee_Name = employee_Name;
    }

    public int getTP_Year() {
        return TP_Year;
    }

    /**
     * The parameter hides the field, so this. is needed for the write to reach TP_Year.
     */
    public void setTP_Year(int TP_Year) {
        this.TP_Year = TP_Year;
    }

    public int getTP_Month() {
        return TP_Month;
    }

    public void setTP_Month(int TP_Month) {
        this.TP_Month = TP_Month;
    }

    public String getUploadMessage() {
        return UploadMessage;
    }

    public void setUploadMessage(String uploadMessage) {
        UploadMessage = uploadMessage;
    }
    public String getApproved_Date() {
        return Approved_Date;
    }

    public void setApproved_Date(String approved_Date) {
        Approved_Date = approved_Date;
    }
    public String getTP_ApprovedBy() {
        return TP_ApprovedBy;
    }

    public void setTP_ApprovedBy(String TP_ApprovedBy) {
        this.TP_ApprovedBy = TP_ApprovedBy;
    }
    public String getUnApprove_Reason() {
        return UnApprove_Reason;
    }

    public void setUnApprove_Reason(String unApprove_Reason) {
        UnApprove_Reason = unApprove_Reason;
    }

    public String getCompany_Code() {
        return Company_Code;
    }

    public void setCompany_Code(String company_Code) {
        Company_Code = company_Code;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public int getNewMonthPosition() {
        return newMonthPosition;
    }

    public void setNewMonthPosition(int newMonthPosition) {
        this.newMonthPosition = newMonthPosition;
    }

    public int getIs_Weekend() {
        return Is_Weekend;
    }

    public void setIs_Weekend(int is_Weekend) {
        Is_Weekend = is_Weekend;
    }

    public int getIs_Holiday() {
        return Is_Holiday;
    }

    public void setIs_Holiday(int is_Holiday) {
        Is_Holiday = is_Holiday;
    }

    public String getMeeting_Place() {
        return Meeting_Place;
    }

    public void setMeeting_Place(String meeting_Place) {
        Meeting_Place = meeting_Place;
    }

    public String getMeeting_Time() {
        return Meeting_Time;
    }

    public void setMeeting_Time(String meeting_Time) {
        Meeting_Time = meeting_Time;
    }

}
