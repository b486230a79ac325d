package com.selsavex.zixun.model.home.zx

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Icon flags and texts for a product, with two optional lists. isExpend has no SerializedName, so
 * Gson binds it by its field name.
 */
class ZhuangxiuProductIco(
        @SerializedName("cuxiao")
        var cuxiao: Int = 0,

        @SerializedName("cuxiao_text")
        var cuxiaoText: String = "",

        @SerializedName("quan")
        var quan: Int = 0,

        @SerializedName("quan_text")
        var quanText: String = "",

        @SerializedName("cuxiao_data")
        var cuxiaoData: List<CuxiaoData>? = null,

        @SerializedName("quan_data")
        var quanData: List<QuanData>? = null,

        var isExpend: Boolean = false

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cuxiao)
        dest.writeString(cuxiaoText)
        dest.writeInt(quan)
        dest.writeString(quanText)

        // Each list is written as a 1/0 presence marker. When present, the size and then each
        // element follow. For example, two coupons give 1, 2, coupon0, coupon1, while null gives
        // only 0. This keeps null distinct from an empty list.
        cuxiaoData?.let {
            dest.writeInt(1)
            val size = it.size
            dest.writeInt(size)
            for (i in 0 until size) {
                it[i].writeToParcel(dest, 0)
            }
        } ?: dest.writeInt(0)

        quanData?.let {
            dest.writeInt(1)
            val size = it.size
            dest.writeInt(size)
            for (i in 0 until size) {
                it[i].writeToParcel(dest, 0)
            }
        } ?: dest.writeInt(0)

        // The Boolean is stored as an int, 1 or 0, and decoded with != 0 on read.
        dest.writeInt(if (isExpend) 1 else 0)
    }

    class Creator : Parcelable.Creator<ZhuangxiuProductIco> {
        override fun createFromParcel(source: Parcel): ZhuangxiuProductIco {
            val cuxiao = source.readInt()
            val cuxiaoText = source.readString()
            val quan = source.readInt()
            val quanText = source.readString()

            // Mirrors the marker scheme used on write. A zero marker leaves the list null, and no
            // size is read.
            var cuxiaoData: ArrayList<CuxiaoData>? = null
            var readInt = source.readInt()
            if (readInt != 0) {
                val size = source.readInt()
                // Pre-sizes the list to the written count, so no regrowth happens while elements
                // are appended.
                cuxiaoData = ArrayList(size)
                for (i in 0 until size) {
                    val cuxiaoDataSingle = CuxiaoData.CREATOR.createFromParcel(source)
                    cuxiaoData.add(cuxiaoDataSingle)
                }
            }

            var quanData: ArrayList<QuanData>? = null
            readInt = source.readInt()
            if (readInt != 0) {
                val size = source.readInt()
                quanData = ArrayList(size)
                for (i in 0 until size) {
                    val quanDataSingle = QuanData.CREATOR.createFromParcel(source)
                    quanData.add(quanDataSingle)
                }
            }

            val isExpend = source.readInt() != 0

            return ZhuangxiuProductIco(cuxiao, cuxiaoText, quan, quanText, cuxiaoData, quanData, isExpend)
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
