/*
 * Every member has a default, so a screen overrides only the hooks it needs, and any answer it
 * ignores lands in an empty method. ComplaintAppraisePresenter reads the parameter getters when a
 * request starts and calls the answer hooks when it ends.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.complaint.ComplaintCheckEntity;
import com.selsavex.zixun.model.complaint.ComplaintCommentListEntity;
import com.selsavex.zixun.model.complaint.ComplaintDetailEntity;

import java.util.HashMap;

/**
 * A complaint's detail and its appraisal: the parameters of each request (the detail, its
 * comments, a side taken, solved or not, a comment to delete, the service score) and what each
 * answer brings.
 */
public interface ComplaintAppraiseView extends BaseView2 {

    /**
     * Each call makes a fresh empty map; since every getter below defaults to this one, overriding
     * it alone gives every request the same parameters.
     */
    default HashMap<Object, Object> getBaseParams() {
        return new HashMap<>();
    }

    default HashMap<Object, Object> getDetailParams() {
        return getBaseParams();
    }

    default HashMap<Object, Object> getCommentParams() {
        return getBaseParams();
    }

    default HashMap<Object, Object> getUserTypeParams() {
        return getBaseParams();
    }

    default HashMap<Object, Object> getFinishParams() {
        return getBaseParams();
    }

    default HashMap<Object, Object> getCommentIdParams() {
        return getBaseParams();
    }

    default HashMap<Object, Object> getSubmitParams() {
        return getBaseParams();
    }

    /** The presenter is made and may be asked. */
    default void onPresenterLoaded() {
    }

    default void onComplaintDetailLoaded(ComplaintDetailEntity.Data data) {
    }

    default void onCommentsLoaded(ComplaintCommentListEntity.Data data) {
    }

    /** A comment was deleted: the comments are loaded again. */
    default void onRefreshComments() {
    }

    /**
     * Called only after a successful reply to vote.
     */
    default void onVoteUpdated() {
    }

    /** The check before writing a complaint answered. */
    default void showCheckResult(ComplaintCheckEntity entity) {
    }

    /** The check before writing a complaint failed. */
    default void showError(Error error) {
    }

    /**
     * Called only when the reply to the score is successful; a reply that is not successful shows
     * a toast instead.
     */
    default void onSubmitSuccess() {
    }

    default void onRetry() {
    }
}
