package com.selsavex.zixun.model.bank;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Result of a bank lookup; only the bank name is carried.
 */
public class BankSearchEntity implements Parcelable {

    @SerializedName(value = "bank_name")
    private String mBankName;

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
        // Single field, so the write and read order is trivial, but any added field must be
        // written and read in the same order.
        dest.writeString(this.mBankName);
    }

    public BankSearchEntity() {
    }

    protected BankSearchEntity(android.os.Parcel in) {
        this.mBankName = in.readString();
    }

    public static final Parcelable.Creator<BankSearchEntity> CREATOR = new Parcelable.Creator<BankSearchEntity>() {
        @Override
        public BankSearchEntity createFromParcel(android.os.Parcel source) {
            return new BankSearchEntity(source);
        }

        @Override
        public BankSearchEntity[] newArray(int size) {
            return new BankSearchEntity[size];
        }
    };
}
