package com.belvotec.hidoctor.API.model;

import java.io.Serializable;
import java.util.List;

/**
 * Doctor Location Address record as the server sends it; Gson fills the fields by name.
 */
public class DoctorLocationAddressModel implements Serializable {
    private String CustomerCode;
    private String CustomerEntityType;
    private List<DoctorLocationAddressListDetailModel> LstAddressdetails;
    private List<DoctorLocationAddressListDetailModel> LstHospitalInfo;
    private String Qualifications;
    private String RegionCode;

    public String getCustomerCode() {
        return CustomerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.CustomerCode = customerCode;
    }

    public String getCustomerEntityType() {
        return CustomerEntityType;
    }

    public void setCustomerEntityType(String customerEntityType) {
        this.CustomerEntityType = customerEntityType;
    }

    public List<DoctorLocationAddressListDetailModel> getLstAddressdetails() {
        return LstAddressdetails;
    }

    public void setLstAddressdetails(List<DoctorLocationAddressListDetailModel> lstAddressdetails) {
        this.LstAddressdetails = lstAddressdetails;
    }

    public List<DoctorLocationAddressListDetailModel> getLstHospitalInfo() {
        return LstHospitalInfo;
    }

    public String getQualifications() {
        return Qualifications;
    }

    public String getRegionCode() {
        return RegionCode;
    }

    public void setRegionCode(String regionCode) {
        this.RegionCode = regionCode;
    }
}
