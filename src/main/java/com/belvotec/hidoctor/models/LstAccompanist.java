/*
 * Holds a list of accompanist strings for a user and region, keyed by a request id, together with
 * several download-progress flags and an update time. The flags are Strings, not booleans, so
 * callers compare their text, and each one is null until set. Several fields are declared below
 * their accessors, which Java allows. The class is not Serializable, unlike some of the other
 * models in this package.
 */
package com.belvotec.hidoctor.models;

import java.util.List;

public class LstAccompanist {

    private String InActiveCategoryName;
    /**
     * Null until setLstAccompanist is called. The getter returns the same list reference the
     * setter stored, so edits made through either reference affect this object.
     */
    private List<String> lstAccompanist;
    private String Region_Code;
    /**
     * Request_Id is a primitive int, so an unset id reads as 0 and cannot be told apart from an id
     * explicitly set to 0.
     */
    private int Request_Id;
    private String User_Code;

    public String getIs_Doctor_Entity_Download() {
        return Is_Doctor_Entity_Download;
    }

    public void setIs_Doctor_Entity_Download(String is_Doctor_Entity_Download) {
        Is_Doctor_Entity_Download = is_Doctor_Entity_Download;
    }

    private String Is_Doctor_Entity_Download;

    public String getIs_Chemist_Entity_Download() {
        return Is_Chemist_Entity_Download;
    }

    public void setIs_Chemist_Entity_Download(String is_Chemist_Entity_Download) {
        Is_Chemist_Entity_Download = is_Chemist_Entity_Download;
    }

    private String Is_Chemist_Entity_Download;

    public String getIs_SFC_Download_Complete() {
        return Is_SFC_Download_Complete;
    }

    public void setIs_SFC_Download_Complete(String is_SFC_Download_Complete) {
        Is_SFC_Download_Complete = is_SFC_Download_Complete;
    }

    private String Is_SFC_Download_Complete;

    public String getIs_CP_Download_Complete() {
        return Is_CP_Download_Complete;
    }

    public void setIs_CP_Download_Complete(String is_CP_Download_Complete) {
        Is_CP_Download_Complete = is_CP_Download_Complete;
    }

    private String Is_CP_Download_Complete;

    public String getAll_Data_Download_Complete() {
        return All_Data_Download_Complete;
    }

    public void setAll_Data_Download_Complete(String all_Data_Download_Complete) {
        All_Data_Download_Complete = all_Data_Download_Complete;
    }

    private String All_Data_Download_Complete;

    /**
     * The update time is a plain String; nothing here parses it or checks its format.
     */
    private String  update_DateTime;


    public String getInActiveCategoryName() {
        return InActiveCategoryName;
    }

    public void setInActiveCategoryName(String inActiveCategoryName) {
        InActiveCategoryName = inActiveCategoryName;
    }

    public List<String> getLstAccompanist() {
        return lstAccompanist;
    }

    public String getUpdate_DateTime() {
        return update_DateTime;
    }

    public void setUpdate_DateTime(String update_DateTime) {
        this.update_DateTime = update_DateTime;
    }

    public void setLstAccompanist(List<String> lstAccompanist) {
        this.lstAccompanist = lstAccompanist;
    }

    public int getRequest_Id() {
        return Request_Id;
    }

    public void setRequest_Id(int request_Id) {
        Request_Id = request_Id;
    }

    public String getUser_Code() {
        return User_Code;
    }

    public void setUser_Code(String user_Code) {
        User_Code = user_Code;
    }

    public String getRegion_Code() {
        return Region_Code;
    }

    public void setRegion_Code(String region_Code) {
        Region_Code = region_Code;
    }

}
