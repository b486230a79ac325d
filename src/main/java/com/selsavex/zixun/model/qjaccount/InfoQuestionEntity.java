/*
 * Holds a question row with a numeric id, title and answer count; the parcel form writes title,
 * answerCount and then id, a different order from the field declarations, and the constructor
 * reads back in that same order.
 */
package com.selsavex.zixun.model.qjaccount;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A row of the list it is parsed into.
 */
public class InfoQuestionEntity implements Parcelable {

    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    /**
     * Stored as a string, unlike the id, so no numeric parsing happens here.
     */
    @SerializedName("answer_count")
    private String answerCount;

    public InfoQuestionEntity() {
    }

    protected InfoQuestionEntity(Parcel in) {
        this.title = in.readString();
        this.answerCount = in.readString();
        // readLong comes last because writeLong is last; a missing id key leaves 0.
        this.id = in.readLong();
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(String answerCount) {
        this.answerCount = answerCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.answerCount);
        dest.writeLong(this.id);
    }


    public static final Creator<InfoQuestionEntity> CREATOR = new Creator<InfoQuestionEntity>() {
        @Override
        public InfoQuestionEntity createFromParcel(Parcel source) {
            return new InfoQuestionEntity(source);
        }

        @Override
        public InfoQuestionEntity[] newArray(int size) {
            return new InfoQuestionEntity[size];
        }
    };
}
