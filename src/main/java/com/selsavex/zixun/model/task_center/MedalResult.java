package com.selsavex.zixun.model.task_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.model.BaseEntity;

/**
 * A BaseEntity wrapping a MedalEntity. The field is public and also has accessors, so it can be
 * changed without going through the setter.
 */
public class MedalResult extends BaseEntity  {

    public MedalEntity result;

    public MedalEntity getResult() {
        return result;
    }

    public void setResult(MedalEntity result) {
        this.result = result;
    }

    /**
     * Writes the parent fields, then the nested MedalEntity with its class name, which the
     * constructor reads back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public MedalResult() {
    }

    /**
     * Reads the parent fields, then the MedalEntity using its own class loader.
     */
    protected MedalResult(Parcel in) {
        super(in);
        this.result = in.readParcelable(MedalEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MedalResult> CREATOR = new Parcelable.Creator<MedalResult>() {
        @Override
        public MedalResult createFromParcel(Parcel source) {
            return new MedalResult(source);
        }

        @Override
        public MedalResult[] newArray(int size) {
            return new MedalResult[size];
        }
    };
}
