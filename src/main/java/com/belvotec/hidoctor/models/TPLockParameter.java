/*
 * Bundles company, user and region codes with a TP month and year into one object, with public
 * fields and matching accessors; unlike the TP models above, it does not implement Serializable.
 */
package com.belvotec.hidoctor.models;

public class TPLockParameter {

    public String CompanyCode;
    public String UserCode;
    public String RegionCode;
    public int TPMonth;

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

    public int getTPMonth() {
        return TPMonth;
    }

    public void setTPMonth(int TPMonth) {
        this.TPMonth = TPMonth;
    }

    public int getTPYear() {
        return TPYear;
    }

    public void setTPYear(int TPYear) {
        this.TPYear = TPYear;
    }

    /**
     * TPYear and TPMonth are ints that start at 0 and accept any value.
     */
    public int TPYear;

}
