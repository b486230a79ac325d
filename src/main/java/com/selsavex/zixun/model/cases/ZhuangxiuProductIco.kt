package com.selsavex.zixun.model.cases

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ZhuangxiuProductIco(
        @SerializedName("cuxiao")
        var cuxiao: Int = 0,
        @SerializedName("cuxiao_text")
        var cuxiaoText: String = "",
        @SerializedName("quan")
        var quan: Int = 0,
        @SerializedName("quan_text")
        var quanText: String = "") : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeInt(cuxiao)
            // Strings are written between the two ints, and the reader must keep this int, string,
            // int, string order.
            writeString(cuxiaoText)
            writeInt(quan)
            writeString(quanText)
        }
    }

    class Creator : Parcelable.Creator<ZhuangxiuProductIco> {
        override fun createFromParcel(parcel: Parcel): ZhuangxiuProductIco {
            // cuxiaoText and quanText are non-null, but parcel.readString returns a String that
            // may be null. If null was written, this fails when the value is assigned.
            return ZhuangxiuProductIco(
                    cuxiao = parcel.readInt(),
                    cuxiaoText = parcel.readString(),
                    quan = parcel.readInt(),
                    quanText = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ZhuangxiuProductIco?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZhuangxiuProductIco> = Creator()
    }
}
