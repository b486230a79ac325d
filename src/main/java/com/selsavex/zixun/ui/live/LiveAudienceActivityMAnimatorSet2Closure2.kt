package com.selsavex.zixun.ui.live

import android.animation.AnimatorSet

/**
 * Supplies a new, empty AnimatorSet per call.
 */
internal object LiveAudienceActivityMAnimatorSet2Closure2 : () -> AnimatorSet {
    override fun invoke(): AnimatorSet = AnimatorSet()
}
