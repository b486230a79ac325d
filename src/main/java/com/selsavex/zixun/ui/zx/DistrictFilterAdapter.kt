package com.selsavex.zixun.ui.zx

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.zx.ZxTagEntity
import com.quavavo.o2o.R

class DistrictFilterAdapter constructor(
    private val owner: DistrictAdapterProvider,
    layoutResId: Int
) : BaseQuickAdapter<ZxTagEntity.FilterBean, BaseViewHolder>(layoutResId) {

    /**
     * Stays 0 until a bind finds the selected district.
     */
    var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: ZxTagEntity.FilterBean) {
        helper.setText(R.id.tv_name, item.tagName)
        ViewUtils.setSelected(helper, R.id.tv_name, item.tagId == owner.fragment.selectedDistrict?.tagId)

        if (item.tagId == owner.fragment.selectedDistrict?.tagId) {
            // Remembers where the selected district was last bound, so selectPosition can clear
            // that row later.
            selectedPosition = helper.adapterPosition
        }
    }

    fun selectPosition(targetPosition: Int) {
        // A bound row's view is toggled directly. Otherwise the row is rebound so convert redraws
        // it from the fragment's selected district.
        getViewByPosition(selectedPosition, R.id.tv_name).let {
            if (it is TextView) {
                it.isSelected = false
            } else {
                notifyItemChanged(selectedPosition)
            }
        }

        selectedPosition = targetPosition

        getViewByPosition(targetPosition, R.id.tv_name).let {
            if (it is TextView) {
                it.isSelected = true
            } else {
                notifyItemChanged(targetPosition)
            }
        }

    }
}
