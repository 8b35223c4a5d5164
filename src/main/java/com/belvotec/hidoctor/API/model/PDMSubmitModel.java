package com.belvotec.hidoctor.API.model;

import java.io.Serializable;
import java.util.List;

/**
 * PDMSubmit record as the server sends it; Gson fills the fields by name.
 */
public class PDMSubmitModel implements Serializable {
    private String Campaign_Code;
    private String Created_By;
    private String Current_Region_Code;
    private List<lstMappedDoctors> lstMappedDoctors;
    private String Mapped_Region_Code;
    private String Mapping_Type;
    private String RefType;
    private String Selected_Region_Code;
    private String Product_Code;
    private String Product_Name;

    public void setCampaign_Code(String campaign_Code) {
        this.Campaign_Code = campaign_Code;
    }

    public void setCreated_By(String created_By) {
        this.Created_By = created_By;
    }

    public void setCurrent_Region_Code(String current_Region_Code) {
        this.Current_Region_Code = current_Region_Code;
    }

    public void setLstMappedDoctors(List<lstMappedDoctors> value) {
        this.lstMappedDoctors = value;
    }

    public void setMapped_Region_Code(String mapped_Region_Code) {
        this.Mapped_Region_Code = mapped_Region_Code;
    }

    public void setMapping_Type(String mapping_Type) {
        this.Mapping_Type = mapping_Type;
    }

    public void setRefType(String refType) {
        this.RefType = refType;
    }

    public void setSelected_Region_Code(String selected_Region_Code) {
        this.Selected_Region_Code = selected_Region_Code;
    }

    public void setProduct_Code(String product_Code) {
        this.Product_Code = product_Code;
    }

    public void setProduct_Name(String product_Name) {
        this.Product_Name = product_Name;
    }

    public static class lstMappedDoctors implements Serializable {
        private String Customer_Category_Code;
        private String Customer_Code;
        private String Customer_Name;
        private String Potential_Quantity;
        private String Support_Quantity;

        public void setCustomer_Category_Code(String customer_Category_Code) {
            this.Customer_Category_Code = customer_Category_Code;
        }

        public void setCustomer_Code(String customer_Code) {
            this.Customer_Code = customer_Code;
        }

        public void setCustomer_Name(String customer_Name) {
            this.Customer_Name = customer_Name;
        }

        public void setPotential_Quantity(String potential_Quantity) {
            this.Potential_Quantity = potential_Quantity;
        }

        public void setSupport_Quantity(String support_Quantity) {
            this.Support_Quantity = support_Quantity;
        }
    }
}
