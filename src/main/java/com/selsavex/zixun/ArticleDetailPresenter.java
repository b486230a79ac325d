/*
 * Loads one article by the id the view gives, on the io scheduler. It hands the result or the
 * error to the caller's callback on the main thread. The subscription is kept in the presenter's
 * disposables.
 */
package com.selsavex.zixun;

import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.core.network.callback.ErrorCallback;
import com.selsavex.zixun.model.article.ArticleDetailInfo;
import com.selsavex.zixun.source.article.ArticleDataSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the article an article page shows; the reply or failure reaches the callback on the main
 * thread.
 */
public class ArticleDetailPresenter extends BasePresenter<ArticleDataSource, ArticleDetailView> {

    public ArticleDetailPresenter(ArticleDetailView view) {
        super(new ArticleDataSource(), view);
    }

    public void getArticleDetail(final RemoteRequest.ResultCallback2<ArticleDetailInfo, Error> callback) {
        // No progress is hidden here; the callback handles both outcomes. Passing true keeps an
        // error behind values already queued.
        addDisposable(mSource.fetchArticleInfoById(mView.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(callback::onRemoteResultSuccess, new ErrorCallback() {
                    @Override
                    public void onError(Error error) {
                        callback.onRemoteResultFail(error);
                    }
                }));
    }
}
