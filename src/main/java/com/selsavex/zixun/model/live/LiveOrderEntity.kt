package com.selsavex.zixun.model.live

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity

class LiveOrderEntity(
    var result: LiveIconBean? = null
) : BaseEntity() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveOrderEntity> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 1 or 0 flag marks whether a result follows, and the creator reads it first, so
        // the two must stay in this order.
        result?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: let {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<LiveOrderEntity> {
        override fun createFromParcel(parcel: Parcel): LiveOrderEntity {
            // Reads the presence flag before the nested bean. A 0 yields a null result and nothing
            // more is consumed.
            return LiveOrderEntity(
                if (parcel.readInt() == 0) null else LiveIconBean.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<LiveOrderEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Wraps the optional promotion block read from "cuxiao_ad_info". It uses the same 1/0 presence
     * flag as the outer entity.
     */
    class LiveIconBean(
        @field:SerializedName("cuxiao_ad_info")
        var cuxiaoAdInfo: CuxiaoAdInfoBean? = null
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LiveIconBean> = Creator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The flag is written even when the block is absent, so a parcel for a null block
            // still holds one int.
            cuxiaoAdInfo?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: let {
                parcel.writeInt(0)
            }
        }

        class Creator : Parcelable.Creator<LiveIconBean> {
            override fun createFromParcel(parcel: Parcel): LiveIconBean {
                return LiveIconBean(
                    if (parcel.readInt() == 0) null else CuxiaoAdInfoBean.CREATOR.createFromParcel(
                        parcel
                    )
                )
            }

            override fun newArray(size: Int): Array<LiveIconBean?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Field order in writeToParcel must match the constructor argument order in the creator:
     * string, int, list, list.
     */
    data class CuxiaoAdInfoBean(
        @field:SerializedName("detail_url")
        val detailUrl: String? = "",
        @field:SerializedName("shop_id")
        val shopId: Int = 0,
        @field:SerializedName("show_urls")
        var showUrls: MutableList<String>? = null,
        @field:SerializedName("click_urls")
        var clickUrls: MutableList<String>? = null
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CuxiaoAdInfoBean> = Creator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(detailUrl)
            parcel.writeInt(shopId)
            // A null list is written in a form that createStringArrayList reads back as null, so
            // absent lists stay null.
            parcel.writeStringList(showUrls)
            parcel.writeStringList(clickUrls)
        }

        class Creator : Parcelable.Creator<CuxiaoAdInfoBean> {
            override fun createFromParcel(parcel: Parcel): CuxiaoAdInfoBean {
                // The arguments are read positionally, so adding a field means inserting it at the
                // same place on both sides.
                return CuxiaoAdInfoBean(
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<CuxiaoAdInfoBean?> {
                return arrayOfNulls(size)
            }
        }

    }
}
