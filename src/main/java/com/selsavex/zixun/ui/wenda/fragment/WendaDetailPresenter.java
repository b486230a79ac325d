package com.selsavex.zixun.ui.wenda.fragment;

import com.selsavex.zixun.model.ArticleDetailEntity;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.task_center.CoinEntity;
import com.selsavex.zixun.model.wenda.QuestionListEntity;
import com.selsavex.zixun.model.wenda.ReplyDetailEntity;
import com.selsavex.zixun.model.wenda.ReplyIdsEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.wenda2.WendaSource;
import com.selsavex.zixun.ui.base.BasePresenter;

import java.util.HashMap;

/**
 * @描述: 问答详情
 */

public class WendaDetailPresenter extends BasePresenter<WendaSource, ReplyDetailContract.ReplyDetailView> {

    /**
     * The view is handed to BasePresenter, which also supplies the repository and executeRequest
     * used by every method below.
     */
    public WendaDetailPresenter(ReplyDetailContract.ReplyDetailView view) {
        super(view);
    }

    /**
     * Both ids are passed to the repository unchanged, the answer's id first as the source takes
     * them, so any null or empty check has to happen before this call.
     */
    public void loadReplyDetail(String question_id, String reply_id, TaskSource.ResultCallback<ReplyDetailEntity, Error> callback) {
        executeRequest(repository.getReplyDetail(reply_id, question_id), callback);
    }

    /**
     * The raw HashMap goes straight into the request, so its keys and values must already be what
     * the repository expects.
     */
    public void loadArticleDetail(HashMap params, TaskSource.ResultCallback<ArticleDetailEntity, Error> resultCallback) {
        executeRequest(repository.getArticleDetail(params), resultCallback);
    }

    /**
     * The three coin methods differ only in which repository call they make, and each reports a
     * CoinEntity through the callback.
     */
    public void loadCoinRecords(HashMap params, TaskSource.ResultCallback<CoinEntity, Error> resultCallback) {
        executeRequest(repository.getCoinRecords(params), resultCallback);
    }

    public void loadCoinReward(HashMap params, TaskSource.ResultCallback<CoinEntity, Error> resultCallback) {
        executeRequest(repository.getCoinReward(params), resultCallback);
    }

    public void loadCoinDeduction(HashMap params, TaskSource.ResultCallback<CoinEntity, Error> resultCallback) {
        executeRequest(repository.getCoinDeduction(params), resultCallback);
    }

    /**
     * Write actions such as submit, accept and delete return only a BaseEntity, so success has to
     * be read from it rather than from a typed payload.
     */
    public void submitReply(HashMap params, TaskSource.ResultCallback<BaseEntity, Error> resultCallback) {
        executeRequest(repository.submitReply(params), resultCallback);
    }

    public void acceptAnswer(HashMap params, TaskSource.ResultCallback<BaseEntity, Error> resultCallback) {
        executeRequest(repository.acceptAnswer(params), resultCallback);
    }

    public void submitQuestion(HashMap params, TaskSource.ResultCallback<BaseEntity, Error> resultCallback) {
        executeRequest(repository.submitQuestion(params), resultCallback);
    }

    public void deleteReply(HashMap params, TaskSource.ResultCallback<BaseEntity, Error> resultCallback) {
        executeRequest(repository.deleteReply(params), resultCallback);
    }

    public void loadQuestionList(String question_id, TaskSource.ResultCallback<QuestionListEntity, Error> resultCallback) {
        executeRequest(repository.getQuestionList(question_id), resultCallback);
    }

    public void loadReplyLikes(HashMap params, TaskSource.ResultCallback<BaseEntity, Error> resultCallback) {
        executeRequest(repository.getReplyLikes(params), resultCallback);
    }

    /**
     * This is the only method with a typed HashMap, so callers can put any Object value in it.
     */
    public void loadReplyIds(HashMap<String, Object> params, TaskSource.ResultCallback<ReplyIdsEntity, Error> resultCallback) {
        executeRequest(repository.getReplyIds(params), resultCallback);
    }
}
