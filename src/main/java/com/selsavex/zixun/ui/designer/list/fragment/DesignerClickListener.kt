package com.selsavex.zixun.ui.designer.list.fragment

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.Router
import com.selsavex.zixun.ViewUtils
import com.segment.analytics.ObjectInfo

/**
 * Opens the designer's link and tracks the click. The data index is holder.adapterPosition minus
 * initialState, e.g. position 3 with initialState 1 gives data[2].
 */
class DesignerClickListener(private val designerAdapter: FreeDesignerAdapter, private val holder: BaseViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        val item = designerAdapter.data?.get(holder.adapterPosition - designerAdapter.fragment.initialState)
        designerAdapter.fragment.tracker.track("designer_free_item_click", designerAdapter.fragment.pageName, ObjectInfo().putObjectId("${item!!.user_id}").also {
            ViewUtils.setPosition(it, "${holder.adapterPosition - designerAdapter.fragment.initialState}")
        })
        Router.openLink(designerAdapter.context, item?.link)
    }
}
