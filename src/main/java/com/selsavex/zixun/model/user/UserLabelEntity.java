package com.selsavex.zixun.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * User labels covering stage, house type and styles, and the house's details. Parcel order is
 * stage, house type, the style list, then district, estate, area and decoration type.
 */
public class UserLabelEntity implements Parcelable {
    @SerializedName("decoration_stage")
    private String decorationStage;
    @SerializedName("house_type")
    private String houseType;
    @SerializedName("decoration_style_list")
    private List<String> decorationStyleList;
    @SerializedName("district")
    private String district;
    @SerializedName("building_name")
    private String buildingName;
    @SerializedName("area")
    private String area;
    @SerializedName("decorate_type")
    private String decorateType;

    /**
     * Must read in the same order that writeToParcel writes: stage, then house type, then the
     * styles, then the house's details.
     */
    protected UserLabelEntity(Parcel in) {
        decorationStage = in.readString();
        houseType = in.readString();
        // Pairs with writeStringList. A null list written there comes back as null here.
        decorationStyleList = in.createStringArrayList();
        district = in.readString();
        buildingName = in.readString();
        area = in.readString();
        decorateType = in.readString();
    }

    /**
     * Any change to this order must be mirrored in the parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(decorationStage);
        dest.writeString(houseType);
        dest.writeStringList(decorationStyleList);
        dest.writeString(district);
        dest.writeString(buildingName);
        dest.writeString(area);
        dest.writeString(decorateType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public UserLabelEntity() {
    }

    public String getDecorationStage() {
        return decorationStage;
    }

    public void setDecorationStage(String decorationStage) {
        this.decorationStage = decorationStage;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public List<String> getDecorationStyleList() {
        return decorationStyleList;
    }

    public void setDecorationStyleList(List<String> decorationStyleList) {
        this.decorationStyleList = decorationStyleList;
    }

    /** The house's district, estate name, floor area and decoration type, as the house info form sends them. */
    public String getDistrict() {
        return district;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getArea() {
        return area;
    }

    public String getDecorateType() {
        return decorateType;
    }

    public static final Creator<UserLabelEntity> CREATOR = new Creator<UserLabelEntity>() {
        @Override
        public UserLabelEntity createFromParcel(Parcel source) {
            return new UserLabelEntity(source);
        }

        @Override
        public UserLabelEntity[] newArray(int size) {
            return new UserLabelEntity[size];
        }
    };
}
