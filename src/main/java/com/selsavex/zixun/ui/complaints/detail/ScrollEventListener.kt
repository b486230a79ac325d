package com.selsavex.zixun.ui.complaints.detail

import androidx.recyclerview.widget.RecyclerView

import com.selsavex.zixun.AppBarScrollEvent
import com.selsavex.zixun.EventBus2

class ScrollEventListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Posts an event for any vertical movement; horizontal-only scrolls post nothing.
        if(Math.abs(dy) > 0)
            EventBus2.getInstance().post(AppBarScrollEvent())
    }
}
