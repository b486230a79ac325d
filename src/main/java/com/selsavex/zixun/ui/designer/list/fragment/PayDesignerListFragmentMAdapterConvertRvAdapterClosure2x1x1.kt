package com.selsavex.zixun.ui.designer.list.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.quavavo.o2o.R

/**
 * Binds each URL string to the image view when the layout has one, and skips rows whose layout
 * lacks it.
 */
internal class PayDesignerListFragmentMAdapterConvertRvAdapterClosure2x1x1(layoutResId: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getViewOrNull<JiaSimpleDraweeView>(R.id.img)?.apply {
            this.setImageUrl(item)
        }
    }
}
