package com.selsavex.zixun.model.designer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.ShareEntity

/**
 * 设计师详情
 */
class DesignerDetailEntity : BaseEntity() {
    /**
     * Null when the response has no "result" object.
     */
    @SerializedName("result")
    var result: Detail? = null

    /**
     * Detail of one designer as parsed by Gson from "result"; defaults only apply to values
     * missing from JSON, and Parcel round-trips carry every field explicitly.
     */
    data class Detail(
        @SerializedName("designer_id")
        val designerId: String,
        @SerializedName("designer_name")
        val designerName: String,
        @SerializedName("designer_photo")
        val designerPhoto: String,
        val portrait: String,
        val city: String,
        @SerializedName("design_fee")
        val designFee: String,
        @SerializedName("work_count")
        var workCount: String,
        @SerializedName("work_years")
        var workYears: String,
        @SerializedName("collect_support_total")
        var collectSupportTotal: Int = 0,
        @SerializedName("company_name")
        val companyName: String,
        @SerializedName("identify_status")
        val identifyStatus: Int,
        @SerializedName("description_link")
        val descriptionLink: String,
        @SerializedName("tab_list")
        val tabList: List<TabEntity>,
        @SerializedName("is_charge_construct")
        val isChargeConstruct: Int,
        @SerializedName("city_str")
        val cityStr: String,
        @SerializedName("designer_award_list")
        val designerAwardList:List<AwardEntity>,
        @SerializedName("award_list")
        val awardList: ArrayList<String>,
        @SerializedName("source_str")
        var source: String = "",
        @SerializedName("design_description")
        val designDescription: String,
        @SerializedName("design_link")
        val designLink: String,
        @SerializedName("has_followed")
        var hasFollowed: Boolean = false,
        val share: ShareEntity,
        @SerializedName("design_case_list")
        val designerCaseList: DesignerCaseList,
        @SerializedName("charge_construct_type")
        val chargeConstructType: Int? = 0,
        @SerializedName("service_content_tags")
        val serviceContentTags: ArrayList<ServiceContent>? = null
    ) : Parcelable {
        // Reads the layout produced by writeToParcel below, one value per constructor argument in
        // declaration order.
        class Creator : Parcelable.Creator<Detail> {
            /**
             * Every readString is asserted non-null, so a parcel that held a null string for any
             * of these fields throws here instead of producing a Detail.
             */
            override fun createFromParcel(parcel: Parcel): Detail {
                val result = Detail(
                        parcel.readString()!!,//designerId
                        parcel.readString()!!,//designerName
                        parcel.readString()!!,//designerPhoto
                        parcel.readString()!!,//portrait
                        parcel.readString()!!,//city
                        parcel.readString()!!,//designFee
                        parcel.readString()!!,//workCount
                        parcel.readString()!!,//workYears
                        parcel.readInt(),//collectSupportTotal
                        parcel.readString()!!,//companyName
                        parcel.readInt(),//identifyStatus
                        parcel.readString()!!,//descriptionLink
                        ArrayList<TabEntity>().also { list ->
                            repeat(parcel.readInt()) {
                                // Elements are read with their CREATOR directly, matching the
                                // writer, which calls writeToParcel on each item with no class
                                // name in front.
                                list.add(TabEntity.CREATOR.createFromParcel(parcel))
                            }
                        },//tabList
                        parcel.readInt(),//isChargeConstruct
                        parcel.readString()!!,//cityStr
                        ArrayList<AwardEntity>().also { list ->
                            repeat(parcel.readInt()) {
                                list.add(AwardEntity.CREATOR.createFromParcel(parcel))
                            }
                        },//designerAwardList
                        ArrayList<String>().also { list ->
                            repeat(parcel.readInt()) {
                                list.add(parcel.readString()!!)
                            }
                        },//awardList
                        parcel.readString() ?: "",//source
                        parcel.readString()!!,//designDescription
                        parcel.readString()!!,//designLink
                        parcel.readInt() != 0,//hasFollowed
                        parcel.readParcelable<ShareEntity>(Detail::class.java.classLoader)!!,//share
                        DesignerCaseList.CREATOR.createFromParcel(parcel),//caseList
                        if (parcel.readInt() != 0) {
                            parcel.readInt()
                        } else {
                            null
                        },//chargeConstructType
                        if (parcel.readInt() != 0) {
                            ArrayList<ServiceContent>().also { list ->
                                repeat(parcel.readInt()) {
                                    list.add(ServiceContent.CREATOR.createFromParcel(parcel))
                                }
                            }
                        } else {
                            null
                        }
                )
                return result
            }

            /**
             * Returns an array of nulls of the requested size, as Parcelable.Creator requires for
             * typed arrays.
             */
            override fun newArray(size: Int): Array<Detail?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        // Fields are written in exactly the order createFromParcel reads them; inserting, removing
        // or reordering any write without the matching read shifts every later field and corrupts
        // the whole object.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(designerId)
            dest.writeString(designerName)
            dest.writeString(designerPhoto)
            dest.writeString(portrait)
            dest.writeString(city)
            dest.writeString(designFee)
            dest.writeString(workCount)
            dest.writeString(workYears)
            dest.writeInt(collectSupportTotal)
            dest.writeString(companyName)
            dest.writeInt(identifyStatus)
            dest.writeString(descriptionLink)
            // Each list is written as its size followed by that many elements, and the reader
            // repeats exactly that many times; a list of 3 tabs becomes 3, then 3 tab records.
            dest.writeInt(tabList.size)
            tabList.forEach {
                it.writeToParcel(dest, 0)
            }
            dest.writeInt(isChargeConstruct)
            dest.writeString(cityStr)
            dest.writeInt(designerAwardList.size)
            designerAwardList.forEach {
                it.writeToParcel(dest, 0)
            }
            dest.writeInt(awardList.size)
            awardList.forEach {
                dest.writeString(it)
            }
            dest.writeString(source)
            dest.writeString(designDescription)
            dest.writeString(designLink)
            // Booleans are stored as ints, 1 for true and 0 for false; the reader treats any
            // non-zero value as true.
            dest.writeInt(if (hasFollowed) 1 else 0)
            // Only share goes through writeParcelable, which also records its class name; the
            // reader must therefore use readParcelable with a class loader rather than a CREATOR
            // directly.
            dest.writeParcelable(share,flags)
            // The case list is written inline without a null flag, so designerCaseList must be
            // non-null here and the reader always expects its three counts and three lists.
            designerCaseList.writeToParcel(dest,0)
            // A nullable Int is written as a presence flag (1 or 0) followed by the value only
            // when present; the reader checks the flag before reading, so a null costs one int and
            // round-trips back to null.
            if(null != chargeConstructType) {
                dest.writeInt(1)
                dest.writeInt(chargeConstructType)
            } else {
                dest.writeInt(0)
            }
            // A null list is written as flag 0 with no size, while an empty list is flag 1 then
            // size 0, so null and empty stay distinct after unparcelling.
            if (serviceContentTags != null) {
                dest.writeInt(1)
                dest.writeInt(serviceContentTags.size)
                serviceContentTags.forEach {
                    it.writeToParcel(dest,0)
                }
            } else {
                dest.writeInt(0)
            }
        }

        // Android looks up the static CREATOR field by name, so @JvmField is needed to expose it
        // as a plain static field rather than a getter.
        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    /**
     * Name and link of one tab; both strings must be non-null to survive a parcel round-trip.
     */
    data class TabEntity(
        val tabName: String,
        val tabLink: String
    ) : Parcelable {
        class Creator : Parcelable.Creator<TabEntity> {
            override fun createFromParcel(parcel: Parcel): TabEntity {
                return TabEntity(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TabEntity?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(tabName)
            dest.writeString(tabLink)
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    /**
     * Award shown for the designer, parcelled as title, image URL, then id.
     */
    data class AwardEntity(
        val title: String,
        val imageUrl: String,
        val id: String
    ) : Parcelable {
        class Creator : Parcelable.Creator<AwardEntity> {
            override fun createFromParcel(parcel: Parcel): AwardEntity {
                return AwardEntity(parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<AwardEntity?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(imageUrl)
            dest.writeString(id)
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    /**
     * Tab with its own list of cases; the item list is written as its size followed by each item,
     * in the order it is read back.
     */
    data class TabEntityNew(
        val tabName: String,
        val num: String,
        val type: Int,
        val dataList: ArrayList<DesignerCaseItem>
    ) : Parcelable {
        class Creator : Parcelable.Creator<TabEntityNew> {
            override fun createFromParcel(parcel: Parcel): TabEntityNew {
                val result = TabEntityNew(
                    tabName = parcel.readString()!!,
                    num = parcel.readString()!!,
                    type = parcel.readInt(),
                    dataList = ArrayList<DesignerCaseItem>().also { list ->
                        repeat(parcel.readInt()) {
                            list.add(DesignerCaseItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
                return result
            }

            override fun newArray(size: Int): Array<TabEntityNew?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(tabName)
            dest.writeString(num)
            dest.writeInt(type)
            dest.writeInt(dataList.size)
            dataList.forEach {
                it.writeToParcel(dest, 0)
            }
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    /**
     * Service tag with title and description, parcelled in that fixed order.
     */
    data class ServiceContent(
        val tag: String,
        val title: String,
        val description: String
    ) : Parcelable {
        class Creator : Parcelable.Creator<ServiceContent> {
            override fun createFromParcel(parcel: Parcel): ServiceContent {
                val result = ServiceContent(
                        tag = parcel.readString()!!,
                        title = parcel.readString()!!,
                        description = parcel.readString()!!
                )
                return result
            }

            override fun newArray(size: Int): Array<ServiceContent?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(tag)
            dest.writeString(title)
            dest.writeString(description)
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }

    }

    /**
     * Holds the totals and case lists for all, live and video cases; the three totals are separate
     * from the list sizes and are not checked against them.
     */
    data class DesignerCaseList(
        @SerializedName("all_total_records")
        var allTotalRecords: Int = 0,
        @SerializedName("video_total_records")
        var videoTotalRecords: Int = 0,
        @SerializedName("live_total_records")
        var liveTotalRecords: Int = 0,
        @SerializedName("case_all_list")
        var caseAllList : ArrayList<DesignerCaseItem>,
        @SerializedName("case_live_list")
        var caseLiveList : ArrayList<DesignerCaseItem>,
        @SerializedName("case_video_list")
        var caseVideoList : ArrayList<DesignerCaseItem>
    ) : Parcelable {
        class Creator : Parcelable.Creator<DesignerCaseList> {
            override fun createFromParcel(parcel: Parcel): DesignerCaseList {
                return DesignerCaseList(
                        allTotalRecords = parcel.readInt(),
                        videoTotalRecords = parcel.readInt(),
                        liveTotalRecords = parcel.readInt(),
                        caseAllList = ArrayList<DesignerCaseItem>().also { list ->
                            repeat(parcel.readInt()) {
                                list.add(DesignerCaseItem.CREATOR.createFromParcel(parcel))
                            }
                        },
                        caseLiveList = ArrayList<DesignerCaseItem>().also { list ->
                            repeat(parcel.readInt()) {
                                list.add(DesignerCaseItem.CREATOR.createFromParcel(parcel))
                            }
                        },
                        caseVideoList = ArrayList<DesignerCaseItem>().also { list ->
                            repeat(parcel.readInt()) {
                                list.add(DesignerCaseItem.CREATOR.createFromParcel(parcel))
                            }
                        }
                )
            }
            override fun newArray(size: Int): Array<DesignerCaseList?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents() = 0

        /**
         * Writes the three totals first, then each list as a size and its items, in the order all,
         * live, video that the reader expects.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(allTotalRecords)
            dest.writeInt(videoTotalRecords)
            dest.writeInt(liveTotalRecords)
            dest.writeInt(caseAllList.size)
            caseAllList.forEach {
                it.writeToParcel(dest,0)
            }
            dest.writeInt(caseLiveList.size)
            caseLiveList.forEach {
                it.writeToParcel(dest,0)
            }
            dest.writeInt(caseVideoList.size)
            caseVideoList.forEach {
                it.writeToParcel(dest,0)
            }
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }


    /**
     * One design case; every field has a default so Gson can fill only the keys present, but
     * parcelling always writes all ten values.
     */
    data class DesignerCaseItem(
            @SerializedName("design_case_id")
            var designCaseId : String = "",
            @SerializedName("case_cover_image")
            var caseCoverImage : String = "",
            var title : String = "",
            var area : String = "",
            var link : String = "",
            @SerializedName("house_type")
            var houseType : String = "",
            @SerializedName("house_style")
            var houseStyle : String = "",
            var browseCount : String = "",
            @SerializedName("is_video_case")
            var isVideoCase : Boolean = false,
            @SerializedName("is_3d")
            var is3d : Boolean = false
    ) : Parcelable{
        class Creator : Parcelable.Creator<DesignerCaseItem>{
            override fun createFromParcel(parcel: Parcel): DesignerCaseItem {
                return DesignerCaseItem(
                        designCaseId = parcel.readString()!!,
                        caseCoverImage = parcel.readString()!!,
                        title = parcel.readString()!!,
                        area = parcel.readString()!!,
                        link = parcel.readString()!!,
                        houseType = parcel.readString()!!,
                        houseStyle = parcel.readString()!!,
                        browseCount = parcel.readString()!!,
                        isVideoCase = parcel.readInt() != 0,
                        is3d = parcel.readInt() != 0
                )
            }
            override fun newArray(size: Int): Array<DesignerCaseItem?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents() = 0
        /**
         * Eight strings then two booleans as ints; the reader asserts each string non-null and
         * treats non-zero ints as true.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(designCaseId)
            dest.writeString(caseCoverImage)
            dest.writeString(title)
            dest.writeString(area)
            dest.writeString(link)
            dest.writeString(houseType)
            dest.writeString(houseStyle)
            dest.writeString(browseCount)
            dest.writeInt(if (isVideoCase) 1 else 0)
            dest.writeInt(if (is3d) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }
}
