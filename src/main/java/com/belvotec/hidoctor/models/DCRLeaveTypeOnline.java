/*
 * Holds one leave entry of a daily record as plain state: a record code and date, leave type code
 * and name, start and end dates and a reason, all as strings, plus an int status, the entry
 * source, a version code and name, and a list of DCRLeaveMaster attachments. Each accessor reads
 * or writes one field with no checks or conversion, so values pass through exactly as callers set
 * them.
 */
package com.belvotec.hidoctor.models;

import java.util.List;

public class DCRLeaveTypeOnline
{
	private String DCR_Code;
	private String LeaveDCRDate;
	private String Leave_Type_Code;
	private String Leave_Type_Name;
	private String Start_Date;
	private String End_Date;
	private String Reason;
	private String Source_Of_Entry;
	public String getSource_Of_Entry() {
		return Source_Of_Entry;
	}

	public void setSource_Of_Entry(String source_Of_Entry) {
		Source_Of_Entry = source_Of_Entry;
	}

	private String versionCode;
	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	private String versionName;



	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}



	public String getDCR_Code()
	{
		return DCR_Code;
	}
	public void setDCR_Code(String dCR_Code)
	{
		DCR_Code = dCR_Code;
	}
	public String getLeaveDCRDate()
	{
		return LeaveDCRDate;
	}
	public void setLeaveDCRDate(String leaveDCRDate)
	{
		LeaveDCRDate = leaveDCRDate;
	}
	public String getLeave_Type_Code()
	{
		return Leave_Type_Code;
	}
	public void setLeave_Type_Code(String leave_Type_Code)
	{
		Leave_Type_Code = leave_Type_Code;
	}
	public String getLeave_Type_Name()
	{
		return Leave_Type_Name;
	}
	public void setLeave_Type_Name(String leave_Type_Name)
	{
		Leave_Type_Name = leave_Type_Name;
	}
	public String getStart_Date()
	{
		return Start_Date;
	}
	public void setStart_Date(String start_Date)
	{
		Start_Date = start_Date;
	}
	public String getEnd_Date()
	{
		return End_Date;
	}
	public void setEnd_Date(String end_Date)
	{
		End_Date = end_Date;
	}
	public String getReason()
	{
		return Reason;
	}
	public void setReason(String reason)
	{
		Reason = reason;
	}
	/**
	 * DCR_Status is declared below its accessors; as an int it reads 0 until setDCR_Status is
	 * called, so 0 cannot tell an unset status from a stored zero.
	 */
	public int getDCR_Status()
	{
		return DCR_Status;
	}
	public void setDCR_Status(int dCR_Status)
	{
		DCR_Status = dCR_Status;
	}
	private int DCR_Status;
	private List<DCRLeaveMaster> lstLeaveAttachments;

	public List<DCRLeaveMaster> getLstLeaveAttachments() {
		return lstLeaveAttachments;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list, or to the one
	 * getLstLeaveAttachments returns, show up in this object; the field stays null until set.
	 */
	public void setLstLeaveAttachments(List<DCRLeaveMaster> lstLeaveAttachments) {
		this.lstLeaveAttachments = lstLeaveAttachments;
	}

	
}
