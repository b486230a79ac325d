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
        return getService().getUserInfo(userId);
    }

    /**
     * The map is raw-typed; callers must supply whatever keys the service request expects, nothing
     * is validated here.
     */
    public Flowable<PostListEntity> getPostList(HashMap map) {
        return getService().getInfoPostList(map);
    }

    public Flowable<ArticleListEntity> getArticleList(HashMap map) {
        return getService().getInfoArticleList(map);
    }

    public Flowable<ArticleListEntity> getRecommendArticleList(HashMap map) {
        return getService().getInfoRecommendArticleList(map);
    }

    public Flowable<InfoAnswerResultEntity> getAnswerInfo(HashMap map) {
        return getService().getInfoAnswers(map);
    }

    public Flowable<InfoQuestionResultEntity> getQuestionInfo(HashMap map) {
        return getService().getInfoQuestions(map);
    }

}
