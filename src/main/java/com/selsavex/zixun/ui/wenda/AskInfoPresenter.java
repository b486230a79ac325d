package com.selsavex.zixun.ui.wenda;

import com.selsavex.zixun.model.wenda.AskInfoEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.wenda2.WendaSource;
import com.selsavex.zixun.ui.base.BasePresenter;

public class AskInfoPresenter extends BasePresenter<WendaSource, AskInfoContract.View2>{

    public AskInfoPresenter(AskInfoContract.View2 view) {
        super(view);
    }

    /**
     * Takes no parameters; the source request needs no input.
     */
    public void loadAskInfo(TaskSource.ResultCallback<AskInfoEntity, Error> callback){
        executeRequest(repository.getAskInfo(), callback);
    }
}
