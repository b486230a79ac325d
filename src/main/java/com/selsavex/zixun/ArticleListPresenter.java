/*
 * Requests one page of video articles with the parameters the view supplies. It hands the records,
 * or a failure notice, back to the view.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.api.ApiProvider;
import com.selsavex.zixun.model.article.ArticleListEntity;
import com.selsavex.zixun.source.TaskSource;

/** Loads a page of the view's video articles with the view's request parameters. */
public class ArticleListPresenter extends BasePresenter<TaskSource, ArticleListView> {

    public ArticleListPresenter(ArticleListView view) {
        super(new TaskSource(), view);
    }

    public void loadData() {
        // Parameters are read from the view on every call, so the view sets the page by what
        // getRequestParams returns.
        request(ApiProvider.getApiService().listVideoArticles(mView.getRequestParams()),
                new RemoteRequest.ResultCallback2<ArticleListEntity, Error>() {
                    @Override
                    public void onRemoteResultSuccess(ArticleListEntity result) {
                        mView.onArticlesLoaded(result.getRecords());
                    }

                    @Override
                    public void onRemoteResultFail(Error error) {
                        mView.onLoadError();
                    }
                });
    }
}
