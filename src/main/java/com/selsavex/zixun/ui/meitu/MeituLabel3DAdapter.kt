package com.selsavex.zixun.ui.meitu

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ListUtils
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.meitu.LabelBean
import com.quavavo.o2o.R

class MeituLabel3DAdapter(
    private val categoryName: String?,
    lables: List<LabelBean>,
    val onLabelFilter: ((String?, String) -> Boolean)?) : BaseQuickAdapter<LabelBean, BaseViewHolder>(R.layout.item_case_label2, if (ListUtils.isNotEmpty(lables)) lables as MutableList<LabelBean> else null) {

    override fun convert(helper: BaseViewHolder, item: LabelBean) {
        helper.setText(R.id.tv_name, item.labelName)
        // A missing filter, or one that returns false, leaves the label unselected.
        ViewUtils.setSelectedState(helper, R.id.tv_name,
                onLabelFilter?.invoke(categoryName, item.labelName) ?: false)
    }
}
