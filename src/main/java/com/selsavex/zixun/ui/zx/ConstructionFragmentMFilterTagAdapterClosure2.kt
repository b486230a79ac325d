package com.selsavex.zixun.ui.zx

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.zx.ListBean
import com.quavavo.o2o.R

/**
 * Builds the filter-tag adapter for the given fragment; each row reads fragment.selectedPosition,
 * so rows must be re-bound after it changes.
 */
class ConstructionFragmentMFilterTagAdapterClosure2(val fragment: ConstructionFragment) : Function0<BaseQuickAdapter<ListBean, BaseViewHolder>> {
    override fun invoke(): BaseQuickAdapter<ListBean, BaseViewHolder> {
        val result = object : BaseQuickAdapter<ListBean, BaseViewHolder>(R.layout.item_zzx_filter_type, arrayListOf()) {
            override fun convert(holder: BaseViewHolder, bean: ListBean) {
                val tvName = holder.getView<TextView>(R.id.tv_name)
                tvName.text = bean.showName
                //筛选哪一个
                if (fragment.selectedPosition == holder.adapterPosition) {
                    holder.setBackgroundResource(R.id.root, R.drawable.shape_white_corner12_top)
                    ViewUtils.setBackgroundDrawableRes(tvName, R.drawable.bg_case_filter_label_up)
                    holder.setTextColorRes(R.id.tv_name, R.color.color_F23A30)
                } else {
                    holder.setBackgroundResource(R.id.root, R.drawable.bg_trans)
                    ViewUtils.setBackgroundDrawableRes(tvName, R.drawable.bg_case_filter_label)
                    // A closed row is red only when it has a checked choice, so applied filters
                    // stay visible.
                    holder.setTextColorRes(R.id.tv_name, if (bean.checked == true) R.color.color_F23A30 else R.color.color_333333)
                }
                ViewUtils.setViewSelected(holder, R.id.tv_name, bean.checked == true)
            }
        }
        return result
    }
}
