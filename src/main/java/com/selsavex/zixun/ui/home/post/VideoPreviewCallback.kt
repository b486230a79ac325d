package com.selsavex.zixun.ui.home.post

import android.graphics.drawable.Animatable
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.selsavex.zixun.ImageLoadListener

/**
 * Works like ImageRowCallback, but a null or zero-size result is skipped here instead of throwing.
 */
class VideoPreviewCallback(private val imageView: JiaSimpleDraweeView) : ImageLoadListener<ImageInfo>() {
    override fun onFinalImageSet(id: String?, cq: ImageInfo?, animatable: Animatable?) {
        if ((cq?.width ?: 0) > 0 && (cq?.height ?: 0) > 0) {
            val ratio = cq!!.width.toFloat() / cq.height
            var newHeight = (NForumPostListAdapter.itemHeight / ratio).toInt().coerceAtLeast(1)
            // Landscape previews are capped at 3/4 of itemHeight, portrait ones at 4/3, and square
            // ones keep itemHeight.
            if (cq.width > cq.height) {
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
            // The aspect ratio follows the width and the capped height set above.
            imageView.setAspectRatio(NForumPostListAdapter.itemHeight.toFloat() / newHeight)
        }
    }
}
