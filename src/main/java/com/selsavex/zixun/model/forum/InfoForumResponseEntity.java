package com.selsavex.zixun.model.forum;

import android.annotation.SuppressLint;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * Wraps the profile under "my_circle_info"; the field is package-private and adds no parcel data.
 */
@SuppressLint("ParcelCreator")
public class InfoForumResponseEntity extends BaseEntity {

    /**
     * Null when the key is absent.
     */
    @SerializedName("my_circle_info")
    InfoForumEntity myCircleInfo;

    public InfoForumEntity getMyCircleInfo() {
        return myCircleInfo;
    }

    public void setMyCircleInfo(InfoForumEntity myCircleInfo) {
        this.myCircleInfo = myCircleInfo;
    }

}
