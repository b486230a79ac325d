package com.selsavex.zixun.ui.dialog.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.model.complaint.Shop
import com.quavavo.o2o.R

class ComplaintShopAdapter : BaseQuickAdapter<Shop, BaseViewHolder>(R.layout.item_complaint_shop) {

    /**
     * Only the row whose shop_id equals selectedShopId is tinted and ticked; null marks no row.
     */
    var selectedShopId: Int? = null

    override fun convert(helper: BaseViewHolder, item: Shop) {
        helper.setText(R.id.tv_name, item.shop_name)
        helper.setTextColorRes(R.id.tv_name, if (item.shop_id == selectedShopId) R.color.color_ee2d1b else R.color.color_black)
        helper.setGone(R.id.iv_tick, item.shop_id != selectedShopId)
    }

}
