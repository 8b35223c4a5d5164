package com.belvotec.hidoctor.API.model;

import java.io.Serializable;

/**
 * Module Access record as the server sends it; Gson fills the fields by name.
 */
public class ModuleAccess implements Serializable {
    private String Module_code;

    public String getModule_code() {
        return Module_code;
    }
}
