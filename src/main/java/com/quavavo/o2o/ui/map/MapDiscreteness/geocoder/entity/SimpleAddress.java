package com.quavavo.o2o.ui.map.MapDiscreteness.geocoder.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 简单的地址对象
 */

public class SimpleAddress implements Parcelable, Serializable {

    /**
     * Parcel order is address, province, city, cityCode, district, street, streetNum, adCode, then
     * latitude and longitude; writeToParcel and the Parcel constructor must keep the same order.
     */
    private String address;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String street;
    private String streetNum;
    private String adCode;

    public double getLatiture() {
        return latiture;
    }

    /**
     * Setters return this so calls can be chained, e.g. new
     * SimpleAddress().setCity(c).setLatiture(lat).
     */
    public SimpleAddress setLatiture(double latiture) {
        this.latiture = latiture;
        return this;
    }

    public double getLongiture() {
        return longiture;
    }

    public SimpleAddress setLongiture(double longiture) {
        this.longiture = longiture;
        return this;
    }

    /**
     * These doubles default to 0.0, so an address without coordinates is indistinguishable from
     * one at latitude 0, longitude 0.
     */
    private double latiture;
    private  double longiture;

    public String getAddress() {
        return address;
    }

    public SimpleAddress setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getProvince() {
        return province;
    }

    public SimpleAddress setProvince(String province) {
        this.province = province;
        return this;
    }

    public String getCity() {
        return city;
    }

    public SimpleAddress setCity(String city) {
        this.city = city;
        return this;
    }

    public String getCityCode() {
        return cityCode;
    }

    public SimpleAddress setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public String getDistrict() {
        return district;
    }

    public SimpleAddress setDistrict(String district) {
        this.district = district;
        return this;
    }

    public String getStreet() {
        return street;
    }

    public SimpleAddress setStreet(String street) {
        this.street = street;
        return this;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public SimpleAddress setStreetNum(String streetNum) {
        this.streetNum = streetNum;
        return this;
    }

    public String getAdCode() {
        return adCode;
    }

    public SimpleAddress setAdCode(String adCode) {
        this.adCode = adCode;
        return this;
    }

    public SimpleAddress() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.cityCode);
        dest.writeString(this.district);
        dest.writeString(this.street);
        dest.writeString(this.streetNum);
        dest.writeString(this.adCode);
        // The two doubles are written after the eight strings; reading them earlier in the
        // constructor would shift every field.
        dest.writeDouble(this.latiture);
        dest.writeDouble(this.longiture);
    }

    public static final Parcelable.Creator<SimpleAddress> CREATOR = new Parcelable.Creator<SimpleAddress>() {
        @Override
        public SimpleAddress createFromParcel(Parcel source) {
            return new SimpleAddress(source);
        }

        @Override
        public SimpleAddress[] newArray(int size) {
            return new SimpleAddress[size];
        }
    };

    /**
     * Fields are read back in exactly the order writeToParcel wrote them; null strings round-trip
     * as null.
     */
    protected SimpleAddress(Parcel in) {
        this.address = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.cityCode = in.readString();
        this.district = in.readString();
        this.street = in.readString();
        this.streetNum = in.readString();
        this.adCode = in.readString();
        this.latiture = in.readDouble();
        this.longiture = in.readDouble();
    }
}
