package com.selsavex.zixun.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * User labels covering stage, house type and styles. Parcel order is stage, house type, then the
 * style list.
 */
public class UserLabelEntity implements Parcelable {
    @SerializedName("decoration_stage")
    private String decorationStage;
    @SerializedName("house_type")
    private String houseType;
    @SerializedName("decoration_style_list")
    private List<String> decorationStyleList;

    /**
     * Must read in the same order that writeToParcel writes: stage, then house type, then the
     * styles.
     */
    protected UserLabelEntity(Parcel in) {
        decorationStage = in.readString();
        houseType = in.readString();
        // Pairs with writeStringList. A null list written there comes back as null here.
        decorationStyleList = in.createStringArrayList();
    }

    /**
     * Any change to this order must be mirrored in the parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(decorationStage);
        dest.writeString(houseType);
        dest.writeStringList(decorationStyleList);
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
