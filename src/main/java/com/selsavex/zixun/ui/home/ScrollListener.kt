package com.selsavex.zixun.ui.home

import androidx.recyclerview.widget.RecyclerView
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.ScrollEvent2

class ScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only vertical movement counts; upward and downward scrolls both post an event, and pure
        // horizontal scrolls do not.
        val dis = Math.abs(dy);
        if (dis > 0) {
            EventBus2.getDefault().post(ScrollEvent2())
        }
    }
}
