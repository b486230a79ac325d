package com.selsavex.zixun.model.course

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.home.company.WomCompanyBean
import com.selsavex.zixun.model.home.recommend.RecmdArticleBean
import com.selsavex.zixun.model.home.recommend.RecmdImageBean
import com.selsavex.zixun.model.home.recommend.RecmdLabelBean
import com.selsavex.zixun.model.home.recommend.RecmdQuestionBean
import com.selsavex.zixun.model.home.recommend.RecmdStrategyBean
import com.selsavex.zixun.model.home.recommend.RecmdUserBean
import com.selsavex.zixun.model.home.recommend.RecommendAdItemBean

data class DecorationVideoEntity(
        var id: Int = 0,
        var title: String = "", // 标题
        @SerializedName("cover_url")
        var coverUrl: String = "", // 图片
        @SerializedName("entity_type")
        var entityType: Int = 0,
        @SerializedName("browse_count")
        var browseCount: String = "", // 浏览量
        @SerializedName("comment_count")
        var commentCount: String = "", // 评论量
        var order: Int = 0, // 序号

        //视频相关
        @SerializedName("video_time")
        var videoTime: String = "", //视频播放时长
        @SerializedName("target_url")
        var targetUrl: String = "", //视频播放地址

        //图集相关
        @SerializedName("image_count")
        var imageCount: Int = 0, //图片数量
        @SerializedName("label_str")
        var labelStr: String = "",
        @SerializedName("image_list")
        var imageList: List<RecmdImageBean>? = null, // 图片
        @SerializedName("strategy_list")
        var strategyList: List<RecmdStrategyBean>? = null, // 攻略
        @SerializedName("user_name")
        var userName: String = "", //设计师名称
        @SerializedName("user_photo_url")
        var userPhotoUrl: String = "", //设计师头像
        @SerializedName("question_list")
        var questionList: List<RecmdQuestionBean>? = null, // 问答
        @SerializedName("article_list")
        var articleList: List<RecmdArticleBean>? = null, // 文章
        @SerializedName("user_list")
        var userList: List<RecmdUserBean>? = null, // 设计师
        @SerializedName("display_type")
        var displayType: Int = 0, // 显示类型
        @SerializedName("company_list")
        var companyList: List<WomCompanyBean>? = null, // 装修公司
        var adItem: RecommendAdItemBean? = null, // 广告
        var link: String = "", // 广告链接

        @SerializedName("label_list")
        var labelList: List<RecmdLabelBean>? = null, // 标签
        var content: String = "", // 内容
        @SerializedName("img_height")
        var imgHeight: Int = 0,
        @SerializedName("img_width")
        var imgWidth: Int = 0
) : Parcelable {

    // Writes fields in constructor order. Each nullable list is written as a presence flag (1 or
    // 0), then its size, then each element. A null list writes only the 0, while an empty list
    // writes 1 and a size of 0, so null and empty stay distinct after the round trip.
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
        // The local copy keeps one snapshot of the var, so the null check, the size and the loop
        // all see the same list.
        val imageList = imageList
        if (imageList != null) {
            parcel.writeInt(1)
            parcel.writeInt(imageList.size)
            imageList.forEach {
                // Elements are written with their own writeToParcel and no class name, so the
                // reader must know the concrete type and call that type's createFromParcel.
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        val strategyList = strategyList
        if (strategyList != null) {
            parcel.writeInt(1)
            parcel.writeInt(strategyList.size)
            strategyList.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(userName)
        parcel.writeString(userPhotoUrl)
        val questionList = questionList
        if (questionList != null) {
            parcel.writeInt(1)
            parcel.writeInt(questionList.size)
            questionList.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        val articleList = articleList
        if (articleList != null) {
            parcel.writeInt(1)
            parcel.writeInt(articleList.size)
            articleList.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        val userList = userList
        if (userList != null) {
            parcel.writeInt(1)
            parcel.writeInt(userList.size)
            userList.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(displayType)
        val companyList = companyList
        if (companyList != null) {
            parcel.writeInt(1)
            parcel.writeInt(companyList.size)
            companyList.forEach {
                // Unlike the other lists, company elements go through writeParcelable, which also
                // records the class name. The reader must therefore use readParcelable for them,
                // not WomCompanyBean.createFromParcel.
                parcel.writeParcelable(it, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        // A single object, not a list: a presence flag followed directly by the object's fields,
        // with no size.
        val adItem = adItem
        if (adItem != null) {
            parcel.writeInt(1)
            adItem.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(link)
        val labelList = labelList
        if (labelList != null) {
            parcel.writeInt(1)
            parcel.writeInt(labelList.size)
            labelList.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(content)
        // Height is written before width, and createFromParcel reads them in the same order.
        parcel.writeInt(imgHeight)
        parcel.writeInt(imgWidth)
    }

    // No file descriptors are written, so no content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    // Every read here must happen in exactly the order writeToParcel writes, because a Parcel
    // carries no field names. Adding, removing or reordering one field on either side shifts every
    // later read.
    companion object CREATOR : Parcelable.Creator<DecorationVideoEntity> {
        override fun createFromParcel(parcel: Parcel): DecorationVideoEntity {
            return DecorationVideoEntity(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        // The size follows the presence flag. For example, a list of 3 images is
                        // read as flag 1, size 3, then three RecmdImageBean records.
                        val size = parcel.readInt()
                        // The ArrayList is presized to the count that was written, so adding the
                        // elements needs no regrowth.
                        ArrayList<RecmdImageBean>(size).apply {
                            for (x in 0 until size) {
                                add(RecmdImageBean.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else null,
                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        ArrayList<RecmdStrategyBean>(size).apply {
                            for (x in 0 until size) {
                                add(RecmdStrategyBean.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else null,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        ArrayList<RecmdQuestionBean>(size).apply {
                            for (x in 0 until size) {
                                add(RecmdQuestionBean.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else null,
                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        ArrayList<RecmdArticleBean>(size).apply {
                            for (x in 0 until size) {
                                add(RecmdArticleBean.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else null,
                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        ArrayList<RecmdUserBean>(size).apply {
                            for (x in 0 until size) {
                                add(RecmdUserBean.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else null,
                    parcel.readInt(),
                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        ArrayList<WomCompanyBean>(size).apply {
                            for (x in 0 until size) {
                                // This matches writeParcelable on the writing side. The class
                                // loader of this class is passed so the recorded WomCompanyBean
                                // class name can be resolved.
                                add(parcel.readParcelable(DecorationVideoEntity::class.java.classLoader))
                            }
                        }
                    } else null,
                    if (parcel.readInt() != 0) {
                        // Presence flag only; the object's fields follow immediately, mirroring
                        // the write of adItem.
                        RecommendAdItemBean.CREATOR.createFromParcel(parcel)
                    } else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        ArrayList<RecmdLabelBean>(size).apply {
                            for (x in 0 until size) {
                                add(RecmdLabelBean.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else null,
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt()
            )
        }

        /**
         * The array holds nulls until it is filled.
         */
        override fun newArray(size: Int): Array<DecorationVideoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
