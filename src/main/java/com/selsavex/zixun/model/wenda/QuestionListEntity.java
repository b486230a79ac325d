package com.selsavex.zixun.model.wenda;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.BaseListEntity;

import java.util.List;

/**
 * Paged list of questions. The base class parcels its own fields first, then records follows.
 */
public class QuestionListEntity extends BaseListEntity {
    private List<QuestionEntity> records;

    public List<QuestionEntity> getRecords() {
        return records;
    }

    public void setRecords(List<QuestionEntity> records) {
        this.records = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super must run first because the Parcel constructor calls super(in) before reading
        // records; swapping either side breaks the layout.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.records);
    }

    public QuestionListEntity() {
    }

    protected QuestionListEntity(Parcel in) {
        super(in);
        // Records are rebuilt with QuestionEntity.CREATOR; a null list written on the other side
        // comes back as null.
        this.records = in.createTypedArrayList(QuestionEntity.CREATOR);
    }

    public static final Parcelable.Creator<QuestionListEntity> CREATOR = new Parcelable.Creator<QuestionListEntity>() {
        @Override
        public QuestionListEntity createFromParcel(Parcel source) {
            return new QuestionListEntity(source);
        }

        @Override
        public QuestionListEntity[] newArray(int size) {
            return new QuestionListEntity[size];
        }
    };
}
