package com.selsavex.zixun.ui.home.homepage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selsavex.zixun.model.home.LabelCategory
import com.selsavex.zixun.putLabelName
import com.selsavex.zixun.putPageScheme
import com.segment.analytics.ObjectInfo

class CaseLabelClickListener(
    private val labelCategory: LabelCategory,
    private val fragment: HomeCaseFragment,
    index: Int?,
    view: RecyclerView
) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // Position 0 clears showName to an empty string; any other position shows that label's
        // name. Position must lie within labelList, or indexing throws.
        labelCategory.showName = if (position == 0) "" else labelCategory.labelList[position].name

        fragment.caseShowLabelAdapter?.onLabelClick?.invoke(labelCategory.id, labelCategory.labelList[position])
        // Redraws all labels after the callback so the new selection shows.
        adapter.notifyDataSetChanged()
        // The clicked position is tracked as the object id, such as "2".
        fragment.track.trackEvent("filter_item_click", fragment.getTrackPageId(), ObjectInfo().putObjectId("$position").apply {
            putLabelName(labelCategory.labelList[position].name)
            putPageScheme(fragment.getPageScheme())
        })
        // The list scrolls to the top before the popup is dismissed.
        fragment.scrollListToTop()
        fragment.popupWindow?.dismiss()
    }
}
