/*
 * Holds one product row with codes and ids linking it to a record, a visit and a chemist visit,
 * the own product's id, code, name and remark, the quantity given, and a competitor product's id,
 * code and name. Fields are declared in scattered order between their accessors, but each accessor
 * pair touches only its own field with no checks. Int fields such as the ids, RxNumber and
 * Qty_Given read 0 until set, while strings read null.
 */
package com.belvotec.hidoctor.models;

public class DCRRCPADetails
{
	private int RxNumber;
	public int getRxNumber() {
		return RxNumber;
	}

	public void setRxNumber(int rxNumber) {
		RxNumber = rxNumber;
	}

	/**
	 * String codes and int ids sit side by side, for example DCR_Code and DCR_ID; nothing links
	 * them, so a caller filling one must fill the other itself when consumers read both.
	 */
	private String DCR_Code;
	private String DCR_Visit_Code;
	private String Chemist_Visit_Code;
	private String Product_Code;
	private String Product_Remarks;
	public String getProduct_Remarks() {
		return Product_Remarks;
	}

	public void setProduct_Remarks(String product_Remarks) {
		Product_Remarks = product_Remarks;
	}

	
	public String getOwn_Product_Name() {
		return Own_Product_Name;
	}

	public void setOwn_Product_Name(String own_Product_Name) {
		Own_Product_Name = own_Product_Name;
	}

	/**
	 * These ids are independent ints; because an unset id also reads 0, a stored 0 cannot be told
	 * apart from a missing one.
	 */
	private int DCR_RCPA_Id;
	private int DCR_Chemists_Id;
	private int Visit_Id;
	private int DCR_ID;
	private int Own_Product_Id;
	private String Own_Product_Name;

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

	public String getChemist_Visit_Code() {
		return Chemist_Visit_Code;
	}

	public void setChemist_Visit_Code(String chemist_Visit_Code) {
		Chemist_Visit_Code = chemist_Visit_Code;
	}

	public String getProduct_Code() {
		return Product_Code;
	}

	public void setProduct_Code(String product_Code) {
		Product_Code = product_Code;
	}

	public int getDCR_RCPA_Id() {
		return DCR_RCPA_Id;
	}

	public void setDCR_RCPA_Id(int dCR_RCPA_Id) {
		DCR_RCPA_Id = dCR_RCPA_Id;
	}

	public int getDCR_Chemists_Id() {
		return DCR_Chemists_Id;
	}

	public void setDCR_Chemists_Id(int dCR_Chemists_Id) {
		DCR_Chemists_Id = dCR_Chemists_Id;
	}

	public int getVisit_Id() {
		return Visit_Id;
	}

	public void setVisit_Id(int visit_Id) {
		Visit_Id = visit_Id;
	}

	public int getDCR_ID() {
		return DCR_ID;
	}

	public void setDCR_ID(int dCR_ID) {
		DCR_ID = dCR_ID;
	}

	public int getOwn_Product_Id() {
		return Own_Product_Id;
	}

	public void setOwn_Product_Id(int own_Product_Id) {
		Own_Product_Id = own_Product_Id;
	}

	public String getOwn_Product_Code() {
		return Own_Product_Code;
	}

	public void setOwn_Product_Code(String own_Product_Code) {
		Own_Product_Code = own_Product_Code;
	}

	public int getQty_Given() {
		return Qty_Given;
	}

	public void setQty_Given(int qty_Given) {
		Qty_Given = qty_Given;
	}

	private String Own_Product_Code;
	private int Qty_Given;
	/**
	 * The competitor fields mirror the own-product ones by id, code and name but are set
	 * separately, so one side can be filled while the other stays null or 0.
	 */
	private String Competitor_Product_Name;
	private String Competitor_Product_Code;
	public String getCompetitor_Product_Name() {
		return Competitor_Product_Name;
	}

	public void setCompetitor_Product_Name(String competitor_Product_Name) {
		Competitor_Product_Name = competitor_Product_Name;
	}

	public String getCompetitor_Product_Code() {
		return Competitor_Product_Code;
	}

	public void setCompetitor_Product_Code(String competitor_Product_Code) {
		Competitor_Product_Code = competitor_Product_Code;
	}

	public int getCompetitor_Product_Id() {
		return Competitor_Product_Id;
	}

	public void setCompetitor_Product_Id(int competitor_Product_Id) {
		Competitor_Product_Id = competitor_Product_Id;
	}

	private int Competitor_Product_Id;
}
