package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * Marketing Campaign record as the server sends it; Gson fills the fields by name.
 */
public class MarketingCampaignModel implements Serializable {
    private String Campaign_Based_On;
    private String Campaign_Code;
    private String Campaign_Name;
    private String Campaign_Ref_Type;
    private int Customer_Count;
    private String Customer_Selection;
    private String Ref_Code;
    private String Ref_Type;

    public String getCampaign_Based_On() {
        return Campaign_Based_On;
    }

    public void setCampaign_Based_On(String campaign_Based_On) {
        this.Campaign_Based_On = campaign_Based_On;
    }

    public String getCampaign_Code() {
        return Campaign_Code;
    }

    public void setCampaign_Code(String campaign_Code) {
        this.Campaign_Code = campaign_Code;
    }

    public String getCampaign_Name() {
        return Campaign_Name;
    }

    public void setCampaign_Name(String campaign_Name) {
        this.Campaign_Name = campaign_Name;
    }

    public String getCampaign_Ref_Type() {
        return Campaign_Ref_Type;
    }

    public int getCustomer_Count() {
        return Customer_Count;
    }

    public void setCustomer_Count(int customer_Count) {
        this.Customer_Count = customer_Count;
    }

    public String getCustomer_Selection() {
        return Customer_Selection;
    }

    public void setCustomer_Selection(String customer_Selection) {
        this.Customer_Selection = customer_Selection;
    }

    public String getRef_Code() {
        return Ref_Code;
    }

    public String getRef_Type() {
        return Ref_Type;
    }

    public void setRef_Type(String ref_Type) {
        this.Ref_Type = ref_Type;
    }
}
