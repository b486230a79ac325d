package com.selsavex.zixun.model.wenda;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

/**
 * The answer ids that come before and after the current answer, as two plain string lists. They
 * extend BaseEntity, so the base fields go into the parcel first.
 */
public class ReplyIdsEntity extends BaseEntity {
    @SerializedName("previous_list")
    private List<String> preList;
    @SerializedName("next_list")
    private List<String> nextList;

    public List<String> getPreList() {
        return preList;
    }

    public void setPreList(List<String> preList) {
        this.preList = preList;
    }

    public List<String> getNextList() {
        return nextList;
    }

    public void setNextList(List<String> nextList) {
        this.nextList = nextList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields come first, to match super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeStringList(this.preList);
        dest.writeStringList(this.nextList);
    }

    public ReplyIdsEntity() {
    }

    protected ReplyIdsEntity(Parcel in) {
        super(in);
        // The lists are read in the same order they were written: the previous list first, then
        // the next list. A null list comes back as null.
        this.preList = in.createStringArrayList();
        this.nextList = in.createStringArrayList();
    }

    public static final Parcelable.Creator<ReplyIdsEntity> CREATOR = new Parcelable.Creator<ReplyIdsEntity>() {
        @Override
        public ReplyIdsEntity createFromParcel(Parcel source) {
            return new ReplyIdsEntity(source);
        }

        @Override
        public ReplyIdsEntity[] newArray(int size) {
            return new ReplyIdsEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
