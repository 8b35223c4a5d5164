package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * Competitor Products record as the server sends it; Gson fills the fields by name.
 */
public class CompetitorProducts implements Serializable {
    private int Competitor_Code;
    private String Competitor_Name;
    private String Competitor_Product_Code;
    private String Competitor_Product_Name;
    private int Competitor_Status;
    private String DCR_Code;
    private int DCR_Id;
    private String DCR_Visit_Code;
    private String Doctor_Code;
    private String Effective_From;
    private String Effective_To;
    private String Own_Product_Code;
    private double Probability;
    private String Product_Code;
    private String Product_Name;
    private String Remarks;
    private String Sales_Product_Code;
    private int Value;
    private int Visit_Id;
    private boolean Selected;
    private int Competitor_Product_Id;
    private boolean IsSelected;
    private int QuantityGiven;

    public int getCompetitor_Code() {
        return Competitor_Code;
    }

    public void setCompetitor_Code(int competitor_Code) {
        this.Competitor_Code = competitor_Code;
    }

    public String getCompetitor_Name() {
        return Competitor_Name;
    }

    public void setCompetitor_Name(String competitor_Name) {
        this.Competitor_Name = competitor_Name;
    }

    public String getCompetitor_Product_Code() {
        return Competitor_Product_Code;
    }

    public void setCompetitor_Product_Code(String competitor_Product_Code) {
        this.Competitor_Product_Code = competitor_Product_Code;
    }

    public String getCompetitor_Product_Name() {
        return Competitor_Product_Name;
    }

    public void setCompetitor_Product_Name(String competitor_Product_Name) {
        this.Competitor_Product_Name = competitor_Product_Name;
    }

    public int getCompetitor_Status() {
        return Competitor_Status;
    }

    public void setCompetitor_Status(int competitor_Status) {
        this.Competitor_Status = competitor_Status;
    }

    public String getDCR_Code() {
        return DCR_Code;
    }

    public int getDCR_Id() {
        return DCR_Id;
    }

    public String getDCR_Visit_Code() {
        return DCR_Visit_Code;
    }

    public String getDoctor_Code() {
        return Doctor_Code;
    }

    public void setDoctor_Code(String doctor_Code) {
        this.Doctor_Code = doctor_Code;
    }

    public String getEffective_From() {
        return Effective_From;
    }

    public String getEffective_To() {
        return Effective_To;
    }

    public String getOwn_Product_Code() {
        return Own_Product_Code;
    }

    public double getProbability() {
        return Probability;
    }

    public void setProbability(double probability) {
        this.Probability = probability;
    }

    public String getProduct_Code() {
        return Product_Code;
    }

    public void setProduct_Code(String product_Code) {
        this.Product_Code = product_Code;
    }

    public String getProduct_Name() {
        return Product_Name;
    }

    public void setProduct_Name(String product_Name) {
        this.Product_Name = product_Name;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        this.Remarks = remarks;
    }

    public String getSales_Product_Code() {
        return Sales_Product_Code;
    }

    public void setSales_Product_Code(String sales_Product_Code) {
        this.Sales_Product_Code = sales_Product_Code;
    }

    public int getValue() {
        return Value;
    }

    public void setValue(int value) {
        this.Value = value;
    }

    public int getVisit_Id() {
        return Visit_Id;
    }

    public void setVisit_Id(int visit_Id) {
        this.Visit_Id = visit_Id;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setCompetitor_Product_Id(int competitor_Product_Id) {
        this.Competitor_Product_Id = competitor_Product_Id;
    }

    public void setIsSelected(boolean isSelected) {
        this.IsSelected = isSelected;
    }

    public void setQuantityGiven(int quantityGiven) {
        this.QuantityGiven = quantityGiven;
    }
}
