package com.selsavex.zixun.model.live.broad

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity

/**
 * The support count arrives as a string under the key "support_count", not as a number.
 */
class LiveRoomSupportEntity(var result: SupportBean? = null) : BaseEntity() {

    data class SupportBean(
        @SerializedName("support_count")
        val supportCount: String
    ) : Parcelable {
        /**
         * Throws if the parcel holds a null string, so the writer must always write a non-null
         * supportCount.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(supportCount)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SupportBean> {
            override fun createFromParcel(parcel: Parcel): SupportBean {
                return SupportBean(parcel)
            }

            override fun newArray(size: Int): Array<SupportBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Writes a 1 or 0 flag before the optional bean, and the reader must consume that flag first.
     * Only result is written here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        result?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<LiveRoomSupportEntity> {
        override fun createFromParcel(parcel: Parcel): LiveRoomSupportEntity {
            return LiveRoomSupportEntity().apply {
                // Reads the flag and then the bean in the same order writeToParcel wrote them. Any
                // nonzero flag counts as present.
                result = if (parcel.readInt() != 0) SupportBean.createFromParcel(parcel) else null
            }
        }

        override fun newArray(size: Int): Array<LiveRoomSupportEntity?> {
            return arrayOfNulls(size)
        }
    }
}
