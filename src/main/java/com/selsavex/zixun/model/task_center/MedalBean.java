package com.selsavex.zixun.model.task_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One medal entry. The dates are kept as raw strings and are not parsed here. status has no
 * annotation and binds to the JSON key "status".
 */
public class MedalBean implements Parcelable {

    @SerializedName("honor_name")
    private String honorName;
    @SerializedName("honor_icon")
    private String honorIcon;
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("expiration_date")
    private String expirationDate;
    private int status;
    @SerializedName("honor_tips")
    private String honorTips;

    public String getHonorName() {
        return honorName;
    }

    public void setHonorName(String honorName) {
        this.honorName = honorName;
    }

    public String getHonorIcon() {
        return honorIcon;
    }

    public void setHonorIcon(String honorIcon) {
        this.honorIcon = honorIcon;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getHonorTips() {
        return honorTips;
    }

    public void setHonorTips(String honorTips) {
        this.honorTips = honorTips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MedalBean() {
    }

    /**
     * Writes five strings with status as the only int, in fifth place. The constructor must read
     * that same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.honorName);
        dest.writeString(this.honorIcon);
        dest.writeString(this.startDate);
        dest.writeString(this.expirationDate);
        dest.writeInt(this.status);
        dest.writeString(this.honorTips);
    }

    /**
     * The order mirrors writeToParcel: name, icon, start, expiry, status, tips.
     */
    protected MedalBean(Parcel in) {
        this.honorName = in.readString();
        this.honorIcon = in.readString();
        this.startDate = in.readString();
        this.expirationDate = in.readString();
        this.status = in.readInt();
        this.honorTips = in.readString();
    }

    public static final Creator<MedalBean> CREATOR = new Creator<MedalBean>() {
        @Override
        public MedalBean createFromParcel(Parcel source) {
            return new MedalBean(source);
        }

        @Override
        public MedalBean[] newArray(int size) {
            return new MedalBean[size];
        }
    };
}
