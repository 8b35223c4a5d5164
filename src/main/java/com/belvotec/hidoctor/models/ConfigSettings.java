package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * Config Settings record as the server sends it; Gson fills the fields by name.
 */
public class ConfigSettings implements Serializable {
    private String Config_Name;
    private String Config_Value;

    public String getConfig_Name() {
        return Config_Name;
    }

    public String getConfig_Value() {
        return Config_Value;
    }
}
