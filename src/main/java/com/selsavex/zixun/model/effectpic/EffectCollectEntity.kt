package com.selsavex.zixun.model.effectpic

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param id 收藏id
 * @param title 名称
 * @param imgUrl 图片
 * @param imgInfo 图片信息
 * */
data class EffectCollectEntity(
        val id: String = "",
        val title: String = "",
        @SerializedName("img_url")
        var imgUrl: String = "",
        @SerializedName("img_info")
        var imgInfo: String = ""
) : Parcelable {

    /**
     * The four strings are written in constructor order, which createFromParcel relies on when
     * reading them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(imgUrl)
        parcel.writeString(imgInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EffectCollectEntity> {
        override fun createFromParcel(parcel: Parcel): EffectCollectEntity {
            // Reads follow writeToParcel's order: id, title, imgUrl, imgInfo; the empty-string
            // defaults play no part here.
            return EffectCollectEntity(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EffectCollectEntity?> {
            return arrayOfNulls(size)
        }
    }
}
