package com.selsavex.zixun.ui.designer.list.fragment

import android.widget.CheckedTextView
import butterknife.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.model.designer.DesignerOptionsEntity

class ListVerticalAdapter(private val fragment: PayDesignerListFragment, layoutResId: Int) : BaseQuickAdapter<DesignerOptionsEntity.OptionBean, BaseViewHolder>(layoutResId) {

    /**
     * Price and designer modes share one adapter, so each keeps its own last checked row to avoid
     * clearing the other mode's choice.
     */
    private var checkedPosition: Int = 0
    private var altCheckedPosition: Int = 0

    override fun convert(helper: BaseViewHolder, item: DesignerOptionsEntity.OptionBean) {
        helper.setText(R.id.title, item.itemTitle)
        // In price mode the item is compared with the price option, otherwise with the designer
        // option.
        val filter = if (fragment.priceMode) fragment.priceOption else fragment.designerOption
        val checked = item.itemId == filter?.itemId
        if (fragment.priceMode) {
            if (checked) checkedPosition = helper.adapterPosition
        } else if (checked) {
            altCheckedPosition = helper.adapterPosition
        }
        helper.getView<CheckedTextView>(R.id.title).isChecked = checked
        helper.setVisible(com.quavavo.o2o.R.id.iv_gou, checked)
        // The hot badge shows only on the row whose title equals this exact string.
        helper.setGone(com.quavavo.o2o.R.id.tv_hot, "\u5927\u5496\u8bbe\u8ba1\u5e08" != item.itemTitle)
    }

    fun selectItem(position: Int) {
        // Reads the previous row for the current mode before it is overwritten below.
        val viewIndex = if (fragment.priceMode) checkedPosition else altCheckedPosition
        // Without an attached RecyclerView no row views exist, and the stored position is left
        // unchanged.
        if (recyclerView == null) {
            return
        }
        getViewByPosition(viewIndex, R.id.title)?.apply {
            if (this is CheckedTextView) {
                this.isChecked = false
                // Rebinding runs convert, which resets the check mark icon along with the text
                // state.
                this@ListVerticalAdapter.notifyItemChanged(viewIndex)
            }
        }

        if (fragment.priceMode) {
            checkedPosition = position
        } else {
            altCheckedPosition = position
        }
        getViewByPosition(position, R.id.title)?.apply {
            if (this is CheckedTextView) {
                this.isChecked = true
                this@ListVerticalAdapter.notifyItemChanged(position)
            }
        }
    }
}
