package com.selsavex.zixun.api

import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.meitu.InspirationTitleEntity
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The inspiration album requests that the zixun API service does not hold.
 */
@JvmSuppressWildcards
interface InspirationApi {

    /** Puts an entity (a picture) into an album (inspiration_id, entity_id, entity_type). */
    @POST("album/entity/add")
    fun addEntity(@Body params: Map<Any, Any?>): Flowable<BaseEntity>

    /** Album titles to offer for a picture with the label. */
    @GET("album/title/list")
    fun getTitles(@Query("label_name") labelName: String?): Flowable<InspirationTitleEntity>
}
