package com.selsavex.zixun.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The version check's answer: whether a newer version is out, its number, what it brings and
 * where to get it.
 */
@Parcelize
data class VersionBean(
    @SerializedName("has_new")
    var hasNew: Boolean = false,
    @SerializedName("app_version")
    var appVersion: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("download_url")
    var downloadUrl: String? = null
) : Parcelable
