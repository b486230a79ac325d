package com.amap.api.services.geocoder;

/** Stand-in for the AMap (Gaode) Search SDK's street number (device/server SDK, not used from Maven here). */
public class StreetNumber {
    private String street;
    private String number;

    public String getStreet() { return street; }

    public String getNumber() { return number; }

    @Override
    public String toString() {
        return (street == null ? "" : street) + (number == null ? "" : number);
    }
}
