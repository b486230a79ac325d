/*
 * Wraps the library's MediaPlayer engine so a player can learn of buffering and of the video
 * surface. onInfo turns the player's buffering-start and buffering-end notices into
 * onBuffering(true) and onBuffering(false). Each new surface goes to the library first and then to
 * the listener. Each setter keeps one receiver and replaces any earlier one; with none set, the
 * events are dropped.
 */
package com.selsavex.zixun.widget.jia.video

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import cn.jzvd.JZMediaSystem
import cn.jzvd.Jzvd

/**
 * The players' media engine: the library's MediaPlayer engine, telling a buffering handler when
 * buffering starts and ends and handing the video surface on to a surface listener.
 */
class JZMediaExo(jzvd: Jzvd) : JZMediaSystem(jzvd) {

    interface BufferingHandler {
        fun onBuffering(isBuffering: Boolean)
    }

    interface SurfaceTextureListener {
        fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int)
    }

    private var bufferingHandler: BufferingHandler? = null
    private var surfaceTextureListener: SurfaceTextureListener? = null

    fun setBufferingHandler(handler: BufferingHandler) {
        bufferingHandler = handler
    }

    fun setSurfaceTextureListener(listener: SurfaceTextureListener) {
        surfaceTextureListener = listener
    }

    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        when (what) {
            // The call is posted through the engine's handler instead of being made inside onInfo,
            // so it runs later from that handler's queue, and bufferingHandler is read at that
            // later time.
            MediaPlayer.MEDIA_INFO_BUFFERING_START -> handler.post { bufferingHandler?.onBuffering(true) }
            MediaPlayer.MEDIA_INFO_BUFFERING_END -> handler.post { bufferingHandler?.onBuffering(false) }
        }
        // Every code, buffering or not, still reaches the library, and the library's result is
        // returned.
        return super.onInfo(mp, what, extra)
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        super.onSurfaceTextureAvailable(surface, width, height)
        // Called after super, so the library has taken the surface before the listener sees it.
        surfaceTextureListener?.onSurfaceTextureAvailable(surface, width, height)
    }
}
