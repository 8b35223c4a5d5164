package com.belvotec.hidoctor.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An e-detailing story: an ordered set of assets for the customers of given specialities and categories.
 */
public class Story implements Serializable {
    private int Active_status;
    private String Catergory_Code;
    private String Customer_Code;
    private String Customer_region_Code;
    private int DA_Code;
    private int IsMandatory;
    private int Is_Synched;
    private ArrayList<DigitalAssets> LstStoryAssetDetails;
    private ArrayList<Story> LstStoryCategories;
    private ArrayList<Story> LstStorySpecialities;
    private int No_Of_Assets;
    private String Speciality_Code;
    private String Speciality_Name;
    private long Story_Id;
    private String Story_Name;
    private String Thumbnail_Url;
    private String Valid_From;
    private String Valid_To;
    private String Company_Code;
    private String Last_updated_time;
    private String Region_Code;
    private int Story_From;
    private boolean Selected;

    public int getActive_status() {
        return Active_status;
    }

    public void setActive_status(int active_status) {
        this.Active_status = active_status;
    }

    public String getCatergory_Code() {
        return Catergory_Code;
    }

    public void setCatergory_Code(String catergory_Code) {
        this.Catergory_Code = catergory_Code;
    }

    public String getCustomer_Code() {
        return Customer_Code;
    }

    public String getCustomer_region_Code() {
        return Customer_region_Code;
    }

    public int getDA_Code() {
        return DA_Code;
    }

    public int getIsMandatory() {
        return IsMandatory;
    }

    public void setIsMandatory(int isMandatory) {
        this.IsMandatory = isMandatory;
    }

    public int getIs_Synched() {
        return Is_Synched;
    }

    public void setIs_Synched(int is_Synched) {
        this.Is_Synched = is_Synched;
    }

    public ArrayList<DigitalAssets> getLstStoryAssetDetails() {
        return LstStoryAssetDetails;
    }

    public void setLstStoryAssetDetails(ArrayList<DigitalAssets> lstStoryAssetDetails) {
        this.LstStoryAssetDetails = lstStoryAssetDetails;
    }

    public ArrayList<Story> getLstStoryCategories() {
        return LstStoryCategories;
    }

    public void setLstStoryCategories(ArrayList<Story> lstStoryCategories) {
        this.LstStoryCategories = lstStoryCategories;
    }

    public ArrayList<Story> getLstStorySpecialities() {
        return LstStorySpecialities;
    }

    public void setLstStorySpecialities(ArrayList<Story> lstStorySpecialities) {
        this.LstStorySpecialities = lstStorySpecialities;
    }

    public int getNo_Of_Assets() {
        return No_Of_Assets;
    }

    public void setNo_Of_Assets(int no_Of_Assets) {
        this.No_Of_Assets = no_Of_Assets;
    }

    public String getSpeciality_Code() {
        return Speciality_Code;
    }

    public void setSpeciality_Code(String speciality_Code) {
        this.Speciality_Code = speciality_Code;
    }

    public String getSpeciality_Name() {
        return Speciality_Name;
    }

    public void setSpeciality_Name(String speciality_Name) {
        this.Speciality_Name = speciality_Name;
    }

    public long getStory_Id() {
        return Story_Id;
    }

    public void setStory_Id(long story_Id) {
        this.Story_Id = story_Id;
    }

    public String getStory_Name() {
        return Story_Name;
    }

    public void setStory_Name(String story_Name) {
        this.Story_Name = story_Name;
    }

    public String getThumbnail_Url() {
        return Thumbnail_Url;
    }

    public void setThumbnail_Url(String thumbnail_Url) {
        this.Thumbnail_Url = thumbnail_Url;
    }

    public String getValid_From() {
        return Valid_From;
    }

    public void setValid_From(String valid_From) {
        this.Valid_From = valid_From;
    }

    public String getValid_To() {
        return Valid_To;
    }

    public void setValid_To(String valid_To) {
        this.Valid_To = valid_To;
    }

    public void setCompany_Code(String company_Code) {
        this.Company_Code = company_Code;
    }

    public void setLast_updated_time(String last_updated_time) {
        this.Last_updated_time = last_updated_time;
    }

    public void setRegion_Code(String region_Code) {
        this.Region_Code = region_Code;
    }

    public void setStory_From(int story_From) {
        this.Story_From = story_From;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        this.Selected = selected;
    }
}
