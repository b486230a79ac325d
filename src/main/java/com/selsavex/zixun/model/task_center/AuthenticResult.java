/*
 * Holds the user's identity verification record: a status code, a refusal reason and the identity
 * name, number and two card-image addresses, on top of the BaseEntity fields. Gson fills it from
 * JSON; in a Parcel the BaseEntity part comes first, then the int status, then five strings, and
 * the constructor reads them back in that order.
 */
package com.selsavex.zixun.model.task_center;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * The user's identity verification and its state.
 */
public class AuthenticResult extends BaseEntity {

    /**
     * Primitive int, so a missing verify_status parses as 0; this class does not interpret the
     * code values.
     */
    @SerializedName("verify_status")
    private int verifyStatus;

    @SerializedName("refuse_reason")
    private String refuseReason;

    @SerializedName("id_name")
    private String idName;

    @SerializedName("id_number")
    private String idNumber;

    @SerializedName("id_img_front")
    private String idImgFront;

    @SerializedName("id_img_back")
    private String idImgBack;

    public AuthenticResult() {
    }

    /**
     * super(in) runs first so the superclass consumes its own part; readInt for the status must
     * then come before the strings, mirroring writeToParcel.
     */
    protected AuthenticResult(Parcel in) {
        super(in);
        this.verifyStatus = in.readInt();
        this.refuseReason = in.readString();
        this.idName = in.readString();
        this.idNumber = in.readString();
        this.idImgFront = in.readString();
        this.idImgBack = in.readString();
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public String getIdName() {
        return idName;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIdImgFront() {
        return idImgFront;
    }

    public void setIdImgFront(String idImgFront) {
        this.idImgFront = idImgFront;
    }

    public String getIdImgBack() {
        return idImgBack;
    }

    public void setIdImgBack(String idImgBack) {
        this.idImgBack = idImgBack;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written as an int right after the superclass part; changing its type or position here
        // needs the same change in the constructor.
        dest.writeInt(this.verifyStatus);
        dest.writeString(this.refuseReason);
        dest.writeString(this.idName);
        dest.writeString(this.idNumber);
        dest.writeString(this.idImgFront);
        dest.writeString(this.idImgBack);
    }


    /**
     * Returns AuthenticResult instances, not BaseEntity, when unparcelled.
     */
    public static final Creator<AuthenticResult> CREATOR = new Creator<AuthenticResult>() {
        @Override
        public AuthenticResult createFromParcel(Parcel source) {
            return new AuthenticResult(source);
        }

        @Override
        public AuthenticResult[] newArray(int size) {
            return new AuthenticResult[size];
        }
    };
}
