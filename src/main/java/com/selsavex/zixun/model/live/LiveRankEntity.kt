package com.selsavex.zixun.model.live

import android.os.Parcel
import android.os.Parcelable
import com.selsavex.zixun.model.BaseEntity

class LiveRankEntity(
    var result: CountBean? = null
) : BaseEntity() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveRankEntity> = Creator()
    }

    /**
     * The presence flag comes before the count, giving two ints when a result exists and one when
     * it is null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        result?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: let {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<LiveRankEntity> {
        override fun createFromParcel(parcel: Parcel): LiveRankEntity {
            // The flag is consumed before delegating, so CountBean reads only its own single int.
            return LiveRankEntity(
                if (parcel.readInt() == 0) null else CountBean.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LiveRankEntity?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * This CountBean holds an Int count. It is a different type from the String-count CountBean
     * nested in LiveStatisticsNumEntity.
     */
    data class CountBean(
        val count: Int
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CountBean> = Creator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(count)
        }

        class Creator : Parcelable.Creator<CountBean> {
            override fun createFromParcel(parcel: Parcel): CountBean {
                return CountBean(parcel.readInt())
            }

            override fun newArray(size: Int): Array<CountBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
