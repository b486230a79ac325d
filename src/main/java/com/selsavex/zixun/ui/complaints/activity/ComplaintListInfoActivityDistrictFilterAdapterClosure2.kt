package com.selsavex.zixun.ui.complaints.activity

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.Function0
import com.selsavex.zixun.ViewUtils
import com.quavavo.o2o.R

class ComplaintListInfoActivityDistrictFilterAdapterClosure2(
    private val activity: ComplaintListInfoActivity
) : Function0<ComplaintListInfoActivityDistrictFilterAdapterClosure2.DistrictFilterAdapter> {
    override fun invoke(): DistrictFilterAdapter {
        return DistrictFilterAdapter(R.layout.item_complaint_filter_district)
    }

    /**
     * Single-choice district list; the selected entry is the one equal to the activity's current
     * city.
     */
    inner class DistrictFilterAdapter(layoutResId: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {
        /**
         * Starts at 0 until a bind finds the current city, so the first update may clear entry 0.
         */
        var selectedPosition = 0

        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.tv_name, item)
            ViewUtils.setViewSelected(helper,R.id.tv_name,item == activity.currentCity)
            if (item == activity.currentCity) {
                // Rebinding the current city keeps selectedPosition in step with the list.
                selectedPosition = helper.adapterPosition
            }
        }

        // Moves the selected state from the previous entry to the entry at index
        fun updateSelection(index: Int) {
            val lastEntryView = getViewByPosition(selectedPosition,
                    R.id.tv_name) as? TextView
            // A visible view is toggled directly; otherwise the row is rebound so it picks up the
            // state when shown.
            if (lastEntryView != null) {
                lastEntryView.isSelected = false
            } else {
                notifyItemChanged(selectedPosition)
            }
            selectedPosition = index
            val entryView = getViewByPosition(index, R.id.tv_name) as? TextView
            if (entryView != null) {
                entryView.isSelected = true
            } else {
                notifyItemChanged(index)
            }
        }
    }
}
