package com.selsavex.zixun.model.complaint

import android.os.Parcel
import android.os.Parcelable
import com.selsavex.zixun.model.ShareEntity

data class UserPraiseBean(
        var complaint_id: String? = null,
        var show_content: String? = null,
        var status: String? = null,
        var uid: Int? = null,
        var user_name: String? = null,
        var user_portrait: String? = null,
        var cs_score: Int? = null,
        var is_like: Boolean = false,
        var like_num: Int = 0,
        var share_num: Int = 0,
        var shop_id: Int? = null,
        var create_time: String? = null,
        var create_time_format: String? = null,
        val share: ShareEntity? = null
) :Parcelable {
        override fun describeContents(): Int {
                return 0
        }

        /**
         * Field order here must match the argument order in createFromParcel exactly. Nullable
         * ints take 0 when absent, or 1 followed by the value.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(complaint_id)
                parcel.writeString(show_content)
                parcel.writeString(status)
                parcel.writeInt(uid?.let { parcel.writeInt(1);it } ?: 0)
                parcel.writeString(user_name)
                parcel.writeString(user_portrait)
                parcel.writeInt(cs_score?.let { parcel.writeInt(1);it } ?: 0)
                // Stored as an int and read back as true for any nonzero value.
                parcel.writeInt(if (is_like) 1 else 0)
                parcel.writeInt(like_num)
                parcel.writeInt(share_num)
                parcel.writeInt(shop_id?.let { parcel.writeInt(1);it } ?: 0)
                parcel.writeString(create_time)
                parcel.writeString(create_time_format)
                // writeParcelable writes the class name before the fields, and handles a null
                // share.
                parcel.writeParcelable(share, flags)
        }

        companion object CREATOR : Parcelable.Creator<UserPraiseBean> {
                override fun createFromParcel(parcel: Parcel): UserPraiseBean {
                        // Arguments are evaluated left to right, so each read consumes the parcel
                        // in write order. For example, uid 5 is read as flag 1, then 5.
                        return UserPraiseBean(
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                when (parcel.readInt()) {
                                        0 -> null
                                        else -> parcel.readInt()
                                }, parcel.readString(), parcel.readString(),
                                when (parcel.readInt()) {
                                        0 -> null
                                        else -> parcel.readInt()
                                }, parcel.readInt() != 0,
                                parcel.readInt(), parcel.readInt(),
                                when (parcel.readInt()) {
                                        0 -> null
                                        else -> parcel.readInt()
                                },
                                parcel.readString(), parcel.readString(),
                                parcel.readParcelable<ShareEntity>(UserPraiseBean::class.java.classLoader)
                        )
                }

                override fun newArray(size: Int): Array<UserPraiseBean?> {
                        return arrayOfNulls(size)
                }
        }


}
