package com.selsavex.zixun.ui.wenda;

import com.selsavex.zixun.model.wenda.AnswerCategoryEntity;
import com.selsavex.zixun.model.wenda.WendaListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BasePresenter;

import java.util.HashMap;

/**
 * Requests run through the inherited executeRequest with results delivered to the caller's
 * callback, not the view.
 */
public class WendaListPresenter extends BasePresenter<WendaDataSource,AnswerCategoryContract.View2>{


    public WendaListPresenter(AnswerCategoryContract.View2 view) {
        super(view);
    }


    /**
     * Loads answer categories for the given question title.
     */
    public void loadAnswerCategories(String questionTitle, TaskSource.ResultCallback<AnswerCategoryEntity, Error> callback){
        executeRequest(repository.getAnswerCategories(questionTitle), callback);
    }


    /**
     * The filter map is passed through as-is to the list query.
     */
    public void loadWendaList(HashMap<String,Object> filterData, TaskSource.ResultCallback<WendaListEntity, Error> callback){
        executeRequest(repository.getWendaList(filterData), callback);
    }
}
