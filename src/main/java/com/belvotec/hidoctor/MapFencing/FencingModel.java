package com.belvotec.hidoctor.MapFencing;

import java.io.Serializable;

/**
 * One pin for the geo-fencing map, passed to GeoFencingActivity in the "value" extra. A customer
 * pin carries its code, name and address; the user's own position has an empty code.
 * Coordinates are kept as text, as the address records hold them.
 */
public class FencingModel implements Serializable {
    private String latitude;
    private String longitude;
    private String code;
    private String name;
    private String address;

    public FencingModel(String latitude, String longitude, String code, String name, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.code = code;
        this.name = name;
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
