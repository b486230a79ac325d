package com.selsavex.zixun.ui.zx.adapter

import androidx.recyclerview.widget.RecyclerView
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView

class AnimationScrollListener(private val simpleDraweeView: JiaSimpleDraweeView) :
        RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val animatable = simpleDraweeView.controller?.animatable
        super.onScrollStateChanged(recyclerView, newState)
        // Without an animated image there is nothing to pause or restart.
        if (null == animatable) {
            return
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Restart the animation shortly after scrolling has settled
            recyclerView.postDelayed(AnimatableStarter(newState, recyclerView, animatable), 500L)
        } else {
            // Any scroll movement pauses the animation so it does not run while the list is
            // moving.
            animatable.stop()
        }
    }
}
