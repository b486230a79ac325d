package com.selsavex.zixun.model.bank;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * Server reply wrapper for a bank search; the getter and setter names differ from the "result"
 * JSON key the field maps to.
 */
public class BankSearchSvrEntity extends BaseEntity {

    @SerializedName(value = "result")
    private BankSearchEntity mBankSearchEntity;

    public BankSearchEntity getBankSearchEntity() {
        return mBankSearchEntity;
    }

    public void setBankSearchEntity(BankSearchEntity pBankSearchEntity) {
        mBankSearchEntity = pBankSearchEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Parent data is written first and read first by super(in); swapping these two steps
        // scrambles the parcel.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.mBankSearchEntity, flags);
    }

    public BankSearchSvrEntity() {
    }

    protected BankSearchSvrEntity(android.os.Parcel in) {
        super(in);
        // Reads the nested entity back with its own class loader; if null was written, the field
        // comes back null.
        this.mBankSearchEntity = in.readParcelable(BankSearchEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<BankSearchSvrEntity> CREATOR = new Parcelable.Creator<BankSearchSvrEntity>() {
        @Override
        public BankSearchSvrEntity createFromParcel(android.os.Parcel source) {
            return new BankSearchSvrEntity(source);
        }

        @Override
        public BankSearchSvrEntity[] newArray(int size) {
            return new BankSearchSvrEntity[size];
        }
    };
}
