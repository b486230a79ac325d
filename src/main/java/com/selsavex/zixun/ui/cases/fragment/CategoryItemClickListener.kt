package com.selsavex.zixun.ui.cases.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selsavex.zixun.model.home.LabelCategory
import com.selsavex.zixun.putAppIndex
import com.selsavex.zixun.putName
import com.segment.analytics.ObjectInfo

class CategoryItemClickListener(private val category: LabelCategory, private val fragment: NCaseListFragment, integer: Int?, view: RecyclerView) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Position 0 clears the shown name, so the first label acts as the unfiltered choice.
        category.showName = if (position == 0) "" else category.labelList[position].name
        fragment.apply {
            labelFilterAdapter?.onLabelClick?.invoke(category.id, category.labelList[position])
            adapter.notifyDataSetChanged()
            // The clicked position is sent as the object id, with the label name and appIndex
            // attached.
            track.track("filter_item_click", pageId, ObjectInfo().putObjectId(position.toString()).also {
                it.putName(category.labelList[position].name)
                it.putAppIndex(appIndex)
            })
            // Reload comes after the filter callback so the new query sees the chosen label.
            scrollToTopAndReload()
            popupWindow?.dismiss()
        }

    }

}
