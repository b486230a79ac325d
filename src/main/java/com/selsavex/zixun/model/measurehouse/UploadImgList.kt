package com.selsavex.zixun.model.measurehouse

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selsavex.zxpt.user.model.json.new_home.old_user.ImgBean

data class UploadImgList(
        @SerializedName("pic_info_list")
        var picInfoList: List<ImgBean>? = null
) : Parcelable {
        /**
         * Reads must mirror writeToParcel exactly: flag, then size, then each item; a flag of 0
         * restores null, not an empty list.
         */
        constructor(parcel: Parcel) : this(
                if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        val list = ArrayList<ImgBean>(size)
                        repeat(size) {
                                // The class loader is passed so ImgBean can be resolved when the
                                // parcel is read in another context.
                                list.add(parcel.readParcelable<ImgBean>(UploadImgList::class.java.classLoader) as ImgBean)
                        }
                        list
                } else {
                        null
                }) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // A 1/0 flag marks whether the list is present, followed by its size and items
                val list = picInfoList
                // A null list writes only the 0 flag, while an empty list writes 1 and size 0, so
                // the two stay distinct after a round trip.
                if (list != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(list.size)
                        for (bean in list) {
                                parcel.writeParcelable(bean, flags)
                        }
                } else {
                        parcel.writeInt(0)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<UploadImgList> {
                override fun createFromParcel(parcel: Parcel): UploadImgList {
                        return UploadImgList(parcel)
                }

                override fun newArray(size: Int): Array<UploadImgList?> {
                        return arrayOfNulls(size);
                }
        }

}
