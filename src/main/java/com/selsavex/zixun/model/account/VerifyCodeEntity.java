/*
 * Holds a verification-code reply and defines CaptchaResult, the captcha type that the login and
 * merge replies also embed. The outer reply parcels BaseEntity's fields, then the captcha as a
 * nested Parcelable, then the merge status. CaptchaResult parcels its id and then its image
 * string. Both types need their read and write orders kept in step.
 */
package com.selsavex.zixun.model.account;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * Reply of a verification-code request; when the server wants a picture captcha first it sends one in captcha_result.
 */
public class VerifyCodeEntity extends BaseEntity {

    @SerializedName("captcha_result")
    private CaptchaResult captchaResult;

    /**
     * Merge status sent with the code reply. It is 0 when the key is absent.
     */
    @SerializedName("merge_status")
    private int mergeStatus;

    public VerifyCodeEntity() {
    }

    /**
     * Loads CaptchaResult with its own class loader so that readParcelable can find its CREATOR. A
     * captcha written as null comes back as null, which is the case where no picture captcha was
     * sent.
     */
    protected VerifyCodeEntity(Parcel in) {
        super(in);
        this.captchaResult = in.readParcelable(CaptchaResult.class.getClassLoader());
        this.mergeStatus = in.readInt();
    }

    public CaptchaResult getCaptchaResult() {
        return captchaResult;
    }

    public void setCaptchaResult(CaptchaResult captchaResult) {
        this.captchaResult = captchaResult;
    }

    public int getMergeStatus() {
        return mergeStatus;
    }

    public void setMergeStatus(int mergeStatus) {
        this.mergeStatus = mergeStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Same order as the Parcel constructor: the captcha first, then the merge status.
        dest.writeParcelable(this.captchaResult, flags);
        dest.writeInt(this.mergeStatus);
    }


    /**
     * A picture captcha: its id and the image as Base64.
     */
    public static class CaptchaResult implements Parcelable {

        @SerializedName("captcha_id")
        private String captchaId;

        @SerializedName("captcha")
        private String captcha;

        public CaptchaResult() {
        }

        /**
         * Reads the id first and the image second, matching writeToParcel. Both are strings, so
         * swapping them would not fail but would mix up the two values.
         */
        protected CaptchaResult(Parcel in) {
            this.captchaId = in.readString();
            this.captcha = in.readString();
        }

        public String getCaptchaId() {
            return captchaId;
        }

        public void setCaptchaId(String captchaId) {
            this.captchaId = captchaId;
        }

        public String getCaptcha() {
            return captcha;
        }

        public void setCaptcha(String captcha) {
            this.captcha = captcha;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.captchaId);
            dest.writeString(this.captcha);
        }

        /**
         * Used by readParcelable in this reply, in LoginEntity and in MergeAccountEntity to
         * rebuild the captcha.
         */
        public static final Creator<CaptchaResult> CREATOR = new Creator<CaptchaResult>() {
            @Override
            public CaptchaResult createFromParcel(Parcel source) {
                return new CaptchaResult(source);
            }

            @Override
            public CaptchaResult[] newArray(int size) {
                return new CaptchaResult[size];
            }
        };
    }

    /**
     * Rebuilds the outer reply. CaptchaResult has its own CREATOR above.
     */
    public static final Creator<VerifyCodeEntity> CREATOR = new Creator<VerifyCodeEntity>() {
        @Override
        public VerifyCodeEntity createFromParcel(Parcel source) {
            return new VerifyCodeEntity(source);
        }

        @Override
        public VerifyCodeEntity[] newArray(int size) {
            return new VerifyCodeEntity[size];
        }
    };
}
