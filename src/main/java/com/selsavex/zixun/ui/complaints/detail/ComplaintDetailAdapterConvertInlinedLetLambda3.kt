package com.selsavex.zixun.ui.complaints.detail

import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.complaint.Attachment
import com.selsavex.zixun.model.complaint.ComplaintCommentListEntity
import com.selsavex.zixun.model.complaint.ComplaintDetailBean
import com.quavavo.o2o.R

/**
 * Grid of a comment's attachments; cells are squares of adapter.picWidthAlt, not the process
 * grid's picWidth.
 */
class ComplaintDetailAdapterConvertInlinedLetLambda3(comment: ComplaintCommentListEntity.ComplaintComment, itemLayoutId: Int, attachmentList: MutableList<Attachment>, private val adapter: ComplaintDetailAdapter, holder: BaseViewHolder, entity: ComplaintDetailBean) : BaseQuickAdapter<Attachment, BaseViewHolder>(itemLayoutId, attachmentList) {
    override fun convert(helper: BaseViewHolder, item: Attachment) {
        val image: JiaSimpleDraweeView = helper.getView(R.id.row_image)
        val params = image.layoutParams as FrameLayout.LayoutParams
        // Image and dim overlay share one size so the overlay fully covers the picture.
        params.width = adapter.picWidthAlt
        params.height = adapter.picWidthAlt
        val dimView: ImageView = helper.getView(R.id.iv_dim)
        val dimParams = dimView.layoutParams as FrameLayout.LayoutParams
        dimParams.width = adapter.picWidthAlt
        dimParams.height = adapter.picWidthAlt
        helper.setVisible(R.id.iv_dim, item.dim == 1)
        // Unlike the process grid, url is loaded even for type 2, where only the play icon marks
        // the video.
        ViewUtils.setImageUrl(helper, R.id.row_image, item.url)
        helper.setVisible(R.id.iv_play, item.type == 2)
    }
}
