package com.selsavex.zixun.model.home.zx;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Banner entry whose four strings are parcelled in declaration order. Any of them may be null, and
 * Parcel keeps nulls for strings.
 */
public class BannerItem implements Parcelable {

    @SerializedName(value = "pos_id")
    public String posId;
    @SerializedName(value = "img")
    public String img;
    @SerializedName(value = "link")
    public String link;
    @SerializedName(value = "goods_id")
    public String goodsId;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor. Reordering either
        // side shifts every following string into the wrong field.
        dest.writeString(this.posId);
        dest.writeString(this.img);
        dest.writeString(this.link);
        dest.writeString(this.goodsId);
    }

    public BannerItem() {
    }

    protected BannerItem(Parcel in) {
        this.posId = in.readString();
        this.img = in.readString();
        this.link = in.readString();
        this.goodsId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BannerItem> CREATOR = new Creator<BannerItem>() {
        @Override
        public BannerItem createFromParcel(Parcel source) {
            return new BannerItem(source);
        }

        @Override
        public BannerItem[] newArray(int size) {
            return new BannerItem[size];
        }
    };
}
