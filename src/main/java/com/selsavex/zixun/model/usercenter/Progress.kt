package com.selsavex.zixun.model.usercenter

import android.os.Parcel
import android.os.Parcelable

/**
 * All six fields are nullable strings, so a parcel round trip keeps nulls; the private parcel
 * constructor must read them in the same order writeToParcel writes them.
 */
data class Progress(
        var completeBy: String? = null,
        var completeDate: String? = null,
        var serviceType: String? = null,
        var serviceTypeItem: String? = null,
        var status: String? = null,
        var supervisorServiceDocumentId: String? = null
) : Parcelable {
    /**
     * Constructs a Progress from a Parcel
     * @param parcel Source Parcel
     */
    private constructor(parcel: Parcel) : this(
            completeBy = parcel.readString(),
            completeDate = parcel.readString(),
            serviceType = parcel.readString(),
            serviceTypeItem = parcel.readString(),
            status = parcel.readString(),
            supervisorServiceDocumentId = parcel.readString()
    )

    override fun describeContents() = 0

    /**
     * Field order here is the wire format: reordering or inserting a write without matching the
     * read shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(completeBy)
        writeString(completeDate)
        writeString(serviceType)
        writeString(serviceTypeItem)
        writeString(status)
        writeString(supervisorServiceDocumentId)
        // run returns its last expression, so Unit makes this override return Unit rather than a
        // Parcel.
        Unit
    }

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<Progress> = object : Parcelable.Creator<Progress> {
            override fun createFromParcel(source: Parcel): Progress {
                return Progress(source)
            }

            override fun newArray(size: Int): Array<Progress?> {
                return arrayOfNulls(size)
            }
        }
    }
}
