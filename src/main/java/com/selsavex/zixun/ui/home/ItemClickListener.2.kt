package com.selsavex.zixun.ui.home

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import java.util.concurrent.atomic.AtomicReference

class ItemClickListener constructor(private val adapter: HomeLiveFragmentInitViewsClosure3, private val fragment : HomeLiveFragment, sharedRef : AtomicReference<Any?>) :
        OnItemClickListener {

    override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Tapping the tab that is already selected does nothing, so no redraw, popup dismissal or
        // reload happens twice for the same tab.
        if (fragment.tabType == position) return
        // tabType is stored before both adapters redraw, because their convert() compares it with
        // each position to set the selected state.
        fragment.tabType = position
        adapter.notifyDataSetChanged()
        fragment.topTabAdapter?.notifyDataSetChanged()
        fragment.labelPopup?.dismiss()
        fragment.refreshFromTab()
    }
}
