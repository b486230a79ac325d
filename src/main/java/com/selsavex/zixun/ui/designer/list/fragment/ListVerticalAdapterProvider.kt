package com.selsavex.zixun.ui.designer.list.fragment

import android.widget.CheckedTextView
import butterknife.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.model.designer.DesignerFreeOptionEntity

/**
 * Builds the sort option adapter. The matching row gets a checked title and a visible tick icon.
 */
class ListVerticalAdapterProvider(private val fragment: FreeDesignerListFragment) : () -> ListVerticalAdapterProvider.SortAdapter {

    override fun invoke(): SortAdapter = SortAdapter()

    inner class SortAdapter : BaseQuickAdapter<DesignerFreeOptionEntity.OptionEntity, BaseViewHolder>(com.quavavo.o2o.R.layout.item_designer_filter_list) {

        override fun convert(helper: BaseViewHolder, item: DesignerFreeOptionEntity.OptionEntity) {
            helper.setText(R.id.title, item.name)
            // A row matches on either id or name. sortOption must be non-null while rows bind.
            val isChecked = item.id == fragment.sortOption?.id || item.name == fragment.sortOption!!.name
            if (isChecked) {
                lastSelectedPosition = helper.adapterPosition
            }
            helper.getView<CheckedTextView>(R.id.title).isChecked = isChecked
            helper.setVisible(com.quavavo.o2o.R.id.iv_gou, isChecked)
        }

        var lastSelectedPosition = 0

        /**
         * Does nothing until the adapter is attached. Off-screen rows are not notified and
         * take their state from sortOption when next bound.
         */
        fun selectPosition(position: Int) {
            if (recyclerView != null) {
                (getViewByPosition(lastSelectedPosition, R.id.title) as? CheckedTextView)?.let {
                    it.isChecked = false
                    // The tick icon is set only in convert, so the row is rebound to keep it
                    // in step with the title.
                    notifyItemChanged(lastSelectedPosition)

                }

                lastSelectedPosition = position

                (getViewByPosition(position, R.id.title) as? CheckedTextView)?.let {
                    it.isChecked = true
                    notifyItemChanged(position)
                }
            }
        }
    }
}
