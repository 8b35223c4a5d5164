/*
 * Carries the codes for one product entry of a customer, each as a String: product, company,
 * customer, campaign, the region codes, mapping type and mode. Each getter and setter only stores
 * or returns its value. Nothing validates or links the values, and unlike the neighbouring models
 * this class is not Serializable.
 */
package com.belvotec.hidoctor.API.model;

public class DPMDetailsUploadModel {

    /**
     * Fields are package-private and default to null, so a value that was never set comes back
     * from its getter as null.
     */
    String Product_Code;

    public String getProduct_Code() {
        return Product_Code;
    }

    public void setProduct_Code(String product_Code) {
        Product_Code = product_Code;
    }

    public String getCompanyCode() {
        return CompanyCode;
    }

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    String CompanyCode;

    public String getCustomer_Code() {
        return Customer_Code;
    }

    public void setCustomer_Code(String customer_Code) {
        Customer_Code = customer_Code;
    }

    String Customer_Code;

    public String getCampaign_Code() {
        return Campaign_Code;
    }

    public void setCampaign_Code(String campaign_Code) {
        Campaign_Code = campaign_Code;
    }

    String Campaign_Code;

    public String getSelected_Region_Code() {
        return Selected_Region_Code;
    }

    public void setSelected_Region_Code(String selected_Region_Code) {
        Selected_Region_Code = selected_Region_Code;
    }

    public String getCurrent_Region_Code() {
        return Current_Region_Code;
    }

    public void setCurrent_Region_Code(String current_Region_Code) {
        Current_Region_Code = current_Region_Code;
    }

    public String getMapped_Region_Code() {
        return Mapped_Region_Code;
    }

    public void setMapped_Region_Code(String mapped_Region_Code) {
        Mapped_Region_Code = mapped_Region_Code;
    }

    public String getMapping_Type() {
        return Mapping_Type;
    }

    public void setMapping_Type(String mapping_Type) {
        Mapping_Type = mapping_Type;
    }

    public String getMode() {
        return Mode;
    }

    public void setMode(String mode) {
        Mode = mode;
    }

    /**
     * Selected, current and mapped region codes are kept separately; no method derives one from
     * another or checks that they agree.
     */
    String Selected_Region_Code;
    String Current_Region_Code;
    String Mapped_Region_Code;
    String Mapping_Type;
    String Mode;
}
