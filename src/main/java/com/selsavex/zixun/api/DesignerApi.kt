/*
 * Declares the Retrofit calls of the designer screens in two list families: paid designers with
 * their option filters, and free designers with theirs. Each list posts a parameter map as its
 * body. The designer's page then uses the detail, the reservation check and the works calls, keyed
 * by the designer's id, or by user_id for works. All replies are Flowables, so nothing is sent
 * until one is subscribed.
 */
package com.selsavex.zixun.api

import com.selsavex.zixun.model.designer.DesignerDetailEntity
import com.selsavex.zixun.model.designer.DesignerFreeEntity
import com.selsavex.zixun.model.designer.DesignerFreeOptionEntity
import com.selsavex.zixun.model.designer.DesignerListEntity
import com.selsavex.zixun.model.designer.DesignerOptionsEntity
import com.selsavex.zixun.model.designer.DesignerVerifyEntity
import com.selsavex.zixun.model.designer.DesignerWorkListEntity
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The designer requests of the find-designer lists and the designer's page, on the zixun API.
 */
@JvmSuppressWildcards
interface DesignerApi {

    /** Paid designers, one page (page_index, page_size, city, designer_option_list). */
    @POST("designer/pay/list")
    fun listPayDesigners(@Body params: Map<Any, Any>): Flowable<DesignerListEntity>

    /** The filters of the paid list: price, style and designer groups. */
    @GET("designer/pay/options")
    fun getPayOptions(@Query("type_ids") typeIds: String): Flowable<DesignerOptionsEntity>

    /** Free designers, one page (page, limit, areaflag, sort_type, style_id). */
    @POST("designer/free/list")
    fun listFreeDesigners(@Body params: Map<Any, Any>): Flowable<DesignerFreeEntity>

    /** The sort and style filters of the free list, with its service banner. */
    @GET("designer/free/options")
    fun getFreeOptions(): Flowable<DesignerFreeOptionEntity>

    /**
     * The designer's page data, found by the id sent as the designer_id query.
     */
    @GET("designer/detail")
    fun getDesignerDetail(@Query("designer_id") designerId: String): Flowable<DesignerDetailEntity>

    /** Whether the user may book the designer: 0 no free slot, 1 may book, 2 and 3 to confirm. */
    @GET("designer/reservation/verify")
    fun verifyReservation(@Query("designer_id") designerId: String): Flowable<DesignerVerifyEntity>

    /** The designer's works, one page (page_index, page_size, user_id, source_str, picture_type). */
    @POST("designer/works")
    fun listDesignerWorks(@Body params: Map<Any, Any>): Flowable<DesignerWorkListEntity>
}
