package com.belvotec.hidoctor.API.model;

import java.io.Serializable;
import java.util.List;

/**
 * DPMand MCFor PCPList record as the server sends it; Gson fills the fields by name.
 */
public class DPMandMCForPCPListModel implements Serializable {
    private List<lstDPMDoctorandProducts> lstDPMDoctorandProducts;
    private List<lstMarketingDoctorandProducts> lstMarketingDoctorandProducts;

    public List<lstDPMDoctorandProducts> getLstDPMDoctorandProducts() {
        return lstDPMDoctorandProducts;
    }

    public List<lstMarketingDoctorandProducts> getLstMarketingDoctorandProducts() {
        return lstMarketingDoctorandProducts;
    }

    public static class lstDPMDoctorandProducts implements Serializable {
        private String Brand_Name;
        private String Customer_Code;
        private String Customer_Region_Code;
        private String Potential_Quantity;
        private String Product_Code;
        private String Product_Name;
        private int Product_Priority_No;
        private String Ref_Type;
        private String Support_Quantity;

        public String getBrand_Name() {
            return Brand_Name;
        }

        public String getCustomer_Code() {
            return Customer_Code;
        }

        public String getCustomer_Region_Code() {
            return Customer_Region_Code;
        }

        public String getPotential_Quantity() {
            return Potential_Quantity;
        }

        public String getProduct_Code() {
            return Product_Code;
        }

        public String getProduct_Name() {
            return Product_Name;
        }

        public int getProduct_Priority_No() {
            return Product_Priority_No;
        }

        public String getRef_Type() {
            return Ref_Type;
        }

        public String getSupport_Quantity() {
            return Support_Quantity;
        }
    }

    public static class lstMarketingDoctorandProducts implements Serializable {
        private String Brand_Name;
        private String Customer_Region_Code;
        private String MC_Code;
        private String MC_Effective_From;
        private String MC_Effective_To;
        private String MC_Name;
        private String Potential_Quantity;
        private String Product_Code;
        private String Product_Name;
        private int Product_Priority_No;
        private String Ref_Type;
        private String Support_Quantity;

        public String getBrand_Name() {
            return Brand_Name;
        }

        public String getCustomer_Region_Code() {
            return Customer_Region_Code;
        }

        public String getMC_Code() {
            return MC_Code;
        }

        public String getMC_Effective_From() {
            return MC_Effective_From;
        }

        public String getMC_Effective_To() {
            return MC_Effective_To;
        }

        public String getMC_Name() {
            return MC_Name;
        }

        public String getPotential_Quantity() {
            return Potential_Quantity;
        }

        public String getProduct_Code() {
            return Product_Code;
        }

        public String getProduct_Name() {
            return Product_Name;
        }

        public int getProduct_Priority_No() {
            return Product_Priority_No;
        }

        public String getRef_Type() {
            return Ref_Type;
        }

        public String getSupport_Quantity() {
            return Support_Quantity;
        }
    }
}
