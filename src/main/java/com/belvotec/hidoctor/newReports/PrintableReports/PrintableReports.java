/*
 * Holds one report's settings and one row of its data (regions, travel, fare, category, dates,
 * counts, division, designation) in private mutable fields. Each field is reached only through a
 * matching getter and setter that store or return the value unchanged. No method checks, converts
 * or relates the values, so callers must set the fields they need before reading them. Unset
 * fields read as null, or as 0 for the two int fields.
 */
package com.belvotec.hidoctor.newReports.PrintableReports;

public class PrintableReports {
	/**
	 * Defaults to 0 until setReportId runs, so a 0 here cannot be told apart from an explicitly
	 * stored 0. ReportType behaves the same way.
	 */
	private int ReportId;
	private int ReportType;
	private String ReportName;
	private String UserCode;
	private String RegionCode;
	private String RegionName;
	
	/**
	 * Both dates are kept as raw text with no parsing, so nothing checks their format or that
	 * StartDate falls before EndDate. The same holds for Date_From and Date_To below.
	 */
	private String StartDate;
	private String EndDate;
	private String DivisionCode;
	private String Created_By;
	private String Updated_By;
	private String Created_DateTime;
	private String Updated_DateTime;
	
	private String From_Region_Name;
	private String To_Region_Name;
	/**
	 * Distance is text while the fare is a number, so comparing or summing distances needs a parse
	 * by the caller, which fails on null or non-numeric text.
	 */
	private String Distance;
	/**
	 * Boxed Float, so getFare_Amount returns null when never set, and unboxing that result into a
	 * float throws NullPointerException.
	 */
	private Float  Fare_Amount;
	/**
	 * Reached through getStatus and setStatus, so tools that map bean properties by accessor name
	 * see a property called status, not STATUS.
	 */
	private String STATUS;
	private String Travel_Mode;
	
	private String Category_Name;
	
	private String Date_From;
	private String Date_To;
	private String SFC_Date_Validation;
	
	private String QueryParameter;
	/**
	 * Both counts are strings, so any comparison of the visit count with the minimum needs a
	 * numeric parse by the caller: "10" sorts before "9" as text.
	 */
	private String SFC_Visit_Count;
	private String Minimum_Count;
	
	private String  Division_name;
	private String  Designation_Name;
	
	
	public String getSFC_Visit_Count() {
		return SFC_Visit_Count;
	}
	public void setSFC_Visit_Count(String sFC_Visit_Count) {
		SFC_Visit_Count = sFC_Visit_Count;
	}
	
	public String getMinimum_Count() {
		return Minimum_Count;
	}
	public void setMinimum_Count(String minimum_Count) {
		Minimum_Count = minimum_Count;
	}
	
	public String getQueryParameter() {
		return QueryParameter;
	}
	public void setQueryParameter(String queryParameter) {
		QueryParameter = queryParameter;
	}
	
	public int getReportId() {
		return ReportId;
	}
	public void setReportId(int reportId) {
		ReportId = reportId;
	}
	public int getReportType() {
		return ReportType;
	}
	public void setReportType(int reportType) {
		ReportType = reportType;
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
	public String getRegionName() {
		return RegionName;
	}
	public void setRegionName(String regionName2) {
		RegionName = regionName2;
	}
	public String getDivisionCode() {
		return DivisionCode;
	}
	public void setDivisionCode(String divisionCode) {
		DivisionCode = divisionCode;
	}
	public String getReportName() {
		return ReportName;
	}
	public void setReportName(String reportName) {
		ReportName = reportName;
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
	public String getFrom_Region_Name() {
		return From_Region_Name;
	}
	public void setFrom_Region_Name(String from_Region_Name) {
		From_Region_Name = from_Region_Name;
	}
	public String getTo_Region_Name() {
		return To_Region_Name;
	}
	public void setTo_Region_Name(String to_Region_Name) {
		To_Region_Name = to_Region_Name;
	}
	
	public String getDistance() {
		return Distance;
	}
	public void setDistance(String distance) {
		Distance = distance;
	}
	public Float getFare_Amount() {
		return Fare_Amount;
	}
	public void setFare_Amount(Float fare_Amount) {
		Fare_Amount = fare_Amount;
	}
	/**
	 * The accessor name differs from the field name; renaming either one alone keeps compiling but
	 * changes the property name that bean-based code sees.
	 */
	public String getStatus() {
		return STATUS;
	}
	public void setStatus(String sTATUS) {
		STATUS = sTATUS;
	}
	public String getTravel_Mode() {
		return Travel_Mode;
	}
	public void setTravel_Mode(String travel_Mode) {
		Travel_Mode = travel_Mode;
	}
	
	
	public String getCategory_Name() {
		return Category_Name;
	}
	public void setCategory_Name(String category_Name) {
		Category_Name = category_Name;
	}
	public String getDate_From() {
		return Date_From;
	}
	public void setDate_From(String date_From) {
		Date_From = date_From;
	}
	public String getDate_To() {
		return Date_To;
	}
	public void setDate_To(String date_To) {
		Date_To = date_To;
	}
	
	
	
	public String getSFC_Date_Validation() {
		return SFC_Date_Validation;
	}
	public void setSFC_Date_Validation(String sFC_Date_Validation) {
		SFC_Date_Validation = sFC_Date_Validation;
	}
	
	
	
	public String getCreated_By() {
		return Created_By;
	}
	public void setCreated_By(String created_By) {
		Created_By = created_By;
	}
	public String getUpdated_By() {
		return Updated_By;
	}
	public void setUpdated_By(String updated_By) {
		Updated_By = updated_By;
	}
	public String getCreated_DateTime() {
		return Created_DateTime;
	}
	public void setCreated_DateTime(String created_DateTime) {
		Created_DateTime = created_DateTime;
	}
	public String getUpdated_DateTime() {
		return Updated_DateTime;
	}
	public void setUpdated_DateTime(String updated_DateTime) {
		Updated_DateTime = updated_DateTime;
	}
	/**
	 * Division_name is separate from DivisionCode: setting one leaves the other as it was, so a
	 * caller that needs both must set both.
	 */
	public String getDivision_name() {
		return Division_name;
	}
	public void setDivision_name(String division_name) {
		Division_name = division_name;
	}
	public String getDesignation_Name() {
		return Designation_Name;
	}
	public void setDesignation_Name(String designation_Name) {
		Designation_Name = designation_Name;
	}
	
	
	
}
