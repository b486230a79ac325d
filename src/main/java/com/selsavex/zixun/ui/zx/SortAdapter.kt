package com.selsavex.zixun.ui.zx

import android.view.View
import android.widget.CheckedTextView
import butterknife.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.zx.ZxTagEntity

class SortAdapter(private val provider: ZxTabFragmentSortAdapterClosure2, layoutResId: Int) : BaseQuickAdapter<ZxTagEntity.SortBean, BaseViewHolder>(layoutResId, null) {

    /**
     * Position of the checked row; starts at 0 and is resynced whenever the matching row is bound.
     */
    var selectedPosition: Int = 0

    override fun convert(helper: BaseViewHolder, item: ZxTagEntity.SortBean) {
        helper.setText(R.id.title, item.title)
        // Rows match the selected sort by title, so two sorts sharing a title would both show as
        // checked.
        ViewUtils.setCheckedState(helper, R.id.title, item.title == provider.zxTabFragment.selectedSort?.title)
        helper.setVisible(com.quavavo.o2o.R.id.iv_check, item.title == provider.zxTabFragment.selectedSort?.title)
        if (item.title == provider.zxTabFragment.selectedSort?.title) {
            selectedPosition = helper.adapterPosition
        }
        helper.setText(com.quavavo.o2o.R.id.subtitle, item.des)
        // An empty description hides the subtitle entirely instead of leaving a blank line.
        helper.setGone(com.quavavo.o2o.R.id.subtitle, item.des.isEmpty())
    }

    /**
     * Unchecks the previous row, then checks the new one; rows that are offscreen are refreshed
     * through notifyItemChanged.
     */
    fun selectPosition(position: Int) {
        recyclerView
        val view = getViewByPosition(selectedPosition, R.id.title) as? CheckedTextView
        if (view != null) {
            view.isChecked = false
            getViewByPosition(selectedPosition, com.quavavo.o2o.R.id.iv_check)?.visibility = View.INVISIBLE
        } else {
            notifyItemChanged(selectedPosition)
        }
        selectedPosition = position
        val selectedView = getViewByPosition(position, R.id.title) as? CheckedTextView
        if (selectedView != null) {
            selectedView.isChecked = true
            getViewByPosition(position, com.quavavo.o2o.R.id.iv_check)?.visibility = View.VISIBLE
        } else {
            notifyItemChanged(position)
        }
    }
}
