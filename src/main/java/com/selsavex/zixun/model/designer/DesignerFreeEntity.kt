package com.selsavex.zixun.model.designer

import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity

/**
 * Gson fills these fields from JSON; fields absent from the payload keep whatever Gson leaves,
 * which may be null despite defaults.
 */
class DesignerFreeEntity : BaseEntity() {

    var result: Result? = null

    data class Result constructor(

            @SerializedName("designer_list")
            var designerList: List<Designer>? = null,

            var total: Int? = 0
    )

    /**
     * shopCaseCovers is non-null in Kotlin, but Gson can still leave it null when the key is
     * missing.
     */
    data class Designer constructor(
            @SerializedName("area_list")
            var areaList: List<String>?,

            @SerializedName("case_num")
            var caseNum: String?,

            //奖项列表
            @SerializedName("comment_label_list")
            var commentLabelList: List<String>? = null,

            //评分
            @SerializedName("comment_star")
            var commentStar: Float? = 0f,

            @SerializedName("head_url")
            var headUrl: String?,

            @SerializedName("real_name")
            var realName: String?,

            //案例
            @SerializedName("shop_case_covers")
            var shopCaseCovers: List<ShopCaseCover>,

            var shop_id: Int?,

            var user_id: Int?,

            //工地数量
            @SerializedName("work_site_num")
            var workSiteNum: String?,

            //跳转H5
            @SerializedName("designer_link")
            var link: String? = ""

    )

    data class ShopCaseCover constructor(
            var case_name: String? = "",
            var cover_url: String? = "",
            var shop_case_id: Int? = 0
    )
}
