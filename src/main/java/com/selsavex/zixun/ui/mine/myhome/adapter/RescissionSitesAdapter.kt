package com.selsavex.zixun.ui.mine.myhome.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.model.usercenter.RemoveSitesItem
import com.quavavo.o2o.R

/**
 * Lists houses by address only. It starts with no data, which has to be set later.
 */
class RescissionSitesAdapter :
        BaseQuickAdapter<RemoveSitesItem, BaseViewHolder>(R.layout.item_rescission_sites, null) {


    override fun convert(holder: BaseViewHolder, item: RemoveSitesItem) {
        holder.setText(R.id.tv_address, item.houseAddress)
    }

}
