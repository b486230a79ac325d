package com.selsavex.zixun.model.home

import com.selsavex.zixun.model.BaseEntity

/**
 * 获取今日排行榜icon
 */
class TodayRankIconEntity : BaseEntity() {

    var result: ResultBean? = null

    /**
     * value defaults to an empty string when the field is absent.
     */
    data class ResultBean(
        // 今日排行榜图标
        var value: String = ""
    )
}
