/*
 * Plain data holder for a mandatory-call entry of one category and division. It holds doctor,
 * chemist, stockist and hospital call counts, remarks and an effective date range. Getters and
 * setters pass values through unchanged, with no checks.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

public class MandatoryCall {

    /**
     * Codes, names and remarks start as null until set.
     */
    private String Category_Code;

    private String Category_Name;

    private String Remarks;

    private String Division_Code;

    private String Division_Name;

    /**
     * Call counts are primitive ints, so an unset count reads as 0 rather than null, and negative
     * values are not rejected.
     */
    private int Doctor_Call_Count;

    private int Chemist_Call_Count;

    private int Stockist_Call_Count;

    private int Hospital_Call_Count;

    /**
     * Effective dates are plain strings; no parsing or range check ties Effective_From to
     * Effective_To.
     */
    private String Effective_From;

    private String Effective_To;

    public String getCategory_Code() {
        return Category_Code;
    }
    public void setCategory_Code(String value) {
        this.Category_Code = value;
    }

    public String getCategory_Name() {
        return Category_Name;
    }
    public void setCategory_Name(String value) {
        this.Category_Name = value;
    }

    public String getRemarks() {
        return Remarks;
    }
    public void setRemarks(String value) {
        this.Remarks = value;
    }

    public String getDivision_Code() {
        return Division_Code;
    }
    public void setDivision_Code(String value) {
        this.Division_Code = value;
    }

    public String getDivision_Name() {
        return Division_Name;
    }
    public void setDivision_Name(String value) {
        this.Division_Name = value;
    }

    public int getDoctor_Call_Count() {
        return Doctor_Call_Count;
    }
    public void setDoctor_Call_Count(int value) {
        this.Doctor_Call_Count = value;
    }

    public int getChemist_Call_Count() {
        return Chemist_Call_Count;
    }
    public void setChemist_Call_Count(int value) {
        this.Chemist_Call_Count = value;
    }

    public int getStockist_Call_Count() {
        return Stockist_Call_Count;
    }
    public void setStockist_Call_Count(int value) {
        this.Stockist_Call_Count = value;
    }

    public int getHospital_Call_Count() {
        return Hospital_Call_Count;
    }
    public void setHospital_Call_Count(int value) {
        this.Hospital_Call_Count = value;
    }

    public String getEffective_From() {
        return Effective_From;
    }
    public void setEffective_From(String value) {
        this.Effective_From = value;
    }

    public String getEffective_To() {
        return Effective_To;
    }
    public void setEffective_To(String value) {
        this.Effective_To = value;
    }



}
