package com.selsavex.zixun.model.designer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MyAttentionDesignerItemBean(
        @SerializedName("user_id") var userId: Int,
        var nickname: String,
        @SerializedName("photo_url") var photoUrl: String,
        @SerializedName("design_case_amount") var designCaseAmount: Int
) : Parcelable {
    /**
     * Fields are read in the order writeToParcel writes them: userId, nickname, photoUrl, then
     * designCaseAmount. The two ints and two strings must keep that order on both sides.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userId)
        parcel.writeString(nickname)
        parcel.writeString(photoUrl)
        parcel.writeInt(designCaseAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the static field named CREATOR when unparcelling, so the
     * name must not change.
     */
    companion object CREATOR : Parcelable.Creator<MyAttentionDesignerItemBean> {
        override fun createFromParcel(parcel: Parcel): MyAttentionDesignerItemBean {
            return MyAttentionDesignerItemBean(parcel)
        }

        override fun newArray(size: Int): Array<MyAttentionDesignerItemBean?> {
            return arrayOfNulls(size)
        }
    }
}
