/*
 * Common reply envelope read by Gson, which fills the three fields from the msg, status_code and
 * status keys and leaves absent ones at their Java defaults. It can also travel in a Parcel,
 * written and read in one fixed field order.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope every server reply shares: message, status code and status. Subclasses add their own
 * payload and parcel it after these fields (super.writeToParcel first, super(in) first).
 */
public class BaseEntity implements Parcelable {

    @SerializedName("msg")
    private String message;

    @SerializedName("status_code")
    private int statusCode;

    @SerializedName("status")
    private String status;

    public BaseEntity() {
    }

    /**
     * Must read in the order writeToParcel writes: message, status code, status.
     */
    protected BaseEntity(Parcel in) {
        this.message = in.readString();
        this.statusCode = in.readInt();
        this.status = in.readString();
    }

    /**
     * A 200 status code or the status "success" marks a successful reply.
     */
    public boolean isSuccess() {
        // Either signal alone is enough: code 0 with status "success" is a success, and so is code
        // 200 with status "fail"; a null status with code 0 is not.
        return 200 == statusCode || TextUtils.equals(status, "success");
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        dest.writeInt(this.statusCode);
        dest.writeString(this.status);
    }

    /**
     * Builds a plain BaseEntity; a subclass needs its own CREATOR to come back as itself.
     */
    public static final Creator<BaseEntity> CREATOR = new Creator<BaseEntity>() {
        @Override
        public BaseEntity createFromParcel(Parcel source) {
            return new BaseEntity(source);
        }

        @Override
        public BaseEntity[] newArray(int size) {
            return new BaseEntity[size];
        }
    };
}
