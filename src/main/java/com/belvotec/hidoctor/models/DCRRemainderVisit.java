/*
 * Holds one visit row: the record code and ids, the visited entity with its region, code, name,
 * speciality, category, type and remarks, the visit's mode, time and type, latitude and longitude
 * as strings, a geo-fencing deviation in kilometres with remarks, the actual record date and a
 * reminder id. It implements Serializable so a whole instance can be written out and read back,
 * and each accessor only stores or returns its own field.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * Default Java serialization writes every non-transient field, including Entity_Id and
 * Entity_Region_Name, which have no accessors here; adding, removing or retyping a field changes
 * the class's stream form, so data written with one field set may not read back into another.
 */
public class DCRRemainderVisit implements Serializable
{
	private String DCR_Code;
	private int Visit_Id;
	private int DCR_Id;
	private String Entity_Region_Code;
	private String Entity_Region_Name;
	private String Entity_Code;
	private String Entity_Id;
	private String Entity_Name;
	private String Speciality_Name;
	private String Visit_Mode;
	private String Visit_Time;
	private String Category_Code;
	private String Entity_Remarks;
	/**
	 * Lattitude and Longitude are strings, so no numeric range is checked; code computing
	 * distances must parse them, while Geo_Fencing_Deviation_Kms is already a double.
	 */
	private String Lattitude;
	private String Longitude;
	private String Geo_Fencing_Deviation_Remarks;
	/**
	 * Visit_Type and Mode_Type are int codes kept apart from their text forms Visit_Type_Name and
	 * Mode_Value; setting one of a pair never updates the other.
	 */
	private int Visit_Type;
	private String Visit_Type_Name;
	private int Mode_Type;
	private String Mode_Value;
	private double Geo_Fencing_Deviation_Kms;
	private String Entity_Type;
	private String DCR_Actual_Date;
	private int Remainder_Id;
	/**
	 * dcr_visit_code is a field separate from DCR_Code, so callers needing both must set both.
	 */
	private String dcr_visit_code;


	public String getDcr_visit_code() {
		return dcr_visit_code;
	}



	public void setDcr_visit_code(String dcr_visit_code) {
		this.dcr_visit_code = dcr_visit_code;
	}



	public String getDCR_Code() {
		return DCR_Code;
	}



	public void setDCR_Code(String dCR_Code) {
		DCR_Code = dCR_Code;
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



	public String getSpeciality_Name() {
		return Speciality_Name;
	}



	public void setSpeciality_Name(String speciality_Name) {
		Speciality_Name = speciality_Name;
	}



	public String getVisit_Mode() {
		return Visit_Mode;
	}



	public void setVisit_Mode(String visit_Mode) {
		Visit_Mode = visit_Mode;
	}



	public String getVisit_Time() {
		return Visit_Time;
	}



	public void setVisit_Time(String visit_Time) {
		Visit_Time = visit_Time;
	}



	public String getCategory_Code() {
		return Category_Code;
	}



	public void setCategory_Code(String category_Code) {
		Category_Code = category_Code;
	}



	public String getEntity_Remarks() {
		return Entity_Remarks;
	}



	public void setEntity_Remarks(String entity_Remarks) {
		Entity_Remarks = entity_Remarks;
	}



	public String getLattitude() {
		return Lattitude;
	}



	public void setLattitude(String lattitude) {
		Lattitude = lattitude;
	}



	public String getLongitude() {
		return Longitude;
	}



	public void setLongitude(String longitude) {
		Longitude = longitude;
	}



	public String getGeo_Fencing_Deviation_Remarks() {
		return Geo_Fencing_Deviation_Remarks;
	}



	public void setGeo_Fencing_Deviation_Remarks(
			String geo_Fencing_Deviation_Remarks) {
		Geo_Fencing_Deviation_Remarks = geo_Fencing_Deviation_Remarks;
	}



	public int getVisit_Type() {
		return Visit_Type;
	}



	public void setVisit_Type(int visit_Type) {
		Visit_Type = visit_Type;
	}



	public String getVisit_Type_Name() {
		return Visit_Type_Name;
	}



	public void setVisit_Type_Name(String visit_Type_Name) {
		Visit_Type_Name = visit_Type_Name;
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



	public double getGeo_Fencing_Deviation_Kms() {
		return Geo_Fencing_Deviation_Kms;
	}



	public void setGeo_Fencing_Deviation_Kms(double geo_Fencing_Deviation_Kms) {
		Geo_Fencing_Deviation_Kms = geo_Fencing_Deviation_Kms;
	}



	public String getEntity_Type() {
		return Entity_Type;
	}



	public void setEntity_Type(String entity_Type) {
		Entity_Type = entity_Type;
	}



	public String getDCR_Actual_Date() {
		return DCR_Actual_Date;
	}



	public void setDCR_Actual_Date(String dCR_Actual_Date) {
		DCR_Actual_Date = dCR_Actual_Date;
	}



	public int getRemainder_Id() {
		return Remainder_Id;
	}



	public void setRemainder_Id(int remainder_Id) {
		Remainder_Id = remainder_Id;
	}


	
}
