package com.selsavex.zixun.ui.home.homepage;

import com.selsavex.zixun.model.StrategyEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.e_2;

import java.util.HashMap;

/**
 * Wraps the strategy list request.
 */
public class StrategyModel extends TaskSource {
    public e_2<StrategyEntity> fetchStrategies(HashMap<String, Object> params) {
        return getService().getStrategies(params);
    }
}
