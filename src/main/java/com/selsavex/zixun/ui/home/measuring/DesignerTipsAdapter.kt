package com.selsavex.zixun.ui.home.measuring

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.model.user.DesignerDetailBean
import com.quavavo.o2o.R

class DesignerTipsAdapter(layoutResId: Int) : BaseQuickAdapter<DesignerDetailBean, BaseViewHolder>(layoutResId) {

    /**
     * Each row shows a fixed image resource and a title taken from the bean.
     */
    override fun convert(helper: BaseViewHolder, item: DesignerDetailBean) {
        helper.apply {
            setImageResource(R.id.row_image, item.imageResId)
            setText(R.id.row_name, item.title)
        }
    }
}
