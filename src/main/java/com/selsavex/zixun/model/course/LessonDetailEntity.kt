package com.selsavex.zixun.model.course

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity

@Keep
class LessonDetailEntity: BaseEntity() {

    @Keep
    val lesson: Lesson? = null

    @Keep
    val interval: Int = 0

    @Keep
    @SerializedName("next_lesson")
    var nextLesson: Lesson? = null

    @Keep
    val award: Award? = null

    @Keep
    @SerializedName("coin_count")
    val coinCount: Int = 0

    /**
     * Nullable with a false default: when the key is absent the default applies, but an explicit
     * JSON null still sets it to null, so readers must treat null as not signed in.
     */
    @Keep
    @SerializedName("has_sign_in")
    var hasSignIn: Boolean? = false

    @Keep
    @SerializedName("has_gift")
    var hasGift:Boolean? = false

    @Keep
    data class Award(
        @SerializedName("gift_name")
        val giftName: String?,
        @SerializedName("image_url")
        val imageUrl: String?,
        val quantity: String?
    )

    @Keep
    data class Lesson(
        val id: Int,
        val title: String?,
        val description: String?,
        val coverUrl: String?,
        val videoUrl: String?,
        val contentGroup: Int,
        var lessonNumber: Int,
        val contentType: Int,
        val createTime: String?,
        val updateTime: String?,
        @SerializedName("study_count")
        val studyCount:String?
    ):Parcelable {
        /**
         * Order must match writeToParcel field for field: four strings, three ints, three strings
         * after the id. Swapping two same-typed fields still parses but silently swaps their
         * values.
         */
        constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(id)
            writeString(title)
            writeString(description)
            writeString(coverUrl)
            writeString(videoUrl)
            writeInt(contentGroup)
            // lessonNumber is a var yet is still written like the other fields, so a changed value
            // travels with the parcel.
            writeInt(lessonNumber)
            writeInt(contentType)
            writeString(createTime)
            writeString(updateTime)
            writeString(studyCount)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Lesson> = object : Parcelable.Creator<Lesson> {
                override fun createFromParcel(source: Parcel): Lesson = Lesson(source)
                override fun newArray(size: Int): Array<Lesson?> = arrayOfNulls(size)
            }
        }
    }
}
