package com.belvotec.hidoctor.dcr.doctorVisit;

import java.io.Serializable;

/**
 * One position checked by the geo-fencing rules: a coordinate pair, plus the outcome of the check
 * (status, remarks, distance in km as text and the location mode that gave the fix).
 */
public class LatLongModel implements Serializable {
    private double latitude;
    private double longitude;
    private int status;
    private String remarks;
    private String distance;
    private String location_mode;

    public LatLongModel() {
    }

    public LatLongModel(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLocation_mode() {
        return location_mode;
    }

    public void setLocation_mode(String location_mode) {
        this.location_mode = location_mode;
    }
}
