package com.belvotec.hidoctor.API.model;

import java.io.Serializable;
import java.util.List;

/**
 * Doctor List Approval record as the server sends it; Gson fills the fields by name.
 */
public class DoctorListApprovalModel implements Serializable {
    private int Customer_Status;
    private String Employee_Name;
    private List<lstCustomerCode> lstCustomerCode;
    private List<lstMCError> lstMCError;
    private String Region_Code;
    private String Region_Name;
    private String User_Code;
    private String User_Name;
    private String User_Type_Name;
    public boolean isSelected;

    public int getCustomer_Status() {
        return Customer_Status;
    }

    public String getEmployee_Name() {
        return Employee_Name;
    }

    public List<lstCustomerCode> getLstCustomerCode() {
        return lstCustomerCode;
    }

    public void setLstCustomerCode(List<lstCustomerCode> value) {
        this.lstCustomerCode = value;
    }

    public List<lstMCError> getLstMCError() {
        return lstMCError;
    }

    public void setLstMCError(List<lstMCError> value) {
        this.lstMCError = value;
    }

    public String getRegion_Code() {
        return Region_Code;
    }

    public String getRegion_Name() {
        return Region_Name;
    }

    public String getUser_Code() {
        return User_Code;
    }

    public String getUser_Name() {
        return User_Name;
    }

    public String getUser_Type_Name() {
        return User_Type_Name;
    }

    public static class lstCustomerCode implements Serializable {
        private String Customer_Code;

        public String getCustomer_Code() {
            return Customer_Code;
        }

        public void setCustomer_Code(String customer_Code) {
            this.Customer_Code = customer_Code;
        }
    }

    public static class lstMCError implements Serializable {
        private String Campaign_Name;
        private String Category_Name;
        private String Customer_Code;
        private String Customer_Name;
        private String MDL_Number;
        private String Speciality_Name;
        public boolean isSelected;

        public String getCampaign_Name() {
            return Campaign_Name;
        }

        public void setCampaign_Name(String campaign_Name) {
            this.Campaign_Name = campaign_Name;
        }

        public String getCategory_Name() {
            return Category_Name;
        }

        public void setCategory_Name(String category_Name) {
            this.Category_Name = category_Name;
        }

        public String getCustomer_Code() {
            return Customer_Code;
        }

        public void setCustomer_Code(String customer_Code) {
            this.Customer_Code = customer_Code;
        }

        public String getCustomer_Name() {
            return Customer_Name;
        }

        public void setCustomer_Name(String customer_Name) {
            this.Customer_Name = customer_Name;
        }

        public String getMDL_Number() {
            return MDL_Number;
        }

        public void setMDL_Number(String mDL_Number) {
            this.MDL_Number = mDL_Number;
        }

        public String getSpeciality_Name() {
            return Speciality_Name;
        }

        public void setSpeciality_Name(String speciality_Name) {
            this.Speciality_Name = speciality_Name;
        }
    }
}
