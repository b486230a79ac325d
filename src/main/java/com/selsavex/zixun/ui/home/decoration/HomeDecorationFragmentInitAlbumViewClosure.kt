package com.selsavex.zixun.ui.home.decoration

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.model.home.topic.TopicEntity
import com.quavavo.o2o.R

/**
 * Shows topic images requested at the fixed size given by the caller for every item.
 */
class HomeDecorationFragmentInitAlbumViewClosure(
        private val imageWidth: Int,
        private val imageHeight: Int,
        layoutId: Int
) : BaseQuickAdapter<TopicEntity, BaseViewHolder>(layoutId, null) {

    override fun convert(
            helper: BaseViewHolder,
            item: TopicEntity
    ) {

        // Only the image is bound; the layout id comes from the constructor.
        helper.getView<JiaSimpleDraweeView>(R.id.img)
                .setImageUrlWithSize(
                        item.img,
                        imageWidth,
                        imageHeight
                )
    }

}
