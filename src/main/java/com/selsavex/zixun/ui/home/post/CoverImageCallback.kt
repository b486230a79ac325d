package com.selsavex.zixun.ui.home.post

import android.graphics.drawable.Animatable
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.selsavex.zixun.ImageLoadListener

/**
 * Once the cover loads, it is resized to itemHeight wide, with the height taken from the image's
 * own ratio.
 */
class CoverImageCallback(private val imageView: JiaSimpleDraweeView) : ImageLoadListener<ImageInfo>() {
    override fun onFinalImageSet(id: String?, cq: ImageInfo?, animatable: Animatable?) {
        // Skips images with missing or zero size, which would otherwise divide by zero.
        if ((cq?.width ?: 0) > 0 && (cq?.height ?: 0) > 0) {
            val ratio = cq!!.width.toFloat() / cq.height
            // For example, a 400x300 image gives ratio 1.33, so an itemHeight of 468 yields a
            // height of 351.
            val newHeight = (NForumPostListAdapter.itemHeight / ratio).toInt()
            val layoutParams = imageView?.layoutParams
            layoutParams?.width = NForumPostListAdapter.itemHeight
            layoutParams?.height = newHeight
            imageView.layoutParams = layoutParams
            imageView.setAspectRatio(ratio)
        }
    }
}
