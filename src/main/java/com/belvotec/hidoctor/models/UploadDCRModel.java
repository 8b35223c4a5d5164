/*
 * Holds one day's DCR upload summary: a date, a flag, per-category integer totals, lists of
 * attachment records grouped by kind, and a string of ignored order numbers. No method computes or
 * checks anything, and every getter returns exactly what its setter or a direct field write last
 * stored. Several fields are public, so callers can bypass the accessors, and both routes change
 * the same state. Counts start at 0, and every list except the expense list starts as null until
 * it is set.
 */
package com.belvotec.hidoctor.models;

import java.util.ArrayList;
import java.util.List;

public class UploadDCRModel {

	/**
	 * These two order totals are public like a few fields below, so they can be set directly or
	 * through their accessors, and nothing ties them to the size of any list here.
	 */
	public int Total_OrderHeader_Count;
	public int Total_OrderDetail_Count;

	/**
	 * The date is kept as text, and this class neither parses nor enforces any format.
	 */
	private String DCR_Date;
	private int Total_Accomp_Count;
	private int Total_Travelled_Places;
	private int Total_Doctor_Count;
	private int Total_Sample_Details;
	private int Total_Detailed_Produts;
	private int Total_Chemist_Count;
	private int Total_Stockiest_Count;
	private int Total_RCPA_Count;
	private int Total_Expense_Count;
	private int Total_Doctor_Accomp_Count;
	public  int Total_FollowUps_Count;
	/**
	 * The flag is a free String, and no value is checked or interpreted in this class.
	 */
	private String Flag;
	public int Total_Attachment_Count;
	public List<DCRDoctorVisitAttachment> lstReminderAttachment;
	public List<DCRChemistDayAttachment> lstHospitalAttachmentStaging;
	public List<DCRDoctorVisitAttachment> lstDoctorSignatureStaging;
	/**
	 * This is the only list created eagerly, so getLstExpenseAttachmentStaging returns an empty
	 * list rather than null until a caller replaces it. Passing null to the setter brings back the
	 * null case.
	 */
	public List<DCRExpenseAttachment> lstExpenseAttachmentStaging = new ArrayList<DCRExpenseAttachment>();
	public List<DCRChemistDayAttachment> lstDCRChemistAttachment;
	public List<DCRDoctorVisitAttachment> lstDCRAttachment;
	/**
	 * Held as a single String, not a list, so any joining or splitting of several numbers is left
	 * to callers.
	 */
	public String IgnoredOrderNumbers;

	/**
	 * The accessor name says ReminderCall but it reads lstReminderAttachment, so a search for
	 * getLstReminderAttachment finds nothing.
	 */
	public List<DCRDoctorVisitAttachment> getLstReminderCallAttachment() {
		return lstReminderAttachment;
	}

	public void setLstReminderCallAttachment(
			List<DCRDoctorVisitAttachment> lstReminderAttachment) {
		this.lstReminderAttachment = lstReminderAttachment;
	}

	public List<DCRChemistDayAttachment> getLstHospitalAttachmentStaging() {
		return lstHospitalAttachmentStaging;
	}

	public void setLstHospitalAttachmentStaging(
			List<DCRChemistDayAttachment> lstHospitalAttachmentStaging) {
		this.lstHospitalAttachmentStaging = lstHospitalAttachmentStaging;
	}

	public List<DCRDoctorVisitAttachment> getLstDoctorSignatureStaging() {
		return lstDoctorSignatureStaging;
	}

	public void setLstDoctorSignatureStaging(
			List<DCRDoctorVisitAttachment> lstDoctorSignatureStaging) {
		this.lstDoctorSignatureStaging = lstDoctorSignatureStaging;
	}

	public List<DCRExpenseAttachment> getLstExpenseAttachmentStaging() {
		return lstExpenseAttachmentStaging;
	}

	public void setLstExpenseAttachmentStaging(
			List<DCRExpenseAttachment> lstExpenseAttachmentStaging) {
		this.lstExpenseAttachmentStaging = lstExpenseAttachmentStaging;
	}

	/**
	 * Reads lstDCRChemistAttachment although the accessor name says ChemistDay. The setter below
	 * takes a parameter named lstDCRAttachment, yet it writes this chemist field, not the
	 * lstDCRAttachment field used by setLstDCRAttachment.
	 */
	public List<DCRChemistDayAttachment> getLstDCRChemistDayAttachment() {
		return lstDCRChemistAttachment;
	}

	public void setLstDCRChemistDayAttachment(
			List<DCRChemistDayAttachment> lstDCRAttachment) {
		this.lstDCRChemistAttachment = lstDCRAttachment;
	}

	public String getDCR_Date() {
		return DCR_Date;
	}

	public void setDCR_Date(String DCR_Date) {
		this.DCR_Date = DCR_Date;
	}

	public String getFlag() {
		return Flag;
	}

	public void setFlag(String Flag) {
		this.Flag = Flag;
	}

	public int getTotal_Accomp_Count() {
		return Total_Accomp_Count;
	}

	public void setTotal_Accomp_Count(int Total_Accomp_Count) {
		this.Total_Accomp_Count = Total_Accomp_Count;
	}

	public int getTotal_Travelled_Places() {
		return Total_Travelled_Places;
	}

	public void setTotal_Travelled_Places(int Total_Travelled_Places) {
		this.Total_Travelled_Places = Total_Travelled_Places;
	}

	public int getTotal_Doctor_Count() {
		return Total_Doctor_Count;
	}

	public void setTotal_Doctor_Count(int Total_Doctor_Count) {
		this.Total_Doctor_Count = Total_Doctor_Count;
	}

	public int getTotal_Sample_Details() {
		return Total_Sample_Details;
	}

	public void setTotal_Sample_Details(int Total_Sample_Details) {
		this.Total_Sample_Details = Total_Sample_Details;
	}

	public int getTotal_Detailed_Produts() {
		return Total_Detailed_Produts;
	}

	public void setTotal_Detailed_Produts(int Total_Detailed_Produts) {
		this.Total_Detailed_Produts = Total_Detailed_Produts;
	}

	public int getTotal_Chemist_Count() {
		return Total_Chemist_Count;
	}

	public void setTotal_Chemist_Count(int Total_Chemist_Count) {
		this.Total_Chemist_Count = Total_Chemist_Count;
	}

	public int getTotal_RCPA_Count() {
		return Total_RCPA_Count;
	}

	public void setTotal_RCPA_Count(int Total_RCPA_Count) {
		this.Total_RCPA_Count = Total_RCPA_Count;
	}

	public int getTotal_Stockiest_Count() {
		return Total_Stockiest_Count;
	}

	public void setTotal_Stockiest_Count(int Total_Stockiest_Count) {
		this.Total_Stockiest_Count = Total_Stockiest_Count;
	}

	public int getTotal_Expense_Count() {
		return Total_Expense_Count;
	}

	public void setTotal_Expense_Count(int Total_Expense_Count) {
		this.Total_Expense_Count = Total_Expense_Count;
	}

	public int getTotal_Doctor_Accomp_Count() {
		return Total_Doctor_Accomp_Count;
	}

	public void setTotal_Doctor_Accomp_Count(int Total_Doctor_Accomp_Count) {
		this.Total_Doctor_Accomp_Count = Total_Doctor_Accomp_Count;
	}

	public int getTotal_FollowUps_Count() {
		return Total_FollowUps_Count;
	}

	public void setTotal_FollowUps_Count(int Total_FollowUps_Count) {
		this.Total_FollowUps_Count = Total_FollowUps_Count;
	}

	/**
	 * Stored independently of the attachment lists above and never recomputed from their sizes.
	 */
	public int getTotal_Attachment_Count() {
		return Total_Attachment_Count;
	}

	public void setTotal_Attachment_Count(int Total_Attachment_Count) {
		this.Total_Attachment_Count = Total_Attachment_Count;
	}

	public int getTotal_OrderHeader_Count() {
		return Total_OrderHeader_Count;
	}

	public void setTotal_OrderHeader_Count(int Total_OrderHeader_Count) {
		this.Total_OrderHeader_Count = Total_OrderHeader_Count;
	}

	public int getTotal_OrderDetail_Count() {
		return Total_OrderDetail_Count;
	}

	public void setTotal_OrderDetail_Count(int Total_OrderDetail_Count) {
		this.Total_OrderDetail_Count = Total_OrderDetail_Count;
	}

	/**
	 * This pair reads and writes lstDCRAttachment, typed for doctor-visit attachments, and is
	 * separate from the chemist list handled above.
	 */
	public List<DCRDoctorVisitAttachment> getLstDCRAttachment() {
		return lstDCRAttachment;
	}

	public void setLstDCRAttachment(
			List<DCRDoctorVisitAttachment> lstDCRAttachment) {
		this.lstDCRAttachment = lstDCRAttachment;
	}

	public String getIgnoredOrderNumbers() {
		return IgnoredOrderNumbers;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, which is why the
	 * assignment works without this.
	 */
	public void setIgnoredOrderNumbers(String ignoredOrderNumbers) {
		IgnoredOrderNumbers = ignoredOrderNumbers;
	}
}
