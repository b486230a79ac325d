package com.selsavex.zixun.ui.home.homepage.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.generic.RoundingParams
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.home.company.WomCompanyBean
import com.selsavex.zixun.model.home.recommend.RecommendItemBean
import com.quavavo.o2o.R

/**
 * 推荐装修公司
 */
class RecommendListAdapterConvertMyAdapterClosure2 constructor(bean: RecommendItemBean, layoutResId: Int, data: List<WomCompanyBean>?) : BaseQuickAdapter<WomCompanyBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: WomCompanyBean) {
        val simpleDraweeView = helper.getView<JiaSimpleDraweeView>(R.id.row_image)
        // 设置圆角
        val roundingParams = RoundingParams.fromCornersRadii(ScreenUtils2.dp2px(5f), ScreenUtils2.dp2px(5f), 0f, 0f)
        // Only the two top corners are rounded, by 5dp each, and the bottom corners stay square.
        // Null-safe calls mean a missing view or hierarchy just skips this step.
        simpleDraweeView?.hierarchy?.setRoundingParams(roundingParams)
        simpleDraweeView?.setImageUrl(item.caseCoverImg)

        helper.setText(R.id.row_name, item.shopName)
        // 案例及设计师数组转化为非空字符串数组
        val alLLabel = ArrayList<String>()
        val caseQty = item.caseQty  // 案例
        if (caseQty > 0) {
            alLLabel.add("案例$caseQty")
        }
        val designerQty = item.designerQty // 设计师
        if (designerQty > 0) {
            alLLabel.add("设计师$designerQty")
        }
        // A missing score or star is shown as 0 stars.
        ViewUtils.setRatingBar(helper, R.id.row_rating_bar, item.score?.star?.toFloat() ?: 0f)
        // Joins only the non-zero counts, so 3 cases and 0 designers gives "案例3". Both zero gives
        // an empty string.
        helper.setText(R.id.row_browse, TextUtils.join(" | ", alLLabel))
        // The label is hidden unless isCu is true.
        helper.setGone(R.id.text_view, !item.isCu)

    }
}
