package com.selsavex.zixun.model.cases

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ShopBoard(

        @SerializedName(value = "title")
        var title: String? = null,
        @SerializedName(value = "url")
        var url: String? = null) : Parcelable {



    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Title is written before url, and createFromParcel reads two strings back in that
            // same order, so swapping either side mixes the two fields up.
            writeString(title)
            writeString(url)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<ShopBoard> {
        /**
         * Kotlin evaluates arguments left to right, so the first readString fills title and the
         * second fills url.
         */
        override fun createFromParcel(source: Parcel): ShopBoard = ShopBoard(source.readString(), source.readString())
        override fun newArray(size: Int): Array<ShopBoard?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopBoard> = Creator()
    }
}
