package com.selsavex.zixun.ui.video.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.model.video.VideoLabelBean
import com.quavavo.o2o.R

internal class NVideoDetailFragmentUpdateUIClosure1x1(
    list: List<Nothing>,
    layoutResId: Int,
    data: List<VideoLabelBean>?
) : BaseQuickAdapter<VideoLabelBean, BaseViewHolder>(layoutResId, data) {
    /**
     * Each label gets a leading hash, so a name "x" is shown as "#x".
     */
    override fun convert(childHelper: BaseViewHolder, item: VideoLabelBean) {
        childHelper.setText(R.id.tv_name, "#${item.name}")
    }

}
