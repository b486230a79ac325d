package com.selsavex.zixun.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.BaseListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of cases. Paging state lives in BaseListEntity and is parceled first.
 */
public class CaseListEntity extends BaseListEntity {

    List<CaseItemBean> records;

    public List<CaseItemBean> getRecords() {
        return records;
    }

    public void setRecords(List<CaseItemBean> records) {
        this.records = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes first so its constructor reads its own fields before the records list.
        super.writeToParcel(dest, flags);
        // writeList stores each element by its runtime type; a CaseItemBean goes as Serializable.
        dest.writeList(this.records);
    }

    public CaseListEntity() {
    }

    protected CaseListEntity(Parcel in) {
        super(in);
        // The list is created before readList fills it, so records is never null after
        // unparceling, even when null was written.
        this.records = new ArrayList<>();
        in.readList(this.records, CaseItemBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<CaseListEntity> CREATOR = new Parcelable.Creator<CaseListEntity>() {
        @Override
        public CaseListEntity createFromParcel(Parcel source) {
            return new CaseListEntity(source);
        }

        @Override
        public CaseListEntity[] newArray(int size) {
            return new CaseListEntity[size];
        }
    };
}
