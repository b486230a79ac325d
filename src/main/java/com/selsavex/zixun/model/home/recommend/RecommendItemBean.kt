package com.selsavex.zixun.model.home.recommend

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.home.company.WomCompanyBean
import com.selsavex.zixun.model.home.zxstage.ImageBean

class RecommendItemBean(
        var id: Int = 0,

        var title: String = "",

        @SerializedName(value = "cover_url")
        var coverUrl: String = "",

        @SerializedName(value = "entity_type")
        var entityType: Int = 0,

        @SerializedName(value = "browse_count")
        var browseCount: String = "",

        @SerializedName(value = "comment_count")
        var commentCount: String = "",

        var order: Int = 0,

        @SerializedName(value = "video_time")
        var videoTime: String = "",

        @SerializedName(value = "target_url")
        var targetUrl: String = "",

        @SerializedName("image_count")
        var imageCount: Int = 0,

        @SerializedName("label_str")
        var labelStr: String = "",

        @SerializedName("image_list")
        var imageList: List<RecmdImageBean>? = null,

        @SerializedName("strategy_list")
        var strategyList: List<RecmdStrategyBean>? = null,

        @SerializedName("user_name")
        var userName: String = "",

        @SerializedName("user_photo_url")
        var userPhotoUrl: String = "",

        @SerializedName("source_photo_url")
        var sourcePhotoUrl: String = "",

        var views: String = "",

        @SerializedName("img_ratio")
        var imgRatio: Float = 0f,

        @SerializedName("ext_info")
        var extInfo: String = "",

        @SerializedName("cover_img")
        var coverImg: String = "",

        @SerializedName("question_list")
        var questionList: List<RecmdQuestionBean>? = null,

        @SerializedName("article_list")
        var articleList: List<RecmdArticleBean>? = null,

        @SerializedName("user_list")
        var userList: List<RecmdUserBean>? = null,

        @SerializedName("display_type")
        var displayType: Int = 0,

        @SerializedName("company_list")
        var companyList: List<WomCompanyBean>? = null,

        var adItem: RecommendAdItemBean? = null,

        var cbList: List<RecommendAdItemBean>? = null,

        var zxStageItem: ImageBean? = null,

        var link: String = "",

        @SerializedName("label_list")
        var labelList: List<RecmdLabelBean>? = null,

        var content: String = "",

        @SerializedName("img_height")
        var imgHeight: Int = 0,

        @SerializedName("img_width")
        var imgWidth: Int = 0,

        @Expose
        var displayOrder: Int = 0,

        @Expose
        var tjjPosition: Int = 0,

        @Expose(serialize = false, deserialize = false)
        var hideWholeLabel: Boolean = false,

        @Expose(serialize = false, deserialize = false)
        var urlHasChange: Boolean = false,

        @Expose(serialize = false, deserialize = false)
        var photoHasChange: Boolean = false,

        @Expose(serialize = false, deserialize = false)
        var adCover: Boolean = false,

        @Expose(serialize = false, deserialize = false)
        var designId: String = ""
) : MultiItemEntity, Parcelable {

    // No field holds a file descriptor, so the content flags are 0.
    override fun describeContents(): Int = 0

    // The write order is the wire format: createFromParcel reads fields back in exactly this
    // sequence, so a field added, removed or moved here must change there at the same position, or
    // every later read is shifted.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(coverUrl)
        parcel.writeInt(entityType)
        parcel.writeString(browseCount)
        parcel.writeString(commentCount)
        parcel.writeInt(order)
        parcel.writeString(videoTime)
        parcel.writeString(targetUrl)
        parcel.writeInt(imageCount)
        parcel.writeString(labelStr)
        // Each nullable list is written as a presence flag (1 or 0), then its size and elements
        // only when present, so null and empty stay distinct. An empty list writes 1, 0; null
        // writes 0 alone.
        if (imageList != null) {
            parcel.writeInt(1)
            parcel.writeInt(imageList!!.size)
            for (recmdImageBean in imageList!!) {
                recmdImageBean.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        if (strategyList != null) {
            parcel.writeInt(1)
            parcel.writeInt(strategyList!!.size)
            for (recmdStrategyBean in strategyList!!) {
                recmdStrategyBean.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(userName)
        parcel.writeString(userPhotoUrl)
        parcel.writeString(sourcePhotoUrl)
        parcel.writeString(views)
        parcel.writeFloat(imgRatio)
        parcel.writeString(extInfo)
        parcel.writeString(coverImg)
        if (questionList != null) {
            parcel.writeInt(1)
            parcel.writeInt(questionList!!.size)
            for (recmdQuestionBean in questionList!!) {
                recmdQuestionBean.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        if (articleList != null) {
            parcel.writeInt(1)
            parcel.writeInt(articleList!!.size)
            for (recmdArticleBean in articleList!!) {
                recmdArticleBean.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        if (userList != null) {
            parcel.writeInt(1)
            parcel.writeInt(userList!!.size)
            for (recmdUserBean in userList!!) {
                recmdUserBean.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }


        parcel.writeInt(displayType)
        if (companyList != null) {
            parcel.writeInt(1)
            parcel.writeInt(companyList!!.size)
            for (womCompanyBean in companyList!!) {
                // Company entries go through writeParcelable, which adds a class-name header
                // before each entry, unlike the other lists, which call writeToParcel directly.
                // The reader must therefore use readParcelable for this list only.
                parcel.writeParcelable(womCompanyBean, flags)//注意这一行是 flags
            }
        } else {
            parcel.writeInt(0)
        }

        // Single nullable objects use the same presence flag as the lists but with no size: 1 then
        // the object's own fields, or 0 alone.
        if (adItem != null) {
            parcel.writeInt(1)
            adItem?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (cbList != null) {
            parcel.writeInt(1)
            // The !! after the safe call cannot fail here because the enclosing check already
            // found cbList non-null.
            parcel.writeInt(cbList?.size!!)
            for (recommendAdItemBean in cbList!!) {
                recommendAdItemBean.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        if (zxStageItem != null) {
            parcel.writeInt(1)
            zxStageItem?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(link)
        if (labelList != null) {
            parcel.writeInt(1)
            parcel.writeInt(labelList!!.size)
            for (recmdLabelBean in labelList!!) {
                recmdLabelBean.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(content)
        parcel.writeInt(imgHeight)
        parcel.writeInt(imgWidth)
        parcel.writeInt(displayOrder)
        parcel.writeInt(tjjPosition)
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats any non-zero
        // value as true.
        parcel.writeInt(if (hideWholeLabel) 1 else 0)
        parcel.writeInt(if (urlHasChange) 1 else 0)
        parcel.writeInt(if (photoHasChange) 1 else 0)
        parcel.writeInt(if (adCover) 1 else 0)
        parcel.writeString(designId)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RecommendItemBean> = object : Parcelable.Creator<RecommendItemBean> {
            override fun createFromParcel(parcel: Parcel): RecommendItemBean {
                val recommendItemBean = RecommendItemBean()
                recommendItemBean.id = parcel.readInt()
                recommendItemBean.title = parcel.readString()
                recommendItemBean.coverUrl = parcel.readString()
                recommendItemBean.entityType = parcel.readInt()
                recommendItemBean.browseCount = parcel.readString()
                recommendItemBean.commentCount = parcel.readString()
                recommendItemBean.order = parcel.readInt()
                recommendItemBean.videoTime = parcel.readString()
                recommendItemBean.targetUrl = parcel.readString()
                recommendItemBean.imageCount = parcel.readInt()
                recommendItemBean.labelStr = parcel.readString()
                // Each flag read here must match a flag written in writeToParcel at the same
                // position. A non-zero flag means a size and that many elements follow; zero
                // restores null rather than an empty list.
                if (parcel.readInt() != 0) {

                    val imageListSize = parcel.readInt()
                    val imgList = mutableListOf<RecmdImageBean>()
                    var i = imageListSize
                    // The loop counts down from the written size to zero. A size of 0 yields an
                    // empty list, and a negative size would never reach zero.
                    while (i != 0) {
                        imgList.add(RecmdImageBean.CREATOR.createFromParcel(parcel))
                        --i
                    }
                    recommendItemBean.imageList = imgList
                } else {
                    recommendItemBean.imageList = null
                }

                if (parcel.readInt() != 0) {
                    val strategyListSize = parcel.readInt()
                    val strategyList = mutableListOf<RecmdStrategyBean>()
                    var i = strategyListSize
                    while (i != 0) {
                        strategyList.add(RecmdStrategyBean.CREATOR.createFromParcel(parcel))
                        --i
                    }
                    recommendItemBean.strategyList = strategyList
                } else {
                    recommendItemBean.strategyList = null
                }
                recommendItemBean.userName = parcel.readString()
                recommendItemBean.userPhotoUrl = parcel.readString()
                recommendItemBean.sourcePhotoUrl = parcel.readString()
                recommendItemBean.views = parcel.readString()
                recommendItemBean.imgRatio = parcel.readFloat()
                recommendItemBean.extInfo = parcel.readString()
                recommendItemBean.coverImg = parcel.readString()
                if (parcel.readInt() != 0) {
                    val questionListSize = parcel.readInt()
                    val questionList = mutableListOf<RecmdQuestionBean>()
                    var j = questionListSize
                    while (j != 0) {
                        questionList.add(RecmdQuestionBean.CREATOR.createFromParcel(parcel))
                        --j
                    }
                    recommendItemBean.questionList = questionList
                } else {
                    recommendItemBean.questionList = null
                }
                if (parcel.readInt() != 0) {
                    val articleListSize = parcel.readInt()
                    val articleList = mutableListOf<RecmdArticleBean>()
                    var j = articleListSize
                    while (j != 0) {
                        articleList.add(RecmdArticleBean.CREATOR.createFromParcel(parcel))
                        --j
                    }
                    recommendItemBean.articleList = articleList
                } else {
                    recommendItemBean.articleList = null
                }

                if (parcel.readInt() != 0) {
                    val userListSize = parcel.readInt()
                    val userList = mutableListOf<RecmdUserBean>()
                    var j = userListSize
                    while (j != 0) {
                        userList.add(RecmdUserBean.CREATOR.createFromParcel(parcel))
                        --j
                    }
                    recommendItemBean.userList = userList
                } else {
                    recommendItemBean.userList = null
                }

                recommendItemBean.displayType = parcel.readInt()
                if (parcel.readInt() != 0) {
                    val companyListSize = parcel.readInt()
                    val companyList = mutableListOf<WomCompanyBean>()
                    var i = companyListSize
                    while (i != 0) {
                        // The class loader of this class is passed so readParcelable can resolve
                        // the class name written before each company entry.
                        companyList.add(parcel.readParcelable<WomCompanyBean>(RecommendItemBean::class.java.classLoader))
                        --i
                    }
                    recommendItemBean.companyList = companyList
                } else {
                    recommendItemBean.companyList = null
                }

                if (parcel.readInt() != 0) {
                    recommendItemBean.adItem = RecommendAdItemBean.CREATOR.createFromParcel(parcel)
                } else {
                    recommendItemBean.adItem = null
                }

                if (parcel.readInt() != 0) {
                    val cbListSize = parcel.readInt()
                    val cbList = mutableListOf<RecommendAdItemBean>()
                    var j = cbListSize
                    while (j != 0) {
                        cbList.add(RecommendAdItemBean.CREATOR.createFromParcel(parcel))
                        --j
                    }
                    recommendItemBean.cbList = cbList
                } else {
                    recommendItemBean.cbList = null
                }

                if (parcel.readInt() != 0) {
                    recommendItemBean.zxStageItem = ImageBean.CREATOR.createFromParcel(parcel)
                } else {
                    recommendItemBean.zxStageItem = null
                }

                recommendItemBean.link = parcel.readString()
                if (parcel.readInt() != 0) {
                    val labelListSize = parcel.readInt()
                    val labelList = mutableListOf<RecmdLabelBean>()
                    var j = labelListSize
                    while (j != 0) {
                        labelList.add(RecmdLabelBean.CREATOR.createFromParcel(parcel))
                        --j
                    }
                    recommendItemBean.labelList = labelList
                } else {
                    recommendItemBean.labelList = null
                }
                recommendItemBean.content = parcel.readString()
                recommendItemBean.imgHeight = parcel.readInt()
                recommendItemBean.imgWidth = parcel.readInt()
                recommendItemBean.displayOrder = parcel.readInt()
                recommendItemBean.tjjPosition = parcel.readInt()
                recommendItemBean.hideWholeLabel = parcel.readInt() != 0
                recommendItemBean.urlHasChange = parcel.readInt() != 0
                recommendItemBean.photoHasChange = parcel.readInt() != 0
                recommendItemBean.adCover = parcel.readInt() != 0
                recommendItemBean.designId = parcel.readString()
                // The scratch instance filled above is only a holder; its fields are copied into a
                // fresh instance here, so any new constructor parameter must be added both to the
                // reads above and to this argument list.
                return RecommendItemBean(
                        recommendItemBean.id,
                        recommendItemBean.title,
                        recommendItemBean.coverUrl,
                        recommendItemBean.entityType,
                        recommendItemBean.browseCount,
                        recommendItemBean.commentCount,
                        recommendItemBean.order,
                        recommendItemBean.videoTime,
                        recommendItemBean.targetUrl,
                        recommendItemBean.imageCount,
                        recommendItemBean.labelStr,
                        recommendItemBean.imageList,
                        recommendItemBean.strategyList,
                        recommendItemBean.userName,
                        recommendItemBean.userPhotoUrl,
                        recommendItemBean.sourcePhotoUrl,
                        recommendItemBean.views,
                        recommendItemBean.imgRatio,
                        recommendItemBean.extInfo,
                        recommendItemBean.coverImg,
                        recommendItemBean.questionList,
                        recommendItemBean.articleList,
                        recommendItemBean.userList,
                        recommendItemBean.displayType,
                        recommendItemBean.companyList,
                        recommendItemBean.adItem,
                        recommendItemBean.cbList,
                        recommendItemBean.zxStageItem,
                        recommendItemBean.link,
                        recommendItemBean.labelList,
                        recommendItemBean.content,
                        recommendItemBean.imgHeight,
                        recommendItemBean.imgWidth,
                        recommendItemBean.displayOrder,
                        recommendItemBean.tjjPosition,
                        recommendItemBean.hideWholeLabel,
                        recommendItemBean.urlHasChange,
                        recommendItemBean.photoHasChange,
                        recommendItemBean.adCover,
                        recommendItemBean.designId)
            }

            // newArray must return nulls of the requested length, as the Parcelable.Creator
            // contract requires.
            override fun newArray(size: Int): Array<RecommendItemBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Only items of exactly this class compare equal (subclasses are excluded by the javaClass
    // test). For the listed content entity types, identity is entityType plus id. For type 0, it
    // is entityType plus the ad item's id, so two type-0 items whose adItem is null are equal. Any
    // other entity type is never equal except to the same instance.
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        when {
            // other?.javaClass is null when other is null, so the comparison fails and a null
            // argument falls through to false.
            other?.javaClass == RecommendItemBean::class.java -> {

                other as RecommendItemBean
                val entityType = other.entityType

                when (entityType) {
                    5, 24, 1, 41, 43, 15, 25, 13, 71, 72, 73, 4 -> {
                        // The type taken from other is compared with this.entityType, so an item
                        // of a listed type never equals an item of a different type even when the
                        // ids match.
                        return entityType == this.entityType && other.id == id
                    }
                    0 -> {
                        return entityType == this.entityType && other.adItem?.id == adItem?.id
                    }
                }
            }
        }

        return false
    }

    // Hashes the same fields that equals compares, so equal items share a hash code.
    override fun hashCode(): Int {
        return when (entityType) {
            5, 24, 1, 41, 43, 15, 25, 13, 71, 72, 73, 4 -> 31 * entityType + id
            0 -> adItem?.id?.hashCode() ?: 0
            else -> System.identityHashCode(this)
        }
    }

    // Derives the adapter view type from the entity type; type 13 also depends on display type, images and cover
    override fun getItemType(): Int {

        // Entity types other than 1 and 13 pass through unchanged as the view type.
        var type = entityType

        when (entityType) {
            // Type 1 becomes 43 when it has at least one image and 41 when the image list is null
            // or empty.
            1 -> type = if (imageList != null && imageList!!.isNotEmpty()) 43 else 41
            13 -> {
                when (displayType) {
                    // For type 13 a display type of 1 overrides the image checks and always gives
                    // 72.
                    1 -> type = 72
                    else -> {
                        type = when {
                            imageList != null && imageList!!.isNotEmpty() -> {

                                // Exactly three images gives 73; one, two, or four or more give
                                // 71.
                                if (imageList?.size!! == 3) 73
                                else 71
                            }
                            imageList == null || imageList!!.isEmpty() -> {

                                // With no images the cover decides: an empty coverUrl gives 70, a
                                // non-empty one gives 71. Since the two branches above cover every
                                // case, the else branch is never taken.
                                if (coverUrl.isEmpty()) 70
                                else 71
                            }
                            else -> 71
                        }
                    }
                }
            }

        }

        return type
    }
}
