package com.selsavex.zixun.model.cases

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Price entry with a name, a unit and an optional range. All three may be null.
 */
class ProductPrice : Parcelable {

    @SerializedName("price_name")
    var priceName : String? = null
    @SerializedName("price_unit")
    var priceUnit : String? = null
    @SerializedName("price_value")
    var priceValue : PriceValue? = null

    constructor(priceName : String? = null, priceUnit : String? = null, priceValue : PriceValue? = null) {
        this.priceName = priceName
        this.priceUnit = priceUnit
        this.priceValue = priceValue
    }

    // All fields at their default values
    constructor() : this(null, null, null)

    override fun writeToParcel(dest : Parcel, flags : Int) {
        dest.writeString(priceName)
        dest.writeString(priceUnit)
        // A flag of 1 or 0 marks whether a PriceValue follows, since a bare null cannot be written
        // for a nested object here.
        if (priceValue != null){
            dest.writeInt(1)
            priceValue?.writeToParcel(dest, 0)
        }else{
            dest.writeInt(0)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<ProductPrice> = object : Parcelable.Creator<ProductPrice> {
            // The Strings are read without `!!` because both may be null. writeString and
            // readString carry null through. The flag is read before the PriceValue it guards.
            override fun createFromParcel(parcel : Parcel) : ProductPrice = ProductPrice(parcel.readString(), parcel.readString(), if (parcel.readInt() != 0) PriceValue.CREATOR.createFromParcel(parcel) else null)
            override fun newArray(size : Int) : Array<ProductPrice?> = arrayOfNulls(size)
        }
    }
}
