package com.selsavex.zixun.model.city;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

/**
 * One province and its cities. Both the Gson JSON names and the parcel layout depend on these
 * fields.
 */
public class NCityListBean extends BaseEntity implements Parcelable {


    @SerializedName("province")
    private String province;
    @SerializedName("cities")
    private List<GeoCityEntity> cities;

    public List<GeoCityEntity> getCities() {
        return cities;
    }

    public String getProvince() {
        return province;
    }

    public void setCities(List<GeoCityEntity> cities) {
        this.cities = cities;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes cities before province. The Parcel constructor reads them in that same order, and
     * both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel( dest, flags );
        // A null list is written as a null marker and read back as null, not as an empty list.
        dest.writeTypedList( this.cities );
        dest.writeString( this.province );
    }

    public NCityListBean() {
    }

    /**
     * Must read base fields first, then cities, then province, matching writeToParcel.
     */
    public NCityListBean(Parcel in) {
        super( in );
        this.cities = in.createTypedArrayList( GeoCityEntity.CREATOR );
        this.province = in.readString();
    }

    public static final Creator <NCityListBean> CREATOR = new Creator <NCityListBean>() {
        @Override
        public NCityListBean createFromParcel(Parcel source) {
            return new NCityListBean( source );
        }

        @Override
        public NCityListBean[] newArray(int size) {
            return new NCityListBean[size];
        }
    };
}
