package com.selsavex.zixun.model.home.zx

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.selsavex.core.model.RecordsBaseEntity

/**
 * Paged result wrapper whose record type T must be Parcelable.
 */
class ZxCompaniesEntity<T : Parcelable>(
    @SerializedName("no_company")
    var noCompany: Boolean = false,
    @SerializedName("exclude_shop_ids")
    var excludeShopIds: String? = null,
    @SerializedName("qjb_img_url")
    var qjbImgUrl: String = ""
) : RecordsBaseEntity<T>(), Parcelable {

    /**
     * Writes only the three fields declared in this class, as an int flag followed by two strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(if (noCompany) 1 else 0)
            writeString(excludeShopIds)
            writeString(qjbImgUrl)
        }
    }

    /**
     * The type argument is not recoverable from the parcel, so the Creator builds
     * ZxCompaniesEntity<Parcelable> and exposes it as a star-projected type.
     */
    class Creator: Parcelable.Creator<ZxCompaniesEntity<*>> {
        override fun createFromParcel(parcel: Parcel): ZxCompaniesEntity<*> {
            return with(parcel) {
                ZxCompaniesEntity<Parcelable>(
                    readInt() != 0,
                    readString(),
                    readString()
                )
            }
        }

        override fun newArray(size: Int): Array<ZxCompaniesEntity<*>?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZxCompaniesEntity<*>> = Creator()
    }
}
