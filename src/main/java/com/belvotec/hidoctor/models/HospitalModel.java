/*
 * Gathers, in one Serializable bean, a hospital's identity, address, region and contact data
 * together with visit, DCR and timing strings, component flags and a list of contact entries held
 * in an inner class. Every method is a getter or setter that copies a value straight in or out,
 * with no checks or conversions. Some accessor pairs share one backing field, so setting through
 * one name changes what another name returns. Unset ints read as 0, booleans as false, and strings
 * and the list as null.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;
import java.util.List;

public class HospitalModel implements Serializable {

    /**
     * The date-time, time-zone and offset values in this group are kept as raw strings; nothing
     * here parses, converts or validates them.
     */
    String Created_DateTime;
    String Updated_Date_Time;
    String Updated_TimeZone;
    String Updated_OffSet;
    String UTC_DateTime;
    String DCR_Actual_Date;

    /**
     * POB_Amount is an int, so it defaults to 0 and cannot hold a fractional amount or a null
     * meaning "not entered".
     */
    public int getPOB_Amount() {
        return POB_Amount;
    }

    public void setPOB_Amount(int POB_Amount) {
        this.POB_Amount = POB_Amount;
    }

    private int POB_Amount;
    public String getEntered_TimeZone() {
        return Entered_TimeZone;
    }

    public void setEntered_TimeZone(String entered_TimeZone) {
        Entered_TimeZone = entered_TimeZone;
    }

    public String getEntered_OffSet() {
        return Entered_OffSet;
    }

    public void setEntered_OffSet(String entered_OffSet) {
        Entered_OffSet = entered_OffSet;
    }

    /**
     * These two fields are public, so callers may assign them directly as well as through the
     * getter and setter above; both paths reach the same field.
     */
    public String Entered_TimeZone;
    public String Entered_OffSet;

    public String getHospital_Region_Name() {
        return Hospital_Region_Name;
    }

    public void setHospital_Region_Name(String hospital_Region_Name) {
        Hospital_Region_Name = hospital_Region_Name;
    }

    public String getHospital_Region_Code() {
        return Hospital_Region_Code;
    }

    public void setHospital_Region_Code(String hospital_Region_Code) {
        Hospital_Region_Code = hospital_Region_Code;
    }

    /**
     * Hospital_Region_Code and Hospital_Region_Name are separate from Region_Code and Region_Name
     * declared further down, so setting one pair leaves the other unchanged.
     */
    String Hospital_Region_Code;
    String Hospital_Region_Name;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    /**
     * ID is its own field, distinct from Hospital_Id, Visit_Id, DCR_Id, Contact_Id, Component_Id
     * and HV_Visit_Id; each of these defaults to 0.
     */
    private int ID;

    /**
     * Reads HV_Visit_Id, the same field behind getHospital_Visit_Code, so both getters always
     * return the same value.
     */
    public int getHospital_Visit_Id() {
        return HV_Visit_Id;
    }

    /**
     * Writes HV_Visit_Id, so a later setHospital_Visit_Code call overwrites this value, and the
     * other way round.
     */
    public void setHospital_Visit_Id(int hospital_Visit_Id) {
        HV_Visit_Id = hospital_Visit_Id;
    }

    public String getContact_Name() {
        return Contact_Name;
    }

    public void setContact_Name(String contact_Name) {
        Contact_Name = contact_Name;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    /**
     * Reads the Email field, not Email_Id. getEmail_Id further down returns Email_Id, so the two
     * email accessor pairs hold independent values; for example, setting "a" here and "b" through
     * setEmail_Id leaves both readable.
     */
    public String getContact_Email_Id() {
        return Email;
    }

    public void setContact_Email_Id(String Email_Id) {
        this.Email = Email_Id;
    }

    /**
     * Reads Mobile, the same field behind getMobile, so setContact_Mobile and setMobile overwrite
     * each other.
     */
    public String getContact_Mobile() {
        return Mobile;
    }

    public void setContact_Mobile(String contact_Mobile) {
        Mobile = contact_Mobile;
    }

    public String getCreated_By() {
        return Created_By;
    }

    public void setCreated_By(String created_By) {
        Created_By = created_By;
    }

    public int getContact_Id() {
        return Contact_Id;
    }

    public void setContact_Id(int contact_Id) {
        Contact_Id = contact_Id;
    }

    /**
     * These fields describe a contact stored on the hospital object itself. The
     * lstHospitalContacts list holds contact entries as separate inner-class objects with their
     * own fields.
     */
    int Contact_Id;

    String Contact_Name;
    String Designation;
    String Email_Id;
    String Email;
    String Contact_Mobile;
    String Mobile;
    String Created_By;

    public boolean isLastComponent() {
        return lastComponent;
    }

    public void setLastComponent(boolean lastComponent) {
        this.lastComponent = lastComponent;
    }

    /**
     * lastComponent and flag are booleans that default to false.
     */
    private boolean lastComponent;
    private String Sur_Name;

    public String getSur_Name() {
        return Sur_Name;
    }

    public void setSur_Name(String sur_Name) {
        Sur_Name = sur_Name;
    }

    public String getSource_Of_Entry() {
        return Source_Of_Entry;
    }

    public void setSource_Of_Entry(String source_Of_Entry) {
        Source_Of_Entry = source_Of_Entry;
    }

    private String Source_Of_Entry;

    public int getComponent_Id() {
        return Component_Id;
    }

    public void setComponent_Id(int component_Id) {
        Component_Id = component_Id;
    }

    private int Component_Id;

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    private String componentName;

    public int getDisplay_Order() {
        return Display_Order;
    }

    public void setDisplay_Order(int display_Order) {
        Display_Order = display_Order;
    }

    /**
     * Display_Order defaults to 0 when it is never set, so an unset entry cannot be told apart
     * from one set to 0.
     */
    private int Display_Order;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getIsAlreadyAdded() {
        return isAlreadyAdded;
    }

    public void setIsAlreadyAdded(int isAlreadyAdded) {
        this.isAlreadyAdded = isAlreadyAdded;
    }

    private boolean flag;
    /**
     * isAlreadyAdded is an int that defaults to 0, not a boolean, so it is read as a number.
     */
    private int isAlreadyAdded;

    public String getCreated_DateTime() {
        return Created_DateTime;
    }

    public void setCreated_DateTime(String created_DateTime) {
        Created_DateTime = created_DateTime;
    }

    public String getUpdated_Date_Time() {
        return Updated_Date_Time;
    }

    public void setUpdated_Date_Time(String updated_Date_Time) {
        Updated_Date_Time = updated_Date_Time;
    }

    public String getUpdated_TimeZone() {
        return Updated_TimeZone;
    }

    public void setUpdated_TimeZone(String updated_TimeZone) {
        Updated_TimeZone = updated_TimeZone;
    }

    public String getUpdated_OffSet() {
        return Updated_OffSet;
    }

    public void setUpdated_OffSet(String updated_OffSet) {
        Updated_OffSet = updated_OffSet;
    }

    public String getUTC_DateTime() {
        return UTC_DateTime;
    }

    public void setUTC_DateTime(String UTC_DateTime) {
        this.UTC_DateTime = UTC_DateTime;
    }

    public String getDCR_Actual_Date() {
        return DCR_Actual_Date;
    }

    public void setDCR_Actual_Date(String dcr_Actual_Date) {
        DCR_Actual_Date = dcr_Actual_Date;
    }
    /**
     * HV_Visit_Id backs both the Hospital_Visit_Id and Hospital_Visit_Code accessor pairs.
     */
    int HV_Visit_Id;

    public int getHospital_Visit_Code() {
        return HV_Visit_Id;
    }

    public void setHospital_Visit_Code(int hospital_Visit_Id) {
        this.HV_Visit_Id = hospital_Visit_Id;
    }


    String Remarks;

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        this.Remarks = remarks;
    }

    String Visit_Time;

    public String getVisit_Time() {
        return Visit_Time;
    }

    public void setVisit_Time(String visit_Time) {
        this.Visit_Time = visit_Time;
    }

    String Visit_Mode;

    public String getVisit_Mode() {
        return Visit_Mode;
    }

    public void setVisit_Mode(String visit_Mode) {
        this.Visit_Mode = visit_Mode;
    }

    String DCR_Code;

    public String getDCR_Code() {
        return DCR_Code;
    }

    public void setDCR_Code(String DCR_Code) {
        this.DCR_Code = DCR_Code;
    }

    int DCR_Id;

    public int getDCR_Id() {
        return DCR_Id;
    }

    public void setDCR_Id(int DCR_Id) {
        this.DCR_Id = DCR_Id;
    }

    int Visit_Id;

    public int getVisit_Id() {
        return Visit_Id;
    }

    public void setVisit_Id(int visit_Id) {
        this.Visit_Id = visit_Id;
    }

    String Hospital_Name;

    public String getHospital_Name() {
        return Hospital_Name;
    }

    public void setHospital_Name(String hospital_Name) {
        this.Hospital_Name = hospital_Name;
    }

    String Local_Area;

    public String getLocal_Area() {
        return Local_Area;
    }

    public void setLocal_Area(String local_Area) {
        this.Local_Area = local_Area;
    }

    String Region_Name;

    public String getRegion_Name() {
        return Region_Name;
    }

    public void setRegion_Name(String region_Name) {
        this.Region_Name = region_Name;
    }

    String Region_Code;

    public String getRegion_Code() {
        return Region_Code;
    }

    public void setRegion_Code(String region_Code) {
        this.Region_Code = region_Code;
    }

    /**
     * Latitude and Longitude are strings, so any numeric use must parse them first; either is null
     * until set.
     */
    String Latitude;

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        this.Latitude = latitude;
    }

    String Longitude;

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        this.Longitude = longitude;
    }

    /**
     * Returns Email_Id, which only setEmail_Id writes; setContact_Email_Id writes Email instead.
     */
    public String getEmail_Id() {
        return Email_Id;
    }

    public void setEmail_Id(String email_Id) {
        this.Email_Id = email_Id;
    }

    String Address1;

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        this.Address1 = address1;
    }

    String Address2;

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        this.Address2 = address2;
    }

    /**
     * Shares Mobile with getContact_Mobile, so whichever of setMobile or setContact_Mobile ran
     * last decides the value.
     */
    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
            this.Mobile = mobile;
        }

    String Fax;

    public String getFax() {
        return Fax;
    }

    public void setFax(String fax) {
        this.Fax = fax;
    }

    String City_Name;

    public String getCity_Name() {
        return City_Name;
    }

    public void setCity_Name(String city_Name) {
        this.City_Name = city_Name;
    }


    String Pin_Code;
    public String getPin_Code() {
        return Pin_Code;
    }

    public void setPin_Code(String pin_Code) {
        this.Pin_Code = pin_Code;
    }

    String Hospital_Classification;
    public String getHospital_Classification() {
        return Hospital_Classification;
    }

    public void setHospital_Classification(String hospital_Classification) {
        this.Hospital_Classification = hospital_Classification;
    }

    String Hospital_Account_Number;
    public String getHospital_Account_Number() {
        return Hospital_Account_Number;
    }

    public void setHospital_Account_Number(String hospital_Account_Number) {
        this.Hospital_Account_Number = hospital_Account_Number;
    }

    /**
     * Hospital_Id is an int separate from ID. A 0 here also stands for "never set", because an int
     * cannot be null.
     */
    int Hospital_Id;
    public int getHospital_Id() {
        return Hospital_Id;
    }
    public void setHospital_Id(int hospital_Id) {
        this.Hospital_Id = hospital_Id;
    }

    /**
     * Keeps the list by reference: the getter returns it and the setter stores it without copying,
     * so changes made through either are visible in this model. The field stays null until it is
     * set.
     */
    List<lstHospitalContacts> lstHospitalContacts;
    public List<lstHospitalContacts>  getLstHospitalContacts() {
        return lstHospitalContacts;
    }
    public void setLstHospitalContacts( List<lstHospitalContacts>  lstHospitalContacts) {
        this.lstHospitalContacts = lstHospitalContacts;
    }

    /**
     * This is a non-static inner class. Each instance holds a hidden reference to an enclosing
     * HospitalModel and must be created through one, as outer.new lstHospitalContacts().
     * Serializing an entry therefore also serializes that outer model. The field names echo the
     * outer class's names, but they are separate fields.
     */
    public class lstHospitalContacts implements Serializable {
        String Contact_Name;

        public String getContact_Name() {
            return Contact_Name;
        }

        public void setContact_Name(String contact_Name) {
            Contact_Name = contact_Name;
        }

        public String getDesignation() {
            return Designation;
        }

        public void setDesignation(String designation) {
            Designation = designation;
        }

        /**
         * Unlike the outer getContact_Email_Id, which reads Email, this reads a field that is
         * itself named Contact_Email_Id.
         */
        public String getContact_Email_Id() {
            return Contact_Email_Id;
        }

        public void setContact_Email_Id(String contact_Email_Id) {
            Contact_Email_Id = contact_Email_Id;
        }

        /**
         * Reads this entry's own Contact_Mobile, not the outer class's Mobile field.
         */
        public String getContact_Mobile() {
            return Contact_Mobile;
        }

        public void setContact_Mobile(String contact_Mobile) {
            Contact_Mobile = contact_Mobile;
        }

        public String getCreated_By() {
            return Created_By;
        }

        public void setCreated_By(String created_By) {
            Created_By = created_By;
        }

        public String getCreated_DateTime() {
            return Created_DateTime;
        }

        public void setCreated_DateTime(String created_DateTime) {
            Created_DateTime = created_DateTime;
        }

        public int getContact_Id() {
            return Contact_Id;
        }

        public void setContact_Id(int contact_Id) {
            Contact_Id = contact_Id;
        }

        String Designation;
        String Contact_Email_Id;
        String Contact_Mobile;
        String Created_By;
        String Created_DateTime;
        /**
         * Contact_Id defaults to 0 for an entry whose id is never set.
         */
        int Contact_Id;
    }
}
