package com.selsavex.zixun.ui.article

import android.graphics.drawable.Animatable
import com.facebook.imagepipeline.image.ImageInfo
import com.selsavex.zixun.ImageLoadListener

class FinalImageListener(private val callback: RemoteResultCallback) : ImageLoadListener<ImageInfo>() {
    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
        // Only animated images hand over an Animatable; static images leave the stored video
        // animatable untouched.
        if (animatable != null) callback.activity.videoAnimatable = animatable
    }
}
