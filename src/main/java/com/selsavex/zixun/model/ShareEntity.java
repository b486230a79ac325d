package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Share payload; the SerializedName keys match the server's snake_case JSON.
 */
public class ShareEntity implements Parcelable {
    @SerializedName(value = "share_title")
    private String shareTitle;
    @SerializedName(value = "share_desc")
    private String shareDesc;
    @SerializedName(value = "share_link")
    private String shareLink;
    @SerializedName(value = "share_img_url")
    private String shareImgUrl;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four strings are read back in this exact order in the Parcel constructor. Any field
        // added must go at the same position on both sides.
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareDesc);
        dest.writeString(this.shareLink);
        dest.writeString(this.shareImgUrl);
    }

    /**
     * Gson builds instances without this constructor. There is no public no-arg constructor, so
     * code outside the package or its subclasses creates instances only through Gson or CREATOR.
     */
    protected ShareEntity(Parcel in) {
        this.shareTitle = in.readString();
        this.shareDesc = in.readString();
        this.shareLink = in.readString();
        this.shareImgUrl = in.readString();
    }

    public static final Creator<ShareEntity> CREATOR = new Creator<ShareEntity>() {
        @Override
        public ShareEntity createFromParcel(Parcel source) {
            return new ShareEntity(source);
        }

        @Override
        public ShareEntity[] newArray(int size) {
            return new ShareEntity[size];
        }
    };

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }
}
