package com.selsavex.zixun.ui.qjaccount;

import com.selsavex.zixun.model.article.ArticleListEntity;
import com.selsavex.zixun.model.post.PostListEntity;
import com.selsavex.zixun.model.qjaccount.InfoAnswerResultEntity;
import com.selsavex.zixun.model.qjaccount.InfoQuestionResultEntity;
import com.selsavex.zixun.model.qjaccount.InfoUserResultEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.info.InfoSource;
import com.selsavex.zixun.ui.base.BasePresenter;

import java.util.HashMap;

/**
 * Passes each profile query to the InfoSource and returns results through the caller's callback,
 * using the shared executeRequest path.
 */
public class ProfilePresenter extends BasePresenter<InfoSource, AccountContract.AccountView> {

    public ProfilePresenter(AccountContract.AccountView view) {
        super(view);
    }

    public void getUserInfo(String quid, TaskSource.ResultCallback<InfoUserResultEntity, Error> callback) {
        executeRequest(repository.getUserInfo(quid), callback);
    }

    public void getPosts(HashMap<String, Object> params, TaskSource.ResultCallback<PostListEntity, Error> callback) {
        executeRequest(repository.getPostList(params), callback);
    }

    public void getArticles(HashMap<String, Object> params, TaskSource.ResultCallback<ArticleListEntity, Error> callback) {
        executeRequest(repository.getArticleList(params), callback);
    }

    public void getFavoriteArticles(HashMap<String, Object> params, TaskSource.ResultCallback<ArticleListEntity, Error> callback) {
        // Favorite articles are loaded through the source's recommend-list request.
        executeRequest(repository.getRecommendArticleList(params), callback);
    }

    public void getAnswers(HashMap<String, Object> params, TaskSource.ResultCallback<InfoAnswerResultEntity, Error> callback) {
        executeRequest(repository.getAnswerInfo(params), callback);
    }

    public void getQuestions(HashMap<String, Object> params, TaskSource.ResultCallback<InfoQuestionResultEntity, Error> callback) {
        executeRequest(repository.getQuestionInfo(params), callback);
    }
}
