package com.selsavex.zixun.model.live

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity

class LiveStatisticsNumEntity(
    var result: CountBean? = null
) : BaseEntity() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveStatisticsNumEntity> = Creator()
    }

    /**
     * The presence flag lets a null result round-trip as null rather than an empty count.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        result?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: let {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<LiveStatisticsNumEntity> {
        override fun createFromParcel(parcel: Parcel): LiveStatisticsNumEntity {
            return LiveStatisticsNumEntity(
                if (parcel.readInt() == 0) null else CountBean.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LiveStatisticsNumEntity?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Unlike the rank CountBean, count is a String here. The parcel therefore carries a string,
     * not an int.
     */
    data class CountBean(
        @field:SerializedName("count") val count: String
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CountBean> = Creator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(count)
        }

        class Creator : Parcelable.Creator<CountBean> {
            override fun createFromParcel(parcel: Parcel): CountBean {
                // count is non-null, so a null string in the parcel throws on the !! here.
                return CountBean(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CountBean?> {
                return arrayOfNulls(size)
            }
        }
    }


}
