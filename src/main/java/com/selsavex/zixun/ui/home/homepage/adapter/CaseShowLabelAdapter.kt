package com.selsavex.zixun.ui.home.homepage.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.model.home.Label
import com.selsavex.zixun.model.home.LabelCategory
import com.selsavex.zixun.ViewUtils
import com.quavavo.o2o.R

/**
 * Highlights the category at selectedPosition as the open filter; other rows show red text only
 * when a chosen label name is set.
 */
class CaseShowLabelAdapter(val onLabelClick: ((pos: Int, label: Label) -> Unit)? = null,
                            val filterCallback: ((out_pos: Int, l1_pos: Int) -> Boolean)? = null,
                            selectedPosition: Int? = -1
)
    : BaseQuickAdapter<LabelCategory, BaseViewHolder>(R.layout.item_case_label) {

    var selectedPosition: Int? = selectedPosition
        set(value) {
            field = value
        }

    override fun convert(holder: BaseViewHolder, item: LabelCategory) {
        val tv_name = holder.getView<TextView>(R.id.tv_name)
        // An empty showName means nothing is chosen in this category, so the plain category name
        // shows and the row is unselected.
        if (TextUtils.isEmpty(item.showName)) {
            tv_name.text = item.categoryName
            tv_name.isSelected = false
        }
        else {
            tv_name.text = item.showName
            tv_name.isSelected = true
        }

        // A null selectedPosition, or the default -1, matches no row, so every row takes the
        // closed style.
        if (selectedPosition != null && selectedPosition == holder.adapterPosition) {
            holder.setBackgroundResource(R.id.root, R.drawable.shape_white_corner12_top)
            ViewUtils.setBackgroundRes(tv_name, R.drawable.bg_case_filter_label_up)
            holder.setTextColorRes(R.id.tv_name, R.color.color_F23A30)
        }
        else {
            holder.setBackgroundResource(R.id.root, R.drawable.bg_trans)
            ViewUtils.setBackgroundRes(tv_name, R.drawable.bg_case_filter_label)
            holder.setTextColorRes(R.id.tv_name, if (!tv_name.isSelected)R.color.color_333333 else R.color.color_F23A30)
        }

    }
}
