/*
 * Serializable holder for one product entry on a visit: a product code and name, a separate sales
 * product code and name, the ids and codes of the visit, user, region and date it belongs to, and
 * entry timestamps. Each accessor reads or writes one field directly with no validation, so unset
 * ints stay 0 and unset Strings stay null.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

public class DCRChemistDayDetailedProduct implements Serializable {

    /**
     * Package-visible fields, so classes in this package may change them without the setters.
     */
    String Product_Code;
    String Product_Name;
    int CV_Visit_Id;
    int Visit_Id;
    int HV_Visit_Id;
    /**
     * The sales product code and name are independent of Product_Code and Product_Name, so setting
     * one pair leaves the other untouched.
     */
    String Sales_Product_Code;
    String Sales_Product_Name;
    /**
     * DCR_Id (int) and DCR_Code (String) are held separately, and nothing here keeps them
     * referring to the same record.
     */
    int DCR_Id;
    /**
     * Public timestamp fields, so direct assignment and the setters below change the same storage.
     * The values stay raw strings with no parsing.
     */
    public String UTC_DateTime;
    public String Entered_TimeZone;
    public String Entered_OffSet;
    public String Created_DateTime;

    String DCR_Actual_Date;
    String CV_User_Code;
    String CV_Region_Code;
    String DCR_Code;
    String Chemist_Visit_Code;
    /**
     * This row's own id, separate from the visit ids above; it reads 0 until
     * setDetailed_Product_id is called.
     */
    int Detailed_Product_id;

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

    /**
     * Exposes HV_Visit_Id under the Hospital_Visit_Id name; there is no getHV_Visit_Id.
     */
    public int getHospital_Visit_Id() {
        return HV_Visit_Id;
    }

    public void setHospital_Visit_Id(int hospital_Visit_Id) {
        HV_Visit_Id = hospital_Visit_Id;
    }

    public int getVisit_Id() {
        return Visit_Id;
    }

    public void setVisit_Id(int visit_Id) {
        Visit_Id = visit_Id;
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

    public void setCreated_DateTime(String Created_DateTime) {
        this.Created_DateTime = Created_DateTime;
    }

    public String getDCR_Actual_Date() {
        return DCR_Actual_Date;
    }

    public void setDCR_Actual_Date(String DCR_Actual_Date) {
        this.DCR_Actual_Date = DCR_Actual_Date;
    }

    /**
     * CV_Visit_Id, Visit_Id and HV_Visit_Id are three separate ints, and each can be set on its
     * own.
     */
    public int getCV_Visit_Id() {
        return CV_Visit_Id;
    }

    public void setCV_Visit_Id(int CV_Visit_Id) {
        this.CV_Visit_Id = CV_Visit_Id;
    }

    public String getSales_Product_Code() {
        return Sales_Product_Code;
    }

    public void setSales_Product_Code(String sales_Product_Code) {
        Sales_Product_Code = sales_Product_Code;
    }

    public String getSales_Product_Name() {
        return Sales_Product_Name;
    }

    public void setSales_Product_Name(String sales_Product_Name) {
        Sales_Product_Name = sales_Product_Name;
    }

    public String getCV_User_Code() {
        return CV_User_Code;
    }

    public void setCV_User_Code(String CV_User_Code) {
        this.CV_User_Code = CV_User_Code;
    }

    public String getCV_Region_Code() {
        return CV_Region_Code;
    }

    public void setCV_Region_Code(String CV_Region_Code) {
        this.CV_Region_Code = CV_Region_Code;
    }

    public String getDCR_Code() {
        return DCR_Code;
    }

    public void setDCR_Code(String DCR_Code) {
        this.DCR_Code = DCR_Code;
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

    public int getDetailed_Product_id() {
        return Detailed_Product_id;
    }

    public void setDetailed_Product_id(int detailed_Product_id) {
        Detailed_Product_id = detailed_Product_id;
    }

}
