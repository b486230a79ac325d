package com.selsavex.zixun.model.special

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.ShareEntity
import com.selsavex.zixun.model.article.ArticleEntity
import com.selsavex.zixun.model.cases.CaseEntity
import com.selsavex.zixun.model.picture.PictureBean
import com.selsavex.zixun.model.post.PostEntity
import com.selsavex.zixun.model.video.VideoEntity
import com.selsavex.zixun.model.wenda.QuestionEntity
import java.util.ArrayList

data class SpecialDetailBean(
    @SerializedName("status_code") var statusCode: Int = 0,
    var special: SpecialEntity? = null,
    var share: ShareEntity? = null,
    @SerializedName("news_list") var newsList: List<ArticleEntity>? = null,
    @SerializedName("video_list") var videoList: List<VideoEntity>? = null,
    @SerializedName("question_list") var questionList: List<QuestionEntity>? = null,
    @SerializedName("note_list") var noteList: List<PostEntity>? = null,
    @SerializedName("case_list") var caseList: List<CaseEntity>? = null,
    @SerializedName("picture_list") var pictureList: List<PictureBean>? = null,
    @SerializedName("order_list") var orderList: List<OrderBean>? = null) : Parcelable {

    /**
     * Must stay in step with createFromParcel: same fields, same order, same encoding per list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(statusCode)
        parcel.writeParcelable(special, flags)
        parcel.writeParcelable(share, flags)
        // Each list is written as a presence flag, followed by its size and elements when present
        if (null != newsList) {
            parcel.writeInt(1)
            parcel.writeInt(newsList!!.size)
            for (newsBean in newsList!!) {
                // writeParcelable prefixes each element with its class name, so the reader's
                // readParcelable can find the creator through the class loader.
                parcel.writeParcelable(newsBean, flags)
            }
        } else {
            parcel.writeInt(0)
        }

        if (null != videoList) {
            parcel.writeInt(1)
            parcel.writeInt(videoList!!.size)
            for (videoBean in videoList!!) {
                parcel.writeParcelable(videoBean, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        if (null != questionList) {
            parcel.writeInt(1)
            parcel.writeInt(questionList!!.size)
            for (questionBean in questionList!!) {
                parcel.writeParcelable(questionBean, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        if (null != noteList) {
            parcel.writeInt(1)
            parcel.writeInt(noteList!!.size)
            for (noteBean in noteList!!) {
                // These four lists write elements inline with no class name, so the reader must
                // call the element type's CREATOR directly. Switching one side to
                // writeParcelable/readParcelable alone would misalign every later read.
                noteBean.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (null != caseList) {
            parcel.writeInt(1)
            parcel.writeInt(caseList!!.size)
            for (caseBean in caseList!!) {
                caseBean.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (null != pictureList) {
            parcel.writeInt(1)
            parcel.writeInt(pictureList!!.size)
            for (pictureBean in pictureList!!) {
                pictureBean.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (null != orderList) {
            parcel.writeInt(1)
            parcel.writeInt(orderList!!.size)
            for (orderBean in orderList!!) {
                orderBean.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpecialDetailBean> {
        override fun createFromParcel(parcel: Parcel): SpecialDetailBean {
            // Every list starts null and is only assigned when its flag is nonzero. Null and empty
            // therefore round-trip distinctly: null writes a single 0, while an empty list writes
            // 1, 0 and reads back as an empty list.
            val specialDetailBean: SpecialDetailBean = SpecialDetailBean()
            specialDetailBean.statusCode = parcel.readInt()
            // This class's loader is used to resolve the creators of nested parcelables named in
            // the stream.
            specialDetailBean.special = parcel.readParcelable(SpecialDetailBean::class.java.classLoader)
            specialDetailBean.share = parcel.readParcelable(SpecialDetailBean::class.java.classLoader)
            // For example, a newsList of two articles is read as 1, then 2, then two parcelables;
            // a null newsList is just 0.
            if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                val newsArr: MutableList<ArticleEntity> = ArrayList(count)
                for (i in 0 until count) {
                    newsArr.add(parcel.readParcelable(SpecialDetailBean::class.java.classLoader))
                }
                specialDetailBean.newsList = newsArr
            }
            if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                val videoArr: MutableList<VideoEntity> = ArrayList(count)
                for (i in 0 until count) {
                    videoArr.add(parcel.readParcelable(SpecialDetailBean::class.java.classLoader))
                }
                specialDetailBean.videoList = videoArr
            }
            if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                val questionArr: MutableList<QuestionEntity> = ArrayList(count)
                for (i in 0 until count) {
                    questionArr.add(parcel.readParcelable(SpecialDetailBean::class.java.classLoader))
                }
                specialDetailBean.questionList = questionArr
            }
            if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                val noteArr: MutableList<PostEntity> = ArrayList(count)
                for (i in 0 until count) {
                    // Pairs with noteBean.writeToParcel: elements carry no class-name prefix, so
                    // the creator is called directly.
                    noteArr.add(PostEntity.CREATOR.createFromParcel(parcel))
                }
                specialDetailBean.noteList = noteArr
            }
            if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                val caseArr: MutableList<CaseEntity> = ArrayList(count)
                for (i in 0 until count) {
                    caseArr.add(CaseEntity.CREATOR.createFromParcel(parcel))
                }
                specialDetailBean.caseList = caseArr
            }
            if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                val pictureArr: MutableList<PictureBean> = ArrayList(count)
                for (i in 0 until count) {
                    pictureArr.add(PictureBean.CREATOR.createFromParcel(parcel))
                }
                specialDetailBean.pictureList = pictureArr
            }
            if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                val orderArr: MutableList<OrderBean> = ArrayList(count)
                for (i in 0 until count) {
                    orderArr.add(OrderBean.CREATOR.createFromParcel(parcel))
                }
                specialDetailBean.orderList = orderArr
            }
            return specialDetailBean
        }

        override fun newArray(size: Int): Array<SpecialDetailBean?> {
            return arrayOfNulls(size)
        }
    }
}
