package com.selsavex.zixun.ui.wenda;

import com.selsavex.zixun.model.wenda.AnswerCategoryEntity;
import com.selsavex.zixun.model.wenda.WendaListEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * Thin wrapper that forwards each call to the service from getService.
 */
public class WendaDataSource extends TaskSource{


    /**
     * Returns the service stream unchanged; nothing here adds scheduling or caching.
     */
    public Flowable<AnswerCategoryEntity> getAnswerCategories(String questionTitle){
        return getService().getAnswerCategories(questionTitle);
    }


    public Flowable<WendaListEntity> getWendaList(HashMap<String, Object> params){
        return getService().searchAnswerCategories(params);
    }
}
