package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * Detailed Products record as the server sends it; Gson fills the fields by name.
 */
public class DetailedProducts implements Serializable {
    private String BusinessPotential;
    private String BusinessStatusName;
    private int Business_Status_ID;
    private String Business_Status_Remarks;
    private String Detail_Product_Id;
    private int E_Detailed_Product;
    private String Effective_From;
    private String Effective_To;
    private String HeaderLabel;
    private String Potential_Quantity;
    private int Practice_mode_ID;
    private String Practice_mode_name;
    private String Price_Group_Code;
    private String Product_Code;
    private String Product_Group_Code;
    private String Product_Group_Name;
    private String Product_Name;
    private int Product_Priority_No;
    private String Product_Type_Name;
    private String Region_Code;
    private String Support_Quantity;
    private double Unit_Rate;
    private boolean AlreadyAdded;
    private boolean DpmAvailable;
    private boolean Selected;
    private boolean IsAlreadyAdded;
    private boolean IsSelected;
    private String MC_Code;
    private String Ref_Type;

    public String getBusinessPotential() {
        return BusinessPotential;
    }

    public void setBusinessPotential(String businessPotential) {
        this.BusinessPotential = businessPotential;
    }

    public String getBusinessStatusName() {
        return BusinessStatusName;
    }

    public void setBusinessStatusName(String businessStatusName) {
        this.BusinessStatusName = businessStatusName;
    }

    public int getBusiness_Status_ID() {
        return Business_Status_ID;
    }

    public void setBusiness_Status_ID(int business_Status_ID) {
        this.Business_Status_ID = business_Status_ID;
    }

    public String getBusiness_Status_Remarks() {
        return Business_Status_Remarks;
    }

    public void setBusiness_Status_Remarks(String business_Status_Remarks) {
        this.Business_Status_Remarks = business_Status_Remarks;
    }

    public String getDetail_Product_Id() {
        return Detail_Product_Id;
    }

    public int getE_Detailed_Product() {
        return E_Detailed_Product;
    }

    public String getEffective_From() {
        return Effective_From;
    }

    public String getEffective_To() {
        return Effective_To;
    }

    public String getHeaderLabel() {
        return HeaderLabel;
    }

    public void setHeaderLabel(String headerLabel) {
        this.HeaderLabel = headerLabel;
    }

    public String getPotential_Quantity() {
        return Potential_Quantity;
    }

    public void setPotential_Quantity(String potential_Quantity) {
        this.Potential_Quantity = potential_Quantity;
    }

    public int getPractice_mode_ID() {
        return Practice_mode_ID;
    }

    public void setPractice_mode_ID(int practice_mode_ID) {
        this.Practice_mode_ID = practice_mode_ID;
    }

    public String getPractice_mode_name() {
        return Practice_mode_name;
    }

    public void setPractice_mode_name(String practice_mode_name) {
        this.Practice_mode_name = practice_mode_name;
    }

    public String getPrice_Group_Code() {
        return Price_Group_Code;
    }

    public String getProduct_Code() {
        return Product_Code;
    }

    public void setProduct_Code(String product_Code) {
        this.Product_Code = product_Code;
    }

    public String getProduct_Group_Code() {
        return Product_Group_Code;
    }

    public String getProduct_Group_Name() {
        return Product_Group_Name;
    }

    public String getProduct_Name() {
        return Product_Name;
    }

    public void setProduct_Name(String product_Name) {
        this.Product_Name = product_Name;
    }

    public int getProduct_Priority_No() {
        return Product_Priority_No;
    }

    public void setProduct_Priority_No(int product_Priority_No) {
        this.Product_Priority_No = product_Priority_No;
    }

    public String getProduct_Type_Name() {
        return Product_Type_Name;
    }

    public String getRegion_Code() {
        return Region_Code;
    }

    public String getSupport_Quantity() {
        return Support_Quantity;
    }

    public void setSupport_Quantity(String support_Quantity) {
        this.Support_Quantity = support_Quantity;
    }

    public double getUnit_Rate() {
        return Unit_Rate;
    }

    public void setUnit_Rate(double unit_Rate) {
        this.Unit_Rate = unit_Rate;
    }

    public boolean isAlreadyAdded() {
        return AlreadyAdded;
    }

    public boolean isDpmAvailable() {
        return DpmAvailable;
    }

    public void setDpmAvailable(boolean dpmAvailable) {
        this.DpmAvailable = dpmAvailable;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        this.Selected = selected;
    }

    public void setIsAlreadyAdded(boolean isAlreadyAdded) {
        this.AlreadyAdded = isAlreadyAdded;
    }

    public void setIsSelected(boolean isSelected) {
        this.Selected = isSelected;
    }

    public void setMC_Code(String mC_Code) {
        this.MC_Code = mC_Code;
    }

    public void setRef_Type(String ref_Type) {
        this.Ref_Type = ref_Type;
    }
}
