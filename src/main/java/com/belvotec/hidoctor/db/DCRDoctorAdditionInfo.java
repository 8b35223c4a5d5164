/*
 * Mutable holder for one additional-info key entry (key id, name, type and value) attached to a
 * customer's DCR visit, together with DCR, visit, division, region and entity fields. It has no
 * logic beyond getters and setters, and it validates nothing.
 */
package com.belvotec.hidoctor.db;

public class DCRDoctorAdditionInfo {
    /**
     * Dates are held as plain strings with no format check; DCR_Actual_Date and DCR_Date are
     * separate values that are set independently.
     */
    private String DCR_Actual_Date;
    /**
     * Entity_Id is a boxed Integer, so it stays null until set and its setter accepts null, unlike
     * the int id fields below.
     */
    private Integer Entity_Id;
    private String Additional_Info_Key_Value;
    /**
     * Stored as int but exposed through Integer getters and setters, so an unset field reads back
     * as 0, and because the getters box the value they never return null.
     */
    private int DCR_Id;
    private int Visit_Id;
    private String DCR_Code;
    private String DCR_Visit_Code;
    private String Customer_Code;
    /**
     * The key id is numeric while Additional_Info_Key_Type and Additional_Info_Key_Name are
     * strings, and nothing here ties the three together.
     */
    private int Additional_Info_Key_Id;
    private String Additional_Info_Key_Type;
    private String DCR_Date;
    private String Division_Code;
    private String Additional_Info_Key_Name;
    private String Entity_Type;
    private String Region_Code;

    public String getDCR_Actual_Date() {
        return DCR_Actual_Date;
    }

    public void setDCR_Actual_Date(String DCR_Actual_Date) {
        this.DCR_Actual_Date = DCR_Actual_Date;
    }

    public Integer getEntity_Id() {
        return Entity_Id;
    }

    public void setEntity_Id(Integer entity_Id) {
        Entity_Id = entity_Id;
    }

    public String getAdditional_Info_Key_Value() {
        return Additional_Info_Key_Value;
    }

    public void setAdditional_Info_Key_Value(String additional_Info_Key_Value) {
        Additional_Info_Key_Value = additional_Info_Key_Value;
    }

    public Integer getDCR_Id() {
        return DCR_Id;
    }

    /**
     * Passing null throws NullPointerException when the Integer is unboxed into the int field;
     * setVisit_Id and setAdditional_Info_Key_Id behave the same way.
     */
    public void setDCR_Id(Integer DCR_Id) {
        this.DCR_Id = DCR_Id;
    }

    public Integer getVisit_Id() {
        return Visit_Id;
    }

    public void setVisit_Id(Integer visit_Id) {
        Visit_Id = visit_Id;
    }

    public String getDCR_Code() {
        return DCR_Code;
    }

    public void setDCR_Code(String DCR_Code) {
        this.DCR_Code = DCR_Code;
    }

    public String getDCR_Visit_Code() {
        return DCR_Visit_Code;
    }

    public void setDCR_Visit_Code(String DCR_Visit_Code) {
        this.DCR_Visit_Code = DCR_Visit_Code;
    }

    public String getCustomer_Code() {
        return Customer_Code;
    }

    public void setCustomer_Code(String customer_Code) {
        Customer_Code = customer_Code;
    }

    public String getDCR_Date() {
        return DCR_Date;
    }

    public void setDCR_Date(String DCR_Date) {
        this.DCR_Date = DCR_Date;
    }

    public String getDivision_Code() {
        return Division_Code;
    }

    public void setDivision_Code(String division_Code) {
        Division_Code = division_Code;
    }

    public String getAdditional_Info_Key_Name() {
        return Additional_Info_Key_Name;
    }

    public void setAdditional_Info_Key_Name(String additional_Info_Key_Name) {
        Additional_Info_Key_Name = additional_Info_Key_Name;
    }


    public Integer getAdditional_Info_Key_Id() {
        return Additional_Info_Key_Id;
    }

    public void setAdditional_Info_Key_Id(Integer Additional_Info_Key_Id) {
        this.Additional_Info_Key_Id = Additional_Info_Key_Id;
    }

    public String getAdditional_Info_Key_Type() {
        return Additional_Info_Key_Type;
    }

    public void setAdditional_Info_Key_Type(String additional_Info_Key_Type) {
        Additional_Info_Key_Type = additional_Info_Key_Type;
    }

    public String getEntity_Type() {
        return Entity_Type;
    }

    public void setEntity_Type(String entity_Type) {
        Entity_Type = entity_Type;
    }

    public String getRegion_Code() {
        return Region_Code;
    }

    public void setRegion_Code(String region_Code) {
        Region_Code = region_Code;
    }


}
