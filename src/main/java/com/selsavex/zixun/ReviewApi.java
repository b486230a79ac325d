/*
 * Retrofit declarations: each posts its params map as the JSON body to a path relative to the base
 * URL and returns an RxJava 2 Flowable, which needs that call adapter.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.cases.ReviewSearchListEntity;
import com.selsavex.zixun.model.cases.ReviewSubmitEntity;

import java.util.HashMap;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The review (leave-a-message) endpoints of the zixun API.
 */
public interface ReviewApi {

    @POST("review/search")
    Flowable<ReviewSearchListEntity> listReviews(@Body HashMap<String, Object> params);

    @POST("review/submit")
    Flowable<ReviewSubmitEntity> submitReview(@Body HashMap<String, Object> params);
}
