package com.selsavex.zixun.ui.mine.myhome

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.model.user.DesignerDetailBean
import com.quavavo.o2o.R

class TipsAdapter(layoutResId: Int) : BaseQuickAdapter<DesignerDetailBean, BaseViewHolder>(layoutResId) {

    /**
     * The row layout must contain row_image and row_name, or binding these views fails.
     */
    override fun convert(helper: BaseViewHolder, item: DesignerDetailBean) {
        helper.setImageResource(R.id.row_image, item.imageResId)
        helper.setText(R.id.row_name, item.title)
    }
}
