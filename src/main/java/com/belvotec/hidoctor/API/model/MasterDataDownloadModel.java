package com.belvotec.hidoctor.API.model;

import java.io.Serializable;

/**
 * Master Data Download record as the server sends it; Gson fills the fields by name.
 */
public class MasterDataDownloadModel implements Serializable {
    private String API_Check_Date;
    private int Completed_Status;
    private int Skip_Count;
    private int _Id;

    public String getAPI_Check_Date() {
        return API_Check_Date;
    }

    public void setAPI_Check_Date(String aPI_Check_Date) {
        this.API_Check_Date = aPI_Check_Date;
    }

    public int getCompleted_Status() {
        return Completed_Status;
    }

    public void setCompleted_Status(int completed_Status) {
        this.Completed_Status = completed_Status;
    }

    public int getSkip_Count() {
        return Skip_Count;
    }

    public void setSkip_Count(int skip_Count) {
        this.Skip_Count = skip_Count;
    }

    public int get_Id() {
        return _Id;
    }

    public void set_Id(int value) {
        this._Id = value;
    }
}
