package com.selsavex.zixun.model.complaint

import android.os.Parcel
import android.os.Parcelable

data class Attachment(var type: Int? = null, var cover_url: String? = null, var url: String? = null, var dim: Int  = 0) :
    Parcelable {

    companion object {
        /**
         * Values compared against type: 1 is a picture and 2 is a video.
         */
        const val TYPE_PICTURE = 1
        const val TYPE_VIDEO = 2

        @JvmField
        val CREATOR = object : Parcelable.Creator<Attachment> {
            override fun createFromParcel(source: Parcel): Attachment {
                // A null type is written as a single 0 with no value after it. Type 2 is written
                // as 1 then 2, so the value is only read when the flag is nonzero.
                val type = if (source.readInt() != 0) source.readInt() else null
                val cover_url = source.readString()
                val url = source.readString()
                val dim = source.readInt()
                return Attachment(type, cover_url, url, dim)
            }

            override fun newArray(size: Int): Array<Attachment?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order here must match createFromParcel: flag, optional type, cover_url, url, dim.
        dest.writeInt(if (type != null) 1 else 0)
        type?.let { dest.writeInt(it) }
        dest.writeString(cover_url)
        dest.writeString(url)
        dest.writeInt(dim)
    }
}
