package com.selsavex.core.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName

/**
 * The status defaults to "success", so a default-built instance reports success even with
 * statusCode 0.
 */
open class RecordsBaseEntity<T : Parcelable>(
        @SerializedName("msg")
        open var message: String = "",
        @SerializedName("status_code")
        open var statusCode: Int = 0,
        @SerializedName("status")
        open var status: String = "success",
        @SerializedName("total_records")
        open var totalRecords: Int = 0,
        @SerializedName("page_index")
        open var pageIndex: Int = 0,
        @SerializedName("page_size")
        open var pageSize: Int = 0,
        @SerializedName("records")
        open var records: ArrayList<T>? = null,
        @SerializedName("has_lesson")
        open var hasLesson: Boolean = false
) : Parcelable {

    open val success: Boolean
        get() = if (200 == statusCode) {
            true
        } else {
            TextUtils.equals(status, "success")
        }

    open fun setSuccess(success: Boolean) {

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        dest.writeInt(statusCode)
        dest.writeString(status)
        dest.writeInt(totalRecords)
        dest.writeInt(pageIndex)
        dest.writeInt(pageSize)
        // Records are written as a presence flag, then the count, then each item; null and an
        // empty list stay distinct (flag 0 versus flag 1 with count 0).
        if (records != null) {
            dest.writeInt(1)
            dest.writeInt(records!!.size)
            for (t in records!!) {
                dest.writeParcelable(t, flags)
            }
        } else {
            dest.writeInt(0)
        }
        // The Boolean goes as an int, 1 for true; reading treats any nonzero int as true.
        dest.writeInt(if (hasLesson) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecordsBaseEntity<Parcelable>> = object : Parcelable.Creator<RecordsBaseEntity<Parcelable>> {
            override fun createFromParcel(source: Parcel): RecordsBaseEntity<Parcelable> {
                return with(source) {
                    RecordsBaseEntity(
                            message = readString(),
                            statusCode = readInt(),
                            status = readString(),
                            totalRecords = readInt(),
                            pageIndex = readInt(),
                            pageSize = readInt(),
                            records = if (readInt() != 0) {
                                // Loops exactly count times, e.g. 3 writes three items and three
                                // reads. The list is presized to count.
                                var count = readInt()
                                val records = ArrayList<Parcelable>(count)
                                while (count != 0) {
                                    // Items load through this class's class loader, which must be
                                    // able to see the element classes.
                                    records.add(readParcelable(RecordsBaseEntity::class.java.classLoader))
                                    count--
                                }
                                records
                            } else {
                                null
                            },
                            hasLesson = readInt() != 0
                    )
                }
            }

            override fun newArray(size: Int): Array<RecordsBaseEntity<Parcelable>?> {
                return arrayOfNulls(size)
            }
        }
    }
}
