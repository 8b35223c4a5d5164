package com.belvotec.hidoctor.API.model;

import java.io.Serializable;

/**
 * DPMProduct Detail record as the server sends it; Gson fills the fields by name.
 */
public class DPMProductDetailModel implements Serializable {
    private String Product_Code;
    private String Product_Name;

    public String getProduct_Code() {
        return Product_Code;
    }

    public void setProduct_Code(String product_Code) {
        this.Product_Code = product_Code;
    }

    public String getProduct_Name() {
        return Product_Name;
    }

    public void setProduct_Name(String product_Name) {
        this.Product_Name = product_Name;
    }
}
