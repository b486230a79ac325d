package com.selsavex.zixun.ui.home.homepage;

import com.selsavex.zixun.model.StrategyEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BasePresenter;

import java.util.HashMap;

/**
 * Presenter that loads strategy lists.
 */
public class StrategyPresenter extends BasePresenter<StrategyModel, StrategyContract.StrategyView> {
    public StrategyPresenter(StrategyContract.StrategyView view) {
        super(view);
    }

    /**
     * The params map goes unchanged to the service request.
     */
    public void loadStrategies(HashMap<String, Object> params, TaskSource.ResultCallback<StrategyEntity, Error> callback) {
        executeRequest(repository.fetchStrategies(params), callback);
    }
}
