/*
 * Carries one expense line of a DCR record: its ids and codes, amounts, mode, claim code, remarks
 * and a few status values, all private behind plain get/set pairs. Being Serializable, the whole
 * object can be passed or stored as one value. No serialVersionUID is declared, so changing the
 * field set stops previously serialized copies from being read.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

public class DCRExpense implements Serializable {

    private int DCR_Id;
    private String DCR_Code;
    private int DCR_Expense_Type_Id;
    private String DCR_Expense_Type_Code;
    /**
     * The amounts are boxed Doubles, so they start null and may be set to null. Unboxing a null
     * amount in arithmetic or a comparison throws NullPointerException, so check for null before
     * using it as a number.
     */
    private Double Expense_Amount;
    private String Expense_Mode;
    private String Expense_Claim_Code;
    private Double Eligibility_Amount;
    private int Expense_Group_Id;
    private String Remarks;
    private String Expense_Type_Name;
    /**
     * Flag is an int here and defaults to 0, unlike the String Flag on the attachment models.
     */
    private  int Flag;
    /**
     * isPrefill is a String and IsMandatory is an int, and neither is a boolean, so callers must
     * compare against the values they store rather than test true or false.
     */
    private String isPrefill;
    private int IsMandatory;

    public int getDCR_Id() {
        return DCR_Id;
    }

    public void setDCR_Id(int DCR_Id) {
        this.DCR_Id = DCR_Id;
    }

    public String getDCR_Code() {
        return DCR_Code;
    }

    public void setDCR_Code(String DCR_Code) {
        this.DCR_Code = DCR_Code;
    }

    public int getDCR_Expense_Type_Id() {
        return DCR_Expense_Type_Id;
    }

    public void setDCR_Expense_Type_Id(int DCR_Expense_Type_Id) {
        this.DCR_Expense_Type_Id = DCR_Expense_Type_Id;
    }

    public String getDCR_Expense_Type_Code() {
        return DCR_Expense_Type_Code;
    }

    public void setDCR_Expense_Type_Code(String DCR_Expense_Type_Code) {
        this.DCR_Expense_Type_Code = DCR_Expense_Type_Code;
    }

    public Double getExpense_Amount() {
        return Expense_Amount;
    }

    public void setExpense_Amount(Double Expense_Amount) {
        this.Expense_Amount = Expense_Amount;
    }

    public String getExpense_Mode() {
        return Expense_Mode;
    }

    public void setExpense_Mode(String Expense_Mode) {
        this.Expense_Mode = Expense_Mode;
    }

    public String getExpense_Claim_Code() {
        return Expense_Claim_Code;
    }

    public void setExpense_Claim_Code(String Expense_Claim_Code) {
        this.Expense_Claim_Code = Expense_Claim_Code;
    }

    public Double getEligibility_Amount() {
        return Eligibility_Amount;
    }

    public void setEligibility_Amount(Double Eligibility_Amount) {
        this.Eligibility_Amount = Eligibility_Amount;
    }

    public int getExpense_Group_Id() {
        return Expense_Group_Id;
    }

    public void setExpense_Group_Id(int Expense_Group_Id) {
        this.Expense_Group_Id = Expense_Group_Id;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public String getExpense_Type_Name() {
        return Expense_Type_Name;
    }

    public void setExpense_Type_Name(String Expense_Type_Name) {
        this.Expense_Type_Name = Expense_Type_Name;
    }

    public int getFlag() {
        return Flag;
    }

    public void setFlag(int flag) {
        Flag = flag;
    }

    public String getIsPrefill() {
        return isPrefill;
    }

    public void setIsPrefill(String isPrefill) {
        this.isPrefill = isPrefill;
    }

    public int getIsMandatory() { return IsMandatory; }
    public void setIsMandatory(int Is_Mandatory) { this.IsMandatory = Is_Mandatory; }
}
