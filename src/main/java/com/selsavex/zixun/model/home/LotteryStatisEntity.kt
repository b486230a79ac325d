package com.selsavex.zixun.model.home

import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity

/**
 * result stays null when the response carries no result object.
 */
class LotteryStatisEntity(val result: Result? = null
) : BaseEntity() {

    /**
     * status has no SerializedName, so Gson matches the JSON key "status" by its field name.
     */
    data class Result(
        @SerializedName("available_count")
        val availableCount: Int,
        val status: Int,
        @SerializedName("total_count")
        val totalCount: Int
    )
}
