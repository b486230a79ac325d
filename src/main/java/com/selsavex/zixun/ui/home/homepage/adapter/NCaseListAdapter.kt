package com.selsavex.zixun.ui.home.homepage.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.PlaceholderUtils
import com.selsavex.zixun.util.TextViewUtils
import com.selsavex.zixun.ImageUrlUtils
import com.selsavex.zixun.model.home.recommend.RecommendItemBean
import com.selsavex.zixun.widget.jia.JiaPortraitView
import com.quavavo.o2o.R
import java.math.BigDecimal
import me.panpf.sketch.SketchImageView

class NCaseListAdapter(list: List<RecommendItemBean>) : BaseMultiItemQuickAdapter<RecommendItemBean, BaseViewHolder>(list), LoadMoreModule {

    /**
     * The colours are read from resources the first time they are used, so the adapter must
     * already have a context at that point.
     */
    val mColorRefArray by lazy { context.resources.obtainTypedArray(R.array.home_tab_item_color_ref) }

    init {
        addItemType(5, R.layout.item_nrcmd_video)
        addItemType(33, R.layout.item_nrcmd_design_sketch)
        addItemType(24, R.layout.item_crcmd_case)
        addItemType(25, R.layout.item_crcmd_vr)
        addItemType(34, R.layout.item_nrcmd_video_album)
        addItemType(0, R.layout.item_nrcmd_banner)
        addItemType(100, R.layout.item_nrcmd_push_or_login)
        addItemType(101, R.layout.item_nrcmd_push_or_login)
        addItemType(4, R.layout.item_nrcmd_special)
        addItemType(35, R.layout.item_nrcmd_live)
        addItemType(36, R.layout.item_nrcmd_live)
        // Loading more starts when four items remain before the end of the list.
        loadMoreModule.preLoadNumber = 4
    }

    /**
     * Every adapter gets a load-more module bound to itself, whatever instance is passed in.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(this)
    }

    override fun convert(helper: BaseViewHolder, item: RecommendItemBean) {
        // The flags stop a rebind from running buildUrl a second time on a URL it has already
        // rewritten. The rewritten value is stored back on the item, so every later bind reuses
        // it.
        if (!item.urlHasChange) {
            item.coverUrl = ImageUrlUtils.buildUrl(coverWidth, item.coverUrl)
            item.urlHasChange = true
        }
        if (!item.photoHasChange) {
            item.userPhotoUrl = ImageUrlUtils.buildUrl(portraitSize, item.userPhotoUrl)
            item.photoHasChange = true
        }

        // The ad image goes through the same one-time rewrite. A missing adItem still sets
        // adCover, and the null-safe assignment then does nothing.
        if (item.itemType == 0 && !item.adCover) {
            val adImageUrl = ImageUrlUtils.buildUrl(coverWidth, item.adItem?.imageUrl ?: "")
            item.adItem?.imageUrl = adImageUrl
            item.adCover = true
        }

        // The ratio is rounded half-up to two places, so 1080x720 gives 1.50 and 1000x750 gives
        // 1.33. If either size is zero or negative it stays 0, and each branch then supplies its
        // own default.
        var ratio = if (item.imgWidth > 0 && item.imgHeight > 0) {
            BigDecimal(item.imgWidth).divide(BigDecimal(item.imgHeight), 2, BigDecimal.ROUND_HALF_UP).toFloat()
        } else {
            0f
        }
        when(item.itemType) {
            25 -> {
                bindCoverImage(helper, if (ratio <= 0) 1.33f else ratio, item)
                bindTitle(item, helper)
                helper.setText(R.id.tv_style, item.labelStr)
                helper.setGone(R.id.tv_style, TextUtils.isEmpty(item.labelStr))
                bindBrowseCount(item, helper)
            }
            24 -> {
                bindCoverImage(helper, if (ratio <= 0) 1f else ratio, item)
                TextViewUtils.ellipsizeLines(helper.getView(R.id.tv_title), 2)
                bindTitle(item, helper)
                helper.setText(R.id.tv_style, item.labelStr)
                helper.setGone(R.id.tv_style, TextUtils.isEmpty(item.labelStr))
                helper.getView<JiaPortraitView>(R.id.portrait).setPortraitUrl(item.userPhotoUrl, portraitSize, portraitSize)
                helper.setText(R.id.tv_name, item.userName)
                bindBrowseCount(item, helper)
            }
            0 -> {
                if (ratio <= 0) {
                    ratio = 0.75f
                }
                // Banners draw the ad image, so coverUrl is replaced before bindCoverImage reads
                // it. When adItem is null the URL becomes empty.
                item.coverUrl = item.adItem?.imageUrl ?: ""
                bindCoverImage(helper, ratio, item)
                if (item.adItem?.title.isNullOrBlank()) helper.setGone(R.id.tv_title, true)
                else {
                    helper.setGone(R.id.tv_title, false)
                    helper.setText(R.id.tv_title, item.adItem?.title)
                }
                if (item.adItem?.serviceName.isNullOrBlank()) helper.setGone(R.id.tv_des, true)
                else {
                    helper.setGone(R.id.tv_des, false)
                    helper.setText(R.id.tv_des, item.adItem?.serviceName)
                }
                if (item.adItem?.serviceCountFormat.isNullOrBlank()) helper.setGone(R.id.tv_count, true)
                else {
                    helper.setGone(R.id.tv_count, false)
                    helper.setText(R.id.tv_count, item.adItem?.serviceCountFormat)
                }
            }
            5 -> {
                bindCoverImage(helper, if (ratio <= 0) 1.33f else ratio, item)
                TextViewUtils.ellipsizeLines(helper.getView(R.id.tv_title), 2)
                bindTitle(item, helper)
                helper.getView<JiaPortraitView>(R.id.portrait).setPortraitUrl(item.userPhotoUrl, portraitSize, portraitSize)
                helper.setText(R.id.tv_name, item.userName)
                bindBrowseCount(item, helper)
            }
            // Types 100 and 101 share one layout. Each branch sets every text and image itself, so
            // a recycled row never shows the other type's content.
            100 -> {
                helper.getView<SketchImageView>(R.id.row_image).displayResourceImage(R.drawable.bg_open_push_new)
                helper.setText(R.id.tv_title, context.resources.getString(R.string.txt_open_push_notification2))
                helper.setText(R.id.tv_des, context.resources.getString(R.string.txt_has_sales_first_notice2))
                // This puts the arrow at the end of the operate label. The other slots are set to
                // 0, which leaves them with no drawable.
                helper.getView<TextView>(R.id.tv_operate).setCompoundDrawablesWithIntrinsicBounds(0,
                        0, R.drawable.ic_arrow_right_5x8_333333, 0)
                helper.setText(R.id.tv_operate, context.resources.getString(R.string.txt_open_push))
            }
            101 -> {
                helper.getView<SketchImageView>(R.id.row_image).displayResourceImage(R.drawable.bg_goto_login_new)
                helper.setText(R.id.tv_title, context.resources.getString(R.string.txt_login_now))
                helper.setText(R.id.tv_des, context.resources.getString(R.string.txt_login_msg))
                helper.getView<TextView>(R.id.tv_operate).setCompoundDrawablesWithIntrinsicBounds(0,
                    0, R.drawable.ic_arrow_right_5x8_333333, 0)
                helper.setText(R.id.tv_operate,  context.resources.getString(R.string.txt_goto_login))
            }
            33 -> {
                bindCoverImage(helper, if (ratio <= 0) 0.92f else ratio, item)
                bindTitle(item, helper)
                //设计草图
                if (item.userName.isNullOrBlank()) {
                    helper.setGone(R.id.tv_name, true)
                    helper.setGone(R.id.portrait, true)
                } else {
                    helper.setGone(R.id.portrait, false)
                    helper.setGone(R.id.tv_name, false)
                    helper.setText(R.id.tv_name, item.userName)
                    helper.getView<JiaPortraitView>(R.id.portrait).setPortraitUrl(item.userPhotoUrl, portraitSize, portraitSize)
                }
                bindBrowseCount(item, helper)
            }
            4 -> {
                // This type always uses a fixed 1.33 ratio and ignores the image's own size.
                bindCoverImage(helper, 1.33f, item)
            }
            //视频品辑
            34 -> {
                bindCoverImage(helper, if (ratio <= 0) 0.87f else ratio, item)
                bindTitle(item, helper)
                TextViewUtils.ellipsizeLines(helper.getView(R.id.tv_des), 2)
                if (item.content.isNullOrBlank()) {
                    helper.setGone(R.id.tv_des, true)
                } else {
                    helper.setGone(R.id.tv_des, false)
                    helper.setText(R.id.tv_des, item.content)
                }
            }
            //直播 直播间
            35, 36 -> {
                helper.getView<JiaSimpleDraweeView>(R.id.iv_playing).setAssets("live_icon.gif")
                // The full-width spaces leave room at the start of the title for the type label.
                // The longer label, used for type 36, gets two more spaces.
                var title = ""
                if (item.itemType == 35) {
                    helper.getView<TextView>(R.id.tv_type).setText("直播中")
                    title = "\u3000\u3000\u3000\u3000" + item.title
                } else {
                    helper.getView<TextView>(R.id.tv_type).setText("装修节目间")
                    title = "\u3000\u3000\u3000\u3000\u3000\u3000" + item.title
                }
                TextViewUtils.ellipsizeLines(helper.getView(R.id.tv_title), 2)
                // The check uses the raw title, because the padded string is never blank.
                if (item.title.isNullOrBlank()) {
                    helper.setGone(R.id.tv_title, true)
                }else {
                    helper.setGone(R.id.tv_title, false)
                    helper.setText(R.id.tv_title, title)
                }
                if (ratio <= 0) {
                    ratio = 0.92f
                }
                // Unlike the shared ratio, this divides without rounding to two places, so a
                // 1080x720 image gives exactly 1.5f here. The 0.92f fallback applies only when
                // either dimension is zero or negative.
                bindCoverImage(helper,  if (item.imgWidth > 0 && item.imgHeight > 0) (item.imgWidth * 1.0f / item.imgHeight) else ratio, item)
                if (item.userName.isNullOrBlank()) {
                    helper.setGone(R.id.tv_name, true)
                    helper.setGone(R.id.portrait, true)
                } else {
                    helper.setGone(R.id.portrait, false)
                    helper.setGone(R.id.tv_name, false)
                    helper.setText(R.id.tv_name, item.userName)
                    helper.getView<JiaPortraitView>(R.id.portrait).setPortraitUrl(item.userPhotoUrl, portraitSize, portraitSize)
                }
            }
        }
    }

    fun bindBrowseCount(item: RecommendItemBean, holder: BaseViewHolder?) {
        // A count of "0" is hidden just like a missing one, and any other string is shown exactly
        // as given.
        if (item.browseCount.isNullOrBlank() || item.browseCount == "0") {
            holder?.setGone(R.id.iv_browse_count, true)
            holder?.setGone(R.id.tv_browse_count, true)
        }else{
            holder?.setGone(R.id.iv_browse_count, false)
            holder?.setGone(R.id.tv_browse_count, false)
            holder?.setText(R.id.tv_browse_count, item.browseCount)
        }
    }

    /**
     * The width is forced to one column of coverWidth, and the height then follows from
     * aspectRatio. For example, at ratio 1.33 with a width of 510, the height is about 383.
     */
    fun bindCoverImage(holder: BaseViewHolder?, ratio: Float, item: RecommendItemBean) {
        val coverLayout = holder?.getView<JiaSimpleDraweeView>(R.id.row_image)
        coverLayout?.layoutParams?.width = coverWidth
        coverLayout?.aspectRatio = ratio

        val preType = item.itemType
        val oldType = coverLayout?.tag
        // pick a new random placeholder colour only when the view's item type changed
        if (oldType !is Int || preType != oldType) {
            // When the array has no resource at the chosen index, -1 is passed as the placeholder
            // id.
            coverLayout?.hierarchy?.setPlaceholderImage(mColorRefArray.getResourceId(PlaceholderUtils.getRandomIndex(mColorRefArray.length()), -1))
            coverLayout?.tag = item.itemType
        }
        // Only type 5 (video) passes true for the flag.
        coverLayout?.setImageUrlWithFlag(item.coverUrl, item.itemType == 5)
    }

    fun bindTitle(item: RecommendItemBean, holder: BaseViewHolder?) {
        if (item.title.isNullOrBlank()) {
            holder?.setGone(R.id.tv_title, true)
        } else{
            holder?.setGone(R.id.tv_title, false)
            holder?.setText(R.id.tv_title, item.title)
        }
    }

    companion object {
        /**
         * These sizes are computed once when the class loads, so a later change of screen size
         * does not update them.
         */
        val portraitSize = ScreenUtils2.dp2px(14f)
        val edgeMargin = ScreenUtils2.dp2px(10f)
        @Suppress("MemberVisibilityCanBePrivate")
        val colSpace = ScreenUtils2.dp2px(8f)
        @Suppress("MemberVisibilityCanBePrivate")
        val rowSpace = ScreenUtils2.dp2px(5f)
        @Suppress("MemberVisibilityCanBePrivate")
        val coverWidth = (ScreenUtils2.getScreenWidth() - edgeMargin * 2) / 2
    }
}
