package com.selsavex.zixun.model.wenda;

import com.selsavex.zixun.BaseListEntity;

import java.util.List;

/**
 * Search result page; unlike QuestionListEntity it adds no Parcelable code for records, so records
 * are not written to a parcel by this class.
 */
public class QuestionSearchListEntity extends BaseListEntity {
    private List<QuestionSearchEntity> records;

    public List<QuestionSearchEntity> getRecords() {
        return records;
    }

    public void setRecords(List<QuestionSearchEntity> records) {
        this.records = records;
    }
}
