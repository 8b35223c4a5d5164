/*
 * Carries a status change for one TP as a serializable bean: company code, TP id, status text,
 * unapproval reason, and the approving user's code and name.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

public class UpdateTPStatus implements Serializable {
    /**
     * Public fields and accessors share storage, so a value set either way is seen through both.
     */
    public String Company_Code;
    public int TP_Id;
    /**
     * Status is text, unlike the int DCR_Status of the DCR bean, so comparisons on it are string
     * comparisons.
     */
    public String Status;
    public String Unapproval_Reason;
    public String Approved_User_Code;
    public String Approved_User_Name;


    public int getTP_Id()
    {
        return TP_Id;
    }

    public void setTP_Id(int tP_Id)
    {
        TP_Id = tP_Id;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getUnapproval_Reason() {
        return Unapproval_Reason;
    }

    public void setUnapproval_Reason(String unapproval_Reason) {
        Unapproval_Reason = unapproval_Reason;
    }

    public String getApproved_User_Code() {
        return Approved_User_Code;
    }

    public void setApproved_User_Code(String approved_User_Code) {
        Approved_User_Code = approved_User_Code;
    }

    public String getApproved_User_Name() {
        return Approved_User_Name;
    }

    public void setApproved_User_Name(String approved_User_Name) {
        Approved_User_Name = approved_User_Name;
    }

    public String getCompany_Code() {
        return Company_Code;
    }

    public void setCompany_Code(String company_Code) {
        Company_Code = company_Code;
    }

}
