package com.selsavex.zixun.ui.home

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.DensityUtil
import com.selsavex.zixun.StringUtils
import com.selsavex.zixun.model.home.BannerAdEntity
import com.quavavo.o2o.R

/**
 * The first argument is ignored; only data is displayed.
 */
class BannerIconAdapter(
        @Suppress("UNUSED_PARAMETER")
        unused: List<BannerAdEntity.BannerBean>?,
        layoutResId: Int,
        data: MutableList<BannerAdEntity.BannerBean>)
    : BaseQuickAdapter<BannerAdEntity.BannerBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: BannerAdEntity.BannerBean?) {
        // The icon is resized to 36 dp in both directions on every bind, because recycled views
        // keep the size they were last given.
        val rowIcon = helper?.getView<JiaSimpleDraweeView>(R.id.row_icon)

        val rowIconLayoutParams: ViewGroup.LayoutParams? = rowIcon?.layoutParams
        rowIconLayoutParams?.run {
            width = DensityUtil.dp2px(36f)
            height = DensityUtil.dp2px(36f)
        }
        rowIcon?.setImageUrlWithFlags(item?.imageUrl, true, true)

        helper?.setText(R.id.row_name, item?.title)

        val superscriptIconUrl = item?.superscriptIconUrl

        // The superscript is shown and sized to 38 by 14 dp only for a non-empty URL; otherwise it
        // is hidden again for recycled rows.
        if (superscriptIconUrl != null && !StringUtils.isEmpty(superscriptIconUrl)) {
            // In this adapter library setGone(id, true) makes the view visible, so true shows the
            // superscript.
            helper?.setGone(R.id.super_script_icon, true)

            val superScriptLayoutParams = helper?.getView<JiaSimpleDraweeView?>(R.id.super_script_icon)?.layoutParams
            superScriptLayoutParams?.run {
                width = DensityUtil.dp2px(38f)
                height = DensityUtil.dp2px(14f)
            }
            helper?.getView<JiaSimpleDraweeView?>(R.id.super_script_icon)?.setImageUrl(item?.superscriptIconUrl)
        } else {
            helper?.setGone(R.id.super_script_icon, false)
        }
    }
}
