package com.selsavex.zixun.ui.meitu

import androidx.recyclerview.widget.RecyclerView

class MeituScrollListener : RecyclerView.OnScrollListener() {
    /**
     * Scroll events are received but nothing is done with them.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    }
}
