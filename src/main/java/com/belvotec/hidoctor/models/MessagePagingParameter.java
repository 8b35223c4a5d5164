package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * Message Paging Parameter record as the server sends it; Gson fills the fields by name.
 */
public class MessagePagingParameter implements Serializable {
    private String CompanyCode;
    private int Mode;
    private int PageNumber;
    private String RegionCode;
    private String SearchText;
    private String UserCode;

    public void setCompanyCode(String companyCode) {
        this.CompanyCode = companyCode;
    }

    public void setMode(int mode) {
        this.Mode = mode;
    }

    public void setPageNumber(int pageNumber) {
        this.PageNumber = pageNumber;
    }

    public void setRegionCode(String regionCode) {
        this.RegionCode = regionCode;
    }

    public void setSearchText(String searchText) {
        this.SearchText = searchText;
    }

    public void setUserCode(String userCode) {
        this.UserCode = userCode;
    }
}
