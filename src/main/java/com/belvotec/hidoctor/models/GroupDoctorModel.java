/*
 * Holds a doctor record as ten package-private strings. One of two constructors fills them, and
 * per-field getters and setters then read or change them. There is no no-argument constructor, so
 * every instance starts with doctorname, regionName and drcode supplied. The class does not
 * implement Serializable.
 */
package com.belvotec.hidoctor.models;

public class GroupDoctorModel {

    String doctorname;
   String  regionName;
   String  drcode;
    String regionCode;
    String categoryName;
    String categoryCode;
    String specCode;
    String specName;
    String LocalArea;
    String MdlNum;

    /**
     * The short form sets only the three name and code fields. The other seven stay null until
     * their setters are called.
     */
    public GroupDoctorModel(String doctorname, String regionName, String drcode) {
        this.doctorname = doctorname;
        this.regionName = regionName;
        this.drcode = drcode;
    }

    /**
     * The full form copies each argument into the field in the same position. localArea and mdlNum
     * land in LocalArea and MdlNum, whose names begin in upper case, so code that reaches those
     * fields directly must use that spelling.
     */
    public GroupDoctorModel(String doctorname, String regionName, String drcode, String regionCode, String categoryName, String categoryCode,String specCode,String specName,String localArea,String mdlNum) {
        this.doctorname = doctorname;
        this.regionName = regionName;
        this.drcode = drcode;
        this.regionCode = regionCode;
        this.categoryName = categoryName;
        this.categoryCode =categoryCode;
        this.specCode = specCode;
        this.specName = specName;
        this.LocalArea = localArea;
        this.MdlNum = mdlNum;
    }


    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }
    public String getSpecCode() {
        return specCode;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }
    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;

        }

    /**
     * Returns LocalArea, which is null for an instance built with the three-argument constructor
     * and never given a value through setLocalArea.
     */
    public String getLocalArea() {
        return LocalArea;
    }
    public void setLocalArea(String value) {
        this.LocalArea = value;
    }

    public String getMdlNum() {
        return MdlNum;
    }
    public void setMdlNum(String value) {
        this.MdlNum = value;
    }


    public String getDrcode() {
        return drcode;
    }

    public void setDrcode(String drcode) {
        this.drcode = drcode;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

}
