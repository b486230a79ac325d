package com.selsavex.zixun.ui.meitu

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selsavex.zixun.model.meitu.LabelCategoryBean

class Meitu3DLabelClickListener(private val bean: LabelCategoryBean,
                                private val fragment: Meitu3DFragment,
                                trackerPageId: String,
                                tabRv: RecyclerView) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Position 0 clears the shown name, so the category falls back to its own name; any other
        // position shows the chosen label.
        bean.showName = if (position == 0) "" else bean.labelList[position].labelName
        fragment.showLabelAdapter?.also {
            it.onLabelSelected?.invoke(bean.name, bean.labelList[position])
        }

        // Redraws the label list first, then refreshes results and closes the popup.
        adapter.notifyDataSetChanged()
        fragment.refreshList()
        fragment.popupWindow?.dismiss()
    }
}
