package com.selsavex.zixun.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.model.usercenter.OrderListEntity
import com.quavavo.o2o.R

class MyOrderAdapter : BaseQuickAdapter<OrderListEntity, BaseViewHolder>(R.layout.item_my_order) {

    /**
     * Views are recycled, so the badge's visibility is set in both branches.
     */
    override fun convert(holder: BaseViewHolder, item: OrderListEntity) {
        holder.setImageResource(R.id.sdv_image,item.icon)
        holder.setText(R.id.tv_title,item.text)
        // A num of zero or less hides the badge; num 3 shows "3个".
        if(item.num > 0 ){
            holder.setText(R.id.tv_num,"${item.num}个")
            holder.setGone(R.id.tv_num,false)
        }else{
            holder.setGone(R.id.tv_num,true)
        }
    }
}
