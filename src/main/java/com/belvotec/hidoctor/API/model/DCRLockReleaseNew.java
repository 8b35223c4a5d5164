package com.belvotec.hidoctor.API.model;

import java.io.Serializable;

/**
 * DCRLock Release New record as the server sends it; Gson fills the fields by name.
 */
public class DCRLockReleaseNew implements Serializable {
    private String Activity_Flag;
    private String Company_Code;
    private String Released_Reason;
    private String Released_by;
    private String Request_Released_By;
    private String DCR_Actual_Date;
    private String User_Code;

    public void setActivity_Flag(String activity_Flag) {
        this.Activity_Flag = activity_Flag;
    }

    public void setCompany_Code(String company_Code) {
        this.Company_Code = company_Code;
    }

    public void setReleased_Reason(String released_Reason) {
        this.Released_Reason = released_Reason;
    }

    public void setReleased_by(String released_by) {
        this.Released_by = released_by;
    }

    public void setRequest_Released_By(String request_Released_By) {
        this.Request_Released_By = request_Released_By;
    }

    public void setDCR_Actual_Date(String dCR_Actual_Date) {
        this.DCR_Actual_Date = dCR_Actual_Date;
    }

    public void setUser_Code(String user_Code) {
        this.User_Code = user_Code;
    }
}
