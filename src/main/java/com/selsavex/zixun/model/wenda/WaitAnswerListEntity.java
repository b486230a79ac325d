package com.selsavex.zixun.model.wenda;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.BaseListEntity;

import java.util.List;

/**
 * A page of questions waiting for an answer. Gson fills the records from the "records" key of the
 * JSON.
 */
public class WaitAnswerListEntity extends BaseListEntity implements Parcelable {
    @SerializedName("records")
    private List<WaitAnswerEntity> records;

    /**
     * This reads only the records list, which mirrors writeToParcel. That method writes nothing
     * else.
     */
    protected WaitAnswerListEntity(Parcel in) {
        records = in.createTypedArrayList(WaitAnswerEntity.CREATOR);
    }

    public List<WaitAnswerEntity> getRecords() {
        return records;
    }

    public void setRecords(List<WaitAnswerEntity> records) {
        this.records = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the only value in this class's parcel format. It must match the single read in
        // the Parcel constructor.
        dest.writeTypedList(records);
    }

    public static final Creator<WaitAnswerListEntity> CREATOR = new Creator<WaitAnswerListEntity>() {
        @Override
        public WaitAnswerListEntity createFromParcel(Parcel in) {
            return new WaitAnswerListEntity(in);
        }

        @Override
        public WaitAnswerListEntity[] newArray(int size) {
            return new WaitAnswerListEntity[size];
        }
    };

    @Override
    public String toString() {
        return "WaitAnswerListEntity{" +
                "waitAnswerList=" + records +
                '}';
    }
}
