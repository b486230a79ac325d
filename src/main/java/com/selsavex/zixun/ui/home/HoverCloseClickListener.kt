package com.selsavex.zixun.ui.home

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selsavex.zixun.model.home.BannerAdEntity
import com.selsavex.zixun.putAppIndex
import com.segment.analytics.ObjectInfo

internal class HoverCloseClickListener(private val hover: NHomeFragment.HoverAdapter, private val fragment: NHomeFragment) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, i: Int) {
        @Suppress("UNCHECKED_CAST")
        val entity = (baseQuickAdapter as BaseQuickAdapter<BannerAdEntity.BannerBean, BaseViewHolder>).data[i]
        // Marks the hover ad as closed and redraws only that row; tracking runs after and is
        // skipped when there is no tracker.
        entity.closed = 1
        hover.notifyItemChanged(i)
        val tracker = fragment.track ?: return
        tracker.trackPageEvent("close_home_hover_click", fragment.pageName, ObjectInfo().putObjectId(entity.adId).also {
            it.putAppIndex(fragment.appIndex)
        })
    }
}
