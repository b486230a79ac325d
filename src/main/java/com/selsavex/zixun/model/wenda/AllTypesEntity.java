package com.selsavex.zixun.model.wenda;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selsavex.zixun.model.CommentItemEntity;

/**
 * Wraps one of three row payloads for a multi-type list; only the field matching the constructor
 * used is set, the other two stay null.
 */
public class AllTypesEntity implements MultiItemEntity {

    private CommentItemEntity comment;
    private ReplyDetailEntity replyDetail;
    private ReplyDetailEntity.ReplyContentEntity replyContent;
    private int itemType;

    public AllTypesEntity(CommentItemEntity comment) {
        this.comment = comment;
        // Takes the comment's own item type, so it must not collide with the fixed 6 and 7 used by
        // the other constructors.
        this.itemType = comment.getItemType();
    }

    public AllTypesEntity(ReplyDetailEntity replyDetail) {
        this.replyDetail = replyDetail;
        // Reply detail rows always report type 7.
        this.itemType = 7;
    }
    public AllTypesEntity(ReplyDetailEntity.ReplyContentEntity replyContent) {
        this.replyContent = replyContent;
        // Reply content rows always report type 6.
        this.itemType = 6;
    }

    public CommentItemEntity getComment() {
        return comment;
    }
    public ReplyDetailEntity getReplyDetail() {
        return replyDetail;
    }
    public ReplyDetailEntity.ReplyContentEntity getReplyContent() {
        return replyContent;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
