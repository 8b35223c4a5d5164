package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * DCRTPPending Date record as the server sends it; Gson fills the fields by name.
 */
public class DCRTPPendingDateModel implements Serializable {
    private String Applied_Date;
    private String UserName;

    public String getApplied_Date() {
        return Applied_Date;
    }

    public String getUserName() {
        return UserName;
    }
}
