package com.selsavex.zixun.model.zx

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ZxTagEntity(
        @SerializedName("recommend_list")
        var recommendList: List<FilterBean>? = null,
        @SerializedName("house_list")
        var houseList: List<FilterBean>? = null,
        @SerializedName("service_list")
        var serviceList: List<FilterBean>? = null,
        @SerializedName("style_list")
        var styleList: List<String>? = null,
        @SerializedName("hot_list")
        var hotList: List<FilterBean>? = null,
        @SerializedName("sort_list")
        var sortList: List<SortBean>? = null,
        //区域
        @SerializedName("district_list")
        var districtList: List<FilterBean>? = null,
        //保障
        @SerializedName("promise_list")
        var promiseList: List<FilterBean>? = null,

        @SerializedName("hot_sort")
        var hotSort: List<HotSortBean>? = null,
        @SerializedName("product_list")
        var productList: List<FilterBean>? = null,
        @SerializedName("big_half_list")
        var bigHalfList: List<String>? = null,
        @SerializedName("big_full_list")
        var bigFullList: List<String>? = null,
        @SerializedName("small_half_list")
        var smallHalfList: List<String>? = null,
        @SerializedName("small_full_list")
        var smallFullList: List<String>? = null,
        @SerializedName("show_complaint")
        var showComplaint: Boolean = false,
        @SerializedName("show_building")
        var showBuilding: Boolean = false
) : Parcelable {
    companion object {
        //筛选类型
        const val FILTER_TYPE_FILTER = "filter"
        /**
         * These strings are stored in MixBean.type to tell which source list an option came from,
         * so they must stay distinct.
         */
        const val FILTER_TYPE_HOT_LIST = "hotList"
        const val FILTER_TYPE_HOT_SORT = "hotSort"
        const val FILTER_TYPE_SORT = "sort"
        const val FILTER_TYPE_DISTRICT = "district"
    }

    /**
     * Not Parcelable, so it cannot be passed through a Bundle with the rest of this entity. It
     * holds either filter or hotSort, and type says which one is set.
     */
    data class MixBean(
            var filter: FilterBean? = null,
            var hotSort: HotSortBean? = null,
            var type: String = "",
            var showName: String? = null,
            var checked: Boolean? = false
    )

    @Parcelize
    data class HotSortBean(
            @SerializedName("sort")
            var sort: String = "",
            @SerializedName("sort_name")
            var sortName: String = ""
    ) : Parcelable

    @Parcelize
    data class FilterBean(
            @SerializedName("tag_id")
            var tagId: String = "",
            @SerializedName("tag_name")
            var tagName: String = "",
            @SerializedName("tag_area")
            var tagArea: Int = 0,
            @SerializedName("tag_parent_id")
            var tagParentId: String = ""

    ) : Parcelable

    @Parcelize
    data class SortBean(
            var title: String = "",
            var des: String = "",
            var type: String = "",
            var style: String = ""

    ) : Parcelable
}
