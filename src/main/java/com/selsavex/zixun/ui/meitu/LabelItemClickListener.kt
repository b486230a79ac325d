package com.selsavex.zixun.ui.meitu

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selsavex.zixun.model.meitu.LabelCategoryBean

internal class LabelItemClickListener(
        private val bean: LabelCategoryBean,
        private val fragment: MultiPicFragment,
        eventName: String?,
        rv_tags: RecyclerView?
) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Position 0 clears the choice; showName is empty again, so the category name shows.
        bean.showName = if (position == 0) {
            ""
        } else {
            bean.labelList[position].labelName
        }
        // Calls back with the category id and the clicked label, position 0 included.
        fragment.showLabelAdapter?.onLabelSelected?.invoke(bean.id.toInt(), bean.labelList[position])
        // Redraws the label list so the new choice shows.
        adapter.notifyDataSetChanged()
        fragment.scrollToTop()
        fragment.filterPopup?.dismiss()

    }

}
