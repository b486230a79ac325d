/*
 * Holds a geographic lookup result parsed by Gson; it extends BaseEntity and can be passed on as a
 * Parcelable. The parcel holds the inherited BaseEntity state first, then eight strings in the
 * order writeToParcel writes them, and the Parcel constructor reads them back in that same order.
 * proPy and proCn have getters only, so they are set by Gson or by unparceling and never by
 * callers.
 */
package com.selsavex.zixun.model.city;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * The city the server found for a position.
 */
public class GeoCityEntity extends BaseEntity {

    @SerializedName("area_cn")
    private String areaCn;

    @SerializedName("area_py")
    private String areaPy;

    @SerializedName("area_id")
    private String areaId;

    @SerializedName("province")
    private String province;

    @SerializedName("province_omit")
    private String provinceOmit;

    @SerializedName("district_omit")
    private String districtOmit;

    /** The province the city lies in, in pinyin and in Chinese. */
    @SerializedName("pro_py")
    private String proPy;

    @SerializedName("pro_cn")
    private String proCn;

    public GeoCityEntity() {
    }

    /**
     * super(in) must come first because BaseEntity's values lead the parcel; the eight strings
     * follow in write order.
     */
    protected GeoCityEntity(Parcel in) {
        super(in);
        this.areaCn = in.readString();
        this.areaPy = in.readString();
        this.areaId = in.readString();
        this.province = in.readString();
        this.provinceOmit = in.readString();
        this.districtOmit = in.readString();
        this.proPy = in.readString();
        this.proCn = in.readString();
    }

    public String getAreaCn() {
        return areaCn;
    }

    public void setAreaCn(String areaCn) {
        this.areaCn = areaCn;
    }

    public String getAreaPy() {
        return areaPy;
    }

    public void setAreaPy(String areaPy) {
        this.areaPy = areaPy;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceOmit() {
        return provinceOmit;
    }

    public void setProvinceOmit(String provinceOmit) {
        this.provinceOmit = provinceOmit;
    }

    public String getDistrictOmit() {
        return districtOmit;
    }

    public void setDistrictOmit(String districtOmit) {
        this.districtOmit = districtOmit;
    }

    public String getProPy() {
        return proPy;
    }

    public String getProCn() {
        return proCn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, matching the super(in) call that opens the Parcel
        // constructor; dropping either one would misalign every string after it.
        super.writeToParcel(dest, flags);
        dest.writeString(this.areaCn);
        dest.writeString(this.areaPy);
        dest.writeString(this.areaId);
        dest.writeString(this.province);
        dest.writeString(this.provinceOmit);
        dest.writeString(this.districtOmit);
        dest.writeString(this.proPy);
        dest.writeString(this.proCn);
    }


    /**
     * Its own CREATOR calls the subclass constructor, so unparceling restores the eight strings as
     * well as the inherited state.
     */
    public static final Creator<GeoCityEntity> CREATOR = new Creator<GeoCityEntity>() {
        @Override
        public GeoCityEntity createFromParcel(Parcel source) {
            return new GeoCityEntity(source);
        }

        @Override
        public GeoCityEntity[] newArray(int size) {
            return new GeoCityEntity[size];
        }
    };
}
