package com.selsavex.core.model

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class NpBaseEntity<T>(
        @SerializedName("msg")
        var message: String = "",
        @SerializedName("status_code")
        var statusCode: Int = 0,
        @SerializedName("status")
        var status: String = "",
        @SerializedName("result")
        var result: T? = null
) {
    /**
     * True for status code 200 or status "success", so a non-200 code with status "success" still
     * counts as success.
     */
    val success: Boolean
        get() = if (200 == statusCode) {
            true
        } else {
            TextUtils.equals(status, "success")
        }

    private fun setSuccess(success: Boolean) {

    }
}
