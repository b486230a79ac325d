package com.selsavex.zixun.ui.home.homepage;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.home.CheckDecorationEntity;
import com.selsavex.zixun.model.home.HomePageEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BasePresenter;

import java.util.HashMap;

/**
 * Presenter for the home page; it loads the page, checks the decoration stage and moves to the
 * next stage.
 */
public class HomePagePresenter extends BasePresenter<HomePageModel, HomePageContract.HomePageView> {
    public HomePagePresenter(HomePageContract.HomePageView view) {
        super(view);
    }

    public void loadHomePage(TaskSource.ResultCallback<HomePageEntity, Error> callback) {
        executeRequest(repository.fetchHomePage(), callback);
    }

    public void checkDecoration(TaskSource.ResultCallback<CheckDecorationEntity, Error> callback) {
        // HomePageFragment calls this only while checkDecorationPending is set, after a home page
        // load.
        executeRequest(repository.fetchCheckDecoration(), callback);
    }

    public void postNextStage(HashMap<String, Object> params, TaskSource.ResultCallback<BaseEntity, Error> callback) {
        // Shares updateDecorationStage with DecorationProgressModel, so a stage change made here
        // also changes what the progress screen loads.
        executeRequest(repository.postNextStage(params), callback);
    }
}
