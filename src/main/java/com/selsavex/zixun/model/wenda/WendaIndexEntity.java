package com.selsavex.zixun.model.wenda;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The top-level response for the wenda index page, parsed by Gson only. It is not Parcelable, even
 * though most of its parts are.
 */
public class WendaIndexEntity {
    @SerializedName("question_banner_list")
    private ArrayList<WendaBanner> banners;
    @SerializedName("recommend_question")
    private WendaEntity questionRcmd;
    @SerializedName("daily_task")
    private WendaDailyTask dailyTask;
    @SerializedName("answer_user_list")
    private ArrayList<AnswerUser> answerUsers;

    public ArrayList<WendaBanner> getBanners() {
        return banners;
    }

    public void setBanners(ArrayList<WendaBanner> banners) {
        this.banners = banners;
    }

    public WendaEntity getQuestionRcmd() {
        return questionRcmd;
    }

    public void setQuestionRcmd(WendaEntity questionRcmd) {
        this.questionRcmd = questionRcmd;
    }

    public WendaDailyTask getDailyTask() {
        return dailyTask;
    }

    public void setDailyTask(WendaDailyTask dailyTask) {
        this.dailyTask = dailyTask;
    }

    public ArrayList<AnswerUser> getAnswerUsers() {
        return answerUsers;
    }

    public void setAnswerUsers(ArrayList<AnswerUser> answerUsers) {
        this.answerUsers = answerUsers;
    }
}
