package com.belvotec.hidoctor.API.model;

import java.io.Serializable;

/**
 * Maps record as the server sends it; Gson fills the fields by name.
 */
public class Maps implements Serializable {
    private String Map_Provider_Name;

    public String getMap_Provider_Name() {
        return Map_Provider_Name;
    }
}
