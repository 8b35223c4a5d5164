package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * Notice Board Parameters record as the server sends it; Gson fills the fields by name.
 */
public class NoticeBoardParameters implements Serializable {
    private String CompanyCode;
    private String Filter_By;
    private String MsgCode;
    private int Page_Number;
    private int Page_Size;
    private String RegionCode;
    private String UserCode;

    public void setCompanyCode(String companyCode) {
        this.CompanyCode = companyCode;
    }

    public void setFilter_By(String filter_By) {
        this.Filter_By = filter_By;
    }

    public void setMsgCode(String msgCode) {
        this.MsgCode = msgCode;
    }

    public void setPage_Number(int page_Number) {
        this.Page_Number = page_Number;
    }

    public void setPage_Size(int page_Size) {
        this.Page_Size = page_Size;
    }

    public void setRegionCode(String regionCode) {
        this.RegionCode = regionCode;
    }

    public void setUserCode(String userCode) {
        this.UserCode = userCode;
    }
}
