package com.selsavex.zixun.ui.mine.myhome.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import androidx.core.content.ContextCompat
import com.selsavex.zixun.DensityUtils2
import com.selsavex.zixun.ReadStatusStore
import com.selsavex.zixun.StringUtils
import com.selsavex.zixun.TagAdapter
import com.selsavex.zixun.model.usercenter.DecorateDetailEntity
import com.selsavex.zixun.model.usercenter.DecorateDetailEntity.CompanyBean
import com.selsavex.zixun.reactnative.RNRouterActivity
import com.quavavo.o2o.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import java.util.ArrayList

class DecorationCompanyListAdapter() : BaseMultiItemQuickAdapter<CompanyBean, BaseViewHolder>() {
    var decorateDetail: DecorateDetailEntity? = null

    override fun convert(helper: BaseViewHolder, item: CompanyBean) {
        helper.setText(R.id.name, item.getShopName())
        helper.setGone(R.id.tag_top_ten, item.isTopten() != 1)
        helper.setGone(R.id.tag_quan, item.getCoupon() != 1)
        helper.setGone(R.id.tag_cu, item.getPromote() != 1)
        val rating: RatingBar? = helper.getView(R.id.row_rating_bar)
        // Shop type 0 rates by the koubei star; other types use the evaluation score star, and
        // when that score is missing the bar keeps whatever rating it had.
        if (item.getShopType() == 0) {
            val star: Float = item.getKoubeiStar()
            rating?.setRating(star)
        } else {
            val shopEvaluationScore = item.getShopEvaluationScore()
            if (shopEvaluationScore != null) {
                val star = shopEvaluationScore.getStar()
                rating?.setRating(star)
            }
        }
        val shopPromise = item.getShopPromise()
        // Null and empty promise lists both hide the tag row so no empty flow layout takes space.
        if (shopPromise == null || shopPromise.isEmpty()) {
            helper.setGone(R.id.tag_view, true)
        } else {
            helper.setGone(R.id.tag_view, false)
            val tagFlowLayout: TagFlowLayout? = helper.getView(R.id.tag_view)
            if (tagFlowLayout != null) {
                // A new tag adapter is set on every bind because the view holder may be reused for
                // another company.
                tagFlowLayout.setAdapter(object : TagAdapter<String>(item.getShopPromise()) {
                    override fun getView(flowLayout: FlowLayout?, i: Int, s: String?): View? {
                        val tagView =
                            LayoutInflater.from(flowLayout?.getContext()).inflate(R.layout.item_zx_company_tag, flowLayout, false)
                        val textView: TextView = tagView.findViewById(R.id.tv_name) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@DecorationCompanyListAdapter.context, R.color.color_ff8126))
                        textView.setBackgroundResource(R.drawable.bg_fff1e8_corner2)
                        textView.setText(s)
                        return tagView
                    }
                })
            }
        }
        val commentTags = item.getCommentTags()
        if (commentTags == null || commentTags.isEmpty()) {
            helper.setGone(R.id.tag_view2, true)
        } else {
            helper.setGone(R.id.tag_view2, false)
            val tagFlowLayout: TagFlowLayout? = helper.getView(R.id.tag_view2)
            if (tagFlowLayout != null) {
                tagFlowLayout.setAdapter(object : TagAdapter<String>(item.getCommentTags()) {
                    override fun getView(flowLayout: FlowLayout?, i: Int, s: String?): View? {
                        val tagView =
                            LayoutInflater.from(flowLayout?.getContext()).inflate(R.layout.item_zx_company_tag, flowLayout, false)
                        val textView: TextView = tagView.findViewById(R.id.tv_name) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@DecorationCompanyListAdapter.context, R.color.color_848494))
                        textView.setBackgroundResource(R.drawable.bg_f7f7ff_corner2)
                        textView.setText(s)
                        return tagView
                    }
                })
            }
        }
        val tvTips: String? =
            when (item.getOrderStatus()) {
                0, 1 -> "商家正在联系您..."
                2 -> "等待量房"
                3 -> "量房完毕"
                4 -> "设计方案完成"
                5 -> "设计 | 报价完成"
                else -> ""
            }
        // A signed shop ("已签约") overrides every order-status tip; unknown statuses otherwise fall
        // back to an empty tip.
        helper.setText(R.id.tv_tips, if (item.isBuildShop() == 1) "已签约" else tvTips)
        val measureAppointDate: String? = item.getMeasureAppointDate()
        // The appointment time is shown only while waiting for measurement (status 2); in every
        // other state the row hides it even if a date exists.
        if (measureAppointDate != null && !StringUtils.isEmpty(measureAppointDate)) {
            if (item.getOrderStatus() == 2) {
                helper.setGone(R.id.tv_time, false)
                helper.setText(R.id.tv_time, item.getMeasureAppointDate())
            } else {
                helper.setGone(R.id.tv_time, true)
            }
        } else {
            helper.setGone(R.id.tv_time, true)
        }
        // Statuses 3 to 5 mean measurement is done, which is when a housing report link can apply.
        val bindOffer: Boolean = item.getOrderStatus() == 3 || item.getOrderStatus() == 4 || item.getOrderStatus() == 5
        val measureReportLink: String? = item.getMeasureReportLink()
        // The report button replaces the designer info button, and only for unsigned shops; the
        // call button stays tied to a non-empty virtual phone in both branches.
        if (bindOffer && measureReportLink != null && !StringUtils.isEmpty(measureReportLink) && item.isBuildShop() == 0) {
            helper.setGone(R.id.tvHousingReport, false)
            helper.setGone(R.id.tvDesignerInfo, true)
            helper.setGone(R.id.tvCall, null == item.getDesignateDesigner()?.getVirtualPhone() || StringUtils.isEmpty(
                    item.getDesignateDesigner().getVirtualPhone()))
        } else {
            helper.setGone(R.id.tvHousingReport, true)
            helper.setGone(R.id.tvDesignerInfo,
                item.getDesignateDesigner()?.getLink() == null || StringUtils.isEmpty(item.getDesignateDesigner().getLink()))
            helper.setGone(R.id.tvCall,
                item.getDesignateDesigner()?.getVirtualPhone() == null || StringUtils.isEmpty(
                    item.getDesignateDesigner().getVirtualPhone()))
        }
        val orderId = item.getOrderId()
        var statusKey = ""
        // Only statuses 4 and 5 carry a read-state key; other statuses keep it empty.
        if (item.getOrderStatus() == 4 || item.getOrderStatus() == 5) {
            statusKey = orderId + item.getOrderStatus().toString()
        }
        val textView: TextView? = helper.getView(R.id.tvDesignType)
        when (item.getOrderStatus()) {
            4 -> bindOfferButton(
                helper,
                textView,
                "设计方案",
                R.mipmap.ic_house_design,
                "{\"id\":\"" + orderId + "\",\"type\":\"design\"}",
                statusKey,
                5f
            )
            5 -> bindOfferButton(
                helper,
                textView,
                "设计|报价",
                R.mipmap.ic_house_offer,
                "{\"id\":\"" + orderId + "\",\"type\":\"offer\"}",
                statusKey,
                8f
            )
            else -> {
                // Rows are recycled, so the button and red tip must be hidden explicitly here or a
                // previous row's design/offer state would remain visible.
                if (textView != null) {
                    textView.setVisibility(View.GONE)
                }
                helper.setGone(R.id.red_tip, true)
            }
        }
        helper.setGone(R.id.tv_apply_qj_bao, !item.getShow_apply_button())
        val apply_qjb_status: String = item.getApply_qjb_status()
        // "1" shows the review text, "2" the refusal text, and any other value, including an empty
        // one, the apply text.
        val text =
            if (apply_qjb_status == "1") context.getString(R.string.txt_review) else if (apply_qjb_status == "2"
            ) context.getString(R.string.txt_apply_refuse) else context.getString(R.string.txt_apply_qj_bao)
        helper.setText(R.id.tv_apply_qj_bao, text)
        // At stage 3 the supplementary contract entry is hidden; at other stages its visibility is
        // left unchanged here.
        if (decorateDetail?.getStage() == 3) {
            helper.setGone(R.id.tv_supply_contract_info, true)
        }
        // Item type 0 shows the good-rate and counts line; type 1 reuses the same two views for
        // evaluation scores and the price; other types leave them as bound.
        when (item.getItemType()) {
            0 -> {
                // A zero or negative good percent hides the rate instead of showing "好评率 0.0%".
                if (item.getGoodPercent() > 0.0f) {
                    helper.setGone(R.id.tv_rate, false)
                    helper.setText(R.id.tv_rate, "好评率 ${item.getGoodPercent()}%")
                } else {
                    helper.setGone(R.id.tv_rate, true)
                }
                val specialStr = StringBuilder()
                if (item.getCaseQty() > 0) {
                    specialStr.append("案例:" + item.getCaseQty())
                    specialStr.append("  ")
                }
                if (item.getDesignerQty() > 0) {
                    specialStr.append("设计师:" + item.getDesignerQty())
                    specialStr.append("  ")
                }
                if (item.getConstructionCount() > 0) {
                    specialStr.append("工长:" + item.getConstructionCount())
                    specialStr.append("  ")
                }
                // With no positive case, designer or foreman count the line is hidden rather than
                // left blank.
                helper.setGone(R.id.textView20, specialStr.length == 0)
                helper.setText(R.id.textView20, specialStr)
            }
            1 -> {
                val tagList: MutableList<String> = ArrayList()
                val reviewsBean = item.getShopEvaluationScore()
                if (reviewsBean != null) {
                    tagList.add("设计 ${reviewsBean.getDesignScore()}")
                    tagList.add("施工 ${reviewsBean.getConstructionScore()}")
                    tagList.add("服务 ${reviewsBean.getServicesScore()}")
                }
                // Without an evaluation score the list is empty and the rate text becomes an empty
                // string.
                helper.setText(R.id.tv_rate, TextUtils.join(" | ", tagList))
                helper.setText(R.id.textView20, "" + item.getPriceName() + ' ' + item.getPriceValue())
            }
            else -> {
            }
        }
    }

    // Shows the design/offer entry; its red tip stays visible until the entry for this status key has been opened.
    fun bindOfferButton(
        helper: BaseViewHolder?,
        button: TextView?,
        text: String?,
        iconRes: Int,
        jsonData: String,
        statusKey: String,
        marginDp: Float
    ) {
        val keyLength: Int = statusKey.length
        // An empty key (any status other than 4 or 5) is never looked up, so the red tip always
        // shows for it; only a key already marked read hides the tip.
        if (keyLength > 0 && ReadStatusStore.isRead(statusKey, false)) {
            helper?.setGone(R.id.red_tip, true)
        } else {
            helper?.setGone(R.id.red_tip, false)
            val redTipView = helper?.getView<View>(R.id.red_tip)
            val layoutParams = redTipView?.getLayoutParams() as ViewGroup.MarginLayoutParams
            // The right margin differs per button text: 5dp for "设计方案", 8dp for the longer
            // "设计|报价", so the tip sits near the end of the label.
            layoutParams.rightMargin = DensityUtils2.dp2px(context, marginDp)
        }
        button?.setVisibility(View.VISIBLE)
        button?.setText(text)
        button?.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0)
        button?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (context != null) {
                    context.startActivity(
                        RNRouterActivity.createIntentWithData(context, "design_offer_page", jsonData)
                    )
                }
                // The tip is hidden at once on click so the row does not wait for a rebind to
                // reflect the read state.
                helper?.setGone(R.id.red_tip, true)
                // Keyed by order id plus status, e.g. order "A12" at status 4 gives "A124"; moving
                // the same order to status 5 gives "A125", so the tip shows again for the new
                // stage.
                ReadStatusStore.markRead(statusKey, true)
            }
        })
    }
}
