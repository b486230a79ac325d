package com.selsavex.zixun.ui.designer.list.fragment

import android.widget.CheckedTextView
import butterknife.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.model.designer.DesignerOptionsEntity

class LabelFilterAdapter(private val fragment: PayDesignerListFragment, layoutResId: Int) : BaseQuickAdapter<DesignerOptionsEntity.OptionBean, BaseViewHolder>(layoutResId) {

    /**
     * Starts at 0 and is kept in sync by convert, which records the row bound to the fragment's
     * current style option.
     */
    private var selectedPosition: Int = 0

    override fun convert(helper: BaseViewHolder, item: DesignerOptionsEntity.OptionBean) {
        helper.setText(R.id.title, item.itemTitle)
        helper.getView<CheckedTextView>(R.id.title).isChecked = (item.itemId == fragment.styleOption?.itemId)
        if (item.itemId == fragment.styleOption?.itemId) {
            selectedPosition = helper.adapterPosition
        }
    }

    fun selectItem(position: Int) {
        (getViewByPosition(selectedPosition, R.id.title) as? CheckedTextView)?.apply { isChecked = false } ?: notifyItemChanged(selectedPosition)
        selectedPosition = position
        (getViewByPosition(position, R.id.title) as? CheckedTextView)?.apply { isChecked = true } ?: notifyItemChanged(position)
    }
}
