package com.selsavex.zixun.model.home.zx

import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity

class CompanyRankEntity : BaseEntity() {

    /**
     * The setter is private so only deserialization fills the result.
     */
    var result: ResultBean? = null
        private set

    data class ResultBean(

            /**
             * 3 最大的权重(如官方招标 > 正常权重 > 申请榜单)
             * 2 中间大的权重
             * 1 最小的权重
             */
            @SerializedName("max_rank_tags")
            val maxRankTags: Map<Int, MaxRankTags>

    )

    /**
     * One of these entries is keyed by weight 3, 2 or 1 in maxRankTags, so a higher key means a
     * stronger rank source.
     */
    data class MaxRankTags(

            /**
             * 排在 城市 XX 风格 XX
             */
            @SerializedName("rank_item_name")
            val rankItemName: String,

            /**
             * 评分 4.8
             */
            @SerializedName("rank_item_score")
            val rankItemScore: String,

            /**
             * 中国榜 城市榜 风格榜
             */
            @SerializedName("rank_name")
            val rankName: String,

            /**
             * 排名
             */
            @SerializedName("rank_no")
            val rankNo: Int,

            /**
             * 1已超越全国XX%的家装公司
             */
            @SerializedName("rank_over_percent")
            val rankOverPercent: Int,

            @SerializedName("shop_id")
            val shopId: Int,

            /**
             * 榜单 中国榜：XX 城市榜
             */
            @SerializedName("station_name")
            val stationName: String
    )
}
