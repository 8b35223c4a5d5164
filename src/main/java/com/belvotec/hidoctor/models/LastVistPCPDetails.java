package com.belvotec.hidoctor.models;

import java.io.Serializable;
import java.util.List;

/**
 * Last Vist PCPDetails record as the server sends it; Gson fills the fields by name.
 */
public class LastVistPCPDetails implements Serializable {
    private String Attribute_Name;
    private String Attribute_Value;
    private String Designation;
    private List<LstPCPDate> LstPCPDates;
    private String Region_Type_Name;
    private String Customer_Code;
    private String Customer_Entity_Type;
    private String Customer_Region_Code;
    private String DCR_Actual_Date;
    private String Doctor_Code;
    private String Doctor_Region_Code;
    private String User_Code;
    private String PCP_Date;

    public String getAttribute_Name() {
        return Attribute_Name;
    }

    public String getAttribute_Value() {
        return Attribute_Value;
    }

    public String getDesignation() {
        return Designation;
    }

    public List<LstPCPDate> getLstPCPDates() {
        return LstPCPDates;
    }

    public String getRegion_Type_Name() {
        return Region_Type_Name;
    }

    public void setRegion_Type_Name(String region_Type_Name) {
        this.Region_Type_Name = region_Type_Name;
    }

    public void setCustomer_Code(String customer_Code) {
        this.Customer_Code = customer_Code;
    }

    public void setCustomer_Entity_Type(String customer_Entity_Type) {
        this.Customer_Entity_Type = customer_Entity_Type;
    }

    public void setCustomer_Region_Code(String customer_Region_Code) {
        this.Customer_Region_Code = customer_Region_Code;
    }

    public void setDCR_Actual_Date(String dCR_Actual_Date) {
        this.DCR_Actual_Date = dCR_Actual_Date;
    }

    public void setDoctor_Code(String doctor_Code) {
        this.Doctor_Code = doctor_Code;
    }

    public void setDoctor_Region_Code(String doctor_Region_Code) {
        this.Doctor_Region_Code = doctor_Region_Code;
    }

    public void setUser_Code(String user_Code) {
        this.User_Code = user_Code;
    }

    public void setPCP_Date(String pCP_Date) {
        this.PCP_Date = pCP_Date;
    }

    public static class LstPCPDate implements Serializable {
        private String Dcr_Actual_Date;
        private String User_Code;

        public String getDcr_Actual_Date() {
            return Dcr_Actual_Date;
        }

        public String getUser_Code() {
            return User_Code;
        }
    }
}
