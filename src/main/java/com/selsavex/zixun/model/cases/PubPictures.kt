package com.selsavex.zixun.model.cases

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Picture record: an int status plus two nullable URLs, statusUrl and url.
 */
class PubPictures : Parcelable {

    @SerializedName("status")
    var status : Int = 0
    @SerializedName("status_url")
    var statusUrl : String? = null
    @SerializedName("url")
    var url : String? = null

    constructor(status : Int = 0, statusUrl : String? = null, url : String? = null) {
        this.status = status
        this.statusUrl = statusUrl
        this.url = url
    }

    // All fields at their default values
    constructor() : this(0, null, null)

    /**
     * Order is status, statusUrl, url, matching the argument order in CREATOR. A null URL comes
     * back as null.
     */
    override fun writeToParcel(dest : Parcel, flags : Int) {
        dest.writeInt(status)
        dest.writeString(statusUrl)
        dest.writeString(url)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<PubPictures> = object : Parcelable.Creator<PubPictures> {
            // readString results go straight into the nullable parameters, so no null check is
            // needed here.
            override fun createFromParcel(parcel : Parcel) : PubPictures = PubPictures(parcel.readInt(), parcel.readString(), parcel.readString())
            override fun newArray(size : Int) : Array<PubPictures?> = arrayOfNulls(size)
        }
    }
}
