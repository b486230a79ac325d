/*
 * Holds the two addresses of one report photo, the one shown and the original, parsed by Gson and
 * passed between components as a Parcelable. The Parcel constructor reads photoUrl and then
 * originalPhotoUrl, the order writeToParcel writes them, and CREATOR calls that constructor.
 */
package com.selsavex.zixun.model.usercenter;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A photo of a supervision report: the shown picture and its original.
 */
public class Photo implements Parcelable {

    @SerializedName("photo_url")
    private String photoUrl;

    @SerializedName("original_photo_url")
    private String originalPhotoUrl;

    public Photo() {
    }

    /**
     * Swapping these two reads would silently exchange the two addresses, since both are strings.
     */
    protected Photo(Parcel in) {
        this.photoUrl = in.readString();
        this.originalPhotoUrl = in.readString();
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getOriginalPhotoUrl() {
        return originalPhotoUrl;
    }

    public void setOriginalPhotoUrl(String originalPhotoUrl) {
        this.originalPhotoUrl = originalPhotoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.photoUrl);
        dest.writeString(this.originalPhotoUrl);
    }


    /**
     * newArray fills nothing; each slot stays null.
     */
    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel source) {
            return new Photo(source);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
