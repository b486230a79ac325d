package com.selsavex.zixun.model.home.zxstage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Parcel layout: imageUrl, link, then a presence flag for type followed by its value only when
 * non-null.
 */
data class ImageBean(
    @SerializedName("image_url")
    var imageUrl: String = "",
    var link: String = "",
    var type: Int? = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.imageUrl)
        dest.writeString(this.link)
        // A flag keeps a null type apart from 0; without it, null would come back as the default 0
        // or shift later reads.
        val tmpType = this.type
        if (tmpType != null) {
            dest.writeInt(1)
            dest.writeInt(tmpType)
        } else {
            dest.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<ImageBean> {
        override fun createFromParcel(source: Parcel): ImageBean {
            // Both strings are asserted non-null because writeToParcel writes the non-null
            // imageUrl and link first.
            var tmpImageUrl = source.readString()!!
            var tmpLink = source.readString()!!
            val tmpType: Int?
            if (source.readInt() != 0) {
                tmpType = source.readInt()
            } else {
                tmpType = null
            }

            return ImageBean(tmpImageUrl, tmpLink, tmpType)
        }

        override fun newArray(size: Int): Array<ImageBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageBean> = Creator()
    }
}
