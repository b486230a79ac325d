package com.selsavex.zixun.model.picture

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.meitu.LabelBean

data class PictureBean(
        @SerializedName("label_str")
        var labelStr: String = "",

        var id: String = "",

        var title: String = "",

        var description: String = "",

        var thumb: String = "",

        @SerializedName("img_url")
        var imgUrl: String = "",

        @SerializedName("img_num")
        var imgNum: Int,

        @SerializedName("page_url")
        var pageUrl: String = "",

        @SerializedName("img_info")
        var imgInfo: String = "",

        var url: String = "",

        @SerializedName("page_view")
        var pageView: Int,

        @SerializedName("label_list")
        var labelList: List<LabelBean>? = null
) : Parcelable {

        /**
         * Arguments are read in constructor order and must match writeToParcel field for field; an
         * extra or reordered field shifts every later read.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt(),
                if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        val list = ArrayList<LabelBean>(size)
                        repeat(size) {
                                list.add(parcel.readParcelable<LabelBean>(PictureBean::class.java.classLoader) as LabelBean)
                        }
                        list
                } else {
                        null
                }) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(labelStr)
                parcel.writeString(id)
                parcel.writeString(title)
                parcel.writeString(description)
                parcel.writeString(thumb)
                parcel.writeString(imgUrl)
                // imgNum and pageView are written as ints between the strings, so their position
                // in the sequence must stay fixed.
                parcel.writeInt(imgNum)
                parcel.writeString(pageUrl)
                parcel.writeString(imgInfo)
                parcel.writeString(url)
                parcel.writeInt(pageView)
                // A 1/0 flag marks whether the label list is present, followed by its size and items
                val list = labelList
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

        companion object CREATOR : Parcelable.Creator<PictureBean> {
                override fun createFromParcel(parcel: Parcel): PictureBean {
                        return PictureBean(parcel)
                }

                override fun newArray(size: Int): Array<PictureBean?> {
                        return arrayOfNulls(size)
                }
        }

}
