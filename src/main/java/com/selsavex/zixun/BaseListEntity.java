/*
 * Adds the server's total_records count to the BaseEntity envelope and carries it through a Parcel
 * after the base's fields.
 */
package com.selsavex.zixun;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * A paged list reply: the envelope of {@link BaseEntity} plus the total number of records on the
 * server. Each subclass holds its own records and parcels them after these fields.
 */
public class BaseListEntity extends BaseEntity {

    @SerializedName("total_records")
    private int totalRecords;

    public BaseListEntity() {
    }

    protected BaseListEntity(Parcel in) {
        super(in);
        // Read right after the base's fields, in the same order writeToParcel writes them; a
        // subclass must read its own fields after this call in the order it writes them.
        this.totalRecords = in.readInt();
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.totalRecords);
    }
}
