/*
 * Holds one customer record as a mutable, serializable bean. It covers identity and classification
 * codes, contact and address details, visit and call-planning values, complaint fields, map
 * coordinates, and list-screen state such as selection and header flags. Every accessor reads or
 * writes its own field directly, with no validation, no copying and no link between fields, so a
 * code and its matching name or id (for example Visit_Type and Visit_Type_Name) agree only if
 * callers set both. The one getter that changes state is getHospital_Account_Number, which turns a
 * null into an empty string. Hospital contacts are kept as a list of the nested
 * lstHospitalContacts type, whose instances belong to an enclosing Customer.
 */
package com.belvotec.hidoctor.models;

import com.belvotec.hidoctor.API.model.DoctorLocationAddressModel;

import java.io.Serializable;
import java.util.List;

public class Customer extends ICustomerPersonelInfo implements Serializable {
    /**
     * String fields given an initial "" here return an empty string, not null, until a caller sets
     * them. Fields with no initializer, such as Qualification, Mobile or Pan_Number below, return
     * null until set.
     */
    private String Region_Code = "";
    private String Customer_Code = "";
    private String Customer_Name = "";
    private String Speciality_Code = "";
    private String Category_Code = "";
    private String MDL_Number = "";
    private String Local_Area = "";
    private String Hospital_Name = "";
    /**
     * Fields without an access modifier, like this one, can be read and written directly by any
     * class in com.belvotec.hidoctor.models, bypassing the accessors.
     */
    String Customer_Entity_Type = "";
    /**
     * Customer_Status and Customer_Status_Str are stored apart: setCustomer_Status does not update
     * the string form, and setCustomer_Status_Str does not update the number.
     */
    int Customer_Status;
    String Customer_Status_Str;
    private String Region_Name = "";
    private String Sur_Name = "";
    /**
     * Customer_Id is a primitive, so a record whose id was never set reads 0 rather than null, and
     * callers cannot tell an unset id from an id of 0.
     */
    private int Customer_Id;
    private String Speciality_Name = "";
    private String Category_Name = "";
    /**
     * customerNameFirstChar and customerNameHeader are only stored here. Nothing in this class
     * derives them from Customer_Name, so they stay as last set even if the name changes.
     */
    private String customerNameFirstChar;
    private boolean customerNameHeader;
    private boolean isEnable;
    private String Complaint_Company_Code = "";
    private String Complaint_User_Code = "";
    private String Complaint_Customer_Region_Code = "";
    private String Problem_Short_Description;
    private String Problem_Description;
    private String Screen_Type = "";
    private String date;
    private String Hospital_Account_Number = "";
    /**
     * Starts as false, so isShowAccNo reports false until setShowAccNo(true) is called.
     */
    private boolean isShowAccNo = false;
    private String Qualification;
    private String Gender;
    private String Address1;
    private String Address2;
    private String Mobile;
    private String Fax;
    private String City;
    private String Pincode;
    private String Hospital_Classification;
    private String Remarks;
    private String RefKey1;
    private String Refkey2;
    private String Full_index;
    private String Visit_Mode;
    private String Visit_Time;
    /**
     * Lat and Lng read 0.0 when never set, and 0.0, 0.0 is itself a valid coordinate pair, so a
     * zero value cannot by itself mark a missing location.
     */
    private double Lat;
    private double Lng;
    private String Doctor_Code;
    private String division_code;
    /**
     * Is_Coverage and Is_Call_Average are held as int rather than boolean; whatever number a
     * caller stores is returned unchanged, with no range check.
     */
    int Is_Coverage;
    int Is_Call_Average;
    private int typeOfMapping;
    /**
     * Visit_Type with Visit_Type_Name, Mode_Type with Mode_Value, and Reason_Id with
     * Reason_Not_Met are independent pairs: setting the number never updates the text, and setting
     * the text never updates the number.
     */
    int Visit_Type;
    String Visit_Type_Name;
    int Mode_Type;
    String Mode_Value;
    int Reason_Id;
    String Reason_Not_Met;
    /**
     * Held by reference. Java serialization of a Customer also writes this object and the contact
     * list below, so a non-null value must itself be serializable or writing the Customer fails.
     */
    DoctorLocationAddressModel doctorLocationAddressModel;
    List<lstHospitalContacts> lstHospitalContacts;
    private int Hospital_Id;
    private String Business_Category_Name;
    private int Business_Category_Id;
    private boolean flag;
    private boolean isSelectedCustomer;
    private boolean alreadySelected;
    private String Potential_Quantity;
    private String Support_Quantity;
    private boolean virtualCallDoctors;
    private int Product_Priority_No;
    private boolean isCustomerAdded;
    /**
     * isAlreadyAdded is an int, unlike the boolean isCustomerAdded above. Its getter
     * isAlreadyAdded() returns that int, so callers compare it with a number rather than test it
     * as a flag.
     */
    private int isAlreadyAdded;
    private boolean dpmAvailable;
    private int Location_Skip_Count;
    int Entity_Type;
    int MC_Count;
    private String Pan_Number;
    private boolean locationCount;

    /**
     * PageNo is a plain int that callers set and read back; nothing in this class changes it.
     */
    int PageNo;

    private boolean isServerUpdated;
    /**
     * visitTypeId and visit_name are separate from Visit_Type and Visit_Type_Name above, so
     * setting one pair leaves the other untouched.
     */
    int visitTypeId;
    String visit_name;

    public String getPan_Number() {
        return Pan_Number;
    }

    public void setPan_Number(String pan_Number) {
        Pan_Number = pan_Number;
    }

    public int getVisit_Type() {
        return Visit_Type;
    }

    public void setVisit_Type(int visit_Type) {
        Visit_Type = visit_Type;
    }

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
        Is_Coverage = is_Coverage;
    }

    public int getIs_Call_Average() {
        return Is_Call_Average;
    }

    public void setIs_Call_Average(int is_Call_Average) {
        Is_Call_Average = is_Call_Average;
    }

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

    /**
     * Returns a boolean flag; it is a true/false value and does not hold a count.
     */
    public boolean isLocationCount() {
        return locationCount;
    }

    public void setLocationCount(boolean hasLocationCount) {
        locationCount = hasLocationCount;
    }

    public boolean isVirtualCallDoctors() {
        return virtualCallDoctors;
    }

    public void setVirtualCallDoctors(boolean virtualCallDoctors) {
        this.virtualCallDoctors = virtualCallDoctors;
    }

    public boolean isAlreadySelected() {
        return alreadySelected;
    }

    public void setAlreadySelected(boolean alreadySelected) {
        this.alreadySelected = alreadySelected;
    }

    /**
     * Reads isSelectedCustomer, so the accessor names leave out "Customer". This flag is separate
     * from alreadySelected and flag, and none of the three setters touch the others.
     */
    public boolean isSelected() {
        return isSelectedCustomer;
    }

    public void setSelected(boolean selectedStauts) {
        this.isSelectedCustomer = selectedStauts;
    }

    /**
     * Reads Location_Skip_Count; the accessor uses different casing from the field, so the field
     * name does not match the property name.
     */
    public int getLocation_skip_count() {
        return Location_Skip_Count;
    }

    public void setLocation_skip_count(int skip_count) {
        this.Location_Skip_Count = skip_count;
    }

    public String getDivision_code() {
        return division_code;
    }

    public void setDivision_code(String division_code) {
        this.division_code = division_code;
    }

    public String getBusiness_Category_Name() {
        return Business_Category_Name;
    }

    public void setBusiness_Category_Name(String business_Category_Name) {
        this.Business_Category_Name = business_Category_Name;
    }

    public int getBusiness_Category_Id() {
        return Business_Category_Id;
    }

    public void setBusiness_Category_Id(int business_Category_Id) {
        this.Business_Category_Id = business_Category_Id;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this Customer. The
     * value is null until setLstHospitalContacts is called.
     */
    public List<lstHospitalContacts> getLstHospitalContacts() {
        return lstHospitalContacts;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes the caller makes to
     * that list are seen through getLstHospitalContacts.
     */
    public void setLstHospitalContacts(List<lstHospitalContacts> lstHospitalContacts) {
        this.lstHospitalContacts = lstHospitalContacts;
    }

    /**
     * Declared as a non-static inner class, so each instance carries a hidden reference to an
     * enclosing Customer and must be created as customer.new lstHospitalContacts(). Serializing a
     * contact on its own therefore also serializes that Customer.
     */
    public class lstHospitalContacts implements Serializable {
        /**
         * Every contact field has package access and starts as null; the accessors below store and
         * return values as given.
         */
        String Contact_Name;
        String Designation;
        String Contact_Email_Id;
        String Contact_Mobile;
        String Created_By;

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
            return Contact_Email_Id;
        }

        public void setContact_Email_Id(String contact_Email_Id) {
            Contact_Email_Id = contact_Email_Id;
        }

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
    }

    public int getHospital_Id() {
        return Hospital_Id;
    }

    public void setHospital_Id(int hospital_Id) {
        Hospital_Id = hospital_Id;
    }

    /**
     * Replaces a null field with "" and stores it, so this getter never returns null. For example,
     * after setHospital_Account_Number(null) the first call returns "" and the field stays "" from
     * then on.
     */
    public String getHospital_Account_Number() {
        if (Hospital_Account_Number == null) {
            Hospital_Account_Number = "";
        }
        return Hospital_Account_Number;
    }

    /**
     * Accepts null. The null is kept in the field until the next getHospital_Account_Number call
     * replaces it with "".
     */
    public void setHospital_Account_Number(String hospital_Account_Number) {
        this.Hospital_Account_Number = hospital_Account_Number;
    }

    public String getQualification() {
        return Qualification;
    }

    public void setQualification(String qualification) {
        this.Qualification = qualification;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        this.Gender = gender;
    }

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


    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        this.Mobile = mobile;
    }

    public String getFax() {
        return Fax;
    }

    public void setFax(String fax) {
        this.Fax = fax;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        this.City = city;
    }

    public String getPincode() {
        return Pincode;
    }

    public void setPincode(String pincode) {
        this.Pincode = pincode;
    }

    public String getHospital_Classification() {
        return Hospital_Classification;
    }

    public void setHospital_Classification(String hospital_Classification) {
        this.Hospital_Classification = hospital_Classification;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        this.Remarks = remarks;
    }

    public String getRefKey1() {
        return RefKey1;
    }

    public void setRefKey1(String refKey1) {
        this.RefKey1 = refKey1;
    }

    public String getRefkey2() {
        return Refkey2;
    }

    public void setRefkey2(String refkey2) {
        this.Refkey2 = refkey2;
    }

    public String getFull_index() {
        return Full_index;
    }

    public void setFull_index(String full_index) {
        this.Full_index = full_index;
    }

    public String getVisit_Mode() {
        return Visit_Mode;
    }

    public void setVisit_Mode(String visit_Mode) {
        this.Visit_Mode = visit_Mode;
    }

    public String getVisit_Time() {
        return Visit_Time;
    }

    public void setVisit_Time(String visit_Time) {
        this.Visit_Time = visit_Time;
    }

    public boolean isCustomerAdded() {
        return isCustomerAdded;
    }

    /**
     * Sets only the boolean isCustomerAdded; the int isAlreadyAdded is changed only through
     * setIsAlreadyAdded.
     */
    public void setCustomerAdded(boolean customerAdded) {
        isCustomerAdded = customerAdded;
    }

    public String getPotential_Quantity() {
        return Potential_Quantity;
    }

    public void setPotential_Quantity(String potential_Quantity) {
        this.Potential_Quantity = potential_Quantity;
    }

    public String getSupport_Quantity() {
        return Support_Quantity;
    }

    public void setSupport_Quantity(String support_Quantity) {
        this.Support_Quantity = support_Quantity;
    }

    public int getProduct_Priority_No() {
        return Product_Priority_No;
    }

    public void setProduct_Priority_No(int product_Priority_No) {
        Product_Priority_No = product_Priority_No;
    }

    public boolean isDpmAvailable() {
        return dpmAvailable;
    }

    public void setDpmAvailable(boolean dpmAvailable) {
        this.dpmAvailable = dpmAvailable;
    }

    public int getTypeOfMapping() {
        return typeOfMapping;
    }

    public void setTypeOfMapping(int typeOfMapping) {
        this.typeOfMapping = typeOfMapping;
    }

    public DoctorLocationAddressModel getDoctorLocationAddressModel() {
        return doctorLocationAddressModel;
    }

    public void setDoctorLocationAddressModel(DoctorLocationAddressModel doctorLocationAddressModel) {
        this.doctorLocationAddressModel = doctorLocationAddressModel;
    }

    public int getPageNo() {
        return PageNo;
    }

    public void setPageNo(int pageNo) {
        this.PageNo = pageNo;
    }

    public String getComplaint_Company_Code() {
        return Complaint_Company_Code;
    }

    public void setComplaint_Company_Code(String complaint_Company_Code) {
        this.Complaint_Company_Code = complaint_Company_Code;
    }

    public String getComplaint_User_Code() {
        return Complaint_User_Code;
    }

    public void setComplaint_User_Code(String complaint_User_Code) {
        this.Complaint_User_Code = complaint_User_Code;
    }

    public String getComplaint_Customer_Region_Code() {
        return Complaint_Customer_Region_Code;
    }

    public void setComplaint_Customer_Region_Code(String complaint_Customer_Region_Code) {
        this.Complaint_Customer_Region_Code = complaint_Customer_Region_Code;
    }

    public String getProblem_Short_Description() {
        return Problem_Short_Description;
    }

    public void setProblem_Short_Description(String problem_Short_Description) {
        this.Problem_Short_Description = problem_Short_Description;
    }

    public String getProblem_Description() {
        return Problem_Description;
    }

    public void setProblem_Description(String problem_Description) {
        this.Problem_Description = problem_Description;
    }

    public String getScreen_Type() {
        return Screen_Type;
    }

    public void setScreen_Type(String screen_Type) {
        this.Screen_Type = screen_Type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCustomer_Status_Str() {
        return Customer_Status_Str;
    }

    /**
     * Updates only the text status; the numeric Customer_Status keeps whatever value it had.
     */
    public void setCustomer_Status_Str(String customerStatus) {
        this.Customer_Status_Str = customerStatus;
    }

    public String getRegion_Code() {
        return Region_Code;
    }

    public void setRegion_Code(String region_Code) {
        this.Region_Code = region_Code;
    }

    public int getCustomer_Status() {
        return Customer_Status;
    }

    public void setCustomer_Status(int customerStatus) {
        this.Customer_Status = customerStatus;
    }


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
     * Writes Local_Area, the field read by getLocal_Area, even though the setter's name has no
     * underscore.
     */
    public void setLocalArea(String Local_Area) {
        this.Local_Area = Local_Area;
    }

    public String getHospital_Name() {
        return Hospital_Name;
    }

    public void setHospital_Name(String hospital_Name) {
        this.Hospital_Name = hospital_Name;
    }

    public String getCustomer_Entity_Type() {
        return Customer_Entity_Type;
    }

    public void setCustomer_Entity_Type(String customer_Entity_Type) {
        this.Customer_Entity_Type = customer_Entity_Type;
    }


    public String getRegion_Name() {
        return Region_Name;
    }

    public void setRegion_Name(String region_Name) {
        this.Region_Name = region_Name;
    }

    public String getSur_Name() {
        return Sur_Name;
    }

    public void setSur_Name(String sur_Name) {
        this.Sur_Name = sur_Name;
    }

    public int getCustomer_Id() {
        return Customer_Id;
    }

    public void setCustomer_Id(int customer_Id) {
        this.Customer_Id = customer_Id;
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

    /**
     * flag is a general boolean with no tie to the selection fields; it is false until set.
     */
    public void setFlag(boolean b) {
        flag = b;
    }

    public boolean isFlag() {
        return flag;
    }

    /**
     * Returns the int stored by setIsAlreadyAdded, 0 until a caller sets it, even though the name
     * reads like a boolean test.
     */
    public int isAlreadyAdded() {
        return this.isAlreadyAdded;
    }

    public void setIsAlreadyAdded(int status) {
        this.isAlreadyAdded = status;
    }

    public boolean isServerUpdated() {
        return isServerUpdated;
    }

    /**
     * Sets the boolean read by isServerUpdated; it starts as false.
     */
    public void setIsServerUpdated(boolean status) {
        this.isServerUpdated = status;
    }

    /**
     * Uses a get prefix for a boolean, unlike the is-prefixed boolean getters elsewhere in this
     * class.
     */
    public boolean getCustomerNameHeader() {
        return customerNameHeader;
    }

    public void setCustomerNameHeader(boolean customerNameHeader) {
        this.customerNameHeader = customerNameHeader;
    }

    public String getCustomerNameFirstChar() {
        return customerNameFirstChar;
    }

    public void setCustomerNameFirstChar(String customerNameFirstChar) {
        this.customerNameFirstChar = customerNameFirstChar;
    }

    public boolean isShowAccNo() {
        return isShowAccNo;
    }

    public void setShowAccNo(boolean showAccNo) {
        isShowAccNo = showAccNo;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        this.Lat = lat;
    }

    public double getLng() {
        return Lng;
    }

    public void setLng(double lng) {
        this.Lng = lng;
    }

    public String getDoctor_Code() {
        return Doctor_Code;
    }

    public void setDoctor_Code(String doctor_Code) {
        this.Doctor_Code = doctor_Code;
    }

    public int getMC_Count() {
        return MC_Count;
    }

    public void setMC_Count(int MC_Count) {
        this.MC_Count = MC_Count;
    }

    /**
     * Entity_Type is an int kept apart from the String Customer_Entity_Type. Neither setter
     * touches the other field.
     */
    public int getEntity_Type() {
        return Entity_Type;
    }

    public void setEntity_Type(int entity_Type) {
        this.Entity_Type = entity_Type;
    }


}
