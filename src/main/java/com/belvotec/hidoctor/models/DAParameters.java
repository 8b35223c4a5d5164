package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * DAParameters record as the server sends it; Gson fills the fields by name.
 */
public class DAParameters implements Serializable {
    private String CompanyCode;
    private int CompanyId;
    private String RegionCode;
    private String UserCode;
    private String UserTypeCode;
    private int UtcOffset;

    public void setCompanyCode(String companyCode) {
        this.CompanyCode = companyCode;
    }

    public void setCompanyId(int companyId) {
        this.CompanyId = companyId;
    }

    public void setRegionCode(String regionCode) {
        this.RegionCode = regionCode;
    }

    public void setUserCode(String userCode) {
        this.UserCode = userCode;
    }

    public void setUserTypeCode(String userTypeCode) {
        this.UserTypeCode = userTypeCode;
    }

    public void setUtcOffset(int utcOffset) {
        this.UtcOffset = utcOffset;
    }
}
