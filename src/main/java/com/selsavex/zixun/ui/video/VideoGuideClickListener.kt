package com.selsavex.zixun.ui.video

import android.view.View
import com.airbnb.lottie.LottieAnimationView

/**
 *
 * description:引导隐藏
 *
 */
class VideoGuideClickListener(private val lottieView: LottieAnimationView, private val guideView: View) : View.OnClickListener {

    /**
     * Stops the animation before hiding it, so a running Lottie loop does not keep animating on a
     * view that is gone.
     */
    override fun onClick(view: View) {
        lottieView.cancelAnimation()
        guideView.visibility = View.GONE
    }


}
