package com.amap.api.services.geocoder;

/** Stand-in for the AMap (Gaode) Search SDK's reverse geocoding address (device/server SDK, not used from Maven here). */
public class RegeocodeAddress {
    private String formatAddress;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String adCode;
    private StreetNumber streetNumber = new StreetNumber();

    public String getFormatAddress() { return formatAddress; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getCityCode() { return cityCode; }

    public String getDistrict() { return district; }

    public String getAdCode() { return adCode; }

    public StreetNumber getStreetNumber() { return streetNumber; }
}
