package com.belvotec.hidoctor.models;

import java.io.Serializable;
import java.util.List;

/**
 * Sample Products record as the server sends it; Gson fills the fields by name.
 */
public class SampleProducts implements Serializable {
    private int Batch_Current_Stock;
    private String Batch_Effective_From;
    private String Batch_Effective_To;
    private String Batch_Number;
    private int Current_Stock;
    private String Division_Name;
    private String Doctor_Code;
    private String Doctor_Region_Code;
    private String Effective_From;
    private String Effective_To;
    private String Expiry_Date;
    private int Max_Count;
    private int Min_Count;
    private List<SampleProducts> ProductBatchList;
    private String Product_Code;
    private int Product_Id;
    private String Product_Name;
    private String Product_Type_Code;
    private String Product_Type_Name;
    private int Quantity_Provided;
    private int TP_Doctor_Id;
    private int TP_Entry_Id;
    private int TP_Id;
    private int ViewType;
    private boolean HeaderVisible;
    private int Batch_Id;
    private String DCR_Code;
    private int DCR_Id;
    private String DCR_Visit_Code;
    private String Entity_Type;
    private boolean Flag;
    private int Visit_Id;

    public int getBatch_Current_Stock() {
        return Batch_Current_Stock;
    }

    public void setBatch_Current_Stock(int batch_Current_Stock) {
        this.Batch_Current_Stock = batch_Current_Stock;
    }

    public String getBatch_Effective_From() {
        return Batch_Effective_From;
    }

    public String getBatch_Effective_To() {
        return Batch_Effective_To;
    }

    public String getBatch_Number() {
        return Batch_Number;
    }

    public void setBatch_Number(String batch_Number) {
        this.Batch_Number = batch_Number;
    }

    public int getCurrent_Stock() {
        return Current_Stock;
    }

    public void setCurrent_Stock(int current_Stock) {
        this.Current_Stock = current_Stock;
    }

    public String getDivision_Name() {
        return Division_Name;
    }

    public String getDoctor_Code() {
        return Doctor_Code;
    }

    public String getDoctor_Region_Code() {
        return Doctor_Region_Code;
    }

    public String getEffective_From() {
        return Effective_From;
    }

    public String getEffective_To() {
        return Effective_To;
    }

    public String getExpiry_Date() {
        return Expiry_Date;
    }

    public int getMax_Count() {
        return Max_Count;
    }

    public void setMax_Count(int max_Count) {
        this.Max_Count = max_Count;
    }

    public int getMin_Count() {
        return Min_Count;
    }

    public void setMin_Count(int min_Count) {
        this.Min_Count = min_Count;
    }

    public List<SampleProducts> getProductBatchList() {
        return ProductBatchList;
    }

    public String getProduct_Code() {
        return Product_Code;
    }

    public void setProduct_Code(String product_Code) {
        this.Product_Code = product_Code;
    }

    public int getProduct_Id() {
        return Product_Id;
    }

    public void setProduct_Id(int product_Id) {
        this.Product_Id = product_Id;
    }

    public String getProduct_Name() {
        return Product_Name;
    }

    public void setProduct_Name(String product_Name) {
        this.Product_Name = product_Name;
    }

    public String getProduct_Type_Code() {
        return Product_Type_Code;
    }

    public void setProduct_Type_Code(String product_Type_Code) {
        this.Product_Type_Code = product_Type_Code;
    }

    public String getProduct_Type_Name() {
        return Product_Type_Name;
    }

    public void setProduct_Type_Name(String product_Type_Name) {
        this.Product_Type_Name = product_Type_Name;
    }

    public int getQuantity_Provided() {
        return Quantity_Provided;
    }

    public void setQuantity_Provided(int quantity_Provided) {
        this.Quantity_Provided = quantity_Provided;
    }

    public int getTP_Doctor_Id() {
        return TP_Doctor_Id;
    }

    public int getTP_Entry_Id() {
        return TP_Entry_Id;
    }

    public int getTP_Id() {
        return TP_Id;
    }

    /** The TP doctor the sample is planned for, as TourPlannerRepository.tpDoctorsSampleBulkInsert stores it. */
    public void setTPDoctor(int tp_Id, int tp_Doctor_Id, int tp_Entry_Id, String doctor_Code, String doctor_Region_Code) {
        this.TP_Id = tp_Id;
        this.TP_Doctor_Id = tp_Doctor_Id;
        this.TP_Entry_Id = tp_Entry_Id;
        this.Doctor_Code = doctor_Code;
        this.Doctor_Region_Code = doctor_Region_Code;
    }

    public int getViewType() {
        return ViewType;
    }

    public boolean isHeaderVisible() {
        return HeaderVisible;
    }

    public void setBatch_Id(int batch_Id) {
        this.Batch_Id = batch_Id;
    }

    public void setDCR_Code(String dCR_Code) {
        this.DCR_Code = dCR_Code;
    }

    public void setDCR_Id(int dCR_Id) {
        this.DCR_Id = dCR_Id;
    }

    public void setDCR_Visit_Code(String dCR_Visit_Code) {
        this.DCR_Visit_Code = dCR_Visit_Code;
    }

    public void setEntity_Type(String entity_Type) {
        this.Entity_Type = entity_Type;
    }

    public void setFlag(boolean flag) {
        this.Flag = flag;
    }

    public void setVisit_Id(int visit_Id) {
        this.Visit_Id = visit_Id;
    }
}
