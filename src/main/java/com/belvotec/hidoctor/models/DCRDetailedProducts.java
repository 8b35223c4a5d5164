/*
 * Holds one product entry of a report visit as plain mutable state: ids, codes, names, status
 * values, remarks, a business potential figure and an optional list of competitor rows. Each
 * getter returns its field and each setter assigns it, with no checks, conversion or copying.
 * Unset numbers therefore read as 0 and unset references as null. Competitor rows are nested
 * CompetitorDetailsModel objects whose fields carry Gson annotations that fix their JSON keys,
 * while the outer fields carry none. Both types implement Serializable, so a whole entry,
 * competitor rows included, can go through Java serialization.
 */
package com.belvotec.hidoctor.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field makes instances serialized before the change unreadable afterwards.
 */
public class DCRDetailedProducts implements Serializable{

	/**
	 * These primitive ints start at 0, so a stored 0 cannot be told apart from a value never set.
	 * Fields without annotations, if handed to Gson, use their own names as JSON keys, so renaming
	 * one changes that key.
	 */
	private int DCR_Detailed_Products_Id, Visit_Id, DCR_Id, DA_Code,
			Status, Business_Status_ID, E_Detailed_Product,Practice_Mode_ID;
	/**
	 * Each String here starts as null; the getters hand null straight back, so callers must check
	 * before calling methods on the result.
	 */
	private String DCR_Code,Product_Name, DCR_Visit_Code, Product_Code,
			BusinessStatusName, Status_Name, Business_Status_Remarks,Practice_Mode_Name;
	/**
	 * These Strings and the fields on the next two lines are public, so callers can assign them
	 * directly and skip the setters, which here do nothing more than assign.
	 */
	public String Related_Product_Code, Related_Product_Name,Report_Comments,Next_Action_Comments;
	public int Promotional_Status_Id,Type_Id;
	public String Promotional_Status_Name,Type_Name;
	/**
	 * Kept as a double with no rounding; an entry whose potential was never set reports 0.0.
	 */
	private double BusinessPotential;

	private int Product_Id;
	/**
	 * Public like the fields above, so it can be read and written both directly and through the
	 * accessors below.
	 */
	public String Detailing_Disease;
	public String getDetailing_Disease() {
		return Detailing_Disease;
	}

	public void setDetailing_Disease(String detailing_Disease) {
		Detailing_Disease = detailing_Disease;
	}

	public String Detailing_Disease_Code;
	public String getDetailing_Disease_Code() {
		return Detailing_Disease_Code;
	}

	public void setDetailing_Disease_Code(String detailing_Disease_Code) {
		Detailing_Disease_Code = detailing_Disease_Code;
	}

	public String getRelated_Product_Code() {
		return Related_Product_Code;
	}

	public void setRelated_Product_Code(String related_Product_Code) {
		Related_Product_Code = related_Product_Code;
	}

	public String getRelated_Product_Name() {
		return Related_Product_Name;
	}

	public void setRelated_Product_Name(String related_Product_Name) {
		Related_Product_Name = related_Product_Name;
	}

	public int getPromotional_Status_Id() {
		return Promotional_Status_Id;
	}

	public void setPromotional_Status_Id(int promotional_Status_Id) {
		Promotional_Status_Id = promotional_Status_Id;
	}

	public String getPromotional_Status_Name() {
		return Promotional_Status_Name;
	}

	public void setPromotional_Status_Name(String promotional_Status_Name) {
		Promotional_Status_Name = promotional_Status_Name;
	}

	public int getType_Id() {
		return Type_Id;
	}

	public void setType_Id(int type_Id) {
		Type_Id = type_Id;
	}

	public String getType_Name() {
		return Type_Name;
	}

	public void setType_Name(String type_Name) {
		Type_Name = type_Name;
	}

	public String getReport_Comments() {
		return Report_Comments;
	}

	public void setReport_Comments(String report_Comments) {
		Report_Comments = report_Comments;
	}

	public String getNext_Action_Comments() {
		return Next_Action_Comments;
	}

	public void setNext_Action_Comments(String next_Action_Comments) {
		Next_Action_Comments = next_Action_Comments;
	}

	/**
	 * The accessor names use lower-case mode and name while the fields are Practice_Mode_ID and
	 * Practice_Mode_Name, so bean-style tooling names these properties after the methods, not the
	 * fields.
	 */
	public int getPractice_mode_ID() {
		return Practice_Mode_ID;
	}

	public void setPractice_mode_ID(int practiceModeID) {
		Practice_Mode_ID = practiceModeID;
	}

	public String getPractice_mode_name() {
		return Practice_Mode_Name;
	}

	public void setPractice_mode_name(String practiceModeName) {
		Practice_Mode_Name = practiceModeName;
	}

	/**
	 * Null until set. Java serialization of this object also writes this list and every row in it,
	 * so the list object itself must be Serializable, as each CompetitorDetailsModel is.
	 */
	private List<CompetitorDetailsModel> lstCompetitorDetails;
	public List<CompetitorDetailsModel> getLstCompetitorDetails() {
		return lstCompetitorDetails;
	}

	/**
	 * Stores the caller's list reference as is, with no copy, so later changes made to that list
	 * by the caller show through this object.
	 */
	public void setLstCompetitorDetails(
			List<CompetitorDetailsModel> competitorDetails) {
		this.lstCompetitorDetails = competitorDetails;
	}

	public int getE_Detailed_Product() {
		return E_Detailed_Product;
	}

	public void setE_Detailed_Product(int e_Detailed_Product) {
		E_Detailed_Product = e_Detailed_Product;
	}

	public String getStatus_Name() {
		return Status_Name;
	}

	public void setStatus_Name(String status_Name) {
		Status_Name = status_Name;
	}

	public String getBusiness_Status_Remarks() {
		return Business_Status_Remarks;
	}

	public void setBusiness_Status_Remarks(String business_Status_Remarks) {
		Business_Status_Remarks = business_Status_Remarks;
	}

	public double getBusinessPotential() {
		return BusinessPotential;
	}

	public void setBusinessPotential(double businessPotential) {
		BusinessPotential = businessPotential;
	}

	public String getBusinessStatusName() {
		return BusinessStatusName;
	}

	public void setBusinessStatusName(String businessStatusName) {
		BusinessStatusName = businessStatusName;
	}

	public int getBusiness_Status_ID() {
		return Business_Status_ID;
	}

	public void setBusiness_Status_ID(int business_Status_ID) {
		Business_Status_ID = business_Status_ID;
	}

	public String getProduct_Name() {
		return Product_Name;
	}

	public void setProduct_Name(String product_Name) {
		Product_Name = product_Name;
	}

	public int getDCR_Detailed_Products_Id() {
		return DCR_Detailed_Products_Id;
	}

	public void setDCR_Detailed_Products_Id(int dCR_Detailed_Products_Id) {
		DCR_Detailed_Products_Id = dCR_Detailed_Products_Id;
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

	public String getProduct_Code() {
		return Product_Code;
	}

	public void setProduct_Code(String product_Code) {
		Product_Code = product_Code;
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

	public int getDA_Code() {
		return DA_Code;
	}

	public void setDA_Code(int dA_Code) {
		DA_Code = dA_Code;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public static class CompetitorDetailsModel implements Serializable{

		/**
		 * The Integer fields start null and stay null when their key is missing from the JSON.
		 * Unboxing such a getter result into an int throws NullPointerException, so check for null
		 * first.
		 */
		@Expose
		@SerializedName("checkSumId")
		private Integer checkSumId;

		@Expose
		@SerializedName("Visit_Id")
		private Integer visitId;

		@Expose
		@SerializedName("DCR_Visit_Code")
		private String dCRVisitCode;

		@Expose
		@SerializedName("DCR_Code")
		private String dCRCode;

		@Expose
		@SerializedName("Doctor_Code")
		private String doctorCode;

		/**
		 * Competitor_Code is an Integer while Doctor_Code and Product_Code are Strings, so
		 * incoming JSON must supply a number here for Gson to fill it.
		 */
		@Expose
		@SerializedName("Competitor_Code")
		private Integer competitorCode;

		@Expose
		@SerializedName("Competitor_Name")
		private String competitorName;

		@Expose
		@SerializedName("Product_Name")
		private String productName;

		@Expose
		@SerializedName("Product_Code")
		private String productCode;

		/**
		 * A primitive double, unlike the Integer fields, so a missing key leaves 0.0 here rather
		 * than null.
		 */
		@Expose
		@SerializedName("Probability")
		private double probability;

		/**
		 * The JSON key is the lower-case value, unlike the capitalised keys around it, and Gson
		 * matches it only in exactly that case.
		 */
		@Expose
		@SerializedName("value")
		private Integer value;

		@Expose
		@SerializedName("Remarks")
		private String remarks;

	     /**
	      * Sale_Product_Code is a separate key from Product_Code; setting one leaves the other
	      * untouched.
	      */
	     @Expose
		 @SerializedName("Sale_Product_Code")
		 private String saleProductCode;

		 /**
		  * The key spells id in lower case, so it matches only Company_id in the data, not
		  * Company_Id.
		  */
		 @Expose
		 @SerializedName("Company_id")
	     private Integer companyId;

		@Expose
	     @SerializedName("DCR_Product_Detail_Code")
	     private String dCRProductDetailCode;

		/**
		 * @param checkSumId the checkSumId to set
		 */
		public void setCheckSumId(Integer checkSumId) {
			this.checkSumId = checkSumId;
		}

		/**
		 * @return the checkSumId
		 */
		public Integer getCheckSumId() {
			return checkSumId;
		}

		/**
		 * @param visitId the visitId to set
		 */
		public void setVisitId(Integer visitId) {
			this.visitId = visitId;
		}

		/**
		 * @return the visitId
		 */
		public Integer getVisitId() {
			return visitId;
		}

		/**
		 * @return the dCRVisitCode
		 */
		public String getDCRVisitCode() {
			return dCRVisitCode;
		}

		/**
		 * @param dCRVisitCode the dCRVisitCode to set
		 */
		public void setDCRVisitCode(String dCRVisitCode) {
			this.dCRVisitCode = dCRVisitCode;
		}

		/**
		 * @return the dCRCode
		 */
		public String getDCRCode() {
			return dCRCode;
		}

		/**
		 * @param dCRCode the dCRCode to set
		 */
		public void setDCRCode(String dCRCode) {
			this.dCRCode = dCRCode;
		}

		/**
		 * @return the doctorCode
		 */
		public String getDoctorCode() {
			return doctorCode;
		}

		/**
		 * @param doctorCode the doctorCode to set
		 */
		public void setDoctorCode(String doctorCode) {
			this.doctorCode = doctorCode;
		}

		/**
		 * @return the competitorCode
		 */
		public Integer getCompetitorCode() {
			return competitorCode;
		}

		/**
		 * @param competitorCode the competitorCode to set
		 */
		public void setCompetitorCode(Integer competitorCode) {
			this.competitorCode = competitorCode;
		}

		/**
		 * @return the competitorName
		 */
		public String getCompetitorName() {
			return competitorName;
		}

		/**
		 * @param competitorName the competitorName to set
		 */
		public void setCompetitorName(String competitorName) {
			this.competitorName = competitorName;
		}

		/**
		 * @return the productName
		 */
		public String getProductName() {
			return productName;
		}

		/**
		 * @param productName the productName to set
		 */
		public void setProductName(String productName) {
			this.productName = productName;
		}

		/**
		 * @return the probability
		 */
		public double getProbability() {
			return probability;
		}

		/**
		 * @param probability the probability to set
		 */
		public void setProbability(double probability) {
			// Stored as given; nothing here limits the number to any range.
			this.probability = probability;
		}

		/**
		 * @return the value
		 */
		public Integer getValue() {
			return value;
		}

		/**
		 * @param value the value to set
		 */
		public void setValue(Integer value) {
			this.value = value;
		}

		/**
		 * @return remarks
		 */
		public String getRemarks() {
			return remarks;
		}

		/**
		 * @param remarks the Remarks to set
		 */
		public void setRemarks(String remarks) {
			this.remarks = remarks;
		}

		/**
		 * @return the productCode
		 */
		public String getProductCode() {
			return productCode;
		}

		/**
		 * @param productCode the productCode to set
		 */
		public void setProductCode(String productCode) {
			this.productCode = productCode;
		}

		/**
		 * @return the saleProductCode
		 */
		public String getSaleProductCode() {
			return saleProductCode;
		}

		/**
		 * @param saleProductCode the saleProductCode to set
		 */
		public void setSaleProductCode(String saleProductCode) {
			this.saleProductCode = saleProductCode;
		}

		/**
		 * Same plain pass-through as the documented accessors above: returns the stored Integer,
		 * null when unset.
		 */
		public Integer getCompanyId() {
			return companyId;
		}

		public void setCompanyId(Integer companyId) {
			this.companyId = companyId;
		}

		/**
		 * Returns the value bound to the DCR_Product_Detail_Code key, or null if it was neither
		 * set nor present in the parsed JSON.
		 */
		public String getDCRProductDetailCode() {
			return dCRProductDetailCode;
		}

		public void setDCRProductDetailCode(String dCRProductDetailCode) {
			this.dCRProductDetailCode = dCRProductDetailCode;
		}
	}

	/**
	 * A competitor's customer row of the detailing report.
	 */
	public static class CompetitorCustomer implements Serializable {
	}
}
