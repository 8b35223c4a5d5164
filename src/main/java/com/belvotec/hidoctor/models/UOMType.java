/*
 * Holds a unit of measure type code, name and int status, with the same layout as the unit bean.
 */
package com.belvotec.hidoctor.models;

public class UOMType {
	
	private String UOM_Type_Code;
	private String UOM_Type_Name;
	private int UOM_Type_Status;
	public String getUOM_Type_Code() {
		return UOM_Type_Code;
	}
	public void setUOM_Type_Code(String uomTypeCode) {
		UOM_Type_Code = uomTypeCode;
	}
	public String getUOM_Type_Name() {
		return UOM_Type_Name;
	}
	public void setUOM_Type_Name(String uomTypeName) {
		UOM_Type_Name = uomTypeName;
	}
	public int getUOM_Type_Status() {
		return UOM_Type_Status;
	}
	public void setUOM_Type_Status(int status) {
		UOM_Type_Status = status;
	}
	
	/**
	 * Returns just the type name, so a list built on toString shows names rather than codes; an
	 * unset name gives null.
	 */
	@Override
	public String toString() {
		return UOM_Type_Name;
	}

}
