package com.selsavex.zixun.ui.dcrtlist.adapter

import android.graphics.Paint
import android.widget.CheckedTextView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.StringUtils
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.dcrtlist.MyDecorationListBean
import com.quavavo.o2o.R

/**
 * Draggable task list; completed tasks show strike-through titles and dimmed extras.
 */
class DecorationTasksAdapter : BaseQuickAdapter<MyDecorationListBean.TaskBean, BaseViewHolder>(R.layout.item_decoration_task_content), DraggableModule {

    init {
        // These child views report clicks through the adapter's child click listener.
        addChildClickViewIds(R.id.cb_done, R.id.tv_qjb, R.id.tv_extend1, R.id.tv_extend2, R.id.tv_right_delete)
    }

    override fun addDraggableModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseDraggableModule {
        return BaseDraggableModule(this)
    }

    override fun convert(holder: BaseViewHolder, item: MyDecorationListBean.TaskBean) {

        ViewUtils.setViewSelected(holder, R.id.cb_done, item.isCompleted)
        holder.setText(R.id.ctv_title, item.title)
        ViewUtils.setViewSelected(holder, R.id.ctv_title, item.isCompleted)
        // Anti-aliasing is kept in both branches so clearing the strike-through does not drop it.
        holder.getView<CheckedTextView>(R.id.ctv_title).paintFlags = if (item.isCompleted)
            Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        else
            Paint.ANTI_ALIAS_FLAG

        val description = item.description
        // Hidden when the description is null or empty; the text is still set either way.
        holder.setGone(R.id.ctv_content, description == null || StringUtils.isEmpty(description))
        holder.setText(R.id.ctv_content, item.description)
        ViewUtils.setViewSelected(holder, R.id.ctv_content, item.isCompleted)

        // Shown only when only_qjb is true.
        holder.setGone(R.id.tv_qjb, !item.only_qjb)
        val qjb = holder.getView<TextView>(R.id.tv_qjb)
        qjb.alpha = if (item.isCompleted) 0.5f else 1.0f

        val list = item.ext_info_list
        // Only one or two extra entries are shown; a null list, an empty list or more than two
        // entries hide both slots.
        when {
            list != null && list.size == 1 -> {
                holder.setGone(R.id.ll_extend1, false)
                holder.setText(R.id.tv_extend1, list[0].title)
                holder.setGone(R.id.ll_extend2, true)
            }
            list != null && list.size == 2 -> {
                holder.setGone(R.id.ll_extend1, false)
                holder.setText(R.id.tv_extend1, list[0].title)
                holder.setGone(R.id.ll_extend2, false)
                holder.setText(R.id.tv_extend2, list[1].title)
            }
            else -> {
                holder.setGone(R.id.ll_extend1, true)
                holder.setGone(R.id.ll_extend2, true)
            }
        }
        // Alpha is set even on hidden slots so a recycled view never keeps the previous item's
        // dimming.
        holder.getView<TextView>(R.id.tv_extend1).alpha = if (item.isCompleted) 0.5f else 1.0f
        holder.getView<TextView>(R.id.tv_extend2).alpha = if (item.isCompleted) 0.5f else 1.0f
    }
}
