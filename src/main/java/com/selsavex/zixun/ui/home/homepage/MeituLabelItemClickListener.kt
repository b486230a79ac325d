package com.selsavex.zixun.ui.home.homepage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selsavex.zixun.model.meitu.LabelCategoryBean

class MeituLabelItemClickListener(
    private val labelCategory: LabelCategoryBean,
    private val fragment: HomeMeituFragment,
    text: String?,
    view: RecyclerView
) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // Position 0 clears showName; any other position takes that label's labelName. Position
        // must lie within labelList.
        labelCategory.showName = if (position == 0) "" else labelCategory.labelList[position].labelName

        // The category id is converted with toInt and passed as the key with the chosen label.
        fragment.showLabelAdapter?.onLabelSelected?.invoke(labelCategory.id.toInt(), labelCategory.labelList[position])
        adapter.notifyDataSetChanged()
        fragment.refreshAndScrollTop()
        fragment.popupWindow?.dismiss()
    }
}
