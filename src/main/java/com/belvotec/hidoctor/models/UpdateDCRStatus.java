/*
 * Carries a status change for DCR entries as a serializable bean: a transaction id, a from and to
 * date range, a checked flag, the new status, an unapproval reason, the DCR code, a client flag, a
 * user name and the actual date.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

public class UpdateDCRStatus implements Serializable {
    /**
     * The fields are public and also have accessors; both routes read and write the same storage,
     * so either can be used.
     */
    public int Monthly_Yearly_Tran_Id;
    /**
     * Dates are plain strings that are neither parsed nor compared here, so nothing checks that
     * From_Date precedes To_Date.
     */
    public String From_Date;
    public String To_Date;
    /**
     * Is_Checked, DCR_Status and Client_Flag are raw ints starting at 0; any value is stored.
     */
    public int Is_Checked;
    public int DCR_Status;
    public String Unapproval_Reason;
    public String DCR_Code;
    public int Client_Flag;
    public String User_Name;
    public String DCR_Actual_Date;

    public int getMonthly_Yearly_Tran_Id() {
        return Monthly_Yearly_Tran_Id;
    }

    public void setMonthly_Yearly_Tran_Id(int monthly_Yearly_Tran_Id) {
        Monthly_Yearly_Tran_Id = monthly_Yearly_Tran_Id;
    }

    public String getFrom_Date() {
        return From_Date;
    }

    public void setFrom_Date(String from_Date) {
        From_Date = from_Date;
    }

    public String getTo_Date() {
        return To_Date;
    }

    public void setTo_Date(String to_Date) {
        To_Date = to_Date;
    }

    public int getIs_Checked() {
        return Is_Checked;
    }

    public void setIs_Checked(int is_Checked) {
        Is_Checked = is_Checked;
    }

    public int getDCR_Status() {
        return DCR_Status;
    }

    public void setDCR_Status(int DCR_Status) {
        this.DCR_Status = DCR_Status;
    }

    public String getUnapproval_Reason() {
        return Unapproval_Reason;
    }

    public void setUnapproval_Reason(String unapproval_Reason) {
        Unapproval_Reason = unapproval_Reason;
    }

    public String getDCR_Code() {
        return DCR_Code;
    }

    public void setDCR_Code(String DCR_Code) {
        this.DCR_Code = DCR_Code;
    }

    public int getClient_Flag() {
        return Client_Flag;
    }

    public void setClient_Flag(int client_Flag) {
        Client_Flag = client_Flag;
    }

    public String getUser_Name() {
        return User_Name;
    }

    public void setUser_Name(String user_Name) {
        User_Name = user_Name;
    }

    public String getDCR_Actual_Date() {
        return DCR_Actual_Date;
    }

    public void setDCR_Actual_Date(String DCR_Actual_Date) {
        this.DCR_Actual_Date = DCR_Actual_Date;
    }
}
