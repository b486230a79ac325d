package com.selsavex.zixun.ui.special.adapter

import android.view.MotionEvent
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Forwards touches on a child view to the row's itemView, so touches on that child still reach the
 * row's own touch handling.
 */
class HolderTouchListener(private val holder: BaseViewHolder) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // The return value is whatever itemView.onTouchEvent reports, so the child consumes the
        // event only when the row does.
        return holder.itemView.onTouchEvent(event)
    }

}
