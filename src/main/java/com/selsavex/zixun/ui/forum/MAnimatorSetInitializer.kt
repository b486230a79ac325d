package com.selsavex.zixun.ui.forum

import android.animation.AnimatorSet

/**
 * Builds the lazily created set with a 200ms delay ahead of every child delay.
 */
internal object MAnimatorSetInitializer : () -> AnimatorSet {
    override fun invoke(): AnimatorSet {
        return AnimatorSet().apply {
            startDelay = 200
        }
    }
}
