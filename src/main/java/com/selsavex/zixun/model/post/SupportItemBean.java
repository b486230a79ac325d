/*
 * Holds one supporting user's id, name and photo address as parsed from JSON keys, and carries
 * them between Android components through a Parcel, writing and reading the three strings in one
 * fixed order.
 */
package com.selsavex.zixun.model.post;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A user who supported a post.
 */
public class SupportItemBean implements Parcelable {

    @SerializedName("user_id")
    private String userId;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("photo_url")
    private String photoUrl;

    public SupportItemBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (id, name, photo); changing one
     * side without the other shifts every value into the wrong field. A null written comes back as
     * null.
     */
    protected SupportItemBean(Parcel in) {
        this.userId = in.readString();
        this.userName = in.readString();
        this.photoUrl = in.readString();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.photoUrl);
    }


    /**
     * The platform finds this public static field by name to rebuild instances; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<SupportItemBean> CREATOR = new Creator<SupportItemBean>() {
        @Override
        public SupportItemBean createFromParcel(Parcel source) {
            return new SupportItemBean(source);
        }

        @Override
        public SupportItemBean[] newArray(int size) {
            return new SupportItemBean[size];
        }
    };
}
