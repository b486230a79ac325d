/*
 * Holds a city's id and name as Gson parses them and passes them on as a Parcelable. writeToParcel
 * writes id then name, and the Parcel constructor reads them back in the same order.
 */
package com.selsavex.zixun.model.city;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A city of a province.
 */
public class CityBean implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public CityBean() {
    }

    /**
     * Both fields are strings, so reading them in the wrong order would not fail but would
     * silently swap id and name.
     */
    protected CityBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }


    public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
        @Override
        public CityBean createFromParcel(Parcel source) {
            return new CityBean(source);
        }

        @Override
        public CityBean[] newArray(int size) {
            return new CityBean[size];
        }
    };
}
