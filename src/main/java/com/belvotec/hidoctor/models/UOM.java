/*
 * Holds a unit of measure code, name and int status with plain accessors.
 */
package com.belvotec.hidoctor.models;

public class UOM {
	private String UOM_Code;
	private String UOM_Name;
	private int UOM_Status;
	public String getUOM_Code() {
		return UOM_Code;
	}
	public void setUOM_Code(String uomCode) {
		UOM_Code = uomCode;
	}
	public String getUOM_Name() {
		return UOM_Name;
	}
	public void setUOM_Name(String uomName) {
		UOM_Name = uomName;
	}
	public int getUOM_Status() {
		return UOM_Status;
	}
	public void setUOM_Status(int status) {
		UOM_Status = status;
	}
	
	/**
	 * Returns only the name, so adapters relying on toString show it; it returns null when no name
	 * was set.
	 */
	@Override
	public String toString() {
		return UOM_Name;
	}
	
	

}
