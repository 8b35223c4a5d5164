package com.belvotec.hidoctor.API.model;

import java.io.Serializable;

/**
 * DCRLock Release record as the server sends it; Gson fills the fields by name.
 */
public class DCRLockRelease implements Serializable {
    private String Activity_Code;
    private String Activity_Flag;
    private String CP_name;
    private String Category;
    private String DCR_Actual_Date;
    private String Employee_Name;
    private int IsLeaveOnlyPrivEnabled;
    private String Lock_Type;
    private String Locked_Date;
    private String Region_Code;
    private String Released_By;
    private String Released_Date;
    private String Released_Reason;
    private String Request_Released_By;
    private int Status;
    private String TP_Date;
    private String Unapproval_Reason;
    private String Unapproved_by;
    private String User_Code;
    private String User_Name;
    private String User_Type_Name;
    private int ViewType;
    private int View_Type;
    private String Work_Area;
    private int IsAllowOnlyLeave;
    public boolean isSelected;

    public String getActivity_Code() {
        return Activity_Code;
    }

    public String getActivity_Flag() {
        return Activity_Flag;
    }

    public String getCP_name() {
        return CP_name;
    }

    public String getCategory() {
        return Category;
    }

    public String getDCR_Actual_Date() {
        return DCR_Actual_Date;
    }

    public void setDCR_Actual_Date(String dCR_Actual_Date) {
        this.DCR_Actual_Date = dCR_Actual_Date;
    }

    public String getEmployee_Name() {
        return Employee_Name;
    }

    public int getIsLeaveOnlyPrivEnabled() {
        return IsLeaveOnlyPrivEnabled;
    }

    public String getLock_Type() {
        return Lock_Type;
    }

    public void setLock_Type(String lock_Type) {
        this.Lock_Type = lock_Type;
    }

    public String getLocked_Date() {
        return Locked_Date;
    }

    public void setLocked_Date(String locked_Date) {
        this.Locked_Date = locked_Date;
    }

    public String getRegion_Code() {
        return Region_Code;
    }

    public String getReleased_By() {
        return Released_By;
    }

    public String getReleased_Date() {
        return Released_Date;
    }

    public String getReleased_Reason() {
        return Released_Reason;
    }

    public void setReleased_Reason(String released_Reason) {
        this.Released_Reason = released_Reason;
    }

    public String getRequest_Released_By() {
        return Request_Released_By;
    }

    public void setRequest_Released_By(String request_Released_By) {
        this.Request_Released_By = request_Released_By;
    }

    public int getStatus() {
        return Status;
    }

    public String getTP_Date() {
        return TP_Date;
    }

    public String getUnapproval_Reason() {
        return Unapproval_Reason;
    }

    public String getUnapproved_by() {
        return Unapproved_by;
    }

    public String getUser_Code() {
        return User_Code;
    }

    public void setUser_Code(String user_Code) {
        this.User_Code = user_Code;
    }

    public String getUser_Name() {
        return User_Name;
    }

    public String getUser_Type_Name() {
        return User_Type_Name;
    }

    public int getViewType() {
        return ViewType;
    }

    public int getView_Type() {
        return View_Type;
    }

    public void setView_Type(int view_Type) {
        this.View_Type = view_Type;
    }

    public String getWork_Area() {
        return Work_Area;
    }

    public void setIsAllowOnlyLeave(int isAllowOnlyLeave) {
        this.IsAllowOnlyLeave = isAllowOnlyLeave;
    }
}
