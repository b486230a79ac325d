/*
 * Each method passes one request to BasePresenter.request with the caller's callback; the
 * presenter keeps no state beyond the InfoSource it creates. Profile, posts, articles, answers and
 * questions go through that source, while videos use the shared API service and lives use a
 * UserCenterApi made from RetrofitHolder on each call. The params maps are passed on as given.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.api.ApiProvider;
import com.selsavex.zixun.api.UserCenterApi;
import com.selsavex.zixun.model.article.ArticleListEntity;
import com.selsavex.zixun.model.post.PostListEntity;
import com.selsavex.zixun.model.qjaccount.InfoAnswerResultEntity;
import com.selsavex.zixun.model.qjaccount.InfoLiveResultEntity;
import com.selsavex.zixun.model.qjaccount.InfoQuestionResultEntity;
import com.selsavex.zixun.model.qjaccount.InfoUserResultEntity;
import com.selsavex.zixun.source.info.InfoSource;

import java.util.HashMap;

/**
 * Loads a user's profile and the pages of its lists: posts, articles, videos, live broadcasts,
 * answers and questions (params: page_index, page_size, user_id).
 */
public class InfoPresenter extends BasePresenter<InfoSource, IInfoView> {

    public InfoPresenter(IInfoView view) {
        // Each presenter gets its own InfoSource.
        super(new InfoSource(), view);
    }

    public void loadInfo(String userId, RemoteRequest.ResultCallback2<InfoUserResultEntity, Error> callback) {
        request(mRepository.getUserInfo(userId), callback);
    }

    public void loadPosts(HashMap params, RemoteRequest.ResultCallback2<PostListEntity, Error> callback) {
        request(mRepository.getPostList(params), callback);
    }

    public void loadArticles(HashMap params, RemoteRequest.ResultCallback2<ArticleListEntity, Error> callback) {
        request(mRepository.getArticleList(params), callback);
    }

    public void loadVideos(HashMap params, RemoteRequest.ResultCallback2<ArticleListEntity, Error> callback) {
        // Videos come back as ArticleListEntity, the same shape as the article list.
        request(ApiProvider.getApiService().listVideoArticles(params), callback);
    }

    public void loadLives(HashMap params, RemoteRequest.ResultCallback2<InfoLiveResultEntity, Error> callback) {
        // Retrofit's create builds a new service object on each call of this method.
        request(RetrofitHolder.get().create(UserCenterApi.class).getUserLives(params), callback);
    }

    public void loadAnswers(HashMap params, RemoteRequest.ResultCallback2<InfoAnswerResultEntity, Error> callback) {
        request(mRepository.getAnswerInfo(params), callback);
    }

    public void loadQuestions(HashMap params, RemoteRequest.ResultCallback2<InfoQuestionResultEntity, Error> callback) {
        request(mRepository.getQuestionInfo(params), callback);
    }
}
