package com.selsavex.zixun.model.city;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Province with an id, a name mapped from JSON "city_cn", and its cities. Parcel order is id,
 * name, cities.
 */
public class ProvinceBean implements Parcelable {

    private int id;
    @SerializedName("city_cn")
    private String name;
    private List<CityBean> cities;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeTypedList(cities);
    }

    public ProvinceBean() {
    }

    /**
     * Reads in the order writeToParcel writes: id, then name, then cities. Reordering either side
     * corrupts the data.
     */
    public ProvinceBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.cities = in.createTypedArrayList(CityBean.CREATOR);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCities() {
        return cities;
    }

    public static final Parcelable.Creator<ProvinceBean> CREATOR = new Parcelable.Creator<ProvinceBean>() {
        @Override
        public ProvinceBean createFromParcel(Parcel source) {
            return new ProvinceBean(source);
        }

        @Override
        public ProvinceBean[] newArray(int size) {
            return new ProvinceBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
