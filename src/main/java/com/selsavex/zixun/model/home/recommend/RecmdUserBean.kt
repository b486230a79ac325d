package com.selsavex.zixun.model.home.recommend

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by their SerializedName keys and Parcelable carries the object between Android
 * components. A missing JSON key keeps the default, an empty string or zero.
 */
class RecmdUserBean(
        @SerializedName("user_id")
        var userId: String="",
        @SerializedName("account_name")
        var accountName: String="",
        @SerializedName("photo_url")
        var photoUrl: String="",
        @SerializedName("description")
        var description: String="",
        @SerializedName("answer_count")
        var answerCount: Int = 0,
        @SerializedName("best_answer_count")
        var bestAnswerCount: Int = 0,
        @SerializedName("type")
        var type: Int = 0,
        @SerializedName("case_count")
        var caseCount: Int = 0,
        @SerializedName("worker_count")
        var workerCount: Int = 0,
        @SerializedName("fans_count")
        var fansCount: Int = 0,
        @SerializedName("article_count")
        var articleCount: Int = 0,
        @SerializedName("video_count")
        var videoCount: Int = 0,
        @SerializedName("following_count")
        var followingCount: Int = 0,
        @SerializedName("public_praise")
        var publicPraise: Int = 0,
        @SerializedName("designer_count")
        var designerCount: Int = 0,
        @SerializedName("note_count")
        var noteCount: Int = 0,
        @SerializedName("show_subscribe")
        var showSubscribe: Boolean = false,
        @SerializedName("category_name")
        var categoryName: String= "",
        var link: String=""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecmdUserBean> {
            // Fields are read in exactly the order writeToParcel writes them: four strings, twelve
            // ints, the subscribe flag, then two strings. Adding, removing or reordering a field
            // on one side only shifts every later value.
            override fun createFromParcel(source: Parcel) = RecmdUserBean(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt() != 0,
                    source.readString()!!,
                    source.readString()!!
            )

            override fun newArray(size: Int): Array<RecmdUserBean?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * with() returns its last expression, so Unit at the end makes the function return Unit as
     * writeToParcel requires.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(userId)
        writeString(accountName)
        writeString(photoUrl)
        writeString(description)
        writeInt(answerCount)
        writeInt(bestAnswerCount)
        writeInt(type)
        writeInt(caseCount)
        writeInt(workerCount)
        writeInt(fansCount)
        writeInt(articleCount)
        writeInt(videoCount)
        writeInt(followingCount)
        writeInt(publicPraise)
        writeInt(designerCount)
        writeInt(noteCount)
        // Parcel has no boolean writer here, so the flag travels as an int: 1 for true, 0 for
        // false. Any non-zero value reads back as true.
        writeInt((if (showSubscribe) 1 else 0))
        writeString(categoryName)
        writeString(link)
        Unit
    }

}
