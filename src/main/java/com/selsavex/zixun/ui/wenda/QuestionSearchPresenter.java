package com.selsavex.zixun.ui.wenda;

import com.selsavex.zixun.model.wenda.QuestionSearchMainListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.wenda2.WendaSource;
import com.selsavex.zixun.ui.base.BasePresenter;

import java.util.HashMap;

/**
 * Both loads produce the same entity type, so one callback shape serves the main list and search
 * results.
 */
public class QuestionSearchPresenter extends BasePresenter<WendaSource, QuestionSearchContract.View2>{

    public QuestionSearchPresenter(QuestionSearchContract.View2 view) {
        super(view);
    }

    public void loadSearchMainList( TaskSource.ResultCallback<QuestionSearchMainListEntity, Error> callback){
        executeRequest(repository.getQuestionSearchMain(), callback);
    }

    /**
     * The filter map is forwarded unchanged to searchQuestionMain.
     */
    public void searchQuestions(HashMap<String,Object> filterData, TaskSource.ResultCallback<QuestionSearchMainListEntity, Error> callback){
        executeRequest(repository.searchQuestionMain(filterData), callback);
    }


}
