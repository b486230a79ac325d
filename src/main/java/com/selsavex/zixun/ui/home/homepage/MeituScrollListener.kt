package com.selsavex.zixun.ui.home.homepage

import androidx.recyclerview.widget.RecyclerView

class MeituScrollListener : RecyclerView.OnScrollListener() {

    /**
     * Ignores scroll deltas, so attaching it has no effect.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    }
}
