/*
 * Holds one question-and-answer pair, both plain strings from the question and answer keys, and
 * parcels them question first, answer second.
 */
package com.selsavex.zixun.model.task_center;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A row of the list it is parsed into.
 */
public class DrawOutQuestionEntity implements Parcelable {

    @SerializedName("question")
    private String question;

    @SerializedName("answer")
    private String answer;

    public DrawOutQuestionEntity() {
    }

    /**
     * Must read question before answer, as writeToParcel writes them; both are strings, so a
     * swapped order would not throw but would exchange the texts.
     */
    protected DrawOutQuestionEntity(Parcel in) {
        this.question = in.readString();
        this.answer = in.readString();
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.question);
        dest.writeString(this.answer);
    }


    /**
     * Public static CREATOR as the Parcelable contract requires; createFromParcel delegates to the
     * protected constructor.
     */
    public static final Creator<DrawOutQuestionEntity> CREATOR = new Creator<DrawOutQuestionEntity>() {
        @Override
        public DrawOutQuestionEntity createFromParcel(Parcel source) {
            return new DrawOutQuestionEntity(source);
        }

        @Override
        public DrawOutQuestionEntity[] newArray(int size) {
            return new DrawOutQuestionEntity[size];
        }
    };
}
