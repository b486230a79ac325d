package com.selsavex.zixun.model.qa;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.BaseListEntity;

import java.util.List;

/**
 * Paged list result; the BaseListEntity fields come first in the parcel and the records follow
 * them.
 */
public class QAListResult extends BaseListEntity {

    private List<QAItemBean> records;

    public List<QAItemBean> getRecords() {
        return records;
    }

    public void setRecords(List<QAItemBean> records) {
        this.records = records;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes first so that super(in) in the constructor consumes exactly those
        // fields before records is read.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.records);
    }

    public QAListResult() {
    }

    protected QAListResult(Parcel in) {
        super(in);
        // Every record is rebuilt through QAItemBean.CREATOR, so that class's parcel order governs
        // these bytes.
        this.records = in.createTypedArrayList(QAItemBean.CREATOR);
    }

    /**
     * Declared here so readers of the parcel rebuild a QAListResult and not the parent class.
     */
    public static final Parcelable.Creator<QAListResult> CREATOR = new Parcelable.Creator<QAListResult>() {
        @Override
        public QAListResult createFromParcel(Parcel source) {
            return new QAListResult(source);
        }

        @Override
        public QAListResult[] newArray(int size) {
            return new QAListResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
