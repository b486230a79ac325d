package com.selsavex.zixun.model.home

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity

class HomeTodayRankEntity : BaseEntity() {
    @SerializedName("page_index")
    var pageIndex: Int = 0
    @SerializedName("page_size")
    var pageSize: Int = 0
    @SerializedName("records")
    var records: ArrayList<RecordsBean>? = null
    @SerializedName("total_records")
    var totalRecords: Int = 0

    data class RecordsBean(
        @SerializedName("month_info")
        var monthInfo: String = "",
        @SerializedName("year_info")
        var yearInfo: String = "",
        @SerializedName("data")
        var imgData: List<ImgData>? = null,
        var asheader: Boolean = false,
        var asBigImg: Boolean = false) : MultiItemEntity {

        /**
         * Header wins over big image: a record with both flags set is type 0. Otherwise 1 means
         * big image and 2 means a normal row.
         */
        override fun getItemType(): Int = if (asheader) {
                0
            } else if (asBigImg) {
                1
            } else {
                2
            }
    }

    /**
     * id has no default, so this class has no no-arg constructor.
     */
    data class ImgData(
        var id: Int,
        @SerializedName("cover_url")
        var coverUrl: String = "",
        var title: String = "",
        @SerializedName("day_number")
        var dayNumber: String = "",
        @SerializedName("link_url")
        var linkUrl: String = "",
        @SerializedName("today_status")
        var todayStatus: Boolean = false,
        var urlHasChanged: Boolean = false)
}
