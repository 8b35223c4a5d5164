package com.belvotec.hidoctor.API.model;

import java.io.Serializable;

/**
 * Doctor Location Address List Detail record as the server sends it; Gson fills the fields by name.
 */
public class DoctorLocationAddressListDetailModel implements Serializable {
    private String Address1;
    private String Address2;
    private String City;
    private String Customer_Code;
    private String Email_Id;
    private String Hospital_Account_Number;
    private String Hospital_Address1;
    private String Hospital_Address2;
    private String Hospital_City;
    private String Hospital_Classification;
    private String Hospital_Latitude;
    private String Hospital_Local_Area;
    private String Hospital_Longitude;
    private String Hospital_Name;
    private String Hospital_Pincode;
    private String Hospital_State;
    private String Latitude;
    private String Local_Area;
    private String Longitude;
    private String Phone_Number;
    private String Pin_Code;
    private String Region_Code;
    private String State;
    private int Address_Id;
    private String Is_From_Mark_Doctor_Location;
    private String Location_Mode;
    private boolean Selected;
    private String Updated_By;
    private String Updated_DateTime;

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        this.Address1 = address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        this.Address2 = address2;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        this.City = city;
    }

    public String getCustomer_Code() {
        return Customer_Code;
    }

    public void setCustomer_Code(String customer_Code) {
        this.Customer_Code = customer_Code;
    }

    public String getEmail_Id() {
        return Email_Id;
    }

    public void setEmail_Id(String email_Id) {
        this.Email_Id = email_Id;
    }

    public String getHospital_Account_Number() {
        return Hospital_Account_Number;
    }

    public void setHospital_Account_Number(String hospital_Account_Number) {
        this.Hospital_Account_Number = hospital_Account_Number;
    }

    public String getHospital_Address1() {
        return Hospital_Address1;
    }

    public void setHospital_Address1(String hospital_Address1) {
        this.Hospital_Address1 = hospital_Address1;
    }

    public String getHospital_Address2() {
        return Hospital_Address2;
    }

    public void setHospital_Address2(String hospital_Address2) {
        this.Hospital_Address2 = hospital_Address2;
    }

    public String getHospital_City() {
        return Hospital_City;
    }

    public void setHospital_City(String hospital_City) {
        this.Hospital_City = hospital_City;
    }

    public String getHospital_Classification() {
        return Hospital_Classification;
    }

    public void setHospital_Classification(String hospital_Classification) {
        this.Hospital_Classification = hospital_Classification;
    }

    public String getHospital_Latitude() {
        return Hospital_Latitude;
    }

    public void setHospital_Latitude(String hospital_Latitude) {
        this.Hospital_Latitude = hospital_Latitude;
    }

    public String getHospital_Local_Area() {
        return Hospital_Local_Area;
    }

    public void setHospital_Local_Area(String hospital_Local_Area) {
        this.Hospital_Local_Area = hospital_Local_Area;
    }

    public String getHospital_Longitude() {
        return Hospital_Longitude;
    }

    public void setHospital_Longitude(String hospital_Longitude) {
        this.Hospital_Longitude = hospital_Longitude;
    }

    public String getHospital_Name() {
        return Hospital_Name;
    }

    public void setHospital_Name(String hospital_Name) {
        this.Hospital_Name = hospital_Name;
    }

    public String getHospital_Pincode() {
        return Hospital_Pincode;
    }

    public void setHospital_Pincode(String hospital_Pincode) {
        this.Hospital_Pincode = hospital_Pincode;
    }

    public String getHospital_State() {
        return Hospital_State;
    }

    public void setHospital_State(String hospital_State) {
        this.Hospital_State = hospital_State;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        this.Latitude = latitude;
    }

    public String getLocal_Area() {
        return Local_Area;
    }

    public void setLocal_Area(String local_Area) {
        this.Local_Area = local_Area;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        this.Longitude = longitude;
    }

    public String getPhone_Number() {
        return Phone_Number;
    }

    public void setPhone_Number(String phone_Number) {
        this.Phone_Number = phone_Number;
    }

    public String getPin_Code() {
        return Pin_Code;
    }

    public void setPin_Code(String pin_Code) {
        this.Pin_Code = pin_Code;
    }

    public String getRegion_Code() {
        return Region_Code;
    }

    public void setRegion_Code(String region_Code) {
        this.Region_Code = region_Code;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        this.State = state;
    }

    public int getAddress_Id() {
        return Address_Id;
    }

    public void setAddress_Id(int address_Id) {
        this.Address_Id = address_Id;
    }

    public void setIs_From_Mark_Doctor_Location(String is_From_Mark_Doctor_Location) {
        this.Is_From_Mark_Doctor_Location = is_From_Mark_Doctor_Location;
    }

    public void setLocation_Mode(String location_Mode) {
        this.Location_Mode = location_Mode;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        this.Selected = selected;
    }

    public String getUpdated_By() {
        return Updated_By;
    }

    public void setUpdated_By(String updated_By) {
        this.Updated_By = updated_By;
    }

    public String getUpdated_DateTime() {
        return Updated_DateTime;
    }

    public void setUpdated_DateTime(String updated_DateTime) {
        this.Updated_DateTime = updated_DateTime;
    }
}
