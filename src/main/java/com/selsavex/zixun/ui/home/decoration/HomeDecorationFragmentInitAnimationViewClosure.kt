package com.selsavex.zixun.ui.home.decoration

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.article.ArticleEntity
import com.quavavo.o2o.R

class HomeDecorationFragmentInitAnimationViewClosure(
    private val imageWidth: Int,
    layoutId: Int
) : BaseQuickAdapter<ArticleEntity, BaseViewHolder>(layoutId, null) {

    /**
     * Sizes the image from the given width, with height at 0.562 of it, close to 16:9, e.g. 400px
     * wide gives 224px tall.
     */
    override fun convert(helper: BaseViewHolder, item: ArticleEntity) {
        helper.getView<JiaSimpleDraweeView>(R.id.row_image).run {
            layoutParams.width = imageWidth
            layoutParams.height = (imageWidth * 0.562).toInt()
        }
        ViewUtils.loadImage(
            helper,
            R.id.row_image,
            item.img
        )
    }
}
