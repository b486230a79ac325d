package com.selsavex.zixun.ui.home.homepage;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.home.DecorationProgressEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * Wraps the service calls for the decoration progress screen.
 */
public class DecorationProgressModel extends TaskSource {

    public Flowable<BaseEntity> submitDecoration(HashMap<String, Object> params) {
        // Shares updateDecorationStage with HomePageModel.postNextStage.
        return getService().updateDecorationStage(params);
    }

    public Flowable<DecorationProgressEntity> fetchDecorationProgress() {
        return getService().getDecorationProgress();
    }
}
