package com.selsavex.zixun.api;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.home.measuring.HouseReportDetailEntity;
import com.selsavex.zixun.model.measurehouse.MeasureHouseEntity;

import java.util.HashMap;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Endpoints of the service screens (measure-house appraisal, ...) that the zixun API service does
 * not declare.
 */
public interface ServicesApi {

    /** The user's appraisal of a measure-house visit (order_id, score, other_info, label_lists). */
    @POST("order/measure/appraise")
    Flowable<BaseEntity> appraiseMeasureHouse(@Body HashMap<Object, Object> params);

    /** The house-measuring report of a decoration need: the house, the companies' orders and reminders. */
    @GET("order/measure/detail")
    Flowable<HouseReportDetailEntity> getMeasureDetail(@Query("need_id") String needId);

    /** The user's feedback on the measuring (need_id, submit_type). */
    @POST("order/measure/feedback")
    Flowable<BaseEntity> submitMeasureFeedback(@Body HashMap<String, Object> params);

    /** Books the measuring of an order at a time (order_id, measure_appoint_date, operator_uid). */
    @POST("order/measure/appoint")
    Flowable<BaseEntity> appointMeasureDate(@Body HashMap<Object, Object> params);

    /** The labels a measuring of an order can be appraised with (order_id). */
    @POST("order/measure/appraise-options")
    Flowable<MeasureHouseEntity> getMeasureAppraiseOptions(@Body HashMap<Object, Object> params);
}
