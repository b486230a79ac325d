package com.selsavex.zixun.ui.wenda;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.wenda.ReplierListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.wenda2.WendaSource;
import com.selsavex.zixun.ui.base.BasePresenter;

public class ReplierListPresenter extends BasePresenter<WendaSource, ReplierListContract.View2>{


    public ReplierListPresenter(ReplierListContract.View2 view) {
        super(view);
    }

    /**
     * Parameters are read from the view at call time, so they reflect its current state.
     */
    public void loadReplierList(TaskSource.ResultCallback<ReplierListEntity, Error> callback){
        executeRequest(repository.getReplierListFiltered(view.getListParams()), callback);
    }

    /**
     * The view builds the request map for this replier id; the presenter does not add the id
     * itself.
     */
    public void inviteReplier(String replierId, TaskSource.ResultCallback<BaseEntity, Error> callback){
        executeRequest(repository.submitReplierAction(view.getParams(replierId)), callback);
    }


}
