package com.selsavex.zixun.model.gdLive

import com.google.gson.annotations.SerializedName

/**
 * One page of a paginated camera list. data may be null or empty. Counters default to 0 when
 * absent, so a lastPage of 0 means unknown, not "no pages".
 */
class MkCameraEntity(
        @SerializedName("current_page")
        val currentPage: Int? = 0,
        val data: List<MkCameraBean>? = null,
        @SerializedName("first_page_url")
        val firstPageUrl: String? = "",
        val from: Int? = 0,
        @SerializedName("last_page")
        val lastPage: Int? = 0,
        @SerializedName("last_page_url")
        val lastPageUrl: String? = "",
        @SerializedName("next_page_url")
        val nextPageUrl: String? = "",
        val path: String? = "",
        @SerializedName("per_page")
        val perPage: Int? = 0,
        @SerializedName("prev_page_url")
        val prevPageUrl: String? = "",
        val to: Int? = 0,
        val total: Int? = 0
)
