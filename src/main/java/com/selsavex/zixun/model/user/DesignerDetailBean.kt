package com.selsavex.zixun.model.user

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelled as one Int followed by four nullable Strings; a null written here is read back as
 * null, not as the empty default.
 */
data class DesignerDetailBean(
    val imageResId: Int = 0,
    val title: String? = "",
    val url: String? = "",
    val phone: String? = "",
    val designerId: String? = ""
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DesignerDetailBean> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Arguments are read in the exact order writeToParcel writes them, so adding or
            // reordering a field means changing both places together.
            DesignerDetailBean(
                readInt(),
                readString(),
                readString(),
                readString(),
                readString()
            )
        }

        override fun newArray(size: Int): Array<DesignerDetailBean?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(imageResId)
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(phone)
        parcel.writeString(designerId)
    }

}
