package com.selsavex.zixun.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Strings default to empty rather than null, but explicit nulls are still allowed.
 */
@Parcelize
data class UserInfoEntity(
        @SerializedName("user_id") val userId: String? = "",
        @SerializedName("photo_url") val photoUrl: String? = "",
        @SerializedName("user_name") val userName: String? = "",
        @SerializedName("nick_name") val nickName: String? = "",
        @SerializedName("phone") val phone: String? = "",
        @SerializedName("gender") val gender: String? = "",
        val identity: Int? = 0,
        @SerializedName("create_time") val createTime: String? = "",
        @SerializedName("format_phone") val formatPhone: String? = "") : Parcelable
