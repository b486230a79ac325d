package com.selsavex.zixun.ui.qa.mvp;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.qa.QABannerResult;
import com.selsavex.zixun.model.wenda.ReplyDetailEntity;
import com.selsavex.zixun.model.wenda.ReplyIdsEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.wenda.WendaSource;
import com.selsavex.zixun.ui.base.BasePresenter;

import java.util.HashMap;

/**
 * Presenter for reply detail: each method starts one repository request and hands the result to
 * the given callback.
 */
public class ReplyPresenter extends BasePresenter<WendaSource, ReplyContract.ReplyView> {

    public ReplyPresenter(ReplyContract.ReplyView view) {
        super(view);
    }

    /**
     * 获取回复详情
     *
     * @param callback callback
     */
    public void loadReplyDetail(String replyId, TaskSource.ResultCallback<ReplyDetailEntity, Error> callback) {
        // Passing replyId straight through; its format and any null handling are up to the
        // repository.
        executeRequest(repository.fetchReplyDetail(replyId), callback);
    }

    /**
     * 获取回复id列表
     *
     * @param callback 加载回复id列表
     */
    public void loadReplyIds(HashMap<String, Object> params,
                             TaskSource.ResultCallback<ReplyIdsEntity, Error> callback) {
        // params is passed through unchanged to fetchReplyIds.
        executeRequest(repository.fetchReplyIds(params), callback);
    }

    /**
     * 加载难题榜
     *
     * @param callback callback
     */
    public void loadReplyBanner(TaskSource.ResultCallback<QABannerResult, Error> callback) {
        // Uses the same banner request as QAListPresenter.loadQABanner.
        executeRequest(repository.fetchQABanner(), callback);
    }

    /**
     * 移除当前回复
     *
     * @param callback 移除回复
     */
    public void removeReply(TaskSource.ResultCallback<BaseEntity, Error> callback) {
        // This sends repository.follow with the view's reply params, whatever the method name
        // says.
        executeRequest(repository.follow(view.getReplyParams()), callback);
    }

    /**
     * 点赞
     *
     * @param callback callback
     */
    public void praiseReply(TaskSource.ResultCallback<BaseEntity, Error> callback) {
        // This sends repository.unfollow with the view's reply params.
        executeRequest(repository.unfollow(view.getReplyParams()), callback);
    }

}
