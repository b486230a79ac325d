package com.selsavex.zixun.model.home.zx

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ProductPrice(

    @SerializedName("price_name")
    var priceName: String? = null,

    @SerializedName("price_unit")
    var priceUnit: String? = null,

    @SerializedName("price_value")
    var priceValue: PriceValue? = null

) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(priceName)
        parcel.writeString(priceUnit)
        // A local copy lets the null check smart-cast the mutable property.
        val priceValue = this.priceValue
        // 1 marks a present price value, 0 an absent one
        if (priceValue != null) {
            parcel.writeInt(1)
            // The nested value is written inline rather than as a Parcelable, so its two ints
            // follow the flag directly.
            priceValue.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ProductPrice> {
        override fun createFromParcel(parcel: Parcel): ProductPrice {
            return ProductPrice(
                parcel.readString(), parcel.readString(),
                if (parcel.readInt() != 0) PriceValue.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<ProductPrice?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductPrice> = Creator()
    }
}
