package com.selsavex.zixun.model.wenda;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.BaseListEntity;

import java.util.List;

/**
 * 回答列表
 */

public class AnswerListEntity extends BaseListEntity {
    /**
     * Bound to the JSON key "records".
     */
    @SerializedName("records")
    private List<AnswerEntity> answerList;

    public List<AnswerEntity> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<AnswerEntity> answerList) {
        this.answerList = answerList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the answer list is written, and nothing from the superclass, so base list fields are
     * lost across a parcel round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.answerList);
    }

    public AnswerListEntity() {
    }

    /**
     * Mirrors writeToParcel: the list is read straight away, with no superclass read before it.
     */
    protected AnswerListEntity(Parcel in) {
        this.answerList = in.createTypedArrayList(AnswerEntity.CREATOR);
    }

    public static final Parcelable.Creator<AnswerListEntity> CREATOR = new Parcelable.Creator<AnswerListEntity>() {
        @Override
        public AnswerListEntity createFromParcel(Parcel source) {
            return new AnswerListEntity(source);
        }

        @Override
        public AnswerListEntity[] newArray(int size) {
            return new AnswerListEntity[size];
        }
    };

}
