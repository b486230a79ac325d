package com.selsavex.zixun.ui.home.homepage.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.bigkoo.convenientbanner.ConvenientBanner
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.BannerHolderCreator
import com.selsavex.zixun.BannerItemClickListener
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.util.TextViewUtils
import com.selsavex.zixun.ImageUrlUtils
import com.selsavex.zixun.PlaceholderUtils
import com.selsavex.zixun.Router
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.home.recommend.RecommendAdItemBean
import com.selsavex.zixun.model.home.recommend.RecommendItemBean
import com.selsavex.zixun.widget.jia.JiaPortraitView
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import me.panpf.sketch.SketchImageView

class CRecommendListAdapter(list: MutableList<RecommendItemBean>) : BaseMultiItemQuickAdapter<RecommendItemBean, BaseViewHolder>(list), LoadMoreModule {

    /**
     * Read lazily because the adapter's context is only needed once the first cover is bound. The
     * same TypedArray is then reused for every placeholder pick.
     */
    val mColorRefArray by lazy { this.context.resources.obtainTypedArray(R.array.home_tab_item_color_ref) }

    companion object {
        //左右间距+中间间距+卡片宽度=总宽度
        val marginPx = ScreenUtils2.dp2px(10f)
        val gapPx = ScreenUtils2.dp2px(8f)
        /**
         * Two cards per row: two outer margins and one gap are taken from the screen width first.
         * On a 1080px screen at 3x density that gives (1080 - 60 - 24) / 2 = 498px.
         */
        val coverWidthPx = (ScreenUtils2.getScreenWidth() - marginPx * 2 - gapPx) / 2

        // returns the items whose type has no layout in this adapter
        fun filterUnsupportedItems(list: List<RecommendItemBean>): List<RecommendItemBean> {
            // Keeps the input order and drops every item whose itemType is in the listed set. An
            // empty input gives an empty list.
            val rList = mutableListOf<RecommendItemBean>()
            list.forEach {
                // The listed set is rebuilt for each element. Checking it against the types
                // registered in init shows which types survive.
                if (listOf(0, 4, 5, 24, 25, 33, 34, 35, 36, 100, 101, 102, 103, 104).contains(it.itemType))
                    return@forEach
                rList.add(it)
            }
            return rList
        }
    }

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(this)
    }

    init {
        addItemType(5, R.layout.item_crcmd_video)
        addItemType(33, R.layout.item_crcmd_design_sketch)
        addItemType(24, R.layout.item_crcmd_case)
        addItemType(25, R.layout.item_crcmd_vr)
        addItemType(34, R.layout.item_crcmd_video_album)
        addItemType(0, R.layout.item_crcmd_banner)
        addItemType(104, R.layout.item_rcm_cpc_banner)
        addItemType(100, R.layout.item_crcmd_push_or_login)
        addItemType(101, R.layout.item_crcmd_push_or_login)
        addItemType(4, R.layout.item_crcmd_special)
        addItemType(35, R.layout.item_crcmd_live)
        addItemType(36, R.layout.item_crcmd_live)
        addItemType(102, R.layout.item_crcmd_stage_code)
        addItemType(103, R.layout.item_crcmd_cb)
        // Asks for the next page when four items remain below the last visible one.
        loadMoreModule.preLoadNumber = 4
    }

    override fun convert(helper: BaseViewHolder, item: RecommendItemBean) {
        //parse urls
        if (!item.urlHasChange) {
            item.coverUrl = ImageUrlUtils.build(coverWidthPx, item.coverUrl)
            item.urlHasChange = true
        }
        if (!item.photoHasChange) {
            // Avatars are sized by the 10dp margin value, the same size passed to setPortraitUrl.
            item.userPhotoUrl = ImageUrlUtils.build(marginPx, item.userPhotoUrl)
            item.photoHasChange = true
        }
        // Only the two ad types carry adItem. A missing image becomes an empty string before
        // building, so the later bind never sees null.
        if (!item.adCover && item.itemType in listOf(0, 104)) {
            var adCover = item.adItem?.imageUrl ?: ""
            adCover = ImageUrlUtils.build(coverWidthPx, adCover)
            item.adItem?.imageUrl = adCover
            item.adCover = true
        }

        // A zero or negative width or height leaves ratio at 0. Each branch then swaps in its own
        // default.
        var ratio = 0f
        if (item.imgWidth > 0 && item.imgHeight > 0) {
            ratio = ViewUtils.getAspectRatio(item.imgWidth, item.imgHeight)
        }
        when (item.itemType) {
            // banner ad, cpc ad
            0, 104 -> {
                ratio = if (ratio <= 0) 0.75f else ratio
                // Ads show adItem's image, so coverUrl is overwritten here. This must happen after
                // the URL build above so the built ad URL is the one loaded.
                item.coverUrl = item.adItem?.imageUrl ?: ""
                loadCoverImage(helper, ratio, item)
                if (item.itemType == 104) {
                    TextViewUtils.ellipsizeLines(helper.getView(R.id.tv_title), 2)
                }
                if (item.adItem?.title.isNullOrBlank()) {
                    helper.setGone(R.id.tv_title, true)
                } else {
                    helper.setGone(R.id.tv_title, false)
                    helper.setText(R.id.tv_title, item.adItem?.title)
                }
                if (item.itemType == 104) {
                    ViewUtils.loadImage(helper, R.id.sdv_logo, item.adItem?.icon_url)
                }
                if (item.adItem?.serviceName.isNullOrBlank()) {
                    helper.setGone(R.id.tv_des, true)
                } else {
                    helper.setGone(R.id.tv_des, false)
                    helper.setText(R.id.tv_des, item.adItem?.serviceName)
                }
                // Only type 0 shows a service count; type 104 shows a logo instead.
                if (item.itemType == 0) {
                    if (item.adItem?.serviceCountFormat.isNullOrBlank()) {
                        helper.setGone(R.id.tv_count, true)
                    } else {
                        helper.setGone(R.id.tv_count, false)
                        helper.setText(R.id.tv_count, item.adItem?.serviceCountFormat)
                    }
                }
            }
            // special
            4 -> {
                // Special cards ignore the item's own image size and always use 1.33. On a 498px
                // width that is about 374px high.
                loadCoverImage(helper, 1.33f, item)
            }
            // video
            5 -> {
                ratio = if (ratio <= 0) 1.33f else ratio
                loadCoverImage(helper, ratio, item)
                TextViewUtils.ellipsizeLines(helper.getView(R.id.tv_title), 2)
                bindTitle(item, helper)
                (helper.getView<JiaPortraitView>(R.id.portrait)).setPortraitUrl(item.userPhotoUrl, marginPx, marginPx)
                helper.setText(R.id.tv_name, item.userName)
                bindBrowseCount(item, helper)
            }
            // case
            24 -> {
                ratio = if (ratio <= 0) 1f else ratio
                loadCoverImage(helper, ratio, item)
                TextViewUtils.ellipsizeLines(helper.getView(R.id.tv_title), 2)
                bindTitle(item, helper)
                helper.setText(R.id.tv_style, item.labelStr)
                helper.setGone(R.id.tv_style, TextUtils.isEmpty(item.labelStr))
                (helper.getView<JiaPortraitView>(R.id.portrait)).setPortraitUrl(item.userPhotoUrl, marginPx, marginPx)
                helper.setText(R.id.tv_name, item.userName)
                bindBrowseCount(item, helper)
                helper.setVisible(R.id.wholeLabel, !item.hideWholeLabel)
            }
            // VR
            25 -> {
                ratio = if (ratio <= 0) 1.33f else ratio
                loadCoverImage(helper, ratio, item)
                bindTitle(item, helper)
                helper.setText(R.id.tv_style, item.labelStr)
                helper.setGone(R.id.tv_style, TextUtils.isEmpty(item.labelStr))
                bindBrowseCount(item, helper)
            }
            // design sketch
            33 -> {
                ratio = if (ratio <= 0) 0.92f else ratio
                loadCoverImage(helper, ratio, item)
                bindTitle(item, helper)
                if (item.userName.isNullOrBlank()) {
                    helper.setGone(R.id.tv_name, true)
                    helper.setGone(R.id.portrait, true)
                } else {
                    helper.setGone(R.id.portrait, false)
                    helper.setGone(R.id.tv_name, false)
                    helper.setText(R.id.tv_name, item.userName)
                    (helper.getView<JiaPortraitView>(R.id.portrait)).setPortraitUrl(item.userPhotoUrl, marginPx, marginPx)
                }
                bindBrowseCount(item, helper)
            }
            // video album
            34 -> {
                ratio = if (ratio <= 0) 0.87f else ratio
                loadCoverImage(helper, ratio, item)
                bindTitle(item, helper)
                TextViewUtils.ellipsizeLines(helper.getView<TextView>(R.id.tv_des), 2)
                if (item.content.isNullOrBlank()) {
                    helper.setGone(R.id.tv_des, true)
                } else {
                    helper.setGone(R.id.tv_des, false)
                    helper.setText(R.id.tv_des, item.content)
                }
            }
            // live, live room
            35, 36 -> {
                val flag = helper.getView<JiaSimpleDraweeView>(R.id.iv_playing)
                flag.setAssets("live_icon.gif")
                val title: String
                if (item.itemType == 35) {
                    helper.getView<TextView>(R.id.tv_type).setText("直播中")
                    // The full-width spaces push the title text past the type label: four spaces
                    // for the shorter label, six for the longer.
                    title = "　　　　" + item.title
                } else {
                    helper.getView<TextView>(R.id.tv_type).setText("装修节目间")
                    title = "　　　　　　" + item.title
                }
                TextViewUtils.ellipsizeLines(helper.getView(R.id.tv_title), 2)
                if (item.title.isNullOrBlank()) {
                    helper.setGone(R.id.tv_title, true)
                } else {
                    helper.setGone(R.id.tv_title, false)
                    helper.setText(R.id.tv_title, title)
                }
                ratio = if (ratio <= 0) 0.92f else ratio
                // The raw width / height quotient is used when both are positive, for example
                // 400x300 gives 1.33. Otherwise the 0.92 default applies.
                loadCoverImage(helper, if (item.imgWidth > 0 && item.imgHeight > 0) item.imgWidth * 1f / item.imgHeight else ratio, item)
                if (item.userName.isNullOrBlank()) {
                    helper.setGone(R.id.tv_name, true)
                    helper.setGone(R.id.portrait, true)
                } else {
                    helper.setGone(R.id.portrait, false)
                    helper.setGone(R.id.tv_name, false)
                    helper.setText(R.id.tv_name, item.userName)
                    (helper.getView<JiaPortraitView>(R.id.portrait)).setPortraitUrl(item.userPhotoUrl, marginPx, marginPx)
                }
            }
            // open push
            100 -> {
                (helper.getView<SketchImageView>(R.id.row_image)).displayResourceImage(R.drawable.bg_open_push_new)
                helper.setText(R.id.tv_title, context.resources.getString(R.string.txt_open_push_notification2))
                helper.setText(R.id.tv_des, context.resources.getString(R.string.txt_has_sales_first_notice2))
                helper.getView<TextView>(R.id.tv_operate)
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_5x8_333333, 0)
                helper.setText(R.id.tv_operate, context.resources.getString(R.string.txt_open_push))
            }
            // login
            101 -> {
                (helper.getView<SketchImageView>(R.id.row_image)).displayResourceImage(R.drawable.bg_goto_login_new)
                helper.setText(R.id.tv_title, context.resources.getString(R.string.txt_login_now))
                helper.setText(R.id.tv_des, context.resources.getString(R.string.txt_login_msg))
                helper.getView<TextView>(R.id.tv_operate)
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_5x8_333333, 0)
                helper.setText(R.id.tv_operate, context.resources.getString(R.string.txt_goto_login))
            }
            // stage code
            102 -> {
                // Stage items take cover and link from zxStageItem, falling back to empty strings
                // when it is absent.
                item.coverUrl = item.zxStageItem?.imageUrl ?: ""
                item.link = item.zxStageItem?.link ?: ""
                // The height is fixed at 67dp regardless of the image's own size.
                loadCoverImage(helper, ViewUtils.getAspectRatio(coverWidthPx, ViewUtils.dp2px(67).toInt()), item)
            }
            // banner carousel
            103->{
                val cBanner = helper.getView<ConvenientBanner<RecommendAdItemBean>>(R.id.cBanner)

                var layoutParam = cBanner.layoutParams
                if(layoutParam is ViewGroup.MarginLayoutParams){
                    // Height is the card width divided by 0.75, for example 498 / 0.75 = 664px. It
                    // only changes when the params are margin params.
                    layoutParam.height = (coverWidthPx / 0.75f).toInt()
                }
                item.cbList?.let {
                    // A null or empty list leaves the banner as it was from its last bind.
                    if (!it.isNullOrEmpty()) {
                        cBanner.setPages({ CbBannerHolder() }, it)
                        cBanner.setOnItemClickListener(object : BannerItemClickListener {
                                    override fun onItemClick(position: Int) {
                                        // Indexes the list captured at bind time, not whatever the
                                        // item holds when clicked.
                                        val bean = it[position]
                                        Router.open(context, bean.address)
                                        val objectInfo = ObjectInfo().putObjectId(bean.id.toString())
                                        // Reads adapterPosition at click time, so it reflects the
                                        // row's current place in the list.
                                        ViewUtils.setPosition(objectInfo, helper.adapterPosition.toString())
                                        // entity type 0: ad
                                        val adInfo = objectInfo.putEntity(0.toString())
                                        ViewUtils.setTitle(adInfo, bean.title)
                                        ViewUtils.setUserId(adInfo, UserManager.getUserId())
                                        MyApp.getInstance().tracker?.track("index_item_click", adInfo)
                                    }
                                })
                        // A single page neither loops nor shows indicator dots.
                        if (it.size > 1) {
                            cBanner.setCanLoop(true)
                            cBanner.setPointViewVisible(true)
                            cBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                            cBanner.setPageIndicator(intArrayOf(R.color.transparent, R.drawable.shape_ea4d44_corner50))
                            // Rebinding the same banner must not restart the 5000ms timer while it
                            // is already running.
                            if (!cBanner.isTurning)
                                cBanner.startTurning(5000)
                            cBanner.loPageTurningPoint?.apply {
                                setBackgroundResource(R.drawable.shape_99ffffff_corner50)
                                var layoutParam = layoutParams
                                if(layoutParam is RelativeLayout.LayoutParams){
                                    layoutParam.bottomMargin = ViewUtils.dp2px(5).toInt()
                                }
                                // indicator dots become 10dp x 3dp bars without padding
                                if(childCount>1){
                                    for (i in 0 until childCount) {
                                        getChildAt(i).apply {
                                            layoutParams.apply {
                                                width = ViewUtils.dp2px(10).toInt()
                                                height = ViewUtils.dp2px(3).toInt()
                                            }
                                            setPadding(0, 0, 0, 0)
                                        }
                                    }
                                }
                            }

                        } else {
                            cBanner.setCanLoop(false)
                            cBanner.setPointViewVisible(false)
                        }
                    }
                }

            }
        }
    }

    fun bindBrowseCount(bean: RecommendItemBean, holder: BaseViewHolder?) {
        // The literal "0" is treated like an empty count, so both the icon and the text are
        // hidden.
        if (bean.browseCount.isNullOrBlank() || bean.browseCount == "0") {
            holder?.setGone(R.id.iv_browse_count, true)
            holder?.setGone(R.id.tv_browse_count, true)
        } else {
            holder?.setGone(R.id.iv_browse_count, false)
            holder?.setGone(R.id.tv_browse_count, false)
            holder?.setText(R.id.tv_browse_count, bean.browseCount)
        }
    }

    fun loadCoverImage(holder: BaseViewHolder?, ratio: Float, bean: RecommendItemBean) {
        val coverImage = holder?.getView<JiaSimpleDraweeView>(R.id.row_image)
        coverImage?.layoutParams?.apply {
            // Height is the card width divided by the ratio. A ratio of 0 here would make the
            // division meaningless, which is why every caller passes a positive value.
            height = (coverWidthPx / ratio).toInt()
        }
        val itemType = bean.itemType
        val tag = coverImage?.tag
        // pick a new placeholder color only when the view is bound to another item type
        if (tag !is Int || itemType != tag) {
            // The color is picked among the entries of the color array by PlaceholderUtils,
            // with -1 as the fallback resource id.
            coverImage?.hierarchy?.setPlaceholderImage(mColorRefArray.getResourceId(PlaceholderUtils.getRandomIndex(mColorRefArray.length()), -1))
            coverImage?.tag = bean.itemType
        }
        // The flag is true only for video items.
        coverImage?.setImageUrlWithFlag(bean.coverUrl, bean.itemType == 5)

    }

    fun bindTitle(bean: RecommendItemBean, holder: BaseViewHolder?) {
        if (bean.title.isNullOrBlank()) {
            holder?.setGone(R.id.tv_title, true)
        } else {
            holder?.setGone(R.id.tv_title, false)
            holder?.setText(R.id.tv_title, bean.title)
        }
    }
    class CbBannerHolder:BannerHolderCreator<RecommendAdItemBean>{
        lateinit var view :View
        override fun createView(context: Context?): View {
            // The view is inflated once per holder and reused by bindView for each page.
            context?.let { view = LayoutInflater.from(it).inflate(R.layout.layout_cb_banner, null, false) }
            return view
        }

        override fun bindView(context: Context?, position: Int, data: RecommendAdItemBean) {
            context?.apply {
                view.findViewById<JiaSimpleDraweeView>(R.id.cover_image)?.setImageUrlWithFlag(data.imageUrl,true)
            }
        }

    }
}
