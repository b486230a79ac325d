package com.selsavex.zixun.model.task_center;

import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

/**
 * A BaseEntity holding a list of questions under the unannotated field "result". It does not
 * override writeToParcel, so only the parent's parcel handling applies to it.
 */
public class DrawOutQuestionResult extends BaseEntity {

    List<DrawOutQuestionEntity> result;

    public List<DrawOutQuestionEntity> getResult() {
        return result;
    }

    public void setResult(List<DrawOutQuestionEntity> result) {
        this.result = result;
    }
}
