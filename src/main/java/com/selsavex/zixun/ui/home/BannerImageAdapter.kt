package com.selsavex.zixun.ui.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.model.home.BannerAdEntity
import com.quavavo.o2o.R

/**
 * The first argument is ignored; the adapter binds only the image URL of each banner.
 */
class BannerImageAdapter(
        @Suppress("UNUSED_PARAMETER")
        unused: List<BannerAdEntity.BannerBean>?,
        layoutResId: Int,
        data: MutableList<BannerAdEntity.BannerBean>)
    : BaseQuickAdapter<BannerAdEntity.BannerBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: BannerAdEntity.BannerBean?) {
        helper?.getView<JiaSimpleDraweeView>(R.id.row_icon)?.setImageUrl(item?.imageUrl)
    }
}
