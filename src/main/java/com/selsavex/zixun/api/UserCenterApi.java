/*
 * Declares the Retrofit calls of the mine page and its sub-screens. GET calls without parameters
 * fill the page's fixed parts, while paged lists post a HashMap body with page_index and
 * page_size. Some calls are used in order: the supervision service list leads to one service's
 * detail and then to a step's acceptance report, and the order-snatch info comes before
 * snatchOrder. Replies arrive as Flowables and are sent only once subscribed.
 */
package com.selsavex.zixun.api;

import com.selsavex.core.model.RecordsBaseEntity;
import com.selsavex.core.model.TBaseEntity;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.system.LiveBean;
import com.selsavex.zixun.model.user.ResumeDeliveryBean;
import com.selsavex.zixun.model.usercenter.CloudMonitorBean;
import com.selsavex.zixun.model.usercenter.DecorateDetailEntity;
import com.selsavex.zixun.model.usercenter.FloorBean;
import com.selsavex.zixun.model.usercenter.GiftListEntity;
import com.selsavex.zixun.model.usercenter.MyOrderNum;
import com.selsavex.zixun.model.usercenter.MyOrderSnatchInfo;
import com.selsavex.zixun.model.usercenter.RemoveSitesEntity;
import com.selsavex.zixun.model.usercenter.SupervisionServiceEntity;
import com.selsavex.zixun.model.usercenter.SupervisorServiceDetailEntity;
import com.selsavex.zixun.model.usercenter.ElectronicFormEntity;
import com.selsavex.zixun.model.usercenter.UserCenterInfoEntity;
import com.selsavex.zixun.model.usercenter.UserStatisticsEntity;

import java.util.HashMap;

import com.selsavex.zixun.model.brand.BrandItemBean;
import com.selsavex.zixun.model.qjaccount.InfoLiveResultEntity;
import com.selsavex.zixun.model.plate.PlateItemBean;
import com.selsavex.zixun.model.brand.CollectBrandItemBean;
import com.selsavex.zixun.model.course.LessonDetailEntity;
import com.selsavex.zixun.model.effectpic.EffectCollectEntity;
import com.selsavex.zixun.model.designer.MyAttentionDesignerItemBean;
import com.selsavex.zixun.model.quanzi.QuanziItemBean;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The mine page's and its settings' calls on the zixun API: the user's centre (coins, level,
 * counts), the service floors, orders, the decoration of the user's home, cloud monitoring, for
 * foremen supervision services and orders to snatch; the live-broadcast entry and the designers'
 * resume delivery.
 */
public interface UserCenterApi {

    /**
     * The user's centre header data in one UserCenterInfoEntity; the call carries no parameters of
     * its own.
     */
    @GET("user/center/info")
    Flowable<UserCenterInfoEntity> getUserCenterInfo();

    /** type: 0 collections, 1 follows, 2 comments, 3 works. */
    @GET("user/center/statistics")
    Flowable<UserStatisticsEntity> getUserStatistics(@Query("type") int type);

    /**
     * The service floors of the mine page, wrapped as a records list in which each FloorBean is
     * one floor.
     */
    @GET("user/center/floors")
    Flowable<RecordsBaseEntity<FloorBean>> getFloorList();

    /**
     * The counts of the user's orders, in one MyOrderNum.
     */
    @GET("user/center/order-num")
    Flowable<MyOrderNum> getOrderNum();

    /**
     * The cloud-monitor entry; TBaseEntity holds a single CloudMonitorBean rather than a list.
     */
    @GET("user/cloud-monitor")
    Flowable<TBaseEntity<CloudMonitorBean>> getCloudMonitor();

    /**
     * The decoration of the user's home, as one DecorateDetailEntity.
     */
    @GET("user/decorate/detail")
    Flowable<DecorateDetailEntity> getDecorateDetail();

    /**
     * The sites listed under the rescission path, in one RemoveSitesEntity.
     */
    @GET("user/decorate/rescission-sites")
    Flowable<RemoveSitesEntity> getRescissionSites();

    /**
     * The foreman's supervision services; a single one is then fetched by its id with
     * getSupervisionServiceDetail.
     */
    @GET("user/supervision/service")
    Flowable<SupervisionServiceEntity> getSupervisionService();

    /**
     * What a foreman sees before taking an order; snatchOrder then posts the chosen order's id.
     */
    @GET("user/order-snatch/info")
    Flowable<MyOrderSnatchInfo> getOrderSnatchInfo();

    /** id: the measuring order the foreman takes. */
    @POST("user/order-snatch")
    Flowable<BaseEntity> snatchOrder(@Body HashMap<String, Object> params);

    /** The "I want to broadcast" entry: its title and the page it opens (none: no entry). */
    @GET("live/apply/info")
    Flowable<TBaseEntity<LiveBean>> getLiveApplyInfo();

    /** The designers' resume delivery entry: its title and link (none: no entry). */
    @GET("user/resume-delivery")
    Flowable<TBaseEntity<ResumeDeliveryBean>> getResumeDelivery();

    /** The brands the user follows; page_index, page_size. */
    @POST("user/attention/brand")
    Flowable<RecordsBaseEntity<BrandItemBean>> getAttentionBrands(@Body HashMap params);

    /** The forum circles the user follows; page_index, page_size, entity_type. */
    @POST("user/attention/quanzi")
    Flowable<RecordsBaseEntity<QuanziItemBean>> getAttentionQuanzi(@Body HashMap params);

    /** The designers the user follows; page_index, page_size. */
    @POST("user/attention/designer")
    Flowable<RecordsBaseEntity<MyAttentionDesignerItemBean>> getAttentionDesigners(@Body HashMap params);

    /** The brands the user collected; page_index, page_size. */
    @POST("collect/brand")
    Flowable<RecordsBaseEntity<CollectBrandItemBean>> getCollectedBrands(@Body HashMap<String, Object> params);

    /** The decoration courses the user collected, all in one reply. */
    @POST("collect/course")
    Flowable<RecordsBaseEntity<LessonDetailEntity.Lesson>> getCollectedCourses(@Body HashMap<String, Object> params);

    /** The effect pictures the user collected; page_index, page_size. */
    @POST("collect/effect-pic")
    Flowable<RecordsBaseEntity<EffectCollectEntity>> getCollectedEffectPics(@Body HashMap<String, Object> params);

    /** One supervision service: its order and its progress, by the service's id. */
    @GET("user/supervision/service/detail")
    Flowable<SupervisorServiceDetailEntity> getSupervisionServiceDetail(@Query("id") int id);

    /** The electronic acceptance report of one service step, by the report's id. */
    @GET("user/supervision/acceptance-report")
    Flowable<ElectronicFormEntity> getAcceptanceReport(@Query("id") int id);

    /** The forum plates a post may be published to; page_index, page_size. */
    @POST("plate/list")
    Flowable<RecordsBaseEntity<PlateItemBean>> getPlates(@Body HashMap<Object, Object> params);

    /** The forum plates the user follows. */
    @POST("user/attention/plate")
    Flowable<RecordsBaseEntity<PlateItemBean>> getAttentionPlates(@Body HashMap<Object, Object> params);

    /** The forum plates offered to discover. */
    @POST("plate/discover")
    Flowable<RecordsBaseEntity<PlateItemBean>> getDiscoverPlates(@Body HashMap<Object, Object> params);

    /** The live broadcasts of a user; page_index, page_size, user_id. */
    @POST("user/webcast/list")
    Flowable<InfoLiveResultEntity> getUserLives(@Body HashMap params);

    /** The user's prizes, a page at a time (page_index, page_size). */
    @POST("user/gift/list")
    Flowable<GiftListEntity> getGiftList(@Body HashMap<Object, Object> params);

    /** The delivery address chosen for a prize: lottery_result_id, delivery_address_id. */
    @POST("user/gift/address")
    Flowable<BaseEntity> setGiftAddress(@Body HashMap<Object, Object> params);
}
