package com.selsavex.zixun.ui.home

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.StringUtils
import com.selsavex.zixun.dp
import com.selsavex.zixun.model.home.BannerAdEntity
import com.quavavo.o2o.R

/**
 * The first constructor argument is unused; i is the row layout and list1 the initial data.
 */
internal class NHomeFragmentSetIconListDataClosure2 constructor(list: List<*>?, i: Int, list1: List<BannerAdEntity.BannerBean>?) : BaseQuickAdapter<BannerAdEntity.BannerBean, BaseViewHolder>(i, list1) {
    override fun convert(baseViewHolder: BaseViewHolder?, entity: BannerAdEntity.BannerBean?) {
        var jiaSimpleDraweeView: JiaSimpleDraweeView?
        if (baseViewHolder != null) {
            jiaSimpleDraweeView = baseViewHolder.getView<View>(R.id.row_icon) as JiaSimpleDraweeView
        } else {
            jiaSimpleDraweeView = null
        }
        if (jiaSimpleDraweeView != null) {
            val layoutParams = jiaSimpleDraweeView.layoutParams
            if (layoutParams != null) {
                // The icon is sized to 24dp square on every bind, overriding the layout's size.
                layoutParams.width = (dp(24).toInt())
                layoutParams.height = (dp(24).toInt())
            }
        }
        jiaSimpleDraweeView?.setImageUrlWithFlags(entity?.imageUrl, true, true)
        baseViewHolder?.setText(R.id.row_name, entity?.title)
        // A null or empty superscript URL hides the badge and returns early, so recycled rows drop
        // a stale badge.
        if (entity?.superscriptIconUrl == null || StringUtils.isEmpty(entity.superscriptIconUrl)) {
            baseViewHolder?.setGone(R.id.super_script_icon, false)
            return
        }
        // setGone with true makes the badge visible.
        baseViewHolder?.setGone(R.id.super_script_icon, true)
        if (baseViewHolder != null) {
            jiaSimpleDraweeView = baseViewHolder.getView<View>(R.id.super_script_icon) as JiaSimpleDraweeView
        } else {
            jiaSimpleDraweeView = null
        }
        if (jiaSimpleDraweeView != null) {
            val layoutParams = jiaSimpleDraweeView.layoutParams
            if (layoutParams != null) {
                // The badge is sized to 38 by 14dp before its image is set.
                layoutParams.width = (dp(38).toInt())
                layoutParams.height = (dp(14).toInt())
            }
        }
        jiaSimpleDraweeView?.setImageUrl(entity.superscriptIconUrl)
    }
}
