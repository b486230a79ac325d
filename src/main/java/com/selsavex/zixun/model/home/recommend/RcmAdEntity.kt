package com.selsavex.zixun.model.home.recommend

import android.os.Parcel
import android.os.Parcelable
import com.selsavex.core.model.KBaseEntity

data class RcmAdEntity(
        var records: MutableList<RecommendAdItemBean>? = null,
        var cpc_ad_list: MutableList<RecommendAdItemBean>? = null
): KBaseEntity(){

    /**
     * Each list is written as a presence flag, then its size, then each item inline; two items
     * with records present gives 1, 2, item, item.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            val records = this@RcmAdEntity.records
            if(records!=null){
                writeInt(1)
                writeInt(records.size)
                // Items are written through their own writeToParcel, not writeParcelable, so no
                // class name goes in and the reader must use RecommendAdItemBean.CREATOR.
                records.forEach {
                    it.writeToParcel(dest,0)
                }
            }else{
                writeInt(0)
            }

            val cpc_ad_list = this@RcmAdEntity.cpc_ad_list
            if(cpc_ad_list!= null) {
                writeInt(1)
                writeInt(cpc_ad_list.size)
                cpc_ad_list.forEach {
                    it.writeToParcel(dest,0)
                }
            }else{
                writeInt(0)
            }
        }
    }

    companion object{
        @JvmField
        val CREATOR = object :Parcelable.Creator<RcmAdEntity>{
            override fun createFromParcel(parcel: Parcel): RcmAdEntity {
                var records: MutableList<RecommendAdItemBean>? =null
                // A zero flag leaves the list null, so null and empty lists survive the round trip
                // as distinct values.
                if(parcel.readInt()!=0){
                    val records_size = parcel.readInt()
                    records = ArrayList<RecommendAdItemBean>(records_size)
                    // downTo 1 just repeats size times; a size of 0 reads no items and yields an
                    // empty list.
                    for (i in records_size downTo 1) {
                        records?.add(RecommendAdItemBean.CREATOR.createFromParcel(parcel))
                    }
                }
                var cpc_ad_list: MutableList<RecommendAdItemBean>? =null
                if(parcel.readInt()!=0){
                    val cpc_size = parcel.readInt()
                    cpc_ad_list = ArrayList<RecommendAdItemBean>(cpc_size)
                    for (i in cpc_size downTo 1) {
                        cpc_ad_list?.add(RecommendAdItemBean.CREATOR.createFromParcel(parcel))
                    }
                }

                return RcmAdEntity(records, cpc_ad_list)
            }

            override fun newArray(size: Int): Array<RcmAdEntity?> = arrayOfNulls(size)

        }
    }
}
