package com.selsavex.zxpt.user.model.json.file;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;
import com.selsavex.zxpt.user.ui.adapter.image.Selectable;

import java.io.Serializable;

/**
 * Photo entry that can come from JSON, a Serializable extra or a Parcel; the URL may sit in either
 * url or photo_url.
 */
public class PhotoModel implements Clearable, Selectable, Serializable, Parcelable {

    @SerializedName("url")
    private String mUrl;

    private String photo_url;

    @SerializedName("share_flag")
    private int mShareFlag;

    @SerializedName("name")
    private String name;
    @SerializedName("org_url")
    private String orgUrl;
    private boolean mIsSelected;

    @Override
    public void clear() {

    }


    @Override
    public String getId() {
        // Selection identity uses mUrl only, even when photo_url is the one that getUrl returns.
        return mUrl;
    }

    public String getName() {
        return name;
    }

    public String getOrgUrl() {
        return orgUrl;
    }


    public String getPhoto_url() {
        return photo_url;
    }

    public int getShareFlag() {
        return mShareFlag;
    }


    /**
     * photo_url wins when non-empty; otherwise falls back to the JSON "url" value.
     */
    public String getUrl() {
        if (!TextUtils.isEmpty(photo_url)) {
            return photo_url;
        }
        return mUrl;
    }


    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    /**
     * A share_flag of 0 means true here; every other value, and a missing key, which defaults to
     * 0, follows from that.
     */
    public boolean isShareFlag() {
        return mShareFlag == 0;

    }


    public void setName(String name) {
        this.name = name;
    }


    public void setOrgUrl(String orgUrl) {
        this.orgUrl = orgUrl;
    }


    public void setPhoto_url(String photoUrl) {
        photo_url = photoUrl;
    }

    @Override
    public void setSelect(boolean isSelect) {
        mIsSelected = isSelect;
    }


    /**
     * Same effect as setSelect.
     */
    public void setSelected(boolean isSelected) {
        mIsSelected = isSelected;
    }


    public void setUrl(String url) {
        mUrl = url;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.mIsSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.mUrl);
        dest.writeString(this.photo_url);
        dest.writeInt(this.mShareFlag);
        dest.writeString(this.name);
        dest.writeString(this.orgUrl);
    }


    public PhotoModel() {
    }

    /**
     * Reads back in the order writeToParcel wrote.
     */
    public PhotoModel(Parcel in) {
        this.mIsSelected = in.readByte() != 0;
        this.mUrl = in.readString();
        this.photo_url = in.readString();
        this.mShareFlag = in.readInt();
        this.name = in.readString();
        this.orgUrl = in.readString();
    }

    public static final Creator<PhotoModel> CREATOR = new Creator<PhotoModel>() {
        @Override
        public PhotoModel createFromParcel(Parcel source) {
            return new PhotoModel(source);
        }

        @Override
        public PhotoModel[] newArray(int size) {
            return new PhotoModel[size];
        }
    };
}
