/*
 * Carries one row of SFC report data: the region and employee, a route between two regions with
 * its distance, travel mode, fare and status, its date range and counts, the category and
 * designation it applies to, and who created or updated it and when. Each getter and setter reads
 * or writes its matching field with no checks or conversion. Because the class is Serializable, an
 * instance or a list of them can be placed in an Intent or Bundle extra.
 */
package com.belvotec.hidoctor.newReports.PrintableReports;

import java.io.Serializable;

/**
 * Fields have package access, so code in this package can also read and set them directly without
 * the accessors.
 */
public class SFCReports implements Serializable {
    String Region_Code;
    String Region_Name;
    String Employee_Name;

    public String getRegion_Code() {
        return Region_Code;
    }
    public void setRegion_Code(String region_Code) {
        Region_Code = region_Code;
    }
    // SFC Job working place Details
    String From_Region_Name;
    String To_Region_Name;
    /**
     * Distance is kept as text, so any arithmetic on it needs parsing first.
     */
    String Distance;
    String Travel_Mode;
    /**
     * Fare_Amount is a boxed Float, so it is null until set and getFare_Amount can return null;
     * unboxing that into a float throws NullPointerException.
     */
    Float  Fare_Amount;
    String Status;
    /**
     * Both dates are stored as strings exactly as the setters receive them; no format or ordering
     * between Date_From and Date_To is checked.
     */
    String Date_From;
    String Date_To;
    /**
     * This and the other int fields default to 0 when never set, so 0 cannot be told apart from a
     * missing value.
     */
    int SFCCount;

    public int getSFC_Version_No() {
        return SFC_Version_No;
    }

    public void setSFC_Version_No(int SFC_Version_No) {
        this.SFC_Version_No = SFC_Version_No;
    }

    int SFC_Version_No;

    // Category / Designation Details
    String Category_Name;
    String Designation_Name;
    public String getSFC_Date_Validation() {
        return SFC_Date_Validation;
    }

    public void setSFC_Date_Validation(String SFC_Date_Validation) {
        this.SFC_Date_Validation = SFC_Date_Validation;
    }

    /**
     * Held as a String rather than a date or boolean, and stored unchanged.
     */
    String SFC_Date_Validation;
    int SFC_Visit_Count;
    int Minimum_Count;

    // SFC Log Details
    String Created_By;
    String Updated_By;
    /**
     * The audit timestamps are plain strings too, kept exactly as given.
     */
    String Created_DateTime;
    String Updated_DateTime;
    /**
     * Division_name breaks the capitalisation of the other names, and its accessors follow that
     * spelling as getDivision_name and setDivision_name.
     */
    String Division_name;

    public String getRegion_Name() {
        return Region_Name;
    }

    public void setRegion_Name(String region_Name) {
        Region_Name = region_Name;
    }

    public String getEmployee_Name() {
        return Employee_Name;
    }

    public void setEmployee_Name(String employee_Name) {
        Employee_Name = employee_Name;
    }

    public String getFrom_Region_Name() {
        return From_Region_Name;
    }

    public void setFrom_Region_Name(String from_Region_Name) {
        From_Region_Name = from_Region_Name;
    }

    public String getTo_Region_Name() {
        return To_Region_Name;
    }

    public void setTo_Region_Name(String to_Region_Name) {
        To_Region_Name = to_Region_Name;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public Float getFare_Amount() {
        return Fare_Amount;
    }

    public void setFare_Amount(Float fare_Amount) {
        Fare_Amount = fare_Amount;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getTravel_Mode() {
        return Travel_Mode;
    }

    public void setTravel_Mode(String travel_Mode) {
        Travel_Mode = travel_Mode;
    }

    public String getCategory_Name() {
        return Category_Name;
    }

    public void setCategory_Name(String category_Name) {
        Category_Name = category_Name;
    }

    public String getDate_From() {
        return Date_From;
    }

    public void setDate_From(String date_From) {
        Date_From = date_From;
    }

    public String getDate_To() {
        return Date_To;
    }

    public void setDate_To(String date_To) {
        Date_To = date_To;
    }

    public int getSFC_Visit_Count() {
        return SFC_Visit_Count;
    }

    public void setSFC_Visit_Count(int SFC_Visit_Count) {
        this.SFC_Visit_Count = SFC_Visit_Count;
    }


    public int getMinimum_Count() {
        return Minimum_Count;
    }

    public void setMinimum_Count(int minimum_Count) {
        Minimum_Count = minimum_Count;
    }
    public String getCreated_By() {
        return Created_By;
    }

    public void setCreated_By(String created_By) {
        Created_By = created_By;
    }

    public String getUpdated_By() {
        return Updated_By;
    }

    public void setUpdated_By(String updated_By) {
        Updated_By = updated_By;
    }

    public String getCreated_DateTime() {
        return Created_DateTime;
    }

    public void setCreated_DateTime(String created_DateTime) {
        Created_DateTime = created_DateTime;
    }

    public String getUpdated_DateTime() {
        return Updated_DateTime;
    }

    public void setUpdated_DateTime(String updated_DateTime) {
        Updated_DateTime = updated_DateTime;
    }

    public int getSFCCount() {
        return SFCCount;
    }

    public void setSFCCount(int SFCCount) {
        this.SFCCount = SFCCount;
    }

    public String getDivision_name() {
        return Division_name;
    }

    public void setDivision_name(String division_name) {
        Division_name = division_name;
    }

    public String getDesignation_Name() {
        return Designation_Name;
    }

    public void setDesignation_Name(String designation_Name) {
        Designation_Name = designation_Name;
    }
}
