package com.selsavex.zixun.model.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.BaseListEntity;
import com.selsavex.zixun.model.post.base.BasePostBean;

import java.util.List;

/**
 * Top list whose records are only the BasePostBean part.
 */
public class TopListEntity extends BaseListEntity {
    private List<BasePostBean> records;

    public List<BasePostBean> getRecords() {
        return records;
    }

    public void setRecords(List<BasePostBean> records) {
        this.records = records;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Elements are written by their own writeToParcel, but they are read back with
        // BasePostBean.CREATOR. A subclass element such as PostItemBean therefore comes back only
        // as a BasePostBean.
        dest.writeTypedList(this.records);
    }

    public TopListEntity() {
    }

    /**
     * Must read in the order writeToParcel writes: first the base, then records.
     */
    protected TopListEntity(Parcel in) {
        super(in);
        this.records = in.createTypedArrayList(BasePostBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TopListEntity> CREATOR = new Parcelable.Creator<TopListEntity>() {
        @Override
        public TopListEntity createFromParcel(Parcel source) {
            return new TopListEntity(source);
        }

        @Override
        public TopListEntity[] newArray(int size) {
            return new TopListEntity[size];
        }
    };
}
