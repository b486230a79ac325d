package com.selsavex.zixun.model.task_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Model for one day of sign-in data, read from JSON by Gson and passed between components as a
 * Parcelable.
 */
public class SignInBean implements Parcelable {

    private String date;

    /**
     * The JSON key differs from the field name, so renaming the field is harmless but changing the
     * annotation value breaks parsing.
     */
    @SerializedName("is_current_day")
    private int isCurrentDay;


    private int status;


    @SerializedName("coin_value")
    private int coinValue;


    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getIsCurrentDay() {
        return isCurrentDay;
    }

    public void setIsCurrentDay(int isCurrentDay) {
        this.isCurrentDay = isCurrentDay;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCoinValue() {
        return coinValue;
    }

    public void setCoinValue(int coinValue) {
        this.coinValue = coinValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeInt(this.isCurrentDay);
        dest.writeInt(this.status);
        dest.writeInt(this.coinValue);
    }

    public SignInBean() {
    }

    /**
     * Reads back in exactly the order writeToParcel wrote: date, isCurrentDay, status, coinValue.
     */
    protected SignInBean(Parcel in) {
        this.date = in.readString();
        this.isCurrentDay = in.readInt();
        this.status = in.readInt();
        this.coinValue = in.readInt();
    }

    public static final Parcelable.Creator<SignInBean> CREATOR = new Parcelable.Creator<SignInBean>() {
        @Override
        public SignInBean createFromParcel(Parcel source) {
            return new SignInBean(source);
        }

        @Override
        public SignInBean[] newArray(int size) {
            return new SignInBean[size];
        }
    };
}
