package com.selsavex.zixun.ui.diary.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavex.zixun.ScreenUtils2

class GridSpacingDecoration() : RecyclerView.ItemDecoration() {
    private val spacing = ScreenUtils2.dp2px(14f).toFloat()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A missing layout manager leaves all offsets at zero. Any manager other than
        // GridLayoutManager fails this cast.
        val layoutManager = parent.layoutManager as GridLayoutManager?
        layoutManager?.let {
            val layoutParam = view.layoutParams as GridLayoutManager.LayoutParams
            val column = layoutParam.spanIndex % layoutManager.spanCount
            // 10dp below one row plus 4dp above the next gives 14dp between rows, the same as the
            // column spacing.
            outRect.top = ScreenUtils2.dp2px(10f)
            outRect.bottom = ScreenUtils2.dp2px(4f)
            // Share the horizontal spacing between the columns so every cell keeps the same width
            val totalGap = spacing * (layoutManager.spanCount + 1) / layoutManager.spanCount
            // With 4 columns and spacing s, totalGap is 1.25s. Column 0 gets s left and 0.25s
            // right, and column 1 gets 0.75s and 0.5s. Every cell loses 1.25s, and every gap
            // between cells is s.
            outRect.left = Math.round(spacing * (column + 1) - totalGap * column)
            outRect.right = Math.round((column + 1) * totalGap - spacing * (column + 1))
        }
    }
}
