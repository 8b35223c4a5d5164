/*
 * Serializable profile of an employee: user name, designation, HQ and HQ_Name, employee code,
 * joining date, three address lines, state, pincode, city, blood group, shirt size, photo URL,
 * phone, mobile and email. Every field is a String with a plain getter and setter, so no value is
 * parsed, formatted or checked here.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * Java serialization computes this class's version id from its members, so changing fields breaks
 * reading instances serialized before the change.
 */
public class EmployeeProfileModel implements Serializable {

    private String User_Name;
    private String Designation;
    private String HQ;
    private String HQ_Name;
    private String Employee_Code;
    /**
     * Kept as text in whatever form it arrives; comparing or sorting joining dates needs parsing
     * first.
     */
    private String Date_of_Joining;
    /**
     * Address1 to Address3 are independent lines; nothing joins them or treats an empty line
     * specially.
     */
    private String Address1;
    private String Address2;
    private String Address3;
    private String State;
    /**
     * A String, which keeps leading zeros that an integer would drop, so 012345 stays 012345.
     */
    private String Pincode;
    private String City;
    private String Blood_Group;
    private String Employee_Shirt_Size;
    /**
     * Only the URL text is stored; the photo itself is not fetched or cached by this class.
     */
    private String Employee_Photo_URL;
    /**
     * Phone and Mobile are separate free-text fields with no format enforced.
     */
    private String Phone;
    private String Mobile;
    private String Email;

    public String getUser_Name() {
        return User_Name;
    }

    public void setUser_Name(String user_Name) {
        User_Name = user_Name;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getHQ() {
        return HQ;
    }

    public void setHQ(String HQ) {
        this.HQ = HQ;
    }

    public String getHQ_Name() {
        return HQ_Name;
    }

    public void setHQ_Name(String HQ_Name) {
        this.HQ_Name = HQ_Name;
    }

    public String getEmployee_Code() {
        return Employee_Code;
    }

    public void setEmployee_Code(String employee_Code) {
        Employee_Code = employee_Code;
    }

    public String getDate_of_Joining() {
        return Date_of_Joining;
    }

    public void setDate_of_Joining(String date_of_Joining) {
        Date_of_Joining = date_of_Joining;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public String getAddress3() {
        return Address3;
    }

    public void setAddress3(String address3) {
        Address3 = address3;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getPincode() {
        return Pincode;
    }

    public void setPincode(String pincode) {
        Pincode = pincode;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getBlood_Group() {
        return Blood_Group;
    }

    public void setBlood_Group(String blood_Group) {
        Blood_Group = blood_Group;
    }

    public String getEmployee_Photo_URL() {
        return Employee_Photo_URL;
    }

    public void setEmployee_Photo_URL(String employee_Photo_URL) {
        Employee_Photo_URL = employee_Photo_URL;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getEmployee_Shirt_Size() {
        return Employee_Shirt_Size;
    }

    public void setEmployee_Shirt_Size(String employee_Shirt_Size) {
        Employee_Shirt_Size = employee_Shirt_Size;
    }
}
