package com.selsavex.zixun.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * Result of posting a comment: the saved comment, whether it may earn coins, and the coins it earned.
 */
public class ReviewSubmitEntity extends BaseEntity {

    @SerializedName("comment")
    private LeaveMessageEntity comment;

    /**
     * Boxed Boolean, so a missing "coin_qualified" key stays null rather than false.
     */
    @SerializedName("coin_qualified")
    private Boolean coinQualified;

    @SerializedName("coin")
    private int coin;

    public int getCoin() {
        return coin;
    }

    public Boolean getCoinQualified() {
        return coinQualified;
    }

    public void setCoinQualified(Boolean coinQualified) {
        this.coinQualified = coinQualified;
    }

    public LeaveMessageEntity getComment() {
        return comment;
    }

    public void setComment(LeaveMessageEntity comment) {
        this.comment = comment;
    }

    public ReviewSubmitEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.comment, flags);
        // writeValue keeps null, which a primitive boolean could not hold.
        dest.writeValue(this.coinQualified);
        dest.writeInt(this.coin);
    }

    protected ReviewSubmitEntity(Parcel in) {
        super(in);
        // comment may be null here if null was written.
        this.comment = in.readParcelable(LeaveMessageEntity.class.getClassLoader());
        this.coinQualified = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.coin = in.readInt();
    }

    public static final Parcelable.Creator<ReviewSubmitEntity> CREATOR = new Parcelable.Creator<ReviewSubmitEntity>() {
        @Override
        public ReviewSubmitEntity createFromParcel(Parcel source) {
            return new ReviewSubmitEntity(source);
        }

        @Override
        public ReviewSubmitEntity[] newArray(int size) {
            return new ReviewSubmitEntity[size];
        }
    };
}
