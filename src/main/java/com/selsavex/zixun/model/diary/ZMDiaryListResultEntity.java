package com.selsavex.zixun.model.diary;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * List result with a status string; isSuccess is true only when status is exactly "success", and a
 * null status gives false.
 */
public class ZMDiaryListResultEntity implements Parcelable {
    public String message;
    public String status;

    public static final String SUCCESS_STATUS = "success";

    public boolean isSuccess() {
        // Calling equals on the constant avoids a NullPointerException when status is null.
        return SUCCESS_STATUS.equals(status);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    protected List<ZMDiaryListBean> records;

    public List<ZMDiaryListBean> getRecords() {
        return records;
    }

    public void setRecords(List<ZMDiaryListBean> records) {
        this.records = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only records is parceled; message and status are not written, so they come back null after a
     * Parcel round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.records);
    }

    public ZMDiaryListResultEntity() {
    }

    protected ZMDiaryListResultEntity(Parcel in) {
        this.records = in.createTypedArrayList(ZMDiaryListBean.CREATOR);
    }

    public static final Creator<ZMDiaryListResultEntity> CREATOR = new Creator<ZMDiaryListResultEntity>() {
        @Override
        public ZMDiaryListResultEntity createFromParcel(Parcel source) {
            return new ZMDiaryListResultEntity(source);
        }

        @Override
        public ZMDiaryListResultEntity[] newArray(int size) {
            return new ZMDiaryListResultEntity[size];
        }
    };

    /**
     * Prints only records, not status or message.
     */
    @Override
    public String toString() {
        return "ZMDiaryListResultEntity{" +
                "records=" + records +
                '}';
    }
}
