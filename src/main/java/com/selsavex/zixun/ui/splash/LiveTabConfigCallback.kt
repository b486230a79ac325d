package com.selsavex.zixun.ui.splash

import com.bonree.sdk.agent.engine.external.GsonInstrumentation
import com.bonree.sdk.agent.engine.external.Instrumented
import com.google.gson.Gson
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.model.home.LiveTabConfigEntity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 直播页面的配置项，请求成功后以 Json 形式保存到本地。
 */
@Instrumented
class LiveTabConfigCallback : Callback<LiveTabConfigEntity> {
    /**
     * Network failure and non-success replies leave the stored config unchanged.
     */
    override fun onResponse(call: Call<LiveTabConfigEntity>, response: Response<LiveTabConfigEntity>) {
        if (response.isSuccessful) {
            response.body()
                    ?.let {

                        // A false success flag or a null result is dropped, so the last saved
                        // config is kept.
                        if (!it.isSuccess || it.result == null) {
                            return
                        }

                        // Local copy so the smart cast does not depend on re-reading the property.
                        val result = it.result ?: return

                        UserManager.saveLiveTabConfig(MyApp.getAppContext(), GsonInstrumentation.toJson(Gson(), result))
                    }
        }
    }

    override fun onFailure(call: Call<LiveTabConfigEntity>, t: Throwable) {

    }
}
