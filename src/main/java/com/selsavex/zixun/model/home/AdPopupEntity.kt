package com.selsavex.zixun.model.home

import android.os.Parcel
import android.os.Parcelable

import com.selsavex.zixun.model.BaseEntity

import java.util.ArrayList

data class AdPopupEntity(var records: List<BannerAdEntity.BannerBean>? = null) : BaseEntity() {

    /**
     * Layout must match Creator exactly: an int flag (1 present, 0 null), then the count, then
     * each record.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag, then size and each record
        records?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { r ->
                r.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
    }

    class Creator : Parcelable.Creator<AdPopupEntity> {
        /**
         * Reads the flag, then the count, then that many records, in the order writeToParcel wrote
         * them; a null list round-trips as null.
         */
        override fun createFromParcel(source: Parcel): AdPopupEntity = AdPopupEntity(
                if (source.readInt() != 0) ArrayList<BannerAdEntity.BannerBean>().apply { (0 until source.readInt()).forEach { _ -> add(BannerAdEntity.BannerBean.CREATOR.createFromParcel(source) as BannerAdEntity.BannerBean) } } else null
        )

        override fun newArray(size: Int): Array<AdPopupEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdPopupEntity> = Creator()
    }
}
