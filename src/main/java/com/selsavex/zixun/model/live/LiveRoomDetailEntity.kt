package com.selsavex.zixun.model.live

import android.os.Parcel
import android.os.Parcelable
import com.selsavex.zixun.model.BaseEntity

class LiveRoomDetailEntity(
    var result: LiveRoomDetailBean? = null
) : BaseEntity() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveRoomDetailEntity> = Creator()
    }

    /**
     * The layout is the presence int followed by the bean's own fields. It must stay mirrored in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        result?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: let {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<LiveRoomDetailEntity> {
        override fun createFromParcel(parcel: Parcel): LiveRoomDetailEntity {
            // A 0 flag gives a null result without reading further, so the bean's creator runs
            // only when 1 was written.
            return LiveRoomDetailEntity(
                if (parcel.readInt() == 0) null
                else LiveRoomDetailBean.CREATOR.createFromParcel(parcel) as LiveRoomDetailBean
            )
        }

        override fun newArray(size: Int): Array<LiveRoomDetailEntity?> {
            return arrayOfNulls(size)
        }
    }


}
