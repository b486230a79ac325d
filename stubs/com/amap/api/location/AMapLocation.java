package com.amap.api.location;

import android.location.Location;

/** Stand-in for the AMap (Gaode) Location SDK's fix (device/server SDK, not used from Maven here). */
public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_INIT = 9;

    private int errorCode;
    private String errorInfo = "success";
    private String address;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String street;
    private String streetNum;
    private String adCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() { return errorCode; }

    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }

    public String getErrorInfo() { return errorInfo; }

    public void setErrorInfo(String errorInfo) { this.errorInfo = errorInfo; }

    public String getAddress() { return address; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getCityCode() { return cityCode; }

    public String getDistrict() { return district; }

    public String getStreet() { return street; }

    public String getStreetNum() { return streetNum; }

    public String getAdCode() { return adCode; }
}
