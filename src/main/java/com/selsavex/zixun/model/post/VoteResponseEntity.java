package com.selsavex.zixun.model.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.model.BaseEntity;

/**
 * Response wrapper whose parcel holds the BaseEntity fields first, followed by the vote.
 */
public class VoteResponseEntity extends BaseEntity implements Parcelable{
    VoteEntity vote;

    public VoteEntity getVote() {
        return vote;
    }

    public void setVote(VoteEntity vote) {
        this.vote = vote;
    }

    @Override
    public String toString() {
        return "VoteResponseEntity{" +
                "vote=" + vote +
                '}';
    }

    public VoteResponseEntity() {
    }

    public static final Creator<VoteResponseEntity> CREATOR = new Creator<VoteResponseEntity>() {
        @Override
        public VoteResponseEntity createFromParcel(Parcel source) {
            return new VoteResponseEntity(source);
        }

        @Override
        public VoteResponseEntity[] newArray(int size) {
            return new VoteResponseEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent fields must go first, because the constructor calls super(in) before reading
        // vote.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.vote, flags);
    }

    protected VoteResponseEntity(Parcel in) {
        super(in);
        // The class loader is passed so the VoteEntity can be found and rebuilt from the parcel.
        this.vote = in.readParcelable(VoteEntity.class.getClassLoader());
    }
}
