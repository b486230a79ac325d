package com.selsavex.zixun.ui.home.homepage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selsavex.zixun.model.meitu.LabelCategoryBean

class Meitu3DLabelItemClickListener(
    private val labelCategory: LabelCategoryBean,
    private val fragment: HomeMeitu3DFragment,
    text: String?,
    view: RecyclerView
) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // Position 0 clears showName; any other position takes that label's labelName. Position
        // must lie within labelList.
        labelCategory.showName = if (position == 0) "" else labelCategory.labelList[position].labelName

        // The category name is the key passed with the chosen label.
        fragment.topLabelAdapter?.onLabelSelected?.invoke(labelCategory.name, labelCategory.labelList[position])
        adapter.notifyDataSetChanged()
        // Labels are reset before the filter popup closes.
        fragment.resetAndScrollToTop()
        fragment.filterPopup?.dismiss()
    }
}
