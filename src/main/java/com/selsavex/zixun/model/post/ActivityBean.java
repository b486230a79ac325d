/*
 * Holds an activity banner's picture address and the page to open, as parsed by Gson. It is
 * Parcelable, with the two strings written and read in the same order.
 */
package com.selsavex.zixun.model.post;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A row of the list it is parsed into.
 */
public class ActivityBean implements Parcelable {

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * Kept as raw text from target_page; this class does not check or resolve it.
     */
    @SerializedName("target_page")
    private String targetPage;

    public ActivityBean() {
    }

    protected ActivityBean(Parcel in) {
        // imageUrl is read first because writeToParcel writes it first; a string written as null
        // comes back null.
        this.imageUrl = in.readString();
        this.targetPage = in.readString();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTargetPage() {
        return targetPage;
    }

    public void setTargetPage(String targetPage) {
        this.targetPage = targetPage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageUrl);
        dest.writeString(this.targetPage);
    }


    public static final Creator<ActivityBean> CREATOR = new Creator<ActivityBean>() {
        @Override
        public ActivityBean createFromParcel(Parcel source) {
            return new ActivityBean(source);
        }

        @Override
        public ActivityBean[] newArray(int size) {
            return new ActivityBean[size];
        }
    };
}
