/*
 * Holds one sample or promotional item line of a daily chemist visit record as a plain
 * serializable bean. Identifiers tie it to a record and a visit, product and batch fields describe
 * the item, and Quantity_Provided, Min_Count and Max_Count carry its counts. Every accessor reads
 * or writes its field directly with no checks, so values reach readers exactly as set. Its list
 * field can hold further instances of the same class, so one object can carry a list of others of
 * its own type.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;
import java.util.List;

public class DCRChemistDaySamplePromotion implements Serializable {
    /**
     * These fields are package-private, so classes in this package can read and write these ints
     * without the accessors. An unset int stays 0, which readers cannot tell apart from a real
     * zero.
     */
    int Sample_Promotion_id, DCR_Id, CV_Visit_Id, Quantity_Provided, Min_Count, Max_Count;
    int Visit_Id;
    /**
     * Dates, batch data and Batch_Current_Stock are kept as String, so any comparison or
     * arithmetic on them needs parsing by the caller. Unset values are null.
     */
    String DCR_Actual_Date, Product_Code, Product_Name, CV_User_Code, CV_Region_Code, DCR_Code,
            Batch_Effective_To, Batch_Effective_From, Expiry_Date, Batch_Number, Batch_Current_Stock;
    private String Product_Type_Name,Product_Type_Code;

    /**
     * This list has the class's own type. For Java serialization of an instance to succeed, the
     * list implementation and every element in it must be serializable, and elements holding their
     * own lists are written recursively.
     */
    List<DCRChemistDaySamplePromotion> lstuserproductbatch;

    public String getProduct_Type_Name() {
        return Product_Type_Name;
    }

    public void setProduct_Type_Name(String product_Type_Name) {
        Product_Type_Name = product_Type_Name;
    }

    public String getProduct_Type_Code() {
        return Product_Type_Code;
    }

    public void setProduct_Type_Code(String product_Type_Code) {
        Product_Type_Code = product_Type_Code;
    }

    public int getVisit_Id() {
        return Visit_Id;
    }

    public void setVisit_Id(int visit_Id) {
        Visit_Id = visit_Id;
    }

    public String getBatch_Number() {
        return Batch_Number;
    }

    public void setBatch_Number(String batch_Number) {
        Batch_Number = batch_Number;
    }

    public String getBatch_Effective_To() {
        return Batch_Effective_To;
    }

    public void setBatch_Effective_To(String batch_Effective_To) {
        Batch_Effective_To = batch_Effective_To;
    }

    public String getBatch_Effective_From() {
        return Batch_Effective_From;
    }

    public void setBatch_Effective_From(String batch_Effective_From) {
        Batch_Effective_From = batch_Effective_From;
    }

    public String getExpiry_Date() {
        return Expiry_Date;
    }

    public void setExpiry_Date(String expiry_Date) {
        Expiry_Date = expiry_Date;
    }

    public int getMin_Count() {
        return Min_Count;
    }

    /**
     * No check ties Min_Count to Max_Count, so a minimum above the maximum is stored as given.
     */
    public void setMin_Count(int min_Count) {
        Min_Count = min_Count;
    }

    public int getMax_Count() {
        return Max_Count;
    }

    public void setMax_Count(int max_Count) {
        Max_Count = max_Count;
    }

    public String getBatch_Current_Stock() {
        return Batch_Current_Stock;
    }

    public void setBatch_Current_Stock(String batch_Current_Stock) {
        Batch_Current_Stock = batch_Current_Stock;
    }

    public List<DCRChemistDaySamplePromotion> getLstuserproductbatch() {
        return lstuserproductbatch;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list, or to the one
     * returned by the getter, show up in this object.
     */
    public void setLstuserproductbatch(List<DCRChemistDaySamplePromotion> lstuserproductbatch) {
        this.lstuserproductbatch = lstuserproductbatch;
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

    public int getQuantity_Provided() {
        return Quantity_Provided;
    }

    public void setQuantity_Provided(int quantity_Provided) {
        Quantity_Provided = quantity_Provided;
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

    public String getProduct_Name() {
        return Product_Name;
    }

    public void setProduct_Name(String product_Name) {
        Product_Name = product_Name;
    }

    public int getSample_Promotion_id() {
        return Sample_Promotion_id;
    }

    public void setSample_Promotion_id(int sample_Promotion_id) {
        Sample_Promotion_id = sample_Promotion_id;
    }
}
