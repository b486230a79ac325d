/*
 * Holds the id, nickname and photo address of one user, filled by Gson from user_id, nick_name and
 * photo_url. The object travels as a Parcelable of three strings, written and read in the same
 * order: userId, nickName, photoUrl.
 */
package com.selsavex.zixun.model.live.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A user found by id for the live room's chat: the name and picture shown beside a message.
 */
public class UserSearchInfoBean implements Parcelable {
    @SerializedName("user_id")
    private String userId;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("photo_url")
    private String photoUrl;

    public UserSearchInfoBean() {
    }

    /**
     * Reads the three strings in writeToParcel's order; a null written for any of them comes back
     * as null.
     */
    protected UserSearchInfoBean(Parcel in) {
        userId = in.readString();
        nickName = in.readString();
        photoUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(nickName);
        dest.writeString(photoUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform finds this field by name to recreate instances and arrays.
     */
    public static final Creator<UserSearchInfoBean> CREATOR = new Creator<UserSearchInfoBean>() {
        @Override
        public UserSearchInfoBean createFromParcel(Parcel source) {
            return new UserSearchInfoBean(source);
        }

        @Override
        public UserSearchInfoBean[] newArray(int size) {
            return new UserSearchInfoBean[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
