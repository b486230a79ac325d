package com.selsavex.zixun.ui.home.homepage;

import com.selsavex.zixun.model.StrategyEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * Wraps the strategy list request.
 */
public class StrategyModel extends TaskSource {
    public Flowable<StrategyEntity> fetchStrategies(HashMap<String, Object> params) {
        return getService().getStrategies(params);
    }
}
