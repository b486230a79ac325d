package com.selsavex.zixun.ui.designer.list.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.Router
import com.selsavex.zixun.ViewUtils
import com.segment.analytics.ObjectInfo

/**
 * scrolled is a one-element array so onScrolled can write the flag that onScrollStateChanged
 * reads.
 */
class DesignerScrollListener(
        private val designerAdapter: FreeDesignerAdapter,
        private val rvAdapter: BaseQuickAdapter<*, *>?,
        private val manager: LinearLayoutManager,
        private val scrolled: BooleanArray,
        private val holder: BaseViewHolder,
        private val view: RecyclerView
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

        // rvAdapter and its data must be non-null here. Lists under 5 items never open the page on
        // overscroll.
        if (rvAdapter?.data?.size!! < 5) {
            return
        }
        // Scrolling forward past the last item opens the designer's page once, then bounces back
        if (newState == RecyclerView.SCROLL_STATE_IDLE && manager.findLastCompletelyVisibleItemPosition() == manager.itemCount - 1 && scrolled[0]) {
            // isNeedRefresh stays true after the first open, so later bounces here only scroll
            // back.
            if (!designerAdapter.fragment.needRefresh) {
                designerAdapter.fragment.needRefresh = true
                val item = designerAdapter.data?.get(holder.adapterPosition - designerAdapter.fragment.initialState)

                designerAdapter.fragment.tracker.track("designer_free_item_scroll", designerAdapter.fragment.pageName, ObjectInfo().putObjectId("${item!!.user_id}").also {
                    ViewUtils.setPosition(it, "${holder.adapterPosition - designerAdapter.fragment.initialState}")
                })
                Router.openLink(designerAdapter.context, item?.link)
            }
            // Scrolls back by cornerRadius pixels whether or not the link was opened.
            view.smoothScrollBy(-designerAdapter.cornerRadius, 0)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Keeps only the latest step's direction. The backward bounce clears it, so the bounce
        // itself cannot trigger another open.
        scrolled[0] = dx > 0
    }
}
