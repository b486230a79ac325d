package com.selsavex.zixun.model.wenda;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.BaseListEntity;

import java.util.List;

/**
 * Search results holding question and answer pairs, bound to the JSON key "question_answer_list".
 */
public class AnswerSearchListEntity extends BaseListEntity {

    /**
     * Package-private, not private, so classes in this package can reach it without the accessors.
     */
    @SerializedName("question_answer_list")
    List<AnswerSearchEntity> questionAnswerList;

    public List<AnswerSearchEntity> getQuestionAnswerList() {
        return questionAnswerList;
    }

    public void setQuestionAnswerList(List<AnswerSearchEntity> questionAnswerList) {
        this.questionAnswerList = questionAnswerList;
    }

    @Override
    public String toString() {
        return "AnswerSearchListEntity{" +
                "questionAnswerList=" + questionAnswerList +
                "}";
    }
}
