package com.belvotec.hidoctor.API.model;

import java.io.Serializable;
import java.util.List;

/**
 * Expense Approval Claim Details Monthly record as the server sends it; Gson fills the fields by name.
 */
public class ExpenseApprovalClaimDetailsMonthlyModel implements Serializable {
    private List<LstSfcDetail> LstDcrSfcDetails;
    private List<LstDcrSfcExpense> LstDcrSfcExpense;
    private List<LstSfcDetail> LstTPSfcDetails;

    public List<LstSfcDetail> getLstDcrSfcDetails() {
        return LstDcrSfcDetails;
    }

    public List<LstDcrSfcExpense> getLstDcrSfcExpense() {
        return LstDcrSfcExpense;
    }

    public List<LstSfcDetail> getLstTPSfcDetails() {
        return LstTPSfcDetails;
    }

    public static class LstDcrSfcExpense implements Serializable {
        private double ApprovedAmount;
        private String BillNumber;
        private String Category;
        private Double CurrentDeductionAmount;
        private String DCRActivityFlag;
        private String DCRActualDate;
        private String DCRStatus;
        private double DeductionAmount;
        private String DoctorVisitCount;
        private double ExpenseAmount;
        private String ExpenseMode;
        private String ExpenseTypeName;
        private String ManagersApprovalRemark;
        private String RemarksByUser;
        private boolean DeductionAmountUpdated;
        private boolean ShowHeader;

        public double getApprovedAmount() {
            return ApprovedAmount;
        }

        public void setApprovedAmount(double approvedAmount) {
            this.ApprovedAmount = approvedAmount;
        }

        public String getBillNumber() {
            return BillNumber;
        }

        public String getCategory() {
            return Category;
        }

        public Double getCurrentDeductionAmount() {
            return CurrentDeductionAmount;
        }

        public void setCurrentDeductionAmount(Double currentDeductionAmount) {
            this.CurrentDeductionAmount = currentDeductionAmount;
        }

        public String getDCRActivityFlag() {
            return DCRActivityFlag;
        }

        public String getDCRActualDate() {
            return DCRActualDate;
        }

        public String getDCRStatus() {
            return DCRStatus;
        }

        public double getDeductionAmount() {
            return DeductionAmount;
        }

        public String getDoctorVisitCount() {
            return DoctorVisitCount;
        }

        public double getExpenseAmount() {
            return ExpenseAmount;
        }

        public String getExpenseMode() {
            return ExpenseMode;
        }

        public String getExpenseTypeName() {
            return ExpenseTypeName;
        }

        public String getManagersApprovalRemark() {
            return ManagersApprovalRemark;
        }

        public void setManagersApprovalRemark(String managersApprovalRemark) {
            this.ManagersApprovalRemark = managersApprovalRemark;
        }

        public String getRemarksByUser() {
            return RemarksByUser;
        }

        public boolean isDeductionAmountUpdated() {
            return DeductionAmountUpdated;
        }

        public void setDeductionAmountUpdated(boolean deductionAmountUpdated) {
            this.DeductionAmountUpdated = deductionAmountUpdated;
        }

        public boolean isShowHeader() {
            return ShowHeader;
        }

        public void setShowHeader(boolean showHeader) {
            this.ShowHeader = showHeader;
        }
    }

    public static class LstSfcDetail implements Serializable {
        private String Distance;
        private String FromPlace;
        private String ToPlace;

        public String getDistance() {
            return Distance;
        }

        public String getFromPlace() {
            return FromPlace;
        }

        public String getToPlace() {
            return ToPlace;
        }
    }
}
