package com.selsavex.zixun.model.home.recommend

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RecmdLabelBean(
    @SerializedName("category_id") var categoryId: Int = 0,
    @SerializedName("category_name") var categoryName: String = "",
    @SerializedName("label_id") var labelId: Int = 0,
    @SerializedName("label_name") var labelName: String = ""
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Ints and Strings alternate here, and Creator reads them in the same sequence; swapping two
     * lines would shift every later read onto the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(categoryId)
        writeString(categoryName)
        writeInt(labelId)
        writeString(labelName)
    }

    class Creator : Parcelable.Creator<RecmdLabelBean> {
        override fun createFromParcel(source: Parcel): RecmdLabelBean = RecmdLabelBean(
            source.readInt(),
            source.readString(),
            source.readInt(),
            source.readString()
        )
        override fun newArray(size: Int): Array<RecmdLabelBean?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecmdLabelBean> = Creator()
    }
}
