package com.selsavex.zixun.model.wenda;

import com.selsavex.zixun.BaseListEntity;

import java.util.List;

/**
 * Search result page of main entries; records is filled from JSON only, since this class adds no
 * parcel code.
 */
public class QuestionSearchMainListEntity extends BaseListEntity {
    private List<QuestionSearchMainEntity> records;

    public List<QuestionSearchMainEntity> getRecords() {
        return records;
    }

    public void setRecords(List<QuestionSearchMainEntity> records) {
        this.records = records;
    }
}
