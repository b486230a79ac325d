package com.selsavex.zixun.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.widget.MyEditText;

import java.util.HashMap;

public class CommentFragment extends CommentDialogFragment {

    /** Told whether a comment or reply was sent, with what the server returned for it. */
    public interface ResultListener {
        void onResult(CommentItemEntity entity, boolean success, boolean reply);
    }

    private ResultListener resultListener;

    /** The views CommentFragment_ViewBinding binds: the input, the picture button and the picture list. */
    MyEditText commentEdit;
    ImageView pickPhoto;
    RecyclerView recyclerView;

    /** Clicks the binding wires (picture button, send, backdrop) go where the box's own clicks go. */
    void itemClick(View view) {
        onClick(view);
    }

    public void setResultListener(ResultListener listener) {
        this.resultListener = listener;
        setCallback(listener == null ? null : listener::onResult);
    }

    public ResultListener getResultListener() {
        return resultListener;
    }

    /** The entity commented on. */
    public void setTargetId(String targetId) {
        setEntityId(targetId);
    }

    public String getTargetId() {
        return getEntityId();
    }

    /** The comment answered, or null for a new comment. */
    public void setReplyTo(CommentItemEntity replyTo) {
        setReplyTarget(replyTo);
    }

    public CommentItemEntity getReplyTo() {
        return replyTarget;
    }

    /** The thread's first comment, under which replies go. */
    public void setCurrentComment(CommentItemEntity comment) {
        setParentComment(comment);
    }

    public CommentItemEntity getCurrentComment() {
        return parentComment;
    }

    /** What the host page opened the box for (its own codes, e.g. a complaint's praise, suggestion or reply). */
    private int commentMode;
    /** The kind of page the comment belongs to (e.g. "complaint"). */
    private String commentType;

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
    protected HashMap buildReplyParams() {
        HashMap params = super.buildReplyParams();
        // Adds the id of the comment being replied to on top of the base reply parameters.
        params.put("comment_id", replyTarget.getId());

        return params;
    }

}
