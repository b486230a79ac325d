package com.selsavex.zixun.model.cases

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.selsavex.common.fresco.drawee_view.tags.data.Tag
import com.selsavex.zixun.model.ShareEntity
import com.selsavex.zixun.widget.jia.listener.AppBarStateChangeListener

class NCaseDetailBean(

    var id: String = "",

    var title: String = "",

    @SerializedName("comment_count")
    var commentCount: Int = 0,

    @SerializedName("house_image_info_list")
    var houseImageInfoList: List<ImageInfo>? = null,

    @SerializedName("effect_image_info_list")
    var effectImageInfoList: List<ImageInfo>? = null,

    var designer: Designer? = null,

    var share: ShareEntity? = null,

    @SerializedName("picture_count")
    var pictureCount: String = "",

    @SerializedName("house_type")
    var houseType: String = "",

    @SerializedName("designer_id")
    var designerId: String = "",

    var description: String = "",

    @SerializedName("collect_count")
    var collectCount: Int = 0,

    @SerializedName("is_collected")
    var isCollected: Boolean = false,

    @SerializedName("page_view")
    var pageView: Int = 0,

    @SerializedName("cover_image_url")
    var coverImageUrl: String = "",

    @SerializedName("cover_image_description")
    var coverImageDescription: String = "",

    @SerializedName("img_width")
    var imgWidth: Int = 0,

    @SerializedName("img_height")
    var imgHeight: Int = 0,

    var status: Int = 0,

    @SerializedName("out_of_stock")
    var outOfStock: Int = 0,

    /**
     * 是否精选
     */
    @SerializedName("is_handpicked")
    var isHandpicked: Boolean = false,

    @SerializedName("picture_type")
    var pictureType: Int = 0,

    @SerializedName("build_area")
    var buildArea: String = "",

    @SerializedName("decorate_budget")
    var decorateBudget: String = "",

    @SerializedName("house_owner_expect")
    var houseOwnerExpect: String = "",

    @SerializedName("pre_id")
    var preId: Long = 0,

    @SerializedName("next_id")
    var nextId: Long = 0,


    @SerializedName("next_title")
    var nextTitle: String = "",


    @SerializedName("vote_count")
    var voteCount: Int = 0,


    @SerializedName("collection_count")
    var collectionCount: Int = 0,

    @SerializedName("is_vote")
    var isVote: Boolean = false,


    @SerializedName("editor_recommend")
    var editorRecommend: Int = 0,


    @SerializedName("cover_image")
    var coverImage: CoverImage? = null,


    @SerializedName("has_product")
    var hasProduct: Boolean = false,


    @SerializedName("comment_total_records")
    var commentTotalRecords: Int = 0,

    @SerializedName("decorate_style_list")
    var decorateStyleList: List<String>? = null,

    @SerializedName("budget_list")
    var budgetList: List<String>? = null,

    @SerializedName("decoration_time_list")
    var decorationTimeList: List<DecorationTime>? = null,


    @SerializedName("label_info_list_obj")
    var labelInfoListObj: List<LabelInfo>? = null,


    @SerializedName("relative_design_case_list")
    var relativeDesignCaseList: List<DesignCase>? = null,


    @SerializedName("comment_list")
    var commentList: List<CommentBean>? = null,


    @Expose(deserialize = false, serialize = false)
    val moreCaseList: List<NMoreCaseBean> = ArrayList(),

    @Expose(deserialize = false, serialize = false)
    var pageIndex: Int = 0,
    @Expose(deserialize = false, serialize = false)
    var appbarState: AppBarStateChangeListener.State = AppBarStateChangeListener.State.IDLE
) : Parcelable {

    // Two beans are equal when their id strings match, whatever the other fields hold. An id of ""
    // therefore makes all beans with the default id equal to each other.
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        // The exact-class comparison makes an instance of any subclass unequal to an
        // NCaseDetailBean, even with the same id.
        if (other?.javaClass != NCaseDetailBean::class.java || other == null) {
            return false
        }

        // A smart cast is needed here because the class check above compares javaClass, which the
        // compiler does not treat as a type check.
        other as NCaseDetailBean

        return id == other.id
    }

    // Rebuilds the bean from a Parcel. Every read must come in exactly the same order and type as
    // the matching write in writeToParcel. Parcel data carries no field names, so one reordered,
    // added or removed field shifts every value after it. The result is wrong values or a read
    // past the end.
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        if (parcel.readInt() != 0) {
            val houseImageInfoListSize = parcel.readInt()
            ArrayList<ImageInfo>(houseImageInfoListSize).apply {
                for (i in 0 until houseImageInfoListSize) {
                    add(ImageInfo.CREATOR.createFromParcel(parcel))
                }
            }
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            val effectImageInfoListSize = parcel.readInt()
            ArrayList<ImageInfo>(effectImageInfoListSize).apply {
                for (i in 0 until effectImageInfoListSize) {
                    add(ImageInfo.CREATOR.createFromParcel(parcel))
                }
            }
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            Designer.CREATOR.createFromParcel(parcel)
        } else {
            null
        },
        parcel.readParcelable(NCaseDetailBean::class.java.classLoader),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt(),
        if (parcel.readInt() != 0) {
            CoverImage.CREATOR.createFromParcel(parcel)
        } else {
            null
        },
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        if (parcel.readInt() != 0) {
            val decorationTimeListSize = parcel.readInt()
            ArrayList<DecorationTime>(decorationTimeListSize).apply {
                for (i in 0 until decorationTimeListSize) {
                    add(DecorationTime.CREATOR.createFromParcel(parcel))
                }
            }
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            val labelInfoListObjSize = parcel.readInt()
            ArrayList<LabelInfo>(labelInfoListObjSize).apply {
                for (i in 0 until labelInfoListObjSize) {
                    add(LabelInfo.CREATOR.createFromParcel(parcel))
                }
            }
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            val relativeDesignCaseListSize = parcel.readInt()
            ArrayList<DesignCase>(relativeDesignCaseListSize).apply {
                for (i in 0 until relativeDesignCaseListSize) {
                    add(DesignCase.CREATOR.createFromParcel(parcel))
                }
            }
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            val commentListSize = parcel.readInt()
            ArrayList<CommentBean>(commentListSize).apply {
                for (i in 0 until commentListSize) {
                    add(CommentBean.CREATOR.createFromParcel(parcel))
                }
            }
        } else {
            null
        },
        kotlin.run {
            val moreCaseListSize = parcel.readInt()
            ArrayList<NMoreCaseBean>(moreCaseListSize).apply {
                for (i in 0 until moreCaseListSize) {
                    // The cast keeps the list typed as NMoreCaseBean whatever the declared return
                    // type of that CREATOR.
                    add(NMoreCaseBean.CREATOR.createFromParcel(parcel) as NMoreCaseBean)
                }
            }
        },
        parcel.readInt(),
        enumValueOf(parcel.readString()!!)
    ) {

    }

    // 0 means no file descriptors are included in the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Each write here pairs one-to-one, in order, with a read in the Parcel constructor. Any field
    // added to the primary constructor must be added in the same position in both places.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeInt(commentCount)
        // Presence flag for houseImageInfoList, then its size, then each item through
        // ImageInfo.writeToParcel. This must stay in step with the flag-size-items read in the
        // constructor.
        houseImageInfoList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (image in it) {
                image.writeToParcel(parcel, 0)
            }
        } ?: let { parcel.writeInt(0) }

        effectImageInfoList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (image in it) {
                image.writeToParcel(parcel, 0)
            }
        } ?: let { parcel.writeInt(0) }

        // Flag and inline fields for designer, read back through Designer.CREATOR in the
        // constructor.
        designer?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: let { parcel.writeInt(0) }

        // writeParcelable accepts a null share and records it so that readParcelable yields null
        // on the read side.
        parcel.writeParcelable(share, flags)
        parcel.writeString(pictureCount)
        parcel.writeString(houseType)
        parcel.writeString(designerId)
        parcel.writeString(description)
        parcel.writeInt(collectCount)
        // Boolean written as 1/0 to match the `!= 0` read.
        parcel.writeInt(if (isCollected) 1 else 0)
        parcel.writeInt(pageView)
        parcel.writeString(coverImageUrl)
        parcel.writeString(coverImageDescription)
        parcel.writeInt(imgWidth)
        parcel.writeInt(imgHeight)
        parcel.writeInt(status)
        parcel.writeInt(outOfStock)
        parcel.writeInt(if (isHandpicked) 1 else 0)
        parcel.writeInt(pictureType)
        parcel.writeString(buildArea)
        parcel.writeString(decorateBudget)
        parcel.writeString(houseOwnerExpect)
        parcel.writeLong(preId)
        parcel.writeLong(nextId)
        parcel.writeString(nextTitle)
        parcel.writeInt(voteCount)
        parcel.writeInt(collectionCount)
        parcel.writeInt(if (isVote) 1 else 0)
        parcel.writeInt(editorRecommend)
        // A flag of 1 is followed by the CoverImage fields. A flag of 0 is written alone.
        coverImage?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: let { parcel.writeInt(0) }
        parcel.writeInt(if (hasProduct) 1 else 0)
        parcel.writeInt(commentTotalRecords)
        // writeStringList encodes a null list itself, so no presence flag is written here, unlike
        // the object lists.
        parcel.writeStringList(decorateStyleList)
        parcel.writeStringList(budgetList)

        decorationTimeList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (decor in it) {
                decor.writeToParcel(parcel, 0)
            }
        } ?: let { parcel.writeInt(0) }
        labelInfoListObj?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (info in it) {
                info.writeToParcel(parcel, 0)
            }
        } ?: let { parcel.writeInt(0) }
        relativeDesignCaseList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (case in it) {
                case.writeToParcel(parcel, 0)
            }
        } ?: let { parcel.writeInt(0) }
        commentList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (comment in it) {
                comment.writeToParcel(parcel, 0)
            }
        } ?: let { parcel.writeInt(0) }

        // No presence flag here, because moreCaseList cannot be null. This mirrors the unflagged
        // read in the constructor.
        parcel.writeInt(moreCaseList.size)
        for (comment in moreCaseList) {
            comment.writeToParcel(parcel, 0)
        }
        parcel.writeInt(pageIndex)
        // Written by name so that the read side can resolve it with enumValueOf. See the
        // constructor for the rename rule.
        parcel.writeString(appbarState.name)
    }

    // Android finds this creator through the static CREATOR field. Naming the companion object
    // CREATOR exposes it under that name.
    companion object CREATOR : Parcelable.Creator<NCaseDetailBean> {
        override fun createFromParcel(parcel: Parcel): NCaseDetailBean {
            return NCaseDetailBean(parcel)
        }

        /**
         * Fills a typed array with nulls for Parcel to populate.
         */
        override fun newArray(size: Int): Array<NCaseDetailBean?> {
            return arrayOfNulls(size)
        }

    }

    // Label id and name pair in decoration_time_list. Parcelled as an int followed by a string.
    data class DecorationTime(
        @SerializedName("label_id")
        var labelId: Int = 0,

        @SerializedName("label_name")
        var labelName: String = ""
    ) : Parcelable {
        private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(labelId)
            parcel.writeString(labelName)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DecorationTime> {
            override fun createFromParcel(parcel: Parcel): DecorationTime {
                return DecorationTime(parcel)
            }

            override fun newArray(size: Int): Array<DecorationTime?> {
                return arrayOfNulls(size)
            }
        }

    }

    // Label with its category, used both in label_info_list_obj and inside DesignCase. Parcel
    // order: labelId, labelName, categoryId, categoryName.
    data class LabelInfo(
        @SerializedName("label_id")
        var labelId: Int = 0,


        @SerializedName("label_name")
        var labelName: String = "",


        @SerializedName("category_id")
        var categoryId: Int = 0,


        @SerializedName("category_name")
        var categoryName: String = ""
    ) : Parcelable {
        private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(labelId)
            parcel.writeString(labelName)
            parcel.writeInt(categoryId)
            parcel.writeString(categoryName)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<LabelInfo> {
            override fun createFromParcel(parcel: Parcel): LabelInfo {
                return LabelInfo(parcel)
            }

            override fun newArray(size: Int): Array<LabelInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    //house_image_info_list
    data class ImageInfo(
        var id: Int = 0,
        var description: String = "",

        @SerializedName("image_url")
        var imageUrl: String = "",
        var image: ImageBean? = null,

        @SerializedName("img_width")
        var imgWidth: Int = 0,

        @SerializedName("img_height")
        var imgHeight: Int = 0,

        @SerializedName("image_space_style")
        var imageSpaceStyle: String = "",

        @SerializedName("img_tag_list")
        var imgTagList: List<Tag>? = null,

        @SerializedName("item_product_mapping_list")
        var itemProductMappingList: List<String>? = null
    ) : Parcelable, Cloneable {

        /**
         * The Parcel order is id, description, imageUrl, a flagged image, width, height,
         * imageSpaceStyle, a flagged tag list, then the string list.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() != 0) {
                ImageBean.CREATOR.createFromParcel(parcel)
            } else {
                null
            },
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            if (parcel.readInt() != 0) {
                // Tags are read with readParcelable, one per item, because they were written with
                // writeParcelable. Each entry carries its own class name and may come back null.
                val tagSize = parcel.readInt()
                ArrayList<Tag>(tagSize).apply {
                    for (i in 0 until tagSize) {
                        add(parcel.readParcelable(ImageInfo::class.java.classLoader))
                    }
                }
            } else {
                null
            },
            parcel.createStringArrayList()
        )

        /**
         * The copy is shallow. The new ImageInfo shares the same image, imgTagList and
         * itemProductMappingList objects as this one, so changing those through either copy shows
         * in both.
         */
        public override fun clone(): ImageInfo {
            return ImageInfo(id, description, imageUrl, image, imgWidth, imgHeight, imageSpaceStyle, imgTagList, itemProductMappingList)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(description)
            parcel.writeString(imageUrl)
            // Flag for the nullable image: 1 followed by the url, or 0 alone.
            image?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: let { parcel.writeInt(0) }
            parcel.writeInt(imgWidth)
            parcel.writeInt(imgHeight)
            parcel.writeString(imageSpaceStyle)
            // Tags are written with writeParcelable, not inlined, so the Tag class name is stored
            // with every item and the caller's flags are passed on.
            imgTagList?.let {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (tag in it) {
                    parcel.writeParcelable(tag, flags)
                }
            } ?: let { parcel.writeInt(0) }
            parcel.writeStringList(itemProductMappingList)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ImageInfo> {
            override fun createFromParcel(parcel: Parcel): ImageInfo {
                return ImageInfo(parcel)
            }

            override fun newArray(size: Int): Array<ImageInfo?> {
                return arrayOfNulls(size)
            }
        }

    }

    //house_image_info_list->image
    data class ImageBean(
        var url: String = ""
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
        }

        override fun describeContents(): Int {
            return 0
        }

        private constructor(parcel: Parcel) : this(parcel.readString()!!)

        companion object CREATOR : Parcelable.Creator<ImageBean> {
            override fun createFromParcel(parcel: Parcel): ImageBean {
                return ImageBean(parcel)
            }

            override fun newArray(size: Int): Array<ImageBean?> {
                return arrayOfNulls(size)
            }
        }

    }

    // Designer profile nested in the case detail. The three trailing String? fields are written
    // and read without `!!`, so null survives the round trip for them only.
    data class Designer(
        var id: String = "",

        @SerializedName("user_id")
        var userId: String = "",

        @SerializedName("account_name")
        var accountName: String = "",

        @SerializedName("user_name")
        var userName: String = "",

        var photo: String = "",

        var city: String = "",

        var phone: String = "",

        @SerializedName("design_concept")
        var designConcept: String = "",

        var description: String = "",

        @SerializedName("share_amount")
        var shareAmount: Int = 0,

        @SerializedName("max_design_fee")
        var maxDesignFee: Int = 0,

        @SerializedName("design_fee_range")
        var designFeeRange: String = "",

        @SerializedName("remote_design_fee")
        var remoteDesignFee: Int = 0,

        @SerializedName("max_remote_design_fee")
        var maxRemoteDesignFee: Int = 0,

        @SerializedName("remote_design_fee_range")
        var remoteDesignFeeRange: String = "",

        @SerializedName("serve_city")
        var serveCity: String = "",

        @SerializedName("reservation_count")
        var reservationCount: Int = 0,

        @SerializedName("case_count")
        var caseCount: Int = 0,

        @SerializedName("has_followed")
        var hasFollowed: Boolean = false,

        @SerializedName("follow_type")
        var followType: Int = 0,

        @SerializedName("good_at_styles")
        var goodAtStyles: String = "",

        @SerializedName("following_count")
        var followingCount: Int = 0,

        @SerializedName("follow_count")
        var followCount: Int = 0,

        var status: String = "",

        @SerializedName("production_count")
        var productionCount: Int = 0,

        @SerializedName("inspiration_count")
        var inspirationCount: Int = 0,

        @SerializedName("strategy_count")
        var strategyCount: Int = 0,

        @SerializedName("show_home_count")
        var showHomeCount: Int = 0,

        @SerializedName("show_home_vote_total_count")
        var showHomeVoteTotalCount: Int = 0,

        @SerializedName("show_home_collect_total_count")
        var showHomeCollectTotalCount: Int = 0,

        @SerializedName("design_case_simple_list")
        var designCaseSimpleList: List<DesignCase>? = null,

        @SerializedName("accept_remote_design")
        var acceptRemoteDesign: Int = 0,

        @SerializedName("data_complete")
        var dataComplete: Boolean = false,

        @SerializedName("designer_label")
        var designerLabel: String = "",

        @SerializedName("designer_label_list")
        var designerLabelList: List<String>? = null,

        var email: String = "",

        @SerializedName("good_at_style_list")
        var goodAtStyleList: List<String>? = null,

        @SerializedName("has_new_bid")
        var hasNewBid: Boolean = false,

        @SerializedName("has_not_check_bid")
        var hasNotCheckBid: Boolean = false,

        @SerializedName("identity")
        var identity: Int = 0,

        @SerializedName("is_charge_construct")
        var isChargeConstruct: Int = 0,

        @SerializedName("is_golden_designer")
        var isGoldenDesigner: Int = 0,

        @SerializedName("live_diary_amount")
        var liveDiaryAmount: Int = 0,

        @SerializedName("new_bid_count")
        var newBidCount: Int = 0,

        @SerializedName("open_alipay")
        var openAlipay: Boolean = false,

        var portrait: String = "",

        var score: Int = 0,

        @SerializedName("tea_home_total")
        var teaHomeTotal: Int = 0,

        var type: Int = 0,

        var wechat: String = "",

        @SerializedName("link_url")
        var linkUrl: String = "",

        @SerializedName("source_str")
        var sourceStr: String? = "",
        @SerializedName("city_str")
        var cityStr: String? = "",
        @SerializedName("design_fee_str")
        var designFeeStr: String? = ""
    ) : Parcelable {

        // Field order mirrors writeToParcel in Designer exactly. The last three reads have no `!!`
        // because those properties are nullable.
        private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            if (parcel.readInt() != 0) {
                val designCaseSimpleListSize = parcel.readInt()
                ArrayList<DesignCase>(designCaseSimpleListSize).apply {
                    for (i in 0 until designCaseSimpleListSize) {
                        add(DesignCase.CREATOR.createFromParcel(parcel))
                    }
                }
            } else {
                null
            },
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.createStringArrayList(),
            parcel.readString()!!,
            parcel.createStringArrayList(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(userId)
            parcel.writeString(accountName)
            parcel.writeString(userName)
            parcel.writeString(photo)
            parcel.writeString(city)
            parcel.writeString(phone)
            parcel.writeString(designConcept)
            parcel.writeString(description)
            parcel.writeInt(shareAmount)
            parcel.writeInt(maxDesignFee)
            parcel.writeString(designFeeRange)
            parcel.writeInt(remoteDesignFee)
            parcel.writeInt(maxRemoteDesignFee)
            parcel.writeString(remoteDesignFeeRange)
            parcel.writeString(serveCity)
            parcel.writeInt(reservationCount)
            parcel.writeInt(caseCount)
            parcel.writeInt(if (hasFollowed) 1 else 0)
            parcel.writeInt(followType)
            parcel.writeString(goodAtStyles)
            parcel.writeInt(followingCount)
            parcel.writeInt(followCount)
            parcel.writeString(status)
            parcel.writeInt(productionCount)
            parcel.writeInt(inspirationCount)
            parcel.writeInt(strategyCount)
            parcel.writeInt(showHomeCount)
            parcel.writeInt(showHomeVoteTotalCount)
            parcel.writeInt(showHomeCollectTotalCount)
            // The flag and size must be written before the DesignCase items to match the read
            // above.
            designCaseSimpleList?.let {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (caseBean in it) {
                    caseBean.writeToParcel(parcel, 0)
                }
            } ?: let { parcel.writeInt(0) }
            parcel.writeInt(acceptRemoteDesign)
            parcel.writeInt(if (dataComplete) 1 else 0)
            parcel.writeString(designerLabel)
            parcel.writeStringList(designerLabelList)
            parcel.writeString(email)
            parcel.writeStringList(goodAtStyleList)
            parcel.writeInt(if (hasNewBid) 1 else 0)
            parcel.writeInt(if (hasNotCheckBid) 1 else 0)
            parcel.writeInt(identity)
            parcel.writeInt(isChargeConstruct)
            parcel.writeInt(isGoldenDesigner)
            parcel.writeInt(liveDiaryAmount)
            parcel.writeInt(newBidCount)
            parcel.writeInt(if (openAlipay) 1 else 0)
            parcel.writeString(portrait)
            parcel.writeInt(score)
            parcel.writeInt(teaHomeTotal)
            parcel.writeInt(type)
            parcel.writeString(wechat)
            parcel.writeString(linkUrl)
            parcel.writeString(sourceStr)
            parcel.writeString(cityStr)
            parcel.writeString(designFeeStr)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Designer> {
            override fun createFromParcel(parcel: Parcel): Designer {
                return Designer(parcel)
            }

            override fun newArray(size: Int): Array<Designer?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Related or simple design case entry. It parcels its nullable designer and label list with
    // the same 1/0 presence flags as the outer bean.
    data class DesignCase(
        @SerializedName("label_str")
        var labelStr: String = "",

        var id: Int = 0,

        var title: String = "",

        @SerializedName("image_url")
        var imageUrl: String = "",

        @SerializedName("page_view")
        var pageView: Int = 0,

        @SerializedName("img_width")
        var imgWidth: Int = 0,

        @SerializedName("img_height")
        var imgHeight: Int = 0,

        @SerializedName("picture_type")
        var pictureType: Int = 0,

        @SerializedName("picture_count")
        var pictureCount: Int = 0,

        @SerializedName("vote_count")
        var voteCount: Int = 0,

        @SerializedName("comment_count")
        var commentCount: Int = 0,

        @SerializedName("collection_count")
        var collectionCount: Int = 0,

        @SerializedName("has_collected")
        var hasCollected: Boolean = false,

        var area: String = "",

        var designer: DesignerSmall? = null,

        @SerializedName("label_info_obj_list")
        var labelInfoObjList: List<LabelInfo>? = null
    ) : Parcelable {

        private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readString()!!,
            if (parcel.readInt() != 0) {
                DesignerSmall.CREATOR.createFromParcel(parcel)
            } else {
                null
            },
            if (parcel.readInt() != 0) {
                val labelInfoObjListSize = parcel.readInt()
                ArrayList<LabelInfo>(labelInfoObjListSize).apply {
                    for (i in 0 until labelInfoObjListSize) {
                        add(LabelInfo.CREATOR.createFromParcel(parcel))
                    }
                }
            } else {
                null
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(labelStr)
            parcel.writeInt(id)
            parcel.writeString(title)
            parcel.writeString(imageUrl)
            parcel.writeInt(pageView)
            parcel.writeInt(imgWidth)
            parcel.writeInt(imgHeight)
            parcel.writeInt(pictureType)
            parcel.writeInt(pictureCount)
            parcel.writeInt(voteCount)
            parcel.writeInt(commentCount)
            parcel.writeInt(collectionCount)
            parcel.writeInt(if (hasCollected) 1 else 0)
            parcel.writeString(area)
            // Flag 1 is followed by the DesignerSmall fields, flag 0 means null.
            designer?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: let { parcel.writeInt(0) }
            labelInfoObjList?.let {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (info in it) {
                    info.writeToParcel(parcel, 0)
                }
            } ?: let { parcel.writeInt(0) }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DesignCase> {
            override fun createFromParcel(parcel: Parcel): DesignCase {
                return DesignCase(parcel)
            }

            override fun newArray(size: Int): Array<DesignCase?> {
                return arrayOfNulls(size)
            }
        }

    }

    // Minimal designer summary. Parcel order: designerId, designerName, city, designerPhotoUrl.
    data class DesignerSmall(
        @SerializedName("designer_id")
        var designerId: Int = 0,

        @SerializedName("designer_name")
        var designerName: String = "",

        var city: String = "",

        @SerializedName("designer_photo_url")
        var designerPhotoUrl: String = ""
    ) : Parcelable {
        private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(designerId)
            parcel.writeString(designerName)
            parcel.writeString(city)
            parcel.writeString(designerPhotoUrl)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DesignerSmall> {
            override fun createFromParcel(parcel: Parcel): DesignerSmall {
                return DesignerSmall(parcel)
            }

            override fun newArray(size: Int): Array<DesignerSmall?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Cover image url with sizes. Parcel order is url, h, w, position, and the constructor reads
    // them back in that order.
    data class CoverImage(
        var url: String = "",
        var h: Int = 0,
        var w: Int = 0,
        var position: Int = 0
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            parcel.writeInt(h)
            parcel.writeInt(w)
            parcel.writeInt(position)
        }

        private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CoverImage> {
            override fun createFromParcel(parcel: Parcel): CoverImage {
                return CoverImage(parcel)
            }

            override fun newArray(size: Int): Array<CoverImage?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class CommentBean(

        var content: String = "",

        var id: String = "",

        @SerializedName("parent_content")
        var parentContent: String = "",

        @SerializedName("parent_id")
        var parentId: String = "",

        @SerializedName("receiver_id")
        var receiverId: String = "",

        @SerializedName("receiver_identity")
        var receiverIdentity: Int = 0,

        @SerializedName("receiver_nick_name")
        var receiverNickName: String = "",

        @SerializedName("receiver_photo_url")
        var receiverPhotoUrl: String = "",

        @SerializedName("send_time")
        var sendTime: String = "",

        @SerializedName("send_time_str")
        var sendTimeStr: String = "",

        @SerializedName("sender_id")
        var senderId: String = "",

        @SerializedName("sender_identity")
        var senderIdentity: Int = 0,

        @SerializedName("sender_nick_name")
        var senderNickName: String = "",

        @SerializedName("sender_photo_url")
        var senderPhotoUrl: String = "",

        @SerializedName("target_id")
        var targetId: String = "",

        @SerializedName("target_object")
        var targetObject: Int = 0,

        @SerializedName("target_title")
        var targetTitle: String = "",

        var type: Int = 0,

        @SerializedName("verify_status")
        var verifyStatus: Int = 0
    ) : Parcelable {
        /**
         * The order here is the contract for createFromParcel below: strings and ints are
         * interleaved exactly as the constructor parameters are.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(content)
            parcel.writeString(id)
            parcel.writeString(parentContent)
            parcel.writeString(parentId)
            parcel.writeString(receiverId)
            parcel.writeInt(receiverIdentity)
            parcel.writeString(receiverNickName)
            parcel.writeString(receiverPhotoUrl)
            parcel.writeString(sendTime)
            parcel.writeString(sendTimeStr)
            parcel.writeString(senderId)
            parcel.writeInt(senderIdentity)
            parcel.writeString(senderNickName)
            parcel.writeString(senderPhotoUrl)
            parcel.writeString(targetId)
            parcel.writeInt(targetObject)
            parcel.writeString(targetTitle)
            parcel.writeInt(type)
            parcel.writeInt(verifyStatus)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Unlike the other nested types, this creator reads the fields inline instead of through a
         * Parcel constructor. Its argument order must still follow writeToParcel field for field.
         */
        companion object CREATOR : Parcelable.Creator<CommentBean> {
            override fun createFromParcel(parcel: Parcel): CommentBean {
                return CommentBean(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<CommentBean?> {
                return arrayOfNulls(size)
            }
        }

    }

    // Plain holder for header fields. It is not Parcelable, so it cannot be put in a Bundle as it
    // stands.
    data class CDHead(
        var houseImageInfoList: List<ImageInfo>? = null,
        var houseType: String = "",
        var buildArea: String = "",
        var decorateStyleList: List<String>? = null,
        var decorateBudget: String = "",
        var description: String = ""
    )
}
