package com.selsavex.zixun.ui.live

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import java.util.concurrent.atomic.AtomicReference

class PopupTabSelectListener(private val popupTabAdapter: LiveListActivityInitViewsClosure3, private val activity: LiveListActivity, refTabAdapter: AtomicReference<*>) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (activity.liveType == position) {
            return
        }
        // The popup and top tab lists share liveType, so changing it here selects the same tab in
        // both.
        activity.liveType = position
        popupTabAdapter.notifyDataSetChanged()
        activity.topTabAdapter?.notifyDataSetChanged()
        // The popup closes once a tab is picked, then the list reloads for the new type.
        activity.popupWindow?.dismiss()
        activity.loadFirstPage()
    }
}
