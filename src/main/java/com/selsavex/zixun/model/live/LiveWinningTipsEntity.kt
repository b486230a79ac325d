package com.selsavex.zixun.model.live

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity

/**
 * tipList starts as an empty list, so callers get an empty list rather than null when no tips are
 * set.
 */
class LiveWinningTipsEntity(
    @field:SerializedName("tip_list")
    var tipList: MutableList<TipListBean> = arrayListOf()
) : BaseEntity() {

    class TipListBean(
        @field:SerializedName("user_name")
        var userName: String = "",
        @field:SerializedName("photo_url")
        var photoUrl: String = "",
        var tip: String = ""
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TipListBean> = Creator()
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Three strings are written in constructor order, and the creator reads them back
         * positionally.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(userName)
            parcel.writeString(photoUrl)
            parcel.writeString(tip)
        }

        class Creator : Parcelable.Creator<TipListBean> {
            override fun createFromParcel(parcel: Parcel): TipListBean {
                // Every field is non-null, so a null string for any of them throws on the !!.
                return TipListBean(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TipListBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
