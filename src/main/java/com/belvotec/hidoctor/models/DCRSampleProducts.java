/*
 * Describes one sample product given on a visit and, through lists of its own type, the batches
 * behind it. A row carries product identity and type, quantities and stock, batch number,
 * effective and expiry dates as strings, min and max counts, visit and reminder ids, and
 * timestamps with time zone and offset. Four List<DCRSampleProducts> fields let one row nest batch
 * rows; each accessor reads or writes one field only.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;
import java.util.List;

/**
 * Default serialization of a row also writes every nested list and its elements, so each list's
 * concrete class must itself be serializable or writing fails with NotSerializableException.
 */
public class DCRSampleProducts implements Serializable {


    /**
     * samplllleid and several fields below are public, so they can be changed without passing
     * through any accessor.
     */
    public int samplllleid;
    private int HV_Visit_Id;
    private int DCR_Id;
    private String DCR_Code;
    private String Product_Code;
    /**
     * Fields with no modifier, like this one, are package-private: other classes in
     * com.belvotec.hidoctor.models can write them directly.
     */
    String Product_Type_Code;


    String Entity_Type;
    private String DCR_Visit_Code;
    private String Speciality_Code;
    private int DCR_Sample_Id;
    /**
     * Reminder_Id, HV_Visit_Id, CV_Visit_Id, Visit_Id and DCR_Id are separate ints that read 0
     * until set; which one identifies the visit depends on the caller, and nothing here keeps them
     * consistent.
     */
    int Reminder_Id;
    String CV_User_Code;
    int CV_Visit_Id;
    /**
     * Timestamps, time zone and offset are kept as caller-formatted strings; no parsing or
     * conversion happens in this class.
     */
    public String UTC_DateTime;
    /**
     * lstuserproductbatch is reached through getProducbatchlist and setProducbatchlist rather than
     * accessors named after it.
     */
    List<DCRSampleProducts> lstuserproductbatch;
    String CV_Region_Code;
    public String Batch_Status;

    public String getBatch_Status() {
        return Batch_Status;
    }

    public void setBatch_Status(String batch_Status) {
        Batch_Status = batch_Status;
    }

    /**
     * Returns the stored list reference, as each list getter here does, so changes made through it
     * alter this row.
     */
    public List<String> getLstSampleProduct() {
        return lstSampleProduct;
    }

    public void setLstSampleProduct(List<String> lstSampleProduct) {
        this.lstSampleProduct = lstSampleProduct;
    }

    public List<String> lstSampleProduct;

    public String getProduct_Type_Code() {
        return Product_Type_Code;
    }

    public void setProduct_Type_Code(String product_Type_Code) {
        Product_Type_Code = product_Type_Code;
    }

    public int getReminder_Id() {
        return Reminder_Id;
    }

    public void setReminder_Id(int reminder_Id) {
        Reminder_Id = reminder_Id;
    }

    public int getHV_Visit_Id() {
        return HV_Visit_Id;
    }

    public void setHV_Visit_Id(int hV_Visit_Id) {
        HV_Visit_Id = hV_Visit_Id;
    }

    public String getUTC_DateTime() {
        return UTC_DateTime;
    }

    public void setUTC_DateTime(String uTC_DateTime) {
        UTC_DateTime = uTC_DateTime;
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

    public String Entered_TimeZone;
    public String Entered_OffSet;

    public String Created_DateTime;
    /**
     * Batch_Quantity_Provided is separate from Quantity_Provided, as Batch_Current_Stock is from
     * Current_Stock; setting one of a pair leaves the other unchanged.
     */
    int Batch_Quantity_Provided;

    public int getBatch_Quantity_Provided() {
        return Batch_Quantity_Provided;
    }

    public void setBatch_Quantity_Provided(int batch_Quantity_Provided) {
        Batch_Quantity_Provided = batch_Quantity_Provided;
    }

    public List<DCRSampleProducts> getLstReminderCallSamplesbatch() {
        return lstReminderCallSamplesbatch;
    }

    public void setLstReminderCallSamplesbatch(List<DCRSampleProducts> lstReminderCallSamplesbatch) {
        this.lstReminderCallSamplesbatch = lstReminderCallSamplesbatch;
    }

    /**
     * A row can hold nested rows in all four batch lists at once; they are independent, so adding
     * a batch to one does not add it to the others.
     */
    List<DCRSampleProducts> lstReminderCallSamplesbatch;

    public List<DCRSampleProducts> getLstHospitalSampleProductBatch() {
        return lstHospitalSampleProductBatch;
    }

    public void setLstHospitalSampleProductBatch(List<DCRSampleProducts> lstHospitalSampleProductBatch) {
        this.lstHospitalSampleProductBatch = lstHospitalSampleProductBatch;
    }

    public List<DCRSampleProducts> getLstHospitalSampleStaging() {
        return lstHospitalSampleStaging;
    }

    public void setLstHospitalSampleStaging(List<DCRSampleProducts> lstHospitalSampleStaging) {
        this.lstHospitalSampleStaging = lstHospitalSampleStaging;
    }

    List<DCRSampleProducts> lstHospitalSampleProductBatch;
    List<DCRSampleProducts> lstHospitalSampleStaging;

    public int getBatch_Id() {
        return Batch_Id;
    }

    public void setBatch_Id(int batch_Id) {
        Batch_Id = batch_Id;
    }

    int Batch_Id;

    public String getEntity_Type() {
        return Entity_Type;
    }

    public void setEntity_Type(String entity_Type) {
        Entity_Type = entity_Type;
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

    String Batch_Number;
    /**
     * Batch dates and Expiry_Date are strings, so comparing them as text gives date order only
     * when every value shares one fixed-width, year-first format.
     */
    String Batch_Effective_To, Batch_Effective_From, Expiry_Date;

    public int getMin_Count() {
        return Min_Count;
    }

    public void setMin_Count(int min_Count) {
        Min_Count = min_Count;
    }

    public int getMax_Count() {
        return Max_Count;
    }

    public void setMax_Count(int max_Count) {
        Max_Count = max_Count;
    }

    public int getBatch_Current_Stock() {
        return Batch_Current_Stock;
    }

    public void setBatch_Current_Stock(int batch_Current_Stock) {
        Batch_Current_Stock = batch_Current_Stock;
    }

    /**
     * These counts are stored as given with no range check; keeping a quantity between Min_Count
     * and Max_Count, or within stock, is left to callers.
     */
    int Min_Count, Max_Count, Batch_Current_Stock;

    public List<DCRSampleProducts> getProducbatchlist() {
        return lstuserproductbatch;
    }

    public void setProducbatchlist(List<DCRSampleProducts> producbatchlist) {
        this.lstuserproductbatch = producbatchlist;
    }

    private String Product_Name;
    private int Quantity_Provided;


    private int Visit_Id;

    private int Current_Stock;
    private int Product_Id;
    private String Product_Type_Name;

    public String getProduct_Type_Name() {
        return Product_Type_Name;
    }

    public void setProduct_Type_Name(String product_Type_Name) {
        Product_Type_Name = product_Type_Name;
    }

    public int getCurrent_Stock() {
        return Current_Stock;
    }

    public void setCurrent_Stock(int current_Stock) {
        Current_Stock = current_Stock;
    }

    public String getProduct_Name() {
        return Product_Name;
    }

    public void setProduct_Name(String product_Name) {
        Product_Name = product_Name;
    }

    public String getDCR_Code() {
        return DCR_Code;
    }

    public void setDCR_Code(String dCR_Code) {
        DCR_Code = dCR_Code;
    }

    public String getDCR_Visit_Code() {
        return DCR_Visit_Code;
    }

    public void setDCR_Visit_Code(String dCR_Visit_Code) {
        DCR_Visit_Code = dCR_Visit_Code;
    }

    public int getDCR_Sample_Id() {
        return DCR_Sample_Id;
    }

    public void setDCR_Sample_Id(int dCR_Sample_Id) {
        DCR_Sample_Id = dCR_Sample_Id;
    }

    public int getVisit_Id() {
        return Visit_Id;
    }

    public void setVisit_Id(int visit_Id) {
        Visit_Id = visit_Id;
    }

    public int getDCR_Id() {
        return DCR_Id;
    }

    public void setDCR_Id(int dCR_Id) {
        DCR_Id = dCR_Id;
    }

    public int getProduct_Id() {
        return Product_Id;
    }

    public void setProduct_Id(int product_Id) {
        Product_Id = product_Id;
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

    public String getSpeciality_Code() {
        return Speciality_Code;
    }

    public void setSpeciality_Code(String speciality_Code) {
        Speciality_Code = speciality_Code;
    }

    public String getCV_User_Code() {
        return CV_User_Code;
    }

    public void setCV_User_Code(String cV_User_Code) {
        CV_User_Code = cV_User_Code;
    }

    public String getCV_Region_Code() {
        return CV_Region_Code;
    }

    public void setCV_Region_Code(String cV_Region_Code) {
        CV_Region_Code = cV_Region_Code;
    }

    public int getCV_Visit_Id() {
        return CV_Visit_Id;
    }

    public void setCV_Visit_Id(int cV_Visit_Id) {
        CV_Visit_Id = cV_Visit_Id;
    }
}
