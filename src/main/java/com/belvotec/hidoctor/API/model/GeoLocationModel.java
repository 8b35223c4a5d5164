package com.belvotec.hidoctor.API.model;

import java.io.Serializable;

/**
 * A captured device location with the device and network state at the moment of capture, and the customer it was taken for.
 */
public class GeoLocationModel implements Serializable {
    private String CustomerCode;
    private String CustomerEntityType;
    private String CustomerName;
    private String CustomerRegionCode;
    private String CustomerSpeciality;
    private String DcrActualDate;
    private String DeviceDateTime;
    private int DeviceInternetAvailability;
    private int DeviceLocationEnable;
    private String DeviceModel;
    private String DeviceName;
    private String DeviceNetworkSpeed;
    private int DeviceOSVersion;
    private String DeviceReleaseVersion;
    private String DeviceSimProvider;
    private int DeviceWIFIAvailability;
    private String DeviceWIFISpeed;
    private double Latitude;
    private double Longitude;
    private String RegionCode;
    private String ScreenType;
    private String UserCode;
    private String Company_code;

    public String getCustomerCode() {
        return CustomerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.CustomerCode = customerCode;
    }

    public String getCustomerEntityType() {
        return CustomerEntityType;
    }

    public void setCustomerEntityType(String customerEntityType) {
        this.CustomerEntityType = customerEntityType;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        this.CustomerName = customerName;
    }

    public String getCustomerRegionCode() {
        return CustomerRegionCode;
    }

    public void setCustomerRegionCode(String customerRegionCode) {
        this.CustomerRegionCode = customerRegionCode;
    }

    public String getCustomerSpeciality() {
        return CustomerSpeciality;
    }

    public void setCustomerSpeciality(String customerSpeciality) {
        this.CustomerSpeciality = customerSpeciality;
    }

    public String getDcrActualDate() {
        return DcrActualDate;
    }

    public void setDcrActualDate(String dcrActualDate) {
        this.DcrActualDate = dcrActualDate;
    }

    public String getDeviceDateTime() {
        return DeviceDateTime;
    }

    public void setDeviceDateTime(String deviceDateTime) {
        this.DeviceDateTime = deviceDateTime;
    }

    public int getDeviceInternetAvailability() {
        return DeviceInternetAvailability;
    }

    public void setDeviceInternetAvailability(int deviceInternetAvailability) {
        this.DeviceInternetAvailability = deviceInternetAvailability;
    }

    public int getDeviceLocationEnable() {
        return DeviceLocationEnable;
    }

    public void setDeviceLocationEnable(int deviceLocationEnable) {
        this.DeviceLocationEnable = deviceLocationEnable;
    }

    public String getDeviceModel() {
        return DeviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.DeviceModel = deviceModel;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        this.DeviceName = deviceName;
    }

    public String getDeviceNetworkSpeed() {
        return DeviceNetworkSpeed;
    }

    public void setDeviceNetworkSpeed(String deviceNetworkSpeed) {
        this.DeviceNetworkSpeed = deviceNetworkSpeed;
    }

    public int getDeviceOSVersion() {
        return DeviceOSVersion;
    }

    public void setDeviceOSVersion(int deviceOSVersion) {
        this.DeviceOSVersion = deviceOSVersion;
    }

    public String getDeviceReleaseVersion() {
        return DeviceReleaseVersion;
    }

    public void setDeviceReleaseVersion(String deviceReleaseVersion) {
        this.DeviceReleaseVersion = deviceReleaseVersion;
    }

    public String getDeviceSimProvider() {
        return DeviceSimProvider;
    }

    public void setDeviceSimProvider(String deviceSimProvider) {
        this.DeviceSimProvider = deviceSimProvider;
    }

    public int getDeviceWIFIAvailability() {
        return DeviceWIFIAvailability;
    }

    public void setDeviceWIFIAvailability(int deviceWIFIAvailability) {
        this.DeviceWIFIAvailability = deviceWIFIAvailability;
    }

    public String getDeviceWIFISpeed() {
        return DeviceWIFISpeed;
    }

    public void setDeviceWIFISpeed(String deviceWIFISpeed) {
        this.DeviceWIFISpeed = deviceWIFISpeed;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        this.Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        this.Longitude = longitude;
    }

    public String getRegionCode() {
        return RegionCode;
    }

    public void setRegionCode(String regionCode) {
        this.RegionCode = regionCode;
    }

    public String getScreenType() {
        return ScreenType;
    }

    public void setScreenType(String screenType) {
        this.ScreenType = screenType;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        this.UserCode = userCode;
    }

    public void setCompany_code(String company_code) {
        this.Company_code = company_code;
    }
}
