package com.selsavex.zixun.ui.splash

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.selsavex.zixun.UserManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 返回的字符串中包含一个 Json 对象，这里截取第一个 '{' 到最后一个 '}' 之间的内容来解析，
 * 并选取 "cip" 对应的 IP 信息来用
 */
class CipResponseCallback : Callback<String> {
    /**
     * Failures are ignored, so the earlier cip stays in place.
     */
    override fun onFailure(call: Call<String>, t: Throwable) {

    }

    override fun onResponse(call: Call<String>, response: Response<String>) {

        // A body without braces gives start -1 or end -1, and substring throws; the catch drops
        // such replies quietly.
        try {

            if (response.isSuccessful) {
                val body = response.body() ?: return

                val start = body.indexOf('{')
                val end = body.lastIndexOf('}')

                val json = body.substring(start, end + 1)

                // A JSON array or a bare value fails this cast and ends up in the catch.
                val root: JSONObject
                        = JSON.parse(json) as JSONObject

                val ip = root.getString("cip")

                ip?.let {
                    UserManager.saveCip(it)
                }
            }

        } catch (e: Exception) {
            return
        }
    }
}
