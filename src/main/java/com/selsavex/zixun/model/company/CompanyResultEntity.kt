package com.selsavex.zixun.model.company

import android.os.Parcel
import android.os.Parcelable
import com.selsavex.zixun.model.BaseEntity

class CompanyResultEntity(
    var result: CompanyEntity? = null
) : BaseEntity() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag marks whether a result follows
        if (result != null) {
            parcel.writeInt(1)
            result?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * The companion's name supplies the static CREATOR field that Android uses to rebuild this
     * class.
     */
    companion object CREATOR : Parcelable.Creator<CompanyResultEntity> {
        override fun createFromParcel(parcel: Parcel): CompanyResultEntity {
            // Reads the presence flag first. Only a nonzero flag means CompanyEntity fields
            // follow, matching what writeToParcel writes.
            return CompanyResultEntity(
                if (parcel.readInt() != 0)
                    CompanyEntity.createFromParcel(parcel)
                else
                    null
            )
        }

        override fun newArray(size: Int): Array<CompanyResultEntity?> {
            return arrayOfNulls(size)
        }
    }

}
