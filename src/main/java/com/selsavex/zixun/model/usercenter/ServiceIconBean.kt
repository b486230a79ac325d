package com.selsavex.zixun.model.usercenter

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable by hand: createFromParcel must read fields in exactly the order writeToParcel writes
 * them, or every later field shifts.
 */
data class ServiceIconBean(
        var ad_id: Int? = 0,
        var title: String? = "",
        var address: String? = "",
        var image_url: String? = "",
        var startTime: String? = "",
        var endTime: String? = "",
        var sequence_number: Int? = 0,
        var specify_city: Int? = null,
        var is_everyday: Int? = 0,
        var need_login: Boolean? = null,
        var superscript_url: String? = "",
        var category: Int? = null
) : Parcelable {
    /**
     * No file descriptors are written, so no special content flags.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let {
            // Nullable fields are written as a presence flag followed by the value
            if (ad_id == null) {
                it.writeInt(0)
            } else {
                // Flag 1 means a value follows; the reader consumes the flag first, then the value
                // only when the flag is nonzero.
                it.writeInt(1)
                it.writeInt(ad_id!!)
            }
            it.writeString(title)
            it.writeString(address)
            it.writeString(image_url)
            it.writeString(startTime)
            it.writeString(endTime)
            if (sequence_number == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(sequence_number!!)
            }
            if (specify_city == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(specify_city!!)
            }
            if (is_everyday == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(is_everyday!!)
            }
            // A Boolean takes two ints: presence flag, then 1 for true or 0 for false; null
            // becomes a single 0.
            if (need_login == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(if (need_login!!) 1 else 0)
            }
            // superscript_url sits between need_login and category, and the reader keeps that
            // position.
            it.writeString(superscript_url)
            if (category == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(category!!)
            }
        }
    }

    /**
     * Each read mirrors one write; the two readInt calls per nullable field run left to right.
     */
    class Creator : Parcelable.Creator<ServiceIconBean> {
        override fun createFromParcel(`in`: Parcel): ServiceIconBean {
            return `in`.run {
                ServiceIconBean(
                        if (readInt() == 0) null else readInt(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        if (readInt() == 0) null else readInt(),
                        if (readInt() == 0) null else readInt(),
                        if (readInt() == 0) null else readInt(),
                        if (readInt() == 0) null else readInt() != 0,
                        readString(),
                        if (readInt() == 0) null else readInt()

                )
            }
        }


        override fun newArray(size: Int): Array<ServiceIconBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Builds a bean with only title and image_url set; other fields keep their constructor
         * defaults.
         */
        fun getInstance(title: String = "",iconUrl: String = ""): ServiceIconBean {
            return ServiceIconBean(
                    title = title,
                    image_url = iconUrl)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ServiceIconBean> = Creator()
    }
}
