package com.selsavex.zixun.model.live

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity

class LiveAdEntity(val info: LiveAdBean? = null) : BaseEntity() {

    /**
     * Writes a 1 or 0 flag before the bean so a null info round-trips; createFromParcel reads the
     * flag first.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        info?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: let { parcel.writeInt(0) }
    }

    /**
     * Fields are nullable Strings, so a null from Gson or the parcel is kept rather than failing.
     * Parcel order is img, thumbImg, link, adType, shopId.
     */
    data class LiveAdBean(val img: String? = "", @SerializedName("thumb_img") val thumbImg: String? = ""
                          , val link: String? = "", @SerializedName("ad_type") val adType: String? = ""
                          , @SerializedName("shop_id") val shopId: Int = 0) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(img)
            parcel.writeString(thumbImg)
            parcel.writeString(link)
            parcel.writeString(adType)
            parcel.writeInt(shopId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<LiveAdBean> {
            /**
             * Reads without !!, so null strings written by writeToParcel come back as null.
             */
            override fun createFromParcel(parcel: Parcel): LiveAdBean {
                return LiveAdBean(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt())
            }

            override fun newArray(size: Int): Array<LiveAdBean?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Must mirror the flag written in writeToParcel; any nonzero flag means a bean follows.
     */
    companion object CREATOR : Parcelable.Creator<LiveAdEntity> {
        override fun createFromParcel(parcel: Parcel): LiveAdEntity {
            // a leading flag tells whether info was written
            return LiveAdEntity(if (parcel.readInt() != 0) LiveAdBean.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<LiveAdEntity?> {
            return arrayOfNulls(size)
        }
    }


}
