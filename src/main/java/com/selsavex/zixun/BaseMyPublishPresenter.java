/*
 * Fetches pages of the user's own content for the my publish lists. Each method pairs one endpoint
 * of the api service with the caller's params and typed callback, and hands both to the base
 * presenter's request, so results arrive only through that callback. The params map is passed on
 * unchanged. Articles and videos share ArticleListEntity as their reply, while posts, answers,
 * questions and waiting questions each have their own type.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.api.ApiProvider;
import com.selsavex.zixun.api.ZixunApiService;
import com.selsavex.zixun.model.article.ArticleListEntity;
import com.selsavex.zixun.model.post.PostListEntity;
import com.selsavex.zixun.model.qjaccount.InfoAnswerResultEntity;
import com.selsavex.zixun.model.qjaccount.InfoQuestionResultEntity;
import com.selsavex.zixun.model.wenda.QuestionListEntity;

import java.util.HashMap;

/**
 * Requests a page of one of the "my publish" lists (the user's articles, videos, posts, answers,
 * questions and the questions waiting for the user's answer) with the list's parameters.
 */
public class BaseMyPublishPresenter extends BasePresenter<ZixunApiService, ListContract> {

    public BaseMyPublishPresenter(ListContract view) {
        // Uses the shared api service from ApiProvider; the view is the ListContract screen that
        // owns this presenter.
        super(ApiProvider.getApiService(), view);
    }

    /** The user's articles. */
    public void requestPage(HashMap params, RemoteRequest.ResultCallback2<ArticleListEntity, Error> callback) {
        // Articles and videos use the same reply type, so one callback type serves both
        // requestPage and requestList.
        request(mRepository.listArticles(params), callback);
    }

    /** The user's video articles. */
    public void requestList(HashMap params, RemoteRequest.ResultCallback2<ArticleListEntity, Error> callback) {
        request(mRepository.listVideoArticles(params), callback);
    }

    /** The user's forum posts. */
    public void loadList(HashMap params, RemoteRequest.ResultCallback2<PostListEntity, Error> callback) {
        request(mRepository.getHistoryNotes(params), callback);
    }

    /** The user's answers. */
    public void load(HashMap params, RemoteRequest.ResultCallback2<InfoAnswerResultEntity, Error> callback) {
        request(mRepository.getHistoryAnswers(params), callback);
    }

    /** The user's questions. */
    public void queryQuestions(HashMap params, RemoteRequest.ResultCallback2<InfoQuestionResultEntity, Error> callback) {
        request(mRepository.getHistoryQuestions(params), callback);
    }

    /** The questions waiting for the user's answer. */
    public void queryAnswers(HashMap params, RemoteRequest.ResultCallback2<QuestionListEntity, Error> callback) {
        // Replies as QuestionListEntity, while queryQuestions gets InfoQuestionResultEntity.
        request(mRepository.listWaitReplyQuestions(params), callback);
    }
}
