package com.selsavex.zixun.ui.label

import android.content.res.TypedArray
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.dpToPx
import com.selsavex.zixun.loadPortrait
import com.selsavex.zixun.screenWidth
import com.selsavex.zixun.setTitleMaxLine
import com.selsavex.zixun.model.home.recommend.RecommendItemBean
import com.quavavo.o2o.R
import java.math.BigDecimal
import kotlin.random.Random

class LabelListAdapter(private val factory: AdapterFactory, data: MutableList<RecommendItemBean>?) : BaseMultiItemQuickAdapter<RecommendItemBean, BaseViewHolder>(data), LoadMoreModule {

    /**
     * Two columns share the screen less 36dp of padding and gaps; on a 360dp screen each is 162dp
     * wide.
     */
    private val itemWidth = ((screenWidth() - dpToPx(36)) / 2).toInt()
    private val itemMargin = dpToPx(14).toInt()

    val mColorRefArray: TypedArray by lazy {
        factory.activity.resources.obtainTypedArray(R.array.home_tab_item_color_ref)
    }

    init {
        // Keys are item types from RecommendItemBean; other types get no layout registered here.
        this.addItemType(5, R.layout.item_nrcmd_video)
        this.addItemType(33, R.layout.item_nrcmd_design_sketch)
        this.addItemType(24, R.layout.item_nrcmd_case)
        this.addItemType(25, R.layout.item_nrcmd_vr)
        this.addItemType(34, R.layout.item_nrcmd_video_album)
    }

    /**
     * Supplies the module behind loadMoreModule that the activity configures.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule = BaseLoadMoreModule(this)

    private fun setBrowseCount(helper: BaseViewHolder?, browse: String?) {
        // A count of exactly "0" hides the view; null or any other text shows it.
        if (browse == "0") {
            helper?.setGone(R.id.tv_browse_count, true)
        } else {
            helper?.setGone(R.id.tv_browse_count, false)
            helper?.setText(R.id.tv_browse_count, browse)
        }
    }

    override fun convert(helper: BaseViewHolder, item: RecommendItemBean) {
        // Width over height rounded to two places, e.g. 800x600 gives 1.33; missing sizes give 0
        // so each type's default applies.
        var ratio = if (item.imgWidth > 0 && item.imgHeight > 0)
            BigDecimal(item.imgWidth).divide(BigDecimal(item.imgHeight), 2, BigDecimal.ROUND_HALF_UP).toFloat()
        else 0f
        when (item.itemType) {
            // design sketch
            33 -> {
                if (ratio == 0f)
                    ratio = 0.92f
                setBrowseCount(helper, item.browseCount)
                val userName = item.userName
                if (userName.isNullOrBlank()) {
                    helper.setGone(R.id.tv_name, true)
                    helper.setGone(R.id.portrait, true)
                } else {
                    helper.setGone(R.id.tv_name, false)
                    helper.setGone(R.id.portrait, false)
                    loadPortrait(helper, R.id.portrait, item.userPhotoUrl, itemMargin, itemMargin)
                    helper.setText(R.id.tv_name, item.userName)
                }
            }
            // video
            5 -> {
                if (ratio == 0f)
                    ratio = 1.33f
                setTitleMaxLine(helper.getView(R.id.tv_title), 2)
                loadPortrait(helper, R.id.portrait, item.userPhotoUrl, itemMargin, itemMargin)
                helper.setText(R.id.tv_name, item.userName)
                setBrowseCount(helper, item.browseCount)
            }
            // VR
            25 -> {
                if (ratio == 0f)
                    ratio = 1.33f
                helper.setText(R.id.tv_style, item.labelStr)
                setBrowseCount(helper, item.browseCount)
            }
            // case
            24 -> {
                if (ratio == 0f)
                    ratio = 1.0f
                setTitleMaxLine(helper.getView(R.id.tv_title), 2)
                helper.setText(R.id.tv_style, item.labelStr)
                loadPortrait(helper, R.id.portrait, item.userPhotoUrl, itemMargin, itemMargin)
                helper.setText(R.id.tv_name, item.userName)
                setBrowseCount(helper, item.browseCount)
            }
            // video album
            34 -> {
                // Album uses <= 0 while the other types test == 0; ratio is never negative here,
                // so both cover the missing-size case.
                if (ratio <= 0) {
                    ratio = 0.87f
                }
                if (item.content.isNotEmpty()) {
                    helper.setGone(R.id.tv_title, false)
                    helper.setText(R.id.tv_title, item.content)
                } else {
                    helper.setGone(R.id.tv_title, true)
                }
            }
            else -> {
            }
        }
        // Types without a branch keep ratio 0, and itemWidth / 0f is infinity, so the cover height
        // then depends on Float-to-Int conversion.
        loadCover(helper, ratio, item.coverUrl, item.itemType == 5)
        // Runs after the type branch; the album keeps the content text it put in tv_title.
        if (item.itemType != 34) setTitle(helper, item.title)
    }

    private fun loadCover(holder: BaseViewHolder?, ratio: Float, url: String?, hasVideo: Boolean) {
        holder?.getView<JiaSimpleDraweeView>(R.id.row_image)?.run {
            layoutParams?.width = itemWidth
            // Height follows the ratio: 162dp wide at 1.33 gives about 121dp.
            layoutParams?.height = (itemWidth / ratio).toInt()
            // A random placeholder color from the array is picked each time a cell is bound.
            hierarchy.setPlaceholderImage(mColorRefArray.getResourceId(Random.nextInt(mColorRefArray.length()), -1))
            setImageUrlWithFlag(url, hasVideo)
        }
    }

    private fun setTitle(holder: BaseViewHolder?, title: String) {
        if (title.isNotEmpty()) {
            holder?.setGone(R.id.tv_title, false)
            holder?.setText(R.id.tv_title, title)
        } else {
            holder?.setGone(R.id.tv_title, true)
        }
    }
}
