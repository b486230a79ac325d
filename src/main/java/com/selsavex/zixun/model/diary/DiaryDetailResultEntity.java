/*
 * Wraps a diary detail object returned by a request, together with BaseEntity's data. It passes
 * through Parcels by writing the base part first and then the nested diary as a Parcelable.
 */
package com.selsavex.zixun.model.diary;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * Reply of a diary-detail request.
 */
public class DiaryDetailResultEntity extends BaseEntity {

    @SerializedName("diary")
    private com.selsavex.zixun.model.diary.DiaryDetailBean diary;

    public DiaryDetailResultEntity() {
    }

    protected DiaryDetailResultEntity(Parcel in) {
        super(in);
        // The DiaryDetailBean class loader lets the Parcel find that class when it rebuilds the
        // nested object from the class name that writeParcelable stored. A null diary was written
        // as a null name and reads back as null.
        this.diary = in.readParcelable(com.selsavex.zixun.model.diary.DiaryDetailBean.class.getClassLoader());
    }

    public com.selsavex.zixun.model.diary.DiaryDetailBean getDiary() {
        return diary;
    }

    public void setDiary(com.selsavex.zixun.model.diary.DiaryDetailBean diary) {
        this.diary = diary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.diary, flags);
    }


    public static final Creator<DiaryDetailResultEntity> CREATOR = new Creator<DiaryDetailResultEntity>() {
        @Override
        public DiaryDetailResultEntity createFromParcel(Parcel source) {
            return new DiaryDetailResultEntity(source);
        }

        @Override
        public DiaryDetailResultEntity[] newArray(int size) {
            return new DiaryDetailResultEntity[size];
        }
    };
}
