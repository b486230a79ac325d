package com.selsavex.zixun.ui.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selsavex.zixun.DensityUtil
import com.selsavex.zixun.ZeroArgFunction
import com.selsavex.zixun.model.home.IndexPlusEntity
import com.quavavo.o2o.R

/**
 * Builds the tips adapter shown in the fragment's popup list.
 */
class AHomeFragmentMTipsAdapterClosure2(private val fragment: AHomeFragment) : ZeroArgFunction<BaseQuickAdapter<IndexPlusEntity.PlusBean, BaseViewHolder>> {

    override fun invoke(): BaseQuickAdapter<IndexPlusEntity.PlusBean, BaseViewHolder> {
        return object : BaseQuickAdapter<IndexPlusEntity.PlusBean, BaseViewHolder>(R.layout.alist_row_tips_item_layout) {
            override fun convert(helper: BaseViewHolder?, item: IndexPlusEntity.PlusBean?) {
                helper?.run {
                    DensityUtil.setImage(this, R.id.row_image, item?.imageUrl)
                    setText(R.id.row_name, item?.title)
                    // The red dot follows hasRed, with a null item treated as false.
                    setVisible(R.id.row_icon, item?.hasRed ?: false)

                    // Pending tips force the dot on for the customer-service entry even when
                    // hasRed is false; the literal comes first so a null keyword compares false.
                    if (fragment.tipsCount > 0 && "DALDERIX_CUSTOMER_SERVICE" == item?.keyWord) {
                        setVisible(R.id.row_icon, true)
                    }
                }
            }
        }
    }
}
