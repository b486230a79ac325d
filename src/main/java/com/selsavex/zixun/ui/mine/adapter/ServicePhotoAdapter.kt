package com.selsavex.zixun.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.usercenter.Photo
import com.quavavo.o2o.R

class ServicePhotoAdapter : BaseQuickAdapter<Photo, BaseViewHolder>(R.layout.item_service_photo) {

    /**
     * Only the image is bound; photoUrl is passed unchanged to ViewUtils.loadImage.
     */
    override fun convert(holder: BaseViewHolder, item: Photo) {
        ViewUtils.loadImage(holder, R.id.sdv_image, item.photoUrl)
    }
}
