package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * Dashboard Asset Params record as the server sends it; Gson fills the fields by name.
 */
public class DashboardAssetParams implements Serializable {
    private String CompanyCode;
    private int IsTeam;
    private int Mode;
    private int SummaryFlag;
    private String UserCode;

    public void setCompanyCode(String companyCode) {
        this.CompanyCode = companyCode;
    }

    public void setIsTeam(int isTeam) {
        this.IsTeam = isTeam;
    }

    public void setMode(int mode) {
        this.Mode = mode;
    }

    public void setSummaryFlag(int summaryFlag) {
        this.SummaryFlag = summaryFlag;
    }

    public void setUserCode(String userCode) {
        this.UserCode = userCode;
    }
}
