package com.belvotec.hidoctor.inwardAcknowledgment;

import java.io.Serializable;

/**
 * The reason a user gave for skipping the pending inward acknowledgements, posted to
 * InsertInwardAckSkipRemarks. Type 1 is a skip from the DCR upload screen.
 */
public class InwardAcknowledgmentSkipModel implements Serializable {

    private String Region_Code;
    private String User_Code;
    private String Remarks;
    private int Type;

    public String getRegion_Code() {
        return Region_Code;
    }

    public void setRegion_Code(String region_Code) {
        this.Region_Code = region_Code;
    }

    public String getUser_Code() {
        return User_Code;
    }

    public void setUser_Code(String user_Code) {
        this.User_Code = user_Code;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        this.Remarks = remarks;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        this.Type = type;
    }
}
