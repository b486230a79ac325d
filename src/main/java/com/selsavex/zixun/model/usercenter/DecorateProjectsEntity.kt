package com.selsavex.zixun.model.usercenter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity

/**
 * Parcel layout is a presence flag, then the list size and each Result in order, so null and empty
 * lists round-trip distinctly.
 */
class DecorateProjectsEntity(
        @SerializedName("result")
        var result: List<Result>? = null
) : BaseEntity() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing 0 for a null list lets the reader return null instead of an empty list.
        if (result != null) {
            parcel.writeInt(1)
            // The size must precede the items because the reader preallocates and loops exactly
            // that many times.
            parcel.writeInt(result!!.size)
            // Flags of 0 are passed to each item; Result does not use them.
            result!!.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Booleans are stored as ints 1 or 0 because they are written with writeInt; the reader treats
     * any nonzero value as true.
     */
    data class Result(
            @SerializedName("customer_id")
            val customerId: Int,
            @SerializedName("customer_name")
            val customerName: String,
            @SerializedName("building_name")
            val buildingName: String,
            @SerializedName("house_address")
            val houseAddress: String,
            @SerializedName("contract_number")
            val contractNumber: String,
            @SerializedName("customer_type")
            val customerType: Int,
            @SerializedName("is_actual")
            val isActual: Boolean,
            @SerializedName("actual_end_date")
            val actualEndDate: String,
            @SerializedName("is_contract_confirm")
            val isContractConfirm: Boolean,
            val link: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Ten values in fixed order: int, four strings, int, boolean-int, string, boolean-int,
         * string. CREATOR must read the same sequence.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(customerId)
            parcel.writeString(customerName)
            parcel.writeString(buildingName)
            parcel.writeString(houseAddress)
            parcel.writeString(contractNumber)
            parcel.writeInt(customerType)
            parcel.writeInt(if (isActual) 1 else 0)
            parcel.writeString(actualEndDate)
            parcel.writeInt(if (isContractConfirm) 1 else 0)
            parcel.writeString(link)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Result> {
                override fun createFromParcel(parcel: Parcel): Result {
                    // Argument order matches writeToParcel field by field; for example the seventh
                    // read becomes isActual and the ninth isContractConfirm.
                    return Result(
                            parcel.readInt(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readInt(),
                            parcel.readInt() != 0,
                            parcel.readString(),
                            parcel.readInt() != 0,
                            parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Result?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DecorateProjectsEntity> {
            override fun createFromParcel(parcel: Parcel): DecorateProjectsEntity {
                // A zero flag yields null; otherwise exactly size items are read, so a list of 3
                // consumes 2 ints plus 3 item records.
                val result: ArrayList<Result>? = when {
                    parcel.readInt() != 0 -> {
                        val size = parcel.readInt()
                        // Capacity is set from the stored size to avoid regrowing while the items
                        // are appended.
                        val tempList = ArrayList<Result>(size)
                        repeat(size) {
                            tempList.add(Result.CREATOR.createFromParcel(parcel))
                        }
                        tempList
                    }
                    else -> null
                }
                return DecorateProjectsEntity(result)
            }

            override fun newArray(size: Int): Array<DecorateProjectsEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
