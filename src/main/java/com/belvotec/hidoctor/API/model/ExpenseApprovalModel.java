package com.belvotec.hidoctor.API.model;

import java.io.Serializable;

/**
 * Expense Approval record as the server sends it; Gson fills the fields by name.
 */
public class ExpenseApprovalModel implements Serializable {
    private String Claim_Code;
    private String User_Code;
    private String Employee_Name;
    private String Region_Name;
    private String Date_From;
    private String Date_To;
    private String Cycle_Code;
    private String Move_Order;
    private String Status_Name;
    private double Actual_Amount;

    public String getClaim_Code() {
        return Claim_Code;
    }

    public String getUser_Code() {
        return User_Code;
    }

    public String getEmployee_Name() {
        return Employee_Name;
    }

    public String getRegion_Name() {
        return Region_Name;
    }

    public String getDate_From() {
        return Date_From;
    }

    public String getDate_To() {
        return Date_To;
    }

    public String getCycle_Code() {
        return Cycle_Code;
    }

    public String getMove_Order() {
        return Move_Order;
    }

    public String getStatus_Name() {
        return Status_Name;
    }

    public double getActual_Amount() {
        return Actual_Amount;
    }
}
