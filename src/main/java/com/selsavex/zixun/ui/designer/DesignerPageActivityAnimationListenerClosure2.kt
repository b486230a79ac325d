package com.selsavex.zixun.ui.designer

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.selsavex.zixun.Logger
import com.selsavex.zixun.R

/**
 * Builds the listener for the animation whose end brings the toolbar back and starts the tag
 * animation.
 */
class DesignerPageActivityAnimationListenerClosure2(private val activity: DesignerPageActivity) : () -> Animator.AnimatorListener {
    override fun invoke(): Animator.AnimatorListener {
        return object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            /**
             * The order matters: the toolbar is un-hidden and made visible, iv_tag2 is swapped for
             * iv_tag, and only then does the tag animation start on the visible view.
             */
            override fun onAnimationEnd(animation: Animator?) {
                Logger.log("onAnimation-------anonAnimationEnd")
                activity.isToolbarHidden = false
                // A safe call is used so that a missing view is skipped without a crash.
                activity.findViewById<Toolbar>(R.id.tool_bar)?.apply {
                    visibility = View.VISIBLE
                }
                activity.findViewById<ImageView>(R.id.iv_tag2)?.apply {
                    visibility = View.GONE
                }
                activity.findViewById<ImageView>(R.id.iv_tag)?.apply {
                    visibility = View.VISIBLE
                }
                activity.animateTagIcon()

            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
                Logger.log("onAnimation-------onAnimationStart")
            }
        }
    }

}
