package com.selsavex.zixun.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.model.BaseEntity;

/**
 * Balance as a double, serialized after the fields written by the base class.
 */
public class BalanceEntity extends BaseEntity {
    private double balance;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The base fields must be written first, because the parcel constructor reads them back in
     * that same order before the balance.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(this.balance);
    }

    public BalanceEntity() {
    }

    /**
     * Reads in the same order that writeToParcel writes.
     */
    protected BalanceEntity(Parcel in) {
        super(in);
        this.balance = in.readDouble();
    }

    public static final Parcelable.Creator<BalanceEntity> CREATOR = new Parcelable.Creator<BalanceEntity>() {
        @Override
        public BalanceEntity createFromParcel(Parcel source) {
            return new BalanceEntity(source);
        }

        @Override
        public BalanceEntity[] newArray(int size) {
            return new BalanceEntity[size];
        }
    };
}
