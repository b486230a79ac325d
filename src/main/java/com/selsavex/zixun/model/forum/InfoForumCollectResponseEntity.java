package com.selsavex.zixun.model.forum;

import android.annotation.SuppressLint;

import com.selsavex.zixun.BaseListEntity;

import java.util.List;

/**
 * Paged list response; records has no key annotation, so the JSON key must be exactly "records".
 */
@SuppressLint("ParcelCreator")
public class InfoForumCollectResponseEntity extends BaseListEntity {

    /**
     * Null if the response carries no records.
     */
    private List<InfoForumCollectEntity> records;

    public List<InfoForumCollectEntity> getRecords() {
        return records;
    }

    public void setRecords(List<InfoForumCollectEntity> records) {
        this.records = records;
    }
}
