package com.selsavex.zixun.ui.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavavo.o2o.R

/**
 * The first two parameters only build the call; rows come from list1.
 */
class TagAdapter(list: List<String>, layoutId: Int, list1: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(layoutId, list1) {
    override fun convert(childHelper: BaseViewHolder, item: String) {
        childHelper.setText(R.id.tv_name, item)
    }


}
