/*
 * A Serializable value holder for one customer's visit frequency: codes and names for region,
 * customer, category and specialty, the norm and planned visit counts, a remark and dates, plus
 * two display fields for grouping rows under a first-letter header. All state is set through plain
 * getters and setters, with no checks or derived values.
 */
package com.belvotec.hidoctor;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class members. Adding, removing
 * or renaming a field changes it, and streams written before the change will then fail to
 * deserialize.
 */
public class TPFrequencyDetail implements Serializable {

    private String  Region_Code;
    private String  Customer_Code;
    private String  Customer_Name;
    private String  Category_Name;
    private String  Category_Code;
    private String  Specialty_Name;
    private String  Specialty_Code;
    private String  MDL_No;

    /**
     * These two counts are primitives, so an unset value reads as 0 rather than null.
     */
    private int Norms_Visit_Count;
    private int Planned_Visit_Count;
    private String  Remarks;
    private String Dates;
    /**
     * Package-private rather than private, so code in this package can set the flag without the
     * setter. It defaults to false.
     */
    boolean customerNameHeader;
    private String customerNameFirstChar;


    /**
     * Uses the get prefix, not is, for this boolean, so tools that follow bean naming may expect
     * isCustomerNameHeader.
     */
    public boolean getCustomerNameHeader() {
        return customerNameHeader;
    }

    public void setCustomerNameHeader(boolean customerNameHeader) {
        this.customerNameHeader = customerNameHeader;
    }

    /**
     * Returns null until set; nothing here derives it from Customer_Name.
     */
    public String getCustomerNameFirstChar() {
        return customerNameFirstChar;
    }

    public void setCustomerNameFirstChar(String customerNameFirstChar) {
        this.customerNameFirstChar = customerNameFirstChar;
    }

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


    public String getRegion_Code() {
        return Region_Code;
    }

    public void setRegion_Code(String region_Code) {
        Region_Code = region_Code;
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

    public String getCategory_Name() {
        return Category_Name;
    }

    public void setCategory_Name(String category_Name) {
        Category_Name = category_Name;
    }

    public String getCategory_Code() {
        return Category_Code;
    }

    public void setCategory_Code(String category_Code) {
        Category_Code = category_Code;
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

    public void setMDL_No(String MDL_No) {
        this.MDL_No = MDL_No;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getDates() {
        return Dates;
    }

    public void setDates(String dates) {
        Dates = dates;
    }
}
