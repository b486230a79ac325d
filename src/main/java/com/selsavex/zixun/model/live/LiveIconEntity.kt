package com.selsavex.zixun.model.live

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates Parcelable from the constructor properties only, so a field added in the
 * class body would be lost when the object crosses an Intent or Bundle.
 */
@Parcelize
class LiveIconEntity constructor(var result: LiveIconBean? = null) : BaseEntity() {

    @Parcelize
    class LiveIconBean
    /**
     * Gson maps the snake_case keys through SerializedName; renaming a property is safe, but
     * changing an annotation string breaks parsing.
     */
    constructor(
        @SerializedName("icon_info") var iconInfo: IconInfoBean? = null,
        @SerializedName("cuxiao_info") var cuxiaoInfo: List<CuxiaoInfoBean> = arrayListOf(),
        @SerializedName("ad_info") var adInfo: LiveAdBean? = null,
        @SerializedName("has_get_datagram") var hasGetDatagram: Boolean = false,
        @SerializedName("shop_id") var shopId: Int = 0,
        @SerializedName("popup_type") var popupType: Int = 0,
        @SerializedName("cuxiao_ad_info") var cuxiaoAdInfo: CuxiaoAdInfoBean? = null) : Parcelable

    @Parcelize
    class IconInfoBean
    constructor(@SerializedName("designer_icon") var designerIcon: String = "",
                @SerializedName("designer_icon_small") var designerIconSmall: String = "",
                @SerializedName("shop_icon") var shopIcon: String = "",
                @SerializedName("shop_icon_small") var shopIconSmall: String = "",
                @SerializedName("share_icon") var shareIcon: String = "",
                @SerializedName("share_icon_small") var shareIconSmall: String = "",
                @SerializedName("datagram_icon") var datagramIcon: String = "",
                @SerializedName("datagram_icon_small") var datagramIconSmall: String = "",
                @SerializedName("lottery_icon") var lotteryIcon: String = "",
                @SerializedName("lottery_icon_small") var lotteryIconSmall: String = ""): Parcelable

    @Parcelize
    class CuxiaoInfoBean
    constructor(@SerializedName("promotion_text") var promotionText: String = "",
                @SerializedName("min_value") var minValue: String = "",
                @SerializedName("max_value") var maxValue: String = "",
                @SerializedName("start_time") var startTime: String = "",
                @SerializedName("end_time") var endTime: String = "",
                @SerializedName("ticket_id") var ticketId: String = "",
                @SerializedName("service_name") var serviceName: String = ""): Parcelable

    @Parcelize
    data class LiveAdBean
    constructor(
        val img: String? = "",
        @SerializedName("thumb_img") val thumbImg: String? = "",
        val link: String? = "",
        @SerializedName("ad_type") val adType: String? = "",
        @SerializedName("shop_id") val shopId: Int = 0,
        @SerializedName("show_urls") var showUrls: List<String>? = null,
        @SerializedName("click_urls") var clickUrls: List<String>? = null) : Parcelable

    @Parcelize
    data class CuxiaoAdInfoBean
    constructor(
        @SerializedName("detail_url") val detailUrl: String? = "",
        @SerializedName("shop_id") val shopId: Int = 0,
        @SerializedName("show_urls") var showUrls: List<String>? = null,
        @SerializedName("click_urls") var clickUrls: List<String>? = null) : Parcelable
}
