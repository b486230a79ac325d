package com.selsavex.zixun.ui.live

import android.animation.AnimatorSet

/**
 * Factory that gives a new, empty AnimatorSet on each call.
 */
object LiveRoomActivityMAnimatorSetClosure2 : Function0<AnimatorSet> {
    override fun invoke(): AnimatorSet {
        return AnimatorSet()
    }
}
