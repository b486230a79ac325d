package com.selsavex.zixun.ui.live.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.model.live.LiveIconEntity
import com.quavavo.o2o.R

class CouponAdapter : BaseQuickAdapter<LiveIconEntity.CuxiaoInfoBean, BaseViewHolder>(R.layout.rvitem_live_coupon) {
    override fun convert(helper: BaseViewHolder, item: LiveIconEntity.CuxiaoInfoBean) {
        val builder = SpannableStringBuilder("¥ ${item.minValue}")
        // Indices 0 to 2 cover "¥ " (currency sign plus space), so the symbol is drawn at 15 and
        // the amount after it at 29. Changing the prefix length breaks this split.
        builder.setSpan(AbsoluteSizeSpan(15, true), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(AbsoluteSizeSpan(29, true), 2, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        helper.setText(R.id.tv_value, builder)
        helper.setText(R.id.tv_limit, "满${item.maxValue}元可使用")
        helper.setText(R.id.tv_title, item.promotionText ?: "")
        // An empty or null ticketId picks the "applies to" label, and any other value picks the
        // detailed description label.
        if (item.ticketId.isNullOrEmpty()) helper.setText(R.id.tv_service, "适用于：${item.serviceName}")
        else helper.setText(R.id.tv_service, "详细说明: ${item.serviceName}")
        helper.setText(R.id.tv_time, "有效期:${item.startTime}-${item.endTime}")
    }
}
