package com.selsavex.zixun.ui.home.homepage.adapter

import android.content.res.TypedArray
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.ImageUrlUtils
import com.selsavex.zixun.PlaceholderUtils
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.StringUtils
import com.selsavex.zixun.util.TextViewUtils
import com.selsavex.zixun.model.home.recommend.RecommendItemBean
import com.selsavex.zixun.widget.jia.JiaPortraitView
import com.quavavo.o2o.R
import java.math.BigDecimal
import me.panpf.sketch.SketchImageView

class NRecommendListAdapter(list: MutableList<RecommendItemBean>) : BaseMultiItemQuickAdapter<RecommendItemBean, BaseViewHolder>(list), LoadMoreModule {

    /**
     * Every type registered here must also appear in filterItemsByType, otherwise its items would
     * be reported as having no layout.
     */
    init {
        addItemType(5, R.layout.item_nrcmd_video)
        addItemType(33, R.layout.item_nrcmd_design_sketch)
        addItemType(24, R.layout.item_crcmd_case)
        addItemType(25, R.layout.item_nrcmd_vr)
        addItemType(34, R.layout.item_nrcmd_video_album)
        addItemType(0, R.layout.item_nrcmd_banner)
        // Types 100 and 101 share one layout, and convert fills it with either the push prompt or
        // the login prompt.
        addItemType(100, R.layout.item_nrcmd_push_or_login)
        addItemType(101, R.layout.item_nrcmd_push_or_login)
        addItemType(4, R.layout.item_nrcmd_special)
        // Live types 35 and 36 share one layout and differ only in label and title padding.
        addItemType(35, R.layout.item_nrcmd_live)
        addItemType(36, R.layout.item_nrcmd_live)
        // More data is requested when the list scrolls within 4 items of its end.
        loadMoreModule.preLoadNumber = 4
    }

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(this)
    }

    override fun convert(helper: BaseViewHolder, item: RecommendItemBean) {

        // convert runs again every time a holder is rebound. The flag makes sure the size-specific
        // URL is built from the raw URL only once, and never from an already rewritten one.
        if (!item.urlHasChange) {
            item.coverUrl = ImageUrlUtils.builder.buildUrl(imageWidth, item.coverUrl)
            item.urlHasChange = true
        }

        if (!item.photoHasChange) {
            item.userPhotoUrl = ImageUrlUtils.builder.buildUrl(portraitSize, item.userPhotoUrl)
            item.photoHasChange = true
        }

        // Ad items get the same one-time rewrite for their image URL, tracked by a separate flag.
        if (item.itemType == 0 && !item.adCover) {
            val adImageUrl = ImageUrlUtils.builder.buildUrl(imageWidth, item.adItem?.imageUrl
                    ?: "")
            item.adItem?.imageUrl = adImageUrl
            item.adCover = true
        }

        var imageWHRatio = 0f

        // The ratio stays 0 when either dimension is missing or not positive. Each branch then
        // substitutes its own default ratio.
        if (item.imgWidth > 0 && item.imgHeight > 0) {
            // Rounded half-up to two decimals. For example, 1080 / 810 gives 1.33.
            imageWHRatio = BigDecimal(item.imgWidth).divide(BigDecimal(item.imgHeight),
                    2, BigDecimal.ROUND_HALF_UP).toFloat()
        }

        when (item.itemType) {

            5 -> {

                bindImage(helper, if (imageWHRatio <= 0) 1.33f else imageWHRatio, item)

                TextViewUtils.ellipsizeLines(helper.getView<TextView>(R.id.tv_title), 2)
                bindTitle(item, helper)

                helper.getView<JiaPortraitView>(R.id.portrait)?.setPortraitUrl(item.userPhotoUrl,
                        portraitSize, portraitSize)
                helper.setText(R.id.tv_name, item.userName)

                bindBrowseCount(item, helper)

            }

            33 -> {

                bindImage(helper, if (imageWHRatio <= 0) 0.92f else imageWHRatio, item)
                bindTitle(item, helper)

                // For an empty author, the name and the portrait are hidden together so that no
                // blank avatar is left behind.
                if (item.userName == null || StringUtils.isEmpty(item.userName)) {
                    helper.setGone(R.id.tv_name, true)
                    helper.setGone(R.id.portrait, true)
                } else {
                    helper.setGone(R.id.portrait, false)
                    helper.setGone(R.id.tv_name, false)
                    helper.setText(R.id.tv_name, item.userName)
                    helper.getView<JiaPortraitView>(R.id.portrait)?.setPortraitUrl(item.userPhotoUrl,
                            portraitSize, portraitSize)
                }

                bindBrowseCount(item, helper)
            }

            24 -> {

                bindImage(helper, if (imageWHRatio <= 0) 1f else imageWHRatio, item)

                TextViewUtils.ellipsizeLines(helper.getView<TextView>(R.id.tv_title), 2)
                bindTitle(item, helper)

                helper.setText(R.id.tv_style, item.labelStr)
                helper.setGone(R.id.tv_style, TextUtils.isEmpty(item.labelStr))

                helper.getView<JiaPortraitView>(R.id.portrait)?.setPortraitUrl(item.userPhotoUrl,
                        portraitSize, portraitSize)
                helper.setText(R.id.tv_name, item.userName)

                bindBrowseCount(item, helper)

            }

            25 -> {
                bindImage(helper, if (imageWHRatio <= 0) 1.33f else imageWHRatio, item)
                bindTitle(item, helper)
                helper.setText(R.id.tv_style, item.labelStr)
                helper.setGone(R.id.tv_style, TextUtils.isEmpty(item.labelStr))
                bindBrowseCount(item, helper)
            }

            34 -> {

                bindImage(helper, if (imageWHRatio <= 0) 0.87f else imageWHRatio, item)
                bindTitle(item, helper)

                TextViewUtils.ellipsizeLines(helper.getView<TextView>(R.id.tv_des), 2)

                // The description is hidden when the content is null or empty. Otherwise it is
                // shown, limited to two lines.
                if (item.content == null || StringUtils.isEmpty(item.content)) {
                    helper.setGone(R.id.tv_des, true)
                } else {
                    helper.setGone(R.id.tv_des, false)
                    helper.setText(R.id.tv_des, item.content)
                }

            }

            0 -> {
                // Banner items draw the ad image through the shared cover path, so coverUrl is
                // replaced before bindImage reads it.
                item.coverUrl = item.adItem?.imageUrl ?: ""
                bindImage(helper, if (imageWHRatio <= 0) 0.75f else imageWHRatio, item)
                if (item.adItem?.title == null || StringUtils.isEmpty(item.adItem?.title)) {
                    helper.setGone(R.id.tv_title, true)
                } else {
                    helper.setGone(R.id.tv_title, false)
                    helper.setText(R.id.tv_title, item.adItem?.title)
                }
                if (item.adItem?.serviceName == null || StringUtils.isEmpty(item.adItem?.serviceName)) {
                    helper.setGone(R.id.tv_des, true)
                } else {
                    helper.setGone(R.id.tv_des, false)
                    helper.setText(R.id.tv_des, item.adItem?.serviceName)
                }
                if (item.adItem?.serviceCountFormat == null || StringUtils.isEmpty(item.adItem?.serviceCountFormat)) {
                    helper.setGone(R.id.tv_count, true)
                } else {
                    helper.setGone(R.id.tv_count, false)
                    helper.setText(R.id.tv_count, item.adItem?.serviceCountFormat)
                }
            }

            // Type 4 binds only the image, always at a fixed 1.33 ratio.
            4 -> {
                bindImage(helper, 1.33f, item)
            }

            100 -> {
                helper.getView<SketchImageView>(R.id.row_image)?.displayResourceImage(R.drawable.bg_open_push_new)
                helper.setText(R.id.tv_title, context.resources.getString(R.string.txt_open_push_notification2))
                helper.setText(R.id.tv_des, context.resources.getString(R.string.txt_has_sales_first_notice2))
                helper.getView<TextView>(R.id.tv_operate)?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_5x8_333333, 0)
                helper.setText(R.id.tv_operate, context.resources.getString(R.string.txt_open_push))
            }

            101 -> {
                helper.getView<SketchImageView>(R.id.row_image)?.displayResourceImage(R.drawable.bg_goto_login_new)
                helper.setText(R.id.tv_title, context.resources.getString(R.string.txt_login_now))
                helper.setText(R.id.tv_des, context.resources.getString(R.string.txt_login_msg))
                helper.getView<TextView>(R.id.tv_operate)?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_5x8_333333, 0)
                helper.setText(R.id.tv_operate, context.resources.getString(R.string.txt_goto_login))
            }

            35, 36 -> {
                helper.getView<JiaSimpleDraweeView>(R.id.iv_playing)?.setAssets("live_icon.gif")
                var title: String
                if (item.itemType == 35) {
                    // The title starts with full-width spaces so its first line leaves room for
                    // the type label drawn over it. This label is three characters long and gets
                    // four spaces.
                    helper.getView<TextView>(R.id.tv_type)?.text = "直播中"
                    title = "\u3000\u3000\u3000\u3000" + item.title
                } else {
                    // This label is five characters long, so the title gets six full-width spaces.
                    helper.getView<TextView>(R.id.tv_type)?.text = "装修节目间"
                    title = StringBuilder().append("\u3000\u3000\u3000\u3000\u3000\u3000").append(item.title).toString()
                }

                TextViewUtils.ellipsizeLines(helper.getView<TextView>(R.id.tv_title), 2)

                // The check is on the raw title. Without it, a missing title would still produce
                // the padded string and show as a blank line.
                if (item.title == null || StringUtils.isEmpty(item.title)) {
                    helper.setGone(R.id.tv_title, true)
                } else {
                    helper.setGone(R.id.tv_title, false)
                    helper.setText(R.id.tv_title, title)
                }

                if (imageWHRatio <= 0) {
                    imageWHRatio = 0.92f
                }

                // Real dimensions are used here without rounding. The rounded ratio only matters
                // for the 0.92 fallback.
                bindImage(helper, if (item.imgWidth > 0 && item.imgHeight > 0) item.imgWidth * 1.0f / item.imgHeight else imageWHRatio, item)

                if (item.userName == null || StringUtils.isEmpty(item.userName)) {
                    helper.setGone(R.id.tv_name, true)
                    helper.setGone(R.id.portrait, true)
                } else {
                    helper.setGone(R.id.portrait, false)
                    helper.setGone(R.id.tv_name, false)
                    helper.setText(R.id.tv_name, item.userName)
                    helper.getView<JiaPortraitView>(R.id.portrait)?.setPortraitUrl(item.userPhotoUrl,
                            portraitSize, portraitSize)
                }
            }
            else -> {
            }
        }

    }

    fun bindBrowseCount(bean: RecommendItemBean, holder: BaseViewHolder?) {
        // A count of "0" is hidden along with null and empty counts.
        if (bean.browseCount != null && !StringUtils.isEmpty(bean.browseCount) && bean.browseCount != "0") {
            holder?.setGone(R.id.iv_browse_count, false)
            holder?.setGone(R.id.tv_browse_count, false)
            holder?.setText(R.id.tv_browse_count, bean.browseCount)
        } else {
            holder?.setGone(R.id.iv_browse_count, true)
            holder?.setGone(R.id.tv_browse_count, true)
        }
    }

    fun bindImage(holder: BaseViewHolder?, wScaleOHRatio: Float, bean: RecommendItemBean) {
        val imageView = holder?.getView<JiaSimpleDraweeView>(R.id.row_image)

        val dataType = bean.itemType

        val oldDataType = imageView?.tag

        imageView?.layoutParams?.width = imageWidth
        // Height comes from the width and the width-to-height ratio. For example, 486 / 1.33
        // gives 365 px.
        imageView?.layoutParams?.height = (imageWidth / wScaleOHRatio).toInt()
        imageView?.setAspectRatio(wScaleOHRatio)

        // The tag holds the item type this recycled view last had its placeholder picked for. The
        // placeholder is picked again only when that type changes.
        if (oldDataType !is Int || dataType != oldDataType) {
            // When the array has no resource at the picked index, -1 is passed as the placeholder
            // id.
            imageView?.hierarchy?.setPlaceholderImage(mColorRefArray.getResourceId(PlaceholderUtils.getRandomIndex(mColorRefArray.length()), -1))
            imageView?.tag = bean.itemType
        }

        imageView?.setImageUrlWithFlag(bean.coverUrl, bean.itemType == 5)

    }

    fun bindTitle(bean: RecommendItemBean, holder: BaseViewHolder?) {

        if (bean.title == null || StringUtils.isEmpty(bean.title)) {
            holder?.setGone(R.id.tv_title, true)
        } else {
            holder?.setGone(R.id.tv_title, false)
            holder?.setText(R.id.tv_title, bean.title)
        }
    }

    /**
     * Loaded on first use, after context is available. It supplies the colors that placeholders
     * are picked from at random.
     */
    val mColorRefArray: TypedArray by lazy {
        context.resources.obtainTypedArray(R.array.home_tab_item_color_ref)
    }

    companion object {

        // Collects the items whose type has no layout in this adapter
        fun filterItemsByType(list: MutableList<RecommendItemBean>): MutableList<RecommendItemBean> {
            // The result is a new list, and the input list is not changed.
            val tempList = mutableListOf<RecommendItemBean>()
            for (item in list) {
                // true means the type has no branch in convert, so the item is collected. Known
                // types map to false.
                val filtered = when (item.itemType) {
                    33 -> false
                    5 -> false
                    24 -> false
                    25 -> false
                    34 -> false
                    0 -> false
                    100 -> false
                    101 -> false
                    35 -> false
                    36 -> false
                    4 -> false
                    else -> true
                }
                if (filtered) {
                    tempList.add(item)
                }
            }
            return tempList
        }

        private val portraitSize = ScreenUtils2.dp2px(14f)
        private val gapSize = ScreenUtils2.dp2px(8f)
        /**
         * Each of the two columns gets half of what is left after two portraitSize margins and one
         * gap. On a 1080 px screen at density 3, the margins are 42 px each and the gap is 24 px,
         * so (1080 - 84 - 24) / 2 = 486 px.
         */
        private val imageWidth = (ScreenUtils2.getScreenWidth() - portraitSize * 2 - gapSize) / 2

    }

}
