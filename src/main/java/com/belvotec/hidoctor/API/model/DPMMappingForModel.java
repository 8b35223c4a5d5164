/*
 * Describes one user's mapping entry: user, region, region type, campaign and restriction values,
 * plus a list of child users. Each child holds its own region and user fields. Accessors only
 * store and return values, and toString returns the region name, so the object shows as that name
 * wherever it is turned into a String. The class is not Serializable, and its child list is null
 * until set.
 */
package com.belvotec.hidoctor.API.model;

import java.util.List;

public class DPMMappingForModel {

    public String getRestrict_Tag() {
        return Restrict_Tag;
    }

    public void setRestrict_Tag(String restrict_Tag) {
        Restrict_Tag = restrict_Tag;
    }

    /**
     * Restrict_Tag is stored as given; no method here reads or acts on its value.
     */
    private String Restrict_Tag;

    public String getUser_Type_Name() {
        return User_Type_Name;
    }

    public void setUser_Type_Name(String user_Type_Name) {
        User_Type_Name = user_Type_Name;
    }

    private String User_Type_Name;
    public String getCampaign_Name() {
        return Campaign_Name;
    }

    public void setCampaign_Name(String campaign_Name) {
        Campaign_Name = campaign_Name;
    }

    private String Campaign_Name;

    public String getCampaign_Code() {
        return Campaign_Code;
    }

    public void setCampaign_Code(String campaign_Code) {
        Campaign_Code = campaign_Code;
    }

    private String Campaign_Code;

    public String getRef_Type() {
        return Ref_Type;
    }

    public void setRef_Type(String ref_Type) {
        Ref_Type = ref_Type;
    }

    private String Ref_Type;

    /**
     * Returns the stored list itself, so changes made through it alter this object; it is null
     * until the setter has run.
     */
    public List<lstChildUserstoParentlevel> getLstChildUserstoParentlevel() {
        return lstChildUserstoParentlevel;
    }

    public void setLstChildUserstoParentlevel(List<lstChildUserstoParentlevel> lstChildUserstoParentlevel) {
        this.lstChildUserstoParentlevel = lstChildUserstoParentlevel;
    }

    private List<lstChildUserstoParentlevel> lstChildUserstoParentlevel;

    public String getUser_Name() {
        return User_Name;
    }

    public void setUser_Name(String user_Name) {
        User_Name = user_Name;
    }

    private String User_Name;

    public String getUser_Code() {
        return User_Code;
    }

    public void setUser_Code(String user_Code) {
        User_Code = user_Code;
    }

    private String User_Code;

    public String getFull_Index() {
        return Full_Index;
    }

    public void setFull_Index(String full_Index) {
        Full_Index = full_Index;
    }

    /**
     * Full_Index is kept as an opaque String; nothing here parses or splits it.
     */
    private String Full_Index;

    public String getRegion_Code() {
        return Region_Code;
    }

    public void setRegion_Code(String region_Code) {
        Region_Code = region_Code;
    }

    private String Region_Code;

    public String getRegion_Name() {
        return Region_Name;
    }

    public void setRegion_Name(String region_Name) {
        Region_Name = region_Name;
    }

    private String Region_Name;

    /**
     * A static nested class, so a child can be created with new
     * DPMMappingForModel.lstChildUserstoParentlevel() without an outer instance. It keeps region
     * name and code plus user name and type name, but no user code.
     */
    public static class lstChildUserstoParentlevel {
        public String getRegion_Name() {
            return Region_Name;
        }

        public void setRegion_Name(String region_Name) {
            Region_Name = region_Name;
        }

        private String Region_Name;

        public String getRegion_Code() {
            return Region_Code;
        }

        public void setRegion_Code(String region_Code) {
            Region_Code = region_Code;
        }

        private String Region_Code;

        public String getUser_Name() {
            return User_Name;
        }

        public void setUser_Name(String user_Name) {
            User_Name = user_Name;
        }

        private String User_Name;

        public String getUser_Type_Name() {
            return User_Type_Name;
        }

        public void setUser_Type_Name(String user_Type_Name) {
            User_Type_Name = user_Type_Name;
        }

        private String User_Type_Name;

    }

    public String getRegion_Type_Name() {
        return Region_Type_Name;
    }

    public void setRegion_Type_Name(String region_Type_Name) {
        Region_Type_Name = region_Type_Name;
    }

    private String Region_Type_Name;

    /**
     * Returning Region_Name makes the object display as its region name. If that name was never
     * set, toString returns null, and string concatenation then prints the text null.
     */
    @Override
    public String toString() {
        return Region_Name;
    }
}
