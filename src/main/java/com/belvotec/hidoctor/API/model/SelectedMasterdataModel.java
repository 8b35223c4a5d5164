package com.belvotec.hidoctor.API.model;

import java.io.Serializable;

/**
 * Selected Masterdata record as the server sends it; Gson fills the fields by name.
 */
public class SelectedMasterdataModel implements Serializable {
    private String Company_Code;
    private String Download_Date;
    private String Downloaded_Acc_User_Codes;
    private String Section_Name;
    private String User_Code;

    public void setCompany_Code(String company_Code) {
        this.Company_Code = company_Code;
    }

    public void setDownload_Date(String download_Date) {
        this.Download_Date = download_Date;
    }

    public void setDownloaded_Acc_User_Codes(String downloaded_Acc_User_Codes) {
        this.Downloaded_Acc_User_Codes = downloaded_Acc_User_Codes;
    }

    public void setSection_Name(String section_Name) {
        this.Section_Name = section_Name;
    }

    public void setUser_Code(String user_Code) {
        this.User_Code = user_Code;
    }
}
