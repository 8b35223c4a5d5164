package com.belvotec.hidoctor.API.model;

import java.io.Serializable;

/**
 * Chemist Visit Report Data record as the server sends it; Gson fills the fields by name.
 */
public class ChemistVisitReportData implements Serializable {
    private String Chemist_Code;
    private String Chemist_Name;
    private String Chemists_MDL_Number;
    private String Chemists_Visit_Longitude;
    private String Chemists_Visit_latitude;
    private String DCR_Actual_Date;
    private String DCR_Code;
    private String Is_Acc_Chemist;
    private String Mode_Of_Entry;
    private String Region_Name;
    private String Remarks;
    private String Visit_Id;
    private String Visit_Mode;
    private String Visit_Time;

    public String getChemist_Code() {
        return Chemist_Code;
    }

    public String getChemist_Name() {
        return Chemist_Name;
    }

    public String getChemists_MDL_Number() {
        return Chemists_MDL_Number;
    }

    public String getChemists_Visit_Longitude() {
        return Chemists_Visit_Longitude;
    }

    public String getChemists_Visit_latitude() {
        return Chemists_Visit_latitude;
    }

    public String getDCR_Actual_Date() {
        return DCR_Actual_Date;
    }

    public String getDCR_Code() {
        return DCR_Code;
    }

    public String getIs_Acc_Chemist() {
        return Is_Acc_Chemist;
    }

    public String getMode_Of_Entry() {
        return Mode_Of_Entry;
    }

    public String getRegion_Name() {
        return Region_Name;
    }

    public String getRemarks() {
        return Remarks;
    }

    public String getVisit_Id() {
        return Visit_Id;
    }

    public String getVisit_Mode() {
        return Visit_Mode;
    }

    public String getVisit_Time() {
        return Visit_Time;
    }
}
