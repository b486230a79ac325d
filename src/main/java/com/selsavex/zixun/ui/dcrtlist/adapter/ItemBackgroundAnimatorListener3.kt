package com.selsavex.zixun.ui.dcrtlist.adapter

import android.animation.ValueAnimator
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Sets the row background to each animated colour; the animator must produce Int values or the
 * cast fails.
 */
class ItemBackgroundAnimatorListener3(private val holder: BaseViewHolder) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        holder.itemView
            .setBackgroundColor(animation.animatedValue as Int)
    }
}
