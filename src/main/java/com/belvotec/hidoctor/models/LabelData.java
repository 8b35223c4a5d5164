package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * Label Data record as the server sends it; Gson fills the fields by name.
 */
public class LabelData implements Serializable {
    private String Change_Name;
    private String Control_Name;
    private String Module_Name;
    private String Sub_Module_Name;

    public String getChange_Name() {
        return Change_Name;
    }

    public void setChange_Name(String change_Name) {
        this.Change_Name = change_Name;
    }

    public String getControl_Name() {
        return Control_Name;
    }

    public void setControl_Name(String control_Name) {
        this.Control_Name = control_Name;
    }

    public String getModule_Name() {
        return Module_Name;
    }

    public void setModule_Name(String module_Name) {
        this.Module_Name = module_Name;
    }

    public String getSub_Module_Name() {
        return Sub_Module_Name;
    }

    public void setSub_Module_Name(String sub_Module_Name) {
        this.Sub_Module_Name = sub_Module_Name;
    }
}
