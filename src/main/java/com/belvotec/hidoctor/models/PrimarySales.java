/*
 * Holds one row of sales figures keyed by month, year, region and document type, with amounts, a
 * product name and a display position. Every field is public and has a trivial getter and setter.
 * Nothing is computed or checked, so Value, Collection_value and OutStanding_Value are independent
 * of one another unless the producer keeps them consistent.
 */
package com.belvotec.hidoctor.models;

public class PrimarySales {

	public int Month;
	public int Year;
	public String Processed_Date;
	public String Region_Code;
	public String Region_Name;
	public int Document_Type_Code;
	/**
	 * Gross_Amount and Net_Amount are int, while Value and the collection fields are double, so
	 * these two cannot hold a fractional amount. A caller narrowing a double into them must cast,
	 * which drops the fraction; for example, 1234.75 becomes 1234.
	 */
	public int Gross_Amount;
	public int Net_Amount;
	public String Product_Name;
	public double Value;
	public double Collection_value;
	public double OutStanding_Value;
	public String Document_Type;
	/**
	 * Display_Order is a plain int that starts at 0, and nothing in this class sorts by it.
	 */
	public int Display_Order;
	
	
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
	public String getProcessed_Date() {
		return Processed_Date;
	}
	public void setProcessed_Date(String processed_Date) {
		Processed_Date = processed_Date;
	}
	public String getRegion_Code() {
		return Region_Code;
	}
	public void setRegion_Code(String region_Code) {
		Region_Code = region_Code;
	}
	public String getRegion_Name() {
		return Region_Name;
	}
	public void setRegion_Name(String region_Name) {
		Region_Name = region_Name;
	}
	public int getDocument_Type_Code() {
		return Document_Type_Code;
	}
	public void setDocument_Type_Code(int document_Type_Code) {
		Document_Type_Code = document_Type_Code;
	}
	public int getGross_Amount() {
		return Gross_Amount;
	}
	public void setGross_Amount(int gross_Amount) {
		Gross_Amount = gross_Amount;
	}
	public int getNet_Amount() {
		return Net_Amount;
	}
	public void setNet_Amount(int net_Amount) {
		Net_Amount = net_Amount;
	}
	public String getProduct_Name() {
		return Product_Name;
	}
	public void setProduct_Name(String product_Name) {
		Product_Name = product_Name;
	}
	public double getValue() {
		return Value;
	}
	public void setValue(double value) {
		Value = value;
	}
	public double getCollection_value() {
		return Collection_value;
	}
	public void setCollection_value(double collection_value) {
		Collection_value = collection_value;
	}
	public double getOutStanding_Value() {
		return OutStanding_Value;
	}
	public void setOutStanding_Value(double outStanding_Value) {
		OutStanding_Value = outStanding_Value;
	}
	public String getDocument_Type() {
		return Document_Type;
	}
	public void setDocument_Type(String document_Type) {
		Document_Type = document_Type;
	}
	public int getDisplay_Order() {
		return Display_Order;
	}
	public void setDisplay_Order(int display_Order) {
		Display_Order = display_Order;
	} 
	
	
	
}
