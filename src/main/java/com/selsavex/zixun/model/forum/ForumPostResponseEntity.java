package com.selsavex.zixun.model.forum;

import android.annotation.SuppressLint;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * Parcel creator lint is suppressed here; this class adds no parcel fields of its own.
 */
@SuppressLint("ParcelCreator")
public class ForumPostResponseEntity extends BaseEntity {


    /**
     * Single new post under "note_new_item"; null when absent.
     */
    @SerializedName("note_new_item")
    private ForumPostEntity mForumPostEntity;


    public ForumPostEntity getForumPostEntity() {
        return mForumPostEntity;
    }

    public void setForumPostEntity(ForumPostEntity forumPostEntity) {
        mForumPostEntity = forumPostEntity;
    }


}
