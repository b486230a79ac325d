package com.selsavex.zixun.ui.complaints.activity.adapter

import android.graphics.Bitmap
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.complaint.Attachment
import com.selsavex.zixun.util.VideoFrameUtils
import com.selsavex.share.core.BitmapUtil
import com.quavavo.o2o.R
import java.io.File

/**
 * Binds complaint attachments, where type 1 is an image and type 2 is a video. Any other type gets
 * no image and keeps its previous delete-button visibility.
 */
class PictureVideoAdapter : BaseQuickAdapter<Attachment, BaseViewHolder>(R.layout.item_picture_video) {

    private val TAG = PictureVideoAdapter::class.java.simpleName

    init {
        // Clicks on the thumbnail and on the delete icon go to the adapter's child-click listener,
        // so the host tells preview from removal by view id.
        addChildClickViewIds(R.id.iv_picture_video, R.id.iv_del)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: Attachment
    ) {
        when(item.type){
            1 -> {
                // Images can be remote or local. Only a value starting with "http" goes through
                // the URL loader, and anything else, including null, is treated as a file path.
                if (item.url != null && item.url!!.startsWith("http")){
                    ViewUtils.loadImageUrl(holder,R.id.iv_picture_video,item.url)
                }else{
                    ViewUtils.loadImageFile(holder,R.id.iv_picture_video,item.url)
                }
                holder.setGone(R.id.iv_del, false)
            }
            2 -> {
                // A video with no cover gets a frame extracted once. Writing the path back into
                // cover_url makes later rebinds take the else branch instead of extracting again.
                if (item.cover_url.isNullOrEmpty()) {
                    // No cover yet: extract a frame from the video and cache it as the cover
                    VideoFrameUtils.loadFrameAsync(
                        item.url,
                        object : VideoFrameUtils.OnJobDoneListener {
                            // This runs after extraction, possibly after the holder has been
                            // recycled for another row, so the image is shown only while the
                            // holder still shows this item; a later bind of the item shows the
                            // cover from cover_url.
                            override fun onJobDone(
                                videoPath: String?,
                                thumbnail: Bitmap?
                            ) {
                                (context.cacheDir.toString() + "/videopreview_"  + System.currentTimeMillis()  + ".png").let { path ->
                                    if (thumbnail != null && saveBitmap(path, thumbnail)) {
                                        // The image is only shown when a frame was taken and
                                        // the PNG was written. On failure the cell stays blank and
                                        // cover_url stays empty, so the next bind tries again.
                                        if (data.getOrNull(holder.adapterPosition - headerLayoutCount) === item) ViewUtils.loadImageFile(
                                            holder,
                                            R.id.iv_picture_video,
                                            path
                                        )
                                        item.cover_url = path
                                    }
                                }
                            }
                        })
                } else {
                    // The same remote-or-local split as images, applied to the cover path.
                    if (item.cover_url != null && item.cover_url!!.startsWith("http")){
                        ViewUtils.loadImageUrl(holder, R.id.iv_picture_video,item.cover_url)
                    }else{
                        ViewUtils.loadImageFile(
                            holder,
                            R.id.iv_picture_video,
                            item.cover_url
                        )
                    }
                }
                holder.setGone(R.id.iv_del, false)
            }
        }
        // The play overlay shows only for videos.
        holder.setGone(R.id.iv_video,item.type != 2)
    }

    /**
     * Returns false when the bitmap could not be written. createNewFile throws an IOException if
     * the cache directory is not writable.
     */
    private fun saveBitmap(path: String, bm: Bitmap): Boolean {
        val f = File(path)
        if (!f.exists()) {
            f.createNewFile()
        }
        return BitmapUtil.saveBitmap(bm, path)
    }
}
