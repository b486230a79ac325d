/*
 * Each load is a separate ContentApi request through request, so the four results may arrive in
 * any order. The page's query maps supply the article and comment parameters.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.api.ContentApi;
import com.selsavex.zixun.model.ArticleDetailEntity;
import com.selsavex.zixun.model.article.BrandArticleDetailEntity;
import com.selsavex.zixun.model.home.BannerListEntity;
import com.selsavex.zixun.model.home.qijiahao.QuavaVoHaoRecmdEntity;

import java.util.HashMap;

/**
 * Loads a brand's video page: the video's article with its brand, the ad under it, a preview of
 * its comments and the items recommended with it.
 */
public class BrandVideoDetailPresenter extends BasePresenter3<ContentApi, BrandVideoDetailView> {

    public BrandVideoDetailPresenter(BrandVideoDetailView view) {
        super(view);
    }

    public void getBrandArticleDetail(RemoteRequest.ResultCallback2<BrandArticleDetailEntity, Error> callback) {
        request(mRepository.getBrandArticleDetail(mView.getArticleQueryParams()), callback);
    }

    public void getBannerList(RemoteRequest.ResultCallback2<BannerListEntity, Error> callback) {
        // The banner request takes no parameters from the page.
        request(mRepository.getArticleBanners(), callback);
    }

    public void getCommentList(RemoteRequest.ResultCallback2<ArticleDetailEntity, Error> callback) {
        request(mRepository.listComments(mView.getCommentQueryParams()), callback);
    }

    public void getRecommendList(RemoteRequest.ResultCallback2<QuavaVoHaoRecmdEntity, Error> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The id is whatever the article parameters hold under article_id, or null if that key is
        // absent. page_index 0 with page_size 10 asks for the page at index 0, with ten items.
        params.put("id", mView.getArticleQueryParams().get("article_id"));
        params.put("page_index", 0);
        params.put("page_size", 10);
        request(mRepository.getArticleRecommendations(params), callback);
    }
}
