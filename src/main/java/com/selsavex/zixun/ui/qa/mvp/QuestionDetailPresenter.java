package com.selsavex.zixun.ui.qa.mvp;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.wenda.AnswerListEntity;
import com.selsavex.zixun.model.wenda.QuestionDetailEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.wenda.WendaSource;
import com.selsavex.zixun.ui.base.BasePresenter;

/**
 * Presenter for question detail; every request reads fresh values from the view when called.
 */
public class QuestionDetailPresenter extends BasePresenter<WendaSource, QuestionDetailContract.QuestionDetailView> {

    public QuestionDetailPresenter(QuestionDetailContract.QuestionDetailView view) {
        super(view);
    }

    /**
     * 加载问题详情
     */
    public void loadQuestionDetail(TaskSource.ResultCallback<QuestionDetailEntity, Error> callback) {
        // The question id is read from the view at call time, not stored.
        executeRequest(repository.fetchQuestionDetail(view.getQuestionId()), callback);
    }

    /**
     * 获取回复列表
     */
    public void loadAnswerList(TaskSource.ResultCallback<AnswerListEntity, Error> callback) {
        executeRequest(repository.fetchAnswerList(view.getAnswerParams()), callback);
    }

    /**
     * 关注
     */
    public void followQuestion(TaskSource.ResultCallback<BaseEntity, Error> callback) {
        // Follow and unfollow use the same parameter map and differ only in the repository call.
        executeRequest(repository.follow(view.getFollowParams()), callback);
    }

    /**
     * 取消关注
     */
    public void unfollowQuestion(TaskSource.ResultCallback<BaseEntity, Error> callback) {
        executeRequest(repository.unfollow(view.getFollowParams()), callback);
    }

    /**
     * 热门回答
     */
    public void loadHotAnswers(TaskSource.ResultCallback<AnswerListEntity, Error> callback) {
        // Hot answers use the paged fetch with their own parameters, separate from loadAnswerList.
        executeRequest(repository.fetchAnswerListPage(view.getHotAnswerParams()), callback);
    }
}
