package com.selsavex.zixun.util

import com.selsavex.zixun.ApiClient
import com.selsavex.zixun.UserSession
import com.selsavex.zixun.model.usercenter.KolInfoBean

class KolInfoManager {
    companion object {
        val instance: KolInfoManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { KolInfoManager() }
    }

    interface KolInfoCallback {
        fun onKolInfoLoaded(info: KolInfoBean?)
    }

    /**
     * When the user is not logged in, no request is made and the callback is never called.
     */
    fun fetchKolInfo(callback: KolInfoCallback) {
        if (!UserSession.isLoggedIn()) return
        ApiClient.instance.getKolInfo()
            .enqueue(KolInfoResponseCallback(callback))
    }
}
