package com.belvotec.hidoctor.API.model;

import java.io.Serializable;
import java.util.List;

/**
 * DCRInheritance record as the server sends it; Gson fills the fields by name.
 */
public class DCRInheritance implements Serializable {
    private List<lstDCRInheritanceDetails> lstDCRInheritanceDetails;
    private List<lstErrorUsers> lstErrorUsers;
    private List<lstSuccessUsers> lstSuccessUsers;
    private String ACC_User_Code;
    private String Company_Code;
    private String DcrDate;
    private String User_Code;

    public List<lstDCRInheritanceDetails> getLstDCRInheritanceDetails() {
        return lstDCRInheritanceDetails;
    }

    public List<lstErrorUsers> getLstErrorUsers() {
        return lstErrorUsers;
    }

    public List<lstSuccessUsers> getLstSuccessUsers() {
        return lstSuccessUsers;
    }

    public void setACC_User_Code(String aCC_User_Code) {
        this.ACC_User_Code = aCC_User_Code;
    }

    public void setCompany_Code(String company_Code) {
        this.Company_Code = company_Code;
    }

    public void setDcrDate(String dcrDate) {
        this.DcrDate = dcrDate;
    }

    public void setUser_Code(String user_Code) {
        this.User_Code = user_Code;
    }

    public static class lstDCRInheritanceDetails implements Serializable {
        private String Category_Code;
        private String Category_Name;
        private String DCR_Code;
        private String DCR_Visit_Code;
        private String Doctor_Code;
        private String Doctor_Name;
        private String Doctor_Region_Code;
        private String Doctor_Visit_Time;
        private String Local_Area;
        private String MDL_Number;
        private String Speciality_Name;
        private String User_Code;
        private String Visit_Mode;

        public String getCategory_Code() {
            return Category_Code;
        }

        public String getCategory_Name() {
            return Category_Name;
        }

        public String getDCR_Code() {
            return DCR_Code;
        }

        public String getDCR_Visit_Code() {
            return DCR_Visit_Code;
        }

        public String getDoctor_Code() {
            return Doctor_Code;
        }

        public String getDoctor_Name() {
            return Doctor_Name;
        }

        public String getDoctor_Region_Code() {
            return Doctor_Region_Code;
        }

        public String getDoctor_Visit_Time() {
            return Doctor_Visit_Time;
        }

        public String getLocal_Area() {
            return Local_Area;
        }

        public String getMDL_Number() {
            return MDL_Number;
        }

        public String getSpeciality_Name() {
            return Speciality_Name;
        }

        public String getUser_Code() {
            return User_Code;
        }

        public String getVisit_Mode() {
            return Visit_Mode;
        }
    }

    public static class lstErrorUsers implements Serializable {
        private String Acc_User_Code;
        private String Employee_Name;
        private String Error_Type;

        public String getAcc_User_Code() {
            return Acc_User_Code;
        }

        public String getEmployee_Name() {
            return Employee_Name;
        }

        public String getError_Type() {
            return Error_Type;
        }
    }

    public static class lstSuccessUsers implements Serializable {
        private String User_Code;

        public String getUser_Code() {
            return User_Code;
        }
    }
}
