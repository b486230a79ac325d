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
 * Shows one cell per category; selectedPosition marks the open one, and -1 or null marks none.
 */
class Meitu3DShowLabelAdapter(
    val onLabelSelected: ((String, LabelBean) -> Unit)? = null,
    val onLabelFilter: ((String?, String) -> Boolean)? = null,
    var selectedPosition: Int? = -1): BaseQuickAdapter<LabelCategoryBean, BaseViewHolder>(
    R.layout.item_case_label) {

    override fun convert(holder: BaseViewHolder, item: LabelCategoryBean) {
        val nameView = holder.getView<TextView>(R.id.tv_name)
        // An empty showName means no label is picked: show the category name, unselected.
        if (TextUtils.isEmpty(item.showName)) {
            nameView.text = item.name
            nameView.isSelected = false
        } else {
            nameView.text = item.showName
            nameView.isSelected = true
        }

        // The open category gets the white top-rounded background and red text whatever its
        // selection.
        if (selectedPosition != null && selectedPosition == holder.adapterPosition) {
            holder.setBackgroundResource(R.id.root, R.drawable.shape_white_corner12_top)
            ViewUtils.setBackgroundRes(nameView, R.drawable.bg_case_filter_label_up)
            holder.setTextColorRes(R.id.tv_name, R.color.color_F23A30)
        } else {
            holder.setBackgroundResource(R.id.root, R.drawable.bg_trans)
            ViewUtils.setBackgroundRes(nameView, R.drawable.bg_case_filter_label)
            // A closed category is red only when a label is picked, else dark grey.
            holder.setTextColorRes(R.id.tv_name, if (nameView.isSelected) R.color.color_F23A30 else R.color.color_333333)
        }
    }

}
