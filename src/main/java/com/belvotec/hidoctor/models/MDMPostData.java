/*
 * Gathers company, user, region, customer, employee, location and activity values into one object,
 * with no logic beyond getters and setters. Two fields have two accessor pairs each: Employee_Name
 * is reached through both getEmployee_Name/setEmployee_Name and getEmployeeName/setEmployeeName,
 * and SubDomain_Name through both getSubDomain_Name/setSubDomain_Name and
 * getSubDomainName/setSubDomainName. A write through either pair replaces the value that both
 * pairs read. Most values are Strings, while the ids for checklist, role and header are ints and
 * the coordinates are Double wrappers.
 */
package com.belvotec.hidoctor.models;

public class MDMPostData {
    private String Company_Id;
    private String Company_Code;
    /**
     * Shared by getSubDomain_Name and getSubDomainName and by both matching setters, so the last
     * call to either setter wins.
     */
    private String SubDomain_Name;
    private String User_Id;
    private String User_Name;
    private String User_Code;
    private String User_Type_Code;
    private String User_Type_Name;
    private String Region_Code;
    private String Region_Name;
    private String Region_Type_Code;
    private String Customer_Code;
    private String Customer_Name;
    private String Flag;
    /**
     * Checklist_Id, Role_Id and Header_Id are primitive ints that default to 0, so an unset id
     * cannot be told apart from an explicit 0, whereas Company_Id and User_Id are Strings that
     * default to null.
     */
    private int Checklist_Id;
    private int Role_Id;
    /**
     * Shared by the Employee_Name and EmployeeName accessor pairs. For example,
     * setEmployeeName("A") followed by getEmployee_Name() returns "A".
     */
    private String Employee_Name;
    private String Employee_Code;
    private String TypeOfModule;
    private String Employee_Number;
    private String Division_Name;
    /**
     * The coordinates are Double wrappers that stay null until set, so callers must null-check
     * them before unboxing to double or they get a NullPointerException.
     */
    private  Double Latitude;
    private Double Longitude;
    /**
     * Held as a single String; this class neither builds nor parses the parameters inside it.
     */
    private String Query_String_Parameters;
    private int Header_Id;
    /**
     * Selected_Region_Code is stored separately from Region_Code, and setting one never changes
     * the other.
     */
    private String Selected_Region_Code;
    private String Sub_Activity_Code;
    /**
     * Dcr_Date is a plain String, and no date format is enforced here.
     */
    private String Dcr_Date;
    private String Activity_Code;

    public String getActivity_Code() {
        return Activity_Code;
    }

    public void setActivity_Code(String activity_Code) {
        Activity_Code = activity_Code;
    }

    public String getDcr_Date() {
        return Dcr_Date;
    }

    public void setDcr_Date(String dcr_Date) {
        Dcr_Date = dcr_Date;
    }

    public String getSub_Activity_Code() {
        return Sub_Activity_Code;
    }

    public void setSub_Activity_Code(String sub_Activity_Code) {
        Sub_Activity_Code = sub_Activity_Code;
    }

    public String getSelected_Region_Code() {
        return Selected_Region_Code;
    }

    public void setSelected_Region_Code(String selected_Region_Code) {
        Selected_Region_Code = selected_Region_Code;
    }

    public int getHeader_Id() {
        return Header_Id;
    }

    public void setHeader_Id(int header_Id) {
        Header_Id = header_Id;
    }

    public Double getLatitude() {
        return Latitude;
    }

    public void setLatitude(Double latitude) {
        Latitude = latitude;
    }

    public Double getLongitude() {
        return Longitude;
    }

    public void setLongitude(Double longitude) {
        Longitude = longitude;
    }

    public String getQuery_String_Parameters() {
        return Query_String_Parameters;
    }

    public void setQuery_String_Parameters(String query_String_Parameters) {
        Query_String_Parameters = query_String_Parameters;
    }

    public String getEmployee_Name() {
        return Employee_Name;
    }

    public void setEmployee_Name(String employee_Name) {
        Employee_Name = employee_Name;
    }

    public String getEmployee_Code() {
        return Employee_Code;
    }

    public void setEmployee_Code(String employee_Code) {
        Employee_Code = employee_Code;
    }

    public int getRole_Id() {
        return Role_Id;
    }

    public void setRole_Id(int role_Id) {
        Role_Id = role_Id;
    }

    public String getTypeOfModule() {
        return TypeOfModule;
    }

    public void setTypeOfModule(String typeOfModule) {
        TypeOfModule = typeOfModule;
    }

    public String getRegion_Type_Code() {
        return Region_Type_Code;
    }

    public void setRegion_Type_Code(String region_Type_Code) {
        Region_Type_Code = region_Type_Code;
    }

    public String getDivision_Name() {
        return Division_Name;
    }

    public void setDivision_Name(String division_Name) {
        Division_Name = division_Name;
    }

    public String getUser_Id() {
        return User_Id;
    }

    public void setUser_Id(String user_Id) {
        User_Id = user_Id;
    }

    /**
     * Alias of getEmployee_Name that reads the same Employee_Name field.
     */
    public String getEmployeeName() {
        return Employee_Name;
    }

    public void setEmployeeName(String employeeName) {
        Employee_Name = employeeName;
    }

    public String getEmployee_Number() {
        return Employee_Number;
    }

    public void setEmployee_Number(String employee_Number) {
        Employee_Number = employee_Number;
    }

    public String getSubDomain_Name() {
        return SubDomain_Name;
    }

    public void setSubDomain_Name(String subDomain_Name) {
        SubDomain_Name = subDomain_Name;
    }

    public String getRegion_Name() {
        return Region_Name;
    }

    public void setRegion_Name(String region_Name) {
        Region_Name = region_Name;
    }

    public String getCustomer_Code() {
        return Customer_Code;
    }

    public void setCustomer_Code(String customer_Code) {
        Customer_Code = customer_Code;
    }

    public String getCustomer_Name() {
        return Customer_Name;
    }

    public void setCustomer_Name(String customer_Name) {
        Customer_Name = customer_Name;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public int getChecklist_Id() {
        return Checklist_Id;
    }

    public void setChecklist_Id(int checklist_Id) {
        Checklist_Id = checklist_Id;
    }

    /**
     * Alias of getSubDomain_Name that reads the same SubDomain_Name field.
     */
    public String getSubDomainName() {
        return SubDomain_Name;
    }

    public void setSubDomainName(String subDomain_Name) {
        SubDomain_Name = subDomain_Name;
    }

    public String getCompany_Code() {
        return Company_Code;
    }

    public void setCompany_Code(String company_Code) {
        Company_Code = company_Code;
    }

    public String getUser_Code() {
        return User_Code;
    }

    public void setUser_Code(String user_Code) {
        User_Code = user_Code;
    }

    public String getUser_Type_Code() {
        return User_Type_Code;
    }

    public void setUser_Type_Code(String user_Type_Code) {
        User_Type_Code = user_Type_Code;
    }

    public String getRegion_Code() {
        return Region_Code;
    }

    public void setRegion_Code(String region_Code) {
        Region_Code = region_Code;
    }

    public String getCompany_Id() {
        return Company_Id;
    }

    public void setCompany_Id(String company_Id) {
        Company_Id = company_Id;
    }

    public String getUser_Name() {
        return User_Name;
    }

    public void setUser_Name(String user_Name) {
        User_Name = user_Name;
    }

    public String getUser_Type_Name() {
        return User_Type_Name;
    }

    public void setUser_Type_Name(String user_Type_Name) {
        User_Type_Name = user_Type_Name;
    }
}
