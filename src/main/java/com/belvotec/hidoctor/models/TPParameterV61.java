/*
 * Groups company, user and region codes with a start date, end date and TPStatus, all held as
 * strings in public fields with matching accessors; nothing here parses or validates them.
 */
package com.belvotec.hidoctor.models;

public class TPParameterV61 {
    public String CompanyCode;
    public String UserCode;
    public String RegionCode;
    /**
     * StartDate and EndDate are plain strings, so their format is whatever the caller supplies,
     * and nothing checks that the start comes before the end.
     */
    public String StartDate;
    public String EndDate;
    public String TPStatus;

    public String getCompanyCode() {
        return CompanyCode;
    }

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getRegionCode() {
        return RegionCode;
    }

    public void setRegionCode(String regionCode) {
        RegionCode = regionCode;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getTPStatus() {
        return TPStatus;
    }

    public void setTPStatus(String TPStatus) {
        this.TPStatus = TPStatus;
    }
}
