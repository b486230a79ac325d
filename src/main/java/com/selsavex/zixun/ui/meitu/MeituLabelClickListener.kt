package com.selsavex.zixun.ui.meitu

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selsavex.zixun.model.meitu.LabelCategoryBean

class MeituLabelClickListener(private val bean: LabelCategoryBean,
                              private val fragment: MeituFragment,
                              trackerPageId: String,
                              tabRv: RecyclerView) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Position 0 clears the shown name, so the category name shows again.
        bean.showName = if (position == 0) "" else bean.labelList[position].labelName
        fragment.showList?.also {
            // The category id is narrowed to Int before it is passed on.
            it.onLabelSelected?.invoke(bean.id.toInt(), bean.labelList[position])
        }

        // Redraws the labels, then refreshes the list and closes the popup.
        adapter.notifyDataSetChanged()
        fragment.refreshList()
        fragment.popupWindow?.dismiss()
    }
}
