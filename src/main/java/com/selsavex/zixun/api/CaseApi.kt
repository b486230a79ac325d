package com.selsavex.zixun.api

import com.selsavex.core.model.RecordsBaseEntity
import com.selsavex.core.model.TBaseEntity
import com.selsavex.zixun.model.cases.NCaseDetailBean
import com.selsavex.zixun.model.cases.NMoreCaseBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The requests of the case detail pages, on the zixun API.
 */
@JvmSuppressWildcards
interface CaseApi {

    /** One case with its designer, pictures and counts (id, and specialId when opened from a topic). */
    @GET("design-case/v2/detail")
    suspend fun getCaseDetail(@QueryMap params: Map<String, Any>): TBaseEntity<NCaseDetailBean>

    /** A page of cases like the shown one (page_index, page_size, except_design_case_id, style). */
    @POST("design-case/v2/more")
    suspend fun getMoreCases(@Body params: Map<Any, Any>): RecordsBaseEntity<NMoreCaseBean>
}
