package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * Pending DCRTPDoctor record as the server sends it; Gson fills the fields by name.
 */
public class PendingDCRTPDoctorModel implements Serializable {
    private String AppliedData;
    private int Count;
    private String UserName;

    public String getAppliedData() {
        return AppliedData;
    }

    public void setAppliedData(String appliedData) {
        this.AppliedData = appliedData;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        this.Count = count;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }
}
