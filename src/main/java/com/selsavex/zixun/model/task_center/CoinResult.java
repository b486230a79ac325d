package com.selsavex.zixun.model.task_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.model.BaseEntity;

/**
 * A BaseEntity response carrying a single CoinEntity under the unannotated field "result".
 */
public class CoinResult extends BaseEntity {

    private CoinEntity result;

    public CoinEntity getResult() {
        return result;
    }

    public void setResult(CoinEntity result) {
        this.result = result;
    }

    /**
     * writeParcelable records the class name of the CoinEntity, and a null result is written too.
     * The reader needs a class loader that can find CoinEntity.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public CoinResult() {
    }

    /**
     * Reads the parent fields first, then the nested entity using CoinEntity's class loader, the
     * same order writeToParcel uses.
     */
    protected CoinResult(Parcel in) {
        super(in);
        this.result = in.readParcelable(CoinEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CoinResult> CREATOR = new Parcelable.Creator<CoinResult>() {
        @Override
        public CoinResult createFromParcel(Parcel source) {
            return new CoinResult(source);
        }

        @Override
        public CoinResult[] newArray(int size) {
            return new CoinResult[size];
        }
    };
}
