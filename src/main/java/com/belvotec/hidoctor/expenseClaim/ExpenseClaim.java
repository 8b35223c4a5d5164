package com.belvotec.hidoctor.expenseClaim;

import java.io.Serializable;

/**
 * One expense claim entry: the claim period of a user (company, user, region, from and to dates)
 * and, per DCR date, the expense type with its amount, the DCR's status and flag, its remarks and
 * whether the day is a holiday or a week end.
 */
public class ExpenseClaim implements Serializable {

    private String Company_Code;
    private String User_Code;
    private String Region_Code;
    private String Date_From;
    private String Date_To;
    private String DCR_Actual_Date;
    private String DCR_Status;
    private String DCR_Flag;
    private String DCR_Expense_Remarks;
    private String Expense_Type_Name;
    private double Expense_Amount;
    private int IsHoliday;
    private int IsWeekEnd;

    public String getCompany_Code() {
        return Company_Code;
    }

    public void setCompany_Code(String company_Code) {
        Company_Code = company_Code;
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

    public String getDate_From() {
        return Date_From;
    }

    public void setDate_From(String date_From) {
        Date_From = date_From;
    }

    public String getDate_To() {
        return Date_To;
    }

    public void setDate_To(String date_To) {
        Date_To = date_To;
    }

    public String getDCR_Actual_Date() {
        return DCR_Actual_Date;
    }

    public void setDCR_Actual_Date(String DCR_Actual_Date) {
        this.DCR_Actual_Date = DCR_Actual_Date;
    }

    public String getDCR_Status() {
        return DCR_Status;
    }

    public void setDCR_Status(String DCR_Status) {
        this.DCR_Status = DCR_Status;
    }

    public String getDCR_Flag() {
        return DCR_Flag;
    }

    public void setDCR_Flag(String DCR_Flag) {
        this.DCR_Flag = DCR_Flag;
    }

    public String getDCR_Expense_Remarks() {
        return DCR_Expense_Remarks;
    }

    public void setDCR_Expense_Remarks(String DCR_Expense_Remarks) {
        this.DCR_Expense_Remarks = DCR_Expense_Remarks;
    }

    public String getExpense_Type_Name() {
        return Expense_Type_Name;
    }

    public void setExpense_Type_Name(String expense_Type_Name) {
        Expense_Type_Name = expense_Type_Name;
    }

    public double getExpense_Amount() {
        return Expense_Amount;
    }

    public void setExpense_Amount(double expense_Amount) {
        Expense_Amount = expense_Amount;
    }

    public int getIsHoliday() {
        return IsHoliday;
    }

    public void setIsHoliday(int isHoliday) {
        IsHoliday = isHoliday;
    }

    public int getIsWeekEnd() {
        return IsWeekEnd;
    }

    public void setIsWeekEnd(int isWeekEnd) {
        IsWeekEnd = isWeekEnd;
    }
}
