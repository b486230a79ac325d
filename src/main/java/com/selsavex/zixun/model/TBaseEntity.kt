package com.selsavex.zixun.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Single-result response envelope. status defaults to empty here, so success needs statusCode 200
 * or an explicit "success".
 */
data class TBaseEntity<T : Parcelable>(

        @JsonFieldName("msg")
        var message: String = "",

        @JsonFieldName("status_code")
        var statusCode: Int = 0,

        @JsonFieldName("status")
        var status: String = "",

        @JsonFieldName("result")
        var result: T? = null): Parcelable{

    companion object CREATOR : Parcelable.Creator<TBaseEntity<Parcelable>> {
        override fun createFromParcel(parcel: Parcel): TBaseEntity<Parcelable> {
            // Reads must match writeToParcel order: message, statusCode, status, result. The !!
            // fails if a string was written as null.
            return TBaseEntity(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readParcelable(TBaseEntity::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<TBaseEntity<Parcelable>?> {
            return arrayOfNulls(size)
        }
    }

    val success: Boolean
        get() = 200 == statusCode || TextUtils.equals(status, "success")

    // No-op: success is derived from the status fields.
    private fun setSuccess(success: Boolean) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeInt(statusCode)
        parcel.writeString(status)
        // result may be null; readParcelable then returns null on the other side.
        parcel.writeParcelable(result, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

}
