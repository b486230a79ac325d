package com.selsavex.zixun.ui.designer.list.fragment

import android.widget.CheckedTextView
import butterknife.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.model.designer.DesignerFreeOptionEntity

/**
 * Builds the style label adapter. The one checked row is the item whose id equals
 * fragment.styleOption.id.
 */
class LabelFilterAdapterProvider(private val fragment: FreeDesignerListFragment) : () -> LabelFilterAdapterProvider.StyleAdapter {

    override fun invoke(): StyleAdapter = StyleAdapter()

    inner class StyleAdapter : BaseQuickAdapter<DesignerFreeOptionEntity.OptionEntity, BaseViewHolder>(com.quavavo.o2o.R.layout.item_designer_filter_label) {

        override fun convert(helper: BaseViewHolder, item: DesignerFreeOptionEntity.OptionEntity) {
            helper.setText(R.id.title, item.name)
            helper.getView<CheckedTextView>(R.id.title).isChecked = item.id == fragment.styleOption?.id
            if (item.id == fragment.styleOption?.id) {
                // Remembers the checked row so selectPosition can uncheck it later.
                lastSelectedPosition = helper.adapterPosition
            }
        }

        var lastSelectedPosition = 0

        /**
         * Toggles bound views directly. A row without a bound view is rebound through convert
         * instead, which reads fragment.styleOption, so that must already hold the new choice.
         */
        fun selectPosition(position: Int) {
            (getViewByPosition(lastSelectedPosition, R.id.title) as? CheckedTextView)?.let {
                it.isChecked = false
            } ?: notifyItemChanged(lastSelectedPosition)

            lastSelectedPosition = position

            (getViewByPosition(position, R.id.title) as? CheckedTextView)?.let {
                it.isChecked = true
            } ?: notifyItemChanged(position)
        }
    }
}
