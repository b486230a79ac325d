package com.selsavex.zixun.ui.live

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import java.util.concurrent.atomic.AtomicReference

class TabSelectListener(private val tabAdapter: LiveListActivityInitViewsClosure, private val activity: LiveListActivity, popupAdapterRef: AtomicReference<*>) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Tapping the tab that is already selected returns early, so no redraw or reload happens.
        if (activity.liveType == position) {
            return
        }
        activity.liveType = position
        // Both tab lists read liveType when binding, so each must be redrawn to move the
        // highlight.
        tabAdapter.notifyDataSetChanged()
        activity.popupAdapter?.notifyDataSetChanged()
        activity.loadFirstPage()
    }
}
