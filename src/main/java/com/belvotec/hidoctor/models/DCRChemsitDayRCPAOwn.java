/*
 * Holds one RCPA own-product row recorded at a chemist visit: the product, quantity, the customer
 * it concerns, a remark selection and time-entry details, plus a list of
 * DCRChemistDayRCPACompetitor entries tied to it. Accessors read and write single fields without
 * checks. toString returns the remark name, so the object shows as that text wherever it is
 * rendered as a string. Five timestamp and region fields are also public, so they can be set
 * either directly or through their setters with the same effect.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialized form depends on the exact field list. The
 * competitor list and its elements must also be serializable for an instance to serialize.
 */
public class DCRChemsitDayRCPAOwn implements Serializable {

    /**
     * Unset ints read 0, including Qty, so a zero quantity and an unset one look the same.
     */
    int RCPA_Own_id, Chemist_RCPA_OWN_Product_Id, DCR_Id, Qty,CV_Visit_Id;
    /**
     * Remarks_Id is a String, not an int, and is reached through getRemarksId and setRemarksId
     * rather than through accessors named after the field.
     */
    String DCR_Actual_Date, Product_Code,Product_Name,DCR_Code, Customer_Code, Customer_Name, Customer_Speciality_Name, Customer_Category_Name,
            Chemist_Code, Customer_MDLNumber, Competitor_Product_Name, Chemist_Visit_Code,Product_Remarks,Remarks_Id,Remarks_Name;


    List<DCRChemistDayRCPACompetitor> dcrChemistDayRCPACompetitors;
    /**
     * Can be set directly or through setUTC_DateTime, since both write the same field. Time values
     * stay text, with no parsing or zone conversion here.
     */
    public String UTC_DateTime;
    public String Entered_TimeZone;
    public String Entered_OffSet;
    public String Created_DateTime;
    public String Customer_RegionCode;
    /**
     * RxNumber and Default_Value are ints that default to 0. Default_Value is read and written
     * through getDefaultValue and setDefaultValue.
     */
    int RxNumber,Default_Value;

    public String getChemist_Code() {
        return Chemist_Code;
    }

    public void setChemist_Code(String chemist_Code) {
        Chemist_Code = chemist_Code;
    }

    public int getRxNumber() {
        return RxNumber;
    }

    public void setRxNumber(int rxNumber) {
        RxNumber = rxNumber;
    }

    public String getCustomer_RegionCode() {
        return Customer_RegionCode;
    }

    public void setCustomer_RegionCode(String customer_RegionCode) {
        Customer_RegionCode = customer_RegionCode;
    }

    public String getProduct_Remarks() {
        return Product_Remarks;
    }

    public void setProduct_Remarks(String product_Remarks) {
        Product_Remarks = product_Remarks;
    }

    public String getRemarksId() {
        return Remarks_Id;
    }

    public void setRemarksId(String remarks_Id) {
        Remarks_Id = remarks_Id;
    }

    public String getRemarksName() {
        return Remarks_Name;
    }

    public void setRemarksName(String remarks_Name) {
        Remarks_Name = remarks_Name;
    }

    public int getDefaultValue() {
        return Default_Value;
    }

    public void setDefaultValue(int default_Value) {
        Default_Value = default_Value;
    }
    /**
     * Returns Remarks_Name, so the text form is null until setRemarksName runs. String
     * concatenation then shows the word null, and code that calls a method on the result gets a
     * NullPointerException.
     */
    @Override
    public String toString(){
        return Remarks_Name;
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

    public String getCompetitor_Product_Name() {
        return Competitor_Product_Name;
    }

    public void setCompetitor_Product_Name(String competitor_Product_Name) {
        this.Competitor_Product_Name = competitor_Product_Name;
    }

    public List<DCRChemistDayRCPACompetitor> getDcrChemistDayRCPACompetitors() {
        return dcrChemistDayRCPACompetitors;
    }

    /**
     * Keeps the caller's list reference without copying, so edits to that list after this call are
     * seen through getDcrChemistDayRCPACompetitors.
     */
    public void setDcrChemistDayRCPACompetitors
            (List<DCRChemistDayRCPACompetitor> dcrChemistDayRCPACompetitors) {
        this.dcrChemistDayRCPACompetitors = dcrChemistDayRCPACompetitors;
    }

    public String getDCR_Actual_Date() {
        return DCR_Actual_Date;
    }

    public void setDCR_Actual_Date(String DCR_Actual_Date) {
        this.DCR_Actual_Date = DCR_Actual_Date;
    }

    public int getCV_Visit_Id() {
        return CV_Visit_Id;
    }

    public void setCV_Visit_Id(int CV_Visit_Id) {
        this.CV_Visit_Id = CV_Visit_Id;
    }

    public String getProduct_Code() {
        return Product_Code;
    }

    public void setProduct_Code(String product_Code) {
        Product_Code = product_Code;
    }

    public String getProduct_Name() {
        return Product_Name;
    }

    public void setProduct_Name(String product_Name) {
        Product_Name = product_Name;
    }

    public int getQty() {
        return Qty;
    }

    /**
     * Qty is not checked, so negative quantities are stored as given.
     */
    public void setQty(int qty) {
        Qty = qty;
    }

    public String getDCR_Code() {
        return DCR_Code;
    }

    public void setDCR_Code(String DCR_Code) {
        this.DCR_Code = DCR_Code;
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

    public String getCustomer_Speciality_Name() {
        return Customer_Speciality_Name;
    }

    public void setCustomer_Speciality_Name(String customer_Speciality_Name) {
        Customer_Speciality_Name = customer_Speciality_Name;
    }

    public String getCustomer_Category_Name() {
        return Customer_Category_Name;
    }

    public void setCustomer_Category_Name(String customer_Category_Name) {
        Customer_Category_Name = customer_Category_Name;
    }

    public String getCustomer_MDLNumber() {
        return Customer_MDLNumber;
    }

    public void setCustomer_MDLNumber(String customer_MDLNumber) {
        Customer_MDLNumber = customer_MDLNumber;
    }

    public int getChemist_RCPA_OWN_Product_Id() {
        return Chemist_RCPA_OWN_Product_Id;
    }

    public void setChemist_RCPA_OWN_Product_Id(int chemist_RCPA_OWN_Product_Id) {
        this.Chemist_RCPA_OWN_Product_Id = chemist_RCPA_OWN_Product_Id;
    }

    public int getDCR_Id() {
        return DCR_Id;
    }

    public void setDCR_Id(int DCR_Id) {
        this.DCR_Id = DCR_Id;
    }

    public String getChemist_Visit_Code() {
        return Chemist_Visit_Code;
    }

    public void setChemist_Visit_Code(String chemist_Visit_Code) {
        Chemist_Visit_Code = chemist_Visit_Code;
    }

    public int getRCPA_Own_id() {
        return RCPA_Own_id;
    }

    public void setRCPA_Own_id(int RCPA_Own_id) {
        this.RCPA_Own_id = RCPA_Own_id;
    }
}
