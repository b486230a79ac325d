package com.selsavex.zixun.model.home.qa;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.qa.QAItemBean;

import java.util.List;

/**
 * Wraps the question_list JSON array for parceling.
 */
public class HomeQAListEntity implements Parcelable {

    @SerializedName(value = "question_list")
    private List<QAItemBean> questionList;

    public List<QAItemBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QAItemBean> questionList) {
        this.questionList = questionList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written with a null marker and read back as null.
        dest.writeTypedList(this.questionList);
    }

    public HomeQAListEntity() {
    }

    protected HomeQAListEntity(Parcel in) {
        // QAItemBean.CREATOR must read exactly what QAItemBean writes for each element.
        this.questionList = in.createTypedArrayList(QAItemBean.CREATOR);
    }

    public static final Creator<HomeQAListEntity> CREATOR = new Creator<HomeQAListEntity>() {
        @Override
        public HomeQAListEntity createFromParcel(Parcel source) {
            return new HomeQAListEntity(source);
        }

        @Override
        public HomeQAListEntity[] newArray(int size) {
            return new HomeQAListEntity[size];
        }
    };
}
