package com.selsavex.zixun.model.home.decoration

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * A video special's tag on the learn-decoration tab; sel marks the tag whose videos are shown.
 */
@Parcelize
data class VideoTag(@SerializedName("id") var id: String = "",
                    @SerializedName("title") var title: String = "",
                    var sel: Boolean = false) : Parcelable
