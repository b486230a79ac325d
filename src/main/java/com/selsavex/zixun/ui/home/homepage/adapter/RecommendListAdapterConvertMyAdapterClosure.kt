package com.selsavex.zixun.ui.home.homepage.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.model.home.recommend.RecmdStrategyBean
import com.quavavo.o2o.R
import java.util.concurrent.atomic.AtomicReference

class RecommendListAdapterConvertMyAdapterClosure constructor(totalCount: AtomicReference<Any?>, layoutResId: Int, data: List<RecmdStrategyBean>?)
    : BaseQuickAdapter<RecmdStrategyBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Each row shows the category name as its title and the keywords as its text.
     */
    override fun convert(helper: BaseViewHolder, item: RecmdStrategyBean) {
        helper.setText(R.id.row_title1, item.categoryName)
        helper.setText(R.id.row_text, item.keywords)

        // The row position picks one of six fan-shaped drawables, so rows 0 to 5 each get their
        // own image. Rows past 5 match no branch here.
        when (helper.layoutPosition) {
            0 -> helper.setImageResource(R.id.iv_shanxing, R.drawable.shape_shanxing_yuan_1)
            1 -> helper.setImageResource(R.id.iv_shanxing, R.drawable.shape_shanxing_yuan_2)
            2 -> helper.setImageResource(R.id.iv_shanxing, R.drawable.shape_shanxing_yuan_3)
            3 -> helper.setImageResource(R.id.iv_shanxing, R.drawable.shape_shanxing_yuan_4)
            4 -> helper.setImageResource(R.id.iv_shanxing, R.drawable.shape_shanxing_yuan_5)
            5 -> helper.setImageResource(R.id.iv_shanxing, R.drawable.shape_shanxing_yuan_6)
        }
    }
}
