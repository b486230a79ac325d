package com.selsavex.zixun.ui.designer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.model.designer.DesignerDetailEntity
import com.quavavo.o2o.R

/**
 * The data parameter is never read; only layoutResId and list reach the base adapter.
 */
class DesignerPageActivityInitAwardRecyclerViewAdapterClosure(data: List<*>?, layoutResId: Int, list: MutableList<DesignerDetailEntity.AwardEntity>?) : BaseQuickAdapter<DesignerDetailEntity.AwardEntity, BaseViewHolder>(layoutResId, list) {

    override fun convert(helper: BaseViewHolder, item: DesignerDetailEntity.AwardEntity) {
        helper.apply {
            setText(R.id.row_name, item.title)
        }
    }
}
