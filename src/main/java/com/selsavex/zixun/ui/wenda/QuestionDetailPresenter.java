package com.selsavex.zixun.ui.wenda;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.wenda.AnswerListEntity;
import com.selsavex.zixun.model.wenda.QuestionDetailEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.wenda2.WendaSource;
import com.selsavex.zixun.ui.base.BasePresenter;

import java.util.HashMap;

/**
 * Uses AnswerListContract's view, so answer-list parameters come from view.getListParams.
 */
public class QuestionDetailPresenter extends BasePresenter<WendaSource, AnswerListContract.View2>{


    public QuestionDetailPresenter(AnswerListContract.View2 view) {
        super(view);
    }


    public void loadQuestionDetail(String questionId, TaskSource.ResultCallback<QuestionDetailEntity,Error> callback){
        executeRequest(repository.getQuestionDetail(questionId), callback);
    }


    /**
     * Parameters are fetched from the view on each call, not cached.
     */
    public void loadAnswerList(TaskSource.ResultCallback<AnswerListEntity,Error> callback) {
        executeRequest(repository.getAnswerList(view.getListParams()), callback);
    }


    /**
     * Submitting goes through fetchBaseData, while updating uses fetchBaseInfo; both reply with a
     * BaseEntity.
     */
    public void submitAnswer(HashMap commitAnswerData, TaskSource.ResultCallback<BaseEntity, Error> callback){
        executeRequest(repository.fetchBaseData(commitAnswerData), callback);
    }

    public void updateAnswer(HashMap updateAnswerData, TaskSource.ResultCallback<BaseEntity, Error> callback){
        executeRequest(repository.fetchBaseInfo(updateAnswerData), callback);
    }


}
