package com.selsavex.zixun.model.qjaccount;

import com.google.gson.a.c_2;
import com.selsavex.zixun.model.BaseEntity;

/**
 * Response whose user profile sits under the JSON key "answer_user".
 */
public class InfoUserResultEntity extends BaseEntity {

    @c_2(a = "answer_user")
    InfoUserEntity answerUser;

    public InfoUserEntity getAnswerUser() {
        return answerUser;
    }

    public void setAnswerUser(InfoUserEntity answerUser) {
        this.answerUser = answerUser;
    }
}
