package com.selsavex.zixun.model.home.zxstage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Parcel field order is companyName, companyLogo, step, agreedTime, companyLink; createFromParcel
 * reads the same sequence. The SerializedName keys apply to Gson only, not to the parcel.
 */
data class ServerInfo(
        @SerializedName("company_name")
        var companyName: String = "",
        @SerializedName("company_logo")
        var companyLogo: String = "",
        var step: Int = 0,
        var agreedTime: String = "",
        @SerializedName("company_link")
        var companyLink: String = "") : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(companyName)
            it.writeString(companyLogo)
            // step is the only Int, so its position must match readInt in createFromParcel or
            // every later string shifts.
            it.writeInt(step)
            it.writeString(agreedTime)
            it.writeString(companyLink)
        }
    }


    companion object CREATOR : Parcelable.Creator<ServerInfo> {
        override fun createFromParcel(source: Parcel): ServerInfo {
            // Each !! fails if a null string was written, which cannot happen while the properties
            // are non-null.
            return ServerInfo(
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!)
        }

        override fun newArray(size: Int): Array<ServerInfo?> {
            return arrayOfNulls(size)
        }
    }

}
