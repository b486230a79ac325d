package com.selsavex.zixun.model.home.meitu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wraps the guide_image_list JSON array for parceling.
 */
public class MeituGuideListEntity implements Parcelable {

    @SerializedName(value = "guide_image_list")
    private List<MeituGuideEntity> guideImageList;

    public List<MeituGuideEntity> getGuideImageList() {
        return guideImageList;
    }

    public void setGuideImageList(List<MeituGuideEntity> guideImageList) {
        this.guideImageList = guideImageList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list survives the round trip as null, not as an empty list.
        dest.writeTypedList(this.guideImageList);
    }

    public MeituGuideListEntity() {
    }

    protected MeituGuideListEntity(Parcel in) {
        // Element decoding depends on MeituGuideEntity's field order, which starts with fontColor.
        this.guideImageList = in.createTypedArrayList(MeituGuideEntity.CREATOR);
    }

    public static final Creator<MeituGuideListEntity> CREATOR = new Creator<MeituGuideListEntity>() {
        @Override
        public MeituGuideListEntity createFromParcel(Parcel source) {
            return new MeituGuideListEntity(source);
        }

        @Override
        public MeituGuideListEntity[] newArray(int size) {
            return new MeituGuideListEntity[size];
        }
    };
}
