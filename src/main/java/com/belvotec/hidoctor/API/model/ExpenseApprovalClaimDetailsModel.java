package com.belvotec.hidoctor.API.model;

import java.io.Serializable;
import java.util.List;

/**
 * Expense Approval Claim Details record as the server sends it; Gson fills the fields by name.
 */
public class ExpenseApprovalClaimDetailsModel implements Serializable {
    private List<LstAdditionalClaimDetail> LstAdditionalClaimDetails;
    private List<LstAdditionalClaimDetail> LstAdditionalClaimSummary;
    private List<LstExpenseTypeWiseAmount> LstExpenseTypeWiseAmount;
    private LstMonthwiseExpense LstMonthwiseExpense;
    private List<LstRemark> LstRemarks;
    private List<LstStatusHistory> LstStatushistory;

    public List<LstAdditionalClaimDetail> getLstAdditionalClaimDetails() {
        return LstAdditionalClaimDetails;
    }

    public List<LstAdditionalClaimDetail> getLstAdditionalClaimSummary() {
        return LstAdditionalClaimSummary;
    }

    public List<LstExpenseTypeWiseAmount> getLstExpenseTypeWiseAmount() {
        return LstExpenseTypeWiseAmount;
    }

    public LstMonthwiseExpense getLstMonthwiseExpense() {
        return LstMonthwiseExpense;
    }

    public List<LstRemark> getLstRemarks() {
        return LstRemarks;
    }

    public List<LstStatusHistory> getLstStatushistory() {
        return LstStatushistory;
    }

    public static class LstAdditionalClaimDetail implements Serializable {
        private double ApprovedAmount;
        private String Category;
        private Double CurrentDeductionAmount;
        private String DcrActivityFlag;
        private String DcrActualDate;
        private double DeductionAmount;
        private double ExpenseAmount;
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

        public String getCategory() {
            return Category;
        }

        public Double getCurrentDeductionAmount() {
            return CurrentDeductionAmount;
        }

        public void setCurrentDeductionAmount(Double currentDeductionAmount) {
            this.CurrentDeductionAmount = currentDeductionAmount;
        }

        public String getDcrActivityFlag() {
            return DcrActivityFlag;
        }

        public String getDcrActualDate() {
            return DcrActualDate;
        }

        public double getDeductionAmount() {
            return DeductionAmount;
        }

        public double getExpenseAmount() {
            return ExpenseAmount;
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

    public static class LstDcrDay implements Serializable {
        private String DcrActualDate;

        public String getDcrActualDate() {
            return DcrActualDate;
        }
    }

    public static class LstExpenseMonth implements Serializable {
        private double EligibilityAmount;
        private double ExpenseAmount;
        private String ExpenseTypeName;

        public double getEligibilityAmount() {
            return EligibilityAmount;
        }

        public double getExpenseAmount() {
            return ExpenseAmount;
        }

        public String getExpenseTypeName() {
            return ExpenseTypeName;
        }
    }

    public static class LstExpenseTypeWiseAmount implements Serializable {
        private double ApprovedAmount;
        private double ExpenseAmount;
        private String ExpenseTypeCode;
        private String ExpenseTypeName;
        private double TotalDeduction;

        public double getApprovedAmount() {
            return ApprovedAmount;
        }

        public void setApprovedAmount(double approvedAmount) {
            this.ApprovedAmount = approvedAmount;
        }

        public double getExpenseAmount() {
            return ExpenseAmount;
        }

        public void setExpenseAmount(double expenseAmount) {
            this.ExpenseAmount = expenseAmount;
        }

        public String getExpenseTypeCode() {
            return ExpenseTypeCode;
        }

        public void setExpenseTypeCode(String expenseTypeCode) {
            this.ExpenseTypeCode = expenseTypeCode;
        }

        public String getExpenseTypeName() {
            return ExpenseTypeName;
        }

        public void setExpenseTypeName(String expenseTypeName) {
            this.ExpenseTypeName = expenseTypeName;
        }

        public double getTotalDeduction() {
            return TotalDeduction;
        }

        public void setTotalDeduction(double totalDeduction) {
            this.TotalDeduction = totalDeduction;
        }
    }

    public static class LstHoliday implements Serializable {
        private String HolidayDate;

        public String getHolidayDate() {
            return HolidayDate;
        }
    }

    public static class LstMonthlySFCDetail implements Serializable {
        private String ActualVisitCount;
        private String Category;
        private String Distance;
        private String FromPlace;
        private String Region_Name;
        private String SFCVisitCount;
        private String SfcVersionNo;
        private String ToPlace;
        private String Trend;

        public String getActualVisitCount() {
            return ActualVisitCount;
        }

        public String getCategory() {
            return Category;
        }

        public String getDistance() {
            return Distance;
        }

        public String getFromPlace() {
            return FromPlace;
        }

        public String getRegion_Name() {
            return Region_Name;
        }

        public String getSFCVisitCount() {
            return SFCVisitCount;
        }

        public String getSfcVersionNo() {
            return SfcVersionNo;
        }

        public String getToPlace() {
            return ToPlace;
        }

        public String getTrend() {
            return Trend;
        }
    }

    public static class LstMonthwiseExpense implements Serializable {
        private List<lsLeavDaysExceptLOP> lsLeavDaysExceptLOP;
        private List<lstApplicable_Days_For_Claim> lstApplicable_Days_For_Claim;
        private List<LstDcrDay> LstAttendanceDays;
        private List<LstExpenseMonth> LstExpenseMonthwise;
        private List<LstWeekend> LstExpenseWeekendList;
        private List<LstDcrDay> LstFieldCount;
        private List<LstHoliday> LstHolidayList;
        private List<LstMonthlySFCDetail> LstMonthlySFCDetails;
        private List<lstNon_EnterDays> lstNon_EnterDays;

        public List<lsLeavDaysExceptLOP> getLsLeavDaysExceptLOP() {
            return lsLeavDaysExceptLOP;
        }

        public List<lstApplicable_Days_For_Claim> getLstApplicable_Days_For_Claim() {
            return lstApplicable_Days_For_Claim;
        }

        public List<LstDcrDay> getLstAttendanceDays() {
            return LstAttendanceDays;
        }

        public List<LstExpenseMonth> getLstExpenseMonthwise() {
            return LstExpenseMonthwise;
        }

        public List<LstWeekend> getLstExpenseWeekendList() {
            return LstExpenseWeekendList;
        }

        public List<LstDcrDay> getLstFieldCount() {
            return LstFieldCount;
        }

        public List<LstHoliday> getLstHolidayList() {
            return LstHolidayList;
        }

        public List<LstMonthlySFCDetail> getLstMonthlySFCDetails() {
            return LstMonthlySFCDetails;
        }

        public List<lstNon_EnterDays> getLstNon_EnterDays() {
            return lstNon_EnterDays;
        }
    }

    public static class LstRemark implements Serializable {
        private String RemarksByUser;
        private String UserName;

        public String getRemarksByUser() {
            return RemarksByUser;
        }

        public String getUserName() {
            return UserName;
        }
    }

    public static class LstStatusHistory implements Serializable {
        private String StatusName;
        private String UpdatedBy;
        private String UpdatedDate;

        public String getStatusName() {
            return StatusName;
        }

        public String getUpdatedBy() {
            return UpdatedBy;
        }

        public String getUpdatedDate() {
            return UpdatedDate;
        }
    }

    public static class LstWeekend implements Serializable {
        private String Date;

        public String getDate() {
            return Date;
        }
    }

    public static class lsLeavDaysExceptLOP implements Serializable {
        private String DcrActualDate;

        public String getDcrActualDate() {
            return DcrActualDate;
        }
    }

    public static class lstApplicable_Days_For_Claim implements Serializable {
        private String DcrActualDate;

        public String getDcrActualDate() {
            return DcrActualDate;
        }
    }

    public static class lstNon_EnterDays implements Serializable {
        private String DcrActualDate;

        public String getDcrActualDate() {
            return DcrActualDate;
        }
    }
}
