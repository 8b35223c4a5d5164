package com.belvotec.hidoctor.API.model;

import java.io.Serializable;

/**
 * Asset Download Log record as the server sends it; Gson fills the fields by name.
 */
public class AssetDownloadLog implements Serializable {
    private String Message;
    private int Status;
    private String Action_Name;
    private String DA_Code;
    private String User_Code;

    public String getMessage() {
        return Message;
    }

    public int getStatus() {
        return Status;
    }

    public void setAction_Name(String action_Name) {
        this.Action_Name = action_Name;
    }

    public void setDA_Code(String dA_Code) {
        this.DA_Code = dA_Code;
    }

    public void setUser_Code(String user_Code) {
        this.User_Code = user_Code;
    }
}
