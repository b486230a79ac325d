package com.selsavex.zixun.model.qjaccount;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * Response whose user profile sits under the JSON key "answer_user".
 */
public class InfoUserResultEntity extends BaseEntity {

    @SerializedName("answer_user")
    InfoUserEntity answerUser;

    public InfoUserEntity getAnswerUser() {
        return answerUser;
    }

    public void setAnswerUser(InfoUserEntity answerUser) {
        this.answerUser = answerUser;
    }
}
