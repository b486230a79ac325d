package com.selsavex.zixun.model.home.recommend

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Defaults double as Gson fallbacks for absent keys; the SerializedName annotations map snake_case
 * JSON keys to these camelCase properties.
 */
data class RecmdArticleBean(
        var id: Int = 0,
        var title: String = "",
        @SerializedName(value = "img_style")
        var imgStyle: Int = 0,
        @SerializedName(value = "has_subscribed")
        var hasSubscribed: Boolean = false,
        @SerializedName(value = "modal_type")
        var modalType: Int = 0,
        @SerializedName(value = "entity_type")
        var entityType: Int = 0,
        var link: String = "",
        @SerializedName(value = "has_supported")
        var hasSupported: Boolean = false,
        @SerializedName(value = "has_collected")
        var hasCollected: Boolean = false
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeString(title)
            writeInt(imgStyle)
            // Booleans are stored as 1 or 0 ints; the reader treats any nonzero value as true.
            writeInt((if (hasSubscribed) 1 else 0))
            writeInt(modalType)
            writeInt(entityType)
            writeString(link)
            writeInt((if (hasSupported) 1 else 0))
            writeInt((if (hasCollected) 1 else 0))
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecmdArticleBean> = object : Parcelable.Creator<RecmdArticleBean> {
            // The !! relies on writeToParcel always writing non-null title and link, which the
            // non-null property types guarantee; reads follow the write order exactly.
            override fun createFromParcel(source: Parcel): RecmdArticleBean = RecmdArticleBean(
                    source.readInt(),
                    source.readString()!!,
                    source.readInt(),
                    source.readInt() != 0,
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readInt() != 0)
            override fun newArray(size: Int): Array<RecmdArticleBean?> = arrayOfNulls(size)
        }
    }
}
