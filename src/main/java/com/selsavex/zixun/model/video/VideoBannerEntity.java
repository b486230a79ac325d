/*
 * Holds one banner row, an image address, a title and an address, filled by Gson from the
 * annotated keys and moved between components as a Parcelable. The Parcel constructor and
 * writeToParcel use the same three-string order, and CREATOR rebuilds a row through the
 * constructor.
 */
package com.selsavex.zixun.model.video;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A row of the list it is parsed into.
 */
public class VideoBannerEntity implements Parcelable {

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("title")
    private String title;

    @SerializedName("address")
    private String address;

    public VideoBannerEntity() {
    }

    /**
     * All three reads are strings, so reordering one here but not in writeToParcel shifts values
     * without any error; the title, for example, would turn up as the image address.
     */
    protected VideoBannerEntity(Parcel in) {
        this.imageUrl = in.readString();
        this.title = in.readString();
        this.address = in.readString();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageUrl);
        dest.writeString(this.title);
        dest.writeString(this.address);
    }


    public static final Creator<VideoBannerEntity> CREATOR = new Creator<VideoBannerEntity>() {
        @Override
        public VideoBannerEntity createFromParcel(Parcel source) {
            return new VideoBannerEntity(source);
        }

        @Override
        public VideoBannerEntity[] newArray(int size) {
            return new VideoBannerEntity[size];
        }
    };
}
