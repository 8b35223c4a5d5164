package com.belvotec.hidoctor.API.model;

import java.io.Serializable;
import java.util.List;

/**
 * The accompanists download: the users one may work with (lstusermodel) and the customer counts of their regions (lstCustomer).
 */
public class AccompanistListModel implements Serializable {
    private List<lstCustomer> lstCustomer;
    private List<lstusermodel> lstusermodel;

    public List<lstCustomer> getLstCustomer() {
        return lstCustomer;
    }

    public List<lstusermodel> getLstusermodel() {
        return lstusermodel;
    }

    public static class lstCustomer implements Serializable {
        private String Customer_Count;
        private String Entity_Type;
        private String Region_Code;

        public String getCustomer_Count() {
            return Customer_Count;
        }

        public String getEntity_Type() {
            return Entity_Type;
        }

        public String getRegion_Code() {
            return Region_Code;
        }
    }

    public static class lstusermodel implements Serializable {
        private Long Accompanist_Id;
        private int Child_User_Count;
        private String Division_Name;
        private String Employee_Name;
        private String Full_index;
        private int Is_Child;
        private int Is_Immediate;
        private String Region_Code;
        private String Region_Name;
        private String Region_Type_Code;
        private String Region_Type_Name;
        private String User_Code;
        private String User_Name;
        private String User_Type_Name;

        public Long getAccompanist_Id() {
            return Accompanist_Id;
        }

        public int getChild_User_Count() {
            return Child_User_Count;
        }

        public String getDivision_Name() {
            return Division_Name;
        }

        public String getEmployee_Name() {
            return Employee_Name;
        }

        public String getFull_index() {
            return Full_index;
        }

        public int getIs_Child() {
            return Is_Child;
        }

        public int getIs_Immediate() {
            return Is_Immediate;
        }

        public String getRegion_Code() {
            return Region_Code;
        }

        public String getRegion_Name() {
            return Region_Name;
        }

        public String getRegion_Type_Code() {
            return Region_Type_Code;
        }

        public String getRegion_Type_Name() {
            return Region_Type_Name;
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
    }
}
