package com.selsavex.zixun.model.user;

import android.annotation.SuppressLint;

import com.google.gson.a.c_2;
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
    @c_2(a = "unread_count")
    private int unreadCount;

    @c_2(a = "type_list")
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
