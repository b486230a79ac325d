package com.baidu.location;

/** Stand-in for the Baidu Location SDK's request options (device/server SDK, not on Maven Central): holds what is set. */
public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    private boolean openGps;
    private String coorType = "gcj02";
    private int scanSpan;
    private boolean needAddress;
    private boolean needPoiList;
    private LocationMode locationMode = LocationMode.Hight_Accuracy;

    public void setOpenGps(boolean openGps) { this.openGps = openGps; }

    public boolean isOpenGps() { return openGps; }

    public void setCoorType(String coorType) { this.coorType = coorType; }

    public String getCoorType() { return coorType; }

    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }

    public int getScanSpan() { return scanSpan; }

    public void setIsNeedAddress(boolean needAddress) { this.needAddress = needAddress; }

    public void setIsNeedLocationPoiList(boolean needPoiList) { this.needPoiList = needPoiList; }

    public void setLocationMode(LocationMode locationMode) { this.locationMode = locationMode; }

    public LocationMode getLocationMode() { return locationMode; }
}
