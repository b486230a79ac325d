/*
 * Both loads build a Flowable from the community source, with input taken from the view, and hand
 * it to the private request. That method runs it on an IO thread, delivers to the main thread and
 * registers the subscription through addDisposable.
 */
package com.selsavex.zixun;

import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.zixun.model.community.CommunityTopicCommentListEntity;
import com.selsavex.zixun.model.community.CommunityTopicDetailEntity;
import com.selsavex.zixun.source.community.CommunitySource;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a community topic's detail and pages of its comments for the topic screens; results come
 * back on the main thread.
 */
public class CommentListPresenter extends BasePresenter<CommunitySource, CommentListView> {

    public CommentListPresenter(CommentListView view) {
        super(new CommunitySource(), view);
    }

    /** The comments the view's params ask for (entity, order, page). */
    public void loadComments(RemoteRequest.ResultCallback2<CommunityTopicCommentListEntity, Error> callback) {
        // The view's default getCommentParams returns a fresh empty map, so a view that does not
        // override it sends no query fields.
        request(mSource.getTopicComments(mView.getCommentParams()), callback);
    }

    /** The detail of the view's topic. */
    public void requestDetail(RemoteRequest.ResultCallback2<CommunityTopicDetailEntity, Error> callback) {
        request(mSource.getTopicDetail(mView.getTopicId()), callback);
    }

    private <T> void request(Flowable<T> source, final RemoteRequest.ResultCallback2<T, Error> callback) {
        addDisposable(source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(callback::onRemoteResultSuccess, new ErrorCallback() {
                    @Override
                    public void onError(Error error) {
                        callback.onRemoteResultFail(error);
                    }
                }));
    }
}
