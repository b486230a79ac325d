package com.selsavex.zixun.source.wenda;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserEntity;
import com.selsavex.zixun.model.qa.QABannerResult;
import com.selsavex.zixun.model.qa.QAListResult;
import com.selsavex.zixun.model.wenda.AnswerListEntity;
import com.selsavex.zixun.model.wenda.QuestionDetailEntity;
import com.selsavex.zixun.model.wenda.ReplyDetailEntity;
import com.selsavex.zixun.model.wenda.ReplyIdsEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * Q&A data source; each method forwards straight to the service.
 */
public class WendaSource extends TaskSource {
    /**
     * 获取问答列表
     */
    public Flowable<QAListResult> fetchQAList(HashMap map) {
        return getService().listQuestions(map);
    }

    /**
     * 获取问答详情
     */
    public Flowable<QuestionDetailEntity> fetchQuestionDetail(String questionId) {
        return getService().getQuestionDetail(questionId);
    }

    /**
     * 获取回答列表
     */
    public Flowable<AnswerListEntity> fetchAnswerList(HashMap map) {
        return getService().listQuestionAnswers(map);
    }

    /**
     * 获取回答详情
     */
    public Flowable<ReplyDetailEntity> fetchReplyDetail(String replyId) {
        return getService().getReplyDetailById(replyId);
    }

    /**
     * 获取问答id和回复id
     */
    public Flowable<ReplyIdsEntity> fetchReplyIds(HashMap map) {
        return getService().getSiblingAnswers(map);
    }

    /**
     * A page of the answer list: the same endpoint as fetchAnswerList, with the page keys in the map.
     */
    public Flowable<AnswerListEntity> fetchAnswerListPage(HashMap map) {
        return getService().listQuestionAnswers(map);
    }

    /**
     * 获取推荐用户
     */
    public Flowable<RecmdUserEntity> fetchRecmdUsers() {
        return getService().getPopularUsers();
    }

    /**
     * 获取问答banner
     */
    public Flowable<QABannerResult> fetchQABanner() {
        return getService().getQuestionBanner();
    }

    /**
     * 关注
     */
    public Flowable<BaseEntity> follow(HashMap map) {
        return getService().attend(map).cast(BaseEntity.class);
    }

    /**
     * 取消关注
     */
    public Flowable<BaseEntity> unfollow(HashMap map) {
        return getService().postUnfollow(map);
    }
}
