package com.selsavex.zixun.ui.community.topic

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.generic.RoundingParams
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.CommentItemEntity
import com.selsavex.zixun.model.ImageEntity
import com.quavavo.o2o.R

/**
 * Image grid adapter; imageSize is the square edge in pixels used to request each picture.
 */
class NCommunityTopicCommentListFragmentCommentAdapterConvertAdapter1Closure(private val imageSize: Int,
                          entity: CommentItemEntity,
                          layoutResId: Int,
                          data: MutableList<ImageEntity>?) : BaseQuickAdapter<ImageEntity, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper1: BaseViewHolder, item1: ImageEntity) {
        val cover = helper1.getView<JiaSimpleDraweeView>(R.id.cover)
        // A non-positive size skips loading, leaving the cover without a requested image.
        if (imageSize > 0) {
            cover.setImageUrlWithSize(item1.url, imageSize, imageSize)
        }
        // Rounding is applied on every bind, whether or not an image was requested.
        cover.hierarchy?.roundingParams = RoundingParams.fromCornersRadius(ViewUtils.dpToPx(5).toFloat())
    }
}
