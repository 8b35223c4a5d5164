/*
 * Describes one work category: its id, code and name, a minimum call count, an effective date
 * range, kilometre thresholds with the names of related categories, an entity type and a status.
 * Each value is stored and returned unchanged by its accessor pair, and toString gives the
 * category name. Dates and kilometre values are kept as Strings, so no range or ordering check
 * happens here.
 */
package com.belvotec.hidoctor.models;

public class WorkCategory {
	private int Category_Id;
	private String Category_Code;
	private String Category_Name;
	/**
	 * The only count here is an int, defaulting to 0, and nothing compares it against any other
	 * field.
	 */
	private int Min_No_Of_Calls;
	/**
	 * Both ends of the range are plain text, so comparing them as strings follows character order,
	 * not calendar order, unless the stored format happens to sort that way.
	 */
	private String Effective_To;
	private String Effective_From;
	/**
	 * These names sit beside the kilometre fields below, but nothing in the class links a
	 * threshold to a name.
	 */
	private String More_Than_Work_Category_Name;
	private String Less_Than_Work_Category_Name;
	/**
	 * The kilometre bounds are Strings, not numbers, so any numeric comparison needs a parse that
	 * this class does not do.
	 */
	private String More_Than_KM;
	private String Less_Than_KM;
	private String Preferred_KM;
	private String Entity_Type;
	/**
	 * An int with no fixed set of values enforced here.
	 */
	private int Status;
	public String getEntity_Type() {
		return Entity_Type;
	}
	public void setEntity_Type(String entity_Type) {
		Entity_Type = entity_Type;
	}
	public String getPreferred_KM() {
		return Preferred_KM;
	}
	public void setPreferred_KM(String preferred_KM) {
		Preferred_KM = preferred_KM;
	}
	public String getLess_Than_KM() {
		return Less_Than_KM;
	}
	public void setLess_Than_KM(String less_Than_KM) {
		Less_Than_KM = less_Than_KM;
	}
	public String getMore_Than_KM() {
		return More_Than_KM;
	}
	public void setMore_Than_KM(String more_Than_KM) {
		More_Than_KM = more_Than_KM;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	
	public String getLess_Than_Work_Category_Name() {
		return Less_Than_Work_Category_Name;
	}
	public void setLess_Than_Work_Category_Name(String less_Than_Work_Category_Name) {
		Less_Than_Work_Category_Name = less_Than_Work_Category_Name;
	}
	public String getMore_Than_Work_Category_Name() {
		return More_Than_Work_Category_Name;
	}
	public void setMore_Than_Work_Category_Name(String more_Than_Work_Category_Name) {
		More_Than_Work_Category_Name = more_Than_Work_Category_Name;
	}
	public String getEffective_From() {
		return Effective_From;
	}
	public void setEffective_From(String effective_From) {
		Effective_From = effective_From;
	}
	public String getEffective_To() {
		return Effective_To;
	}
	public void setEffective_To(String effective_To) {
		Effective_To = effective_To;
	}
	public int getMin_No_Of_Calls() {
		return Min_No_Of_Calls;
	}
	public void setMin_No_Of_Calls(int min_No_Of_Calls) {
		Min_No_Of_Calls = min_No_Of_Calls;
	}
	public String getCategory_Name() {
		return Category_Name;
	}
	public void setCategory_Name(String category_Name) {
		Category_Name = category_Name;
	}
	public String getCategory_Code() {
		return Category_Code;
	}
	public void setCategory_Code(String category_Code) {
		Category_Code = category_Code;
	}
	public int getCategory_Id() {
		return Category_Id;
	}
	public void setCategory_Id(int category_Id) {
		Category_Id = category_Id;
	}
	
	/**
	 * Returns Category_Name unchanged, so a new instance with no name set yields null.
	 */
	public String toString(){
		return this.Category_Name;
	}
}
