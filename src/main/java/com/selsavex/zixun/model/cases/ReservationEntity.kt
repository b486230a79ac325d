package com.selsavex.zixun.model.cases

import android.os.Parcel
import android.os.Parcelable
import com.selsavex.zixun.model.BaseEntity

class ReservationEntity(var result: CompanyItemReservation? = null) : BaseEntity() {


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val result = this.result
        // A leading 1 or 0 marks whether a result follows, so the reader knows whether to consume
        // the nested object's fields.
        if (result != null) {
            parcel.writeInt(1)
            result.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<ReservationEntity> {
        override fun createFromParcel(source: Parcel): ReservationEntity {
            return ReservationEntity(source.readInt().let {
                if (it != 0)
                    // Reads the nested fields right after the flag, in the order
                    // CompanyItemReservation writes them.
                    CompanyItemReservation.CREATOR.createFromParcel(source)
                else null
            })
        }

        override fun newArray(size: Int): Array<ReservationEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReservationEntity> = Creator()
    }
}
