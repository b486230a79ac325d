package com.selsavex.zixun.model.user;

import android.annotation.SuppressLint;

import com.google.gson.a.c_2;
import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

/**
 * Parcel creator lint is suppressed because no CREATOR is declared here.
 */
@SuppressLint("ParcelCreator")
public class MessageContentListEntity extends BaseEntity {
    /**
     * Server total, which can be larger than the size of one page in messageList.
     */
    @c_2(a = "total_records")
    private int totalRecords;

    @c_2(a = "records")
    private List<MessageContentEntity> messageList;

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    public List<MessageContentEntity> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageContentEntity> messageList) {
        this.messageList = messageList;
    }
}
