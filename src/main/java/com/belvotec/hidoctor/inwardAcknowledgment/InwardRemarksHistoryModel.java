package com.belvotec.hidoctor.inwardAcknowledgment;

import java.io.Serializable;

/**
 * One earlier acknowledgement of an inward line (GetInwardAckRemarks): when and by whom it was
 * entered, the quantity received and the remarks.
 */
public class InwardRemarksHistoryModel implements Serializable {

    private String Entered_Date;
    private String Entered_By;
    private double Received_Quantity;
    private String Remarks;

    public String getEntered_Date() {
        return Entered_Date;
    }

    public void setEntered_Date(String entered_Date) {
        this.Entered_Date = entered_Date;
    }

    public String getEntered_By() {
        return Entered_By;
    }

    public void setEntered_By(String entered_By) {
        this.Entered_By = entered_By;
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
