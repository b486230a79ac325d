/*
 * Wraps a FloatView2 laid directly into the activity's content frame at 90 by 160 dp. show
 * attaches it once and makes it visible; hide removes the video surface and detaches it, so show
 * may be called again. The show methods switch between the connecting state, video with the
 * audio-only button, and a picture with a name.
 */
package com.selsavex.zixun

import android.app.Activity
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.selsavex.zixun.ui.live.floatview.FloatView2

/**
 * The co-host panel floating over a live room: the other side's video, or a picture and name for
 * an audio-only call, with the buttons to cancel, end or go audio-only (see [FloatView2]). It is
 * laid over the activity's content and can be dragged.
 */
class FloatingPreviewWindow(private val activity: Activity) {

    /**
     * One view per window, reused across show and hide.
     */
    private val floatView = FloatView2(activity)

    fun setVideoView(view: SurfaceView) {
        floatView.setSurfaceView(view)
    }

    fun show() {
        // Attaches only when not already attached, since adding a view that has a parent throws.
        if (floatView.parent == null) {
            val content = activity.findViewById<ViewGroup>(android.R.id.content)
            content.addView(floatView, FrameLayout.LayoutParams(ScreenUtils2.dp2px(90f), ScreenUtils2.dp2px(160f)))
        }
        floatView.visibility = View.VISIBLE
    }

    /**
     * Both attached and visible; after hide it is false because the view has no parent.
     */
    fun isShowing(): Boolean = floatView.parent != null && floatView.visibility == View.VISIBLE

    fun hide() {
        // The surface is removed before detaching, so a later show starts without the old video.
        floatView.removeSurface()
        (floatView.parent as? ViewGroup)?.removeView(floatView)
    }

    fun dismiss() = hide()

    fun setPosition(x: Int, y: Int) {
        // Coordinates within the content frame, set directly on the view.
        floatView.x = x.toFloat()
        floatView.y = y.toFloat()
    }

    /** The call is waiting for the host: the cancel button and the waiting text take this visibility. */
    fun showWaiting(visibility: Int) {
        floatView.setConnectingVisibility(visibility)
    }

    /** A video call: the button to go on with audio only shows. */
    fun showVideo() {
        // Hides the connecting parts first, then shows the button to go on with audio only.
        floatView.setConnectingVisibility(View.GONE)
        floatView.showExchange()
    }

    /** An audio-only call of this viewer: the viewer's picture and name. */
    fun showAudioUser(photoUrl: String?, name: String?) {
        floatView.showConnected(photoUrl, name)
    }

    /** The viewer went on with audio only: the video gives way to the picture and name. */
    fun setupLocalVideo(photoUrl: String?, name: String?) {
        floatView.showConnected(photoUrl, name)
    }

    /** The host's view of an audio-only guest. */
    fun setConnectInfo(photoUrl: String?, name: String?) {
        floatView.showConnecting(photoUrl, name)
    }
}
