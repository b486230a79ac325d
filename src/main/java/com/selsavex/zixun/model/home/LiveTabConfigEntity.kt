package com.selsavex.zixun.model.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity

class LiveTabConfigEntity(@SerializedName("result") var result: MutableList<Detail>? = null
) : BaseEntity() {

    /**
     * Layout is a presence flag (1 or 0), then the count, then each Detail; CREATOR must read
     * exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = result
        if (list != null) {
            // presence flag, then size and each entry
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            // Entries are written inline rather than as typed Parcelables, so reading calls
            // Detail.CREATOR directly with no class name.
            for (detail in list) {
                detail.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveTabConfigEntity> {
            override fun createFromParcel(source: Parcel): LiveTabConfigEntity {
                val list: MutableList<Detail>?
                if (source.readInt() != 0) {
                    // A written size of 2 gives two Detail reads; a zero count gives an empty,
                    // non-null list.
                    var count = source.readInt()
                    list = ArrayList(count)
                    while (count != 0) {
                        list.add(Detail.CREATOR.createFromParcel(source))
                        count--
                    }
                } else {
                    // A zero flag restores null, not an empty list, so null and empty survive the
                    // round trip apart.
                    list = null
                }
                return LiveTabConfigEntity(list)
            }

            override fun newArray(size: Int): Array<LiveTabConfigEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Detail(@SerializedName("channel_name") val channelName: String,
                      @SerializedName("channel_index") val channelIndex: Int,
                      @SerializedName("show_status") val showStatus: Boolean,
                      @SerializedName("channel_url") val channelUrl: String,
                      @SerializedName("channel_id") val channelId: String,
                      @SerializedName("scroll_key") val scrollKey: String) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Field order here must match the constructor argument order in CREATOR; Parcel keeps no
         * names.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(channelName)
            parcel.writeInt(channelIndex)
            // Boolean is stored as an int: 1 for true, 0 for false.
            parcel.writeInt(if (showStatus) 1 else 0)
            parcel.writeString(channelUrl)
            parcel.writeString(channelId)
            parcel.writeString(scrollKey)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Detail> {
                override fun createFromParcel(source: Parcel): Detail {
                    // Reads throw if any string was written as null, since every String field is
                    // non-null.
                    return Detail(source.readString()!!, source.readInt(), source.readInt() != 0,
                        source.readString()!!, source.readString()!!, source.readString()!!)
                }

                override fun newArray(size: Int): Array<Detail?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

}
