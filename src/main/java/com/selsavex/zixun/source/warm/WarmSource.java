package com.selsavex.zixun.source.warm;

import com.selsavex.zixun.model.warm.WarmHomeListEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.e_2;

/**
 * Single pass-through for the home list, with no parameters.
 */
public class WarmSource extends TaskSource {

    public e_2<WarmHomeListEntity> getWarmHome() {
        return getService().getWarmHome();
    }

}
