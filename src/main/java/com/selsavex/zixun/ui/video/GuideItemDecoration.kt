package com.selsavex.zixun.ui.video

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GuideItemDecoration(private val topOffset: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Layout position 0 is the first adapter item. Only it gets the top gap, and other items
        // keep their offsets.
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = topOffset
        }
    }
}
