package com.selsavex.zixun.model.wenda;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * Response wrapper that adds the asking summary to the base entity fields.
 */
public class AskInfoEntity extends BaseEntity {
    @SerializedName("my_ask_info")
    private AskInfoBean info;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, matching the super(in) call that runs before info is read.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.info, flags);
    }

    public AskInfoEntity() {
    }

    protected AskInfoEntity(Parcel in) {
        super(in);
        // Uses AskInfoBean's class loader so the nested Parcelable can be found when unparcelled;
        // a null info written by writeParcelable reads back as null.
        this.info = in.readParcelable(AskInfoBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<AskInfoEntity> CREATOR = new Parcelable.Creator<AskInfoEntity>() {
        @Override
        public AskInfoEntity createFromParcel(Parcel source) {
            return new AskInfoEntity(source);
        }

        @Override
        public AskInfoEntity[] newArray(int size) {
            return new AskInfoEntity[size];
        }
    };

    public AskInfoBean getInfo() {
        return info;
    }

    public void setInfo(AskInfoBean info) {
        this.info = info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
