/*
 * The one request passes the caller's parameters to the source's getReplyIds and hands the outcome
 * to the caller's own callback through the base presenter's executeRequest, rather than to the
 * view.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.wenda.ReplyIdsEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.wenda2.WendaSource;
import com.selsavex.zixun.ui.base.BasePresenter;

import java.util.HashMap;

/**
 * Presenter of the answer pager: the ids of the answers before and after one answer of a question.
 */
public class AnswerDetailPresenter extends BasePresenter<WendaSource, AnswerDetailView> {

    public AnswerDetailPresenter(AnswerDetailView view) {
        super(view);
    }

    public void getReplyIds(HashMap<String, Object> params, TaskSource.ResultCallback<ReplyIdsEntity, Error> callback) {
        executeRequest(repository.getReplyIds(params), callback);
    }
}
