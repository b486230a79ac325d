package com.selsavex.zixun.ui.complaints.detail

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selsavex.zixun.model.ImageEntity
import com.selsavex.zixun.model.complaint.ComplaintDetailEntity
import com.selsavex.zixun.ui.ShowLargeImageActivity

/**
 * Opens the large-image viewer over every attachment of one process entry, starting at the tapped
 * one.
 */
class ComplaintProcessImageClickListener internal constructor(private val adapter: ComplaintDetailAdapterConvertInlinedLetLambda1, private val process: ComplaintDetailEntity.ComplaintProcess) : OnItemClickListener {
    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val imageList = java.util.ArrayList<ImageEntity>()
        for (ap in process.attachment_list) {
            val imageEntity = ImageEntity()
            // Type 2 marks a video: the viewer shows its cover image as the still while videoUrl
            // keeps the playable address.
            imageEntity.url = if (ap.type == 2) ap.cover_url else ap.url
            imageEntity.isVideo = ap.type == 2
            imageEntity.videoUrl = ap.url
            imageEntity.dim = ap.dim
            imageList.add(imageEntity)
        }
        // Position indexes imageList, which follows attachment_list order one to one, so the
        // tapped cell opens first.
        adapter.context.startActivity(ShowLargeImageActivity.createListIntentAtIndexWithButton(adapter.context, imageList, position, false))
    }
}
