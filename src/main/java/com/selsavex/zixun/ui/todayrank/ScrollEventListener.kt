package com.selsavex.zixun.ui.todayrank

import androidx.recyclerview.widget.RecyclerView
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.ScrollEvent2
import kotlin.math.abs

class ScrollEventListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Any vertical movement, either direction, posts one event per scroll callback;
        // horizontal-only scrolls post nothing.
        if (abs(dy) > 0) {
            EventBus2.getDefault().post(ScrollEvent2())
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // do nothing
    }
}
