/*
 * Carries a merge reply with six fields: an optional picture captcha, an int merge status, an
 * image, a message, a url and a list of candidate accounts. Gson fills it from JSON and it travels
 * as a Parcelable. The status tells which of the other fields apply. In the parcel, BaseEntity's
 * fields come first and the six own fields follow in one fixed order.
 */
package com.selsavex.zixun.model.account;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;

/**
 * Reply of an account-merge request; mergeStatus 1 means the accounts were merged.
 */
public class MergeAccountEntity extends BaseEntity {

    @SerializedName("captcha_result")
    private VerifyCodeEntity.CaptchaResult captchaResult;

    /**
     * Defaults to 0 when the JSON has no merge_status, which matches neither 1 nor 3.
     */
    @SerializedName("merge_status")
    private int mergeStatus;

    @SerializedName("img")
    private String img;

    @SerializedName("drainage_msg")
    private String drainageMsg;

    @SerializedName("url")
    private String url;

    /** With merge status 3: the accounts the phone number could be bound to. */
    @SerializedName("accounts")
    private java.util.List<AccountEntity> accounts;

    public MergeAccountEntity() {
    }

    /**
     * Reads in writeToParcel's order: captcha, status, img, drainage message, url, accounts. The
     * accounts list is rebuilt with AccountEntity.CREATOR and is null if a null list was written.
     */
    protected MergeAccountEntity(Parcel in) {
        super(in);
        this.captchaResult = in.readParcelable(VerifyCodeEntity.CaptchaResult.class.getClassLoader());
        this.mergeStatus = in.readInt();
        this.img = in.readString();
        this.drainageMsg = in.readString();
        this.url = in.readString();
        this.accounts = in.createTypedArrayList(AccountEntity.CREATOR);
    }

    /**
     * Null when the reply had no accounts key. There is no setter here, so the list is set only by
     * parsing or by the Parcel constructor.
     */
    public java.util.List<AccountEntity> getAccounts() {
        return accounts;
    }

    public VerifyCodeEntity.CaptchaResult getCaptchaResult() {
        return captchaResult;
    }

    public void setCaptchaResult(VerifyCodeEntity.CaptchaResult captchaResult) {
        this.captchaResult = captchaResult;
    }

    public int getMergeStatus() {
        return mergeStatus;
    }

    public void setMergeStatus(int mergeStatus) {
        this.mergeStatus = mergeStatus;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDrainageMsg() {
        return drainageMsg;
    }

    public void setDrainageMsg(String drainageMsg) {
        this.drainageMsg = drainageMsg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first so that the Parcel constructor's super(in) reads them back
        // before the own fields.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.captchaResult, flags);
        dest.writeInt(this.mergeStatus);
        dest.writeString(this.img);
        dest.writeString(this.drainageMsg);
        dest.writeString(this.url);
        dest.writeTypedList(this.accounts);
    }


    public static final Creator<MergeAccountEntity> CREATOR = new Creator<MergeAccountEntity>() {
        @Override
        public MergeAccountEntity createFromParcel(Parcel source) {
            return new MergeAccountEntity(source);
        }

        @Override
        public MergeAccountEntity[] newArray(int size) {
            return new MergeAccountEntity[size];
        }
    };
}
