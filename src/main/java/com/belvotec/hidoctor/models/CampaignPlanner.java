package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * Campaign Planner record as the server sends it; Gson fills the fields by name.
 */
public class CampaignPlanner implements Serializable {
    private String CP_Code;
    private int CP_Id;
    private String CP_Name;
    private String Category_Code;
    private String Category_Name;
    private String Doctor_Code;
    private String Region_Code;
    private String Work_Area;
    private String CategoryCode;
    private String Doctor_Name;

    public String getCP_Code() {
        return CP_Code;
    }

    public void setCP_Code(String cP_Code) {
        this.CP_Code = cP_Code;
    }

    public int getCP_Id() {
        return CP_Id;
    }

    public void setCP_Id(int cP_Id) {
        this.CP_Id = cP_Id;
    }

    public String getCP_Name() {
        return CP_Name;
    }

    public void setCP_Name(String cP_Name) {
        this.CP_Name = cP_Name;
    }

    public String getCategory_Code() {
        return Category_Code;
    }

    public String getCategory_Name() {
        return Category_Name;
    }

    public void setCategory_Name(String category_Name) {
        this.Category_Name = category_Name;
    }

    public String getDoctor_Code() {
        return Doctor_Code;
    }

    public void setDoctor_Code(String doctor_Code) {
        this.Doctor_Code = doctor_Code;
    }

    public String getRegion_Code() {
        return Region_Code;
    }

    public void setRegion_Code(String region_Code) {
        this.Region_Code = region_Code;
    }

    public String getWork_Area() {
        return Work_Area;
    }

    public void setCategoryCode(String categoryCode) {
        this.CategoryCode = categoryCode;
    }

    public void setDoctor_Name(String doctor_Name) {
        this.Doctor_Name = doctor_Name;
    }

    public void setWorkPlace(String workPlace) {
        this.Work_Area = workPlace;
    }
}
