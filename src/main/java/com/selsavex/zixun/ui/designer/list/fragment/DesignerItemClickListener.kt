package com.selsavex.zixun.ui.designer.list.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ObjectInfoUtil
import com.selsavex.zixun.Router
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.ui.designer.DesignerPageActivity
import com.segment.analytics.ObjectInfo

/**
 * Ignores the position argument and uses the bound holder's position minus initialState, so it
 * always opens the designer of the holder it was built with.
 */
class DesignerItemClickListener private constructor(private val designerAdapter: FreeDesignerAdapter?, private val owner: DesignerListAdapter?, private val holder: BaseViewHolder) : OnItemClickListener {

    constructor(designerAdapter: FreeDesignerAdapter, holder: BaseViewHolder) : this(designerAdapter, null, holder)

    internal constructor(owner: DesignerListAdapter, holder: BaseViewHolder) : this(null, owner, holder)

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (owner != null) {
            onPayItemClick(owner)
            return
        }
        val designerAdapter = designerAdapter!!
        val item = designerAdapter.data?.get(holder.adapterPosition - designerAdapter.fragment.initialState)
        designerAdapter.fragment.tracker.track("designer_free_item_click", designerAdapter.fragment.pageName, ObjectInfo().putObjectId("${item!!.user_id}").also {
            ViewUtils.setPosition(it, "${holder.adapterPosition - designerAdapter.fragment.initialState}")
        })
        Router.openLink(designerAdapter.context, item?.link)
    }

    private fun onPayItemClick(owner: DesignerListAdapter) {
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
