/*
 * Adds one string, the mobile number from the JSON key mobile, to BaseEntity's fields and keeps
 * the reply Parcelable. The base fields are written and read first.
 */
package com.selsavex.zixun.model.account;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * Reply of a code or password check.
 */
public class CheckCodePassWordCEntity extends BaseEntity {

    @SerializedName("mobile")
    private String mobile;

    public CheckCodePassWordCEntity() {
    }

    /**
     * Reads BaseEntity's fields and then mobile, as writeToParcel writes them. A null mobile
     * survives the round trip as null.
     */
    protected CheckCodePassWordCEntity(Parcel in) {
        super(in);
        this.mobile = in.readString();
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.mobile);
    }


    /**
     * Android uses this to rebuild the reply from a Parcel.
     */
    public static final Creator<CheckCodePassWordCEntity> CREATOR = new Creator<CheckCodePassWordCEntity>() {
        @Override
        public CheckCodePassWordCEntity createFromParcel(Parcel source) {
            return new CheckCodePassWordCEntity(source);
        }

        @Override
        public CheckCodePassWordCEntity[] newArray(int size) {
            return new CheckCodePassWordCEntity[size];
        }
    };
}
