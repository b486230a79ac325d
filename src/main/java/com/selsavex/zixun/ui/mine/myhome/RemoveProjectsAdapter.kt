package com.selsavex.zixun.ui.mine.myhome

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.model.usercenter.RemoveProjectsItem
import com.quavavo.o2o.R

/**
 * Each row shows only the house address of a removed project.
 */
class RemoveProjectsAdapter(layoutResId: Int) :
    BaseQuickAdapter<RemoveProjectsItem, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: RemoveProjectsItem) {
        helper.setText(R.id.tv_address, item.houseAddress)
    }
}
