package com.selsavex.zixun.model.home.zx

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.cases.ShopBoard
import com.selsavex.zixun.model.home.BannerAdEntity

/**
 * Properties carrying SerializedName are filled by Gson from the JSON keys shown. The others, such
 * as category, rankTags, rankType, isRecommendZQ, recommendZQBean, qjbImgUrl and converWebpIcon,
 * keep their defaults unless set in code. Every property is also parcelled, so any new property
 * needs a matching read and write at the same position.
 */
class CompanyItemNew(
        @SerializedName("areaflag") var areaflag: String? = null,
        @SerializedName("build_num") var buildNum: Int = 0,
        @SerializedName("build_total_num") var buildTotalNum: Int = 0,
        @SerializedName("case_qty") var caseQty: Int = 0,
        @SerializedName("cc_score") var ccScore: Double = 0.0,
        @SerializedName("cpc_shop_top") var cpcShopTop: Int = 0,
        @SerializedName("cpt_shop_top") var cptShopTop: Int = 0,
        @SerializedName("cpc_shop_pay_status") var cpcShopPayStatus: Int = 0,
        @SerializedName("change_koubei") var changeKoubei: Int = 0,
        @SerializedName("change_koubei_content_part") var changeKoubeiContentPart: Int = 0,
        @SerializedName("change_koubei_order_part") var changeKoubeiOrderPart: Int = 0,
        @SerializedName("change_koubei_service_part") var changeKoubeiServicePart: Int = 0,
        @SerializedName("comment_tags") var commentTags: List<String>? = null,
        @SerializedName("designer_qty") var designerQty: Int = 0,
        @SerializedName("designer_score") var designerScore: Double = 0.0,
        @SerializedName("distance") var distance: String? = null,
        @SerializedName("distance_num") var distanceNum: Double = 0.toDouble(),
        @SerializedName("gold_type") var goldType: Int = 0,
        @SerializedName("good_percent") val goodPercent: String? = null,
        @SerializedName("good_design") var goodDesign: Int = 0,
        @SerializedName("good_num") var goodNum: Int = 0,
        @SerializedName("good_num_90days") var goodNum90days: Int = 0,
        @SerializedName("is_topten") var isTopten: Int = 0,
        @SerializedName("is_toupai") var isToupai: Int = 0,
        @SerializedName("is_city_toupai") var isCityToupai: Int = 0,
        @SerializedName("koubei") var koubei: Int = 0,
        @SerializedName("koubei_star") var koubeiStar: Double = 0.toDouble(),
        @SerializedName("lat") var lat: Double = 0.toDouble(),
        @SerializedName("latest_year_good_build_num") var latestYearGoodBuildNum: Int = 0,
        @SerializedName("latest_year_total_build_num") var latestYearTotalBuildNum: Int = 0,
        @SerializedName("lng") var lng: Double = 0.toDouble(),
        @SerializedName("page_view") var pageView: Int = 0,
        @SerializedName("price_name") var priceName: String? = null,
        @SerializedName("price_value") var priceValue: String? = null,
        @SerializedName("promotion_count") var promotionCount: Int = 0,
        @SerializedName("promotion_num") var promotionNum: Int = 0,
        @SerializedName("pub_pictures") var pubPictures: PubPictures? = null,
        @SerializedName("shop_board") var shopBoard: List<ShopBoard?>? = null,
        @SerializedName("shop_evaluation_score") var shopEvaluationScore: ShopEvaluationScore? = null,
        @SerializedName("shop_feature") var shopFeature: String? = null,
        @SerializedName("shop_id") var shopId: Int = 0,
        @SerializedName("shop_logo") var shopLogo: String? = null,
        @SerializedName("shop_name") var shopName: String? = null,
        @SerializedName("shop_price") var shopPrice: Int = 0,
        @SerializedName("shop_promise") var shopPromise: List<String>? = null,
        @SerializedName("shop_service_tag") var shopServiceTag: List<String>? = null,
        @SerializedName("shop_service_type") var shopServiceType: Int = 0,
        @SerializedName("shop_services") var shopServices: List<String>? = null,
        @SerializedName("shop_sign_img") var shopSignImg: String? = null,
        @SerializedName("tag") var tag: List<String>? = null,
        @SerializedName("total_num") var totalNum: Int = 0,
        @SerializedName("user_good_num") var userGoodNum: Int = 0,
        @SerializedName("user_total_num") var userTotalNum: Int = 0,
        @SerializedName("video_photo") var videoPhoto: Int = 0,
        @SerializedName("zhuangxiu_product_banbao") var zhuangxiuProductBanbao: PriceValue? = null,
        @SerializedName("zhuangxiu_product_ico") var zhuangxiuProductIco: ZhuangxiuProductIco? = null,
        @SerializedName("zhuangxiu_product_quanbao") var zhuangxiuProductQuanbao: ZhuangxiuProductQuanbao? = null,
        @SerializedName("zhuangxiu_product_tag") var zhuangxiuProductTag: List<String>? = null,
        var category: Int = 3,
        @SerializedName("detail_url") var detailUrl: String? = null,
        @SerializedName("lottery_active") var lotteryActive: LotteryActive? = null,
        @SerializedName("cpc_show_tjj_key") var cpcShowTjjKey: String? = "",
        @SerializedName("show_urls") var showUrls: List<String>? = null,
        @SerializedName("click_urls") var clickUrls: List<String>? = null,
        //排行榜
        var rankTags: String? = null,
        var rankType: String? = null,

        @SerializedName("wap_short_intro") var wapShortIntro: String? = null,
        @SerializedName("apply_rank_info") var applyRank: ApplyRank? = null,

        @SerializedName("shop_store_photo") var shopStorePhoto: List<StoreImage>? = null,
        @SerializedName("shop_address_count") var shopAddressCount: Int = 0, //门店数量
        @SerializedName("shop_realscene_area") var shopRealsceneArea: Int = 0, //装修总面积
        @SerializedName("shop_entity_room_count") var shopEntityRoomCount: Int = 0, //样板间数量
        @SerializedName("custom_tag") var customTag: String? = null,
        @SerializedName("best_building") var bestBuilding: Int = 0,

        @SerializedName("special_service") var specialService: List<String>? = null,
        @SerializedName("shop_service_new_tag") var shopServiceNewTag: List<String>? = null,

        @SerializedName("special_service_link") var specialServiceLink: String? = null,
        @SerializedName("cloud_level") val cloudLevel: Int = 0,
        @SerializedName("cpc_shop_tag") val cpcShopTag: List<CpcShopTagBean>? = null,
        var isRecommendZQ: Boolean = false,
        var recommendZQBean: BannerAdEntity.BannerBean? = null,
        var qjbImgUrl: String = "",
        var converWebpIcon: String = ""
) : Parcelable, MultiItemEntity {

    // JvmField exposes CREATOR as a static field, which is where the Android Parcelable machinery
    // looks it up.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompanyItemNew> = object :
                Parcelable.Creator<CompanyItemNew> {
            override fun createFromParcel(source: Parcel): CompanyItemNew {
                // The arguments are positional and follow the constructor parameter order. Each
                // read consumes exactly what the matching write in writeToParcel produced, so both
                // lists must change together.
                return CompanyItemNew(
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
                        if (source.readInt() != 0) {
                            PubPictures.CREATOR.createFromParcel(source)
                        } else {
                            null
                        },
                        if (source.readInt() != 0) {
                            // The size is read only after the presence marker was non-zero. The
                            // list is sized up front, and the loop stops once it holds that many
                            // entries, nulls included.
                            val size = source.readInt()
                            val list = ArrayList<ShopBoard?>(size)
                            // Each iteration reads a per-element marker, so a zero marker adds a
                            // null entry and still counts toward the size.
                            while (list.size != size) {
                                list.add(
                                        if (source.readInt() != 0) {
                                            ShopBoard.CREATOR.createFromParcel(source)
                                        } else {
                                            null
                                        }
                                )
                            }
                            list
                        } else {
                            null
                        },
                        if (source.readInt() != 0) {
                            ShopEvaluationScore.CREATOR.createFromParcel(source)
                        } else {
                            null
                        },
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
                        if (source.readInt() != 0) {
                            PriceValue.CREATOR.createFromParcel(source)
                        } else {
                            null
                        },
                        if (source.readInt() != 0) {
                            ZhuangxiuProductIco.CREATOR.createFromParcel(source)
                        } else {
                            null
                        },
                        if (source.readInt() != 0) {
                            ZhuangxiuProductQuanbao.CREATOR.createFromParcel(source)
                        } else {
                            null
                        },
                        source.createStringArrayList(),
                        source.readInt(),
                        source.readString(),
                        if (source.readInt() != 0) {
                            LotteryActive.CREATOR.createFromParcel(source)
                        } else {
                            null
                        },
                        source.readString(),
                        source.createStringArrayList(),
                        source.createStringArrayList(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() != 0) {
                            ApplyRank.CREATOR.createFromParcel(source)
                        } else {
                            null
                        },
                        if (source.readInt() != 0) {
                            // Elements carry no per-element marker here, which mirrors how
                            // shopStorePhoto is written.
                            val size = source.readInt()
                            val list = ArrayList<StoreImage>(size)
                            while (list.size != size) {
                                list.add(StoreImage.CREATOR.createFromParcel(source))
                            }
                            list
                        } else {
                            null
                        },
                        source.readInt(),
                        source.readInt(),
                        source.readInt(),
                        source.readString(),
                        source.readInt(),
                        source.createStringArrayList(),
                        source.createStringArrayList(),
                        source.readString(),
                        source.readInt(),
                        if (source.readInt() != 0) {
                            // Elements carry no per-element marker here, which mirrors how
                            // cpcShopTag is written.
                            val size = source.readInt()
                            val list = ArrayList<CpcShopTagBean>(size)
                            while (list.size != size) {
                                list.add(CpcShopTagBean.CREATOR.createFromParcel(source))
                            }
                            list
                        } else {
                            null
                        },
                        source.readInt()!=0,
                        if (source.readInt()!=0){
                            BannerAdEntity.BannerBean.CREATOR.createFromParcel(source)
                        }else{
                            null
                        },
                        source.readString(),
                        source.readString()
                )
            }

            // The array starts filled with nulls, which is what Parcelable.Creator expects from
            // newArray.
            override fun newArray(size: Int): Array<CompanyItemNew?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Returning 0 means no file descriptors are part of the parcelled content.
    override fun describeContents(): Int {
        return 0
    }

    // The write order here must match the argument order in createFromParcel one for one. Parcel
    // carries no field names, so a single added, dropped or swapped write shifts every later read
    // and corrupts the rest of the object silently or throws mid-read.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        this?.writeString(areaflag)
        this?.writeInt(buildNum)
        this?.writeInt(buildTotalNum)
        this?.writeInt(caseQty)
        this?.writeDouble(ccScore)
        this?.writeInt(cpcShopTop)
        this?.writeInt(cptShopTop)
        this?.writeInt(cpcShopPayStatus)
        this?.writeInt(changeKoubei)
        this?.writeInt(changeKoubeiContentPart)
        this?.writeInt(changeKoubeiOrderPart)
        this?.writeInt(changeKoubeiServicePart)
        // writeStringList keeps null apart from an empty list. createStringArrayList on the read
        // side returns null or an ArrayList to match.
        this?.writeStringList(commentTags)
        this?.writeInt(designerQty)
        this?.writeDouble(designerScore)
        this?.writeString(distance)
        this?.writeDouble(distanceNum)
        this?.writeInt(goldType)
        this?.writeString(goodPercent)
        this?.writeInt(goodDesign)
        this?.writeInt(goodNum)
        this?.writeInt(goodNum90days)
        this?.writeInt(isTopten)
        this?.writeInt(isToupai)
        this?.writeInt(isCityToupai)
        this?.writeInt(koubei)
        this?.writeDouble(koubeiStar)
        this?.writeDouble(lat)
        this?.writeInt(latestYearGoodBuildNum)
        this?.writeInt(latestYearTotalBuildNum)
        this?.writeDouble(lng)
        this?.writeInt(pageView)
        this?.writeString(priceName)
        this?.writeString(priceValue)
        this?.writeInt(promotionCount)
        this?.writeInt(promotionNum)
        // Each nullable nested object is written as a marker int, 1 when present or 0 when null,
        // followed by the object only when present. The reader checks the same marker before
        // calling the matching CREATOR.
        if (pubPictures != null) {
            this?.writeInt(1)
            pubPictures?.writeToParcel(this, 0)
        } else {
            this?.writeInt(0)
        }
        // The list is written as a presence marker, then the size, then a per-element marker and
        // body, because elements may be null. An empty list writes 1 and then 0, and reads back as
        // an empty list rather than null.
        if (shopBoard != null) {
            this?.writeInt(1)
            // The size must be written before the elements, since the reader loops until it has
            // read exactly this many entries.
            this?.writeInt(shopBoard?.size!!)
            shopBoard?.forEach {
                if (it != null) {
                    this?.writeInt(1)
                    it?.writeToParcel(this, 0)
                } else {
                    this?.writeInt(0)
                }
            }
        } else {
            this?.writeInt(0)
        }
        if (shopEvaluationScore != null) {
            this?.writeInt(1)
            shopEvaluationScore?.writeToParcel(this, 0)
        } else {
            this?.writeInt(0)
        }
        this?.writeString(shopFeature)
        this?.writeInt(shopId)
        this?.writeString(shopLogo)
        this?.writeString(shopName)
        this?.writeInt(shopPrice)
        this?.writeStringList(shopPromise)
        this?.writeStringList(shopServiceTag)
        this?.writeInt(shopServiceType)
        this?.writeStringList(shopServices)
        this?.writeString(shopSignImg)
        this?.writeStringList(tag)
        this?.writeInt(totalNum)
        this?.writeInt(userGoodNum)
        this?.writeInt(userTotalNum)
        this?.writeInt(videoPhoto)
        if (zhuangxiuProductBanbao != null) {
            this?.writeInt(1)
            zhuangxiuProductBanbao?.writeToParcel(this, 0)
        } else {
            this?.writeInt(0)
        }
        if (zhuangxiuProductIco != null) {
            this?.writeInt(1)
            zhuangxiuProductIco?.writeToParcel(this, 0)
        } else {
            this?.writeInt(0)
        }
        if (zhuangxiuProductQuanbao != null) {
            this?.writeInt(1)
            zhuangxiuProductQuanbao?.writeToParcel(this, 0)
        } else {
            this?.writeInt(0)
        }
        this?.writeStringList(zhuangxiuProductTag)
        // category has no serialized name, so JSON never fills it and it keeps its default of 3
        // unless set in code. It still has to travel through the parcel so the value survives.
        this?.writeInt(category)
        this?.writeString(detailUrl)
        if (lotteryActive != null) {
            this?.writeInt(1)
            lotteryActive?.writeToParcel(this, 0)
        } else {
            this?.writeInt(0)
        }
        this?.writeString(cpcShowTjjKey)
        this?.writeStringList(showUrls)
        this?.writeStringList(clickUrls)
        // rankTags and rankType are set in code rather than parsed from JSON, but they are
        // parcelled like any other field and keep their place in the order.
        this?.writeString(rankTags)
        this?.writeString(rankType)
        this?.writeString(wapShortIntro)
        if (applyRank != null) {
            this?.writeInt(1)
            applyRank?.writeToParcel(this, 0)
        } else {
            this?.writeInt(0)
        }
        // Elements here are non-null, so no per-element marker is written. The reader must not
        // expect one, unlike with shopBoard.
        if (shopStorePhoto != null) {
            this?.writeInt(1)
            this?.writeInt(shopStorePhoto?.size!!)
            shopStorePhoto?.forEach {
                it.writeToParcel(this, 0)
            }
        } else {
            this?.writeInt(0)
        }
        this?.writeInt(shopAddressCount)
        this?.writeInt(shopRealsceneArea)
        this?.writeInt(shopEntityRoomCount)
        this?.writeString(customTag)
        this?.writeInt(bestBuilding)
        this?.writeStringList(specialService)
        this?.writeStringList(shopServiceNewTag)
        this?.writeString(specialServiceLink)
        this?.writeInt(cloudLevel)
        // This uses the same layout as shopStorePhoto: a marker, then the size, then element
        // bodies without per-element markers.
        if (cpcShopTag != null) {
            this?.writeInt(1)
            this?.writeInt(cpcShopTag?.size!!)
            cpcShopTag?.forEach {
                it.writeToParcel(this, 0)
            }
        } else {
            this?.writeInt(0)
        }

        // The Boolean is stored as an int, 1 or 0, because the reader rebuilds it with readInt()
        // != 0.
        this?.writeInt(if (isRecommendZQ) 1 else 0)
        if (recommendZQBean != null) {
            this?.writeInt(1)
            recommendZQBean?.writeToParcel(this, 0)
        } else {
            this?.writeInt(0)
        }
        this?.writeString(qjbImgUrl)
        this?.writeString(converWebpIcon)
        // Unit makes the with block, and so the override, return Unit instead of the value of the
        // last write.
        Unit
    }

    override fun getItemType(): Int {
        // View type priority: a non-empty qjbImgUrl wins (3), then isRecommendZQ (2), then a top
        // flag from either cpt_shop_top or cpc_shop_top equal to 1 (1), otherwise 0. For example,
        // an item with cpcShopTop = 1 and isRecommendZQ = true still reports 2.
        return if (!TextUtils.isEmpty(qjbImgUrl)) {
            3
        } else {
            if (isRecommendZQ) {
                2
            } else {
                if (cptShopTop == 1 || cpcShopTop == 1) {
                    1
                } else {
                    0
                }
            }
        }
    }
}
