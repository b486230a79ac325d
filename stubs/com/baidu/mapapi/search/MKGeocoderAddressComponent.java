package com.baidu.mapapi.search;

/** Stand-in for the old Baidu Map SDK's address parts (device/server SDK, not on Maven Central). */
public class MKGeocoderAddressComponent {
    public String province;
    public String city;
    public String district;
    public String street;
    public String streetNumber;
}
