package com.selsavex.zixun.model.home.meitu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wraps the picture_list JSON array so the whole page can travel in a Parcel.
 */
public class HomePictureListEntity implements Parcelable {


    @SerializedName(value = "picture_list")
    private List<HomePictureEntity> pictureList;

    public List<HomePictureEntity> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<HomePictureEntity> pictureList) {
        this.pictureList = pictureList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a null marker and restored as null, so callers still need to
        // check for null.
        dest.writeTypedList(this.pictureList);
    }

    public HomePictureListEntity() {
    }

    protected HomePictureListEntity(Parcel in) {
        // Each element is rebuilt through HomePictureEntity's own Parcel constructor, so that
        // class's field order governs this stream as well.
        this.pictureList = in.createTypedArrayList(HomePictureEntity.CREATOR);
    }

    public static final Creator<HomePictureListEntity> CREATOR = new Creator<HomePictureListEntity>() {
        @Override
        public HomePictureListEntity createFromParcel(Parcel source) {
            return new HomePictureListEntity(source);
        }

        @Override
        public HomePictureListEntity[] newArray(int size) {
            return new HomePictureListEntity[size];
        }
    };
}
