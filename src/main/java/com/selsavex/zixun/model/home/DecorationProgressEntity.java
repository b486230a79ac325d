package com.selsavex.zixun.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.DecorationProgressItemEntity;

import java.util.ArrayList;

/**
 * Progress record list under "record_list"; unlike its sibling entities it skips base class parcel
 * state.
 */
public class DecorationProgressEntity extends BaseEntity {
    @SerializedName("record_list")
    private ArrayList<DecorationProgressItemEntity> list;

    public DecorationProgressEntity() {
    }

    /**
     * No super(in) here, which matches writeToParcel also skipping super, so read and write stay
     * in step.
     */
    protected DecorationProgressEntity(Parcel in) {
        // Yields null if a null list was written.
        this.list = in.createTypedArrayList(DecorationProgressItemEntity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the list is written; any base class fields are lost across a Parcel.
        dest.writeTypedList(this.list);
    }

    public ArrayList<DecorationProgressItemEntity> getList() {
        return list;
    }

    public void setList(ArrayList<DecorationProgressItemEntity> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DecorationProgressEntity> CREATOR = new Parcelable.Creator<DecorationProgressEntity>() {
        @Override
        public DecorationProgressEntity createFromParcel(Parcel source) {
            return new DecorationProgressEntity(source);
        }

        @Override
        public DecorationProgressEntity[] newArray(int size) {
            return new DecorationProgressEntity[size];
        }
    };
}
