package com.selsavex.zixun.model.measurehouse

import com.google.gson.annotations.SerializedName

/**
 * Only labelList has no default, so callers building this in code must always supply it; the other
 * fields fall back to empty or zero.
 */
class MeasureHouseBean(
        @SerializedName("item_detail_list")
        var itemDetailList: List<ItemDetail> = emptyList(),

        @SerializedName("label_list")
        var labelList: List<Int>,

        var other: String = "",

        var score: Float = 0f
) {

        data class ItemDetail(
                var id: Int = 0,
                var value: String = "",
                var selected: Boolean = false
        )
}
