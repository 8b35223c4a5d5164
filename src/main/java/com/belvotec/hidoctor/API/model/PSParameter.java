package com.belvotec.hidoctor.API.model;

import java.io.Serializable;

/**
 * PSParameter record as the server sends it; Gson fills the fields by name.
 */
public class PSParameter implements Serializable {
    private String CompanyCode;
    private String FromDate;
    private String RegionCode;
    private int SelfOrTeam;
    private String ToDate;

    public void setCompanyCode(String companyCode) {
        this.CompanyCode = companyCode;
    }

    public void setFromDate(String fromDate) {
        this.FromDate = fromDate;
    }

    public void setRegionCode(String regionCode) {
        this.RegionCode = regionCode;
    }

    public void setSelfOrTeam(int selfOrTeam) {
        this.SelfOrTeam = selfOrTeam;
    }

    public void setToDate(String toDate) {
        this.ToDate = toDate;
    }
}
