package com.selsavex.zixun.ui.article.presenter;

import com.selsavex.zixun.model.ArticleDetailEntity;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.article.ArticleDetailInfo;
import com.selsavex.zixun.model.home.VideoListEntity;
import com.selsavex.zixun.model.task_center.CoinEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.article.ArticleDataSource;
import com.selsavex.zixun.ui.base.BasePresenter;

import java.util.HashMap;

/**
 * Each request builds its parameters from the view at call time, so the view must be able to
 * supply them whenever a method is called.
 */
public class ArticleDetailPresenter extends BasePresenter<ArticleDataSource, ArticleDetailContract.ArticleDetailView> {

    public ArticleDetailPresenter(ArticleDetailContract.ArticleDetailView detailView) {
        super(detailView);

    }

    public void loadArticleInfo(TaskSource.ResultCallback<ArticleDetailInfo, Error> listener) {
        executeRequest(repository.fetchArticleInfoById(view.getArticleId()), listener);
    }

    /**
     * addCoins calls fetchCoinHistory and reduceCoins calls fetchCoinBalance; both use the same
     * coin params from the view.
     */
    public void addCoins(TaskSource.ResultCallback<CoinEntity, Error> listener) {
        executeRequest(repository.fetchCoinHistory(view.getCoinParams()), listener);
    }

    public void reduceCoins(TaskSource.ResultCallback<CoinEntity, Error> listener) {
        executeRequest(repository.fetchCoinBalance(view.getCoinParams()), listener);
    }

    /**
     * Praise and cancel share the view's action params and differ only in the data-source call.
     */
    public void praiseArticle(TaskSource.ResultCallback<BaseEntity, Error> listener) {
        executeRequest(repository.fetchBaseData(view.getActionParams()), listener);
    }

    public void cancelPraise(TaskSource.ResultCallback<BaseEntity, Error> listener) {
        executeRequest(repository.cancelArticleAction(view.getActionParams()), listener);
    }

    public void addCoinsByMap(HashMap map, TaskSource.ResultCallback<CoinEntity, Error> listener) {
        executeRequest(repository.exchangeCoin(map), listener);
    }

    public void submitByMap(HashMap map, TaskSource.ResultCallback<BaseEntity, Error> listener) {
        executeRequest(repository.fetchTaskEntity(map), listener);
    }

    public void loadVideos(TaskSource.ResultCallback<VideoListEntity, Error> listener) {
        executeRequest(repository.loadVideoList(view.getVideoParams()), listener);
    }

    public void submitArticleAction(HashMap<String, Object> params, TaskSource.ResultCallback<BaseEntity, Error> listener) {
        executeRequest(repository.submitReport(params), listener);
    }

    public void loadArticleDetail(TaskSource.ResultCallback<ArticleDetailEntity, Error> listener) {
        executeRequest(repository.fetchArticleDetail(view.getDetailParams()), listener);
    }
}
