/*
 * Carries the identifiers, dates, counts, times, locations, approval details and leave details of
 * one record, plus a nested attachment type for its leave attachment list, as a Serializable value
 * object. Each setter writes exactly one field and each getter returns it, with no validation,
 * conversion or derived values. A field read before its setter returns the Java default: null, 0,
 * 0.0f or false. Several fields are public or package-private, so code in the same package can
 * change them without the accessors, and both paths share the same storage. Java serialization
 * derives this class's stream identifier from its members, so adding, removing or retyping a field
 * makes earlier serialized instances unreadable.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;
import java.util.List;

public class DCRHeader  implements Serializable {

    /**
     * DCR_Id and DCR_Code are independent identifiers, one numeric and one text, and no setter
     * keeps them in step.
     */
    private int DCR_Id;
    private String DCR_Code;
    private String DCR_Actual_Date;
    private String DCR_Entered_Date;
    /**
     * Package-private, so same-package code can write it directly. Its accessors are named
     * getCount_Of_DCR_Id and setCount_Of_DCR_Id, which differ from the field name, so a search on
     * one name will not find the other.
     */
    int Count_Of_DCRId;
    private int Flag;
    private int DCR_Status;
    private String Place_Worked;
    /**
     * A float distance, stored apart from the String Total_Km_Travel. Setting one never updates
     * the other, so a caller that needs both must set each one.
     */
    private float Travelled_KMS;
    private String CP_Code;
    private String CP_Name;
    /**
     * The only count held as a float; the other counts are int. Its setter is setActivityCount
     * rather than an underscore form matching getActivity_Count.
     */
    private float Activity_Count;
    private int Doctors_Count;
    private int Chemist_Count;
    private int RCPA_Count;
    private int Stockiest_Count;
    private int Expenses_Count;
    private int Category_Id;
    private String Category_Name;
    private String DCR_General_Remarks;
    private String Start_Time;
    private String End_Time;
    private String Approved_By;
    private String Approved_Date;
    private String Unapprove_Reason;
    /**
     * Start coordinates are kept as text in Longitude and Lattitude. End_Latitude and
     * End_Longitude hold a second pair, and nothing parses or checks either pair.
     */
    private String Longitude;
    private String Lattitude;
    private String leaveTypeName;
    int DCR_Month;
    int DCR_Year;
    private String Employee_Name;
    private String User_Type_Name;
    String User_Code;
    private int Leave_Type_Id;
    private String Leave_Type_Code;
    private String Reason;
    private String Region_Code;
    /**
     * Package-private list of the inner attachment type. It is null until set, and the accessors
     * hand the same list object in and out.
     */
    List<lstLeaveAttachmentData> lstLeaveAttachmentData;
    private String UTC_DateTime;
    /**
     * Public, so direct writes and setLeave_Policy reach the same field.
     */
    public String Leave_Policy;
    private String Entered_TimeZone;
    private String Entered_OffSet;
    private String Source_Of_Entry;
    private String Created_DateTime;
    /**
     * These two modified markers are ints, not booleans, so any int value is accepted; both start
     * at 0.
     */
    private int isCPModified;
    private int isWorkCategoryModified;
    private String More_Than_Work_Category_Name;
    private String Less_Than_Work_Category_Name;
    private String Total_Km_Travel;
    	/**
    	 * Number of calls, kept separate from Min_No_Of_Calls and Chemist_Min_No_Of_Calls. Nothing
    	 * compares these values here.
    	 */
    	private int No_Of_Calls;
    private String End_Latitude;
    private String End_Longitude;
    private int Min_No_Of_Calls;
    String Dcr_Entry_Start_Time;
    String Dcr_Entry_End_Time;
    private int Return_To_Base;
    private String Campaign_Code;
    private int Attendance_Activity_Count;
    private String Type;
    /**
     * Public and with no getter or setter, so it is reached only by direct field access. It starts
     * false.
     */
    public boolean isSelected;

    int Monthly_Yearly_Tran_Id;

    String Chemist_More_Than_Work_Category_Name;
    String Chemist_Less_Than_Work_Category_Name;
    int Chemist_Min_No_Of_Calls;
    /**
     * IsTPFrozenData and Is_TP_Frozen below are two separate int fields with their own accessors.
     * Writing one leaves the other unchanged.
     */
    int IsTPFrozenData;

    String DCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK;
    /**
     * The version name and code are public Strings that also have accessors.
     * App_Gradle_Build_Version further down is a separate public int.
     */
    public String versionName;
    public String versionCode;
    /**
     * The explicit 0 equals the int default, so a new instance reports 0 until setIs_Checked is
     * called.
     */
    int Is_Checked = 0;

    public int getMonthly_Yearly_Tran_Id() {
        return Monthly_Yearly_Tran_Id;
    }
    public void setMonthly_Yearly_Tran_Id(int monthly_Yearly_Tran_Id) {
        Monthly_Yearly_Tran_Id = monthly_Yearly_Tran_Id;
    }

    public String getChemist_More_Than_Work_Category_Name() {
        return Chemist_More_Than_Work_Category_Name;
    }

    public void setChemist_More_Than_Work_Category_Name(String chemist_More_Than_Work_Category_Name) {
        Chemist_More_Than_Work_Category_Name = chemist_More_Than_Work_Category_Name;
    }

    public String getChemist_Less_Than_Work_Category_Name() {
        return Chemist_Less_Than_Work_Category_Name;
    }

    public void setChemist_Less_Than_Work_Category_Name(String chemist_Less_Than_Work_Category_Name) {
        Chemist_Less_Than_Work_Category_Name = chemist_Less_Than_Work_Category_Name;
    }

    public int getChemist_Min_No_Of_Calls() {
        return Chemist_Min_No_Of_Calls;
    }

    public void setChemist_Min_No_Of_Calls(int chemist_Min_No_Of_Calls) {
        Chemist_Min_No_Of_Calls = chemist_Min_No_Of_Calls;
    }




    /**
     * Returns the text distance as stored. It is never computed from Travelled_KMS.
     */
    public String getTotal_Km_Travel() {
        return Total_Km_Travel;
    }

    public void setTotal_Km_Travel(String total_Km_Travel) {
        Total_Km_Travel = total_Km_Travel;
    }

    public String getDcr_Entry_Start_Time() {
        return Dcr_Entry_Start_Time;
    }

    public void setDcr_Entry_Start_Time(String dcr_Entry_Start_Time) {
        Dcr_Entry_Start_Time = dcr_Entry_Start_Time;
    }

    public String getDcr_Entry_End_Time() {
        return Dcr_Entry_End_Time;
    }

    public void setDcr_Entry_End_Time(String dcr_Entry_End_Time) {
        Dcr_Entry_End_Time = dcr_Entry_End_Time;
    }

    public String getEnd_Latitude() {
        return End_Latitude;
    }

    public void setEnd_Latitude(String end_Latitude) {
        End_Latitude = end_Latitude;
    }

    public String getEnd_Longitude() {
        return End_Longitude;
    }

    public void setEnd_Longitude(String end_Longitude) {
        End_Longitude = end_Longitude;
    }


    public int getNo_Of_Calls() {
        return No_Of_Calls;
    }

    public void setNo_Of_Calls(int no_Of_Calls) {
        No_Of_Calls = no_Of_Calls;
    }


    public int getReturn_To_Base() {
        return Return_To_Base;
    }

    public void setReturn_To_Base(int return_To_Base) {
        Return_To_Base = return_To_Base;
    }





    public int getMin_No_Of_Calls() {
        return Min_No_Of_Calls;
    }

    public void setMin_No_Of_Calls(int min_No_Of_Calls) {
        Min_No_Of_Calls = min_No_Of_Calls;
    }

    public String getMore_Than_Work_Category_Name() {
        return More_Than_Work_Category_Name;
    }

    public void setMore_Than_Work_Category_Name(String more_Than_Work_Category_Name) {
        More_Than_Work_Category_Name = more_Than_Work_Category_Name;
    }

    public String getLess_Than_Work_Category_Name() {
        return Less_Than_Work_Category_Name;
    }

    public void setLess_Than_Work_Category_Name(String less_Than_Work_Category_Name) {
        Less_Than_Work_Category_Name = less_Than_Work_Category_Name;
    }

    public String getLeave_Policy() {
        return Leave_Policy;
    }

    public void setLeave_Policy(String leave_Policy) {
        Leave_Policy = leave_Policy;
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

    public void setCreated_DateTime(String created_DateTime) {
        Created_DateTime = created_DateTime;
    }

    /**
     * Unlike isSelected, this int marker has accessors, and any int value may be stored.
     */
    public int getIs_Checked() {
        return Is_Checked;
    }

    public void setIs_Checked(int is_Checked) {
        Is_Checked = is_Checked;
    }

    public String getDCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK() {
        return DCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK;
    }

    public void setDCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK(String DCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK) {
        this.DCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK = DCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK;
    }

    /**
     * Reads IsTPFrozenData only; Is_TP_Frozen is exposed through getIs_TP_Frozen.
     */
    public int getIsTPFrozenData() {
        return IsTPFrozenData;
    }

    public void setIsTPFrozenData(int isTPFrozenData) {
        IsTPFrozenData = isTPFrozenData;
    }

    /**
     * Declared among the methods, which Java allows. Its 0 initializer equals the default.
     */
    int Is_TP_Frozen =0;

    public int getIs_TP_Frozen() {
        return Is_TP_Frozen;
    }

    public void setIs_TP_Frozen(int is_TP_Frozen) {
        Is_TP_Frozen = is_TP_Frozen;
    }

    public String getSource_Of_Entry() {
        return Source_Of_Entry;
    }

    public void setSource_Of_Entry(String source_Of_Entry) {
        Source_Of_Entry = source_Of_Entry;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Like the other fields, this one is placed between accessors. Placement has no effect because
     * no field initializer depends on another.
     */
    private String Device_GUID;

    public String getDevice_GUID() {
        return Device_GUID;
    }

    public void setDevice_GUID(String device_GUID) {
        Device_GUID = device_GUID;
    }

    /**
     * Public int, so it can be set without setApp_Gradle_Build_Version.
     */
    public int App_Gradle_Build_Version;

    public int getApp_Gradle_Build_Version() {
        return App_Gradle_Build_Version;
    }

    public void setApp_Gradle_Build_Version(int app_Gradle_Build_Version) {
        App_Gradle_Build_Version = app_Gradle_Build_Version;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }


    public String getCampaign_Code() {
        return Campaign_Code;
    }

    public void setCampaign_Code(String campaign_Code) {
        Campaign_Code = campaign_Code;
    }

    public int getAttendance_Activity_Count() {
        return Attendance_Activity_Count;
    }

    public void setAttendance_Activity_Count(int attendance_Activity_Count) {
        Attendance_Activity_Count = attendance_Activity_Count;
    }

    public int getIsWorkCategoryModified() {
        return isWorkCategoryModified;
    }

    public void setIsWorkCategoryModified(int isWorkCategoryModified) {
        this.isWorkCategoryModified = isWorkCategoryModified;
    }

    public int getIsCPModified() {
        return isCPModified;
    }

    public void setIsCPModified(int isCPModified) {
        this.isCPModified = isCPModified;
    }

    public String getCP_Name() {
        return CP_Name;
    }

    public void setCP_Name(String CP_Name) {
        this.CP_Name = CP_Name;
    }

    public int getDoctors_Count() {
        return Doctors_Count;
    }

    public void setDoctors_Count(int doctors_Count) {
        Doctors_Count = doctors_Count;
    }

    public int getChemist_Count() {
        return Chemist_Count;
    }

    public void setChemist_Count(int chemist_Count) {
        Chemist_Count = chemist_Count;
    }

    public int getRCPA_Count() {
        return RCPA_Count;
    }

    public void setRCPA_Count(int RCPA_Count) {
        this.RCPA_Count = RCPA_Count;
    }

    public int getStockiest_Count() {
        return Stockiest_Count;
    }

    public void setStockiest_Count(int stockiest_Count) {
        Stockiest_Count = stockiest_Count;
    }

    public int getExpenses_Count() {
        return Expenses_Count;
    }

    public void setExpenses_Count(int expenses_Count) {
        Expenses_Count = expenses_Count;
    }

    public int getDCR_Id() {
        return DCR_Id;
    }

    public void setDCR_Id(int DCR_Id) {
        this.DCR_Id = DCR_Id;
    }


    public String getDCR_Code() {
        return DCR_Code;
    }
    public void setDCR_Code(String DCR_Code) {
        this.DCR_Code = DCR_Code;
    }

    public String getDCR_Actual_Date() {
        return DCR_Actual_Date;
    }

    public void setDCR_Actual_Date(String DCR_Actual_Date) {
        this.DCR_Actual_Date = DCR_Actual_Date;
    }

    public String getDCR_Entered_Date() {
        return DCR_Entered_Date;
    }

    public void setDCR_Entered_Date(String DCR_Entered_Date) {
        this.DCR_Entered_Date = DCR_Entered_Date;
    }

    /**
     * The getter is getDCR_Status but the setter is setDCRStatus. Property tools that pair
     * accessors by name see two different properties, so rename the pair together.
     */
    public int getDCR_Status() {
        return DCR_Status;
    }

    public void setDCRStatus(int DCR_Status) {
        this.DCR_Status = DCR_Status;
    }

    public int getFlag() {
        return Flag;
    }

    public void setFlag(int flag) {
        this.Flag = flag;
    }

    public String getPlace_Worked() {
        return Place_Worked;
    }

    public void setPlace_Worked(String place_Worked) {
        this.Place_Worked = place_Worked;
    }

    public int getCategory_Id() {
        return Category_Id;
    }

    public void setCategory_Id(int category_Id) {
        this.Category_Id = category_Id;
    }


    /**
     * Paired with setCategoryName rather than setCategory_Name, with the same pairing effect as
     * the DCR_Status accessors.
     */
    public String getCategory_Name() {
        return Category_Name;
    }

    public void setCategoryName(String categoryName) {
        this.Category_Name = categoryName;
    }


    public float getTravelled_KMS() {
        return Travelled_KMS;
    }

    public void setTravelled_KMS(float travelled_KMS) {
        this.Travelled_KMS = travelled_KMS;
    }

    public String getCP_Code() {
        return CP_Code;
    }
    public void setCP_Code(String CP_Code) {
        this.CP_Code = CP_Code;
    }

    /**
     * CP_Id is declared after this method, which Java allows. It is an int kept apart from the
     * CP_Code and CP_Name text fields.
     */
    public int getCP_Id() {
        return CP_Id;
    }

    public void setCP_Id(int CP_Id) {
        this.CP_Id = CP_Id;
    }

    private int CP_Id;
    public String getStart_Time() {
        return Start_Time;
    }

    public void setStart_Time(String start_Time) {
        this.Start_Time = start_Time;
    }

    public String getEnd_Time() {
        return End_Time;
    }

    public void setEnd_Time(String end_Time) {
        this.End_Time = end_Time;
    }

    public String getApproved_By() {
        return Approved_By;
    }

    public void setApproved_By(String approved_By) {
        this.Approved_By = approved_By;
    }

    /**
     * Written by setApprovedDate, whose name lacks the underscore form of this getter.
     */
    public String getApproved_Date() {
        return Approved_Date;
    }

    public void setApprovedDate(String Approved_Date) {
        this.Approved_Date = Approved_Date;
    }

    public String getUnapprove_Reason() {
        return Unapprove_Reason;
    }

    public void setUnapprove_Reason(String unapprove_Reason) {
        this.Unapprove_Reason = unapprove_Reason;
    }

    /**
     * Leave_Type_Id is written through setLeaveTypeId and Leave_Type_Code through
     * setLeaveTypeCode, so neither setter name matches its getter.
     */
    public int getLeave_Type_Id() {
        return Leave_Type_Id;
    }

    public void setLeaveTypeId(int Leave_Type_Id) {
        this.Leave_Type_Id = Leave_Type_Id;
    }

    public String getLeave_Type_Code() {
        return Leave_Type_Code;
    }

    public void setLeaveTypeCode(String Leave_Type_Code) {
        this.Leave_Type_Code = Leave_Type_Code;
    }
    /**
     * The getter is named get_Reason, with an underscore after get, while the setter is setReason.
     */
    public String get_Reason() {
        return Reason;
    }

    public void setReason(String Reason) {
        this.Reason = Reason;
    }

    public String getRegion_Code() {
        return Region_Code;
    }

    public void setRegion_Code(String Region_Code) {
        this.Region_Code = Region_Code;
    }
    public String getLattitude() {
        return Lattitude;
    }

    /**
     * Stores the argument and returns that same value, so a call can sit inside an expression. It
     * returns the value even when it is null.
     */
    public String setLattitude(String lattitude) {
        this.Lattitude = lattitude;
        return lattitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    /**
     * Returns its argument after storing it, like setLattitude.
     */
    public String setLongitude(String longitude) {
        this.Longitude = longitude;
        return longitude;
    }

    public float getActivity_Count() {
        return Activity_Count;
    }

    /**
     * Assigns the float directly, so any float is kept, including negative values and NaN.
     */
    public void setActivityCount(float activity_Count) {
        this.Activity_Count= activity_Count;
    }

    /**
     * leaveTypeName is camelCase and is written by setLeaveTypeName. It is stored apart from
     * Leave_Type_Code and Leave_Type_Id, so keeping them consistent is left to callers.
     */
    public void setLeaveTypeName(String leaveTypeName) {
        this.leaveTypeName = leaveTypeName;
    }

    public String getLeaveTypeName() {
        return leaveTypeName;
    }

    public String getDCR_General_Remarks() {
        return DCR_General_Remarks;
    }

    public void setDCR_General_Remarks(String DCR_General_Remarks) {
        this.DCR_General_Remarks = DCR_General_Remarks;
    }

    public int getDCR_Month() {
        return DCR_Month;
    }

    public void setDCR_Month(int DCR_Month) {
        this.DCR_Month = DCR_Month;
    }

    public int getDCR_Year() {
        return DCR_Year;
    }

    public void setDCR_Year(int DCR_Year) {
        this.DCR_Year = DCR_Year;
    }

    public String getEmployee_Name() {
        return Employee_Name;
    }

    public void setEmployee_Name(String Employee_Name) {
        this.Employee_Name = Employee_Name;
    }

    public String getUser_Type_Name() {
        return User_Type_Name;
    }

    public void setUser_Type_Name(String User_Type_Name) {
        this.User_Type_Name = User_Type_Name;
    }

    /**
     * Returns the package-private Count_Of_DCRId.
     */
    public int getCount_Of_DCR_Id() {
        return Count_Of_DCRId;
    }

    public void setCount_Of_DCR_Id(int count_Of_DCRId) {
        Count_Of_DCRId = count_Of_DCRId;
    }

    public String getUser_Code() {
        return User_Code;
    }

    public void setUser_Code(String User_Code) {
        this.User_Code = User_Code;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by every later
     * reader of this header.
     */
    public List<lstLeaveAttachmentData> getLstLeaveAttachmentData() {
        return lstLeaveAttachmentData;
    }

    /**
     * Keeps the caller's reference, with null allowed, so a list changed later by the caller
     * changes here too.
     */
    public void setLstLeaveAttachmentData(List<lstLeaveAttachmentData> lstLeaveAttachmentData) {
        this.lstLeaveAttachmentData = lstLeaveAttachmentData;
    }

    /**
     * A non-static inner class, so each instance holds a reference to a DCRHeader. It must be
     * created as header.new lstLeaveAttachmentData(), and serializing one also writes its
     * enclosing header.
     */
    public class lstLeaveAttachmentData implements Serializable {
        /**
         * Package-private fields of the attachment. The id starts at 0, and the URL and name start
         * null.
         */
        int Attachment_Id;
        String Attachment_Url;
        String Attachment_Name;


        public int getAttachment_Id() {
            return Attachment_Id;
        }

        public void setAttachment_Id(int Attachment_Id) {
            this.Attachment_Id = Attachment_Id;
        }

        public String getAttachment_Url() {
            return Attachment_Url;
        }

        public void setAttachment_Url(String Attachment_Url) {
            this.Attachment_Url = Attachment_Url;
        }

        public String getAttachment_Name() {
            return Attachment_Name;
        }

        public void setAttachment_Name(String Attachment_Name) {
            this.Attachment_Name = Attachment_Name;
        }

    }

}
