package com.selsavex.zixun.ui.cases.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.util.DensityUtil as DensityUtils
import com.selsavex.core.utils.ScreenUtils
import com.selsavex.zixun.SpanBuilder
import com.selsavex.zixun.util.TextViewUtils
import com.selsavex.zixun.model.cases.NCaseDetailBean
import com.selsavex.zixun.model.cases.NMoreCaseBean
import com.quavavo.o2o.R
import me.panpf.sketch.SketchImageView
import me.panpf.sketch.shaper.CircleImageShaper
import me.panpf.sketch.state.DrawableStateImage
import java.math.BigDecimal

class NCaseDetailAdapter(list: MutableList<Any>?) :
        BaseDelegateMultiAdapter<Any, BaseViewHolder>(list), LoadMoreModule {

    init {
        setMultiTypeDelegate(ItemTypeDelegate())
        addChildClickViewIds(R.id.siv_layout, R.id.siv_space, R.id.tvDesignerAppoint)
    }

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>):
            BaseLoadMoreModule = BaseLoadMoreModule(this)

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Cast assumes this adapter is attached to a StaggeredGridLayoutManager; any other manager
        // makes this throw.
        val layoutParams = helper.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams

        when (helper.itemViewType) {
            // Header, space image, designer and text rows span both columns; only the "more case"
            // cards (type 5) sit in one column.
            1, 2, 3, 4 -> layoutParams.isFullSpan = true
            5 -> layoutParams.isFullSpan = false
        }

        when (helper.itemViewType) {
            1 -> {
                val cDHead = item as NCaseDetailBean.CDHead
                val sivLayout = helper.getView<SketchImageView>(R.id.siv_layout)
                val options = sivLayout.options
                options.setLoadingImage(DrawableStateImage(R.drawable.bg_default_mid))
                sivLayout.scaleType = ImageView.ScaleType.CENTER_CROP

                if (!cDHead.houseImageInfoList.isNullOrEmpty()) {
                    cDHead.houseImageInfoList?.get(0)?.run {
                        // Zero or negative sizes would give an infinite or negative ratio, so the
                        // layout height is left unchanged and the image still loads.
                        if (imgWidth > 0 && imgHeight > 0) {
                            val widthMatchHeightRatio: Float = imgWidth.toFloat() / imgHeight.toFloat()
                            // Height follows the image aspect ratio at full screen width, e.g. a
                            // 1600x1200 image on a 1080px screen gives a ratio of 1.33 and a
                            // height of 810px.
                            val heightResult: Float = ScreenUtils.getScreenWidth() / widthMatchHeightRatio
                            sivLayout.layoutParams?.height = heightResult.toInt()
                        }

                        sivLayout.displayImage(imageUrl)
                    }
                }

                // The start offsets 3, 5, 3 and 4 are the lengths of each label plus the newline,
                // so only the value after it is coloured and bold.
                SpanBuilder.of("房型\n${cDHead.houseType}")
                        .setForegroundColor(ContextCompat.getColor(context, R.color.color_121529), 3, cDHead.houseType)
                        .setBold(3, cDHead.houseType)
                        .into(helper.getView(R.id.tv_layout))

                SpanBuilder.of("建筑面积\n${cDHead.buildArea}")
                        .setForegroundColor(ContextCompat.getColor(context, R.color.color_121529), 5, cDHead.buildArea)
                        .setBold(5, cDHead.buildArea)
                        .into(helper.getView(R.id.tv_area))
                val styleTxt =
                        if (cDHead.decorateStyleList.isNullOrEmpty()) ""
                        else TextUtils.join(" | ", cDHead.decorateStyleList)

                SpanBuilder.of("风格\n$styleTxt")
                        .setForegroundColor(ContextCompat.getColor(context, R.color.color_121529), 3, styleTxt)
                        .setBold(3, styleTxt)
                        .into(helper.getView(R.id.tv_style))

                SpanBuilder.of("总预算\n${cDHead.decorateBudget}")
                        .setForegroundColor(ContextCompat.getColor(context, R.color.color_121529), 4, cDHead.decorateBudget)
                        .setBold(4, cDHead.decorateBudget)
                        .into(helper.getView(R.id.tv_budget))
                // The analysis heading and its text are hidden together so a blank description
                // leaves no orphan heading.
                if (cDHead.description.isNullOrBlank()) {
                    helper.setGone(R.id.tv2, true)
                    helper.setGone(R.id.tv_design_analysis, true)
                } else {
                    helper.setGone(R.id.tv2, false)
                    helper.setGone(R.id.tv_design_analysis, false)
                    helper.setText(R.id.tv_design_analysis, cDHead.description)
                }
            }
            2 -> {
                val imageInfo = item as NCaseDetailBean.ImageInfo
                val sivSpace = helper.getView<SketchImageView>(R.id.siv_space)
                val options = sivSpace.options
                options.setLoadingImage(DrawableStateImage(R.drawable.bg_default_mid))
                sivSpace.scaleType = ImageView.ScaleType.FIT_XY

                if (imageInfo.imageSpaceStyle.isEmpty()) {
                    helper.setGone(R.id.tv_space, true)
                } else {
                    helper.setGone(R.id.tv_space, false)
                    helper.setText(R.id.tv_space, imageInfo.imageSpaceStyle)
                }

                // As for the plan above, a zero or negative size leaves the layout height unchanged.
                if (imageInfo.imgWidth > 0 && imageInfo.imgHeight > 0) {
                    val widthMatchHeightRatio: Float = imageInfo.imgWidth.toFloat() / imageInfo.imgHeight.toFloat()
                    val heightResult: Float = ScreenUtils.getScreenWidth() / widthMatchHeightRatio
                    sivSpace.layoutParams?.height = heightResult.toInt()
                }
                sivSpace.displayImage(imageInfo.imageUrl)
                (sivSpace.layoutParams as ViewGroup.MarginLayoutParams).topMargin = if (imageInfo.imageSpaceStyle.isEmpty()) {
                    DensityUtils.dp2px(context, 37F)
                } else {
                    DensityUtils.dp2px(context, 17F)
                }

                if (!imageInfo.description.isBlank()) {
                    helper.setGone(R.id.tv_description, false)
                    helper.setText(R.id.tv_description, imageInfo.description)
                } else {
                    helper.setGone(R.id.tv_description, true)
                }
            }
            3 -> {
                val designer = item as NCaseDetailBean.Designer

                val sivDesignerPortrait = helper.getView<SketchImageView>(R.id.siv_designer_portrait)
                sivDesignerPortrait.scaleType = ImageView.ScaleType.FIT_XY
                val optionsBuilder1 = sivDesignerPortrait.options
                // Loading image and circle shaper are set on the same options object before
                // displayImage, so both apply to this load.
                optionsBuilder1.setLoadingImage(DrawableStateImage(R.drawable.ic_account_circle_black_29dp))
                val optionsBuilder = sivDesignerPortrait.options
                optionsBuilder.setShaper(CircleImageShaper())
                sivDesignerPortrait.displayImage(designer.portrait)

                helper.setText(R.id.tv_designer_name, designer.accountName)

                val builder = SpannableStringBuilder("城市 ")
                val span1 = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_848494))
                val span2 = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_848494))
                // The grey span covers only the "城市 " label; the city name appended after it keeps
                // the default colour because the span is exclusive at its end.
                builder.setSpan(span1, 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.append(designer.city)
                builder.append("  |  作品 ")
                // The span covers the last 8 chars, which is exactly "  |  作品 " appended just
                // before, so the count appended next stays uncoloured.
                builder.setSpan(span2, builder.length - 8, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.append(designer.caseCount.toString())
                helper.setText(R.id.tv_city_work, builder)
            }
            5 -> {
                val nmCase = item as NMoreCaseBean
                // Column width is the screen minus two 6dp side paddings and one 8dp gap, halved;
                // e.g. at 3x density on 1080px: (1080 - 36 - 24) / 2 = 510px.
                val itemW = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(6F) * 2/*spacing*/ - ScreenUtils.dp2px(8F)/*column spacing*/
                        ) / 2
                var rate = 0f
                val image = nmCase.image
                if (image != null && image.w > 0 && image.h > 0) {
                    // The ratio is rounded to two decimals, e.g. w=400, h=300 gives 1.33, so a
                    // 510px-wide cell is 383px tall.
                    rate = BigDecimal(image.w).divide(BigDecimal(image.h), 2, BigDecimal.ROUND_HALF_UP).toFloat()
                }

                // A missing image or a non-positive size falls back to a square cell, which also
                // avoids dividing by zero below.
                if (rate <= 0) {
                    rate = 1f
                }

                val rowImage: SketchImageView = helper.getView(R.id.row_image)
                rowImage.layoutParams?.width = itemW
                rowImage.layoutParams?.height = (itemW / rate).toInt()
                val options = rowImage.options
                options.setLoadingImage(DrawableStateImage(R.drawable.bg_default_mid))

                rowImage.displayImage(nmCase.caseCoverImage)
                TextViewUtils.ellipsizeLines(helper.getView(R.id.tv_title), 2)
                if (nmCase.title.isNullOrBlank()) {
                    helper.setGone(R.id.tv_title, true)
                } else {
                    helper.setGone(R.id.tv_title, false)
                    helper.setText(R.id.tv_title, nmCase.title)
                }

                val houseTypes = mutableListOf<String>()
                val houseType = nmCase.houseType
                val houseStype = nmCase.houseStype
                if (!houseType.isNullOrBlank()) {
                    houseTypes.add(houseType)
                }
                if (!houseStype.isNullOrBlank()) {
                    houseTypes.add(houseStype)
                }
                helper.setText(R.id.tv_style, if (houseTypes.isNotEmpty()) TextUtils.join(" | ", houseTypes) else "")

                val sivPortrait: SketchImageView = helper.getView(R.id.portrait)
                val portraitOptions = sivPortrait.options
                portraitOptions.setShaper(CircleImageShaper())
                sivPortrait.displayImage(nmCase.designerPhotoUrl)
                helper.setText(R.id.tv_name, nmCase.designerName)

                // Only the exact string "0" hides the count; null or an empty string still shows
                // the view.
                if (nmCase.browseCount == "0") {
                    helper.setGone(R.id.tv_browse_count, true)
                } else {
                    helper.setGone(R.id.tv_browse_count, false)
                    helper.setText(R.id.tv_browse_count, nmCase.browseCount)
                }
            }
        }
    }

    class ItemTypeDelegate : BaseMultiTypeDelegate<Any>() {
        init {
            addItemType(1, R.layout.rvitem_case_detail_head)
            addItemType(2, R.layout.rvitem_case_detail_space)
            addItemType(3, R.layout.rvitem_case_detail_designer)
            addItemType(4, R.layout.rvitem_case_detail_text)
            addItemType(5, R.layout.rvitem_more_case)
        }

        /**
         * Items of an unknown class map to type 0, which has no registered layout.
         */
        override fun getItemType(data: List<Any>, position: Int): Int {
            val item = data[position]

            return when {
                item is NCaseDetailBean.CDHead -> 1
                item is NCaseDetailBean.ImageInfo -> 2
                item is NCaseDetailBean.Designer -> 3
                item is NMoreCaseBean.MoreCaseText -> 4
                // MoreCaseText must be checked before NMoreCaseBean so it gets the text layout;
                // reordering would route it to type 5.
                item is NMoreCaseBean -> 5
                else -> 0
            }
        }
    }

    /**
     * Rebuilds the whole list as header, grouped images, then designer; a null bean clears the
     * adapter to an empty list.
     */
    fun fillDetailList(data: NCaseDetailBean?) {
        val list = mutableListOf<Any>()

        data?.run {
            list.add(NCaseDetailBean.CDHead(houseImageInfoList,
                    houseType,
                    buildArea,
                    decorateStyleList,
                    decorateBudget,
                    description))

            if (!effectImageInfoList.isNullOrEmpty()) {
                // images grouped by space style, keeping first-seen order
                val map = mutableMapOf<String, MutableList<NCaseDetailBean.ImageInfo>>()

                // Images with a blank space style are dropped here and never appear in the list.
                effectImageInfoList?.filter {
                    !it.imageSpaceStyle.isBlank()
                }?.forEach {
                    if (map.containsKey(it.imageSpaceStyle)) {
                        map[it.imageSpaceStyle]?.add(it)
                    } else {
                        // mutableMapOf is a LinkedHashMap, so groups keep the order in which each
                        // style first appears.
                        map[it.imageSpaceStyle] = mutableListOf(it)
                    }
                }

                // only the first image of each group shows the space style
                for (entry in map) {
                    entry.value.forEachIndexed { index, imageInfo ->
                        if (index == 0) {
                            list.add(imageInfo)
                        } else {
                            // A clone is blanked instead of the source item, so the bean's own
                            // list keeps its space styles if this method runs again.
                            imageInfo.clone()
                                    .apply { imageSpaceStyle = "" }
                                    .let { list.add(it) }
                        }
                    }
                }
            }

            // The designer row is added last, after all image groups, only when present.
            designer?.run { list.add(this) }
        }

        // setList replaces any existing items, including previously loaded "more case" cards.
        setList(list)
    }
}
