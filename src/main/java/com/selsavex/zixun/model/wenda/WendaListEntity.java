package com.selsavex.zixun.model.wenda;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WendaListEntity {
    /**
     * The JSON key is "records", but the getter exposes it as the question list.
     */
    @SerializedName("records")
    private ArrayList<WendaEntity> questionList;

    public ArrayList<WendaEntity> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(ArrayList<WendaEntity> questionList) {
        this.questionList = questionList;
    }
}
