package com.selsavex.zixun.ui.designer.list.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ui.designer.DesignerPageActivity

internal class ScrollListener(private val owner: DesignerListAdapter, private val rvAdapter: PayDesignerListFragmentMAdapterConvertRvAdapterClosure2x1x1?,
                              private val manager: LinearLayoutManager, private val scrolledDown: BooleanArray,
                              private val holder: BaseViewHolder, private val listView: RecyclerView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Lists with fewer than five images never trigger the end-of-list jump.
        if (rvAdapter?.data?.size!! < 5) {
            return
        }
        // Fires only when scrolling has stopped with the last item fully in view.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && manager.findLastCompletelyVisibleItemPosition() == manager.itemCount - 1) {
            if (scrolledDown[0]) {
                // pendingRefresh guards against opening the designer page twice for repeated
                // settles at the end.
                if (!owner.fragment.pendingRefresh) {
                    owner.fragment.pendingRefresh = true
                    owner.fragment.startActivity(DesignerPageActivity.createIntent(owner.context, owner.data?.get(holder.adapterPosition)?.designerId))
                }
                // Scrolls back so the list does not stay pinned at its last item after returning.
                listView.smoothScrollBy(-owner.scrollOffset(), 0)
            }
        }
    }

    /**
     * The single-element array lets this listener share the last horizontal direction with its
     * creator.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrolledDown[0] = dx > 0
    }

}
