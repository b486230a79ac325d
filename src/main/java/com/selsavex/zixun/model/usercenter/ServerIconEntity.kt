package com.selsavex.zixun.model.usercenter

import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity

/**
 * Holds only Gson-mapped fields and is not Parcelable; nested classes map the title and content
 * JSON keys by name.
 */
class ServerIconEntity : BaseEntity() {

    @SerializedName("result")
    var result: List<Result>? = null

    data class Result(
            val title: String,
            val content: List<Content>
    )

    data class Content(
            val title: String,
            val address: String,
            @SerializedName("image_url")
            val imageUrl: String,
            @SerializedName("need_login")
            val needLogin: Boolean
    )
}
