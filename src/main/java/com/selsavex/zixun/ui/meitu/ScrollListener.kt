package com.selsavex.zixun.ui.meitu

import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolling triggers no action here.
 */
internal class ScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    }
}
