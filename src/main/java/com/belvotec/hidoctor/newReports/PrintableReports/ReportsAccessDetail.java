/*
 * Plain data holder for one report access entry. ReportAccess_Repository fills it from the server
 * response and from the local table. That code reads and writes only six fields here: id, name,
 * type, query string parameters, design type and time duration. The company, speciality and
 * category fields are carried but never set or read by it.
 */
package com.belvotec.hidoctor.newReports.PrintableReports;

public class ReportsAccessDetail {

    /**
     * These fields have package access, so code in this package can read them without the getters.
     */
    int Report_Id;
    String Company_Code;
    String Report_Name;
    int Report_Type;
    String Query_String_Parameters;
    int Design_Type;
    String Time_Duration;
    String Speciality_Code;
    /**
     * These three start as an empty string while Speciality_Code and Company_Code start null, so
     * their getters return different values for an unset field.
     */
    private String Category_Code = "";
    private String Speciality_Name = "";
    private String Category_Name = "";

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

    public String getSpeciality_Name() {
        return Speciality_Name;
    }

    public void setSpeciality_Name(String speciality_Name) {
        Speciality_Name = speciality_Name;
    }

    public String getCategory_Name() {
        return Category_Name;
    }

    public void setCategory_Name(String category_Name) {
        Category_Name = category_Name;
    }

    public String getCompany_Code() {
        return Company_Code;
    }

    public void setCompany_Code(String company_Code) {
        Company_Code = company_Code;
    }

    public String getReport_Name() {
        return Report_Name;
    }

    public void setReport_Name(String report_Name) {
        Report_Name = report_Name;
    }

    public int getReport_Id() {
        return Report_Id;
    }

    public void setReport_Id(int report_Id) {
        Report_Id = report_Id;
    }

    public int getReport_Type() {
        return Report_Type;
    }

    public void setReport_Type(int report_Type) {
        Report_Type = report_Type;
    }

    public String getQuery_String_Parameters() {
        return Query_String_Parameters;
    }

    public void setQuery_String_Parameters(String query_String_Parameters) {
        Query_String_Parameters = query_String_Parameters;
    }

    public int getDesign_Type() {
        return Design_Type;
    }

    public void setDesign_Type(int design_Type) {
        Design_Type = design_Type;
    }

    public String getTime_Duration() {
        return Time_Duration;
    }

    public void setTime_Duration(String time_Duration) {
        Time_Duration = time_Duration;
    }

    /**
     * Gives the report name as the object's text form, or null when no name was set.
     */
    @Override
    public String toString() {
        return Report_Name;
    }
}
