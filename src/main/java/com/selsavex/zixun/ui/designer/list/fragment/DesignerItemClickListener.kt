package com.selsavex.zixun.ui.designer.list.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.Router
import com.selsavex.zixun.ViewUtils
import com.segment.analytics.ObjectInfo

/**
 * Ignores the position argument and uses the bound holder's position minus initialState, so it
 * always opens the designer of the holder it was built with.
 */
class DesignerItemClickListener(private val designerAdapter: DesignerAdapter, private val holder: BaseViewHolder) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = designerAdapter.data?.get(holder.adapterPosition - designerAdapter.fragment.initialState)
        designerAdapter.fragment.tracker.track("designer_free_item_click", designerAdapter.fragment.pageName, ObjectInfo().putObjectId("${item!!.user_id}").also {
            ViewUtils.setPosition(it, "${holder.adapterPosition - designerAdapter.fragment.initialState}")
        })
        Router.openLink(designerAdapter.context, item?.link)
    }
}
