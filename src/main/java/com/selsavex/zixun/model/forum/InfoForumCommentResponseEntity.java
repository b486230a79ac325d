package com.selsavex.zixun.model.forum;

import android.annotation.SuppressLint;

import com.selsavex.zixun.BaseListEntity;

import java.util.List;

/**
 * Paged comment list; records maps by field name, so the key must be "records".
 */
@SuppressLint("ParcelCreator")
public class InfoForumCommentResponseEntity extends BaseListEntity {

    /**
     * Null if the response carries no records.
     */
    private List<InfoForumCommentEntity> records;

    public List<InfoForumCommentEntity> getRecords() {
        return records;
    }

    public void setRecords(List<InfoForumCommentEntity> records) {
        this.records = records;
    }
}
