/*
 * Registers one comment listener on itself at construction. That listener turns each successful
 * post into a call on the input listener, wrapping the posted CommentBean as a CommentInputHost.
 * Failures arrive as a null comment and are dropped, as are posts made while no input listener is
 * set.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.cases.LeaveMessageEntity;
import com.selsavex.zixun.source.comment.provider.ReviewSearchProvider;

/**
 * The leave messages of one case (target type 4, the case's title) as its comment list and input
 * box load and post them, and the screen told when the box has posted: a new message through
 * onPublished, a reply through onSubmitted, each with the box whose posted comment is the message.
 */
public class CommentParams extends ReviewSearchProvider {

    private CommentInputListener<LeaveMessageEntity> inputListener;

    public CommentParams(int targetObject, String targetTitle) {
        super(targetObject, targetTitle);
        // Only onSubmitted and onPublished are called here, so a listener overriding
        // onCommentSubmit or onNewCommentSubmit alone hears nothing.
        addListener(new CommentView<LeaveMessageEntity>() {
            @Override
            public void onCommentAdded(CommentBean<LeaveMessageEntity> comment, String errMessage) {
                if (comment != null && inputListener != null) {
                    inputListener.onPublished(postedBy(comment), comment.content);
                }
            }

            @Override
            public void onReplyAdded(CommentBean<LeaveMessageEntity> reply, String errMessage) {
                if (reply != null && inputListener != null) {
                    inputListener.onSubmitted(postedBy(reply), reply.content);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; null stops the forwarding without removing the registered
     * comment listener.
     */
    public void setInputListener(CommentInputListener<LeaveMessageEntity> listener) {
        this.inputListener = listener;
    }

    /** The message the box posted. */
    public Object getResult(CommentInputHost<LeaveMessageEntity> host) {
        // Returned as Object although the host yields a LeaveMessageEntity.
        return host.getPostedComment();
    }

    /** The comment a reply answers, as the input box takes it. */
    public static CommentBean<LeaveMessageEntity> fromComment(LeaveMessageEntity comment) {
        // A null message gives null instead of reaching toReviewItem.
        return comment == null ? null : toReviewItem(comment);
    }

    /**
     * The host reads the bean's fields on each call, so it reflects the bean as it is then.
     */
    private static CommentInputHost<LeaveMessageEntity> postedBy(final CommentBean<LeaveMessageEntity> posted) {
        return new CommentInputHost<LeaveMessageEntity>() {
            @Override
            public String getContent() {
                return posted.content;
            }

            @Override
            public LeaveMessageEntity getPostedComment() {
                return posted.entity;
            }
        };
    }
}
