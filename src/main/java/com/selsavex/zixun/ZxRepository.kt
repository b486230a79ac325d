/*
 * A Retrofit service interface: each method is one GET relative to the client's base URL and
 * returns an RxJava Flowable of the parsed body. getTag adds the city as a query parameter.
 */
package com.selsavex.zixun

import com.selsavex.core.model.TBaseListEntity
import com.selsavex.zixun.model.complaint.ComplaintCheckEntity
import com.selsavex.zixun.model.home.BannerAdEntity
import com.selsavex.zixun.model.home.CHotWordBean
import com.selsavex.zixun.model.zx.BannerBean
import com.selsavex.zixun.model.zx.ZxTagEntity
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The decoration home's data: hot search words, the ad slots (service icons and the banner ad),
 * the banners with the top banner and company ranking, the list filter tags of a city, and
 * whether the user has shops to complain about.
 */
interface ZxRepository {

    @GET("zx/hot-words")
    fun getHotWords(): Flowable<TBaseListEntity<CHotWordBean>>

    @GET("zx/ad")
    fun getBannerAd(): Flowable<BannerAdEntity>

    @GET("zx/banners")
    fun getBanners(): Flowable<BannerBean>

    /**
     * The tag is sent as ?city=value; for "shanghai" the request is zx/tags?city=shanghai.
     */
    @GET("zx/tags")
    fun getTag(@Query("city") cityTag: String): Flowable<ZxTagEntity>

    @GET("complaint/check")
    fun getComplaintCheck(): Flowable<ComplaintCheckEntity>
}
