package com.selsavex.zixun.ui.live.playback.fragment

import android.animation.AnimatorSet

/**
 * Every call yields a new, independent AnimatorSet, so callers never share animation state.
 */
object BaseLiveReplayFragmentMAnimatorSet2Closure2 : () -> AnimatorSet {
    override fun invoke(): AnimatorSet = AnimatorSet()
}
