/*
 * Holds the details of a doctor record for add and edit screens: identity, company, region,
 * category, specialty, registration, address, contact, key dates, and status and effective period.
 * Every field is public and also has a getter and setter. Code can therefore bypass the setters,
 * and nothing enforces consistency between fields.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

public class AddEditDoctorDetailsModel implements Serializable {
    /**
     * These fields are public, so any code can change them directly without going through the
     * setters below.
     */
    public String Customer_Code;
    public String Company_Code;
    public String Company_Name;
    public String Region_Code;
    public String Region_Name;

    /**
     * The latitude accessors read and write `Lat_data`. The longitude accessors read and write
     * `Long_data`. The accessor names differ from the field names.
     */
    public String getLattitude() {
        return Lat_data;
    }

    public void setLattitude(String lattitude) {
        this.Lat_data = lattitude;
    }

    public String getLongitude() {
        return Long_data;
    }

    public void setLongitude(String longitude) {
        this.Long_data = longitude;
    }

    /**
     * Coordinates are kept as Strings, so no numeric range check is applied. For example, "91" or
     * an empty string is stored as given.
     */
    public String Lat_data;
    public String Long_data;

    public String getCompany_Code() {
        return Company_Code;
    }

    public void setCompany_Code(String company_Code) {
        this.Company_Code = company_Code;
    }

    public String getRegion_Code() {
        return Region_Code;
    }

    public void setRegion_Code(String region_Code) {
        this.Region_Code = region_Code;
    }

    public String getCustomer_Code() {
        return Customer_Code;
    }

    public void setCustomer_Code(String customer_Code) {
        this.Customer_Code = customer_Code;
    }

    public String getCompany_Name() {
        return Company_Name;
    }

    public void setCompany_Name(String company_Name) {
        this.Company_Name = company_Name;
    }

    public String getCustomer_Name() {
        return Customer_Name;
    }

    public void setCustomer_Name(String customer_Name) {
        this.Customer_Name = customer_Name;
    }

    public String getRegion_Name() {
        return Region_Name;
    }

    public void setRegion_Name(String region_Name) {
        this.Region_Name = region_Name;
    }

    public String getUser_Name() {
        return User_Name;
    }

    public void setUser_Name(String user_Name) {
        this.User_Name = user_Name;
    }

    /**
     * Category and specialty each come as a code and a name in separate fields. Setting a code
     * does not update the matching name, so the caller must keep each pair in step.
     */
    public String getCategory_Code() {
        return Category_Code;
    }

    public void setCategory_Code(String category_Code) {
        this.Category_Code = category_Code;
    }

    public String getCategory_Name() {
        return Category_Name;
    }

    public void setCategory_Name(String category_Name) {
        this.Category_Name = category_Name;
    }

    public String getSpecialty_Code() {
        return Specialty_Code;
    }

    public void setSpecialty_Code(String specialty_Code) {
        this.Specialty_Code = specialty_Code;
    }

    public String getSpecialty_Name() {
        return Specialty_Name;
    }

    public void setSpecialty_Name(String specialty_Name) {
        this.Specialty_Name = specialty_Name;
    }

    public String getMDL_No() {
        return MDL_No;
    }

    public void setMDL_No(String MDL_No) {
        this.MDL_No = MDL_No;
    }

    public String getDoctor_Reg_no() {
        return Doctor_Reg_no;
    }

    public void setDoctor_Reg_no(String doctor_Reg_no) {
        this.Doctor_Reg_no = doctor_Reg_no;
    }

    public String getHospital_Name() {
        return Hospital_Name;
    }

    public void setHospital_Name(String hospital_Name) {
        this.Hospital_Name = hospital_Name;
    }

    public String getAddress_1() {
        return Address_1;
    }

    public void setAddress_1(String address_1) {
        this.Address_1 = address_1;
    }

    public String getAddress_2() {
        return Address_2;
    }

    public void setAddress_2(String address_2) {
        this.Address_2 = address_2;
    }

    public String getDoctor_Qualification() {
        return Doctor_Qualification;
    }

    public void setDoctor_Qualification(String doctor_Qualification) {
        this.Doctor_Qualification = doctor_Qualification;
    }

    public String getLocal_Area_Name() {
        return Local_Area_Name;
    }

    public void setLocal_Area_Name(String local_Area_Name) {
        this.Local_Area_Name = local_Area_Name;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        this.City = city;
    }

    /**
     * The pincode is a String, so leading zeros survive. A pincode held as a number would lose
     * them.
     */
    public String getPincode() {
        return Pincode;
    }

    public void setPincode(String pincode) {
        this.Pincode = pincode;
    }

    /**
     * Phone, mobile and fax numbers are plain Strings with no format or length check.
     */
    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.PhoneNo = phoneNo;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.MobileNo = mobileNo;
    }

    public String getFax() {
        return Fax;
    }

    public void setFax(String fax) {
        this.Fax = fax;
    }

    public String getEmail_Id() {
        return Email_Id;
    }

    public void setEmail_Id(String email_Id) {
        this.Email_Id = email_Id;
    }

    /**
     * `DOB` and `Anniversary_Date` are Strings with no parsing. An invalid date is stored
     * unchanged.
     */
    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getAnniversary_Date() {
        return Anniversary_Date;
    }

    public void setAnniversary_Date(String anniversary_Date) {
        this.Anniversary_Date = anniversary_Date;
    }

    public String getCustomer_Status() {
        return Customer_Status;
    }

    public void setCustomer_Status(String customer_Status) {
        this.Customer_Status = customer_Status;
    }

    /**
     * The effective period is two independent Strings. Nothing checks that `Effective_From` comes
     * before `Effective_To`.
     */
    public String getEffective_From() {
        return Effective_From;
    }

    public void setEffective_From(String effective_From) {
        this.Effective_From = effective_From;
    }

    public String getEffective_To() {
        return Effective_To;
    }

    public void setEffective_To(String effective_To) {
        this.Effective_To = effective_To;
    }

    /**
     * These public fields are declared after the accessors that use them, which Java allows. All
     * of them start out null.
     */
    public String Customer_Name;
    public String User_Name;
    public String Category_Code;
    public String Category_Name;
    public String Specialty_Code;
    public String Specialty_Name;
    public String MDL_No;
    public String Doctor_Reg_no;
    public String Hospital_Name;
    public String Address_1;
    public String Address_2;
    public String Doctor_Qualification;
    public String Local_Area_Name;
    public String City;
    public String Pincode;
    public String PhoneNo;
    public String MobileNo;
    public String Fax;
    public String Email_Id;
    public String DOB;
    public String Anniversary_Date;
    public String Customer_Status;
    public String Effective_From;
    public String Effective_To;
}
