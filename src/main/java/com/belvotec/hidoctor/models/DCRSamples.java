/*
 * Holds one sample line of a record as int ids, string codes, a speciality code and a float
 * quantity, with each accessor reading or writing one field and no checks.
 */
package com.belvotec.hidoctor.models;

/**
 * Unlike DCRSampleProducts this class does not implement Serializable, so default Java
 * serialization refuses instances of it.
 */
public class DCRSamples 
{

	private int DCR_Sample_Id;
	private int Visit_Id;
	private int DCR_Id;
	private int Product_Id;
	
	
	public int getDCR_Sample_Id() {
		return DCR_Sample_Id;
	}

	public void setDCR_Sample_Id(int dCR_Sample_Id) {
		DCR_Sample_Id = dCR_Sample_Id;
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

	public int getProduct_Id() {
		return Product_Id;
	}

	public void setProduct_Id(int product_Id) {
		Product_Id = product_Id;
	}

	public String getDCR_Code() {
		return DCR_Code;
	}

	public void setDCR_Code(String dCR_Code) {
		DCR_Code = dCR_Code;
	}

	public String getDCR_Visit_Code() {
		return DCR_Visit_Code;
	}

	public void setDCR_Visit_Code(String dCR_Visit_Code) {
		DCR_Visit_Code = dCR_Visit_Code;
	}

	public String getProduct_Code() {
		return Product_Code;
	}

	public void setProduct_Code(String product_Code) {
		Product_Code = product_Code;
	}

	public float getQuantity_Provided() {
		return Quantity_Provided;
	}

	public void setQuantity_Provided(float quantity_Provided) {
		Quantity_Provided = quantity_Provided;
	}

	public String getSpeciality_Code() {
		return Speciality_Code;
	}

	public void setSpeciality_Code(String speciality_Code) {
		Speciality_Code = speciality_Code;
	}

	private String DCR_Code;
	private String DCR_Visit_Code;
	private String Product_Code;
	/**
	 * Quantity_Provided is a float here while DCRSampleProducts uses int; moving a value there
	 * needs a cast that truncates toward zero, so 2.5f becomes 2 and -1.7f becomes -1.
	 */
	private float Quantity_Provided;
	private String Speciality_Code;
}
