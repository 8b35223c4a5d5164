package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * My Document record as the server sends it; Gson fills the fields by name.
 */
public class MyDocument implements Serializable {
    private int Doc_Id;
    private String Doc_Name;
    private String Doc_Type_Name;
    private String File_Url;
    private String User_Name;
    private int CompanyId;

    public int getDoc_Id() {
        return Doc_Id;
    }

    public void setDoc_Id(int doc_Id) {
        this.Doc_Id = doc_Id;
    }

    public String getDoc_Name() {
        return Doc_Name;
    }

    public String getDoc_Type_Name() {
        return Doc_Type_Name;
    }

    public String getFile_Url() {
        return File_Url;
    }

    public String getUser_Name() {
        return User_Name;
    }

    public void setCompanyId(int companyId) {
        this.CompanyId = companyId;
    }
}
