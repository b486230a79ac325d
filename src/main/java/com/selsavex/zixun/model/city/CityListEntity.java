package com.selsavex.zixun.model.city;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

/**
 * Holds the full city list under "records" and the hot list under "hot_list" from the server
 * reply.
 */
public class CityListEntity extends BaseEntity implements Parcelable {

    public static final Creator<CityListEntity> CREATOR = new Creator<CityListEntity>() {
        @Override
        public CityListEntity createFromParcel(Parcel in) {
            return new CityListEntity(in);
        }

        @Override
        public CityListEntity[] newArray(int size) {
            return new CityListEntity[size];
        }
    };

    @SerializedName("records")
    private List<CityInfo> cities;
    @SerializedName("hot_list")
    private List<CityInfo> hotCities;

    public CityListEntity() {
    }

    /**
     * Reads the two lists in the same order writeToParcel writes them: all cities first, then hot
     * cities.
     */
    protected CityListEntity(Parcel in) {
        cities = in.createTypedArrayList(CityInfo.CREATOR);
        hotCities = in.createTypedArrayList(CityInfo.CREATOR);
    }

    public List<CityInfo> getCities() {
        return cities;
    }

    public void setCities(List<CityInfo> cities) {
        this.cities = cities;
    }

    public List<CityInfo> getHotCities() {
        return hotCities;
    }

    public void setHotCities(List<CityInfo> hotCities) {
        this.hotCities = hotCities;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(cities);
        dest.writeTypedList(hotCities);
    }
}
