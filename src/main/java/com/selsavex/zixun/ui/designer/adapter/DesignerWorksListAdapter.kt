package com.selsavex.zixun.ui.designer.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.model.designer.DesignerDetailEntity.DesignerCaseItem
import com.quavavo.o2o.R

/**
 * Binds one designer case per row; load-more paging is driven by the owning fragment.
 */
class DesignerWorksListAdapter(list: MutableList<DesignerCaseItem>) : BaseQuickAdapter<DesignerCaseItem, BaseViewHolder>(R.layout.item_designer_works_list, list), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: DesignerCaseItem) {

        helper.setText(R.id.tv_title, item.title)
        // With no house style, both the style tag and the description line are hidden, even if
        // house type or area are set.
        if (TextUtils.isEmpty(item.houseStyle)) {
            helper.setGone(R.id.tv_type, true)
            helper.setVisible(R.id.tv_des, false)
        } else {
            helper.setVisible(R.id.tv_type, true)
            helper.setVisible(R.id.tv_des, true)
            helper.setText(R.id.tv_type, item.houseStyle)
            val des = StringBuilder("")
            des.append(item.houseType ?: "")
            // The separator is added only when both parts exist, e.g. house type "3 rooms" and
            // area "90" give "3 rooms • 90"; area alone shows just the area.
            if (TextUtils.isEmpty(des)) {
                des.append(item.area)
            } else if (!TextUtils.isEmpty(item.area)) {
                des.append(" \u2022 ${item.area}")
            }
            helper.setText(R.id.tv_des, des.toString())
        }

        val imageDraweeView = helper.getView<JiaSimpleDraweeView>(R.id.row_image)
        imageDraweeView.setImageUrl(item.caseCoverImage)
        // The video badge is removed from layout for non-video cases rather than just made
        // invisible.
        helper.setGone(R.id.icon_video, !item.isVideoCase)
    }

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(this)
    }
}
