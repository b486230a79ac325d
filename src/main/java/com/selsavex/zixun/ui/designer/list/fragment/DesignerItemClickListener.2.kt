package com.selsavex.zixun.ui.designer.list.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ObjectInfoUtil
import com.selsavex.zixun.ui.designer.DesignerPageActivity
import com.segment.analytics.ObjectInfo

internal class DesignerItemClickListener(private val owner: DesignerListAdapter, private val holder: BaseViewHolder) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads the holder's current adapter position at click time rather than the callback
        // position, so it follows later inserts or removals.
        val objectId = owner.data?.get(holder.adapterPosition)?.designerId
        val info: ObjectInfo = ObjectInfo().apply { putObjectId(objectId) }
        ObjectInfoUtil.putPosition(info, holder.adapterPosition.toString())
        owner.fragment.tracker.track("designer_item_click", owner.fragment.pageName, info)
        // Opens the page through the adapter's context after recording the click with the same
        // position.
        owner.context.startActivity(DesignerPageActivity.createIntent(owner.context, objectId))
    }

}
