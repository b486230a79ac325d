package com.selsavex.zixun.model.bank;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Bound bank card as returned by the server; Gson fills the fields from the JSON keys in each
 * annotation, so renaming a field is safe but changing a key breaks parsing.
 */
public class BankCardBindEntity implements android.os.Parcelable {

    @SerializedName(value = "bank_id")
    private String mBankCardNumber;
    @SerializedName(value = "format_bank_id")
    private String mBankCardShowNumber;
    @SerializedName(value = "bank_name")
    private String mBankName;
    @SerializedName(value = "bank_logo")
    private String mBankLogo;

    public BankCardBindEntity() {
    }

    public String getBankLogo() {
        return mBankLogo;
    }

    public void setBankLogo(String pBankLogo) {
        mBankLogo = pBankLogo;
    }

    public String getBankCardShowNumber() {
        return mBankCardShowNumber;
    }

    public void setBankCardShowNumber(String pBankCardShowNumber) {
        mBankCardShowNumber = pBankCardShowNumber;
    }

    public String getBankCardNumber() {
        return mBankCardNumber;
    }

    public void setBankCardNumber(String pBankCardNumber) {
        mBankCardNumber = pBankCardNumber;
    }

    public String getBankName() {
        return mBankName;
    }

    public void setBankName(String pBankName) {
        mBankName = pBankName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Field order here must match the read order in the parcel constructor exactly; Parcel
        // stores values by position, not by name.
        dest.writeString(this.mBankCardNumber);
        dest.writeString(this.mBankCardShowNumber);
        dest.writeString(this.mBankName);
        dest.writeString(this.mBankLogo);
    }

    /**
     * Reads in the same order writeToParcel writes; a field added on one side only shifts every
     * later value.
     */
    protected BankCardBindEntity(android.os.Parcel in) {
        this.mBankCardNumber = in.readString();
        this.mBankCardShowNumber = in.readString();
        this.mBankName = in.readString();
        this.mBankLogo = in.readString();
    }

    /**
     * Android looks up this static field by name when it rebuilds the object from a Parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<BankCardBindEntity> CREATOR = new Parcelable.Creator<BankCardBindEntity>() {
        @Override
        public BankCardBindEntity createFromParcel(android.os.Parcel source) {
            return new BankCardBindEntity(source);
        }

        @Override
        public BankCardBindEntity[] newArray(int size) {
            return new BankCardBindEntity[size];
        }
    };
}
