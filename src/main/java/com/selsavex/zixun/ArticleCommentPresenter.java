/*
 * Sends the network requests of the article and comment screens, and routes every one through a
 * single helper. The helper subscribes on the io scheduler, delivers on the main thread, hides the
 * view's progress and then calls the given callback. Most requests go through the article data
 * source or its service. The recommendations and the banner go through an API interface made from
 * the shared Retrofit holder. Parameter maps come from the callers and are passed on unchanged.
 */
package com.selsavex.zixun;

import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.core.network.callback.ErrorCallback;
import com.selsavex.zixun.api.ContentApi;
import com.selsavex.zixun.model.ArticleDetailEntity;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.GoldEntity;
import com.selsavex.zixun.model.ReplyCommentEntity;
import com.selsavex.zixun.model.article.ArticleDetailInfo;
import com.selsavex.zixun.model.home.BannerListEntity;
import com.selsavex.zixun.model.home.qijiahao.QuavaVoHaoRecmdEntity;
import com.selsavex.zixun.model.task_center.CoinEntity;
import com.selsavex.zixun.source.article.ArticleDataSource;

import java.util.HashMap;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests of the article screens and their comment lists: the article, its comments, replies,
 * supports, deletes, collects, follows, the ad banner and the related items. Each request runs in
 * the background and hands its reply or failure to the callback on the main thread.
 */
public class ArticleCommentPresenter extends BasePresenter<ArticleDataSource, ArticleCommentView> {

    public ArticleCommentPresenter(ArticleCommentView view) {
        super(new ArticleDataSource(), view);
    }

    /**
     * Creates the API interface again on every call instead of keeping it in a field.
     */
    private ContentApi contentApi() {
        return RetrofitHolder.get().create(ContentApi.class);
    }

    /**
     * The subscription is added to the presenter's disposables so it goes away with the presenter.
     * Passing true to observeOn keeps an error from cutting ahead of values already queued for the
     * main thread.
     */
    private <T> void request(Flowable<T> source, final RemoteRequest.ResultCallback2<T, Error> callback) {
        addDisposable(source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(result -> {
                    // The view is checked because the reply arrives later and the view may be gone
                    // by then. The callback is called in either case.
                    if (mView != null) {
                        mView.hideProgress();
                    }
                    callback.onRemoteResultSuccess(result);
                }, new ErrorCallback() {
                    @Override
                    public void onError(Error error) {
                        if (mView != null) {
                            mView.hideProgress();
                        }
                        callback.onRemoteResultFail(error);
                    }
                }));
    }

    /** The article the view names. */
    public void loadArticleDetail(RemoteRequest.ResultCallback2<ArticleDetailInfo, Error> callback) {
        // Reads the target id from the view at call time, so the view must be attached and know
        // its article before this runs.
        request(mSource.fetchArticleInfoById(mView.getTargetId()), callback);
    }

    /** A page of the comments on an entity (entity_id, entity_type, page_index, page_size). */
    public void loadComments(HashMap<String, Object> params, RemoteRequest.ResultCallback2<ArticleDetailEntity, Error> callback) {
        request(mSource.fetchArticleDetail(params), callback);
    }

    /**
     * Another name for loadComments; both send the same request.
     */
    public void requestCommentPage(HashMap<String, Object> params, RemoteRequest.ResultCallback2<ArticleDetailEntity, Error> callback) {
        loadComments(params, callback);
    }

    /** One comment (comment_id). */
    public void requestCommentDetail(HashMap params, RemoteRequest.ResultCallback2<CommentItemEntity, Error> callback) {
        request(mSource.loadCommentDetail(params), callback);
    }

    /** A page of the replies to a comment (comment_id, page_index, page_size). */
    public void requestReplies(HashMap params, RemoteRequest.ResultCallback2<ReplyCommentEntity, Error> callback) {
        request(mSource.loadCommentReplies(params), callback);
    }

    /** Supports a comment (comment_id, entity_type, entity_id); the reply carries the gold it earned. */
    public void requestSupport(HashMap params, RemoteRequest.ResultCallback2<GoldEntity, Error> callback) {
        // Sent through the data source's gold request, which is why the reply type is GoldEntity.
        request(mSource.loadGold(params), callback);
    }

    /** Deletes a comment or a reply (comment_id, comment_type). */
    public void requestDelete(HashMap params, RemoteRequest.ResultCallback2<BaseEntity, Error> callback) {
        request(mSource.postCommentAction(params), callback);
    }

    /** Collects an entity (entity_id, entity_type). */
    public void collectArticle(HashMap params, RemoteRequest.ResultCallback2<BaseEntity, Error> callback) {
        // Collect and uncollect skip the data source's own methods and call its service directly.
        request(mSource.getService().collectItem(params), callback);
    }

    public void uncollectArticle(HashMap params, RemoteRequest.ResultCallback2<BaseEntity, Error> callback) {
        request(mSource.getService().cancelCollect(params), callback);
    }

    /** Follows a user (attention_id, type). */
    public void requestAttention(HashMap params, RemoteRequest.ResultCallback2<CoinEntity, Error> callback) {
        request(mSource.getService().attend(params), callback);
    }

    public void requestCancelAttention(HashMap params, RemoteRequest.ResultCallback2<CoinEntity, Error> callback) {
        request(mSource.getService().cancelAttention(params), callback);
    }

    /** The items shown under an article (id, page_index, page_size). */
    public void loadRecommendations(HashMap<String, Object> params, RemoteRequest.ResultCallback2<QuavaVoHaoRecmdEntity, Error> callback) {
        // This call and loadBanner go to the content API instead of the data source, but their
        // results and failures reach the callback the same way.
        request(contentApi().getArticleRecommendations(params), callback);
    }

    /** The ad shown under the article's content. */
    public void loadBanner(RemoteRequest.ResultCallback2<BannerListEntity, Error> callback) {
        request(contentApi().getArticleBanners(), callback);
    }
}
