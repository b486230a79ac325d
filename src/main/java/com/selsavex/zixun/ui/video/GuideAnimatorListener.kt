package com.selsavex.zixun.ui.video

import android.animation.Animator
import android.view.View

/**
 * Hides the guide only when the animation ends on its own; cancel, repeat and start leave the view
 * as it is.
 */
class GuideAnimatorListener(private val guideView: View) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator?) {
    }

    override fun onAnimationEnd(animator: Animator?) {
        guideView.visibility = View.GONE
    }

    override fun onAnimationCancel(animator: Animator?) {
    }

    override fun onAnimationStart(animator: Animator?) {
    }
}
