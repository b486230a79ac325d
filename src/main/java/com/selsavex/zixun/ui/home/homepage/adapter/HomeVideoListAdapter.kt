package com.selsavex.zixun.ui.home.homepage.adapter

import android.content.res.TypedArray
import android.text.TextUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.ImageUrlUtils
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.util.TextViewUtils
import com.selsavex.zixun.model.home.recommend.RecommendItemBean
import com.selsavex.zixun.widget.jia.JiaPortraitView
import com.quavavo.o2o.R
import kotlin.random.Random

class HomeVideoListAdapter : BaseMultiItemQuickAdapter<RecommendItemBean, BaseViewHolder>(),
        LoadMoreModule {

    private val colorRefArrayLazy = lazy {
        context.resources.obtainTypedArray(R.array.home_tab_item_color_ref)
    }

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(this)
    }

    init {
        addItemType(RecommendItemBean.LIVE_CAST, R.layout.cell_live_cast)
        addItemType(RecommendItemBean.ZIXUN, R.layout.rv_cell_new_item)
        addItemType(RecommendItemBean.DSL_VIDEO, R.layout.cell_video_type_1)
    }

    override fun convert(helper: BaseViewHolder, item: RecommendItemBean) {
        // The flags on the item make each URL rewrite happen only once, even when the item is
        // bound again.
        if (!item.urlHasChange) {
            item.coverUrl = ImageUrlUtils.toWebpUrl(coverWidth, item.coverUrl)
            item.urlHasChange = true
        }
        if (!item.photoHasChange) {
            item.userPhotoUrl = ImageUrlUtils.toWebpUrl(horizontalPadding, item.userPhotoUrl)
            item.photoHasChange = true
        }

        // For type 0 a missing ad image URL is passed on as an empty string.
        if (item.itemType == 0 && !item.adCover) {
            val imageUrl = ImageUrlUtils.toWebpUrl(coverWidth, item.adItem?.imageUrl ?: "")
            item.adItem?.imageUrl = imageUrl
            item.adCover = true
        }
        // Only type 5 is bound here; the other types registered in init get no binding in convert.
        if (item.itemType == 5) {
            var imgRatio = 1.33f
            if (item.imgRatio > 0) {
                imgRatio = item.imgRatio
            } else if (!TextUtils.isEmpty(item.extInfo)) {
                item.extInfo?.split(",")?.let {
                    if (it.size == 2) {
                        imgRatio = (it[1].toFloat() / it[0].toFloat())
                    }
                }
            }
            bindCoverImage(helper, imgRatio, item)
            TextViewUtils.ellipsizeLines(helper.getView(R.id.tv_title), 2)
            bindTitle(item, helper)
            helper.getView<JiaPortraitView>(R.id.portrait)
                ?.setPortraitUrl(item.sourcePhotoUrl, horizontalPadding, horizontalPadding)
            helper.setText(R.id.tv_name, item.userName)
            bindViews(item, helper)
        }
    }

    fun bindViews(
        bean: RecommendItemBean,
        holder: BaseViewHolder?
    ) {
        if (bean.views.isNullOrBlank() || bean.views == "0") {
            holder?.setGone(R.id.iv_browse_count, true)
            holder?.setGone(R.id.tv_browse_count, true)
        } else {
            holder?.setGone(R.id.iv_browse_count, false)
            holder?.setGone(R.id.tv_browse_count, false)
            holder?.setText(R.id.tv_browse_count, bean.views)
        }
    }

    fun bindCoverImage(holder: BaseViewHolder?, imgRatio: Float, bean: RecommendItemBean) {
        val iv_row_image = holder?.getView<JiaSimpleDraweeView>(R.id.row_image)
        // The height follows from the fixed column width, e.g. 486 px at a ratio of 1.33 gives 365
        // px.
        iv_row_image?.layoutParams?.height = (coverWidth / imgRatio).toInt()

        val adapterPosition = bean.itemType
        val curTag = iv_row_image?.tag
        // The tag holds the item type from the last placeholder set, so a new random placeholder
        // is chosen only when the type changes.
        if (adapterPosition == curTag && curTag is Int) {

        } else {
            iv_row_image?.hierarchy?.setPlaceholderImage(
                mColorRefArray.getResourceId(
                    Random.nextInt(mColorRefArray.length()),
                    -1
                )
            )
            iv_row_image?.tag = bean.itemType
        }
        iv_row_image?.setImageUrlWithFlag(bean.coverUrl, bean.itemType == 5)
    }

    fun bindTitle(bean: RecommendItemBean, holder: BaseViewHolder?) {
        if (bean.title.isNullOrBlank()) {
            holder?.setGone(R.id.tv_title, true)
        } else {
            holder?.setGone(R.id.tv_title, false)
            holder?.setText(R.id.tv_title, bean.title)
        }
    }

    val mColorRefArray: TypedArray
        get() {
            return colorRefArrayLazy.value
        }

    companion object {
        val horizontalPadding = ScreenUtils2.dpToPx(10f)
        val spacing = ScreenUtils2.dpToPx(8f)
        /**
         * Cell width for two columns: the screen width minus both paddings and the gap, halved.
         */
        val coverWidth = (ScreenUtils2.getScreenWidth() - horizontalPadding * 2 - spacing) / 2
    }
}
