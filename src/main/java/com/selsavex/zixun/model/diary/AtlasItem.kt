package com.selsavex.zixun.model.diary

import android.os.Parcel
import android.os.Parcelable
import com.selsavex.zixun.model.ImageEntity

/**
 * 圖檔實體
 *
 * @param stage 階段
 * @param description 描述
 * @param image 圖片
 * @param pageTitle 页面Title
 * @param topTitle TopTitle
 * */
data class AtlasItem(
        val stage: String,
        val description: String,
        val image: ImageEntity,
        var pageTitle: String = "",
        var topTitle: String = ""
) : Parcelable {
    /**
     * Fields are written in constructor order; createFromParcel reads them back in exactly this
     * order, so reordering or adding a field here must be mirrored there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stage)
        parcel.writeString(description)
        parcel.writeParcelable(image, flags)
        parcel.writeString(pageTitle)
        parcel.writeString(topTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AtlasItem> {
        override fun createFromParcel(parcel: Parcel): AtlasItem {
            // Reads mirror writeToParcel's order; pageTitle and topTitle come from the parcel, not
            // from their empty defaults.
            return AtlasItem(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(AtlasItem::class.java.classLoader),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AtlasItem?> {
            return arrayOfNulls(size)
        }
    }
}
