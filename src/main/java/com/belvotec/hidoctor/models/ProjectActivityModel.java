/*
 * Pairs a project with one of its activities for a company. It also carries a setting name with an
 * integer value, a status, a date string and an already-added marker. Each field is private or
 * package-private and is reached through a single getter and setter with no checks.
 */
package com.belvotec.hidoctor.models;

public class ProjectActivityModel {

    private String Company_Code;
    private String Activity_Code;
    private String Project_Code;
    private String Activity_Name;
    private String Project_Name;
    /**
     * Package-private like Setting_Value, Status and DCR_Actual_Date, so classes in the same
     * package can set it without the setter. It starts as false.
     */
    boolean isAlreadyAdded;
    private String Setting_Name;
    /**
     * Setting_Value and Status start at 0 and accept any int.
     */
    int Setting_Value;
    int Status;
    String DCR_Actual_Date;

    public String getDCR_Actual_Date() {
        return DCR_Actual_Date;
    }

    public void setDCR_Actual_Date(String DCR_Actual_Date) {
        this.DCR_Actual_Date = DCR_Actual_Date;
    }

    public String getSetting_Name() {
        return Setting_Name;
    }

    public void setSetting_Name(String setting_Name) {
        Setting_Name = setting_Name;
    }

    public int getSetting_Value() {
        return Setting_Value;
    }

    public void setSetting_Value(int setting_Value) {
        Setting_Value = setting_Value;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getCompany_Code() {
        return Company_Code;
    }

    public void setCompany_Code(String company_Code) {
        Company_Code = company_Code;
    }

    public String getActivity_Code() {
        return Activity_Code;
    }

    public void setActivity_Code(String activity_Code) {
        Activity_Code = activity_Code;
    }

    public String getProject_Code() {
        return Project_Code;
    }

    public void setProject_Code(String project_Code) {
        Project_Code = project_Code;
    }

    public String getActivity_Name() {
        return Activity_Name;
    }

    public void setActivity_Name(String activity_Name) {
        Activity_Name = activity_Name;
    }

    public String getProject_Name() {
        return Project_Name;
    }

    public void setProject_Name(String project_Name) {
        Project_Name = project_Name;
    }

    public boolean isAlreadyAdded() {
        return isAlreadyAdded;
    }

    public void setIsAlreadyAdded(boolean isAlreadyAdded) {
        this.isAlreadyAdded = isAlreadyAdded;
    }

}
