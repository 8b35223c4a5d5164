package com.belvotec.hidoctor.API.model;

import java.io.Serializable;
import java.util.List;

/**
 * Expense Single Approval Upload record as the app posts it; Gson writes the fields by name.
 */
public class ExpenseSingleApprovalUploadModel implements Serializable {
    private String Company_Code;
    private String Claim_Code;
    private String Favouring_User_Code;
    private String Updated_By;
    private String Cycle_Code;
    private String Move_Order;
    private int Status;
    private double Approved_Amount;
    private String Remarks;
    private List<ExpenseApprovalClaimDetailsModel.LstAdditionalClaimDetail> lstAdditionalClaimDetails;
    private List<ExpenseApprovalClaimDetailsMonthlyModel.LstDcrSfcExpense> lstDcrSfcExpense;

    public void setCompany_Code(String company_Code) {
        this.Company_Code = company_Code;
    }

    public void setClaim_Code(String claim_Code) {
        this.Claim_Code = claim_Code;
    }

    public void setFavouring_User_Code(String favouring_User_Code) {
        this.Favouring_User_Code = favouring_User_Code;
    }

    public void setUpdated_By(String updated_By) {
        this.Updated_By = updated_By;
    }

    public void setCycle_Code(String cycle_Code) {
        this.Cycle_Code = cycle_Code;
    }

    public void setMove_Order(String move_Order) {
        this.Move_Order = move_Order;
    }

    public void setStatus(int status) {
        this.Status = status;
    }

    public void setApproved_Amount(double approved_Amount) {
        this.Approved_Amount = approved_Amount;
    }

    public void setRemarks(String remarks) {
        this.Remarks = remarks;
    }

    public void setLstAdditionalClaimDetails(List<ExpenseApprovalClaimDetailsModel.LstAdditionalClaimDetail> lstAdditionalClaimDetails) {
        this.lstAdditionalClaimDetails = lstAdditionalClaimDetails;
    }

    public void setLstDcrSfcExpense(List<ExpenseApprovalClaimDetailsMonthlyModel.LstDcrSfcExpense> lstDcrSfcExpense) {
        this.lstDcrSfcExpense = lstDcrSfcExpense;
    }
}
