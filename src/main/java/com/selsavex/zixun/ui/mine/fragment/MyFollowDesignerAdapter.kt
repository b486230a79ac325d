package com.selsavex.zixun.ui.mine.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.dp2px
import com.selsavex.zixun.loadImage
import com.selsavex.zixun.model.designer.MyAttentionDesignerItemBean
import com.quavavo.o2o.R

/**
 * Rows for followed designers, each showing portrait, nickname and case count.
 */
class MyFollowDesignerAdapter constructor(layoutResId: Int) :
        BaseQuickAdapter<MyAttentionDesignerItemBean, BaseViewHolder>(layoutResId), LoadMoreModule
{
    override fun convert(helper: BaseViewHolder, item: MyAttentionDesignerItemBean)
    {
        // The portrait is loaded at 38dp square, which sets both the requested image size and the
        // target size.
        helper.loadImage(R.id.row_portrait, item.photoUrl, 38.dp2px().toInt(), 38.dp2px().toInt())
        helper.setText(R.id.row_title, item.nickname)
        helper.setText(R.id.row_count, "作品数" + item.designCaseAmount.toString())

    }
}
