package com.belvotec.hidoctor.API.model;

import java.io.Serializable;
import java.util.List;

/**
 * Lst Location Device Info record as the server sends it; Gson fills the fields by name.
 */
public class lstLocationDeviceInfo implements Serializable {
    private List<GeoLocationModel> GeoLocationModelList;

    public void setGeoLocationModelList(List<GeoLocationModel> geoLocationModelList) {
        this.GeoLocationModelList = geoLocationModelList;
    }
}
