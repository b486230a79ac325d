package com.selsavex.zixun.ui.meitu

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ListUtils
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.meitu.LabelBean
import com.quavavo.o2o.R

class MeituLabelAdapter(
    private val categoryId: Int,
    lables: List<LabelBean>,
    val onLabelFilter: ((Int, Int) -> Boolean)?): BaseQuickAdapter<LabelBean, BaseViewHolder>(R.layout.item_case_label2, if (ListUtils.isNotEmpty(lables)) lables as MutableList<LabelBean> else null) {

    override fun convert(helper: BaseViewHolder, item: LabelBean) {
        helper.setText(R.id.tv_name, item.labelName)
        // The selected state comes from the filter with category id and label id, both narrowed to
        // Int.
        ViewUtils.setSelectedState(helper, R.id.tv_name,
                onLabelFilter?.invoke(categoryId, item.labelId.toInt()) ?: false)
    }
}
