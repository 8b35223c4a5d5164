/*
 * Holds one SFC-tagged doctor row: the customer, region, speciality, category, hospital and CP
 * details as loaded, plus display state that the doctor list screen sets on it. That screen reads
 * flag and isAlreadySelected to decide which rows become new TPDoctors, and customerNameHeader
 * with customerNameFirstChar to mark where a new hospital group starts. Fields are plain values
 * with no checks, so any string may be null except Hospital_Account_Number.
 */
package com.belvotec.hidoctor.tourplanner.activity;

public class SFCDoctors {
    private String Distance_Fare_Code;
    /**
     * Used as the doctor code when a selected row becomes a TPDoctors entry, and matched, ignoring
     * case, against the doctor codes of DCR visits passed to the list screen.
     */
    private String Customer_Code;
    private String Customer_Name;
    private String Region_Code;
    private String Speciality_Code;
    private String Category_Code;
    /**
     * The list screen replaces an empty value with "NA" after loading, as it does for the
     * category, region and speciality names.
     */
    private String MDL_Number;
    private String Local_Area;
    private String Region_Name;
    private String Speciality_Name;
    private String Category_Name;
    /**
     * Defaults to 0 until set.
     */
    private int CP_Id;
    private String CP_Code;
    /**
     * Compared, ignoring case, with the doctor codes of TP doctors already saved, to mark a row as
     * already selected; this is a separate field from Customer_Code.
     */
    private String Doctor_Code;
    private String CP_Doctor_Id;
    private String Hospital_Name;

    private String mobileNum;
    /**
     * True when this row starts a new hospital group: the first row, or one whose account number,
     * or hospital name when either account is empty, differs from the row before.
     */
    private boolean customerNameHeader;
    /**
     * The list screen stores the whole hospital name here, as the header text of a group.
     */
    private String customerNameFirstChar;
    /**
     * Starts as an empty string rather than null, so emptiness checks treat an unset value as
     * empty.
     */
    private String Hospital_Account_Number="";



    public String getDistance_Fare_Code() {
        return Distance_Fare_Code;
    }

    public void setDistance_Fare_Code(String distance_Fare_Code) {
        Distance_Fare_Code = distance_Fare_Code;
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

    public void setMDL_Number(String MDL_Number) {
        this.MDL_Number = MDL_Number;
    }

    public String getLocal_Area() {
        return Local_Area;
    }

    public void setLocal_Area(String local_Area) {
        Local_Area = local_Area;
    }
    public String getRegion_Name() {
        return Region_Name;
    }

    public void setRegion_Name(String Region_Name) {
        this.Region_Name = Region_Name;
    }
    public String getSpeciality_Name() {
        return Speciality_Name;
    }

    public void setSpeciality_Name(String Speciality_Name) {
        this.Speciality_Name = Speciality_Name;
    }
    public String getCategory_Name() {
        return Category_Name;
    }

    public void setCategory_Name(String Category_Name) {
        this.Category_Name = Category_Name;
    }
    public String getCP_Code() {
        return CP_Code;
    }

    public void setCP_Code(String CP_Code) {
        this.CP_Code = CP_Code;
    }
    public String getDoctor_Code() {
        return Doctor_Code;
    }

    public void setDoctor_Code(String Doctor_Code) {
        this.Doctor_Code = Doctor_Code;
    }
    public String getCP_Doctor_Id() {
        return CP_Doctor_Id;
    }

    public void setCP_Doctor_Id(String CP_Doctor_Id) {
        this.CP_Doctor_Id = CP_Doctor_Id;
    }

    public int getCP_Id() {
        return CP_Id;
    }

    public void setCP_Id(int CP_Id) {
        this.CP_Id = CP_Id;
    }
    /**
     * Selection mark flipped by tapping a row; only rows with this set and isAlreadySelected unset
     * are returned as new selections.
     */
    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isAlreadySelected() {
        return isAlreadySelected;
    }

    public void setAlreadySelected(boolean alreadySelected) {
        isAlreadySelected = alreadySelected;
    }

    /**
     * Set together with flag for doctors already saved on the tour plan; such rows ignore taps, so
     * their flag stays set, and they are left out of new selections.
     */
    private boolean isAlreadySelected;



    public String getHospital_Name() {
        return Hospital_Name;
    }

    public void setHospital_Name(String Hospital_Name) {
        this.Hospital_Name = Hospital_Name;
    }

    public String getHospital_Account_Number() {
        return Hospital_Account_Number;
    }

    public void setHospital_Account_Number(String hospital_Account_Number) {
        Hospital_Account_Number = hospital_Account_Number;
    }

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

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getCustomer_Code() {
        return Customer_Code;
    }

    public void setCustomer_Code(String customer_Code) {
        Customer_Code = customer_Code;
    }

    public String getRegion_Code() {
        return Region_Code;
    }

    public void setRegion_Code(String region_Code) {
        Region_Code = region_Code;
    }
}
