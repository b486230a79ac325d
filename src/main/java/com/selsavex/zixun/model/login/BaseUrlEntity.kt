package com.selsavex.zixun.model.login

import android.os.Parcel
import android.os.Parcelable
import com.selsavex.zixun.model.BaseEntity

class BaseUrlEntity : BaseEntity() {

    var result: UrlEntity? = null

    /**
     * Both fields stay nullable, so null strings round-trip through the parcel unchanged.
     */
    data class UrlEntity(
        var img_url:String?,
        var link:String?
    ): Parcelable {
        /**
         * Fields are read back in declaration order. That order must match writeToParcel, or
         * img_url and link get swapped.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(img_url)
            parcel.writeString(link)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<UrlEntity> {
            override fun createFromParcel(parcel: Parcel): UrlEntity {
                return UrlEntity(parcel)
            }

            override fun newArray(size: Int): Array<UrlEntity?> {
                return arrayOfNulls(size)
            }
        }

    }
}
