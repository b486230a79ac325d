package com.selsavex.core.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class TBaseEntity<T : Parcelable>(
        @SerializedName("msg")
        var message: String = "",
        @SerializedName("status_code")
        var statusCode: Int = 0,
        @SerializedName("status")
        var status: String = "",
        @SerializedName("result")
        var result: T? = null
) : Parcelable {

    /**
     * Either a 200 code or status "success" is enough, matching the other entity classes.
     */
    val success: Boolean
        get() = 200 == statusCode || TextUtils.equals(status, "success")

    private fun setSuccess(success: Boolean) {

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is message, statusCode, status, result; a change here needs the same change in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        dest.writeInt(statusCode)
        dest.writeString(status)
        dest.writeParcelable(result, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TBaseEntity<Parcelable>> = object : Parcelable.Creator<TBaseEntity<Parcelable>> {
            override fun createFromParcel(source: Parcel): TBaseEntity<Parcelable> {
                return with(source) {
                    TBaseEntity(
                            message = readString(),
                            statusCode = readInt(),
                            status = readString(),
                            result = readParcelable(TBaseEntity::class.java.classLoader)
                    )
                }
            }

            override fun newArray(size: Int): Array<TBaseEntity<Parcelable>?> {
                return arrayOfNulls(size)
            }
        }
    }
}
