package com.selsavex.zixun.ui.mine.myhome

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.model.usercenter.DecorateDetailEntity
import com.quavavo.o2o.R

/**
 * Binds only the shop name of each company; the layout passed in must contain tv_company_name.
 */
class Stage3FragmentInitViewsClosure3(layoutId: Int) : BaseQuickAdapter<DecorateDetailEntity.CompanyBean, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder, item: DecorateDetailEntity.CompanyBean) {
        helper.setText(R.id.tv_company_name, item.shopName)
    }

}
