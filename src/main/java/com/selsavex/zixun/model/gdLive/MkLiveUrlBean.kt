package com.selsavex.zixun.model.gdLive

/**
 * Every stream URL variant is optional. Callers must pick whichever is non-null.
 */
class MkLiveUrlBean(
        val message:String? = null,
        val status:String? = null,
        val hls:String? = null,
        val shls:String? = null,
        val rtmp:String? = null,
        val flv:String? = null,
        val sflv:String? = null
)
