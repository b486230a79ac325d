package com.selsavex.zixun.ui.home.post

import android.graphics.drawable.Animatable
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.selsavex.zixun.ImageLoadListener

/**
 * Sizes a single-image row to itemHeight wide. Landscape images are capped at 3/4 of that width in
 * height, portrait images at 4/3.
 */
class ImageRowCallback(private val imageView: JiaSimpleDraweeView) : ImageLoadListener<ImageInfo>() {
    override fun onFinalImageSet(id: String?, cq: ImageInfo?, animatable: Animatable?) {
        // Throws when cq is null; a zero or negative size returns with no change.
        if (cq!!.height <= 0 || cq.width <= 0) return
        val ratio = cq.width.toFloat() / cq.height
        var newHeight = (NForumPostListAdapter.itemHeight / ratio).toInt()
        if (cq.width > cq.height) {
            // For example, with an itemHeight of 468, a 2:1 image gives a height of 234, which is
            // under the 351 cap, while a 1.1:1 image gives 425, which is capped to 351.
            if (newHeight > NForumPostListAdapter.itemHeight * 3 / 4) {
                newHeight = NForumPostListAdapter.itemHeight * 3 / 4
            }
        } else if (cq.width < cq.height) {
            if (newHeight > NForumPostListAdapter.itemHeight * 4 / 3) {
                newHeight = NForumPostListAdapter.itemHeight * 4 / 3
            }
        }
        val layoutParams = imageView?.layoutParams
        layoutParams?.width = NForumPostListAdapter.itemHeight
        layoutParams?.height = newHeight

        imageView.layoutParams = layoutParams
        // Division is done in float, so a ratio of 468/351 stays about 1.33 and 468/624
        // stays 0.75.
        imageView.setAspectRatio(NForumPostListAdapter.itemHeight.toFloat() / newHeight)
    }
}
