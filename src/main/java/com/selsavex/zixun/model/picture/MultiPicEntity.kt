package com.selsavex.zixun.model.picture

import android.os.Parcel
import android.os.Parcelable

data class MultiPicEntity(
        var imageList: List<PictureBean>? = null
) : Parcelable {
        /**
         * Items are read through PictureBean.CREATOR directly, matching the unwrapped writes
         * below; switching one side to readParcelable or writeParcelable alone breaks the format.
         */
        constructor(parcel: Parcel) : this(
                if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        val list = ArrayList<PictureBean>(size)
                        repeat(size) {
                                list.add(PictureBean.CREATOR.createFromParcel(parcel))
                        }
                        list
                } else {
                        null
                }) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // A 1/0 flag marks whether the list is present, followed by its size and items
                val list = imageList
                if (list != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(list.size)
                        for (bean in list) {
                                // No class name is written, so every element is read back as a
                                // plain PictureBean.
                                bean.writeToParcel(parcel, 0)
                        }
                } else {
                        parcel.writeInt(0)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<MultiPicEntity> {
                override fun createFromParcel(parcel: Parcel): MultiPicEntity {
                        return MultiPicEntity(parcel)
                }

                override fun newArray(size: Int): Array<MultiPicEntity?> {
                        return arrayOfNulls(size)
                }
        }
}
