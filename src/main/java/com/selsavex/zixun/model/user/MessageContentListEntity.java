package com.selsavex.zixun.model.user;

import android.annotation.SuppressLint;

import com.google.gson.annotations.SerializedName;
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
    @SerializedName("total_records")
    private int totalRecords;

    @SerializedName("records")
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
