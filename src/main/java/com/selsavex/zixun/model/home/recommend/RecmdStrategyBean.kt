package com.selsavex.zixun.model.home.recommend

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RecmdStrategyBean(
    var id: Int = 0,
    @SerializedName("category_name")
    var categoryName: String = "",
    var keywords: String = "",
    var link: String = ""
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The order is id, categoryName, keywords, link, and Creator reads in that same order; adding
     * a field means changing both places together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeString(categoryName)
        writeString(keywords)
        writeString(link)
    }

    class Creator : Parcelable.Creator<RecmdStrategyBean> {
        override fun createFromParcel(source: Parcel): RecmdStrategyBean = RecmdStrategyBean(
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString()
        )
        override fun newArray(size: Int): Array<RecmdStrategyBean?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecmdStrategyBean> = Creator()
    }
}
