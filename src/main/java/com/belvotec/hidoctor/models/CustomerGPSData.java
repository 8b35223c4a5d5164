/*
 * Carries one customer's location record: identity and region fields, latitude and longitude,
 * address and pin code, an int server-updated marker, and a Status and Message pair, all as plain
 * fields with direct accessors.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

public class CustomerGPSData implements Serializable {

    private int CustomerID;
    private String CustomerName;
    private String RegionName;
    private String MDLNumber;
    /**
     * Latitude and Longitude read 0.0 until set.
     */
    private double Latitude;
    private double Longitude;
    private String Address;

    private String CustomerCode;
    private String RegionCode;
    private String PinCode;
    /**
     * Server_Updated is an int marker; its values come from callers and are not checked here.
     */
    private int Server_Updated;

    /**
     * Status and Message sit in the same object as the location data. Nothing here sets them, so
     * they stay 0 and null until a caller does.
     */
    private int Status;
    private String Message;


    public int getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(int customerID) {
        CustomerID = customerID;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getRegionName() {
        return RegionName;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }

    public String getMDLNumber() {
        return MDLNumber;
    }

    public void setMDLNumber(String MDLNumber) {
        this.MDLNumber = MDLNumber;
    }

    public double getLatitude() {
        return Latitude;
    }

    /**
     * Unlike the other setters, it returns the value just stored, so it can be used inline. For
     * example, double lat = d.setLatitude(12.5) leaves both lat and Latitude at 12.5.
     */
    public double setLatitude(double latitude) {
        Latitude = latitude;
        return latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    /**
     * Follows the same pattern as setLatitude: it stores the argument and returns it.
     */
    public double setLongitude(double longitude) {
        Longitude = longitude;
        return longitude;
    }

    public String getCustomerCode() {
        return CustomerCode;
    }

    public void setCustomerCode(String customerCode) {
        CustomerCode = customerCode;
    }

    public String getRegionCode() {
        return RegionCode;
    }

    public void setRegionCode(String regionCode) {
        RegionCode = regionCode;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getPinCode() {
        return PinCode;
    }

    public void setPinCode(String PinCode) {
        this.PinCode = PinCode;
    }

    public int getServer_Updated() {
        return Server_Updated;
    }

    public void setServer_Updated(int server_Updated) {
        Server_Updated = server_Updated;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
