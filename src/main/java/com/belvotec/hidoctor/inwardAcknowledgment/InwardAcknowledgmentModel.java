package com.belvotec.hidoctor.inwardAcknowledgment;

import java.io.Serializable;

/**
 * One inward line still waiting for the user's acknowledgement, as GetInwardACK returns it: a
 * product batch sent to the user's region on a delivery challan, with the quantity sent and the
 * quantity still pending.
 */
public class InwardAcknowledgmentModel implements Serializable {

    private int Detail_Id;
    private String Delivery_Challan_Number;
    private String Inward_Date;
    private String Product_Code;
    private String Product_Name;
    private String Batch_Number;
    private double Sent_Quantity;
    private double Received_Quantity;
    private double Pending_Quantity;

    public int getDetail_Id() {
        return Detail_Id;
    }

    public void setDetail_Id(int detail_Id) {
        this.Detail_Id = detail_Id;
    }

    public String getDelivery_Challan_Number() {
        return Delivery_Challan_Number;
    }

    public void setDelivery_Challan_Number(String delivery_Challan_Number) {
        this.Delivery_Challan_Number = delivery_Challan_Number;
    }

    public String getInward_Date() {
        return Inward_Date;
    }

    public void setInward_Date(String inward_Date) {
        this.Inward_Date = inward_Date;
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

    public String getBatch_Number() {
        return Batch_Number;
    }

    public void setBatch_Number(String batch_Number) {
        this.Batch_Number = batch_Number;
    }

    public double getSent_Quantity() {
        return Sent_Quantity;
    }

    public void setSent_Quantity(double sent_Quantity) {
        this.Sent_Quantity = sent_Quantity;
    }

    public double getReceived_Quantity() {
        return Received_Quantity;
    }

    public void setReceived_Quantity(double received_Quantity) {
        this.Received_Quantity = received_Quantity;
    }

    public double getPending_Quantity() {
        return Pending_Quantity;
    }

    public void setPending_Quantity(double pending_Quantity) {
        this.Pending_Quantity = pending_Quantity;
    }
}
