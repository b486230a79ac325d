/*
 * Holds the id and title common to post rows, read from the JSON keys id and title, and parcels
 * them as two strings in that order.
 */
package com.selsavex.zixun.model.post.base;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Fields every post row shares.
 */
public class BasePostBean implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    public BasePostBean() {
    }

    /**
     * Protected so subclasses can chain to it; a subclass must read its own fields only after this
     * constructor has consumed id and title.
     */
    protected BasePostBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
    }


    /**
     * Rebuilds a plain BasePostBean; a subclass needs its own CREATOR, or it comes back as this
     * base type.
     */
    public static final Creator<BasePostBean> CREATOR = new Creator<BasePostBean>() {
        @Override
        public BasePostBean createFromParcel(Parcel source) {
            return new BasePostBean(source);
        }

        @Override
        public BasePostBean[] newArray(int size) {
            return new BasePostBean[size];
        }
    };
}
