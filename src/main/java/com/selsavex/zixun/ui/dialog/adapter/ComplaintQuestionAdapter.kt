package com.selsavex.zixun.ui.dialog.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ViewUtils
import com.quavavo.o2o.R

class ComplaintQuestionAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_complaint_question) {

    /**
     * The row whose text equals keyword is shown selected; a null keyword selects nothing.
     */
    var keyword: String? = null

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_title, item)
        ViewUtils.setSelected(helper, R.id.tv_title, item == keyword)
    }
}
