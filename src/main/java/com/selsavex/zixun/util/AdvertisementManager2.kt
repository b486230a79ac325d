package com.selsavex.zixun.util

import android.text.TextUtils
import com.selsavex.zixun.AdShowEvent
import com.selsavex.zixun.ApiClient
import com.selsavex.zixun.AppEventBus
import com.selsavex.zixun.model.home.AdPopupEntity2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdvertisementManager2 {
    companion object {
        /**
         * Process-wide single instance, created on first access under a lock so concurrent first
         * calls share one object.
         */
        val instance: AdvertisementManager2 by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { AdvertisementManager2() }
    }

    /**
     * Posts one AdShowEvent per map entry that has at least one record; a null entity, null map or
     * empty map posts nothing.
     */
    private fun postEventAds(entity: AdPopupEntity2?) {
        entity?.eventAdMap?.let {
            if (it.isNotEmpty()) {
                for (entry in it) {
                    val adPopupEntity = entry.value
                    if (!adPopupEntity.records.isNullOrEmpty()) {
                        AppEventBus.instance.post(AdShowEvent(entry.key, entry.value))
                    }
                }
            }
        }
    }

    fun fetchAds(fromUid: String) {
        val paramsMap = HashMap<String, Any>()
        // Every request asks for all four channel types in one comma-separated value.
        paramsMap["channelTypes"] = "0,1,2,3"
        // fromUid is sent only when non-empty, so an empty string yields a request without it.
        if (!TextUtils.isEmpty(fromUid)) {
            paramsMap["fromUid"] = fromUid
        }
        ApiClient.instance.getAdPopups(paramsMap).enqueue(object :
            Callback<AdPopupEntity2> {
            override fun onFailure(call: Call<AdPopupEntity2>, t: Throwable) {
            }

            override fun onResponse(
                call: Call<AdPopupEntity2>,
                response: Response<AdPopupEntity2>
            ) {
                // A non-2xx response or a network failure posts no events.
                if (response.isSuccessful) {
                    val result = response.body()
                    postEventAds(result)
                }
            }
        })
    }

    /**
     * The callback fires only with true, and only on a 2xx response; on failure or non-2xx it is
     * never invoked.
     */
    fun fetchAdsWithCallback(fromUid: String, callback: (isSuccess: Boolean) -> Unit) {
        val paramsMap = HashMap<String, Any>()
        paramsMap["channelTypes"] = "0,1,2,3"
        if (!TextUtils.isEmpty(fromUid)) {
            paramsMap["fromUid"] = fromUid
        }
        ApiClient.instance.getAdPopups(paramsMap).enqueue(object :
            Callback<AdPopupEntity2> {
            override fun onFailure(call: Call<AdPopupEntity2>, t: Throwable) {
            }

            override fun onResponse(
                call: Call<AdPopupEntity2>,
                response: Response<AdPopupEntity2>
            ) {
                if (response.isSuccessful) {
                    val result = response.body()
                    // Runs before the events are posted, so the caller is notified even when the
                    // body is null or holds no records.
                    callback.invoke(true)
                    postEventAds(result)
                }
            }
        })
    }
}
