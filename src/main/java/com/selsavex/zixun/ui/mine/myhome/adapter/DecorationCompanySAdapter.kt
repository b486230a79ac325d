package com.selsavex.zixun.ui.mine.myhome.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ReadStatusStore
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.DensityUtils
import com.selsavex.zixun.DensityUtils2
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.model.usercenter.DecorateDetailEntity
import com.selsavex.zixun.reactnative.RNRouterActivity
import com.quavavo.o2o.R

/**
 * Binds one decoration company card per item. The layout id passed to the base adapter is 0, so
 * the item layout has to be supplied some other way before rows can be created.
 */
class DecorationCompanySAdapter protected constructor() : BaseQuickAdapter<DecorateDetailEntity.CompanyBean, BaseViewHolder>(0) {
    /**
     * recyclerview 白色分割线
     */
    private val itemWhiteDecorationLazy = lazy<ColorDividerDecoration> {
        // Builds the 8dp white divider only on first use, so cards without awards never create it.
        // The divider is left off after the last item.
        ColorDividerDecoration.Builder(context)
                .setColor(Color.WHITE)
                .setSize(DensityUtils.dp2px(context, 8f))
                .setHideLastLin(true)
                .build()
    }


    override fun convert(helper: BaseViewHolder, item: DecorateDetailEntity.CompanyBean) {
        //公司icon
        ViewUtils.setImageUrl(helper, R.id.company_logo, item.shop_detail?.shop_logo)
        //公司名称
        helper.setText(R.id.name, item.shop_detail?.shop_name)
        val ratingStar = helper.getView<RatingBar>(R.id.row_rating_bar)
        // A missing score shows zero stars instead of keeping the previous row's rating.
        ratingStar?.apply { rating = item.shop_detail?.shop_score ?: 0f }
        run {
            var sb = StringBuilder()
            sb = sb.append("")
            item.shop_detail?.apply {
                if (!length_of_stay.isNullOrEmpty()) {
                    // The stay years and the comment count are each added only when non-empty. For
                    // example "3" and "120" give "入驻平台3年 | 120条评论".
                    sb.append("入驻平台" + item.shop_detail.length_of_stay + "年")
                }
            }

            item.shop_detail?.apply {
                if (!total_comments.isNullOrEmpty()) {
                    sb.append(
                            " | " + item.shop_detail.total_comments + "条评论"
                    )
                }
            }
            helper.setText(R.id.tv_info_comment, sb.toString())
        }

        //tag
        if (item.shop_detail?.labels?.isEmpty() == true) {
            helper.setGone(R.id.tag_view, true)
        } else {
            helper.setGone(R.id.tag_view, false)
            ViewUtils.setAdapter(helper,
                    R.id.tag_view, object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_zx_company_tag_1, item.shop_detail?.labels as? MutableList<String>) {

                override fun convert(childHelper: BaseViewHolder, str: String) {
                    childHelper.setText(R.id.tv_name, str)
                }
            })
        }
        //奖项
        val rvAward = helper.getView<RecyclerView>(R.id.rv_award)

        if (item.shop_detail?.awards.isNullOrEmpty()) {
            rvAward?.visibility = View.GONE
        } else {
            // Shows at most the first two awards. For example, five awards show only awards 0 and
            // 1.
            val awards = if (item.shop_detail?.awards?.size ?: 0 >= 2) item.shop_detail?.awards?.subList(0, 2) else item.shop_detail?.awards
            rvAward?.visibility = View.VISIBLE
            // This runs on every bind, so the divider is removed first and a recycled row keeps
            // only one.
            rvAward?.removeItemDecoration(itemWhiteDecoration)
            rvAward?.addItemDecoration(itemWhiteDecoration)
            ViewUtils.setAdapter(helper,
                    R.id.rv_award, object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_zx_company_tag_1, awards as? MutableList<String>) {
                override fun convert(childHelper: BaseViewHolder, str: String) {
                    childHelper.setText(R.id.tv_name, str)
                }
            })
        }

        //活动、优惠
        val constr_discount = helper.getView<ConstraintLayout>(R.id.constr_discount)
        if (item.shop_detail?.store_events == null) {
            helper.setGone(R.id.group_quan, true)
            helper.setGone(R.id.group_hui, true)
            constr_discount?.visibility = View.GONE
        } else {
            // The discount block is visible when either the activity list or the coupon list has
            // entries.
            constr_discount?.visibility = if (!item.shop_detail?.store_events?.activity.isNullOrEmpty() || !item.shop_detail?.store_events?.coupon.isNullOrEmpty()) View.VISIBLE else View.GONE

            val tag_quan = helper.getView<TextView>(R.id.tag_quan)
            val layoutParams = tag_quan?.layoutParams
            val setting = if (layoutParams is ConstraintLayout.LayoutParams) layoutParams else null
            // The 5dp gap below the coupon tag is kept only when both rows are shown.
            setting?.bottomMargin = if (!item.shop_detail?.store_events?.coupon.isNullOrEmpty() && !item.shop_detail?.store_events?.activity.isNullOrEmpty()) DensityUtils.dp2px(context, 5f) else 0
            //活动
            if (item.shop_detail?.store_events?.activity.isNullOrEmpty()) {
                helper.setGone(R.id.group_quan, true)
            } else {
                helper.setGone(R.id.group_quan, false)
                helper.setText(R.id.tv_quan, item.shop_detail?.store_events?.activity?.get(0))
            }
            //优惠
            if (item.shop_detail?.store_events?.coupon?.isEmpty() == true) {
                helper.setGone(R.id.group_hui, true)
            } else {
                helper.setGone(R.id.group_hui, false)
                helper.setText(R.id.tv_hui, item.shop_detail?.store_events?.coupon?.get(0))
            }
        }

        //指定设计师
        val llTopRight = helper.getView<LinearLayout>(R.id.ll_top_right)
        item.designateDesigner.apply {
            // Hides the designer area when there is no designer or no designer id.
            if (this == null || item.designateDesigner.designerId == null) {
                llTopRight?.visibility = View.GONE
            } else {
                llTopRight?.visibility = View.VISIBLE
                helper.setText(R.id.tv_designer_name, "设计师：" + item.designateDesigner.designerName)
            }
        }

        //订单状态
        var medsureTagStr = ""
        when (item.getOrderStatus()) {
            0, 1 -> medsureTagStr = "商家正在联系您..."
            2 -> medsureTagStr = "等待量房"
            3 -> medsureTagStr = "量房完毕"
            4 -> medsureTagStr = "设计方案完成"
            5 -> medsureTagStr = "设计 | 报价完成"
        }
        // A signed shop (isBuildShop == 1) overrides every order status text. Statuses outside 0
        // to 5 leave the text empty.
        helper.setText(R.id.tv_tips, if (item.isBuildShop == 1) "已签约" else medsureTagStr)

        // The appointment time is shown only while the status is 2.
        if (!item.measureAppointDate.isNullOrBlank() && item.getOrderStatus() == 2) {
            //若有上门时间且状态为待量房
            helper.setGone(R.id.tv_time, false)
            helper.setText(R.id.tv_time, item.measureAppointDate)
        } else {
            helper.setGone(R.id.tv_time, true)
        }
        if ((item.getOrderStatus() == 3 || item.getOrderStatus() == 4 || item.getOrderStatus() == 5) && !item.measureReportLink.isNullOrBlank() && item.isBuildShop == 0) {
            //若状态是量房完毕、设计方案完成或设计报价完成，量房报告链接不为空且未签约
            helper.setGone(R.id.tvHousingReport, false)
        } else {
            helper.setGone(R.id.tvHousingReport, true)
        }
        //设计方案|报价
        val rightButtonAction = helper.getView<TextView>(R.id.tvDesignType)
        val orderId = item.getOrderId()
        // The read-state key is the order id followed by the status, for example "1234" + "5"
        // gives "12345". It is empty for every other status.
        val statusKey = if (item.getOrderStatus() == 4 || item.getOrderStatus() == 5) "$orderId${item.getOrderStatus()}" else ""
        when (item.getOrderStatus()) {
            4 -> bindOfferButton(helper, rightButtonAction, "设计方案", R.mipmap.ic_house_design, "{\"id\":\"$orderId\",\"type\":\"design\"}", statusKey, 5F)
            5 -> bindOfferButton(helper, rightButtonAction, "设计|报价", R.mipmap.ic_house_offer, "{\"id\":\"$orderId\",\"type\":\"offer\"}", statusKey, 8F)
            else -> {
                rightButtonAction?.visibility = View.GONE
                // The red dot is hidden along with the button so a recycled row shows no leftover
                // dot.
                helper.setGone(R.id.red_tip, true)
            }
        }

    }

    private fun bindOfferButton(helper: BaseViewHolder?, rightButtonAction: TextView?, title: String, @DrawableRes icon: Int, data: String, statusKey: String, marginRight: Float) {
        // With an empty key the dot always shows, because the read state is never looked up.
        if (statusKey.isNotEmpty() && ReadStatusStore.isRead(statusKey, false)) {
            helper?.setGone(R.id.red_tip, true)
        } else {
            helper?.setGone(R.id.red_tip, false)
            (helper?.getView<View>(R.id.red_tip)?.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = DensityUtils2.dp2px(context, marginRight)
        }
        rightButtonAction?.visibility = View.VISIBLE
        rightButtonAction?.text = title
        rightButtonAction?.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
        rightButtonAction?.setOnClickListener {
            // Opens the page with a JSON payload holding the order id and the type "design" or
            // "offer".
            context?.apply { startActivity(RNRouterActivity.createIntentWithData(context, "design_offer_page", data)) }
            helper?.setGone(R.id.red_tip, true)
            // Marks this order and status as read, so the dot stays hidden on later binds. A new
            // status gives a new key, so the dot shows again.
            ReadStatusStore.setRead(statusKey, true)
        }
    }


    private val itemWhiteDecoration: ColorDividerDecoration
        get() = itemWhiteDecorationLazy.getValue()
}
