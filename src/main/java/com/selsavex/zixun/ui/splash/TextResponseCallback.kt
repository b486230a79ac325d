package com.selsavex.zixun.ui.splash

import com.selsavex.zixun.UserManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Stores the whole plain-text body as the cip value, trimmed.
 */
class TextResponseCallback : Callback<String> {
    override fun onFailure(call: Call<String>, t: Throwable) {

    }

    override fun onResponse(call: Call<String>, response: Response<String>) {
        if (response.isSuccessful) {
            response.body()
                    ?.let {
                        // A blank body would overwrite a good value, so only non-blank text is
                        // saved.
                        if (it.trim().isNotEmpty()) {
                            UserManager.saveCip(it.trim())
                        }
                    }
        }
    }
}
