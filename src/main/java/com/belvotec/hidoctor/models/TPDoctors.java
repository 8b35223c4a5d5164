/*
 * Holds one customer record of a TP, keeping doctor, chemist and hospital details side by side as
 * mutable fields with get/set pairs. It also carries flag, select, customerNameHeader and
 * customerNameFirstChar, which callers set themselves; none of them is derived from the other
 * fields. The only accessor that does more than pass a value through is the hospital account
 * number getter, which turns a stored null into "" before returning it. Doctor, chemist and
 * customer fields are separate, so filling one group leaves the others null. The object is
 * Serializable, and its fields are written exactly as they stand.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's members and any member
 * change breaks reading previously serialized instances.
 */
public class TPDoctors implements Serializable {

    private String Region_Name;
    /**
     * Public, so callers may assign Category_Name directly as well as through setCategory_Name;
     * both reach the same field.
     */
    public String Category_Name;

    /**
     * Replaces a stored null with "" and keeps it, so reading has a side effect: after
     * setHospital_Account_Number(null), the first get returns "" and the field stays "" from then
     * on, including in any later serialization.
     */
    public String getHospital_Account_Number() {
        if (Hospital_Account_Number == null)
            Hospital_Account_Number = "";
        return Hospital_Account_Number;
    }

    /**
     * Unlike the hospital account getter, this returns null as stored; the "" initializer holds
     * only until setMobileno(null) is called.
     */
    public String getMobileno() {
        return Mobileno;
    }

    public void setMobileno(String mobileno) {
        Mobileno = mobileno;
    }

    public void setHospital_Account_Number(String hospital_Account_Number) {
        Hospital_Account_Number = hospital_Account_Number;
    }

    private String Hospital_Account_Number = "";

    public String getHospital_Name() {
        return Hospital_Name;
    }

    public void setHospital_Name(String hospital_Name) {
        Hospital_Name = hospital_Name;
    }

    private String Hospital_Name;

    /**
     * customerNameHeader and customerNameFirstChar are not computed from Customer_Name; whoever
     * fills the object must set them, and the header flag starts false.
     */
    public boolean getCustomerNameHeader() {
        return customerNameHeader;
    }

    public void setCustomerNameHeader(boolean customerNameHeader) {
        this.customerNameHeader = customerNameHeader;
    }

    private boolean customerNameHeader = false;

    public String getCustomerNameFirstChar() {
        return customerNameFirstChar;
    }

    public void setCustomerNameFirstChar(String customerNameFirstChar) {
        this.customerNameFirstChar = customerNameFirstChar;
    }

    private String customerNameFirstChar;

    // variables
    private int TP_Entry_Id, TP_Doctor_Id, TP_Id;
    /**
     * Doctor_Code and Customer_Code are distinct fields, and so are the three region codes;
     * nothing here copies one into another, so callers must fill whichever field they later read.
     */
    private String Doctor_Name, MDL, Doctor_Region_Name, Region_Code,
            Doctor_Code, Doctor_Region_Code, TP_Date;
    private String Customer_Code, Customer_Name, Speciality_Code,
            Category_Code, MDL_Number, Local_Area, Speciality_Name;

    private int TP_Chemist_Id;
    private String Chemist_Code, Chemist_Region_Code, Chemist_Name, Chemist_Region_Name;
    /**
     * flag and select are independent booleans that start false; no method here links one to the
     * other.
     */
    private boolean flag, select;
    private String Mobileno = "";

    // setters and getters

    public int getTP_Entry_Id() {
        return TP_Entry_Id;
    }

    public void setTP_Entry_Id(int tP_Entry_Id) {
        TP_Entry_Id = tP_Entry_Id;
    }

    public String getDoctor_Name() {
        return Doctor_Name;
    }

    public void setDoctor_Name(String doctor_Name) {
        Doctor_Name = doctor_Name;
    }

    public String getRegion_Code() {
        return Region_Code;
    }

    public void setRegion_Code(String region_Code) {
        Region_Code = region_Code;
    }

    public String getMDL() {
        return MDL;
    }

    public void setMDL(String mDL) {
        MDL = mDL;
    }

    public String getDoctor_Region_Name() {
        return Doctor_Region_Name;
    }

    public void setDoctor_Region_Name(String doctor_Region_Name) {
        Doctor_Region_Name = doctor_Region_Name;
    }

    public int getTP_Doctor_Id() {
        return TP_Doctor_Id;
    }

    public void setTP_Doctor_Id(int tP_Doctor_Id) {
        TP_Doctor_Id = tP_Doctor_Id;
    }

    public int getTP_Id() {
        return TP_Id;
    }

    public void setTP_Id(int tP_Id) {
        TP_Id = tP_Id;
    }

    public String getDoctor_Code() {
        return Doctor_Code;
    }

    public void setDoctor_Code(String doctor_Code) {
        Doctor_Code = doctor_Code;
    }

    public String getDoctor_Region_Code() {
        return Doctor_Region_Code;
    }

    public void setDoctor_Region_Code(String doctor_Region_Code) {
        Doctor_Region_Code = doctor_Region_Code;
    }

    public String getTP_Date() {
        return TP_Date;
    }

    public void setTP_Date(String tP_Date) {
        TP_Date = tP_Date;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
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

    public String getSpeciality_Code() {
        return Speciality_Code;
    }

    public void setSpeciality_Code(String speciality_Code) {
        Speciality_Code = speciality_Code;
    }

    public String getCategory_Code() {
        return Category_Code;
    }

    public void setCategory_Code(String category_Code) {
        Category_Code = category_Code;
    }

    public String getMDL_Number() {
        return MDL_Number;
    }

    public void setMDL_Number(String mDL_Number) {
        MDL_Number = mDL_Number;
    }

    public String getLocal_Area() {
        return Local_Area;
    }

    /**
     * setLocalArea and setLocal_Area both write Local_Area, so either name may be used and the
     * last call wins.
     */
    public void setLocalArea(String localArea) {
        Local_Area = localArea;
    }

    public String getRegion_Name() {
        return Region_Name;
    }

    public void setRegion_Name(String region_Name) {
        Region_Name = region_Name;
    }

    public String getSpeciality_Name() {
        return Speciality_Name;
    }

    public void setSpeciality_Name(String speciality_Name) {
        Speciality_Name = speciality_Name;
    }

    public String getCategory_Name() {
        return Category_Name;
    }

    public void setCategory_Name(String category_Name) {
        Category_Name = category_Name;
    }

    public int getTP_Chemist_Id() {
        return TP_Chemist_Id;
    }

    public void setTP_Chemist_Id(int tP_Chemist_Id) {
        TP_Chemist_Id = tP_Chemist_Id;
    }

    public String getChemist_Code() {
        return Chemist_Code;
    }

    /**
     * The parameter shares the field's name, so this. is needed; without it the assignment would
     * write the parameter back to itself and leave the field null.
     */
    public void setChemist_Code(String Chemist_Code) {
        this.Chemist_Code = Chemist_Code;
    }

    public String getChemist_Region_Code() {
        return Chemist_Region_Code;
    }

    public void setChemist_Region_Code(String Chemist_Region_Code) {
        this.Chemist_Region_Code = Chemist_Region_Code;
    }

    public String getChemist_Name() {
        return Chemist_Name;
    }

    public void setChemist_Name(String Chemist_Name) {
        this.Chemist_Name = Chemist_Name;
    }

    public void setLocal_Area(String local_Area) {
        Local_Area = local_Area;
    }


    public String getChemist_Region_Name() {
        return Chemist_Region_Name;
    }

    public void setChemist_Region_Name(String chemist_Region_Name) {
        Chemist_Region_Name = chemist_Region_Name;
    }
}
