package com.selsavex.zixun.source.cases;

import com.selsavex.zixun.model.cases.ReviewSearchListEntity;
import com.selsavex.zixun.model.cases.ReviewSubmitEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * Thin pass-through to the service; each call builds a new Flowable.
 */
public class ReviewDataSource extends TaskSource {

    public ReviewDataSource() {
    }

    /**
     * Search parameters are entirely caller supplied.
     */
    public Flowable<ReviewSearchListEntity> searchReviews(HashMap baseQuery) {
        return getService().searchReviews(baseQuery);
    }

    public Flowable<ReviewSubmitEntity> submitReview(HashMap baseQuery) {
        return getService().submitReview(baseQuery);
    }
}
