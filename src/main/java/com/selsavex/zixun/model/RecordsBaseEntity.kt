package com.selsavex.zixun.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName as JsonFieldName
import java.util.ArrayList

/**
 * Paged response envelope. success is true when statusCode is 200 or status equals "success";
 * since status defaults to "success", a fresh instance reports success.
 */
open class RecordsBaseEntity<T : Parcelable> : Parcelable {

    @JsonFieldName("has_lesson")
    var hasLesson:Boolean=false

    @JsonFieldName("page_index")
    var pageIndex: Int = 0

    @JsonFieldName("page_size")
    var pageSize: Int = 0

    @JsonFieldName("records")
    var records: ArrayList<T>? = null

    @JsonFieldName("status_code")
    var statusCode: Int = 0

    @JsonFieldName("total_records")
    var totalRecords: Int = 0

    @JsonFieldName("msg")
    var message: String = ""

    @JsonFieldName("status")
    var status: String = "success"


    companion object CREATOR : Parcelable.Creator<RecordsBaseEntity<Parcelable>> {
        override fun createFromParcel(parcel: Parcel): RecordsBaseEntity<Parcelable>? {
            // A 0 marker decodes to null; any other value yields a default instance, because only
            // the marker is written and every field comes back at its default.
            return when(parcel.readInt()){
                0 -> null
                else -> RecordsBaseEntity()
            }
        }

        override fun newArray(size: Int): Array<RecordsBaseEntity<Parcelable>?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Either check is enough, so a 200 code passes even with a different status string.
     */
    val success: Boolean
        get() = 200 == statusCode || TextUtils.equals(status, "success")

    // No-op: success is derived from the status fields.
    fun setSuccess(success: Boolean) {

    }



    override fun describeContents(): Int {
        return 0
    }

    // Only a presence marker is written; the fields are not parcelled.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
