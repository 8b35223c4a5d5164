/*
 * Bundles string parameters: company, user, ACC user and region codes, a single date, start and
 * end dates, a status and a flag. Every field is public as well as having plain accessors, so code
 * can set them either way, and no accessor adds checks.
 */
package com.belvotec.hidoctor.models;

public class DCRParameterV59 {
	
	public String Company_Code;
	public String User_Code;
	public String ACC_User_Code;
	public String DcrDate;
	/**
	 * CompanyCode and UserCode are fields separate from Company_Code and User_Code; setting one of
	 * a pair leaves the other null, so callers must fill whichever one the consumer reads.
	 */
	public String CompanyCode;
	public String UserCode;
	public String RegionCode;
	public String StartDate;
	public String EndDate;
    /**
     * DCRStatus is a String here, so a numeric status must be converted by the caller before it is
     * stored.
     */
    public String DCRStatus;
    public String Flag;
     
    
	public String getCompany_Code() {
		return Company_Code;
	}
	public void setCompany_Code(String company_Code) {
		Company_Code = company_Code;
	}
	public String getUser_Code() {
		return User_Code;
	}
	public void setUser_Code(String user_Code) {
		User_Code = user_Code;
	}
	public String getACC_User_Code() {
		return ACC_User_Code;
	}
	public void setACC_User_Code(String aCC_User_Code) {
		ACC_User_Code = aCC_User_Code;
	}
	public String getDcrDate() {
		return DcrDate;
	}
	public void setDcrDate(String dcrDate) {
		DcrDate = dcrDate;
	}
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
	public String getDCRStatus() {
		return DCRStatus;
	}
	public void setDCRStatus(String dCRStatus) {
		DCRStatus = dCRStatus;
	}
	public String getFlag() {
		return Flag;
	}
	public void setFlag(String flag) {
		Flag = flag;
	}
	 
}
