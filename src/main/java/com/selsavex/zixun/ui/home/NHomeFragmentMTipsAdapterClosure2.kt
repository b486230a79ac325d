package com.selsavex.zixun.ui.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selsavex.zixun.model.home.IndexPlusEntity
import com.selsavex.zixun.putImage
import com.quavavo.o2o.R

internal class NHomeFragmentMTipsAdapterClosure2(private val fragment: NHomeFragment) : () -> BaseQuickAdapter<IndexPlusEntity.PlusBean, BaseViewHolder> {
    override operator fun invoke(): BaseQuickAdapter<IndexPlusEntity.PlusBean, BaseViewHolder> {
        return object : BaseQuickAdapter<IndexPlusEntity.PlusBean, BaseViewHolder>(R.layout.list_row_tips_item_layout) {
            override fun convert(helper: BaseViewHolder?, item: IndexPlusEntity.PlusBean?) {
                helper?.putImage(R.id.row_image, item?.imageUrl)
                helper?.setText(R.id.row_name, item?.title)
                // Setting visibility in both branches resets recycled rows that earlier showed the
                // icon.
                if (item != null && item.hasRed) {
                    helper?.setVisible(R.id.row_icon, true)
                } else {
                    helper?.setVisible(R.id.row_icon, false)
                }
                // A positive tipCount forces the icon on for the customer-service row even when
                // hasRed is false; this must stay after the reset above.
                if (fragment.tipCount > 0 && "DALDERIX_CUSTOMER_SERVICE" == item?.keyWord) {
                    helper?.setVisible(R.id.row_icon, true)
                }
            }
        }
    }
}
