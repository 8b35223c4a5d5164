/*
 * Holds the data of one visit entry as a mutable bean, built by a no-argument constructor or a
 * twelve-argument one, then read and written through paired getters and setters. Most accessors
 * copy a value in or out unchanged, with no validation or conversion. The exceptions are a getter
 * that turns a null hospital account number into "", setters for status and source of entry that
 * ignore their argument, and two coordinate setters that also return what they store. Several
 * accessor names differ from their field names, so trace a value by its field. The two list fields
 * are handed out and stored by reference, so every holder of either list shares one mutable list.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class's structure.
 * Adding, removing or retyping members therefore changes it, and instances serialized before the
 * change no longer read back; list contents must also be serializable for the object to serialize.
 */
public class DCRDoctorVisit implements Serializable {

	/**
	 * Leaves every field at its initial value: ints 0, booleans false, the double 0.0 and Strings
	 * null. The exceptions are the hospital account number, which starts as "", and both lists,
	 * which start as new empty ArrayLists.
	 */
	public DCRDoctorVisit() {

	}

	/**
	 * Sets only the twelve listed fields; field initializers run first, so the lists and hospital
	 * account number are still initialized and everything else keeps its default. Arguments are
	 * stored as passed, so null Strings stay null and nothing is trimmed or checked; POB_Amount
	 * arrives as a String, not a number.
	 */
	public DCRDoctorVisit(int Visit_Id, int DCR_Id, int Doctor_Id,
						  String Doctor_Code, String Doctor_Name, String MDL_Number,
						  String Speciality_Name, String Visit_Mode, String Visit_Time, String POB_Amount, String Category_Name, String Region_Name) {
		this.Visit_Id = Visit_Id;
		this.DCR_Id = DCR_Id;
		this.Doctor_Id = Doctor_Id;
		this.Doctor_Code = Doctor_Code;
		this.Doctor_Name = Doctor_Name;
		this.MDL_Number = MDL_Number;
		this.Speciality_Name = Speciality_Name;
		this.Visit_Mode = Visit_Mode;
		this.Visit_Time = Visit_Time;
		this.POB_Amount = POB_Amount;
		this.Category_Name = Category_Name;
		this.Region_Name = Region_Name;

	}

	/**
	 * Returns the int as stored: 0 until the setter is called, and the class places no limit on
	 * which values it may hold.
	 */
	public int getIs_Valid_Visit() {
		return Is_Valid_Visit;
	}

	public void setIs_Valid_Visit(int is_Valid_Visit) {
		Is_Valid_Visit = is_Valid_Visit;
	}

	public String getEntity_Id() {
		return Entity_Id;
	}

	public void setEntity_Id(String entity_Id) {
		Entity_Id = entity_Id;
	}

	public String getEntity_Region_Name() {
		return Entity_Region_Name;
	}

	public void setEntity_Region_Name(String entity_Region_Name) {
		Entity_Region_Name = entity_Region_Name;
	}

	public String getEntity_Region_Code() {
		return Entity_Region_Code;
	}

	public void setEntity_Region_Code(String entity_Region_Code) {
		Entity_Region_Code = entity_Region_Code;
	}

	public String getEntity_Code() {
		return Entity_Code;
	}

	public void setEntity_Code(String entity_Code) {
		Entity_Code = entity_Code;
	}

	public String getEntity_Name() {
		return Entity_Name;
	}

	public void setEntity_Name(String entity_Name) {
		Entity_Name = entity_Name;
	}

	public String getEntity_Remarks() {
		return Entity_Remarks;
	}

	public void setEntity_Remarks(String entity_Remarks) {
		Entity_Remarks = entity_Remarks;
	}

	public int getReminder_Id() {
		return Reminder_Id;
	}

	public void setReminder_Id(int reminder_Id) {
		this.Reminder_Id = reminder_Id;
	}

	/**
	 * Reads the private virtualCallEnabled field, false by default; its setter sits further down,
	 * after the flexi unique-id accessors.
	 */
	public boolean isVirtualCallEnabled() {
		return virtualCallEnabled;
	}

	/**
	 * Entity_Id is declared between methods but is an ordinary private field; where a field is
	 * declared does not matter for fields read only inside methods.
	 */
	private String Entity_Id;
	/**
	 * Reads Flexi_Doctor_UniqueCode, so the flexi unique id and that field are one value under two
	 * names.
	 */
	public String getFlexiUniqueId() {
		return Flexi_Doctor_UniqueCode;
	}

	public void setFlexiUniqueId(String flexiUniqueId) {
		this.Flexi_Doctor_UniqueCode = flexiUniqueId;
	}

	public void setVirtualCallEnabled(boolean virtualCallEnabled) {
		this.virtualCallEnabled = virtualCallEnabled;
	}

	/**
	 * Fields without an access modifier can be read and written directly by other classes in
	 * com.belvotec.hidoctor.models, bypassing the accessors.
	 */
	int Reminder_Id;
	int Is_Valid_Visit;
	String Flexi_Doctor_UniqueCode;
	/**
	 * The field shares its name with the isSelected() method; Java keeps fields and methods in
	 * separate namespaces, so both compile and that method returns this field.
	 */
	boolean isSelected;
	private boolean virtualCallEnabled;
	/**
	 * Five entity fields are declared on one line; each is private and reached only through its
	 * getter and setter above.
	 */
	private String Entity_Region_Name; private String Entity_Region_Code; private String Entity_Name; private String Entity_Code; private String Entity_Remarks;

	public double getKm_In_Deviation() {
		return Km_In_Deviation;
	}

	public void setKm_In_Deviation(double km_In_Deviation) {
		Km_In_Deviation = km_In_Deviation;
	}

	/**
	 * A double, so it starts at 0.0 and holds any fractional value the caller sets; nothing here
	 * rounds it or checks its sign.
	 */
	double Km_In_Deviation;
	private String Doctor_Visit_Date_Time;
	private int Line_Of_Business;
	private String Category_Code;
	/**
	 * Region_Name and Category_Name are filled by the twelve-argument constructor as well as by
	 * their setters, so whichever call ran last decides the stored value.
	 */
	private String Region_Name;
	private String Category_Name;
	private String Doctor_Name;
	private String MDL_Number;
	private String Speciality_Name;
	private String Visit_Mode;
	private String Visit_Time;
	private String POB_Amount;
	private String IS_CP_Doctor;
	private int Visit_Id;
	private int DCR_Id;
	private int Doctor_Id;

	private String DCR_Code;
	/**
	 * Latitude pairs with getLatitude and setLatitude; the separately spelled Lattitude field
	 * further down is independent, so setting one latitude leaves the other unchanged.
	 */
	private String Latitude;
	private String Longitude;
	private String Doctor_Region_Code;
	private String Region_Code;
	private String DCR_Visit_Code;
	private String Doctor_Code;
	private String Doctor_Region_Name;

	private String Is_Acc_Doctor;
	private String Customer_Entity_Type;
	String Campaign_Name;
	public String getCustomer_Entity_Type() {
		return Customer_Entity_Type;
	}

	public void setCustomer_Entity_Type(String customer_Entity_Type) {
		Customer_Entity_Type = customer_Entity_Type;
	}

	public String getCampaign_Name() {
		return Campaign_Name;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public void setCampaign_Name(String campaign_Name) {
		this.Campaign_Name = campaign_Name;
	}

	private String DCR_Doctor_Visit_Code;
	/**
	 * Starts as an empty list rather than null, so a fresh object's list can be iterated at once;
	 * the setter can still replace it with null.
	 */
	List<DCRSampleProducts> lstAttendanceSamplesDetails = new ArrayList<DCRSampleProducts>();

	public String getDCR_Doctor_Visit_Code() {
		return DCR_Doctor_Visit_Code;
	}
	public void setDCR_Doctor_Visit_Code(String dCR_Doctor_Visit_Code) {
		DCR_Doctor_Visit_Code = dCR_Doctor_Visit_Code;
	}
	/**
	 * Returns the stored list itself, not a copy, so adding or removing items through the result
	 * changes this object's list.
	 */
	public List<DCRSampleProducts> getLstAttendanceSamplesDetails() {
		return lstAttendanceSamplesDetails;
	}
	/**
	 * Keeps the caller's list reference without copying, so the caller's later changes show
	 * through this object; passing null makes the getter return null.
	 */
	public void setLstAttendanceSamplesDetails(
			List<DCRSampleProducts> lstAttendanceSamplesDetails) {
		this.lstAttendanceSamplesDetails = lstAttendanceSamplesDetails;
	}


	public String getRegion_Code() {
		return Region_Code;
	}

	public void setRegion_Code(String region_Code) {
		Region_Code = region_Code;
	}

	String Synced_DateTime;
	public String getSynced_DateTime() {
		return Synced_DateTime;
	}

	public void setSynced_DateTime(String synced_DateTime) {
		Synced_DateTime = synced_DateTime;
	}
	public String getDelete_Source() {
		return Delete_Source;
	}
	public void setDelete_Source(String delete_Source) {
		Delete_Source = delete_Source;
	}

	private String Delete_Source;
	String User_Code;
	public String getUser_Code() {
		return User_Code;
	}
	public void setUser_Code(String user_Code) {
		User_Code = user_Code;
	}


	private int DCR_Visit_Tracker_Id;
	/**
	 * Reads Is_DCR_Inherited_Doctor under a different name; the int is 0 until set and no range is
	 * enforced here.
	 */
	public int getIsDoctorInherit() {
		return Is_DCR_Inherited_Doctor;
	}
	public void setIsDoctorInherit(int isDoctorInherit) {
		Is_DCR_Inherited_Doctor = isDoctorInherit;
	}
	int Is_DCR_Inherited_Doctor;
	public String getCall_Objective_Name() {
		return Call_Objective_Name;
	}
	public void setCall_Objective_Name(String call_Objective_Name) {
		Call_Objective_Name = call_Objective_Name;
	}
	public String getStatus_Name() {
		return Status_Name;
	}
	public void setStatus_Name(String status_Name) {
		Status_Name = status_Name;
	}
	/**
	 * Both Strings are package-private, so other classes in the same package can write them
	 * without going through the setters.
	 */
	String Call_Objective_Name, Status_Name;
	private String DCR_Actual_Date;
	/**
	 * Two private ints on one line; the accessors spell the second as Business_Status_Id while the
	 * field ends in ID.
	 */
	private int Call_Objective_ID,Business_Status_ID;
	public int getCall_Objective_ID() {
		return Call_Objective_ID;
	}
	public void setCall_Objective_ID(int call_Objective_ID) {
		Call_Objective_ID = call_Objective_ID;
	}
	public int getBusiness_Status_Id() {
		return Business_Status_ID;
	}
	public void setBusiness_Status_Id(int business_Status_Id) {
		Business_Status_ID = business_Status_Id;
	}



	private String Geo_Fencing_Deviation_Remarks;

	/**
	 * Reads Geo_Fencing_Deviation_Remarks; the accessor name is shorter than the field's.
	 */
	public String getGeoFencingRemarks() {
		return Geo_Fencing_Deviation_Remarks;
	}

	public void setGeoFencingRemarks(String geoFencingRemarks) {
		this.Geo_Fencing_Deviation_Remarks = geoFencingRemarks;
	}

	/**
	 * Follows the same sharing rules as the sample list: it starts empty, and getTimeList and
	 * setTimeList pass the list by reference without copying. Date objects are mutable too, so
	 * changing one through a caller also changes it inside this list.
	 */
	private List<Date> timeList = new ArrayList<>();

	private String Geo_Fencing_Page_Source;

	/**
	 * Reads Geo_Fencing_Page_Source, not the Source_Of_Entry field further down; nothing in this
	 * class links the two.
	 */
	public String getPageSource() {
		return Geo_Fencing_Page_Source;
	}

	public void setPageSource(String pageSource) {
		this.Geo_Fencing_Page_Source = pageSource;
	}

	public List<Date> getTimeList() {
		return timeList;
	}

	public void setTimeList(List<Date> timeList) {
		this.timeList = timeList;
	}

	/**
	 * Stored apart from the String Visit_Time; nothing here converts between them, so a caller
	 * that changes one must update the other itself.
	 */
	private int ConvertedVisitTime;

	public int getConvertedVisitTime() {
		return ConvertedVisitTime;
	}

	public void setConvertedVisitTime(int convertedVisitTime) {
		this.ConvertedVisitTime = convertedVisitTime;
	}

	private boolean isFromAccompanist;

	public boolean isFromAccompanist() {
		return isFromAccompanist;
	}

	public void setFromAccompanist(boolean fromAccompanist) {
		isFromAccompanist = fromAccompanist;
	}

	private boolean headerVisible;

	public boolean isHeaderVisible() {
		return headerVisible;
	}

	public void setHeaderVisible(boolean headerVisible) {
		this.headerVisible = headerVisible;
	}

	private String Location;

	public String getLocation() {
		return Location;
	}

	public void setLocation(String location) {
		this.Location = location;
	}

	public int getLine_Of_Business() {
		return Line_Of_Business;
	}

	public void setLine_Of_Business(int line_Of_Business) {
		this.Line_Of_Business = line_Of_Business;
	}

	private String Source_Of_Entry;

	/**
	 * Returns null until setSource_Of_Entry has been called, with any argument.
	 */
	public String getSource_Of_Entry() {
		return Source_Of_Entry;
	}

	// The argument is ignored; the source is always recorded as "Android".
	public void setSource_Of_Entry(String source_Of_Entry) {
		this.Source_Of_Entry = "Android";
	}

	private String Entered_DateTime;

	public String getEntered_DateTime() {
		return Entered_DateTime;
	}

	public void setEntered_DateTime(String entered_DateTime) {
		this.Entered_DateTime = entered_DateTime;
	}

	public String getCategory_Name() {
		return Category_Name;
	}
	public void setCategory_Name(String category_Name) {
		Category_Name = category_Name;
	}
	public String getRegion_Name() {
		return Region_Name;
	}
	public void setRegion_Name(String region_Name) {
		Region_Name = region_Name;
	}
	public int getVisit_Id() {
		return Visit_Id;
	}

	public void setVisit_Id(int visit_Id) {
		Visit_Id = visit_Id;
	}

	public int getDCR_Id() {
		return DCR_Id;
	}

	public void setDCR_Id(int dCR_Id) {
		DCR_Id = dCR_Id;
	}

	public String getDCR_Visit_Code() {
		return DCR_Visit_Code;

	}

	public void setDCR_Visit_Code(String DCR_Visit_Code) {
		this.DCR_Visit_Code = DCR_Visit_Code;
	}

	public String getDCR_Code() {
		return DCR_Code;
	}

	public void setDCR_Code(String DCR_Code) {
		this.DCR_Code = DCR_Code;
	}

	public String getMDL_Number() {
		return MDL_Number;
	}

	public void setMDL_Number(String MDL_Number) {
		this.MDL_Number = MDL_Number;
	}

	public int getDoctor_Id() {
		return Doctor_Id;
	}

	public void setDoctor_Id(int doctor_Id) {
		Doctor_Id = doctor_Id;
	}

	public String getDoctor_Region_Code() {
		return Doctor_Region_Code;
	}

	public void setDoctor_Region_Code(String doctor_Region_Code) {
		Doctor_Region_Code = doctor_Region_Code;
	}

	public String getDoctor_Code() {
		return Doctor_Code;
	}

	public void setDoctor_Code(String doctor_Code) {
		Doctor_Code = doctor_Code;
	}

	public String getDoctor_Name() {
		return Doctor_Name;
	}

	public void setDoctor_Name(String doctor_Name) {
		Doctor_Name = doctor_Name;
	}

	public String getSpeciality_Name() {
		return Speciality_Name;
	}

	public void setSpeciality_Name(String speciality_Name) {
		Speciality_Name = speciality_Name;
	}

	public String getVisit_Mode() {
		return Visit_Mode;
	}

	public void setVisit_Mode(String Visit_Mode) {
		this.Visit_Mode = Visit_Mode;
	}

	public String getVisit_Time() {
		return Visit_Time;
	}

	public void setVisit_Time(String Visit_Time) {
		this.Visit_Time = Visit_Time;
	}

	public String getIS_CP_Doctor() {
		return IS_CP_Doctor;
	}

	public void setIS_CP_Doctor(String iS_CP_Doctor) {
		IS_CP_Doctor = iS_CP_Doctor;
	}

	public String getPOB_Amount() {
		return POB_Amount;
	}

	public void setPOB_Amount(String POB_Amount) {
		this.POB_Amount = POB_Amount;
	}

	public String getCategory_Code() {
		return Category_Code;
	}

	public void setCategory_Code(String Category_Code) {
		this.Category_Code = Category_Code;
	}

	public String getIs_Acc_Doctor() {
		return Is_Acc_Doctor;
	}

	public void setIs_Acc_Doctor(String is_Acc_Doctor) {
		this.Is_Acc_Doctor = is_Acc_Doctor;
	}

	private String Remarks;
	public String getRemarks() {
		return Remarks;
	}

	public void setRemarks(String Remarks) {
		this.Remarks = Remarks;
	}


	private String Lattitude;

	public String getLattitude() {
		return Lattitude;
	}

	/**
	 * Returns the reference it stores, so a caller can assign and use the value in one expression;
	 * getLattitude reads this field, and getLatitude does not.
	 */
	public String setLattitude(String Lattitude) {
		this.Lattitude = Lattitude;
		return Lattitude;
	}
	public String getLongitude() {
		return Longitude;
	}
	/**
	 * Writes the single Longitude field that getLongitude reads and returns the argument, in the
	 * same style as setLattitude; unlike latitude, there is no second longitude field.
	 */
	public String setLongitude(String Longitude) {
		this.Longitude = Longitude;
		return Longitude;
	}

	public int getDCR_Visit_Tracker_Id() {
		return DCR_Visit_Tracker_Id;
	}

	public void setDCR_Visit_Tracker_Id(int DCR_Visit_Tracker_Id) {
		this.DCR_Visit_Tracker_Id = DCR_Visit_Tracker_Id;
	}

	public String getDCR_Actual_Date() {
		return DCR_Actual_Date;
	}

	public void setDCR_Actual_Date(String DCR_Actual_Date) {
		this.DCR_Actual_Date = DCR_Actual_Date;
	}

	public String getDoctor_Visit_Date_Time() {
		return Doctor_Visit_Date_Time;
	}

	public void setDoctor_Visit_Date_Time(String Doctor_Visit_Date_Time) {
		this.Doctor_Visit_Date_Time = Doctor_Visit_Date_Time;
	}

	public String getModified_Entity() {
		return Modified_Entity;
	}

	public void setModified_Entity(String Modified_Entity) {
		this.Modified_Entity = Modified_Entity;
	}

	public String getSpeciality_Code() {
		return Speciality_Code;
	}

	public void setSpeciality_Code(String Speciality_Code) {
		this.Speciality_Code = Speciality_Code;
	}

	public int getComponent_Id() {
		return Component_Id;
	}

	public void setComponent_Id(int Component_Id) {
		this.Component_Id = Component_Id;
	}

	public String getComponentName() {
		return componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	public int getDisplay_Order() {
		return Display_Order;
	}

	public void setDisplay_Order(int display_Order) {
		this.Display_Order = display_Order;
	}

	public boolean isLastComponent() {
		return lastComponent;
	}

	public void setLastComponent(boolean lastComponent) {
		this.lastComponent = lastComponent;
	}

	public String getLocal_Area() {
		return Local_Area;
	}

	public void setLocal_Area(String Local_Area) {
		this.Local_Area = Local_Area;
	}

	/**
	 * These fields belong to the accessors declared above them; each is null, 0 or false until its
	 * setter runs.
	 */
	private String Modified_Entity;
	private String Speciality_Code;
	private int Component_Id;
	private String componentName;
	private int Display_Order;
	private boolean lastComponent;
	private String Local_Area;

	public String getCampaign_Code() {
		return Campaign_Code;
	}

	public void setCampaign_Code(String campaign_Code) {
		Campaign_Code = campaign_Code;
	}

	private String Campaign_Code;


	public int getSampleChecked() {
		return SampleChecked;
	}

	public void setSampleChecked(int sampleChecked) {
		SampleChecked = sampleChecked;
	}

	public int getDetailedChecked() {
		return DetailedChecked;
	}

	public int getPOBChecked() {
		return POBChecked;
	}

	public void setPOBChecked(int POBChecked) {
		this.POBChecked = POBChecked;
	}

	public void setDetailedChecked(int detailedChecked) {
		DetailedChecked = detailedChecked;
	}

	public int getNoChemistChecked() {
		return NoChemistChecked;
	}

	public void setNoChemistChecked(int noChemistChecked) {
		NoChemistChecked = noChemistChecked;
	}

	public int getChemistRCPAChecked() {
		return ChemistRCPAChecked;
	}

	public void setChemistRCPAChecked(int chemistRCPAChecked) {
		ChemistRCPAChecked = chemistRCPAChecked;
	}

	/**
	 * Five package-private int flags that start at 0; their setters accept any int, so the meaning
	 * of each value is left to callers.
	 */
	int SampleChecked;
	int DetailedChecked;
	int POBChecked;
	int NoChemistChecked;
	int ChemistRCPAChecked;

	public int getPunch_Status() {
		return Punch_Status;
	}

	public void setPunch_Status(int punch_Status) {
		Punch_Status = punch_Status;
	}

	public String getCustomer_Met_StartTime() {
		return Customer_Met_StartTime;
	}

	public void setCustomer_Met_StartTime(String customer_Met_StartTime) {
		Customer_Met_StartTime = customer_Met_StartTime;
	}

	public String getCustomer_Met_EndTime() {
		return Customer_Met_EndTime;
	}

	public void setCustomer_Met_EndTime(String customer_Met_EndTime) {
		Customer_Met_EndTime = customer_Met_EndTime;
	}

	public String getPunch_TimeZone() {
		return Punch_TimeZone;
	}

	public void setPunch_TimeZone(String punch_TimeZone) {
		Punch_TimeZone = punch_TimeZone;
	}

	public String getPunch_OffSet() {
		return Punch_OffSet;
	}

	public void setPunch_OffSet(String punch_OffSet) {
		Punch_OffSet = punch_OffSet;
	}

	public String getUTC_DateTime() {
		return UTC_DateTime;
	}

	public void setUTC_DateTime(String UTC_DateTime) {
		this.UTC_DateTime = UTC_DateTime;
	}

	int Punch_Status;
	String Customer_Met_StartTime;
	String Customer_Met_EndTime;
	String Punch_TimeZone;
	String Punch_OffSet;
	String UTC_DateTime;

	int Survey_Id;

	/**
	 * Turns a null field into "" and writes that back, so after setHospital_Account_Number(null)
	 * the next get stores and returns "" and the field is no longer null. The getter therefore
	 * never returns null, and calling it can change the object's state.
	 */
	public String getHospital_Account_Number() {
		if(Hospital_Account_Number == null)
			Hospital_Account_Number = "";
		return Hospital_Account_Number;
	}

	public void setHospital_Account_Number(String hospital_Account_Number) {
		Hospital_Account_Number = hospital_Account_Number;
	}

	/**
	 * Starts as "", so a new object returns "" from the getter without the null replacement
	 * running.
	 */
	private String Hospital_Account_Number = "";
	private String Ref_Type;
	String Entered_TimeZone;

	String Survey_ValidTo;


	String Entered_OffSet;
	String Created_DateTime;
	String Hospital_Name;
	String Location_Mode;
	String Mode_Of_Entry;
	int Status;

	String Mode_Value;
	/**
	 * Three package-private ints declared on one line, all 0 until their setters run.
	 */
	int Mode_Type, Visit_Type, Reason_Id;

	public int getVisit_Type() {
		return Visit_Type;
	}

	public void setVisit_Type(int visit_Type) {
		Visit_Type = visit_Type;
	}

	/**
	 * Both ints are 0 until set, and their setters take any value.
	 */
	int Is_Coverage,Is_Call_Average;
	public int getReason_Id() {
		return Reason_Id;
	}

	public void setReason_Id(int reason_Id) {
		Reason_Id = reason_Id;
	}


	public int getMode_Type() {
		return Mode_Type;
	}

	public void setMode_Type(int mode_Type) {
		Mode_Type = mode_Type;
	}

	public String getMode_Value() {
		return Mode_Value;
	}

	public void setMode_Value(String mode_Value) {
		Mode_Value = mode_Value;
	}

	public String getReason_Not_Met() {
		return Reason_Not_Met;
	}

	public void setReason_Not_Met(String reason_Not_Met) {
		Reason_Not_Met = reason_Not_Met;
	}

	int IsDigital_Signature_Submitted ;


	String Visit_Type_Name;
	String Reason_Not_Met;

	public String getVisit_Type_Name() {
		return Visit_Type_Name;
	}

	public void setVisit_Type_Name(String visit_Type_Name) {
		Visit_Type_Name = visit_Type_Name;
	}

	public int getIsDigital_Signature_Submitted() {
		return IsDigital_Signature_Submitted;
	}

	public void setIsDigital_Signature_Submitted(int isDigital_Signature_Submitted) {
		IsDigital_Signature_Submitted = isDigital_Signature_Submitted;
	}

	public String getSurvey_ValidTo() {
		return Survey_ValidTo;
	}

	public void setSurvey_ValidTo(String survey_ValidTo) {
		Survey_ValidTo = survey_ValidTo;
	}

	public int getSurvey_Id() {
		return Survey_Id;
	}

	public void setSurvey_Id(int survey_Id) {
		Survey_Id = survey_Id;
	}

	public String getRef_Type() {
		return Ref_Type;
	}

	public void setRef_Type(String ref_Type) {
		Ref_Type = ref_Type;
	}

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

	public String getHospital_Name() {
		return Hospital_Name;
	}

	public void setHospital_Name(String hospital_Name) {
		Hospital_Name = hospital_Name;
	}

	/**
	 * Reads Location_Mode; the accessor spells the last part in lowercase, unlike the field.
	 */
	public String getLocation_mode() {
		return Location_Mode;
	}

	public void setLocation_mode(String location_mode) {
		Location_Mode = location_mode;
	}

	public String getMode_Of_Entry() {
		return Mode_Of_Entry;
	}

	public void setMode_Of_Entry(String mode_Of_Entry) {
		Mode_Of_Entry = mode_Of_Entry;
	}

	/**
	 * Returns 0 on a new object; after any setStatus call it returns 1, whatever argument was
	 * passed.
	 */
	public int getStatus() {
		return Status;
	}

	// The argument is ignored; the status is always set to 1.
	public void setStatus(int status) {
		Status = 1;
	}

	/**
	 * Reads Doctor_Region_Name; the accessor ends in a lowercase "name", unlike the field.
	 */
	public String getDoctor_Region_name() {
		return Doctor_Region_Name;
	}

	public void setDoctor_Region_name(String doctor_Region_name) {
		this.Doctor_Region_Name = doctor_Region_name;
	}

	public int getIs_Coverage() {
		return Is_Coverage;
	}

	public void setIs_Coverage(int is_Coverage) {
		Is_Coverage = is_Coverage;
	}

	public int getIs_Call_Average() {
		return Is_Call_Average;
	}

	public void setIs_Call_Average(int is_Call_Average) {
		Is_Call_Average = is_Call_Average;
	}

	/**
	 * Reads Latitude, which setLattitude does not touch; only setLatitude writes it.
	 */
	public String getLatitude() {
		return Latitude;
	}

	public void setLatitude(String latitude) {
		this.Latitude = latitude;
	}

	private String Region_Type_Code;

	/**
	 * Reads visitTypeId, an int separate from Visit_Type; setting one leaves the other unchanged.
	 */
	public int getVisitTypeId() {
		return visitTypeId;

	}

	public void setVisitTypeId(int visitTypeId) {
		this.visitTypeId = visitTypeId;
	}

	int visitTypeId;

	public String getVisit_name() {
		return visit_name;
	}

	public void setVisit_name(String visit_name) {
		this.visit_name = visit_name;
	}

	String visit_name;

	/**
	 * Returns visit_name as is, so when setVisit_name was never called this yields null, and
	 * string concatenation of the object prints "null".
	 */
	@Override
	public String toString() {
		return visit_name;
	}

	public String getRegion_Type_Code() {
		return Region_Type_Code;
	}

	public void setRegion_Type_Code(String region_Type_Code) {
		Region_Type_Code = region_Type_Code;
	}

}
