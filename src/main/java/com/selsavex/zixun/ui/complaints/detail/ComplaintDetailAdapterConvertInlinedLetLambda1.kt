package com.selsavex.zixun.ui.complaints.detail

import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.complaint.Attachment
import com.selsavex.zixun.model.complaint.ComplaintDetailBean
import com.selsavex.zixun.model.complaint.ComplaintDetailEntity
import com.quavavo.o2o.R

/**
 * Grid of a process entry's attachments; every cell is a square of adapter.picWidth.
 */
class ComplaintDetailAdapterConvertInlinedLetLambda1(process: ComplaintDetailEntity.ComplaintProcess, itemLayoutId: Int, attachmentList: MutableList<Attachment>, private val adapter: ComplaintDetailAdapter, holder: BaseViewHolder, entity: ComplaintDetailBean) : BaseQuickAdapter<Attachment, BaseViewHolder>(itemLayoutId, attachmentList) {
    override fun convert(helper: BaseViewHolder, item: Attachment) {
        val image: JiaSimpleDraweeView = helper.getView(R.id.row_image)
        val params = image.layoutParams as FrameLayout.LayoutParams
        // Width and height are set in place on the existing params, so the dim overlay must get
        // the same size to cover the image exactly.
        params.width = adapter.picWidth
        params.height = adapter.picWidth
        val dimView: ImageView = helper.getView(R.id.iv_dim)
        val dimParams = dimView.layoutParams as FrameLayout.LayoutParams
        dimParams.width = adapter.picWidth
        dimParams.height = adapter.picWidth
        // dim == 1 shows the overlay; any other value hides it.
        helper.setVisible(R.id.iv_dim, item.dim == 1)
        ViewUtils.setImageUrl(helper, R.id.row_image,
                if (item.type == 2) item.cover_url else item.url)
        helper.setVisible(R.id.iv_play, item.type == 2)
    }
}
