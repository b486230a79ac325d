package com.selsavex.zixun.ui.home.decoration

import com.bonree.sdk.agent.engine.external.GsonInstrumentation
import com.bonree.sdk.agent.engine.external.Instrumented
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.selsavex.zixun.CacheManager
import com.selsavex.zixun.model.home.BannerAdEntity
import kotlinx.coroutines.CoroutineScope

// Reads the cached banner response, keyed by its request url
@Instrumented
class HomeDecorationFragmentGetBannerFromCacheClosure2 : suspend (CoroutineScope) -> BannerAdEntity? {
    override suspend fun invoke(scope: CoroutineScope): BannerAdEntity? {
        // The cache key is the banner url followed by the JSON of its query map, so it only
        // matches entries stored with the same channel_types value.
        val url = "https://api.example/ad/banner" + GsonInstrumentation.toJson(Gson(), mapOf("channel_types" to 2))
        val get = CacheManager.getInstance().get(url)
        // Malformed cached JSON yields null rather than an exception.
        return try {
            GsonInstrumentation.fromJson(Gson(), get, BannerAdEntity::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        }
    }
}
