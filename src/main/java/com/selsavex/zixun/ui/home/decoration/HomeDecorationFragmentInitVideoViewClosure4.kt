package com.selsavex.zixun.ui.home.decoration

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.util.CountFormat
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.StringUtils
import com.selsavex.zixun.model.home.decoration.VideoSpecialEntity
import com.selsavex.zixun.widget.jia.JiaPortraitView
import com.quavavo.o2o.R

/**
 * Binds video cards of fixed height 216dp whose width follows the cover's aspect ratio.
 */
class HomeDecorationFragmentInitVideoViewClosure4(layoutResId: Int) : BaseQuickAdapter<VideoSpecialEntity, BaseViewHolder>(layoutResId, null) {
    private val margin = ScreenUtils2.dp2px(14.0f)
    private val height = ScreenUtils2.dp2px(216.0f)
    /**
     * Dividing by 3 before multiplying is integer division on the pixel height, so a tiny rounding
     * loss is possible.
     */
    private val widthOfLandscape = height / 3 * 4f
    private val widthOfPortrait = height / 4 * 3f
    /**
     * Despite the names, these are width/height ratios: 4:3 for landscape and 3:4 for portrait.
     */
    private val heightOfLandscape = 1.3333333333f
    private val heightOfPortrait = 0.75f

    override fun convert(helper: BaseViewHolder, item: VideoSpecialEntity) {
        val imageView = helper.getView<JiaSimpleDraweeView>(R.id.row_image)
        // Covers wider than 4:3 or narrower than 3:4 are clamped to those ratios
        if (item.img_width > 0.0 && item.img_height > 0.0 && item.img_width > item.img_height) {
            if ((item.img_width + 0.0f) / item.img_height > heightOfLandscape) {
                helper.itemView.layoutParams.width = widthOfLandscape.toInt()
                imageView.setAspectRatio(heightOfLandscape)
                imageView.setImageUrlWithSizeAndFlag(item.cover_url, widthOfLandscape.toInt(), height, true)
            } else {
                // Ratios within the limits keep their own shape, e.g. height 648px with a
                // 1200x1000 cover gives a width of 777px.
                helper.itemView.layoutParams.width = (height * item.img_width / item.img_height).toInt()
                imageView.setAspectRatio((item.img_width / item.img_height).toFloat())
                imageView.setImageUrlWithSizeAndFlag(
                    item.cover_url,
                    (height * item.img_width / item.img_height).toInt(),
                    height,
                    true
                )
            }
        } else if (item.img_width > 0.0 && item.img_height > 0.0 && item.img_width < item.img_height) {
            // Portrait covers narrower than 3:4 are widened to exactly 3:4.
            if ((item.img_width + 0.0f) / item.img_height < heightOfPortrait) {
                helper.itemView.layoutParams.width = widthOfPortrait.toInt()
                imageView.setAspectRatio(heightOfPortrait)
                imageView.setImageUrlWithSizeAndFlag(item.cover_url, widthOfPortrait.toInt(), height, true)
            } else {
                helper.itemView.layoutParams.width = (height * item.img_width / item.img_height).toInt()
                imageView.setAspectRatio((item.img_width / item.img_height).toFloat())
                imageView.setImageUrlWithSizeAndFlag(
                    item.cover_url,
                    (height * item.img_width / item.img_height).toInt(),
                    height,
                    true
                )
            }
        } else {
            // Square covers, and covers of unknown size, are shown square.
            helper.itemView.layoutParams.width = height
            imageView.setAspectRatio(1.0f)
            imageView.setImageUrlWithSizeAndFlag(item.cover_url, height, height, true)
        }
        helper.setText(R.id.tv_title, item.title)
        helper.getView<JiaPortraitView>(R.id.portrait)?.setPortraitUrl(item.user_photo_url, margin, margin)
        helper.setText(R.id.tv_name, item.user_name)
        // A missing, empty or "0" count hides both the icon and the text.
        if (item.browse_count == null || StringUtils.isEmpty(item.browse_count) || item.browse_count == "0") {
            helper.setGone(R.id.iv_browse_count, true)
            helper.setGone(R.id.tv_browse_count, true)
        } else {
            helper.setGone(R.id.iv_browse_count, false)
            helper.setGone(R.id.tv_browse_count, false)
            // toInt throws if the count is not a plain integer string.
            helper.setText(R.id.tv_browse_count, CountFormat.abbreviate(item.browse_count.toInt()))
        }
    }
}
