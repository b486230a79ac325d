/*
 * Extends the shared comment box so that a host can set its hint and, for complaints, the
 * comment's kind. The comment map and the reply map both pass through one helper, which adds the
 * kind before the parent sends them.
 */
package com.selsavex.zixun;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.selsavex.zixun.fragment.CommentFragment;

import java.util.HashMap;

/**
 * The comment box of articles, videos, posts and complaints: a comment or a reply to one, sent for
 * the target and entity type its host sets. A host may set the box's hint, and a complaint page
 * also the kind of comment (its mode and type), which go with the comment.
 */
public class ArticleCommentFragment extends CommentFragment {

    private String hintText;
    private int commentMode;
    private String commentType;

    public String getEntityType() {
        return entityType;
    }

    public boolean isImageEnabled() {
        return imageEnabled;
    }

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public int getCommentMode() {
        return commentMode;
    }

    public void setCommentMode(int commentMode) {
        this.commentMode = commentMode;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The parent builds the dialog and its edit text first, so the hint can only be set after
        // this call. An empty hint leaves the box's own hint in place.
        Dialog created = super.onCreateDialog(savedInstanceState);
        if (editText != null && !TextUtils.isEmpty(hintText)) {
            editText.setHint(hintText);
        }
        return created;
    }

    @Override
    protected HashMap buildCommentParams() {
        return withCommentKind(super.buildCommentParams());
    }

    @Override
    protected HashMap buildReplyParams() {
        return withCommentKind(super.buildReplyParams());
    }

    @SuppressWarnings("unchecked")
    private HashMap withCommentKind(HashMap params) {
        // The mode is sent only when the type is non-empty, so a host that sets only the mode
        // sends neither key. For example, a type set with the mode left unset sends comment_mode
        // 0.
        if (!TextUtils.isEmpty(commentType)) {
            params.put("comment_type", commentType);
            params.put("comment_mode", commentMode);
        }
        return params;
    }
}
