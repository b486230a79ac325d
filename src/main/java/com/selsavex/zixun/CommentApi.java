/*
 * Retrofit endpoint declarations: each POSTs a parameter map as the request body to a path
 * relative to the service's base URL. Each emits the parsed response as a Flowable.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.ArticleDetailEntity;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.CountEntity;
import com.selsavex.zixun.model.task_center.CoinEntity;

import java.util.HashMap;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The comment endpoints of the zixun API.
 */
public interface CommentApi {

    @POST("comment/list")
    Flowable<ArticleDetailEntity> listComments(@Body HashMap<String, Object> params);

    @POST("comment/add")
    Flowable<CommentItemEntity> submit(@Body HashMap<String, Object> params);

    /**
     * Supporting returns a CoinEntity, while cancelling returns only the base entity.
     */
    @POST("support")
    Flowable<CoinEntity> support(@Body HashMap<String, Object> params);

    @POST("support/cancel")
    Flowable<BaseEntity> cancelSupport(@Body HashMap<String, Object> params);

    /**
     * Deletion answers with a CountEntity.
     */
    @POST("comment/del")
    Flowable<CountEntity> delete(@Body HashMap<String, Object> params);
}
