/*
 * Plain data holder for one consolidated report row: mostly text fields plus one double distance
 * value, each read and written through a matching getter and setter with no conversion or
 * validation. Dates and times are kept as raw strings, so any parsing or formatting happens in the
 * code that uses them.
 */
package com.belvotec.hidoctor.newReports.PrintableReports;

public class PrintableDcrconsolidateReports {
    /**
     * Every String field starts as null, and its getter returns null until its setter has been
     * called.
     */
    private String DCR_Actual_Date , Entered_Date , DCR_Type ,  DCR_Status , CP_Name ,
    Approved_By , Approved_Date , Place_Worked , From_Place , To_Place , Distance_Fare_Code , Travel_Mode , Category ,
            Acc1_Name , Accomp_Start_Time , Accomp_End_Time , Acc2_Name , Acc2_Start_Time , Acc2_End_Time ,
            Acc3_Person , Acc3_Time , Acc4_Person , Acc4_Time , Unapproval_Reason , DCR_Code , User_Start_Time , User_End_Time;
    /**
     * A primitive double, so it defaults to 0.0 and can never be null; an unset value and a real
     * zero read the same.
     */
    private double Travelled_Kms;

    private String Ref_Key1,Flag;
    private String Route_Way,DCR_General_Remarks;
    /**
     * Its accessors are getSql_dcr_date and setSql_dcr_date, which capitalise only the first
     * letter of the field name.
     */
    private String sql_dcr_date;

    public String getDCR_Actual_Date() {
        return DCR_Actual_Date;
    }

    /**
     * The parameter has the same name as the field, so this. is needed; a bare assignment would
     * only write the parameter back to itself.
     */
    public void setDCR_Actual_Date(String DCR_Actual_Date) {
        this.DCR_Actual_Date = DCR_Actual_Date;
    }

    public String getEntered_Date() {
        return Entered_Date;
    }

    public void setEntered_Date(String entered_Date) {
        // Here the parameter starts with a lower-case letter, so the bare name on the left already
        // refers to the field.
        Entered_Date = entered_Date;
    }

    public String getDCR_Type() {
        return DCR_Type;
    }

    /**
     * The parameter shadows the field here too, so this. is required.
     */
    public void setDCR_Type(String DCR_Type) {
        this.DCR_Type = DCR_Type;
    }

    public String getDCR_Status() {
        return DCR_Status;
    }

    public void setDCR_Status(String DCR_Status) {
        this.DCR_Status = DCR_Status;
    }

    public String getCP_Name() {
        return CP_Name;
    }

    public void setCP_Name(String CP_Name) {
        this.CP_Name = CP_Name;
    }

    public String getApproved_By() {
        return Approved_By;
    }

    public void setApproved_By(String approved_By) {
        Approved_By = approved_By;
    }

    public String getApproved_Date() {
        return Approved_Date;
    }

    /**
     * Stored as a string like the other dates, with no format imposed.
     */
    public void setApproved_Date(String approved_Date) {
        Approved_Date = approved_Date;
    }

    public String getPlace_Worked() {
        return Place_Worked;
    }

    public void setPlace_Worked(String place_Worked) {
        Place_Worked = place_Worked;
    }

    public String getFrom_Place() {
        return From_Place;
    }

    public void setFrom_Place(String from_Place) {
        From_Place = from_Place;
    }

    public String getTo_Place() {
        return To_Place;
    }

    public void setTo_Place(String to_Place) {
        To_Place = to_Place;
    }

    public String getDistance_Fare_Code() {
        return Distance_Fare_Code;
    }

    public void setDistance_Fare_Code(String distance_Fare_Code) {
        Distance_Fare_Code = distance_Fare_Code;
    }

    public String getTravel_Mode() {
        return Travel_Mode;
    }

    public void setTravel_Mode(String travel_Mode) {
        Travel_Mode = travel_Mode;
    }

    /**
     * Returned exactly as stored; nothing here rounds or converts it.
     */
    public double getTravelled_Kms() {
        return Travelled_Kms;
    }

    /**
     * Stores the value as given, so negative or fractional distances are kept unchanged.
     */
    public void setTravelled_Kms(double travelled_Kms) {
        Travelled_Kms = travelled_Kms;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getAcc1_Name() {
        return Acc1_Name;
    }

    public void setAcc1_Name(String acc1_Name) {
        Acc1_Name = acc1_Name;
    }

    public String getAccomp_Start_Time() {
        return Accomp_Start_Time;
    }

    /**
     * Start and end times are independent strings, and nothing checks that the end comes after the
     * start.
     */
    public void setAccomp_Start_Time(String accomp_Start_Time) {
        Accomp_Start_Time = accomp_Start_Time;
    }

    public String getAccomp_End_Time() {
        return Accomp_End_Time;
    }

    public void setAccomp_End_Time(String accomp_End_Time) {
        Accomp_End_Time = accomp_End_Time;
    }

    public String getAcc2_Name() {
        return Acc2_Name;
    }

    public void setAcc2_Name(String acc2_Name) {
        Acc2_Name = acc2_Name;
    }

    public String getAcc2_Start_Time() {
        return Acc2_Start_Time;
    }

    public void setAcc2_Start_Time(String acc2_Start_Time) {
        Acc2_Start_Time = acc2_Start_Time;
    }

    public String getAcc2_End_Time() {
        return Acc2_End_Time;
    }

    public void setAcc2_End_Time(String acc2_End_Time) {
        Acc2_End_Time = acc2_End_Time;
    }

    public String getAcc3_Person() {
        return Acc3_Person;
    }

    public void setAcc3_Person(String acc3_Person) {
        Acc3_Person = acc3_Person;
    }

    public String getAcc3_Time() {
        return Acc3_Time;
    }

    public void setAcc3_Time(String acc3_Time) {
        Acc3_Time = acc3_Time;
    }

    public String getAcc4_Person() {
        return Acc4_Person;
    }

    public void setAcc4_Person(String acc4_Person) {
        Acc4_Person = acc4_Person;
    }

    public String getAcc4_Time() {
        return Acc4_Time;
    }

    public void setAcc4_Time(String acc4_Time) {
        Acc4_Time = acc4_Time;
    }

    /**
     * Kept as free text, and nothing here ties it to the status value.
     */
    public String getUnapproval_Reason() {
        return Unapproval_Reason;
    }

    public void setUnapproval_Reason(String unapproval_Reason) {
        Unapproval_Reason = unapproval_Reason;
    }

    public String getDCR_Code() {
        return DCR_Code;
    }

    /**
     * Uses this. for the same shadowing reason as the other setters whose parameter matches the
     * field name.
     */
    public void setDCR_Code(String DCR_Code) {
        this.DCR_Code = DCR_Code;
    }

    public String getUser_Start_Time() {
        return User_Start_Time;
    }

    public void setUser_Start_Time(String user_Start_Time) {
        User_Start_Time = user_Start_Time;
    }

    public String getUser_End_Time() {
        return User_End_Time;
    }

    public void setUser_End_Time(String user_End_Time) {
        User_End_Time = user_End_Time;
    }

    public String getSql_dcr_date() {
        return sql_dcr_date;
    }

    public void setSql_dcr_date(String sql_dcr_date) {
        this.sql_dcr_date = sql_dcr_date;
    }

    public String getRef_Key1() {
        return Ref_Key1;
    }

    /**
     * Ref_Key1 and Flag are stored as text like every other field here, and nothing in this class
     * interprets them.
     */
    public void setRef_Key1(String ref_Key1) {
        Ref_Key1 = ref_Key1;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public String getRoute_Way() {
        return Route_Way;
    }

    public void setRoute_Way(String route_Way) {
        Route_Way = route_Way;
    }

    public String getDCR_General_Remarks() {
        return DCR_General_Remarks;
    }

    public void setDCR_General_Remarks(String DCR_General_Remarks) {
        // As with setDCR_Code, the parameter shadows the field, so only this.DCR_General_Remarks
        // reaches it.
        this.DCR_General_Remarks = DCR_General_Remarks;
    }
}
