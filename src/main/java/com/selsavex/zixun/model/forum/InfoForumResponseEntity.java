package com.selsavex.zixun.model.forum;

import android.annotation.SuppressLint;

import com.google.gson.a.c_2;
import com.selsavex.zixun.model.BaseEntity;

/**
 * Wraps the profile under "my_circle_info"; the field is package-private and adds no parcel data.
 */
@SuppressLint("ParcelCreator")
public class InfoForumResponseEntity extends BaseEntity {

    /**
     * Null when the key is absent.
     */
    @c_2(a = "my_circle_info")
    InfoForumEntity myCircleInfo;

    public InfoForumEntity getMyCircleInfo() {
        return myCircleInfo;
    }

    public void setMyCircleInfo(InfoForumEntity myCircleInfo) {
        this.myCircleInfo = myCircleInfo;
    }

}
