package com.selsavex.zixun.ui.wenda;

import com.selsavex.zixun.model.wenda.AnswerCategoryEntity;
import com.selsavex.zixun.model.wenda.WendaListEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.e_2;

import java.util.HashMap;

/**
 * Thin wrapper that forwards each call to the service from getService.
 */
public class WendaDataSource extends TaskSource{


    /**
     * Returns the service stream unchanged; nothing here adds scheduling or caching.
     */
    public e_2<AnswerCategoryEntity> getAnswerCategories(String questionTitle){
        return getService().queryAnswerCategories(questionTitle);
    }


    public e_2<WendaListEntity> getWendaList(HashMap<String, Object> params){
        return getService().queryWendaList(params);
    }
}
