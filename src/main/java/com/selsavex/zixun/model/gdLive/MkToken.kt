package com.selsavex.zixun.model.gdLive

import com.google.gson.annotations.SerializedName

/**
 * Types are non-null, but Gson sets fields reflectively, so an explicit JSON null can still leave
 * them null.
 */
class MkToken (
    @SerializedName("token_type")
    val tokenType: String ="",
    @SerializedName("expires_in")
    val expiresIn: Long = 0,
    @SerializedName("access_token")
    val accessToken: String = ""
)
