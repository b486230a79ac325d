/*
 * Holder that Gson fills from the keys id, target_type and comment_id. All three stay strings, so
 * the target type is kept as text rather than as a number, and an absent key leaves its field
 * null.
 */
package com.selsavex.zixun.model.article;

import com.google.gson.annotations.SerializedName;

/**
 * What opens one comment with its replies: the commented entity, its type and the comment.
 */
public class CommentDetailOpenParams {

    @SerializedName("id")
    private String id;

    @SerializedName("target_type")
    private String targetType;

    @SerializedName("comment_id")
    private String commentId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
