/*
 * Parameter holder for an expense approval query: company code, user code, user type code and a
 * search key, all private strings set and read through plain accessors.
 */
package com.belvotec.hidoctor.models;

public class ExpenseApprovalParameterModel {

    private String CompanyCode;
    private String User_Code;
    private String User_Type_Code;
    /**
     * Null until set; nothing here trims it or treats an empty key differently.
     */
    private String Search_Key;

    public String getCompanyCode() {
        return CompanyCode;
    }

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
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

    public String getSearch_Key() {
        return Search_Key;
    }

    public void setSearch_Key(String search_Key) {
        Search_Key = search_Key;
    }
}
