/*
 * Service declares the endpoints as Retrofit methods; instance builds it from RetrofitHolder's
 * current Retrofit and keeps it together with that Retrofit, so later calls reuse it until the
 * holder returns a different Retrofit object. The several getter functions all return that same
 * instance. Most methods return Call, which callers enqueue or execute; a few return RxJava
 * Flowable, which works only with an RxJava call adapter on that Retrofit.
 */
package com.selsavex.zixun

import com.selsavex.core.model.TBaseEntity
import com.selsavex.zixun.model.BLiveRoomStatusBean
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.SearchCPCEntity
import com.selsavex.zixun.model.VersionBean
import com.selsavex.zixun.model.home.AdPopupEntity2
import com.selsavex.zixun.model.post.CheckMd5Entity
import com.selsavex.zixun.model.system.SourceBean
import com.selsavex.zixun.model.task_center.CoinEntity
import com.selsavex.zixun.model.user.MessageContentListEntity
import com.selsavex.zixun.model.usercenter.ForemanInfoBean
import com.selsavex.zixun.model.usercenter.KolInfoBean
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The zixun API's calls that answer through Call (enqueue): device and push registration,
 * version and file checks, ads, live rooms, account cards, votes and follows. On the app's one
 * Retrofit ([RetrofitHolder]); the service is made again when the base URL changes.
 */
object ApiClient {

    /**
     * Kotlin would otherwise expose Map parameters with wildcard types such as Map<String, ?
     * extends Object>, which Retrofit rejects; this keeps the exact types on every method.
     */
    @JvmSuppressWildcards
    interface Service {
        @GET("live/room/status")
        fun getRoomStatus(): Call<TBaseEntity<BLiveRoomStatusBean>>

        /**
         * The id is URL-encoded and put into the path in place of {id}.
         */
        @POST("live/room/{id}/finish")
        fun finishLive(@Path("id") id: String): Call<BaseEntity>

        /**
         * Declared as a property, so the annotation goes on its getter; Java and Retrofit see a
         * getForemanInfo() method.
         */
        @get:GET("user/foreman/info")
        val foremanInfo: Call<TBaseEntity<ForemanInfoBean>>

        @GET("user/kol/info")
        fun getKolInfo(): Call<TBaseEntity<KolInfoBean>>

        @GET("ad/popups")
        fun getAdPopups(@QueryMap params: Map<String, Any>): Call<AdPopupEntity2>

        /** Whether an invitation code is valid (result true). */
        @GET("user/invitation/check")
        fun checkInviteCode(@Query("code") code: String): io.reactivex.Flowable<com.selsavex.zixun.model.login.LoginCodeEntity>

        @GET("app/version/check")
        fun checkVersion(): Call<TBaseEntity<VersionBean>>

        @POST("file/md5/check")
        fun checkMd5(@Body params: Map<Any, Any>): Call<CheckMd5Entity>

        /** Tells the server the push client id (sent in the client-id header). */
        @POST("push/client")
        fun fetchClientId(): Call<BaseEntity>

        @POST("push/device")
        fun registerDevice(@Body params: Map<String, String?>): Call<BaseEntity>

        /** isEnable: 1 push on, 0 off. */
        @POST("push/switch")
        fun updatePushSwitch(@Query("is_enable") isEnable: Int): Call<BaseEntity>

        /**
         * Same path, empty body and reply type as fetchClientId.
         */
        @POST("push/client")
        fun fetchConfig(): Call<BaseEntity>

        /**
         * Posts to the same path as registerDevice with the same body type.
         */
        @POST("push/device")
        fun updateDevice(@Body params: Map<String, String?>): Call<BaseEntity>

        @POST("search/cpc")
        fun searchCpc(@Body params: Map<String, String>): Call<SearchCPCEntity>

        /** Whether the user follows a shop (shop_id, type), for the follow button of a shop's page. */
        @POST("shop/follow-state")
        fun getShopFollowState(@Body params: Map<Any?, Any?>): io.reactivex.Flowable<com.selsavex.zixun.model.company.CompanyResultEntity>

        /** Follows or unfollows a shop (shop_id, type). */
        @POST("shop/follow")
        fun updateShopFollow(@Body params: Map<Any?, Any?>): io.reactivex.Flowable<BaseEntity>

        /** The tags matching the typed text of a search, as hints. */
        @POST("search/tags")
        fun searchTags(@Body params: Map<String, String>): Call<com.selsavex.zixun.model.SearchBean>

        @POST("message/content/list")
        fun getMessageContentList(@Body params: Map<Any, Any?>): Call<MessageContentListEntity>

        @GET("system/ip-url")
        fun queryIpUrl(): Call<TBaseEntity<SourceBean>>

        @POST("user/follow")
        fun followUser(@Body params: Map<Any, Any?>): Call<BaseEntity>

        @POST("support/cancel")
        fun cancelVote(@Body params: Map<Any, Any?>): Call<CoinEntity>

        @POST("support/add")
        fun voteUp(@Body params: Map<Any, Any?>): Call<CoinEntity>

        /** Calls a server-given address (a tracking or callback link) with the common parameters. */
        @POST
        fun requestUrl(@Body params: Map<String, @JvmSuppressWildcards Any>, @Url url: String): Call<String>

        /**
         * Like requestUrl but the reply is the raw body, which must be closed after reading; a
         * full url replaces the base URL, and a relative one is resolved against it.
         */
        @POST
        fun getUrl(@Body params: Map<String, @JvmSuppressWildcards Any>, @Url url: String): Call<ResponseBody>

        /**
         * A null sessionId sends no session-id header, since Retrofit leaves out null header
         * values.
         */
        @POST("complaint/share")
        fun updateShare(@Header("session-id") sessionId: String?, @Body params: Map<String, String>): Call<com.selsavex.zixun.model.complaint.ComplaintBaseEntity<Any>>

        /**
         * Same path as updateShare, but the body takes values of any type.
         */
        @POST("complaint/share")
        fun shareComplaint(@Header("session-id") sessionId: String?, @Body params: Map<String, Any>): Call<com.selsavex.zixun.model.complaint.ComplaintBaseEntity<Any>>

        // The follow-a-collection button.
        @POST("collect/add")
        fun collectEntity(@Body params: Map<String, @JvmSuppressWildcards Any?>): io.reactivex.Flowable<CoinEntity>

        /**
         * The undo of collectEntity, with the same body and reply types.
         */
        @POST("collect/cancel")
        fun cancelCollectEntity(@Body params: Map<String, @JvmSuppressWildcards Any?>): io.reactivex.Flowable<CoinEntity>

        /** Counts a share of an owner's praise. */
        @POST("complaint/praise/share")
        fun addShareCount(@Header("session-id") sessionId: String?, @Body params: Map<String, String?>): Call<com.selsavex.zixun.model.complaint.ComplaintBaseEntity<Any>>

        // The splash screen's start-up requests.
        /** The named server switches (TJJ_UPLOAD_SWITCH, MESSAGE_POPUP_TIMES, ...) in one reply. */
        @POST("config/batch")
        fun fetchConfigBatch(@Body params: Map<String, Any>): io.reactivex.Flowable<TBaseEntity<com.selsavex.zixun.model.ConfigBatchBean>>

        /** The extra home tabs (live, web pages) for the home channel the app opens on. */
        @GET("live/tab/config")
        fun queryLiveTab(@Query("app_index") appIndex: String): Call<com.selsavex.zixun.model.home.LiveTabConfigEntity>

        /** The splash screen's ads, kept for the next start. */
        @GET("ad/splash")
        fun getSplashAds(): Call<com.selsavex.zixun.model.AdEntity>
    }

    /**
     * Both fields are volatile so a service made on one thread is seen by others; only the
     * instance getter reads or writes them.
     */
    @Volatile
    private var retrofit: Retrofit? = null

    @Volatile
    private var service: Service? = null

    /** The service on the current Retrofit. */
    @JvmStatic
    @get:JvmName("instance")
    val instance: Service
        get() {
            val current = RetrofitHolder.get()
            var s = service
            // Compared by identity: a new Retrofit object from the holder makes a new service,
            // while the same object keeps the cached one.
            if (s == null || retrofit !== current) {
                s = current.create(Service::class.java)
                service = s
                retrofit = current
            }
            // Non-null here: it is either the cached service or the one just created.
            return s!!
        }

    /**
     * Without the JvmName on the property's getter, that getter would also compile to a static
     * getInstance() and clash with this function; Java callers reach the property as instance().
     */
    @JvmStatic
    fun getInstance(): Service = instance

    @JvmStatic
    fun get(): Service = instance

    @JvmStatic
    fun getApi(): Service = instance

    @JvmStatic
    fun getService(): Service = instance

    /**
     * The complaint endpoints are on the same Service, so this returns the same object as the
     * other getters.
     */
    @JvmStatic
    fun getComplaintApi(): Service = instance
}
