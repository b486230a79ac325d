package com.selsavex.zixun.ui.live.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.live.LiveBrandEntity
import com.quavavo.o2o.R

/**
 * @desc 本类用于:直播间品牌Adapter
 *
 */
class BrandAdapter : BaseQuickAdapter<LiveBrandEntity.LiveBrandBean, BaseViewHolder>(R.layout.rvitem_live_brand) {
    init {
        // Registers the order button so the owner's item-child click listener fires for it; clicks
        // on other views in the row are not delivered there.
        addChildClickViewIds(R.id.tv_order)
    }

    override fun convert(holder: BaseViewHolder, item: LiveBrandEntity.LiveBrandBean) {
        holder.setText(R.id.tv_name, item.brandName)
        // Image loading goes through the shared helper rather than the holder directly.
        ViewUtils.loadImage(holder, R.id.siv, item.picUrl)
        holder.setText(R.id.tv_price, item.price)
    }
}
