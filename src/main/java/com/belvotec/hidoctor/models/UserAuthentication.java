/*
 * Gathers the values of a login request: credentials, device and app-version details, and
 * device-binding settings, all as Strings. Most fields are public with no accessors, so they are
 * read and written directly. Device_GUID, GUID_GeneratedDateTime and SINGLE_DEVICE_APPLICABLE are
 * private and reachable only through their getter and setter, and nothing is checked or derived.
 */
package com.belvotec.hidoctor.models;

public class UserAuthentication {

	public String UserName;
	public String Password;
	public String Key;
	public String DeviceType;
	public String VersionCode;
	public String VersionName;
	public String Device_Model; 
	public String DeviceOSVersion;
	public String Device_Release_Version;
	public String Device_Name;
	public String Device_Token;
	public String Ref_Number;
	public String CompanyCode; 
	private String Device_GUID;
	private String GUID_GeneratedDateTime;
	public String Is_Phone_IMEI_Needed;
	private String SINGLE_DEVICE_APPLICABLE;
	/**
	 * Public but also wrapped by accessors, as are Device_Token and Is_Phone_IMEI_Needed, so a
	 * direct write and a setter call change the same value.
	 */
	public String Master_Password;
	
	
	public String getDevice_Token() {
		return Device_Token;
	}
	public void setDevice_Token(String device_Token) {
		this.Device_Token = device_Token;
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
}
