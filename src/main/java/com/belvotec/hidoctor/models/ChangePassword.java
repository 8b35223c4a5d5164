package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * Change Password record as the server sends it; Gson fills the fields by name.
 */
public class ChangePassword implements Serializable {
    private String Company_Code;
    private String New_Password;
    private String Old_Password;
    private String User_Code;
    private String User_Name;

    public void setCompany_Code(String company_Code) {
        this.Company_Code = company_Code;
    }

    public void setNew_Password(String new_Password) {
        this.New_Password = new_Password;
    }

    public void setOld_Password(String old_Password) {
        this.Old_Password = old_Password;
    }

    public void setUser_Code(String user_Code) {
        this.User_Code = user_Code;
    }

    public void setUser_Name(String user_Name) {
        this.User_Name = user_Name;
    }
}
