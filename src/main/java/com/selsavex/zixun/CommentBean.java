/*
 * A plain holder filled from a source record; its public fields have no defaults beyond Java's.
 * Counts start at 0, flags at false and references at null until something sets them.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.community.ItemBean.TopicSecCommentBean;

import java.util.List;

/**
 * A comment as the comment lists show it, whatever record it came from (kept in entity): who
 * wrote it, what, when, its counts, the comment it answers and the replies shown under it.
 */
public class CommentBean<T> {

    public String id;
    public String userId;
    public String userName;
    public String userPhoto;
    public String content;
    public int supportCount;
    public int replyCount;
    public String formatTime;
    public boolean hasSupported;
    public String commentUserName;
    public String commentContent;
    public String link;
    /**
     * Typed by T so the list's owner gets back its own record.
     */
    public T entity;
    public List<TopicSecCommentBean> secondaryList;
}
