package com.selsavex.zixun.api

import com.selsavex.zixun.model.effectpic.EffectPicDetailEntity
import com.selsavex.zixun.model.meitu.Meitu3DWebEntity
import com.selsavex.zixun.model.meitu.MeituListEntity
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The 3D picture requests of the picture pages, on the zixun API.
 */
@JvmSuppressWildcards
interface MeituApi {

    /** One 3D picture with its designer name, collect state and share texts. */
    @GET("picture/3d/detail")
    fun get3DPicture(@Query("id") id: String?): Flowable<MeituListEntity.MeituBean>

    /** The comments of an entity, one page (page_index, page_size, entity_id, entity_type). */
    @POST("comment/list")
    fun listComments(@Body params: Map<Any, Any?>): Flowable<Meitu3DWebEntity>

    /** One rendering (effect picture) with its counts and share texts, and the id of the next one. */
    @POST("rendering/detail")
    fun getEffectPicDetail(@Body params: Map<Any, Any?>): Flowable<EffectPicDetailEntity>
}
