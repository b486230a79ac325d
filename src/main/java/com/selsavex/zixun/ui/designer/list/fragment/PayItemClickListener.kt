package com.selsavex.zixun.ui.designer.list.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ObjectInfoUtil
import com.selsavex.zixun.ui.designer.DesignerPageActivity
import com.segment.analytics.ObjectInfo

class PayItemClickListener constructor(private val owner: PayDesignerAdapter, private val mHolder: BaseViewHolder) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads the holder's current adapter position rather than the position argument. It is
        // also what gets sent as the tracked position.
        val designerId = owner.data?.get(mHolder.adapterPosition)?.designerId
        val info = ObjectInfo().apply {
            putObjectId(designerId)
            ObjectInfoUtil.putPosition(this, mHolder.adapterPosition.toString())
        }
        // Tracks under the owning fragment's page name, the same event as the fragment's own
        // item-click handler.
        owner.fragment.tracker.track("designer_item_click", owner.fragment.pageName, info)
        owner.context.startActivity(DesignerPageActivity.createIntent(owner.context, designerId))
    }

}
