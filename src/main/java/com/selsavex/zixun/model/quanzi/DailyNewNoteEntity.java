package com.selsavex.zixun.model.quanzi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Count of new notes for the day, read from "increase_count"; it is the only field written to the
 * Parcel.
 */
public class DailyNewNoteEntity implements Parcelable {
    public int getIncreaseCount() {
        return increaseCount;
    }

    public void setIncreaseCount(int increaseCount) {
        this.increaseCount = increaseCount;
    }

    @SerializedName("increase_count")
    private int increaseCount;

    /**
     * Caps the badge text: 100 gives "99+", 99 gives "99", and 0 or a negative value is shown as
     * its plain number.
     */
    public String getDailyCountMsg() {
        return  increaseCount > 99 ? "99+" : String.valueOf(increaseCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.increaseCount);
    }

    public DailyNewNoteEntity() {
    }

    protected DailyNewNoteEntity(Parcel in) {
        this.increaseCount = in.readInt();
    }

    public static final Parcelable.Creator<DailyNewNoteEntity> CREATOR = new Parcelable.Creator<DailyNewNoteEntity>() {
        @Override
        public DailyNewNoteEntity createFromParcel(Parcel source) {
            return new DailyNewNoteEntity(source);
        }

        @Override
        public DailyNewNoteEntity[] newArray(int size) {
            return new DailyNewNoteEntity[size];
        }
    };
}
