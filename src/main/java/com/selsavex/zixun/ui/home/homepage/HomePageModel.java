package com.selsavex.zixun.ui.home.homepage;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.home.CheckDecorationEntity;
import com.selsavex.zixun.model.home.HomePageEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * Service wrappers for the home page.
 */
public class HomePageModel extends TaskSource {
    public Flowable<HomePageEntity> fetchHomePage() {
        // The home page request is always made with the flag set to true.
        return getService().getHomePage(true);
    }

    public Flowable<CheckDecorationEntity> fetchCheckDecoration() {
        return getService().checkDecoration();
    }

    public Flowable<BaseEntity> postNextStage(HashMap<String, Object> params) {
        return getService().updateDecorationStage(params);
    }
}
