package com.selsavex.zixun.model.wenda;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * 问题检测返回 相似的问题id
 */

public class QuestionCheckEntity extends BaseEntity {

    /**
     * Id of the similar question the check returned; may be absent when none matched.
     */
    @SerializedName("related_question_id")
    private String relatedQuestionId;

    public String getRelatedQuestionId() {
        return relatedQuestionId;
    }

    public void setRelatedQuestionId(String relatedQuestionId) {
        this.relatedQuestionId = relatedQuestionId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields first, then the id, matching the read order in the parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.relatedQuestionId);
    }

    public QuestionCheckEntity() {
    }

    protected QuestionCheckEntity(Parcel in) {
        super(in);
        // Read after super(in), in the same order it was written.
        this.relatedQuestionId = in.readString();
    }

    public static final Parcelable.Creator<QuestionCheckEntity> CREATOR = new Parcelable.Creator<QuestionCheckEntity>() {
        @Override
        public QuestionCheckEntity createFromParcel(Parcel source) {
            return new QuestionCheckEntity(source);
        }

        @Override
        public QuestionCheckEntity[] newArray(int size) {
            return new QuestionCheckEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
