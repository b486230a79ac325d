package com.selsavex.zixun.model.user;

import android.annotation.SuppressLint;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

/**
 * Parcel creator lint is suppressed because no CREATOR is declared here.
 */
@SuppressLint("ParcelCreator")
public class MessageTypeListEntity extends BaseEntity {
    /**
     * Unread total reported by the server, separate from the size of typeList.
     */
    @SerializedName("unread_count")
    private int unreadCount;

    @SerializedName("type_list")
    private List<MessageTypeEntity> typeList;

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public List<MessageTypeEntity> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<MessageTypeEntity> typeList) {
        this.typeList = typeList;
    }
}
