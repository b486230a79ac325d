package com.selsavex.zixun.ui.home

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.model.home.HomeLiveTabBean
import com.quavavo.o2o.R

class HomeLiveFragmentInitViewsClosure3 constructor(private val fragment : HomeLiveFragment, layoutId: Int) :
        BaseQuickAdapter<HomeLiveTabBean, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, bean: HomeLiveTabBean) {
        // 设置类别名称，是否选中
        val tvName: TextView = helper.getView(R.id.tv_name) as TextView
        // Selection comes from fragment.tabType rather than the bean, so ItemClickListener must
        // update tabType before calling notifyDataSetChanged here.
        tvName.isSelected = fragment.tabType == helper.adapterPosition
        tvName.text = bean.name
    }
}
