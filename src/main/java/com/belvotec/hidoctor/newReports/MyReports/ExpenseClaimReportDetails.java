/*
 * Holds the request parameters and results of an expense-claim report: company, user, date range,
 * claim-date type and status filters, report and claim identifiers, a blob URL, and two lists of
 * LstClaimHeader rows. LstClaimHeader is one claim line with its expense type, amounts,
 * deductions, remarks, travel details and a category count. Apart from the lists, the first-time
 * flag and the category count, every value is a String, so amounts and dates are kept as text and
 * any parsing or arithmetic happens elsewhere. The accessors only read and write fields and do no
 * validation or computing.
 */
package com.belvotec.hidoctor.newReports.MyReports;

import java.util.List;

public class ExpenseClaimReportDetails {
    private String CompanyCode;
    private String ClaimDateType;
    private String StartDate;
    private String EndDate;
    private String Status;
    private String DocChemistStock;
    private String DCRStatus;
    private String UserCode;
    private String ReportId;
    private String Database_Value;
    /**
     * Package-private, unlike the other fields, so classes in this package can use it directly. It
     * is null until set, so getLstfinal returns null rather than an empty list.
     */
    List<LstClaimHeader> lstfinal = null;
    /**
     * Also null until setLstUser is called.
     */
    private List<LstClaimHeader> lstUser = null;
    /**
     * Claimcode and ClaimCode differ only in letter case and are two separate fields. Each has its
     * own getter and setter, and setting one leaves the other unchanged.
     */
    private String Claimcode;
    private String ClaimCode;
    private String blobUrl;
    /**
     * A primitive int, so it is 0 until set and can never hold null.
     */
    private int IsfirstTime;

    public String getClaimCode() {
        return ClaimCode;
    }

    public void setClaimCode(String claimCode) {
        ClaimCode = claimCode;
    }

    /**
     * Java picks this overload for an int argument and the Integer one below for an Integer
     * argument. Both write the same field.
     */
    public void setIsfirstTime(int isfirstTime) {
        IsfirstTime = isfirstTime;
    }

    public String getBlobUrl() {
        return blobUrl;
    }

    public void setBlobUrl(String blobUrl) {
        this.blobUrl = blobUrl;
    }

    public List<LstClaimHeader> getLstUser() {
        return lstUser;
    }

    public void setLstUser(List<LstClaimHeader> lstUser) {
        this.lstUser = lstUser;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getDocChemistStock() {
        return DocChemistStock;
    }

    public void setDocChemistStock(String docChemistStock) {
        DocChemistStock = docChemistStock;
    }

    /**
     * Boxes the int, so the result is never null and is 0 when nothing was set.
     */
    public Integer getIsfirstTime() {
        return IsfirstTime;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException instead of storing it.
     */
    public void setIsfirstTime(Integer isfirstTime) {
        IsfirstTime = isfirstTime;
    }

    public String getClaimcode() {
        return Claimcode;
    }

    public void setClaimcode(String claimcode) {
        Claimcode = claimcode;
    }

    public String getReportId() {
        return ReportId;
    }

    public void setReportId(String reportId) {
        ReportId = reportId;
    }

    public String getClaimDateType() {
        return ClaimDateType;
    }

    public void setClaimDateType(String claimDateType) {
        ClaimDateType = claimDateType;
    }

    public String getDatabase_Value() {
        return Database_Value;
    }

    public void setDatabase_Value(String database_Value) {
        Database_Value = database_Value;
    }

    public List<LstClaimHeader> getLstfinal() {
        return lstfinal;
    }

    public void setLstfinal(List<LstClaimHeader> lstfinal) {
        this.lstfinal = lstfinal;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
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
        CompanyCode = companyCode;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }


    /**
     * A static nested class, so rows can be built without an outer report instance.
     */
    public static class LstClaimHeader {

        private String Claim_Code;
        private String Flag;
        private String Action_Level;
        /**
         * Kept as the raw date text. No format is enforced or checked here.
         */
        private String DCR_Date;
        private String Category;
        private String Expense_Type_Code;
        private String Expense_Type_Name;
        /**
         * The amount fields are Strings, so comparing them directly orders by characters: "100"
         * sorts before "99". Convert them to numbers before any sum or comparison.
         */
        private String Expense_Amount;
        /**
         * Separate from the outer report's Status, so a row's status and the report filter status
         * can differ.
         */
        private String Status;
        private String Deduction_Amount;
        private String Approved_Amount;
        private String Previous_Amount;
        private String Remarks;
        private String Expense_Mode;
        private String Admin_Remark;
        private String Reference_Details;
        private String Other_Deduction;
        private String Traveled_Place;
        private String Work_Place;
        private String Travelled_Kms;
        private String Travel_Mode;
        private String Order_Number;
        private String Move_Order;
        private String DCR_Expense_Remarks;
        /**
         * An Integer, unlike the outer int flag, so it is null until set.
         */
        private Integer categoryCount;


        /**
         * May return null, and assigning that to an int unboxes it and throws
         * NullPointerException.
         */
        public Integer getCategoryCount() {
            return categoryCount;
        }

        public void setCategoryCount(Integer categoryCount) {
            this.categoryCount = categoryCount;
        }

        public String getClaim_Code() {
            return Claim_Code;
        }

        public void setClaim_Code(String claim_Code) {
            Claim_Code = claim_Code;
        }

        public String getAction_Level() {
            return Action_Level;
        }

        public void setAction_Level(String action_Level) {
            Action_Level = action_Level;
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

        public void setFlag(String flag) {
            Flag = flag;
        }

        public String getCategory() {
            return Category;
        }

        public void setCategory(String category) {
            Category = category;
        }

        public String getExpense_Type_Code() {
            return Expense_Type_Code;
        }

        public void setExpense_Type_Code(String expense_Type_Code) {
            Expense_Type_Code = expense_Type_Code;
        }

        public String getExpense_Type_Name() {
            return Expense_Type_Name;
        }

        public void setExpense_Type_Name(String expense_Type_Name) {
            Expense_Type_Name = expense_Type_Name;
        }

        public String getExpense_Amount() {
            return Expense_Amount;
        }

        public void setExpense_Amount(String expense_Amount) {
            Expense_Amount = expense_Amount;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public String getApproved_Amount() {
            return Approved_Amount;
        }

        public void setApproved_Amount(String approved_Amount) {
            Approved_Amount = approved_Amount;
        }

        public String getPrevious_Amount() {
            return Previous_Amount;
        }

        public void setPrevious_Amount(String previous_Amount) {
            Previous_Amount = previous_Amount;
        }

        public String getDeduction_Amount() {
            return Deduction_Amount;
        }

        public void setDeduction_Amount(String deduction_Amount) {
            Deduction_Amount = deduction_Amount;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String remarks) {
            Remarks = remarks;
        }

        public String getExpense_Mode() {
            return Expense_Mode;
        }

        public void setExpense_Mode(String expense_Mode) {
            Expense_Mode = expense_Mode;
        }

        public String getAdmin_Remark() {
            return Admin_Remark;
        }

        public void setAdmin_Remark(String admin_Remark) {
            Admin_Remark = admin_Remark;
        }

        public String getReference_Details() {
            return Reference_Details;
        }

        public void setReference_Details(String reference_Details) {
            Reference_Details = reference_Details;
        }

        public String getOther_Deduction() {
            return Other_Deduction;
        }

        public void setOther_Deduction(String other_Deduction) {
            Other_Deduction = other_Deduction;
        }

        public String getTraveled_Place() {
            return Traveled_Place;
        }

        public void setTraveled_Place(String traveled_Place) {
            Traveled_Place = traveled_Place;
        }

        public String getTravelled_Kms() {
            return Travelled_Kms;
        }

        public void setTravelled_Kms(String travelled_Kms) {
            Travelled_Kms = travelled_Kms;
        }

        public String getWork_Place() {
            return Work_Place;
        }

        public void setWork_Place(String work_Place) {
            Work_Place = work_Place;
        }

        public String getTravel_Mode() {
            return Travel_Mode;
        }

        public void setTravel_Mode(String travel_Mode) {
            Travel_Mode = travel_Mode;
        }

        public String getOrder_Number() {
            return Order_Number;
        }

        public void setOrder_Number(String order_Number) {
            Order_Number = order_Number;
        }

        public String getMove_Order() {
            return Move_Order;
        }

        public void setMove_Order(String move_Order) {
            Move_Order = move_Order;
        }

        public String getDCR_Expense_Remarks() {
            return DCR_Expense_Remarks;
        }

        public void setDCR_Expense_Remarks(String DCR_Expense_Remarks) {
            this.DCR_Expense_Remarks = DCR_Expense_Remarks;
        }
    }


}
