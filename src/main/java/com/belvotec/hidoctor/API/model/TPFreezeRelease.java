package com.belvotec.hidoctor.API.model;

import java.io.Serializable;

/**
 * TPFreeze Release record as the server sends it; Gson fills the fields by name.
 */
public class TPFreezeRelease implements Serializable {
    private String Company_Code;
    private int Company_Id;
    private String Released_By;
    private String Released_Reason;
    private String Request_Released_By;
    private String Activity_Code;
    private String TP_Date;
    private String User_Code;

    public void setCompany_Code(String company_Code) {
        this.Company_Code = company_Code;
    }

    public void setCompany_Id(int company_Id) {
        this.Company_Id = company_Id;
    }

    public void setReleased_By(String released_By) {
        this.Released_By = released_By;
    }

    public void setReleased_Reason(String released_Reason) {
        this.Released_Reason = released_Reason;
    }

    public void setRequest_Released_By(String request_Released_By) {
        this.Request_Released_By = request_Released_By;
    }

    public void setActivity_Code(String activity_Code) {
        this.Activity_Code = activity_Code;
    }

    public void setTP_Date(String tP_Date) {
        this.TP_Date = tP_Date;
    }

    public void setUser_Code(String user_Code) {
        this.User_Code = user_Code;
    }
}
