/*
 * A Retrofit service whose one suspending call posts the map as the request body and returns one
 * page of recommended items as records.
 */
package com.selsavex.zixun

import com.selsavex.core.model.RecordsBaseEntity
import com.selsavex.zixun.model.home.recommend.RecommendItemBean
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The items filed under a label (key, page_index), a page at a time.
 */
interface LabelRepository {

    @POST("label/recommend/list")
    suspend fun fetchLabels(@Body params: HashMap<Any, Any>): RecordsBaseEntity<RecommendItemBean>
}
