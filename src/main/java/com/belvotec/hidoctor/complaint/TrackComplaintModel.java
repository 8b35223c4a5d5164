package com.belvotec.hidoctor.complaint;

import java.io.Serializable;

/**
 * One raised complaint as ComplaintDetails returns it. Complaint_Date is "yyyy-MM-dd HH:mm:ss";
 * Complaint_Status 0 means the complaint has been resolved, and only then are the Resolution_*
 * fields set.
 */
public class TrackComplaintModel implements Serializable {

    private String Complaint_Date;
    private String Customer_Region_Name;
    private String Customer_Name;
    private String Customer_Entity_Type;
    private String Problem_Short_Description;
    private String Problem_Description;
    private int Complaint_Status;
    private String Resolution_Date;
    private String Resolution_By;
    private String Resolution_Remarks;

    public String getComplaint_Date() {
        return Complaint_Date;
    }

    public String getCustomer_Region_Name() {
        return Customer_Region_Name;
    }

    public String getCustomer_Name() {
        return Customer_Name;
    }

    public String getCustomer_Entity_Type() {
        return Customer_Entity_Type;
    }

    public String getProblem_Short_Description() {
        return Problem_Short_Description;
    }

    public String getProblem_Description() {
        return Problem_Description;
    }

    public int getComplaint_Status() {
        return Complaint_Status;
    }

    public String getResolution_Date() {
        return Resolution_Date;
    }

    public String getResolution_By() {
        return Resolution_By;
    }

    public String getResolution_Remarks() {
        return Resolution_Remarks;
    }
}
