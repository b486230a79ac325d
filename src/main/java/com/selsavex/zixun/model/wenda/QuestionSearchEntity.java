/*
 * Carries one question search hit (its id, title and answer count) from JSON via Gson, and across
 * Android components as a Parcelable, writing and reading the fields in one fixed order.
 */
package com.selsavex.zixun.model.wenda;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A question found by a search.
 */
public class QuestionSearchEntity implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    /**
     * Left at 0 when the JSON lacks answer_count, since Gson keeps the Java default.
     */
    @SerializedName("answer_count")
    private int answerCount;

    public QuestionSearchEntity() {
    }

    /**
     * Order matters here: two strings, then one int, mirroring writeToParcel. Swapping the int
     * with a string would misread both values.
     */
    protected QuestionSearchEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.answerCount = in.readInt();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.answerCount);
    }


    /**
     * Android uses this named field to rebuild instances; newArray returns arrays filled with
     * nulls.
     */
    public static final Creator<QuestionSearchEntity> CREATOR = new Creator<QuestionSearchEntity>() {
        @Override
        public QuestionSearchEntity createFromParcel(Parcel source) {
            return new QuestionSearchEntity(source);
        }

        @Override
        public QuestionSearchEntity[] newArray(int size) {
            return new QuestionSearchEntity[size];
        }
    };
}
