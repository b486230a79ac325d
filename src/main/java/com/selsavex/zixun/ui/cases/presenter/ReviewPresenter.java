package com.selsavex.zixun.ui.cases.presenter;

import com.selsavex.zixun.model.cases.ReviewSearchListEntity;
import com.selsavex.zixun.model.cases.ReviewSubmitEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.cases.ReviewDataSource;
import com.selsavex.zixun.ui.base.BasePresenter;

import java.util.HashMap;

/**
 * Presenter for searching and submitting reviews, backed by ReviewDataSource.
 */
public class ReviewPresenter extends BasePresenter<ReviewDataSource, ReviewContract.ReviewView> {
    public ReviewPresenter(ReviewContract.ReviewView view) {
        super(view);
    }

    public void loadReviews(HashMap<String, Object> params, TaskSource.ResultCallback<ReviewSearchListEntity,Error> resultCallback){
        executeRequest(repository.searchReviews(params),resultCallback);
    }

    /**
     * Params pass straight to the repository; their required keys are set by the caller.
     */
    public void submitReview(HashMap<String,Object> params, TaskSource.ResultCallback<ReviewSubmitEntity,Error> resultCallback){
        executeRequest(repository.submitReview(params),resultCallback);
    }
}
