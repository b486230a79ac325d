package com.selsavex.zixun.source.wenda2;

import com.selsavex.zixun.model.ArticleDetailEntity;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.post.VideoSignEntity;
import com.selsavex.zixun.model.task_center.CoinEntity;
import com.selsavex.zixun.model.wenda.AnswerListEntity;
import com.selsavex.zixun.model.wenda.AskInfoEntity;
import com.selsavex.zixun.model.wenda.PayFeeParamEntity;
import com.selsavex.zixun.model.wenda.QuestionCheckEntity;
import com.selsavex.zixun.model.wenda.QuestionDetailEntity;
import com.selsavex.zixun.model.wenda.QuestionListEntity;
import com.selsavex.zixun.model.wenda.QuestionSearchMainListEntity;
import com.selsavex.zixun.model.wenda.QuestionWritingEntity;
import com.selsavex.zixun.model.wenda.ReplierCategoryListEntity;
import com.selsavex.zixun.model.wenda.ReplierListEntity;
import com.selsavex.zixun.model.wenda.ReplyDetailEntity;
import com.selsavex.zixun.model.wenda.ReplyIdsEntity;
import com.selsavex.zixun.model.wenda.WaitAnswerListEntity;
import com.selsavex.zixun.source.coin.CoinDataSource;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * Question and answer calls; every method forwards its arguments to the service without checks, so
 * null ids or maps reach the service as given.
 */
public class WendaSource extends CoinDataSource {

    public Flowable<QuestionDetailEntity> getQuestionDetail(String questionId) {
        return getService().getQuestionDetail(questionId);
    }

    public Flowable<AnswerListEntity> getAnswerList(HashMap<String, Object> queryMap) {
        return getService().getQualityAnswers(queryMap);
    }

    public Flowable<ReplierCategoryListEntity> getReplierCategories() {
        return getService().getReplierCategories();
    }

    public Flowable<ReplierListEntity> getReplierList(HashMap queryMap) {
        return getService().searchRepliers(queryMap);
    }

    /**
     * Separate service call from getReplierList even though both return the same type.
     */
    public Flowable<ReplierListEntity> getReplierListFiltered(HashMap paramMap) {
        return getService().listRepliersInvited(paramMap);
    }

    public Flowable<BaseEntity> submitReplierAction(HashMap paramMap) {
        return getService().inviteReplier(paramMap);
    }

    /**
     * Both ids are forwarded as is; order is answer id first, then user id.
     */
    public Flowable<ReplyDetailEntity> getReplyDetail(String answerId, String userId) {
        return getService().getReplyDetail(answerId, userId);
    }

    public Flowable<ArticleDetailEntity> getArticleDetail(HashMap paramMap) {
        return getService().listComments(paramMap);
    }

    /**
     * Returns the same type as getQuestionListPaged but takes only a replier id, no paging map.
     */
    public Flowable<QuestionListEntity> getQuestionList(String replierId) {
        return getService().getRecommendQuestion(replierId);
    }

    public Flowable<BaseEntity> submitQuestionAction(HashMap paramMap) {
        return getService().submitQuestionAction(paramMap);
    }

    /**
     * Overrides the inherited base data fetch; the return type is raw, so callers must cast the
     * emitted value.
     */
    @Override
    public Flowable fetchBaseData(HashMap<String, Object> queryMap) {
        return getService().addAnswer(queryMap);
    }

    /**
     * Raw return type as in fetchBaseData; the inherited behaviour is replaced by a direct service
     * call.
     */
    @Override
    public Flowable fetchBaseInfo(HashMap<String, Object> queryMap) {
        return getService().updateReply(queryMap);
    }

    /**
     * Fetching the pay parameters and paying are separate calls; this class does not chain them,
     * so callers must do so in order.
     */
    public Flowable<PayFeeParamEntity> getPayFeeParam(HashMap paramMap) {
        return getService().getWxPayInfo(paramMap);
    }

    public Flowable<BaseEntity> payFee(HashMap paramMap) {
        return getService().payFee(paramMap);
    }

    public Flowable<QuestionListEntity> getQuestionListPaged(HashMap paramMap) {
        return getService().searchQuestions(paramMap);
    }

    public Flowable<QuestionCheckEntity> getQuestionCheck(HashMap paramMap) {
        return getService().checkSimilarQuestion(paramMap);
    }

    /**
     * Sends the whole entity rather than a map; its fields are not checked here.
     */
    public Flowable<BaseEntity> submitQuestion(QuestionWritingEntity questionWritingEntity) {
        return getService().addQuestion(questionWritingEntity);
    }

    public Flowable<WaitAnswerListEntity> getWaitAnswerList(HashMap paramMap) {
        return getService().searchWaitReplyQuestions(paramMap);
    }

    /**
     * Only the question id is sent; the new status is not chosen by the caller.
     */
    public Flowable<BaseEntity> updateQuestionStatus(String questionId) {
        return getService().ignoreQuestion(questionId);
    }

    public Flowable<BaseEntity> updateReply(HashMap paramMap) {
        return getService().updateReply(paramMap);
    }

    public Flowable<ReplyIdsEntity> getReplyIds(HashMap<String, Object> paramMap) {
        return getService().getSiblingAnswers(paramMap);
    }

    public Flowable<AskInfoEntity> getAskInfo() {
        return getService().getMyAskInfo();
    }

    /**
     * Returns the same list type as the other question lists, so callers cannot tell search
     * results apart by type.
     */
    public Flowable<QuestionListEntity> getQuestionSearchList(HashMap<String, Object> paramMap) {
        return getService().searchQuestions(paramMap);
    }

    public Flowable<VideoSignEntity> getVideoSign() {
        return getService().getVideoUploadSign();
    }

    /**
     * Without parameters this fetches the main search view; searchQuestionMain takes a query map
     * for the same result type.
     */
    public Flowable<QuestionSearchMainListEntity> getQuestionSearchMain() {
        return getService().getHotQuestions();
    }

    public Flowable<QuestionSearchMainListEntity> searchQuestionMain(HashMap<String, Object> paramMap) {
        return getService().searchQuestionsMain(paramMap);
    }

    /**
     * The reply page's actions, under the names its presenter calls: liking an answer or a comment
     * (with the coins it earns), following and unfollowing the replier, opposing an answer,
     * deleting a comment, collecting and uncollecting an answer.
     */
    public Flowable<CoinEntity> getCoinRecords(HashMap paramMap) {
        return getService().postSupportCoin(paramMap);
    }

    public Flowable<CoinEntity> getCoinReward(HashMap paramMap) {
        return getService().attend(paramMap);
    }

    public Flowable<CoinEntity> getCoinDeduction(HashMap paramMap) {
        return getService().cancelAttention(paramMap);
    }

    public Flowable<BaseEntity> acceptAnswer(HashMap paramMap) {
        return getService().postOppose(paramMap);
    }

    public Flowable<BaseEntity> submitReply(HashMap paramMap) {
        return getService().deleteComment(paramMap);
    }

    public Flowable<BaseEntity> submitQuestion(HashMap paramMap) {
        return getService().addCollect(paramMap);
    }

    public Flowable<BaseEntity> deleteReply(HashMap paramMap) {
        return getService().cancelCollect(paramMap);
    }

    public Flowable<BaseEntity> getReplyLikes(HashMap paramMap) {
        return getService().postSupport(paramMap);
    }

    /**
     * The questions waiting for an answer, a page at a time.
     */
    public Flowable<QuestionListEntity> getRecommendQuestions(HashMap paramMap) {
        return getService().listWaitReplyQuestions(paramMap);
    }

}
