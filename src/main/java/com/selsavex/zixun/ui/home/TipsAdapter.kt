package com.selsavex.zixun.ui.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ObjectInfoUtil
import com.selsavex.zixun.model.home.IndexPlusEntity
import com.quavavo.o2o.R

class TipsAdapter(val owner: CHomeFragmentMTipsAdapterClosure2, layoutResId: Int)
    : BaseQuickAdapter<IndexPlusEntity.PlusBean, BaseViewHolder>(layoutResId) {

    override fun convert(baseViewHolder: BaseViewHolder, item: IndexPlusEntity.PlusBean) {
        ObjectInfoUtil.loadImage(baseViewHolder ,R.id.row_image,item.imageUrl)
        baseViewHolder.setText(R.id.row_name, item.title)

        // The red dot follows hasRed, but the check below can force it on.
        baseViewHolder.setVisible(R.id.row_icon, item.hasRed)

        // On any tab after the first, the customer-service entry always shows its red dot.
        if(owner.fragment.tabIndex > 0 && "DALDERIX_CUSTOMER_SERVICE" == item.keyWord)
            baseViewHolder.setVisible(R.id.row_icon, true)

    }

}
