package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * Order Details record as the server sends it; Gson fills the fields by name.
 */
public class OrderDetails implements Serializable {
    private int Order_Detail_ID;
    private int Order_Entry_Id;
    private double Product_Amount;
    private String Product_Code;
    private String Product_Name;
    private double Product_Qty;
    private double Product_Unit_Rate;
    private int Client_Order_Id;
    private int DCR_Id;
    private int Visit_Id;

    public int getOrder_Detail_ID() {
        return Order_Detail_ID;
    }

    public void setOrder_Detail_ID(int order_Detail_ID) {
        this.Order_Detail_ID = order_Detail_ID;
    }

    public int getOrder_Entry_Id() {
        return Order_Entry_Id;
    }

    public void setOrder_Entry_Id(int order_Entry_Id) {
        this.Order_Entry_Id = order_Entry_Id;
    }

    public double getProduct_Amount() {
        return Product_Amount;
    }

    public void setProduct_Amount(double product_Amount) {
        this.Product_Amount = product_Amount;
    }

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

    public double getProduct_Qty() {
        return Product_Qty;
    }

    public void setProduct_Qty(double product_Qty) {
        this.Product_Qty = product_Qty;
    }

    public double getProduct_Unit_Rate() {
        return Product_Unit_Rate;
    }

    public void setProduct_Unit_Rate(double product_Unit_Rate) {
        this.Product_Unit_Rate = product_Unit_Rate;
    }

    public void setClient_Order_Id(int client_Order_Id) {
        this.Client_Order_Id = client_Order_Id;
    }

    public void setDCR_Id(int dCR_Id) {
        this.DCR_Id = dCR_Id;
    }

    public void setVisit_Id(int visit_Id) {
        this.Visit_Id = visit_Id;
    }
}
