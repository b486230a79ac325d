/*
 * Holds one answer in an account's profile: the answer's id and text, the question it belongs to
 * with its title and label strings, and an answer count. Gson fills it from JSON; the Parcel
 * constructor and writeToParcel move the same six values in one shared order.
 */
package com.selsavex.zixun.model.qjaccount;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * An answer of an account.
 */
public class InfoAnswerEntity implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("question_id")
    private String questionId;

    @SerializedName("question_title")
    private String questionTitle;

    @SerializedName("content")
    private String content;

    /**
     * Left null by Gson when the JSON has no question_label_list key, so callers iterating it must
     * check for null.
     */
    @SerializedName("question_label_list")
    private List<String> questionLabelList;

    /**
     * Primitive, so a missing answer_count reads as 0, not null.
     */
    @SerializedName("answer_count")
    private int answerCount;

    public InfoAnswerEntity() {
    }

    protected InfoAnswerEntity(Parcel in) {
        this.id = in.readString();
        this.questionId = in.readString();
        this.questionTitle = in.readString();
        this.content = in.readString();
        // createStringArrayList pairs with writeStringList below; a null list written is read back
        // as null, and an empty one as an empty list.
        this.questionLabelList = in.createStringArrayList();
        this.answerCount = in.readInt();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getQuestionLabelList() {
        return questionLabelList;
    }

    public void setQuestionLabelList(List<String> questionLabelList) {
        this.questionLabelList = questionLabelList;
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

    /**
     * Writes answerCount last as an int; keep this order identical to the Parcel constructor,
     * whose readInt is also last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.questionId);
        dest.writeString(this.questionTitle);
        dest.writeString(this.content);
        dest.writeStringList(this.questionLabelList);
        dest.writeInt(this.answerCount);
    }


    public static final Creator<InfoAnswerEntity> CREATOR = new Creator<InfoAnswerEntity>() {
        @Override
        public InfoAnswerEntity createFromParcel(Parcel source) {
            return new InfoAnswerEntity(source);
        }

        @Override
        public InfoAnswerEntity[] newArray(int size) {
            return new InfoAnswerEntity[size];
        }
    };
}
