package com.selsavex.zixun.ui.special;

import com.selsavex.zixun.model.SpecailDetailEntity;
import com.selsavex.zixun.model.SpecailListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BasePresenter;

import java.util.HashMap;

/**
 * Each method passes a repository request to executeRequest, which delivers the result to the
 * given callback.
 */
public class SpecialPresenter extends BasePresenter<SpecialRepository,SpecialContract.View2>{

    public SpecialPresenter(SpecialContract.View2 view) {
        super(view);
    }

    /**
     * 获取专辑详情
     */
    public void loadSpecialDetail(String id, TaskSource.ResultCallback<SpecailDetailEntity , Error> callback){
        executeRequest(repository.fetchSpecialDetail(id) , callback);
    }

    /**
     * 获取专辑列表
     */
    public void loadSpecialList(HashMap<String,Object> taskMap , TaskSource.ResultCallback<SpecailListEntity , Error> callback){
        // The taskMap is passed through unchanged as the list request parameters.
        executeRequest(repository.fetchSpecialList(taskMap) , callback);
    }

    /**
     * 获取同标签专辑
     */
    public void loadSpecialListByTag(String tag, TaskSource.ResultCallback<SpecailListEntity , Error> callback){
        // Fetches specials that share the given tag.
        executeRequest(repository.fetchSpecialListByTag(tag) , callback);
    }
}
