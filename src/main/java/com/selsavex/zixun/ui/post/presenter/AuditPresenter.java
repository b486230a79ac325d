/*
 * Each method passes one request from the post repository to executeRequest along with the
 * caller's callback. The presenter keeps no state of its own, so the calls may come in any order.
 * The params map goes to the repository as given, and building it is the caller's job. Results
 * arrive only through the callback. Every action is typed as a plain BaseEntity except the reason
 * list.
 */
package com.selsavex.zixun.ui.post.presenter;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.post.AuditReasonListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.post.PostSource;
import com.selsavex.zixun.ui.base.BasePresenter;

import java.util.HashMap;

/**
 * The managers' actions on a post: audit it (with the reasons a refusal may give), lock it, pin
 * it, mark it as essence, sink it and move it to another community. params carry the post's id
 * and the new status.
 */
public class AuditPresenter extends BasePresenter<PostSource, AuditContract.View2> {

    /**
     * The view goes to BasePresenter, and no method here reads from it, so every request's input
     * comes from its own arguments.
     */
    public AuditPresenter(AuditContract.View2 view) {
        super(view);
    }

    /**
     * Takes no parameters, so the reasons fetched do not depend on which post is being audited.
     */
    public void loadAuditReasons(TaskSource.ResultCallback<AuditReasonListEntity, Error> callback) {
        executeRequest(repository.fetchAuditReasons(), callback);
    }

    /**
     * Submits the audit with the caller's params, and the reply is typed only as BaseEntity.
     */
    public void submitAudit(HashMap<String, Object> params, TaskSource.ResultCallback<BaseEntity, Error> callback) {
        executeRequest(repository.fetchPostAudit(params), callback);
    }

    /** Locks the post. */
    public void approvePost(HashMap<String, Object> params, TaskSource.ResultCallback<BaseEntity, Error> callback) {
        executeRequest(repository.fetchPostLock(params), callback);
    }

    /** Pins the post to the top of its community, or unpins it. */
    public void revokeAudit(HashMap<String, Object> params, TaskSource.ResultCallback<BaseEntity, Error> callback) {
        executeRequest(repository.fetchPostTop(params), callback);
    }

    /** Sinks the post to the bottom of its community. */
    public void cancelPost(HashMap<String, Object> params, TaskSource.ResultCallback<BaseEntity, Error> callback) {
        executeRequest(repository.fetchPostDown(params), callback);
    }

    /** Marks the post as essence, or takes the mark away. */
    public void recommendPost(HashMap<String, Object> params, TaskSource.ResultCallback<BaseEntity, Error> callback) {
        executeRequest(repository.fetchPostRecommend(params), callback);
    }

    /**
     * The target community must be named in params as the server expects, because nothing here
     * checks it.
     */
    public void moveQuanzi(HashMap<String, Object> params, TaskSource.ResultCallback<BaseEntity, Error> callback) {
        executeRequest(repository.fetchPostMove(params), callback);
    }
}
