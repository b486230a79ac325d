package com.selsavex.zixun.model.bank;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * Server reply wrapper for a card bind request; the card itself sits under the "result" key.
 */
public class BankCardBindSvrEntity extends BaseEntity {

    @SerializedName(value = "result")
    private BankCardBindEntity mResult;

    public BankCardBindEntity getResult() {
        return mResult;
    }

    public void setResult(BankCardBindEntity pResult) {
        mResult = pResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // The base class fields go first, so the constructor must call super(in) before reading
        // mResult.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.mResult, flags);
    }

    public BankCardBindSvrEntity() {
    }

    protected BankCardBindSvrEntity(android.os.Parcel in) {
        super(in);
        // Uses this class's loader so the nested parcelable resolves; a null mResult is written
        // and read back as null.
        this.mResult = in.readParcelable(BankCardBindEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<BankCardBindSvrEntity> CREATOR = new Parcelable.Creator<BankCardBindSvrEntity>() {
        @Override
        public BankCardBindSvrEntity createFromParcel(android.os.Parcel source) {
            return new BankCardBindSvrEntity(source);
        }

        @Override
        public BankCardBindSvrEntity[] newArray(int size) {
            return new BankCardBindSvrEntity[size];
        }
    };
}
