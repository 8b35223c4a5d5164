package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * Dashboard Details record as the server sends it; Gson fills the fields by name.
 */
public class DashboardDetails implements Serializable {
    private int Count;
    private String RegionCode;
    private String RegionName;
    private String UserName;
    private String UserCode;

    public int getCount() {
        return Count;
    }

    public String getRegionCode() {
        return RegionCode;
    }

    public String getRegionName() {
        return RegionName;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserCode() {
        return UserCode;
    }
}
