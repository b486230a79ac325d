package com.selsavex.zixun.ui.mine.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.generic.RoundingParams
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.util.CountFormat
import com.selsavex.zixun.dp2px
import com.selsavex.zixun.model.article.ArticleEntity
import com.quavavo.o2o.R

/**
 * Rows for published articles; video entries show a play marker.
 */
class MyPublishArticleAdapter constructor(layoutResId: Int) :
        BaseQuickAdapter<ArticleEntity, BaseViewHolder>(layoutResId), LoadMoreModule
{
    override fun convert(helper: BaseViewHolder, item: ArticleEntity)
    {

        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_time, item.formatTime)
        helper.setText(R.id.tv_count, "阅读" + CountFormat.abbreviate(item.viewCount))
        // The image is sized to 115x71dp, so the download matches the cell.
        val imageView: JiaSimpleDraweeView? = helper.getView(R.id.img) as JiaSimpleDraweeView?
        imageView?.setImageUrlWithSize(item.img, 115.dp2px().toInt(), 71.dp2px().toInt())
        // Rounding is set on every bind, so a recycled view never keeps settings from an earlier
        // row.
        var roundingParams = RoundingParams.fromCornersRadius(5.dp2px().toFloat())
        imageView?.hierarchy?.roundingParams = roundingParams
        // Entity type 5 is a video article
        helper.setVisible(R.id.img_video, item.entityType == 5)
        // The divider is always shown, so a recycled row never keeps a hidden divider.
        helper.setVisible(R.id.line, true)
    }
}
