package com.selsavex.zixun.model.home.recommend

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RecmdQuestionBean(
    var id: Int = 0,
    var title: String = "",
    var link: String = "",
    @SerializedName("virtual_read_count")
    var virtualReadCount: Int = 0,
    @SerializedName("answer_count")
    var answerCount: Int = 0,
    @SerializedName("browse_count")
    var browseCount: Int = 0,
    @SerializedName("answer_content")
    var answerContent: String = "",
    @SerializedName("answer_user_name")
    var answerUserName: String = ""
) : Parcelable {

    override fun describeContents() = 0

    /**
     * This write order must match the eight reads in Creator exactly: id, title, link, then the
     * three counts, then the two answer strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeString(title)
        writeString(link)
        writeInt(virtualReadCount)
        writeInt(answerCount)
        writeInt(browseCount)
        writeString(answerContent)
        writeString(answerUserName)
    }

    class Creator : Parcelable.Creator<RecmdQuestionBean> {
        /**
         * Arguments are positional, so each read fills the constructor parameter at the same index
         * as its matching write.
         */
        override fun createFromParcel(source: Parcel): RecmdQuestionBean = RecmdQuestionBean(
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString()
        )
        override fun newArray(size: Int): Array<RecmdQuestionBean?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecmdQuestionBean> = Creator()
    }
}
