package com.selsavex.zixun.ui.mine.adapter

import android.graphics.Typeface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.usercenter.SupervisionOrder
import com.quavavo.o2o.R

class SupervisionOrderAdapter : BaseQuickAdapter<SupervisionOrder,BaseViewHolder>(R.layout.item_supervision_order){
    init {
        addChildClickViewIds(R.id.tv_do)
    }

    override fun convert(holder: BaseViewHolder, item: SupervisionOrder) {
        holder.setText(R.id.tv_title,item.title)
        // Every literal "null" substring is removed, including one inside longer text.
        holder.setText(R.id.tv_content,item.content?.replace("null",""))
        // A null isBold counts as false, giving normal weight.
        ViewUtils.setTextStyle(holder,R.id.tv_content,if(item.isBold == true) Typeface.BOLD else Typeface.NORMAL)
        // The action button is hidden when contact is null or empty.
        holder.setGone(R.id.tv_do,item.contact.isNullOrEmpty())
    }

}
