package com.selsavex.zixun.model.home.decoration

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * One video of a special: its cover with the cover's size, its title, its author and how often it
 * was watched (a count as text).
 */
@Parcelize
data class VideoSpecialEntity(@SerializedName("id") val id: String = "",
                              @SerializedName("title") val title: String = "",
                              @SerializedName("cover_url") val cover_url: String? = null,
                              @SerializedName("img_width") val img_width: Double = 0.0,
                              @SerializedName("img_height") val img_height: Double = 0.0,
                              @SerializedName("user_name") val user_name: String? = null,
                              @SerializedName("user_photo_url") val user_photo_url: String? = null,
                              @SerializedName("browse_count") val browse_count: String? = null,
                              @SerializedName("link") val link: String? = null) : Parcelable
