package com.selsavex.zixun.ui.meitu

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.meitu.LabelBean
import com.selsavex.zixun.model.meitu.LabelCategoryBean
import com.quavavo.o2o.R

/**
 * selectedPosition is the adapter position drawn as open; -1 or null means none.
 */
class MeituShowLabelAdapter(
        val onLabelSelected: ((Int, LabelBean) -> Unit)? = null,
        val labelFilter: ((labelId: Int, position: Int) -> Boolean)? = null,
        var selectedPosition: Int? = -1
) : BaseQuickAdapter<LabelCategoryBean, BaseViewHolder>(R.layout.item_case_label) {

    override fun convert(holder: BaseViewHolder, item: LabelCategoryBean) {
        val tvName = holder.getView<TextView>(R.id.tv_name)
        // A non-empty showName means a label in this category is chosen; isSelected keeps that
        // state for the text colour below.
        if (TextUtils.isEmpty(item.showName)) {
            tvName.text = item.name
            tvName.isSelected = false
        } else {
            tvName.text = item.showName
            tvName.isSelected = true
        }
        // The open category gets the white top-rounded background and the "up" drawable.
        if (selectedPosition != null && selectedPosition == holder.adapterPosition) {
            holder.setBackgroundResource(R.id.root, R.drawable.shape_white_corner12_top)
            ViewUtils.setDrawable(tvName, R.drawable.bg_case_filter_label_up)
            holder.setTextColorRes(R.id.tv_name, R.color.color_F23A30)
        } else {
            holder.setBackgroundResource(R.id.root, R.drawable.bg_trans)
            ViewUtils.setDrawable(tvName, R.drawable.bg_case_filter_label)
            // A closed category keeps the red text only when a label in it is chosen.
            holder.setTextColorRes(R.id.tv_name, if (tvName.isSelected) R.color.color_F23A30 else R.color.color_333333)
        }
    }

}
