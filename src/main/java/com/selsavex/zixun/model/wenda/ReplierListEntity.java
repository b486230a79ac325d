package com.selsavex.zixun.model.wenda;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.BaseListEntity;

import java.util.List;

/**
 * One page of repliers as parsed by Gson, plus the invite count. The list fields of the page come
 * from BaseListEntity, and this class adds the records and the count on top of them in the parcel.
 */
public class ReplierListEntity extends BaseListEntity {
    @SerializedName("invite_count")
    private int inviteCount;
    private List<ReplierEntity> records;

    public ReplierListEntity() {
    }

    public List<ReplierEntity> getRecords() {
        return records;
    }

    public void setRecords(List<ReplierEntity> records) {
        this.records = records;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields are written first, and the Parcel constructor reads them first through
        // super(in). Both sides must keep that order, or every later read lands on the wrong
        // bytes.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.records);
        dest.writeInt(this.inviteCount);
    }

    protected ReplierListEntity(Parcel in) {
        super(in);
        // This must mirror writeTypedList in writeToParcel, which writes the records before
        // inviteCount. A null list written there is read back as null here.
        this.records = in.createTypedArrayList(ReplierEntity.CREATOR);
        this.inviteCount = in.readInt();
    }

    public static final Parcelable.Creator<ReplierListEntity> CREATOR = new Parcelable.Creator<ReplierListEntity>() {
        @Override
        public ReplierListEntity createFromParcel(Parcel source) {
            return new ReplierListEntity(source);
        }

        @Override
        public ReplierListEntity[] newArray(int size) {
            return new ReplierListEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
