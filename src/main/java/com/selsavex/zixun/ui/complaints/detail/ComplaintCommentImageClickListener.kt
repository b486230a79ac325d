package com.selsavex.zixun.ui.complaints.detail

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selsavex.zixun.model.ImageEntity
import com.selsavex.zixun.model.complaint.ComplaintCommentListEntity
import com.selsavex.zixun.ui.ShowLargeImageActivity

/**
 * Opens the large-image viewer over every attachment of one comment, starting at the tapped one.
 */
class ComplaintCommentImageClickListener internal constructor(private val adapter: ComplaintDetailAdapterConvertInlinedLetLambda3, private val comment: ComplaintCommentListEntity.ComplaintComment) : OnItemClickListener {
    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val imageList = java.util.ArrayList<ImageEntity>()
        for (ap in comment.attachment_list.orEmpty()) {
            val imageEntity = ImageEntity()
            // For type 2 (video) the cover is shown as the still, and videoUrl below carries the
            // playable address.
            imageEntity.url = if (ap.type == 2) ap.cover_url else ap.url
            imageEntity.isVideo = ap.type == 2
            imageEntity.videoUrl = ap.url
            imageEntity.dim = ap.dim
            imageList.add(imageEntity)
        }
        // Position lines up with attachment_list order because imageList is built in that same
        // order.
        adapter.context.startActivity(ShowLargeImageActivity.createListIntentAtIndexWithButton(adapter.context, imageList, position, false))
    }
}
