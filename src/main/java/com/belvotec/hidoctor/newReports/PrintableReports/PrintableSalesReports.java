/*
 * Holds one row of sales report data: product, brand and group names and codes, speciality, month
 * and year, and target, primary sales, sales and closing figures as quantity and value pairs. It
 * also carries the report's id, type, name, user, division, date range and query text. Every
 * setter stores its argument unchanged and every getter returns it, and no method validates or
 * derives a value.
 */
package com.belvotec.hidoctor.newReports.PrintableReports;

public class PrintableSalesReports {
	
	/**
	 * Defaults to 0 until setReportId runs, so an unset id reads the same as an id of 0.
	 */
	private int ReportId;
	
	private String ReportName;
	private String UserCode;
	/**
	 * Dates are stored as plain text with no parsing, so neither format nor order of StartDate and
	 * EndDate is checked.
	 */
	private String StartDate;
	private String EndDate;
	
	
	public int getReportId() {
		return ReportId;
	}
	public void setReportId(int reportId) {
		ReportId = reportId;
	}
	/**
	 * These declarations follow getReportId and setReportId. Java accepts members in any order,
	 * and since none has an initializer, the placement has no effect.
	 */
	private int ReportType;
	private String QueryParameter;
	private String DivisionCode;
	
	private String Product_Group_Name;
	private String Brand_Name;
	private String Product_Name;
	private String Product_Group_code;
	private String Brand_Code;
	private String Product_code;
	/**
	 * Month and Year are plain ints with no range check, so 0 (the default) or 13 is stored as
	 * given. Callers decide what counts as valid.
	 */
	private int Month;
	private int Year;
	private String Speciality_Name;
	/**
	 * All eight figures are primitive floats, so an unset figure reads as 0.0, never null, and a
	 * missing value looks the same as a real zero.
	 */
	private float Target_Qty ;
	private float Target_value ;
	private float Primary_Sales_Quantity ;
	/**
	 * float keeps about seven significant digits: storing 16777217 yields 16777216, so large
	 * values or totals built from them can lose their last units.
	 */
	private float Primary_Sales_Value ;
	private float Sales_Qty ;
	private float Sales_Value ;
	private float Closing_Qty ;
	private float Closing_Value;
	
	
	
	
	
	
	
	
	
	
	
	
	
	public String getUserCode() {
		return UserCode;
	}
	public void setUserCode(String userCode) {
		UserCode = userCode;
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
	public String getQueryParameter() {
		return QueryParameter;
	}
	public void setQueryParameter(String queryParameter) {
		QueryParameter = queryParameter;
	}
	
	public int getReportType() {
		return ReportType;
	}
	public void setReportType(int reportType) {
		ReportType = reportType;
	}
	public String getProduct_Group_Name() {
		return Product_Group_Name;
	}
	public void setProduct_Group_Name(String product_Group_Name) {
		Product_Group_Name = product_Group_Name;
	}
	public String getBrand_Name() {
		return Brand_Name;
	}
	public void setBrand_Name(String brand_Name) {
		Brand_Name = brand_Name;
	}
	public String getProduct_Name() {
		return Product_Name;
	}
	public void setProduct_Name(String product_Name) {
		Product_Name = product_Name;
	}
	public String getProduct_Group_code() {
		return Product_Group_code;
	}
	public void setProduct_Group_code(String product_Group_code) {
		Product_Group_code = product_Group_code;
	}
	public String getBrand_Code() {
		return Brand_Code;
	}
	public void setBrand_Code(String brand_Code) {
		Brand_Code = brand_Code;
	}
	public String getProduct_code() {
		return Product_code;
	}
	public void setProduct_code(String product_code) {
		Product_code = product_code;
	}
	public int getMonth() {
		return Month;
	}
	public void setMonth(int month) {
		Month = month;
	}
	public int getYear() {
		return Year;
	}
	public void setYear(int year) {
		Year = year;
	}
	public String getSpeciality_Name() {
		return Speciality_Name;
	}
	public void setSpeciality_Name(String speciality_Name) {
		Speciality_Name = speciality_Name;
	}
	public float getTarget_Qty() {
		return Target_Qty;
	}
	public void setTarget_Qty(float target_Qty) {
		Target_Qty = target_Qty;
	}
	public float getTarget_value() {
		return Target_value;
	}
	public void setTarget_value(float target_value) {
		Target_value = target_value;
	}
	public float getPrimary_Sales_Quantity() {
		return Primary_Sales_Quantity;
	}
	public void setPrimary_Sales_Quantity(float primary_Sales_Quantity) {
		Primary_Sales_Quantity = primary_Sales_Quantity;
	}
	public float getPrimary_Sales_Value() {
		return Primary_Sales_Value;
	}
	public void setPrimary_Sales_Value(float primary_Sales_Value) {
		Primary_Sales_Value = primary_Sales_Value;
	}
	public float getSales_Qty() {
		return Sales_Qty;
	}
	public void setSales_Qty(float sales_Qty) {
		Sales_Qty = sales_Qty;
	}
	public float getSales_Value() {
		return Sales_Value;
	}
	public void setSales_Value(float sales_Value) {
		Sales_Value = sales_Value;
	}
	public float getClosing_Qty() {
		return Closing_Qty;
	}
	public void setClosing_Qty(float closing_Qty) {
		Closing_Qty = closing_Qty;
	}
	/**
	 * Closing_Value is stored independently of Closing_Qty. Nothing here computes one from the
	 * other or from the sales figures.
	 */
	public float getClosing_Value() {
		return Closing_Value;
	}
	public void setClosing_Value(float closing_Value) {
		Closing_Value = closing_Value;
	}
	
	
	
	
}
