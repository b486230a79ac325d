package com.selsavex.zixun.ui.mine.myhome

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.model.usercenter.DecorateDetailEntity
import com.quavavo.o2o.R

/**
 * Binds each icon entry to an image and a title in the given item layout.
 */
class Stage2FragmentInitViewsClosure(layoutId: Int) :
    BaseQuickAdapter<DecorateDetailEntity.IconBean, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder?, item: DecorateDetailEntity.IconBean?) {
        // Both views are null-guarded, so a null holder or item sets nothing, or passes null to
        // the view.
        helper?.getView<JiaSimpleDraweeView>(R.id.sdv_image)?.setImageUrl(item?.imageUrl)
        helper?.setText(R.id.tv_title, item?.title)
    }
}
