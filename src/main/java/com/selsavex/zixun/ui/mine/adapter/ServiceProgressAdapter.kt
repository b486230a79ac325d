package com.selsavex.zixun.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.model.usercenter.Progress
import com.quavavo.o2o.R

class ServiceProgressAdapter : BaseQuickAdapter<Progress,BaseViewHolder>(R.layout.item_service_progress){

    init {
        // Taps on the view-document button go to the adapter's child click listener.
        addChildClickViewIds(R.id.tv_view_document)
    }

    override fun convert(holder: BaseViewHolder, item: Progress) {
        // The top divider is hidden on the first row and the bottom divider on the last, so the
        // dividers join into a timeline.
        val adapterPosition = holder.adapterPosition
        holder.setGone(R.id.v_divider1,adapterPosition == 0)
        holder.setGone(R.id.v_divider2,adapterPosition == itemCount - 1)
        // Completion is decided by comparing status with the txt_completed string resource, so
        // that resource text must equal the status value in the data.
        val isComplete = context.getString(R.string.txt_completed) == item.status
        holder.setImageResource(R.id.iv_round,if(isComplete)R.drawable.shape_round_14be48_12x12 else R.drawable.shape_round_ecebeb_12x12)
        holder.setText(R.id.tv_serviceTypeItem,item.serviceTypeItem)
        // A null or empty status hides the label entirely.
        if(item.status.isNullOrEmpty()){
            holder.setGone(R.id.tv_status,true)
        }else{
            holder.setGone(R.id.tv_status,false)
            //服务状态  待服务，服务中，已完成
            when(item.status){
                "待服务"->{
                    holder.setTextColorRes(R.id.tv_status,R.color.color_cccccc)
                    holder.setBackgroundResource(R.id.tv_status,R.drawable.shape_tran_stroke_ccc_corner3)
                }
                "服务中"->{
                    holder.setTextColorRes(R.id.tv_status,R.color.color_ff7f24)
                    holder.setBackgroundResource(R.id.tv_status,R.drawable.shape_tran_stroke_ff7f24_corner3)
                }
                "已完成"->{
                    holder.setTextColorRes(R.id.tv_status,R.color.color_14be48)
                    holder.setBackgroundResource(R.id.tv_status,R.drawable.shape_tran_stroke_14be48_corner3)
                }
            }
            holder.setText(R.id.tv_status,item.status)
        }

        // The view-document button is shown only for completed steps.
        holder.setGone(R.id.tv_view_document,!isComplete)

        // A null or empty completion date hides its text view.
        if (item.completeDate.isNullOrEmpty()){
            holder.setGone(R.id.tv_completeDate,true)
        }else{
            holder.setGone(R.id.tv_completeDate,false)
            holder.setText(R.id.tv_completeDate,item.completeDate)
        }

    }
}
