package com.amap.api.location;

import android.location.Location;

/** Stand-in for the Gaode (AMap) location SDK's fix: a location with its error and address fields. */
public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() { return errorCode; }

    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }

    public String getErrorInfo() { return errorInfo; }

    public void setErrorInfo(String errorInfo) { this.errorInfo = errorInfo; }

    public String getAddress() { return null; }

    public String getProvince() { return null; }

    public String getCity() { return null; }

    public String getCityCode() { return null; }

    public String getDistrict() { return null; }

    public String getStreet() { return null; }

    public String getStreetNum() { return null; }

    public String getAdCode() { return null; }
}
