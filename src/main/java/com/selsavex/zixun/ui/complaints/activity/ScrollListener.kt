package com.selsavex.zixun.ui.complaints.activity

import androidx.recyclerview.widget.RecyclerView
import com.selsavex.zixun.AppBarScrollEvent
import com.selsavex.zixun.EventBus2
import kotlin.math.abs

/**
 * Broadcasts an app bar event whenever the list moves vertically.
 */
class ScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Horizontal-only scrolls and zero-distance calls post nothing.
        if (abs(dy) > 0) {
            EventBus2.getDefault().post(AppBarScrollEvent())
        }
    }
}
