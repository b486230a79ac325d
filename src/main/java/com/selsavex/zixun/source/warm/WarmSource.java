package com.selsavex.zixun.source.warm;

import com.selsavex.zixun.model.warm.WarmHomeListEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

/**
 * Single pass-through for the home list, with no parameters.
 */
public class WarmSource extends TaskSource {

    public Flowable<WarmHomeListEntity> getWarmHome() {
        return getService().getWarmHomeList();
    }

}
