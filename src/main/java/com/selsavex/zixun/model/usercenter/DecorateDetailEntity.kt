package com.selsavex.zixun.model.usercenter

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.home.measuring.ShopDetail
import com.selsavex.zixun.model.home.zxstage.HomeZxStageInfoBean

class DecorateDetailEntity(
        var stage: Int = 0,
        @SerializedName("have_apply_info") var haveApplyInfo: Int = 0,
        @SerializedName("have_build_finish") var haveBuildFinish: Int = 0,
        @SerializedName("house_info") var houseInfo: HouseInfo? = null,
        @SerializedName("icon_list") var iconList: List<IconBean>? = null,
        @SerializedName("sub_stage") var subStage: Int = 0,
        @SerializedName("tips") var tips: String = "",
        @SerializedName("company_list") var companyList: List<CompanyBean>? = null,
        @SerializedName("wait_payment_amount") var waitPaymentAmount: Float = 0f,//待支付总价
        @SerializedName("wait_payment_amount_format") var waitPaymentAmountFormat: String = "",//待支付总金额格式化'¥1234.56'
        @SerializedName("wait_payment_list") var waitPaymentList: List<WaitPaymentBean>? = null,
        @SerializedName("recommend_list") var recommendList: List<IconBean>? = null,

        @SerializedName("payment_tips") var paymentTips: String = "",
        @SerializedName("payment_link") var paymentLink: String = "",//支付链接
        @SerializedName("contract_link") var contractLink: String = "",//提交合同入口
        var projectLink: String = "",
        @SerializedName("acceptance_link") var acceptanceLink: String = "",
        @SerializedName("stage_name") var stageName: String = "",
        var telephone: String = "",

        @SerializedName("qopen_session_id") var qopenSessionId: String = "",
        @SerializedName("house_address") var houseAddress: String = "",
        @SerializedName("customer_id") var customerId: String = "",
        @SerializedName("stage_id") var stageId: String = "",
        @SerializedName("open_video") var openVideo: Boolean = false,
        @SerializedName("serial_number") var serialNumber: String = "",
        @SerializedName("video_status") var videoStatus: Int = 0,
        @SerializedName("is_contract_confirm") var isContractConfirm: Boolean = false,//合同已签约
        @SerializedName("cpc_banner") var cpcBanner: CpcBanner? = null,
        @SerializedName("quote_tip") var quoteTip: QuoteTip? = null,
        var index_decorate: HomeZxStageInfoBean? = null,
        var construction_site_list: List<SiteBean>? = null,
        var order_need_list: List<HomeZxStageInfoBean>? = null,
        var top_title: String? = null,
        var top_link: String? = null,
        var is_show_top: Boolean? = null
) : BaseEntity(), Parcelable {
    // stage is compared against STAGE0..STAGE9, which map to the plain ints 0..9. subStage is
    // compared against SUBSTAGE0..SUBSTAGE4, which map to 0..4.
    companion object {
        const val STAGE0 = 0
        const val STAGE1 = 1
        const val STAGE2 = 2
        const val STAGE3 = 3
        const val STAGE4 = 4
        const val STAGE5 = 5
        const val STAGE6 = 6
        const val STAGE7 = 7
        const val STAGE8 = 8
        const val STAGE9 = 9

        const val SUBSTAGE0 = 0
        const val SUBSTAGE1 = 1
        const val SUBSTAGE2 = 2
        const val SUBSTAGE3 = 3
        const val SUBSTAGE4 = 4

        @JvmField
        val CREATOR = Creator()
    }

    // Reads fields in exactly the order writeToParcel writes them. Nullable objects carry a
    // leading presence int (0 means null, anything else means an object follows). Lists carry that
    // flag and then a count. A new field must be added at the same position on both sides.
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            if (parcel.readInt() != 0) HouseInfo.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) {
                val array = arrayListOf<IconBean>()
                (0 until parcel.readInt()).forEach { _ ->
                    array.add(IconBean.CREATOR.createFromParcel(parcel))
                }
                array
            } else null,
            parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() != 0) {
                val array = arrayListOf<CompanyBean>()
                (0 until parcel.readInt()).forEach { _ ->
                    array.add(CompanyBean.CREATOR.createFromParcel(parcel))
                }
                array
            } else null,
            parcel.readFloat(),
            parcel.readString(),
            if (parcel.readInt() != 0) {
                val array = arrayListOf<WaitPaymentBean>()
                (0 until parcel.readInt()).forEach { _ ->
                    array.add(WaitPaymentBean.CREATOR.createFromParcel(parcel))
                }
                array
            } else null,
            if (parcel.readInt() != 0) {
                val array = arrayListOf<IconBean>()
                (0 until parcel.readInt()).forEach { _ ->
                    array.add(IconBean.CREATOR.createFromParcel(parcel))
                }
                array
            } else null,

            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),

            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) CpcBanner.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) QuoteTip.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) HomeZxStageInfoBean.CREATOR.createFromParcel(parcel) else null,//**index_decorate
            if (parcel.readInt() != 0) {
                val array = arrayListOf<SiteBean>()
                (0 until parcel.readInt()).forEach { _ ->
                    array.add(SiteBean.CREATOR.createFromParcel(parcel))
                }
                array
            } else null,//**construction_site_list
            if (parcel.readInt() != 0) {
                val array = arrayListOf<HomeZxStageInfoBean>()
                (0 until parcel.readInt()).forEach { _ ->
                    array.add(HomeZxStageInfoBean.CREATOR.createFromParcel(parcel))
                }
                array
            } else null,//**order_need_list
            parcel.readString(),//**top_title
            parcel.readString(),//**top_link
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null//**is_show_top
    )

    // Every write here must mirror the Parcel constructor above field for field, in the same order
    // and with the same types. Parcel data carries no field names, so inserting, dropping or
    // reordering one write shifts every later read and corrupts the rest of the object.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(stage)
        parcel.writeInt(haveApplyInfo)
        parcel.writeInt(haveBuildFinish)
        // The presence flag lets the reader skip the nested HouseInfo entirely when it is null.
        // Without it, the reader would try to parse the next field as house data.
        houseInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        // Lists are written as flag, size, items. For two icons that is 1, 2, icon, icon. For an
        // empty list it is 1, 0. For null it is a single 0, so the reader can tell empty from
        // null.
        iconList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { i ->
                i.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
        parcel.writeInt(subStage)
        parcel.writeString(tips)
        companyList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { c ->
                c.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
        // The amount is a Float written with writeFloat. Reading it with readInt at the same
        // position would reinterpret the bits and misalign nothing else, but would give a wrong
        // number.
        parcel.writeFloat(waitPaymentAmount)
        parcel.writeString(waitPaymentAmountFormat)
        waitPaymentList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { w ->
                w.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
        recommendList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { i ->
                i.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(paymentTips)
        parcel.writeString(paymentLink)
        parcel.writeString(contractLink)
        parcel.writeString(projectLink)
        parcel.writeString(acceptanceLink)
        parcel.writeString(stageName)
        parcel.writeString(telephone)
        parcel.writeString(qopenSessionId)
        parcel.writeString(houseAddress)
        parcel.writeString(customerId)
        parcel.writeString(stageId)
        // Booleans are stored as the ints 1 or 0. The reader treats any non-zero value as true.
        parcel.writeInt(if (openVideo) 1 else 0)
        parcel.writeString(serialNumber)
        parcel.writeInt(videoStatus)
        parcel.writeInt(if (isContractConfirm) 1 else 0)
        cpcBanner?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        quoteTip?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        //**index_decorate
        index_decorate?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        //**construction_site_list
        construction_site_list?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { i ->
                i.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
        //**order_need_list
        order_need_list?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { i ->
                i.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
        //**top_title
        parcel.writeString(top_title)
        //**top_link
        parcel.writeString(top_link)
        //**is_show_top
        is_show_top?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    // No file descriptors are written, so no content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    // Lets the framework rebuild a DecorateDetailEntity from a Parcel and allocate typed arrays of
    // it.
    class Creator : Parcelable.Creator<DecorateDetailEntity> {
        override fun createFromParcel(parcel: Parcel): DecorateDetailEntity {
            return DecorateDetailEntity(parcel)
        }

        override fun newArray(size: Int): Array<DecorateDetailEntity?> {
            return arrayOfNulls(size)
        }
    }


    // Parcelable house details. The string list is stored with the platform's list helpers, so a
    // null style list round-trips as null.
    data class HouseInfo(
            val area: String?,
            @SerializedName("building_name") val buildingName: String?,
            @SerializedName("decorate_type") val decorateType: String?,
            @SerializedName("decoration_stage") val decorationStage: String?,
            @SerializedName("decoration_style_list") val decorationStyleList: List<String>?,
            val district: String?,
            @SerializedName("house_type") val houseType: String?,
            @SerializedName("image_url") val imageUrl: String?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<HouseInfo> {
                override fun createFromParcel(parcel: Parcel): HouseInfo {
                    return HouseInfo(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.createStringArrayList(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<HouseInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(area)
            parcel.writeString(buildingName)
            parcel.writeString(decorateType)
            parcel.writeString(decorationStage)
            // writeStringList writes a length of -1 for a null list. createStringArrayList returns
            // null for that length, so no separate presence flag is needed here.
            parcel.writeStringList(decorationStyleList)
            parcel.writeString(district)
            parcel.writeString(houseType)
            parcel.writeString(imageUrl)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    // A company entry shown in a multi-type list. getItemType returns shopType, so the adapter
    // picks a layout from the shop type value.
    class CompanyBean(
            @SerializedName("case_qty") var caseQty: Int = 0,
            @SerializedName("comment_tags") var commentTags: List<String>? = null,
            @SerializedName("construction_count") var constructionCount: Int = 0,
            var coupon: Int = 0,
            var cu: Boolean = false,
            @SerializedName("designate_designer") var designateDesigner: DesignateDesigner? = null,
            @SerializedName("designer_qty") var designerQty: Int = 0,
            @SerializedName("good_percent") var goodPercent: Float = 0f,
            @SerializedName("is_topten") var isTopten: Int = 0,
            @SerializedName("koubei") var koubei: Int = 0,//**口碑点评数
            @SerializedName("koubei_star") var koubeiStar: Float = 0f,//**口碑点评星级
            var link: String = "",
            @SerializedName("measure_appoint_date") var measureAppointDate: String? = "",
            @SerializedName("order_id") var orderId: String = "",
            @SerializedName("order_status") var orderStatus: Int = 0,
            @SerializedName("order_status_name") var orderStatusName: String = "",
            @SerializedName("price_name") var priceName: String = "",
            @SerializedName("price_value") var priceValue: String = "",
            var promote: Int = 0,
            @SerializedName("shop_evaluation_score") var shopEvaluationScore: ShopEvaluationScore? = null,
            @SerializedName("shop_id") var shopId: String = "",
            @SerializedName("shop_logo") var shopLogo: String = "",
            @SerializedName("shop_name") var shopName: String = "",
            @SerializedName("shop_promise") var shopPromise: List<String>? = null,
            @SerializedName("shop_service_tag") var shopServiceTag: List<String>? = null,
            @SerializedName("shop_type") var shopType: Int = 0,
            @SerializedName("zhuangxiu_product_ico") var zhuangxiuProductIco: ZhuangXiuProductIco? = null,//**促销券端
            @SerializedName("is_build_shop") var isBuildShop: Int = 0,
            @SerializedName("measure_report_link") var measureReportLink: String = "",
            val customer_id: String,
            val show_apply_button: Boolean,
            val apply_qjb_status: String,
            var audit_comment: String? = "",
            val shop_detail: ShopDetail
            ) : Parcelable, MultiItemEntity {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CompanyBean> {
                override fun createFromParcel(parcel: Parcel): CompanyBean {
                    return CompanyBean(parcel)
                }

                override fun newArray(size: Int): Array<CompanyBean?> {
                    return arrayOfNulls(size)
                }
            }
        }

        // Mirrors CompanyBean.writeToParcel in order. String lists use createStringArrayList,
        // which already encodes null. Nested nullable objects use a 0/1 presence flag.
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.createStringArrayList(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) DesignateDesigner.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() != 0) ShopEvaluationScore.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readInt(),
                if (parcel.readInt() != 0) ZhuangXiuProductIco.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                ShopDetail.CREATOR.createFromParcel(parcel)
        ) {

        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(caseQty)
            parcel.writeStringList(commentTags)
            parcel.writeInt(constructionCount)
            parcel.writeInt(coupon)
            parcel.writeInt(if (cu) 1 else 0)
            designateDesigner?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: parcel.writeInt(0)
            parcel.writeInt(designerQty)
            parcel.writeFloat(goodPercent)
            parcel.writeInt(isTopten)
            parcel.writeInt(koubei)
            parcel.writeFloat(koubeiStar)
            parcel.writeString(link)
            parcel.writeString(measureAppointDate)
            parcel.writeString(orderId)
            parcel.writeInt(orderStatus)
            parcel.writeString(orderStatusName)
            parcel.writeString(priceName)
            parcel.writeString(priceValue)
            parcel.writeInt(promote)
            shopEvaluationScore?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: parcel.writeInt(0)
            parcel.writeString(shopId)
            parcel.writeString(shopLogo)
            parcel.writeString(shopName)
            parcel.writeStringList(shopPromise)
            parcel.writeStringList(shopServiceTag)
            parcel.writeInt(shopType)
            zhuangxiuProductIco?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: parcel.writeInt(0)
            parcel.writeInt(isBuildShop)
            parcel.writeString(measureReportLink)
            parcel.writeString(customer_id)
            parcel.writeInt(if (show_apply_button) 1 else 0)
            parcel.writeString(apply_qjb_status)
            parcel.writeString(audit_comment)
            // shop_detail is non-nullable and written with no presence flag. The constructor
            // therefore always reads a ShopDetail at the very end.
            shop_detail.writeToParcel(parcel, 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        // Returns shopType unchanged. Companies that share a shop type share a view type in the
        // adapter.
        override fun getItemType(): Int {
            return shopType
        }
    }

    // Designer assigned to a company. Its four strings are written and read in declaration order.
    data class DesignateDesigner(
            @SerializedName("designer_id") val designerId: String,
            @SerializedName("designer_name") val designerName: String,
            val link: String,
            @SerializedName("virtual_phone") val virtualPhone: String
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(designerId)
            parcel.writeString(designerName)
            parcel.writeString(link)
            parcel.writeString(virtualPhone)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DesignateDesigner> {
                override fun createFromParcel(parcel: Parcel): DesignateDesigner {
                    return DesignateDesigner(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<DesignateDesigner?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // A pending payment item with five strings, parcelled in declaration order.
    data class WaitPaymentBean(
            val title: String,
            val price: String,
            @SerializedName("stage_id") val stageId: String,
            @SerializedName("stage_name") val stageName: String,
            @SerializedName("stage_name_ref") val stageNameRef: String) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(price)
            parcel.writeString(stageId)
            parcel.writeString(stageName)
            parcel.writeString(stageNameRef)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<WaitPaymentBean> {
                override fun createFromParcel(parcel: Parcel): WaitPaymentBean {
                    return WaitPaymentBean(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<WaitPaymentBean?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // Icon or ad entry. Its ints and strings are parcelled in declaration order.
    data class IconBean(
            @SerializedName("ad_id") val adId: Int,
            val address: String,
            val endTime: String,
            @SerializedName("image_url") val imageUrl: String,
            @SerializedName("sequence_number") val sequenceNumber: Int,
            val startTime: String,
            val title: String) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(adId)
            parcel.writeString(address)
            parcel.writeString(endTime)
            parcel.writeString(imageUrl)
            parcel.writeInt(sequenceNumber)
            parcel.writeString(startTime)
            parcel.writeString(title)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<IconBean> {
                override fun createFromParcel(parcel: Parcel): IconBean {
                    return IconBean(
                            parcel.readInt(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readInt(),
                            parcel.readString(),
                            parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<IconBean?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // Four score Floats, parcelled in declaration order.
    data class ShopEvaluationScore(
            @SerializedName("construction_score") val constructionScore: Float,
            @SerializedName("design_score") val designScore: Float,
            @SerializedName("services_score") val servicesScore: Float,
            val star: Float
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeFloat(constructionScore)
            parcel.writeFloat(designScore)
            parcel.writeFloat(servicesScore)
            parcel.writeFloat(star)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ShopEvaluationScore> {
                override fun createFromParcel(parcel: Parcel): ShopEvaluationScore {
                    return ShopEvaluationScore(
                            parcel.readFloat(),
                            parcel.readFloat(),
                            parcel.readFloat(),
                            parcel.readFloat()
                    )
                }

                override fun newArray(size: Int): Array<ShopEvaluationScore?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // Two Ints, parcelled as cuxiao then quan.
    data class ZhuangXiuProductIco(
            val cuxiao: Int,
            val quan: Int
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(cuxiao)
            parcel.writeInt(quan)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ZhuangXiuProductIco> {
                override fun createFromParcel(parcel: Parcel): ZhuangXiuProductIco {
                    return ZhuangXiuProductIco(
                            parcel.readInt(),
                            parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<ZhuangXiuProductIco?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**CPC banner*/
    data class CpcBanner(
            @SerializedName("image_url")val imageUrl: String,
            @SerializedName("address")val address: String,
            @SerializedName("shop_id")val shopId: String
    ) : Parcelable {
        /**
         * Writes imageUrl, address and shopId in the same order that CREATOR reads them.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(imageUrl)
            parcel.writeString(address)
            parcel.writeString(shopId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CpcBanner> {
                override fun createFromParcel(parcel: Parcel): CpcBanner {
                    return CpcBanner(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<CpcBanner?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // Title and link, parcelled in that order.
    data class QuoteTip(
            val title: String,
            val link: String
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(link)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<QuoteTip> {
                override fun createFromParcel(parcel: Parcel): QuoteTip {
                    return QuoteTip(
                            parcel.readString(),
                            parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<QuoteTip?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // Every field is nullable. Nullable primitives (Boolean, Float, Int) are parcelled as a
    // presence int followed by the value only when present.
    data class SiteBean(
            var city: String? = "",//城市
            var customer_name: String? = "",//**用户姓名
            var customer_id: String? = "",
            var building_name: String? = "",//楼盘名称
            var house_address: String? = "",//房屋地址
            var house_area: String? = "",//房屋面积
            var house_structure: String? = null,//房屋结构
            var is_actual: Boolean? = null,
            var is_contract_confirm: Boolean? = null,//合同已签约
            var wait_payment_amount: Float? = null,//待支付总价
            var waitPaymentAmountFormat: String? = null,//待支付总金额格式化'¥1234.56'
            var wait_payment_list: MutableList<WaitPaymentBean>? = null,
            var company_list: MutableList<CompanyBean>? = null,

            var stage: Int? = null,
            var sub_stage: Int? = null,
            var tips: String? = null,
            var stage_name: String? = null,
            var telephone: String? = null,
            var video_status: Int? = null
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SiteBean> {
                override fun createFromParcel(parcel: Parcel): SiteBean {
                    return SiteBean(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                            if (parcel.readInt() != 0) parcel.readFloat() else null,
                            parcel.readString(),
                            if (parcel.readInt() != 0) {
                                val array = arrayListOf<WaitPaymentBean>()
                                (0 until parcel.readInt()).forEach { _ ->
                                    array.add(WaitPaymentBean.CREATOR.createFromParcel(parcel))
                                }
                                array
                            } else null,
                            if ((parcel.readInt() != 0)) {
                                val array = arrayListOf<CompanyBean>()
                                (0 until parcel.readInt()).forEach { _ ->
                                    array.add(CompanyBean.CREATOR.createFromParcel(parcel))
                                }
                                array
                            } else null,
                            if (parcel.readInt() != 0) parcel.readInt() else null,
                            if (parcel.readInt() != 0) parcel.readInt() else null,
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() != 0) parcel.readInt() else null
                    )
                }

                override fun newArray(size: Int): Array<SiteBean?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Must mirror SiteBean.CREATOR.createFromParcel field for field. Nullable primitives write
         * 1 plus the value, or just 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(city)
            parcel.writeString(customer_name)
            parcel.writeString(customer_id)
            parcel.writeString(building_name)
            parcel.writeString(house_address)
            parcel.writeString(house_area)
            parcel.writeString(house_structure)
            is_actual?.let {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            } ?: parcel.writeInt(0)
            is_contract_confirm?.let {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            } ?: parcel.writeInt(0)
            // The flag comes before the Float so that a null amount stays null after reading,
            // instead of turning into 0.
            wait_payment_amount?.let {
                parcel.writeInt(1)
                parcel.writeFloat(it)
            } ?: parcel.writeInt(0)
            parcel.writeString(waitPaymentAmountFormat)
            wait_payment_list?.let {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { w ->
                    w.writeToParcel(parcel, 0)
                }
            } ?: parcel.writeInt(0)
            company_list?.let {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { w ->
                    w.writeToParcel(parcel, 0)
                }
            } ?: parcel.writeInt(0)
            // Inside let, stage is known to be non-null, so the !! only unwraps the value that was
            // just checked.
            stage?.let {
                parcel.writeInt(1)
                parcel.writeInt(stage!!)
            } ?: parcel.writeInt(0)
            sub_stage?.let {
                parcel.writeInt(1)
                parcel.writeInt(sub_stage!!)
            } ?: parcel.writeInt(0)
            parcel.writeString(tips)
            parcel.writeString(stage_name)
            parcel.writeString(telephone)
            video_status?.let {
                parcel.writeInt(1)
                parcel.writeInt(video_status!!)
            } ?: parcel.writeInt(0)
        }

        override fun describeContents(): Int {
            return 0
        }
    }
}
