package com.selsavex.zixun.ui.special.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.common.recycler.adapter.AbsSectionMultiItemAdapter
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.StringUtils
import com.selsavex.zixun.util.TextViewUtils
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.special.SpecialMultiEntity
import com.selsavex.zixun.model.video.VideoEntity
import com.selsavex.zixun.widget.MaxHeightRecyclerView
import com.selsavex.zixun.widget.jia.JiaPortraitView
import com.quavavo.o2o.R

/**
 * Binds type 5 only, using the second video layout and a fixed-size image.
 */
class SpecialDetailListAdapter2(layoutResId: Int) :
        AbsSectionMultiItemAdapter<SpecialMultiEntity<*>, BaseViewHolder>(layoutResId) {

    init {
        addItemType(5, R.layout.item_special_detail_video2)

        addChildClickViewIds(R.id.row_btn)
    }

    override fun convert(holder: BaseViewHolder?, entity: SpecialMultiEntity<*>?) {
        when (entity?.itemType) {
            5 -> {
                val video: VideoEntity = entity.t as VideoEntity

                if (video != null) {
                    bindVideo(holder, video)
                }
            }
        }
    }

    /**
     * The touch listener lets touches on the tag list also reach the row, so the row's own touch
     * handling still works when the list covers it.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun bindTags(holder: BaseViewHolder?, tags: List<String>?) {
        tags?.let {
            if (it.isEmpty()) {
                holder?.setGone(R.id.row_rv, true)
            } else {
                holder?.getView<MaxHeightRecyclerView>(R.id.row_rv)
                        ?.setOnTouchListener(HolderTouchListener(holder))
                holder?.setGone(R.id.row_rv, false)

                holder?.also { viewHolder ->
                    ViewUtils.setRecyclerAdapter(viewHolder, R.id.row_rv, object : BaseQuickAdapter<String,
                            BaseViewHolder>(R.layout.item_special_detail_tags, tags as? MutableList<String>) {

                        override fun convert(childHelper: BaseViewHolder, item: String) {
                            childHelper.setText(R.id.tv_name, item)
                        }

                    })
                }

            }
        } ?: holder?.setGone(R.id.row_rv, true)
    }

    fun bindVideo(holder: BaseViewHolder?, video: VideoEntity) {
        holder?.getView<JiaSimpleDraweeView>(R.id.row_image)?.let {
            // The layout params are changed in place, so this sets the 86x116dp size with no new
            // params object.
            it.layoutParams.width = ViewUtils.dpToPx(86).toInt()
            it.layoutParams.height = ViewUtils.dpToPx(116).toInt()

            it.setImageUrl(video.img)
        }

        holder?.setText(R.id.row_title, video.title)
        TextViewUtils.ellipsizeLines(holder?.getView(R.id.row_title), 2)

        bindTags(holder, video.tagList)

        holder?.getView<JiaPortraitView>(R.id.portrait)
                ?.setPortraitUrl(video.sourcePhotoUrl, ViewUtils.dpToPx(17).toInt(),
                        ViewUtils.dpToPx(17).toInt())

        val texts: MutableList<String> = ArrayList()
        video.source?.let {
            if (!StringUtils.isEmpty(it)) {
                texts.add(it)
            }
        }
        val pageView = video.views
        if (pageView > 0) {
            // Unlike the first adapter, the raw count is shown here with no number formatting.
            texts.add("浏览 ${pageView}")
        }
        holder?.setText(R.id.row_text, TextUtils.join(" | ", texts))
    }

    override fun convertHeader(helper: BaseViewHolder?, item: SpecialMultiEntity<*>?) {

    }

    override fun convertFooter(helper: BaseViewHolder?, item: SpecialMultiEntity<*>?) {

    }

}
