package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu Location SDK's location record (device/server SDK, not on Maven Central).
 * The stand-in LocationClient never produces one; it holds what is set on it.
 */
public class BDLocation {
    public static final int TypeNone = 0;
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeOffLineLocationFail = 67;
    public static final int TypeOffLineLocationNetworkFail = 68;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private double latitude;
    private double longitude;
    private float radius;
    private float direction;
    private int locType = TypeNone;
    private Address address = new Address.Builder().build();
    private List<Poi> poiList = new ArrayList<>();

    public BDLocation() {
    }

    public double getLatitude() { return latitude; }

    public void setLatitude(double latitude) { this.latitude = latitude; }

    public double getLongitude() { return longitude; }

    public void setLongitude(double longitude) { this.longitude = longitude; }

    public float getRadius() { return radius; }

    public void setRadius(float radius) { this.radius = radius; }

    public float getDerect() { return direction; }

    public float getDirection() { return direction; }

    public void setDirection(float direction) { this.direction = direction; }

    public int getLocType() { return locType; }

    public void setLocType(int locType) { this.locType = locType; }

    public Address getAddress() { return address; }

    public void setAddr(Address address) { this.address = address; }

    public String getAddrStr() { return address.address; }

    public String getCity() { return address.city; }

    public String getCityCode() { return address.cityCode; }

    public String getProvince() { return address.province; }

    public String getDistrict() { return address.district; }

    public String getStreet() { return address.street; }

    public List<Poi> getPoiList() { return poiList; }

    public void setPoiList(List<Poi> poiList) { this.poiList = poiList; }
}
