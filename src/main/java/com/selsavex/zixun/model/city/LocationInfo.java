package com.selsavex.zixun.model.city;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationInfo implements Parcelable {

    private String addr;
    private String city;
    private String street;

    /**
     * Selection state is local UI state and is parcelled but never sent by the server.
     */
    private boolean isSelected = false;

    public LocationInfo() {
    }

    /**
     * Must mirror writeToParcel order: addr, city, street, then the selected flag as a byte.
     */
    protected LocationInfo(Parcel in) {
        addr = in.readString();
        city = in.readString();
        street = in.readString();
        isSelected = in.readByte() != 0;
    }

    public LocationInfo(String addr, String city, String street) {
        this.addr = addr;
        this.city = city;
        this.street = street;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Compares address, city and street field by field; isSelected is ignored.
     */
    public boolean isEqual(LocationInfo info){
        if (info == null)
            return false;
        // Throws if this object's addr, city or street is null, while null fields on the other
        // side just give false.
        return addr.equals(info.addr) && city.equals(info.city) && street.equals(info.street);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addr);
        dest.writeString(city);
        dest.writeString(street);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    public static final Creator<LocationInfo> CREATOR = new Creator<LocationInfo>() {
        @Override
        public LocationInfo createFromParcel(Parcel in) {
            return new LocationInfo(in);
        }

        @Override
        public LocationInfo[] newArray(int size) {
            return new LocationInfo[size];
        }
    };
}
