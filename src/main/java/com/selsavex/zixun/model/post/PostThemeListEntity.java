package com.selsavex.zixun.model.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.BaseListEntity;
import com.selsavex.zixun.model.community.ItemBean.ThemeItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of theme items carried in records on top of the paging fields kept by BaseListEntity.
 */
public class PostThemeListEntity extends BaseListEntity {

    private List<ThemeItemBean> records;

    public List<ThemeItemBean> getRecords() {
        return records;
    }

    public void setRecords(List<ThemeItemBean> records) {
        this.records = records;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the parent's fields; the Parcel constructor must read them back in this
        // same order.
        dest.writeList(this.records);
    }

    public PostThemeListEntity() {
    }

    public PostThemeListEntity(Parcel in) {
        super(in);
        // readList fills an existing list, so one is made first; after unparcelling records is
        // never null.
        this.records = new ArrayList<>();
        in.readList(this.records, ThemeItemBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<PostThemeListEntity> CREATOR = new Parcelable.Creator<PostThemeListEntity>() {
        @Override
        public PostThemeListEntity createFromParcel(Parcel source) {
            return new PostThemeListEntity(source);
        }

        @Override
        public PostThemeListEntity[] newArray(int size) {
            return new PostThemeListEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
