package com.selsavex.zixun.model.home.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wraps the "video_List" array of a home video response. The JSON key is case sensitive, so the
 * capital L must match the server.
 */
public class HomeVideoListEntity implements Parcelable {

    @SerializedName(value = "video_List")
    private List<HomeVideoEntity> videoList;

    public List<HomeVideoEntity> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<HomeVideoEntity> videoList) {
        this.videoList = videoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is read back with HomeVideoEntity.CREATOR, so every element must be exactly a
        // HomeVideoEntity. A null list is written as a null marker and read back as null.
        dest.writeTypedList(this.videoList);
    }

    public HomeVideoListEntity() {
    }

    protected HomeVideoListEntity(Parcel in) {
        this.videoList = in.createTypedArrayList(HomeVideoEntity.CREATOR);
    }

    public static final Parcelable.Creator<HomeVideoListEntity> CREATOR = new Parcelable.Creator<HomeVideoListEntity>() {
        @Override
        public HomeVideoListEntity createFromParcel(Parcel source) {
            return new HomeVideoListEntity(source);
        }

        @Override
        public HomeVideoListEntity[] newArray(int size) {
            return new HomeVideoListEntity[size];
        }
    };
}
