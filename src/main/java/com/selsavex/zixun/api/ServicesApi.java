package com.selsavex.zixun.api;

import com.selsavex.zixun.model.BaseEntity;

import java.util.HashMap;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Endpoints of the service screens (measure-house appraisal, ...) that the zixun API service does
 * not declare.
 */
public interface ServicesApi {

    /** The user's appraisal of a measure-house visit (order_id, score, other_info, label_lists). */
    @POST("order/measure/appraise")
    Flowable<BaseEntity> appraiseMeasureHouse(@Body HashMap<Object, Object> params);
}
