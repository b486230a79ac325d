package com.selsavex.zixun.ui.home.decoration.adapter

import android.graphics.drawable.Animatable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.drawee.controller.BaseControllerListener
import com.selsavex.zixun.util.CountFormat
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.StringUtils
import com.selsavex.zixun.util.TextViewUtils
import com.selsavex.zixun.model.cases.NMoreCaseBean
import com.selsavex.zixun.model.home.recommend.RecommendItemBean
import com.selsavex.zixun.model.meitu.MeituListEntity
import com.selsavex.zixun.model.meitu.MeituListEntity2
import com.selsavex.zixun.widget.jia.JiaPortraitView
import com.quavavo.o2o.R
import java.util.Locale

/**
 * Binds four item classes, each to its own layout; MeituTypeDelegate picks the type by runtime
 * class, so every item must be one of those four classes.
 */
class DecorationMeituMultAdapter(list: MutableList<Any>) : BaseDelegateMultiAdapter<Any, BaseViewHolder>(list) {

    init {
        setMultiTypeDelegate(MeituTypeDelegate())
    }

    override fun convert(helper: BaseViewHolder, item2: Any) {
        val simpleDraweeView = helper.getView<JiaSimpleDraweeView>(R.id.row_image)
        when(helper.itemViewType){
            1 -> {
                val itemBean = item2 as NMoreCaseBean
                helper.itemView.run {
                    layoutParams?.run {
                        // Inside run, layoutParams is the item view's own, so the case card is
                        // fixed at W wide.
                        layoutParams.width = Companion.IMAGE_WIDTH
                    }
                }
                // The cover is requested square at W by W.
                simpleDraweeView.setImageUrlWithSize(itemBean.caseCoverImage,Companion.IMAGE_WIDTH,Companion.IMAGE_WIDTH)
                TextViewUtils.ellipsizeLines(helper.getView<TextView>(R.id.tv_title),1)
                bindTitle(itemBean.title,helper)
                helper.setText(R.id.tv_style,itemBean.labelStr)
                helper.setGone(R.id.tv_style,!TextUtils.isEmpty(itemBean.labelStr).not())
                val recommendPortraitView = helper.getView<JiaPortraitView>(R.id.portrait)
                recommendPortraitView.setPortraitUrl(itemBean.designerPhotoUrl, PORTRAIT_SIZE, PORTRAIT_SIZE)
                helper.setText(R.id.tv_name,itemBean.designerName)

                val pageViewStr = CountFormat.abbreviate(itemBean.pageView)
                bindBrowseCount(pageViewStr,helper)
                helper.setVisible(R.id.wholeLabel, false)
            }
            2 -> {
                val itemBean = item2 as MeituListEntity.MeituBean
                // These three views are reset to visible first because recycled holders may carry
                // visibility from an earlier bind.
                helper.setGone(R.id.row_style,false)
                helper.setGone(R.id.row_name,false)
                helper.setGone(R.id.row_num,false)
                if(!TextUtils.isEmpty(itemBean.imgInfo)
                    && itemBean.imgInfo.contains(",")){
                    // The contains(",") check ensures at least two parts, so array[1] exists.
                    // Extra parts such as "800,600,1" are ignored. A non-numeric part makes toInt
                    // throw NumberFormatException.
                    val array = itemBean.imgInfo.split(",").toTypedArray()
                    val width = array[0].toInt()
                    val height = array[1].toInt()
                    if(width > 0 && height > 0){
                        val INIT_WIDTH = Companion.IMAGE_WIDTH
                        // The height is fixed at IMAGE_WIDTH (W) and the width follows the aspect
                        // ratio. With W = 486 px, "800,600" gives 648 (exactly 4/3 W). "1200,600"
                        // gives 972 before the clamp below.
                        var SIMP_WIDTH = width.toFloat() / height * INIT_WIDTH
                        // A landscape image is capped at 4/3 W, so "1200,600" becomes 648. A
                        // portrait image is raised to at least 3/4 W, so "600,1200" goes from 243
                        // to 364.5. A square image stays at W.
                        if(width > height){
                            // at most 4/3 of height
                            val maxWidth = INIT_WIDTH * 4f / 3
                            if(SIMP_WIDTH > maxWidth){
                                SIMP_WIDTH = maxWidth
                            }
                        }
                        else if(width < height){
                            // at least 3/4 of height
                            val minWidth = INIT_WIDTH * 3f / 4
                            if(SIMP_WIDTH < minWidth){
                                SIMP_WIDTH = minWidth
                            }
                        }
                        val params = simpleDraweeView.layoutParams

                        // The float width is truncated here, and the aspect ratio below uses the
                        // unrounded value, so the two can differ by under one pixel.
                        params.width = SIMP_WIDTH.toInt()
                        params.height = INIT_WIDTH
                        simpleDraweeView.layoutParams = params
                        simpleDraweeView.setAspectRatio(SIMP_WIDTH * 1f / Companion.IMAGE_WIDTH)
                        // The image is requested at the same size as the view, so the decoded
                        // bitmap matches the slot.
                        simpleDraweeView.setImageUrlWithSize(itemBean.thumb, params.width, INIT_WIDTH)

                        val itemRoot = helper.itemView
                        if(itemRoot != null && itemRoot.layoutParams != null){
                            // The row is given the image's width so each cell wraps its picture
                            // horizontally.
                            itemRoot.layoutParams.width = params.width
                        }
                    }
                }
                else{
                    // Without imgInfo the size is unknown until the image has loaded, so the view
                    // and row are resized in the callback. Until then the layout keeps its earlier
                    // size, which may belong to a recycled row.
                    simpleDraweeView.setImageUrlWithListener(itemBean.thumb,null,object : BaseControllerListener<ImageInfo>(){
                        override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
                            // A null imageInfo makes these !! calls throw. A zero dimension leaves
                            // the sizing untouched.
                            if (imageInfo!!.getHeight() > 0 && imageInfo!!.getWidth() > 0) {
                                val scale = imageInfo!!.getWidth().toFloat() / imageInfo!!.getHeight()
                                val INIT_WIDTH = IMAGE_WIDTH
                                var SIMP_WIDTH = INIT_WIDTH * scale
                                if (imageInfo!!.getWidth() > imageInfo!!.getHeight()) {
                                    // at most 4/3 of height
                                    val maxWidth = INIT_WIDTH * 4f / 3
                                    if (SIMP_WIDTH > maxWidth) {
                                        SIMP_WIDTH = maxWidth
                                    }
                                } else if (imageInfo!!.getWidth() < imageInfo!!.getHeight()) {
                                    // at least 3/4 of height
                                    val minWidth = INIT_WIDTH * 3f / 4
                                    if (SIMP_WIDTH < minWidth) {
                                        SIMP_WIDTH = minWidth
                                    }
                                }
                                val params = simpleDraweeView.getLayoutParams()
                                params.width = SIMP_WIDTH.toInt()
                                params.height = INIT_WIDTH
                                simpleDraweeView.setLayoutParams(params)
                                simpleDraweeView.setAspectRatio(SIMP_WIDTH / INIT_WIDTH)
                                if (helper.itemView != null && helper.itemView.layoutParams != null) {
                                    helper.itemView.layoutParams.width = params.width
                                }
                            }
                        }
                    })

                }

                val recommendItemLogo = helper.getView<TextView>(R.id.row_name)
                if (!TextUtils.isEmpty(itemBean.label_str)) {
                    // The regex matches a literal pipe, and the escaped replacement inserts one
                    // back with spaces around it, so "a|b" shows as "a | b".
                    val labelStr = itemBean.label_str.replace("\\|".toRegex(), " \\| ")
                    recommendItemLogo.text = labelStr
                } else {
                    recommendItemLogo.text = ""
                }
                helper.setGone(R.id.row_name,TextUtils.isEmpty(recommendItemLogo.text))

                val recommendTitle = helper.getView<TextView>(R.id.row_style)
                recommendTitle.text = itemBean.title
                val recommendTVTitle = helper.getView<TextView>(R.id.row_num)
                // The count is shown with the suffix 张, for example 12 gives "12张". A count of
                // zero or less clears the text.
                recommendTVTitle.text = if (itemBean.imgNum > 0) String.format(Locale.getDefault(), "%d张", itemBean.imgNum) else null
                // INVISIBLE rather than GONE keeps the row's height the same whether or not a
                // count is shown.
                recommendTVTitle.visibility = if (TextUtils.isEmpty(recommendTVTitle.text)) View.INVISIBLE else View.VISIBLE
                TextViewUtils.ellipsizeLines(recommendItemLogo,2)
            }
            3 -> {
                val itemBean = item2 as MeituListEntity2.MeituBean
                helper.setGone(R.id.row_style,false)
                helper.setGone(R.id.row_name,false)
                helper.setGone(R.id.row_num,false)
                if(!TextUtils.isEmpty(itemBean.imgInfo)
                    && itemBean.imgInfo.contains(",")){
                    val array = itemBean.imgInfo.split(",").toTypedArray()
                    val width = array[0].toInt()
                    val height = array[1].toInt()
                    if(width > 0 && height > 0){
                        val INIT_WIDTH = Companion.IMAGE_WIDTH
                        // This uses the same fixed height of W as the type 2 branch, with the
                        // width taken from the imgInfo ratio.
                        var SIMP_WIDTH = width.toFloat() / height * INIT_WIDTH
                        if(width > height){
                            // 4/3 of height
                            if(SIMP_WIDTH > INIT_WIDTH * 4/3){
                                SIMP_WIDTH = INIT_WIDTH * 4 * 1f / 3
                            }
                        }
                        else if(width < height){
                            // 3/4 of height
                            if(SIMP_WIDTH < INIT_WIDTH * 3f / 4){
                                SIMP_WIDTH = INIT_WIDTH * 3 * 1f / 4
                            }
                        }
                        val params = simpleDraweeView.layoutParams

                        params.width = SIMP_WIDTH.toInt()
                        params.height = INIT_WIDTH
                        simpleDraweeView.layoutParams = params
                        simpleDraweeView.setAspectRatio(SIMP_WIDTH * 1f / Companion.IMAGE_WIDTH)
                        simpleDraweeView.setImageUrlWithSize(itemBean.thumb, params.width, INIT_WIDTH)

                        val itemRoot = helper.itemView
                        if(itemRoot != null && itemRoot.layoutParams != null){
                            itemRoot.layoutParams.width = params.width
                        }
                    }
                }
                else{
                    // The same deferred sizing as type 2, applied to MeituListEntity2 items.
                    simpleDraweeView.setImageUrlWithListener(itemBean.thumb,null,object : BaseControllerListener<ImageInfo>(){
                        override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
                            if (imageInfo!!.getHeight() > 0 && imageInfo!!.getWidth() > 0) {
                                val scale = imageInfo!!.getWidth().toFloat() / imageInfo!!.getHeight()
                                val INIT_WIDTH = IMAGE_WIDTH
                                var SIMP_WIDTH = INIT_WIDTH * scale
                                if (imageInfo!!.getWidth() > imageInfo!!.getHeight()) {
                                    if (SIMP_WIDTH > INIT_WIDTH * 4 / 3) {
                                        SIMP_WIDTH = INIT_WIDTH * 4f / 3
                                    }
                                } else if (imageInfo!!.getWidth() < imageInfo!!.getHeight()) {
                                    if (SIMP_WIDTH < INIT_WIDTH * 3f / 4) {
                                        SIMP_WIDTH = INIT_WIDTH * 3f / 4
                                    }
                                }
                                val params = simpleDraweeView.getLayoutParams()
                                params.width = SIMP_WIDTH.toInt()
                                params.height = INIT_WIDTH
                                simpleDraweeView.setLayoutParams(params)
                                simpleDraweeView.setAspectRatio(SIMP_WIDTH / INIT_WIDTH)
                                if (helper.itemView != null && helper.itemView.layoutParams != null) {
                                    helper.itemView.layoutParams.width = params.width
                                }
                            }
                        }
                    })

                }

                val recommendItemLogo = helper.getView<TextView>(R.id.row_name)
                if (!TextUtils.isEmpty(itemBean.label_str)) {
                    val labelStr = itemBean.label_str.replace("\\|".toRegex(), " \\| ")
                    recommendItemLogo.text = labelStr
                } else {
                    recommendItemLogo.text = ""
                }
                helper.setGone(R.id.row_name,TextUtils.isEmpty(recommendItemLogo.text))

                val recommendTitle = helper.getView<TextView>(R.id.row_style)
                recommendTitle.text = itemBean.title
                val recommendTVTitle = helper.getView<TextView>(R.id.row_num)
                recommendTVTitle.text = if (itemBean.imgNum > 0) String.format(Locale.getDefault(), "%d张", itemBean.imgNum) else null
                recommendTVTitle.visibility = if (TextUtils.isEmpty(recommendTVTitle.text)) View.INVISIBLE else View.VISIBLE
                TextViewUtils.ellipsizeLines(recommendItemLogo,2)
            }
            4 -> {
                val bean = item2 as RecommendItemBean
                // The VR cover is always requested at a fixed W by IMAGE_HEIGHT size; its ratio
                // with a 162 by 121 dp pair is about 1.34.
                var url = bean.coverUrl
                simpleDraweeView.setImageUrlWithSize(url,Companion.IMAGE_WIDTH,Companion.IMAGE_HEIGHT)
                simpleDraweeView.setAspectRatio(Companion.IMAGE_WIDTH * 1f / Companion.IMAGE_HEIGHT)
                bindTitle(bean.title,helper)
                helper.setText(R.id.tv_style,bean.labelStr)
                helper.setGone(R.id.tv_style,TextUtils.isEmpty(bean.labelStr))
                bindBrowseCount(bean.browseCount,helper)
            }
        }
    }

    /**
     * Hides the title when it is null or empty, and otherwise shows and sets it; both branches run
     * so a recycled holder is always reset.
     */
    fun bindTitle(str: String?,helper: BaseViewHolder?) {
        if (str == null || StringUtils.isEmpty(str)) {
            helper?.setGone(R.id.tv_title, true)
        } else {
            helper?.setGone(R.id.tv_title, false)
            helper?.setText(R.id.tv_title, str)
        }
    }

    /**
     * Hides the icon and the count together when the string is null, empty or exactly "0". Only
     * the literal "0" counts as zero, so "0.0" would still show.
     */
    fun bindBrowseCount(str: String?, helper: BaseViewHolder?) {
        if (str == null || StringUtils.isEmpty(str) || str == "0") {
            helper?.setGone(R.id.iv_browse_count, true)
            helper?.setGone(R.id.tv_browse_count, true)
        } else {
            helper?.setGone(R.id.iv_browse_count, false)
            helper?.setGone(R.id.tv_browse_count, false)
            helper?.setText(R.id.tv_browse_count, str)
        }
    }

    class MeituTypeDelegate : BaseMultiTypeDelegate<Any>() {
        init {
            addItemType(1,R.layout.item_decoration_case)
            addItemType(2,R.layout.item_decoration_meitu)
            addItemType(3,R.layout.item_decoration_meitu)
            addItemType(4,R.layout.item_decoration_vr)
        }

        /**
         * The returned numbers must match the addItemType registrations above and the branches in
         * convert.
         */
        override fun getItemType(data: List<Any>, position: Int): Int {
           return when(data[position]){
                is NMoreCaseBean -> 1
                is MeituListEntity.MeituBean -> 2
                is MeituListEntity2.MeituBean -> 3
               is RecommendItemBean -> 4
                else -> 0
            }
        }

    }

    companion object {

        //portraitview size
        private val PORTRAIT_SIZE = ScreenUtils2.dp2px(14f)
        /**
         * All sizes are converted from dp to px once, when the companion object loads.
         */
        private val IMAGE_WIDTH = ScreenUtils2.dp2px(162f)
        private val IMAGE_HEIGHT = ScreenUtils2.dp2px(121f)

    }

}
