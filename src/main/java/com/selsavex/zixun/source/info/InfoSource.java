package com.selsavex.zixun.source.info;

import com.selsavex.zixun.model.article.ArticleListEntity;
import com.selsavex.zixun.model.post.PostListEntity;
import com.selsavex.zixun.model.qjaccount.InfoAnswerResultEntity;
import com.selsavex.zixun.model.qjaccount.InfoQuestionResultEntity;
import com.selsavex.zixun.model.qjaccount.InfoUserResultEntity;
import com.selsavex.zixun.source.coin.CoinDataSource;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * Every method forwards to the service from getService() unchanged, so query map keys and values
 * are passed as the caller built them.
 */
public class InfoSource extends CoinDataSource {

    public Flowable<InfoUserResultEntity> getUserInfo(String userId) {
        return getService().getReplierBasicInfo(userId);
    }

    /**
     * The map is raw-typed; callers must supply whatever keys the service request expects, nothing
     * is validated here.
     */
    public Flowable<PostListEntity> getPostList(HashMap map) {
        return getService().searchPosts(map);
    }

    public Flowable<ArticleListEntity> getArticleList(HashMap map) {
        return getService().listArticles(map);
    }

    public Flowable<ArticleListEntity> getRecommendArticleList(HashMap map) {
        return getService().listArticles(map);
    }

    public Flowable<InfoAnswerResultEntity> getAnswerInfo(HashMap map) {
        return getService().getHistoryAnswers(map);
    }

    public Flowable<InfoQuestionResultEntity> getQuestionInfo(HashMap map) {
        return getService().getHistoryQuestions(map);
    }

}
