package com.selsavex.zixun.ui.diary

import android.graphics.drawable.Animatable

import com.selsavex.common.fresco.drawee_view.JiaPhotoDraweeView
import com.facebook.imagepipeline.image.ImageInfo as ImageDetails
import com.facebook.drawee.controller.BaseControllerListener as ImageSetListener
import com.selsavex.zixun.model.diary.AtlasItem

/**
 * Stops the animation of a loaded image unless it belongs to the currently shown page.
 */
class PhotoAnimationListener(private val item: AtlasItem,
        private val activity: DiaryAtlasBrowseActivity, list: List<JiaPhotoDraweeView>) : ImageSetListener<ImageDetails>() {

    override fun onFinalImageSet(id: String?, imageInfo: ImageDetails?, animatable: Animatable?) {
        // Still images have no animatable, so there is nothing to stop.
        animatable ?: return
        // indexOf relies on AtlasItem equality. If two items are equal, the first one's index is
        // used.
        val index = activity.mImgList.indexOf(item)
        // Only the page being viewed keeps animating, so animations loaded offscreen do not run
        // unseen.
        if (activity.pageIndex != index) {
            animatable.stop()
        }
    }
}
