package com.selsavex.zixun.model.cases

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

class CompanyItemReservation(
        @SerializedName("areaflag")
        var areaflag: String? = null,
        @SerializedName("build_num")
        var buildNum: Int = 0,
        @SerializedName("build_total_num")
        var buildTotalNum: Int = 0,
        @SerializedName("case_qty")
        var caseQty: Int = 0,
        @SerializedName("cc_score")
        var ccScore: Double = 0.0,
        @SerializedName("bid_type")
        var bidType: Int = 0,
        @SerializedName("cpc_shop_top")
        var cpcShopTop: Int = 0,
        @SerializedName("change_koubei")
        var changeKoubei: Int = 0,
        @SerializedName("change_koubei_content_part")
        var changeKoubeiContentPart: Int = 0,
        @SerializedName("change_koubei_order_part")
        var changeKoubeiOrderPart: Int = 0,
        @SerializedName("change_koubei_service_part")
        var changeKoubeiServicePart: Int = 0,
        @SerializedName("comment_tags")
        var commentTags: MutableList<String>? = null,
        @SerializedName("designer_qty")
        var designerQty: Int = 0,
        @SerializedName("designer_score")
        var designerScore: Double = 0.0,
        @SerializedName("distance")
        var distance: String? = null,
        @SerializedName("distance_num")
        var distanceNum: Double = 0.toDouble(),
        @SerializedName("gold_type")
        var goldType: Int = 0,
        @SerializedName("good_percent")
        val goodPercent: String? = null,
        @SerializedName("good_design")
        var goodDesign: Int = 0,
        @SerializedName("good_num")
        var goodNum: Int = 0,
        @SerializedName("good_num_90days")
        var goodNum90days: Int = 0,
        @SerializedName("is_topten")
        var isTopten: Int = 0,
        @SerializedName("is_toupai")
        var isToupai: Int = 0,
        @SerializedName("is_city_toupai")
        var isCityToupai: Int = 0,
        @SerializedName("koubei")
        var koubei: Int = 0,
        @SerializedName("koubei_star")
        var koubeiStar: Double = 0.0,
        @SerializedName("lat")
        var lat: Double = 0.0,
        @SerializedName("latest_year_good_build_num")
        var latestYearGoodBuildNum: Int = 0,
        @SerializedName("latest_year_total_build_num")
        var latestYearTotalBuildNum: Int = 0,
        @SerializedName("lng")
        var lng: Double = 0.0,
        @SerializedName("page_view")
        var pageView: Int = 0,
        @SerializedName("price_name")
        var priceName: String? = null,
        @SerializedName("price_value")
        var priceValue: String? = null,
        @SerializedName("promotion_count")
        var promotionCount: Int = 0,
        @SerializedName("promotion_num")
        var promotionNum: Int = 0,
        @SerializedName("pub_pictures")
        var pubPictures: PubPictures? = null,
        @SerializedName("shop_board")
        var shopBoard: MutableList<ShopBoard?>? = null,
        @SerializedName("shop_evaluation_score")
        var shopEvaluationScore: ShopEvaluationScore? = null,
        @SerializedName("shop_feature")
        var shopFeature: String? = null,
        @SerializedName("shop_id")
        var shopId: Int = 0,
        @SerializedName("shop_logo")
        var shopLogo: String? = null,
        @SerializedName("shop_name")
        var shopName: String? = null,
        @SerializedName("shop_price")
        var shopPrice: Int = 0,
        @SerializedName("shop_promise")
        var shopPromise: MutableList<String>? = null,
        @SerializedName("shop_service_tag")
        var shopServiceTag: MutableList<String>? = null,
        @SerializedName("shop_service_type")
        var shopServiceType: Int = 0,
        @SerializedName("shop_services")
        var shopServices: MutableList<String>? = null,
        @SerializedName("shop_sign_img")
        var shopSignImg: String? = null,
        @SerializedName("tag")
        var tag: MutableList<String>? = null,
        @SerializedName("total_num")
        var totalNum: Int = 0,
        @SerializedName("user_good_num")
        var userGoodNum: Int = 0,
        @SerializedName("user_total_num")
        var userTotalNum: Int = 0,
        @SerializedName("video_photo")
        var videoPhoto: Int = 0,
        //半包
        @SerializedName("zhuangxiu_product_banbao")
        var zhuangxiuProductBanbao: PriceValue? = null,
        //家装核心产品
        @SerializedName("zhuangxiu_product_ico")
        var zhuangxiuProductIco: ZhuangxiuProductIco? = null,
        //全包
        @SerializedName("zhuangxiu_product_quanbao")
        var zhuangxiuProductQuanbao: ZhuangxiuProductQuanbao? = null,
        //家装核心产品标签
        @SerializedName("zhuangxiu_product_tag")
        var zhuangxiuProductTag: MutableList<String>? = null,


        var category: Int = 3,
        @SerializedName("detail_url")
        var detailUrl: String? = null,
        @SerializedName("lottery_active")
        var lotteryActive: LotteryActive? = null,


        @SerializedName("cpc_show_tjj_key")
        var cpcShowTjjKey: String? = "",

        @SerializedName("show_urls")
        var showUrls: MutableList<String>? = null,
        @SerializedName("click_urls")
        var clickUrls: MutableList<String>? = null,

        var rankTags: String? = null,
        @SerializedName("wap_short_intro") var wapShortIntro: String? = null,

        @SerializedName(value = "apply_rank_info") var applyRank: ApplyRank? = null,// 申得榜单标签

        @SerializedName("shop_address_count") var shopAddressCount: Int = 0, // 门店数量
        @SerializedName("shop_realscene_area") var shopRealsceneArea: Int = 0, // 门店面积
        @SerializedName("shop_entity_room_count") var shopEntityRoomCount: Int = 0, // 实景样板间数量
        @SerializedName("custom_tag") var customTag: String? = null // 自定义标签
) : Parcelable, MultiItemEntity {


    // Reads fields positionally, so the order of reads must match writeToParcel exactly; moving,
    // adding or removing a field on one side only shifts every later read and corrupts the object
    // or throws. New fields go at the end of both.
    constructor(source: Parcel) : this(
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readDouble(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.createStringArrayList(),
            source.readInt(),
            source.readDouble(),
            source.readString(),
            source.readDouble(),
            source.readInt(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readDouble(),
            source.readDouble(),
            source.readInt(),
            source.readInt(),
            source.readDouble(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            if (source.readInt() != 0) com.selsavex.zixun.model.cases.PubPictures.CREATOR.createFromParcel(source) else null,
            if (source.readInt() != 0) ArrayList<com.selsavex.zixun.model.cases.ShopBoard?>().apply {
                // Count written by writeToParcel right after the list's 1 flag; a mismatch here
                // would make the loop consume later fields as board entries.
                var size = source.readInt()
                // Each element is preceded by its own 1/0 presence flag, so null entries inside
                // the list survive the round trip; the loop runs exactly size times, e.g. size 3
                // consumes three flags plus up to three ShopBoard payloads.
                while (size-- != 0) { add(if (source.readInt() != 0) com.selsavex.zixun.model.cases.ShopBoard.CREATOR.createFromParcel(source) else null) }
            } else null,
            if (source.readInt() != 0) com.selsavex.zixun.model.cases.ShopEvaluationScore.CREATOR.createFromParcel(source) else null,
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.createStringArrayList(),
            source.createStringArrayList(),
            source.readInt(),
            source.createStringArrayList(),
            source.readString(),
            source.createStringArrayList(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            if (source.readInt() != 0) com.selsavex.zixun.model.cases.PriceValue.CREATOR.createFromParcel(source) else null,
            if (source.readInt() != 0) com.selsavex.zixun.model.cases.ZhuangxiuProductIco.CREATOR.createFromParcel(source) else null,
            if (source.readInt() != 0) com.selsavex.zixun.model.cases.ZhuangxiuProductQuanbao.CREATOR.createFromParcel(source) else null,
            source.createStringArrayList(),
            source.readInt(),
            source.readString(),
            if (source.readInt() != 0) com.selsavex.zixun.model.cases.LotteryActive.CREATOR.createFromParcel(source) else null,
            source.readString(),
            source.createStringArrayList(),
            source.createStringArrayList(),
            source.readString(),
            source.readString(),
            if (source.readInt() != 0) com.selsavex.zixun.model.cases.ApplyRank.CREATOR.createFromParcel(source) else null,
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readString())

    // Items with bidType 1 or 2, or cpcShopTop 1, report type 1 and every other item type 0, so
    // the adapter can lay out the two kinds differently. Any other bidType value, including the
    // default 0, falls to 0.
    override fun getItemType(): Int =// 用于区分是否是头牌商家
            if (bidType == 1 || bidType == 2 || cpcShopTop == 1) 1 else 0

    // No file descriptors are written, so no special contents flag is needed.
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(areaflag)
        dest.writeInt(buildNum)
        dest.writeInt(buildTotalNum)
        dest.writeInt(caseQty)
        dest.writeDouble(ccScore)
        dest.writeInt(bidType)
        dest.writeInt(cpcShopTop)
        dest.writeInt(changeKoubei)
        dest.writeInt(changeKoubeiContentPart)
        dest.writeInt(changeKoubeiOrderPart)
        dest.writeInt(changeKoubeiServicePart)
        // String lists go through writeStringList, which the reader pairs with
        // createStringArrayList; a null list comes back as null, so callers still need null
        // checks.
        dest.writeStringList(commentTags)
        dest.writeInt(designerQty)
        dest.writeDouble(designerScore)
        dest.writeString(distance)
        dest.writeDouble(distanceNum)
        dest.writeInt(goldType)
        dest.writeString(goodPercent)
        dest.writeInt(goodDesign)
        dest.writeInt(goodNum)
        dest.writeInt(goodNum90days)
        dest.writeInt(isTopten)
        dest.writeInt(isToupai)
        dest.writeInt(isCityToupai)
        dest.writeInt(koubei)
        dest.writeDouble(koubeiStar)
        dest.writeDouble(lat)
        dest.writeInt(latestYearGoodBuildNum)
        dest.writeInt(latestYearTotalBuildNum)
        dest.writeDouble(lng)
        dest.writeInt(pageView)
        dest.writeString(priceName)
        dest.writeString(priceValue)
        dest.writeInt(promotionCount)
        dest.writeInt(promotionNum)
        // Nullable nested Parcelables are framed by a 1/0 flag so the reader knows whether a
        // payload follows; the constructor checks the same flag before calling the matching
        // CREATOR.
        if (pubPictures != null) {
            dest.writeInt(1)
            pubPictures?.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        // Two levels of null handling: the outer flag distinguishes a null list from an empty one
        // (flag 1, size 0), and each entry carries its own flag.
        if (shopBoard != null) {
            dest.writeInt(1)
            dest.writeInt(shopBoard!!.size)
            // The loop variable shadows the property of the same name, so inside the loop
            // shopBoard refers to a single entry, not the list.
            for (shopBoard in shopBoard!!) {
                if (shopBoard != null) {
                    dest.writeInt(1)
                    shopBoard?.writeToParcel(dest, 0)
                } else {
                    dest.writeInt(0)
                }
            }
        } else {
            dest.writeInt(0)
        }
        if (shopEvaluationScore != null) {
            dest.writeInt(1)
            shopEvaluationScore?.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(shopFeature)
        dest.writeInt(shopId)
        dest.writeString(shopLogo)
        dest.writeString(shopName)
        dest.writeInt(shopPrice)
        dest.writeStringList(shopPromise)
        dest.writeStringList(shopServiceTag)
        dest.writeInt(shopServiceType)
        dest.writeStringList(shopServices)
        dest.writeString(shopSignImg)
        dest.writeStringList(tag)
        dest.writeInt(totalNum)
        dest.writeInt(userGoodNum)
        dest.writeInt(userTotalNum)
        dest.writeInt(videoPhoto)
        if (zhuangxiuProductBanbao != null) {
            dest.writeInt(1)
            zhuangxiuProductBanbao?.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (zhuangxiuProductIco != null) {
            dest.writeInt(1)
            zhuangxiuProductIco?.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (zhuangxiuProductQuanbao != null) {
            dest.writeInt(1)
            zhuangxiuProductQuanbao?.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeStringList(zhuangxiuProductTag)
        // category has no SerializedName, so the JSON parser maps it by its field name; it
        // defaults to 3 when absent and is still carried through the parcel.
        dest.writeInt(category)
        dest.writeString(detailUrl)
        if (lotteryActive != null) {
            dest.writeInt(1)
            lotteryActive?.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        // cpcShowTjjKey defaults to an empty string rather than null, but the JSON parser may
        // still set it to null, and writeString/readString preserve whichever it is.
        dest.writeString(cpcShowTjjKey)
        dest.writeStringList(showUrls)
        dest.writeStringList(clickUrls)
        // rankTags also has no SerializedName and is matched by field name; the parcel keeps
        // whatever value it holds.
        dest.writeString(rankTags)
        dest.writeString(wapShortIntro)
        if (applyRank != null) {
            dest.writeInt(1)
            applyRank?.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        // The last four fields sit at the end of both the write and the read sequence; any new
        // field should be appended after customTag on both sides to keep the order aligned.
        dest.writeInt(shopAddressCount)
        dest.writeInt(shopRealsceneArea)
        dest.writeInt(shopEntityRoomCount)
        dest.writeString(customTag)
    }

    // Android looks up the static CREATOR field by name through reflection; @JvmField exposes it
    // as a plain static field instead of a getter, without which unparceling fails.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompanyItemReservation> = object : Parcelable.Creator<CompanyItemReservation> {
            override fun createFromParcel(source: Parcel): CompanyItemReservation {
                return com.selsavex.zixun.model.cases.CompanyItemReservation(source)
            }

            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // requires; the framework fills the slots.
            override fun newArray(size: Int): Array<com.selsavex.zixun.model.cases.CompanyItemReservation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
