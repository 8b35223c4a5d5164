/*
 * Holds one doctor or customer entry under a CP code, with region, specialty, category, hospital,
 * contact and chemist details. It also carries client-side fields for selection and for a name
 * header. Most members are plain accessors, but the hospital account number getter turns a null
 * into an empty string.
 */
package com.belvotec.hidoctor.models;

public class CPDoctors {

    /**
     * All text fields start out null, except `Hospital_Account_Number`, which starts as an empty
     * string.
     */
    private String Customer_Code;

    private String Customer_Name;

    private String Local_Area;

    private String CP_Code;

    private String Doctor_Code;

    private String Region_Code;

    private String Region_Name;

    private String Speciality_Code;

    private String Speciality_Name;

    private String Category_Code;

    private String Category_Name;

    private String MDL_Number;

    /**
     * `CP_Id` is a numeric id, while `CP_Code` and `CP_Doctor_Id` are Strings. Each is set on its
     * own, and nothing keeps them consistent.
     */
    public int getCP_Id() {
        return CP_Id;
    }

    public void setCP_Id(int CP_Id) {
        this.CP_Id = CP_Id;
    }

    private int CP_Id;

    public String getCP_Doctor_Id() {
        return CP_Doctor_Id;
    }

    public void setCP_Doctor_Id(String CP_Doctor_Id) {
        this.CP_Doctor_Id = CP_Doctor_Id;
    }

    private String CP_Doctor_Id;

    /**
     * `flag` and `isAlreadySelected` are separate booleans, both false until set.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    private boolean flag;

    public boolean isAlreadySelected() {
        return isAlreadySelected;
    }

    public void setAlreadySelected(boolean alreadySelected) {
        isAlreadySelected = alreadySelected;
    }

    private boolean isAlreadySelected;

    public String getHospital_Name() {
        return Hospital_Name;
    }

    public void setHospital_Name(String Hospital_Name) {
        this.Hospital_Name = Hospital_Name;
    }

    private String Hospital_Name;

    public String getCustomer_Code() {
        return Customer_Code;
    }

    public void setCustomer_Code(String customer_Code) {
        this.Customer_Code = customer_Code;
    }

    public String getCustomer_Name() {
        return Customer_Name;
    }

    public void setCustomer_Name(String customer_Name) {
        this.Customer_Name = customer_Name;
    }

    public String getSpeciality_Code() {
        return Speciality_Code;
    }

    public void setSpeciality_Code(String speciality_Code) {
        this.Speciality_Code = speciality_Code;
    }

    public String getCategory_Code() {
        return Category_Code;
    }

    public void setCategory_Code(String category_Code) {
        this.Category_Code = category_Code;
    }

    public String getMDL_Number() {
        return MDL_Number;
    }

    public void setMDL_Number(String MDL_Number) {
        this.MDL_Number = MDL_Number;
    }

    public String getLocal_Area() {
        return Local_Area;
    }

    /**
     * This setter is named `setLocalArea`, not `setLocal_Area`, so code looking for an accessor
     * named after the field will not find a setter.
     */
    public void setLocalArea(String localArea) {
        this.Local_Area = localArea;
    }

    public String getRegion_Name() {
        return Region_Name;
    }

    public void setRegion_Name(String region_Name) {
        this.Region_Name = region_Name;
    }

    public String getSpeciality_Name() {
        return Speciality_Name;
    }

    public void setSpeciality_Name(String speciality_Name) {
        this.Speciality_Name = speciality_Name;
    }

    public String getCategory_Name() {
        return Category_Name;
    }

    public void setCategory_Name(String category_Name) {
        this.Category_Name = category_Name;
    }

    public boolean isFlag() {
        return flag;
    }

    public String getDoctor_Code() {
        return Doctor_Code;
    }

    public String getCP_Code() {
        return CP_Code;
    }

    public void setCP_Code(String CP_Code) {
        this.CP_Code = CP_Code;
    }


    /**
     * This setter is named `setDoctorCode`, unlike its getter `getDoctor_Code`.
     */
    public void setDoctorCode (String Doctor_Code){
        this.Doctor_Code = Doctor_Code;
    }


    public String getRegion_Code() {
        return Region_Code;
    }

    public void setRegion_Code(String Region_Code) {
        this.Region_Code = Region_Code;
    }

    /**
     * `customerNameHeader` and `customerNameFirstChar` are set independently. Nothing here derives
     * the first character from `Customer_Name`. The boolean's getter is `getCustomerNameHeader`,
     * not `isCustomerNameHeader`.
     */
    private boolean customerNameHeader;

    private String customerNameFirstChar;

    public boolean getCustomerNameHeader() {
        return customerNameHeader;
    }

    public void setCustomerNameHeader(boolean custNameHeader) {
        this.customerNameHeader = custNameHeader;
    }

    public String getCustomerNameFirstChar() {
        return customerNameFirstChar;
    }

    public void setCustomerNameFirstChar(String customerNameFirstChar) {
        this.customerNameFirstChar = customerNameFirstChar;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    private String mobileNum;

    /**
     * The getter writes back an empty string whenever the field is null. For example, after
     * `setHospital_Account_Number(null)`, the next call both returns "" and stores "", so callers
     * never receive null from it.
     */
    public String getHospital_Account_Number() {

        if (Hospital_Account_Number == null)
            Hospital_Account_Number = "";
        return Hospital_Account_Number;
    }

    public void setHospital_Account_Number(String hospital_Account_Number) {
        this.Hospital_Account_Number = hospital_Account_Number;
    }

    /**
     * The field starts as an empty string, so it reads as "" even before any setter call.
     */
    private String Hospital_Account_Number="";

    public String getChemist_Code() {
        return Chemist_Code;
    }

    public void setChemist_Code(String chemist_Code) {
        this.Chemist_Code = chemist_Code;
    }

    private String Chemist_Code;
}
