package com.selsavex.zixun.ui.home.homepage.section;

import com.selsavex.zixun.model.home.article.HomeArticleListEntity;
import com.selsavex.zixun.model.home.article.HomeSpecialListEntity;
import com.selsavex.zixun.model.home.company.WomCompanyListEntity;
import com.selsavex.zixun.model.home.meitu.MeituGuideListEntity;
import com.selsavex.zixun.model.home.qa.HomeQAListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.home.HomeDataSource;
import com.selsavex.zixun.ui.base.BasePresenter;

/**
 * Presenter for the home content lists; it loads from HomeDataSource and adds no state of its own.
 */
public class ContentListPresenter extends BasePresenter<HomeDataSource, ContentListContract.ContentListView> {
    public ContentListPresenter(ContentListContract.ContentListView view) {
        super(view);
    }

    /**
     * Each loader starts one request; any ordering or merging of the results is left to the
     * callers.
     */
    public void loadWomCompanies(TaskSource.ResultCallback<WomCompanyListEntity, Error> callback) {
        executeRequest(repository.loadWomCompanies(), callback);
    }

    public void loadSpecialLists(TaskSource.ResultCallback<HomeSpecialListEntity, Error> callback) {
        executeRequest(repository.loadHomeSpecials(), callback);
    }

    public void loadArticleLists(TaskSource.ResultCallback<HomeArticleListEntity, Error> callback) {
        executeRequest(repository.loadHomeArticles(), callback);
    }

    public void loadMeituGuides(TaskSource.ResultCallback<MeituGuideListEntity, Error> callback) {
        executeRequest(repository.loadMeituGuides(), callback);
    }

    public void loadQaLists(TaskSource.ResultCallback<HomeQAListEntity, Error> callback) {
        executeRequest(repository.loadHomeQAs(), callback);
    }
}
