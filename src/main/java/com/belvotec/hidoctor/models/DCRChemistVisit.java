/*
 * Carries one chemist visit within a daily visit record as a serializable bean, with customer,
 * doctor, region, location, order and contact data attached to it. Each accessor copies a value
 * into or out of a single field with no validation, so an instance holds only what its builder
 * set. Several data items exist twice under different fields, such as VisitMode and Visit_Mode,
 * RegionName and Region_Name, POBAmount and POB_Amount, and the string and double coordinates.
 * Each pair is independent, so readers must use the one the writer filled. Contacts for the visit
 * travel in a list of the nested lstChemistContacts type.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and instances serialized earlier can then no longer be read back.
 */
public class DCRChemistVisit implements Serializable {

    /**
     * _Id is separate from Visit_Id, CV_Visit_Id, DCR_Id, Chemist_Id and the other ids below, and
     * nothing here keeps any of them in step.
     */
    private int _Id;
    /**
     * Remarks has no getter of its own name; it is reached through getCv_Remarks and
     * setCv_Remarks.
     */
    private String DCR_Visit_Code, Remarks, POBAmount, componentName;
    private String Chemist_Visit_Code, Category_Name, Category_Code;
    private int CV_Visit_Id;
    /**
     * Visit_Time and VisitMode are distinct from Cv_Customer_Visit_Time and Visit_Mode, which are
     * separate fields with their own accessors.
     */
    private String Visit_Time, VisitMode;
    private String Chemists_MDL_Number;
    /**
     * Visit coordinates are held as text here and as double in latitude and longitude below.
     * Setting one form leaves the other unchanged, and the doubles read 0.0 until set.
     */
    private String Chemists_Visit_latitude;
    private String Chemists_Visit_Longitude;
    private String Chemists_Region_Code;
    private String RegionName;
    private String RegionCode;
    private String LocalArea;
    private String Visit_Mode;
    private String Region_Name;
    private String Cv_Customer_Name;
    private String Cv_Customer_Region_Code;
    private String Cv_Customer_Code;
    private String Cv_Customer_Speciality;
    private String Cv_Customer_Category;
    private String Cv_Customer_MDL_Number;
    private String Cv_Customer_Visit_Time;
    private String Source_Of_Entry;
    private String Sur_Name;
    /**
     * These three, and the other fields declared without a modifier, are package-private, so code
     * in this package can change them without going through the setters.
     */
    String Doctor_Name;
    String Speciality_Name;
    String Doctor_Region_Code;
    /**
     * Unset ints stay 0, so a 0 id cannot be told apart from a missing one by its value alone.
     */
    private int Visit_Id, Component_Id, Display_Order, DCR_Id, DCR_Chemists_Id, Chemist_Id;

    private String DCR_Code, Chemist_Code, Chemist_Name, DCR_Chemists_Code;

    /**
     * POB_Amount, like POBAmount, is a String, so any numeric use needs parsing by the caller. An
     * empty or non-numeric value is not rejected here.
     */
    private String POB_Amount;

    private double longitude;
    private double latitude;
    /**
     * Defaults to false; only setLastComponent changes it.
     */
    private boolean lastComponent;
    /**
     * Kept as an int rather than a boolean, so callers decide which values count as checked;
     * nothing here limits the range.
     */
    int POBChecked;
    private int Business_Category_Id;
    private String Business_Category_Name;
    /**
     * Read through isFromDoctorVisitChemist and written through setFromDoctorVisitChemist, which
     * matches the JavaBeans pattern for a boolean property named fromDoctorVisitChemist.
     */
    boolean isFromDoctorVisitChemist;
    /**
     * The field name and the nested type name are the same. Java keeps type and variable names
     * apart, and the accessors qualify the type as DCRChemistVisit.lstChemistContacts. The list is
     * null until set, and the setter keeps the caller's reference rather than a copy.
     */
    List<lstChemistContacts> lstChemistContacts;
    /**
     * visitTypeId and Visit_Type below are separate ints with separate accessors, and neither is
     * derived from the other.
     */
    int visitTypeId;
    String visit_name;

    public int getVisit_Type() {
        return Visit_Type;
    }

    public void setVisit_Type(int visit_Type) {
        Visit_Type = visit_Type;
    }

    /**
     * Declared after its accessors; field order does not affect access in Java. Like the other
     * unmarked fields, it is package-private.
     */
    int Visit_Type;

    int Mode_Type;
    /**
     * Mode_Type and Mode_Value are set separately, and nothing keeps the text in line with the
     * int.
     */
    String Mode_Value;

    int Reason_Id;
    /**
     * Reason_Id and Reason_Not_Met are likewise independent, so setting one leaves the other at
     * its default of 0 or null.
     */
    String Reason_Not_Met;

    String Visit_Type_Name;
    /**
     * Is_Coverage and Is_Call_Average are ints, not booleans, and are stored exactly as set with
     * no range check.
     */
    int Is_Coverage;

    public int getMode_Type() {
        return Mode_Type;
    }

    public void setMode_Type(int mode_Type) {
        Mode_Type = mode_Type;
    }

    public int getReason_Id() {
        return Reason_Id;
    }

    public void setReason_Id(int reason_Id) {
        Reason_Id = reason_Id;
    }

    public String getMode_Value() {
        return Mode_Value;
    }

    public void setMode_Value(String mode_Value) {
        Mode_Value = mode_Value;
    }

    public String getReason_Not_Met() {
        return Reason_Not_Met;
    }

    public void setReason_Not_Met(String reason_Not_Met) {
        Reason_Not_Met = reason_Not_Met;
    }

    public String getVisit_Type_Name() {
        return Visit_Type_Name;
    }

    public void setVisit_Type_Name(String visit_Type_Name) {
        Visit_Type_Name = visit_Type_Name;
    }

    public int getIs_Coverage() {
        return Is_Coverage;
    }

    public void setIs_Coverage(int is_Coverage) {
        this.Is_Coverage = is_Coverage;
    }

    public int getIs_Call_Average() {
        return Is_Call_Average;
    }

    public void setIs_Call_Average(int is_Call_Average) {
        this.Is_Call_Average = is_Call_Average;
    }

    int Is_Call_Average;

    public int getVisitTypeId() {
        return visitTypeId;
    }

    public void setVisitTypeId(int visitTypeId) {
        this.visitTypeId = visitTypeId;
    }

    public String getVisit_name() {
        return visit_name;
    }

    public void setVisit_name(String visit_name) {
        this.visit_name = visit_name;
    }

    public int getPOBChecked() {
        return POBChecked;
    }

    public void setPOBChecked(int POBChecked) {
        this.POBChecked = POBChecked;
    }

    public int getBusiness_Category_Id() {
        return Business_Category_Id;
    }

    public void setBusiness_Category_Id(int business_Category_Id) {
        Business_Category_Id = business_Category_Id;
    }

    public String getBusiness_Category_Name() {
        return Business_Category_Name;
    }

    public void setBusiness_Category_Name(String business_Category_Name) {
        Business_Category_Name = business_Category_Name;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing contacts through it
     * changes this visit's list.
     */
    public List<DCRChemistVisit.lstChemistContacts> getLstChemistContacts() {
        return lstChemistContacts;
    }

    public void setLstChemistContacts(List<DCRChemistVisit.lstChemistContacts> lstChemistContacts) {
        this.lstChemistContacts = lstChemistContacts;
    }

    public String getPOBAmount() {
        return POBAmount;
    }

    public void setPOBAmount(String POBAmount) {
        this.POBAmount = POBAmount;
    }

    public String getSource_Of_Entry() {
        return Source_Of_Entry;
    }

    public void setSource_Of_Entry(String source_Of_Entry) {
        Source_Of_Entry = source_Of_Entry;
    }

    public boolean isFromDoctorVisitChemist() {
        return isFromDoctorVisitChemist;
    }

    public void setFromDoctorVisitChemist(boolean fromDoctorVisitChemist) {
        isFromDoctorVisitChemist = fromDoctorVisitChemist;
    }

    public String getSur_Name() {
        return Sur_Name;
    }

    public void setSur_Name(String sur_Name) {
        Sur_Name = sur_Name;
    }

    public String getVisit_Mode() {
        return Visit_Mode;
    }

    public void setVisit_Mode(String visit_Mode) {
        Visit_Mode = visit_Mode;
    }

    public String getRegion_Name() {
        return Region_Name;
    }

    public void setRegion_Name(String region_Name) {
        Region_Name = region_Name;
    }

    public boolean isLastComponent() {
        return lastComponent;
    }

    public void setLastComponent(boolean lastComponent) {
        this.lastComponent = lastComponent;
    }

    public int get_Id() {
        return _Id;
    }

    public void set_Id(int _Id) {
        this._Id = _Id;
    }

    public String getChemist_Visit_Code() {
        return Chemist_Visit_Code;
    }

    public void setChemist_Visit_Code(String chemist_Visit_Code) {
        Chemist_Visit_Code = chemist_Visit_Code;
    }

    public String getCategory_Name() {
        return Category_Name;
    }

    public void setCategory_Name(String category_Name) {
        Category_Name = category_Name;
    }

    public String getCategory_Code() {
        return Category_Code;
    }

    public void setCategory_Code(String category_Code) {
        Category_Code = category_Code;
    }

    public int getCV_Visit_Id() {
        return CV_Visit_Id;
    }

    public void setCV_Visit_Id(int CV_Visit_Id) {
        this.CV_Visit_Id = CV_Visit_Id;
    }

    public String getVisit_Time() {
        return Visit_Time;
    }


    public String getVisitMode() {
        return VisitMode;
    }

    public void setVisitMode(String visitMode) {
        VisitMode = visitMode;
    }

    public void setVisit_Time(String visit_Time) {
        Visit_Time = visit_Time;
    }

    public String getChemists_MDL_Number() {
        return Chemists_MDL_Number;
    }

    public void setChemists_MDL_Number(String chemists_MDL_Number) {
        this.Chemists_MDL_Number = chemists_MDL_Number;
    }

    public String getChemists_Visit_latitude() {
        return Chemists_Visit_latitude;
    }

    public void setChemists_Visit_latitude(String chemists_Visit_latitude) {
        Chemists_Visit_latitude = chemists_Visit_latitude;
    }

    public String getChemists_Visit_Longitude() {
        return Chemists_Visit_Longitude;
    }

    public void setChemists_Visit_Longitude(String chemists_Visit_Longitude) {
        Chemists_Visit_Longitude = chemists_Visit_Longitude;
    }

    public String getChemists_Region_Code() {
        return Chemists_Region_Code;
    }

    public void setChemists_Region_Code(String chemists_Region_Code) {
        Chemists_Region_Code = chemists_Region_Code;
    }

    public String getRegionName() {
        return RegionName;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }

    public String getRegionCode() {
        return RegionCode;
    }

    public void setRegionCode(String regionCode) {
        RegionCode = regionCode;
    }

    public String getLocalArea() {
        return LocalArea;
    }

    public void setLocalArea(String localArea) {
        LocalArea = localArea;
    }

    public String getCv_Customer_Name() {
        return Cv_Customer_Name;
    }

    public void setCv_Customer_Name(String cv_Customer_Name) {
        Cv_Customer_Name = cv_Customer_Name;
    }

    public String getCv_Customer_Region_Code() {
        return Cv_Customer_Region_Code;
    }

    public void setCv_Customer_Region_Code(String cv_Customer_Region_Code) {
        Cv_Customer_Region_Code = cv_Customer_Region_Code;
    }

    public String getCv_Customer_Code() {
        return Cv_Customer_Code;
    }

    public void setCv_Customer_Code(String cv_Customer_Code) {
        Cv_Customer_Code = cv_Customer_Code;
    }

    public String getCv_Customer_Speciality() {
        return Cv_Customer_Speciality;
    }

    public void setCv_Customer_Speciality(String cv_Customer_Speciality) {
        Cv_Customer_Speciality = cv_Customer_Speciality;
    }

    public String getCv_Customer_Category() {
        return Cv_Customer_Category;
    }

    public void setCv_Customer_Category(String cv_Customer_Category) {
        Cv_Customer_Category = cv_Customer_Category;
    }

    public String getCv_Customer_MDL_Number() {
        return Cv_Customer_MDL_Number;
    }

    public void setCv_Customer_MDL_Number(String cv_Customer_MDL_Number) {
        Cv_Customer_MDL_Number = cv_Customer_MDL_Number;
    }

    public String getCv_Customer_Visit_Time() {
        return Cv_Customer_Visit_Time;
    }

    public void setCv_Customer_Visit_Time(String cv_Customer_Visit_Time) {
        Cv_Customer_Visit_Time = cv_Customer_Visit_Time;
    }

    /**
     * Maps to the Remarks field despite the Cv_ prefix; there is no separate Cv_Remarks field.
     */
    public String getCv_Remarks() {
        return Remarks;
    }

    public void setCv_Remarks(String cv_Remarks) {
        Remarks = cv_Remarks;
    }

    public String getDCR_Visit_Code() {
        return DCR_Visit_Code;
    }

    public void setDCR_Visit_Code(String DCR_Visit_Code) {
        this.DCR_Visit_Code = DCR_Visit_Code;
    }

    public String getDCR_Code() {
        return DCR_Code;
    }

    public void setDCR_Code(String DCR_Code) {
        this.DCR_Code = DCR_Code;
    }

    /**
     * DCR_Code and DCR_Chemists_Code are separate strings, so setting the record code does not
     * fill the chemist-row code.
     */
    public String getDCR_Chemists_Code() {
        return DCR_Chemists_Code;
    }

    public void setDCR_Chemists_Code(String DCR_Chemists_Code) {
        this.DCR_Chemists_Code = DCR_Chemists_Code;
    }

    public int getDCR_Chemists_Id() {
        return DCR_Chemists_Id;
    }

    public void setDCR_Chemists_Id(int DCR_Chemists_Id) {
        this.DCR_Chemists_Id = DCR_Chemists_Id;
    }

    public int getVisit_Id() {
        return Visit_Id;
    }

    public void setVisit_Id(int visit_Id) {
        Visit_Id = visit_Id;
    }

    public int getDCR_Id() {
        return DCR_Id;
    }

    public void setDCR_Id(int DCR_Id) {
        this.DCR_Id = DCR_Id;
    }

    public String getChemist_Code() {
        return Chemist_Code;
    }

    public void setChemist_Code(String chemist_Code) {
        Chemist_Code = chemist_Code;
    }

    public int getChemist_Id() {
        return Chemist_Id;
    }

    public void setChemist_Id(int chemist_Id) {
        Chemist_Id = chemist_Id;
    }

    public String getChemist_Name() {
        return Chemist_Name;
    }

    public void setChemist_Name(String chemist_Name) {
        Chemist_Name = chemist_Name;
    }

    public String getPOB_Amount() {
        return POB_Amount;
    }

    public void setPOB_Amount(String POB_Amount) {
        this.POB_Amount = POB_Amount;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getComponent_Id() {
        return Component_Id;
    }

    public void setComponent_Id(int component_Id) {
        Component_Id = component_Id;
    }

    public int getDisplay_Order() {
        return Display_Order;
    }

    public void setDisplay_Order(int display_Order) {
        Display_Order = display_Order;
    }

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public String getDoctor_Name() {
        return Doctor_Name;
    }

    public void setDoctor_Name(String doctor_Name) {
        Doctor_Name = doctor_Name;
    }

    public String getSpeciality_Name() {
        return Speciality_Name;
    }

    public void setSpeciality_Name(String speciality_Name) {
        Speciality_Name = speciality_Name;
    }

    public String getDoctor_Region_Code() {
        return Doctor_Region_Code;
    }

    public void setDoctor_Region_Code(String doctor_Region_Code) {
        Doctor_Region_Code = doctor_Region_Code;
    }

    /**
     * A static nested type, so each contact is created and serialized without a reference to an
     * enclosing visit. Its DCR and visit ids link it back only by value.
     */
    public static class lstChemistContacts implements Serializable {
        /**
         * Strings here default to null. Created_By and Created_DateTime are stored as supplied,
         * with no parsing of the date text.
         */
        String DCR_Code, Chemist_Code, Chemist_Name, Contact_Name, Designation, Email, Mobile,
                Created_By, Created_DateTime, Chemist_Visit_Code, Contact_Email_Id, Contact_Mobile;
        int DCR_Id;
        /**
         * CV_Visit_Id and Visit_Id are private while the other fields here are package-private, so
         * other classes in the package reach those two only through their accessors.
         */
        private int CV_Visit_Id;
        int Contact_Id;

        /**
         * getEmail and setEmail use the Contact_Email_Id field, while getContact_Email_Id and
         * setContact_Email_Id use the Email field. A value stored through one pair is returned
         * only through that same pair.
         */
        public String getEmail() {
            return Contact_Email_Id;
        }

        public void setEmail(String email) {
            Contact_Email_Id = email;
        }

        /**
         * The mobile accessors cross over the same way: getMobile and setMobile use
         * Contact_Mobile, while getContact_Mobile and setContact_Mobile use Mobile.
         */
        public String getMobile() {
            return Contact_Mobile;
        }

        public void setMobile(String mobile) {
            Contact_Mobile = mobile;
        }

        /**
         * Id, Visit_Id and CV_Visit_Id are three separate ints, and each reads 0 until its own
         * setter runs.
         */
        int Id;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        private int Visit_Id;

        public int getVisit_Id() {
            return Visit_Id;
        }

        public void setVisit_Id(int visit_Id) {
            Visit_Id = visit_Id;
        }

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

        public String getChemist_Visit_Code() {
            return Chemist_Visit_Code;
        }

        public void setChemist_Visit_Code(String chemist_Visit_Code) {
            Chemist_Visit_Code = chemist_Visit_Code;
        }

        public int getCV_Visit_Id() {
            return CV_Visit_Id;
        }

        public void setCV_Visit_Id(int CV_Visit_Id) {
            this.CV_Visit_Id = CV_Visit_Id;
        }

        public String getChemist_Name() {
            return Chemist_Name;
        }

        public void setChemist_Name(String chemist_Name) {
            Chemist_Name = chemist_Name;
        }

        public String getChemist_Code() {
            return Chemist_Code;
        }

        public void setChemist_Code(String chemist_Code) {
            Chemist_Code = chemist_Code;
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

        public String getContact_Email_Id() {
            return Email;
        }

        public void setContact_Email_Id(String contact_Email_Id) {
            Email = contact_Email_Id;
        }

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
    }
}
