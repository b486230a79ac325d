package com.selsavex.zixun.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * A BaseEntity result that adds one string read from the "lottery_link" key.
 */
public class ReservationResult extends BaseEntity {

    @SerializedName("lottery_link")
    private String lotteryLink;

    public String getLotteryLink() {
        return lotteryLink;
    }

    public void setLotteryLink(String lotteryLink) {
        this.lotteryLink = lotteryLink;
    }

    /**
     * The parent fields are written first, then lotteryLink. The Parcel constructor must read them
     * back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.lotteryLink);
    }

    public ReservationResult() {
    }

    /**
     * Reads the parent fields through super(in) before lotteryLink, matching the order in
     * writeToParcel.
     */
    protected ReservationResult(Parcel in) {
        super(in);
        this.lotteryLink = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ReservationResult> CREATOR = new Parcelable.Creator<ReservationResult>() {
        @Override
        public ReservationResult createFromParcel(Parcel source) {
            return new ReservationResult(source);
        }

        @Override
        public ReservationResult[] newArray(int size) {
            return new ReservationResult[size];
        }
    };
}
