package com.selsavex.zixun.ui.diary;

import com.selsavex.zixun.model.diary.DiaryDetailResultEntity;
import com.selsavex.zixun.model.diary.ZMDiaryListResultEntity;
import com.selsavex.zixun.model.meitu.LabelListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.diary.DiaryDataSource;
import com.selsavex.zixun.ui.base.BasePresenter;
import com.selsavex.zixun.ui.wenda.InviteContract;

import java.util.HashMap;

/**
 * Thin presenter that hands each diary request from the data source to executeRequest with the
 * caller's callback.
 */
public class DiaryPresenter extends BasePresenter<DiaryDataSource, InviteContract.View2> {

    public DiaryPresenter(InviteContract.View2 view2) {
        super(view2);
    }

    /**
     * Each method builds the request from getSource() on every call, and results reach the caller
     * only through the given callback.
     */
    public void loadLabels(TaskSource.ResultCallback<LabelListEntity, Error> callback) {
        executeRequest(getRepository().loadDiaryLabels(), callback);
    }

    /**
     * The params map goes to the source unchanged; its keys are defined by the source's request,
     * not here.
     */
    public void loadDiaryList(HashMap<String, Object> params, TaskSource.ResultCallback<ZMDiaryListResultEntity, Error> callback) {
        executeRequest(getRepository().loadDiaryList(params), callback);
    }

    public void loadDiaryDetail(HashMap<String, Object> params, TaskSource.ResultCallback<DiaryDetailResultEntity, Error> callback) {
        executeRequest(getRepository().loadDiaryDetail(params), callback);
    }

}
