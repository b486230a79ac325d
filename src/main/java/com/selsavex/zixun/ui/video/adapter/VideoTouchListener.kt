package com.selsavex.zixun.ui.video.adapter

import android.view.MotionEvent
import android.view.View
import com.selsavex.zixun.widget.jia.JiaVideoView2
import com.quavavo.o2o.R

class VideoTouchListener(private val videoView: JiaVideoView2) : JiaVideoView2.IVideoTouchDelegate {
    override fun onTouch(v: View?, event: MotionEvent?) {
        // Only touches on the surface container are handled; other views pass through.
        if (v?.id == R.id.surface_container) {
            // The auto-hide timer is cancelled on every event, so controls do not hide
            // mid-gesture.
            videoView.cancelDismissControlViewTimer()
            // On release, toggles playback and hides all control bars at once.
            if (event?.action == MotionEvent.ACTION_UP) {
                videoView.playOrPauseAllState()
                videoView.topContainer.visibility = View.INVISIBLE
                videoView.bottomContainer.visibility = View.GONE
                videoView.bottomProgressBar.visibility = View.GONE
            }
        }
    }
}
