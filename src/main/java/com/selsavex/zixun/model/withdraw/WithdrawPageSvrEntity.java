/*
 * Wraps the cash-center page reply, with Gson placing the JSON result object into detailEntity
 * beside what BaseEntity maps. When the reply is parceled, the BaseEntity part goes first and
 * detailEntity follows as a nested Parcelable, and the constructor reads them back in the same
 * order.
 */
package com.selsavex.zixun.model.withdraw;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * Reply of the cash-center page request.
 */
public class WithdrawPageSvrEntity extends BaseEntity {

    @SerializedName("result")
    private com.selsavex.zixun.model.withdraw.WithdrawPageEntity detailEntity;

    public WithdrawPageSvrEntity() {
    }

    protected WithdrawPageSvrEntity(Parcel in) {
        super(in);
        // readParcelable needs WithdrawPageEntity's class loader to find the class named in the
        // parcel. A null detailEntity comes back as null.
        this.detailEntity = in.readParcelable(com.selsavex.zixun.model.withdraw.WithdrawPageEntity.class.getClassLoader());
    }

    public com.selsavex.zixun.model.withdraw.WithdrawPageEntity getDetailEntity() {
        return detailEntity;
    }

    public void setDetailEntity(com.selsavex.zixun.model.withdraw.WithdrawPageEntity detailEntity) {
        this.detailEntity = detailEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable stores the class name before the object's own fields, which lets the
        // constructor's readParcelable rebuild it.
        dest.writeParcelable(this.detailEntity, flags);
    }


    public static final Creator<WithdrawPageSvrEntity> CREATOR = new Creator<WithdrawPageSvrEntity>() {
        @Override
        public WithdrawPageSvrEntity createFromParcel(Parcel source) {
            return new WithdrawPageSvrEntity(source);
        }

        @Override
        public WithdrawPageSvrEntity[] newArray(int size) {
            return new WithdrawPageSvrEntity[size];
        }
    };
}
