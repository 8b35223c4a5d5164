/*
 * Carries one user's profile, region, division, account and device-login details as plain values,
 * with getters, setters and a list of further User records. It is Serializable, so an instance and
 * every non-transient field, including the nested user list, can be written out and read back as a
 * whole. Several accessor names differ from the field they touch: getServerCurrentDate reads
 * Current_Date, and getPassword_Last_Updated_DateTime reads Last_Password_Updated_Date. No method
 * validates or transforms a value, and toString returns only the employee name.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable{
	/**
	 * This numeric id is distinct from User_Id below, since the two are set and read through
	 * different accessors and nothing links them.
	 */
	private int HDUser_Id;
	/**
	 * One of three password-like strings here, with User_Password and Master_Password. Each has
	 * its own accessor pair, and none is derived from another.
	 */
	private String User_Pass;
	private String User_Code;
	private String User_Name;
	private String Employee_Name;
	private String Employee_Code;
	private String Region_Name;
	private String User_Type_Code;
	private String User_Type_Name;
	private String Under_User_Code;
	private String HiDOCTOR_Start_Date;
	/**
	 * App_User_Flag and Is_WideAngle_User are ints, unlike the String flags elsewhere in this
	 * class.
	 */
	private int App_User_Flag;
	/**
	 * Declared as int but exposed through Integer accessors, so reads box the value and writes
	 * unbox it.
	 */
	private int User_Id;
	private int Is_WideAngle_User;
	private String Region_Code;
	private String User_Password;
	private int DCR_Count; 
	private int TP_Count; 
	/**
	 * Three String fields declared on one line, each with its own getter and setter.
	 */
	private String Division_Name,Region_Division_Name,Region_Division_Code;
	/**
	 * Reachable only through getServerCurrentDate and setCurrentDate, since no accessor uses the
	 * field's own name.
	 */
	private String Current_Date;
	private String Is_Account_Locked;
	private String Account_Locked_DateTime;
	/**
	 * The accessors are named Password_Last_Updated_DateTime even though the field name ends in
	 * Date.
	 */
	private String Last_Password_Updated_Date;
	private String Region_Type_Code,Region_Type_Name;
	private int Company_Id;
	private String Full_index;
	private String Employee_Number;
	private String Email_Id;
	private String Manager_Name;
	private String Division_Code;
	private int Applied_Count;
	private String Master_Password;
	/**
	 * Kept as a String, as are SINGLE_DEVICE_APPLICABLE, TWO_STEP_LOGIN_VERIFICATION and
	 * Is_Account_Locked, and nothing in this class interprets their values.
	 */
	private String Is_Phone_IMEI_Needed;
	private String SINGLE_DEVICE_APPLICABLE;
	private String Device_GUID;
	private String GUID_GeneratedDateTime;
	private String Password_Type;
	private String Confirmation_Date;
	private String Date_of_Joining;
	private String TWO_STEP_LOGIN_VERIFICATION;
	private String Mobile_Number;
	/**
	 * Package-private, so classes in the same package can reach it directly. Because it is not
	 * transient, serializing a User also serializes this list and every User in it, and the list
	 * object itself must be serializable for that to succeed.
	 */
	List<User> lstUserDetails;
	
	public String getMobile_Number() {
		return Mobile_Number;
	}
	public void setMobile_Number(String mobile_Number) {
		this.Mobile_Number = mobile_Number;
	}
	
	public String getTWO_STEP_LOGIN_VERIFICATION() {
		return TWO_STEP_LOGIN_VERIFICATION;
	}
	public void setTWO_STEP_LOGIN_VERIFICATION(String tWO_STEP_LOGIN_VERIFICATION) {
		this.TWO_STEP_LOGIN_VERIFICATION = tWO_STEP_LOGIN_VERIFICATION;
	}
	public String getDate_of_Joining() {
		return Date_of_Joining;
	}
	/**
	 * Returns the stored list itself, not a copy, so changes made through the result show up in
	 * this User.
	 */
	public List<User> getLstUserDetails() {
		return lstUserDetails;
	}
	public void setLstUserDetails(List<User> lstUserDetails) {
		this.lstUserDetails = lstUserDetails;
	}
	public void setDate_of_Joining(String date_of_Joining) {
		Date_of_Joining = date_of_Joining;
	}
	public String getConfirmation_Date() {
		return Confirmation_Date;
	}
	public void setConfirmation_Date(String confirmation_Date) {
		Confirmation_Date = confirmation_Date;
	}
	public String getPassword_Type() {
		return Password_Type;
	}
	public void setPassword_Type(String passwordType) {
		Password_Type = passwordType;
	}
	public String getDevice_GUID() {
		return Device_GUID;
	}
	public void setDevice_GUID(String device_GUID) {
		this.Device_GUID = device_GUID;
	}
	public String getGUID_GeneratedDateTime() {
		return GUID_GeneratedDateTime;
	}
	public void setGUID_GeneratedDateTime(String gUID_GeneratedDateTime) {
		this.GUID_GeneratedDateTime = gUID_GeneratedDateTime;
	}
	public String getSINGLE_DEVICE_APPLICABLE() {
		return SINGLE_DEVICE_APPLICABLE;
	}
	public void setSINGLE_DEVICE_APPLICABLE(String sINGLE_DEVICE_APPLICABLE) {
		this.SINGLE_DEVICE_APPLICABLE = sINGLE_DEVICE_APPLICABLE;
	}
	public String getIs_Phone_IMEI_Needed() {
		return Is_Phone_IMEI_Needed;
	}
	public void setIs_Phone_IMEI_Needed(String is_Phone_IMEI_Needed) {
		this.Is_Phone_IMEI_Needed = is_Phone_IMEI_Needed;
	}
	public String getMaster_Password() {
		return Master_Password;
	}
	public void setMaster_Password(String master_Password) {
		this.Master_Password = master_Password;
	}
	public String getDivision_Code() {
		return Division_Code;
	}
	public void setDivision_Code(String division_Code) {
		this.Division_Code = division_Code;
	}
	public String getManager_Name() {
		return Manager_Name;
	}
	public void setManager_Name(String manager_Name) {
		this.Manager_Name = manager_Name;
	}
	public String getEmail_Id() {
		return Email_Id;
	}
	public void setEmail_Id(String email_Id) {
		this.Email_Id = email_Id;
	}
	public String getEmployee_Number() {
		return Employee_Number;
	}
	public int getApplied_Count() {
		return Applied_Count;
	}
	public void setApplied_Count(int applied_Count) {
		this.Applied_Count = applied_Count;
	}
	public void setEmployee_Number(String employee_Number) {
		this.Employee_Number = employee_Number;
	}
	public String getFull_index() {
		return Full_index;
	}
	public void setFull_index(String full_index) {
		this.Full_index = full_index;
	}
	public int getCompany_Id() {
		return Company_Id;
	}
	public void setCompany_Id(int company_Id) {
		this.Company_Id = company_Id;
	}
	public String getRegion_Type_Name() {
		return Region_Type_Name;
	}
	public void setRegion_Type_Name(String region_Type_Name) {
		this.Region_Type_Name = region_Type_Name;
	}
	public String getRegion_Type_Code() {
		return Region_Type_Code;
	}
	public void setRegion_Type_Code(String region_Type_Code) {
		this.Region_Type_Code = region_Type_Code;
	}
	/**
	 * The getter and setter names do not match, so the value set with setCurrentDate comes back
	 * from getServerCurrentDate.
	 */
	public String getServerCurrentDate() {
		return Current_Date;
	}
	public void setCurrentDate(String current_Date) {
		this.Current_Date = current_Date;
	}
	public String getIs_Account_Locked() {
		return Is_Account_Locked;
	}
	public void setIs_Account_Locked(String is_Account_Locked) {
		this.Is_Account_Locked = is_Account_Locked;
	}
	public String getAccount_Locked_DateTime() {
		return Account_Locked_DateTime;
	}
	public void setAccount_Locked_DateTime(String account_Locked_DateTime) {
		this.Account_Locked_DateTime = account_Locked_DateTime;
	}
	public String getPassword_Last_Updated_DateTime() {
		return Last_Password_Updated_Date;
	}
	public void setPassword_Last_Updated_DateTime(
			String last_Password_Updated_DateTime) {
		this.Last_Password_Updated_Date = last_Password_Updated_DateTime;
	}
	public int getHDUser_Id() {
		return HDUser_Id;
	}
	public void setHDUser_Id(int hDUser_Id) {
		HDUser_Id = hDUser_Id;
	}
	public String getUser_Pass() {
		return User_Pass;
	}
	public void setUser_Pass(String user_Pass) {
		this.User_Pass = user_Pass;
	}

	public String getUserCode() {
		return User_Code;
	}

	public void setUserCode(String userCode) {
		this.User_Code = userCode;
	}

	public String getUserName() {
		return User_Name;
	}

	public void setUserName(String userName) {
		this.User_Name = userName;
	}

	/**
	 * Returns the int field boxed as an Integer, so the result is never null and is 0 until set.
	 */
	public Integer getUserId() {
		return User_Id;
	}

	/**
	 * Unboxes the argument into an int field, so passing null throws NullPointerException instead
	 * of storing null.
	 */
	public void setUserId(Integer userId) {
		this.User_Id = userId;
	}

	public String getEmployeeName() {
		return Employee_Name;
	}

	public void setEmployeeName(String employeeName) {
		this.Employee_Name = employeeName;
	}

	public String getEmployeeCode() {
		return Employee_Code;
	}

	public void setEmployeeCode(String employeeCode) {
		this.Employee_Code = employeeCode;
	}

	public String getRegionName() {
		return Region_Name;
	}

	public void setRegionName(String regionName) {
		this.Region_Name = regionName;
	}

	public String getUserTypeCode() {
		return User_Type_Code;
	}

	public void setUserTypeCode(String userTypeCode) {
		this.User_Type_Code = userTypeCode;
	}

	public String getUserTypeName() {
		return User_Type_Name;
	}

	public void setUserTypeName(String userTypeName) {
		this.User_Type_Name = userTypeName;
	}

	public String getUnderUserCode() {
		return Under_User_Code;
	}

	public void setUnderUserCode(String underUserCode) {
		this.Under_User_Code = underUserCode;
	}

	public String getHiDoctorStartDate() {
		return HiDOCTOR_Start_Date;
	}

	public void setHiDoctorStartDate(String hiDoctorStartDate) {
		this.HiDOCTOR_Start_Date = hiDoctorStartDate;
	}

	public int getAppUserFlag() {
		return App_User_Flag;
	}

	public void setAppUserFlag(int appUserFlag) {
		this.App_User_Flag = appUserFlag;
	}

	public int getIsWideAngleUser() {
		return Is_WideAngle_User;
	}

	public void setIsWideAngleUser(int isWideAngleUser) {
		this.Is_WideAngle_User = isWideAngleUser;
	}

	public String getRegionCode() {
		return Region_Code;
	}

	/**
	 * The matching getter is getRegionCode, and only this setter uses the underscore form.
	 */
	public void setRegion_Code(String regionCode) {
		this.Region_Code = regionCode;
	}

	public String getUser_Password() {
		return User_Password;
	}

	public void setUser_Password(String user_Password) {
		this.User_Password = user_Password;
	}
	
	public int getDCR_Count() {
		return DCR_Count;
	}
	public void setDCR_Count(int dCR_Count) {
		this.DCR_Count = dCR_Count;
	}
	
	public int getTP_Count() {
		return TP_Count;
	}
	public void setTP_Count(int tP_Count) {
		this.TP_Count = tP_Count;
	}
	
	public String getDivision_Name() {
		return Division_Name;
	}
	
	public void setDivision_Name(String division_Name) {
		this.Division_Name = division_Name;
	}
	
	public String getRegion_Division_Name() {
		return Region_Division_Name;
	}
	
	public void setRegion_Division_Name(String region_Division_Name) {
		this.Region_Division_Name = region_Division_Name;
	}
	
	public String getRegion_Division_Code() {
		return Region_Division_Code;
	}
	
	public void setRegion_Division_Code(String region_Division_Code) {
		this.Region_Division_Code = region_Division_Code;
	}
	
	/**
	 * Returns Employee_Name as is, which is null until setEmployeeName is called, so a fresh User
	 * prints as "null" in string concatenation.
	 */
	public String toString(){
		return this.Employee_Name;
	}
}
