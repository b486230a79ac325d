package com.selsavex.zixun.source.wenda2;

import com.selsavex.zixun.model.ArticleDetailEntity;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.post.VideoSignEntity;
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

import io.reactivex.e_2;

import java.util.HashMap;

/**
 * Question and answer calls; every method forwards its arguments to the service without checks, so
 * null ids or maps reach the service as given.
 */
public class WendaSource extends CoinDataSource {

    public e_2<QuestionDetailEntity> getQuestionDetail(String questionId) {
        return getService().getQuestionDetail(questionId);
    }

    public e_2<AnswerListEntity> getAnswerList(HashMap<String, Object> queryMap) {
        return getService().getAnswerList(queryMap);
    }

    public e_2<ReplierCategoryListEntity> getReplierCategories() {
        return getService().getReplierCategories();
    }

    public e_2<ReplierListEntity> getReplierList(HashMap queryMap) {
        return getService().getReplierList(queryMap);
    }

    /**
     * Separate service call from getReplierList even though both return the same type.
     */
    public e_2<ReplierListEntity> getReplierListFiltered(HashMap paramMap) {
        return getService().getReplierListFiltered(paramMap);
    }

    public e_2<BaseEntity> submitReplierAction(HashMap paramMap) {
        return getService().submitReplierAction(paramMap);
    }

    /**
     * Both ids are forwarded as is; order is answer id first, then user id.
     */
    public e_2<ReplyDetailEntity> getReplyDetail(String answerId, String userId) {
        return getService().getReplyDetail(answerId, userId);
    }

    public e_2<ArticleDetailEntity> getArticleDetail(HashMap paramMap) {
        return getService().getArticleDetail(paramMap);
    }

    /**
     * Returns the same type as getQuestionListPaged but takes only a replier id, no paging map.
     */
    public e_2<QuestionListEntity> getQuestionList(String replierId) {
        return getService().getQuestionList(replierId);
    }

    public e_2<BaseEntity> submitQuestionAction(HashMap paramMap) {
        return getService().submitQuestionAction(paramMap);
    }

    /**
     * Overrides the inherited base data fetch; the return type is raw, so callers must cast the
     * emitted value.
     */
    @Override
    public e_2 fetchBaseData(HashMap<String, Object> queryMap) {
        return getService().fetchBaseData(queryMap);
    }

    /**
     * Raw return type as in fetchBaseData; the inherited behaviour is replaced by a direct service
     * call.
     */
    @Override
    public e_2 fetchBaseInfo(HashMap<String, Object> queryMap) {
        return getService().fetchBaseInfo(queryMap);
    }

    /**
     * Fetching the pay parameters and paying are separate calls; this class does not chain them,
     * so callers must do so in order.
     */
    public e_2<PayFeeParamEntity> getPayFeeParam(HashMap paramMap) {
        return getService().getPayFeeParam(paramMap);
    }

    public e_2<BaseEntity> payFee(HashMap paramMap) {
        return getService().payFee(paramMap);
    }

    public e_2<QuestionListEntity> getQuestionListPaged(HashMap paramMap) {
        return getService().getQuestionListPaged(paramMap);
    }

    public e_2<QuestionCheckEntity> getQuestionCheck(HashMap paramMap) {
        return getService().getQuestionCheck(paramMap);
    }

    /**
     * Sends the whole entity rather than a map; its fields are not checked here.
     */
    public e_2<BaseEntity> submitQuestion(QuestionWritingEntity questionWritingEntity) {
        return getService().submitQuestion(questionWritingEntity);
    }

    public e_2<WaitAnswerListEntity> getWaitAnswerList(HashMap paramMap) {
        return getService().getWaitAnswerList(paramMap);
    }

    /**
     * Only the question id is sent; the new status is not chosen by the caller.
     */
    public e_2<BaseEntity> updateQuestionStatus(String questionId) {
        return getService().updateQuestionStatus(questionId);
    }

    public e_2<BaseEntity> updateReply(HashMap paramMap) {
        return getService().updateReply(paramMap);
    }

    public e_2<ReplyIdsEntity> getReplyIds(HashMap<String, Object> paramMap) {
        return getService().getReplyIds(paramMap);
    }

    public e_2<AskInfoEntity> getAskInfo() {
        return getService().getAskInfo();
    }

    /**
     * Returns the same list type as the other question lists, so callers cannot tell search
     * results apart by type.
     */
    public e_2<QuestionListEntity> getQuestionSearchList(HashMap<String, Object> paramMap) {
        return getService().getQuestionSearchList(paramMap);
    }

    public e_2<VideoSignEntity> getVideoSign() {
        return getService().getVideoSign();
    }

    /**
     * Without parameters this fetches the main search view; searchQuestionMain takes a query map
     * for the same result type.
     */
    public e_2<QuestionSearchMainListEntity> getQuestionSearchMain() {
        return getService().getQuestionSearchMain();
    }

    public e_2<QuestionSearchMainListEntity> searchQuestionMain(HashMap<String, Object> paramMap) {
        return getService().searchQuestionMain(paramMap);
    }

}
