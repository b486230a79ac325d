package com.selsavex.zixun.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * Order and signing state as raw ints, with decorate progress as text.
 */
public class ConstructionStateEntity extends BaseEntity {

    @SerializedName("order_status")
    private int orderState;

    @SerializedName("sign_status")
    private int signState;

    @SerializedName("decorate_progress")
    private String process;

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public int getSignState() {
        return signState;
    }

    public void setSignState(int signState) {
        this.signState = signState;
    }

    public String getProcess() {
        return process;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    /**
     * Field order here must match the parcel constructor: base state, orderState, signState,
     * process.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Ints are written without null handling; a missing JSON value parcels as 0.
        dest.writeInt(this.orderState);
        dest.writeInt(this.signState);
        // A null process is written and read back as null.
        dest.writeString(this.process);
    }

    public ConstructionStateEntity() {
    }

    /**
     * super(in) must come first so base fields are read before this class's own.
     */
    protected ConstructionStateEntity(Parcel in) {
        super(in);
        this.orderState = in.readInt();
        this.signState = in.readInt();
        this.process = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ConstructionStateEntity> CREATOR = new Parcelable.Creator<ConstructionStateEntity>() {
        @Override
        public ConstructionStateEntity createFromParcel(Parcel source) {
            return new ConstructionStateEntity(source);
        }

        @Override
        public ConstructionStateEntity[] newArray(int size) {
            return new ConstructionStateEntity[size];
        }
    };
}
