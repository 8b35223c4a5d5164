package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * User Authentication Upload record as the server sends it; Gson fills the fields by name.
 */
public class UserAuthenticationUploadModel implements Serializable {
    private String CompanyCode;
    private String Password;
    private String RegionCode;
    private int SessionId;
    private String UserCode;

    public void setCompanyCode(String companyCode) {
        this.CompanyCode = companyCode;
    }

    public void setPassword(String password) {
        this.Password = password;
    }

    public void setRegionCode(String regionCode) {
        this.RegionCode = regionCode;
    }

    public void setSessionId(int sessionId) {
        this.SessionId = sessionId;
    }

    public void setUserCode(String userCode) {
        this.UserCode = userCode;
    }
}
