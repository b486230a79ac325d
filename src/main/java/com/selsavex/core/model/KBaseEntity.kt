package com.selsavex.core.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName

open class KBaseEntity(
        @SerializedName("msg")
        var message: String? = "",
        @SerializedName("status_code")
        var statusCode: Int? = 0,
        @SerializedName("status")
        var status: String? = ""
) : Parcelable {

    /**
     * A 200 status code wins; otherwise status must be exactly "success". A null statusCode falls
     * through to the status check.
     */
    fun isSuccess(): Boolean {
        return if (statusCode != null && 200 == statusCode!!) {
            true
        } else {
            TextUtils.equals(status, "success")
        }
    }

    private fun setSuccess(success: Boolean) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // A leading flag marks whether the nullable status code follows
        val statusCode = this.statusCode
        if (statusCode != null) {
            parcel.writeInt(1)
            parcel.writeInt(statusCode)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object itself is the CREATOR, so Android finds it as the static field.
     */
    companion object CREATOR : Parcelable.Creator<KBaseEntity> {
        override fun createFromParcel(parcel: Parcel): KBaseEntity {
            return KBaseEntity(
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<KBaseEntity?> {
            return arrayOfNulls(size)
        }
    }
}
