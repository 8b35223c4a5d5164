/*
 * Pairs an unfreeze record id, 0 until set, with a TP date kept as unchecked text; unlike the TP
 * row beans beside it, it is not Serializable.
 */
package com.belvotec.hidoctor.models;

public class TPUnfreezeDates {

    private int TP_Unfreeze_Id;
    private String TP_Date;

    public int getTP_Unfreeze_Id() {
        return TP_Unfreeze_Id;
    }

    public void setTP_Unfreeze_Id(int TP_Unfreeze_Id) {
        this.TP_Unfreeze_Id = TP_Unfreeze_Id;
    }

    public String getTP_Date() {
        return TP_Date;
    }

    public void setTP_Date(String TP_Date) {
        this.TP_Date = TP_Date;
    }
}
