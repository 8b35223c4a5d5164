/*
 * Carries an activity summary report: user, status and company codes, a start and end date kept as
 * strings, and a list of nested LstDCRHeader rows. Every member is a plain getter or setter with
 * no validation, conversion or defaulting. Each value is therefore exactly what the last setter
 * call stored, or null if it was never set.
 */
package com.belvotec.hidoctor.newReports.MyReports;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance needs every field value to be serializable. That is why
 * LstDCRHeader also implements Serializable, and any List assigned must itself be serializable, as
 * ArrayList is. No serialVersionUID is declared, so the default one is computed from the class
 * shape, and adding or changing fields changes it.
 */
public class ActivitySummaryReportDetails implements Serializable {


    /**
     * This field is null until setLstDCRHeader runs, so callers of getLstDCRHeader must handle
     * null as well as an empty list. It is package-visible, unlike the other fields.
     */
    List<LstDCRHeader> lstDCRHeader = null;
    private String UserCode;
    private String DCRStatus;
    private String CompanyCode;
    /**
     * StartDate and EndDate are unparsed strings. The class enforces no format and no ordering
     * between them.
     */
    private String StartDate;
    private String EndDate;


    public List<LstDCRHeader> getLstDCRHeader() {
        return lstDCRHeader;
    }

    /**
     * Only the reference is stored, so later changes to the caller's list show through this object
     * and the reverse.
     */
    public void setLstDCRHeader(List<LstDCRHeader> lstDCRHeader) {
        this.lstDCRHeader = lstDCRHeader;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        this.UserCode = userCode;
    }

    public String getDCRStatus() {
        return DCRStatus;
    }

    public void setDCRStatus(String DCRStatus) {
        this.DCRStatus = DCRStatus;
    }

    public String getCompanyCode() {
        return CompanyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.CompanyCode = companyCode;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        this.StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        this.EndDate = endDate;
    }


    /**
     * One report row. Every value, including the dates and Activity_Count, is held as a string.
     * Because the class is static, rows can be created and serialized without an enclosing
     * ActivitySummaryReportDetails.
     */
    public static class LstDCRHeader implements Serializable {
        private String UserName;
        private String UserCode;
        private String DCRCode;
        private String DCR_Actual_Date;
        private String Place_Worked;
        private String DCR_Entered_Date;
        private String Employee_Name;
        private String Flag;
        private String DCRStatus;
        private String Category;
        private String CP_Name;
        private String Leave_Type_Name;
        private String Reason;
        private String Approved_By;
        private String Approved_Date;
        private String Activity_Name;
        private String Source_Of_Entry;
        /**
         * Held as text, so a caller that needs a number must parse it and handle null or
         * non-numeric values.
         */
        private String Activity_Count;

        public String getUserName() {
            return UserName;
        }

        /**
         * The parameter shares the field's name, so the "this." qualifier is what makes the
         * assignment reach the field.
         */
        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getUserCode() {
            return UserCode;
        }

        public void setUserCode(String userCode) {
            this.UserCode = userCode;
        }

        public String getDCRCode() {
            return DCRCode;
        }

        public void setDCRCode(String DCRCode) {
            this.DCRCode = DCRCode;
        }

        public String getDCR_Actual_Date() {
            return DCR_Actual_Date;
        }

        public void setDCR_Actual_Date(String DCR_Actual_Date) {
            this.DCR_Actual_Date = DCR_Actual_Date;
        }

        public String getPlace_Worked() {
            return Place_Worked;
        }

        public void setPlace_Worked(String place_Worked) {
            this.Place_Worked = place_Worked;
        }

        public String getDCR_Entered_Date() {
            return DCR_Entered_Date;
        }

        public void setDCR_Entered_Date(String DCR_Entered_Date) {
            this.DCR_Entered_Date = DCR_Entered_Date;
        }

        public String getEmployee_Name() {
            return Employee_Name;
        }

        public void setEmployee_Name(String employee_Name) {
            this.Employee_Name = employee_Name;
        }

        public String getFlag() {
            return Flag;
        }

        public void setFlag(String flag) {
            this.Flag = flag;
        }

        public String getDCRStatus() {
            return DCRStatus;
        }

        public void setDCRStatus(String DCRStatus) {
            this.DCRStatus = DCRStatus;
        }

        public String getCategory() {
            return Category;
        }

        public void setCategory(String category) {
            this.Category = category;
        }

        public String getCP_Name() {
            return CP_Name;
        }

        public void setCP_Name(String CP_Name) {
            this.CP_Name = CP_Name;
        }

        public String getLeave_Type_Name() {
            return Leave_Type_Name;
        }

        public void setLeave_Type_Name(String Leave_Type_Name) {
            this.Leave_Type_Name = Leave_Type_Name;
        }

        public String getReason() {
            return Reason;
        }

        public void setReason(String reason) {
            this.Reason = reason;
        }

        public String getApproved_By() {
            return Approved_By;
        }

        public void setApproved_By(String approved_By) {
            this.Approved_By = approved_By;
        }

        public String getApproved_Date() {
            return Approved_Date;
        }

        public void setApproved_Date(String approved_Date) {
            this.Approved_Date = approved_Date;
        }

        public String getActivity_Name() {
            return Activity_Name;
        }

        public void setActivity_Name(String activity_Name) {
            this.Activity_Name = activity_Name;
        }

        public String getSource_Of_Entry() {
            return Source_Of_Entry;
        }

        public void setSource_Of_Entry(String source_Of_Entry) {
            this.Source_Of_Entry = source_Of_Entry;
        }

        public String getActivity_Count() {
            return Activity_Count;
        }

        public void setActivity_Count(String activity_Count) {
            this.Activity_Count = activity_Count;
        }

    }
}
