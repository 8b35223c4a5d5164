package com.belvotec.hidoctor.inwardAcknowledgment;

import java.io.Serializable;

/**
 * One acknowledged inward line posted to SaveInwardAck: the line's id and batch, the quantity
 * received now and the user's remarks. The list is also kept in preferences (inward_obj) until the
 * server accepts it.
 */
public class InwardAcknowledgmentDetailsListModel implements Serializable {

    private int Detail_Id;
    private String Product_Code;
    private String Batch_Number;
    private double Received_Quantity;
    private String Remarks;

    public int getDetail_Id() {
        return Detail_Id;
    }

    public void setDetail_Id(int detail_Id) {
        this.Detail_Id = detail_Id;
    }

    public String getProduct_Code() {
        return Product_Code;
    }

    public void setProduct_Code(String product_Code) {
        this.Product_Code = product_Code;
    }

    public String getBatch_Number() {
        return Batch_Number;
    }

    public void setBatch_Number(String batch_Number) {
        this.Batch_Number = batch_Number;
    }

    public double getReceived_Quantity() {
        return Received_Quantity;
    }

    public void setReceived_Quantity(double received_Quantity) {
        this.Received_Quantity = received_Quantity;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        this.Remarks = remarks;
    }
}
