/*
 * Holds one accompanist entry of a report visit: the accompanying user's codes, names, start and
 * end times and type, the visit and report keys it belongs to, several integer flags, time zone
 * strings, and booleans kept per item. Each getter returns its field and each setter assigns it
 * with no checks, so unset ints read 0, booleans false and Strings null. Some values appear twice
 * under near-identical names as separate fields, so the exact accessor used decides which field is
 * read or written.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so the default UID follows the field set; every
 * non-transient field, including the boolean item flags, is written with the object.
 */
public class DCRDoctorAccompanist implements Serializable {

	private int DCR_Doctor_Accompanist_Id;
	private int Visit_Id;
	private int DCR_Id, HV_Visit_Id;
	private String Doctor_Visit_Code;
	private String DCR_Code;
	/**
	 * A String, separate from the int Is_Accompanied_call below whose name differs only in the
	 * case of one letter; each has its own accessor pair.
	 */
	private String Is_Accompanied_Call;
	private String Acc_User_Type_Name;
	private String Acc_Region_Code, Acc_User_Code;
	/**
	 * Visit_ID is a different field from Visit_Id above; setting one through its setter leaves the
	 * other at 0.
	 */
	private int Visit_ID;

	private int Is_Only_For_Doctor;
    private int Is_Only_For_Hospital;
	private int Is_Accompanied_call;

	public int getIs_Accompanied_call() {
		return Is_Accompanied_call;
	}

	public void setIs_Accompanied_call(int is_Accompanied_call) {
		Is_Accompanied_call = is_Accompanied_call;
	}

	public int getVisit_Id() {
		return Visit_Id;
	}

	public void setVisit_Id(int visit_Id) {
		Visit_Id = visit_Id;
	}
	public int getHV_Visit_Id() {
		return HV_Visit_Id;
	}

	public void setHV_Visit_Id(int HV_Visit_Id) {
		this.HV_Visit_Id = HV_Visit_Id;
	}
    public String getAcc_User_Type_Name() {
		return Acc_User_Type_Name;
	}

	public void setAcc_User_Type_Name(String acc_User_Type_Name) {
		Acc_User_Type_Name = acc_User_Type_Name;
	}

	public String getIs_Accompanied_Call() {
		return Is_Accompanied_Call;
	}

	public void setIs_Accompanied_Call(String is_Accompanied_Call) {
		Is_Accompanied_Call = is_Accompanied_Call;
	}

	public int getIs_Only_For_Hospital() {
		return Is_Only_For_Hospital;
	}

	public void setIs_Only_For_Hospital(int is_Only_For_Hospital) {
		Is_Only_For_Hospital = is_Only_For_Hospital;
	}

	/**
	 * Acc_user_Type_Name here is separate from Acc_User_Type_Name above, so a value set through
	 * one name's accessors is not returned by the other's.
	 */
	private String employeeName, Acc_End_Time, Acc_Start_Time, Acc_User_Name,
			Acc_user_Type_Name, accompanistRegionName;

	/**
	 * UTC_DateTime and the String fields on the next declaration are public and stored as given;
	 * nothing here parses, formats or checks them.
	 */
	public String UTC_DateTime;

	public String getUTC_DateTime() {
		return UTC_DateTime;
	}

	public void setUTC_DateTime(String uTC_DateTime) {
		UTC_DateTime = uTC_DateTime;
	}

	public String Entered_TimeZone, Entered_OffSet, Created_DateTime;

	public String getEntered_TimeZone() {
		return Entered_TimeZone;
	}

	public void setEntered_TimeZone(String entered_TimeZone) {
		Entered_TimeZone = entered_TimeZone;
	}

	public String getEntered_OffSet() {
		return Entered_OffSet;
	}

	public void setEntered_OffSet(String entered_OffSet) {
		Entered_OffSet = entered_OffSet;
	}

	public String getCreated_DateTime() {
		return Created_DateTime;
	}

	public void setCreated_DateTime(String created_DateTime) {
		Created_DateTime = created_DateTime;
	}

	/**
	 * CV_Visit_Id, customerInheritedData and isHeaderIsVisible have package access, so other
	 * classes in this package can change them without the setters.
	 */
	int CV_Visit_Id;

	private String CV_Region_Code;

	private String CV_User_Code;

	/**
	 * By bean naming isFlag and setFlag form a boolean property called flag.
	 */
	public boolean isFlag() {
		return isFlag;
	}

	public void setFlag(boolean isFlag) {
		this.isFlag = isFlag;
	}

	private boolean isFlag;

	int customerInheritedData;

	public int getCustomerInheritedData() {
		return customerInheritedData;
	}

	public void setCustomerInheritedData(int customerInheritedData) {
		this.customerInheritedData = customerInheritedData;
	}

	boolean isHeaderIsVisible;

	public boolean isHeaderIsVisible() {
		return isHeaderIsVisible;
	}

	public void setHeaderIsVisible(boolean headerIsVisible) {
		isHeaderIsVisible = headerIsVisible;
	}

	/**
	 * For bean-style tooling isSelected maps to a property named selected while setIsSelected maps
	 * to one named isSelected; isAlreadyAdded and setIsAlreadyAdded split the same way.
	 */
	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public boolean isAlreadyAdded() {
		return isAlreadyAdded;
	}

	public void setIsAlreadyAdded(boolean isAlreadyAdded) {
		this.isAlreadyAdded = isAlreadyAdded;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public String getAccompanistRegionName() {
		return accompanistRegionName;
	}

	public void setAccompanistRegionName(String accompanistRegionName) {
		this.accompanistRegionName = accompanistRegionName;
	}

	public int getCV_Visit_Id() {
		return CV_Visit_Id;
	}

	public void setCV_Visit_Id(int cV_Visit_Id) {
		CV_Visit_Id = cV_Visit_Id;
	}

	public String getAcc_End_Time() {
		return Acc_End_Time;
	}

	public void setAcc_End_Time(String acc_End_Time) {
		Acc_End_Time = acc_End_Time;
	}

	public String getAcc_Start_Time() {
		return Acc_Start_Time;
	}

	public void setAcc_Start_Time(String acc_Start_Time) {
		Acc_Start_Time = acc_Start_Time;
	}

	public String getCV_User_Code() {
		return CV_User_Code;
	}

	public void setCV_User_Code(String cV_User_Code) {
		CV_User_Code = cV_User_Code;
	}

	public String getCV_Region_Code() {
		return CV_Region_Code;
	}

	public void setCV_Region_Code(String cV_Region_Code) {
		CV_Region_Code = cV_Region_Code;
	}

	/**
	 * Declared after their accessors, which Java allows; both start false.
	 */
	private boolean isSelected;

	private boolean isAlreadyAdded;

	public int getDCR_Doctor_Accompanist_Id() {
		return DCR_Doctor_Accompanist_Id;
	}

	public void setDCR_Doctor_Accompanist_Id(int dCR_Doctor_Accompanist_Id) {
		DCR_Doctor_Accompanist_Id = dCR_Doctor_Accompanist_Id;
	}

	public int getDCR_Id() {
		return DCR_Id;
	}

	public void setDCR_Id(int dCR_Id) {
		DCR_Id = dCR_Id;
	}

	public int getVisit_ID() {
		return Visit_ID;
	}

	public void setVisit_ID(int visit_ID) {
		Visit_ID = visit_ID;
	}

	public String getAcc_Region_Code() {
		return Acc_Region_Code;
	}

	public void setAcc_Region_Code(String acc_Region_Code) {
		Acc_Region_Code = acc_Region_Code;
	}

	public String getAcc_User_Name() {
		return Acc_User_Name;
	}

	public void setAcc_User_Name(String acc_User_Name) {
		Acc_User_Name = acc_User_Name;
	}

	public String getAcc_User_Code() {
		return Acc_User_Code;
	}

	public void setAcc_User_Code(String acc_User_Code) {
		Acc_User_Code = acc_User_Code;
	}

	public String getAcc_user_Type_Name() {
		return Acc_user_Type_Name;
	}

	public void setAcc_user_Type_Name(String acc_user_Type_Name) {
		Acc_user_Type_Name = acc_user_Type_Name;
	}

	public int getIs_Only_For_Doctor() {
		return Is_Only_For_Doctor;
	}

	public void setIs_Only_For_Doctor(int is_Only_For_Doctor) {
		Is_Only_For_Doctor = is_Only_For_Doctor;
	}

	public String getDCR_Code() {
		return DCR_Code;
	}

	public void setDCR_Code(String dCR_Code) {
		DCR_Code = dCR_Code;
	}

	public String getDoctor_Visit_Code() {
		return Doctor_Visit_Code;
	}

	public void setDoctor_Visit_Code(String doctor_Visit_Code) {
		Doctor_Visit_Code = doctor_Visit_Code;
	}

	/**
	 * Kept apart from the Acc_ and CV_ code fields; filling one group leaves the others null or 0.
	 */
	private String Chemist_User_Code, Chemist_Region_Code;
	private int Is_Only_For_Chemist;

	public String getChemist_User_Code() {
		return Chemist_User_Code;
	}

	public void setChemist_User_Code(String chemist_User_Code) {
		Chemist_User_Code = chemist_User_Code;
	}

	public String getChemist_Region_Code() {
		return Chemist_Region_Code;
	}

	public void setChemist_Region_Code(String chemist_Region_Code) {
		Chemist_Region_Code = chemist_Region_Code;
	}

	public int getIs_Only_For_Chemist() {
		return Is_Only_For_Chemist;
	}

	public void setIs_Only_For_Chemist(int is_Only_For_Chemist) {
		Is_Only_For_Chemist = is_Only_For_Chemist;
	}


	/**
	 * Its own int, not linked to Is_Accompanied_call; only getAccompainedCall and
	 * setAccompainedCall reach it.
	 */
	private int accompainedCall;
	 public int getAccompainedCall() {
		    return accompainedCall;
	   }
	 public void setAccompainedCall(int accompainedCall) {
		    this.accompainedCall = accompainedCall;
	   }


	/**
	 * A second accessor pair for the same int Is_Accompanied_call field as getIs_Accompanied_call,
	 * so a write through either pair is seen by both getters.
	 */
	public int getIs_Accompained_call() {
		return Is_Accompanied_call;
	}

	public void setIs_Accompained_call(int is_Accompained_call) {
		Is_Accompanied_call = is_Accompained_call;
	}

}
