package com.selsavex.zixun.model.mine;

import com.selsavex.zixun.model.qa.QAItemBean;

import java.util.List;

/**
 * Unannotated, so Gson fills records from the JSON key "records".
 */
public class CollectQAListEntity {

    private List<QAItemBean> records;

    public List<QAItemBean> getRecords() {
        return records;
    }

    public void setRecords(List<QAItemBean> records) {
        this.records = records;
    }
}
